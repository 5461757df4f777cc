package com.app.music;

import android.view.View;

import com.app.niu666.base.BaseListener;

import java.util.HashMap;

/**
 * Stateless item click listener shared by several lists; kind picks the list: 8 the atlas rows
 * (AtlasActivity:128), 14 the app list of HlxAppRefreshCallback, whose handling is not in the tree.
 */
public final class ItemClickRouter implements BaseListener {
    public final int kind;

    public ItemClickRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        switch (kind) {
            case 8:
                AtlasActivity.dispatchItemClick(view, (HashMap) item, position);
                break;
            default:
                break;
        }
    }
}
