package com.app.music.fragment2;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.music.WelfareCallback;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentSniffWebBinding;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.app.music.utils.Shortcuts;

/**
 * First page of the sniff mode: shows the typed text in a web view and sends every resource the
 * page loads to WelfareCallback, which sorts it into the image, video and audio pages.
 */
public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {
    public AgentWeb mAgentWeb;
    /**
     * The text to open. It is fixed at construction and passed to go unchanged.
     */
    private final String string;
    private final List<HashMap<String, Object>> imageList = new ArrayList<>();
    private final List<HashMap<String, Object>> videoList = new ArrayList<>();
    private final List<HashMap<String, Object>> audioList = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor. This one leaves the text null.
     */
    public SniffWebFragment() {
        this(null);
    }

    public SniffWebFragment(String string) {
        this.string = string;
    }

    /**
     * These accessors return the fragment's own lists, not copies, so callers change the live
     * lists.
     */
    public static List<HashMap<String, Object>> getImageList(SniffWebFragment fragment) {
        return fragment.imageList;
    }

    public static List<HashMap<String, Object>> getVideoList(SniffWebFragment fragment) {
        return fragment.videoList;
    }

    public static List<HashMap<String, Object>> getAudioList(SniffWebFragment fragment) {
        return fragment.audioList;
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity activity) {
        // mAgentWeb stays null until the view is set up here.
        mAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        // This runs once for each resource the page loads, so one page can start
                        // many extra GET requests for the same URLs.
                        super.onLoadResource(view, url);
                        // Any kind outside 0..3 makes WelfareCallback hand the result to the sniff lists.
                        Shortcuts.httpGet(url, null, null)
                                .enqueue(new WelfareCallback(new FragmentHolder(SniffWebFragment.this), url, 4));
                    }
                })
                .createAgentWeb()
                .ready()
                .go(string);
    }
}
