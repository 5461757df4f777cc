/*
 * Builds a tabbed screen. It sets the header text and card corners, and it picks the list-mode
 * icon from a stored boolean. It then creates one AppList1Fragment and one tab title for each
 * entry in FirstActivity.lanzou, and pages them through a ViewPager2 linked to a TabLayout. Card
 * clicks and tab labelling come back in through the static dispatch methods, which give package
 * listener classes access to the private handlers. The list card flips the stored mode and asks
 * the visible page to reload. mFragments and titles are filled in the same loop, so index i in
 * each matches page and tab i.
 */
package com.app.music.fragment2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.music.DownActivity;
import com.app.music.FirstActivity;
import com.app.music.R;
import com.app.music.SearchAppActivity;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentTwoBinding;
import com.app.music.utils.LoadingDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPager2Adapter mAdapter;
    private List<String> titles = new ArrayList<String>();

    /**
     * i comes from the tab position, and the tab count equals the adapter's page count, which is
     * titles.size() when the setup loop completes.
     */
    private void selectTitle(TabLayout.Tab item, int i){
        item.setText(titles.get(i));
    }

    /**
     * Left empty because all setup happens once in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

    private void onDownloadClick(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }
    private void onSearchClick(View view) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    //解密
    public static String stringDecrypt(String string, int key) {
        // Each output byte is built from two input chars, and each char's position in PREFIX gives
        // one 4-bit half. CHARS names the charset used to turn the decoded bytes into text.
        final String PREFIX = "", CHARS = "";

        try {
            // Integer division drops a trailing odd char; for example, 7 chars yield 3 bytes.
            final int length = string.length() / 2;
            final char[] chars = string.toCharArray();
            final byte[] bytes = new byte[length];
            // 符号字符串 -> 字节
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // The first char of the pair supplies the high 4 bits and the second the low 4
                // bits.
                bytes[i] = (byte) (((PREFIX.indexOf(chars[pos]) << 4) | PREFIX.indexOf(chars[pos + 1])));
            }
            // 字节 -> 字符串
            byte iKey = (byte) (key ^ 70), before = (byte) (bytes[0] ^ 29);
            // Byte 0 is XORed only with a fixed constant. Each later byte is XORed with the
            // previous decoded byte and iKey, so decoding must run strictly left to right.
            bytes[0] = before;
            for (int i = 1; i < length; i++) {
                before = (byte) (before ^ bytes[i] ^ iKey);
                bytes[i] = before;
            } // i
            return new String(bytes, CHARS);
        } // try
        catch (Exception ignored) {
            ignored.printStackTrace();
        } // catch
        // Reached only when the try block threw; after the stack trace is printed, callers get an
        // empty string, never null.
        return "";
    }

    // Entry points used by the tab and card listener classes
    public static void dispatchTabTitle(TwoFragment fragment, TabLayout.Tab item, int i) {
        // Static bridge so the tab strategy class can reach the private selectTitle.
        fragment.selectTitle(item, i);
    }

    public static void dispatchDownloadClick(TwoFragment fragment, View view) {
        // Static bridge from the card listener to the private download handler.
        fragment.onDownloadClick(view);
    }

    public static void dispatchSearchClick(TwoFragment fragment, View view) {
        fragment.onSearchClick(view);
    }

    @SuppressLint({"CommitPrefEdits", "NotifyDataSetChanged"})
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binding, FragmentActivity activity) {
        // String.valueOf turns a missing config value into the text "null" instead of throwing.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",31))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("",31))));
        // cardOne gets 12 on its first two corner arguments and 0 on the last two; cardTwo gets 24
        // on all four.
        LoadingDialog.setCorners(this.context, binding.cardOne, 12, 12, 0, 0);
        LoadingDialog.setCorners(this.context, binding.cardTwo, 24, 24, 24, 24);

        // The default of true means that when nothing is stored yet, the grid icon is shown.
        if (this.context.getSharedPreferences(stringDecrypt("",31), Context.MODE_PRIVATE).getBoolean(stringDecrypt("",31), true)) {
            binding.list.setImageResource(R.drawable.icon_grid);
        } else {
            binding.list.setImageResource(R.drawable.icon_list);
        }

        // If an entry is missing data, the catches below stop setup at that point, but the card
        // listeners further down are still attached.
        try {
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                // Each value is serialized and parsed again with Gson to turn an untyped value
                // into a typed ArrayList.
                ArrayList<String> list = new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("",31))), new TypeToken<ArrayList<String>>() {}.getType());
                mFragments.add(new AppList1Fragment(binding,list,i,new Gson().fromJson(new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("",31))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType())));
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("",31))));
            }
            // The adapter is created only after every page exists, so it sees the full list.
            mAdapter = new ViewPager2Adapter(context,mFragments);
            binding.viewpager.setAdapter(mAdapter);
            // A limit equal to the page count keeps every page alive once created. With no pages
            // the value is 0, which ViewPager2 rejects with IllegalArgumentException; that
            // exception is caught below, so the mediator and the page callback are skipped.
            binding.viewpager.setOffscreenPageLimit(mFragments.size());
            // The mediator is attached after setAdapter so it can create one tab per page.
            new TabLayoutMediator(binding.tabs, binding.viewpager,new CategoryTabStrategy(1, this)).attach();
            binding.viewpager.registerOnPageChangeCallback(new PageChangeListener());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // The search and icon cards share one listener class, told apart by 0 and 1.
        binding.searchCard.setOnClickListener(new CardClickListener(this,0));
        binding.iconCard.setOnClickListener(new CardClickListener(this,1));
        // The icon is switched to the other mode and the negated value is saved. For example,
        // stored true shows icon_list and saves false.
        binding.listCard.setOnClickListener(v -> {
            SharedPreferences sp = context.getSharedPreferences(stringDecrypt("",31), Context.MODE_PRIVATE);
            boolean isGridMode = sp.getBoolean(stringDecrypt("",31), true);
            if (isGridMode) {
                binding.list.setImageResource(R.drawable.icon_list);
            } else {
                binding.list.setImageResource(R.drawable.icon_grid);
            }
            sp.edit().putBoolean(stringDecrypt("",31), !isGridMode).apply();
            // The empty check avoids calling get on an empty list when no pages were created.
            Fragment currentFragment = mFragments.isEmpty() ? null : mFragments.get(binding.viewpager.getCurrentItem());
            if (currentFragment instanceof AppList1Fragment) {
                ((AppList1Fragment) currentFragment).lazyLoad();
            }
        });
    }
}
