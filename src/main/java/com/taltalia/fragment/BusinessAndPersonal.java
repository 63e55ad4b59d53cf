/*
 * Shows a pull-to-refresh list of business or personal members fetched page by page from the
 * server, and opens a member's home page when a row is tapped. Every list request goes through
 * getNetData, which sends the page, the member type, FILTER and upOrDown. The mode menu, the
 * filter menu, the sort headers and the pull gestures each change these shared fields and then
 * call it again. MyBusinessToPersonResponseHandler either appends a later page to mMeList or
 * replaces the list, and attaches ListAdapter on the first reply after each view creation. Each
 * row then starts its own requests for its logo, and for personal members its level and nickname,
 * which fill that row's views when they return.
 */
package com.taltalia.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.vehicle.used.activity.CompanyFilterActivity;
import com.taltalia.activity.HomePageForBusinessActivity;
import com.taltalia.vehicle.used.activity.HomePageForPersonalActivity;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 找友商
 * 
 */
public class BusinessAndPersonal extends Fragment implements
		AdapterView.OnItemClickListener {

	// 控件
	private Button mBusinessPersonal; // 企业或个人
	/**
	 * Its text is replaced with the text of the filter menu row that was chosen.
	 */
	private Button mFilterButton; // 条件过滤
	private ImageView mBackButton; // 返回按钮
	// 事件监听
	private ButtonClickListener mListener; // 点击事件
	// 列表
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * The ListView inside the pull-to-refresh wrapper; the adapter and the item click listener are
	 * set on it.
	 */
	private ListView mListView;
	/**
	 * Null until the first reply arrives. A page-1 reply replaces it and later pages are appended
	 * to it. ListAdapter reads it directly on every call, so it must be set before the adapter is
	 * attached.
	 */
	private ArrayList<MemberDto> mMeList;
	private ListAdapter mListAdapter;
	// 菜单
	private PopupWindow mFilterMenu;
	private MenuListListener mMenuListener;
	private PopupWindow mBPmenu;
	private BPMenuListListener mBPMlistener;
	/**
	 * BUSINESS and PERSONAL are the only values that BUSINESSORPERSONAL and the mode button's tag
	 * hold. Each listener maps them to the request types member_business and member_person.
	 */
	private final String BUSINESS = "business";
	private final String PERSONAL = "personal";
	/**
	 * Page number of the latest request. Every mode, filter and sort change and every pull-down
	 * reset it to 1. A pull-up raises it, and a failed request lowers it again.
	 */
	private int mPage = 1;
	// 查询企业或个人法人代号
	private String BUSINESSORPERSONAL = BUSINESS;
	private final String TAG = "BusinessAndPersonalFragment";
	/**
	 * False until the first reply after onCreateView attaches mListAdapter to the new ListView.
	 * After that, page-1 replies only notify the adapter.
	 */
	private boolean isInit = false; // 管理列表初始化
	/**
	 * Sent as the filter argument of every list request. The filter menu sets it to a code, the
	 * register-time sort sets it to the sort field m.zcrq, and the default sort clears it, so
	 * whichever of these ran last decides what is sent.
	 */
	private String FILTER = null;
	/**
	 * Sort direction sent along with FILTER: null by default, and desc or asc after clicks on the
	 * register-time header.
	 */
	private String upOrDown = null;

	private boolean is_click_username = false;
	/**
	 * True when the next register-time click should sort ascending. Each click on that header
	 * toggles it, and the default header clears it.
	 */
	private boolean is_click_registertime = false;
	private TextView txt_username;
	private TextView txt_registertime;
	private LinearLayout layout_registertime;
	private LinearLayout layout_username;
	private ImageView img_registertime;
	private ImageView img_username;
	private TextView txt_normal;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Cleared so that the first reply for this new view attaches the adapter to the new
		// ListView instead of only notifying it.
		isInit = false;
		View v = inflater.inflate(R.layout.fragment_business_personal,
				container, false);

		// 初始化控件
		mBackButton = (ImageView) v.findViewById(R.id.back_btn);
		mFilterButton = (Button) v.findViewById(R.id.filter_button3);
		mBusinessPersonal = (Button) v
				.findViewById(R.id.business_condition_button);
		// The mode picked last (business at first); the pull listener reads the tag.
		mBusinessPersonal.setTag(BUSINESSORPERSONAL);
		// Index 1 of filter02 is shown for PERSONAL and index 0 for BUSINESS, the same order in
		// which the mode menu's positions are mapped.
		mBusinessPersonal.setText(getResources().getStringArray(R.array.filter02)[BUSINESSORPERSONAL.equals(PERSONAL) ? 1 : 0]);

		// 设置监听
		mListener = new ButtonClickListener();
		mBusinessPersonal.setOnClickListener(mListener);
		mBackButton.setOnClickListener(mListener);
		mFilterButton.setOnClickListener(mListener);

		// 排序控件
		txt_normal = (TextView) v.findViewById(R.id.txt_normal);
		txt_username = (TextView) v.findViewById(R.id.txt_username);
		txt_registertime = (TextView) v.findViewById(R.id.txt_registertime);
		layout_registertime = (LinearLayout) v
				.findViewById(R.id.layout_registertime);
		img_registertime = (ImageView) v.findViewById(R.id.img_registertime);
		img_username = (ImageView) v.findViewById(R.id.img_username);
		// Only the default header and the register-time header get this listener.
		FilterClickLisener lisener = new FilterClickLisener();
		txt_normal.setOnClickListener(lisener);
		layout_registertime.setOnClickListener(lisener);

		// 初始化下拉刷新列表
		mPullRefreshListView = (PullToRefreshListView) v
				.findViewById(R.id.bap_pull_refresh_list);
		mPullRefreshListView.setOnRefreshListener(new MyRefreshListener());
		mListView = mPullRefreshListView.getRefreshableView();
		// Built here but attached only in the reply handler after mMeList holds data, because
		// getCount reads mMeList without a null check.
		mListAdapter = new ListAdapter();
		mListView.setOnItemClickListener(this);

		// 初始化网络: the first page of the mode picked last, also when the view is recreated
		mPage = 1;
		// FILTER and upOrDown live on the fragment, so their current values go with this request
		// too.
		getNetData(mPage, BUSINESSORPERSONAL.equals(PERSONAL) ? "member_person" : "member_business");
		CYLog.i(TAG, "business create");
		return v;
	}

	/**
	 * 提交数据获取信息
	 * 
	 * @param pag
	 *            int型
	 * @param type
	 *            String型
	 */
	private void getNetData(int pag, String type) {
		// Each call creates a new helper and a new reply handler, so several requests can be in
		// flight at once. Each reply is applied using mPage as it stands when the reply arrives.
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getCYBusinessToPerson(getActivity(), pag, type, null, null,
				FILTER, upOrDown, new MyBusinessToPersonResponseHandler());
	}

	/**
	 * 初始化企业或个人菜单
	 */
	private void initBusinessPersonalMenu() {
		// Builds the business/personal popup. ButtonClickListener calls this only while mBPmenu is
		// null, so the popup is built once and reused.
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.car_type_poplist, null);
		// 初始化菜单list
		ListView poplist = (ListView) v.findViewById(R.id.poplist);
		String[] content = getResources().getStringArray(R.array.filter02);
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		// 填充集合
		for (int i = 0; i < content.length; i++) {
			// Each menu row is a map whose text key SimpleAdapter binds to the item's text view.
			// BPMenuListListener reads the same key back.
			Map<String, String> items = new HashMap<String, String>();
			items.put("text", content[i]);
			data.add(items);
		}
		// 填充适配器
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
				R.layout.business_and_personal_poplist_item,
				new String[] { "text" },
				new int[] { R.id.pop_list_item_textView1 });
		poplist.setAdapter(adapter);
		// 设置条目监听
		mBPMlistener = new BPMenuListListener();
		poplist.setOnItemClickListener(mBPMlistener);
		// 设置返回键监听
		poplist.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning true consumes every key event the list receives, not only the back
				// key.
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:// 返回键
					if (mFilterMenu != null && mFilterMenu.isShowing()) {
						mFilterMenu.dismiss();
					}
					break;

				default:
					break;
				}
				return true;
			}
		});
		// 设置菜单
		mBPmenu = new PopupWindow(v,
				CYUtil.convertDIP2PX(150),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Made focusable so the popup receives touches and key events while it is shown.
		mBPmenu.setFocusable(true); // 获取焦点
		// 设置空白区域点击事件
		v.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// 如果菜单不为空，点击时关闭菜单
				if (mBPmenu != null && mBPmenu.isShowing()) {
					mBPmenu.dismiss();
				}

				return true;
			}
		});
	}

	/**
	 * 初始化条件过滤菜单
	 */
	private void initMenu() {
		// Builds the filter popup the same way as the mode popup, with its rows taken from
		// filter01.
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.business_and_personal_poplist, null);
		// 初始化菜单list
		ListView poplist = (ListView) v.findViewById(R.id.poplist);
		String[] content = getResources().getStringArray(R.array.filter01);
		final String[] id = new String[] { "ZYYW-ESC-XS", "ZYYW-ESC-HS",
				"ZYYW-ESC-FP", "ZYYW-ESC-JDPG-YES" };
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		// 填充集合
		for (int i = 0; i < content.length; i++) {
			Map<String, String> items = new HashMap<String, String>();
			items.put("text", content[i]);
			// An id entry is stored with each row, but MenuListListener picks FILTER from the row
			// position in its own switch and never reads this entry.
			items.put("id", id[i]);
			data.add(items);
		}
		// 填充适配器
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
				R.layout.business_and_personal_poplist_item,
				new String[] { "text" },
				new int[] { R.id.pop_list_item_textView1 });
		poplist.setAdapter(adapter);
		// 设置条目监听
		mMenuListener = new MenuListListener();
		poplist.setOnItemClickListener(mMenuListener);
		// 设置返回键监听
		poplist.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:// 返回键
					if (mFilterMenu != null && mFilterMenu.isShowing()) {
						mFilterMenu.dismiss();
					}
					break;

				default:
					break;
				}
				return true;
			}
		});
		// 设置菜单
		mFilterMenu = new PopupWindow(v,
				CYUtil.convertDIP2PX(100), ViewGroup.LayoutParams.WRAP_CONTENT);
		mFilterMenu.setFocusable(true); // 获取焦点
		// 设置空白区域点击事件
		v.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// 如果菜单不为空，点击时关闭菜单
				if (mFilterMenu != null && mFilterMenu.isShowing()) {
					mFilterMenu.dismiss();
				}

				return true;
			}
		});
	}

	/**
	 * 显示过滤菜单
	 */
	private void showFilterMenu() {
		// 在指定位置显示
		mFilterMenu.showAtLocation(mFilterButton, Gravity.RIGHT
				| Gravity.TOP, 0, CYUtil.convertDIP2PX(73));
	}

	/**
	 * 显示过滤菜单
	 */
	private void showBPFilterMenu() {
		// 在指定位置显示
		mBPmenu.showAtLocation(mBusinessPersonal, Gravity.CENTER_HORIZONTAL
				| Gravity.TOP, 0, CYUtil.convertDIP2PX(73));
	}

	/**
	 * 点击条目监听
	 * 
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view,
			int position, long id) {
		/*
		 * 根据BUSINESSORPERSONAL的值判断点击的是企业还是个人
		 * 新建一个intent并存入返回的值，打开对应的主页activity
		 */
		MemberDto md = (MemberDto) parent.getItemAtPosition(position);
		// getItemAtPosition returns the MemberDto from mMeList through ListAdapter.getItem. The
		// extras pass that member's fields to the home page activity under these keys.
		Intent intent = new Intent();
		intent.putExtra("name", md.getLoginName());
		intent.putExtra("id", md.getId());
		intent.putExtra("businessId",md.getBusinessId());
		intent.putExtra("phoneNum", md.getSjhm());
		intent.putExtra("memberNo", md.getMemberNo());
		intent.putExtra("shareurl", md.getShareMemberIndex());
		// BUSINESSORPERSONAL only ever holds BUSINESS or PERSONAL, so exactly one of these two
		// branches sets the class.
		if (BUSINESSORPERSONAL.equals(BUSINESS)) {
			intent.setClass(getActivity(), HomePageForBusinessActivity.class);
		} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
			intent.setClass(getActivity(), HomePageForPersonalActivity.class);
		}
		startActivity(intent);
	}

	/**
	 * 顶部button点击事件监听
	 * 
	 * 
	 */
	class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.filter_button3:
				// Opens the filter activity with the user type that matches the current mode.
				Intent intent = new Intent(getActivity(),
						CompanyFilterActivity.class);
				if (BUSINESSORPERSONAL.equals(BUSINESS)) {
					intent.putExtra("userType", "member_business");
				} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
					intent.putExtra("userType", "member_person");
				}
				startActivity(intent);
				break;

			case R.id.business_condition_button:
				// The popup is built lazily on the first click. Each later click toggles it
				// between shown and dismissed.
				if (mBPmenu == null) {
					initBusinessPersonalMenu();
				}
				if (mBPmenu.isShowing()) {
					mBPmenu.dismiss();
				} else {
					showBPFilterMenu();
				}
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 处理条件过滤菜单点击时间
	 * 
	 * 
	 */
	class MenuListListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 重置当前页数
			mPage = 1;
			// 更改按钮上的文字
			@SuppressWarnings("unchecked")
			Map<String, String> data = (Map<String, String>) parent
					.getItemAtPosition(position);
			// The button shows the chosen row's text, read from the menu map.
			mFilterButton.setText(data.get("text"));
			// 筛选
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
			default:
				break;
			}
			// Reloads page 1 of the current mode with the new filter. upOrDown is sent unchanged.
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}

			if (mFilterMenu != null && mFilterMenu.isShowing()) {
				mFilterMenu.dismiss();
			}
		}

	}

	/**
	 * 处理企业或个人菜单点击事件
	 * 
	 * 
	 */
	class BPMenuListListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 重置页数
			mPage = 1;
			// 更改button上的文字
			@SuppressWarnings("unchecked")
			Map<String, String> data = (Map<String, String>) parent
					.getItemAtPosition(position);
			mBusinessPersonal.setText(data.get("text"));
			// Position 0 selects business and position 1 selects personal. The field and the
			// button tag are set together because the pull gestures read the tag while the other
			// listeners read the field.
			switch (position) {
			case 0:
				BUSINESSORPERSONAL = BUSINESS;
				mBusinessPersonal.setTag(BUSINESS);
				break;
			case 1:
				BUSINESSORPERSONAL = PERSONAL;
				mBusinessPersonal.setTag(PERSONAL);
				break;
			default:
				break;
			}
			// Reloads the list from page 1 in the new mode, keeping FILTER and upOrDown as they
			// were.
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

	/**
	 * 企业和个人列表适配器
	 * 
	 * 
	 */
	class ListAdapter extends BaseAdapter {
		/**
		 * Inflater built from the application context, created once for each adapter.
		 */
		LayoutInflater flater = LayoutInflater.from(MainApplication.context);
		
		public ListAdapter() {

		}

		@Override
		public int getCount() {
			// This is reached only after the reply handler has set mMeList and attached this
			// adapter.
			return mMeList.size();
		}

		@Override
		public Object getItem(int position) {
			return mMeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position also serves as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberDto md = mMeList.get(position);
			// Every call inflates a fresh row and ignores convertView, so each async handler below
			// writes into a view that only this row uses.
			ViewHolder viewHolder = new ViewHolder();
			convertView = flater.inflate(R.layout.business_and_personal_list_item, null);
			viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.imageView1);
			viewHolder.nickText = (TextView) convertView.findViewById(R.id.textView1);
			viewHolder.phoneNumText = (TextView) convertView.findViewById(R.id.business_and_personal_textView2);
			viewHolder.levelText = (TextView) convertView.findViewById(R.id.business_and_personal_level);
			viewHolder.addressText = (TextView) convertView.findViewById(R.id.business_and_personal_address);
			// 设置数据
			viewHolder.nickText.setText(md.getLoginName());

			// A row's content comes in two parts: text taken from the MemberDto right away, and
			// the image, level and nickname from separate requests made for each row.
			CYHttpHelper httpHelper = new CYHttpHelper();
			// 判断是个人还是企业
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				// 隐藏等级
				viewHolder.levelText.setVisibility(View.GONE);
				// 获取企业照片
				httpHelper.getCYLogo("member_business", md.getId(),
						new PhotoResponseHandler(viewHolder.logoImage));
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				viewHolder.levelText.setVisibility(View.VISIBLE);
				// 获取等级
				httpHelper.getMemberSign(md.getId(),
						new LevelResponseHandler(viewHolder.levelText));
				// 获取头像
				httpHelper.getCYLogo("member_person", md.getId(),
						new PhotoResponseHandler(viewHolder.logoImage));
				// 获取昵称
				httpHelper.getPerson(getActivity(), md.getId(), new NickResponseHandler(viewHolder.nickText));
			}
			// The tag keeps the login name even if a later nickname reply replaces the text.
			viewHolder.nickText.setTag(md.getLoginName());
			viewHolder.phoneNumText.setText(CYUtil.formatString(
					R.string.phone_number, md.getSjhm()));
			// The address is the company full name followed by the detailed address, each skipped
			// when null. When both are null the format receives an empty string.
			StringBuffer sb = new StringBuffer();
			if (md.getQyfullname() != null) {
				sb.append(md.getQyfullname());
			}
			if (md.getXxdz() != null) {
				sb.append(md.getXxdz());
			}
			viewHolder.addressText.setText(CYUtil.formatString(
					R.string.user_address, sb.toString()));
			
			return convertView;
		}

		/**
		 * 条目元素
		 * 
		 * 
		 */
		class ViewHolder {
			public ImageView logoImage;
			public TextView nickText;
			public TextView phoneNumText;
			public TextView levelText;
			public TextView addressText;
		}

		/**
		 * 获取企业logo Handler
		 * 
		 * 
		 */
		class PhotoResponseHandler extends AsyncHttpResponseHandler {
			ImageView imgView;

			public PhotoResponseHandler(ImageView imageView) {
				imgView = imageView;
			}

			/**
			 * On failure the row keeps the image it was inflated with.
			 */
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] errorResponse, Throwable e) {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] response) {
				CYHttpUtil util = new CYHttpUtil();
				String strdata = new String(response);
				// Bodies of five characters or fewer are treated as having no logo: the tag
				// becomes empty and the image stays as it was inflated.
				if (strdata.length() > 5) {
					String url = util.getCYLogoUtil(strdata);
					imgView.setTag(url);
					// The tag keeps the relative path. The image is loaded from a host read from
					// the taltalia.fixed.ip system property, which has a built-in default, on port
					// 8899.
					ImageLoader.getInstance().displayImage("http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + url, imgView);
				} else {
					imgView.setTag("");
				}

			}

		}

		/**
		 * 获取等级回调
		 */
		class LevelResponseHandler extends AsyncHttpResponseHandler {
			TextView level;

			public LevelResponseHandler(TextView levelTextView) {
				this.level = levelTextView;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				CYHttpUtil util = new CYHttpUtil();
				// The level text is whatever getMemberSignUtil extracts from the response body.
				String levelStr = util.getMemberSignUtil(new String(responseBody));
				level.setText(levelStr);
			}

		}
		
		/**
		 * 昵称回调
		 */
		class NickResponseHandler extends AsyncHttpResponseHandler {
			TextView nick;

			public NickResponseHandler(TextView nickTextView) {
				this.nick = nickTextView;
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				CYHttpUtil util = new CYHttpUtil();
				PersonDto person = util.parsePersonResponse(new String(responseBody));
				// The login name set in getView stays unless the reply carries a non-empty
				// nickname.
				if (!TextUtils.isEmpty(person.getNc())) {
					nick.setText(person.getNc());
				}
			}

		}

	}

	/**
	 * 根据页面选择返回的数据展示到pull down list中
	 * 
	 * 
	 */
	class MyBusinessToPersonResponseHandler extends JsonHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject response) {
			// A reply that comes after the user has left the page changes nothing; the page's next
			// view loads its list again.
			if (!isAdded()) {
				return;
			}
			// Ends the pull indicator for every reply, including replies to requests that no pull
			// started.
			mPullRefreshListView.onRefreshComplete();
			CYHttpUtil util = new CYHttpUtil();
			ArrayList<MemberDto> tempdata = util.getCYBusinessToPersonUtil(response);
			CYLog.i(TAG, "tempdata size:" + tempdata.size());
			// 根据tempdata如果size为0，刷新的时候数据第一次进入，pag大于一时，加载更多。
			if (mPage > 1 && tempdata.size() == 0) {
				Toast.makeText(getActivity(), "没有啦！", Toast.LENGTH_SHORT).show();
				CYLog.i(TAG, "没有了");
			} else if (mPage > 1 && tempdata.size() > 0 && mMeList != null) {
				// 加载更多
				for (MemberDto md : tempdata) {
					mMeList.add(md);
				}
				CYLog.i(TAG, "加载更多");
				mListAdapter.notifyDataSetChanged();
			} else {// 刷新
				// Swapping the reference is enough, because getCount and getItem read mMeList on
				// every call.
				mMeList = null;
				mMeList = tempdata;
				if (isInit) {
					mListAdapter.notifyDataSetChanged();
					CYLog.i(TAG, "刷新");
				} else {
					// First reply for this view: attaching the adapter makes it read the new
					// mMeList.
					isInit = true;
					mListView.setAdapter(mListAdapter);
					CYLog.i(TAG, "初始化");
				}
			}
			super.onSuccess(statusCode, headers, response);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				Throwable e, JSONObject errorResponse) {
			if (!isAdded()) {
				return;
			}
			mPullRefreshListView.onRefreshComplete();
			// A failed page is taken back, so the next pull-up asks for the same page again. For
			// example, if page 3 fails, mPage drops to 2 and the next pull-up requests 3. Page 1
			// stays at 1.
			if (mPage > 1) {
				mPage--;
			}
			Toast.makeText(getActivity(),
					getResources().getString(R.string.exception_net_except),
					Toast.LENGTH_SHORT).show();
			super.onFailure(statusCode, headers, e, errorResponse);
		}

	}

	/**
	 * 下拉刷新监听
	 * 
	 * 
	 */
	class MyRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			mPage = 1;// 刷新的时候置为1
			// The request type comes from the button tag here, not from BUSINESSORPERSONAL. The
			// tag is set from it in onCreateView and with it in BPMenuListListener.
			String tag = mBusinessPersonal.getTag().toString();
			if (tag.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (tag.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Requests the page after the last one. If it fails, the reply handler lowers mPage
			// again.
			mPage++;

			String tag = mBusinessPersonal.getTag().toString();
			if (tag.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (tag.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
		}
	}

	/**
	 * Sort headers: each click resets to page 1, updates the header colours and arrows, sets
	 * FILTER and upOrDown, and then reloads the current mode.
	 */
	private class FilterClickLisener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.txt_normal:// 默认排序
				// The default sort clears both sort fields, and with them any filter code that the
				// filter menu had set.
				mPage = 1;
				txt_normal.setTextColor(getResources().getColor(R.color.blue));

				FILTER = null;
				upOrDown = null;
				is_click_username = false;
				is_click_registertime = false;

				txt_registertime.setTextColor(getResources().getColor(
						R.color.font_black_88));
				txt_username.setTextColor(getResources().getColor(
						R.color.font_black_88));
				img_registertime
						.setImageBitmap(BitmapFactory
								.decodeResource(
										getResources(),
										R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_press));
				img_username.setImageBitmap(BitmapFactory.decodeResource(
						getResources(),
						R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_press));
				break;
		
			case R.id.layout_registertime:// 注册排序
				mPage = 1;
				// The register-time sort overwrites FILTER with its sort field.
				FILTER = "m.zcrq";
				is_click_username = false;

				txt_normal.setTextColor(getResources().getColor(
						R.color.font_black_88));
				txt_registertime.setTextColor(getResources().getColor(
						R.color.blue));
				txt_username.setTextColor(getResources().getColor(
						R.color.font_black_88));

				img_username.setImageBitmap(BitmapFactory.decodeResource(
						getResources(),
						R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_press));
				// The direction alternates. The first click after the default sort gives desc and
				// sets the flag, the next gives asc and clears it, and the one after gives desc
				// again.
				if (is_click_registertime) {// 升序
					upOrDown = "asc";
					is_click_registertime = false;
					img_registertime
							.setImageBitmap(BitmapFactory
									.decodeResource(
											getResources(),
											R.drawable.activity_second_hand_car_homepage_car_parameter_pull_up_pressed));
				} else {// 降序
					upOrDown = "desc";
					is_click_registertime = true;
					img_registertime
							.setImageBitmap(BitmapFactory
									.decodeResource(
											getResources(),
											R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_pressed));
				}
				break;
			}
			// Runs after either case. A click from any other view id would only reload with the
			// fields unchanged.
			if (BUSINESSORPERSONAL.equals(BUSINESS)) {
				getNetData(mPage, "member_business");
			} else if (BUSINESSORPERSONAL.equals(PERSONAL)) {
				getNetData(mPage, "member_person");
			}
		}
	}
}
