/*
 * Shows a customer list split into status tabs, with one pager for individual customers and, when
 * the launching intent sets hasGroup, a second pager for group customers chosen through a radio
 * group. onCreate reads the intent extras, binds the views and then requests a config. The pagers
 * are only built once that config arrives in onSuccess, because both load methods return early
 * while it is null. Each pager keeps its own pair of filter maps, which the filter screen returns
 * through onActivityResult; onRefresh then rebuilds whichever pager is current.
 */
package com.taltalia.registform.custom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.registform.CustomerListFilterActivity;
import com.taltalia.registform.custom.fragment.CsutomListFragment;
import com.taltalia.registform.config.model.XccycConfigResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;

import java.util.Map;

public class CustomListActivity extends BaseActivity implements OnClickListener {

	private ImageView ivBack;
	private TextView tvTitle;
	private RadioGroup rgChoose;
	

	private PagerSlidingTabStrip tabsPerson, tabsGroup;
	private ViewPager pagerPerson, pagerGroup;

	private String typeCode;
	private String businessMemberId;
	private String memberId;
	private String memberIds;
	private String businessMemberName;
	
	/**
	 * When false the radio group stays hidden and currIsPerson always returns true, so only the
	 * person pager is used.
	 */
	private boolean hasGroup;
	
	private RelativeLayout layoutPerson;
	private TextView tvFilterPerson ;
	
	private RelativeLayout layoutGroup;
	private TextView tvFilterGroup ;
	
	private MyPagerAdapter adapterPerson, adapterGroup;

	private XccycConfigDto xccycConfigDto;
	
	/**
	 * Filter values handed to the person fragments, and the matching display names handed to the
	 * filter screen; onActivityResult replaces these objects rather than editing them.
	 */
	private SerializableMap filterMapPerson = new SerializableMap();
	private SerializableMap filterNameMapPerson = new SerializableMap();
	
	private SerializableMap filterMapGroup = new SerializableMap();
	private SerializableMap filterNameMapGroup = new SerializableMap();

	/**
	 * The filter code is matched in onActivityResult; the config code is matched in onSuccess,
	 * onErrorResponse and onError.
	 */
	private int REQUEST_CUSTOMER_FILTER = 1002;
	private int REQUEST_CUSTOMER_CONFIG = 1003;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_list);
		initData();
		bindViews();
		getConfig();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Both adapters stay null until the config has loaded, so the checks skip the refresh
		// before that.
		if( adapterPerson != null ){
			adapterPerson.notifyDataSetChanged();
		}
		if( adapterGroup != null ){
			adapterGroup.notifyDataSetChanged();
		}
		
	}

	private void initData() {
		typeCode = getIntent().getStringExtra("typeCode");
		memberId = getIntent().getStringExtra("memberId");
		businessMemberId = getIntent().getStringExtra("businessMemberId");
		// A missing extra counts as false, giving the single-pager layout.
		hasGroup = getIntent().getBooleanExtra("hasGroup", false);
		memberIds = getIntent().getStringExtra("memberIds");
		businessMemberName = getIntent().getStringExtra("businessMemberName");
	}
	
	private void getConfig(){
		// The dialog is dismissed only when a callback arrives for REQUEST_CUSTOMER_CONFIG,
		// whether it reports success or one of the two error kinds.
		DialogUtil.showProgress(this, "获取配置");
		addReqeust(CustomerImp.findCustomcycConfig(businessMemberId, typeCode, memberId, REQUEST_CUSTOMER_CONFIG, this));
	}

	private void bindViews() {
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getIntent().getStringExtra("titleName")+"集客列表");
		rgChoose = (RadioGroup) findViewById(R.id.rgChoose);
		if( hasGroup ){
			tvTitle.setVisibility(View.GONE);
			rgChoose.setVisibility(View.VISIBLE);
			// Switching sides swaps which layout and filter label are visible and rebuilds that
			// side's pager with its stored filter.
			rgChoose.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.rbPerson:
						layoutPerson.setVisibility(View.VISIBLE);
						layoutGroup.setVisibility(View.GONE);
						tvFilterPerson.setVisibility( View.VISIBLE );
						tvFilterGroup.setVisibility( View.GONE );
						loadViewPagePerson(filterMapPerson.getMap());
						break;
					case R.id.rbGroup:
						layoutPerson.setVisibility(View.GONE);
						layoutGroup.setVisibility(View.VISIBLE);
						tvFilterPerson.setVisibility( View.GONE );
						tvFilterGroup.setVisibility( View.VISIBLE );
						loadViewPageGroup(filterMapGroup.getMap());
						break;
	
					default:
						break;
					}
				}
			});
		}else{
			tvTitle.setVisibility(View.VISIBLE);
			rgChoose.setVisibility(View.GONE);
		}

		// These fields are assigned after the radio listener is registered; the listener reads
		// them only when it fires later, by which time they are set.
		tvFilterPerson = (TextView) findViewById(R.id.tvFilterPerson);
		tvFilterGroup = (TextView) findViewById(R.id.tvFilterGroup);
		tvFilterPerson.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The label is set to this text by onActivityResult only when a filter is active,
				// so a click here clears both maps and reloads unfiltered; any other label opens
				// the filter screen.
				if( tvFilterPerson.getText().toString().equals("全部") ){
					filterMapPerson.getMap().clear();
					filterNameMapPerson.getMap().clear();
					loadViewPagePerson(filterMapPerson.getMap());
					tvFilterPerson.setText("筛选");
				}else{
					openFilter();
				}
			}
		});
		tvFilterGroup.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if( tvFilterGroup.getText().toString().equals("全部") ){
					filterMapGroup.getMap().clear();
					filterNameMapGroup.getMap().clear();
					loadViewPageGroup(filterMapGroup.getMap());
					tvFilterGroup.setText("筛选");
				}else{
					openFilter();
				}
			}
		});

		 layoutPerson = (RelativeLayout) findViewById(R.id.layoutPerson);
		pagerPerson = (ViewPager) findViewById(R.id.pagerPerson);
		tabsPerson = (PagerSlidingTabStrip) findViewById(R.id.tabsPerson);
		// Five person tabs each get one fifth of the screen width; the four group tabs below each
		// get one quarter.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 5;
		tabsPerson.setViewWidth(width);
		
		layoutGroup = (RelativeLayout) findViewById(R.id.layoutGroup);
		pagerGroup = (ViewPager) findViewById(R.id.pagerGroup);
		tabsGroup = (PagerSlidingTabStrip) findViewById(R.id.tabsGroup);
		width = getWindowManager().getDefaultDisplay().getWidth() / 4;
		tabsGroup.setViewWidth(width);

	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		if( actionId == REQUEST_CUSTOMER_CONFIG ){
			DialogUtil.dismissProgress();
			// Both pagers are built with a null filter. The person pager then moves to the second
			// tab and the group pager to the first.
			xccycConfigDto = ((XccycConfigResult)object).getResult();
			
			loadViewPagePerson(null);
			pagerPerson.setCurrentItem(1);
			
			loadViewPageGroup(null);
			pagerGroup.setCurrentItem(0);
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		// On failure only the dialog is closed, and the pagers stay unbuilt because xccycConfigDto
		// remains null.
		if( actionId == REQUEST_CUSTOMER_CONFIG ){
			DialogUtil.dismissProgress();
		}
	}


	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		if( actionId == REQUEST_CUSTOMER_CONFIG ){
			DialogUtil.dismissProgress();
		}
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Rebuilds the person pager with a new adapter carrying filterMap, which may be null. If the
	 * pager already shows pages it records the current index, drops the views and removes every
	 * fragment in the support fragment manager. Because FragmentPagerAdapter reuses fragments it
	 * finds by tag, this removal forces getItem to run again, so the new filter reaches the
	 * fragments. The saved index is then restored; for example, a user on tab 3 stays on tab 3
	 * after filtering.
	 */
	private void loadViewPagePerson(Map<String, Object> filterMap) {
		if( xccycConfigDto == null ){
			return;
		}
		 int page = 0;
		//如果已经显示了，则保留当前页并清除旧页面
		if (pagerPerson.getChildCount() > 0){
			page = pagerPerson.getCurrentItem();
			pagerPerson.removeAllViews();
			for (Fragment old : getSupportFragmentManager().getFragments())
				getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
		}
		adapterPerson = new MyPagerAdapter(
				getSupportFragmentManager(), filterMap ,false);
		pagerPerson.setAdapter(adapterPerson);
		tabsPerson.setViewPager(pagerPerson);
		adapterPerson.notifyDataSetChanged();
		pagerPerson.setCurrentItem(page);
	}
	
	/**
	 * Same rebuild as loadViewPagePerson, but with a group adapter of four tabs, so saved indexes
	 * run from 0 to 3.
	 */
	private void loadViewPageGroup(Map<String, Object> filterMap) {
		if( xccycConfigDto == null ){
			return;
		}
		 int page = 0;
		//如果已经显示了，则保留当前页并清除旧页面
		if (pagerGroup.getChildCount() > 0){
			page = pagerGroup.getCurrentItem();
			pagerGroup.removeAllViews();
			for (Fragment old : getSupportFragmentManager().getFragments())
				getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
		}
		adapterGroup = new MyPagerAdapter(
				getSupportFragmentManager(), filterMap ,true);
		pagerGroup.setAdapter(adapterGroup);
		tabsGroup.setViewPager(pagerGroup);
		adapterGroup.notifyDataSetChanged();
		pagerGroup.setCurrentItem(page);
	}

	
	@Override
	public void onDestroy(){
		pagerPerson.removeAllViews();
		pagerGroup.removeAllViews();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Stores the maps returned for whichever side is active, sets that side's label according
		// to whether the filter is empty, and rebuilds the pager. Request code 1008 with an OK
		// result triggers only the rebuild.
		if( requestCode == REQUEST_CUSTOMER_FILTER && resultCode == RESULT_OK ){
			if( currIsPerson() ){
				filterMapPerson = (SerializableMap) data.getSerializableExtra("filterMap");
				filterNameMapPerson = (SerializableMap) data.getSerializableExtra("filterMapName");
				if( filterMapPerson.getMap().isEmpty() ){
					tvFilterPerson.setText("筛选");
				}else{
					tvFilterPerson.setText("全部");
				}
			}else{
				filterMapGroup = (SerializableMap) data.getSerializableExtra("filterMap");
				filterNameMapGroup = (SerializableMap) data.getSerializableExtra("filterMapName");
				if( filterMapGroup.getMap().isEmpty() ){
					tvFilterGroup.setText("筛选");
				}else{
					tvFilterGroup.setText("全部");
				}
			}
			onRefresh();
		}else if( requestCode == 1008 && resultCode == RESULT_OK ){
			onRefresh();
		}
	}
	
	/**
	 * A new instance is created on every rebuild. isGroup fixes the tab titles (four or five) and
	 * chooses which person type and member id go to each fragment.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		private String[] TITLES = null;
		
		/**
		 * Seeded with the fragment for position 0 in getItem, then updated to the visible page by
		 * setPrimaryItem.
		 */
		private CsutomListFragment currentFragment;
		
		private Map<String, Object> filterMap;
		
		private boolean isGroup;
		

		public MyPagerAdapter(FragmentManager fm, Map<String, Object> filterMap, boolean isGroup ) {
			super(fm);
			this.isGroup = isGroup;
			if( isGroup ){
				TITLES = new String[]{ "意向", "战胜", "战败", "放弃" };
			}else{
				TITLES = new String[]{ "草稿", "意向", "战胜", "战败", "放弃" };
			}
			this.filterMap = filterMap;
		}

		public CsutomListFragment getCurrentFragment(){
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
			// getItem only ever returns CsutomListFragment instances, so this cast holds.
			currentFragment = (CsutomListFragment) object;
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// Each fragment receives its tab index as position and a fresh wrapper around the
			// shared filter map, which is null on the first load. showProgress is true only for
			// the first tab.
			Bundle bundle = new Bundle();
			bundle.putString("typeCode", typeCode);
			bundle.putInt("position", position);
			SerializableMap serializableMap = new SerializableMap();
			serializableMap.setMap(filterMap);
			bundle.putSerializable("filterMap", serializableMap);
			bundle.putString("businessMemberId", businessMemberId);
			bundle.putBoolean("showProgress", position==0);
			bundle.putString("businessMemberName", businessMemberName);
			bundle.putString("memberType", StringConstants.member_person.name());
			
			// The group side sends the memberIds extra, while the person side sends the single
			// memberId.
			if( isGroup ){
				bundle.putString("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode());
				bundle.putString("memberId", memberIds);
			}else{
				bundle.putString("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
				bundle.putString("memberId", memberId);
			}
			
			// xccycConfigDto is non-null here, because adapters are only created after the load
			// methods pass their null check.
			bundle.putString("listQnamev", xccycConfigDto.getListQnamev());
			
			Fragment fragment = CsutomListFragment.newInstance(bundle);
			if( position == 0 ){
				currentFragment = (CsutomListFragment)fragment;
			}
			return fragment;
		}
	}

	/**
	 * Only the side currently chosen is rebuilt; the other pager keeps its fragments and filter.
	 */
	public void onRefresh() {
		if( currIsPerson() ){
			loadViewPagePerson(filterMapPerson.getMap());
		}else{
			loadViewPageGroup(filterMapGroup.getMap());
		}
	}

	/**
	 * Sends the active side's maps and an isGroup flag. The result is routed using currIsPerson
	 * when it comes back, so the side chosen at that moment receives it.
	 */
	private void openFilter() {
		Intent intent = new Intent(this, CustomerListFilterActivity.class);
		if( currIsPerson() ){
			intent.putExtra("isGroup", false);
			intent.putExtra("filterMap", filterMapPerson);
			intent.putExtra("filterMapName", filterNameMapPerson);
		}else{
			intent.putExtra("isGroup", true);
			intent.putExtra("filterMap", filterMapGroup);
			intent.putExtra("filterMapName", filterNameMapGroup);
		}
		intent.putExtra("memberIds", memberIds);
		intent.putExtra("businessMemberId", businessMemberId);
		startActivityForResult(intent, REQUEST_CUSTOMER_FILTER);
	}
	
	private boolean currIsPerson(){
		// With hasGroup true, any checked id other than rbPerson counts as the group side,
		// including when no button is checked at all.
		if( !hasGroup || rgChoose.getCheckedRadioButtonId() == R.id.rbPerson ){
			return true;
		}
		
		return false;
	}
	

}
