/*
 * Shows one tab of a paged, pull-to-refresh customer list for a vehicle type, set up entirely from
 * the fragment's argument Bundle. onCreateView reads the arguments, derives the tab value
 * position, builds a CustomListAdapter over the shared data list and loads page 1 through
 * updateData. Results arrive in onSuccess, which replaces or appends rows, or in onError and
 * onErrorResponse, which roll the page back. Row taps and the create button open create or detail
 * screens chosen by vehicle type code, and a RESULT_OK return asks the host activity to refresh.
 */
package com.taltalia.registform.custom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.floatbutton.FloatingActionButton;
import com.taltalia.registform.CreateCustomerESCActivity;
import com.taltalia.registform.CreateCustomerXCALSYCActivity;
import com.taltalia.registform.CreateCustomerXCCYCActivity;
import com.taltalia.registform.CreateCustomerXCDFSYCActivity;
import com.taltalia.registform.CreateCustomerXCJBSYCActivity;
import com.taltalia.registform.CreateCustomerXCSCXDSYCActivity;
import com.taltalia.registform.CreateCustomerXCSYCActivity;
import com.taltalia.registform.CreateCustomerXCXJBSYCActivity;
import com.taltalia.registform.CreateCustomerXCZTCYCActivity;
import com.taltalia.registform.CreateCustomerZHPPCYCActivity;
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
import com.taltalia.registform.custom.adapter.CustomListAdapter;
import com.taltalia.registform.model.CustomerListDtoResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CsutomListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The same list instance is handed to the adapter; onSuccess changes it in place and then
     * notifies the adapter.
     */
    private List<CustomerDto> data = new ArrayList<CustomerDto>();
    private CustomListAdapter adapter;
    /**
     * Page to request next. 1 means a fresh load that replaces the list; larger values append to
     * it.
     */
    private int page = 1;
    /**
     * Business member id sent with each request. onCreateView sets it from businessMemberId for a
     * person login and from the cached login member otherwise.
     */
    private String bussniss_id="";
    private FloatingActionButton ivCreateCustomer;
    private String typeCode;
    private Map<String, Object> filterMap;
    /**
     * Tab index from the arguments, raised by one in onCreateView for non-default person types.
     * After that it serves as the adapter's display state, the branch for row taps and the tab
     * sent with each request.
     */
    private int position;
    private String listQnamev;
    private String businessMemberId;
    private String businessMemberName;
    private String memberType;
    /**
     * Stays empty unless memberType is the person member type, in which case it holds the memberId
     * argument.
     */
    private String member_Id = "";
    private String personType;

    /**
     * Request code for every screen this fragment starts; onActivityResult reacts only to this
     * code.
     */
    private final int REQUEST_CODE = 1001;

    private PullToRefreshListView listView;


    /**
     * onCreateView reads filterMap as a SerializableMap and calls equals on memberType, so the
     * Bundle needs both; showProgress and personType are optional.
     */
    public static CsutomListFragment newInstance(Bundle arg) {
        CsutomListFragment fragment = new CsutomListFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private boolean showProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, before the view exists, so the progress dialog is already up when the
        // first request is sent from onCreateView.
        showProgress = getArguments().getBoolean("showProgress");
        if (showProgress) {
            DialogUtil.showProgress(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        listQnamev = getArguments().getString("listQnamev");
        typeCode = getArguments().getString("typeCode");
        position = getArguments().getInt("position");
        // The same map is passed to every later refresh, so the filters stay fixed for this
        // fragment.
        filterMap = ((SerializableMap) getArguments().getSerializable("filterMap")).getMap();
        businessMemberId = getArguments().getString("businessMemberId");
        businessMemberName = getArguments().getString("businessMemberName");
        memberType = getArguments().getString("memberType");
        if(getArguments().containsKey("personType")){
        	 personType = getArguments().getString("personType");
        }
       
        // Only a person member sends its memberId with requests; for other member types member_Id
        // stays empty.
        if (memberType.equals(StringConstants.member_person.name().toString())) {
            member_Id = getArguments().getString("memberId");
        }
        // When personType is missing or not the default code, the tab value moves up by one. For
        // example, tab 0 becomes 1, so rows show next visit dates and taps open detail screens
        // instead of create screens.
        if(TextUtils.isEmpty(personType) || !personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())){
            position ++;
        }
        View rootView = inflater.inflate(R.layout.v94_fragment_customer_list, container, false);

        listView = ((PullToRefreshListView) rootView.findViewById(R.id.listView));
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
        // 新建客户按钮
        ivCreateCustomer = (FloatingActionButton) rootView.findViewById(R.id.ivCreateCustomer);

        // The adapter receives the already adjusted position as its display state.
        adapter = new CustomListAdapter(getActivity(), data, typeCode, position, memberType, personType, listQnamev);
        listView.setAdapter(adapter);
        // Both pull directions reuse the filterMap from the arguments; only page differs between
        // them.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                updateData(filterMap);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the following page. If that request fails, requestFail steps
                // page back, so the next pull asks for the same page again.
                page++;
                updateData(filterMap);
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int postion,
                                    final long id) {
                // The refreshable list counts a header row before the data, so the clicked
                // position minus one is the index into data.
                final CustomerDto customerDto = data.get(postion - 1);
                Intent intent = new Intent();
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("businessMemberId", businessMemberId);
                //首先判断是不是有单 0 无单 1、有单 2、战胜
                if (position == 0) {
                    // On tab 0 each vehicle type code opens its create screen with the tapped
                    // customer. XC_CYC opens the ZHPPCYC screen and XC_CYC_SET_BRAND opens the
                    // XCCYC one. An unknown code returns without starting anything.
                    if (customerDto.getVehType().equals(VehicleType.ESC.getCode())) {
                        intent.setClass(getActivity(), CreateCustomerESCActivity.class);
                    } else if (customerDto.getVehType().equals(VehicleType.XC_SYC.getCode())) {
                        intent.setClass(getActivity(), CreateCustomerXCSYCActivity.class);
                    } else if (customerDto.getVehType().equals(VehicleType.XC_CYC.getCode())) {
                        intent.setClass(getActivity(), CreateCustomerZHPPCYCActivity.class);
                    } else if (customerDto.getVehType().equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
                        intent.setClass(getActivity(), CreateCustomerXCCYCActivity.class);
                    }else if(customerDto.getVehType().equals(VehicleType.XC_DFSYC.getCode())) {
                        intent.setClass(getActivity(), CreateCustomerXCDFSYCActivity.class);
                    }else if(customerDto.getVehType().equals(VehicleType.XC_JBSYC.getCode())){
                        intent.setClass(getActivity(), CreateCustomerXCJBSYCActivity.class);
                    } else if(customerDto.getVehType().equals(VehicleType.XC_XJBSYC.getCode())){
                        intent.setClass(getActivity(), CreateCustomerXCXJBSYCActivity.class);
                    }  else if (customerDto.getVehType().equals(VehicleType.XC_ALSYC.getCode())){
                        intent.setClass(getActivity(), CreateCustomerXCALSYCActivity.class);
                    }else if(customerDto.getVehType().equals(VehicleType.XC_SCXDSYC.getCode())){
                        intent.setClass(getActivity(),CreateCustomerXCSCXDSYCActivity.class);
                    }else if(customerDto.getVehType().equals(VehicleType.XC_ZTCYC.getCode())){
                        intent.setClass(getActivity(),CreateCustomerXCZTCYCActivity.class);
                    }else{
                        return ;
                    }
                } else {
                    // Detail screens also receive typeCode and memberType, and personType only
                    // when it is non-empty.
                    intent.putExtra("typeCode", typeCode);
                    intent.putExtra("memberType", memberType);
                    if(!TextUtils.isEmpty(personType)){
                        intent.putExtra("personType", personType);
                    }
                    if (customerDto.getVehType().equals(VehicleType.ESC.getCode())) {
                        // Used car customers are split by customerType: exactly customer_buy opens
                        // the buy detail screen, and any other value opens the sell detail screen.
                        if(customerDto.getCustomerType().equals("customer_buy")){
                            intent.setClass(getActivity(), CustomerDetailUsedBuyActivity.class);
                        }else {
                            intent.setClass(getActivity(), CustomerDetailUsedSellActivity.class);
                        }

                    } else if (customerDto.getVehType().equals(VehicleType.XC_SYC.getCode())) {
                        intent.setClass(getActivity(), CustomerDetailXCSYCActivity.class);
                    } else if (customerDto.getVehType().equals(VehicleType.XC_CYC.getCode())) {
                        intent.setClass(getActivity(), CustomerDetailZHPPCYCActivity.class);
                    } else if (customerDto.getVehType().equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
                        intent.setClass(getActivity(), CustomerDetailXCCYCActivity.class);
                    } else if(customerDto.getVehType().equals(VehicleType.XC_DFSYC.getCode())) {
                        intent.setClass(getActivity(), CustomerDetailXCDFSYCActivity.class);
                    } else if(customerDto.getVehType().equals(VehicleType.XC_JBSYC.getCode())){
                        intent.setClass(getActivity(), CustomerDetailXCJBSYCActivity.class);
                    } else if(customerDto.getVehType().equals(VehicleType.XC_XJBSYC.getCode())){
                        intent.setClass(getActivity(), CustomerDetailXCXJBSYCActivity.class);
                    } else if (customerDto.getVehType().equals(VehicleType.XC_ALSYC.getCode())){
                        intent.setClass(getActivity(), CustomerDetailXCALSYCActivity.class);
                    }else if(customerDto.getVehType().equals(VehicleType.XC_SCXDSYC.getCode())){
                        intent.setClass(getActivity(),CustomerDetailXCSCXDSYCActivity.class);
                    }else if(customerDto.getVehType().equals(VehicleType.XC_ZTCYC.getCode())){
                        intent.setClass(getActivity(),CustomerDetailXCZTCYCActivity.class);
                    }
                    else {
                        // An unrecognised vehicle type ends the tap without opening any screen.
                        return;
                    }

                }

                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        ivCreateCustomer.setOnClickListener(this);
        // The create button shows only on tabs 0 and 1 and only for the default person type.
        // Non-default types never reach this branch because the person type check fails first.
        if ((position == 0 || position == 1)
        		&& !TextUtils.isEmpty(personType)
        		&& personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())) {
            ivCreateCustomer.setVisibility(View.VISIBLE);
            ivCreateCustomer.attachToListView(listView, null, null);
        } else {
            ivCreateCustomer.setVisibility(View.GONE);
        }

        MemberDto memberMobileDto = (MemberDto) ACache.get(getActivity()).getAsObject(
                "login_info_v3");
        // A non-person login overrides the visibility chosen above and hides the create button.
        // Its requests use the id of the member cached under login_info_v3 instead of
        // businessMemberId.
        if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name().toString())) {
            // 个人
            bussniss_id = businessMemberId;
        } else {
            // 隐藏新建按钮
            ivCreateCustomer.setVisibility(View.GONE);
            bussniss_id = memberMobileDto.getId();
        }

        // Reset to 1 so the first load replaces the list rather than appending to it.
        page=1;
        updateData(filterMap);
        ivCreateCustomer.show();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCreateCustomer:
                // The create screen is chosen by this fragment's typeCode, not by a row. Only
                // XC_SYC also passes businessMemberName, and a typeCode with no match does
                // nothing.
                if (typeCode.equals(VehicleType.ESC.getCode())) {
                    Intent intent = new Intent(getActivity(), CreateCustomerESCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (typeCode.equals(VehicleType.XC_SYC.getCode())) {
                    Intent intent = new Intent(getActivity(), CreateCustomerXCSYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    intent.putExtra("businessMemberName", businessMemberName);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (typeCode.equals(VehicleType.XC_CYC.getCode())) {
                    Intent intent = new Intent(getActivity(), CreateCustomerZHPPCYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                } else if (typeCode.equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
                    Intent intent = new Intent(getActivity(), CreateCustomerXCCYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if (typeCode.equals(VehicleType.XC_DFSYC.getCode())){
                    Intent intent=new Intent(getActivity(), CreateCustomerXCDFSYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent,REQUEST_CODE);
                }else if(typeCode.equals(VehicleType.XC_JBSYC.getCode())){
                    Intent intent = new Intent(getActivity(), CreateCustomerXCJBSYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if(typeCode.equals(VehicleType.XC_XJBSYC.getCode())){
                    Intent intent = new Intent(getActivity(), CreateCustomerXCXJBSYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if(typeCode.equals(VehicleType.XC_ALSYC.getCode())){
                    Intent intent = new Intent(getActivity(), CreateCustomerXCALSYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if(typeCode.equals(VehicleType.XC_SCXDSYC.getCode())){
                    Intent intent = new Intent(getActivity(), CreateCustomerXCSCXDSYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                }else if(typeCode.equals(VehicleType.XC_ZTCYC.getCode())){
                    Intent intent = new Intent(getActivity(), CreateCustomerXCZTCYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE);
                }
                    break;
        }
    }

    /**
     * 根据当前选中的tab，更新对应的listview数据
     */
    public void updateData(Map<String, Object> filterMap) {
        // Sends the current page, the adjusted tab value, typeCode, the business and member ids
        // and the filters, with this fragment as the callback for onSuccess and the error methods.
        addReqeust(CustomerImp.findCustomerByFilter(page, position, typeCode, bussniss_id, member_Id, filterMap, 0, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Only a RESULT_OK return triggers a refresh. The host is cast to CustomerListActivity
            // if it is one, and otherwise to CustomerBusinessListActivity, and the refresh is left
            // to that activity's onRefresh.
            if (resultCode == getActivity().RESULT_OK) {
                if (getActivity() instanceof CustomerListActivity) {
                    ((CustomerListActivity) getActivity()).onRefresh();
                } else {
                    ((CustomerBusinessListActivity) getActivity()).onRefresh();
                }
            }
        }
    }


    @Override
    public void onSuccess(int actionId, Object o) {
        super.onSuccess(actionId, o);

        // Ends the pull animation first, whichever direction started the request.
        listView.onRefreshComplete();
        // Page 1 replaces the list and later pages append. For example, after page 1 and page 2 of
        // 20 rows each, the adapter shows 40 rows; a pull-down then clears the list down to the
        // new page 1.
        if (page == 1) {
            data.clear();
        }
        CustomerListDtoResult result =  (CustomerListDtoResult)o;
        // The returned rows are appended as they come, with no check for rows already in the list.
        data.addAll(result.getResult());
        ivCreateCustomer.show(false);
        adapter.notifyDataSetChanged();
        // The dialog is dismissed here whether or not showProgress was set, while requestFail
        // dismisses it only when showProgress is true.
        DialogUtil.dismissProgress();

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError volleyError) {
        super.onErrorResponse(actionId, volleyError);
        requestFail();
    }

    @Override
    public void onError(int actionId, Object o) {
        super.onError(actionId, o);
        requestFail();
    }


    /**
     * Undoes the page++ of a failed pull-up, so the next pull-up requests the same page again. For
     * example, a failure on page 3 leaves page 2, and the next pull-up asks for 3 again. Page 1 is
     * never lowered.
     */
    private void requestFail(){
        if(showProgress){
            DialogUtil.dismissProgress();
        }
        listView.onRefreshComplete();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Exposes the refreshable list to code outside this fragment.
     */
    public PullToRefreshListView getListView() {
        return listView;
    }
}
