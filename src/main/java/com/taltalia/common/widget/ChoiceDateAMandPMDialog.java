/*
 * Shows a bottom-anchored dialog where an entry is picked from a list and marked with the AM/PM
 * radio buttons, then handed to a listener when confirm is tapped. Callers use show(list, checked,
 * listener), which first calls the base show() so onCreate has built the views and adapter before
 * they are touched. The picked bean is shared state: row clicks replace it, the radio group writes
 * its flag ("0" for AM, "1" for PM) into it, and the confirm button passes it out. Volley requests
 * tagged with the class's simple name are cancelled on dismiss.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.common.model.DateChooiseBean;
import com.taltalia.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDateAMandPMDialog extends Dialog {

    private List<DateChooiseBean> data = new ArrayList<>();
    /**
     * Starts as an empty bean so the radio listener fired during onCreate has something to write
     * its flag into; show() replaces it.
     */
    private DateChooiseBean dataChecked = new DateChooiseBean();//当前选中的字典

    private TextView tvTitle;
    private RadioGroup mRgAMorPM;
    private RadioButton mRbAM,mRbPM;
    private TextView mtvConfirm;
    private ProgressWheel progressWheel;
    private Context context;
    /**
     * Window size applied in show(): the full screen width in pixels, and 250dp converted by
     * DisplayUtil.
     */
    private int w;
    private int h;
    private OnCheckDicListener onCheckDicListener;
    private DicAdapter adapter;
    private Drawable drawable;
    public interface OnCheckDicListener {
        void onCheckedItem(DateChooiseBean checkedDate);
    }

    public ChoiceDateAMandPMDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnimationstyle);
        w = context.getResources().getDisplayMetrics().widthPixels;
        h = DisplayUtil.dip2px(context, 250);
    }

    /**
     * Must be used for each display. dataLocal is copied in only while the list is empty, so lists
     * passed on later calls are ignored. With checked null the first entry of dataLocal is picked,
     * so an empty dataLocal throws IndexOutOfBoundsException. The current radio state sets the
     * flag: "1" if PM is checked, otherwise "0".
     */
    public void show(List<DateChooiseBean> dataLocal , DateChooiseBean checked, OnCheckDicListener onCheckDicListener) {
        // On the first display the base show() runs onCreate, which creates tvTitle, mRbPM and
        // adapter used below; without it they would be null.
        show();
        this.onCheckDicListener = onCheckDicListener;
        getWindow().setLayout(w, h);
        tvTitle.setText("时间选择");
        if (data.size() == 0) {
            data.addAll(dataLocal);
        }
        if (checked != null) {
            dataChecked = checked;
        }else{
            dataChecked = dataLocal.get(0);
        }
        dataChecked.setFlag(mRbPM.isChecked() ? "1" : "0");
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choice_date);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        mtvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ListView listView = (ListView) findViewById(R.id.listView);
        mRgAMorPM = (RadioGroup) findViewById(R.id.rgAMorPM);
        mRbAM = (RadioButton) findViewById(R.id.rbAM);
        mRbPM = (RadioButton) findViewById(R.id.rbPM);

        adapter = new DicAdapter();
        listView.setAdapter(adapter);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set once
        // here to its minimum size; otherwise the check icon would have empty bounds and not
        // appear.
        drawable = ContextCompat.getDrawable(context,R.mipmap.icon_checked);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        // Keeps the radio state, the picked bean's flag and the styling in step: the checked
        // button gets the highlight colour and the check icon, and the other loses both.
        mRgAMorPM.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbAM:
                        dataChecked.setFlag("0");
                        mRbAM.setTextColor(Color.parseColor("#25aae8"));
                        mRbPM.setTextColor(Color.parseColor("#425157"));
                        mRbAM.setCompoundDrawables(null,null,drawable,null);
                        mRbPM.setCompoundDrawables(null,null,null,null);
                        break;
                    case R.id.rbPM:
                        dataChecked.setFlag("1");
                        mRbAM.setTextColor(Color.parseColor("#425157"));
                        mRbPM.setTextColor(Color.parseColor("#25aae8"));
                        mRbAM.setCompoundDrawables(null,null,null,null);
                        mRbPM.setCompoundDrawables(null,null,drawable,null);
                        break;
                }
            }
        });
        // Set after the listener is attached, so if this changes the checked button the listener
        // applies the AM styling and flag.
        mRbAM.setChecked(true);
        mtvConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands out the picked bean itself, flag included; nothing is delivered when no
                // listener was given.
                if (onCheckDicListener != null) {
                    onCheckDicListener.onCheckedItem(dataChecked);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Drops pending requests queued through addReqeust before the dialog closes.
        cancelReqeust();
        super.dismiss();
    }

    /**
     * A row counts as picked when its code matches the current bean's code; false when dataChecked
     * is null.
     */
    private boolean hasCheckedData(DateChooiseBean dic) {
        return dataChecked!=null&&dataChecked.getCode() == dic.getCode();
    }

    /**
     * The tag is the class's simple name, the same key cancelReqeust uses, so every instance of
     * this dialog shares it.
     */
    protected void addReqeust(Request request) {
        request.setTag(getClass().getSimpleName());
        App.getRequestQueue().add(request);
    }

    protected void cancelReqeust() {
        App.getRequestQueue().cancelAll(getClass().getSimpleName());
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
            // Recycled rows reuse the holder stored in the view's tag; the fresh holder is only
            // kept for newly inflated rows.
            ViewHodler viewHodler = new ViewHodler();
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_date_item, null);
                viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            DateChooiseBean dictionaryDto = data.get(position);
            viewHodler.tvName.setText(dictionaryDto.getName());

            if (hasCheckedData(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                convertView.setBackgroundColor(ContextCompat.getColor(context,R.color.gridView_line));
            }else{
                viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                convertView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            }
            // The row's bean is stored on the clickable layout so the click handler reads the bean
            // bound to this row in this pass.
            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateChooiseBean dic = (DateChooiseBean) v.getTag();
                    // Resetting to AM first: if PM was checked, the radio listener writes "0" to
                    // the previous bean. The new bean then gets "0" explicitly, because no
                    // listener fires when AM was already checked. Example: PM checked, row B
                    // clicked gives the old bean "0", B "0", and B highlighted after the refresh.
                    mRbAM.setChecked(true);
                    dic.setFlag("0");
                    dataChecked = dic;
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        class ViewHodler {
            private TextView tvName;
            private RelativeLayout layoutItem;
        }
    }



}
