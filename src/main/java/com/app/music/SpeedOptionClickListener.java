/*
 * Routes a click on one entry of SpeedDrawerPopupView to the dispatch method chosen by mode,
 * handing it all five label views followed by the clicked view. Modes 0 to 3 select
 * dispatchSpeedOption0 to dispatchSpeedOption3, and every other value, negative or above 3,
 * selects dispatchSpeedOption4. The listener keeps no mutable state, so each click repeats the
 * same call.
 */
package com.app.music;

import android.view.View;
import android.widget.TextView;

public final class SpeedOptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; for example, mode 3 always calls dispatchSpeedOption3, while 5
     * behaves exactly like 4.
     */
    public final int mode;
    public final VideoParseActivity.SpeedDrawerPopupView popupView;
    /**
     * Passed to each dispatch call in constructor order one to five; the listener never reads or
     * changes them itself.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;

    public SpeedOptionClickListener(VideoParseActivity.SpeedDrawerPopupView view, TextView one, TextView two, TextView three, TextView four, TextView five, int mode) {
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
        switch (mode) {
            case 0:
                VideoParseActivity.SpeedDrawerPopupView view0 = popupView;
                TextView one0 = labelOne;
                TextView two0 = labelTwo;
                TextView three0 = labelThree;
                view0.dispatchSpeedOption0(one0, two0, three0, labelFour, labelFive, view);
                return;
            case 1:
                VideoParseActivity.SpeedDrawerPopupView view1 = popupView;
                TextView one1 = labelOne;
                TextView two1 = labelTwo;
                TextView three1 = labelThree;
                view1.dispatchSpeedOption1(one1, two1, three1, labelFour, labelFive, view);
                return;
            case 2:
                VideoParseActivity.SpeedDrawerPopupView view2 = popupView;
                TextView one2 = labelOne;
                TextView two2 = labelTwo;
                TextView three2 = labelThree;
                view2.dispatchSpeedOption2(one2, two2, three2, labelFour, labelFive, view);
                return;
            case 3:
                VideoParseActivity.SpeedDrawerPopupView view3 = popupView;
                TextView one3 = labelOne;
                TextView two3 = labelTwo;
                TextView three3 = labelThree;
                view3.dispatchSpeedOption3(one3, two3, three3, labelFour, labelFive, view);
                return;
            // Catches every mode not matched above, so an unexpected value still selects the fifth
            // option instead of doing nothing.
            default:
                VideoParseActivity.SpeedDrawerPopupView view4 = popupView;
                TextView one4 = labelOne;
                TextView two4 = labelTwo;
                TextView three4 = labelThree;
                view4.dispatchSpeedOption4(one4, two4, three4, labelFour, labelFive, view);
                return;
        }
    }
}
