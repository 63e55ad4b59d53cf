/*
 * Lists customers of one type, from the "typeCode" extra, on four tabbed pages (intent, won, lost,
 * given up), each a CsutomerListFragment built with the type, its page index, the merchant and the
 * current filter map. The title's right text doubles as filter state: "筛选" opens the filter screen
 * for the type, and once a non-empty filter comes back it reads "全部", which clears both maps and
 * reloads unfiltered. Every filter change goes through loadViewPage, which drops the existing
 * fragments and installs a fresh adapter so each page is rebuilt with the new map while the
 * selected tab is kept.
 */
package com.taltalia.newregistform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;

import com.taltalia.R;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.SerializableMap;
import com.taltalia.newregistform.fragment.CsutomerListFragment;
import com.taltalia.widget.PagerSlidingTabStrip;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.util.Map;

/**
 * 客户列表
 */
public class CustomerListActivity extends FragmentActivity {

	private TitleView titleView;
	private MyPagerAdapter adapter;
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;

	/**
	 * Request code for the filter screens, and the code onActivityResult matches before reading
	 * the returned maps.
	 */
	private int REQUEST_CUSTOMER_FILTER = 1002;
	
	/**客户信息筛选 共用变量*/
	private SerializableMap serializableMapFilter = new SerializableMap();
	/**客户信息筛选 共用变量（名称）*/
	private SerializableMap serializableMapFilterName = new SerializableMap();

	private String typeCode;// 客户类型code
	private String memberId;// 当前用户id
	private BusinessRights businessRights;// 当前具有客户管理权限的商户

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v94_activity_customer_list);

		initData();

		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// adapter is always set by bindViews during onCreate, so it is never null here.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		typeCode = getIntent().getStringExtra("typeCode");
		memberId = getIntent().getStringExtra("memberId");
		businessRights = (BusinessRights) getIntent().getSerializableExtra(
				"businessRights");
	}

	/**
	 * 加载控件
	 */
	private void bindViews() {
		titleView = (TitleView) findViewById(R.id.view_title);
		// Title is the type name from the home grid followed by the home title string.
		titleView.setTitle(getIntent().getStringExtra("titleName")
				+ getResources().getString(R.string.customer_reg_home_title));
		titleView.setLeftBtnImg(R.drawable.assessjiantou);
		titleView.setBack();
		titleView.setRightTxt("筛选");
		titleView.setRightTxtClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// "全部" means a filter is active, so a tap clears both maps and reloads with the
				// now empty map, not null.
				if(titleView.getRightTxt().getText().toString().equals("全部")){
					serializableMapFilter.getMap().clear();
					serializableMapFilterName.getMap().clear();
					loadViewPage(serializableMapFilter.getMap());
					titleView.setRightTxt("筛选");
				}else{
					openFilter();
				}
			}

		});

		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		Display display = getWindowManager().getDefaultDisplay();
		// Each tab gets a quarter of the screen width, matching the four page titles so all fit.
		int tabWidth = display.getWidth() / 4;
		tabs.setViewWidth(tabWidth);

		// The first load passes null, so each fragment gets a SerializableMap holding a null map.
		loadViewPage(null);

	}

	/**
	 * 加载并设置frament适配器
	 * 
	 * @param filterMap
	 *            筛选数据
	 */
	private void loadViewPage(Map<String, Object> filterMap) {

		int position = 0;

		// No children only before the first load. Otherwise the current tab is remembered and the
		// old fragments are removed at once, because FragmentPagerAdapter reattaches fragments it
		// finds under its tags instead of calling getItem, which would keep the old filter.
		if (pager.getChildCount() > 0) {
			position = pager.getCurrentItem();

			pager.removeAllViews();
			for (Fragment old : getSupportFragmentManager().getFragments())
				getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
		}

		adapter = new MyPagerAdapter(getSupportFragmentManager(), filterMap);

		pager.setAdapter(adapter);

		tabs.setViewPager(pager);

		adapter.notifyDataSetChanged();

		// Restores the tab that was showing, or tab 0 on the first load.
		pager.setCurrentItem(position);

	}

	@Override
	protected void onDestroy() {
		pager.removeAllViews();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CUSTOMER_FILTER
				&& resultCode == RESULT_OK) {
			// Both maps are replaced by the ones the filter screen returns, so its result must
			// carry both extras.
			serializableMapFilter = (SerializableMap) data.getSerializableExtra("filterMap");
			serializableMapFilterName = (SerializableMap) data.getSerializableExtra("filterMapName");
			loadViewPage(serializableMapFilter.getMap());
			
			// An empty returned filter sets the text back to "筛选", and a non-empty one to "全部" so
			// the next tap clears it.
			if(serializableMapFilter.getMap().isEmpty()){
				titleView.setRightTxt("筛选");
			}else{
				titleView.setRightTxt("全部");
			}
		}else if (requestCode == 1008
				&& resultCode == RESULT_OK) {
			// A result for request code 1008 reloads the pages with the filter unchanged.
			loadViewPage(serializableMapFilter.getMap());
		}
	}

	/**
	 * 打开具体的筛选页面
	 */
	private void openFilter() {
		Class<?> cls = null;
		// Chooses the filter screen for the type code, and a code matching no branch leaves cls
		// null so nothing opens.
		if (typeCode.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.ESC
				.getCode())) {
			cls = CustomerFilterESCActivity.class;
		} else if (typeCode
				.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.XC_SYC
						.getCode())) {
			cls = CustomerFilterXCSYCActivity.class;
		} else if (typeCode
				.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.XC_CYC
						.getCode())) {
			cls = CustomerFilterXCCYCActivity.class;
		} else if (typeCode
				.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.XC_DFSYC
						.getCode())) {
			cls = CustomerFilterXCDFSYCActivity.class;
		} else if (typeCode
				.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.XC_JBSYC
						.getCode())) {
			cls = CustomerFilterXCJBSYCActivity.class;
		} else if (typeCode
				.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.XC_XJBSYC
						.getCode())) {
			cls = CustomerFilterXCXJBSYCActivity.class;
		} else if (typeCode
				.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.XC_ALSYC
						.getCode())) {
			cls = CustomerFilterXCALSYCActivity.class;
		} else if (typeCode
				.equals(com.zf.qqcy.dataService.common.constants.Constants.VehicleType.XC_SCXDSYC
						.getCode())) {
			cls = CustomerFilterXCSCXDSYCActivity.class;
		}
		if (cls != null) {
			Intent intent = new Intent(this, cls);
			// The current maps go to the filter screen and come back through onActivityResult
			// under REQUEST_CUSTOMER_FILTER.
			intent.putExtra("filterMap", serializableMapFilter);
			intent.putExtra("filterMapName", serializableMapFilterName);
			intent.putExtra("businessRights", businessRights);
			intent.putExtra("memberId", memberId);
			startActivityForResult(intent, REQUEST_CUSTOMER_FILTER);
		}
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Page order sets the index each fragment receives: 0 intent, 1 won, 2 lost, 3 given up.
		 */
		private final String[] TITLES = { "意向客户", "战胜客户", "战败客户", "放弃客户" };

		private Map<String, Object> filterMap;

		public MyPagerAdapter(FragmentManager fm, Map<String, Object> filterMap) {
			super(fm);
			this.filterMap = filterMap;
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
		public Fragment getItem(final int position) {
			Bundle args = new Bundle();
			args.putString("typeCode", typeCode);
			args.putInt("position", position);
			// The filter map is wrapped in a SerializableMap so it can be put into the Bundle.
			SerializableMap serializableMap = new SerializableMap();
			serializableMap.setMap(filterMap);
			args.putSerializable("filterMap", serializableMap);
			args.putSerializable("businessRights", businessRights);
			// 只在第一个tab显示进度
			args.putBoolean("showProgress", position == 0);

			Fragment fragment = CsutomerListFragment.newInstance(args);
			return fragment;
		}
	}
}
