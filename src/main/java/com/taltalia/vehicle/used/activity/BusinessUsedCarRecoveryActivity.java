/*
 * Shows a business member's profile header (name, address, logo, QR code) from an intent extra,
 * loads that member's used-car recovery description, and lets the user submit a car-sale request
 * with contact details. onCreate sets the layout, prepares sharing, binds views and then calls
 * init. init fills the header and starts two async requests: the logo reply goes to
 * PhotoResponseHandler and the description reply to ResponseHandler. The logo path is stored as
 * the head view's tag, which the share button reads later. Submission checks the form fields in
 * order, posts them, and closes the screen when the server reports success.
 */
package com.taltalia.vehicle.used.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.ShareUtil;
import com.taltalia.widget.CircleImageView;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberRecycleDto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;

public class BusinessUsedCarRecoveryActivity extends FragmentActivity implements View.OnClickListener{
	private static final String TAG = "BusinessUsedCarRecoveryActivity";
	/**
	 * 头部布局信息
	 */
	private CircleImageView mIvHead;// 头像
	private RelativeLayout layouthead;//布局
	private TextView mBack_img;//后退
	private TextView mTvClassify;//分类
	private TextView mTvName;// 名称
	private ImageView mIvQRcode;// 头部二维码
	private TextView mTvAdrr;// 地址
	private ImageView mIvShare;//分享
	
	private TextView mTvRecovery;//二手车回收描述
	
	private EditText mEtCarName;//我有一辆要出售车辆
	private EditText mEtPersonName;//联系人姓名（必填）
	private EditText mEtPhone;//联系人电话（必填）
	private EditText mEtAddrees;//联系人地址（必填）
	private Button btnSubmit;//提交
	Context mContext;
	
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil httpUtil = new CYHttpUtil();
	private MemberDto member;
	private ShareUtil shareUtil = new ShareUtil();

	/**
	 * Request codes given to ResponseHandler, so one handler class can route both the description
	 * lookup and the submit reply.
	 */
	private final int FINDRECYCLE = 0x00;//查询二手车回收信息
	private final int SUBMITRECYCLE = 0x01;//提交二手车回收信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_usedcar_recovey);
		shareUtil.initShare(this);
		// bindViews must run before init, because init writes to the bound views and registers
		// click listeners on them.
		bindViews();
		init();
	}
	/**
	 * 绑定xml中的组件
	 */
	private void bindViews(){
		layouthead = (RelativeLayout) findViewById(R.id.layouthead);
		mBack_img = (TextView) findViewById(R.id.back_img);
		mTvClassify = (TextView) findViewById(R.id.tvClassify);
		
		mTvName = (TextView) findViewById(R.id.tvName);
		mIvShare = (ImageView) findViewById(R.id.ivShare);
		mIvQRcode = (ImageView) findViewById(R.id.ivQRcode);
		mTvAdrr = (TextView) findViewById(R.id.tvAdrr);
		mIvHead = (CircleImageView) findViewById(R.id.ivHead);
		mTvRecovery = (TextView) findViewById(R.id.tvRecovery);
		
		mEtCarName = (EditText) findViewById(R.id.etCarName);
		mEtPersonName = (EditText) findViewById(R.id.etPersonName);
		mEtPhone = (EditText) findViewById(R.id.etPhone);
		mEtAddrees = (EditText) findViewById(R.id.etAddrees);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
	}
	
	/**
	 * 初始化数据
	 */
	private void init(){
		
		// Expects a Serializable MemberDto under the key "MemberDto". Every later step
		// dereferences member, so a missing extra fails on its first use.
		member = (MemberDto) getIntent().getSerializableExtra("MemberDto");

		mTvName.setText(member.getLoginName());

		// Null or empty parts become "", so the address is the full name followed directly by the
		// detail address with no separator. If both are missing, the text is empty.
		mTvAdrr.setText((TextUtils.isEmpty(member.getQyfullname())?"":member.getQyfullname())
				+ (TextUtils.isEmpty(member.getXxdz()) ? ""
						: member.getXxdz()));

		// The QR image URL is kept in the view's tag. onClick for ivQRcode reads it back and
		// passes it as "url" to TwodimensionActivity.
		mIvQRcode.setTag(CYHttpConstant.FILEHTTPURL + "qrcode/business/" + member.getMemberNo()+"/150_150.png");

		// The logo reply lands in PhotoResponseHandler, which sets mIvHead's tag. The share branch
		// uses that tag as its image.
		httpHelper.getCYLogo("member_business", member.getId(),
				new PhotoResponseHandler(mIvHead));
		mIvQRcode.setOnClickListener(this);
		mBack_img.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		layouthead.setOnClickListener(this);
		mIvShare.setOnClickListener(this);
		
		// Fetches the recovery description. The reply is handled under FINDRECYCLE.
		httpHelper.findMemberRecycleByMemberId(member.getId(), new ResponseHandler(FINDRECYCLE));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_img:
			finish();
			break;
		case R.id.layouthead:
			Intent intent = new Intent(this,BusinessInfoActivity.class);
			intent.putExtra("MemberDto", member);
			startActivity(intent);
			break;
		case R.id.ivShare:
			// 头像未加载成功时没有tag
			shareUtil.openShare(this, member.getWapRecycle(),member.getLoginName(),mIvHead.getTag() == null ? "" : mIvHead.getTag().toString());
			break;
		case R.id.ivQRcode:
			Intent intentQR = new Intent(this, TwodimensionActivity.class);
			intentQR.putExtra("url", v.getTag().toString());
			startActivity(intentQR);
			break;
		case R.id.btnSubmit:// 提交
			if(TextUtils.isEmpty(mEtCarName.getText())){
				Toast.makeText(this, "请填写出售车型!", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(mEtPersonName.getText())){
				Toast.makeText(this, "请填写联系人姓名!", Toast.LENGTH_SHORT).show();
				return;
			}
			// The trimmed text must be all digits, and the untrimmed length must be 6 to 11. For
			// example, "" passes isNumeric but fails the length check, "12345" fails on length,
			// and "138 0013" fails the digit check.
			if (!isNumeric(mEtPhone.getText().toString().trim())
					|| mEtPhone.getText().toString().length() < 6
					|| mEtPhone.getText().toString().length() > 11) {
				Toast.makeText(this, "请填写正确的电话号码", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(mEtAddrees.getText())){
				Toast.makeText(this, "请填写联系地址！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// Sends member's business id with the raw, untrimmed field texts. The reply is routed
			// under SUBMITRECYCLE.
			httpHelper.submitRecovry(this,member.getBusinessId(),mEtPersonName.getText().toString(),mEtCarName.getText().toString(), mEtPhone.getText().toString(),mEtAddrees.getText().toString(),new ResponseHandler(SUBMITRECYCLE));
			break;
		}
	}

	/**
	 * matches() with "[0-9]*" requires the whole string to be digits, and it returns true for an
	 * empty string. That is why callers need their own length check.
	 */
	public boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}
	/**
	 * 商家头像
	 */
	class PhotoResponseHandler extends AsyncHttpResponseHandler {

		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView) {
			imgView = imageView;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			// Decodes the reply with the platform default charset. A reply of five characters or
			// fewer is treated as no logo, so the tag becomes "" and sharing passes an empty
			// image.
			String strdata = new String(data);
			if (strdata.length() > 5) {
				String photoUrl = httpUtil.getCYLogoUtil(strdata);
				// The tag holds the relative path. Only the displayed URL gets the FILEHTTPURL
				// prefix.
				imgView.setTag(photoUrl);
				ImageLoader.getInstance().displayImage(
						CYHttpConstant.FILEHTTPURL + photoUrl, imgView);
			} else {
				imgView.setTag("");
			}
		}

		/**
		 * On failure the tag stays null, and the share branch maps null to "".
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable arg3) {

		}
	}

	class ResponseHandler extends AsyncHttpResponseHandler {

		private int code;

		public ResponseHandler(int code) {
			this.code = code;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] data) {
			
			switch (code) {
			case FINDRECYCLE:
				// The parsed description replaces whatever text the layout gave tvRecovery.
				MemberRecycleDto recycleDto = httpUtil.parseMemberRecycle(new String(data));
				mTvRecovery.setText(recycleDto.getDescription());
				break;
			case SUBMITRECYCLE:
				boolean is_success = httpUtil
						.parseResponseCodeResult(new String(data));
				// Success closes the activity. Failure keeps the filled form so the user can
				// submit again.
				if (is_success) {
					ToastUtil.showToast(BusinessUsedCarRecoveryActivity.this,
							"信息提交成功!");
					finish();
				} else {
					ToastUtil.showToast(BusinessUsedCarRecoveryActivity.this,
							"信息提交失败，请重试!");
				}
				break;
			}			
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] data,
				Throwable arg3) {
			// A failed description lookup is silent and leaves tvRecovery unchanged. Only a failed
			// submit shows a toast.
			if (code == SUBMITRECYCLE) {
				ToastUtil.showToast(BusinessUsedCarRecoveryActivity.this,
						"信息提交失败，请重试!");
			}
		}
	}
}
