package com.taltalia.user.adapter;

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

import java.util.ArrayList;
import java.util.List;

/** 
 * @Description: 个人功能项 Adapter
 */
public class PersonAppAdapter extends BaseAdapter {

    private List<HomeItemInfo> data = new ArrayList<HomeItemInfo>();
    private Context context;

    /**
     * Keeps a reference to the caller's list, not a copy. A null list makes getCount() throw.
     */
    public PersonAppAdapter(Context context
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        // Rows are inflated once and their views cached in a Holder tag. Recycled rows come back
        // with the previous item's state.
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_user_function_person, null);
            holder.mLayout_item = (RelativeLayout) convertView.findViewById(R.id.layout_item);
            holder.relaContent = (RelativeLayout) convertView.findViewById(R.id.relaContent);
            holder.mIv_item = (ImageView) convertView.findViewById(R.id.iv_item);
            holder.mTv_remind = (TextView) convertView.findViewById(R.id.tv_remind);
            holder.mTv_item = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // An empty module code hides the content but keeps the row's slot.
        if (!StringUtils.isEmpty(data.get(position).getModuleCode())) {
            holder.relaContent.setVisibility(View.VISIBLE);
            holder.mIv_item.setImageResource(data.get(position).getImageResId());

            holder.mTv_item.setText(data.get(position)
                    .getModuleName());
            // 0 means the item has no trailing icon, so no drawable is looked up.
            if(data.get(position).getTextDrawableRightImg() != 0) {
                // ContextCompat resolves the drawable the same way on every API level.
                Drawable drawable = ContextCompat.getDrawable(context, data.get(position).getTextDrawableRightImg());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());// 这一步必须要做,否则不会显示.
                // Order is start, top, end, bottom; only the right-hand slot is filled.
                holder.mTv_item.setCompoundDrawables(null,null,drawable,null);
            }
            // A count above 0 is shown as text, -1 shows the badge with no text, and any other
            // value hides it.
            if (data.get(position).getMsgNum() > 0) {
                holder.mTv_remind.setVisibility(View.VISIBLE);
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


    private class Holder {
        // 用户功能item布局
        private RelativeLayout mLayout_item,relaContent;
        // 用户功能item图片
        private ImageView mIv_item;
        // 用户功能item名称
        private TextView mTv_item, mTv_remind;

    }
}
