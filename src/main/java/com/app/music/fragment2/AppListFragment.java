package com.app.music.fragment2;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.music.FirstActivity;
import com.app.music.http.HttpRequest;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One category page of LanzouActivity: the file list behind one folder address ({@code key}),
 * the twin of AppList1Fragment with a single address. The top list comes first, then the
 * sub-folders and files; load-more appends the next page.
 */
public class AppListFragment extends BaseFragment<FragmentAppListBinding> {
    /**
     * The folder address serves as the GET URL, and part of it is cut out again for the list
     * request's address.
     */
    private String key;
    private int position;
    /**
     * The top list is put back at the head of listmap on every refresh.
     */
    private ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
    private String linkType;
    private String folderId;
    private String uid;
    /**
     * page is kept as a string and is set from the first page's reply. loadNextPage adds one to
     * it.
     */
    private String page;
    private String replyText;
    private String title;
    private String token;
    private String uploadKey;
    /**
     * listmap backs the adapter and holds the top list, then the folders, then the rows. list
     * holds only the rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();

    public AppListFragment() {
    }

    /**
     * The given top list is stored as it is, so later changes to it show on the next refresh.
     */
    public AppListFragment(String key, int position, ArrayList<HashMap<String, Object>> app_top) {
        this.key = key;
        this.position = position;
        this.app_top = app_top;
    }

    /**
     * All three lists are cleared first. AppListPageCallback appends the whole folder list to
     * listmap, so a stale folder list would show its entries twice.
     */
    private void startInitialRequest(RefreshLayout refreshLayout) {
        listmap.clear();
        list.clear();
        folder.clear();
        listmap.addAll(app_top);
        try {
            HttpRequest request = new HttpRequest();
            request.url = key;
            request.setHeader(AppList1Fragment.stringDecrypt("", 45), WebSettings.getDefaultUserAgent(requireContext()));
            request.execute().enqueue(new AppListPageCallback(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
            binding.srl.finishRefresh(false);
            binding.layout.setVisibility(View.VISIBLE);
            binding.rv.setVisibility(View.INVISIBLE);
        }
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        try {
            // page is advanced before the request is sent and is not put back if the request
            // fails. A null or non-numeric page throws NumberFormatException, which ends the
            // load-more as failed.
            page = String.valueOf(Integer.parseInt(page) + 1);
            HttpRequest request = new HttpRequest();
            request.url = key;
            request.setHeader(AppList1Fragment.stringDecrypt("", 45), WebSettings.getDefaultUserAgent(requireContext()));
            request.execute().enqueue(new AppListPageCallback(this, 1));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            binding.srl.finishLoadMore(false);
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentAppListBinding binding, FragmentActivity activity) {
        // Up to 9999 off-screen row views are kept instead of being rebound.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> startInitialRequest(refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        binding.sx.setVisibility(View.GONE);
        binding.fab.setOnClickListener(view -> binding.srl.autoRefresh(0));
        // position must be a valid index into FirstActivity.lanzou.
        binding.gdtz.setContent(String.valueOf(FirstActivity.lanzou.get(position).get(AppList1Fragment.stringDecrypt("", 45))));
        // The first load comes from this autoRefresh, since lazyLoad does nothing.
        binding.srl.autoRefresh(0);
    }

    // Static accessors used by the request callbacks and the click dispatcher
    public static String getKey(AppListFragment f) { return f.key; }
    public static int getPosition(AppListFragment f) { return f.position; }
    public static ArrayList<HashMap<String, Object>> getListmap(AppListFragment f) { return f.listmap; }
    public static ArrayList<HashMap<String, Object>> getList(AppListFragment f) { return f.list; }
    public static ArrayList<HashMap<String, Object>> getFolder(AppListFragment f) { return f.folder; }
    public static String getLinkType(AppListFragment f) { return f.linkType; }
    public static void setLinkType(AppListFragment f, String v) { f.linkType = v; }
    public static String getFolderId(AppListFragment f) { return f.folderId; }
    public static void setFolderId(AppListFragment f, String v) { f.folderId = v; }
    public static String getUserId(AppListFragment f) { return f.uid; }
    public static void setUserId(AppListFragment f, String v) { f.uid = v; }
    public static String getPage(AppListFragment f) { return f.page; }
    public static void setPage(AppListFragment f, String v) { f.page = v; }
    public static String getReplyText(AppListFragment f) { return f.replyText; }
    public static void setReplyText(AppListFragment f, String v) { f.replyText = v; }
    public static String getTitle(AppListFragment f) { return f.title; }
    public static void setTitle(AppListFragment f, String v) { f.title = v; }
    public static String getToken(AppListFragment f) { return f.token; }
    public static void setToken(AppListFragment f, String v) { f.token = v; }
    public static String getUploadKey(AppListFragment f) { return f.uploadKey; }
    public static void setUploadKey(AppListFragment f, String v) { f.uploadKey = v; }
}
