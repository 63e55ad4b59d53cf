/*
 * Draws a faint full ring with a rounded 90-degree arc on top of it, whose start angle grows with
 * the time elapsed since the first draw. It schedules another frame while the view is visible. The
 * angle comes from the clock rather than from a per-frame step, so the turning speed does not
 * depend on the frame rate.
 */
package com.taltalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinning arc shown while a dialog's list loads.
 */
public class ProgressWheel extends View {

    /** Degrees turned per second. */
    private static final float SPEED = 270f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * -1 means the view has not been drawn yet; the first onDraw sets it to the current uptime.
     */
    private long start = -1;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(stroke);
        rimPaint.setColor(0x2225AAE8);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(stroke);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF25AAE8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 40 dp preferred size, which resolveSize gives up for an exact size or a smaller limit
        // from the parent.
        int preferred = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = barPaint.getStrokeWidth();
        // The diameter is inset by one stroke width on each side so the stroke stays inside the
        // view. For example, a 120x120 px view with a 6 px stroke gives a 108 px circle starting
        // at 6 px.
        float diameter = Math.min(getWidth(), getHeight()) - 2 * stroke;
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        bounds.set(left, top, left + diameter, top + diameter);
        long now = SystemClock.uptimeMillis();
        if (start < 0) {
            start = now;
        }
        // Example: after 2 s the angle is 2000 * 270 / 1000 = 540, and 540 % 360 = 180. The arc is
        // then drawn from 90 to 180 degrees.
        float angle = ((now - start) * SPEED / 1000f) % 360f;
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
        // Drawing stops scheduling new frames once the view is not VISIBLE.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
