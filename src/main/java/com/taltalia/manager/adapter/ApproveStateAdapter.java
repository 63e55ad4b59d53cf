/*
 * Renders the steps of one approval flow as a timeline, one FlowStepDto per row of
 * adapter_approve_state. Each row's title, text, icon and time come from the step sequence, the
 * status code and the written opinion. Step 0 stands for the applicant, so its name comes from the
 * flow's applicant and its pending status reads as creation rather than waiting. Later steps use
 * the approver's name. Recycled rows are rebound through a ViewHolder kept in the row tag.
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
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.FlowStepDto;

import java.util.ArrayList;

public class ApproveStateAdapter extends BaseAdapter {

    private ArrayList<FlowStepDto> mlist;
    private Context mcontext;
    private int listsize;

    /**
     * The list's size is read right away, so a null list fails here.
     */
    public ApproveStateAdapter(ArrayList<FlowStepDto> mlist, Context mcontext) {
        this.mlist = mlist;
        this.mcontext = mcontext;
        listsize=mlist.size()-1;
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
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mcontext).inflate(R.layout.adapter_approve_state,null);
            viewHolder.mTvTitle=(TextView)convertView.findViewById(R.id.tvTitle);
            viewHolder.mTvTime=(TextView)convertView.findViewById(R.id.tvTime);
            viewHolder.mTvContent=(TextView)convertView.findViewById(R.id.tvContent);
            viewHolder.tvStateimg=(ImageView) convertView.findViewById(R.id.tvStateimg);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // step 0 is the applicant's own creation step
        if(mlist.get(position).getStepSequence()==0){
            // For step 0 the title comes from the parent flow reached through getAuditFlow, so
            // that object must be present on the creation step.
            viewHolder.mTvTitle.setText(mlist.get(position).getAuditFlow().getApplicantName());
        }else{
            viewHolder.mTvTitle.setText(mlist.get(position).getApproverName());
        }
        // A non-empty audit opinion always takes precedence over the status label. Only when it is
        // empty does the text fall back to one of four fixed labels chosen by status and step.
        if (!StringUtils.isEmpty(mlist.get(position).getAuditOpinion())) {
            viewHolder.mTvContent.setText(mlist.get(position).getAuditOpinion());
        } else {
            if (mlist.get(position).getStatus() == 0) {
                if(mlist.get(position).getStepSequence()==0){
                    viewHolder.mTvContent.setText("创建审批");
                }else{
                    viewHolder.mTvContent.setText("待审批");
                }
            } else if (mlist.get(position).getStatus() == 1) {
                viewHolder.mTvContent.setText("通过");
            } else {
                // Any status other than 0 or 1 falls into this branch, not only a single rejection
                // code.
                viewHolder.mTvContent.setText("打回");
            }
        }
        // The icon follows the same split as the text: creation, waiting, approved, or everything
        // else.
        if (mlist.get(position).getStatus() == 0) {
            if(mlist.get(position).getStepSequence()==0){
                viewHolder.tvStateimg.setImageResource(R.mipmap.icon_approve_edit);
                // For example, a step 0 row with status 0 shows the edit icon plus its optime to
                // the minute, while a step 2 row with status 0 shows the waiting icon.
                viewHolder.mTvTime.setText(DateUtil.dataFormat(mlist.get(position).getOptime(),"yyyy-MM-dd HH:mm"));
            }else{
                viewHolder.tvStateimg.setImageResource(R.mipmap.icon_approve_wate);
            }
        } else if (mlist.get(position).getStatus() == 1) {
            viewHolder.tvStateimg.setImageResource(R.mipmap.icon_approve_yes);
            viewHolder.mTvTime.setText(DateUtil.dataFormat(mlist.get(position).getOptime(),"yyyy-MM-dd HH:mm"));
        } else {
            viewHolder.tvStateimg.setImageResource(R.mipmap.icon_approve_no);
            viewHolder.mTvTime.setText(DateUtil.dataFormat(mlist.get(position).getOptime(),"yyyy-MM-dd HH:mm"));
        }
        return convertView;
    }

    /**
     * Holds the three text views and the state icon of one row between bindings.
     */
    private class ViewHolder{
        private TextView mTvTitle,mTvTime,mTvContent;
        private ImageView tvStateimg;
    }
}
