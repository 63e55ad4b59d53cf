/*
 * Hosts the app's main screen, where a bottom RadioGroup of four tabs swaps fragments inside
 * layoutContent. Each tab fragment is created on its first selection and cached in a field, and is
 * afterwards only hidden or shown, so its state survives tab switches. The Me tab picks the
 * company or personal fragment from the stored member type. When nobody is logged in, it opens
 * LoginActivity with request code 1 and restores the previous tab, and onActivityResult then
 * selects Me after a successful login.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.UserInfoUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.fragment.DiscoveryFragment;
import com.taltalia.vehicle.used.fragment.HomeFragment;
import com.taltalia.vehicle.used.fragment.MCForCompanyFragment;
import com.taltalia.vehicle.used.fragment.MCForPersonFragment;
import com.taltalia.vehicle.used.fragment.ReleaseVehicleType;
import com.umeng.update.UmengUpdateAgent;

/**
 * 主页，底部标签：主页、发圈、发现、我的
 */
public class HomeActivity extends FragmentActivity implements View.OnClickListener{
	private static final String TAG = HomeActivity.class.getSimpleName();
	
	private RadioGroup layoutMenu; 
	
	
	private FragmentManager mManager;
	/**
	 * The fragment now visible; it is null until the first updateFragment call, which is why that
	 * call adds without hiding anything.
	 */
	private Fragment currentFragment;
	
	private HomeFragment homeFragment;
	private ReleaseVehicleType releaseFragment;
	private MCForPersonFragment mcPersonFragment;
	private MCForCompanyFragment mcCompanyFragment;
	private DiscoveryFragment discoveryFragment;

	/*记录上一次选择的RadioButtonID*/
	private int checkTabId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tab fragments are not restored; initData adds Home again and the restored tab is re-selected.
		super.onCreate(null);
		setContentView(R.layout.activity_home);
		initView();
		initData();
		
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
	}

	private void initView() {
		mManager = getSupportFragmentManager();
		layoutMenu = (RadioGroup)findViewById(R.id.layoutMenu);
		layoutMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case builds its fragment with an empty Bundle once, then reuses the cached
				// instance.
				switch (checkedId) {
				case R.id.btnMenuHome:
					if (homeFragment == null) {
						Bundle bundle = new Bundle();
						homeFragment = HomeFragment.getInstance(bundle);
					}
					updateFragment(homeFragment);
					break;
				case R.id.btnMenuRelease:
					if (releaseFragment == null) {
						Bundle bundle = new Bundle();
						releaseFragment = ReleaseVehicleType.getInstance(bundle);
					}
					updateFragment(releaseFragment);
					break;
				case R.id.btnMenuDiscovery:
					if (discoveryFragment == null) {
						Bundle bundle = new Bundle();
						discoveryFragment = DiscoveryFragment.getInstance(bundle);
					}
					updateFragment(discoveryFragment);
					break;
				case R.id.btnMenuMe:
					if (UserInfoUtil.isLogin()) {
						// Only the two member types below switch the content; any other type
						// leaves the current fragment on screen.
						if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_business")) {
							if (mcCompanyFragment == null) {
								Bundle bundle = new Bundle();
								mcCompanyFragment = MCForCompanyFragment.getInstance(bundle);
							}
							updateFragment(mcCompanyFragment);
						} else if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
							if (mcPersonFragment == null) {
								Bundle bundle = new Bundle();
								mcPersonFragment = MCForPersonFragment.getInstance(bundle);
							}
							updateFragment(mcPersonFragment);
						}
					}else{
						Bundle bundle=new Bundle();
						bundle.putInt("source", 1);
						// Request code 1 is the value onActivityResult matches to select Me after
						// login.
						IntentUtil.gotoActivityForResult(HomeActivity.this, LoginActivity.class, bundle, 1);
						 /*未登录时恢复上一次选中的标签*/
						layoutMenu.check(checkTabId); 
						// check re-enters this listener with the old id, finds that fragment
						// already current and rewrites checkTabId to the same value; returning
						// here keeps btnMenuMe from being recorded.
						return ;
					}
					break;
				default: 
					break;
				}
				// checkTabId is the tab a refused Me selection falls back to.
				checkTabId = checkedId;
			}
		});
		// Starts on Home because initData shows the home fragment before any tab event.
		checkTabId=R.id.btnMenuHome;
	}
	private void initData() {
		if (homeFragment == null) {
			Bundle bundle = new Bundle();
			homeFragment = HomeFragment.getInstance(bundle);
		}
		updateFragment(homeFragment);
	}
	/**
	 * Does nothing when the target is already current. Fragments are never removed: later calls
	 * hide the current one and then show an already added target or add a new one. commit() runs
	 * later, but currentFragment is updated at once, so repeated calls compare against the newest
	 * target.
	 */
	private void updateFragment(Fragment toFragment){
		if (currentFragment != toFragment) {
			FragmentTransaction transaction = mManager.beginTransaction();
			if (currentFragment == null) {
				transaction.add(R.id.layoutContent,toFragment).commit();
			} else {
				if (toFragment.isAdded()) {
					transaction.hide(currentFragment).show(toFragment).commit();
				} else {
					transaction.hide(currentFragment).add(R.id.layoutContent,toFragment).commit();
				}
			}
			
			currentFragment = toFragment;
		}
	}
	
	/**设置主页为选中状态*/
	public void checkHomeTable(){
		layoutMenu.check(R.id.btnMenuHome);
	}
	
	/**设置发圈为选中状态*/
	public void checkReleaseTable(){
		layoutMenu.check(R.id.btnMenuRelease);
	}
   
	@Override
	public void onClick(View v) {
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 登录成功返回后切换到我的
		if (resultCode == RESULT_OK && requestCode == 1) {
			layoutMenu.check(R.id.btnMenuMe);
		} else if (resultCode == 1001 && requestCode == 1001) {
			checkReleaseTable();			
		}
	}
}
