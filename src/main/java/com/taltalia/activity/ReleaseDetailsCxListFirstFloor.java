/*
 * Lets the user pick a vehicle in up to three levels, returning the chosen ids as an activity
 * result: a pinyin-sorted brand list first, then the series under that brand, then the styles
 * under that series. Background threads fetch each level through CxFatherMethod and CxChildMethod
 * and post the lists to handler. The handler fills the shared lists on the UI thread and switches
 * which of the two list containers is visible. The fields type_id, cx_id and style_id, plus
 * is_carstyle, carry the selection between clicks, and clearSelected resets them all and shows the
 * brand list again.
 */
package com.taltalia.activity;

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
import com.taltalia.Adapter.CharacterParser;
import com.taltalia.Adapter.PinyinComparator;
import com.taltalia.Adapter.SideBar;
import com.taltalia.Adapter.SortAdapter;
import com.taltalia.R;
import com.taltalia.biz.CxChildMethod;
import com.taltalia.biz.CxFatherMethod;
import com.taltalia.model.CarData;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CYLog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 添加时车型选择的页面
 */
@SuppressLint("DefaultLocale")
public class ReleaseDetailsCxListFirstFloor extends Activity {
	//标头计部分
	private TitleView view_title;
	//左侧品牌部分
	private ArrayList<ParId> list_type;
	/**
	 * Visible while the brand list is active and hidden whenever a series or style reply arrives;
	 * layout_secondLayout is always set to the opposite state.
	 */
	private FrameLayout layout_firstLayout;//顶层容器（控制第一层ListView的显示隐藏）
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
	private ListView list_first;
	private SortAdapter adapter_type;
	private Button btn_selected_type;//已选车种按钮（点击全部取消）
	//右侧车型（型）部分
	ArrayList<CarData> list_style;
	private LinearLayout layout_secondLayout;
	private ListView list_second;
	private CarDataAdapter adapter_style;
	/**
	 * False while the right-hand list shows series; set true once a series is picked, so the next
	 * tap in list_second counts as a style pick and the finish button may return a result.
	 */
	private boolean is_carstyle = false;//是否已经选择车型
	//SideBar
	private SideBar sideBar;
    private TextView dialog;
    //完成键
    private Button btn_finish;
    //显示已选择车型的地方
    private TextView txt_selected_type;
    //service返回的数据
    private String type_id;//品牌ID
    private String type_name;//品牌名称
    private String cx_id;//车型ID
    private String cx_name;//车型名称
    private String style_id;//款型ID
    private String style_name;//款型名称
    //What
    private final int WHAT_GETCARLIST_RESPONSE = 1;
    /**
     * Tags the series or style list posted by getCarStyle, as the code above tags the brand list;
     * handler switches on these to decide what msg.obj holds.
     */
    private final int WHAT_GETSTYLELIST_RESPONSE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.model_selection);
		initViews();
	}
	

	/**
	 * Creates adapter_type before any data arrives so the side bar listener always has an adapter
	 * to query; handler replaces it once the brands are loaded.
	 */
	public void initViews() {
		//header part
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.car_type_select));//设置Title
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack();
		//main part-------------------------------------------------------------------------------
		//获取汉字搜索的ParId
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		//SideBar
		sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Maps the first char of the touched letter to the first brand row in that
				// section; -1 means no brand starts with that letter, so the list stays where it
				// is.
				int position = adapter_type.getPositionForSection(s.charAt(0));
				if(position != -1){
					list_first.setSelection(position);
				}
			}
		});
		//Adapter
		list_type = new ArrayList<ParId>();
		adapter_type = new SortAdapter(ReleaseDetailsCxListFirstFloor.this, list_type);
		list_style = new ArrayList<CarData>();
		adapter_style = new CarDataAdapter(ReleaseDetailsCxListFirstFloor.this, list_style);
		//layouts
		layout_firstLayout = (FrameLayout)findViewById(R.id.fatherCx);
		layout_secondLayout = (LinearLayout)findViewById(R.id.sunCx);
		//Lists
		list_first = (ListView) findViewById(R.id.country_lvcountry);
		list_second = (ListView) findViewById(R.id.cardatalv);
		//buttons
		btn_selected_type = (Button) findViewById(R.id.type_btn);
		btn_finish = (Button) findViewById(R.id.btn_finish);
		//textViews
		txt_selected_type = (TextView) findViewById(R.id.txt_selected_type);
		//Listeners
		list_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Picking a brand records its id and name, shows the name on the reselect button
				// and fetches that brand's series; is_carstyle stays false, so the next tap in
				// list_second is read as a series.
				type_id = list_type.get(position).getIdString();
				type_name = list_type.get(position).getName();
				btn_selected_type.setVisibility(View.VISIBLE);
				btn_selected_type.setText(type_name);
				getCarStyle(type_id);
			}
		});
		list_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The same list view serves both lower levels. With is_carstyle true a tap picks a
				// style, and its name is appended after the brand and series on the button.
				if(is_carstyle){//第三层被选中
					CYLog.i("CARName", "已选车型");
					style_name = list_style.get(position).getData();
					btn_selected_type.setText(type_name + cx_name + style_name);
					style_id = list_style.get(position).getThree_id();
				}else{//第二层被选中
					CYLog.i("CARName", "未选车型");
					// First tap on this list: record the series, flip is_carstyle and reload
					// list_second with that series' styles through the same getCarStyle call.
					cx_name = list_style.get(position).getData();
					btn_selected_type.setText(type_name + cx_name);
					cx_id = list_style.get(position).getThree_id();
					is_carstyle = true;
					getCarStyle(cx_id);
				}
			}
		});
		btn_selected_type.setOnClickListener(new View.OnClickListener() {//已选车种，重选
			public void onClick(View v) {
				clearSelected();
			}
		});
		btn_finish.setOnClickListener(new View.OnClickListener() {//完成按钮，发送回执
			public void onClick(View v) {
				// A result is returned only after a series has been picked; style_id may still be
				// unset if no style was tapped. Example: brand "A", series "B", style "C" give a
				// full name of "ABC", read back from the button text.
				if(is_carstyle){
					Intent intent = new Intent();
					intent.putExtra(getString(R.string.intent_key_car_type_id), type_id);
					intent.putExtra(getString(R.string.intent_key_car_cx_id), cx_id);
					intent.putExtra(getString(R.string.intent_key_car_fullname), btn_selected_type.getText().toString());
					intent.putExtra(getString(R.string.intent_key_car_style_id), style_id);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					// Without a series pick, the toast shows only when one of the two ids is null
					// or empty; otherwise the tap does nothing.
					if(TextUtils.isEmpty(type_id) || TextUtils.isEmpty(cx_id)){
						ToastUtil.showToast(ReleaseDetailsCxListFirstFloor.this, "请选择品牌或车系");
					}
				}
			}
		});
		txt_selected_type.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearSelected();
			}
		});
		//填充车型信息
		getCarTypelist();
	}
	/**
	 * 清空所有选中数据
	 */
	private void clearSelected() {
		// Returns to the brand list and sets every selection field to an empty string, so the
		// finish button's emptiness checks and the later name concatenation start from nothing.
		layout_firstLayout.setVisibility(View.VISIBLE);
		layout_secondLayout.setVisibility(View.GONE);
		btn_selected_type.setText("");
		btn_selected_type.setVisibility(View.INVISIBLE);
		is_carstyle = false;
		type_id = "";
		type_name = "";
		cx_id = "";
		cx_name = "";
		style_id = "";
		style_name = "";
		txt_selected_type.setText("");
	}

	/**
	 * 填充品牌列表
	 */
	private void getCarTypelist() {
		// Hands the fetching thread and the loading text to ProgressDialogUtil; the brand list
		// comes back through handler, which also dismisses the dialog.
		ProgressDialogUtil.showDialog(this, getString(R.string.process_loading_wait), new Thread(new Runnable() {
			@Override
			public void run() {
				CxFatherMethod ParentThread = new CxFatherMethod();
				ArrayList<ParId> ParIdList = ParentThread.getCxfather();
				HandlerUtil.sendMessage(handler, WHAT_GETCARLIST_RESPONSE, ParIdList);
			}
		}));
	}
    /**
     * 填充款型列表
     */
    private void getCarStyle(final String cxID){
    	// Fetches off the UI thread for either a brand id (series) or a series id (styles). Both
    	// replies use the same message code, so handler treats them alike; only the click listener
    	// tells the two levels apart, through is_carstyle.
    	new Thread(new Runnable() {
			@Override
			public void run() {
				CxChildMethod childCx = new CxChildMethod();
				ArrayList<CarData> CarDataList = childCx.getChildMethod(cxID);
				HandlerUtil.sendMessage(handler, WHAT_GETSTYLELIST_RESPONSE, CarDataList);
			}
		}).start();
    }
	
	/**
	 * Created during field initialisation on the activity's thread, so the list and view updates
	 * posted from worker threads run here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_GETCARLIST_RESPONSE:
				ProgressDialogUtil.dismissDialog();
				// Brands are appended, not replaced, and then sorted with pinyinComparator so that
				// the side bar's letter sections match row order; a fresh SortAdapter is then
				// built over the sorted list.
				list_type.addAll((ArrayList)msg.obj);
				Collections.sort(list_type, pinyinComparator);
				layout_firstLayout.setVisibility(View.VISIBLE);
				layout_secondLayout.setVisibility(View.GONE);
				adapter_type = new SortAdapter(ReleaseDetailsCxListFirstFloor.this, list_type);
				list_first.setAdapter(adapter_type);
				adapter_type.notifyDataSetChanged();
				break;
			case WHAT_GETSTYLELIST_RESPONSE:
				// The shared list_style is cleared before refilling, so series and style results
				// never mix.
				list_style.clear();
				list_style.addAll((ArrayList)msg.obj);
				if(list_style.size() > 0){
				    layout_secondLayout.setVisibility(View.VISIBLE);
				    layout_firstLayout.setVisibility(View.GONE);
				    txt_selected_type.setText(type_name);
				    adapter_style = new CarDataAdapter(ReleaseDetailsCxListFirstFloor.this, list_style);
				    list_second.setAdapter(adapter_style);
				}else{//没有此级Cx，则直接已选车型
					layout_secondLayout.setVisibility(View.VISIBLE);
				    layout_firstLayout.setVisibility(View.GONE);
				    txt_selected_type.setText(type_name);
				    adapter_style.notifyChange(list_style);
				}
				break;
			}
		}
	};
}
