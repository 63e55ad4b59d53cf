/*
 * Draws an android.graphics.Movie frame by frame, scaled to fit inside the view and centred in it.
 * The playback position is kept as two values: movieStart is the uptime at which the loop's time 0
 * would have been shown, and currentTime is the position within the loop. While playing, onDraw
 * derives currentTime from the clock and schedules the next frame; while paused, it redraws the
 * kept position. The view starts paused, so a newly set movie shows its frame at time 0 until
 * setPaused(false).
 */
package com.taltalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays an animated GIF (the "playing" sign of a voice note). setPaused(true) freezes it on the
 * current frame; setMovie(null) clears it, so the background shows again.
 */
public class GifView extends View {

    private Movie movie;
    /**
     * Starts as true, so nothing animates until setPaused(false) is called.
     */
    private boolean paused = true;
    private long movieStart;
    private int currentTime;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the GIF of a raw or drawable resource; a resource that is not a GIF clears the view.
     */
    public void setMovieResource(int resId) {
        Movie loaded = null;
        try {
            InputStream in = getResources().openRawResource(resId);
            try {
                loaded = Movie.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Any failure while opening, decoding or closing the resource leaves no movie, and
            // setMovie(null) then clears the view.
            loaded = null;
        }
        setMovie(loaded);
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        // A movieStart of 0 tells onDraw to restart the loop from the current time on its next
        // frame while playing.
        movieStart = 0;
        currentTime = 0;
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        // Only a change from paused to playing moves movieStart back by the kept position. For
        // example, a movie paused at 600 ms resumes at 600 ms instead of jumping ahead by the time
        // spent paused.
        if (this.paused && !paused) {
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        this.paused = paused;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Asks for the GIF's own pixel size, which resolveSize then limits to what the parent
        // allows.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A movie that reports no duration is looped over 1000 ms, so the modulo never divides
            // by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        // The smaller ratio keeps the whole frame visible. For example, a 200x100 view and a 50x50
        // GIF give min(4, 2) = 2, so the GIF is drawn at 100x100 and shifted 50 px right.
        float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        canvas.save();
        canvas.translate((getWidth() - movie.width() * scale) / 2f, (getHeight() - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (!paused) {
            postInvalidateOnAnimation();
        }
    }
}
