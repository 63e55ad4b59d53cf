/*
 * Shows a paged, pull-to-refresh list of members in one of two modes, business or personal, loaded
 * from the server through CYHttpHelper.getCYBusinessToPerson. The mode is held in
 * BUSINESSORPERSONAL and mirrored in the mode button's tag. Picking a mode, tapping a sort button
 * or pulling down resets mPage to 1 and requests again. Pulling up requests the next page.
 * MyBusinessToPersonResponseHandler then appends to or replaces mMeList, depending on mPage, and
 * attaches or refreshes ListAdapter. Each row starts its own requests for logo, signature and
 * nickname, and tapping a row opens a detail activity chosen by the current mode.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYUtil;
import com.taltalia.vehicle.used.activity.BusinessClassityUsedCarActivity;
import com.taltalia.vehicle.used.activity.CompanyFilterActivity;
import com.taltalia.vehicle.used.activity.HomePageForPersonalActivity;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class BusinessAndPersonal extends Fragment implements OnItemClickListener {
	private ImageView mBackButton;
	private Button mFilterButton;
	private Button mBusinessPersonal;
	private ButtonClickListener mListener;
	private PopupWindow mBPmenu;
	private BPMenuListListener mBPMlistener;
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	private ListAdapter mListAdapter;
	/**
	 * Null until the first successful reply. ListAdapter reads it directly, so the adapter is
	 * attached to the list only after this is assigned.
	 */
	private ArrayList<MemberDto> mMeList;

	/**
	 * Values of BUSINESSORPERSONAL and of the mode button's tag. Each request turns them into the
	 * member types "member_business" and "member_person".
	 */
	private final String BUSINESS = "business";
	private final String PERSONAL = "personal";

	private RadioButton rbtn_publishtime; // 发车时间
	private RadioButton rbtn_registertime; // 注册时间
	private RadioButton rbtn_vehiclecount; // 发车数量

	/**
	 * One-based page of the last request. Pull-up raises it before requesting, and a failed reply
	 * lowers it again if it is above 1.
	 */
	private int mPage = 1;
	/**
	 * Tells whether mListAdapter is already set on mListView. The success handler calls setAdapter
	 * the first time and notifyDataSetChanged after that.
	 */
	private boolean isInit = false;

	/**
	 * Sort field and direction sent with every request. Both stay null until a sort button is
	 * tapped, and a mode change or refresh keeps them.
	 */
	private String FILTER = null;
	private String BUSINESSORPERSONAL = "business";
	private String upOrDown = null;

	/**
	 * One flag per sort button; this one belongs to the publish-time button. True means the next
	 * tap on that button asks for "asc". Tapping the same button twice gives desc, then asc, and
	 * tapping another button clears this flag.
	 */
	private boolean is_click_username = false;
	private boolean is_click_registertime = false;
	private boolean is_click_pubVehicleCount = false;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A new view has no adapter on its list yet, so the first successful reply must call
		// setAdapter rather than notify.
		isInit = false;
		View view = inflater.inflate(R.layout.fragment_business_personal,
				container, false);
		mBackButton = (ImageView) view.findViewById(R.id.back_btn);// 返回
		mFilterButton = (Button) view.findViewById(R.id.filter_button3);// 筛选
		mBusinessPersonal = (Button) view
				.findViewById(R.id.business_condition_button);
		// The button names the mode picked last (business at first); the pull listeners read its tag.
		mBusinessPersonal.setTag(BUSINESSORPERSONAL);
		// Index 1 of filter02 is used for personal and 0 for business, the same positions
		// BPMenuListListener maps to PERSONAL and BUSINESS.
		mBusinessPersonal.setText(getResources().getStringArray(R.array.filter02)[BUSINESSORPERSONAL.equals(PERSONAL) ? 1 : 0]);
		mListener = new ButtonClickListener();
		mBusinessPersonal.setOnClickListener(mListener);
		mBackButton.setOnClickListener(mListener);
		mFilterButton.setOnClickListener(mListener);

		rbtn_publishtime = (RadioButton)view.findViewById(R.id.rbtn_publishtime);
		rbtn_registertime = (RadioButton)view.findViewById(R.id.rbtn_registertime);
		rbtn_vehiclecount = (RadioButton)view.findViewById(R.id.rbtn_vehivlecount);
		FilterClickLisener lisener = new FilterClickLisener();
		rbtn_publishtime.setOnClickListener(lisener);
		rbtn_registertime.setOnClickListener(lisener);
		rbtn_vehiclecount.setOnClickListener(lisener);

		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.bap_pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		mListView = mPullRefreshListView.getRefreshableView();
		// Created here but not set on the list until data arrives, because getCount would
		// dereference a null mMeList.
		mListAdapter = new ListAdapter();
		mListView.setOnItemClickListener(this);
		// Loads the first page of the mode picked last (business at first, the initial value of
		// BUSINESSORPERSONAL), also when the view is recreated.
		mPage = 1;
		getNetData(mPage, BUSINESSORPERSONAL.equals(PERSONAL) ? "member_person" : "member_business");
		return view;
	}

	/**
	 * Each call builds a new helper and a new handler. The handler reads mPage when the reply
	 * arrives, not the page passed here, to decide between appending and replacing.
	 */
	private void getNetData(int page, String memberType) {
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getCYBusinessToPerson(getActivity(), page, memberType, null,
				null, FILTER, upOrDown, new MyBusinessToPersonResponseHandler());
	}

	/**
	 * 初始化业户或个人菜单
	 */
	private void initBusinessPersonalMenu() {
		// Builds the mode popup from filter02, with one map per entry under the key "text" bound
		// to the item's text view. Rows 0 and 1 become business and personal in
		// BPMenuListListener.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.car_type_poplist, null);
		ListView listView = (ListView) view.findViewById(R.id.poplist);
		String[] items = this.getResources().getStringArray(R.array.filter02);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < items.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("text", items[i]);
			data.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
				R.layout.business_and_personal_poplist_item,
				new String[] { "text" },
				new int[] { R.id.pop_list_item_textView1 });
		listView.setAdapter(adapter);
		mBPMlistener = new BPMenuListListener();
		listView.setOnItemClickListener(mBPMlistener);
		// Back dismisses the popup. The listener returns true for every key, so the list consumes
		// all key events.
		listView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (mBPmenu != null && mBPmenu.isShowing()) {
						mBPmenu.dismiss();
					}
					break;
				}
				return true;
			}
		});

		// The width is 150 dp converted to pixels. Focusable lets the popup's list receive key
		// events such as Back.
		mBPmenu = new PopupWindow(view, CYUtil.convertDIP2PX(150),
				LayoutParams.WRAP_CONTENT);
		mBPmenu.setFocusable(true);
		// Any touch on the popup's root view closes it and is consumed.
		view.setOnTouchListener(new OnTouchListener() {// 触摸事件
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (mBPmenu != null && mBPmenu.isShowing()) {
					mBPmenu.dismiss();// 隐藏筛选菜单
				}
				return true;
			}
		});
	}

	/**
	 * 显示业户或个人菜单
	 */
	private void showBPFilterMenu() {
		mBPmenu.showAtLocation(mBusinessPersonal, Gravity.TOP
				| Gravity.CENTER_HORIZONTAL, 0, CYUtil.convertDIP2PX(73));// 显示在按钮的中间靠下位置
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's data comes from the list. The name is read from the row's text view, which
		// holds the nickname if NickResponseHandler replaced the login name.
		MemberDto md = (MemberDto) parent.getItemAtPosition(position);
		TextView nickView = (TextView) view.findViewById(R.id.textView1);
		Intent intent = new Intent();
		intent.putExtra("name", nickView.getText().toString());
		intent.putExtra("id", md.getId());
		intent.putExtra("businessId", md.getBusinessId());
		intent.putExtra("phoneNum", md.getSjhm());
		intent.putExtra("memberNo", md.getMemberNo());
		intent.putExtra("shareurl", md.getWapIndex());
		intent.putExtra("MemberDto", md);

		// Joins company full name and detailed address, skipping nulls. With both null the extra
		// is an empty string.
		StringBuffer addressBuffer = new StringBuffer();
		if (md.getQyfullname() != null) {
			addressBuffer.append(md.getQyfullname());
		}
		if (md.getXxdz() != null) {
			addressBuffer.append(md.getXxdz());
		}

		intent.putExtra("address", addressBuffer.toString());
		// Business rows open BusinessClassityUsedCarActivity and personal rows open
		// HomePageForPersonalActivity.
		if (BUSINESSORPERSONAL.equals(BUSINESS)) {
			intent.setClass(getActivity(), BusinessClassityUsedCarActivity.class);
		} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
			intent.setClass(getActivity(), HomePageForPersonalActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * 按钮点击监听器
	 */
	class ButtonClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.filter_button3:// 筛选
				Intent intent = new Intent(getActivity(),
						CompanyFilterActivity.class);
				// Passes the member type of the current mode to the filter screen.
				if (BUSINESSORPERSONAL.equals(BUSINESS)) {
					intent.putExtra("userType", "member_business");
				} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
					intent.putExtra("userType", "member_person");
				}
				startActivity(intent);
				break;
			case R.id.business_condition_button:// 业户或个人 按钮
				// The popup is built on the first tap. Later taps toggle it between shown and
				// dismissed.
				if (mBPmenu == null) {
					initBusinessPersonalMenu();
				}
				if (mBPmenu.isShowing()) {
					mBPmenu.dismiss();
				} else {
					showBPFilterMenu();
				}
				break;
			}
		}
	}

	/**
	 * 下拉刷新与上拉加载监听器
	 */
	class MyRefreshListener implements
			OnRefreshListener2<ListView> {
		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			// Page 1 makes the success handler replace the list instead of appending.
			mPage = 1;
			// The tag is set from BUSINESSORPERSONAL in onCreateView and together with it in
			// BPMenuListListener, so both name the same mode.
			String tag = mBusinessPersonal.getTag().toString();
			if (tag.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (tag.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Raised before the request so the reply is appended. A failed reply lowers it again.
			mPage++;
			String tag = mBusinessPersonal.getTag().toString();
			if (tag.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (tag.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
		}
	}

	class MenuListListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			mPage = 1;
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) parent
					.getItemAtPosition(position);
			mFilterButton.setText(map.get("text"));// 切换按钮显示文字
			switch (position) {
			case 0:
				FILTER = "ZYYW-ESC-XS";
				break;
			case 1:
				FILTER = "ZYYW-ESC-HS";
				break;
			case 2:
				FILTER = "ZYYW-ESC-JDPG-YES";
				break;
			case 3:
				FILTER = "ZYYW-ESC-FP";
				break;
			}
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
		}
	}

	class BPMenuListListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Back to page 1, so the reply replaces the list. FILTER and upOrDown are kept.
			mPage = 1;
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) parent
					.getItemAtPosition(position);
			mBusinessPersonal.setText(map.get("text"));// 切换按钮显示文字
			// The field and the tag are set together so the click, filter and pull listeners agree
			// on the mode.
			switch (position) {
			case 0:
				BUSINESSORPERSONAL = BUSINESS;
				mBusinessPersonal.setTag(BUSINESS);
				break;
			case 1:
				BUSINESSORPERSONAL = PERSONAL;
				mBusinessPersonal.setTag(PERSONAL);
				break;
			}
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
			if (mBPmenu != null && mBPmenu.isShowing()) {
				mBPmenu.dismiss();
			}
		}
	}

	class ListAdapter extends BaseAdapter {
		LayoutInflater flater = LayoutInflater.from(MainApplication.context);

		public ListAdapter() {
		}

		@Override
		public int getCount() {
			// Dereferences mMeList, so this adapter is safe to attach only after a reply has set
			// the list.
			return mMeList.size();
		}

		@Override
		public Object getItem(int position) {
			return mMeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, ignoring convertView. Business rows start one
			// logo request. Personal rows start three: signature, logo and person. Each reply
			// writes into this row's views when it arrives.
			MemberDto md = mMeList.get(position);
			ViewHolder holder = new ViewHolder();
			convertView = flater.inflate(
					R.layout.business_and_personal_list_item, null);
			holder.logoImage = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.nickText = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.phoneNumText = (TextView) convertView
					.findViewById(R.id.business_and_personal_textView2);
			holder.levelText = (TextView) convertView
					.findViewById(R.id.business_and_personal_level);
			holder.addressText = (TextView) convertView
					.findViewById(R.id.business_and_personal_address);
			// The login name shows first. For personal rows NickResponseHandler may replace it
			// with the nickname.
			holder.nickText.setText(md.getLoginName());

			CYHttpHelper httpHelper = new CYHttpHelper();
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				// The request for a business row's logo uses the "member_business" type.
				holder.levelText.setVisibility(View.GONE);// 业户的没有个性签名，所以要让个性签名里面的等级部分也要消失了
				httpHelper.getCYLogo("member_business", md.getId(),
						new PhotoResponseHandler(holder.logoImage));
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				// 个人用户才需要获取个性签名
				httpHelper.getMemberSign(md.getId(), new LevelResponseHandler(
						holder.levelText));
				httpHelper.getCYLogo("member_person", md.getId(),
						new PhotoResponseHandler(holder.logoImage));
				httpHelper.getPerson(getActivity(), md.getId(),
						new NickResponseHandler(holder.nickText));
			}

			holder.nickText.setTag(md.getLoginName());
			// The phone and address are put into their labels through string resources via
			// CYUtil.formatString.
			holder.phoneNumText.setText(CYUtil.formatString(
					R.string.phone_number, md.getSjhm()));

			StringBuffer strBuffer = new StringBuffer();
			if (md.getQyfullname() != null) {
				strBuffer.append(md.getQyfullname());
			}
			if (md.getXxdz() != null) {
				strBuffer.append(md.getXxdz());
			}
			holder.addressText.setText(CYUtil.formatString(
					R.string.user_address, strBuffer.toString()));

			return convertView;
		}

		public class ViewHolder {
			public ImageView logoImage;
			public TextView nickText;
			public TextView phoneNumText;
			public TextView levelText;
			public TextView addressText;
		}

		class NickResponseHandler extends AsyncHttpResponseHandler {
			TextView nick;

			public NickResponseHandler(TextView nickTextView) {
				nick = nickTextView;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				PersonDto person = httpUtil.parsePersonResponse(new String(data));
				// Sets the nickname only when the parsed one is non-empty, so the login name stays
				// otherwise. Failures leave the row unchanged.
				if (!TextUtils.isEmpty(person.getNc())) {
					nick.setText(person.getNc());
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data,
					Throwable error) {
			}
		}

		class PhotoResponseHandler extends AsyncHttpResponseHandler {
			ImageView imgView;

			public PhotoResponseHandler(ImageView imageView) {
				imgView = imageView;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				String strdata = new String(data);
				// A reply of 5 characters or fewer counts as no logo: the tag becomes "" and
				// nothing is loaded. A longer reply is parsed into a path that is appended to
				// FILEHTTPURL, and the tag keeps that path.
				if (strdata.length() > 5) {
					String url = httpUtil.getCYLogoUtil(strdata);
					imgView.setTag(url);
					ImageLoader.getInstance().displayImage(
							CYHttpConstant.FILEHTTPURL + url, imgView);
				} else {
					imgView.setTag("");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data,
					Throwable error) {
			}
		}

		class LevelResponseHandler extends AsyncHttpResponseHandler {
			TextView level;

			public LevelResponseHandler(TextView levelTextView) {
				level = levelTextView;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] data) {
				CYHttpUtil httpUtil = new CYHttpUtil();
				String levelStr = httpUtil.getMemberSignUtil(new String(data));
				// An empty signature hides the level view. A non-empty one shows it with the text.
				if (TextUtils.isEmpty(levelStr)) {
					level.setVisibility(View.GONE);
				} else {
					level.setVisibility(View.VISIBLE);
					level.setText(levelStr);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] data,
					Throwable error) {
			}
		}
	}

	/**
	 * 查看更多业户和个人创造的数据的网络请求回调
	 */
	class MyBusinessToPersonResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// A reply that comes after the user has left the page changes nothing; the page's next
			// view loads its list again.
			if (!isAdded()) {
				return;
			}
			// Stops the pull indicator whether the pull was up or down.
			mPullRefreshListView.onRefreshComplete();
			// Undoes the pull-up increment so the next pull-up asks for the same page again. Page
			// 1 is never lowered.
			if (mPage > 1) {
				mPage--;
			}
			Toast.makeText(getActivity(),
					getResources().getString(R.string.exception_net_except),
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			if (!isAdded()) {
				return;
			}
			mPullRefreshListView.onRefreshComplete();
			CYHttpUtil httpUtil = new CYHttpUtil();
			ArrayList<MemberDto> tempData = httpUtil
					.getCYBusinessToPersonUtil(new String(data));
			// Three cases. With mPage above 1 and no items, a toast appears and the list is kept.
			// With mPage above 1, items and an existing list, the items are appended; for example,
			// page 3 with 10 items on 20 shown gives 30. Otherwise, on page 1 or with no list yet,
			// the reply replaces mMeList.
			if (mPage > 1 && tempData.size() == 0) {
				Toast.makeText(getActivity(), "没有啦！", Toast.LENGTH_SHORT).show();
			} else if (mPage > 1 && tempData.size() > 0 && mMeList != null) {
				Iterator<MemberDto> iterator = tempData.iterator();
				while (iterator.hasNext()) {
					MemberDto md = iterator.next();
					mMeList.add(md);
				}
				mListAdapter.notifyDataSetChanged();
			} else {
				mMeList = null;
				mMeList = tempData;
				// The first replacement attaches the adapter. Later replacements only notify it.
				if (isInit == true) {
					mListAdapter.notifyDataSetChanged();
				} else {
					isInit = true;
					mListView.setAdapter(mListAdapter);
				}
			}
		}
	}

	private class FilterClickLisener implements  View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Each button sets FILTER to its sort field, clears the other two flags, resets their
			// labels to ▼ and toggles its own direction. The label shows ▲ for asc and ▼ for desc.
			switch(v.getId()){
				case R.id.rbtn_publishtime:
					mPage = 1;
					FILTER = "m.publishDate";
					is_click_registertime = false;
					is_click_pubVehicleCount = false;
					rbtn_registertime.setText("注册时间▼");
					rbtn_vehiclecount.setText("发车数量▼");
					if(is_click_username == true){
						// 升序
						upOrDown = "asc";
						is_click_username = false;
						rbtn_publishtime.setText("发车时间▲");
					}else{
						// 降序
						upOrDown = "desc";
						is_click_username = true;
						rbtn_publishtime.setText("发车时间▼");
					}
					break;
				case R.id.rbtn_registertime:
					mPage = 1;
					FILTER = "m.zcrq";
					is_click_username = false;
					is_click_pubVehicleCount = false;
					rbtn_publishtime.setText("发车时间▼");
					rbtn_vehiclecount.setText("发车数量▼");
					if(is_click_registertime == true){
						// 升序
						upOrDown = "asc";
						is_click_registertime = false;
						rbtn_registertime.setText("注册时间▲");
					}else{
						// 降序
						upOrDown = "desc";
						is_click_registertime = true;
						rbtn_registertime.setText("注册时间▼");
					}
					break;
				case R.id.rbtn_vehivlecount:
					mPage = 1;
					FILTER = "m.publishSize";
					is_click_registertime = false;
					is_click_username = false;
					rbtn_publishtime.setText("发车时间▼");
					rbtn_registertime.setText("注册时间▼");
					if(is_click_pubVehicleCount == true){
						// 升序
						upOrDown = "asc";
						is_click_pubVehicleCount = false;
						rbtn_vehiclecount.setText("发车数量▲");
					}else{
						// 降序
						upOrDown = "desc";
						is_click_pubVehicleCount = true;
						rbtn_vehiclecount.setText("发车数量▼");
					}
					break;
			}
			// Requests page 1 of the current mode with the new sort.
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
		}
	}
}
