package com.taltalia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' name for com.taltalia.common.widget.GifView.
 */
public class GifView extends com.taltalia.common.widget.GifView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
