// Stand-in for SlantedTextView (com.haozhang.lib), which the registry here does not serve: a coloured band
// across the top-right corner with a text on it. Only the members the app calls.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        // This stub reads no layout attributes. The library takes its text, colours and slant from
        // XML; here only the setters apply.
        super(context, attrs);
        bandPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setLabelText(String text) {
        setText(text);
    }

    public void setLabelColor(int color) {
        bandPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float size = Math.min(w, h);
        float bandWidth = size * 0.35f;
        // The band runs diagonally from the top edge to the right edge.
        band.reset();
        band.moveTo(w - size, 0);
        band.lineTo(w - size + bandWidth, 0);
        band.lineTo(w, size - bandWidth);
        band.lineTo(w, size);
        band.close();
        canvas.drawPath(band, bandPaint);
        canvas.save();
        float cx = w - size / 2 + bandWidth / 4;
        float cy = size / 2 - bandWidth / 4;
        canvas.rotate(45, cx, cy);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
    }
}
