// Stand-in for the XPopup library (com.lxj:xpopup), which the registry here does not serve.
// A popup is a FrameLayout shown in its own Dialog window over the activity.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected void onShow() {
    }

    /**
     * This returns nothing here, unlike XPopup, where show() returns the popup so calls can be
     * chained.
     */
    public void show() {
        if (dialog == null) {
            if (popupInfo == null) {
                popupInfo = new PopupInfo();
            }
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, getPopupHeight());
            window.setGravity(getPopupGravity());
        }
        dialog.setCancelable(!Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed));
        dialog.setCanceledOnTouchOutside(!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside));
        dialog.show();
        onShow();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
