/*
 * Shows one customer's registration details and a pageable list of follow-up records, with a title
 * button to create a new follow-up. Intent extras give the customer summary mCustomer, its id,
 * type and status zt. getCustomerInfo and getCustomerInformation fetch on background threads and
 * post results to handler, which fills the detail views via setdata or merges records into list.
 * The pull-to-refresh view drives page: pulling down reloads page 1, pulling up asks for the next
 * page, and an empty page steps page back. Tapping the remark plays the customer's first
 * attachment through a MediaPlayer that onDestroy releases.
 */
package com.taltalia.registform.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.taltalia.Adapter.CustomerReturnAdapter;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.Customer;
import com.taltalia.model.CustomerDto;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.CreateCustomerReturnActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.io.IOException;
import java.util.ArrayList;

/**
 * handler is created on the thread running the activity's setup, so results posted from the worker
 * threads are handled there and may touch views directly.
 */
@SuppressLint("HandlerLeak")
public class CustomerInformationALActivity extends Activity implements
		View.OnClickListener {
	private TextView txt_name, txt_phone, txt_time, txt_budget, txt_carSeries,
			txt_next_time, txt_customertype, txt_address, txt_remark;

	private TextView tvComeLevel;
	private TextView tvWheelbase;
	private TextView tvCarType;
	private TextView tvFuelType;
	private TextView tvCabForm;

	private Button btn_add;
	private Button btn_back;

	private ListView listView;
	private PullToRefreshScrollView scrollView;
	private CustomerReturnAdapter adapter;

	private String id;
	/**
	 * Status from the "zt" extra, -1 when absent. It decides only whether the add button shows;
	 * setdata branches on mCustomer.getZt() instead.
	 */
	private int zt = -1;
	/**
	 * 1-based number of the follow-up page last requested; it is read by the fetch thread when it
	 * runs.
	 */
	private int page;

	Customer mCustomer;
	public MediaPlayer mediaPlayer;

	// 名称
	private TextView companyNameTxt;
	// 渠道
	private TextView channelTxt;
	// 状态
	private TextView stateTxt;
	// 原因/放弃总结 字段的内容
	private TextView explainTxt;
	// 原因layout
	private LinearLayout reasonLayout;
	// 原因/放弃总结 字段的名称
	private TextView explainNameTxt;
	/** 值传递 */
	private String mType;

	/** 返回结果 */
	private ArrayList<CustomerHfDto> list;
	/**
	 * Message codes that tell handler which of the two fetches a result belongs to.
	 */
	private final int response_get_information = 1;
	private final int response_getHfInformation = 2;

	/** 请求码 */
	private int request_add = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_info_al);
		getdata();
		init();
	}

	/**
	 * 接收返回信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a follow-up is created, page 1 is fetched again, and handler clears the old
		// entries before adding the new ones.
		if (requestCode == request_add && resultCode == RESULT_OK) {
			page = 1;
			getCustomerInformation();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getdata() {
		Intent intent = getIntent();
		mCustomer = (Customer) intent.getSerializableExtra("data");
		id = intent.getStringExtra("id");
		mType = intent.getStringExtra("type");
		zt = intent.getIntExtra("zt", -1);
	}

	private void init() {
		// The adapter is attached before the first height calculation, and both fetches start only
		// after every view they fill has been looked up.
		page = 1;
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_customer_info);
		scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.setOnRefreshListener(new Myrefresh());
		listView = (ListView) findViewById(R.id.listview_return);
		listView.setOnItemClickListener(new ItemClickListener());
		list = new ArrayList<CustomerHfDto>();
		adapter = new CustomerReturnAdapter(this, list);
		listView.setAdapter(adapter);
		setListViewHeightBasedOnChildren();

		// ----------[标题]----------
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		btn_add = (Button) findViewById(R.id.title_bar_right_button1);

		btn_back.setText("奥铃商用车客户登记表");

		// The add button is shown only for the three visit-related statuses and only when the
		// logged-in member type equals "member_person"; otherwise it keeps the visibility the
		// layout gives it.
		if ((zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey()
				|| zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey() || zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey())
				&& CYSharedUtil.getLoginIdInfo().getMemberType()
						.equals("member_person")) {
			btn_add.setVisibility(View.VISIBLE);
			btn_add.setText("创建回访");
		}

		btn_back.setOnClickListener(this);
		btn_add.setOnClickListener(this);

		// ----------[内容]----------
		txt_name = (TextView) findViewById(R.id.edit_name);
		txt_phone = (TextView) findViewById(R.id.edit_phone);
		txt_time = (TextView) findViewById(R.id.txt_time);
		txt_budget = (TextView) findViewById(R.id.edit_budget);
		txt_carSeries = (TextView) findViewById(R.id.edit_cartype);
		txt_next_time = (TextView) findViewById(R.id.edit_return_time);
		txt_customertype = (TextView) findViewById(R.id.edit_customertype);
		txt_address = (TextView) findViewById(R.id.edit_address);
		txt_remark = (TextView) findViewById(R.id.edit_remark);
		companyNameTxt = (TextView) findViewById(R.id.edit_company_name);
		channelTxt = (TextView) findViewById(R.id.edit_channel);
		stateTxt = (TextView) findViewById(R.id.edit_state);
		explainTxt = (TextView) findViewById(R.id.edit_reason);
		explainNameTxt = (TextView) findViewById(R.id.text_reason);
		reasonLayout = (LinearLayout) findViewById(R.id.reason_layout);

		tvComeLevel = (TextView) findViewById(R.id.tvComeLevel); // 来客等级
		tvWheelbase = (TextView) findViewById(R.id.tvWheelbase); // 所买轴距
		tvCarType = (TextView) findViewById(R.id.tvCarType); // 所买车型
		tvFuelType = (TextView) findViewById(R.id.tvFuelType); // 所买燃料
		tvCabForm = (TextView) findViewById(R.id.tvCabForm); // 所买驾驶室形式

		reasonLayout.setOnClickListener(this);
		getCustomerInfo();
		getCustomerInformation();
	}

	/**
	 * 获取客户信息
	 */
	private void getCustomerInfo() {
		// The thread is handed to DialogUtil.showProgress rather than started here; the progress
		// is dismissed when handler receives response_get_information.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_get_information,
						request.getCustomerDtoById(id));
			}
		}));
	}

	/**
	 * 获取回访记录
	 */
	private void getCustomerInformation() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				// The result is posted even if it is empty; handler uses an empty list to step
				// page back.
				HandlerUtil.sendMessage(handler, response_getHfInformation,
						request.getCustomerHf(id, page));
			}
		}).start();
	}

	/**
	 * 设置数据内容
	 */
	@SuppressWarnings("deprecation")
	private void setdata(CustomerDto customer) {
		// ----------[拼接地址]----------
		String address = (TextUtils.isEmpty(customer.getQyfullname()) ? "" : customer.getQyfullname()) + (TextUtils.isEmpty(customer.getAddress()) ? "" : customer.getAddress());
		// Region full name and street are joined with no separator, with null or empty parts
		// treated as "". For example, "A" and null give "A".
		txt_address.setText(address);
		txt_budget.setText(customer.getGcysmc());
		channelTxt.setText(customer.getLdqdmc());
		txt_name.setText(customer.getCustomerName());
		txt_next_time.setText(DateUtils.formatDate(customer.getXshfsj()));
		txt_phone.setText(customer.getPhone());
		// Status, the reason block and the attachment check below all come from the intent's
		// mCustomer, not from the fetched CustomerDto.
		stateTxt.setText(mCustomer.getZtmc());
		txt_budget.setText(customer.getGcysmc());
		
		tvWheelbase.setText(customer.getAlcpxmc());
		tvCarType.setText(customer.getSycmbcxName());
		tvFuelType.setText(customer.getJbryzlmc());
		tvCabForm.setText(customer.getJbjssxsmc());
		
		txt_time.setText(DateUtils.formatDate(customer.getLfsj()));
		
		txt_customertype.setText(customer.getLxmc());
		companyNameTxt.setText(customer.getBusinessMember().getHymc());
		txt_carSeries.setText(customer.getJbclxlmc());
		tvComeLevel.setText(customer.getCustomerLevelmc());

		// ----------[根据状态隐藏VISIBLE/GONE]----------
		if (mCustomer.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT
				.getKey()
				|| mCustomer.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED
						.getKey()) {
		} else if (mCustomer.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE
				.getKey()) {
			// Failure status: the time is cut before the last "T" of ztsj, keeping only the part
			// before it, followed by the bought brand, the reason and the remark, one per line.
			reasonLayout.setVisibility(View.VISIBLE);

			StringBuffer htmlStr = new StringBuffer();
			htmlStr.append("<color=\"#88000000\">"
					+ "战败时间:\t"
					+ mCustomer.getZtsj().substring(0,
							mCustomer.getZtsj().lastIndexOf("T")) + "</color> <br/>");
			htmlStr.append("<color=\"#88000000\">" + "实际购买商用车品牌:\t"
					+ mCustomer.getLoseCljbmc() + "</color>  <br/>");
			htmlStr.append("<color=\"#88000000\">" + "战败原因:\t"
					+ mCustomer.getReasonmc() + "</color>  <br/>");
			htmlStr.append("<color=\"#88000000\">" + "备        注:\t"
					+ mCustomer.getExplain() + "</color>");

			explainTxt.setText(Html.fromHtml(htmlStr.toString()));

		} else if (mCustomer.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP
				.getKey()) {
			// Give-up status shows only the explanation and renames the reason label to "放弃原因".
			reasonLayout.setVisibility(View.VISIBLE);
			explainTxt.setText(Html.fromHtml("<color=\"#88000000\">"
					+ "放弃原因:\t" + mCustomer.getExplain() + "</color>"));
			explainNameTxt.setText("放弃原因");
		} else if (mCustomer.getZt() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY
				.getKey()) {

		}

		// The "[点击播放]" prefix marks the remark as playable whenever mCustomer carries attachments.
		if (mCustomer.getFj() != null && !mCustomer.getFj().isEmpty()) {
			txt_remark.setText("[点击播放]" + customer.getBz());
			txt_remark.setOnClickListener(this);
		} else {
			txt_remark.setText(customer.getBz());
		}
	}

	/**
	 * 动态设置listView的高度
	 * 
	 */
	private void setListViewHeightBasedOnChildren() {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		// Each row is built and measured with unspecified specs so its natural height is summed.
		// For example, three 100 px rows with 2 px dividers give 300 + 2×2 = 304.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		// A fixed height equal to the rows plus dividers lets every row be laid out at full size.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	private class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Closes the progress opened by getCustomerInfo before the detail views are filled.
			case response_get_information:
				DialogUtil.dismissProgress();
				CustomerDto customer = (CustomerDto) msg.obj;
				setdata(customer);
				break;
			case response_getHfInformation:
				// Ends the refresh indicator whichever pull direction started it.
				scrollView.onRefreshComplete();
				ArrayList<CustomerHfDto> list_CustomerHf = (ArrayList<CustomerHfDto>) msg.obj;
				// Page 1 replaces the list and later pages append. An empty page steps page back,
				// so the next pull-up asks for the same page again: an empty page 3 sets page to
				// 2, and the next pull-up requests 3.
				if (page == 1) {
					list.clear();
				}
				if (list_CustomerHf.size() == 0) {
					page--;
				}
				list.addAll(list_CustomerHf);
				adapter.setList(list);
				// The height is recomputed after each change, because the list's height is fixed
				// from its current row count.
				setListViewHeightBasedOnChildren();
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1:
			// Passes the customer id under request_add, whose RESULT_OK triggers the reload in
			// onActivityResult.
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			IntentUtil.gotoActivityForResult(this,
					CreateCustomerReturnActivity.class, bundle, request_add);
			break;
		case R.id.edit_remark:
			// Any earlier player is released first, so repeated taps restart playback rather than
			// stacking players.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.reset();
			try {
				// Relies on the listener being set only when getFj() has an entry.
				mediaPlayer.setDataSource(CYHttpConstant.FILEHTTPURL
						+ mCustomer.getFj().get(0));
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
				mediaPlayer.prepareAsync();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Both callbacks fire because init sets Mode.BOTH; each one only adjusts page and starts a new
	 * fetch.
	 */
	private class Myrefresh implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			page = 1;
			getCustomerInformation();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			page++;
			getCustomerInformation();
		}
	}

	@Override
	protected void onDestroy() {
		// A player exists only if the remark was tapped at least once.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}
}
