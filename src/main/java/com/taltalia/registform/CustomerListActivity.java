/*
 * Shows a customer list as tabbed pages of customer fragments, with a five-page personal set and,
 * when the intent's hasGroup flag is set, a four-page group set chosen through a radio group.
 * initData copies the intent extras into fields, and bindViews then builds both pagers, so
 * initData must run first because MyPagerAdapter.getItem reads those fields. Filters are edited in
 * CustomerListFilterActivity, started for result. The returned maps replace the maps of the set on
 * screen, and that set's pager is rebuilt. Each rebuild strips the fragment manager, installs a
 * new adapter carrying the filter map, and restores the page index.
 */
package com.taltalia.registform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.registform.fragment.CsutomerListFragment;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.mobile.CustomerMobileIndexDataDto;

import java.util.Map;

public class CustomerListActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivBack;
	private TextView tvTitle, tvFilterPerson, tvFilterGroup;
	private RadioGroup rgChoose;

	/**
	 * Copied from intent extras in initData and passed unchanged into each fragment's arguments or
	 * the filter screen; a missing extra leaves null.
	 */
	private String typeCode;
	private String memberId, memberIds;
	private String businessMemberId, businessMemberName, businessQy;
	private String marketType;
	private String customerRulesId;
	private CustomerMobileIndexDataDto statusType;
	/**
	 * When false, only the personal set is shown and currIsPerson returns true whatever the radio
	 * group holds.
	 */
	private boolean hasGroup;

	private RelativeLayout layoutPerson;
	private RelativeLayout layoutGroup;
	private ViewPager pagerPerson;
	private PagerSlidingTabStrip tabsPerson;
	private ViewPager pagerGroup;
	private PagerSlidingTabStrip tabsGroup;

	/**
	 * Both adapters are replaced on every pager rebuild, so these always point to the newest one.
	 */
	private MyPagerAdapter adapterPerson;
	private MyPagerAdapter adapterGroup;

	/**
	 * Filter criteria and their display names for the personal set; they are cleared in place on
	 * reset and replaced by the returned objects after filtering.
	 */
	private SerializableMap filterMapPerson = new SerializableMap();
	private SerializableMap filterNameMapPerson = new SerializableMap();

	private SerializableMap filterMapGroup = new SerializableMap();
	private SerializableMap filterNameMapGroup = new SerializableMap();
	/**
	 * Matched in onActivityResult to tell a filter result from other results.
	 */
	private int REQUEST_CUSTOMER_FILTER = 1002;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_list);
		initData();
		bindViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both adapters exist here because bindViews builds both pagers in onCreate, even when
		// hasGroup is false.
		adapterPerson.notifyDataSetChanged();
		adapterGroup.notifyDataSetChanged();
	}

	private void initData() {
		typeCode = this.getIntent().getStringExtra("typeCode");
		memberId = this.getIntent().getStringExtra("memberId");
		businessMemberId = this.getIntent().getStringExtra("businessMemberId");
		hasGroup = this.getIntent().getBooleanExtra("hasGroup", false);
		memberIds = this.getIntent().getStringExtra("memberIds");
		businessMemberName = this.getIntent().getStringExtra(
				"businessMemberName");
		businessQy = this.getIntent().getStringExtra("businessQy");
		marketType = this.getIntent().getStringExtra("marketType");
		customerRulesId = this.getIntent().getStringExtra("customerRulesId");
		statusType = (CustomerMobileIndexDataDto) this.getIntent()
				.getSerializableExtra("statusType");
	}

	private void bindViews() {

		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(this.getIntent().getStringExtra("titleName") + "集客列表");

		rgChoose = (RadioGroup) findViewById(R.id.rgChoose);
		// In group mode the radio group takes the title's place; otherwise only the title shows.
		if (hasGroup) {
			tvTitle.setVisibility(View.GONE);
			rgChoose.setVisibility(View.VISIBLE);
			// The listener reads views assigned further down in bindViews; this is only reached on
			// a later user check, after they are set. Each switch rebuilds the chosen set's pager
			// with its current filter.
			rgChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
					case R.id.rbPerson:
						layoutPerson.setVisibility(View.VISIBLE);
						layoutGroup.setVisibility(View.GONE);
						tvFilterPerson.setVisibility(View.VISIBLE);
						tvFilterGroup.setVisibility(View.GONE);
						loadViewPagePerson(filterMapPerson.getMap());
						break;
					case R.id.rbGroup:
						layoutPerson.setVisibility(View.GONE);
						layoutGroup.setVisibility(View.VISIBLE);
						tvFilterPerson.setVisibility(View.GONE);
						tvFilterGroup.setVisibility(View.VISIBLE);
						loadViewPageGroup(filterMapGroup.getMap());
						break;
					}
				}
			});
		} else {
			tvTitle.setVisibility(View.VISIBLE);
			rgChoose.setVisibility(View.GONE);
		}

		tvFilterPerson = (TextView) findViewById(R.id.tvFilterPerson);
		tvFilterGroup = (TextView) findViewById(R.id.tvFilterGroup);
		tvFilterPerson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button label doubles as filter state: 全部 means a filter is applied, so a
				// click clears both maps and reloads unfiltered; any other label opens the filter
				// screen.
				if (tvFilterPerson.getText().toString().equals("全部")) {
					filterMapPerson.getMap().clear();
					filterNameMapPerson.getMap().clear();
					loadViewPagePerson(filterMapPerson.getMap());
					tvFilterPerson.setText("筛选");
				} else
					openFilter();
			}
		});
		tvFilterGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tvFilterGroup.getText().toString().equals("全部")) {
					filterMapGroup.getMap().clear();
					filterNameMapGroup.getMap().clear();
					loadViewPageGroup(filterMapGroup.getMap());
					tvFilterGroup.setText("筛选");
				} else
					openFilter();
			}
		});

		// 个人集客
		layoutPerson = (RelativeLayout) findViewById(R.id.layoutPerson);
		pagerPerson = (ViewPager) findViewById(R.id.pagerPerson);
		tabsPerson = (PagerSlidingTabStrip) findViewById(R.id.tabsPerson);
		// One fifth of the display width per tab, matching the five personal titles; on a
		// 1080-pixel display each tab gets 216 pixels.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 5;
		tabsPerson.setViewWidth(width);
		// On this first call the pager has no children, so no fragments are removed and page 0 is
		// set; a null map is wrapped as is in each fragment's arguments.
		loadViewPagePerson(null);
		// Moves the personal set to its second page after the build selected the first.
		pagerPerson.setCurrentItem(1);

		// 团购集客
		layoutGroup = (RelativeLayout) findViewById(R.id.layoutGroup);
		pagerGroup = (ViewPager) findViewById(R.id.pagerGroup);
		tabsGroup = (PagerSlidingTabStrip) findViewById(R.id.tabsGroup);
		// One quarter of the width for the four group titles; 1080 pixels gives 270 per tab.
		width = getWindowManager().getDefaultDisplay().getWidth() / 4;
		tabsGroup.setViewWidth(width);
		loadViewPageGroup(null);
		pagerGroup.setCurrentItem(0);
	}

	private void loadViewPagePerson(Map<String, Object> filterMap) {
		int page = 0;
		// A pager with children was built before, so its page is remembered. Every fragment in the
		// support manager is then removed synchronously, including the other pager's.
		// FragmentPagerAdapter reuses fragments it finds by tag, so without this step getItem
		// would not run and the old filter would stay.
		if (pagerPerson.getChildCount() > 0) {
			page = pagerPerson.getCurrentItem();
			pagerPerson.removeAllViews();
			for (Fragment old : getSupportFragmentManager().getFragments())
				getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
		}
		adapterPerson = new MyPagerAdapter(getSupportFragmentManager(),
				filterMap, false);
		pagerPerson.setAdapter(adapterPerson);
		tabsPerson.setViewPager(pagerPerson);
		adapterPerson.notifyDataSetChanged();
		// Restores the page seen before the rebuild, or 0 on the first build.
		pagerPerson.setCurrentItem(page);
	}

	private void loadViewPageGroup(Map<String, Object> filterMap) {
		int page = 0;
		if (pagerGroup.getChildCount() > 0) {
			page = pagerGroup.getCurrentItem();
			pagerGroup.removeAllViews();
			for (Fragment old : getSupportFragmentManager().getFragments())
				getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
		}
		adapterGroup = new MyPagerAdapter(getSupportFragmentManager(),
				filterMap, true);
		pagerGroup.setAdapter(adapterGroup);
		tabsGroup.setViewPager(pagerGroup);
		adapterGroup.notifyDataSetChanged();
		pagerGroup.setCurrentItem(page);
	}

	/**
	 * isGroup fixes both the page titles and which member id and person type each fragment
	 * receives.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private String[] TITLES = null;
		private boolean isGroup;
		private Map<String, Object> filterMap;

		public MyPagerAdapter(FragmentManager fm,
				Map<String, Object> filterMap, boolean isGroup) {
			super(fm);
			this.isGroup = isGroup;
			if (isGroup) {
				TITLES = new String[] { "意向", "战胜", "战败", "放弃" };
			} else {
				TITLES = new String[] { "草稿", "意向", "战胜", "战败", "放弃" };
			}
			this.filterMap = filterMap;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Valid positions run from 0 to getCount() minus one; the pager asks only within that
			// range.
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public Fragment getItem(int position) {
			// Every argument is rebuilt per page; only position differs between pages of one
			// adapter, plus showProgress for page 0.
			Bundle bundle = new Bundle();
			bundle.putString("typeCode", typeCode);
			bundle.putInt("position", position);
			SerializableMap serializableMap = new SerializableMap();
			serializableMap.setMap(filterMap);
			bundle.putSerializable("filterMap", serializableMap);
			bundle.putString("businessMemberId", businessMemberId);
			bundle.putString("customerRulesId", customerRulesId);
			bundle.putString("marketType", marketType);
			// Only the first page is told to show a progress indicator.
			if (position == 0)
				bundle.putBoolean("showProgress", true);
			else
				bundle.putBoolean("showProgress", false);
			bundle.putString("businessMemberName", businessMemberName);
			bundle.putString("memberType", StringConstants.member_person.name());
			// Group pages get the group person type and the memberIds extra; personal pages get
			// the default type and memberId.
			if (isGroup) {
				bundle.putString("personType",
						QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode());
				bundle.putString("memberId", memberIds);
			} else {
				bundle.putString("personType",
						QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
				bundle.putString("memberId", memberId);
			}
			bundle.putString("businessQy", businessQy);
			Fragment fragment = CsutomerListFragment.newInstance(bundle);
			return fragment;
		}
	}

	@Override
	public void onDestroy() {
		// Any exception from clearing the pagers or from the superclass call is caught and
		// dropped.
		try {
			pagerPerson.removeAllViews();
			pagerGroup.removeAllViews();
			super.onDestroy();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CUSTOMER_FILTER && resultCode == RESULT_OK) {
			// The returned maps go to whichever set is on screen now; that matches the set
			// openFilter sent as long as the radio choice did not change meanwhile.
			if (currIsPerson()) {
				filterMapPerson = (SerializableMap) data
						.getSerializableExtra("filterMap");
				filterNameMapPerson = (SerializableMap) data
						.getSerializableExtra("filterMapName");
				// An empty result shows 筛选 as the label; a non-empty one shows 全部, so the next
				// click clears the filter.
				if (filterMapPerson.getMap().isEmpty())
					tvFilterPerson.setText("筛选");
				else
					tvFilterPerson.setText("全部");
			} else {
				filterMapGroup = (SerializableMap) data
						.getSerializableExtra("filterMap");
				filterNameMapGroup = (SerializableMap) data
						.getSerializableExtra("filterMapName");
				if (filterMapGroup.getMap().isEmpty())
					tvFilterGroup.setText("筛选");
				else
					tvFilterGroup.setText("全部");
			}
			onRefresh();
		} else if (requestCode == 1008 && resultCode == RESULT_OK)
		{
			// This result code only reloads the current set with its existing filter.
			onRefresh();
		}
	}

	public void onRefresh() {
		// Rebuilds only the visible set's pager, keeping its page.
		if (currIsPerson())
			loadViewPagePerson(filterMapPerson.getMap());
		else
			loadViewPageGroup(filterMapGroup.getMap());
	}

	private void openFilter() {
		Intent intent = new Intent(this, CustomerListFilterActivity.class);
		// The filter screen gets the current set's maps and an isGroup flag matching
		// MyPagerAdapter's split; the member ids go along regardless of set.
		if (currIsPerson()) {
			intent.putExtra("isGroup", false);
			intent.putExtra("filterMap", filterMapPerson);
			intent.putExtra("filterMapName", filterNameMapPerson);
		} else {
			intent.putExtra("isGroup", true);
			intent.putExtra("filterMap", filterMapGroup);
			intent.putExtra("filterMapName", filterNameMapGroup);
		}
		intent.putExtra("memberIds", memberIds);
		intent.putExtra("businessMemberId", businessMemberId);
		startActivityForResult(intent, REQUEST_CUSTOMER_FILTER);
	}

	private boolean currIsPerson() {
		// In group mode with no button checked, the id matches neither case and the group set is
		// taken as current.
		if (!hasGroup || rgChoose.getCheckedRadioButtonId() == R.id.rbPerson)
			return true;
		return false;
	}
}
