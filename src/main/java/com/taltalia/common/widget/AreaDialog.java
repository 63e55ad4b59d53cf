/*
 * Shows a panel on the right side of the screen, 70% of the screen width, where the user drills
 * down through a hierarchy of DictionaryDto areas fetched one level at a time with Volley, then
 * reports the chosen one. onCreate loads the root level. Each tap calls requestData with the
 * tapped row: it records the pick, shows the joined names of all picks, and fetches that item's
 * children, pushing them onto dataAll as a new level. The back arrow pops a level and shows the
 * previous list again, and Confirm passes the joined name and the last picked item to the
 * OnCheckAreaListener. Every request is tagged with the class name so dismiss can cancel it, and
 * onStart reloads the root level if dismiss interrupted that load.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.DictionaryItemResult;
import com.taltalia.common.request.BaseInfoImp;

import java.util.ArrayList;
import java.util.List;

public class AreaDialog extends Dialog {

	private Context context;
	private TextView tvTitle;
	private ProgressWheel progressWheel;
	private TextView tvConfirm;
	private ListView listView;
	private VehicleTypeAdapter adapter;
	private PinyinBar pinyinBar;
	private OnCheckAreaListener onCheckListener;
	private TextView tvPinYin;
	/**
	 * Rows the list shows. The adapter holds this same list, so it is changed in place (clear then
	 * addAll) and followed by notifyDataSetChanged; replacing it would leave the adapter on the
	 * old list.
	 */
	private List<DictionaryDto> dataCurrent = new ArrayList<DictionaryDto>();
	private List<DictionaryDto> tempCurrent = new ArrayList<DictionaryDto>();
	// One entry per browsed level; its position is the item picked at that level
	private List<CacheAreaData> dataAll = new ArrayList<CacheAreaData>();
	private TextView tvCheckedName;
	/**
	 * The most recently picked item. It is null before the first tap and again after backing out
	 * to the root, and then Confirm reports nothing.
	 */
	private DictionaryDto checkedDic;
	private ImageView ivBack;
	/**
	 * Passed as the actionId of every request; the callbacks here do not read it.
	 */
	private final int REQUEST_CODE_DATA = 1001;
	/**
	 * When non-empty, the root level is fetched by this code instead of the fixed root path and
	 * level.
	 */
	private String defaultQy;
	// true when the root load was cancelled by dismiss() before it finished
	private boolean loadCancelled;

	public AreaDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		// A window feature must be requested before content is set, so this runs in the
		// constructor, ahead of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setGravity(Gravity.RIGHT);
		window.setWindowAnimations(R.style.dialogAnimationRightStyle);
		// Width is 70% of the screen width (1080 px gives 756) and height is the full screen
		// height; show() applies both.
		w = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
		h = context.getResources().getDisplayMetrics().heightPixels;
	}

	private int w;
	private int h;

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
		// The Confirm listener set further down replaces this one.
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		pinyinBar = (PinyinBar) findViewById(R.id.pinyinBar);
		pinyinBar.setTextView(tvPinYin);
		pinyinBar.setVisibility(View.GONE);
		tvTitle.setText("区域选择");
		adapter = new VehicleTypeAdapter(dataCurrent);
		listView.setAdapter(adapter);
		tvConfirm.setText("确定");
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reports only when a listener exists and something has been picked; the name
				// passed is the joined text in tvCheckedName.
				if (onCheckListener != null && checkedDic != null) {
					onCheckListener.onCheckedArea(tvCheckedName.getText()
							.toString(), checkedDic);
				}
				dismiss();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.notifyDataSetChanged();
				// The position indexes the newest level in dataAll, which is the list on screen
				// after a successful load or after going back.
				requestData(position);
			}
		});

		// -1 starts a fresh load of the root level.
		requestData(-1);
	}

	/**
	 * -1 reloads from the root and drops every cached level; any other value is a row of the
	 * newest level, whose children are then fetched. The list stays disabled until a callback
	 * re-enables it, so a second tap cannot start a parallel load.
	 */
	private void requestData(final int position) {
		listView.setEnabled(false);
		String pathCode = "";
		String level = "";
		if (position == -1) {
			dataAll.clear();
			pathCode = "XZQY";
			level = "4";
			adapter.notifyDataSetChanged();
			if (!TextUtils.isEmpty(defaultQy)) {
				addReqeust(BaseInfoImp.findDictionaryByPathCodeXZQY(defaultQy,
						REQUEST_CODE_DATA, new ResponseLinstener() {

							@Override
							public void onSuccess(int actionId, Object object) {
								progressWheel.setVisibility(View.GONE);
								DictionaryItemResult result = (DictionaryItemResult) object;
								// An empty result leaves both the list and the cached levels as
								// they were.
								if (result.getData().size() > 0) {
									dataCurrent.clear();
									dataCurrent.addAll(result.getData());
									adapter.notifyDataSetChanged();
									// -1 marks that no row has been picked yet at this new level.
									dataAll.add(new CacheAreaData(-1, result
											.getData()));
								}
								listView.setEnabled(true);
							}

							@Override
							public void onErrorResponse(int actionId,
									VolleyError error) {
								progressWheel.setVisibility(View.GONE);
								listView.setEnabled(true);
							}

							@Override
							public void onError(int actionId, Object object) {
								progressWheel.setVisibility(View.GONE);
								listView.setEnabled(true);
							}
						}));
			} else {

				// Without defaultQy, the fixed root path code and level are requested.
				addReqeust(BaseInfoImp.findDictionaryByPathCode(pathCode,
						level, REQUEST_CODE_DATA, new ResponseLinstener() {
							@Override
							public void onSuccess(int actionId, Object object) {
								progressWheel.setVisibility(View.GONE);
								DictionaryItemResult result = (DictionaryItemResult) object;
								if (result.getData().size() > 0) {
									dataCurrent.clear();
									dataCurrent.addAll(result.getData());
									adapter.notifyDataSetChanged();
									dataAll.add(new CacheAreaData(-1, result
											.getData()));
								}
								listView.setEnabled(true);
							}

							@Override
							public void onErrorResponse(int actionId,
									VolleyError error) {
								progressWheel.setVisibility(View.GONE);
								listView.setEnabled(true);
							}

							@Override
							public void onError(int actionId, Object object) {
								progressWheel.setVisibility(View.GONE);
								listView.setEnabled(true);
							}
						}));
			}

		} else {
			// The pick is taken from the newest cached level, not from the adapter.
			checkedDic = dataAll.get(dataAll.size() - 1).getData()
					.get(position);
			pathCode = checkedDic.getCode();
			// Children are requested one level below the pick; a dicLevel of 4 asks for level 5.
			level = "" + (checkedDic.getDicLevel() + 1);
			// Stored before the loop below, which reads every level's position.
			dataAll.get(dataAll.size() - 1).setPosition(position);
			ivBack.setVisibility(View.VISIBLE);
			tvCheckedName.setVisibility(View.VISIBLE);
			String checkedName = "";
			// Joins the picked name of every level with no separator, so picks "A" then "B" give
			// "AB". Each level has a valid position here because a level is pushed only after a
			// pick on the level before it.
			for (int i = 0; i < dataAll.size(); i++) {
				checkedName += dataAll.get(i).getData()
						.get(dataAll.get(i).getPosition()).getName();
			}
			tvCheckedName.setText(checkedName);
			// Registered again on each tap, replacing the previous listener; it only reads
			// dataAll, so it is the same each time.
			ivBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The root level is never removed, so dataAll keeps at least one entry after
					// the root has loaded.
					if (dataAll.size() > 1) {
						dataAll.remove(dataAll.size() - 1);
					}
					if (dataAll.size() <= 1) {
						ivBack.setVisibility(View.GONE);
						tvCheckedName.setVisibility(View.GONE);
						checkedDic = null;
					} else {
						// Leaves out the newest level, because that list is shown again and its
						// pick no longer counts. With [root pick 2, city pick 0, district], going
						// back leaves [root, city]: the name is root row 2, checkedDic is root row
						// 2 and the list shows the cities.
						String checkedName = "";
						for (int i = 0; i < dataAll.size() - 1; i++) {
							checkedName += dataAll.get(i)
									.getData()
									.get(dataAll.get(i).getPosition())
									.getName();
						}
						tvCheckedName.setText(checkedName);
						CacheAreaData picked = dataAll.get(dataAll.size() - 2);
						checkedDic = picked.getData().get(picked.getPosition());
					}
					dataCurrent.clear();
					dataCurrent.addAll(dataAll.get(dataAll.size() - 1)
							.getData());
					adapter.notifyDataSetChanged();
				}
			});

			addReqeust(BaseInfoImp.findDictionaryByPathCode(pathCode, level,
					REQUEST_CODE_DATA, new ResponseLinstener() {
						@Override
						public void onSuccess(int actionId, Object object) {
							progressWheel.setVisibility(View.GONE);
							DictionaryItemResult result = (DictionaryItemResult) object;
							// When the pick has no children nothing is pushed, so the newest level
							// stays the one just picked from and another tap replaces the pick on
							// that level.
							if (result.getData().size() > 0) {
								dataCurrent.clear();
								dataCurrent.addAll(result.getData());
								adapter.notifyDataSetChanged();
								dataAll.add(new CacheAreaData(-1, result
										.getData()));
							}
							listView.setEnabled(true);
						}

						@Override
						public void onErrorResponse(int actionId,
								VolleyError error) {
							progressWheel.setVisibility(View.GONE);
							listView.setEnabled(true);
						}

						@Override
						public void onError(int actionId, Object object) {
							progressWheel.setVisibility(View.GONE);
							listView.setEnabled(true);
						}
					}));
		}

	}

	public void show(OnCheckAreaListener onCheckListener) {
		this.onCheckListener = onCheckListener;
		show();
		// The size is set after show() so it applies to the window once it is showing.
		getWindow().setLayout(w, h);
	};

	public void show(String defaultQy, OnCheckAreaListener onCheckListener) {
		this.onCheckListener = onCheckListener;
		// Read only when the root level loads (the first show, or a reload after an interrupted
		// load), so setting it on a later show does not change a list that is already loaded.
		this.defaultQy = defaultQy;
		show();
		getWindow().setLayout(w, h);
	};

	@Override
	public void dismiss() {
		if (progressWheel != null && progressWheel.getVisibility() == View.VISIBLE) {
			loadCancelled = true;
		}
		// Cancelled Volley requests deliver no callback, so the list is re-enabled below or it
		// would stay disabled.
		cancelReqeust();
		if (listView != null) {
			listView.setEnabled(true);
		}
		super.dismiss();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Restarts the root load that dismiss cut short, clearing the flag first so it runs only
		// once.
		if (loadCancelled) {
			loadCancelled = false;
			requestData(-1);
		}
	}

	/**
	 * Draws the shared dataCurrent list, one name per row.
	 */
	class VehicleTypeAdapter extends BaseAdapter {
		private List<DictionaryDto> data;

		public VehicleTypeAdapter(List<DictionaryDto> data) {
			super();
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
				convertView = LayoutInflater.from(context).inflate(
						R.layout.dialog_vehicle_type_item, null);
				viewHodler.tvName = (TextView) convertView
						.findViewById(R.id.tvName);
				viewHodler.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				viewHodler.layoutItem = (RelativeLayout) convertView
						.findViewById(R.id.layoutItem);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			DictionaryDto dictionaryDto = data.get(position);
			// The row layout's title view is always hidden; only the name is shown.
			viewHodler.tvTitle.setVisibility(View.GONE);
			viewHodler.tvName.setText(dictionaryDto.getName());

			return convertView;
		}

		class ViewHodler {
			private TextView tvTitle;
			private TextView tvName;
			private RelativeLayout layoutItem;
		}
	}

	/**
	 * One browsed level: the rows fetched for it and the row picked there, which is -1 until a
	 * pick is made.
	 */
	class CacheAreaData {
		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public List<DictionaryDto> getData() {
			return data;
		}

		public void setData(List<DictionaryDto> data) {
			this.data = data;
		}

		int position;

		public CacheAreaData(int position, List<DictionaryDto> data) {
			super();
			this.position = position;
			this.data = data;
		}

		List<DictionaryDto> data;
	}

	public interface OnCheckAreaListener {
		/**
		 * nameAll is the joined names of the picks on every level.
		 */
		public void onCheckedArea(String nameAll, DictionaryDto dictionaryDto);
	}

	protected void addReqeust(Request request) {
		request.setTag(getClass().getSimpleName());
		App.getRequestQueue().add(request);
	}

	/**
	 * Cancels every request in the shared queue tagged with this class's simple name, including
	 * requests started by any other AreaDialog.
	 */
	protected void cancelReqeust() {
		App.getRequestQueue().cancelAll(getClass().getSimpleName());
	}
}
