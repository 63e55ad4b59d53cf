package com.beiing.flikerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the FlikerProgressBar library's download progress bar: a bar filled to the
 * progress (0-100) with the percentage written on it; finished once it reaches 100.
 */
public class FlikerProgressBar extends View {

    private static final float MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    public boolean isFinish() {
        return progress >= MAX;
    }

    /**
     * This draws a still bar with no moving flicker highlight, unlike the library's bar, which
     * animates one while loading.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xDD, 0xE6, 0xF0));
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.set(0, 0, getWidth() * progress / MAX, getHeight());
        paint.setColor(Color.rgb(0x2B, 0x7B, 0xE4));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.BLACK);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(isFinish() ? "下载完成" : "下载中 " + (int) progress + "%", getWidth() / 2f, baseline, paint);
    }
}
