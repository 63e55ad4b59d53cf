/*
 * Draws a white cross centred in its bounds with round-capped strokes, the stroke width given by
 * the caller in pixels.
 */
package com.taltalia.common.widget.floatingactionbutton;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The white "+" on the main button of the floating menus.
 */
class PlusDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PlusDrawable(float strokeWidth) {
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        // Each arm reaches a fifth of the shorter side from the centre. In 60 by 60 px bounds half
        // is 12, so each line is 24 px long plus the round caps.
        float half = Math.min(b.width(), b.height()) / 5f;
        canvas.drawLine(cx - half, cy, cx + half, cy, paint);
        canvas.drawLine(cx, cy - half, cx, cy + half, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the cross is painted and the rest of the bounds stays clear.
        return PixelFormat.TRANSLUCENT;
    }
}
