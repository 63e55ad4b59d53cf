/*
 * Lists leave requests as cards built from AttendanceDto items in adapter_leaveinfo. Each card
 * shows the operation time, applicant, displayed state, day count, leave type, half-day start and
 * end, an optional summary and the department. Most text comes from the object returned by
 * StringUtils.fillObjectNull, while the leave type and the click extras are read from the raw list
 * item. A link view in each card starts ManagerLeaveLCActivity with the record's id and tenant id,
 * and rows are recycled through a ViewHolder held in the view tag.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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

public class LeaveInfoAdapter extends BaseAdapter {

    private Context mcontext;
    private ArrayList<AttendanceDto> mlist;

    public LeaveInfoAdapter(Context mcontext, ArrayList<AttendanceDto> mlist) {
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
     * position is final because the click listener created below captures it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mholder;
        if (convertView == null) {
            mholder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_leaveinfo, null);
            mholder.mTvOPtime = (TextView) convertView.findViewById(R.id.tvOPtime);
            mholder.mTvLeaveName = (TextView) convertView.findViewById(R.id.tvLeaveName);
            mholder.mTvLeaveStates = (TextView) convertView.findViewById(R.id.tvLeaveStates);
            mholder.mTvLeaveDay = (TextView) convertView.findViewById(R.id.tvLeaveDay);
            mholder.mTvLeavePosition = (TextView) convertView.findViewById(R.id.tvLeavePosition);
            mholder.mTvLeaveStartTime = (TextView) convertView.findViewById(R.id.tvLeaveStartTime);
            mholder.mTvLeaveEndTime = (TextView) convertView.findViewById(R.id.tvLeaveEndTime);
            mholder.mTvLeaveZY = (TextView) convertView.findViewById(R.id.tvLeaveZY);
            mholder.mTvLeaveBM = (TextView) convertView.findViewById(R.id.tvLeaveBM);
            mholder.tvSPL = (TextView) convertView.findViewById(R.id.tvSPL);
            convertView.setTag(mholder);
        } else {
            mholder = (ViewHolder) convertView.getTag();
        }
        AttendanceDto attendanceDto = (AttendanceDto) StringUtils.fillObjectNull(mlist.get(position));

        if (attendanceDto != null) {
            mholder.mTvOPtime.setText(DateUtil.dataFormat(attendanceDto.getOptime(), "yyyy-MM-dd HH:mm"));
            mholder.mTvLeaveName.setText("请假人：" + attendanceDto.getQjrName());
            mholder.mTvLeaveStates.setText(attendanceDto.getShowstate());
            // The day count is inserted exactly as getTs returns it, with no formatting of its
            // own.
            mholder.mTvLeaveDay.setText("请假天数：" + attendanceDto.getTs() + "天");
            // Unlike the neighbouring fields, this reads getLxmc from the raw list item rather
            // than from the object returned by fillObjectNull.
            mholder.mTvLeavePosition.setText("性质：" + mlist.get(position).getLxmc());
            // "0" means morning, anything else afternoon
            if (attendanceDto.getStartsx().equals("0")) {
                // The start date is cut to the day, and the half-day marker follows after four
                // spaces.
                mholder.mTvLeaveStartTime.setText("请假开始时间：" + DateUtil.dataFormat(attendanceDto.getStartTime(), "yyyy-MM-dd") + "    上午");
            } else {
                mholder.mTvLeaveStartTime.setText("请假开始时间：" + DateUtil.dataFormat(attendanceDto.getStartTime(), "yyyy-MM-dd") + "    下午");
            }
            if (attendanceDto.getEndsx().equals("0")) {
                mholder.mTvLeaveEndTime.setText("请假结束时间：" + DateUtil.dataFormat(attendanceDto.getEndTime(), "yyyy-MM-dd") + "    上午");
            } else {
                mholder.mTvLeaveEndTime.setText("请假结束时间：" + DateUtil.dataFormat(attendanceDto.getEndTime(), "yyyy-MM-dd") + "    下午");
            }
            // The summary is hidden when the remark is null or empty. It is made visible again
            // otherwise, so a recycled row that hid it still shows the summary for a new item.
            if (TextUtils.isEmpty(attendanceDto.getBz())) {
                mholder.mTvLeaveZY.setVisibility(View.GONE);
            } else {
                mholder.mTvLeaveZY.setVisibility(View.VISIBLE);
                mholder.mTvLeaveZY.setText("摘要：" + attendanceDto.getBz());
            }
            // An empty department still shows the label, with nothing after it.
            if (TextUtils.isEmpty(attendanceDto.getOrgName())) {
                mholder.mTvLeaveBM.setText("部门:");
            } else {
                mholder.mTvLeaveBM.setText("部门：" + attendanceDto.getOrgName());
            }
        }
        // Each binding replaces the previous listener on the recycled view. The item is looked up
        // in mlist again at click time, so the tap follows whatever item sits at this position
        // then.
        mholder.tvSPL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mcontext, ManagerLeaveLCActivity.class);
                // Each extra is added only when it is non-null, so the started activity may
                // receive neither key, either key, or both.
                if (mlist.get(position).getId() != null) {
                    intent.putExtra("recordId", mlist.get(position).getId());
                }
                if (mlist.get(position).getTenantId() != null) {
                    intent.putExtra("businessMemberId", mlist.get(position).getTenantId());
                }
                // No FLAG_ACTIVITY_NEW_TASK is added, so mcontext has to be an Activity for this
                // start to succeed.
                mcontext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the ten child views of a card, including tvSPL, which receives the click listener.
     */
    private class ViewHolder {
        private TextView mTvOPtime, mTvLeaveName, mTvLeaveStates, mTvLeaveDay, mTvLeavePosition, mTvLeaveStartTime, mTvLeaveEndTime, mTvLeaveZY, mTvLeaveBM, tvSPL;
    }

}
