package com.taltalia.common.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taltalia.common.widget.floatbutton.FloatingActionButton;

/**
 * The floating "+" button of a list (create a record). A tap on it goes to the
 * FirstButtonOnclick listener; attached to a list, it slides away while the list scrolls down and
 * comes back on scrolling up. It is itself a floatbutton.FloatingActionButton, as the older list
 * fragments that share its layout cast it.
 */
public class FloatingActionsLayout extends FloatingActionButton {

    public interface FirstButtonOnclick {
        void OnClickLisener();
    }

    public FloatingActionsLayout(Context context) {
        this(context, null);
    }

    public FloatingActionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(new PlusDrawable(3 * context.getResources().getDisplayMetrics().density));
    }

    public void setOnFirstButtonOnclickLiser(final FirstButtonOnclick firstButtonOnclick) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstButtonOnclick != null) {
                    firstButtonOnclick.OnClickLisener();
                }
            }
        });
    }
}
