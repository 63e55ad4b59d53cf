/*
 * Shows a bottom sheet of vehicle series under a given code, fetched once and kept in data, from
 * which the user picks entries that the confirm button hands to a listener. show() first runs the
 * base show() so onCreate has built the views and adapter, then stores the mode flags, requests
 * data only while the cache is empty, and rebuilds the selection from comma-separated names and
 * ids. The success callback refills data, optionally behind a leading "全部" entry, and accepts
 * either of two result types. Row clicks toggle entries in dataChecked by id, replacing in single
 * mode and stopping at three.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseAdapter;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.registform.model.VehicleSycTypeListResult;
import com.taltalia.registform.model.VehicleSycTypeResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleSycTypeDto;

import java.util.ArrayList;
import java.util.List;

public class VehicleSeriesDialog extends Dialog {

	private Context context;
	private OnCheckDicListener onCheckDicListener;
	/**
	 * When true, tapping an unchecked row replaces the selection instead of adding to it.
	 */
	private boolean isSingle;
	/**
	 * When true, loaded lists start with a made-up entry whose id and code are "ALL".
	 */
	private boolean hasAll;

	// view
	private ProgressWheel progressWheel;
	private DicAdapter adapter;

	// 标题
	private TextView tvTitle;
	// 确定
	private TextView tvConfirm;
	// data
	private List<VehicleSycTypeDto> data = new ArrayList<VehicleSycTypeDto>();
	private List<VehicleSycTypeDto> dataChecked = new ArrayList<VehicleSycTypeDto>();

	// size
	private int dialogWidth;
	private int dialogHeight;

	public VehicleSeriesDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogAnimationstyle);

		dialogWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The sheet spans the full screen width and is 250 dp tall, converted to pixels for this
		// device.
		dialogHeight = DisplayUtil.dip2px(context, 250.0F);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choice_dictionary);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);

		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		ListView listView = (ListView) findViewById(R.id.listView);
		adapter = new DicAdapter();
		listView.setAdapter(adapter);

		// 确定
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the live selection list; the dialog stays open after confirming.
				if (onCheckDicListener != null) {
					onCheckDicListener.onCheckedItem(dataChecked);
				}
			}
		});
	}

	/**
	 * 显示车辆系列数据
	 * 
	 * @param onCheckDicListener
	 */
	public void show(Boolean isSingle, boolean hasAll, String bh, final String checkedName, final String checkedId, OnCheckDicListener onCheckDicListener) {

		// Must run first: on first use it triggers onCreate, which creates tvTitle, progressWheel
		// and the adapter used below.
		show();
		this.isSingle = isSingle;
		this.hasAll = hasAll;
		this.onCheckDicListener = onCheckDicListener;
		getWindow().setLayout(dialogWidth, dialogHeight);
		tvTitle.setText("车辆系列");

		// bh is only used while nothing is cached; later calls with a different bh show the rows
		// already loaded.
		if (data.size() == 0) {
			progressWheel.setVisibility(View.VISIBLE);
			requestData(bh);
		}

		// 已选
		dataChecked.clear();
		// The selection is rebuilt only when both strings are non-empty and hold the same number
		// of comma-separated parts; otherwise it stays empty after the clear.
		if (!TextUtils.isEmpty(checkedName) && !TextUtils.isEmpty(checkedId) && checkedName.split(",").length == checkedId.split(",").length)

		{
			// Pairs by index: names "X,Y" with ids "7,9" give {7,X} and {9,Y}.
			for (int i = 0; i < checkedName.split(",").length; i++) {
				VehicleSycTypeDto dictionary = new VehicleSycTypeDto();
				dictionary.setId(checkedId.split(",")[i]);
				dictionary.setTreeName(checkedName.split(",")[i]);
				dataChecked.add(dictionary);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 请求数据
	 * 
	 * @param bh
	 */
	private void requestData(String bh) {
		addReqeust(VehiclepubMobileImp.findByParentBh(bh, 0, new ResponseLinstener() {

			@Override
			public void onSuccess(int actionId, Object object) {
				progressWheel.setVisibility(View.GONE);
				// Clears first, so each successful load replaces the list instead of appending to
				// it.
				data.clear();
				if (hasAll) {
					VehicleSycTypeDto dictionaryDto = new VehicleSycTypeDto();
					dictionaryDto.setId("ALL");
					dictionaryDto.setTreeCode("ALL");
					dictionaryDto.setTreeName("全部");
					data.add(dictionaryDto);
				}

				// 车系
				if (object instanceof VehicleSycTypeListResult) {
					VehicleSycTypeListResult result = (VehicleSycTypeListResult) object;
					if (result.getData() != null) {
						data.addAll(result.getData());
					}
				} else {
					VehicleSycTypeResult result = (VehicleSycTypeResult) object;
					if (result.getResult() != null) {
						data.addAll(result.getResult());
					}
				}

				adapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorResponse(int actionId, VolleyError error) {
				progressWheel.setVisibility(View.GONE);
			}

			@Override
			public void onError(int actionId, Object object) {
				progressWheel.setVisibility(View.GONE);
			}
		}));
	}

	@Override
	public void dismiss() {
		// Cancels any pending series request for this class tag, so no callback updates the list
		// after the dialog closes.
		cancelReqeust();
		super.dismiss();
	}

	// adapter
	class DicAdapter extends com.taltalia.base.BaseAdapter {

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
			ViewHodler viewHodler = new ViewHodler();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_dictionary_item, null);
				viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
				viewHodler.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
				viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);

				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}

			VehicleSycTypeDto dictionaryDto = data.get(position);
			viewHodler.tvName.setText(dictionaryDto.getTreeName());

			// Checked rows get a blue name and a visible tick; the else branch resets recycled
			// rows.
			if (hasCheckedData(dictionaryDto)) {
				viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
				viewHodler.ivCheck.setVisibility(View.VISIBLE);
			} else {
				viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
				viewHodler.ivCheck.setVisibility(View.GONE);
			}

			viewHodler.layoutItem.setTag(dictionaryDto);
			viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VehicleSycTypeDto dic = (VehicleSycTypeDto) v.getTag();
					if (hasCheckedData(dic)) {
						removeCheckedData(dic);
					} else {
						// In single mode the list is cleared before the size check, so the cap
						// never applies and a tap swaps the old entry for the new one.
						if (isSingle) {
							dataChecked.clear();
						}

						// With multiple choice, a fourth pick shows a toast and leaves the
						// selection unchanged.
						if (dataChecked.size() >= 3) {
							Toast.makeText(context, "最多可选3项", Toast.LENGTH_SHORT).show();
						} else {
							dataChecked.add(dic);
						}
					}
					notifyDataSetChanged();
				}
			});

			return convertView;
		}

		class ViewHodler {
			private TextView tvName;
			private ImageView ivCheck;
			private RelativeLayout layoutItem;
		}
	}

	// 是否已选
	private boolean hasCheckedData(VehicleSycTypeDto dic) {
		// Entries match by id, so a pre-selected id like "ALL" checks the synthetic row as well.
		for (int i = 0; i < dataChecked.size(); i++) {
			if (dataChecked.get(i).getId().equals(dic.getId())) {
				return true;
			}
		}

		return false;
	}

	// 取消已选
	private void removeCheckedData(VehicleSycTypeDto dic) {
		for (int i = 0; i < dataChecked.size(); i++) {
			if (dataChecked.get(i).getId().equals(dic.getId())) {
				// Stops at the first match, removing one entry per call.
				dataChecked.remove(i);
				break;
			}
		}
	}

	public interface OnCheckDicListener {
		void onCheckedItem(List<VehicleSycTypeDto> dataChecked);
	}

	// 请求
	protected void addReqeust(Request request) {
		// Tags the request with the simple class name so cancelReqeust drops it together with
		// other requests from this dialog class.
		request.setTag(getClass().getSimpleName());
		App.getRequestQueue().add(request);
	}

	protected void cancelReqeust() {
		RequestQueue queue = App.getRequestQueue();

		queue.cancelAll(getClass().getSimpleName());
	}
}
