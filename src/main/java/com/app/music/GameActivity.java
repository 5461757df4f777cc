package com.app.music;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.movie.activity.ClickRouter;
import com.app.music.fragment2.GameFragment;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityGameBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The games tool: one GameFragment page per game category, each with its list address. The
 * categories (title and address template) come from the config under hidden keys; which ones is
 * not in the code.
 */
public class GameActivity extends BaseActivity<ActivityGameBinding> {
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(new ClickRouter(8, this));
        LoadingDialog.setCorners(context, binding.cardOne, 18, 18, 0, 0);
        LoadingDialog.setCorners(context, binding.cardTwo, 24, 24, 24, 24);
        ArrayList<HashMap<String, Object>> games = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 12))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // When the config has no such entry, no pages are added and the pager is empty.
        if (games != null) {
            for (HashMap<String, Object> game : games) {
                Bundle bundle = new Bundle();
                bundle.putString(GameFragment.stringDecrypt("", 25), String.valueOf(game.get(stringDecrypt("", 12))));
                GameFragment fragment = new GameFragment();
                fragment.setArguments(bundle);
                mFragments.add(fragment);
                // Titles must stay the same size and order as mFragments, because bindTabTitle
                // indexes titles by tab position.
                titles.add(String.valueOf(game.get(stringDecrypt("", 12))));
            }
        }
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, mFragments));
        // The pager's adapter must be set before attach(), or TabLayoutMediator throws
        // IllegalStateException.
        new TabLayoutMediator(binding.tabs, binding.viewpager, new CallbackRouter(12, this)).attach();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    // Static entry points used by the merged listener classes
    public static void onGameClick(GameActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onItemAction(GameActivity activity, TabLayout.Tab tab, int position) {
        activity.bindTabTitle(tab, position);
    }

    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The first byte passes unchanged. Each later byte is XORed with the decoded byte
            // before it and with key.
            byte mask = (byte) (key ^ 0);
            bytes[0] = (byte) (bytes[0] ^ 0);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ mask);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
