/*
 * Handles the fetched HTML of a shared folder page and sends the follow-up listing request. The
 * state chosen at construction picks the branch in runTask. State 0 scrapes the request parameters
 * from the page and stores them on the activity through its static setters. It may also reveal a
 * description card and collect folder entries into the activity's lists, then posts the request
 * with FolderRefreshCallback. Any other state reuses the parameters already stored on the activity
 * and posts the same request with FolderLoadMoreCallback, so it relies on those values having been
 * set earlier. Every string literal passes through one of the two static hex-XOR helpers at the
 * bottom.
 */
package com.app.music;

import android.view.View;
import android.webkit.WebSettings;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.databinding.ActivityLanzouFolderBinding;
import com.app.music.http.RequestBuilder;
import com.app.music.http.RequestFactory;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;

import java.util.HashMap;
import java.util.Objects;

public final class FolderLoadTask extends ParsedResultTask {

    /**
     * Selects the branch in runTask: 0 is the first page load, and every other value takes the
     * default branch.
     */
    public final int state;
    /**
     * Supplies the intent, context, view binding and the scraped parameter fields that both
     * branches use.
     */
    public final LanzouFolderActivity activity;

    public FolderLoadTask(LanzouFolderActivity activity, int state) {
        super(1);
        this.state = state;
        this.activity = activity;
    }

    @Override
    public final void runTask(Object result) {
        // The default label is written before case 0, but switch dispatches by value, so state 0
        // never enters the default branch.
        switch (state) {
            default: {
        // The cast sits before the try block, so a non-String result throws ClassCastException out
        // of runTask.
        String html = (String) result;
        try {
            // Narrows the page to the region between two markers; the path segment below is looked
            // up in this slice rather than in the whole page.
            String data = LoadingDialog.between(
                html,
                decodeHexXorWithKey16("47030b1d070d16115e561f15195d1142"),
                decodeHexXorWithKey16("c8631a686f08")
            );

            RequestBuilder builder = RequestFactory.newBuilder();
            // The base and folder id come from the launching intent's string extra; a missing
            // extra makes requireNonNull throw, the catch only logs it, and no request is sent.
            String extractedFolderId = LoadingDialog.between(
                Objects.requireNonNull(activity.getIntent().getStringExtra(decodeHexXorWithKey16("54170e"))),
                decodeHexXorWithKey16("490c1014"),
                decodeHexXorWithKey16("0f5d1c1252")
            );
            // Joins the fixed prefix, the folder id from the intent, a fixed separator and a path
            // segment cut from the slice.
            builder.url = decodeHexXorWithKey16("490c1014") + extractedFolderId + decodeHexXorWithKey16("0f5d1c12")
                    + LoadingDialog.between(
                        data,
                        decodeHexXorWithKey16("54170e5c0a0a17"),
                        decodeHexXorWithKey16("06")
                    );
            // Sends the device's default WebView user agent as the header value.
            builder.setHeader(
                decodeHexXorWithKey16("743606074f7c36121b0a"),
                WebSettings.getDefaultUserAgent(activity.context)
            );
            // The eight values were stored by the state 0 branch; this branch only reads them back
            // and sends them under the same names in the same order.
            builder.addParam(decodeHexXorWithKey16("4d04"), LanzouFolderActivity.getType(activity));
            builder.addParam(decodeHexXorWithKey16("471f1d"), LanzouFolderActivity.getFolderId(activity));
            builder.addParam(decodeHexXorWithKey16("540c1d"), LanzouFolderActivity.getUserId(activity));
            builder.addParam(decodeHexXorWithKey16("5107"), LanzouFolderActivity.getPage(activity));
            builder.addParam(decodeHexXorWithKey16("530705"), LanzouFolderActivity.getReply(activity));
            builder.addParam(decodeHexXorWithKey16("55"), LanzouFolderActivity.getTimestamp(activity));
            builder.addParam(decodeHexXorWithKey16("4a"), LanzouFolderActivity.getKey(activity));
            builder.addParam(decodeHexXorWithKey16("5415"), LanzouFolderActivity.getUpload(activity));
            // Load-more responses go to FolderLoadMoreCallback, which receives this task.
            builder.build().enqueue(new FolderLoadMoreCallback(this));
        } catch (Exception e) {
            // Failures here are only logged; this branch touches no views, so the screen stays as
            // it was.
            e.printStackTrace();
        }
                }
                break;
            case 0: {
        String html = (String) result;
        try {
            String data = LoadingDialog.between(
                html,
                decodeHexXorWithKey58("6c2921372d273c3b747c353f33773b68"),
                decodeHexXorWithKey58("e34930424522")
            );

            // Type, folder id, user id, reply and upload are read directly from the slice.
            LanzouFolderActivity.setType(activity, LoadingDialog.between(data, decodeHexXorWithKey58("2d712e6527"), decodeHexXorWithKey58("26")));
            LanzouFolderActivity.setFolderId(activity, LoadingDialog.between(data, decodeHexXorWithKey58("2d7b35377927"), decodeHexXorWithKey58("26")));
            LanzouFolderActivity.setUserId(activity, LoadingDialog.between(data, decodeHexXorWithKey58("2d682637792727"), decodeHexXorWithKey58("2d31")));
            // Page, timestamp and key take two steps. The inner between reads a variable name from
            // the slice, then the outer between searches the whole page for that name plus a fixed
            // suffix and takes the text up to the end marker.
            LanzouFolderActivity.setPage(activity, LoadingDialog.between(html, LoadingDialog.between(data, decodeHexXorWithKey58("2d6d2d7a27"), decodeHexXorWithKey58("26")) + decodeHexXorWithKey58("2a27"), decodeHexXorWithKey58("31")));
            LanzouFolderActivity.setReply(activity, LoadingDialog.between(data, decodeHexXorWithKey58("2d6f2d2f6d2727"), decodeHexXorWithKey58("2d31")));
            LanzouFolderActivity.setTimestamp(activity, LoadingDialog.between(html, LoadingDialog.between(data, decodeHexXorWithKey58("2d696927"), decodeHexXorWithKey58("26")) + decodeHexXorWithKey58("2a27273d"), decodeHexXorWithKey58("2d")));
            LanzouFolderActivity.setKey(activity, LoadingDialog.between(html, LoadingDialog.between(data, decodeHexXorWithKey58("2d767627"), decodeHexXorWithKey58("26")) + decodeHexXorWithKey58("2a27273d"), decodeHexXorWithKey58("2d")));
            LanzouFolderActivity.setUpload(activity, LoadingDialog.between(data, decodeHexXorWithKey58("2d683f6d27"), decodeHexXorWithKey58("26")));

            // The card is shown with a 400 ms AutoTransition only when the page contains the
            // marker, and hidden otherwise, so its visibility follows the current page.
            if (html.contains(decodeHexXorWithKey58("366237256c793537283a74256d3c2c2d6565293f373c7726386237256c793537283a74256d3c2c2d6565293f373c78272826382971372572"))) {
                TransitionManager.beginDelayedTransition(
                    ((ActivityLanzouFolderBinding) activity.binding).getRoot(),
                    new AutoTransition().setDuration(400)
                );
                ((ActivityLanzouFolderBinding) activity.binding).contentCard.setVisibility(View.VISIBLE);
                ((ActivityLanzouFolderBinding) activity.binding).content.setText(
                    LoadingDialog.between(
                        html,
                        decodeHexXorWithKey58("366237256c793537283a74256d3c2c2d6565293f373c7726386237256c793537283a74256d3c2c2d6565293f373c78272826382971372572"),
                        decodeHexXorWithKey58("362971372572")
                    )
                );
            } else {
                ((ActivityLanzouFolderBinding) activity.binding).contentCard.setVisibility(View.GONE);
            }

            // Folder parsing has its own try, so an exception ends the entry loop and skips the
            // addAll but still lets the request below go out.
            try {
                if (html.contains(decodeHexXorWithKey58("366237256c793537283a742575352062773520243339323b2d6a26"))) {
                    // Cuts the page at the folder marker with between and splits the result on the
                    // same marker, one chunk per entry.
                    String[] folderSplit = LoadingDialog.between(
                        html,
                        decodeHexXorWithKey58("366237256c793537283a742575352062773520243339323b2d6a26"),
                        ""
                    ).split(decodeHexXorWithKey58("366237256c793537283a742575352062773520243339323b2d6a26"));
                    if (folderSplit.length != 0) {
                        for (String folderData : folderSplit) {
                            // Each entry becomes a map with four keys: three values cut from the
                            // chunk and one fixed string.
                            HashMap<String, Object> folderItem = new HashMap<>();
                            folderItem.put(decodeHexXorWithKey58("633036"), LoadingDialog.between(folderData, decodeHexXorWithKey58("68393832362f2720213064753d247e"), decodeHexXorWithKey58("23")));
                            folderItem.put(decodeHexXorWithKey58("643536320004373a"), LoadingDialog.between(folderData, decodeHexXorWithKey58("366237256c793537283a74257e353f33313536327d26"), decodeHexXorWithKey58("36623725")));
                            folderItem.put(decodeHexXorWithKey58("6337"), LoadingDialog.between(folderData, decodeHexXorWithKey58("36677b72202d396125"), decodeHexXorWithKey58("28")));
                            folderItem.put(decodeHexXorWithKey58("7e273e32"), decodeHexXorWithKey58("ed5f0166580667430078412d574a2b596537697b276b7d337a5f3c"));
                            // Entries accumulate in the activity's folder list, which is appended
                            // as a whole to the list map after the loop.
                            LanzouFolderActivity.getFolder(activity).add(folderItem);
                        }
                        LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getFolder(activity));
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Built the same way as in the default branch from the values just stored, but the
            // response goes to FolderRefreshCallback.
            RequestBuilder builder = RequestFactory.newBuilder();
            String extractedFolderId = LoadingDialog.between(
                Objects.requireNonNull(activity.getIntent().getStringExtra(decodeHexXorWithKey58("7f3d24"))),
                decodeHexXorWithKey58("62263a3e"),
                decodeHexXorWithKey58("2477363878")
            );
            builder.url = decodeHexXorWithKey58("62263a3e") + extractedFolderId + decodeHexXorWithKey58("24773638")
                    + LoadingDialog.between(
                        data,
                        decodeHexXorWithKey58("7f3d247620203d"),
                        decodeHexXorWithKey58("2d")
                    );
            builder.setHeader(
                decodeHexXorWithKey58("5f1c2c2d65561c383120"),
                WebSettings.getDefaultUserAgent(activity.context)
            );
            builder.addParam(decodeHexXorWithKey58("662e"), LanzouFolderActivity.getType(activity));
            builder.addParam(decodeHexXorWithKey58("6c3537"), LanzouFolderActivity.getFolderId(activity));
            builder.addParam(decodeHexXorWithKey58("7f2637"), LanzouFolderActivity.getUserId(activity));
            builder.addParam(decodeHexXorWithKey58("7a2d"), LanzouFolderActivity.getPage(activity));
            builder.addParam(decodeHexXorWithKey58("782d2f"), LanzouFolderActivity.getReply(activity));
            builder.addParam(decodeHexXorWithKey58("7e"), LanzouFolderActivity.getTimestamp(activity));
            builder.addParam(decodeHexXorWithKey58("61"), LanzouFolderActivity.getKey(activity));
            builder.addParam(decodeHexXorWithKey58("7f3f"), LanzouFolderActivity.getUpload(activity));
            builder.build().enqueue(new FolderRefreshCallback(this));
        } catch (Exception e) {
            // Only logged; any fields set on the activity before the failure stay set.
            e.printStackTrace();
        }
                }
                break;
        }
    }

    /**
     * Errors are ignored for every state, since the switch has only a default branch.
     */
    @Override
    public final void onError(Exception e) {
        switch (state) {
            default:
                break;
        }
    }

    /**
     * Turns lowercase hex pairs into bytes, then undoes a chained XOR. The first byte is XORed
     * with 0x0a, and each later byte with the key 0x3a and with the already restored byte before
     * it. For input bytes b0 and b1 the results are r0 = b0 ^ 0x0a and r1 = b1 ^ 0x3a ^ r0. The
     * bytes are then read as UTF-8.
     */
    public static String decodeHexXorWithKey58(String hex) {
        try {
            // A trailing odd hex digit is dropped by the integer division.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // A digit's value is its index in the lowercase table: 'c' gives 12, shifted to a
                // high nibble of 0xc0.
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte key = (byte) 0x3a;  // byte 58
            // An empty input gives a zero-length array, so this line throws and the catch returns
            // an empty string.
            bytes[0] ^= 0x0a;  // byte 10
            for (int i = 1; i < length; i++) {
                bytes[i] ^= key;
                // The loop runs forward, so bytes[i - 1] already holds its restored value when it
                // is used here.
                bytes[i] ^= bytes[i - 1];
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same scheme as decodeHexXorWithKey58, but the first byte is XORed with 0x21 and later bytes
     * with 0x10 and the previous restored byte: r0 = b0 ^ 0x21, r1 = b1 ^ 0x10 ^ r0.
     */
    public static String decodeHexXorWithKey16(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "0123456789abcdef".indexOf(chars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte key = 0x10;  // byte 16
            // As in the other helper, an empty input throws here and the method returns an empty
            // string.
            bytes[0] ^= 0x21;  // byte 33
            for (int i = 1; i < length; i++) {
                bytes[i] ^= key;
                bytes[i] ^= bytes[i - 1];
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
