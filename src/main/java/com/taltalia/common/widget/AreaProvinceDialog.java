/*
 * Shows a panel on the right side of the screen, 70% of the screen width, that lists the
 * DictionaryDto rows held in dataCurrent. A tap passes that row's name and the row itself to the
 * OnCheckAreaListener and closes the dialog. The adapter shares dataCurrent, so rows change only
 * when that list is filled in place and the adapter is notified. Confirm closes the dialog without
 * reporting anything. Requests added through addReqeust carry the class name as a tag, so dismiss
 * can cancel them.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.App;
import com.taltalia.R;

import java.util.ArrayList;
import java.util.List;

public class AreaProvinceDialog extends Dialog {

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
	 * The adapter holds this same list, so it must be changed in place and then notified rather
	 * than replaced.
	 */
	private List<DictionaryDto> dataCurrent = new ArrayList<DictionaryDto>();
	private List<CacheAreaData> dataAll = new ArrayList<CacheAreaData>();
	private TextView tvCheckedName;
	private DictionaryDto checkedDic;
	private ImageView ivBack;
	private final int REQUEST_CODE_DATA = 1001;

	public AreaProvinceDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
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
		// Confirm only closes the dialog; a pick is reported only by tapping a row.
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		pinyinBar = (PinyinBar) findViewById(R.id.pinyinBar);
		pinyinBar.setTextView(tvPinYin);
		pinyinBar.setVisibility(View.GONE);
		tvTitle.setText("地区选择");
		adapter = new VehicleTypeAdapter(dataCurrent);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tvCheckedName.setText(dataCurrent.get(position)
						.getName());
				// Called without a null check, so the dialog must be opened through show(listener)
				// with a non-null listener. The row's own name serves as the full name.
				onCheckListener.onCheckedArea(dataCurrent.get(position)
						.getName(), dataCurrent.get(position));
				dismiss();

			}
		});

		requestData(-1);
	}

	private void requestData(final int position) {
		if (dataAll.size() == 0) {
		}
	}

	public void show(OnCheckAreaListener onCheckListener) {
		this.onCheckListener = onCheckListener;
		show();
		// The size is set after show() so it applies to the window once it is showing.
		getWindow().setLayout(w, h);
	};

	@Override
	public void dismiss() {
		// Drops every pending request tagged with this class's name before the window closes; that
		// tag differs from AreaDialog's, so their requests do not cancel each other.
		cancelReqeust();
		super.dismiss();
	}

	/**
	 * Draws the shared dataCurrent list, one name per row, reusing the holder stored in a recycled
	 * row's tag.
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
	 * Pairs a level's fetched rows with the position of the row picked there.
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
		public void onCheckedArea(String nameAll, DictionaryDto dictionaryDto);
	}

	/**
	 * Tags the request with the class's simple name so cancelReqeust can find it in the shared
	 * queue.
	 */
	protected void addReqeust(Request request) {
		request.setTag(getClass().getSimpleName());
		App.getRequestQueue().add(request);
	}

	protected void cancelReqeust() {
		App.getRequestQueue().cancelAll(getClass().getSimpleName());
	}
}
