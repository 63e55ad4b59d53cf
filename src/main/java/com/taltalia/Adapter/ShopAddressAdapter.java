/*
 * Lists a business's shops as rows showing the area name and address, with an edit button on each.
 * Tapping the button records the row in the static current_position. It then starts
 * AddShopActivity for a result with request code ShopAdressActivity.request_edit_shop. The intent
 * carries code "0" plus the shop's qyfullname, qy and xxdz under the app's intent keys. The result
 * handler can then read current_position to tell which shop was edited.
 */
package com.taltalia.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.vehicle.used.activity.AddShopActivity;
import com.taltalia.vehicle.used.activity.ShopAdressActivity;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzDto;

import java.util.List;

/**
 * The shops (门店) of a business: area and address, and a 修改 button that opens AddShopActivity
 * on the shop (type "0") for ShopAdressActivity.request_edit_shop; the row being edited is kept in
 * current_position.
 */
public class ShopAddressAdapter extends BaseAdapter {
	/**
	 * The row whose 修改 button was tapped last.
	 */
	public static int current_position;

	private final Activity activity;
	private final List<BusinessMddzDto> list;

	public ShopAddressAdapter(Activity activity, List<BusinessMddzDto> list) {
		this.activity = activity;
		this.list = list;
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

	/**
	 * position is final so that the click listener can capture it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BusinessMddzDto shop = list.get(position);
		int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(pad, pad, pad, pad);
		LinearLayout texts = new LinearLayout(activity);
		texts.setOrientation(LinearLayout.VERTICAL);
		TextView area = new TextView(activity);
		area.setText(shop.getQyfullname());
		texts.addView(area);
		TextView address = new TextView(activity);
		address.setText(shop.getXxdz());
		texts.addView(address);
		// Width 0 with weight 1 gives the texts all the width the button leaves, which pushes the
		// button to the right edge.
		row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button edit = new Button(activity);
		edit.setText("修改");
		// A focusable button inside a ListView row would stop the row itself from receiving item
		// clicks.
		edit.setFocusable(false);
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recorded before the activity starts, because the result arrives later in another
				// callback and the intent carries no row index.
				current_position = position;
				Intent intent = new Intent(activity, AddShopActivity.class);
				intent.putExtra(activity.getString(R.string.intent_key_code), "0");
				intent.putExtra(activity.getString(R.string.intent_key_area), shop.getQyfullname());
				// The shop's qy goes under the id key, next to the area's full name under the area
				// key.
				intent.putExtra(activity.getString(R.string.intent_key_id), shop.getQy());
				intent.putExtra(activity.getString(R.string.intent_key_address), shop.getXxdz());
				activity.startActivityForResult(intent, ShopAdressActivity.request_edit_shop);
			}
		});
		row.addView(edit);
		return row;
	}
}
