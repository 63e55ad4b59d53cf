/*
 * Builds the whole menu in the constructor. Each string becomes one fixed 160 by 44 dp row,
 * stacked in a white box with rounded corners and a thin outline. Each row's click handler
 * captures its own index. The listener field is read only when a row is tapped, so it can be set
 * after construction, even after the menu is shown.
 */
package com.taltalia.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A drop-down list of choices (shown with showAsDropDown). A tap on an entry tells the
 * OnMenuItemClickListener its position and closes the menu; a tap outside closes it too.
 */
public class PopupMenuView extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onClickItem(int position);
    }

    /**
     * May be null; a tap then only closes the menu.
     */
    private OnMenuItemClickListener onMenuItemClickListener;

    /**
     * icons, when given, holds a drawable resource for each entry, shown left of its text.
     */
    public PopupMenuView(Context context, String[] items, int[] icons) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(4 * dp);
        bg.setStroke(Math.max(1, (int) dp), Color.parseColor("#E5E5E5"));
        list.setBackgroundDrawable(bg);
        for (int i = 0; i < items.length; i++) {
            // A final copy of the loop index, because the anonymous click handler cannot capture
            // the changing i.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextSize(15);
            item.setTextColor(Color.parseColor("#425157"));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            // icons may be null, shorter than items, or hold 0 for an entry without an icon. For
            // example, three items with icons {r, 0} give an icon only to the first entry.
            if (icons != null && i < icons.length && icons[i] != 0) {
                item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
                item.setCompoundDrawablePadding((int) (8 * dp));
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is dismissed before the listener runs, so the listener sees it
                    // already closing.
                    dismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClickItem(position);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams((int) (160 * dp), (int) (44 * dp)));
        }
        setContentView(list);
        // Wrap-content sizing lets the window take the size of the fixed 160 dp rows.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus, outside touches and a non-null background are the PopupWindow settings that let a
        // touch outside the menu close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }
}
