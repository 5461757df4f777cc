package app.music.playback;

import com.app.music.parse.ParseListener;
import com.app.music.parse.ParseUrlHolder;

/**
 * Holds the media controller of the player screen (a MediaControllerCompat). Other screens use
 * the same class as a holder of their activity.
 */
public final class ParseActivityHolder implements ParseListener {
    /** The link-parse screen, which takes the result of a parse this holder listens to. */
    public interface Host {
        void onParsed(ParseActivityHolder holder, ParseUrlHolder result);

        void onParseFailed(ParseActivityHolder holder);
    }

    /**
     * The one shared holder, created on first use. The synchronized getter keeps two threads from
     * creating two of them.
     */
    private static ParseActivityHolder instance;

    /**
     * Stored as Object. PlaybackClickListener casts it to MediaControllerCompat, so it must be set
     * before any player button is tapped.
     */
    public Object controller;
    public Object activity;

    public ParseActivityHolder() {
    }

    /**
     * Only for a screen that implements Host: both parse callbacks below cast activity to Host.
     */
    public ParseActivityHolder(Object activity) {
        this.activity = activity;
    }

    public static synchronized ParseActivityHolder getInstance() {
        if (instance == null) {
            instance = new ParseActivityHolder();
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
            data[0] = (byte) (data[0] ^ 0x48);
            for (int i = 1; i < data.length; i++) {
                // Runs forward in place, so data[i - 1] is already decoded. Example: with data[0]
                // = 0x10 and raw data[1] = 0x20, data[1] becomes 0x20 ^ 0x10 ^ 0x45 = 0x75.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ 0x45);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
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
