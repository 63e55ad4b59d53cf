/*
 * Fills a list with one row per PersonDto, reusing inflated rows through a holder kept in the tag;
 * each row's only text is getGsjc of the first business attached to that staff record.
 */
package com.taltalia.correlation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.List;

/**
 * @Description: 关联-我关联的企业适配器. Each row is one of the person's staff records and shows the
 * business it belongs to.
 */
public class CorrelationBusinessAdapter extends BaseAdapter {

    /**
     * Held by reference, so whoever changes this list must call notifyDataSetChanged afterwards.
     */
    private List<PersonDto> data;
    private Context mContext;

    public CorrelationBusinessAdapter(Context context, List<PersonDto> data) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_corr_business_list, null);
            viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        List<BusinessDto> business = data.get(position).getBusiness();
        // Only the first business counts; a null or empty list gives an empty row rather than an
        // exception, and the text is always set so a recycled row never keeps the last name.
        viewHodler.tvName.setText(business != null && business.size() > 0 ? business.get(0).getGsjc() : "");
        return convertView;
    }

    private class ViewHodler {
        TextView tvName;
    }
}
