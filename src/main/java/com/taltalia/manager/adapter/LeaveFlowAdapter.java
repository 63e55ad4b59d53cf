/*
 * Shows the approval history of a leave request, one LeaveFlowInfo per row, reusing the
 * adapter_approve_state layout. Each row shows the operator's name, an approved or not-approved
 * icon chosen only by whether the status equals 120, the operation time and the approval note.
 * Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.manager.model.LeaveFlowInfo;

import java.util.ArrayList;

public class LeaveFlowAdapter extends BaseAdapter {

    private ArrayList<LeaveFlowInfo> mlist;
    private Context mcontext;

    public LeaveFlowAdapter(ArrayList<LeaveFlowInfo> mlist, Context mcontext) {
        this.mlist = mlist;
        this.mcontext = mcontext;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_approve_state, null);
            viewHolder.mTvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.mTvTime = (TextView) convertView.findViewById(R.id.tvTime);
            viewHolder.mTvContent = (TextView) convertView.findViewById(R.id.tvContent);
            viewHolder.tvStateimg = (ImageView) convertView.findViewById(R.id.tvStateimg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The item is passed through StringUtils.fillObjectNull and cast back. A null result skips
        // all binding, so the recycled row keeps its old content.
        LeaveFlowInfo flowInfo = (LeaveFlowInfo) StringUtils.fillObjectNull(mlist.get(position));
        if (flowInfo != null) {
            viewHolder.mTvTitle.setText(flowInfo.getOpUserName());

            // status 120 marks an approved step
            if (flowInfo.getStatus() == 120) {
                viewHolder.tvStateimg.setImageResource(R.mipmap.icon_approve_yes);
                viewHolder.mTvTime.setText(DateUtil.dataFormat(flowInfo.getOptime(), "yyyy-MM-dd HH:mm"));
            } else {
                // Every status other than 120 gets the not-approved icon, so 110 and 130, for
                // example, look the same. The time is written in both branches.
                viewHolder.tvStateimg.setImageResource(R.mipmap.icon_approve_no);
                viewHolder.mTvTime.setText(DateUtil.dataFormat(flowInfo.getOptime(), "yyyy-MM-dd HH:mm"));
            }
            // An empty note is replaced by a fixed placeholder, so the content line never stays
            // blank or stale.
            if (StringUtils.isEmpty(flowInfo.getNote())) {
                viewHolder.mTvContent.setText("未填写审批意见");
            } else {
                viewHolder.mTvContent.setText(flowInfo.getNote());
            }
        }
        return convertView;
    }

    /**
     * Has the same shape as the holder in ApproveStateAdapter, because both adapters inflate
     * adapter_approve_state and look up the same view ids.
     */
    private class ViewHolder {
        private TextView mTvTitle, mTvTime, mTvContent;
        private ImageView tvStateimg;
    }
}
