/*
 * Hosts the personal and business registration pages in a two-tab pager, opening the business tab
 * when the "Type" extra is "Company" and the personal tab otherwise.
 */
package com.taltalia.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;

public class RegisterActivity extends BaseActivity {
	private TitleView viewTitle;
	private PagerSlidingTabStrip tabs;
	private CustomViewPager pager;
	private MyPagerAdapter pagerAdapter;
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_register);
		initView();
	}

	private void initView() {
		viewTitle = (TitleView) findViewById(R.id.viewTitle);
		viewTitle.setLeftBtnImg(R.mipmap.icon_back);
		viewTitle.setBack();
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pager = (CustomViewPager) findViewById(R.id.pager);
		type = getIntent().getStringExtra("Type");
		loadViewPage();
	}

	private void loadViewPage() {
		// Half the screen width, so each of the two tabs takes an equal share.
		int width = getWindowManager().getDefaultDisplay().getWidth() / 2;
		tabs.setViewWidth(width);
		int curItem = 0;
		// The "Type" extra must be present; any value other than "Company" selects the personal
		// page.
		if (type.equals("Company")) {
			curItem = 1;
			viewTitle.setTitle("企业注册");
		} else {
			curItem = 0;
			viewTitle.setTitle("个人注册");
		}
		// When the pager already has pages, the current page is kept and old fragments are removed
		// so the new adapter builds fresh ones.
		if (pager.getChildCount() > 0) {
			curItem = pager.getCurrentItem();
			pager.removeAllViews();
			for (Fragment old : getSupportFragmentManager().getFragments())
				getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
		}
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabs.setViewPager(pager);
		pagerAdapter.notifyDataSetChanged();
		pager.setCurrentItem(curItem);
	}

	/**
	 * Page count comes from TITLES; position 0 is personal registration and any other position is
	 * business registration.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		// 这里设置了个人注册 和商家注册标题
		private final String[] TITLES = { "个人注册", "商家注册" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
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
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (position == 0) {
				fragment = RegisterPersionFragment.newInstance();
			}else{
				fragment = RegisterBusinessFragment.newInstance();
			}
			 
			 
			return fragment;
		}

	}

}
