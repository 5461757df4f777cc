/*
 * Adapts BaseListener item clicks for AppDetailsActivity: kind 0 goes to the banner handler and
 * any other kind to the related-item handler. In both cases the item is cast to HashMap.
 */
package com.app.music;

import android.view.View;

import com.app.niu666.base.BaseListener;

import java.util.HashMap;

public final class ItemClickHandler implements BaseListener {
    public final int kind;
    public final AppDetailsActivity activity;

    public ItemClickHandler(AppDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    
        @Override
        public final void onItemClick(View v, int position, Object object) {
            switch (kind) {
                case 0:
                    // The handlers take the item before the position, the reverse of this
                    // callback's order.
                    AppDetailsActivity.onBannerItemClick(activity, v, (HashMap) object, position);
                    break;
                default:
                    AppDetailsActivity.onRelatedItemClick(activity, v, (HashMap) object, position);
                    break;
            }
        }
    
    }
