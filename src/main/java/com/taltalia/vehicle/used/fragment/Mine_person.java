/*
 * A "me" page fragment that shows the logged-in member's nickname, address, level and portrait,
 * and hides the second-hand-car row when the member's business-settings list is empty.
 * onCreateView inflates the layout once and runs init, which binds widgets and click listeners.
 * onResume then either opens the login page, when the stored login id is empty, or starts five
 * requests. Two of them run on plain threads and post their results to `handler` under what codes
 * 1 and 3. The level, portrait and permission requests use async HTTP callbacks that write
 * straight to a view or to `right`.
 */
package com.taltalia.vehicle.used.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.activity.LoginActivity;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.RegistFormRight;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.registform.activity.ChildListActivity;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.TreeActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.ArrayList;

import org.apache.http.Header;

@SuppressLint("HandlerLeak")
public class Mine_person extends Fragment implements View.OnClickListener {
	/**
	 * Registration-form rights parsed by getCustomerPermision; null until that request first
	 * succeeds, and onClick's customer branch reads its two lists.
	 */
	RegistFormRight right;
	/**
	 * Kept across onCreateView calls so the layout is inflated only once per fragment instance,
	 * while init still rebinds widgets and listeners each time.
	 */
	View view = null;
	// 头像
	private ImageView img_portrait;
	// 昵称
	private TextView txt_nick;
	// 级别
	private TextView txt_level;
	// 地址
	private TextView txt_address;

	// 二手车
	private RelativeLayout layout_secondhandcar;
	// 业务设置
	private RelativeLayout layout_ywsetting;

	private String member_Id;
	private TitleView view_title;
	private PersonDto personDto;

	/**
	 * Message codes for `handler`: 1 carries a PersonDto and 3 carries an ArrayList<String>, so
	 * the two must stay distinct for handleMessage to cast msg.obj correctly.
	 */
	private final int response_get_info = 1;
	private final int response_get_yw = 3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == view) {
			view = inflater
					.inflate(R.layout.fragment_mine_person, container, false);
		}
		init();
		return view;
	}

	private void init() {
		// member_Id is read here and read again in onResume before its requests start.
		member_Id = CYSharedUtil.getLoginIdInfo().getId();
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setTitle("我");
		img_portrait = (ImageView) view.findViewById(R.id.img_portrait);
		txt_nick = (TextView) view.findViewById(R.id.txt_nick);
		txt_level = (TextView) view.findViewById(R.id.txt_level);
		txt_address = (TextView) view.findViewById(R.id.txt_address);
		layout_secondhandcar = (RelativeLayout) view
				.findViewById(R.id.layout_secondhandcar);
		layout_ywsetting = (RelativeLayout) view
				.findViewById(R.id.layout_ywsetting);

		layout_secondhandcar.setOnClickListener(this);
		layout_ywsetting.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// An empty stored id opens LoginActivity for result with request code 1 and a "source" of
		// 1, and none of the loads below start.
		if (CYSharedUtil.getLoginIdInfo().getId().equals("")) {
			Bundle bundle = new Bundle();
			bundle.putInt("source", 1);
			IntentUtil.gotoActivityForResult(getActivity(),
					LoginActivity.class, bundle, 1);
		} else {
			// Refreshed here so that a login completed while the page was hidden is used by every
			// request that follows.
			member_Id = CYSharedUtil.getLoginIdInfo().getId();
			// 获取当前用户的信息
			getUserInfo();
			// 获取客户权限
			getCustomerPermision();
			// 获取业务设置
			getYwsetting();
			// Starts two async requests: the member level and the portrait logo.
			getLevel();
		}
		super.onResume();
	}

	/**
	 * 获取业务设置
	 */
	private void getYwsetting() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The request runs on its own thread, and the list is handed to `handler` so that
				// only handleMessage touches the views.
				ArrayList<String> list = new HttpRequest().getMyKzyw();
				HandlerUtil.sendMessage(handler, response_get_yw, list);
			}
		}).start();

	}

	/**
	 * 获取当前用户的信息
	 */
	private void getUserInfo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// member_Id is read from the field when the thread runs, not when it was created.
				PersonDto person = new HttpRequest().getPersonsetUp(member_Id);
				HandlerUtil.sendMessage(handler, response_get_info, person);
			}
		}).start();
	}

	/**
	 * 获取等级
	 */
	private void getLevel() {
		CYHttpHelper httpHelper = new CYHttpHelper();
		httpHelper.getMemberSign(member_Id, new LevelResponseHandler(txt_level));
		httpHelper.getCYLogo("member_person", member_Id,
				new PhotoResponseHandler(img_portrait));
	}

	/**
	 * 获取客户权限
	 */
	private void getCustomerPermision() {
		new CYHttpHelper()
				.getRegistFormRights(new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] data) {
						// Each success replaces `right`; a failure leaves the previous value in
						// place.
						right = new CYHttpUtil()
								.parseRegistFromRights(new String(data));
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {

					}
				});
	}

	class LevelResponseHandler extends AsyncHttpResponseHandler {
		TextView level;

		public LevelResponseHandler(TextView levelTextView) {
			level = levelTextView;
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {

		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			// The parsed level string is shown as-is.
			String levelStr = httpUtil.getMemberSignUtil(new String(data));
			level.setText(levelStr);
		}

	}

	class PhotoResponseHandler extends AsyncHttpResponseHandler {
		ImageView imgView;

		public PhotoResponseHandler(ImageView imageView) {
			imgView = imageView;
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {

		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] data) {
			CYHttpUtil httpUtil = new CYHttpUtil();
			String strdata = new String(data);
			// Bodies of five characters or fewer count as "no logo". For example, "" or "[]" only
			// set the tag to "" and leave the image unchanged.
			if (strdata.length() > 5) {
				String url = httpUtil.getCYLogoUtil(new String(data));
				// The tag keeps the relative url, and the image is loaded from FILEHTTPURL + url.
				imgView.setTag(url);
				ImageLoader.getInstance().displayImage(
						CYHttpConstant.FILEHTTPURL + url, imgView);
			} else {
				imgView.setTag("");
			}
		}

	}

	/**
	 * Dispatches the thread results by what code and updates the views; cases other than 1 and 3
	 * are ignored.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case response_get_info:
				personDto = (PersonDto) msg.obj;
				if (personDto != null) {
					// 昵称
					txt_nick.setText(personDto.getNc());
					StringBuffer address = new StringBuffer();
					// Region name and detailed address are joined with no separator, so "A" and
					// "B" give "AB". If both are empty, txt_address keeps whatever text it already
					// had.
					if (!TextUtils.isEmpty(personDto.getMember().getQyfullname())) {
						address.append(personDto.getMember().getQyfullname());
					}
					if (!TextUtils.isEmpty(personDto.getMember().getXxdz())) {
						address.append(personDto.getMember().getXxdz());
					}
					if (!TextUtils.isEmpty(address)) {
						txt_address.setText(address.toString());
					}
				}
				break;
			case response_get_yw:
				ArrayList<String> list = (ArrayList<String>) msg.obj;
				// Zero business settings hide the second-hand-car row; one or more show it.
				if (list.size() == 0) {
					layout_secondhandcar.setVisibility(View.GONE);
				} else {
					layout_secondhandcar.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onClick(View v) {
		// Only the customer and business-settings branches build an Intent; the customer branch
		// passes both right lists and type 101.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.layout_customer:// 客户
			intent = new Intent(getActivity(), ChildListActivity.class);
			intent.putParcelableArrayListExtra("child", right.getRights());
			intent.putParcelableArrayListExtra("messages",
					right.getBusinessMessageRights());
			intent.putExtra("type", 101);
			startActivity(intent);
			break;
		case R.id.layout_secondhandcar:// 二手车业务
			IntentUtil.gotoActivity(getActivity(), MyCarInformationActivity.class);
			break;
		case R.id.layout_ywsetting:// 业务设置
			intent = new Intent(getActivity(), TreeActivity.class);
			startActivity(intent);
			break;
		}
	}
}
