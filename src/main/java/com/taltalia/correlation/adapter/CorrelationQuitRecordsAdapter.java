/*
 * Displays a list of PersonDto records as rows of a list view, one row per element of the list
 * given to the constructor. getView inflates the row layout only when no recycled view is offered,
 * keeps its text views in a ViewHodler stored as the view's tag, and then fills the name and phone
 * text from the record at the requested position.
 */
package com.taltalia.correlation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.List;

/**
 * @Description: 关联-离职适配器
 */
public class CorrelationQuitRecordsAdapter extends BaseAdapter {

    /**
     * Stored as given, so getCount and getView read whatever the caller's list holds at the time
     * they run.
     */
    private List<PersonDto> data;
    private Context mContext;

    public CorrelationQuitRecordsAdapter(Context context, List<PersonDto> data) {
        this.data = data;
        mContext = context;
    }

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
        // The position doubles as the id, so an id only identifies a record while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler viewHodler = new ViewHodler();

        // A fresh row is inflated only when there is nothing to recycle; a recycled row already
        // carries its holder in the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_corr_quit_list, null);
            viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHodler.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            viewHodler.tvPost = (TextView) convertView.findViewById(R.id.tvPost);
            viewHodler.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHodler.tvQuitTime = (TextView) convertView.findViewById(R.id.tvQuitTime);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        PersonDto business = data.get(position);

        // The nickname is shown when it is non-empty; otherwise the member's login name is used,
        // so a record with an empty nickname and login name "abc" shows "abc".
        String name =business.getNc();
        if(TextUtils.isEmpty(name)){
            name=business.getNc();
        }
        if(TextUtils.isEmpty(name)){
            name=business.getMember().getLoginName();
        }
        viewHodler.tvName.setText(name);
        // The record's member must be non-null here, because the phone number is read from it with
        // no check.
        viewHodler.tvPhone.setText(business.getMember().getSjhm());
        return convertView;
    }

    class ViewHodler {

        private TextView tvName;
        private TextView tvPhone;
        private TextView tvPost;
        private TextView tvTime;
        private TextView tvQuitTime;
    }
}
