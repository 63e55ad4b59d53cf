/*
 * Hosts two tabs in a pager: passenger cars from VMlistCYCFragment and commercial vehicles from
 * VMlistQYSFragment. Tapping the title opens VMAddActivity. On each resume it asks for pending
 * transfers with REQUEST_RECEIVELIST, and a positive count shows a notice bar. Tapping the bar
 * opens VehicleDaiReceiveActivity for a result, and tapping tv_delete hides the bar. Only
 * onSuccess for REQUEST_RECEIVELIST changes the screen; the error callbacks only show toasts.
 */
package com.taltalia.vehiclemanager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.pagerslidtab.PagerSlidingTabStrip;
import com.taltalia.vehiclemanager.modle.VMTransferListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理
 */
public class VehicleManageActivity extends BaseActivity {
	private TitleView mViewTitle;
	private PagerSlidingTabStrip mtab;// TabPage indicator
	private CustomViewPager pager;// 自定义的ViewPager
	private MyPagerAdapter pagerAdapter;

	private LinearLayout mLin_notify;
	private TextView mTv_delete;
	private TextView tvreceiveCount;

	private ArrayList<VehArchivesDto> mList;

	private final int REQUEST_RECEIVELIST = 1002;// 请求待接收的车辆列表
	private final int REQUEST_CODE = 1003;

	private final int REQUEST_LIST = 1001;
	/**
	 * Page sent with the pending-transfer request; nothing in this class changes it from 1.
	 */
	private int page = 1;

	private boolean isRefresh = false;
	/**
	 * Set false when the bar is dismissed. onSuccess does not read it, so the next resume with a
	 * positive count shows the bar again.
	 */
	private boolean showMsg = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vm_list);
		initView();
	}

	private void initView() {
		mViewTitle = (TitleView) findViewById(R.id.viewTitle);
		tvreceiveCount = (TextView) findViewById(R.id.tv_receiveCount);
		mLin_notify = (LinearLayout) findViewById(R.id.lin_notify);
		mTv_delete = (TextView) findViewById(R.id.tv_delete);
		mtab = (PagerSlidingTabStrip) findViewById(R.id.tabsvm);
		pager = (CustomViewPager) findViewById(R.id.pagervm);
		@SuppressWarnings("deprecation")
		int width = getWindowManager().getDefaultDisplay().getWidth() / 2;
		mtab.setViewWidth(width);

		mViewTitle.setTitle("我的车辆管理");
		mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
		mViewTitle.setBack();
		mViewTitle.setRightTxt("添加");
		mList = new ArrayList<VehArchivesDto>();

		// Both views route to this activity's onClick, which switches on their ids.
		mTv_delete.setOnClickListener(this);
		mLin_notify.setOnClickListener(this);
		// The listener is set on the whole title view, so a tap anywhere on it opens the add
		// screen.
		mViewTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentUtil.gotoActivity(VehicleManageActivity.this,
						VMAddActivity.class);
			}
		});

		loadViewPage();

	}

	/**
	 * If the pager already has children, this remembers the current tab, removes the pager's views
	 * and empties the fragment list before attaching a new adapter, then restores that tab. On the
	 * first call from initView there are no children, so it starts at tab 0. The local page
	 * shadows the field of the same name.
	 */
	private void loadViewPage() {
		int page = 0;
		if (pager.getChildCount() > 0) {
			page = pager.getCurrentItem();
			pager.removeAllViews();
			List<Fragment> frags = getSupportFragmentManager().getFragments();
			frags.clear();
		}
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		mtab.setViewPager(pager);
		pagerAdapter.notifyDataSetChanged();
        pager.setCurrentItem(page);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the field page, which is 1 here, not the local variable in loadViewPage.
		addReqeust(VehiclepubMobileImp.FindDaiReceivelist(REQUEST_RECEIVELIST,
				QqyConstantPool.getID(this), page, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete:
			mLin_notify.setVisibility(View.GONE);// 消息通知栏
			showMsg = false;
			break;
		case R.id.lin_notify://待接收车辆查看
			IntentUtil.gotoActivityForResult(this,
					VehicleDaiReceiveActivity.class, REQUEST_CODE);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onSuccess(int actionId, Object object) {
		if (actionId == REQUEST_RECEIVELIST) {
			if (object != null) {
				VMTransferListResult achivesDto = (VMTransferListResult) object;
				if (achivesDto != null) {
					// Uses the count reported by the result, not the size of a list. For example,
					// a count of 3 shows "您有3辆转让车辆等待接收".
					int receiveCount = achivesDto.getCount();
					if (receiveCount > 0) {
						mLin_notify.setVisibility(View.VISIBLE);
						tvreceiveCount.setText("您有" + receiveCount + "辆转让车辆"
								+ "等待接收");
					} else {
						// A zero or negative count hides the bar, even if the user had not
						// dismissed it.
						mLin_notify.setVisibility(View.GONE);
					}
				}
			}

		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		if (!NetworkUtils.isConnected(this)) {
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		} else {
			if (NetworkUtils.isConnectedToWeakNetwork(this)) {
				Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onError(int actionId, Object object) {
		Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {
		/**
		 * TITLES sets both the tab count and the tab labels.
		 */
		private final String[] TITLES = { "乘用车", "商用车" };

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
			Fragment fragment;
			// Position 0 gives the passenger-car fragment and any other position gives the
			// commercial one. Adding a third title would therefore create a second
			// commercial-vehicle tab.
			if (position == 0) {
				fragment = VMlistCYCFragment.newInstance();
			} else {
				fragment = VMlistQYSFragment.newInstance();
			}
			return fragment;
		}

	}

}
