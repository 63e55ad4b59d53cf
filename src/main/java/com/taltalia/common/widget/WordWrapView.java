package com.taltalia.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.taltalia.common.widget.flowlayout.FlowLayout;

/**
 * The same wrapping row layout as FlowLayout, under the name the stock screens use.
 */
public class WordWrapView extends FlowLayout {

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
