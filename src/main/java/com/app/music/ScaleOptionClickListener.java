/*
 * Forwards a click on one scale entry of ScaleDrawerPopupView to that popup's matching dispatch
 * method, passing all five label views and the clicked view unchanged. The listener holds no state
 * beyond its constructor arguments, so each instance always routes to the same method.
 */
package com.app.music;

import android.view.View;
import android.widget.TextView;

/**
 * This class works like SpeedOptionClickListener but targets the second popup and its scale
 * options. Modes 0 to 3 each pick one option, and any other value picks option 4.
 */
public final class ScaleOptionClickListener implements View.OnClickListener {
    /**
     * Final, so a listener's option can't change after construction; a view must get a new
     * listener to select a different option.
     */
    public final int mode;
    public final VideoParseActivity.ScaleDrawerPopupView popupView;
    /**
     * The five labels are passed to every dispatch call in this order, so swapping constructor
     * arguments changes which label each dispatch method receives.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    public ScaleOptionClickListener(VideoParseActivity.ScaleDrawerPopupView view, TextView one, TextView two, TextView three, TextView four, TextView five, int mode) {
        this.mode = mode;
        this.popupView = view;
        this.labelOne = one;
        this.labelTwo = two;
        this.labelThree = three;
        this.labelFour = four;
        this.labelFive = five;
    }

    @Override
    public final void onClick(View view) {
        // The local copies only read the final fields; the clicked view goes last in each call,
        // after the five labels.
        switch (mode) {
            case 0:
                VideoParseActivity.ScaleDrawerPopupView view0 = popupView;
                TextView one0 = labelOne;
                TextView two0 = labelTwo;
                TextView three0 = labelThree;
                view0.dispatchScaleOption0(one0, two0, three0, labelFour, labelFive, view);
                return;
            case 1:
                VideoParseActivity.ScaleDrawerPopupView view1 = popupView;
                TextView one1 = labelOne;
                TextView two1 = labelTwo;
                TextView three1 = labelThree;
                view1.dispatchScaleOption1(one1, two1, three1, labelFour, labelFive, view);
                return;
            case 2:
                VideoParseActivity.ScaleDrawerPopupView view2 = popupView;
                TextView one2 = labelOne;
                TextView two2 = labelTwo;
                TextView three2 = labelThree;
                view2.dispatchScaleOption2(one2, two2, three2, labelFour, labelFive, view);
                return;
            case 3:
                VideoParseActivity.ScaleDrawerPopupView view3 = popupView;
                TextView one3 = labelOne;
                TextView two3 = labelTwo;
                TextView three3 = labelThree;
                view3.dispatchScaleOption3(one3, two3, three3, labelFour, labelFive, view);
                return;
            default:
                VideoParseActivity.ScaleDrawerPopupView view4 = popupView;
                TextView one4 = labelOne;
                TextView two4 = labelTwo;
                TextView three4 = labelThree;
                view4.dispatchScaleOption4(one4, two4, three4, labelFour, labelFive, view);
                return;
        }
    }
}
