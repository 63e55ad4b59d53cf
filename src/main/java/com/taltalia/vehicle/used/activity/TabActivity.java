/*
 * Main tabbed screen: a ViewPager shows the fragments and five image buttons act as the tab bar.
 * Tapping a button only moves the pager to that button's index. The pager's page-change listener
 * then marks the matching button as selected and unselects the one for the previous page, using
 * currIndex to remember which page that was. initview must run before InitViewPager because the
 * pager list uses the fragment fields that initview creates.
 */
package com.taltalia.vehicle.used.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.taltalia.R;
import com.taltalia.vehicle.used.fragment.Assess;
import com.taltalia.vehicle.used.fragment.AssessQueryf;
import com.taltalia.vehicle.used.fragment.BusinessAndPersonal;
import com.taltalia.vehicle.used.fragment.ReleaseVehicleType;
import com.taltalia.vehicle.used.fragment.VehicleList;

import java.util.ArrayList;

public class TabActivity extends FragmentActivity {

	private ViewPager mPager; // 页卡内容
	private ArrayList<Fragment> fragmentsList;
	private ImageView btnVehicle, btnRelease,btnAssess,btnBusinesstoperson,btnMe;
	
	/**
	 * Index of the page whose button is currently selected; onPageSelected updates it after
	 * switching the selection.
	 */
	private int currIndex = 0;// 当前页卡编号
	
	private VehicleList mVehiclef ; 
	private BusinessAndPersonal mCompanyAndPersonf ; 
	private ReleaseVehicleType mReleaseVehicleType ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab);
		initview();
		InitViewPager();
	}

	private void initview() {
		mVehiclef = new VehicleList() ;
		mCompanyAndPersonf = new BusinessAndPersonal() ;
		new AssessQueryf() ;
		mReleaseVehicleType = new ReleaseVehicleType() ;
		
		btnVehicle = (ImageView) findViewById(R.id.btn_tab_vehicle);
		btnRelease = (ImageView) findViewById(R.id.btn_tab_release);
		btnAssess = (ImageView) findViewById(R.id.btn_tab_assess);
		btnBusinesstoperson = (ImageView) findViewById(R.id.btn_tab_businesstoperson);
		btnMe = (ImageView) findViewById(R.id.btn_tab_me);
		
		
		btnVehicle.setOnClickListener(new MyOnClickListener(0));
		btnRelease.setOnClickListener(new MyOnClickListener(1));
		btnAssess.setOnClickListener(new MyOnClickListener(2));
		btnBusinesstoperson.setOnClickListener(new MyOnClickListener(3));
		btnMe.setOnClickListener(new MyOnClickListener(4));
		
		// The first button is marked selected by hand, because setCurrentItem(0) on a fresh pager
		// does not report a page change to the listener.
		btnVehicle.setSelected(true);
	}

	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		// The list order sets the page indexes used by the buttons: vehicle list 0, release 1,
		// assess 2, business-and-personal 3.
		fragmentsList.add(mVehiclef);
		fragmentsList.add(mReleaseVehicleType);
		fragmentsList.add(new Assess());
		fragmentsList.add(mCompanyAndPersonf);
		mPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragmentsList.get(position);
			}

			@Override
			public int getCount() {
				return fragmentsList.size();
			}
		});
		
			// The listener is attached after moving to page 0, so the starting page does not pass
			// through onPageSelected and currIndex stays at 0.
			mPager.setCurrentItem(0);
			mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Fixed page index for one tab button, given when the listener is created in initview.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	};

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// Each case turns off only the button for currIndex and turns on the one for the new
			// page. For example, moving from page 0 to page 2 unselects btnVehicle and selects
			// btnAssess.
			switch (arg0) {
			case 0:

				if (currIndex == 1) {
					btnRelease.setSelected(false);
				} else if (currIndex == 2) {
					btnAssess.setSelected(false);
				}
				else if (currIndex == 3) {
					btnBusinesstoperson.setSelected(false);
				}
				else if (currIndex == 4) {
					btnMe.setSelected(false);
				}
				btnVehicle.setSelected(true);
				break;
			case 1:
				if (currIndex == 0) {
					btnVehicle.setSelected(false);
				} else if (currIndex == 2) {
					btnAssess.setSelected(false);
				}
				else if (currIndex == 3) {
					btnBusinesstoperson.setSelected(false);
				}
				else if (currIndex == 4) {
					btnMe.setSelected(false);
				}
				btnRelease.setSelected(true);
				break;
			case 2:
				if (currIndex == 0) {
					btnVehicle.setSelected(false);
				} else if (currIndex == 1) {
					btnRelease.setSelected(false);
				}
				else if (currIndex == 3) {
					btnBusinesstoperson.setSelected(false);
				}
				else if (currIndex == 4) {
					btnMe.setSelected(false);
				}
				btnAssess.setSelected(true);
				break;
			case 3:
				if (currIndex == 0) {
					btnVehicle.setSelected(false);
				} else if (currIndex == 1) {
					btnRelease.setSelected(false);
				}
				else if (currIndex == 2) {
					btnAssess.setSelected(false);
				}
				else if (currIndex == 4) {
					btnMe.setSelected(false);
				}
				btnBusinesstoperson.setSelected(true);
				break;
			case 4:
				if (currIndex == 0) {
					btnVehicle.setSelected(false);
				} else if (currIndex == 1) {
					btnRelease.setSelected(false);
				}
				else if (currIndex == 2) {
					btnAssess.setSelected(false);
				}
				else if (currIndex == 3) {
					btnBusinesstoperson.setSelected(false);
				}
				btnMe.setSelected(true);
				break;
			}
			// Recorded last, so the switch above still sees the page being left.
			currIndex = arg0;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}
}
