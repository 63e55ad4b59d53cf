package com.taltalia.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.model.HomeItemInfo;
import com.taltalia.common.util.StringUtils;

import java.util.List;

/**
 * The function grid of the OA, ERP and finance home screens: one tile per HomeItemInfo, with its
 * icon, its name and a badge. The list is the caller's own, so its changes show after
 * notifyDataSetChanged.
 */
public class HomeAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeItemInfo> data;

    public HomeAdapter(Context context, List<HomeItemInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HomeItemInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_user_function_person, null);
            holder = new Holder();
            holder.relaContent = (RelativeLayout) convertView.findViewById(R.id.relaContent);
            holder.ivItem = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.tvRemind = (TextView) convertView.findViewById(R.id.tv_remind);
            holder.tvItem = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        HomeItemInfo item = data.get(position);
        // A tile without a module code is an empty slot that keeps the grid's shape.
        if (StringUtils.isEmpty(item.getModuleCode())) {
            holder.relaContent.setVisibility(View.GONE);
            return convertView;
        }
        holder.relaContent.setVisibility(View.VISIBLE);
        holder.ivItem.setImageResource(item.getImageResId());
        holder.tvItem.setText(item.getModuleName());
        Drawable right = null;
        if (item.getTextDrawableRightImg() != 0) {
            right = ContextCompat.getDrawable(context, item.getTextDrawableRightImg());
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        }
        holder.tvItem.setCompoundDrawables(null, null, right, null);
        // A count above 0 is shown, -1 shows a plain dot (something not yet seen), 0 hides it.
        if (item.getMsgNum() > 0) {
            holder.tvRemind.setVisibility(View.VISIBLE);
            holder.tvRemind.setText(String.valueOf(item.getMsgNum()));
        } else if (item.getMsgNum() == -1) {
            holder.tvRemind.setVisibility(View.VISIBLE);
            holder.tvRemind.setText("");
        } else {
            holder.tvRemind.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class Holder {
        RelativeLayout relaContent;
        ImageView ivItem;
        TextView tvRemind;
        TextView tvItem;
    }
}
