/*
 * Runs a three-level vehicle picker: a pinyin-sorted brand list with a letter side bar, then the
 * series under the chosen brand, then the styles under the chosen series. Lists are fetched on
 * background threads and handed to the handler, which refills the shared list fields and swaps
 * which of the two layouts is visible. Each pick goes straight to the host activity through
 * OnFilterInterface with level code 0, 1 or 2, and tapping the selected-brand label resets to the
 * brand list.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.taltalia.interf.OnFilterInterface;
import com.taltalia.model.CarData;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;

public class FilterCarBrand extends Fragment{
	private View view=null;
	private ListView list_first;
	private ListView list_second;
	private LinearLayout layout_secondLayout;
	private FrameLayout layout_firstLayout;
	private CharacterParser characterParser;//字符转换类
	private ArrayList<ParId> list_type;//一级品牌集合
	private SortAdapter adapter_type;//一级列表适配器
	private CarDataAdapter adapter_style;//二级列表适配器
	ArrayList<CarData> list_style;//二级集合
	private PinyinComparator pinyinComparator;
	private SideBar sideBar;
	private TextView dialog;
	private LinearLayout layout_finish;
	private TitleView view_title;
	private final int WHAT_GETCARLIST_RESPONSE=1;//车辆品牌
	private final int WHAT_GETSTYLELIST_RESPONSE=2;//车辆型号
	private TextView txt_selected_type;//显示一级品牌
	private String type_id,type_name,cx_id,cx_name,style_id,style_name;//品牌、车型、车款的id和name
	/**
	 * False while list_second shows series and true once it shows styles; it decides whether a tap
	 * there reports level 1 or level 2, and only clearSelected sets it back to false.
	 */
	private boolean is_carstyle=false;//判断是否在显示车款型号的列表，如果是的话执行正确点击事件
	private OnFilterInterface filterInterface;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so initViews, and with it the brand download, runs once per
		// fragment instance even when onCreateView is called again.
		if(view==null)
		{
			view=inflater.inflate(R.layout.model_selection, container,false);
			initViews(view);
		}
		return view;
	}
	
	public void initViews(View view)
	{
		// The host activity must implement OnFilterInterface, or this cast throws
		// ClassCastException.
		filterInterface=(OnFilterInterface) getActivity();
		characterParser = CharacterParser.getInstance();//初始化汉字转拼音工具类
		pinyinComparator = new PinyinComparator();
		sideBar=(SideBar) view.findViewById(R.id.sidrbar);
		dialog=(TextView) view.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		view_title=(TitleView) view.findViewById(R.id.view_title);
		view_title.setVisibility(View.GONE);
		layout_finish=(LinearLayout) view.findViewById(R.id.layout_finish);
		layout_finish.setVisibility(View.GONE);
		
		// 设置右侧SideBar触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter_type.getPositionForSection(s.charAt(0));
				if (position != -1) {
					list_first.setSelection(position);
				}

			}
		});
		list_type=new ArrayList<ParId>(); 
		adapter_type=new SortAdapter(getActivity(), list_type);
		
		list_style=new ArrayList<CarData>();
		adapter_style=new CarDataAdapter(getActivity(), list_style);
		layout_firstLayout=(FrameLayout) view.findViewById(R.id.fatherCx);
		layout_secondLayout=(LinearLayout) view.findViewById(R.id.sunCx);
		list_first=(ListView) view.findViewById(R.id.country_lvcountry);
		list_second=(ListView) view.findViewById(R.id.cardatalv);
		txt_selected_type=(TextView) view.findViewById(R.id.txt_selected_type);
		list_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions index list_type directly, which is the same sorted list the adapter
				// was built over.
				type_id=list_type.get(position).getIdString();
				type_name=list_type.get(position).getName();
				// The brand is reported as level 0 before its series load, so the host has the
				// pick even if no series come back.
				filterInterface.onfilterFinish(type_name,type_id,0);//品牌
				getCarStyle(type_id);
			}
		});
		list_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// With brand A picked, the first tap here selects series B, reports "AB" with B's
				// id at level 1 and loads B's styles; the next tap, now with the flag true,
				// selects style C and reports "ABC" with C's id at level 2.
				if(is_carstyle)
				{
					style_name=list_style.get(position).getTitle()+list_style.get(position).getData();
					style_id=list_style.get(position).getThree_id();
					filterInterface.onfilterFinish(type_name+cx_name+style_name,style_id,2);//车款
				}else {
					cx_name=list_style.get(position).getTitle()+list_style.get(position).getData();
					cx_id=list_style.get(position).getThree_id();
					is_carstyle=true;
					filterInterface.onfilterFinish(type_name+cx_name,cx_id,1);//车型
					getCarStyle(cx_id);
				}
			}
		});
		txt_selected_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				clearSelected();
			}
		});
		getCarTypelist();
	}
	
	private void getCarTypelist()
	{
		// The loading dialog stays up until the handler receives the brand list and dismisses it.
		ProgressDialogUtil.showDialog(getActivity(), this.getString(R.string.process_loading_wait), 
				new Thread(new Runnable(){
					public void run() {
						CxFatherMethod method = new CxFatherMethod();
						HandlerUtil.sendMessage(handler, WHAT_GETCARLIST_RESPONSE, method.getCxfather());
					}
		}));
	}
	
	/**
	 * Param: id-》上级id，获取下级列表
	 * */
	private void getCarStyle(final String id){
		// Serves both lower levels: the reply carries only WHAT_GETSTYLELIST_RESPONSE, so the
		// handler cannot tell series from styles and is_carstyle alone tells the click listener
		// which level is shown.
		new Thread(new Runnable() {
			public void run() {
				CxChildMethod method=new CxChildMethod();
				HandlerUtil.sendMessage(handler, WHAT_GETSTYLELIST_RESPONSE,
						method.getChildMethod(id));
			}
		}).start();
	}
	
	/**
	 * Built with the no-argument constructor in a field initializer, so it handles messages on the
	 * looper of the thread that created the fragment.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_GETCARLIST_RESPONSE:
				ProgressDialogUtil.dismissDialog();
				// Brands are appended, not replaced; msg.obj must be a non-null ArrayList of
				// ParId, since addAll throws NullPointerException on null. Sorting with
				// PinyinComparator gives the letter order the side bar lookup relies on.
				list_type.addAll((ArrayList<ParId>) msg.obj);
				Collections.sort(list_type, pinyinComparator);
				layout_firstLayout.setVisibility(View.VISIBLE);
				layout_secondLayout.setVisibility(View.GONE);
				adapter_type=new SortAdapter(getActivity(), list_type);
				list_first.setAdapter(adapter_type);
				adapter_type.notifyDataSetChanged();
				break;
				
			case WHAT_GETSTYLELIST_RESPONSE:
				// Cleared in place because the click listener and the adapters all hold this same
				// list object.
				list_style.clear();
				list_style.addAll((ArrayList<CarData>) msg.obj);
				adapter_style.notifyDataSetChanged();
				// An empty result leaves the current layout on screen, so a level with no children
				// does not switch views.
				if(list_style.size()>0)
				{
					layout_secondLayout.setVisibility(View.VISIBLE);
					layout_firstLayout.setVisibility(View.GONE);
					// The label keeps showing the brand name at both the series and the style
					// level.
					txt_selected_type.setText(type_name);
					adapter_style = new CarDataAdapter(getActivity(), list_style);
					list_second.setAdapter(adapter_style);
					adapter_style.notifyDataSetChanged();
				}
				break;
			
			}
		}
	};
	
	/**
	 * Returns to the brand list and blanks each selection with empty strings, not null; list_style
	 * keeps its entries and the host is not notified.
	 */
	private void clearSelected(){
		layout_firstLayout.setVisibility(View.VISIBLE);
		layout_secondLayout.setVisibility(View.GONE);
		is_carstyle=false;
		type_id="";
		type_name="";
		cx_id="";
		cx_name="";
		style_id="";
		style_name="";
		txt_selected_type.setText("");
	}
}
