/*
 * Shows customer records in a ViewPager of status tabs, one CsutomerListFragment per tab, set up
 * from the extras of the launching Intent. onCreate runs initData and then bindViews, which builds
 * the title bar, the floating statistics buttons and the pager. loadViewPage rebuilds the adapter
 * and its fragments whenever the filter changes, keeping the current tab. The right title text
 * switches between opening a filter activity chosen by typeCode and clearing the filter. The
 * filter comes back through onActivityResult and is kept in the two SerializableMap fields, which
 * all later reloads read.
 */
package com.taltalia.registform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionButton;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionsMenu;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.registform.fragment.CsutomerListFragment;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.Map;

/**
 * Acts as the click listener for the three floating statistics buttons; the title bar and pager
 * use their own anonymous listeners.
 */
public class CustomerListActivityV220 extends BaseActivity implements
		OnClickListener {

	private ViewPager pager;
	private PagerSlidingTabStrip tabs;
	private FloatingActionsMenu floatingActionsMenu;
	private FloatingActionButton xxfxButton;
	private FloatingActionButton fxtButton;
	private FloatingActionButton zbfxButton;

	/**
	 * Replaced on every loadViewPage, so onResume and the page listener always reach the newest
	 * adapter.
	 */
	private MyPagerAdapter adapter;
	private String typeCode, businessMemberId, memberId, businessMemberName,
			memberType,personType,groupId;
	/**
	 * Result code for every filter activity started by openFilter; onActivityResult handles the
	 * separate code 1008 in its own branch.
	 */
	private int REQUEST_CUSTOMER_FILTER = 1002;
	private TitleView titleView;
	/**
	 * Filter values given to every fragment; the name map is only passed to and from the filter
	 * activity along with it.
	 */
	private SerializableMap serializableMapFilter = new SerializableMap();
	private SerializableMap serializableMapFilterName = new SerializableMap();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_list_v220);
		initData();
		bindViews();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the pager on return to this screen; with the default getItemPosition the
		// fragments already shown stay in place.
		adapter.notifyDataSetChanged();
	}

	private void initData() {
		typeCode = getIntent().getStringExtra("typeCode");
		memberId = getIntent().getStringExtra("memberId");
		businessMemberId = getIntent().getStringExtra("businessMemberId");
		businessMemberName = getIntent().getStringExtra("businessMemberName");
		memberType = getIntent().getStringExtra("memberType");
		// personType stays null when the extra is absent, so later checks use TextUtils.isEmpty or
		// call equals on the constant rather than on personType.
		if(getIntent().hasExtra("personType")){
			personType=getIntent().getStringExtra("personType");
		}
		if(getIntent().hasExtra("groupId")){
			groupId=getIntent().getStringExtra("groupId");
		}else{
			groupId="";
		}
	}

	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		titleView.setTitle(getIntent().getStringExtra("titleName")
				+ getResources().getString(R.string.customer_reg_home_title));
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();
		titleView.setRightTxt("筛选");
		titleView.setRightTxtClick(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right text doubles as state: "全部" means a filter is active, so a click
				// clears both maps, reloads and shows "筛选" again; any other text opens the filter
				// screen.
				if (titleView.getRightTxt().getText().toString().equals("全部")) {
					serializableMapFilter.getMap().clear();
					serializableMapFilterName.getMap().clear();
					loadViewPage(serializableMapFilter.getMap());
					titleView.setRightTxt("筛选");
				} else {
					openFilter();
				}
			}
		});
		floatingActionsMenu = (FloatingActionsMenu) findViewById(R.id.floatingActionsMenu);
		xxfxButton = (FloatingActionButton) findViewById(R.id.xxfxButton);
		fxtButton = (FloatingActionButton) findViewById(R.id.fxtButton);
		zbfxButton = (FloatingActionButton) findViewById(R.id.zbfxButton);
		xxfxButton.setOnClickListener(this);
		fxtButton.setOnClickListener(this);
		zbfxButton.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		// Tabs split the screen width evenly: five tabs normally, four for business members or
		// group persons, e.g. a 1080 px wide screen gives 216 px or 270 px tabs.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 5;
		if(memberType.equals(StringConstants.member_business.name())||(!TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode()))){
			width = getWindowManager().getDefaultDisplay().getWidth() / 4;
		}
		tabs.setViewWidth(width);
		// First build, with no filter; the pager has no children yet, so it starts on tab 0.
		loadViewPage(null);
		// Default personal members get no statistics menu and start on tab index 1 instead of the
		// first tab.
		if (memberType.equals(StringConstants.member_person.name())
				&& QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode().equals(personType)) {
			floatingActionsMenu.setVisibility(View.GONE);
			pager.setCurrentItem(1);
		} else {
			floatingActionsMenu.setVisibility(View.VISIBLE);
			tabs.setOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Moves the menu's scroll binding to the newly selected page's list;
					// getCurrentFragment is kept current by setPrimaryItem.
					floatingActionsMenu.attachToListView(adapter
							.getCurrentFragment().getListView());
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			// attach the menu to the first page's list once it has been created
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					floatingActionsMenu.attachToListView(adapter
							.getCurrentFragment().getListView());
				}
			}.sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public void onClick(View v) {
		// 按钮点击后，隐藏按钮
		floatingActionsMenu.toggle();
		Intent intent;
		switch (v.getId()) {
		case R.id.xxfxButton:
			intent = new Intent();
			// The ESC vehicle type has its own detail statistics activity.
			if (typeCode.equals(VehicleType.ESC.getCode())) {
				intent.setClass(this, StatisticsXXFXESCActivity.class);
			} else {
				intent.setClass(this, StatisticsXXFXActivity.class);
			}

			intent.putExtra("factoryName",
					getIntent().getStringExtra("titleName"));
			intent.putExtra("vehType", typeCode);
			// For group person types the memberId comes from QqyConstantPool instead of the extra;
			// this test uses contains while the type branch below uses equals.
			if (!TextUtils.isEmpty(personType) && personType.contains(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
				intent.putExtra("memberId", QqyConstantPool.getID(this));
			} else {
				intent.putExtra("memberId", memberId);
			}
			// Business members send type "business", group persons send "group" plus groupId, and
			// everyone else sends no type extra.
			if (memberType.equals(StringConstants.member_business.name())) {
				intent.putExtra("type", "business");
			} else if(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode().equals(personType)) {
				intent.putExtra("type", "group");
				intent.putExtra("groupId", groupId);
			}
			startActivity(intent);
			break;
		// This button and zbfxButton open the same graphics activity and differ only in graType
		// ("statistics" versus "fail"); both put the role under "role" rather than "type".
		case R.id.fxtButton:
			intent = new Intent(this, StatisticsGraphicsActivity.class);
			intent.putExtra("factoryName",
					getIntent().getStringExtra("titleName"));
			if (!TextUtils.isEmpty(personType) && personType.contains(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
				intent.putExtra("memberId", QqyConstantPool.getID(this));
			} else {
				intent.putExtra("memberId", memberId);
			}
			intent.putExtra("vehType", typeCode);
			intent.putExtra("graType", "statistics");
			if (memberType.equals(StringConstants.member_business.name())) {
				intent.putExtra("role", "business");
			} else if(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode().equals(personType)) {
				intent.putExtra("role", "group");
				intent.putExtra("groupId", groupId);
			}
			startActivity(intent);
			break;
		case R.id.zbfxButton:
			intent = new Intent(this, StatisticsGraphicsActivity.class);
			intent.putExtra("factoryName",
					getIntent().getStringExtra("titleName"));
			if (!TextUtils.isEmpty(personType) && personType.contains(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
				intent.putExtra("memberId", QqyConstantPool.getID(this));
			} else {
				intent.putExtra("memberId", memberId);
			}
			intent.putExtra("vehType", typeCode);
			intent.putExtra("graType", "fail");
			if (memberType.equals(StringConstants.member_business.name())) {
				intent.putExtra("role", "business");
			} else if(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode().equals(personType)) {
				intent.putExtra("role", "group");
				intent.putExtra("groupId", groupId);
			}
			startActivity(intent);
			break;
		}

	}
	/**
	 * Forces fresh fragments carrying the new filter. Because FragmentPagerAdapter looks up
	 * existing fragments by tag and reuses them, the old ones must be removed first, or getItem
	 * would never run with the new filterMap.
	 */
	private void loadViewPage(Map<String, Object> filterMap) {
		int page = 0;
		// Skipped on the first call, when the pager has no child views and no fragments yet.
		if (pager.getChildCount() > 0) {
			page = pager.getCurrentItem();
			pager.removeAllViews();
			for (Fragment old : getSupportFragmentManager().getFragments())
				getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
		}

		adapter = new MyPagerAdapter(getSupportFragmentManager(), filterMap);
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		adapter.notifyDataSetChanged();
		// Restores the tab that was showing before the rebuild, or 0 on the first load.
		pager.setCurrentItem(page);
	}

	@Override
	public void onDestroy() {
		pager.removeAllViews();
		super.onDestroy();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A filter result replaces both maps with the returned objects, reloads the pages and sets
		// the label to "全部" when any filter is set, so the next click clears it.
		if (requestCode == REQUEST_CUSTOMER_FILTER) {
			if (resultCode == Activity.RESULT_OK) {
				serializableMapFilter = (SerializableMap) data
						.getSerializableExtra("filterMap");
				serializableMapFilterName = (SerializableMap) data
						.getSerializableExtra("filterMapName");
				loadViewPage(serializableMapFilter.getMap());
				if (serializableMapFilter.getMap().isEmpty()) {
					titleView.setRightTxt("筛选");
				} else {
					titleView.setRightTxt("全部");
				}
			}
		}else if(requestCode == 1008){
			if (resultCode == Activity.RESULT_OK) {
				loadViewPage(serializableMapFilter.getMap());
			}
		}
	}

	/**
	 * Public hook that rebuilds the pages with the current filter; nothing in this class calls it.
	 */
	public void onRefresh() {
		loadViewPage(serializableMapFilter.getMap());
	}
	/**
	 * Maps typeCode to its filter activity; any code not listed leaves clazz null, and nothing
	 * opens.
	 */
	private void openFilter() {
		Class<?> clazz = null;
		if (typeCode.equals(VehicleType.ESC.getCode())) {
			clazz = CustomerFilterESCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_SYC.getCode())) {
			clazz = CustomerFilterXCSYCActivity.class;
		}else if (typeCode.equals(VehicleType.XC_CYC.getCode())) {
			// XC_CYC opens CustomerFilterZHPPCYCActivity, while XC_CYC_SET_BRAND opens
			// CustomerFilterXCCYCActivity.
			clazz = CustomerFilterZHPPCYCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
			clazz = CustomerFilterXCCYCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_DFSYC.getCode())) {
			clazz = CustomerFilterXCDFSYCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_JBSYC.getCode())) {
			clazz = CustomerFilterXCJBSYCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_XJBSYC.getCode())) {
			clazz = CustomerFilterXCXJBSYCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_ALSYC.getCode())) {
			clazz = CustomerFilterXCALSYCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_SCXDSYC.getCode())) {
			clazz = CustomerFilterXCSCXDSYCActivity.class;
		} else if (typeCode.equals(VehicleType.XC_ZTCYC.getCode())) {
			clazz = CustomerFilterXCZTCYCActivity.class;
		}
		if (clazz != null) {
			Intent intent = new Intent(this, clazz);
			// The current maps are sent along so the filter screen opens showing the choices
			// already made.
			intent.putExtra("filterMap", serializableMapFilter);
			intent.putExtra("filterMapName", serializableMapFilterName);
			intent.putExtra("memberId", memberId);
			intent.putExtra("businessMemberId", businessMemberId);
			startActivityForResult(intent, REQUEST_CUSTOMER_FILTER);
		}
	}

	/**
	 * Builds one list fragment per title; the title array's length sets the tab count.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private String[] TITLES = null;
		private Map<String, Object> filterMap;

		public MyPagerAdapter(FragmentManager fm, Map<String, Object> filterMap) {
			super(fm);
			// Uses the same condition as the tab width in bindViews, so the four-tab case also
			// gets quarter-width tabs.
			if (memberType.equals(StringConstants.member_business.name())||(!TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode()))) {
				TITLES = new String[] { "意向","战胜","战败","放弃" };
			} else {
				TITLES = new String[] { "草稿","意向","战胜","战败","放弃" };
			}
			this.filterMap = filterMap;
		}


		/**
		 * Set by getItem for page 0 and then by setPrimaryItem; read by the delayed handler and
		 * the page listener.
		 */
		private CsutomerListFragment currentFragment;

		public CsutomerListFragment getCurrentFragment() {
			return currentFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			// The cast holds because getItem only ever returns CsutomerListFragment instances.
			currentFragment = (CsutomerListFragment) object;
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			bundle.putString("typeCode", typeCode);
			bundle.putInt("position", position);
			// Each fragment gets its own wrapper around the shared filterMap, which is null on the
			// first load and empty after the filter is cleared.
			SerializableMap serializableMap = new SerializableMap();
			serializableMap.setMap(filterMap);
			bundle.putSerializable("filterMap", serializableMap);
			bundle.putString("businessMemberId", businessMemberId);
			// Only the first page shows a progress indicator while loading.
			bundle.putBoolean("showProgress", position == 0);
			bundle.putString("businessMemberName", businessMemberName);
			bundle.putString("memberId", memberId);
			bundle.putString("memberType", memberType);
			if(!TextUtils.isEmpty(personType)){
				bundle.putString("personType", personType);
			}
			Fragment fragment = CsutomerListFragment.newInstance(bundle);
			// Storing page 0 here lets getCurrentFragment return a fragment even before
			// setPrimaryItem has run.
			if (position == 0) {
				currentFragment = (CsutomerListFragment) fragment;
			}
			return fragment;
		}
	}
}
