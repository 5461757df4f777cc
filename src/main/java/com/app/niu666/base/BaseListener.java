package com.app.niu666.base;

import android.view.View;

// Item click of a BaseAdapter row: the row's root view, its position and its item.
public interface BaseListener {
    /**
     * item arrives as Object; the receiver casts it to the row's own type.
     */
    void onItemClick(View view, int position, Object item);
}
