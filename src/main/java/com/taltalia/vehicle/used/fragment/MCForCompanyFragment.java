/*
 * A company member-center screen that, on each resume while logged in, loads the company's
 * details, a list of codes, form rights and a logo, and shows or hides its entries to match. The
 * two blocking loads run on plain threads and post their results to the handler, which updates the
 * name and the used-vehicle entry on the handler's thread. The form-rights and logo requests use
 * async callbacks that change views directly. Clicks open other activities; the form entry needs
 * both the rights and the company details to have arrived first. Exit clears the stored login and
 * asks the host activity to re-check.
 */
package com.taltalia.vehicle.used.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.taltalia.model.BusinessRights;
import com.taltalia.model.RegistFormRight;
import com.taltalia.newregistform.CustomerHomeActivity;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.UserInfoUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.activity.IVIPMerchantBusinessSetting;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.ThreeLevelListActivity;
import com.taltalia.vehicle.used.activity.VehicleManageActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class MCForCompanyFragment extends Fragment implements View.OnClickListener {

	private View view = null;

	private Button btn_back;
	private TextView txt_title;
	private ImageView img_portrait;
	private TextView txt_name;
	private LinearLayout layout_membermanage;
	private LinearLayout layout_carmanage;
	private RelativeLayout layout_registForm;
	private RelativeLayout layoutUsedVechicle;
	private RelativeLayout layout_safety;
	private RelativeLayout layout_exit;

	/**
	 * Set only in the handler. It stays null until the first info response arrives, and onClick
	 * checks for that.
	 */
	private BusinessDto businessDto;

	private final int response_get_info = 1;
	
	private final int response_get_yw = 3;

	private TextView remindCountText;
	
	/**
	 * Set by the rights callback and read in onClick. It stays null until a successful response.
	 */
	RegistFormRight right;

	/**
	 * A no-argument Handler binds to the looper of the thread that builds this fragment, so both
	 * background results are applied to views on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_get_info:
				// A null result or a null member leaves the previous name shown.
				businessDto = (BusinessDto) msg.obj;
				if (businessDto != null) {
					if (businessDto.getMember() != null) {
						txt_name.setText(businessDto.getMember().getHymc());
					}
				}
				break;
			case response_get_yw:
				// The list holds codes. The used-vehicle entry shows when either of the two sale
				// codes is present; for example, a list holding only the first code makes type1
				// true and the entry visible.
				ArrayList<String> get_yw_types = (ArrayList<String>) msg.obj;
				boolean type1 = get_yw_types.contains(Constants.VehicleType.ESC_ZYYW_XS_CYC.getCode());
				boolean type2 = get_yw_types.contains(Constants.VehicleType.ESC_ZYYW_XS_SYC.getCode());

				// Hide the used-vehicle entry unless one of the two sale types is configured
				if (!type1 & !type2) {
					layoutUsedVechicle.setVisibility(View.GONE);
				} else {
					layoutUsedVechicle.setVisibility(View.VISIBLE);
				}
				break;
			}

		}
	};

	/**
	 * Arguments go through setArguments, so the framework keeps them when it re-creates the
	 * fragment.
	 */
	public static MCForCompanyFragment getInstance(Bundle bundle) {
		MCForCompanyFragment mcfragment = new MCForCompanyFragment();
		mcfragment.setArguments(bundle);
		return mcfragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in the field. A later onCreateView returns the same view, so
		// init and its listener wiring run only once per instance.
		if (view == null) {
			view = inflater.inflate(
					R.layout.activity_member_center_for_company, container,
					false);
			init();
		}
		return view;
	}

	/**
	 * Every clickable view registers this fragment as its listener, and onClick routes each one by
	 * its id.
	 */
	private void init() {
		btn_back = (Button) view.findViewById(R.id.title_bar_back_button1);
		txt_title = (TextView) view.findViewById(R.id.modules_name_textView1);
		img_portrait = (ImageView) view.findViewById(R.id.imageView1);
		txt_name = (TextView) view.findViewById(R.id.textView1);

		layout_membermanage = (LinearLayout) view
				.findViewById(R.id.layout_membermanage);
		layout_carmanage = (LinearLayout) view
				.findViewById(R.id.layout_carmanage);
		layout_registForm = (RelativeLayout) view
				.findViewById(R.id.layout_registForm);
		layoutUsedVechicle = (RelativeLayout) view
				.findViewById(R.id.layoutUsedVechicle);
		layout_safety = (RelativeLayout) view.findViewById(R.id.layout_safety);
		layout_exit = (RelativeLayout) view.findViewById(R.id.layout_exit);

		btn_back.setVisibility(View.GONE);
		view.findViewById(R.id.back_img).setVisibility(View.GONE);
		txt_title.setText(getString(R.string.myvip_title));

		layout_carmanage.setOnClickListener(this);
		layoutUsedVechicle.setOnClickListener(this);
		layout_exit.setOnClickListener(this);
		layout_membermanage.setOnClickListener(this);
		layout_registForm.setOnClickListener(this);
		layout_safety.setOnClickListener(this);
		img_portrait.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so all four requests fire again each time the screen returns.
		// The logged-out branch casts the host to HomeActivity.
		if (UserInfoUtil.isLogin()) {
			getBusinessInfo();
			getCustomerPermision();
			getYwsetting();
			CYHttpHelper httpHelper = new CYHttpHelper();

			// The default portrait is set before the logo request. An empty failure callback or a
			// short response therefore leaves this image in place.
			img_portrait.setImageResource(R.drawable.company_portrait);
			httpHelper.getCYLogo("member_business", CYSharedUtil.getLoginIdInfo().getId(),
					new PhotoResponseHandler(img_portrait));
		} else {
			((HomeActivity) getActivity()).checkHomeTable();
		}
	}

	private void getBusinessInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {

				// This local shadows the field. The field is assigned only when the handler
				// receives the message.
				BusinessDto businessDto = new HttpRequest()
						.getCompanysetUp(CYSharedUtil.getLoginIdInfo().getId());

				HandlerUtil.sendMessage(handler, response_get_info,
						businessDto);
			}
		}).start();
	}
	
	private void getYwsetting() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Same pattern as getBusinessInfo: a blocking call off the caller's thread, with
				// the result delivered through the handler under a separate message code.
				ArrayList<String> m_list_yw = new HttpRequest().getMyKzyw();
				HandlerUtil.sendMessage(handler, response_get_yw,
						m_list_yw);
			}
		}).start();
	}
	
	private void getCustomerPermision() {
		CYHttpHelper helper = new CYHttpHelper();
	
		helper.getRegistFormRights(new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int state, Header[] headers, byte[] body) {
				// The badge view is looked up on each response, not in init. It shows the remind
				// count only when that count is above zero.
				right = new CYHttpUtil().parseRegistFromRights(new String(body));
				if (right.isHasRight()) {
					layout_registForm.setVisibility(View.VISIBLE);
					if (right.getRemindCount() > 0) {
						remindCountText = (TextView) view.findViewById(R.id.member_company_remind_count);
						remindCountText.setVisibility(View.VISIBLE);
						remindCountText.setText(String.valueOf(right.getRemindCount()));
					}else {
						remindCountText = (TextView) view.findViewById(R.id.member_company_remind_count);
						remindCountText.setVisibility(View.GONE);
					}
				}else {
					layout_registForm.setVisibility(View.GONE);
				}
			}
			@Override
			public void onFailure(int state, Header[] headers, byte[] body,
					Throwable throwable) {
				// A failed request hides the form entry, the same as a response without the right.
				layout_registForm.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.imageView1:
				intent = new Intent(getActivity(), IVIPMerchantBusinessSetting.class);
				startActivity(intent);
				break;
			case R.id.layout_membermanage:
				intent = new Intent(getActivity(), ThreeLevelListActivity.class);
				intent.putExtra("srcID", 2);
				intent.putExtra("title", "人员管理");
				startActivity(intent);
				break;
			case R.id.layout_carmanage:
				Intent addVehicle = new Intent(getActivity(), VehicleManageActivity.class);
				addVehicle.putExtra("title", "添加管理车辆");
				startActivity(addVehicle);
				break;
			case R.id.layout_registForm:
				// Both fields arrive asynchronously, so a tap before the rights and company
				// details have loaded does nothing.
				if (right == null || businessDto == null || businessDto.getMember() == null) {
					break;
				}
				BusinessRights businessRights = new BusinessRights();
				businessRights.setRemindCount(right.getRemindCount());
				businessRights.setBusinessMemberId(businessDto.getMember().getId());
				businessRights.setBusinessName(businessDto.getMember().getHymc());
				// The address is the full name followed by the address part with no separator.
				// Null parts are skipped, and if both are null the address is an empty string.
				StringBuffer strBuffer = new StringBuffer();
				if (businessDto.getMember().getQyfullname() != null) {
					strBuffer.append(businessDto.getMember().getQyfullname());
				}
				if (businessDto.getMember().getXxdz() != null) {
					strBuffer.append(businessDto.getMember().getXxdz());
				}
				businessRights.setBusinessAddr(strBuffer.toString());
				intent = new Intent(getActivity(), CustomerHomeActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivity(intent);
				break;
			case R.id.layoutUsedVechicle:
				// Launched through IntentUtil with the host activity and request code 1001. The
				// safety entry below instead uses the fragment's own startActivityForResult.
				IntentUtil.gotoActivityForResult(getActivity(), MyCarInformationActivity.class, 1001);
				break;
			case R.id.layout_safety:
				intent = new Intent(getActivity(), ThreeLevelListActivity.class);
				intent.putExtra("srcID", 5);intent.putExtra("title", "账户安全");
				// Request code 1002 tags the result of the account-security screen.
				startActivityForResult(intent, 1002);
				break;
			case R.id.layout_exit:
				exit();
				break;
			default:
				break;
		}
	}

	private void exit() {
		// 清除登录信息
		CYSharedUtil.cleanLoginInfo();
		// Both stored login records and the islogin flag are cleared before the host is asked to
		// re-check, so it sees the logged-out state.
		CYSharedUtil.cleanLoginId();
		SpUtil spUtil = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), 0);
		spUtil.putSPValue(this.getString(R.string.spkey_value_islogin), false);
		((HomeActivity) getActivity()).checkHomeTable();

	}
	
	/**
	 * Loads the company logo into the given view and records its URL as the view's tag.
	 */
	class PhotoResponseHandler extends AsyncHttpResponseHandler {

		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView) {
			this.imgView = imageView;
		}

		@Override
		public void onFailure(int state, Header[] headers, byte[] body,
				Throwable throwable) {
		}

		@Override
		public void onSuccess(int state, Header[] headers, byte[] body) {
			CYHttpUtil util = new CYHttpUtil();
			String strdata = new String(body);
			// A body of five characters or fewer sets the tag to an empty string and leaves the
			// image unchanged. Longer bodies are parsed for a relative URL, which is appended to
			// CYHttpConstant.FILEHTTPURL for display.
			if (strdata.length() > 5) {
				String url = util.getCYLogoUtil(strdata);
				imgView.setTag(url);
				ImageLoader.getInstance().displayImage(
						CYHttpConstant.FILEHTTPURL + url, imgView);
			} else {
				imgView.setTag("");
			}
		}

	}

}
