package com.taltalia.common.widget.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.common.widget.floatbutton.ScrollDirectionListener;

/**
 * Holds the floating "+" button of a list (create a record). A tap on it goes to the
 * FirstButtonOnclick listener; attached to a list, it slides away while the list scrolls down and
 * comes back on scrolling up.
 */
public class FloatingActionsLayout extends FrameLayout {

    public interface FirstButtonOnclick {
        void OnClickLisener();
    }

    private final com.taltalia.common.widget.floatbutton.FloatingActionButton firstButton;
    private FirstButtonOnclick firstButtonOnclick;

    public FloatingActionsLayout(Context context) {
        this(context, null);
    }

    public FloatingActionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        firstButton = new com.taltalia.common.widget.floatbutton.FloatingActionButton(context);
        firstButton.setImageDrawable(new PlusDrawable(3 * dp));
        firstButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstButtonOnclick != null) {
                    firstButtonOnclick.OnClickLisener();
                }
            }
        });
        int size = (int) (56 * dp);
        addView(firstButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
    }

    public void setOnFirstButtonOnclickLiser(FirstButtonOnclick firstButtonOnclick) {
        this.firstButtonOnclick = firstButtonOnclick;
    }

    public void attachToListView(PullToRefreshListView listView, ScrollDirectionListener directionListener,
                                 AbsListView.OnScrollListener onScrollListener) {
        firstButton.attachToListView(listView, directionListener, onScrollListener);
    }

    public void show() {
        firstButton.show();
    }
}
