/*
 * Shows a paged folder listing fetched over HTTP inside a pull-to-refresh layout, and lets the
 * user view and copy a text block in a bottom sheet. A pull-to-refresh empties the three result
 * lists and requests the URL passed in the launching intent. A load-more advances the page counter
 * and requests the same URL again. Each request's response is queued to a FolderLoadTask built
 * with this activity and a mode flag. The public static accessors take the activity as their first
 * argument and let other classes read and set its request fields, reach the three lists and call
 * two private methods.
 */
package com.app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.app.music.http.HttpRequest;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityLanzouFolderBinding;
import com.app.niu666.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
    /**
     * Decimal page number held as text; loadMore parses it, so it has to be set through setPage
     * before the first load-more.
     */
    private String page;
    private String timestamp;
    private String vip;
    private String key;
    private String userId;
    private String folderId;
    private String type;
    private String text;
    private String upload;
    private String reply;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * The three result lists are emptied at the start of each refresh, and load-more leaves them
     * as they are; the getters below return these same list objects, not copies.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Keeps the list clear of the system bars: the bottom margin is 8dp converted to pixels
        // and rounded, plus the bars' bottom inset. At density 2.75 with a 48px inset, 8 × 2.75 +
        // 0.5 = 22.5 truncates to 22, giving 70px.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rv, (view, insets) -> {
            androidx.core.graphics.Insets mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) binding.rv.getLayoutParams();
            mlp.bottomMargin = (int) (8.0f * getResources().getDisplayMetrics().density + 0.5f) + mInsets.bottom;
            binding.rv.setLayoutParams(mlp);
            return insets;
        });
        binding.back.setOnClickListener(this::onBackClick);
        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
        binding.contentCard.setOnClickListener(this::openContentDialog);
    }

    private void initData() {
        binding.srl.setOnRefreshListener(this::refreshData);
        binding.srl.setOnLoadMoreListener(this::loadMore);
        // autoRefresh fires the refresh listener registered just above, so the listeners must be
        // set before this call; the first request therefore goes out during setup.
        binding.srl.autoRefresh();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openContentDialog(View view) {
        // This local binding shadows the activity's field, which is why the activity's content
        // text is read through this.binding further down.
        DialogTextBinding binding = DialogTextBinding.inflate(LayoutInflater.from(context));
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        dialog.setContentView(binding.getRoot());
        // When the sheet appears, onDialogShow forces it to the expanded state so the whole text
        // is visible at once.
        dialog.setOnShowListener(dialogInterface -> onDialogShow(dialog, binding, dialogInterface));
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        LoadingDialog.setCorners(context, binding.getRoot(), 24, 24, 0, 0);
        // The sheet's subtitle copies the activity's content text as it is when the sheet opens.
        binding.subTitle.setText(String.valueOf(this.binding.content.getText()));
        binding.button1.setOnClickListener(v -> dismissDialog(dialog, v));
        binding.button2.setOnClickListener(v -> copyContent(dialog, v));
    }

    private void onDialogShow(BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface dialogInterface) {
        // design_bottom_sheet is the Material container that BottomSheetDialog places the content
        // in; requireNonNull turns a missing container into an immediate NullPointerException
        // before BottomSheetBehavior.from is reached.
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The callback gets the activity and the sheet's views and is notified of the sheet's
        // state and slide changes.
        behavior.addBottomSheetCallback(new TextSheetCallback(this, binding));
    }

    private static void dismissDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private void copyContent(BottomSheetDialog dialog, View v) {
        // The sheet closes first; then the activity's content text, not the sheet's subtitle, goes
        // to the system clipboard as plain text and a short toast is shown.
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 77));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 77), String.valueOf(binding.content.getText()));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 77), Toast.LENGTH_SHORT).show();
    }

    private void refreshData(RefreshLayout dataSource) {
        // Refresh starts over: all three lists are cleared before the request, so rows from pages
        // loaded earlier are dropped.
        listmap.clear();
        list.clear();
        folder.clear();
        try {
            HttpRequest request = new HttpRequest();
            request.url = getIntent().getStringExtra(stringDecrypt("", 77));
            request.addHeader(stringDecrypt("", 77), WebSettings.getDefaultUserAgent(context));
            // The second argument, 0 here and 1 in loadMore, is the only thing that tells a
            // refresh request apart from a load-more request for the same URL.
            request.execute().enqueue(new FolderLoadTask(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMore(RefreshLayout dataSource) {
        try {
            // The page advances before the request, so "3" becomes "4"; a null or non-numeric page
            // throws NumberFormatException, which is caught, and then no request is sent and the
            // page stays as it was.
            page = String.valueOf(Integer.parseInt(page) + 1);
            HttpRequest request = new HttpRequest();
            request.url = getIntent().getStringExtra(stringDecrypt("", 77));
            request.addHeader(stringDecrypt("", 77), WebSettings.getDefaultUserAgent(context));
            request.execute().enqueue(new FolderLoadTask(this, 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessors that take the activity as their first argument and expose its private
     * fields.
     */
    public static void setType(LanzouFolderActivity a, String v) { a.type = v; }
    public static String getType(LanzouFolderActivity a) { return a.type; }
    public static void setFolderId(LanzouFolderActivity a, String v) { a.folderId = v; }
    public static String getFolderId(LanzouFolderActivity a) { return a.folderId; }
    public static void setUserId(LanzouFolderActivity a, String v) { a.userId = v; }
    public static String getUserId(LanzouFolderActivity a) { return a.userId; }
    public static void setPage(LanzouFolderActivity a, String v) { a.page = v; }
    public static String getPage(LanzouFolderActivity a) { return a.page; }
    public static void setReply(LanzouFolderActivity a, String v) { a.reply = v; }
    public static String getReply(LanzouFolderActivity a) { return a.reply; }
    public static void setTimestamp(LanzouFolderActivity a, String v) { a.timestamp = v; }
    public static String getTimestamp(LanzouFolderActivity a) { return a.timestamp; }
    public static void setKey(LanzouFolderActivity a, String v) { a.key = v; }
    public static String getKey(LanzouFolderActivity a) { return a.key; }
    public static void setUpload(LanzouFolderActivity a, String v) { a.upload = v; }
    public static String getUpload(LanzouFolderActivity a) { return a.upload; }
    public static ArrayList<HashMap<String, Object>> getFolder(LanzouFolderActivity a) { return a.folder; }
    public static ArrayList<HashMap<String, Object>> getListmap(LanzouFolderActivity a) { return a.listmap; }
    public static ArrayList<HashMap<String, Object>> getList(LanzouFolderActivity a) { return a.list; }
    /**
     * Static forwarders to the two private dialog methods.
     */
    public static void copyContent(LanzouFolderActivity a, BottomSheetDialog dialog, View v) { a.copyContent(dialog, v); }
    public static void onDialogShow(LanzouFolderActivity a, BottomSheetDialog dialog, DialogTextBinding binding, DialogInterface dialogInterface) { a.onDialogShow(dialog, binding, dialogInterface); }

    private HashMap<String, Object> map1 = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the password
    public static String stringDecrypt(String encryptedHex, int password) {
        try {
            // The output has one byte for every two input characters, so an odd trailing character
            // is ignored; input shorter than two characters gives an empty array, reading index 0
            // below then throws, and the catch leads to the empty-string return.
            byte[] encryptedBytes = new byte[encryptedHex.length() / 2];
            char[] hexChar = encryptedHex.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                // Each pair of characters becomes one byte: the first character's index in the
                // lookup string is shifted four bits left and ORed with the second character's
                // index.
                encryptedBytes[i] = (byte) (("".indexOf(hexChar[i * 2]) << 4) | "".indexOf(hexChar[i * 2 + 1]));
            }
            // With password 77 (0x4D), the key is 0x4D ^ 0x24 = 0x69.
            byte key = (byte) (password ^ 0x24);
            // The first byte is undone with the fixed value 0x17 only; the key is not applied to
            // it.
            byte prev = (byte) (encryptedBytes[0] ^ 0x17);
            encryptedBytes[0] = prev;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Each output byte depends on the previous decoded byte, not the previous input
                // byte, so decoding has to run strictly left to right.
                prev = (byte) (prev ^ encryptedBytes[i] ^ key);
                encryptedBytes[i] = prev;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
