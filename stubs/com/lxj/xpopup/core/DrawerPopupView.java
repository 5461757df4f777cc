// Stand-in for the XPopup library (com.lxj:xpopup), which the registry here does not serve.
// A full-height panel at the side given by popupInfo.popupPosition (Right, else Left), sliding in
// from that edge; a swipe toward the edge closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lxj.xpopup.enums.PopupPosition;

public abstract class DrawerPopupView extends BasePopupView {
    private float downX;

    public DrawerPopupView(Context context) {
        super(context);
    }

    private boolean isRight() {
        return popupInfo != null && popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    protected int getPopupGravity() {
        return (isRight() ? Gravity.END : Gravity.START) | Gravity.FILL_VERTICAL;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onShow() {
        post(() -> {
            setTranslationX(isRight() ? getWidth() : -getWidth());
            animate().translationX(0).setDuration(250).start();
        });
    }

    // Distance moved toward the drawer's own edge
    private float towardEdge(MotionEvent event) {
        float dx = event.getRawX() - downX;
        return isRight() ? dx : -dx;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && towardEdge(event) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(isRight() ? Math.max(0, towardEdge(event)) : -Math.max(0, towardEdge(event)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (towardEdge(event) > getWidth() / 3f) {
                    dismiss();
                } else {
                    animate().translationX(0).setDuration(150).start();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
