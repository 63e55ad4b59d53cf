/*
 * Member-center screen for a logged-in person. Each onResume checks the stored login id. If the id
 * is non-empty, three loads start side by side: the nickname through a worker thread that posts to
 * handler, the registration-form permission through an async request that shows or hides that
 * entry, and the portrait through PhotoResponseHandler. If the id is empty, LoginActivity is
 * opened instead. Clicks route to other screens, and exit wipes the stored login and closes. The
 * permission response is kept in right so the registration-form click can pass its lists on.
 */
package com.taltalia.common.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.RegistFormRight;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.registform.activity.ChildListActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.IVIPPersonalSetting;
import com.taltalia.vehicle.used.activity.SelectMyReleateCompanyActivity;
import com.taltalia.vehicle.used.activity.ThreeLevelListActivity;
import com.taltalia.vehicle.used.activity.VehicleManageActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.vehicle.used.fragment.MyRelateCompany;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import org.apache.http.Header;

/**
 * Suppresses the lint warning raised by the anonymous Handler subclass declared below, which holds
 * a reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class MemberCenterForPerson extends Activity implements
		View.OnClickListener {
	private Button btn_back;
	private TextView txt_title;
	private ImageView img_portrait;
	private TextView txt_name;
	private LinearLayout layout_company;//关联企业设置
	private LinearLayout layout_carmanage;//车辆管理
	private LinearLayout layout_appraise;//查询评价
	private RelativeLayout layout_registForm;//备案申请表
	private RelativeLayout layout_safety;//账户安全
	private RelativeLayout layout_exit;//退出
	/**
	 * Message code that getUserInfo sends and handleMessage matches to recognise the profile
	 * result.
	 */
	private final int response_get_info = 1;
	private TextView remindCountText;
	/**
	 * Assigned only in the permission request's success callback, so it stays null until a
	 * successful response arrives.
	 */
	RegistFormRight right;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_center_for_person);
		init();
	}

	private void init() {
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		txt_title = (TextView) findViewById(R.id.modules_name_textView1);
		img_portrait = (ImageView) findViewById(R.id.imageView1);
		txt_name = (TextView) findViewById(R.id.textView1);
		layout_company = (LinearLayout) findViewById(R.id.layout_company);
		layout_carmanage = (LinearLayout) findViewById(R.id.layout_carmanage);
		layout_appraise = (LinearLayout) findViewById(R.id.layout_appraise);
		layout_registForm=(RelativeLayout)findViewById(R.id.layout_registForm);
		layout_safety=(RelativeLayout)findViewById(R.id.layout_safety);
		layout_exit=(RelativeLayout)findViewById(R.id.layout_exit);
		btn_back.setOnClickListener(this);
		txt_title.setText(getString(R.string.myvip_title));
		layout_carmanage.setOnClickListener(this);
		layout_exit.setOnClickListener(this);
		layout_company.setOnClickListener(this);
		layout_appraise.setOnClickListener(this);
		layout_registForm.setOnClickListener(this);
		layout_safety.setOnClickListener(this);
		img_portrait.setOnClickListener(this);
	}
	@Override
	public void onResume()
	{
		// An empty login id means nobody is logged in, so the login screen is opened with source 1
		// and request code 1 instead of loading data.
		if (!CYSharedUtil.getLoginIdInfo().getId().equals("")) 
		{
			getUserInfo();//获取个人详细信息
			this.getCustomerPermision();
			this.getPhoto();
		}
		else
		{
			Bundle bundle = new Bundle();
			bundle.putInt("source", 1);
			IntentUtil.gotoActivityForResult(this,
					LoginActivity.class, bundle, 1);
		}
		// The superclass call comes after the loads or the login redirect have been started.
		super.onResume();
	}
	private void getUserInfo() {
		// getPersonsetUp returns its result directly, so it runs on a new thread and hands the
		// PersonDto, or null, to handler for the UI update.
		new Thread(new Runnable() {
			public void run() {
				HandlerUtil.sendMessage(
						handler,
						response_get_info,
						new HttpRequest().getPersonsetUp(CYSharedUtil
								.getLoginIdInfo().getId()));
			}
		}).start();
	}

	
	/**
	 * The handler is built while the activity is constructed, so handleMessage runs on the thread
	 * that owns the views. A null PersonDto leaves the shown name unchanged.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_get_info:
				PersonDto personDto = (PersonDto) msg.obj;
				if (personDto != null) {
					txt_name.setText(personDto.getNc());
				}
				break;
			}
		}
	};
	/**
	 * 获取头像信息
	 */
	private void getPhoto()
	{
		CYHttpHelper httpHelper=new CYHttpHelper();
		httpHelper.getCYLogo("member_person", CYSharedUtil.getLoginIdInfo().getId(), new PhotoResponseHandler(img_portrait));
	}
	/**
	 * 获取客户的备案申请表权限
	 */
	private void getCustomerPermision()
	{
		CYHttpHelper helper=new CYHttpHelper();
		// The raw response body is parsed by CYHttpUtil into a RegistFormRight, which then decides
		// whether the entry and its badge appear.
		helper.getRegistFormRights(new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				CYHttpUtil util=new CYHttpUtil();
				right=util.parseRegistFromRights(new String(responseBody));
				if(right.isHasRight())
				{
					layout_registForm.setVisibility(View.VISIBLE);//显示备案申请表入口
					// The badge is filled only for a positive count: a count of 3 shows the text
					// "3", while a count of 0 leaves the badge as it was.
					if(right.getRemindCount() > 0)
					{
						remindCountText = (TextView) findViewById(R.id.member_person_remind_count);
						remindCountText.setVisibility(View.VISIBLE);
						remindCountText.setText(String.valueOf(right.getRemindCount()));
					}
				}
				else
				{
					layout_registForm.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// A failed request only hides the entry; right keeps whatever value an earlier
				// success stored.
				layout_registForm.setVisibility(View.GONE);
			}
		});
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.imageView1://个人配置
			intent=new Intent(this, IVIPPersonalSetting.class);
			startActivity(intent);
			break;
		case R.id.layout_carmanage://车辆管理
			 intent = new Intent(MemberCenterForPerson.this, VehicleManageActivity.class);
			intent.putExtra("title", "添加管理车辆");
			MemberCenterForPerson.this.startActivity(intent);
			break;
		case R.id.layout_registForm://备案单
			intent=new Intent(this, ChildListActivity.class);
			// The row is made visible only by a successful response with hasRight, and that same
			// response sets right, so the click reads the lists it stored.
			intent.putParcelableArrayListExtra("child", right.getRights());
			intent.putParcelableArrayListExtra("messages", right.getBusinessMessageRights());
			intent.putExtra("type", 101);
			startActivity(intent);
			break;
		case R.id.layout_safety://账户安全
			intent=new Intent(this, ThreeLevelListActivity.class);
			intent.putExtra("srcID", 5);
			intent.putExtra("title", "账户安全");
			startActivity(intent);
			break;
		case R.id.layout_exit://退出
			// Both stored login records are cleared and the islogin flag in the user-info
			// preferences is set to false, so later checks treat the user as logged out.
			CYSharedUtil.cleanLoginInfo();
			CYSharedUtil.cleanLoginId();
			SpUtil spUtil = SpUtil.getSpUtil(
					getString(R.string.spkey_file_userinfo), 0);
			spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);// 登录状态
			finish();
			break;
		case R.id.layout_company://关联企业
			intent = new Intent(this, MyRelateCompany.class);
			intent.putExtra("title", "关联企业设置");
			startActivity(intent);
			break;

		case R.id.layout_appraise:// 查询评价
			IntentUtil.gotoActivity(this, SelectMyReleateCompanyActivity.class);
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Shows the portrait from the logo response and keeps the resolved URL as the view's tag.
	 */
	class PhotoResponseHandler extends AsyncHttpResponseHandler{

		ImageView imgView;
		public PhotoResponseHandler(ImageView imageView){
			imgView=imageView;
		}
		/**
		 * A failed request leaves the current image and tag untouched.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYHttpUtil httpUtil=new CYHttpUtil();
			String strdata = new String(responseBody);// 转换返回值
			String url ;
			// A body of five characters or fewer counts as having no logo and sets the tag to an
			// empty string. A longer body is parsed into a relative URL, and the image is loaded
			// from FILEHTTPURL plus that URL.
			if (strdata.length() > 5) {
				url = httpUtil.getCYLogoUtil(strdata);
				imgView.setTag(url);
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL+url, imgView);
			}else{
				imgView.setTag("");
			}
		}
		
	}
}
