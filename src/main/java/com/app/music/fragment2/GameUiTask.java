package com.app.music.fragment2;

import com.app.music.CallbackRouter;

import com.app.niu666.adapter.GameAdapter;
import com.app.niu666.databinding.FragmentMovieBinding;

/**
 * Game list UI steps posted to the UI thread after parsing. Kind 4 (GameRefreshCallback): the
 * grid is set over the fragment's list. Kind 5 (GameLoadMoreCallback): the appended page is shown.
 */
public final class GameUiTask implements Runnable {
    public final int kind;
    public final Object callback;
    public final FragmentMovieBinding binding;

    public GameUiTask(int kind, Object callback, FragmentMovieBinding binding) {
        this.kind = kind;
        this.callback = callback;
        this.binding = binding;
    }

    @Override
    public void run() {
        // Any kind other than 4 is handled as 5, and then callback must be a GameLoadMoreCallback
        // or the cast throws ClassCastException.
        if (kind == 4) {
            GameRefreshCallback refresh = (GameRefreshCallback) callback;
            // The adapter wraps the fragment's own list, so later appends show up through notify
            // calls.
            GameAdapter adapter = new GameAdapter(GameFragment.getListmap(refresh.gameFragment));
            adapter.setOnItemClickListener(new CallbackRouter(21, refresh));
            binding.rv.setAdapter(adapter);
        } else {
            GameLoadMoreCallback more = (GameLoadMoreCallback) callback;
            // The page must already be appended: with 20 items after adding 10, rows 10 to 19 are
            // inserted.
            int added = GameFragment.getMorelistmap(more.gameFragment).size();
            int total = GameFragment.getListmap(more.gameFragment).size();
            // If no refresh has set an adapter yet, nothing is notified.
            if (binding.rv.getAdapter() != null) {
                binding.rv.getAdapter().notifyItemRangeInserted(total - added, added);
            }
        }
    }
}
