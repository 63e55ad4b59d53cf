/*
 * Shows a bottom-anchored dialog that lists AddDialogItemInfo entries (logo, name and subtitle)
 * and reports the tapped entry to a listener. The constructor fixes the window width to the screen
 * width and converts the requested height from dp to pixels. onCreate inflates the layout and
 * attaches the inner adapter. show(typeName, items, listener) then displays the dialog, sets its
 * size and title, and loads the items. Tapping a row calls the listener with that row's entry and
 * then closes the dialog, so each show yields at most one selection.
 */
package com.taltalia.erp.finance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.erp.finance.model.AddDialogItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择类型弹框
 */
public class ChoiceAddTypeDialog extends Dialog {
    /**
     * Filled only by a show call that finds it empty, and kept for the dialog's lifetime.
     */
    private List<AddDialogItemInfo> data = new ArrayList<>();
    private List<AddDialogItemInfo> dataChecked = new ArrayList<>();
    /**
     * Replaced on every show call; when it is null, a tap only closes the dialog.
     */
    private OnCheckDicListener onCheckDicListener;
    private Context context;
    /**
     * Full screen width in pixels, used as the window width in show.
     */
    private int w;
    /**
     * Window height in pixels, converted from the dp value passed to the constructor.
     */
    private int h;
    private DicAdapter adapter;
    private TextView tvTitle;
    private TextView tvConfirm;

    public ChoiceAddTypeDialog(Context context, int h) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        this.w = context.getResources().getDisplayMetrics().widthPixels;
        // The height argument is treated as dp and converted through DisplayUtil.
        this.h = DisplayUtil.dip2px(context, h);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_dictionary);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        // The confirm button is hidden because a single row tap completes the choice.
        tvConfirm.setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new DicAdapter();
        listView.setAdapter(adapter);
    }


    public void show(String typeName, List<AddDialogItemInfo> dataLocal, OnCheckDicListener onCheckDicListener) {
        // show() must run first, because the base Dialog calls onCreate on the first show, and
        // onCreate creates tvTitle and the adapter used below; the window size is also set only
        // after the window is shown.
        this.show();
        this.onCheckDicListener = onCheckDicListener;
        this.getWindow().setLayout(w, h);
        tvTitle.setText(typeName);
        // Items load only when the list is empty, so later calls keep the first set and ignore
        // their dataLocal; if the first call passes an empty list, the next call loads again.
        if (data.size() == 0) {
            data.addAll(dataLocal);
        }
        dataChecked.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    class DicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler;
            if (convertView == null) {
                viewHodler = new ViewHodler();
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_add, null);
                viewHodler.mIvLogo = (CircleImageView) convertView.findViewById(R.id.ivLogo);
                viewHodler.mTvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHodler.mTvScrib = (TextView) convertView.findViewById(R.id.tvScrib);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }

            // Final so the click handler below captures this position's entry; a new handler is
            // set on every bind, so a recycled row reports the item it currently shows.
            final AddDialogItemInfo dictionaryDto = data.get(position);
            viewHodler.mTvName.setText(dictionaryDto.getName());
            viewHodler.mIvLogo.setImageResource(dictionaryDto.getImgRid());
            viewHodler.mTvScrib.setText(dictionaryDto.getSubscrib());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckDicListener != null) {
                        onCheckDicListener.onCheckedItem(dictionaryDto);
                    }
                    // Dismissal happens after the listener returns, so the listener runs while the
                    // dialog is still showing.
                    dismiss();
                }
            });

            return convertView;
        }

        class ViewHodler {
            private TextView mTvName;
            private TextView mTvScrib;
            private CircleImageView mIvLogo;
        }
    }

    public interface OnCheckDicListener {
        void onCheckedItem(AddDialogItemInfo dictionaryDto);
    }
}
