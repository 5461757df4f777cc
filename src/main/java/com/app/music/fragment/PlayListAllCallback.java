/*
 * Builds PlayListAllFragment's category screen from one JSON response. Each entry of a nested
 * category list becomes a PlayListFragment page in a ViewPager2 and a matching button in a
 * vertical list. The fragment's page list and title list are filled in the same loop, so index i
 * in both lines up with button i and page i. Swiping is off, so only the buttons change the page.
 * The loading dialog is closed first on both success and failure.
 */
package com.app.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.MovieButtonAdapter;
import com.app.niu666.adapter.ViewPager2Adapter;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public final class PlayListAllCallback extends ParsedResultTask {

    // Decodes a hex string whose bytes are XOR-chained with the previous decoded byte
    public static String decodeHexXor(String hexString) {
        try {
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte key = 0x7a;
            // These masks differ from the other callbacks (0x5f on the first byte, 0x7a chained
            // after it), so the same hex input decodes to different text in each class.
            bytes[0] ^= 0x5f;

            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ key;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public PlayListAllCallback(PlayListAllFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final PlayListAllFragment fragment;

    @Override
    public final void onFailure(Exception e) {
        LoadingDialog.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object s) {
        LoadingDialog.dialog.dismiss();
        try {
            final HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(((String) s), new TypeToken<HashMap<String, Object>>() {
            }.getType());

            ArrayList<HashMap<String, Object>> datas = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(decodeHexXor("3b7f6f6f"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // Only the element at index 1 of the top-level array is used, and its nested list
            // under the same key holds the categories. A shorter array throws
            // IndexOutOfBoundsException, which the catch below does not list.
            ArrayList<HashMap<String, Object>> listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(datas.get(1).get(decodeHexXor("3b7f6f6f"))), new TypeToken<ArrayList<HashMap<String, Object>>>(){
            }.getType());
            for (int i = 0, to = listmap.size(); i < to; i++) {
                final Bundle bundle = new Bundle();
                // Each page gets one argument copied from its entry. String.valueOf turns a
                // missing value into the text "null" rather than failing.
                bundle.putString(decodeHexXor("3677"), String.valueOf(listmap.get(i).get(decodeHexXor("3677"))));
                final Fragment newFragment = new PlayListFragment();
                newFragment.setArguments(bundle);
                // Pages and titles are appended to lists the fragment already owns, so a second
                // successful response adds to them rather than replacing them.
                PlayListAllFragment.getFragments(fragment).add(newFragment);
                PlayListAllFragment.getStrings(fragment).add(String.valueOf(listmap.get(i).get(decodeHexXor("31757672"))));
            }

            final ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(fragment.requireActivity(), PlayListAllFragment.getFragments(fragment));
            // Keeps up to three pages on each side of the current one alive, so switching
            // categories does not rebuild them.
            fragment.binding.viewPager.setOffscreenPageLimit(3);
            fragment.binding.viewPager.setAdapter(viewPager2Adapter);
            fragment.binding.viewPager.setUserInputEnabled(false);

            final MovieButtonAdapter movieButtonAdapter = new MovieButtonAdapter(listmap);
            movieButtonAdapter.setOnItemClickListener((v, position, item) -> {
                // The button highlight and the pager move use the same index, relying on the
                // shared ordering built in the loop above.
                movieButtonAdapter.setSelection(position);
                fragment.binding.viewPager.setCurrentItem(position);
            });
            // Marks button 0 as selected to match the pager's initial page.
            movieButtonAdapter.setSelection(0);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.context);
            TransitionManager.beginDelayedTransition(fragment.binding.flRv, new AutoTransition());
            fragment.binding.flRv.setLayoutManager(linearLayoutManager);
            fragment.binding.flRv.setAdapter(movieButtonAdapter);
        } catch (JsonSyntaxException | NullPointerException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
    }
}
