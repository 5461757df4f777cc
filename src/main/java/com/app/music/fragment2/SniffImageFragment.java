package com.app.music.fragment2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.niu666.adapter.ImageSniffAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Sniff page listing the images that the web page loaded. */
public class SniffImageFragment extends BaseFragment<FragmentWallBinding> {
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ImageSniffAdapter adapter;

    public void addImages(HashMap<String, Object> map) {
        listmap.add(map);
        if (adapter != null) {
            adapter.notifyItemInserted(listmap.size() - 1);
        }
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ImageSniffAdapter(listmap);
        binding.rv.setAdapter(adapter);
    }
}
