/*
 * Builds the company list anew on each call to show(list, current, listener), then shows the
 * dialog at the bottom of the screen at full width. A row is marked in use when its business
 * member id equals that of current. A null current or a null row id marks no row. Every row is
 * followed by a thin line, and the scrolling area is sized from the number of rows up to a fixed
 * cap.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedBusinessDto;

import java.util.List;

/**
 * The sheet from which a person switches between the companies they belong to. The company in
 * use is marked; a tap on a company tells the OnCheckDicListener and closes the sheet.
 */
public class RelatedBusinessDialog extends Dialog {

    public interface OnCheckDicListener {
        void onCheckedItem(PersonRelatedBusinessDto relatedBusinessDto);
    }

    public RelatedBusinessDialog(Context context) {
        super(context, R.style.CustomDialog);
        // Set in the constructor because a window feature must be requested before setContentView,
        // which show calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Each call replaces the dialog's content with a newly built list. A null businessList fails
     * in the loop below.
     */
    public void show(List<PersonRelatedBusinessDto> businessList, PersonRelatedBusinessDto current,
                     final OnCheckDicListener listener) {
        Context context = getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("切换公司");
        tvTitle.setTextSize(16);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final PersonRelatedBusinessDto business : businessList) {
            // Compared with equals on the member id. For example, with current id "A" and rows "A"
            // and "B", only the first row is coloured and ticked.
            boolean inUse = current != null && business.getBusinessMemberId() != null
                    && business.getBusinessMemberId().equals(current.getBusinessMemberId());
            TextView item = new TextView(context);
            item.setText(business.getBusinessName());
            item.setTextSize(15);
            item.setTextColor(inUse ? Color.parseColor("#25AAE8") : Color.parseColor("#425157"));
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
            if (inUse) {
                // The check mark goes in the right-hand compound drawable position, at the end of
                // the row.
                item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_checked, 0);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs.
                    dismiss();
                    if (listener != null) {
                        listener.onCheckedItem(business);
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            list.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.min((int) (49 * dp) * Math.max(1, businessList.size()), (int) (300 * dp))));
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is taken from the screen's width in pixels so the sheet spans the display.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
        // This is the inherited Dialog.show() with no arguments, which displays the content just
        // built.
        show();
    }
}
