// Stand-in for AVLoadingIndicatorView (com.wang.avi:library, not served here): a plain progress view.
// It draws its Indicator when one is set, otherwise a turning arc, and redraws itself while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private static final long FRAME_MS = 16;
    private static final long TURN_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private Indicator indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        if (indicator != null) {
            indicator.setBounds(left, top, right, bottom);
            indicator.draw(canvas);
        } else {
            float stroke = Math.max(2f, Math.min(right - left, bottom - top) / 10f);
            paint.setStrokeWidth(stroke);
            arcBounds.set(left + stroke, top + stroke, right - stroke, bottom - stroke);
            float angle = (SystemClock.uptimeMillis() % TURN_MS) * 360f / TURN_MS;
            canvas.drawArc(arcBounds, angle, 270f, false, paint);
        }
        if (isShown()) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
