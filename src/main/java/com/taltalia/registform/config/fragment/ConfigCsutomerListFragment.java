/*
 * Displays a paged list of customer records inside a pull-to-refresh list and opens create, edit
 * or detail screens for them. The arguments bundle from newInstance configures everything in
 * initdata: tab position, type codes, filter map, and member and person type. Position and
 * personType together decide which result class the list request is parsed into and whether the
 * create button shows. Loading starts in onResume and on each pull; when QqyConstantPool.getMT
 * reports member_person, the reception info-market list is requested first to fill a count badge
 * and only then the customer list, otherwise the customer list is requested directly. Pages
 * arriving in onSuccess replace or extend the shared data list, failures step the page counter
 * back, and a child screen that returns RESULT_OK makes the host activity refresh.
 */
package com.taltalia.registform.config.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.taltalia.infomarket.module.InfoMarketListResult;
import com.taltalia.registform.CustomerBusinessListActivity;
import com.taltalia.registform.CustomerListActivity;
import com.taltalia.registform.config.ConfigCustomerListActivity;
import com.taltalia.registform.config.CreateConfigCustomerXCCYCActivity;
import com.taltalia.registform.config.DetailConfigCustomerXCCYCActivity;
import com.taltalia.registform.config.adapter.ConfigCustomerListAdapter;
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
import com.zf.qqcy.dataService.customer.api.v1.dto.xccyc.XccycConfigDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Network callbacks onSuccess, onError and onErrorResponse arrive through BaseFragment; each
 * request is tagged with an action id so onSuccess can tell the two request kinds apart.
 */
public class ConfigCsutomerListFragment extends BaseFragment implements View.OnClickListener {

    private PullToRefreshListView listView;
    private ConfigCustomerListAdapter adapter;
    /**
     * Backing list shared with the adapter by reference; onSuccess clears it on page 1 and appends
     * otherwise, and item clicks index into it.
     */
    private List<CustomerDto> data = new ArrayList<CustomerDto>();
    /**
     * Member id sent with the customer list request; stays empty unless the memberType argument is
     * member_person.
     */
    private String member_Id = "";
    /**
     * Business member id for the customer list: businessMemberId for a member_person login per
     * getMT, otherwise the id of the cached login MemberDto.
     */
    private String bussniss_id = "";
    /**
     * One-based index of the page to request; reset to 1 by onResume and pull-down, raised by
     * pull-up, lowered again by requestFail.
     */
    private int page = 1;
    private FloatingActionsLayout ivCreateCustomer;
    private FloatingActionButton faInfomarket;
    private TextView tvCountInfo;
    private String typeCode;
    private String cycTypeCode;
    private String businessMemberId;
    private String businessMemberName;
    private String brandName = "";
    /**
     * Tab index from the arguments, shifted up by one in initdata unless personType is the default
     * type, then used to pick the result class and the click behavior.
     */
    private int position;
    /**
     * Filter criteria unwrapped from a SerializableMap argument and sent unchanged with every
     * customer list request.
     */
    private Map<String, Object> filterMap;
    private String businessQy;
    /**
     * Request code for the create, edit and detail screens; a RESULT_OK reply triggers a refresh
     * of the host activity.
     */
    private final int REQUEST_CODE = 1001;
    private XccycConfigDto xccycConfigDto;
    private String memberType;
    /**
     * When true a progress dialog is shown in onCreate and dismissed once a customer list page
     * arrives or any request fails.
     */
    private boolean showProgress = false;
    /**
     * Optional argument; when absent it stays null, which initdata and getResultType treat like a
     * non-default, non-group person type.
     */
    private String personType;
    /**
     * Shares the value 1001 with REQUEST_CODE, the activity request code, but network action
     * ids and activity request codes are matched in separate callbacks, so they do not collide.
     */
    private final int REQUEST_INFOMARKETCOUNT = 1001;
    /**
     * Action id for the customer list request; its reply is one of the CustomerListDto result
     * classes chosen by getResultType.
     */
    private final int REQUEST_CUSTOMER_LIST = 1002;
    private String customerRulesId;
    private String marketType;

    /**
     * The bundle must not be null and must hold filterMap and a non-null memberType, or initdata
     * throws; a missing showProgress reads as false and other missing strings stay null.
     */
    public static ConfigCsutomerListFragment newInstance(Bundle bundle) {
        ConfigCsutomerListFragment newCustomerListFragment = new ConfigCsutomerListFragment();
        newCustomerListFragment.setArguments(bundle);
        return newCustomerListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgress = getArguments().getBoolean("showProgress");
        if (showProgress) {
            DialogUtil.showProgress(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before listeners attach to them, and initdata needs listView to
        // install the adapter; the first load is left to onResume, which runs after this.
        View v = initview(inflater, container);
        addLisener();
        initdata();
        return v;
    }

    @NonNull
    private View initview(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.v94_fragment_customer_list, container, false);
        listView = (PullToRefreshListView) v.findViewById(R.id.listView);
        // BOTH enables pull-down for a reload from page 1 and pull-up for the next page, see
        // addLisener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_list_empty, null));
        ivCreateCustomer = (com.taltalia.common.widget.floatingactionbutton.FloatingActionsLayout) v.findViewById(R.id.ivCreateCustomer);
        faInfomarket = (FloatingActionButton) v.findViewById(R.id.faInfomarket);
        tvCountInfo = (TextView) v.findViewById(R.id.tvCountInfo);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment, including after a child screen closes, reloads from page
        // 1, which makes onSuccess replace the list contents.
        page = 1;
        updateData(filterMap);
    }

    private void initdata() {
        // XccycConfigDto is handed unchanged to the adapter and to every screen opened from this
        // list.
        xccycConfigDto = (XccycConfigDto) getArguments().getSerializable("XccycConfigDto");
        typeCode = getArguments().getString("typeCode");
        cycTypeCode = getArguments().getString("cycTypeCode");
        businessQy = getArguments().getString("businessQy");
        position = getArguments().getInt("position");
        filterMap = ((SerializableMap) getArguments().getSerializable("filterMap")).getMap();
        businessMemberId = getArguments().getString("businessMemberId");
        businessMemberName = getArguments().getString("businessMemberName");
        brandName = getArguments().getString("brandName");
        memberType = getArguments().getString("memberType");
        if (getArguments().containsKey("personType")) {
            personType = getArguments().getString("personType");
        }

        // memberType must be non-null here; only for member_person are memberId, customerRulesId
        // and marketType read, otherwise member_Id stays empty and the other two stay null.
        if (memberType.equals(StringConstants.member_person.name())) {
            member_Id = getArguments().getString("memberId");
            customerRulesId = getArguments().getString("customerRulesId");
            marketType = getArguments().getString("marketType");
        }
        // Example: personType missing and position argument 0 gives position 1, so getResultType
        // picks CustomerListDto01Result; with the default personType, position 0 stays 0 and maps
        // to CustomerListDto00Result.
        if (TextUtils.isEmpty(personType) || !personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())) {
            position++;
        }

        adapter = new ConfigCustomerListAdapter(getActivity(), data, typeCode, position, memberType, personType,xccycConfigDto);
        listView.setAdapter(adapter);
        // The create button shows only for the default person type on shifted positions 0 or 1;
        // the login-type check below can still hide it.
        if ((position == 0 || position == 1) && !TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode())) {
            ivCreateCustomer.setVisibility(View.VISIBLE);
            ivCreateCustomer.attachToListView(listView, null, null);
        } else {
            ivCreateCustomer.setVisibility(View.GONE);
        }
        // Cached login record; it is dereferenced only when the login is not member_person, and in
        // that case it must be present.
        MemberDto memberMobileDto = (MemberDto) ACache.get(getActivity()).getAsObject("login_info_v3");

        // This compares the login type from QqyConstantPool.getMT, not the memberType argument
        // checked earlier, so the two can select different branches.
        if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
            bussniss_id = businessMemberId;
        } else {
            ivCreateCustomer.setVisibility(View.GONE);
            bussniss_id = memberMobileDto.getId();
        }
        page = 1;
        ivCreateCustomer.show();

    }

    private void addLisener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            //刷新控件下拉刷新
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Restarting at page 1 makes onSuccess clear the list before adding the fresh
                // results.
                page = 1;
                updateData(filterMap);
            }

            @Override
            //刷新控件上拉加载
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // If this page fails to load, requestFail steps the counter back.
                page++;
                updateData(filterMap);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
                Intent intent;
                // Click positions run one ahead of data indices because the refreshable list's
                // header row takes position 0, so postion - 1 maps back into data.
                CustomerDto customerDto = data.get(postion - 1);
                intent = new Intent();
                intent.putExtra("CustomerDto", customerDto);
                intent.putExtra("businessMemberId", businessMemberId);
                intent.putExtra("XccycConfigDto", xccycConfigDto);
                intent.putExtra("cycTypeCode",cycTypeCode);
                // On position 0 only XC_CYC_CUSTOM records open, as an edit form; a click on any
                // other vehicle type returns without opening anything.
                if (position == 0) {
                    if (customerDto.getVehType().equals(VehicleType.XC_CYC_CUSTOM.getCode())) {

                        intent.putExtra("titleName", "编辑" + brandName + "客户登记表");
                        intent.setClass(getActivity(), CreateConfigCustomerXCCYCActivity.class);
                    } else {
                        return;
                    }
                } else {
                    // Other positions pass the list context on to the detail screen, which again
                    // opens only for XC_CYC_CUSTOM records.
                    intent.putExtra("typeCode", typeCode);
                    intent.putExtra("memberType", memberType);
                    intent.putExtra("marketType", marketType);
                    if (!TextUtils.isEmpty(personType)) {
                        intent.putExtra("personType", personType);
                    }
                    if (customerDto.getVehType().equals(VehicleType.XC_CYC_CUSTOM.getCode())) {
                        intent.setClass(getActivity(), DetailConfigCustomerXCCYCActivity.class);
                    } else {
                        return;
                    }
                }
                // The outcome comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        ivCreateCustomer.setOnFirstButtonOnclickLiser(new FloatingActionsLayout.FirstButtonOnclick() {
            @Override
            public void OnClickLisener() {
                // Only the XC_CYC_CUSTOM type code leads anywhere; for other type codes the button
                // does nothing.
                if (typeCode.equals(VehicleType.XC_CYC_CUSTOM.getCode())) {
                    Intent intent = new Intent(getActivity(), CreateConfigCustomerXCCYCActivity.class);
                    intent.putExtra("businessMemberId", businessMemberId);
                    intent.putExtra("XccycConfigDto", xccycConfigDto);
                    intent.putExtra("businessQy", businessQy);
                    intent.putExtra("cycTypeCode",cycTypeCode);
                    intent.putExtra("titleName", "创建" + brandName + "客户登记表");
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });

        faInfomarket.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), InfomarketListActivity.class);
                intent.putExtra("businessMemberId", businessMemberId);
                // customerRulesId and marketType are null here unless the memberType argument was
                // member_person.
                intent.putExtra("customerRulesId", customerRulesId);
                intent.putExtra("marketType", marketType);
                startActivity(intent);
            }
        });
    }

    /**
     * Page and position come from fields; the filterMap parameter is used only in the direct
     * customer list branch, while the request chained from onSuccess uses the field.
     */
    public void updateData(Map<String, Object> filterMap) {
        // For member_person logins the info-market request goes first and onSuccess chains the
        // customer list request after it, so if that first request fails no customer list is
        // fetched for this load.
        if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
            //接单
            addReqeust(InfoMarketImp.findByFilterForReception(page, 15, "", businessMemberId, customerRulesId, marketType, REQUEST_INFOMARKETCOUNT, this));
        } else {
            // getResultType tells the request which result class to parse into, and onSuccess
            // branches on that same class.
            addReqeust(CustomerImp.findCustomerByFilter(page, position, typeCode, cycTypeCode, bussniss_id, member_Id, filterMap, getResultType(), REQUEST_CUSTOMER_LIST, this));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE results with RESULT_OK cause a refresh, and it is the host activity
        // that is asked; a host that is neither CustomerListActivity nor
        // ConfigCustomerListActivity is cast to CustomerBusinessListActivity.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == getActivity().RESULT_OK) {
                if (getActivity() instanceof CustomerListActivity) {
                    ((CustomerListActivity) getActivity()).onRefresh();
                } else if (getActivity() instanceof ConfigCustomerListActivity) {
                    ((ConfigCustomerListActivity) getActivity()).onRefresh();
                } else {
                    ((CustomerBusinessListActivity) getActivity()).onRefresh();
                }
            }
        }
    }

    /**
     * Routes by action id: the info-market reply updates the badge and then starts the customer
     * list request, while the customer list reply merges one page into data.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        switch (actionId) {

            case REQUEST_INFOMARKETCOUNT:
                // A null reply leaves the badge as it was; a null or empty result list hides it;
                // otherwise it shows how many entries came back.
                InfoMarketListResult listresult = (InfoMarketListResult) object;
                if (listresult != null) {
                    if (listresult.getResult() != null && listresult.getResult().size() > 0) {
                        tvCountInfo.setVisibility(View.VISIBLE);
                        tvCountInfo.setText(listresult.getResult().size() + "");
                    } else {
                        tvCountInfo.setVisibility(View.GONE);
                    }
                }
                // Same request as the direct branch of updateData, built from the current page and
                // the filterMap field.
                addReqeust(CustomerImp.findCustomerByFilter(page, position, typeCode, cycTypeCode, bussniss_id, member_Id, filterMap, getResultType(), REQUEST_CUSTOMER_LIST, this));
                break;
            case REQUEST_CUSTOMER_LIST:
                // The branches differ only in result class: page 1 replaces the list and later
                // pages append, so a pull-down reload never duplicates rows.
                if (object instanceof CustomerListDto00Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto00Result result = (CustomerListDto00Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                } else if (object instanceof CustomerListDto01Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto01Result result = (CustomerListDto01Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                    // The 01 and 11 branches dismiss the dialog whatever showProgress is; the
                    // check after the chain covers the other branches.
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto02Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto02Result result = (CustomerListDto02Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                } else if (object instanceof CustomerListDto03Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto03Result result = (CustomerListDto03Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                } else if (object instanceof CustomerListDto04Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto04Result result = (CustomerListDto04Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                } else if (object instanceof CustomerListDto11Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto11Result result = (CustomerListDto11Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                    DialogUtil.dismissProgress();
                } else if (object instanceof CustomerListDto12Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto12Result result = (CustomerListDto12Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                } else if (object instanceof CustomerListDto13Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto13Result result = (CustomerListDto13Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                } else if (object instanceof CustomerListDto14Result) {
                    listView.onRefreshComplete();
                    if (page == 1) {
                        data.clear();
                    }
                    CustomerListDto14Result result = (CustomerListDto14Result) object;
                    data.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                }
                if (showProgress) {
                    DialogUtil.dismissProgress();
                }
                break;
        }
    }

    /**
     * Transport-level failures end here, and failures reported through onError take the same path
     * into requestFail.
     */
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
     * Shared by both error callbacks for either request kind: stops the refresh spinner and undoes
     * a pull-up increment, so a failed page 3 sets page back to 2 and the next pull-up asks for 3
     * again; page never drops below 1.
     */
    private void requestFail() {
        if (showProgress) {
            DialogUtil.dismissProgress();
        }
        listView.onRefreshComplete();
        if (page > 1) {
            page--;
        }
    }

    /**
     * Exposed so the host activity can reach the list widget.
     */
    public PullToRefreshListView getListView() {
        return listView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Maps the shifted position to a result class. For the group person type 1, 2 and 3 give the
     * 11, 12 and 13 results and any other value, 0 included, gives 14; otherwise 0 to 3 give 00 to
     * 03 and any other value gives 04. Example: group type with position argument 2 becomes 3 in
     * initdata and parses as CustomerListDto13Result.
     */
    private Class getResultType() {
        if (!TextUtils.isEmpty(personType) && personType.equals(QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_GROUP.getCode())) {
            return position == 1 ? CustomerListDto11Result.class
                    : position == 2 ? CustomerListDto12Result.class
                    : (position == 3 ? CustomerListDto13Result.class : CustomerListDto14Result.class);
        } else {
            return position == 0 ? CustomerListDto00Result.class
                    : position == 1 ? CustomerListDto01Result.class
                    : (position == 2 ? CustomerListDto02Result.class
                    : (position == 3 ? CustomerListDto03Result.class : CustomerListDto04Result.class));
        }
    }
}
