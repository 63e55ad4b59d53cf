/*
 * Binds bidding vehicles, each a HashMap of loosely typed fields, to rows showing name, status
 * icon, countdown or status text, price, bid count and image. The zt code picks the status
 * display. Only the bidding state starts a MyCountDownTimer, which writes the remaining time into
 * the row each second. Each row's timer is kept on its ViewHodler so it can be cancelled when the
 * row is reused.
 */
package com.taltalia.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.util.DateUtils;
import com.taltalia.util.FormatTool;

import java.util.ArrayList;
import java.util.HashMap;

public class VehiclepubJpListAdapter extends BaseAdapter {

	long firstMinusSecond;

	int timePd;

	private Context context;

	private ArrayList<HashMap<String, Object>> listItem;

	/**
	 * Created once from the constructor's context and reused for every inflate.
	 */
	private LayoutInflater layoutInflater;
	
	// 当前值为15
	private final int BIDDING = 15;
	// 当前值为20
	private final int BIDDED = 20;
	// 当前为10
	private final int WILL_BID = 10;
	/**
	 * These are status codes compared against the parsed zt value in getView.
	 */
	private final int BID_FAILURE = 25;

	public VehiclepubJpListAdapter(Context context,
			ArrayList<HashMap<String, Object>> list) {
		this.context = context;
		listItem = list;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public Object getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler view1;

		if (convertView == null) {
			view1 = new ViewHodler();
			convertView = layoutInflater.inflate(R.layout.bidding_vehicle_item,
					null, false);
			view1.cxname_textview = (TextView) convertView
					.findViewById(R.id.jjcl_name);
			view1.csje_text = (TextView) convertView
					.findViewById((R.id.jjcl_money));
			view1.jj_djs = (TextView) convertView
					.findViewById(R.id.jj_djs);
			view1.com_image = (ImageView) convertView
					.findViewById(R.id.jjcl_image);
			view1.jjcl_cjcs = (TextView) convertView
					.findViewById(R.id.jjcl_chujiacishu);
			view1.bid_sign_img = (ImageView) convertView
					.findViewById(R.id.bid_sign);
			view1.cx_text = new TextView(context);
			convertView.setTag(view1);
		} else {
			view1 = (ViewHodler) convertView.getTag();
		}
		// A reused row may still have a running timer writing into the same jj_djs view.
		// Cancelling it first keeps an old countdown from overwriting this item's text.
		if (view1.timer != null) {
			view1.timer.cancel();
			view1.timer = null;
		}
		try {
			view1.cxname_textview.setText(listItem.get(position).get("cxname")
					.toString());
			view1.cxname_textview.setTextColor(Color.BLACK);

			// A missing or non-numeric zt throws here and the catch below prints it. The rest of
			// the row then keeps its previous content.
			int bidType = Integer.parseInt(listItem.get(position).get("zt")
					.toString());
			switch (bidType) {
			case BIDDING:
				view1.bid_sign_img.setImageResource(R.drawable.bidding);
				// The countdown length is DateUtils.dateDistance of the item's begindate and
				// enddate, and it ticks every 1000 ms.
				view1.timer = new MyCountDownTimer(
						DateUtils.dateDistance(listItem.get(position)
								.get("begindate").toString(), listItem
								.get(position).get("enddate").toString()),
						1000, view1.jj_djs).start();
				break;
			case BIDDED:
				view1.bid_sign_img.setImageResource(R.drawable.icon_bided);
				view1.jj_djs.setText("竞价已结束");
				break;
			case WILL_BID:
				view1.bid_sign_img.setImageResource(R.drawable.icon_will_bid);
				view1.jj_djs.setText("竞价准备中");
				break;
			case BID_FAILURE:
				view1.bid_sign_img.setImageResource(R.drawable.icon_bid_failure);
				view1.jj_djs.setText("竞价已结束");
				break;
			// Unknown codes leave the icon and status text as the recycled row had them.
			default:
				break;
			}
			// A nowPrice of "0" falls back to dj. Either value is multiplied by 10000, so "1.5"
			// shows as 15000.0元 through Double's string form.
			if (listItem
					.get(position).get("nowPrice").toString().equals("0")) {
				Double dj = Double.parseDouble(listItem
						.get(position).get("dj").toString()) * 10000;
				view1.csje_text.setText(dj + "元");
			} else {
				Double nowPrice = Double.parseDouble(listItem
						.get(position).get("nowPrice").toString()) * 10000;
				view1.csje_text.setText(nowPrice + "元");
			}
			view1.jjcl_cjcs.setText(listItem.get(position).get("recordCount")
					.toString());
			String url = listItem.get(position).get("image").toString();
			if (url != null && !url.equals("")) {
				ImageLoader.getInstance().displayImage(url, view1.com_image);
			}
			view1.cx_text.setVisibility(View.GONE);
			view1.cx_text.setText(listItem.get(position).get("cx").toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public class ViewHodler {
		public TextView cxname_textview;
		public ImageView bid_sign_img;
		public TextView csje_text;
		public TextView jj_djs;
		public TextView cx_text;
		public ImageView com_image;
		public TextView jjcl_cjcs;
		/**
		 * Holds this row's bidding countdown so the next bind can cancel it.
		 */
		public CountDownTimer timer;
	}

	/**
	 * Shows the formatted remaining time on each tick and a fixed end text when the countdown
	 * finishes.
	 */
	class MyCountDownTimer extends CountDownTimer {
		public TextView textV;

		public MyCountDownTimer(long millisInFuture, long countDownInterval,
				TextView textV) {
			super(millisInFuture, countDownInterval);
			this.textV = textV;
		}

		@Override
		public void onFinish() {
			textV.setText("竞拍已结束");
			cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			textV.setText(FormatTool.formatDjs(millisUntilFinished));
		}
	}

}
