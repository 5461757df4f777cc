package com.app.music.fragment2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.niu666.adapter.ImageSniffAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;

/** Sniff page listing the images that the web page loaded. */
public class SniffImageFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * Rows can arrive before the view exists. They are kept here and shown once onInitView builds
     * the adapter.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private BaseAdapter<HashMap<String, Object>> adapter;

    public void addItem(HashMap<String, Object> map) {
        listmap.add(map);
        if (adapter != null) {
            // The new row is always the last one. For example, a fifth row is inserted at position
            // 4.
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
        // The adapter gets the same list object that addItem appends to.
        adapter = newAdapter(listmap);
        binding.rv.setAdapter(adapter);
    }

    /** The page's rows. */
    BaseAdapter<HashMap<String, Object>> newAdapter(ArrayList<HashMap<String, Object>> listmap) {
        return new ImageSniffAdapter(listmap);
    }
}
