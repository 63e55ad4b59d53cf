/*
 * Shows a list of dealer maps as one text row each and keeps the row's TextView as its tag for
 * reuse. The list is kept as passed, so changes to it show once notifyDataSetChanged is called.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;

import java.util.List;
import java.util.Map;

/**
 * 销售代表负责的经销商<br>
 * One dealer a row, by its "businessName".
 */
public class SaleManBusinessAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, String>> data;

    public SaleManBusinessAdapter(Context context, List<Map<String, String>> data) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_saleman_business, null);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            // The tag is the TextView itself, so a recycled row needs no findViewById.
            convertView.setTag(tvName);
        } else {
            tvName = (TextView) convertView.getTag();
        }
        // A map with no "businessName" key gives null, which the TextView shows as empty text.
        tvName.setText(data.get(position).get("businessName"));
        return convertView;
    }
}
