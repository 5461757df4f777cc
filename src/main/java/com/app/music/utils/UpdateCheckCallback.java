/*
 * Handles the outcome of an asynchronous request in one of three modes, fixed by the constructor
 * that built the instance. Mode 0 parses a JSON reply, reads the first entry's address and offers
 * a single-choice dialog whose positive button hands the matching keys to ChoiceClickListener.
 * Mode 1 extracts several values from a text reply with LoadingDialog.between, sends a follow-up
 * request and passes the result to PlayerCallback. Modes 0 and 2 both dismiss the shared
 * LoadingDialog.dialog. Mode 2 starts an Aria download and confirms it with a Snackbar. Mode 1
 * calls IdGenerator.advanceAndNotify on any failure.
 */
package com.app.music.utils;

import android.content.Context;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.movie.activity.ClickRouter;
import com.app.music.R;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hjq.gson.factory.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.http.RequestFactory;
import com.app.music.http.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;


public final class UpdateCheckCallback extends ParsedResultTask {
    /**
     * Holds a Context in modes 0 and 2 and an IdGenerator in mode 1, so every cast must match the
     * mode.
     */
    public final Object host;
    /**
     * Holds a CoordinatorLayout in modes 0 and 2 but the ServiceHolder in mode 1.
     */
    public final Object layout;
    /**
     * A String in modes 0 and 1; in mode 2 an ArrayList whose first element is read as a HashMap.
     */
    public final Serializable payload;
    // Selects which of the three callback behaviours this instance performs
    public final int mode;

    /**
     * Mode 0 takes the Context, a String later given to ChoiceClickListener, and the layout that
     * listener needs.
     */
    public UpdateCheckCallback(final Context context, final String s, final CoordinatorLayout coordinatorLayout) {
        super(1);
        this.mode = 0;
        this.host = context;
        this.payload = s;
        this.layout = coordinatorLayout;
    }

    /**
     * Mode 1 reverses the field roles: the ServiceHolder goes into layout and the IdGenerator into
     * host.
     */
    public UpdateCheckCallback(final ServiceHolder serviceHolder, final IdGenerator idGenerator, final String s) {
        super(1);
        this.mode = 1;
        this.layout = serviceHolder;
        this.host = idGenerator;
        this.payload = s;
    }

    /**
     * Mode 2 takes the list whose first entry supplies the download file name.
     */
    public UpdateCheckCallback(final ArrayList list, final Context context, final CoordinatorLayout coordinatorLayout) {
        super(1);
        this.mode = 2;
        this.payload = list;
        this.host = context;
        this.layout = coordinatorLayout;
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    public static String decodeHexXorA(String hex) {
        // Each pair of lowercase hex digits becomes one byte. Byte 0 is XORed with 0x4f, and each
        // later byte is XORed with the previous result and with 0x7c. For input bytes d0 and d1
        // the output is o0 = 0x4f^d0, then o1 = o0^d1^0x7c.
        try {
            // An odd trailing hex digit is dropped by the integer division.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // A character outside "0123456789abcdef", including uppercase, gives indexOf -1,
                // which changes the resulting byte.
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[(i * 2) + 1]);
                data[i] = (byte) (high | low);
            }
            byte key = 0x7c;
            // An empty input gives len 0, so data[0] throws; the catch then returns "".
            byte b = (byte) (0x4f ^ data[0]);
            data[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) ((b ^ data[i]) ^ key);
                data[i] = b;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same chained decoding as decodeHexXorA, but with a first-byte constant of 0x66 and a chain
     * key of 0x25.
     */
    public static String decodeHexXorB(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[(i * 2) + 1]);
                data[i] = (byte) (high | low);
            }
            byte key = 0x25;
            byte b = (byte) (0x66 ^ data[0]);
            data[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) ((b ^ data[i]) ^ key);
                data[i] = b;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same chained decoding as decodeHexXorA, but with a first-byte constant of 0x4e and a chain
     * key of 0x75.
     */
    public static String decodeHexXorC(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[(i * 2) + 1]);
                data[i] = (byte) (high | low);
            }
            byte key = 0x75;
            byte b = (byte) (0x4e ^ data[0]);
            data[0] = b;
            for (int i = 1; i < len; i++) {
                b = (byte) ((b ^ data[i]) ^ key);
                data[i] = b;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(final Exception ex) {
        // Modes 0 and 2 assume LoadingDialog.dialog was shown before the request. Mode 1 instead
        // moves the IdGenerator on, which mirrors the exception path in onSuccess.
        switch (mode) {
            case 0:
                LoadingDialog.dialog.dismiss();
                return;
            case 1:
                ((IdGenerator) this.host).advanceAndNotify();
                return;
            default:
                LoadingDialog.dialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(final Object o) {
        switch (mode) {
            case 0:
                final String s0 = (String) o;
                LoadingDialog.dialog.dismiss();
                try {
                    // The reply becomes a HashMap. The value under the decoded key is then
                    // serialized back to JSON and parsed again with the list type token, so
                    // ArrayList methods can be called on it.
                    final HashMap map0 = (HashMap) GsonFactory.getSingletonGson().fromJson(s0, new UtilsMapTypeToken().getType());
                    // If the key is absent, map0.get returns null and toJson gives "null", so
                    // list0 is null. list0.get(0) then throws a NullPointerException, which the
                    // second catch handles.
                    final ArrayList list0 = (ArrayList) GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map0.get(UpdateCheckCallback.decodeHexXorA("3c607d7568"))), new UtilsListTypeToken().getType());
                    // Only the first entry of the parsed list is read. An empty or missing list
                    // throws, and the catch below offers no choice.
                    final String video_url = String.valueOf(((HashMap) list0.get(0)).get(UpdateCheckCallback.decodeHexXorA("02787b7475")));
                    final ArrayList labels = new ArrayList<>();
                    final ArrayList keys = new ArrayList<>();
                    // The four checks below run independently. A reply matching two markers yields
                    // two options, in this fixed order.
                    final boolean contains = video_url.contains(UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23747e7c7c"));
                    final Context context0 = (Context) host;
                    // Each matching marker adds one label and one key at the same index.
                    // The selected choice position therefore maps directly onto keys.
                    if (contains) {
                        // The label is a fixed prefix, the part of video_url that
                        // LoadingDialog.between returns for the longer marker, and a fixed suffix.
                        labels.add(UpdateCheckCallback.decodeHexXorA("a90d4b3a176ecb") + LoadingDialog.between(video_url, UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23747e7c7c60367561637069322076717e3323666f6323"), UpdateCheckCallback.decodeHexXorA("2d")) + UpdateCheckCallback.decodeHexXorA("2d37"));
                        keys.add(UpdateCheckCallback.decodeHexXorA("7d7e7c7c277176717e"));
                    }
                    if (video_url.contains(UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23757d7e"))) {
                        labels.add(UpdateCheckCallback.decodeHexXorA("a63e4f010a6ed5") + LoadingDialog.between(video_url, UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23757d7e60367561637069322b613f6323666f6323"), UpdateCheckCallback.decodeHexXorA("2d")) + UpdateCheckCallback.decodeHexXorA("2d37"));
                        keys.add(UpdateCheckCallback.decodeHexXorA("7c7d7e277a613f"));
                    }
                    if (video_url.contains(UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23777f76"))) {
                        labels.add(UpdateCheckCallback.decodeHexXorA("a93a5b1e1e7dd2") + LoadingDialog.between(video_url, UpdateCheckCallback.decodeHexXorA("2d77617a6f696d23777f7668367561637069322b613f6323666f6323"), UpdateCheckCallback.decodeHexXorA("2d")) + UpdateCheckCallback.decodeHexXorA("2d37"));
                        keys.add(UpdateCheckCallback.decodeHexXorA("7e7f762f767c7e"));
                    }
                    if (video_url.contains(UpdateCheckCallback.decodeHexXorA("2d77617a6f696d237270"))) {
                        labels.add(UpdateCheckCallback.decodeHexXorA("a92f481a0e6cd1") + LoadingDialog.between(video_url, UpdateCheckCallback.decodeHexXorA("2d77617a6f696d2372706836756163706932277c7e3323666f6323"), UpdateCheckCallback.decodeHexXorA("2d")) + UpdateCheckCallback.decodeHexXorA("2d37"));
                        keys.add(UpdateCheckCallback.decodeHexXorA("7b702f767c7e"));
                    }
                    // If no marker matched, labels is empty and the dialog shows no choices.
                    final String[] downloadOptions = (String[]) labels.toArray(new String[0]);
                    final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context0);
                    // The choices start with index 0 selected and have no click listener of their
                    // own. The selection is read only when the positive button runs
                    // ChoiceClickListener, which also gets payload, list0 and the layout.
                    final AlertDialog dialog = builder.setPositiveButton(UpdateCheckCallback.decodeHexXorA("ab204f1f297c"), new ChoiceClickListener(this, (Context) this.host, keys, (String) this.payload, list0, (CoordinatorLayout) this.layout)).setNegativeButton(UpdateCheckCallback.decodeHexXorA("aa16650c2c42"), null).setSingleChoiceItems(downloadOptions, 0, null).create();
                    dialog.setTitle(UpdateCheckCallback.decodeHexXorA("a60a502720603d157513115e"));

                    dialog.show();

                    // Get the Alert Dialog and the Window Object, then set the Dialog Width as per our need
                    final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    // The width is computed in integers as a tenth, times nine. For example 1080
                    // px gives 108*9 = 972, and 1085 px also gives 972.
                    layoutParams.width = context0.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                    dialog.getWindow().setAttributes(layoutParams);
                    return;
                } catch (final com.google.gson.JsonSyntaxException ex) {
                    ex.printStackTrace();
                    return;
                } catch (final java.lang.NumberFormatException | IndexOutOfBoundsException | NullPointerException ex) {
                    ex.printStackTrace();
                }
                return;
            case 1:
                final String s1 = (String) o;
                // Inside this case, host names this local ServiceHolder, so the IdGenerator field
                // has to be reached as this.host.
                final ServiceHolder host = (ServiceHolder) this.layout;
                try {
                    final Context context1 = host.context;
                    // ee is taken from the whole reply. Most of the following values are searched
                    // for only inside ee.
                    final String ee = LoadingDialog.between(s1, UpdateCheckCallback.decodeHexXorB("00363e28323823246b632a202c682477"), UpdateCheckCallback.decodeHexXorB("8f562f5d5a3d"));
                    final String ac = LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("416e317a38"), UpdateCheckCallback.decodeHexXorB("4a"));
                    final String ad = LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("41642a286638"), UpdateCheckCallback.decodeHexXorB("4a"));
                    final String am = LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("41773928663838"), UpdateCheckCallback.decodeHexXorB("412e"));
                    // A two-step lookup: a name is found inside ee, a decoded suffix is appended,
                    // and that string becomes the start marker searched in the full reply s1.
                    final String al = LoadingDialog.between(s1, LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("4172326538"), UpdateCheckCallback.decodeHexXorB("4a")) + UpdateCheckCallback.decodeHexXorB("4638"), UpdateCheckCallback.decodeHexXorB("5d"));
                    final String ak = LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("41703230723838"), UpdateCheckCallback.decodeHexXorB("412e"));
                    final String aj = LoadingDialog.between(s1, LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("41767638"), UpdateCheckCallback.decodeHexXorB("4a")) + UpdateCheckCallback.decodeHexXorB("46383822"), UpdateCheckCallback.decodeHexXorB("41"));
                    final String ag = LoadingDialog.between(s1, LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("41696938"), UpdateCheckCallback.decodeHexXorB("4a")) + UpdateCheckCallback.decodeHexXorB("46383822"), UpdateCheckCallback.decodeHexXorB("41"));
                    final String ao = LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("4177207238"), UpdateCheckCallback.decodeHexXorB("4a"));
                    // The middle part of the request address comes from the constructor's String
                    // payload, not from the reply.
                    final String decrypted = LoadingDialog.between((String) this.payload, UpdateCheckCallback.decodeHexXorB("0e392521"), UpdateCheckCallback.decodeHexXorB("4868292767"));
                    final String decrypted_1 = LoadingDialog.between(ee, UpdateCheckCallback.decodeHexXorB("13223b693f3f22"), UpdateCheckCallback.decodeHexXorB("41"));
                    // The address is a decoded prefix, the payload segment, a decoded separator
                    // and a segment from ee, in that order.
                    final String data = UpdateCheckCallback.decodeHexXorB("0e392521") + decrypted + UpdateCheckCallback.decodeHexXorB("48682927") + decrypted_1;
                    final RequestBuilder newBuilder = RequestFactory.newBuilder();
                    newBuilder.url = data;
                    // The header value is the WebView default user agent for this Context.
                    newBuilder.header(UpdateCheckCallback.decodeHexXorB("330333327a4903272e3f"), WebSettings.getDefaultUserAgent(context1));
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("0a31"), ac);
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("002a28"), ad);
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("133928"), am);
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("1632"), al);
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("143230"), ak);
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("12"), aj);
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("0d"), ag);
                    newBuilder.param(UpdateCheckCallback.decodeHexXorB("1320"), ao);
                    // The follow-up reply is handled by PlayerCallback, which is given this
                    // instance.
                    newBuilder.execute().enqueue(new PlayerCallback(0, this));
                    return;
                } catch (final Exception ex2) {
                    ((IdGenerator) this.host).advanceAndNotify();
                }
                return;
            default:
                final String s2 = (String) o;
                LoadingDialog.dialog.dismiss();
                final ArrayList list3 = (ArrayList) this.payload;
                // These lines are outside the try, so an empty list or a failing cast here leaves
                // onSuccess uncaught.
                final String title = String.valueOf(((HashMap) list3.get(0)).get(UpdateCheckCallback.decodeHexXorC("207a797d")));
                // The name joins the title, a decoded separator, a second field, another separator
                // and part of the file name URLUtil.guessFileName derives from the address in the
                // reply. FileNameUtils.sanitize is applied to the whole result.
                final String name = FileNameUtils.sanitize(title + UpdateCheckCallback.decodeHexXorC("6e7878") + String.valueOf(((HashMap) list3.get(0)).get(UpdateCheckCallback.decodeHexXorC("2f6673686f72"))) + UpdateCheckCallback.decodeHexXorC("60") + LoadingDialog.between(URLUtil.guessFileName(LoadingDialog.between(s2, UpdateCheckCallback.decodeHexXorC("6c22726b3b6d6d"), UpdateCheckCallback.decodeHexXorC("6c")), null, null), UpdateCheckCallback.decodeHexXorC("60"), ""));
                final Context context2 = (Context) this.host;
                try {
                    // The download address is extracted again with the same markers used for the
                    // name. The target path is the storage root, the app_name string, a decoded
                    // folder segment and the file name.
                    Aria.download(context2).load(LoadingDialog.between(s2, UpdateCheckCallback.decodeHexXorC("6c22726b3b6d6d"), UpdateCheckCallback.decodeHexXorC("6c"))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(UpdateCheckCallback.decodeHexXorC("a703592f3e46")).setFilePath(StoragePaths.getRootPath() + UpdateCheckCallback.decodeHexXorC("61") + context2.getString(R.string.app_name) + UpdateCheckCallback.decodeHexXorC("61b303592f3e46cb") + name).create();
                    // The Snackbar is attached to the CoordinatorLayout given to the mode 2
                    // constructor, and its action runs ClickRouter with code 21.
                    final Snackbar snackbar = Snackbar.make((CoordinatorLayout) this.layout, UpdateCheckCallback.decodeHexXorC("ab27702124792b1a5f30184d2129461620752d186a0a3c7c"), Snackbar.LENGTH_LONG);
                    snackbar.setAction(UpdateCheckCallback.decodeHexXorC("ab19711d2e4b"), new ClickRouter(21, (Context) this.host));
                    snackbar.show();
                    return;
                } catch (final com.google.gson.JsonSyntaxException | java.lang.NullPointerException ex3) {
                    ex3.printStackTrace();
                }
        }
    }
}
