/*
 * Hosts four fragment pages in a ViewPager under five image tab buttons, keeping the selected
 * button in step with the visible page. A button click moves the pager to that button's index.
 * onPageSelected then clears the button for currIndex, selects the button for the new page and
 * stores the new index. The inline PagerAdapter adds each fragment to the framework
 * FragmentManager under a tag built from the container id and position, and later reattaches it by
 * that tag instead of adding it again.
 */
package com.taltalia.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taltalia.R;
import com.taltalia.fragment.Assess;
import com.taltalia.fragment.AssessQueryf;
import com.taltalia.fragment.BusinessAndPersonal;
import com.taltalia.fragment.ReleaseVehicleType;
import com.taltalia.fragment.Vehicle;

import java.util.ArrayList;

public class TabActivity extends FragmentActivity{

		private ImageView btnVehicle;
		private ImageView btnRelease;
		private ImageView btnAssess;
		private ImageView btnBusinesstoperson;
		private ImageView btnMe;
	    private ViewPager mPager;
	    /**
	     * Starts at 0 to match btnVehicle being selected in initview.
	     */
	    private int currIndex = 0;//当前页卡编号
	    private ArrayList<Fragment> fragmentsList; 
	    private Vehicle mVehiclef; //车辆查询页面
	    private BusinessAndPersonal mCompanyAndPersonf; //企业人员查询页面
	    private ReleaseVehicleType mReleaseVehicleType;//车辆类型选择界面
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_tab);
			//初始化控件
			initview();
			InitViewPager();
		}
		
		private void initview()
		{
			mVehiclef = new Vehicle();
			mCompanyAndPersonf = new BusinessAndPersonal();
			new AssessQueryf();
			mReleaseVehicleType = new ReleaseVehicleType();
			btnVehicle = (ImageView)findViewById(R.id.btn_tab_vehicle);
			btnRelease = (ImageView)findViewById(R.id.btn_tab_release);
			btnAssess = (ImageView)findViewById(R.id.btn_tab_assess);
			btnBusinesstoperson = (ImageView)findViewById(R.id.btn_tab_businesstoperson);
			btnMe = (ImageView)findViewById(R.id.btn_tab_me);
			
			btnVehicle.setOnClickListener(new MyOnClickListener(0));
			btnRelease.setOnClickListener(new MyOnClickListener(1));
			btnAssess.setOnClickListener(new MyOnClickListener(2));
			btnBusinesstoperson.setOnClickListener(new MyOnClickListener(3));
			// There are only four pages, and the pager clamps an index past the last page, so
			// index 4 lands on page 3.
			btnMe.setOnClickListener(new MyOnClickListener(4));
			// Sets the first tab's state directly, because the selection listener is installed
			// only after the pager is set to page 0.
			btnVehicle.setSelected(true);
		}
		/**
		 * 初始化滑动控件
		 */
		private void InitViewPager()
		{
			mPager = (ViewPager)findViewById(R.id.vPager);
			// Order sets the page numbers: 0 vehicle query, 1 release vehicle type, 2 assess, 3
			// company and person query.
			fragmentsList = new ArrayList<Fragment>();
			fragmentsList.add(mVehiclef);
			fragmentsList.add(mReleaseVehicleType);
			fragmentsList.add(new Assess());
			fragmentsList.add(mCompanyAndPersonf);
			mPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return fragmentsList.size();
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					// instantiateItem returns the fragment itself, so a page view belongs to an
					// object when it is that fragment's view.
					return ((Fragment) object).getView() == view;
				}

				@Override
				public Object instantiateItem(ViewGroup container, int position) {
					// For container id X and position 2 the tag is "android:switcher:X:2", so a
					// fragment added earlier for that slot can be found again.
					String tag = "android:switcher:" + container.getId() + ":" + position;
					// The framework FragmentManager is used because the pages are
					// android.app.Fragment instances, not support-library ones.
					Fragment fragment = getFragmentManager().findFragmentByTag(tag);
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					if (fragment != null) {
						transaction.attach(fragment);
					} else {
						fragment = fragmentsList.get(position);
						transaction.add(container.getId(), fragment, tag);
					}
					// The commit is run at once, so the fragment's view exists before the pager
					// calls isViewFromObject; allowing state loss keeps the commit from throwing
					// after state has been saved.
					transaction.commitAllowingStateLoss();
					getFragmentManager().executePendingTransactions();
					return fragment;
				}

				@Override
				public void destroyItem(ViewGroup container, int position, Object object) {
					// Detach keeps the fragment in the manager under its tag, so the next
					// instantiateItem for this position reattaches it.
					getFragmentManager().beginTransaction().detach((Fragment) object).commitAllowingStateLoss();
					getFragmentManager().executePendingTransactions();
				}
			});
			// Set before the listener is installed, so no onPageSelected call happens for the
			// first page.
			mPager.setCurrentItem(0);
			mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		}
		
		public class MyOnClickListener implements View.OnClickListener
		{
	        private int index=0;

	        public MyOnClickListener(int i) {
	            index = i;
	        }
			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(index);
			}
			
		}
		
		public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
		{
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int page) {
				// Each case clears only the button for currIndex, then selects its own; moving
				// from 1 to 3 clears btnRelease and selects btnBusinesstoperson.
				switch (page)
				{
				case 0:
					if(currIndex == 1)
					{
						btnRelease.setSelected(false);
					}
					else if(currIndex == 2)
					{
						btnAssess.setSelected(false);
					}
					else if(currIndex == 3)
					{
                      btnBusinesstoperson.setSelected(false);
					}
					else if(currIndex == 4)
					{
						btnMe.setSelected(false);
					}
                    btnVehicle.setSelected(true);
					break;
				case 1:
					if(currIndex == 0)
					{
						btnVehicle.setSelected(false);
					}
					else if(currIndex == 2)
					{
						btnAssess.setSelected(false);
					}
					else if(currIndex == 3)
					{
                       btnBusinesstoperson.setSelected(false);
					}
					else if(currIndex == 4)
					{
						btnMe.setSelected(false);
					}
					btnRelease.setSelected(true);
					break;
				case 2:
					if(currIndex == 0)
					{
						btnVehicle.setSelected(false);
					}
					else if(currIndex == 1)
					{
						btnRelease.setSelected(false);
					}
					else if(currIndex == 3)
					{
                       btnBusinesstoperson.setSelected(false);
					}
					else if(currIndex == 4)
					{
						btnMe.setSelected(false);
					}
					btnAssess.setSelected(true);
					break;
					
				case 3:
					if(currIndex == 0)
					{
						btnVehicle.setSelected(false);
					}
					else if(currIndex == 1)
					{
						btnRelease.setSelected(false);
					}
					else if(currIndex == 2)
					{
                       btnAssess.setSelected(false);
					}
					else if(currIndex == 4)
					{
						btnMe.setSelected(false);
					}
					btnBusinesstoperson.setSelected(true);
					break;
					
				case 4:
					if(currIndex == 0)
					{
						btnVehicle.setSelected(false);
					}
					else if(currIndex == 1)
					{
						btnRelease.setSelected(false);
					}
					else if(currIndex == 2)
					{
                       btnAssess.setSelected(false);
					}
					else if(currIndex == 3)
					{
						btnBusinesstoperson.setSelected(false);
					}
					btnMe.setSelected(true);
					break;
				default:
					break;
				}
				// This must come after the switch because every case reads the previous index.
				currIndex = page;
				
			}
			
		}


}
