/*
 * Hosts the main screen: a bottom radio menu switches among home, message and profile fragments,
 * keeping one instance of each and swapping them by hide/show in `updateFragment`, which tracks
 * the visible one in `currentFragment`. The message and profile tabs show a shared not-logged-in
 * fragment when the user is logged out. Local broadcasts for login and logout call `refreshview`
 * to pick the right fragment again. An intent carrying `actionID` `OPENMSG`, at launch or through
 * `onNewIntent`, brings the message tab forward. On destroy it unregisters the receiver and
 * deletes the camera folders.
 */
package com.taltalia.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.checkupdate.UpdateChecker;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.FileUtils;
import com.taltalia.msg.MsgListFragment;
import com.taltalia.user.UnLoginFragment;
import com.taltalia.user.UserFragmentCurrent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.File;

public class HomeActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is added, so this runs before
		// `super.onCreate` and `setContentView`.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_home);

		// The grant result arrives through `onRequestPermissionsResult`, which forwards it to the
		// manager so `onGranted` runs.
		PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
				new String[]{
						Manifest.permission.WRITE_CONTACTS
				},
				new PermissionsResultAction() {
					@Override
					public void onGranted() {
						// 注册设备标识
						PushAgent.getInstance(HomeActivity.this).enable();
						App.device_token = UmengRegistrar.getRegistrationId(HomeActivity.this);
					}

					@Override
					public void onDenied(String permission) {
					}
				});
		// Read straight away as well, so a token is stored even before or without the permission
		// callback.
		App.device_token = UmengRegistrar.getRegistrationId(this);

		// Must run before `receiveMsg`, which reads `layoutMenu` and the fragment fields set up
		// here.
		initView();
		// 检测更新
		UpdateChecker.checkForDialog(this, false);

		lbm = LocalBroadcastManager.getInstance(this);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only login success re-selects a tab and uploads the device token; logout skips
				// to `refreshview`.
				if (intent.getAction().equals("com.login.success")) {
					// 当前的checked id
					if (layoutMenu.getCheckedRadioButtonId() == R.id.btnMenuMe) {
						layoutMenu.check(R.id.btnMenuMe);
					} else {
						((RadioButton) findViewById(R.id.btnMenuMsg)).setChecked(true);
					}
					updateDeviceId();
				}
				// Runs for both login and logout so the visible fragment matches the new login
				// state.
				refreshview();
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.login.success");
		filter.addAction("com.exit.login");
		// Registered with the local manager only, so only broadcasts sent through
		// `LocalBroadcastManager` in this app reach it; it is unregistered in `onDestroy`.
		lbm.registerReceiver(receiver, filter);
		receiveMsg();
	}


	private void initView() {
		mManager = getSupportFragmentManager();
		layoutMenu = (RadioGroup) findViewById(R.id.layoutMenu);
		layoutMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The message and profile tabs share one `unLoginFragment` instance when logged
				// out, so switching between them just keeps showing it.
				switch (checkedId) {
					case R.id.btnMenuHome:
						if (homeFragment == null) {
							homeFragment = HomeFragment.newInstance();
						}
						updateFragment(homeFragment);
						break;
					case R.id.btnMenuMsg:
						if (QqyConstantPool.isLogin(HomeActivity.this)) {
							if (msgListFragment == null) {
								msgListFragment = MsgListFragment
										.newInstance();
								updateFragment(msgListFragment);
							} else {
								updateFragment(msgListFragment);
								// A reused message fragment reloads its data each time the tab is
								// chosen; a new one is left to load itself.
								msgListFragment.initData();
							}
						} else {
							if (unLoginFragment == null) {
								unLoginFragment = UnLoginFragment.getInstance(HomeActivity.this);
								updateFragment(unLoginFragment);
							} else {
								updateFragment(unLoginFragment);
							}
						}
						break;
					case R.id.btnMenuMe:
						if (QqyConstantPool.isLogin(HomeActivity.this)) {
							if (userFragment == null) {
								userFragment = UserFragmentCurrent.newInstance();
								updateFragment(userFragment);
							} else {
								updateFragment(userFragment);
								userFragment.updateData();
							}

						} else {
							if (unLoginFragment == null) {
								unLoginFragment = UnLoginFragment.getInstance(HomeActivity.this);
								updateFragment(unLoginFragment);
							} else {
								updateFragment(unLoginFragment);
							}
						}
						break;
					default:
						break;
				}
			}
		});
		// The home fragment is shown at start without checking a radio button, so the listener is
		// not triggered here.
		if (homeFragment == null) {
			homeFragment = HomeFragment.newInstance();
		}
		updateFragment(homeFragment);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets `receiveMsg`, which reads `getIntent`, see the extras
		// of the new intent.
		setIntent(intent);
		receiveMsg();
	}

	private void receiveMsg() {
		Intent intent = getIntent();
		// 有新消息
		if (intent.hasExtra("actionID")
				&& intent.getStringExtra("actionID").equals("OPENMSG")) {
			// If the message list is already visible it only reloads; otherwise the tab switch is
			// posted with a 1000 ms delay.
			if (layoutMenu.getCheckedRadioButtonId() == R.id.btnMenuMsg
					&& msgListFragment != null) {
				msgListFragment.initData();
			} else {
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// RadioGroup.check() calls the listener twice; checking the button calls it once.
						((RadioButton) findViewById(R.id.btnMenuMsg)).setChecked(true);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}

	private void updateFragment(BaseFragment toFragment) {
		FragmentTransaction transaction = mManager.beginTransaction();
		// Three cases: nothing shown yet (add), target never added (hide current and add), or
		// target already added (hide current and show). Commits allow state loss, so a switch
		// triggered while the state is saved, such as from a broadcast, does not throw.
		if (currentFragment == null) {
			transaction.add(R.id.layoutContent, toFragment).commitAllowingStateLoss();
		} else if (!toFragment.isAdded()) {
			transaction.hide(currentFragment).add(R.id.layoutContent, toFragment).commitAllowingStateLoss();
		} else {
			transaction.hide(currentFragment).show(toFragment).commitAllowingStateLoss();
		}
		currentFragment = toFragment;
	}

	private void refreshview() {
		// When logged in, any tab other than profile ends up on the message list, even if the home
		// button is checked.
		if (QqyConstantPool.isLogin(HomeActivity.this)) {
			if (layoutMenu.getCheckedRadioButtonId() == R.id.btnMenuMe) {
				if (userFragment == null) {
					userFragment = UserFragmentCurrent.newInstance();
					updateFragment(userFragment);
				} else {
					updateFragment(userFragment);
				}
			} else {
				if (msgListFragment == null) {
					msgListFragment = MsgListFragment.newInstance();
					updateFragment(msgListFragment);
				} else {
					updateFragment(msgListFragment);
					msgListFragment.initData();
				}

			}
		} else {
			if (unLoginFragment == null) {
				unLoginFragment = UnLoginFragment.getInstance(HomeActivity.this);
				updateFragment(unLoginFragment);
			} else {
				updateFragment(unLoginFragment);
			}
		}
	}

	private void updateDeviceId() {
		// The member id comes from the cached login object under "login_info_v3", so this runs
		// only after login succeeds; all responses are ignored.
		addReqeust(MemberMobileImp.updateMemberDevice(0, ((MemberDto) ACache.get(this).getAsObject("login_info_v3")).getId(), App.device_token, new ResponseLinstener() {
			@Override
			public void onSuccess(int actionId, Object object) {
			}

			@Override
			public void onErrorResponse(int actionId, VolleyError error) {
			}

			@Override
			public void onError(int actionId, Object object) {
			}
		}));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the profile and message fragments reload on resume, and only while logged in.
		if (QqyConstantPool.isLogin(HomeActivity.this)) {
			if (currentFragment instanceof UserFragmentCurrent) {
				userFragment.updateData();
			} else if (currentFragment instanceof MsgListFragment) {
				msgListFragment.initData();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the home web view's history first; it leaves the activity only when
		// that view is on its home page or has no history.
		if (currentFragment instanceof HomeFragment
				&& !((HomeFragment) currentFragment).isHomePage()
				&& ((HomeFragment) currentFragment).mWebView.canGoBack()) {
			((HomeFragment) currentFragment).mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		lbm.unregisterReceiver(receiver);
		// Both camera folders are deleted whenever the activity is destroyed.
		File file = new File(QqyConstantPool.CAMERA_PATH_COMPRESS);
		if (file.exists()) {
			FileUtils.deleteDir(file.getAbsolutePath());
		}
		File fileCache = new File(QqyConstantPool.CAMERA_PATH);
		if (fileCache.exists()) {
			FileUtils.deleteDir(fileCache.getAbsolutePath());
		}
	}

	private FragmentManager mManager;
	private BaseFragment currentFragment;
	public RadioGroup layoutMenu;
	private HomeFragment homeFragment;
	private MsgListFragment msgListFragment;
	private UserFragmentCurrent userFragment;
	private UnLoginFragment unLoginFragment;

	private LocalBroadcastManager lbm;
	private BroadcastReceiver receiver;

}
