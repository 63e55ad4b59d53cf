/*
 * A two-level picker for a brand, then a series and a style. On create it fetches the brand list
 * on a worker thread behind a progress dialog. The handler sorts the brands with PinyinComparator
 * and shows them in the first-level list. Tapping a brand fetches its children into the
 * second-level list. In that list, the first tap picks a series and reloads the list with that
 * series' styles, and the next tap picks a style. Finish returns the chosen ids and the combined
 * name as the activity result. Tapping the selected-brand button or text resets all selection
 * state to the first level.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.Adapter.CarDataAdapter;
import com.taltalia.Adapter.PinyinComparator;
import com.taltalia.Adapter.SideBar;
import com.taltalia.Adapter.SortAdapter;
import com.taltalia.R;
import com.taltalia.model.CarData;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint({ "DefaultLocale", "HandlerLeak" })
public class ReleaseDetailsCxListFirstFloor extends Activity {
	private PinyinComparator pinyinComparator;
	private SideBar sideBar;
	private TextView dialog;
	// False while the second list shows series. It becomes true once a series is tapped, so later
	// taps on the second list pick a style. clearSelected sets it back to false.
	private boolean is_carstyle=false;
	private Button btn_finish;
	// Filled by the list taps: type_* from the first list, cx_* from the first tap on the second
	// list, style_* from later taps. clearSelected sets all six to empty strings.
	private String style_id,style_name,cx_id,cx_name,type_id,type_name;
	/**
	 * 列表品牌
	 */
	private ArrayList<ParId> list_type;
	/**
	 * 列表车型
	 */
	ArrayList<CarData> list_style;
	/**
	 * 品牌适配器
	 */
	private SortAdapter adapter_type;
	/**
	 * 车型适配器
	 */
	private CarDataAdapter adapter_style;
	/**
	 * 已选品牌BUTTON
	 */
	private Button btn_selected_type;
	/**
	 * 顶部标题
	 */
	private TitleView view_title;
	/**
	 * 一级页面
	 */
	private FrameLayout layout_firstLayout;
	/**
	 * 二级页面
	 */
	private LinearLayout layout_secondLayout;
	/**
	 * 一级列表
	 */
	private ListView list_first;
	/**
	 * 二级列表
	 */
	private ListView list_second;
	/**
	 * 已选品牌名称
	 */
	private TextView txt_selected_type;
	// Codes of the messages that the worker threads post through HandlerUtil; handleMessage runs
	// them on the main thread.
	private final int WHAT_GETCARLIST_RESPONSE = 1;
	private final int WHAT_GETSTYLELIST_RESPONSE = 2;
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_GETCARLIST_RESPONSE:
				DialogUtil.dismissProgress();
				// The brands are appended rather than replacing the list, so a repeated response
				// would add to the existing entries.
				list_type.addAll((ArrayList<ParId>)msg.obj);
				// The sort runs before the adapter is built, so the list rows and the side-bar
				// position lookups both use the sorted order.
				Collections.sort(list_type, pinyinComparator);
				layout_firstLayout.setVisibility(View.VISIBLE);
				layout_secondLayout.setVisibility(View.GONE);
				adapter_type = new SortAdapter(ReleaseDetailsCxListFirstFloor.this,list_type);
				list_first.setAdapter(adapter_type);
				adapter_type.notifyDataSetChanged();
				break;
			case WHAT_GETSTYLELIST_RESPONSE:
				// The list is cleared and refilled in place, so the item-click handler for the
				// second list indexes the same entries the adapter shows.
				list_style.clear();
				list_style.addAll((ArrayList<CarData>)msg.obj);
				// A non-empty result gets a new adapter. An empty result keeps the existing
				// adapter and passes it the empty list through notifyChange. Both branches switch
				// to the second level and show type_name.
				if (list_style.size()>0) {
					layout_secondLayout.setVisibility(View.VISIBLE);
					layout_firstLayout.setVisibility(View.GONE);
					txt_selected_type.setText(type_name);
					adapter_style = new CarDataAdapter(ReleaseDetailsCxListFirstFloor.this, list_style);
					list_second.setAdapter(adapter_style);
				} else {
					layout_secondLayout.setVisibility(View.VISIBLE);
					layout_firstLayout.setVisibility(View.GONE);
					txt_selected_type.setText(type_name);
					adapter_style.notifyChange(list_style);
				}
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_selection);
		initViews();
	}

	public void initViews() {
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.car_type_select));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Only the first character of the touched letter is looked up. A position of -1
				// means no brand matches, so the list is not scrolled. The listener reads
				// adapter_type when the letter is touched, so it uses the adapter the handler
				// installed last.
				int position = adapter_type.getPositionForSection(s.charAt(0));
				if (position != -1) {
					list_first.setSelection(position);
				}

			}
		});
		// Both lists and adapters exist before any response arrives, because the handler calls
		// addAll and clear on them and the empty-result branch uses adapter_style.
		list_type = new ArrayList<ParId>();
		adapter_type = new SortAdapter(this,list_type);
		list_style = new ArrayList<CarData>();
		adapter_style = new CarDataAdapter(ReleaseDetailsCxListFirstFloor.this, list_style);
		// 一级页面展示控件
		layout_firstLayout = (FrameLayout) findViewById(R.id.fatherCx);
		// 二级页面展示控件
		layout_secondLayout = (LinearLayout) findViewById(R.id.sunCx);
		// 一级页面列表连接
		list_first = (ListView) findViewById(R.id.country_lvcountry);
		// 二级页面列表链接
		list_second = (ListView) findViewById(R.id.cardatalv);
		// 已选中品牌btn
		btn_selected_type = (Button) findViewById(R.id.type_btn);
		// 完成按钮
		btn_finish = (Button) findViewById(R.id.btn_finish);
		// 已选品牌TXT
		txt_selected_type = (TextView) findViewById(R.id.txt_selected_type);
		// 一级列表监听
		list_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 获取该点品牌的ID
				type_id=list_type.get(position).getIdString();
				// 获取该点品牌的名称
				type_name=list_type.get(position).getName();
				// 已选BTN展示
				btn_selected_type.setVisibility(View.VISIBLE);
				// 已选BTN文字赋值
				btn_selected_type.setText(type_name);
				// 获取车系列表
				getCarStyle(type_id);
			}
		});
		// 二级列表监听
		list_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Trace: tap brand A, which loads A's series. Tap series S while the flag is
				// false: cx_id and cx_name are set, the flag turns true, and S's styles load. Tap
				// style T: the button reads type_name+cx_name+style_name. Another style tap only
				// replaces style_name and style_id.
				if (is_carstyle) {
					CYLog.i("CARName", "已选车型");
					style_name=list_style.get(position).getData();
					btn_selected_type.setText(type_name+cx_name + style_name);
					style_id=list_style.get(position).getThree_id();
				} else {
					CYLog.i("CARName", "未选车型");
					cx_name=list_style.get(position).getData();
					btn_selected_type.setText(type_name+cx_name);
					cx_id=list_style.get(position).getThree_id();
					is_carstyle = true;
					// The flag is set before the request starts, so the tap that follows is read
					// as a style pick.
					getCarStyle(cx_id);
				}
			}
		});

		btn_selected_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearSelected();

			}
		});

		btn_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A result is returned only after a series has been picked. style_id still holds
				// its previous value if no style was tapped.
				if (is_carstyle) {
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.intent_key_car_type_id),
							type_id);
					intent.putExtra(getString(R.string.intent_key_car_cx_id),
							cx_id);
					// The full name is the button text, which is the brand, series and style names
					// joined with no separator.
					intent.putExtra(
							getString(R.string.intent_key_car_fullname),
							btn_selected_type.getText().toString());
					intent.putExtra(getString(R.string.intent_key_car_style_id),
							style_id);
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else {
					// Without a chosen series no result is set; the toast appears only when the
					// brand id or the series id is empty.
					if (TextUtils.isEmpty(type_id) || TextUtils.isEmpty(cx_id)) {
						ToastUtil.showToast(ReleaseDetailsCxListFirstFloor.this, "请选择品牌或车系");
					}
				}

			}
		});

		txt_selected_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearSelected();

			}
		});
		getCarTypelist();
	}

	/**
	 * 清除已选状态
	 */
	private void clearSelected(){
		// Only the visible level and the selection fields are reset. list_type and its adapter
		// stay as they are, so the brands do not have to be fetched again.
		ReleaseDetailsCxListFirstFloor.this.layout_firstLayout.setVisibility(View.VISIBLE);
		ReleaseDetailsCxListFirstFloor.this.layout_secondLayout.setVisibility(View.GONE);
		ReleaseDetailsCxListFirstFloor.this.btn_selected_type.setText("");
		ReleaseDetailsCxListFirstFloor.this.btn_selected_type.setVisibility(View.INVISIBLE);
		ReleaseDetailsCxListFirstFloor.this.is_carstyle = false;
		ReleaseDetailsCxListFirstFloor.this.type_id = "";
		ReleaseDetailsCxListFirstFloor.this.type_name = "";
		ReleaseDetailsCxListFirstFloor.this.cx_id = "";
		ReleaseDetailsCxListFirstFloor.this.cx_name = "";
		ReleaseDetailsCxListFirstFloor.this.style_id = "";
		ReleaseDetailsCxListFirstFloor.this.style_name = "";
		ReleaseDetailsCxListFirstFloor.this.txt_selected_type.setText("");
	}
	/**
	 * 获取所有品牌列表
	 */
	private void getCarTypelist(){
		// The request runs on the thread passed to DialogUtil.showProgress; the progress dialog is
		// dismissed in the handler's message 1 case.
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest hr = new HttpRequest();
				List<ParId> ids = hr.getCxfather();
				HandlerUtil.sendMessage(handler, WHAT_GETCARLIST_RESPONSE,
						ids);
			}
		}));
	}
	// The id is a brand id (from the first list) or a series id (from the second list). No
	// progress dialog is shown, and the result arrives as message 2.
	private void getCarStyle(final String id){
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpRequest hr = new HttpRequest();
				List<CarData> ids = hr.getChildMethod(id);
				HandlerUtil.sendMessage(handler, WHAT_GETSTYLELIST_RESPONSE, ids);
			}
		}).start();
	}
}
