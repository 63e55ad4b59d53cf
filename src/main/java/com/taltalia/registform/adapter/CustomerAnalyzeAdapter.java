/*
 * Shows a six-row summary of customer statistics in a list, each row a count value beside a label.
 * Rows are added only by refreshData, which appends six beans in a fixed order and notifies the
 * list. getView then binds each bean to a recycled row through a ViewHolder kept in the view's
 * tag.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.StringUtils;
import com.taltalia.registform.model.CustomerAnalyzeTopBean;

import java.util.ArrayList;

public class CustomerAnalyzeAdapter extends BaseAdapter {
    /**
     * Backing rows, empty until refreshData runs; a row's index in this list is also its item id.
     */
    private ArrayList<CustomerAnalyzeTopBean> mlist;
    private Context mcontext;

    public CustomerAnalyzeAdapter(Context context) {
        mcontext = context;
        mlist = new ArrayList<CustomerAnalyzeTopBean>();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only a new row is inflated and searched for its two TextViews; a recycled row reuses the
        // holder stored in its tag and skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_customer_analyze, null);
            holder.mtvCount = (TextView) convertView.findViewById(R.id.tvCount);
            holder.mtvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty count is shown as "0", so a recycled row never keeps the previous row's number.
        if (!StringUtils.isEmpty(mlist.get(position).getCount())){
            holder.mtvCount.setText(mlist.get(position).getCount());
        }else {
            holder.mtvCount.setText("0");
        }
        holder.mtvName.setText(mlist.get(position).getName());
        return convertView;
    }

    //存储组件
    private class ViewHolder {
        private TextView mtvCount, mtvName;
    }

    /**
     * Each argument becomes the value of one row, in argument order, paired with a fixed label;
     * notifyDataSetChanged makes the list redraw and pick up the new count.
     */
    public void refreshData(String jdkhs,String hfkhs,String khhfl,String khhfb,String khzbl,String khfql) {
        mlist.add(new CustomerAnalyzeTopBean(jdkhs,"接待客户数"));
        mlist.add(new CustomerAnalyzeTopBean(hfkhs,"回访客户数"));
        mlist.add(new CustomerAnalyzeTopBean(khhfl,"客户回访率"));
        mlist.add(new CustomerAnalyzeTopBean(khhfb,"客户战胜率"));
        mlist.add(new CustomerAnalyzeTopBean(khzbl,"客户战败率"));
        mlist.add(new CustomerAnalyzeTopBean(khfql,"客户放弃率"));
        notifyDataSetChanged();
    }
}
