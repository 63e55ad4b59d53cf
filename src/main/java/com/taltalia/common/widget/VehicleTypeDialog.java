/*
 * Lets the user drill down through brands, series and models in a right-aligned dialog, then
 * reports the chosen path to a listener. onCreate shows the brand screen and loads brands. A tap
 * on a brand or series first moves currentType forward through setType, then fetches that entry's
 * children with requestDataSub. Its callback fills dataSeries or dataType and shows them only if
 * the user is still on that level. The back arrow steps currentType down again and reuses the
 * lists already loaded. Every request carries the same tag so dismiss can cancel them, and onStart
 * reloads brands if that cancelled the first load.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.volley.Request;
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

public class VehicleTypeDialog extends Dialog {
	private ImageView ivBack;
	private TextView tvTitle, tvConfirm, tvCheckedName;
	private PinyinBar pinyinBar;
	private TextView tvPinYin;
	private ListView listView;
	private ProgressWheel progressWheel;

	private Context context;

	private int currentType = 0;// 0为品牌,1为车系,2为车型

	/**
	 * The selection path so far. setType(0) clears all three and setType(1) clears series and
	 * model; requestDataSub fills checkedBrand or checkedSeries from the tapped parent.
	 */
	private VehicleTypeDto checkedBrand, checkedSeries, checkedType;

	/**
	 * These lists outlive level changes, so the back arrow can show them again without a new
	 * request. dataSeries and dataType keep only the non-heading entries, and each entry's
	 * firstLetter is overwritten with the name of its heading parent so the adapter groups rows
	 * under it.
	 */
	private List<VehicleTypeDto> dataBrand = new ArrayList<VehicleTypeDto>();// 品牌
																				// 第一层
	private List<VehicleTypeDto> dataSeries = new ArrayList<VehicleTypeDto>();// 车系
																				// 第二,三层

	private List<VehicleTypeDto> dataType = new ArrayList<VehicleTypeDto>();// 车型
																			// 第四,5层

	private int w, h;
	// true when the brand load was cancelled by dismiss() before it finished
	private boolean loadCancelled;

	/**
	 * Set by show(listener) and may be null: then confirm only closes the dialog, and a model tap
	 * sets checkedType but leaves the dialog open.
	 */
	private OnCheckVehicleTypeistener onCheckListener;

	public interface OnCheckVehicleTypeistener {
		/**
		 * 选中后返回
		 * 
		 * @param brand
		 *            品牌层级
		 * @param series
		 *            车系层级
		 * @param type
		 *            车型层级
		 */
		void onCheckedVehicleType(VehicleTypeDto brand, VehicleTypeDto series, VehicleTypeDto type);
	}

	public VehicleTypeDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setGravity(Gravity.RIGHT);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		window.setWindowAnimations(R.style.dialogAnimationRightStyle); // 添加动画
		// 70% of the screen width and the full height, applied in show() after the window appears;
		// for example, a 1080-pixel-wide screen gives w = 756.
		w = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
		h = context.getResources().getDisplayMetrics().heightPixels;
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
		// Reports whatever has been picked so far, so any argument can be null; confirming on the
		// series screen, for example, sends a brand with a null series and a null model.
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCheckListener != null) {
					onCheckListener.onCheckedVehicleType(checkedBrand, checkedSeries, checkedType);
					dismiss();
				} else {
					dismiss();
				}
			}
		});

		pinyinBar = (PinyinBar) findViewById(R.id.pinyinBar);
		pinyinBar.setTextView(tvPinYin);
		// Jumps to the first entry whose firstLetter starts with the touched letter and does
		// nothing when none matches; the bar is visible only on the brand screen.
		pinyinBar.setOnTouchingLetterChangedListener(new PinyinBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				int position = ((VehicleTypeAdapter) listView.getAdapter()).getPositionForSection(s.charAt(0));
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// setType has to run before requestDataSub, because requestDataSub reads
				// currentType to choose the parent to record, the levels to request and the
				// request code. Clearing dataSeries first makes setType(1) show an empty list
				// instead of the previous brand's series while the new ones load.
				if (currentType == 0) {
					dataSeries.clear();
					setType(1);
					requestDataSub(dataBrand.get(position));
				} else if (currentType == 1) {
					setType(2);
					requestDataSub(dataSeries.get(position));
				} else if (currentType == 2) {
					checkedType = dataType.get(position);
					if (onCheckListener != null) {
						onCheckListener.onCheckedVehicleType(checkedBrand, checkedSeries, checkedType);
						dismiss();
					}
				}
			}
		});
		// Starts on an empty brand list; requestData installs the brands when they arrive.
		setType(0);
		requestData();
	}

	/**
	 * Switches the title, back arrow, letter bar and list to one level and stores the level in
	 * currentType last. Each call installs a new adapter: the cached brands or series if that list
	 * has entries, otherwise an empty list. The model screen always starts empty until the
	 * level-4/5 response fills it. The back arrow is rebound each time to go one level up.
	 */
	private void setType(int type) {
		if (type == 0) {
			checkedBrand = null;
			checkedSeries = null;
			checkedType = null;
			tvTitle.setText("品牌");
			ivBack.setVisibility(View.GONE);
			pinyinBar.setVisibility(View.VISIBLE);
			tvCheckedName.setVisibility(View.GONE);
			if (dataBrand.size() > 0) {
				VehicleTypeAdapter adapter = new VehicleTypeAdapter(dataBrand);
				listView.setAdapter(adapter);
			} else {
				VehicleTypeAdapter adapter = new VehicleTypeAdapter(new ArrayList<>());
				listView.setAdapter(adapter);
			}
		} else if (type == 1) {
			checkedSeries = null;
			checkedType = null;
			tvTitle.setText("车系");
			ivBack.setVisibility(View.VISIBLE);
			pinyinBar.setVisibility(View.GONE);
			tvCheckedName.setVisibility(View.VISIBLE);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setType(0);
				}
			});
			// Picking a brand clears the series before this runs. Returning from the type level
			// shows the series already loaded and needs no new request.
			if (dataSeries.size() > 0) {
				VehicleTypeAdapter adapter = new VehicleTypeAdapter(dataSeries);
				listView.setAdapter(adapter);
			} else {
				VehicleTypeAdapter adapter = new VehicleTypeAdapter(new ArrayList<>());
				listView.setAdapter(adapter);
			}
		} else if (type == 2) {
			tvTitle.setText("车型");
			ivBack.setVisibility(View.VISIBLE);
			pinyinBar.setVisibility(View.GONE);
			tvCheckedName.setVisibility(View.VISIBLE);
			ivBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setType(1);
				}
			});
			VehicleTypeAdapter adapter = new VehicleTypeAdapter(new ArrayList<>());
			listView.setAdapter(adapter);
		}
		currentType = type;
	}

	/**
	 * The listener is stored before show(), and the size from the constructor is applied after the
	 * window is shown.
	 */
	public void show(OnCheckVehicleTypeistener onCheckListener) {
		this.onCheckListener = onCheckListener;
		show();
		getWindow().setLayout(w, h);
	}

	/**
	 * Lists entries grouped by firstLetter and maps touched letters to positions for the letter
	 * bar. It keeps the caller's list itself, not a copy.
	 */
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
				convertView = LayoutInflater.from(context).inflate(R.layout.dialog_vehicle_type_item, null);
				viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
				viewHodler.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			VehicleTypeDto vehicleTypeDto = data.get(position);
			// A heading appears only above the first row of each run of equal firstLetter values,
			// so equal values must sit next to each other. The brand sort ensures this for brands;
			// for example, values A, B, B put headings on rows 0 and 1 only.
			viewHodler.tvTitle.setText(vehicleTypeDto.getFirstLetter());
			if (position == 0) {
				viewHodler.tvTitle.setVisibility(View.VISIBLE);
			} else {
				VehicleTypeDto vehicleTypeDtoPer = data.get(position - 1);
				if (!vehicleTypeDtoPer.getFirstLetter().equals(vehicleTypeDto.getFirstLetter())) {
					viewHodler.tvTitle.setVisibility(View.VISIBLE);
				} else {
					viewHodler.tvTitle.setVisibility(View.GONE);
				}
			}
			viewHodler.tvName.setText(vehicleTypeDto.getTreeName());
			return convertView;
		}

		class ViewHodler {
			private TextView tvTitle, tvName;
			private RelativeLayout layoutItem;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		private String getAlpha(String str) {
			String sortStr = str.trim().substring(0, 1).toUpperCase();
			if (sortStr.matches("[A-Z]")) {
				return sortStr;
			} else {
				return "#";
			}
		}

		@Override
		public int getSectionForPosition(int position) {
			// The section number is the character code of the first character of firstLetter, with
			// no case folding; for example, 'B' gives 66.
			char s = data.get(position).getFirstLetter().charAt(0);
			return s;
		}

		@Override
		public int getPositionForSection(int section) {
			// Scans linearly for the first entry whose upper-cased firstLetter starts with the
			// section character, and returns -1 when there is none, which the letter bar listener
			// checks for.
			for (int i = 0; i < getCount(); i++) {
				String sortStr = data.get(i).getFirstLetter();
				char firstChar = sortStr.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}

			return -1;
		}

	}

	/**
	 * Action ids sent with each request and handed back to the callbacks, which use them to tell
	 * brand, series and model responses apart.
	 */
	private final int REQUEST_CODE_GETDATE_LEVEL1 = 1001;
	private final int REQUEST_CODE_GETDATE_LEVEL2 = 1002;
	private final int REQUEST_CODE_GETDATE_LEVEL3 = 1003;

	/**
	 * 点击后请求---更新车型数据
	 */
	private void requestDataSub(VehicleTypeDto parentDto) {
		// setType has already advanced currentType, so 1 means a brand was tapped and 2 a series.
		// The series label puts its firstLetter, which the series load replaced with its group
		// name, before its own name.
		if (currentType == 1) {
			checkedBrand = parentDto;
			tvCheckedName.setText(checkedBrand.getTreeName());
		} else if (currentType == 2) {
			checkedSeries = parentDto;
			tvCheckedName.setText(checkedSeries.getFirstLetter() + checkedSeries.getTreeName());
		}
		progressWheel.setVisibility(View.VISIBLE);
		String levels = "";
		// "2,3" asks for the group headings and series under a brand; "4,5" asks for the headings
		// and models under a series.
		int request_code = REQUEST_CODE_GETDATE_LEVEL2;
		if (currentType == 1) {
			levels = "2,3";
			request_code = REQUEST_CODE_GETDATE_LEVEL2;
		} else if (currentType == 2) {
			levels = "4,5";
			request_code = REQUEST_CODE_GETDATE_LEVEL3;
		}
		addReqeust(BaseInfoImp.findByParentAndLevel(parentDto.getId(), levels, request_code, new ResponseLinstener() {
			@Override
			public void onSuccess(int actionId, Object object) {
				progressWheel.setVisibility(View.GONE);
				VehicleTypeResult result = (VehicleTypeResult) object;
				// Level-2 entries become headings and everything else becomes a series. Each
				// series whose parentId matches a heading's id takes that heading's name as its
				// firstLetter; a series with no match keeps its own. The adapter is installed only
				// while the series screen is showing, so a late reply after going back leaves the
				// brand list alone.
				if (actionId == REQUEST_CODE_GETDATE_LEVEL2) {
					List<VehicleTypeDto> allData = result.getData();
					List<VehicleTypeDto> titleData = new ArrayList<VehicleTypeDto>();
					dataSeries.clear();
					int i = 0;
					while (i < allData.size()) {

						if (allData.get(i).getTreeLevel() == 2) {
							titleData.add(allData.get(i));
						} else {
							dataSeries.add(allData.get(i));
						}
						i++;
					}
					for (int j = 0; j < dataSeries.size(); j++) {
						for (int k = 0; k < titleData.size(); k++) {
							if (dataSeries.get(j).getParentId().equals(titleData.get(k).getId())) {
								dataSeries.get(j).setFirstLetter(titleData.get(k).getTreeName());
								break;
							}
						}
					}
					if (currentType == 1) {
						VehicleTypeAdapter adapter = new VehicleTypeAdapter(dataSeries);
						listView.setAdapter(adapter);
					}
				} else if (actionId == REQUEST_CODE_GETDATE_LEVEL3) {
					List<VehicleTypeDto> allData = result.getData();
					List<VehicleTypeDto> titleData = new ArrayList<VehicleTypeDto>();
					dataType.clear();
					int i = 0;
					while (i < allData.size()) {

						if (allData.get(i).getTreeLevel() == 4) {
							titleData.add(allData.get(i));
						} else {
							dataType.add(allData.get(i));
						}
						i++;
					}
					for (int j = 0; j < dataType.size(); j++) {
						for (int k = 0; k < titleData.size(); k++) {
							if (dataType.get(j).getParentId().equals(titleData.get(k).getId())) {
								dataType.get(j).setFirstLetter(titleData.get(k).getTreeName());
								break;
							}
						}
					}
					if (currentType == 2) {
						VehicleTypeAdapter adapter = new VehicleTypeAdapter(dataType);
						listView.setAdapter(adapter);
					}
				}
			}

			// Failures only hide the spinner, and the current list stays as it is.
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

	private void requestData() {
		progressWheel.setVisibility(View.VISIBLE);
		// onSuccess appends to dataBrand, which is empty here both on first creation and after
		// dismiss interrupted the first load.
		addReqeust(BaseInfoImp.findVehicleType("0", REQUEST_CODE_GETDATE_LEVEL1, new ResponseLinstener() {
			@Override
			public void onSuccess(int actionId, Object object) {
				progressWheel.setVisibility(View.GONE);
				VehicleTypeResult result = (VehicleTypeResult) object;
				switch (actionId) {
				case REQUEST_CODE_GETDATE_LEVEL1:
					dataBrand.addAll(result.getData());
					// Orders brands by the String compareTo of firstLetter, reduced to -1, 0 or 1;
					// brands with the same letter keep the server's order because Collections.sort
					// is stable.
					Collections.sort(dataBrand, new Comparator<VehicleTypeDto>() {
						@Override
						public int compare(VehicleTypeDto type1, VehicleTypeDto type2) {
							int ret = 0;
							if (type1.getFirstLetter().compareTo(type2.getFirstLetter()) > 0) {
								ret = 1;
							} else if (type1.getFirstLetter().compareTo(type2.getFirstLetter()) == 0) {
								ret = 0;
							} else {
								ret = -1;
							}
							return ret;
						}
					});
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
		// Marks a brand load still in flight (spinner showing, no brands yet) so that onStart
		// repeats it next time. The empty-list test keeps an interrupted series or model load from
		// being flagged.
		if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE && dataBrand.size() == 0) {
			loadCancelled = true;
		}
		// Cancels every queued request tagged with this class's simple name, including those of
		// any other instance of this dialog.
		cancelReqeust();
		super.dismiss();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the dialog starts, and restarts the brand load only when dismiss
		// interrupted it.
		if (loadCancelled) {
			loadCancelled = false;
			requestData();
		}
	}

	/**
	 * The shared tag lets cancelReqeust drop all of this dialog's requests in one call on the
	 * app-wide Volley queue.
	 */
	protected void addReqeust(Request<?> request) {
		request.setTag(this.getClass().getSimpleName());
		App.getRequestQueue().add(request);
	}

	protected void cancelReqeust() {
		App.getRequestQueue().cancelAll(this.getClass().getSimpleName());
	}
}
