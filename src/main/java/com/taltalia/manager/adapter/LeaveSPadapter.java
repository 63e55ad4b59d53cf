/*
 * Lists leave requests, one AttendanceDto per row of adapter_leave_sp, showing the applicant, day
 * count, leave type, and half-day start and end dates. Text is bound from the object returned by
 * StringUtils.fillObjectNull, and the status view always carries the same fixed link label.
 * Tapping that label starts ManagerLeaveLCActivity with the record and tenant ids read from the
 * raw list item. Rows are recycled through a ViewHolder held in the view tag.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.manager.ManagerLeaveLCActivity;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceDto;

import java.util.ArrayList;

public class LeaveSPadapter extends BaseAdapter {

    private Context mcontext;
    private ArrayList<AttendanceDto> mlist;

    public LeaveSPadapter(Context mcontext, ArrayList<AttendanceDto> mlist) {
        this.mcontext = mcontext;
        this.mlist = mlist;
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

    /**
     * position is final so the click listener below can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_leave_sp, null);
            viewholder.mTvSpName = (TextView) convertView.findViewById(R.id.tvSpName);
            viewholder.mTvSPstates = (TextView) convertView.findViewById(R.id.tvSPstates);
            viewholder.mTvLeaveCount = (TextView) convertView.findViewById(R.id.tvLeaveCount);
            viewholder.mTvLeaveXZ = (TextView) convertView.findViewById(R.id.tvLeaveXZ);
            viewholder.mTvStart = (TextView) convertView.findViewById(R.id.tvStart);
            viewholder.mTvEnd = (TextView) convertView.findViewById(R.id.tvEnd);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // A null result leaves all six views showing the text of the row's previous item.
        AttendanceDto attendance = (AttendanceDto) StringUtils.fillObjectNull(mlist.get(position));
        if (attendance != null) {
            viewholder.mTvSpName.setText(attendance.getQjrName());
            // This view does not reflect the request's status. It always holds the same label and
            // serves as the tap target.
            viewholder.mTvSPstates.setText("查看流程");
            viewholder.mTvLeaveCount.setText("请假天数：" + attendance.getTs() + "天");
            viewholder.mTvLeaveXZ.setText("请假性质：" + attendance.getLxmc());
            // "0" means morning, anything else afternoon
            if (attendance.getStartsx().equals("0")) {
                // Dates here use slashes and a two-space gap before the half-day marker, unlike
                // the dashed format with four spaces in LeaveInfoAdapter.
                viewholder.mTvStart.setText("开始时间：" + DateUtil.dataFormat(attendance.getStartTime(), "yyyy/MM/dd") + "  上午");
            } else {
                viewholder.mTvStart.setText("开始时间：" + DateUtil.dataFormat(attendance.getStartTime(), "yyyy/MM/dd") + "  下午");
            }
            if (attendance.getEndsx().equals("0")) {
                viewholder.mTvEnd.setText("结束时间：" + DateUtil.dataFormat(attendance.getEndTime(), "yyyy/MM/dd") + "  上午");
            } else {
                viewholder.mTvEnd.setText("结束时间：" + DateUtil.dataFormat(attendance.getEndTime(), "yyyy/MM/dd") + "  下午");
            }
        }
        // Rebinding installs a fresh listener each time. The listener reads mlist when tapped, so
        // it uses whatever item is at this position at that moment.
        viewholder.mTvSPstates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mcontext, ManagerLeaveLCActivity.class);
                // A missing id or tenant id simply leaves out the matching extra instead of
                // putting a null value.
                if (mlist.get(position).getId() != null) {
                    intent.putExtra("recordId", mlist.get(position).getId());
                }
                if (mlist.get(position).getTenantId() != null) {
                    intent.putExtra("businessMemberId", mlist.get(position).getTenantId());
                }
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the six text views of a row; mTvSPstates also serves as the clickable link.
     */
    private class ViewHolder {
        private TextView mTvSpName, mTvSPstates, mTvLeaveCount, mTvLeaveXZ, mTvStart, mTvEnd;
    }
}
