/*
 * Shows a collapsing-toolbar screen with six movie tabs and a search button. initActivity styles
 * the bars and toolbar, wires the back and search clicks, and hands populateTabs to a
 * single-thread executor. populateTabs fills titles and fragments in step, one MovieFragment per
 * title, then posts setupViewPager to the UI thread. The adapter and TabLayoutMediator are created
 * only after both lists are full, and the mediator reads titles by the same position the pager
 * uses for fragments.
 */
package com.app.movie.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.movie.fragment.MovieFragment;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityCgwBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import com.app.music.utils.LoadingDialog;

public class MovieActivity extends BaseActivity<ActivityCgwBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Filled in step with titles, so index i of each list describes the same tab; written on the
     * background thread and read on the UI thread only after setupViewPager is posted.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void bindTabTitle(TabLayout.Tab item, int position) {
        // Called by TabLayoutMediator for each position; the label is what LoadingDialog.between
        // returns for the title at that position, so titles must hold at least position + 1
        // entries.
        item.setText(LoadingDialog.between((titles.get(position)), "", stringDecrypt("", 2)));
    }

    public static void bindTabTitle(MovieActivity activity, TabLayout.Tab item, int position) {
        activity.bindTabTitle(item, position);
    }

    private void setupViewPager() {
        ViewPager2Adapter adapter = new ViewPager2Adapter(this, fragments);
        // Keeps pages up to three positions away from the current one attached instead of
        // recreating them when swiping.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tab, binding.viewPager, (item, position) -> bindTabTitle(item, position)).attach();
    }

    private void populateTabs() {
        titles.add(stringDecrypt("", 2));
        titles.add(stringDecrypt("", 2));
        titles.add(stringDecrypt("", 2));
        titles.add(stringDecrypt("", 2));
        titles.add(stringDecrypt("", 2));
        titles.add(stringDecrypt("", 2));
        // Each title gets its own MovieFragment whose argument bundle carries a value derived from
        // that title, so six titles give six fragments.
        for (int i = 0; i < titles.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString(stringDecrypt("", 2), LoadingDialog.between((titles.get(i)), stringDecrypt("", 2), ""));
            Fragment fragment = new MovieFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The lists are built off the main thread, but views may only be touched on the UI thread,
        // so pager setup is posted there once both lists are complete.
        runOnUiThread(this::setupViewPager);
    }

    private void onSearchClick(View view) {
        // An empty or null query only shows a toast; otherwise the query text goes as a string
        // extra to MovieSearchActivity.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            Toast.makeText(context, stringDecrypt("", 2), Toast.LENGTH_SHORT).show();
        } else {
            context.startActivity(new Intent(context, MovieSearchActivity.class).putExtra(stringDecrypt("", 2), String.valueOf(binding.textInputEditText.getText())));
        }
    }

    // Decodes a hex string, then undoes the chained XOR with the derived key.
    public static String stringDecrypt(String hexString, int key) {
        String result = "";
        try {
            int len = hexString.length();
            // The byte count is len / 2, so an odd final character is dropped.
            int byteLen = len / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int index = i * 2;
                int highIndex = "".indexOf(charArray[index]);
                int lowIndex = "".indexOf(charArray[index + 1]);
                bytes[i] = (byte) ((highIndex << 4) | lowIndex);
            }
            // With key 2, realKey is 2 ^ 0x66 = 0x64. The first byte uses only the fixed mask
            // 0x23; each later byte is XORed with realKey and with the already decoded byte before
            // it, so decoding must run left to right.
            byte realKey = (byte) (key ^ 0x66);
            bytes[0] = (byte) (bytes[0] ^ 0x23);
            for (int i = 1; i < byteLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ realKey);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.transparentBar();
        // Dark status-bar text and dark navigation icons are used whenever the whole uiMode value
        // differs from 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 2));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // Building the lists on a separate thread keeps initActivity from blocking; the pager
        // appears once the posted setupViewPager runs.
        Executors.newSingleThreadExecutor().execute(this::populateTabs);
        binding.fab.setOnClickListener(this::onSearchClick);
    }
}
