/*
 * Binds punch location records to rows showing the punch time with its source label, the position
 * text and the note, with a divider under every row except the last. Each record passes through
 * StringUtils.fillObjectNull before its fields are read.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchLocationDto;

import java.util.ArrayList;

/**
 * 考勤时候显示的签到位置列表<br>
 */
public class ZJinfolistAdapter extends BaseAdapter {
	/**
	 * Kept by reference; the last-row check reads its current size on every bind.
	 */
	private ArrayList<PunchLocationDto> mlist;
	private Context mcontext;

	public ZJinfolistAdapter(ArrayList<PunchLocationDto> mlist,
			Context mcontext) {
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

	/**
	 * Reuses the holder from convertView's tag when given one, otherwise inflates the row and
	 * caches its views.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate( R.layout.adaper_zj_item, null);
			//时间
			viewHolder.mTvTime = (TextView) convertView.findViewById(R.id.tvTime);
			//地址
			viewHolder.mTvLocation = (TextView) convertView.findViewById(R.id.tvLocation);
			//备注
			viewHolder.mTvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
			//底部虚线
			viewHolder.mTvLines = (TextView) convertView.findViewById(R.id.tvLines);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PunchLocationDto puchLoactionDto = (PunchLocationDto) StringUtils
				.fillObjectNull(mlist.get(position));
		if(puchLoactionDto!=null){
			
			// The label defaults to the PC text; punchFrom Wechat picks the WeChat label and ios
			// or android the APP label, so any other value, such as web, shows as PC.
			String versionType="PC端";
			if(puchLoactionDto.getPunchFrom().equals("Wechat")){
				versionType="微信端";
			}else if(puchLoactionDto.getPunchFrom().equals("ios")||puchLoactionDto.getPunchFrom().equals("android")){
				versionType="APP端";
			}
			
			// Time uses pattern HH:mm followed by four spaces and the label, e.g. 09:05    APP端.
			viewHolder.mTvTime.setText(DateUtil.dataFormat(puchLoactionDto
					.getPunchPosition().getOptime(), "HH:mm")+"    "+versionType);
			viewHolder.mTvLocation.setText(puchLoactionDto.getPunchPosition()
					.getPosition());
			viewHolder.mTvRemark.setText(puchLoactionDto.getNote());
			
			//最后一项底部虚线隐藏
			if(position==mlist.size()-1){
				viewHolder.mTvLines.setVisibility(View.GONE);
			}else{
				// Set visible explicitly because a recycled view may earlier have been the last
				// row with its divider hidden.
				viewHolder.mTvLines.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		/**
		 * 时间
		 */
		private TextView mTvTime;
		/**
		 * 地址
		 */
		private TextView mTvLocation;
		/**
		 * 备注-确认已阅
		 */
		private TextView mTvRemark;
		
		/**虚线*/
		private TextView mTvLines;
		

	}

}
