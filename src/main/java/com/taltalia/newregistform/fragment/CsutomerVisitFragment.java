/*
 * Shows a customer's follow-up records and current state from a CustomerDto and a vehicle type
 * code passed in the fragment arguments. onCreateView builds the view, binds two ListViews to
 * adapters over the data and dataSuccess lists, and sets the state block from the customer's zt
 * value. It then starts asynchronous requests whose callbacks refill those same lists in place,
 * notify the adapters and resize the ListViews. The adapters must exist before the requests start,
 * because the callbacks use them. onPause passes the pause on to both adapters.
 */
package com.taltalia.newregistform.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.CustomerHfDto;
import com.taltalia.newregistform.adapter.CustomerVisitListAdapter;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class CsutomerVisitFragment extends Fragment implements View.OnClickListener {
	private LinearLayout layoutVisit, layoutSuccessVisit, layoutCustomerState, layoutStateReason;
	private ListView listView, listViewSuccess;
	private TextView tvVisitCount, tvSuccessVisitCount, tvStateTime, tvCustomerState, tvStateReason, tvStateReasonDetail;
	private CustomerVisitListAdapter adapter, adapterSuccess;

	private CustomerDto customerDto;
	// 逻辑
	private CYHttpHelper httpHelper = new CYHttpHelper();
	private CYHttpUtil parseHelper = new CYHttpUtil();
	/**
	 * Both lists are owned by the fragment and handed to the adapters; the callbacks clear and
	 * refill them rather than replace them, so the adapters keep seeing the current rows.
	 */
	private ArrayList<CustomerHfDto> data = new ArrayList<CustomerHfDto>();// 跟进
	private ArrayList<CustomerHfDto> dataSuccess = new ArrayList<CustomerHfDto>();// 跟进
	private String typeCode;

	/**
	 * args must hold a Serializable under "CustomerDto" and a String under "typeCode";
	 * onCreateView calls methods on both, so a missing key fails there.
	 */
	public static CsutomerVisitFragment newInstance(Bundle args) {
		CsutomerVisitFragment fragment = new CsutomerVisitFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads the arguments on each view creation, so the displayed state always comes from the
	 * Bundle given to newInstance.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 客户详细信息
		customerDto = (CustomerDto) getArguments().getSerializable("CustomerDto");
		typeCode = getArguments().getString("typeCode");

		View viewRoot = inflater.inflate(R.layout.v94_fragment_customer_visit, container, false);

		// 跟进记录计数
		listView = (ListView) viewRoot.findViewById(R.id.listView);
		adapter = new CustomerVisitListAdapter(getActivity(), data);
		listView.setAdapter(adapter);
		// The list is still empty here; the request callback computes the height again once rows
		// arrive.
		setListViewHeightBasedOnChildren(listView);
		tvVisitCount = (TextView) viewRoot.findViewById(R.id.tvVisitCount);

		layoutCustomerState = (LinearLayout) viewRoot.findViewById(R.id.layoutCustomerState);
		tvStateTime = (TextView) viewRoot.findViewById(R.id.tvStateTime);
		tvCustomerState = (TextView) viewRoot.findViewById(R.id.tvCustomerState);
		tvStateReasonDetail = (TextView) viewRoot.findViewById(R.id.tvStateReasonDetail);
		layoutStateReason = (LinearLayout) viewRoot.findViewById(R.id.layoutStateReason);
		tvStateReason = (TextView) viewRoot.findViewById(R.id.tvStateReason);

		// 跟进成功的记录
		layoutSuccessVisit = (LinearLayout) viewRoot.findViewById(R.id.layoutSuccessVisit);
		tvSuccessVisitCount = (TextView) viewRoot.findViewById(R.id.tvSuccessVisitCount);
		listViewSuccess = (ListView) viewRoot.findViewById(R.id.listViewSuccess);
		adapterSuccess = new CustomerVisitListAdapter(getActivity(), dataSuccess);
		listViewSuccess.setAdapter(adapterSuccess);
		setListViewHeightBasedOnChildren(listViewSuccess);
		/** 跟进记录 */
		layoutVisit = (LinearLayout) viewRoot.findViewById(R.id.layoutVisit);
		// A count of zero hides the whole follow-up section, though the request below is still
		// sent.
		if (customerDto.getCount() == 0) {
			layoutVisit.setVisibility(View.GONE);
		} else {
			layoutVisit.setVisibility(View.VISIBLE);
		}

		/** 客户状态、失败原因 */
		if(Constants.KeyValueEnum.MEMBER_CUSTOMER_TO_VISIT.getKey() == customerDto.getZt() || Constants.KeyValueEnum.MEMBER_CUSTOMER_VISITED.getKey() == customerDto.getZt()){
			layoutCustomerState.setVisibility(View.GONE);
		}else if (Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getKey() == customerDto.getZt() 
						|| Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey() == customerDto.getZt()
						|| Constants.KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getKey() == customerDto.getZt()) {
			layoutCustomerState.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the reason row's space in the layout.
			layoutStateReason.setVisibility(View.INVISIBLE);
			tvStateTime.setText(DateUtils.formatDate(customerDto.getZtsj()));
			tvCustomerState.setText(customerDto.getZtmc());
			tvCustomerState.setBackgroundResource(R.drawable.v94_bg_customer_state_success);
		} else if (Constants.KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getKey() == customerDto.getZt()) {
			layoutCustomerState.setVisibility(View.VISIBLE);
			layoutStateReason.setVisibility(View.VISIBLE);
			tvStateTime.setText(DateUtils.formatDate(customerDto.getZtsj()));
			tvCustomerState.setText(customerDto.getZtmc());
			tvCustomerState.setBackgroundResource(R.drawable.v94_bg_customer_state_fail);
			// && binds tighter than ||, so the "customer_sell" check applies only to ESC; the
			// three XC_ codes match whatever the customer type is.
			if(typeCode.equals(Constants.VehicleType.ESC.getCode()) 
					&& customerDto.getCustomerType().equals("customer_sell") 
					|| typeCode.equals(Constants.VehicleType.XC_SYC.getCode())
					|| typeCode.equals(Constants.VehicleType.XC_CYC.getCode())
					|| typeCode.equals(Constants.VehicleType.XC_DFSYC.getCode())){
				tvStateReason.setText(customerDto.getExplain());
				tvStateReasonDetail.setVisibility(View.GONE);
			}else if(typeCode.equals(Constants.VehicleType.ESC.getCode()) && customerDto.getCustomerType().equals("customer_buy")){
				tvStateReason.setText(customerDto.getExplain());
				// A loss type of "0" gives the four-line detail; any other value, including null,
				// shows only the type line, with an empty name printed as blank.
				if(customerDto.getLoseSjgmlx() != null && customerDto.getLoseSjgmlx().equals("0")){
					tvStateReasonDetail.setVisibility(View.VISIBLE);
					tvStateReasonDetail.setText("实际购买车辆类型：" + customerDto.getLoseSjgmlxmc()
							+ "\r\n实际购买车辆级别：" + customerDto.getLoseCljbmc()
							+ "\r\n实际购买车辆价格：" + customerDto.getLoseSjgmjgmc()
							+ "\r\n战败原因：" + customerDto.getReasonmc());
				}else{
					tvStateReasonDetail.setVisibility(View.VISIBLE);
					tvStateReasonDetail.setText("实际购买车辆类型：" + (TextUtils.isEmpty(customerDto.getLoseSjgmlxmc()) ? "" : customerDto.getLoseSjgmlxmc()));
				}
			}else if(typeCode.equals(Constants.VehicleType.XC_JBSYC.getCode()) 
					|| typeCode.equals(Constants.VehicleType.XC_XJBSYC.getCode()) 
					|| typeCode.equals(Constants.VehicleType.XC_ALSYC.getCode()) 
					|| typeCode.equals(Constants.VehicleType.XC_SCXDSYC.getCode())){
				tvStateReason.setText(customerDto.getExplain());
				tvStateReasonDetail.setVisibility(View.VISIBLE);
				tvStateReasonDetail.setText("实际购买品牌：" + CYUtil.filterNull(customerDto.getLoseCljbmc())
						+ "\r\n战败原因：" + CYUtil.filterNull(customerDto.getReasonmc()));
			}
		}else if(Constants.KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getKey() == customerDto.getZt()){
			layoutCustomerState.setVisibility(View.VISIBLE);
			layoutStateReason.setVisibility(View.VISIBLE);
			tvStateTime.setText(DateUtils.formatDate(customerDto.getZtsj()));
			tvCustomerState.setText(customerDto.getZtmc());
			tvCustomerState.setBackgroundResource(R.drawable.v94_bg_customer_state_giveup);
			tvStateReason.setText(customerDto.getExplain());
		}
		// Starts loading the main list; rows arrive later through the callback.
		updateData();
		// The total comes from the DTO's count, not from the loaded rows, so it can differ from
		// the number of rows shown.
		tvVisitCount.setText("共" + customerDto.getCount() + "条");
		
		// Only COMPLETE and VICTORY_GJZ show the deal records section; plain VICTORY shows the
		// success state but not this section.
		if (Constants.KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getKey() == customerDto.getZt() 
				|| Constants.KeyValueEnum.MEMBER_CUSTOMER_VICTORY_GJZ.getKey() == customerDto.getZt()) {
			layoutSuccessVisit.setVisibility(View.VISIBLE);
			getSuccessData();
		} else {
			layoutSuccessVisit.setVisibility(View.GONE);
		}
		return viewRoot;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 获取成交跟进记录
	 */
	public void getSuccessData() {
		// Fetches the follow-up records tied to the deal for this customer id and fills the second
		// list.
		httpHelper.findCustomerHfListByVictoryCustomerId(customerDto.getId(), new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						dataSuccess.clear();
						dataSuccess.addAll(parseHelper.parseListCustomerHfDto(new String(responseBody)));
						adapterSuccess.notifyDataSetChanged();
						setListViewHeightBasedOnChildren(listViewSuccess);
						// Unlike the main total, this count is the number of records actually
						// parsed.
						tvSuccessVisitCount.setText("共" + dataSuccess.size() + "条");
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,	byte[] responseBody, Throwable error) {
						// A failure here requests the main list again; the deal records are not
						// requested again.
						updateData();
					}
				});
	}

	/**
	 * 刷新界面
	 */
	public void updateData() {
		// Sends the DTO's count together with the customer id; on failure the list keeps its
		// previous rows.
		httpHelper.findCustomerHfByFilter(getActivity(), customerDto.getCount(), customerDto.getId(), new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						data.clear();
						data.addAll(parseHelper.parseListCustomerHfDto(new String(responseBody)));
						adapter.notifyDataSetChanged();
						setListViewHeightBasedOnChildren(listView);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,	byte[] responseBody, Throwable error) {
					}
				});
	}

	/**
	 * 计算listView高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		if (listView == null)
			return;
		// Without an adapter there are no rows to measure, so the height is left unchanged.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		// Measures each row built by the adapter with unspecified size, so each row reports its
		// natural height; the heights are summed so the ListView is sized to show every row at
		// once instead of scrolling within itself.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows: 3 rows of 100 px with a 2 px divider give
		// 300 + 2 × 2 = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	
	/**
	 * paly only acts while this flag is false.
	 */
	private boolean isPaly = false;
	
	/**
	 * Stops the adapter's playback on the given view, then plays the customer's first attachment,
	 * whose URL is CYHttpConstant.FILEHTTPURL followed by that entry; getFj() must hold at least
	 * one item.
	 */
	public void paly(ImageView ivPaly){
		if (!isPaly) {
			// 停止播放
			adapter.stop(ivPaly);
			adapter.play(CYHttpConstant.FILEHTTPURL + customerDto.getFj().get(0), ivPaly);
		}
	}
	
	@Override
	public void onPause() {
		// Adapters are created only in onCreateView, so they are checked for null before the pause
		// is passed on.
		if(adapter != null){
			adapter.onPause();
		}
		if(adapterSuccess != null){
			adapterSuccess.onPause();
		}
		super.onPause();
	}
}
