/*
 * Builds the tool list: twelve HashMap entries, each holding three string fields and a drawable
 * icon, are handed to a ToolAdapter bound to the RecyclerView. A click handler reads one string
 * field of the tapped entry and starts the activity whose constant it equals. Every key and string
 * value comes from stringDecrypt, so both the labels and the click lookup depend on that routine's
 * output. The work happens in onInitView; lazyLoad does nothing.
 */
package com.app.music.fragment2;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.movie.activity.MovieActivity;
import com.app.music.activity.MusicActivity;
import com.app.music.BuyerWelfareActivity;
import com.app.music.GameActivity;
import com.app.music.MusicKgActivity;
import com.app.music.MusicQqActivity;
import com.app.music.MusicWyyActivity;
import com.app.music.NewsActivity;
import com.app.music.QqBindingActivity;
import com.app.music.R;
import com.app.music.RandomBeautiesActivity;
import com.app.music.ShortVideoActivity;
import com.app.music.VideoParseActivity;
import com.app.niu666.adapter.ToolAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentToolBinding;
import com.just.agentweb.AgentWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {
    public AgentWeb mAgentWeb;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, final FragmentActivity mActivity) {
        // Values are typed Object because each entry mixes strings with a Drawable.
        ArrayList<HashMap<String, Object>> mData = new ArrayList<>();

        // Each entry puts three string values and then the icon under a fourth key; a HashMap
        // keeps one value per key, so a key repeated within an entry keeps only the last value
        // put.
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap1.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap1.put(stringDecrypt("", 28), stringDecrypt("", 28));
        // getDrawable looks the icon resource up through the fragment's context.
        hashMap1.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_music));
        mData.add(hashMap1);

        // The remaining eleven entries follow the same shape; within each, only the drawable
        // resource differs from the others.
        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap2.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap2.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap2.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_music_kg));
        mData.add(hashMap2);

        HashMap<String, Object> hashMap3 = new HashMap<>();
        hashMap3.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap3.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap3.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap3.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_music_qq));
        mData.add(hashMap3);

        HashMap<String, Object> hashMap4 = new HashMap<>();
        hashMap4.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap4.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap4.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap4.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_music_wyy));
        mData.add(hashMap4);

        HashMap<String, Object> hashMap5 = new HashMap<>();
        hashMap5.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap5.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap5.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap5.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_movie));
        mData.add(hashMap5);

        HashMap<String, Object> hashMap6 = new HashMap<>();
        hashMap6.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap6.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap6.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap6.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_video_parse));
        mData.add(hashMap6);

        HashMap<String, Object> hashMap7 = new HashMap<>();
        hashMap7.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap7.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap7.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap7.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_short_video));
        mData.add(hashMap7);

        HashMap<String, Object> hashMap8 = new HashMap<>();
        hashMap8.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap8.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap8.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap8.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_news));
        mData.add(hashMap8);

        HashMap<String, Object> hashMap9 = new HashMap<>();
        hashMap9.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap9.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap9.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap9.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_welfare));
        mData.add(hashMap9);

        HashMap<String, Object> hashMap10 = new HashMap<>();
        hashMap10.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap10.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap10.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap10.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_random_video));
        mData.add(hashMap10);

        HashMap<String, Object> hashMap11 = new HashMap<>();
        hashMap11.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap11.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap11.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap11.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_qq_binding));
        mData.add(hashMap11);

        HashMap<String, Object> hashMap12 = new HashMap<>();
        hashMap12.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap12.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap12.put(stringDecrypt("", 28), stringDecrypt("", 28));
        hashMap12.put(stringDecrypt("", 28), ContextCompat.getDrawable(context, R.drawable.tool_game));
        mData.add(hashMap12);


        //给recyclerView设置适配器
        final BaseAdapter<HashMap<String, Object>> mAdapter = new ToolAdapter(mData);
        // The handler receives the tapped item and tests one field against twelve constants in
        // separate if statements, not an else-if chain, so every branch whose constant matches
        // starts its activity.
        mAdapter.setOnItemClickListener((view, position, item) -> {
            // Unchecked cast; it holds as long as the adapter only contains the HashMaps built
            // above.
            HashMap<String, Object> data = (HashMap<String, Object>) item;
            // String.valueOf turns a missing field's null into the text "null", so a missing field
            // does not throw here.
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                // Each branch below follows this pattern, with its own constant and target
                // activity class, started through the fragment's context.
                startActivity(new Intent(context, MusicActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, MusicKgActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, MusicQqActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, MusicWyyActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, MovieActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, VideoParseActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, ShortVideoActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, NewsActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, BuyerWelfareActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, RandomBeautiesActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, QqBindingActivity.class));
            }
            if (String.valueOf(data.get(stringDecrypt("", 28))).equals(stringDecrypt("", 28))) {
                startActivity(new Intent(context, GameActivity.class));
            }
        });
        //recyclerView设置一屏缓存item的个数
        binding.rv.setItemViewCacheSize(999);
        //recyclerView绑定适配器
        binding.rv.setAdapter(mAdapter);
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Uses the same steps as ThreeFragment.stringDecrypt but different masks: the key is abcd ^
     * 0x42 and the first byte is XORed with 0x21. The input is read two characters at a time, and
     * any failure prints the stack trace and gives an empty string.
     */
    public static String stringDecrypt(String english,int abcd){
        try {
            int length = english.length();
            char[] array = english.toCharArray();
            byte[] bytes = new byte[(length / 2)]; //合并两个相邻的字符为一个字节
            for (int i = 0; i < (length / 2); i++) {
                // The first character's index supplies the high four bits and the second's the low
                // four bits; because length / 2 truncates, an odd trailing character is ignored.
                bytes[i] = (byte) ("".indexOf(array[i * 2]) << 4 | "".indexOf(array[i * 2 + 1]));
            }
            // With abcd = 28 (0x1C), the key is 0x1C ^ 0x42 = 0x5E.
            byte aaa = (byte) (abcd ^ 0x42);
            bytes[0] = (byte) (bytes[0] ^ 0x21);
            for (int i = 1; i < bytes.length; i++) {
                // Each byte is XORed with the already finished previous byte and the key, so the
                // order of the loop matters.
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ aaa);
            }
            // The String constructor takes a charset name; an unsupported name throws into the
            // catch block.
            return new String(bytes,"");
        } catch (Exception e) {
            // Any exception, including an index error on input that is too short, ends up here,
            // and the method then returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
