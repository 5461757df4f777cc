/*
 * Shows a pull-to-refresh list of entries fetched over HTTP from one of several source URLs, and
 * lets the user switch sources through a single-choice dialog. A refresh calls makeHttpRequest
 * with the URL at strposition, which clears the lists, seeds listmap with the app_top entries and
 * passes the response to AppListCallback. Load-more increments page and passes the response to
 * MusicPlayCallback. The four-argument constructor supplies str, position and app_top, which
 * onInitView and the first refresh read.
 */
package com.app.music.fragment2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.music.FirstActivity;
import com.app.music.R;
import com.app.music.http.HttpRequest;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentAppListBinding;
import com.app.niu666.databinding.FragmentTwoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AppList1Fragment extends BaseFragment<FragmentAppListBinding> {

    /**
     * Index into str of the source URL in use; onFolderSelected sets it from the dialog, and a
     * failed request advances it, wrapping back to 0.
     */
    private int strposition = 0;
    private ArrayList<String> str;
    private int position;
    private String uploadKey;
    private String key;
    private String page;
    private String uid;
    private String replyText;
    private String linkType;
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Rebuilt on every initial request, starting with the app_top entries.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    private HashMap<String, Object> map1 = new HashMap<>();
    private FragmentTwoBinding binding1;
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    private String folderId;
    private String title;

    public AppList1Fragment() {
    }

    /**
     * list holds the source URLs, i indexes FirstActivity.lanzou in onInitView, and app_top holds
     * the entries placed first in listmap.
     */
    public AppList1Fragment(FragmentTwoBinding twoBinding, ArrayList<String> list, int i, ArrayList<HashMap<String, Object>> app_top) {
        this.binding1 = twoBinding;
        str = list;
        position = i;
        this.app_top = app_top;
    }

    /**
     * The refresh layout argument is unused; the request always targets the URL at strposition.
     */
    private void startInitialRequest(RefreshLayout mWebResponse) {
        makeHttpRequest(str.get(strposition));
    }

    private void loadNextPage(FragmentAppListBinding binding, RefreshLayout mWebResponse) {
        try {
            // page must hold a decimal string, so "3" becomes "4"; a null or non-numeric page
            // makes parseInt throw NumberFormatException, and the catch marks load-more as failed
            // so the footer stops.
            page = String.valueOf(Integer.parseInt(page) + 1);
            HttpRequest request = new HttpRequest();
            // Only the URL at strposition goes into the request here; this method does not add the
            // new page value to it.
            request.url = str.get(strposition);
            request.setHeader(stringDecrypt("", 45), WebSettings.getDefaultUserAgent(requireContext()));
            // The response is handled asynchronously by MusicPlayCallback, which is given tag 2,
            // this fragment and the binding.
            request.execute().enqueue(new MusicPlayCallback(2, this, binding));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }

    }

    @Override
    public void lazyLoad() {
        // Re-setting the adapter re-creates the rows, so they follow the grid/list choice.
        if (binding != null) {
            binding.rv.setAdapter(binding.rv.getAdapter());
        }
    }

    private void onShowChooserClick(View view) {
        showFolderChooser(strposition);
    }

    private static void refreshList(FragmentAppListBinding binding, View view) {
        // A zero delay starts the refresh listener, and so startInitialRequest, at once.
        binding.srl.autoRefresh(0);
    }

    private void onFolderSelected(DialogInterface dialog, int which) {
        // The checked row comes from the dialog's list because which is the button id for a
        // positive-button click, not a row index.
        ListView lw = ((AlertDialog) dialog).getListView();
        int selectedItemPosition = lw.getCheckedItemPosition();
        // ListView reports -1 when no row is checked, and the dialog then closes with nothing
        // changed.
        if (selectedItemPosition != -1) {
            binding.layout.setVisibility(View.GONE);
            binding.srl.autoRefresh();
            // strposition is assigned before autoRefresh(0), so that refresh requests the chosen
            // URL.
            strposition = selectedItemPosition;
            binding.srl.autoRefresh(0);
        }
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    // Decodes a hex string whose bytes are XOR-chained with the given key.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two characters make one byte, so i is half the length and an odd last character is
            // dropped; the first character of each pair gives the high four bits and the second
            // the low four bits, by their positions in the lookup string.
            int length = str.length();
            int i = length / 2;
            char[] charArray = str.toCharArray();
            // Input shorter than two characters leaves bArr empty, so bArr[0] throws and the catch
            // returns an empty string.
            byte[] bArr = new byte[i];
            for (int i2 = 0; i2 < i; i2++) {
                bArr[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            // With key 45, b is 40 ^ 45 = 5; each later byte is XORed with the already decoded
            // byte before it and with b, so decoding must run from front to back.
            byte b = (byte) (40 ^ ((byte) key));
            bArr[0] = (byte) (bArr[0] ^ 93);
            for (int i3 = 1; i3 < i; i3++) {
                bArr[i3] = (byte) (bArr[i3] ^ bArr[i3 - 1] ^ b);
            }
            // An unknown charset name throws UnsupportedEncodingException, which the catch turns
            // into an empty result.
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void showFolderChooser(int initialIndex) {
        String[] items = new String[str.size()];
        String[] strArr = new String[str.size()];
        for (int i = 0; i < str.size(); i++) {
            // Labels are one decoded prefix followed by a 1-based number, so row 0 shows 1.
            items[i] = stringDecrypt("", 45) + (i + 1);
            strArr[i] = str.get(i);
        }

        final AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 45), (dialogInterface, which) -> onFolderSelected(dialogInterface, which))
                .setNegativeButton(stringDecrypt("", 45), (dialogInterface, which) -> dismissDialog(dialogInterface, which))
                .setSingleChoiceItems(items, initialIndex, null)
                .setCancelable(false)
                .create();
        dialog.setTitle(stringDecrypt("", 45));
        dialog.show();

        // The window is read after show, and the width is nine tenths of the screen with integer
        // division first, so 1080 px becomes 108 * 9 = 972 px.
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = (dm.widthPixels / 10) * 9;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setWindowAnimations(R.style.nonAnimation);
    }

    public void makeHttpRequest(String c) {
        // The lists are cleared so results from a new source are not mixed with earlier ones.
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        try {
            HttpRequest request = new HttpRequest();
            request.url = c;
            request.setHeader(stringDecrypt("", 45), WebSettings.getDefaultUserAgent(requireContext()));
            request.execute().enqueue(new AppListCallback(1, this));
        } catch (Exception e) {
            e.printStackTrace();
            binding.srl.finishRefresh(false);
            binding.layout.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.INVISIBLE);
            strposition++;
            if (strposition >= str.size()) {
                strposition = 0;
            }
        }
    }

    // Static accessors used by the request callbacks and the click dispatcher
    public static String getLinkType(AppList1Fragment f) { return f.linkType; }
    public static void setLinkType(AppList1Fragment f, String v) { f.linkType = v; }
    public static String getFolderId(AppList1Fragment f) { return f.folderId; }
    public static void setFolderId(AppList1Fragment f, String v) { f.folderId = v; }
    public static String getUserId(AppList1Fragment f) { return f.uid; }
    public static void setUserId(AppList1Fragment f, String v) { f.uid = v; }
    public static String getPage(AppList1Fragment f) { return f.page; }
    public static void setPage(AppList1Fragment f, String v) { f.page = v; }
    public static String getReplyText(AppList1Fragment f) { return f.replyText; }
    public static void setReplyText(AppList1Fragment f, String v) { f.replyText = v; }
    public static String getTitle(AppList1Fragment f) { return f.title; }
    public static void setTitle(AppList1Fragment f, String v) { f.title = v; }
    public static String getKey(AppList1Fragment f) { return f.key; }
    public static void setKey(AppList1Fragment f, String v) { f.key = v; }
    public static String getUploadKey(AppList1Fragment f) { return f.uploadKey; }
    public static void setUploadKey(AppList1Fragment f, String v) { f.uploadKey = v; }
    public static int getStrposition(AppList1Fragment f) { return f.strposition; }
    public static void setStrposition(AppList1Fragment f, int v) { f.strposition = v; }
    public static ArrayList<HashMap<String, Object>> getFolder(AppList1Fragment f) { return f.folder; }
    public static ArrayList<HashMap<String, Object>> getListmap(AppList1Fragment f) { return f.listmap; }
    public static ArrayList<HashMap<String, Object>> getList(AppList1Fragment f) { return f.list; }
    public static ArrayList<String> getStr(AppList1Fragment f) { return f.str; }
    public static int getPosition(AppList1Fragment f) { return f.position; }

    public static void startInitialRequest(AppList1Fragment f, RefreshLayout refreshLayout) {
        f.startInitialRequest(refreshLayout);
    }

    public static void onShowChooserClick(AppList1Fragment f, View view) {
        f.onShowChooserClick(view);
    }

    public static void onFolderSelected(AppList1Fragment f, DialogInterface dialog, int which) {
        f.onFolderSelected(dialog, which);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // A very large cache keeps rows that have already been built instead of rebinding them on
        // scroll.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> startInitialRequest(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(binding, refreshLayout));
        binding.sx.setOnClickListener(view -> onShowChooserClick(view));
        binding.fab.setOnClickListener(view -> refreshList(binding, view));
        // position must be a valid index into FirstActivity.lanzou, or get throws.
        binding.gdtz.setContent(String.valueOf(FirstActivity.lanzou.get(position).get(AppList1Fragment.stringDecrypt("", 45))));
        // This starts the first load right away through the refresh listener.
        binding.srl.autoRefresh(0);
    }
}
