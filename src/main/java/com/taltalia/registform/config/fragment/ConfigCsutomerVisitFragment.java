/*
 * Shows one customer's follow-up visit records and outcome state, using the CustomerDto and
 * typeCode passed in the fragment arguments. onCreateView binds the views, picks which state
 * section to show from the status code, and starts up to three requests through addReqeust. Each
 * request is tagged with a request code, and onSuccess uses that code to route the response into
 * the main list, the success list or the failure detail text. After any list data changes,
 * setListViewHeightBasedOnChildren recomputes that list's height so every row is laid out. Both
 * adapters are paused when the fragment pauses.
 */
package com.taltalia.registform.config.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.MethodUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.registform.adapter.CustomerVisitListAdapter;
import com.taltalia.registform.config.model.XccycActionConfigResult;
import com.taltalia.registform.model.CustomerCallbackResult;
import com.taltalia.registform.model.CustomerHfBean;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.DlbmDto;

import java.util.ArrayList;

public class ConfigCsutomerVisitFragment extends BaseFragment implements View.OnClickListener
{

	private NoScrollListView listView;
	private CustomerVisitListAdapter adapter;
	/**
	 * Rows of the main visit list; onSuccess refills this same list object and then notifies the
	 * adapter, so the field is never reassigned.
	 */
	private ArrayList<CustomerHfBean> data = new ArrayList<CustomerHfBean>();
	/* 意向客户回访 */
	private TextView tvVisitCount;

	/* 客户状态布局 */
	private LinearLayout layoutCustomerState;
	/* 客户状态时间 */
	private TextView tvStateTime;
	/* 客户状态 */
	private TextView tvCustomerState;
	private TextView tvStateReasonDetail;
	private LinearLayout layoutStateReason;
	/* 客户失败原因 */
	private TextView tvStateReason;

	private CustomerDto customerDto;

	private LinearLayout layoutVisit;

	private LinearLayout layoutSuccessVisit;

	private TextView tvSuccessVisitCount;

	private ListView listViewSuccess;
	/**
	 * Rows of the success visit list, refilled in place by onSuccess in the same way as data.
	 */
	private ArrayList<CustomerHfBean> dataSuccess = new ArrayList<CustomerHfBean>();
	private CustomerVisitListAdapter adapterSuccess;
	/**
	 * Compared with VehicleType.XC_CYC_CUSTOM in the failure branch to decide whether the failure
	 * detail config is requested; it must be non-null when that branch runs.
	 */
	private String typeCode;

	
	private boolean isPaly=false;

	/**
	 * The bundle must carry a serializable "CustomerDto" and a "typeCode" string, because
	 * onCreateView reads both without checks.
	 */
	public static ConfigCsutomerVisitFragment newInstance(Bundle bundle)
	{
		ConfigCsutomerVisitFragment fragment = new ConfigCsutomerVisitFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		customerDto = (CustomerDto) getArguments().getSerializable("CustomerDto");
		typeCode = getArguments().getString("typeCode");
		View v = inflater.inflate(R.layout.v94_fragment_customer_visit, container, false);
		listView = (NoScrollListView) v.findViewById(R.id.listView);
		adapter = new CustomerVisitListAdapter(getActivity(), data);
		listView.setAdapter(adapter);
		// The adapter is still empty here, so the height is set to 0 until onSuccess fills the
		// list.
		setListViewHeightBasedOnChildren(listView);
		tvVisitCount = (TextView) v.findViewById(R.id.tvVisitCount);
		layoutCustomerState = (LinearLayout) v.findViewById(R.id.layoutCustomerState);
		tvStateTime = (TextView) v.findViewById(R.id.tvStateTime);
		tvCustomerState = (TextView) v.findViewById(R.id.tvCustomerState);
		tvStateReasonDetail = (TextView) v.findViewById(R.id.tvStateReasonDetail);
		layoutStateReason = (LinearLayout) v.findViewById(R.id.layoutStateReason);
		tvStateReason = (TextView) v.findViewById(R.id.tvStateReason);
		layoutVisit = (LinearLayout) v.findViewById(R.id.layoutVisit);
		layoutSuccessVisit = (LinearLayout) v.findViewById(R.id.layoutSuccessVisit);
		tvSuccessVisitCount = (TextView) v.findViewById(R.id.tvSuccessVisitCount);
		listViewSuccess = (ListView) v.findViewById(R.id.listViewSuccess);
		adapterSuccess = new CustomerVisitListAdapter(getActivity(), dataSuccess);
		listViewSuccess.setAdapter(adapterSuccess);
		setListViewHeightBasedOnChildren(listViewSuccess);
		// A count of zero hides the visit section, and updateData also sends no request in that
		// case.
		if (customerDto.getCount() == 0)
		{
			layoutVisit.setVisibility(View.GONE);
		}
		else
		{
			layoutVisit.setVisibility(View.VISIBLE);
		}
		// Draft and visited customers hide the state section; victory, failure and give-up states
		// show it. Any other status code leaves the section as the layout defines it.
		if (KeyValueEnum.MEMBER_CUSTOMER_DRAFT.getIntKey() == customerDto.getZt() || KeyValueEnum.MEMBER_CUSTOMER_VISITED.getIntKey() == customerDto.getZt())
		{
			layoutCustomerState.setVisibility(View.GONE);
		}
		else if (KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey() == customerDto.getZt() || KeyValueEnum.MEMBER_CUSTOMER_VICTORY_APPROVE.getIntKey() == customerDto.getZt() || KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey() == customerDto.getZt())
		{
			layoutCustomerState.setVisibility(View.VISIBLE);
			layoutStateReason.setVisibility(View.GONE);
			tvStateTime.setText(DateUtil.dataFormat(customerDto.getZtsj(), "yyyy-MM-dd"));
			// The victory states use a fixed label instead of getZtmc and hide the reason row.
			tvCustomerState.setText("战胜");
			tvCustomerState.setBackgroundResource(R.drawable.v94_bg_customer_state_success);
		}
		else if (KeyValueEnum.MEMBER_CUSTOMER_FAILURE.getIntKey() == customerDto.getZt() || KeyValueEnum.MEMBER_CUSTOMER_FAILURE_APPROVE.getIntKey() == customerDto.getZt())
		{
			layoutCustomerState.setVisibility(View.VISIBLE);
			layoutStateReason.setVisibility(View.VISIBLE);
			tvStateTime.setText(DateUtil.dataFormat(customerDto.getZtsj(), "yyyy-MM-dd"));
			tvCustomerState.setText(customerDto.getZtmc());
			tvCustomerState.setBackgroundResource(R.drawable.v94_bg_customer_state_fail);
			tvStateReason.setText(customerDto.getExplain());
			// Only the custom type asks for failure config. The detail view stays hidden until
			// fillFailToView receives at least one entry.
			if(typeCode.equals(VehicleType.XC_CYC_CUSTOM.getCode()))
			{
				tvStateReasonDetail.setVisibility(View.GONE);
				addReqeust(CustomerImp.findCustomcycActionConfig(customerDto.getId(), "FAIL", REQUEST_CUSTOMER_CONFIG, this));
			}
		}
		else if (KeyValueEnum.MEMBER_CUSTOMER_GIVEUP.getIntKey() == customerDto.getZt() || KeyValueEnum.MEMBER_CUSTOMER_GIVEUP_APPROVE.getIntKey() == customerDto.getZt())
		{
			layoutCustomerState.setVisibility(View.VISIBLE);
			layoutStateReason.setVisibility(View.VISIBLE);
			tvStateTime.setText(DateUtil.dataFormat(customerDto.getZtsj(), "yyyy-MM-dd"));
			tvCustomerState.setText(customerDto.getZtmc());
			tvCustomerState.setBackgroundResource(R.drawable.v94_bg_customer_state_giveup);
			tvStateReason.setText(customerDto.getExplain());
		}
		updateData();
		tvVisitCount.setText("共" + customerDto.getCount() + "条");
		// The success section is shown only for COMPLETE and VICTORY, not for VICTORY_APPROVE,
		// even though the state section above treats all three alike.
		if (KeyValueEnum.MEMBER_CUSTOMER_COMPLETE.getIntKey() == customerDto.getZt() || KeyValueEnum.MEMBER_CUSTOMER_VICTORY.getIntKey() == customerDto.getZt())
		{
			layoutSuccessVisit.setVisibility(View.VISIBLE);
			getSuccessData();
		}
		else
		{
			layoutSuccessVisit.setVisibility(View.GONE);
		}
		return v;
	}

	@Override
	public void onClick(View v)
	{
	}

	/**
	 * These codes tag each addReqeust call, and onSuccess, onError and onErrorResponse branch on
	 * them.
	 */
	private final int REQUEST_CODE_DATA = 1001;

	private final int REQUEST_CODE_SUCCESS_DATA = 1002;
	private final int REQUEST_CUSTOMER_CONFIG = 1003;

	public void getSuccessData()
	{
		// Uses the overload that takes only the customer id; updateData also passes the visit
		// count.
		addReqeust(CustomerImp.findCustomerHfListByVictoryCustomerId(customerDto.getId(), REQUEST_CODE_SUCCESS_DATA, this));
	}

	public void updateData()
	{
		// A zero or negative count sends no request.
		if (customerDto.getCount() > 0)
		{
			addReqeust(CustomerImp.findCustomerHfListByVictoryCustomerId(customerDto.getCount(), customerDto.getId(), REQUEST_CODE_DATA, this));
		}

	}

	@Override
	public void onSuccess(int actionId, Object response)
	{
		super.onSuccess(actionId, response);
		if (actionId == REQUEST_CODE_SUCCESS_DATA)
		{
			// The list is cleared even when the result is null, so the count text then shows 0.
			dataSuccess.clear();
			if (((CustomerCallbackResult) response).getResult() != null)
				dataSuccess.addAll(((CustomerCallbackResult) response).getResult());
			adapterSuccess.notifyDataSetChanged();
			setListViewHeightBasedOnChildren(listViewSuccess);
			tvSuccessVisitCount.setText("共" + dataSuccess.size() + "条");
		}
		else if (actionId == REQUEST_CODE_DATA)
		{
			// A null result keeps whatever rows the main list already held.
			if (((CustomerCallbackResult) response).getResult() != null)
			{
				data.clear();
				data.addAll(((CustomerCallbackResult) response).getResult());
				adapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(listView);
			}
		}
		else if(actionId==REQUEST_CUSTOMER_CONFIG)
		{
			fillFailToView((XccycActionConfigResult)response);
		}
	}

	
	private void fillFailToView(XccycActionConfigResult response)
	{
		// A null or empty result changes nothing, so tvStateReasonDetail keeps the GONE set in
		// onCreateView.
		if (response != null && response.getResult() != null && response.getResult().size() > 0)
		{
			tvStateReasonDetail.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < response.getResult().size(); i++)
			{
				DlbmDto dlbmDto = response.getResult().get(i);
				// Lines are joined with "\r\n"; for example, two entries A and B give "A: x\r\nB:
				// y", where each value is read from customerDto by the entry's getQnamev.
				if (i != 0)
					sb.append("\r\n");
				sb.append(dlbmDto.getName() + ": ");
				// If reading or converting the value fails, the stack trace is printed and that
				// line keeps only its "name: " label.
				try
				{
					sb.append(MethodUtils.getObjectValue(customerDto, dlbmDto.getQnamev()).toString());
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			tvStateReasonDetail.setText(sb.toString());
		}
	}
	@Override
	public void onErrorResponse(int actionId, VolleyError error)
	{
		super.onErrorResponse(actionId, error);
		// When the success-list request fails, the main list is requested again through
		// updateData, which still sends nothing if the count is 0.
		if (actionId == REQUEST_CODE_SUCCESS_DATA)
		{
			updateData();
		}

	}

	@Override
	public void onError(int actionId, Object response)
	{
		super.onError(actionId, response);
		if (actionId == REQUEST_CODE_SUCCESS_DATA)
		{
			updateData();
		}
	}

	/**
	 * Sums the measured height of every adapter row, adds one divider between each pair of rows,
	 * and writes the total into the list's layout params.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView)
	{
		if (listView == null)
			return;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			View listItem = listAdapter.getView(i, null, listView);
			// Both arguments are 0, which is a MeasureSpec with UNSPECIFIED mode, so each row
			// reports its natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// For example, 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. An empty
		// adapter gives 0.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}


	public void paly(ImageView ivLogo)
	{
		// The URL is QqyUrlConstants.FILEHTTPURL followed by the first entry of getFj, so getFj
		// must hold at least one element.
		adapter.mediaSwitch(QqyUrlConstants.FILEHTTPURL + customerDto.getFj().get(0),ivLogo);
	}

	@Override
	public void onPause()
	{
	// The adapters are created in onCreateView, so the null checks cover a pause that happens
	// before the view exists.
	if(adapter!=null)
		adapter.onPause();
	if(adapterSuccess!=null)
		adapterSuccess.onPause();
		super.onPause();
	}
	
}
