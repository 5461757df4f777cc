package com.app.music.fragment2;

import androidx.recyclerview.widget.RecyclerView;

import com.app.music.utils.ParsedResultTask;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

/**
 * Handles a load-more result of HlxSqAppFragment: appends one page to the list and its adapter.
 * The list key is a hidden string (HlxSqRefreshCallback.stringDecrypt decodes nothing).
 */
public final class HlxSqLoadMoreCallback extends ParsedResultTask {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxSqLoadMoreCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onFailure(Exception e) {
        binding.getRoot().finishLoadMore(false);
    }

    @Override
    public void onSuccess(Object result) {
        // Load-more is reported as done before parsing, so a body that fails to parse still ends
        // the spinner as a success.
        binding.getRoot().finishLoadMore(true);
        try {
            java.util.HashMap<String, Object> resultMap = new Gson().fromJson((String) result, new HlxSqLoadMapToken().getType());
            // The page is written out to JSON and parsed again so Gson rebuilds it as typed maps.
            // A missing key gives a null page, and the addAll below then throws
            // NullPointerException, which is caught.
            HlxSqAppFragment.setMorelistmap(fragment, new Gson().fromJson(new Gson().toJson(resultMap.get(HlxSqRefreshCallback.stringDecrypt("", 1))),
                    new HlxSqLoadListToken().getType()));
            // Appended before the notify below, which computes the start index from the new size.
            HlxSqAppFragment.accessListmap(fragment).addAll(HlxSqAppFragment.accessMorelistmap(fragment));
            // The cache size grows with the list, so every row stays cached.
            binding.rv.setItemViewCacheSize(HlxSqAppFragment.accessListmap(fragment).size());
            RecyclerView.Adapter adapter = binding.rv.getAdapter();
            // Without an adapter the rows are added to the list but never shown; the exception is
            // caught below.
            Objects.requireNonNull(adapter);
            // Start is the new size minus the page size: 30 rows after adding 10 inserts at 20
            // with a count of 10.
            adapter.notifyItemRangeInserted(HlxSqAppFragment.accessListmap(fragment).size() - HlxSqAppFragment.accessMorelistmap(fragment).size(),
                    HlxSqAppFragment.accessMorelistmap(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
