package com.taltalia.common.widget.floatbutton;

/**
 * Scroll Direction Listener Class
 */

public interface ScrollDirectionListener {
    /**
     * Interface to detect user scroll down direction
     */
    void onScrollDown();

    /**
     * Interface to detect user scroll up direction
     */
    void onScrollUp();
}
