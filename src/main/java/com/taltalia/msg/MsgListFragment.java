/*
 * Shows the signed-in person's pending messages as an expandable list, one group per
 * BusinessMsgDto with its MsgDto children, and sends a tapped message to a screen chosen from its
 * dataSource string. initData reads the cached login member and, unless there is none or it is a
 * business member, asks MsgImp for the messages with this fragment as listener. onSuccess then
 * refills the shared data list and notifies the adapter. Tapping a customer-form or
 * customer-approval message first fetches group rights for that business and then opens the
 * matching list screen; other messages open a screen directly. bindView must run before initData,
 * because initData changes the visibility of the views that bindView finds.
 */
package com.taltalia.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.request.MsgImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.ERPHomeOldActivity;
import com.taltalia.manager.ManagerHomeActivity;
import com.taltalia.manager.model.ZJteamRightsResult;
import com.taltalia.msg.adapter.MsgAdapter;
import com.taltalia.msg.model.BusinessMsgDto;
import com.taltalia.msg.model.BusinessMsgResult;
import com.taltalia.msg.model.MsgDto;
import com.taltalia.registform.CustomerListActivity;
import com.taltalia.registform.CustomerVerListActivity;
import com.taltalia.registform.config.ConfigCustomerListActivity;
import com.taltalia.registform.model.PersonGroupRelatedResult;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.util.ArrayList;
import java.util.List;

public class MsgListFragment extends BaseFragment {
    private View rootView;
    private TitleView titleView;
    private ExpandableListView listView;
    private MsgAdapter adapter;

    /**
     * Backing list for the adapter. onSuccess clears and refills this same object instead of
     * reassigning it, and the click handlers index into it by group position.
     */
    private List<BusinessMsgDto> data = new ArrayList<BusinessMsgDto>();

    /**
     * Logged-in member, read from the cache in initData. Its id goes with the message request and
     * with every rights request made on a click. It stays null until initData runs.
     */
    private MemberDto currMemberDto;

    private TextView tvNoMsg;

    /**
     * Action id shared by the message-list request and the rights requests made on a click. Only
     * the message-list request uses this fragment as its listener, so only that reply reaches the
     * switch in onSuccess.
     */
    private final int REQUEST_CUNSTOMER_INFO = 1001;

    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back anywhere.
     */
    public static MsgListFragment newInstance() {
        MsgListFragment fragment = new MsgListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_msg_list, container, false);
        // Views must be bound before initData runs, because initData sets their visibility.
        bindView();

        //初始化数据
        initData();

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the messages every time the fragment comes back to the foreground, on top of the
        // load started when the view is created.
        initData();
    }

    private void bindView() {
        titleView = (TitleView) rootView.findViewById(R.id.viewTitle);
        titleView.setTitle("待办");
        tvNoMsg = (TextView) rootView.findViewById(R.id.tvNoMsg);

        listView = (ExpandableListView) rootView.findViewById(R.id.listView);
        // Passing null removes the default expand/collapse arrow that ExpandableListView draws for
        // each group.
        listView.setGroupIndicator(null);

        adapter = new MsgAdapter(getActivity(), data);
        listView.setAdapter(adapter);

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            //创建一个item单击事件
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition,
                                        int childPosition, long id) {

                // The tapped message is the child at childPosition inside the group at
                // groupPosition.
                final MsgDto msgDto = data.get(groupPosition).getMsg().get(childPosition);
                // tag keeps the first two colon-separated segments plus a trailing colon, but only
                // when a third segment exists. For example, "qqcyw:customerHf:X:Y" gives
                // "qqcyw:customerHf:", while "a:b" leaves tag empty.
                String[] types = msgDto.getDataSource().split(":");
                String tag = "";
                if (types.length > 2) {
                    tag = types[0] + ":" + types[1] + ":";
                }

                // Customer-form messages. A dataSource that starts with this prefix but matches
                // neither inner branch opens nothing, yet the click is still reported as handled.
                if (msgDto.getDataSource().indexOf("qqcyw:customerHf:") == 0 || tag.equals("qqcyw:customerHf:")) {
                    // The fixed vehicle types need an exact match, so a dataSource with any
                    // segment after the code skips this branch.
                    if (msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.ESC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_CYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_CYC_SET_BRAND.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_SYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_DFSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_JBSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_ALSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_XJBSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_SCXDSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerHf:" + VehicleType.XC_ZTCYC.getCode())
                    ) {
                        //人员分组、权限信息
                        DialogUtil.showProgress(getActivity());
                        // Fetches group and rights info for the clicked business through
                        // ManagerImp. The progress dialog shown just before is dismissed in each
                        // of the three callbacks, so every outcome closes it.
                        addReqeust(ManagerImp.findPersonGroupRelated(REQUEST_CUNSTOMER_INFO
                                , data.get(groupPosition).getBusinessMemberId()
                                , currMemberDto.getId()
                                , new ResponseLinstener() {
                                    @Override
                                    public void onSuccess(int actionId, Object object) {
                                        DialogUtil.dismissProgress();
                                        // The cast relies on ManagerImp delivering a
                                        // ZJteamRightsResult for this call.
                                        ZJteamRightsResult zJteamRightsResult = (ZJteamRightsResult) object;

                                        Intent intent = new Intent(getActivity(), CustomerListActivity.class);
                                        // The title is the message name with the literal 客户登记表
                                        // removed.
                                        intent.putExtra("titleName", msgDto.getName().replace("客户登记表", ""));
                                        // typeCode is what is left after the prefix is removed, so
                                        // "qqcyw:customerHf:" followed by a code becomes just that
                                        // code.
                                        intent.putExtra("typeCode", msgDto.getDataSource().replace("qqcyw:customerHf:", ""));
                                        intent.putExtra("memberId", currMemberDto.getId());
                                        intent.putExtra("businessMemberId", data.get(groupPosition).getBusinessMemberId());
                                        intent.putExtra("businessMemberName", data.get(groupPosition).getBussinessName());
                                        intent.putExtra("businessQy", data.get(groupPosition).getBusinessQy());
                                        intent.putExtra("memberType", StringConstants.member_person.name());
                                        intent.putExtra("marketType", msgDto.getMarketType());
                                        intent.putExtra("customerRulesId", msgDto.getCustomerRulesId());
                                        intent.putExtra("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
                                        // hasGroup is sent only when rights came back, and
                                        // memberIds only when hasGroup is true. Otherwise the
                                        // receiving screen gets neither extra.
                                        if (zJteamRightsResult.getResult() != null) {
                                            intent.putExtra("hasGroup", zJteamRightsResult.getResult().isHasGroup());
                                            if (zJteamRightsResult.getResult().isHasGroup()) {
                                                intent.putExtra("memberIds", zJteamRightsResult.getResult().getMemberIds());
                                            }
                                        }
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onErrorResponse(int actionId, VolleyError error) {
                                        // On a failure the dialog closes and no screen opens.
                                        DialogUtil.dismissProgress();
                                    }

                                    @Override
                                    public void onError(int actionId, Object object) {
                                        DialogUtil.dismissProgress();
                                    }
                                }
                        ));


                    } else if (msgDto.getDataSource().indexOf("qqcyw:customerHf:" + VehicleType.XC_CYC_CUSTOM.getCode()) == 0) {
                        //新车客户登记表
                        DialogUtil.showProgress(getActivity());
                        // Custom forms carry extra segments after the custom code, so a prefix
                        // test is used here. Rights come from MemberMobileImp as a
                        // PersonGroupRelatedResult, not from ManagerImp.
                        addReqeust(MemberMobileImp.findPersonGroupRelated(REQUEST_CUNSTOMER_INFO
                                , data.get(groupPosition).getBusinessMemberId()
                                , currMemberDto.getId()
                                , new ResponseLinstener() {
                                    @Override
                                    public void onSuccess(int actionId, Object object) {
                                        DialogUtil.dismissProgress();
                                        PersonGroupRelatedResult result = (PersonGroupRelatedResult) object;

                                        Intent intent = new Intent(getActivity(), ConfigCustomerListActivity.class);
                                        intent.putExtra("titleName", msgDto.getName().replace("客户登记表", ""));
                                        // typeCode is the first segment after the prefix: for
                                        // "qqcyw:customerHf:C:S" it is C.
                                        intent.putExtra("typeCode", msgDto.getDataSource().replace("qqcyw:customerHf:", "").split(":")[0]);
                                        intent.putExtra("memberId", currMemberDto.getId());
                                        intent.putExtra("businessMemberId", data.get(groupPosition).getBusinessMemberId());
                                        intent.putExtra("businessMemberName", data.get(groupPosition).getBussinessName());
                                        intent.putExtra("businessQy", data.get(groupPosition).getBusinessQy());
                                        intent.putExtra("memberType", StringConstants.member_person.name());
                                        intent.putExtra("marketType", msgDto.getMarketType());
                                        intent.putExtra("customerRulesId", msgDto.getCustomerRulesId());
                                        intent.putExtra("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
                                        // cycTypeCode is whatever follows the custom code and its
                                        // colon: for "qqcyw:customerHf:C:S" it is S.
                                        intent.putExtra("cycTypeCode", msgDto.getDataSource().replace("qqcyw:customerHf:" + VehicleType.XC_CYC_CUSTOM.getCode() + ":", ""));


                                        // The same rule as the fixed-type branch applies:
                                        // memberIds is added only when hasGroup is true.
                                        if (result.getResult() != null) {
                                            intent.putExtra("hasGroup", result.getResult().isHasGroup());
                                            if (result.getResult().isHasGroup()) {
                                                intent.putExtra("memberIds", result.getResult().getMemberIds());
                                            }
                                        }

                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onErrorResponse(int actionId, VolleyError error) {
                                        DialogUtil.dismissProgress();
                                    }

                                    @Override
                                    public void onError(int actionId, Object object) {
                                        DialogUtil.dismissProgress();
                                    }
                                }
                        ));

                    }
                } else if (msgDto.getDataSource().indexOf("qqcyw:customerApprove:") == 0 || tag.equals("qqcyw:customerApprove:")) {
                    //客户审批
                    if (msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.ESC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_CYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_CYC_SET_BRAND.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_SYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_DFSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_JBSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_ALSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_XJBSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_SCXDSYC.getCode())
                            || msgDto.getDataSource().equals("qqcyw:customerApprove:" + VehicleType.XC_ZTCYC.getCode())
                            //自定义
                            || msgDto.getDataSource().indexOf("qqcyw:customerApprove:" + VehicleType.XC_CYC_CUSTOM.getCode()) == 0
                    ) {
                        //人员分组、权限信息
                        DialogUtil.showProgress(getActivity());
                        // Approval messages accept the fixed codes by exact match and custom codes
                        // by prefix, then open CustomerVerListActivity. Unlike the form branch,
                        // this branch adds no memberType, personType or group extras.
                        addReqeust(ManagerImp.findPersonGroupRelated(REQUEST_CUNSTOMER_INFO
                                , data.get(groupPosition).getBusinessMemberId()
                                , currMemberDto.getId()
                                , new ResponseLinstener() {
                                    @Override
                                    public void onSuccess(int actionId, Object object) {
                                        DialogUtil.dismissProgress();
                                        ZJteamRightsResult zJteamRightsResult = (ZJteamRightsResult) object;

                                        Intent intent = new Intent(getActivity(), CustomerVerListActivity.class);
                                        intent.putExtra("titleName", msgDto.getName().replace("客户登记表", ""));
                                        //如果自定义
                                        if (msgDto.getDataSource().indexOf("qqcyw:customerApprove:" + VehicleType.XC_CYC_CUSTOM.getCode()) == 0) {
                                            // Only custom approvals get cycTypeCode:
                                            // "qqcyw:customerApprove:C:S" yields S.
                                            intent.putExtra("cycTypeCode", msgDto.getDataSource().replace("qqcyw:customerApprove:" + VehicleType.XC_CYC_CUSTOM.getCode() + ":", ""));
                                        }
                                        String dataSource = msgDto.getDataSource().replace("qqcyw:customerApprove:", "");
                                        // typeCode is the first segment after the prefix, so both
                                        // "qqcyw:customerApprove:C" and
                                        // "qqcyw:customerApprove:C:S" give C.
                                        String[] splits = dataSource.split(":");
                                        if (splits != null && splits.length > 0) {
                                            intent.putExtra("typeCode", splits[0]);
                                        }
                                        intent.putExtra("marketType", msgDto.getMarketType());
                                        intent.putExtra("customerRulesId", msgDto.getCustomerRulesId());
                                        intent.putExtra("memberId", currMemberDto.getId());
                                        intent.putExtra("businessQy", data.get(groupPosition).getBusinessQy());
                                        intent.putExtra("businessMemberId", data.get(groupPosition).getBusinessMemberId());
                                        intent.putExtra("businessMemberName", data.get(groupPosition).getBussinessName());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onErrorResponse(int actionId, VolleyError error) {
                                        DialogUtil.dismissProgress();
                                    }

                                    @Override
                                    public void onError(int actionId, Object object) {
                                        DialogUtil.dismissProgress();
                                    }
                                }
                        ));

                    }
                } else if (msgDto.getDataSource().equals("personCenter")) {
                    // Opens the business's home screen. The extra key here is all lower case,
                    // unlike businessMemberId elsewhere, and it has to match the key the receiving
                    // activity reads.
                    String businessMemberId = data.get(groupPosition).getBusinessMemberId();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ManagerHomeActivity.class);
                    intent.putExtra("businessmemberid", businessMemberId);
                    intent.putExtra("companyName", data.get(groupPosition).getBussinessName());
                    startActivity(intent);
                } else {
                    // Any other source opens the ERP screen and passes the whole dataSource string
                    // as resourceEnName.
                    Intent intent = new Intent(getActivity(), ERPHomeOldActivity.class);
                    intent.putExtra("resourceEnName", msgDto.getDataSource());
                    intent.putExtra("businessMemberId", data.get(groupPosition)
                            .getBusinessMemberId());
                    startActivity(intent);
                }
                // Returning true marks the child click as handled in every branch, including the
                // ones that start no screen.
                return true;
            }
        });

    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Login info comes from the ACache entry "login_info_v3". If the entry is missing or the
        // member type is a business, the empty view shows, the list hides and no request is sent.
        currMemberDto = (MemberDto) ACache.get(getActivity()).getAsObject("login_info_v3");
        if (currMemberDto == null || QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_business.name())) {
            tvNoMsg.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }

        tvNoMsg.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // This fragment is the listener, so the reply arrives in onSuccess, onErrorResponse or
        // onError below under REQUEST_CUNSTOMER_INFO.
        addReqeust(MsgImp.findAllMsgCountJSON(REQUEST_CUNSTOMER_INFO, currMemberDto.getId(), this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        // The base class handling runs first, before the list is touched.
        super.onSuccess(actionId, object);
        switch (actionId) {
            case REQUEST_CUNSTOMER_INFO:
                // The list is cleared before the reply is checked, so a null or empty result
                // leaves it empty and shows tvNoMsg.
                data.clear();
                BusinessMsgResult result = (BusinessMsgResult) object;
                if (result != null && result.getResult() != null && result.getResult().size() > 0) {
                    data.addAll(result.getResult());
                }
                // The adapter is told to redraw after every reply, including one that emptied the
                // list.
                adapter.notifyDataSetChanged();

                if (data.size() == 0) {
                    tvNoMsg.setVisibility(View.VISIBLE);
                } else {
                    tvNoMsg.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // On a failure the earlier messages stay in place. The empty view shows only if nothing
        // was loaded before, and the list keeps the visibility that initData gave it.
        if (data.size() == 0) {
            tvNoMsg.setVisibility(View.VISIBLE);
        } else {
            tvNoMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        // Uses the same empty-view rule as onErrorResponse: earlier data is kept and tvNoMsg
        // tracks whether any exists.
        if (data.size() == 0) {
            tvNoMsg.setVisibility(View.VISIBLE);
        } else {
            tvNoMsg.setVisibility(View.GONE);
        }
    }
}
