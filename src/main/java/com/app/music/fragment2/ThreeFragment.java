/*
 * Fills a tabbed screen: the header texts come from the shared FirstActivity.config map, two cards
 * get rounded corners, and a ViewPager2 is filled with a ToolFragment followed by one
 * InformFragment for each entry of FirstActivity.inform. The inform pages are created on a
 * single-thread executor, which then posts setupViewPager to the UI thread, so the pager only gets
 * its adapter once the fragments and titles lists are complete. The tab mediator reads titles by
 * position, so both lists must keep the same length and order.
 */
package com.app.music.fragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.music.DownActivity;
import com.app.music.FirstActivity;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentThreeBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {
    public AgentWeb mAgentWeb;

    /**
     * Parallel to titles: index 0 is the tool page, and later indexes follow the order of
     * FirstActivity.inform.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding three, final FragmentActivity mActivity) {
        three.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 125))));
        three.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 125))));

        LoadingDialog.setCorners(context, three.cardOne, 12, 12, 0, 0);
        LoadingDialog.setCorners(context, three.cardTwo, 24, 24, 24, 24);

        // Added before the background task is submitted, so the tool page and its title always sit
        // at position 0.
        titles.add(stringDecrypt("", 125));
        fragments.add(new ToolFragment());

        // The inform pages are built off the main thread, then the pager is set up on the UI thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadInformFragments(three));
        // shutdown only refuses new tasks; the queued load still runs, and the thread ends after
        // it.
        executor.shutdown();

        three.searchCard.setOnClickListener(v -> startActivity(new Intent(context, DownActivity.class)));

        three.iconCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = context;
                // The check runs on a new thread so the click handler returns at once; the
                // activity is captured when the click happens.
                new Thread(() -> QQRateLimiter.checkQQ(activity)).start();
            }
        });

    }

    @Override
    public void lazyLoad() {

    }

    private void loadInformFragments(FragmentThreeBinding binding) {
        for (int i = 0; i < FirstActivity.inform.size(); i++) {
            Bundle bundle = new Bundle();
            // Each inform entry's value is turned into JSON with Gson and passed as the page's
            // argument bundle.
            bundle.putString(stringDecrypt("", 125), new Gson().toJson(FirstActivity.inform.get(i).get(stringDecrypt("", 125))));
            Fragment myfragm = new InformFragment();
            myfragm.setArguments(bundle);
            fragments.add(myfragm);
            // The title is added right after its fragment so both lists keep matching indexes.
            titles.add(String.valueOf(FirstActivity.inform.get(i).get(stringDecrypt("", 125))));
        }
        // Views may only be touched on the UI thread, so the pager setup is posted there once
        // every page has been built.
        context.runOnUiThread(() -> setupViewPager(this, binding));
    }

    private static void setupViewPager(ThreeFragment fragment, FragmentThreeBinding binding) {
        ViewPager2Adapter adapter = new ViewPager2Adapter(fragment.context, fragment.fragments);
        binding.viewpager.setAdapter(adapter);

        //设置预加载页面数
        binding.viewpager.setOffscreenPageLimit(3);

        //TabLayout和ViewPager2相关联
        new TabLayoutMediator(
                binding.tabs,
                binding.viewpager,
                (item, position) -> fragment.configureTabTitle(item, position)
        ).attach();
    }

    private void configureTabTitle(TabLayout.Tab item, int position) {
        // position comes from the adapter, whose page count matches titles only while both lists
        // are filled together.
        item.setText(titles.get(position));
    }

    /**
     * Static entry point that forwards to the instance method for callers holding a fragment
     * reference.
     */
    public static void configureTabTitle(ThreeFragment fragment, TabLayout.Tab item, int position) {
        fragment.configureTabTitle(item, position);
    }

    /**
     * Turns each pair of characters into one byte through an index lookup, then reverses a chained
     * XOR: the first byte uses a fixed mask, and each later byte uses the previous result and a
     * key derived from abcd. Any failure prints the stack trace and gives an empty string.
     */
    public static String stringDecrypt(String english,int abcd){
        try {
            int length = english.length();
            char[] array = english.toCharArray();
            byte[] bytes = new byte[(length / 2)]; //合并两个相邻的字符为一个字节
            for (int i = 0; i < (length / 2); i++) {
                bytes[i] = (byte) ("".indexOf(array[i * 2]) << 4 | "".indexOf(array[i * 2 + 1]));
            }
            // With abcd = 125 (0x7D), the key is 0x7D ^ 0x55 = 0x28.
            byte aaa = (byte) (abcd ^ 0x55);
            bytes[0] = (byte) (bytes[0] ^ 0x4a);
            for (int i = 1; i < bytes.length; i++) {
                // bytes[i - 1] already holds its final value here, so the loop must run from left
                // to right.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ aaa);
            }
            return new String(bytes,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
