/*
 * Shows a right-side panel of vehicle brands loaded from the server and sorted by first letter,
 * where the user ticks up to three entries and confirms to hand them back. The first show()
 * triggers onCreate, which binds the views, attaches an empty adapter and starts the brand
 * request; the success callback sorts the shared dataBrand list and attaches a new adapter. Row
 * clicks and the id-matching helpers share dataChecked as the selection, and the letter bar
 * scrolls the list through the adapter's section lookup. dismiss() cancels in-flight requests by
 * class tag, and onStart reloads if a load was cut short.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.BaseInfoImp;
import com.taltalia.vehiclemanager.modle.VehicleTypeResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.dto.VehicleTypeDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VehicleCYCBrandDialog extends Dialog {

	private Context context;
	private OnCheckVehicleTypeistener onCheckListener;

	// view
	private ProgressWheel progressWheel;

	private TextView tvTitle;
	private ImageView ivBack;
	// 确定
	private TextView tvConfirm;
	private TextView tvPinYin;
	private ListView listView;
	private PinyinBar pinyinBar;
	private TextView tvCheckedName;

	// data
	private List<VehicleTypeDto> dataBrand = new ArrayList<VehicleTypeDto>();
	private List<VehicleTypeDto> dataChecked = new ArrayList<VehicleTypeDto>();
	
	/**
	 * Passed as the action id of the brand request; the success switch fills the list only when
	 * the callback reports this id.
	 */
	private final int REQUEST_CODE_GETDATE_LEVEL1 = 1001;
	// true when a brand load was cancelled by dismiss() before it finished
	private boolean loadCancelled;

	// size
	private int dialogWidth;
	private int dialogHeight;

	public VehicleCYCBrandDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = getWindow();
		window.setGravity(Gravity.RIGHT);
		window.setWindowAnimations(R.style.dialogAnimationRightStyle);

		// Width is 70% of the screen, so a 1080 px wide screen gives 756 px; height is the full
		// screen height. Both are applied in show() through setLayout.
		dialogWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
		dialogHeight = context.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_vehcile_type);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);

		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		listView = (ListView) findViewById(R.id.listView);
		tvPinYin = (TextView) findViewById(R.id.tvPinYin);
		tvCheckedName = (TextView) findViewById(R.id.tvCheckedName);
		tvCheckedName.setVisibility(View.GONE);

		// 确定
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener receives the live selection list itself, and the dialog closes
				// whether or not a listener is set.
				if (onCheckListener != null) {
					onCheckListener.onCheckedVehicleType(dataChecked);
					dismiss();
				} else {
					dismiss();
				}
			}
		});

		// pinyinBar
		pinyinBar = (PinyinBar) findViewById(R.id.pinyinBar);
		pinyinBar.setTextView(tvPinYin);
		pinyinBar.setOnTouchingLetterChangedListener(new PinyinBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// The letter's first char is used as the section code, so "B" gives 66; -1 means
				// no brand starts with that letter, and the list then stays where it is.
				int position = ((VehicleTypeAdapter) listView.getAdapter()).getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});

		tvTitle.setText("品牌");
		ivBack.setVisibility(View.GONE);
		pinyinBar.setVisibility(View.VISIBLE);
		tvCheckedName.setVisibility(View.GONE);

		// An empty adapter is attached first so the letter bar's cast of getAdapter() works before
		// data arrives; lookups then return -1.
		VehicleTypeAdapter adapter = new VehicleTypeAdapter(dataBrand);
		listView.setAdapter(adapter);

		// onCreate runs once per dialog instance, so this request fires only on the first show;
		// later shows depend on onStart to retry an interrupted load.
		requestData();

	}

	/**
	 * 显示品牌的
	 * 
	 * @param onCheckListener
	 */
	public void show(OnCheckVehicleTypeistener onCheckListener) {
		this.onCheckListener = onCheckListener;
		// show() comes first because it runs onCreate on first use; the size is then set on the
		// window that is showing.
		show();
		getWindow().setLayout(dialogWidth, dialogHeight);
	}

	/**
	 * 显示品牌，并按tv的文本和tag预选
	 * 
	 * @param tv
	 *            文本为已选名，tag为已选id
	 * @param onCheckListener
	 */
	public void show(TextView tv, OnCheckVehicleTypeistener onCheckListener) {
		this.onCheckListener = onCheckListener;
		// Pre-selection needs a tag holding comma-separated ids; the text holds the matching
		// comma-separated names. With empty text the earlier selection is kept.
		if (tv != null && tv.getTag() != null) {
			String names = tv.getText().toString();
			String ids = tv.getTag().toString();
			if (!TextUtils.isEmpty(tv.getText())) {
				dataChecked.clear();
				// Ids and names are paired by index: tag "12,15" with text "A,B" gives {12,A} and
				// {15,B}.
				for (int i = 0; i < ids.split(",").length; i++) {
					VehicleTypeDto vehicleTypeDto = new VehicleTypeDto();
					vehicleTypeDto.setId(ids.split(",")[i]);
					vehicleTypeDto.setTreeName(names.split(",")[i]);
					dataChecked.add(vehicleTypeDto);
				}
			}
		}
		show();
		getWindow().setLayout(dialogWidth, dialogHeight);
	}

	/**
	 * 获取级别0的数据， 品牌
	 */
	private void requestData() {
		// The wheel's visibility also tells dismiss() that a load is still running.
		progressWheel.setVisibility(View.VISIBLE);
		// 开始搜索
		addReqeust(BaseInfoImp.findVehicleType("0", REQUEST_CODE_GETDATE_LEVEL1, new ResponseLinstener() {

			@Override
			public void onSuccess(int actionId, Object object) {
				progressWheel.setVisibility(View.GONE);
				VehicleTypeResult result = (VehicleTypeResult) object;

				switch (actionId) {
				case REQUEST_CODE_GETDATE_LEVEL1: // 获取级别0的数据
					dataBrand.addAll(result.getData());
					Collections.sort(dataBrand, new Comparator<VehicleTypeDto>() {

						@Override
						public int compare(VehicleTypeDto type1, VehicleTypeDto type2) {

							// Maps compareTo to 1, 0 or -1, giving an ascending order by first
							// letter; Collections.sort is stable, so brands sharing a letter keep
							// the server order.
							return type1.getFirstLetter().compareTo(type2.getFirstLetter()) > 0 ? 1 : (type1.getFirstLetter().compareTo(
									type2.getFirstLetter()) == 0 ? 0 : -1);
						}
					});

					// 品牌
					VehicleTypeAdapter adapter = new VehicleTypeAdapter(dataBrand);
					listView.setAdapter(adapter);

					break;
				default:
					break;
				}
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
		// A dismiss while the wheel shows marks the load as cancelled, so the next onStart fetches
		// the brands again.
		if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE) {
			loadCancelled = true;
		}
		// Cancels every queued request tagged with this class's simple name, including requests
		// from other instances of this dialog.
		cancelReqeust();
		super.dismiss();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared before requesting, so one interrupted load triggers exactly one
		// retry.
		if (loadCancelled) {
			loadCancelled = false;
			requestData();
		}
	}

	// adapter
	class VehicleTypeAdapter extends BaseAdapter implements SectionIndexer {
		private List<VehicleTypeDto> data;

		public VehicleTypeAdapter(List<VehicleTypeDto> data) {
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
			ViewHodler viewHodler = new ViewHodler();
			if (convertView == null) {
				// The holder is stored in the view's tag so recycled rows skip the lookups.
				convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_dictionary_item_right, null);
				viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
				viewHodler.ivCheck = (ImageView) convertView.findViewById(R.id.ivCheck);
				viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);

				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}

			VehicleTypeDto dictionaryDto = data.get(position);
			viewHodler.tvName.setText(dictionaryDto.getTreeName());

			// Checked state is decided by id against dataChecked, so pre-selected entries built
			// only from id and name still light up the matching server rows.
			if (hasVehicleTypeDto(dictionaryDto)) {
				viewHodler.tvName.setTextColor(Color.parseColor("#25aae8"));
				viewHodler.ivCheck.setVisibility(View.VISIBLE);
			} else {
				viewHodler.tvName.setTextColor(Color.parseColor("#425157"));
				viewHodler.ivCheck.setVisibility(View.GONE);
			}

			// The row's tag carries its current item, so the listener always acts on the item
			// bound last, even when the row is recycled.
			viewHodler.layoutItem.setTag(dictionaryDto);
			viewHodler.layoutItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					VehicleTypeDto dic = (VehicleTypeDto) v.getTag();
					if (hasVehicleTypeDto(dic)) {
						removeVehicleTypeDto(dic);
					} else {
						// Adding is refused once three entries are checked; for example, with A, B
						// and C checked, tapping D shows a toast and tapping B unchecks it.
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

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Returns the char code of the first letter as it stands, without upper-casing.
			return data.get(position).getFirstLetter().charAt(0);
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan for the first item whose upper-cased first letter equals the section
			// code; the sorted order makes that the top of the letter's group.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = data.get(i).getFirstLetter();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}

			return -1;
		}

		private String getAlpha(String str) {
			String sortStr = str.trim().substring(0, 1).toUpperCase();
			if (sortStr.matches("[A-Z]")) {
				return sortStr;
			} else {
				return "#";
			}
		}

		class ViewHodler {
			private TextView tvName;
			private ImageView ivCheck;
			private RelativeLayout layoutItem;
		}
	}

	// 是否已选
	private boolean hasVehicleTypeDto(VehicleTypeDto vehicleTypeDto) {
		// Matching is by id only, using equals on the checked entry's id.
		for (int i = 0; i < dataChecked.size(); i++) {
			if (dataChecked.get(i).getId().equals(vehicleTypeDto.getId())) {
				return true;
			}
		}

		return false;
	}

	// 取消已选
	private void removeVehicleTypeDto(VehicleTypeDto vehicleTypeDto) {
		for (int i = 0; i < dataChecked.size(); i++) {
			if (dataChecked.get(i).getId().equals(vehicleTypeDto.getId())) {
				dataChecked.remove(i);
			}
		}
	}

	public interface OnCheckVehicleTypeistener {
		void onCheckedVehicleType(List<VehicleTypeDto> dataChecked);
	}

	// 请求
	protected void addReqeust(Request request) {
		// Each request is tagged with the simple class name so cancelReqeust can cancel them as a
		// group on the shared application queue.
		request.setTag(getClass().getSimpleName());
		App.getRequestQueue().add(request);
	}

	protected void cancelReqeust() {
		RequestQueue queue = App.getRequestQueue();

		queue.cancelAll(getClass().getSimpleName());
	}
}
