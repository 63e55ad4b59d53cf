/*
 * Shows a paged, pull-to-refresh list of customer records chosen by the fragment's arguments, and
 * opens a create or detail screen picked by each record's vehicle type. initdata reads typeCode,
 * position, filterMap and member ids, then adds one to position unless personType is the default
 * code; that shifted value picks the adapter layout and, in getResultType, the result class the
 * response is parsed into. onResume resets page to 1 and calls updateData. When getMT returns the
 * member_person name, updateData first fetches info-market entries and onSuccess chains the
 * customer request; otherwise it asks for customers directly. Rows go into the shared data list,
 * and requestFail steps page back on any error.
 */
package com.taltalia.registform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.InfoMarketImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionButton;
import com.taltalia.common.widget.floatingactionbutton.FloatingActionsLayout;
import com.taltalia.infomarket.InfomarketListActivity;
import com.taltalia.infomarket.module.CountDto;
import com.taltalia.infomarket.module.InfoMarketListResult;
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
import com.taltalia.registform.adapter.CustomerListAdapter;
import com.taltalia.registform.model.customerlistresult.CustomerListDto00Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto01Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto02Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto03Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto04Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto11Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto12Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto13Result;
import com.taltalia.registform.model.customerlistresult.CustomerListDto14Result;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 客户
 *
 */
public class CsutomerListFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Pull-to-refresh list whose click positions are offset by one from data indexes, so the click
     * handler reads data.get(postion - 1).
     */
    private PullToRefreshListView listView;
    private String personType;
    private String typeCode;
    private CustomerListAdapter adapter;
    private Map<String, Object> filterMap;
    /**
     * Backing list handed to the adapter and changed in place, so notifyDataSetChanged is enough
     * to redraw. For the 00 and 01 result types it ends with a placeholder entry whose customer
     * number is "space".
     */
    private List<CustomerDto> data = new ArrayList<CustomerDto>();
    /**
     * One-based page number. Pull-down and onResume set it to 1, pull-up adds one, and requestFail
     * takes one away unless it is already 1.
     */
    private int page = 1;
    private FloatingActionsLayout ivCreateCustomer;
    /**
     * Stays empty unless memberType is the member_person name, in which case it holds the
     * "memberId" argument.
     */
    private String member_Id = "";
    /**
     * Business id sent with every customer request. initdata takes it from businessMemberId or
     * from the cached login MemberDto.
     */
    private String bussniss_id = "";
    /**
     * Tab index from the arguments, raised by one in initdata unless personType is the default
     * code. The value 0 sends taps to the create screens; any other value sends them to the detail
     * screens.
     */
    private int position;
    private String businessMemberId;
    private String businessMemberName;
    private String businessQy;
    private String memberType;
    private FloatingActionButton ivInfoMarket;
    private TextView tvCountInfo;
    /**
     * Set only when a count response has entries, so it keeps its last positive value when a later
     * response is empty.
     */
    private int marketInfocount;
    private String customerRulesId;
    private String marketType;
    private CountDto countDto;
    /**
     * Request code for startActivityForResult, checked only in onActivityResult. The two ids below
     * are action ids for network callbacks and are matched only in onSuccess.
     */
    private final int REQUEST_CODE = 1001;
    /**
     * Read from the arguments in onCreate; when true, a progress dialog is shown until the first
     * response or failure dismisses it.
     */
    private boolean showProgress = false;
    /**
     * Action id of the info-market request whose success chains the customer list request.
     */
    private final int REQUEST_INFOMARKETCOUNT = 1001;
    /**
     * Action id of the customer list request; onSuccess then picks a branch by the class of the
     * response object.
     */
    private final int REQUEST_CUSTOMER_LIST = 1002;

    /**
     * The bundle must hold the keys read in onCreate and initdata. filterMap must be a
     * SerializableMap and memberType must be non-null, because both are dereferenced without a
     * check.
     */
    public static CsutomerListFragment newInstance(Bundle bundle) {
        CsutomerListFragment fragment = new CsutomerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as false, so by default no dialog is shown.
        showProgress = getArguments().getBoolean("showProgress");
        if (showProgress) {
            DialogUtil.showProgress(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.v94_fragment_customer_list, container, false);

        listView = (PullToRefreshListView) rootView
                .findViewById(R.id.listView);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(
                R.layout.view_list_empty, null));
        ivCreateCustomer = (FloatingActionsLayout) rootView.findViewById(R.id.ivCreateCustomer);
        ivInfoMarket = (FloatingActionButton) rootView.findViewById(R.id.faInfomarket);
        tvCountInfo = (TextView) rootView.findViewById(R.id.tvCountInfo);
        // initdata must run after the views are found, because it sets the button's visibility,
        // attaches it to the list and installs the adapter.
        initdata();
        addLisener();
        return rootView;
    }

    private void addLisener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Restarting at page 1 makes onSuccess clear data before adding the new rows.
                page = 1;
                updateData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page moves forward before the request goes out; if the request fails,
                // requestFail moves it back.
                page++;
                updateData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion,
                                    long id) {
                CustomerDto dto = data.get(postion - 1);

                // Rows without a customer number are ignored, and so is the trailing "space"
                // placeholder.
                if (dto != null && dto.getCustomerNo() != null && !dto.getCustomerNo().equals("space")) {
                    Intent intent = new Intent();
                    intent.putExtra("CustomerDto", dto);
                    intent.putExtra("businessMemberId", businessMemberId);
                    intent.putExtra("businessQy", businessQy);
                    // Position 0 survives initdata only when personType is the default code. Those
                    // taps open the create screen for the record's vehicle type and pass the dto
                    // along. getVehType must be non-null, and an unknown type returns without
                    // navigating.
                    if (position == 0) {
                        if (dto.getVehType().equals(VehicleType.ESC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerESCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_SYC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCSYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_CYC.getCode())) {
                            // XC_CYC opens the ZHPPCYC screen and XC_CYC_SET_BRAND opens the XCCYC
                            // screen. The same pairing holds in the detail branch and on the
                            // floating create button.
                            intent.setClass(getActivity(), CreateCustomerZHPPCYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCCYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_DFSYC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCDFSYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_JBSYC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCJBSYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_XJBSYC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCXJBSYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_ALSYC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCALSYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_SCXDSYC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCSCXDSYCActivity.class);
                        } else if (dto.getVehType().equals(VehicleType.XC_ZTCYC.getCode())) {
                            intent.setClass(getActivity(), CreateCustomerXCZTCYCActivity.class);
                        } else {
                            return;
                        }
                    } else {
                        // Detail screens also get the list context. customerRulesId is added only
                        // when non-null, and personType only when non-empty.
                        intent.putExtra("typeCode", typeCode);
                        intent.putExtra("memberType", memberType);
                        intent.putExtra("marketType", marketType);
                        if (customerRulesId != null){
                            intent.putExtra("customerRulesId", customerRulesId);
                        }
                        if (!TextUtils.isEmpty(personType)) {
                            intent.putExtra("personType", personType);
                        }
                        if (dto.getVehType().equals(VehicleType.ESC.getCode())) {
                            // A used-car record is split by customer type: "customer_buy" opens
                            // the buy screen and any other value opens the sell screen.
                            // getCustomerType must be non-null.
                            if (dto.getCustomerType().equals("customer_buy")) { // 此客户类型为买车
                                intent.setClass(getActivity(), CustomerDetailUsedBuyActivity.class);
                            } else {// 此客户类型为卖车
                                intent.setClass(getActivity(), CustomerDetailUsedSellActivity.class);
                            }
                        } else if (dto.getVehType().equals(VehicleType.XC_SYC.getCode())) {
                            intent.setClass(getActivity(), CustomerDetailXCSYCActivity.class);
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
                        } else {
                            return;
                        }
                    }
                    // The result comes back to onActivityResult under REQUEST_CODE, and an OK
                    // result refreshes the host.
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        // Opens an empty create screen for this tab's typeCode, which must be non-null; an
        // unmatched code does nothing. Only the XC_SYC branch also passes businessMemberName.
        ivCreateCustomer
                .setOnFirstButtonOnclickLiser(new FloatingActionsLayout.FirstButtonOnclick() {
                    @Override
                    public void OnClickLisener() {
                        if (typeCode.equals(VehicleType.ESC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerESCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_SYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCSYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessMemberName", businessMemberName);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_CYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerZHPPCYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_CYC_SET_BRAND.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCCYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_DFSYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCDFSYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_JBSYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCJBSYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_XJBSYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCXJBSYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_ALSYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCALSYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_SCXDSYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCSCXDSYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else if (typeCode.equals(VehicleType.XC_ZTCYC.getCode())) {
                            Intent intent = new Intent(getActivity(), CreateCustomerXCZTCYCActivity.class);
                            intent.putExtra("businessMemberId", businessMemberId);
                            intent.putExtra("businessQy", businessQy);
                            startActivityForResult(intent, REQUEST_CODE);
                        }

                    }
                });
        // Opens the info-market list with the same filters the count request uses. It is started
        // without a request code, so coming back only triggers the reload in onResume.
        ivInfoMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), InfomarketListActivity.class);
                intent.putExtra("businessMemberId", businessMemberId);
                intent.putExtra("customerRulesId", customerRulesId);
                intent.putExtra("marketType", marketType);
                startActivity(intent);
            }
        });
    }

    /**
     * Copies the arguments into fields, decides whether the create button shows, builds the
     * adapter and resolves bussniss_id. It must run before the first updateData, which onResume
     * calls.
     */
    private void initdata() {
        typeCode = getArguments().getString("typeCode");
        position = getArguments().getInt("position");
        // The "filterMap" argument must be present, since getMap is called on it without a null
        // check.
        filterMap = ((SerializableMap) getArguments().getSerializable(
                "filterMap")).getMap();
        businessMemberId = getArguments().getString("businessMemberId");
        businessMemberName = getArguments().getString("businessMemberName");
        businessQy = getArguments().getString("businessQy");
        memberType = getArguments().getString("memberType");
        if (getArguments().containsKey("personType")) {
            personType = getArguments().getString("personType");
        }
        // Only person members read memberId, marketType and customerRulesId. For other member
        // types these keep their defaults: "" for member_Id and null for the other two.
        if (memberType.equals(StringConstants.member_person.name())) {
            member_Id = getArguments().getString("memberId");
            marketType = getArguments().getString("marketType");
            customerRulesId = getArguments().getString("customerRulesId");
            // The create button is shown only on tabs 0 and 1, and only when personType is the
            // default code.
            if ((position == 0 || position == 1) && !TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())) {
                ivCreateCustomer.setVisibility(View.VISIBLE);
                ivCreateCustomer.attachToListView(listView, null, null);
            } else {
                ivCreateCustomer.setVisibility(View.GONE);
            }
        }
        // Example: a "group" personType with position 0 becomes 1, so getResultType returns
        // CustomerListDto11Result. An empty personType with position 2 becomes 3, which gives
        // CustomerListDto03Result.
        if (TextUtils.isEmpty(personType) || !personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())) {
            position += 1;
        }
        // The adapter gets the already shifted position, so its layout choice matches the result
        // class.
        adapter = new CustomerListAdapter(getActivity(), data, typeCode, position, memberType, personType);
        listView.setAdapter(adapter);
        // Person members filter by businessMemberId. Every other member type uses the id of the
        // MemberDto cached under "login_info_v3", which must be present.
        if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
            bussniss_id = businessMemberId;
        } else {
            MemberDto memberMobileDto = (MemberDto) ACache.get(getActivity()).getAsObject("login_info_v3");
            bussniss_id = memberMobileDto.getId();
        }
        ivCreateCustomer.show();
    }

    /**
     * Reloads page 1 on every resume, including the return from a create, detail or info-market
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        updateData();
    }

    /**
     * For person members the info-market request goes first, with a page size of 15, and its
     * success sends the customer request with the same page. Other members send the customer
     * request directly.
     */
    public void updateData() {
        if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
            addReqeust(InfoMarketImp
                    .findByFilterForReception(page, 15,
                            "", businessMemberId, customerRulesId, marketType,
                            REQUEST_INFOMARKETCOUNT, this));
        } else {
            // getResultType gives the class the response is parsed into, and onSuccess branches on
            // that same class.
            addReqeust(CustomerImp.findCustomerByFilter(page, position, typeCode, bussniss_id, member_Id,
                    filterMap, getResultType(), REQUEST_CUSTOMER_LIST,
                    this));
        }
    }

    /**
     * On RESULT_OK the host activity is asked to refresh. The host must be CustomerListActivity or
     * CustomerBusinessListActivity, because anything that is not the first is cast to the second.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == getActivity().RESULT_OK) {
                    if (getActivity() instanceof CustomerListActivity) {
                        ((CustomerListActivity) getActivity()).onRefresh();
                    } else {
                        ((CustomerBusinessListActivity) getActivity()).onRefresh();
                    }
                }
                break;
        }
    }

    /**
     * Handles both action ids. The count response updates the badge and then starts the list
     * request; the list response merges rows into data according to page.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);

        switch (actionId) {
            case REQUEST_INFOMARKETCOUNT:
                InfoMarketListResult listresult = (InfoMarketListResult) object;
                // The badge shows the number of entries in the returned list; for example, three
                // entries show "3". An empty or null response leaves both the badge and
                // marketInfocount unchanged.
                if (listresult != null && listresult.getResult() != null && listresult.getResult().size() > 0) {
                    marketInfocount = listresult.getResult().size();
                    tvCountInfo.setText("" + listresult.getResult().size());
                }
                // The customer list is requested even when the count response was empty, so the
                // list still loads.
                addReqeust(CustomerImp.findCustomerByFilter(page, position, typeCode, bussniss_id, member_Id,
                        filterMap, getResultType(), REQUEST_CUSTOMER_LIST,
                        this));
                break;
            case REQUEST_CUSTOMER_LIST:
                // The 00 and 01 branches are the only ones that toggle the badge and append a
                // trailing "space" placeholder row.
                if (object instanceof CustomerListDto00Result) {
                    if (marketInfocount > 0) {
                        tvCountInfo.setVisibility(View.VISIBLE);
                    } else {
                        tvCountInfo.setVisibility(View.GONE);
                    }
                    listView.onRefreshComplete();
                    // Page 1 replaces the list; later pages add to it.
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto00Result result = (CustomerListDto00Result) object;
                    if (result != null) {
                        // On later pages the old trailing placeholder is removed first, so only
                        // one placeholder stays at the end. For example, [a, b, space] plus page 2
                        // with [c] gives [a, b, c, space].
                        if (page != 1 && data.size() > 0 && data.get(data.size() - 1).getCustomerNo().equals("space")) {
                            data.remove(data.size() - 1);
                        }
                        // A placeholder is added only when the page brought rows. An empty later
                        // page therefore leaves the list without one, since the old placeholder
                        // was already removed.
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            data.addAll(result.getResult());
                            CustomerDto customerDto = new CustomerDto();
                            customerDto.setCustomerNo("space");
                            data.add(customerDto);
                        }
                    }
                    // Notified even when nothing was added, so a cleared or trimmed list is shown.
                    adapter.notifyDataSetChanged();
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto01Result) {
                    if (marketInfocount > 0) {
                        tvCountInfo.setVisibility(View.VISIBLE);
                    } else {
                        tvCountInfo.setVisibility(View.GONE);
                    }
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto01Result result = (CustomerListDto01Result) object;

                    if (page != 1 && data.size() > 0 && data.get(data.size() - 1).getCustomerNo().equals("space")) {
                        data.remove(data.size() - 1);
                    }
                    // A null result or an empty page still clears page 1 and removes the old
                    // placeholder; only the appending is skipped.
                    if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                        data.addAll(result.getResult());
                        CustomerDto customerDto = new CustomerDto();
                        customerDto.setCustomerNo("space");
                        data.add(customerDto);
                    }
                    adapter.notifyDataSetChanged();
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto02Result) {
                    // The 02 to 04 and 11 to 14 branches never add a placeholder, but they still
                    // remove a trailing one with a null-safe check. result.getResult() must be
                    // non-null here, because it goes to addAll unchecked.
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto02Result result = (CustomerListDto02Result) object;

                    if (result != null) {
                        if (page != 1 && data.size() > 0 && "space".equals(data.get(data.size() - 1).getCustomerNo())) {
                            data.remove(data.size() - 1);
                        }
                        data.addAll(result.getResult());
                        // In these branches the adapter is notified only when the result is
                        // non-null.
                        adapter.notifyDataSetChanged();
                    }
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto03Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto03Result result = (CustomerListDto03Result) object;
                    if (result != null) {
                        if (page != 1 && data.size() > 0 && "space".equals(data.get(data.size() - 1).getCustomerNo())) {
                            data.remove(data.size() - 1);
                        }
                        data.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                    }
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto04Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto04Result result = (CustomerListDto04Result) object;
                    if (result != null) {
                        if (page != 1 && data.size() > 0 && "space".equals(data.get(data.size() - 1).getCustomerNo())) {
                            data.remove(data.size() - 1);
                        }
                        data.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                    }
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto11Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto11Result result = (CustomerListDto11Result) object;
                    if (result != null) {
                        if (page != 1 && data.size() > 0 && "space".equals(data.get(data.size() - 1).getCustomerNo())) {
                            data.remove(data.size() - 1);
                        }
                        data.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                    }
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto12Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto12Result result = (CustomerListDto12Result) object;
                    if (result != null) {
                        if (page != 1 && data.size() > 0 && "space".equals(data.get(data.size() - 1).getCustomerNo())) {
                            data.remove(data.size() - 1);
                        }
                        data.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                    }
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto13Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto13Result result = (CustomerListDto13Result) object;
                    if (result != null) {
                        if (page != 1 && data.size() > 0 && "space".equals(data.get(data.size() - 1).getCustomerNo())) {
                            data.remove(data.size() - 1);
                        }
                        data.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                        // In the 13 and 14 branches the dialog is dismissed only inside the
                        // non-null check.
                        DialogUtil.dismissProgress();
                    }
                } else if (object instanceof CustomerListDto14Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto14Result result = (CustomerListDto14Result) object;
                    if (result != null) {
                        if (page != 1 && data.size() > 0 && "space".equals(data.get(data.size() - 1).getCustomerNo())) {
                            data.remove(data.size() - 1);
                        }
                        data.addAll(result.getResult());
                        adapter.notifyDataSetChanged();
                        DialogUtil.dismissProgress();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called for transport-level Volley failures of either action id.
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        requestFail();
    }

    /**
     * Called when the request layer reports an error object instead of a parsed result.
     */
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        requestFail();
    }

    /**
     * Any failed request ends the refresh, closes the dialog and hides the badge. A failed count
     * request therefore also skips the customer list request. A page that failed to load is
     * stepped back, so the next pull-up asks for it again.
     */
    private void requestFail() {
        DialogUtil.dismissProgress();
        listView.onRefreshComplete();
        if (page > 1) {
            page--;
        }
        tvCountInfo.setVisibility(View.GONE);
    }

    /**
     * Returns null until onCreateView has run.
     */
    public PullToRefreshListView getListView() {
        return listView;
    }

    /**
     * With a "group" personType, position 1 gives 11, 2 gives 12, 3 gives 13, and any other value
     * gives 14. Otherwise 0 to 3 give 00 to 03, and any larger value gives 04. Because initdata
     * shifts non-default positions first, a non-default type never gets 00.
     */
    private Class getResultType() {
        if (!TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
            return position == 1 ? CustomerListDto11Result.class : position == 2 ? CustomerListDto12Result.class
                    : position == 3 ? CustomerListDto13Result.class : CustomerListDto14Result.class;
        } else {
            return position == 0 ? CustomerListDto00Result.class : position == 1 ? CustomerListDto01Result.class
                    : position == 2 ? CustomerListDto02Result.class : position == 3 ? CustomerListDto03Result.class : CustomerListDto04Result.class;
        }
    }
}
