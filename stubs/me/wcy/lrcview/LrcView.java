// Stand-in for the LrcView library (me.wcy.lrcview): only the members the app calls.
// Parses "[mm:ss.xx]text" lines and draws them centred, the current line highlighted.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends View {
    private static final Pattern LINE = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    private final List<Long> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current = 0;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void loadLrc(String lrcText) {
        times.clear();
        texts.clear();
        current = 0;
        if (lrcText != null) {
            for (String line : lrcText.split("\\r?\\n")) {
                Matcher m = LINE.matcher(line);
                List<Long> stamps = new ArrayList<>();
                int end = 0;
                while (m.find() && m.start() == end) {
                    String f = m.group(3) == null ? "0" : m.group(3);
                    long ms = Long.parseLong(f) * (f.length() == 1 ? 100 : f.length() == 2 ? 10 : 1);
                    stamps.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + ms);
                    end = m.end();
                }
                String text = line.substring(end).trim();
                for (Long t : stamps) {
                    int i = 0;
                    while (i < times.size() && times.get(i) <= t) i++;
                    times.add(i, t);
                    texts.add(i, text);
                }
            }
        }
        invalidate();
    }

    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i) <= time) line = i;
        }
        if (line != current) {
            current = line;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = paint.getTextSize() * 2;
        // The new line is shown at once, unlike the LrcView library, which scrolls to it with an
        // animation.
        float y = getHeight() / 2f - current * step;
        for (int i = 0; i < texts.size(); i++, y += step) {
            paint.setColor(i == current ? Color.rgb(33, 150, 243) : Color.GRAY);
            canvas.drawText(texts.get(i), getWidth() / 2f, y, paint);
        }
    }
}
