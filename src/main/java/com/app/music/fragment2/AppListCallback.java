/*
 * Handles the result of a request and acts on it according to type. When type is 0, the response
 * is parsed as JSON, two nested objects are unwrapped, and the innermost map is passed to
 * MusicOneFragment.playMusicOf for the fragment held by a MusicOneRefreshCallback. For any other
 * type, the response is treated as text. Values cut from it with LoadingDialog.between are stored
 * on an AppList1Fragment, and folder entries are appended to the fragment's lists. A follow-up
 * request is then built from those stored values and executed with an AppList1DetailCallback that
 * wraps this object. When a request fails, type 0 only dismisses the loading dialog, while other
 * types post an AppListErrorRunnable on the UI thread.
 */
package com.app.music.fragment2;

import android.view.View;
import android.webkit.WebSettings;

import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.app.music.http.RequestFactory;
import com.app.music.http.RequestBuilder;

public final class AppListCallback extends ParsedResultTask {

    /**
     * Selects the branch in onSuccess and onFailure. 0 means the play lookup, and every other
     * value means the list-page parse.
     */
    public final int type;

    /**
     * When type is 0 this is cast to MusicOneRefreshCallback, otherwise to AppList1Fragment. The
     * casts are unchecked, so a mismatch throws ClassCastException, which neither catch block
     * handles.
     */
    public final Object target;

    public AppListCallback(int type, Object target) {
        super(1);
        this.type = type;
        this.target = target;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    public static String decodeXorHex(String hex) {
        try {
            // With an odd-length input, the final character is ignored.
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] src = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each pair of characters becomes one byte, with the first character as the high
                // nibble. Only lowercase digits are found by indexOf.
                int b = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4 | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                src[i] = (byte) b;
            }
            byte[] result = new byte[len];
            byte key_high = (byte) 101;
            byte key_low = (byte) 52;
            // Only the first byte uses key_low. With an empty input, len is 0 and this index
            // throws, so the catch returns an empty string.
            result[0] = (byte) (key_low ^ src[0]);
            for (int i2 = 1; i2 < len; i2++) {
                // Each byte depends on the previously decoded byte, so decoding has to run from
                // the front in order.
                result[i2] = (byte) (result[i2 - 1] ^ src[i2] ^ key_high);
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty string rather than null, so callers always receive a
            // usable String.
            return "";
        }
    }

    // Same scheme as decodeXorHex with different keys.
    public static String decodeXorHexAlt(String hex) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] src = new byte[len];
            for (int i = 0; i < len; i++) {
                int b = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4 | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                src[i] = (byte) b;
            }
            byte[] result = new byte[len];
            byte key_high = (byte) 41;
            byte key_low = (byte) 111;
            // Chains in the same way as decodeXorHex, and an empty input again ends in the catch
            // with an empty string.
            result[0] = (byte) (key_low ^ src[0]);
            for (int i2 = 1; i2 < len; i2++) {
                result[i2] = (byte) (result[i2 - 1] ^ src[i2] ^ key_high);
            }
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object element) {
        switch (type) {
            case 0: {
                // The task delivers the raw response body as a String.
                String response = (String) element;
                try {
                    // Gson turns nested objects into generic maps, so each level is re-serialized
                    // with toJson and parsed again to get a typed HashMap. If a key is missing,
                    // toJson gives JSON null, fromJson returns null, and the next get throws a
                    // NullPointerException that is caught below.
                    HashMap<String, Object> data = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> response2 = new Gson().fromJson(new Gson().toJson(data.get(decodeXorHex("50607070"))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    HashMap<String, Object> musicData = new Gson().fromJson(new Gson().toJson(response2.get(decodeXorHex("4779646c6b626d6c"))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    // The fragment is reached through the MusicOneRefreshCallback that was passed
                    // in as target.
                    MusicOneFragment.playMusicOf(((MusicOneRefreshCallback) target).fragment, musicData);
                    return;
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                    // The loading dialog shown when the row was tapped is closed here too.
                    LoadingDialog.dialog.dismiss();
                    return;
                }
            }
            default: {
                AppList1Fragment fragment = (AppList1Fragment) target;
                String response3 = (String) element;
                try {
                    // requireContext throws IllegalStateException once the fragment is detached.
                    // That throw jumps to the outer catch, so each of these calls stops the parse
                    // if the fragment has gone.
                    fragment.requireContext();
                    // responseData is the segment that the later fields are taken from. Every
                    // field below except the folders depends on it.
                    String responseData = LoadingDialog.between(response3, decodeXorHexAlt("093a32243e342f28676f262c2064287b"), decodeXorHexAlt("865a23515631"));
                    fragment.requireContext();
                    // Each value stored on the fragment here is read back when the request
                    // parameters are set further down, so all setters have to run before the
                    // builder.
                    AppList1Fragment.setLinkType(fragment, LoadingDialog.between(responseData, decodeXorHexAlt("48623d7634"), decodeXorHexAlt("43")));
                    fragment.requireContext();
                    AppList1Fragment.setFolderId(fragment, LoadingDialog.between(responseData, decodeXorHexAlt("486826246a34"), decodeXorHexAlt("43")));
                    fragment.requireContext();
                    AppList1Fragment.setUserId(fragment, LoadingDialog.between(responseData, decodeXorHexAlt("487b35246a3434"), decodeXorHexAlt("4822")));
                    fragment.requireContext();
                    fragment.requireContext();
                    // The key for this lookup in response3 is itself cut from responseData.
                    // So this step depends on responseData having been extracted successfully.
                    AppList1Fragment.setPage(fragment, LoadingDialog.between(response3, LoadingDialog.between(responseData, decodeXorHexAlt("487e3e6934"), decodeXorHexAlt("43")) + decodeXorHexAlt("4f34"), decodeXorHexAlt("54")));
                    fragment.requireContext();
                    AppList1Fragment.setReplyText(fragment, LoadingDialog.between(responseData, decodeXorHexAlt("487c3e3c7e3434"), decodeXorHexAlt("4822")));
                    fragment.requireContext();
                    fragment.requireContext();
                    // Title and key follow the same two-stage lookup as the page: a marker taken
                    // from responseData plus a suffix locates the value in the full response.
                    AppList1Fragment.setTitle(fragment, LoadingDialog.between(response3, LoadingDialog.between(responseData, decodeXorHexAlt("487a7a34"), decodeXorHexAlt("43")) + decodeXorHexAlt("4f34342e"), decodeXorHexAlt("48")));
                    fragment.requireContext();
                    fragment.requireContext();
                    AppList1Fragment.setKey(fragment, LoadingDialog.between(response3, LoadingDialog.between(responseData, decodeXorHexAlt("48656534"), decodeXorHexAlt("43")) + decodeXorHexAlt("4f34342e"), decodeXorHexAlt("48")));
                    fragment.requireContext();
                    AppList1Fragment.setUploadKey(fragment, LoadingDialog.between(responseData, decodeXorHexAlt("487b2c7e34"), decodeXorHexAlt("43")));
                    // Folder parsing has its own try, so a failure here is only logged and the
                    // follow-up request is still sent.
                    try {
                        if (response3.contains(decodeXorHexAlt("537124367f6a26243b2967366626337164263337202a21283e7935"))) {
                            // An empty end marker is passed here, with the same marker used to
                            // split the result below.
                            String folderData = LoadingDialog.between(response3, decodeXorHexAlt("537124367f6a26243b2967366626337164263337202a21283e7935"), "");
                            String[] folders = folderData.split(decodeXorHexAlt("537124367f6a26243b2967366626337164263337202a21283e7935"));
                            if (folders.length != 0) {
                                for (String fd : folders) {
                                    // Each folder becomes a map with four entries: three values
                                    // cut from its segment and one constant.
                                    HashMap<String, Object> map = new HashMap<>();
                                    String fileName = LoadingDialog.between(fd, decodeXorHexAlt("0d2a2b21253c3433322377662e376d"), decodeXorHexAlt("46"));
                                    map.put(decodeXorHexAlt("062325"), fileName);
                                    String href = LoadingDialog.between(fd, decodeXorHexAlt("537124367f6a26243b2967366d262c20222625216e35"), decodeXorHexAlt("53712436"));
                                    map.put(decodeXorHexAlt("0126252113172429"), href);
                                    String name = LoadingDialog.between(fd, decodeXorHexAlt("53746861333e2a7236"), decodeXorHexAlt("4d"));
                                    map.put(decodeXorHexAlt("0624"), name);
                                    map.put(decodeXorHexAlt("1b342d21"), decodeXorHexAlt("884c12754b157450136b523e4459384a76247a6834786e20694c2f"));
                                    AppList1Fragment.getFolder(fragment).add(map);
                                }
                                // Only after the loop is the accumulated folder list appended to
                                // listmap.
                                AppList1Fragment.getListmap(fragment).addAll(AppList1Fragment.getFolder(fragment));
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    RequestBuilder build = RequestFactory.createBuilder();
                    // The URL is built from a constant prefix, a segment of the str entry selected
                    // by strposition, another constant, and a value taken from responseData. If
                    // strposition is out of range, get throws and the outer catch rotates it.
                    build.url = decodeXorHexAlt("0735292d") + LoadingDialog.between(AppList1Fragment.getStr(fragment).get(AppList1Fragment.getStrposition(fragment)), decodeXorHexAlt("0735292d"), decodeXorHexAlt("4164252b6b")) + decodeXorHexAlt("4164252b") + LoadingDialog.between(responseData, decodeXorHexAlt("1a2e376533332e"), decodeXorHexAlt("48"));
                    // Uses the default WebView user agent for fragment.context as the header
                    // value.
                    build.header(decodeXorHexAlt("3a0f3f3e76450f2b2233"), WebSettings.getDefaultUserAgent(fragment.context));
                    build.param(decodeXorHexAlt("033d"), AppList1Fragment.getLinkType(fragment));
                    build.param(decodeXorHexAlt("092624"), AppList1Fragment.getFolderId(fragment));
                    build.param(decodeXorHexAlt("1a3524"), AppList1Fragment.getUserId(fragment));
                    build.param(decodeXorHexAlt("1f3e"), AppList1Fragment.getPage(fragment));
                    build.param(decodeXorHexAlt("1d3e3c"), AppList1Fragment.getReplyText(fragment));
                    build.param(decodeXorHexAlt("1b"), AppList1Fragment.getTitle(fragment));
                    build.param(decodeXorHexAlt("04"), AppList1Fragment.getKey(fragment));
                    build.param(decodeXorHexAlt("1a2c"), AppList1Fragment.getUploadKey(fragment));
                    // Hands this callback to AppList1DetailCallback, so the response comes back through
                    // the same object.
                    build.build().execute(new AppList1DetailCallback(this));
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    fragment.binding.srl.finishRefresh(false);
                    fragment.binding.layout.setVisibility(View.VISIBLE);
                    fragment.binding.rv.setVisibility(View.INVISIBLE);
                    AppList1Fragment.setStrposition(fragment, AppList1Fragment.getStrposition(fragment) + 1);
                    // The position wraps to the start. For example, with 3 entries and strposition
                    // at 2, it becomes 3, which is not below 3, so it is reset to 0.
                    if (AppList1Fragment.getStrposition(fragment) >= AppList1Fragment.getStr(fragment).size()) {
                        AppList1Fragment.setStrposition(fragment, 0);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        switch (type) {
            case 0: {
                // Closes the dialog that a type 0 success would otherwise have left open.
                LoadingDialog.dialog.dismiss();
                return;
            }
            default: {
                AppList1Fragment fragment = (AppList1Fragment) target;
                // runOnUiThread is an Activity method, so fragment.context has to be an Activity
                // here. The runnable gets code 7 and this callback.
                fragment.context.runOnUiThread(new AppListErrorRunnable(7, this));
                return;
            }
        }
    }
}
