/*
 * Builds a tabbed pager with one app list fragment for each entry of the shared lanzou collection
 * held on FirstActivity. initActivity styles the system bars and the back button, then initData
 * creates fragments and titles in the same order so that tab positions match pages. The tab
 * mediator is given a callback router, and dispatchBindTabTitle exposes bindTabTitle, which labels
 * a tab from titles at its position.
 */
package com.app.music;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.movie.activity.ClickRouter;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityLanzouBinding;
import com.app.music.fragment2.AppListFragment;
import com.app.music.utils.LoadingDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
    /**
     * Pages and their tab labels are filled in the same loop, so index i in one matches index i in
     * the other.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ViewPager2Adapter mAdapter;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        
        // 标题栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.content);
        immersionBar.transparentBar();
        immersionBar.statusBarDarkFont(false);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // The bar settings above take effect only once init runs.
        immersionBar.init();
        
        binding.back.setOnClickListener(new ClickRouter(10, this));
        LoadingDialog.setCorners(context,binding.cardOne,18,18,0,0);
        LoadingDialog.setCorners(context,binding.cardTwo,24,24,24,24);
        
        initData();
    }
    
    /** 初始化数据 */
    private void initData(){
        // Reads FirstActivity's static list, so that list must be filled before this activity
        // opens; an empty list yields no pages and no tabs.
        for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
            // Each entry's value is written to JSON and parsed back with a typed token, giving the
            // fragment an ArrayList of HashMaps along with its title and page index.
            mFragments.add(new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",121))), i, new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("",121))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType())));
            titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",121))));
        }
        mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
        binding.viewpager.setAdapter(mAdapter);
        if (mFragments.size() > 0) {
            // Keeps every page alive once created; zero pages are skipped because ViewPager2
            // rejects a limit below one.
            binding.viewpager.setOffscreenPageLimit(mFragments.size());
        }
        // Attached after the adapter is set, since the mediator builds its tabs from the adapter's
        // pages.
        new TabLayoutMediator(binding.tabs, binding.viewpager, new CallbackRouter(13, this)).attach();
    }
    
    /** 返回上一页 */
    private void onBackClick(View v){
        onBackPressed();
    }

    private void bindTabTitle(TabLayout.Tab tab, int position){
        // position comes from the mediator and ranges over the adapter's pages, which match titles
        // in count.
        tab.setText(titles.get(position));
    }

    /**
     * Same decoding steps as IconActivity's, with different constants: for i of 121 the key is 121
     * ^ 80 = 41, and the first byte is XORed with 72.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int k = 0; k < length; k++) {
                int j = k * 2;
                bytes[k] = (byte) ("".indexOf(chars[j + 1]) | ("".indexOf(chars[j]) << 4));
            }
            int key = i ^ 80;
            byte first = (byte) (bytes[0] ^ 72);
            bytes[0] = first;
            byte prev = first;
            for (int m = 1; m < length; m++) {
                prev = (byte) ((prev ^ bytes[m]) ^ key);
                bytes[m] = prev;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 供监听类调用的静态入口
    public static void dispatchBindTabTitle(LanzouActivity activity, TabLayout.Tab tab, int i) {
        activity.bindTabTitle(tab, i);
    }

    public static void dispatchBackClick(LanzouActivity activity, View view) {
        activity.onBackClick(view);
    }
}
