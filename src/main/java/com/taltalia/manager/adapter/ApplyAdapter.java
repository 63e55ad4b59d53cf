/*
 * Backs a list of approval submissions, turning each AuditFlowDto in the supplied list into one
 * row of the adapter_myapply layout. The list is held by reference, so the count and the rows
 * follow whatever the caller has put in it when the list is refreshed. getView reuses recycled
 * rows through a ViewHolder stored as the row's tag, shows a reminder marker for items flagged as
 * new notices, and maps the numeric status to one of three fixed labels.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;

import java.util.ArrayList;

public class ApplyAdapter extends BaseAdapter {

    private Context mcontext;
    private ArrayList<AuditFlowDto> mlist;

    public ApplyAdapter(Context mcontext, ArrayList<AuditFlowDto> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public AuditFlowDto getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            // Inflating with a null parent means the root layout parameters of adapter_myapply are
            // not resolved against the list.
            convertView= LayoutInflater.from(mcontext).inflate(R.layout.adapter_myapply,null);
            holder.mTvApplyTitle=(TextView)convertView.findViewById(R.id.tvApplyTitle);
            holder.mTvApplyStates=(TextView)convertView.findViewById(R.id.tvApplyStates);
            holder.mTvApplyContent=(TextView)convertView.findViewById(R.id.tvApplyContent);
            holder.mTvApplyTime=(TextView)convertView.findViewById(R.id.tvApplyTime);
            holder.mtvApplyType=(TextView) convertView.findViewById(R.id.tvApplyType);
            holder.mtvRemind=(TextView)convertView.findViewById(R.id.tvRemind);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        // The reminder flag is read from the raw list item, and visibility is set in both branches
        // so a recycled row never keeps the marker of its previous item.
        if(mlist.get(position).isNewNotice()){
            holder.mtvRemind.setVisibility(View.VISIBLE);
        }else{
            holder.mtvRemind.setVisibility(View.GONE);
        }
        // If this returns null, none of the text views below are written and the row keeps the
        // text from its last binding.
        AuditFlowDto flowdto = (AuditFlowDto) StringUtils.fillObjectNull(mlist.get(position));
        if(flowdto !=null){
            holder.mTvApplyTitle.setText(flowdto.getAuditNumber());
            holder.mtvApplyType.setText("类型："+flowdto.getTypeName());
            holder.mTvApplyContent.setText(flowdto.getContent());
            // Status 0, 1 and 2 each get their own label; any other value leaves the status view
            // as it was last bound.
            if (flowdto.getStatus()==0){
                holder.mTvApplyStates.setText("待审核");
            }else if(flowdto.getStatus()==1){
                holder.mTvApplyStates.setText("归档");
            }else if (flowdto.getStatus()==2){
                holder.mTvApplyStates.setText("退回");
            }
            // The creation date is shown from year down to the minute using the pattern yyyy-MM-dd
            // HH:mm.
            holder.mTvApplyTime.setText(DateUtil.dataFormat(flowdto.getCreateDate(),"yyyy-MM-dd HH:mm"));
        }
        return convertView;
    }

    /**
     * Caches the six child views found on first inflation, so later bindings skip findViewById.
     */
    private class ViewHolder{
        private TextView mTvApplyTitle,mTvApplyStates,mTvApplyContent,mTvApplyTime,mtvApplyType,mtvRemind;
    }
}
