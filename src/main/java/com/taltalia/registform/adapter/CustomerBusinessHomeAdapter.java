/*
 * Displays customer entries as icon-and-name rows with an optional reminder badge. The constructor
 * copies the given entries into the adapter's own list. The isGroup flag, given there or changed
 * through setGroup, decides whether any badge is shown. getView binds each entry to a row whose
 * views are cached in a Holder kept in the view's tag.
 */
package com.taltalia.registform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.common.widget.CircleImageView;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerRightDataDto;

import java.util.ArrayList;
import java.util.List;

public class CustomerBusinessHomeAdapter extends BaseAdapter {

    /**
     * Adapter-owned copy, so later changes to the caller's list are not seen here.
     */
    private List<CustomerRightDataDto>  data = new ArrayList<>();
    private Context context;
    private boolean isGroup;

    public CustomerBusinessHomeAdapter(Context context, List<CustomerRightDataDto> data, boolean isGroup) {
        this.context = context;
        this.data.clear();
        this.data.addAll(data);
        this.isGroup = isGroup;
    }

    /**
     * Notifying after the change redraws every visible row, so badges appear or vanish at once
     * instead of only on scroll.
     */
    public void setGroup(boolean group) {
        isGroup = group;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its views looked up once; a recycled row takes the Holder back
        // from its tag.
        if (view == null){
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.v94_customer_home_item,null);
            holder.ivIcon = (CircleImageView)view.findViewById(R.id.iv_item);
            holder.tvName = (TextView)view.findViewById(R.id.tv_item);
            holder.tvRemind = (TextView)view.findViewById(R.id.tvRemind);
            view.setTag(holder);
        }else{
            holder = (Holder)view.getTag();
        }
        // Default and error images are set before the URL, so the logo shows while loading or when
        // the load fails.
        holder.ivIcon.setDefaultImageResId(R.mipmap.logo);
        holder.ivIcon.setErrorImageResId(R.mipmap.logo);
        holder.ivIcon.setImageUrl(data.get(i).getImageUrl(),App.getImageLoader());
        holder.tvName.setText(data.get(i).getName());
        // The badge shows only outside group mode and only for a positive count. Null, zero or
        // negative hides it. For example, a count of 5 shows "5" when isGroup is false and is
        // hidden when it is true.
        if (data.get(i).getRemindCount()!= null && data.get(i).getRemindCount() > 0 &&
                !isGroup){
            holder.tvRemind.setVisibility(View.VISIBLE);
            holder.tvRemind.setText(""+data.get(i).getRemindCount());
        }else{
            holder.tvRemind.setVisibility(View.GONE);
        }

        return view;
    }

    private class Holder{
        private CircleImageView ivIcon;
        private TextView tvName;
        private TextView tvRemind;
    }
}
