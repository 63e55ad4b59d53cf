/*
 * Binds BusinessPersonDto applicants to list rows, reusing row views through a Holder kept in the
 * view tag. Each row shows values from the item's person member and an avatar whose path comes
 * from FindCapPic. The approve button sends the approval through MemberApprovePersonJoin, marks
 * the item APPROVED in the shared list and redraws through updateListView.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.biz.FindCapPic;
import com.taltalia.biz.MemberApprovePersonJoin;
import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonDto;

import java.util.ArrayList;

public class ApplicantAdapter extends BaseAdapter {

	private Context context;

	public ApplicantAdapter(Context context, ArrayList<BusinessPersonDto> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces the backing list and makes the view rebind every visible row. Passing the same
	 * list, as the approve button does, only forces a redraw.
	 */
	public void updateListView(ArrayList<BusinessPersonDto> newlist) {
		this.list = newlist;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class Holder {
		private ImageView My_carPic;
		private TextView shenqingZh;
		private TextView shenqingPh;
		private TextView shenqingQq;
		private TextView shenqingXb;
		private Button shengqinBh;
		private Button shengqinTg;

	}

	private ArrayList<BusinessPersonDto> list = null;

	@Override
	public View getView(final int positon, View convertView, ViewGroup arg2) {
		Holder mHolder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its Holder is
		// stored as the tag. Otherwise that stored Holder is read back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_vip_merchant_personnelmanager_shenqing_item,
					null);
			mHolder = new Holder();
			mHolder.My_carPic = (ImageView) convertView
					.findViewById(R.id.My_shenyingPic);
			mHolder.shengqinBh = (Button) convertView
					.findViewById(R.id.shengqinBh);
			mHolder.shengqinTg = (Button) convertView
					.findViewById(R.id.shengqinTg);
			mHolder.shenqingPh = (TextView) convertView
					.findViewById(R.id.shenqingPh);
			mHolder.shenqingQq = (TextView) convertView
					.findViewById(R.id.shenqingQq);
			mHolder.shenqingXb = (TextView) convertView
					.findViewById(R.id.shenqingXb);
			mHolder.shenqingZh = (TextView) convertView
					.findViewById(R.id.shenqingZh);
			convertView.setTag(mHolder);
		} else {
			mHolder = (Holder) convertView.getTag();
		}

		mHolder.shenqingZh.setText(list.get(positon).getPerson().getMember()
				.getLoginName());
		// An xb of "0" or "1" picks one of two fixed labels, and any other value shows the
		// placeholder label.
		if (list.get(positon).getPerson().getXb().equals("0")) {
			mHolder.shenqingXb.setText("性别:男");
		} else if (list.get(positon).getPerson().getXb().equals("1")) {
			mHolder.shenqingXb.setText("性别:女");
		} else {
			mHolder.shenqingXb.setText("性别:暂无");
		}
		mHolder.shenqingPh.setText("手机号:"
				+ list.get(positon).getPerson().getMember().getSjhm());
		// TextUtils.isEmpty treats a null QQ and an empty QQ the same, so both fall to the
		// placeholder.
		if (!TextUtils
				.isEmpty((list.get(positon).getPerson().getMember().getQq()))) {
			mHolder.shenqingQq.setText("QQ:"
					+ list.get(positon).getPerson().getMember().getQq());
		} else {
			mHolder.shenqingQq.setText("QQ:暂无");
		}

		FindCapPic findCapPic = new FindCapPic();
		String url = findCapPic.getPicUrl(list.get(positon).getPerson()
				.getMember().getMt(), list.get(positon).getPerson().getMember()
				.getId());
		// The path is joined to a fixed server prefix. If getPicUrl returned null, concatenation
		// gives the prefix followed by the text null, which the third test below catches so the
		// logo is shown.
		url = "http://203.0.113.10:8899/" + url;
		if (url != null && !url.equals("") && !url.equals("http://203.0.113.10:8899/null")) {
			ImageLoader.getInstance().displayImage(url, mHolder.My_carPic);
		} else {
			mHolder.My_carPic.setImageResource(R.drawable.logo);
		}

		// Listeners are set on every bind, so a recycled row never keeps the handler of the item
		// it showed before.
		mHolder.shengqinBh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});

		mHolder.shengqinTg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// positon is the row's position at bind time. The local status is set right after
				// the request call, and then the list is redrawn.
				MemberApprovePersonJoin memberApprovePersonJoin = new MemberApprovePersonJoin();
				memberApprovePersonJoin.memberApprovePersonJoin(context, list
						.get(positon).getId());
				list.get(positon)
						.setZt(Constants.KeyValueEnum.APPROVED.getKey());
				updateListView(list);
			}
		});
		return convertView;
	}
}
