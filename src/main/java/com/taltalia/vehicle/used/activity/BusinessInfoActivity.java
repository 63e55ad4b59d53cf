/*
 * Shows a dealer's header (name, address, QR code, avatar) from the MemberDto Intent extra, with a
 * RadioGroup below that switches between a company fragment and an about fragment. onCreate runs
 * initView, which binds views, listeners and the fragment manager, then initData, which fills
 * those views and reads member, then shows the company fragment. onCheckedChanged builds each
 * fragment on first use with a bundle holding the member and passes it to updateFragment, which
 * hides the current fragment and adds or shows the target. onDestroy removes every fragment the
 * manager reports.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.util.ShareUtil;
import com.taltalia.vehicle.used.fragment.BusinessAboutFragment;
import com.taltalia.vehicle.used.fragment.BusinessCompanyFragment;
import com.taltalia.widget.CircleImageView;
import com.taltalia.widget.HoveringScrollView;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;

import org.apache.http.Header;

/**
 * 汽车商
 *
 */
public class BusinessInfoActivity extends FragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	
	public static final int PERSON_CAR = 1;
	public static final int BUSINESS_CAR = 2;
	//标题栏
	private RelativeLayout layouthead;//背景
	private ImageView back_img;//返回 
	private ImageView ivShare; //分享
	private ImageView ivQRcode;//二维码
	private CircleImageView ivHead;//头像
	private TextView tvName;//姓名
	private TextView tvAdrr;//地址
	
	private RelativeLayout layoutTopFloat;
	private LinearLayout layoutTab;
	private RelativeLayout layoutTabRoot;
	private HoveringScrollView scrollView;
	private RadioGroup layoutCheck;
	
	/**
	 * Read once in initData and passed to both fragments in their bundles.
	 */
	private MemberDto member;
	private BusinessCompanyFragment companyFragment;
	private BusinessAboutFragment aboutFragment;
	
	private FragmentManager mManager;
	/**
	 * Fragment currently shown in layout_content; null until the first updateFragment call.
	 */
	private Fragment mFragment;

	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil httpUtil = new CYHttpUtil();;
	private ShareUtil shareUtil = new ShareUtil();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_info);

		initView();
		// Must run after initView because it writes to the bound views, and before the fragment is
		// built because the bundle needs member.
		initData();
		shareUtil.initShare(BusinessInfoActivity.this);
		// The field is null on a new instance, so the company tab's fragment is shown first.
		if (companyFragment == null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("MemberDto", member);
			companyFragment = BusinessCompanyFragment.getInstance(bundle);
			updateFragment(companyFragment);
		}
	}
	
	private void initView() {
		//标题栏
		back_img = (ImageView) findViewById(R.id.back_img);
		ivShare = (ImageView) findViewById(R.id.ivShare);
		ivQRcode = (ImageView) findViewById(R.id.ivQRcode);
		ivHead = (CircleImageView) findViewById(R.id.ivHead);
		tvName = (TextView) findViewById(R.id.tvName);
		tvAdrr = (TextView) findViewById(R.id.tvAdrr);
		layouthead = (RelativeLayout) findViewById(R.id.layouthead);
		layoutTopFloat = (RelativeLayout) findViewById(R.id.layoutTopFloat);
		layoutTab = (LinearLayout) findViewById(R.id.layoutTab);
		scrollView = (HoveringScrollView)findViewById(R.id.scrollView);
		layoutCheck = (RadioGroup)findViewById(R.id.layoutCheck);
			
		back_img.setOnClickListener(this);
		ivShare.setOnClickListener(this);
		ivQRcode.setOnClickListener(this);
		
		layoutCheck.setOnCheckedChangeListener(this);
		mManager = getSupportFragmentManager();
	}
	
	private void initData() {
		member = (MemberDto) getIntent().getSerializableExtra("MemberDto");
		tvName.setText(member.getLoginName());
		ivQRcode.setTag(CYHttpConstant.FILEHTTPURL + "qrcode/business/" + member.getMemberNo() + "/150_150.png");
		// Joins company name and detailed address, treating null or empty parts as absent.
		tvAdrr.setText((TextUtils.isEmpty(member.getQyfullname()) ? "" : member.getQyfullname())
				+ (TextUtils.isEmpty(member.getXxdz()) ? "" : member.getXxdz()));
		// The avatar loads asynchronously; its handler stores the image path in ivHead's tag for
		// the share action.
		httpHelper.getCYLogo("member_business", member.getId(), new PhotoResponseHandler(ivHead));
	}
	
	//change fragment
	private void updateFragment(Fragment toFragment) {
		// Selecting the fragment already shown does nothing, not even the scroll reset.
		if (mFragment != toFragment) {
			FragmentTransaction transaction = mManager
					.beginTransaction()
					.setCustomAnimations(android.R.anim.fade_in,
							android.R.anim.fade_out);
			// Three cases: the first fragment is just added; a new one is added while the current
			// one is hidden; one already added is shown again, keeping its state.
			if (mFragment == null) {
				// 都没有
				transaction.add(R.id.layout_content, toFragment).commit();
			} else if (!toFragment.isAdded()) {
				// 隐藏当前的fragment，add下一个到Activity中
				transaction.hide(mFragment)
						.add(R.id.layout_content, toFragment).commit();
			} else {
				// 隐藏当前的fragment，显示下一个
				transaction.hide(mFragment).show(toFragment).commit();
			}
			mFragment = toFragment;
			// After each switch the page scrolls back to the top so the new content starts in
			// view.
			scrollView.smoothScrollTo(0, 0);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.ivShare:
			// 头像尚未加载时标签为空
			String headUrl = ivHead.getTag() == null ? "" : ivHead.getTag().toString();
			// Shares the member's index page, with the avatar path as the image.
			shareUtil.openShare(this, member.getWapIndex(), member.getLoginName(), headUrl);
			break;
		case R.id.ivQRcode:
			Intent intent = new Intent(this, TwodimensionActivity.class);
			intent.putExtra("url", v.getTag().toString());
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each fragment is created at most once and then reused, so switching back shows the same
		// instance.
		switch (checkedId) {
		case R.id.btncheck01:
			if (companyFragment == null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("MemberDto", member);
				companyFragment = BusinessCompanyFragment.getInstance(bundle);
			}
			updateFragment(companyFragment);
			break;
		case R.id.btncheck02:
			if (aboutFragment == null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("MemberDto", member);
				aboutFragment = BusinessAboutFragment.getInstance(bundle);
			}
			updateFragment(aboutFragment);
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		if(mManager != null){
			// Each fragment is removed in its own transaction with commitNowAllowingStateLoss,
			// which runs it at once and does not fail if state was already saved.
			for (Fragment old : mManager.getFragments())
				mManager.beginTransaction().remove(old).commitNowAllowingStateLoss();
		}
		super.onDestroy();
	}
	
	// 图片响应
	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView) {
			imgView = imageView;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {

			String strdata = new String(data);
			// A body of five characters or fewer counts as no picture, and the tag is set to "" so
			// sharing passes an empty image URL.
			if (strdata.length() > 5) {
				String photoUrl = httpUtil.getCYLogoUtil(strdata);
				imgView.setTag(photoUrl);
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + photoUrl, imgView);
			} else {
				imgView.setTag("");
			}

		}
	}
}
