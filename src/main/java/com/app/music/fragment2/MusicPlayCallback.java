/*
 * Turns a finished request into UI, with the mode given at construction choosing the branch in
 * onSuccess and onError. Modes 0 and 1 parse the response as JSON, open a bottom sheet with a
 * DialogMusicPlayBinding, and point the owning fragment's MediaPlayer at an address from the
 * response, wiring router objects that get this callback back as their context. Any other mode
 * builds and runs a follow-up request for an AppList1Fragment and fails its load-more on error.
 * Keys, markers and parameter names are kept as hex and turned into text by three decoders that
 * share one algorithm and differ only in their two key bytes.
 */
package com.app.music.fragment2;

import android.view.LayoutInflater;
import android.webkit.WebSettings;

import com.app.movie.activity.DialogShowRouter;
import com.app.music.activity.DialogClickRouter;
import com.app.music.DialogDismissRouter;
import com.app.music.PlayerPreparedRouter;
import com.app.music.R;
import com.app.niu666.databinding.DialogMusicPlayBinding;
import com.app.niu666.databinding.FragmentAppListBinding;
import com.app.music.http.RequestBuilder;
import com.app.music.http.RequestFactory;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Handles one finished request. The mode decides how owner and data are cast. Mode 0 expects a
 * MusicOneFragment with a HashMap. Mode 1 expects a MusicTwoRefreshCallback with a HashMap. Any other mode
 * expects an AppList1Fragment with a FragmentAppListBinding. A mismatch throws ClassCastException.
 */
public final class MusicPlayCallback extends ParsedResultTask {

    /**
     * Chooses the branch in onSuccess and onError: 0 and 1 are the music sheets, and every other
     * value is the app-list branch.
     */
    public final int mode;
    /**
     * Typed only as Object: each branch casts it to MusicTwoRefreshCallback (mode 1),
     * MusicOneFragment (mode 0) or AppList1Fragment (others), and SliderTouchListener and
     * MusicOneSlideSheetCallback read it back through this field.
     */
    public final Object owner;
    /**
     * For modes 0 and 1, the item map that supplies title and subtitle; for other modes, the
     * FragmentAppListBinding whose refresh layout is told about failures.
     */
    public final Object data;

    public MusicPlayCallback(int mode, Object owner, Object data) {
        super(1);
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onSuccess(Object result) {
        switch (mode) {
            case 1: {
                // Mode 1 reads the item fields from data and the stream address from the parsed
                // response; the holder gives access to the MusicTwoFragment.
                String content = (String) result;
                HashMap<String, Object> struct = (HashMap<String, Object>) data;
                MusicTwoRefreshCallback holder = (MusicTwoRefreshCallback) owner;

                // The shared loading dialog is closed before parsing, so it goes away even when
                // the JSON is malformed or a field is missing.
                LoadingDialog.dialog.dismiss();

                try {
                    // If content is empty, Gson returns null; the later map.get then throws a
                    // NullPointerException that is caught below, after the sheet has already been
                    // shown.
                    HashMap<String, Object> map = new Gson().fromJson(content, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    MusicTwoFragment fragment = holder.fragment;
                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.AppBottomSheetDialogTheme);
                    dialog.setContentView(binding.getRoot());
                    // Each router gets this callback so it can reach owner and data; the codes
                    // passed here (6, 4, 4, 7) are the ones the mode 0 branch replaces with 5, 3,
                    // 3 and 6.
                    dialog.setOnShowListener(new DialogShowRouter(this, dialog, binding, 6));
                    dialog.setOnDismissListener(new DialogDismissRouter(4, this));

                    dialog.show();

                    dialog.getWindow().setWindowAnimations(R.style.ToastAnimationVertical);

                    LoadingDialog.setCorners(fragment.context, binding.getRoot(), 24, 24, 0, 0);

                    binding.title.setText(String.valueOf(struct.get(decodeHexXor57("394a494d"))));
                    // The list field may hold any JSON array, so it is written back to JSON and
                    // read again as ArrayList<String>; Arrays.toString then shows two entries as
                    // [A, B]. A missing field makes the list null, so toArray throws and the
                    // exception is caught below.
                    ArrayList<String> list = new Gson().fromJson(new Gson().toJson(struct.get(decodeHexXor57("365643585f42"))), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    binding.subTitle.setText(Arrays.toString(list.toArray(new String[0])));

                    MusicTwoFragment.setSeekBar(fragment, binding.seekbar);

                    try {
                        // reset puts the player in its idle state, where setDataSource is allowed
                        // whatever the previous track left behind; prepareAsync returns at once
                        // and the prepared listener set below runs later.
                        MusicTwoFragment.getMediaPlayer(fragment).reset();
                        MusicTwoFragment.getMediaPlayer(fragment).setDataSource(String.valueOf(map.get(decodeHexXor57("3a5d435f4f"))));
                        MusicTwoFragment.getMediaPlayer(fragment).prepareAsync();
                        MusicTwoFragment.getMediaPlayer(fragment).setOnPreparedListener(new PlayerPreparedRouter(4, this));
                        // Completion mode 1 only dismisses this sheet, so the sheet closes when
                        // the track ends.
                        MusicTwoFragment.getMediaPlayer(fragment).setOnCompletionListener(new DismissOnCompletionListener(dialog, 1));
                    } catch (IOException e) {
                        // An IOException from setDataSource leaves the sheet open with no prepared
                        // track.
                        e.printStackTrace();
                    }

                    binding.button1.setOnClickListener(new DialogClickRouter(dialog, 7));
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Only these two exceptions are caught here; other runtime errors, such as a
                    // failed cast, leave onSuccess.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                String jsonStr = (String) result;
                // In this branch data is not read unless a failure happens.
                AppList1Fragment fragment = (AppList1Fragment) owner;

                try {
                    // requireContext throws IllegalStateException when the fragment is detached;
                    // the catch below turns that into a failed load-more instead of a request
                    // built without a context.
                    fragment.requireContext();
                    String host = LoadingDialog.between(jsonStr, decodeHexXor63("057971677d776c6b242c656f63276b38"), decodeHexXor63("8a1960121572"));
                    RequestBuilder builder = RequestFactory.create();
                    // The URL is built from three parts: a decoded prefix, the part cut from the entry at
                    // the current position of the fragment's list, and the host cut
                    // from the response.
                    builder.url = decodeHexXor63("0b766a6e") + LoadingDialog.between(AppList1Fragment.getStr(fragment).get(AppList1Fragment.getStrposition(fragment)), decodeHexXor63("0b766a6e"), decodeHexXor63("4d27666828")) + decodeHexXor63("4d276668") + LoadingDialog.between(host, decodeHexXor63("166d742670706d"), decodeHexXor63("44"));
                    // The request is sent with the WebView default user agent for this context,
                    // under a decoded header name.
                    builder.addHeader(decodeHexXor63("364c7c7d35064c686170"), WebSettings.getDefaultUserAgent(fragment.context));
                    // Each parameter value is read from the fragment at call time; parameter names
                    // are decoded the same way as the URL pieces.
                    builder.addParam(decodeHexXor63("0f7e"), AppList1Fragment.getLinkType(fragment));
                    builder.addParam(decodeHexXor63("056567"), AppList1Fragment.getFolderId(fragment));
                    builder.addParam(decodeHexXor63("167667"), AppList1Fragment.getUserId(fragment));
                    builder.addParam(decodeHexXor63("137d"), AppList1Fragment.getPage(fragment));
                    builder.addParam(decodeHexXor63("117d7f"), AppList1Fragment.getReplyText(fragment));
                    builder.addParam(decodeHexXor63("17"), AppList1Fragment.getTitle(fragment));
                    builder.addParam(decodeHexXor63("08"), AppList1Fragment.getKey(fragment));
                    builder.addParam(decodeHexXor63("166f"), AppList1Fragment.getUploadKey(fragment));
                    // AppListResponseCallback gets this callback, so its handling can reach the
                    // fragment and binding through owner and data.
                    builder.build().execute(new AppListResponseCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including a detached fragment, a missing list entry or a failed
                    // step in building the URL, ends the load-more marked as failed.
                    FragmentAppListBinding binding = (FragmentAppListBinding) data;
                    binding.srl.finishLoadMore(false);
                }
                break;
            }
            case 0: {
                String jsonStr = (String) result;
                // Mode 0 swaps the roles of the names used in mode 1: map here is the item from
                // data and struct is the parsed response.
                HashMap<String, Object> map = (HashMap<String, Object>) data;
                MusicOneFragment fragment = (MusicOneFragment) owner;

                LoadingDialog.dialog.dismiss();

                try {
                    HashMap<String, Object> struct = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
                    BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.AppBottomSheetDialogTheme);
                    dialog.setContentView(binding.getRoot());
                    dialog.setOnShowListener(new DialogShowRouter(this, dialog, binding, 5));
                    dialog.setOnDismissListener(new DialogDismissRouter(3, this));

                    dialog.show();

                    dialog.getWindow().setWindowAnimations(R.style.ToastAnimationVertical);

                    LoadingDialog.setCorners(fragment.context, binding.getRoot(), 24, 24, 0, 0);

                    // Both texts come from the item map; String.valueOf turns a missing key into
                    // the text "null" rather than throwing.
                    binding.title.setText(String.valueOf(map.get(decodeHexXor78("0b2c3139191f3c38"))));
                    binding.subTitle.setText(String.valueOf(map.get(decodeHexXor78("1923362d2a37"))));

                    MusicOneFragment.setSeekBar(fragment, binding.seekbar);

                    try {
                        MusicOneFragment.getMediaPlayer(fragment).reset();
                        // Unlike the title and subtitle, the stream address comes from the parsed
                        // response.
                        MusicOneFragment.getMediaPlayer(fragment).setDataSource(String.valueOf(struct.get(decodeHexXor78("0d372e"))));
                        MusicOneFragment.getMediaPlayer(fragment).prepareAsync();
                        MusicOneFragment.getMediaPlayer(fragment).setOnPreparedListener(new PlayerPreparedRouter(3, this));
                        // Completion mode 0 only dismisses this sheet, the same as mode 1 does for
                        // the MusicTwo sheet.
                        MusicOneFragment.getMediaPlayer(fragment).setOnCompletionListener(new DismissOnCompletionListener(dialog, 0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    binding.button1.setOnClickListener(new DialogClickRouter(dialog, 6));
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onError(Exception e) {
        // The music modes only close the loading dialog; no sheet is opened on error.
        switch (mode) {
            case 1:
            case 0:
                LoadingDialog.dialog.dismiss();
                break;
            // The app-list branch posts to the UI thread of the fragment's activity, handing
            // AppListUiRunnable the binding with code 0.
            default:
                ((AppList1Fragment) owner).context.runOnUiThread(new AppListUiRunnable((FragmentAppListBinding) data, 0));
        }
    }

    /**
     * Reads lowercase hex two characters per byte, then undoes a chained XOR: the first output is
     * the first byte XOR 0x78, and each later output is the previous output XOR the current byte
     * XOR 0x30. The bytes are read as UTF-8.
     */
    public static String decodeHexXor78(String hexString) {
        try {
            int len = hexString.length();
            // An odd length drops the last character; an empty string gives no bytes, so bytes[0]
            // throws and the method returns the empty string.
            int byteLen = len / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];

            // Step 1: Hex → byte[]
            for (int i = 0; i < byteLen; i++) {
                // indexOf returns -1 for uppercase or non-hex characters, so only lowercase digits
                // give the intended byte; for example "a7" gives 10 << 4 | 7 = 167.
                int highNibble = "0123456789abcdef".indexOf(chars[i * 2]);
                int lowNibble = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }

            // Step 2: 첫 바이트는 키와 XOR, 이후 바이트는 이전 결과 및 보조 키와 XOR
            byte prevKey = 0x78;
            byte alt = 0x30;
            byte xorByte = (byte) (bytes[0] ^ prevKey);
            bytes[0] = xorByte;
            for (int i = 1; i < byteLen; i++) {
                // Because of the chaining, each output depends on every earlier input byte, so
                // changing one input byte alters every character from that point on.
                xorByte = (byte) (xorByte ^ bytes[i] ^ alt);
                bytes[i] = xorByte;
            }

            // Step 3: 문자열 변환
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and turned into the empty string, so callers always get text
            // and never an exception.
            return "";
        }
    }

    /**
     * Same algorithm as decodeHexXor78 with first key 0x57 and chain key 0x45; used for the field
     * names in the mode 1 branch.
     */
    public static String decodeHexXor57(String hexString) {
        try {
            int len = hexString.length();
            int byteLen = len / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];

            // Step 1: Hex → byte[]
            for (int i = 0; i < byteLen; i++) {
                int highNibble = "0123456789abcdef".indexOf(chars[i * 2]);
                int lowNibble = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }

            // Step 2: 첫 바이트는 키와 XOR, 이후 바이트는 이전 결과 및 보조 키와 XOR
            byte prevKey = 0x57;
            byte alt = 0x45;
            byte xorByte = (byte) (bytes[0] ^ prevKey);
            bytes[0] = xorByte;
            for (int i = 1; i < byteLen; i++) {
                xorByte = (byte) (xorByte ^ bytes[i] ^ alt);
                bytes[i] = xorByte;
            }

            // Step 3: 문자열 변환
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Same algorithm with keys 0x63 and 0x6A; used for every marker, URL piece, header and
     * parameter name in the app-list branch.
     */
    public static String decodeHexXor63(String hexString) {
        try {
            int len = hexString.length();
            int byteLen = len / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];

            // Step 1: Hex → byte[]
            for (int i = 0; i < byteLen; i++) {
                int highNibble = "0123456789abcdef".indexOf(chars[i * 2]);
                int lowNibble = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((highNibble << 4) | lowNibble);
            }

            // Step 2: 첫 바이트는 키와 XOR, 이후 바이트는 이전 결과 및 보조 키와 XOR
            byte prevKey = 0x63;
            byte alt = 0x6A;
            byte xorByte = (byte) (bytes[0] ^ prevKey);
            bytes[0] = xorByte;
            for (int i = 1; i < byteLen; i++) {
                xorByte = (byte) (xorByte ^ bytes[i] ^ alt);
                bytes[i] = xorByte;
            }

            // Step 3: 문자열 변환
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
