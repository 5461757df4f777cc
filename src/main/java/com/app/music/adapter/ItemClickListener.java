/*
 * Routes a click on a list row to the static handler for the adapter kind it was built for. Each
 * instance holds the adapter, the row's item, its index and an integer type code. onClick switches
 * on that code, casts the adapter and item to the matching concrete types, and forwards them along
 * with the clicked view. The code must match the adapter's actual class, because the cast is
 * checked only when the click happens.
 */
package com.app.music.adapter;

import android.view.View;

import com.app.niu666.adapter.MusicKgAdapter;
import com.app.niu666.adapter.MusicQqAdapter;
import com.app.niu666.adapter.MusicWyyAdapter;
import com.app.niu666.base.BaseAdapter;

import java.util.HashMap;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 each select one concrete adapter class; any other value falls through to the
     * generic item-click path in BaseAdapter.
     */
    public final int adapterType;
    public final BaseAdapter adapter;
    public final Object item;
    public final int index;

    public ItemClickListener(BaseAdapter adapter, Object item, int index, int adapterType) {
        this.adapterType = adapterType;
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (adapterType) {
            case 0:
                // If the type code and the adapter disagree, the adapter cast throws
                // ClassCastException here. The item cast checks only that the item is a HashMap,
                // not its key or value types.
                MusicAdapter.forwardMoreClick((MusicAdapter) adapter, (HashMap<String, Object>) item, index, view);
                break;
            case 1:
                MusicBangListAdapter.forwardMoreClick((MusicBangListAdapter) adapter,
                        (HashMap<String, Object>) item, index, view);
                break;
            case 2:
                MusicKgAdapter.forwardMoreClick((MusicKgAdapter) adapter, (HashMap<String, Object>) item, index, view);
                break;
            case 3:
                MusicQqAdapter.forwardMoreClick((MusicQqAdapter) adapter, (HashMap<String, Object>) item, index, view);
                break;
            case 4:
                MusicWyyAdapter.dispatchMoreClick((MusicWyyAdapter) adapter, (HashMap<String, Object>) item, index, view);
                break;
            default:
                // The default branch passes adapter and item uncast, so it serves adapters whose
                // rows are not maps.
                BaseAdapter.forwardItemClick(adapter, item, index, view);
                break;
        }

    }
}
