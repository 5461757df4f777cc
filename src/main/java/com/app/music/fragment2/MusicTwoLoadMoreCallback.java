package com.app.music.fragment2;

import com.app.music.utils.ParsedResultTask;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

/**
 * Handles pagination of the second music list: it appends one page to the existing list and its
 * adapter.
 */
public final class MusicTwoLoadMoreCallback extends ParsedResultTask {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public MusicTwoLoadMoreCallback(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object value) {
        // Load-more is reported as done before parsing, so a bad body still ends the spinner as a
        // success.
        binding.getRoot().finishLoadMore(true);
        try {
            // The whole body is the page. A body of null gives a null page, and addAll then throws
            // NullPointerException, which is caught.
            MusicTwoFragment.setMorelistmap(fragment, new Gson().fromJson((String) value, new MusicTwoLoadListToken().getType()));
            MusicTwoFragment.getListmap(fragment).addAll(MusicTwoFragment.getMorelistmap(fragment));
            binding.rv.setItemViewCacheSize(MusicTwoFragment.getListmap(fragment).size());
            // Start is the new size minus the page size: 30 rows after adding 10 inserts at 20
            // with a count of 10.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                    MusicTwoFragment.getListmap(fragment).size() - MusicTwoFragment.getMorelistmap(fragment).size(),
                    MusicTwoFragment.getMorelistmap(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.getRoot().finishLoadMore(false);
    }
}
