/*
 * Shows a submenu list whose rows come from CYDataFactory for the "srcID" extra. For srcId 5 it
 * first loads the logged-in member's details on a worker thread and caches phone, email, qinxin
 * and memberId, which then appear beside rows and go to the account-security screens. Taps go to
 * other activities by srcId and row position. A 1002 result from the password screen clears the
 * stored login state and closes this screen with the same code.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.model.CYChildItemEntity;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYDataFactory;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.List;

/**
 * 三级列表页面
 */
@SuppressLint("HandlerLeak")
public class ThreeLevelListActivity extends Activity implements View.OnClickListener {

	Context mContext;
	ListView mListView;
	// 请求标记
	private int srcId;

	/**
	 * Set only in handler after a successful member lookup; they start empty so rows and intent
	 * extras have a value without one. Rows 0, 1 and 3 show them, and toAccountSafe3 passes them
	 * on.
	 */
	private String phone = "";
	private String email = "";
	private String qinxin = "";
	private String memberId = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_two_level_list);

		mContext = this;
		mListView = (ListView) findViewById(R.id.two_level_listView);
		//获取数据标识ID
		srcId = getIntent().getIntExtra("srcID", 0);

		//设置菜单项监听
		mListView.setOnItemClickListener(new MyItemClickListener());

		Button backBtn = (Button) findViewById(R.id.title_bar_back_button100);
		backBtn.setText(getIntent().getStringExtra("title"));
		backBtn.setOnClickListener(this);
	}

	/**
	 * Runs on each return to the screen, so for srcId 5 the member details are fetched again and
	 * the list rebuilt, picking up anything changed on a child screen.
	 */
	@Override
	protected void onResume() {
		// 根据ID标识查找不同的数据
		if (srcId == 5) {
			// 用户信息获取
			getUserInfo();
		} else {
			// 共用数据工厂(菜单项数据获取)
			List<CYChildItemEntity> data = CYDataFactory.createChildListData(srcId);
			mListView.setAdapter(new MyAdapter(data));
		}
		super.onResume();
	}

	private void getUserInfo() {
		// The lookup is wrapped in a Thread handed to DialogUtil.showProgress; its DTO reaches
		// handler as message 1, where the progress is dismissed.
		DialogUtil.showProgress(this, new Thread(new Runnable() {
			@Override
			public void run() {
				// The member type picks the lookup, so msg.obj is a PersonDto for "member_person"
				// and a BusinessDto for "member_business"; handler repeats the same check to cast
				// it.
				if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
					HandlerUtil.sendMessage(handler, 1,
							new HttpRequest().getPersonsetUp(CYSharedUtil
									.getLoginIdInfo().getId()));
				} else if (CYSharedUtil.getLoginIdInfo().getMemberType()
						.equals("member_business")) {
					HandlerUtil.sendMessage(handler, 1, new HttpRequest()
							.getCompanysetUp(CYSharedUtil.getLoginIdInfo()
									.getId()));
				}
			}
		}));
	}

	/**
	 * Created on the UI thread, so handleMessage runs there and may update the list directly.
	 */
	private Handler handler = new Handler() {

		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// 获取用户信息
			case 1:
				// A null DTO or null member leaves the cached fields as they were.
				if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
					PersonDto user = (PersonDto) msg.obj;
					if (user != null) {
						if (user.getMember() != null) {
							phone = user.getMember().getSjhm(); 
							email = user.getMember().getEmail();
							qinxin = user.getMember().getQxh();
							memberId = user.getMember().getId();
						}
					}
				} else if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_business")) {
					BusinessDto busi = (BusinessDto) msg.obj;
					if (busi != null) {
						if (busi.getMember() != null) {
							phone = busi.getMember().getSjhm();
							email = busi.getMember().getEmail();
							qinxin = busi.getMember().getQxh();
							memberId = busi.getMember().getId();
						}
					}
				}
				// The list is rebuilt even after a failed lookup, showing whatever values are
				// cached.
				DialogUtil.dismissProgress();
				List<CYChildItemEntity> data = CYDataFactory.createChildListData(srcId);
				mListView.setAdapter(new MyAdapter(data));
				break;
			default:
				break;
			}

		};

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button100:
			finish();
			break;
		default:
			break;
		}
	}

	class MyAdapter extends BaseAdapter {

		List<CYChildItemEntity> list;
		LayoutInflater flater;

		public MyAdapter(List<CYChildItemEntity> data) {
			this.list = data;
			flater = LayoutInflater.from(MainApplication.context);
		}

		class ViewHolder {
			public ImageView icon;
			public TextView text;
			private TextView txt_name;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CYChildItemEntity entity = list.get(position);
			// A new row is inflated on every call; convertView is not reused.
			ViewHolder holder = new ViewHolder();
			View view = flater.inflate(R.layout.member_item, null);
			holder.icon = (ImageView) view
					.findViewById(R.id.member_item_imageView1);
			holder.text = (TextView) view
					.findViewById(R.id.member_item_textView1);
			holder.txt_name = (TextView) view.findViewById(R.id.member_item_textView2);

			holder.icon.setImageResource(entity.getImgID());
			holder.text.setText(entity.getText());
			// Row positions match toAccountSafe3: 0 phone, 1 email, 3 qinxin; row 2, the password
			// row, shows no value.
			if (srcId == 5) {
				holder.txt_name.setVisibility(View.VISIBLE);
				if (position == 0) {
					holder.txt_name.setText(phone);
				} else if (position == 1) {
					holder.txt_name.setText(email);
				} else if (position == 3) {
					holder.txt_name.setText(qinxin);
				}
			} else {
				holder.txt_name.setVisibility(View.GONE);
			}
			return view;
		}

	}

	class MyItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// srcId 2 is personal management, 5 account security and 9 has two direct links; other
			// ids ignore taps.
			switch (srcId) {
			case 2:
				toPersonalManage3(position);
				break;
			case 5:
				toAccountSafe3(position);
				break;
			case 9:
				switch (position) {
				case 0:
					IntentUtil.gotoActivity(ThreeLevelListActivity.this, ShopAdressActivity.class);
					break;
				case 1://进入我的车辆信息界面
					IntentUtil.gotoActivity(ThreeLevelListActivity.this, MyCarInformationActivity.class);
					break;

				default:
					break;
				}
				break;
			}
		}

		/**
		 * 个人管理页面的跳转
		 * 
		 * @param pos
		 */
		private void toPersonalManage3(int pos) {
			Intent intent = new Intent();
			switch (pos) {
			case 0: // 会员申请
				intent.setClass(mContext, MemberApplyActivity.class);
				break;
			case 1: // 会员加盟
				intent.setClass(mContext, MemberJobingActivity.class);
				break;
			case 2: // 会员退出
				intent.setClass(mContext, MemberQuitActivity.class);
				break;
			}
			startActivity(intent);
		}

		/**
		 * 账户与安全页面的跳转
		 * 
		 * @param pos
		 */
		private void toAccountSafe3(int pos) {
			Intent intent = new Intent();
			switch (pos) {
			case 0: // 修改手机号
				intent.setClass(mContext, AccountSecurityPhoneActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("title", "关联手机");
				startActivity(intent);
				break;
			case 1: // 修改邮箱地址
				intent.setClass(mContext, RelevanceQinXin.class);
				intent.putExtra("title", "关联邮箱");
				// A null memberId is sent as an empty string.
				intent.putExtra("memberId", memberId == null?"":memberId);
				// is_releate tells the next screen whether an email is already linked; the email
				// extra is sent only when it is.
				if (TextUtils.isEmpty(email)) {
					intent.putExtra("is_releate", false);
				} else {
					intent.putExtra("is_releate", true);
					intent.putExtra("email", email);
				}
				startActivityForResult(intent, 1);
				break;
			case 2: // 修改密码
				intent.setClass(mContext, AccountSecurityPasswordActivity.class);
				intent.putExtra("memberId", memberId);
				intent.putExtra("title", "修改密码");
				// Request code 1002 pairs with onActivityResult, which logs out when the password
				// screen answers 1002.
				startActivityForResult(intent, 1002);
				break;
			case 3: // 修改亲信号
				intent.setClass(mContext, MyQinxinNoActivity.class);
				intent.putExtra("title", "我的亲信号");
				if (TextUtils.isEmpty(qinxin)) {
					intent.putExtra("is_releate", false);
				} else {
					intent.putExtra("is_releate", true);
					intent.putExtra("qinxin", qinxin);
				}
				startActivityForResult(intent, 1);
				break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must be 1002; results for request code 1 from the email and qinxin screens
		// are ignored. On a match, login info and id are cleared, the islogin preference is set
		// false, and 1002 is passed up to the caller.
		if (requestCode == 1002 && resultCode == 1002) {
			CYSharedUtil.cleanLoginInfo();
			CYSharedUtil.cleanLoginId();
			SpUtil sp = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), Context.MODE_PRIVATE);
			sp.putSPValue(getString(R.string.spkey_value_islogin), false);
			setResult(1002);
			finish();
		}
	}

}
