/*
 * Renders punch records as a vertical timeline. Each row shows the time, status and text, plus the
 * location prefixed by the channel it came from, with a matching icon. The connector lines above
 * the first row and below the last are made invisible so the timeline starts and ends at the outer
 * entries. Views are cached in Holder and reused through the row's tag.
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
import com.taltalia.common.util.StringUtils;
import com.zf.qqcy.dataService.oa.punch.api.v1.dto.PunchMobileDataDto;

import java.util.ArrayList;
import java.util.List;

public class SignInfoAdapter extends BaseAdapter {
	/**
	 * The initial empty list is replaced by the constructor argument.
	 */
	private List<PunchMobileDataDto> data = new ArrayList<PunchMobileDataDto>();
	private Context context;

	public SignInfoAdapter(Context context, List<PunchMobileDataDto> data) {
		super();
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

		Holder holder;
		if (convertView == null) {

			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_manger_sign_info, null);
			holder.viewLineUp = convertView.findViewById(R.id.viewLineUp);
			holder.viewLineDown = convertView.findViewById(R.id.viewLineDown);
			holder.tvSignState = (TextView) convertView.findViewById(R.id.tvSignState);
			holder.tvSignText = (TextView) convertView.findViewById(R.id.tvSignText);
			holder.tvSignAddress = (TextView) convertView.findViewById(R.id.tvSignAddress);
			holder.ivSource = (ImageView) convertView.findViewById(R.id.ivSource);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Hide the timeline connectors above the first and below the last entry
		if (position == 0) {
			// INVISIBLE rather than GONE keeps the connector's space, so the row layout does not
			// shift between positions.
			holder.viewLineUp.setVisibility(View.INVISIBLE);
		} else {
			holder.viewLineUp.setVisibility(View.VISIBLE);
		}

		// A single-entry list hides both connectors, since position 0 is then also the last.
		if (position == data.size() - 1) {
			holder.viewLineDown.setVisibility(View.INVISIBLE);
		} else {
			holder.viewLineDown.setVisibility(View.VISIBLE);

		}
		PunchMobileDataDto puchdto = (PunchMobileDataDto) StringUtils.fillObjectNull(data.get(position));

		if (puchdto != null) {
			holder.tvTime.setText(puchdto.getTime());
			holder.tvSignState.setText(puchdto.getPunchStatus());
			holder.tvSignText.setText(puchdto.getText());
			// A from value of "1" selects the first label with icon_weixin, "2" selects the APP
			// label with icon_phone, and any other value, including an empty string, falls through
			// to the PC label with icon_pc.
			if (puchdto.getFrom().equals("1")) {
				// The channel label and the location are separated by spaces within the same text
				// view.
				holder.tvSignAddress.setText("微信端    " + puchdto.getLocation());
				holder.ivSource.setImageResource(R.mipmap.icon_weixin);
			} else if (puchdto.getFrom().equals("2")) {
				holder.tvSignAddress.setText("APP端    " + puchdto.getLocation());
				holder.ivSource.setImageResource(R.mipmap.icon_phone);
			} else {
				holder.tvSignAddress.setText("PC端    " + puchdto.getLocation());
				holder.ivSource.setImageResource(R.mipmap.icon_pc);
			}
		}

		return convertView;
	}

	/**
	 * Caches the timeline connectors, the texts and the source icon for one row.
	 */
	private class Holder {
		View viewLineUp;
		View viewLineDown;
		TextView tvSignState;
		TextView tvSignText;
		TextView tvSignAddress;
		ImageView ivSource;
		TextView tvTime;
	}
}
