/*
 * Binds chart entries to the tiles of item_statistics_graphics and keeps each tile's TextView as
 * its tag for reuse. The list is kept as passed, so blank filler entries count in getCount and
 * take a tile like any chart; getItem returns the entry itself, so a tap handler can read the
 * chart at that position.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerGraphicsDataDto;

import java.util.List;

/**
 * 统计图列表<br>
 * One tile a chart, by its name; the screen that holds the grid opens the chart on a tap. Blank
 * entries only fill up a grid row.
 */
public class StatisticsGraphicsAdapter extends BaseAdapter {
    private Context context;
    private List<CustomerGraphicsDataDto> data;

    public StatisticsGraphicsAdapter(Context context, List<CustomerGraphicsDataDto> data) {
        this.context = context;
        this.data = data;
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
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_graphics, null);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        // Each bind overwrites the name, so a recycled tile never keeps an old title; a null name
        // shows as empty text.
        tvName.setText(data.get(position).getChatName());
        return convertView;
    }
}
