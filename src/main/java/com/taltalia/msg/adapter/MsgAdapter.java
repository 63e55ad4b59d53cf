/*
 * Shows a two-level list from one shared list of BusinessMsgDto: group methods read the businesses
 * by index, child methods read each business's msg list by index, and the view methods fill
 * recycled rows through holder objects kept in each view's tag. Ids are plain positions and
 * hasStableIds is false, so nothing depends on an item keeping its id across refills.
 */
package com.taltalia.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.msg.model.BusinessMsgDto;
import com.taltalia.msg.model.MsgDto;

import java.util.List;

/**
 * 待办列表适配器. Groups are the businesses, children their message kinds with the waiting count.
 * The list is held by reference, so MsgListFragment refills it in place and calls
 * notifyDataSetChanged.
 */
public class MsgAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<BusinessMsgDto> data;

    public MsgAdapter(Context context, List<BusinessMsgDto> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // One group per business; data must not be null, as nothing here checks it.
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<MsgDto> msg = data.get(groupPosition).getMsg();
        // A null msg list counts as zero children, so the list never asks getChild or getChildView
        // about that group.
        return msg == null ? 0 : msg.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No null check here: this relies on being called only for positions below
        // getChildrenCount.
        return data.get(groupPosition).getMsg().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the first child of every group is 0;
        // BaseExpandableListAdapter's combined ids mix in the group id to tell them apart.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_msg_group, null);
            holder.tvBusinessName = (TextView) convertView.findViewById(R.id.tvBusinessName);
            // The holder rides on the view's tag, so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.tvBusinessName.setText(data.get(groupPosition).getBussinessName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_msg_child, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The badge's visibility is set in both branches below because convertView may be a
        // recycled row: one that showed 3 and is reused for a count of 0 must be hidden again.
        MsgDto msgDto = data.get(groupPosition).getMsg().get(childPosition);
        holder.tvName.setText(msgDto.getName());
        // A zero count hides the badge.
        if (msgDto.getCount() > 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(String.valueOf(msgDto.getCount()));
        } else {
            holder.tvCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or the list never reports a child click.
        return true;
    }

    private class GroupHolder {
        TextView tvBusinessName;
    }

    private class ChildHolder {
        TextView tvName;
        TextView tvCount;
    }
}
