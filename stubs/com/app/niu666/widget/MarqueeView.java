// Stand-in for the scrolling notice view of a library the code does not name (only
// setContent(String) is called on it, by OneFragment and AppList1Fragment): one line of text
// that scrolls sideways when it is longer than the view.
package com.app.niu666.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void setContent(String content) {
        setText(content);
        // A marquee only runs while the view is selected.
        setSelected(true);
    }
}
