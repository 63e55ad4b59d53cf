/*
 * Paints the 27 index labels in equal-height cells down the view and maps the y position of a
 * touch to one cell. The field choose holds the highlighted cell, or -1 while no finger is down.
 * Touch handling writes it, and onDraw reads it to paint that label bold and in the highlight
 * colour. The listener and the letter view are updated only when the touched cell changes, so
 * sliding within one letter reports it once.
 */
package com.taltalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z (and #) index bar beside a list sorted by pinyin. Touching or sliding over a letter
 * tells the listener which one, and shows it in the TextView given by setTextView until the
 * finger lifts.
 */
public class PinyinBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * The number of cells and the mapping from touch position to letter both come from the length
     * of this array, so adding an entry changes both.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no cell is touched and none is highlighted.
     */
    private int choose = -1;

    public PinyinBar(Context context) {
        this(context, null);
    }

    public PinyinBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Uses scaledDensity so the 12 sp labels follow the user's font size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The view that shows the touched letter big in the middle of the list.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF25AAE8 : 0xFF425157);
            paint.setFakeBoldText(i == choose);
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyph is vertically centred in its cell.
            float y = cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: with a height of 540 px, a touch at y = 45 gives 45 / 540 * 27 = 2.25, which
        // truncates to 2, the letter "C". A y just above the top, such as -5, truncates to 0,
        // which is "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Indexes of 27 or more (a touch below the view) and repeats of the current cell
                // are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every event, including ACTION_DOWN, keeps the move and up events
        // coming to this view. Because super is never called, the view's own onTouchEvent is not
        // reached.
        return true;
    }
}
