/*
 * Feeds a list or grid of function entries from a list of HomeItemInfo, inflating
 * adapter_user_function for each new row and reusing recycled rows through a Holder kept as the
 * view's tag. Each entry with a module code shows its icon, name and a reminder badge, while an
 * entry without one keeps its row but hides the content block.
 */
package com.taltalia.user.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

/** 
 * @Description: 企业功能项 Adapter
 */
public class BusinessAppAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list with the caller's own list, kept by reference, so changes
     * the caller makes show up after notifyDataSetChanged.
     */
    private List<HomeItemInfo> data = new ArrayList<HomeItemInfo>();
    private Context context;

    public BusinessAppAdapter(Context context
            , List<HomeItemInfo> data) {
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
        // The position doubles as the ID, so IDs are not stable once entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        // A new row looks up its child views once and stores them in a Holder via setTag; a
        // recycled row takes the Holder back from getTag instead.
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_user_function, null);
            holder.mLayout_item = (RelativeLayout) convertView.findViewById(R.id.layout_item);
            holder.relaContent = (RelativeLayout) convertView.findViewById(R.id.relaContent);
            holder.mIv_item = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.mTv_remind = (TextView) convertView.findViewById(R.id.tv_remind);
            holder.mTv_item = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Both branches set relaContent's visibility, because a recycled row may still carry GONE
        // or VISIBLE from the entry it showed before.
        if (!StringUtils.isEmpty(data.get(position).getModuleCode())) {
            holder.relaContent.setVisibility(View.VISIBLE);
            holder.mIv_item.setImageResource(data.get(position).getImageResId());

            holder.mTv_item.setText(data.get(position)
                    .getModuleName());
            // Badge rule traced: a count of 5 shows "5", -1 shows the badge with empty text as a
            // bare marker, and 0 or any other negative hides it.
            if (data.get(position).getMsgNum() > 0) {
                holder.mTv_remind.setVisibility(View.VISIBLE);
                // Appending "" turns the int into text; passing the int straight to setText would
                // be read as a string resource ID.
                holder.mTv_remind.setText(data.get(position).getMsgNum() + "");
            } else if (data.get(position).getMsgNum() == -1) {
                holder.mTv_remind.setVisibility(View.VISIBLE);
                holder.mTv_remind.setText("");
            } else {
                holder.mTv_remind.setVisibility(View.GONE);
            }
        } else {
            holder.relaContent.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Caches the row's child views so getView does not call findViewById on every bind.
     */
    private class Holder {
        // 用户功能item布局
        private RelativeLayout mLayout_item,relaContent;
        // 用户功能item图片
        private ImageView mIv_item;
        // 用户功能item名称
        private TextView mTv_item, mTv_remind;

    }
}
