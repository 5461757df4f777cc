package com.app.music.fragment2;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.utils.ParsedResultTask;
import com.app.niu666.adapter.MusicTwoAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.CallbackRouter;

/**
 * Handles a full refresh of the second music list: the body is the list itself. Rows play through
 * the shared dispatcher (kind 26).
 */
public final class MusicTwoRefreshCallback extends ParsedResultTask {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public MusicTwoRefreshCallback(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes hex-pair encoded text, each byte XOR-chained with the previous one and a fixed bias
    public static String stringDecrypt(String content) {
        try {
            // Two characters make one byte, and an odd trailing character is dropped. Empty input
            // fails on bytes[0] below and returns "".
            int length = content.length() / 2;
            char[] chars = content.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 0x3a);
            for (int i = 1; i < length; i++) {
                // bytes[i - 1] has already been decoded, so the chain runs on plain bytes and one
                // bad byte corrupts all that follow.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 0x51);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure is logged and returns "".
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object value) {
        // Refresh is reported as done before parsing, so a bad body still ends the spinner as a
        // success.
        binding.getRoot().finishRefresh(true);
        try {
            // The body is parsed straight into the list, with no wrapper key and no second pass.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson((String) value, new MusicTwoRefreshListToken().getType());
            MusicTwoFragment.setListmap(fragment, list);
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new MusicTwoAdapter(MusicTwoFragment.getListmap(fragment));
            // Row clicks route through kind 26 with this callback as the target.
            adapter.setOnItemClickListener(new CallbackRouter(26, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.getRoot().finishRefresh(false);
    }
}
