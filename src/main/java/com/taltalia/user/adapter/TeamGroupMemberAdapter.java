/*
 * Backs a list of group members, binding each row from the BusinessPersonGroupDto at that
 * position: name, phone, either a set-leader or a cancel-leader action, and a delete icon. Row
 * views are recycled through a ViewHolder kept in the view's tag. Each action builds a request
 * with MemberMobileImp and hands it to the inherited addReqeust. On a result with code 0 it shows
 * a toast and sends a local broadcast with action com.refresh.data. mlist itself is never changed
 * here, so the rows update only through whatever receives that broadcast.
 */
package com.taltalia.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.BaseResult;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessPersonGroupDto;

import java.util.ArrayList;

/**
 * 组员管理
 */
public class TeamGroupMemberAdapter extends BaseAdapter {
	private Context mcontext;
	/**
	 * Backing list, held by reference. Every index read in getView and in the click listeners
	 * points into this list.
	 */
	private ArrayList<BusinessPersonGroupDto> mlist;

	public TeamGroupMemberAdapter(Context mcontext, ArrayList<BusinessPersonGroupDto> mlist) {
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
	public long getItemId(final int position) {
		// The row index doubles as the item id, so an id follows the position, not the member.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no recycled row is available. A new row is then inflated, its
		// child views are looked up once, and they are cached in a ViewHolder stored as the tag;
		// recycled rows reuse that holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_team_memnber, null);
			holder.mIvDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
			holder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.mTvTel = (TextView) convertView.findViewById(R.id.tvTel);
			holder.mTvSetLeader = (TextView) convertView.findViewById(R.id.tvSetLeader);
			holder.mTvCancelLeader = (TextView) convertView.findViewById(R.id.tvCancelLeader);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Falls back to the login name only when the real name is null; an empty real name is
		// still shown as is.
		if (mlist.get(position).getPerson().getMember().getRealName() != null) {
			holder.mTvName.setText(mlist.get(position).getPerson().getMember().getRealName());
		} else {
			holder.mTvName.setText(mlist.get(position).getPerson().getMember().getLoginName());
		}
		holder.mTvTel.setText(mlist.get(position).getPerson().getMember().getSjhm());
		// One leader action is visible per row: role "0" shows the set action and any other role
		// shows the cancel action. Both visibilities are set on every bind because a recycled row
		// may carry the other state.
		if (mlist.get(position).getRole().equals("0")) {
			holder.mTvSetLeader.setVisibility(View.VISIBLE);
			holder.mTvCancelLeader.setVisibility(View.GONE);
		} else {
			holder.mTvCancelLeader.setVisibility(View.VISIBLE);
			holder.mTvSetLeader.setVisibility(View.GONE);
		}
		// The position goes into the view's tag and the listener reads it back. A recycled view
		// bound first at 2 and then at 7 therefore acts on mlist.get(7).
		holder.mTvSetLeader.setTag(position);
		holder.mTvSetLeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int po = (int) v.getTag();
				// Requests role "1" for this member's id.
				addReqeust(MemberMobileImp.updateBusinessPersonGroupById(0, mlist.get(po).getId(), "1", new ResponseLinstener() {
					@Override
					public void onSuccess(int action, Object result) {
						BaseResult base = (BaseResult) result;
						// Only a code of 0 counts as success; any other code shows nothing.
						if (base.getCode() == 0) {
							Toast.makeText(mcontext, "设置成功", Toast.LENGTH_SHORT).show();
							LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mcontext);
							// Local broadcast that tells receivers in the same app to refresh
							// their data.
							Intent intent = new Intent("com.refresh.data");
							lbm.sendBroadcast(intent);
						}
					}

					@Override
					public void onErrorResponse(int action, VolleyError error) {
						// Dismisses the progress dialog, then picks a toast. A weak connection is
						// checked first and a missing connection second; if neither applies, no
						// toast is shown.
						DialogUtil.dismissProgress();
						if (NetworkUtils.isConnectedToWeakNetwork(mcontext)) {
							Toast.makeText(mcontext, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if (!NetworkUtils.isConnected(mcontext)) {
							Toast.makeText(mcontext, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(int action, Object object) {
						// Non-network failure: dismisses the progress dialog and shows a generic
						// retry toast.
						DialogUtil.dismissProgress();
						Toast.makeText(mcontext, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}));
			}
		});
		holder.mTvCancelLeader.setTag(position);
		holder.mTvCancelLeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int po = (int) v.getTag();
				// Requests role "0"; the success, error and failure handling match the set action.
				addReqeust(MemberMobileImp.updateBusinessPersonGroupById(0, mlist.get(po).getId(), "0", new ResponseLinstener() {
					@Override
					public void onSuccess(int action, Object result) {
						BaseResult base = (BaseResult) result;
						if (base.getCode() == 0) {
							Toast.makeText(mcontext, "设置成功", Toast.LENGTH_SHORT).show();
							LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mcontext);
							Intent intent = new Intent("com.refresh.data");
							lbm.sendBroadcast(intent);
						}
					}

					@Override
					public void onErrorResponse(int action, VolleyError error) {
						DialogUtil.dismissProgress();
						if (NetworkUtils.isConnectedToWeakNetwork(mcontext)) {
							Toast.makeText(mcontext, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if (!NetworkUtils.isConnected(mcontext)) {
							Toast.makeText(mcontext, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(int action, Object object) {
						DialogUtil.dismissProgress();
						Toast.makeText(mcontext, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}));
			}
		});
		holder.mIvDelete.setTag(position);
		holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int po = (int) v.getTag();
				// Deletes this member's group entry by id. On code 0 it shows a delete toast and
				// sends the same refresh broadcast.
				addReqeust(MemberMobileImp.deleteBusinessPersonGroupById(0, mlist.get(po).getId(), new ResponseLinstener() {
					@Override
					public void onSuccess(int action, Object result) {
						BaseResult base = (BaseResult) result;
						if (base.getCode() == 0) {
							Toast.makeText(mcontext, "删除成功", Toast.LENGTH_SHORT).show();
							LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(mcontext);
							Intent intent = new Intent("com.refresh.data");
							lbm.sendBroadcast(intent);
						}
					}

					@Override
					public void onErrorResponse(int action, VolleyError error) {
						DialogUtil.dismissProgress();
						if (NetworkUtils.isConnectedToWeakNetwork(mcontext)) {
							Toast.makeText(mcontext, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if (!NetworkUtils.isConnected(mcontext)) {
							Toast.makeText(mcontext, "请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(int action, Object object) {
						DialogUtil.dismissProgress();
						Toast.makeText(mcontext, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}));
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	private class ViewHolder {
		private TextView mTvName;
		private TextView mTvTel;
		private TextView mTvSetLeader;
		private TextView mTvCancelLeader;
		private ImageView mIvDelete;
	}
}
