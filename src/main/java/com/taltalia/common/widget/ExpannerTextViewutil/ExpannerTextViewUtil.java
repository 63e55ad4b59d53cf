package com.taltalia.common.widget.ExpannerTextViewutil;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Long notes in a list: shown cut to a few lines, a tap on the text shows it whole and another
 * tap folds it again.
 */
public class ExpannerTextViewUtil {

    private static final int FOLDED_LINES = 4;

    public static void toggleEllipsize(final TextView textView, String text) {
        textView.setText(text);
        textView.setMaxLines(FOLDED_LINES);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textView.getMaxLines() == FOLDED_LINES) {
                    textView.setMaxLines(Integer.MAX_VALUE);
                    textView.setEllipsize(null);
                } else {
                    textView.setMaxLines(FOLDED_LINES);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });
    }
}
