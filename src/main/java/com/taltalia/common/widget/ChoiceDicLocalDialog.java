/*
 * Shows a bottom-anchored dialog listing local dictionary entries, where up to three can be ticked
 * (one in single mode), and passes the ticked list to a listener when confirm is tapped. show()
 * opens the dialog first so onCreate builds the views and adapter. It then fills the list once,
 * rebuilds the preselection from comma-separated names and ids, and refreshes. Row clicks in the
 * adapter add or remove entries in dataChecked, matched by code, and redraw the list from it.
 * Volley requests tagged with the class's simple name are cancelled on dismiss.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDicLocalDialog extends Dialog {

    private List<LocalChooiseBean> data = new ArrayList<>();
    /**
     * Entries are matched to rows by code only, so a bean built from the preselection strings
     * ticks whichever row has an equal code.
     */
    private List<LocalChooiseBean> dataChecked = new ArrayList<>();//当前选中的字典
    /**
     * When true, each new tick replaces the previous one.
     */
    private boolean isSingle;
    private TextView tvTitle;
    private TextView tvConfirm;
    private ProgressWheel progressWheel;
    private Context context;
    private int w;
    private int h;
    private OnCheckDicListener onCheckDicListener;
    private DicAdapter adapter;

    public interface OnCheckDicListener {
        void onCheckedItem(List<LocalChooiseBean> checkedList);
    }

    public ChoiceDicLocalDialog(Context context) {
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
     * isSingle is a Boolean unboxed into the field, so null throws NullPointerException. dataLocal
     * is copied only while the list is empty, so later calls keep the first list.
     */
    public void show(QqyUrlConstants.DictionaryType dicType,Boolean isSingle, List<LocalChooiseBean> dataLocal , String checkedName,String checkedId, OnCheckDicListener onCheckDicListener) {
        show();
        this.isSingle = isSingle;
        this.onCheckDicListener = onCheckDicListener;
        getWindow().setLayout(w, h);
        tvTitle.setText(dicType.getName());
        if (data.size() == 0) {
            data.addAll(dataLocal);
        }
        // The previous selection is always dropped. A preselection is rebuilt only when both
        // strings are non-empty and split into the same count. Example: names "A,B" with ids "1,2"
        // give two beans, pairing "1" with "A" and "2" with "B"; ids "1" alone give no
        // preselection.
        dataChecked.clear();
        if(!TextUtils.isEmpty(checkedName)&&!TextUtils.isEmpty(checkedId)&&checkedName.split(",").length==checkedId.split(",").length){
            for(int i=0;i<checkedName.split(",").length;i++){
                LocalChooiseBean localChooiseBean = new LocalChooiseBean(checkedId.split(",")[i],checkedName.split(",")[i]);
                dataChecked.add(localChooiseBean);
            }
        }
        // Redraws the rows so the rebuilt selection is shown.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_choice_dictionary);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        ListView listView = (ListView) findViewById(R.id.listView);

        adapter = new DicAdapter();
        listView.setAdapter(adapter);
        tvConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live dataChecked list, not a copy; the next show() clears that same
                // list.
                if (onCheckDicListener != null) {
                    onCheckDicListener.onCheckedItem(dataChecked);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        cancelReqeust();
        super.dismiss();
    }

    /**
     * Linear scan comparing codes with equals, returning true on the first match.
     */
    private boolean hasCheckedData(LocalChooiseBean dic) {
        for (int i = 0 ;i<dataChecked.size();i++){
            if(dataChecked.get(i).getCode().equals(dic.getCode())){
                return true;
            }
        }
        return false;

    }

    /**
     * Removes only the first entry with a matching code, so if the preselection held the same id
     * twice, the row stays ticked after one click.
     */
    private void removeCheckedData(LocalChooiseBean dic) {
        for (int i = 0 ;i<dataChecked.size();i++){
            if(dataChecked.get(i).getCode().equals(dic.getCode())){
                dataChecked.remove(i);
                break;
            }
        }
    }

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
            ViewHodler viewHodler = new ViewHodler();
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_dictionary_item, null);
                viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHodler.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
                viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            LocalChooiseBean dictionaryDto = data.get(position);
            viewHodler.tvName.setText(dictionaryDto.getName());

            // Ticked rows get the highlight colour and a visible check mark; every other row ends
            // in grey with the mark hidden.
            if (hasCheckedData(dictionaryDto)) {
                viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                viewHodler.ivCheck.setVisibility(View.VISIBLE);
            } else {
                if(dataChecked.size()>0){
                    if(dataChecked.get(0).getCode().equals(dictionaryDto.getCode())){
                        viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
                        viewHodler.ivCheck.setVisibility(View.VISIBLE);
                    }else{
                        viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                        viewHodler.ivCheck.setVisibility(View.GONE);
                    }
                }else{
                    viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
                    viewHodler.ivCheck.setVisibility(View.GONE);
                }
            }

            viewHodler.layoutItem.setTag(dictionaryDto);
            viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalChooiseBean dic = (LocalChooiseBean) v.getTag();
                    // Clicking a ticked row unticks it; otherwise the entry is added, subject to
                    // the mode and the cap.
                    if(hasCheckedData(dic)){
                        removeCheckedData(dic);
                    }else{
                        // Clearing first means single mode always has room, so the cap below never
                        // blocks it.
                        if(isSingle){
                            dataChecked.clear();
                        }
                        //判断不能超出三项
                        if(dataChecked.size()>=3){
                            Toast.makeText(context,"最多可选3项",Toast.LENGTH_SHORT).show();
                        }else{
                            dataChecked.add(dic);
                        }
                    }
                    // Redraws every visible row so the marks follow the changed selection.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHodler {
           private TextView tvName;
           private ImageView ivCheck;
           private RelativeLayout layoutItem;
        }
    }
}
