/*
 * Shows one customer's registration details and a paged list of that customer's return-visit
 * records, with an option to create a new record. The Customer, id and status code come from the
 * launching intent. Two worker threads fetch the detail and one page of records by id, and each
 * result is passed to the main-thread handler, which fills the views or the list. The page field
 * is shared by the pull-to-refresh listener, the result callback and the handler, which steps it
 * back when a page comes back empty.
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
 * 客户登记详情及回访纪录
 *
 */
@SuppressLint("HandlerLeak")
public class CustomerInformationXJBActivity extends Activity implements View.OnClickListener {

	private Button btn_back, btn_add;
	private TextView txt_name, txt_phone, txt_time, txt_budget, txt_carSeries,
			txt_next_time, txt_customertype;
	private TextView txt_address, txt_remark;
	private ListView listView;
	private PullToRefreshScrollView scrollView;
	private CustomerReturnAdapter adapter;
	private ArrayList<CustomerHfDto> list;// 回访纪录
	private TextView companyNameTxt;
	private TextView channelTxt;

	private TextView stateTxt;
	private TextView explainTxt;

	private TextView explainNameTxt;
	private LinearLayout reasonLayout;
	private TextView tvComeLevel;
	private String id;// 用户id
	private int page;// 页数
	private String mType;// 判断是从哪个列表跳转的
	public MediaPlayer mediaPlayer;
	private int zt = -1;
	Customer mCustomer;
	/**
	 * Message codes that tell the handler which request a result belongs to.
	 */
	private final int response_get_information = 1;
	private final int response_getHfInformation = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_info_xjb);
		// getdata must run first, because init reads zt for the button rule and id for both
		// requests.
		getdata();
		init();
	}

	private void getdata() {
		Intent intent = getIntent();
		mCustomer = (Customer) intent.getSerializableExtra("data");
		id = intent.getStringExtra("id");
		mType = intent.getStringExtra("type");
		zt = intent.getIntExtra("zt", -1);
	}

	private void init() {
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
		btn_back = (Button) findViewById(R.id.title_bar_back_button1);
		btn_add = (Button) findViewById(R.id.title_bar_right_button1);
		btn_back.setText("小金杯商用车客户登记表");

		// The create-return button is shown only for the to-visit, visited and one victory status,
		// and only when the logged-in member type is "member_person".
		if ((zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey()
				|| zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey() || zt == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ
					.getKey())
				&& CYSharedUtil.getLoginIdInfo().getMemberType()
						.equals("member_person")) {
			btn_add.setVisibility(View.VISIBLE);
			btn_add.setText("创建回访");
		}

		btn_back.setOnClickListener(this);
		btn_add.setOnClickListener(this);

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
		tvComeLevel = (TextView) this.findViewById(R.id.tvComeLevel);
		reasonLayout.setOnClickListener(this);
		getCustomerInfo();
		getCustomerInformation();
	}

	/**
	 * Loads the customer detail by id on a new thread; the result reaches the handler under
	 * response_get_information, which also dismisses the progress dialog.
	 */
	private void getCustomerInfo() {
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
	 * Loads one page of return-visit records for the current page value; the result arrives as
	 * response_getHfInformation, and the handler stops the refresh animation there.
	 */
	private void getCustomerInformation() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				HttpRequest request = new HttpRequest();
				HandlerUtil.sendMessage(handler, response_getHfInformation,
						request.getCustomerHf(id, page));
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case response_get_information:
				DialogUtil.dismissProgress();
				CustomerDto customer = (CustomerDto) msg.obj;
				setdata(customer);
				break;
			case response_getHfInformation:
				scrollView.onRefreshComplete();
				ArrayList<CustomerHfDto> list_CustomerHf = (ArrayList<CustomerHfDto>) msg.obj;
				// Page 1 replaces the list, so a pull-down or a reload after adding a record does
				// not duplicate rows; later pages are appended.
				if (page == 1) {
					list.clear();
				}
				// An empty page steps the counter back, so the next pull-up asks for the same page
				// again. For example, if page 3 is empty, page becomes 2 and the next pull-up
				// requests 3 again.
				if (list_CustomerHf.size() == 0) {
					page--;
				}
				list.addAll(list_CustomerHf);
				adapter.setList(list);
				// The list height is recomputed from the new row count before the adapter is
				// notified.
				setListViewHeightBasedOnChildren();
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Most fields come from the fetched CustomerDto, while the status text and the reason block
	 * come from the intent's Customer.
	 */
	private void setdata(CustomerDto customer) {
		String address;
		// Joins the region name and the street address, treating an empty or null part as "", so a
		// missing part leaves no "null" text.
		address = (TextUtils.isEmpty(customer.getQyfullname()) ? ""
				: customer.getQyfullname())
				+ (TextUtils.isEmpty(customer.getAddress()) ? "" : customer
						.getAddress());
		txt_address.setText(address);
		txt_budget.setText(customer.getGcysmc());
		channelTxt.setText(customer.getLdqdmc());
		txt_name.setText(customer.getCustomerName());
		txt_next_time
				.setText(DateUtils.formatDate(customer.getXshfsj()));
		txt_phone.setText(customer.getPhone());
		stateTxt.setText(mCustomer.getZtmc());
		txt_budget.setText(customer.getGcysmc());
		txt_time.setText(DateUtils
				.formatDate(customer.getLfsj()));
		txt_customertype.setText(customer.getLxmc());
		companyNameTxt.setText(customer.getBusinessMember().getHymc());
		txt_carSeries.setText(customer.getJbclxlmc());
		tvComeLevel.setText(customer.getCustomerLevelmc());
		/** 相关成功与失败状态信息展示 **/
		if (mCustomer.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT
				.getKey()
				|| mCustomer.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED
						.getKey()) {
			// 待回访、已回访：不显示原因
		} else if (mCustomer.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE
				.getKey()) {
			reasonLayout.setVisibility(View.VISIBLE);
			StringBuffer htmlStr = new StringBuffer();
			// Keeps only the part of the status time before its last "T".
			htmlStr.append("<color=\"#88000000\">战败时间:\t"
					+ mCustomer.getZtsj().substring(0,
							mCustomer.getZtsj().lastIndexOf("T")) + "</color> <br/>");
			htmlStr.append("<color=\"#88000000\">实际购买商用车品牌:\t"
					+ mCustomer.getLoseCljbmc() + "</color>  <br/>");
			htmlStr.append("<color=\"#88000000\">战败原因:\t"
					+ mCustomer.getReasonmc() + "</color>  <br/>");
			htmlStr.append("<color=\"#88000000\">备        注:\t"
					+ mCustomer.getExplain() + "</color>");
			explainTxt.setText(Html.fromHtml(htmlStr.toString()));
		} else if (mCustomer.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP
				.getKey()) {
			reasonLayout.setVisibility(View.VISIBLE);
			explainTxt.setText(Html.fromHtml("<color=\"#88000000\">放弃原因:\t"
					+ mCustomer.getExplain() + "</color>"));
			explainNameTxt.setText("放弃原因");
		} else if (mCustomer.getZt().intValue() == Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY
				.getKey()) {
		}

		// The play prefix and click handler are added only when the intent's Customer has a
		// non-empty attachment list. A click plays its first entry.
		if (mCustomer.getFj() != null && !mCustomer.getFj().isEmpty()) {
			txt_remark.setText("[点击播放]" + customer.getBz());
			txt_remark.setOnClickListener(this);
		} else {
			txt_remark.setText(customer.getBz());
		}
	}

	/**
	 * Sets the ListView height to the sum of every row's measured height plus one divider between
	 * each pair of rows. For example, 3 rows of 100px with 2px dividers give 300 + 2×2 = 304px.
	 */
	private void setListViewHeightBasedOnChildren() {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Measuring with 0, 0 (unspecified) gives each row its natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ listView.getDividerHeight()
				* (listAdapter.getCount() - 1);
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1:
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			// The request code lets onActivityResult recognise the return from the create screen.
			IntentUtil.gotoActivityForResult(this, CreateCustomerReturnActivity.class,
					bundle,request_add);
			break;
		case R.id.edit_remark:

			// A new player is created on every click, after the previous one is released. The
			// stream is prepared in the background, and any failure is only printed.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.reset();
			try {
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
	 * Request code for creating a return visit, checked in onActivityResult.
	 */
	private int request_add=1;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After a return visit is added successfully, the records are reloaded from page 1 so that
		// the new entry appears.
		if(requestCode==request_add&&resultCode==Activity.RESULT_OK){//添加成功
			page=1;
			getCustomerInformation();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Frees the last player created by a remark click, if there is one.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	// listview点击事件监听器
	private class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long arg3) {

		}

	}

	// 上拉下啦监听
	private class Myrefresh implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ScrollView> refreshView) {
			// Pull-down reloads from the first page, and the handler clears the old rows.
			page = 1;
			getCustomerInformation();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// Pull-up asks for the next page; the handler undoes this increment if the page is
			// empty.
			page++;
			getCustomerInformation();
		}
	}

}
