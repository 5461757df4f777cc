package app.music.playback;

import com.app.music.parse.ParseListener;
import com.app.music.parse.ParseUrlHolder;

/**
 * Holds the media session of the player service (a MediaSessionCompat). Other screens use the
 * same class as a holder of their activity.
 */
public final class ShareMenuHolder implements ParseListener {
    /** The parse browser screen, which takes the result of a parse this holder listens to. */
    public interface Host {
        void onParsed(ShareMenuHolder holder, ParseUrlHolder result);

        void onParseFailed(ShareMenuHolder holder);
    }

    /**
     * The one shared holder, created on first use. The synchronized getter keeps two threads from
     * creating two of them.
     */
    private static ShareMenuHolder instance;

    /**
     * Stored as Object, so whoever reads it must cast it to the session type it was set with.
     */
    public Object session;
    public Object activity;

    public ShareMenuHolder() {
    }

    /**
     * Only for a screen that implements Host: both parse callbacks below cast activity to Host,
     * and any other object throws ClassCastException.
     */
    public ShareMenuHolder(Object activity) {
        this.activity = activity;
    }

    public static synchronized ShareMenuHolder getInstance() {
        if (instance == null) {
            instance = new ShareMenuHolder();
        }
        return instance;
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String decodeText(String encrypted) {
        try {
            // An odd trailing hex digit is dropped, since length / 2 rounds down. Empty input
            // makes data[0] throw, and the catch returns "".
            byte[] data = new byte[encrypted.length() / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            data[0] = (byte) (data[0] ^ 0x4a);
            for (int i = 1; i < data.length; i++) {
                // Runs forward in place. Example: with data[0] = 0x10 and raw data[1] = 0x20,
                // data[1] becomes 0x20 ^ 0x10 ^ 0x6e = 0x5e.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 0x6e);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Gives exactly what decodeText gives for the same input.
     */
    public static String decodeString(String encrypted) {
        return decodeText(encrypted);
    }

    @Override
    public void onParseResult(ParseUrlHolder result) {
        ((Host) activity).onParsed(this, result);
    }

    @Override
    public void onParseFailed() {
        ((Host) activity).onParseFailed(this);
    }
}
