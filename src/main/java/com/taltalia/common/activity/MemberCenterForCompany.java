/*
 * Member center for a business account. Each onResume starts three requests for the logged-in id
 * from CYSharedUtil. Business info is fetched on a background thread and delivered through handler
 * to fill the name. Form permissions show or hide the registration-form row and its reminder
 * badge, and PhotoResponseHandler loads the logo. onClick opens the sub-screens and passes the
 * permission lists saved in right to ChildListActivity. The exit row clears stored login data,
 * marks the user logged out and finishes.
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
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.registform.activity.ChildListActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.IVIPMerchantBusinessSetting;
import com.taltalia.vehicle.used.activity.ThreeLevelListActivity;
import com.taltalia.vehicle.used.activity.VehicleManageActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;

import org.apache.http.Header;

public class MemberCenterForCompany extends Activity implements View.OnClickListener
{
	private Button btn_back;

	private TextView txt_title;

	private ImageView img_portrait;

	private TextView txt_name;
	private LinearLayout layout_membermanage;
	private LinearLayout layout_carmanage;
	private RelativeLayout layout_registForm;
	private RelativeLayout layout_safety;

	private RelativeLayout layout_exit;
	/**
	 * Null until the permission request succeeds; it is replaced on each successful refresh in
	 * onResume and read by the registration-form click.
	 */
	RegistFormRight right;
	private TextView remindCountText;

	/**
	 * Message id sent by getBusinessInfo and matched in handler.
	 */
	private final int response_get_info = 1;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case response_get_info:
				BusinessDto businessDto = (BusinessDto) msg.obj;
				// A null result or a missing member leaves the name text unchanged.
				if (businessDto != null && businessDto.getMember() != null)
				{
					txt_name.setText(businessDto.getMember().getHymc());
				}
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Fills the given ImageView from the logo response and tags the view with the path used, or
	 * with an empty string when there is none.
	 */
	class PhotoResponseHandler extends AsyncHttpResponseHandler
	{
		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView)
		{
			imgView = imageView;
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
		{

		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
		{
			CYHttpUtil httpUtil = new CYHttpUtil();
			String strdata = new String(arg2);
			// Bodies of five characters or fewer are treated as carrying no logo path; for
			// example, a 3-character body only sets an empty tag and loads no image.
			if (strdata.length() > 5)
			{
				String url = httpUtil.getCYLogoUtil(strdata);
				imgView.setTag(url);
				// The parsed path is appended to CYHttpConstant.FILEHTTPURL to form the image
				// address.
				ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, imgView);
			}
			else
			{
				imgView.setTag("");
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_center_for_company);

		init();
	}

	private void init()
	{
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		txt_title = (TextView) findViewById(R.id.modules_name_textView1);
		img_portrait = (ImageView) findViewById(R.id.imageView1);
		txt_name = (TextView) findViewById(R.id.textView1);
		layout_membermanage = (LinearLayout) findViewById(R.id.layout_membermanage);
		layout_carmanage = (LinearLayout) findViewById(R.id.layout_carmanage);
		layout_registForm = (RelativeLayout) findViewById(R.id.layout_registForm);
		layout_safety = (RelativeLayout) findViewById(R.id.layout_safety);
		layout_exit = (RelativeLayout) findViewById(R.id.layout_exit);

		btn_back.setOnClickListener(this);
		txt_title.setText(getString(R.string.myvip_title));
		layout_carmanage.setOnClickListener(this);
		layout_exit.setOnClickListener(this);
		layout_membermanage.setOnClickListener(this);
		layout_registForm.setOnClickListener(this);
		layout_safety.setOnClickListener(this);
		img_portrait.setOnClickListener(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Fetching in onResume rather than onCreate refreshes the name, permissions and logo each
		// time the screen comes back to the front.
		getBusinessInfo();
		getCustomerPermision();
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getCYLogo("member_business", CYSharedUtil.getLoginIdInfo().getId(), new PhotoResponseHandler(img_portrait));
	}

	// 获取商家信息
	private void getBusinessInfo()
	{
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				HttpRequest request = new HttpRequest();
				// The blocking request runs off the main thread; its result goes to handler as
				// response_get_info, and handler checks it for null.
				HandlerUtil.sendMessage(handler, response_get_info, request.getCompanysetUp(CYSharedUtil.getLoginIdInfo().getId()));
			}
		}).start();
	}

	// 获取权限
	private void getCustomerPermision()
	{
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getRegistFormRights(new AsyncHttpResponseHandler()
		{

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2)
			{
				CYHttpUtil httpUtil = new CYHttpUtil();
				right = httpUtil.parseRegistFromRights(new String(arg2));
				// Without the right the row is hidden. With it, the row shows, and the badge
				// appears only for a positive remind count: 3 shows "3", while 0 leaves the badge
				// as it was.
				if (right.isHasRight())
				{
					layout_registForm.setVisibility(View.VISIBLE);
					if (right.getRemindCount() > 0)
					{
						remindCountText = (TextView) findViewById(R.id.member_company_remind_count);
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
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3)
			{
				// A failed request hides the row, the same as having no right.
				layout_registForm.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		switch (v.getId())
		{
		case R.id.imageView1:
			startActivity(new Intent(MemberCenterForCompany.this, IVIPMerchantBusinessSetting.class));
			break;
		case R.id.layout_membermanage:
			intent = new Intent(this, ThreeLevelListActivity.class);
			intent.putExtra("srcID", 2);
			intent.putExtra("title", "人员管理");
			startActivity(intent);
			break;
		case R.id.layout_carmanage:
			Intent addVehicle = new Intent(this, VehicleManageActivity.class);// 添加车辆
			addVehicle.putExtra("title", "添加管理车辆");
			startActivity(addVehicle);
			break;
		case R.id.layout_registForm:
			Intent form = new Intent(MemberCenterForCompany.this, ChildListActivity.class);
			// Depends on right from a successful permission response; the code makes this row
			// visible only after such a response.
			form.putParcelableArrayListExtra("child", right.getRights());
			form.putParcelableArrayListExtra("messages", right.getBusinessMessageRights());
			form.putExtra("type", 101);
			startActivity(form);
			break;
		case R.id.layout_safety:
			intent = new Intent(this, ThreeLevelListActivity.class);
			intent.putExtra("srcID", 5);
			intent.putExtra("title", "账户安全");
			startActivity(intent);
			break;
		case R.id.layout_exit:
			// Logging out clears both stored login records and sets the islogin flag, which
			// LoginActivity sets to true, back to false before closing this screen.
			CYSharedUtil.cleanLoginInfo();
			CYSharedUtil.cleanLoginId();
			SpUtil spUtil=SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), MODE_PRIVATE);
			spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);
			finish();
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		default:
			break;
		}
	}
}
