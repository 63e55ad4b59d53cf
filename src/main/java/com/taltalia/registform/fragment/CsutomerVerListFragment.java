/*
 * Shows a paged, pull-to-refresh list of customers filtered by the type codes and business member
 * passed in the fragment arguments, and opens a detail screen for a tapped customer. onCreateView
 * reads the arguments, picks which member id to query for, wires up the list and sends the first
 * request. Pull gestures then change page and call updateData again. Replies reach onSuccess,
 * where page 1 replaces the shared data list and later pages append to it before the adapter is
 * notified. A failure steps page back, and a detail screen that finishes with RESULT_OK makes the
 * host activity refresh.
 */
package com.taltalia.registform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.registform.CustomerBusinessListActivity;
import com.taltalia.registform.CustomerDetailUsedBuyActivity;
import com.taltalia.registform.CustomerDetailUsedSellActivity;
import com.taltalia.registform.CustomerDetailXCALSYCActivity;
import com.taltalia.registform.CustomerDetailXCCYCActivity;
import com.taltalia.registform.CustomerDetailXCDFSYCActivity;
import com.taltalia.registform.CustomerDetailXCJBSYCActivity;
import com.taltalia.registform.CustomerDetailXCSCXDSYCActivity;
import com.taltalia.registform.CustomerDetailXCSYCActivity;
import com.taltalia.registform.CustomerDetailXCXJBSYCActivity;
import com.taltalia.registform.CustomerDetailXCZTCYCActivity;
import com.taltalia.registform.CustomerDetailZHPPCYCActivity;
import com.taltalia.registform.CustomerListActivity;
import com.taltalia.registform.adapter.CustomerVerListAdapter;
import com.taltalia.registform.config.DetailConfigCustomerXCCYCActivity;
import com.taltalia.registform.model.customerlistresult.CustomerListDto00Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto01Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto02Result;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;

public class CsutomerVerListFragment extends BaseFragment implements View.OnClickListener{
	private PullToRefreshListView listView;
	/**
	 * The adapter holds this same list, so it is cleared and filled in place rather than replaced.
	 */
	private List<CustomerDto> data = new ArrayList<CustomerDto>();
	private CustomerVerListAdapter adapter;
	private int page = 1;//请求第几页
	private String member_Id ="";
	private String bussniss_id ="";
	private String typeCode;
	private String cycTypeCode;
	/**
	 * Tab index from the arguments, which onCreateView may raise by one; it selects the reply
	 * class in getResultType and is also passed to the adapter and the request.
	 */
	private int position;
	private final int  REQUEST_CODE =1001;
	private String businessMemberId;
	private XccycConfigDto xccycConfigDto;
	private String businessQy;
	private boolean showProgress =false;

	public static CsutomerVerListFragment newInstance(Bundle bundle) {
		CsutomerVerListFragment fragment = new CsutomerVerListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFail checks the same flag before dismissing the dialog.
		showProgress =getArguments().getBoolean("showProgress");
		if(showProgress){
			DialogUtil.showProgress(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		xccycConfigDto =(XccycConfigDto)getArguments().getSerializable("XccycConfigDto");
		typeCode =getArguments().getString("typeCode");
		cycTypeCode =getArguments().getString("cycTypeCode");
		position =getArguments().getInt("position");
		 businessMemberId =getArguments().getString("businessMemberId");
		 businessQy =getArguments().getString("businessQy");
		 // Arguments must carry memberType, because its value is compared with equals just below.
		 memberType =getArguments().getString("memberType");
		if(getArguments().containsKey("personType")){
			personType=getArguments().getString("personType");
		}
		if(memberType.equals(StringConstants.member_person.name())){
			 member_Id =getArguments().getString("memberId");
		}
		// When personType is absent or not the default code, the index shifts by one: an argument
		// position of 0 becomes 1, so replies are parsed as CustomerListDto01Result and the
		// request gets 11 instead of 10.
		if(TextUtils.isEmpty(personType)||!personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())){
			position++;
		}
		View rootView = inflater
				.inflate(R.layout.v94_fragment_customer_list, container, false);
		rootView.findViewById(R.id.ivCreateCustomer).setVisibility(View.GONE);
		listView=(PullToRefreshListView) rootView.findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setEmptyView(LayoutInflater.from(
				getActivity()).inflate(R.layout.view_list_empty, null));
		adapter=new CustomerVerListAdapter(getActivity(), data,typeCode,position,xccycConfigDto);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				page = 1;
				updateData();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				page += 1;
				updateData();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion,long arg3) {
				// Click positions run one ahead of data indices, so position 1 reads data.get(0).
				CustomerDto dto=data.get(postion-1);
				Intent intent = new Intent();
				if(TextUtils.isEmpty(cycTypeCode)){//其他
					intent.putExtra("CustomerDto", dto);
					intent.putExtra("businessMemberId", businessMemberId);
					intent.putExtra("businessQy", businessQy);
					intent.putExtra("typeCode", typeCode);
					intent.putExtra("memberType", memberType);
					if(!TextUtils.isEmpty(personType)){
						intent.putExtra("personType", personType);
					}
					// Second-hand vehicles split on customerType: the literal customer_buy opens
					// the buy screen, and any other value opens the sell screen.
					if (dto.getVehType().equals(VehicleType.ESC.getCode())) {
						if (dto.getCustomerType().equals("customer_buy")) {
							intent.setClass(getActivity(),CustomerDetailUsedBuyActivity.class);
						} else {
							intent.setClass(getActivity(),CustomerDetailUsedSellActivity.class);
						}
					}else if (dto.getVehType().equals(VehicleType.XC_SYC.getCode())) {
						intent.setClass(getActivity(),CustomerDetailXCSYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_CYC.getCode())) {
						intent.setClass(getActivity(), CustomerDetailZHPPCYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
						intent.setClass(getActivity(), CustomerDetailXCCYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_DFSYC.getCode())) {
						intent.setClass(getActivity(), CustomerDetailXCDFSYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_JBSYC.getCode())) {
						intent.setClass(getActivity(), CustomerDetailXCJBSYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_XJBSYC.getCode())) {
						intent.setClass(getActivity(), CustomerDetailXCXJBSYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_ALSYC.getCode())) {
						intent.setClass(getActivity(), CustomerDetailXCALSYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_SCXDSYC.getCode())) {
						intent.setClass(getActivity(), CustomerDetailXCSCXDSYCActivity.class);
					} else if (dto.getVehType().equals(VehicleType.XC_ZTCYC.getCode())) {
						intent.setClass(getActivity(), CustomerDetailXCZTCYCActivity.class);
					}else{
						// A vehicle type with no detail screen ends the click without starting
						// anything.
						return;
					}
				}else{
					intent.putExtra("CustomerDto", dto);
					intent.putExtra("businessMemberId", businessMemberId);
					intent.putExtra("XccycConfigDto", xccycConfigDto);
					intent.putExtra("typeCode", typeCode);
					intent.putExtra("cycTypeCode", cycTypeCode);
					intent.putExtra("memberType", memberType);
					if(!TextUtils.isEmpty(personType)){
						intent.putExtra("personType", personType);
					}
					// With a cycTypeCode set, only custom-config vehicles open a screen, and they
					// also receive the config DTO and cycTypeCode.
					if (dto.getVehType().equals(VehicleType.XC_CYC_CUSTOM.getCode())){
						intent.setClass(getActivity(), DetailConfigCustomerXCCYCActivity.class);
					}else{
						return;
					}
				}
				// The request code lets onActivityResult tell these screens apart from other
				// results.
				startActivityForResult(intent, REQUEST_CODE);
			}
		});
		// The cached login member is read first but only used in the else branch below.
		MemberDto memberMobileDto = (MemberDto) ACache.get(getActivity()).getAsObject("login_info_v3");
		// A personal member queries with the business member id from the arguments; any other
		// member queries with its own cached login id.
		if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
			bussniss_id = businessMemberId;
		} else {
			bussniss_id = memberMobileDto.getId();
		}
		// Starting at page 1 makes the first reply replace the list rather than append to it.
		page = 1;
		updateData();
		return rootView;
	}

	@Override
	public void onClick(View v) {

	}


	public void updateData() {
		// Sends the current page. The second argument is position plus ten, for example 11 for
		// position 1, and the class from getResultType decides which onSuccess branch handles the
		// reply.
		addReqeust(CustomerImp.findCustomerByFilter(page, position + 10,typeCode,cycTypeCode, bussniss_id,
				getResultType(), 0, this));
	}
	private String memberType;
	/**
	 * Optional: set only when the arguments contain personType, and forwarded to detail screens
	 * only when it is non-empty.
	 */
	private String personType;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==REQUEST_CODE){
			// Only a RESULT_OK result triggers a reload, so a detail screen closed without saving
			// leaves the list unchanged.
			if (resultCode == getActivity().RESULT_OK) {
				// The host must be CustomerListActivity or CustomerBusinessListActivity, since any
				// other host is cast to the latter.
				if(getActivity() instanceof CustomerListActivity){
					((CustomerListActivity)getActivity()).onRefresh();
				}else{
					((CustomerBusinessListActivity)getActivity()).onRefresh();
				}
			}
		}
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		super.onSuccess(actionId, object);
		// Only this branch dismisses the progress dialog, and it does so whether or not
		// showProgress is set.
		if (object instanceof CustomerListDto00Result) {// 条件查询
			listView.onRefreshComplete();
			// Page 1 comes from a first load or a pull-down and replaces the list; page 2 onward
			// is appended after the existing rows.
			if (page == 1) {
				data.clear();
			}
			CustomerListDto00Result result = (CustomerListDto00Result) object;
			data.addAll(result.getResult());
			adapter.notifyDataSetChanged();
			DialogUtil.dismissProgress();
		}else if (object instanceof CustomerListDto01Result) {// 条件查询
			listView.onRefreshComplete();
			if (page == 1) {
				data.clear();
			}
			CustomerListDto01Result result = (CustomerListDto01Result) object;
			data.addAll(result.getResult());
			adapter.notifyDataSetChanged();
		}else if (object instanceof CustomerListDto02Result) {// 条件查询
			listView.onRefreshComplete();
			if (page == 1) {
				data.clear();
			}
			CustomerListDto02Result result = (CustomerListDto02Result) object;
			data.addAll(result.getResult());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		super.onErrorResponse(actionId, error);
		requestFail();
	}

	@Override
	public void onError(int actionId, Object object) {
		super.onError(actionId, object);
		requestFail();
	}
	/**
	 * Ends the pull-to-refresh animation so the list can be pulled again after a failure. A page
	 * that failed to load is stepped back, so the next pull-up asks for it again.
	 */
	private void requestFail(){
		// The dialog is dismissed only if onCreate showed it.
		if(showProgress){
			DialogUtil.dismissProgress();
		}
		listView.onRefreshComplete();
		if (page > 1) {
			page--;
		}
	}
	/**
	 * Lets the host reach the list view, for example to drive its refresh state.
	 */
	public PullToRefreshListView getListView() {
		return listView;
	}

	private Class getResultType(){
		// Maps 0 to CustomerListDto00Result, 1 to CustomerListDto01Result, and any other index to
		// CustomerListDto02Result; this class must match one of the branches in onSuccess for a
		// reply to be shown.
		return (position == 0 ?CustomerListDto00Result.class : position == 1 ? CustomerListDto01Result.class : CustomerListDto02Result.class);
	}
}
