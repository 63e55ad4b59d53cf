/*
 * Builds and refreshes the user-center screen, whose layout depends on the cached login member: a
 * business member, a person member, or no login at all. initData sets the first visibility once,
 * when the view is created. updateData runs on every resume and after every returning activity; it
 * reloads the cache and sends requests through addReqeust, each tagged with an action id.
 * onSuccess, onError and onErrorResponse switch on that id to fill in the name, head image, badges
 * and the current business. Fields such as memberDto, currBusiness, businessList, the business ids
 * and businessresult are shared between those callbacks and onClick, which uses them to choose
 * between a native screen and an explanatory web page.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.model.IntValueBean;
import com.taltalia.common.model.StringValueBean;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.RelatedBusinessDialog;
import com.taltalia.correlation.CorrelationStaffActivity;
import com.taltalia.manager.ERPHomeOldActivity;
import com.taltalia.manager.ManagerHomeActivity;
import com.taltalia.registform.CustomerBusinessHomeActivity;
import com.taltalia.registform.CustomerHomeActivity;
import com.taltalia.registform.SaleManHomeActivity;
import com.taltalia.registform.model.CustomerRightDtoResult;
import com.taltalia.user.model.LoginResult;
import com.taltalia.user.model.PersonRelatedResult;
import com.taltalia.user.model.PersonResult;
import com.taltalia.vehiclemanager.activity.VehicleManageActivity;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedBusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedFactoryDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedFilterDto;
import com.zf.qqcy.dataService.msg.api.v1.dto.CountTypeMsgDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The fragment passes itself to setOnClickListener, so BaseFragment must implement
 * View.OnClickListener; this class overrides that onClick and the response callbacks that
 * addReqeust delivers to.
 */
public class UserFragmentV3 extends BaseFragment {

    /**
     * Inflated once in onCreateView; every findViewById in initView goes through it, so initView
     * can only run after inflation.
     */
    private View rootView;
    private CircleImageView ivHead;
    private TextView tvName;
    private TextView tvLevel;
    /**
     * layoutCompanyAdd is shown only for person members; layoutBusinessInfo is shown only while
     * the person has at least one related business.
     */
    private RelativeLayout layoutCompanyAdd,layoutBusinessInfo;
    private TextView tvSwitchBusiness;
    private TextView tvBusinessName;
    private RelativeLayout layoutCustomer;
    private TextView tvCustomerCount;
    private RelativeLayout layoutOA;
    private TextView tvOACount;
    private TextView tvSalesman;
    private RelativeLayout layoutSalesman;
    private RelativeLayout layoutERP;
    private TextView tvERPCount;
    private LinearLayout layoutVehcFile;
    private RelativeLayout layoutBusCustomer;
    private RelativeLayout layoutEmpManager;
    /**
     * linYTTD is shown or hidden together with layoutEmpManager and the team-development row,
     * according to the admin-rights result.
     */
    private LinearLayout layoutPersonTools,linYTTD;
    private TextView tvVehMangerCount;
    private TextView tvSetting;
    private TextView tvHelp;

    /**
     * Request codes for startActivityForResult; onActivityResult refreshes the screen whatever the
     * code, and for request_code_open_me with RESULT_OK it also registers the device.
     */
    private final int request_code_open_me = 2001,request_code_open_setting = 2002,request_code_open_costomer = 2003;
    /**
     * Action ids sent with each request and handed back as actionId to the callbacks; they must
     * stay distinct, because onSuccess tells the responses apart by them alone.
     */
    private final int REQEUST_CODE_LOGIN = 1008;
    private final int REQEUST_CODE_PERSONINFO = 1009;
    private final int REQUEST_CODE_FINDPERSONRELATED = 1011;
    /**
     * Same request as REQUEST_CODE_FINDPERSONRELATED, but under this id the result opens the
     * business chooser dialog instead of silently picking a business.
     */
    private final int REQUEST_CODE_FINDPERSONRELATED_SHOWDIALOG = 1013;
    private final int REQUEST_CODE_BUSINESS_CUSTOMER_RIGHTS = 10012; // 企业是否有客户系统权限
    private final int REQUEST_VEHICLE_MANAGER_REMIND = 10013; //车辆档案提示
    private final int REQUEST_HAS_ADMIN_RIGHTS = 10016; // 判断员工是否拥有管理员权限
    /**
     * The arguments Bundle is empty; the fragment reads all of its state from ACache and from
     * responses, not from arguments.
     */
    public static UserFragmentV3 newInstance() {
        UserFragmentV3 fragment = new UserFragmentV3();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * initView must run before initData, because initData changes the visibility of the views that
     * initView looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user3, container, false);

        initView();
        initData();
        return rootView;
    }
    /**
     * Because this runs on every resume, the cache is reread and all of updateData's requests are
     * sent again each time the screen comes back; on first show it runs right after initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }
    /**
     * Binds the view fields, including the two declared further down, sets the click listeners and
     * sets the head's default and error images.
     */
    private void initView() {
        ivHead = (CircleImageView) rootView.findViewById(R.id.ivHead);
        tvName = (TextView) rootView.findViewById(R.id.tvName);
        tvLevel = (TextView) rootView.findViewById(R.id.tvLevel);
        layoutPersonTools = (LinearLayout) rootView.findViewById(R.id.layoutPersonTools);
        linYTTD = (LinearLayout) rootView.findViewById(R.id.linYTTD);

        layoutBusinessInfo = (RelativeLayout)rootView.findViewById(R.id.layoutBusinessInfo);
        tvSwitchBusiness = (TextView)rootView.findViewById(R.id.tvSwitchBusiness);
        tvBusinessName = (TextView)rootView.findViewById(R.id.tvBusinessName);

        layoutCustomer = (RelativeLayout)rootView.findViewById(R.id.layoutCustomer);
        tvCustomerCount = (TextView)rootView.findViewById(R.id.tvCustomerCount);

        layoutOA = (RelativeLayout)rootView.findViewById(R.id.layoutOA);
        tvOACount = (TextView)rootView.findViewById(R.id.tvOACount);

        layoutERP = (RelativeLayout)rootView.findViewById(R.id.layoutERP);
        tvERPCount = (TextView)rootView.findViewById(R.id.tvERPCount);

        layoutVehcFile = (LinearLayout) rootView.findViewById(R.id.layoutVehcFile);
        layoutCompanyAdd = (RelativeLayout) rootView.findViewById(R.id.layoutCompanyAdd);
        tvVehMangerCount = (TextView) rootView.findViewById(R.id.tvVehMangerCount);
        layoutBusCustomer = (RelativeLayout) rootView.findViewById(R.id.layoutBusCustomer);

        layoutSalesman = (RelativeLayout) rootView.findViewById(R.id.layoutSalesman);
        tvSalesman = (TextView) rootView.findViewById(R.id.tvSalesman);

        layoutEmpManager = (RelativeLayout) rootView.findViewById(R.id.layoutEmpManager);
        tvSetting = (TextView) rootView.findViewById(R.id.tvSetting);
        // The help text is bound to R.id.tvGnjs, so onClick has to switch on that id rather than
        // on a tvHelp id.
        tvHelp = (TextView)rootView.findViewById(R.id.tvGnjs);

        mLayoutTeamDevelopment = (RelativeLayout) rootView.findViewById(R.id.layoutTeamDevelopment);
        mTvTeamDeve = (TextView) rootView.findViewById(R.id.tvTeamDeve);

        // Every row and label shares this fragment as listener; onClick tells them apart by view
        // id.
        ivHead.setOnClickListener(this);

        tvName.setOnClickListener(this);
        tvLevel.setOnClickListener(this);

        tvSwitchBusiness.setOnClickListener(this);
        layoutCustomer.setOnClickListener(this);
        layoutOA.setOnClickListener(this);
        layoutERP.setOnClickListener(this);
        layoutVehcFile.setOnClickListener(this);
        layoutSalesman.setOnClickListener(this);
        layoutBusCustomer.setOnClickListener(this);
        layoutEmpManager.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
        layoutCompanyAdd.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        mLayoutTeamDevelopment.setOnClickListener(this);

        ivHead.setDefaultImageResId(R.mipmap.img_person_default3);
        ivHead.setErrorImageResId(R.mipmap.img_person_default3);


    }


    /**
     * Rereads the login member from the "login_info_v3" cache key and sets visibility for the
     * member type. It then sends that type's requests, whose responses fill in the rest of the
     * screen. When the type matches neither business nor person, nothing here changes and the
     * views keep what initData set.
     */
    public void updateData(){
        memberDto =  (MemberDto)ACache.get(getActivity()).getAsObject("login_info_v3");

        if(memberDto != null) {
            // getMT gives the member type as a string, which is compared with the enum constant
            // names in StringConstants.
            if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_business.name())){
                layoutPersonTools.setVisibility(View.GONE);

                layoutVehcFile.setVisibility(View.VISIBLE);
                layoutEmpManager.setVisibility(View.VISIBLE);

                mLayoutTeamDevelopment.setVisibility(View.VISIBLE);
                layoutBusCustomer.setVisibility(View.VISIBLE);
                linYTTD.setVisibility(View.VISIBLE);

                tvName.setText(memberDto.getLoginName());
                // The login response rewrites the cached member and sets businessMemberId,
                // businessId and the head image.
                addReqeust(MemberMobileImp.findValidMember(memberDto.getLoginName(), REQEUST_CODE_LOGIN, UserFragmentV3.this));
                // The response is kept in businessresult, which the business-customer click
                // checks; until it arrives that click opens the web page.
                addReqeust(CustomerImp.getRegistFormRights(memberDto.getId(),REQUEST_CODE_BUSINESS_CUSTOMER_RIGHTS,this));

                addReqeust(MemberMobileImp.countVehcileManagerTotalRemind(memberDto.getId(), REQUEST_VEHICLE_MANAGER_REMIND, UserFragmentV3.this));
            } else if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
                layoutPersonTools.setVisibility(View.VISIBLE);
                layoutVehcFile.setVisibility(View.VISIBLE);
                layoutCompanyAdd.setVisibility(View.VISIBLE);

                // The last chosen business is restored from the cache so that clicks made before
                // the related-business response arrives still use it.
                PersonRelatedBusinessDto aCacheBusiness = (PersonRelatedBusinessDto)ACache.get(getActivity()).getAsObject("curr_business");
                if(aCacheBusiness != null) {
                    businessMemberId = aCacheBusiness.getBusinessMemberId();
                    businessId = aCacheBusiness.getBusinessId();
                    currBusiness = aCacheBusiness;

                }

                // The person-info response supplies the display name, the head image and personId,
                // and caches the person detail that the add-company click needs.
                addReqeust(MemberMobileImp.findPersonByMember(memberDto.getId(),REQEUST_CODE_PERSONINFO, UserFragmentV3.this));
                // Asks for the related businesses together with their customer and manager system
                // flags and their message counts, which updateRemindNumber sums into the badges.
                PersonRelatedFilterDto filterDto = new PersonRelatedFilterDto();
                filterDto.setPersonMemberId(memberDto.getId());
                filterDto.setSearchBusiness(true);
                filterDto.setSearchBusinessHasCustomer(true);
                filterDto.setSearchBusinessHasManager(true);
                filterDto.setSearchBusinessMsg(true);
                addReqeust(MemberMobileImp.findPersonRelated(REQUEST_CODE_FINDPERSONRELATED,filterDto,this));

                addReqeust(MemberMobileImp.countVehcileManagerTotalRemind(memberDto.getId(), REQUEST_VEHICLE_MANAGER_REMIND, UserFragmentV3.this));
            }
        } else {
            // No cached member means logged out, so the screen is reset.
            initUnLoginView();
        }
    }
    /**
     * Only sets visibility and sends no requests. For business members it hides the level, the
     * person tools and the salesman row; for person members it hides the business-customer row.
     */
    public void initData(){
        memberDto =  (MemberDto)ACache.get(getActivity()).getAsObject("login_info_v3");
        if(memberDto != null) {
            if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_business.name())){
                tvLevel.setVisibility(View.GONE);
                layoutPersonTools.setVisibility(View.GONE);
                layoutSalesman.setVisibility(View.GONE);
                layoutVehcFile.setVisibility(View.VISIBLE);
                layoutEmpManager.setVisibility(View.VISIBLE);

                layoutBusCustomer.setVisibility(View.VISIBLE);

            } else if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
                layoutPersonTools.setVisibility(View.VISIBLE);
                layoutVehcFile.setVisibility(View.VISIBLE);

                layoutBusCustomer.setVisibility(View.GONE);
            }
        } else {
            initUnLoginView();
        }


    }

    /**
     * Clearing memberDto makes isLogin false, so the clicks that need a login do nothing. Clearing
     * businessList and currBusiness sends the customer, OA and ERP clicks to their web pages until
     * a new related-business response arrives.
     */
    private void initUnLoginView() {
        memberDto = null;
        ivHead.setImageUrl("",App.getImageLoader());
        tvLevel.setVisibility(View.GONE);
        tvName.setText("立即登录");
        layoutPersonTools.setVisibility(View.GONE);
        layoutVehcFile.setVisibility(View.GONE);
        layoutBusCustomer.setVisibility(View.GONE);
        layoutSalesman.setVisibility(View.GONE);
        layoutEmpManager.setVisibility(View.GONE);
        linYTTD.setVisibility(View.GONE);
        layoutCompanyAdd.setVisibility(View.GONE);
        businessList.clear();
        currBusiness = null;
    }

    /**
     * The cached login member; null means logged out. It is written in updateData, initData and
     * initUnLoginView.
     */
    private MemberDto memberDto;
    /**
     * Set from the cached business, from the login response, or by updateSwtichBusiness (for
     * person members only); it is passed to the staff and team-development screens.
     */
    private String businessMemberId;//客户管理、其他模块获取参数 业务会员id
    private String businessId;//切换业务的业务id
    /**
     * Filled only by the person-info response, so it is null until that response arrives; it is
     * passed on to ManagerHomeActivity.
     */
    private String personId; //OA页面需要用到


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Second taps inside the interval that ViewUtils.isDoubleClick checks are dropped after
        // the base onClick has run.
        if (ViewUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvGnjs:
                //功能介绍
                Intent form = new Intent(getActivity(), WebViewActivity.class);
                form.putExtra("URL", QqyUrlConstants.HTTPURL +"qqcy-mobile/wap/business/findIntroductinCustom?mobile=1");
                startActivity(form);
                break;
            case R.id.tvName:
                isLogin();
                break;
            // Person members go to PInfoEditActivity; business members, and any other type, go to
            // BInfoEditActivity.
            case R.id.ivHead:
                // 点击头像
                if(isLogin()) {
                    if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
                        IntentUtil.gotoActivity(getActivity(), PInfoEditActivity.class);
                    } else {
                        IntentUtil.gotoActivity(getActivity(), BInfoEditActivity.class);
                    }
                }
                break;
            case R.id.layoutEmpManager:
                // businessId and businessMemberId may still be null here when no business or login
                // response has set them yet.
                if(isLogin()) {
                    //人员管理
                    Intent intent =new Intent();
                    intent.setClass(getActivity(), CorrelationStaffActivity.class);
                    intent.putExtra("businessId",businessId);
                    intent.putExtra("businessMemberId",businessMemberId);
                    startActivity(intent);
                }
                break;
            case R.id.layoutCustomer:
                // The native customer screen opens only when a current business exists and reports
                // a customer system; otherwise the web page at custSm is shown.
                if (currBusiness != null && currBusiness.isHasCustomerSystem()) {
                    Intent form1 = new Intent(getActivity(),CustomerHomeActivity.class);
                    form1.putExtra("businessMemberId",currBusiness.getBusinessMemberId());
                    form1.putExtra("businessMemberName",currBusiness.getBusinessName());
                    form1.putExtra("businessQy",currBusiness.getQy());
                    form1.putExtra("memberType", StringConstants.member_person.name());
                    // Started for a result, so onActivityResult refreshes the screen when it
                    // returns.
                    startActivityForResult(form1,request_code_open_costomer);

                } else {
                    Intent form1 = new Intent(getActivity(), WebViewActivity.class);
                    form1.putExtra("URL",QqyUrlConstants.HTTPURL+"qqcy-mobile/wechat/userCenter/custSm?mobile=1");
                    startActivity(form1);
                }
            break;
            case R.id.layoutSalesman:
                // The tag is set only when the related-business response lists a factory, so a
                // null tag means there is no factory and the web page is shown.
                if(tvSalesman.getTag() == null){
                    Intent form1 = new Intent(getActivity(), WebViewActivity.class);
                    form1.putExtra("URL",QqyUrlConstants.HTTPURL+"qqcy-mobile/wechat/userCenter/salesSm?mobile=1");
                    startActivity(form1);
                } else {
                    // 销售代表
                    Intent intent = new Intent(getActivity(),SaleManHomeActivity.class);
                    intent.putExtra("factoryName",tvSalesman.getTag().toString());
                    intent.putExtra("memberId",memberDto.getId());
                    startActivity(intent);
                }
                break;
            case R.id.layoutERP:
                // Same rule as the customer row, but it checks the manager-system flag and opens
                // ERPHomeOldActivity.
                if (currBusiness != null && currBusiness.isHasManagerSystem()) {
                    //ERP
                    Intent intent =new Intent();
                    intent.setClass(getActivity(), ERPHomeOldActivity.class);
                    intent.putExtra("businessMemberId",currBusiness.getBusinessMemberId());
                    intent.putExtra("businessName",currBusiness.getBusinessName());
                    startActivity(intent);
                } else {
                    Intent form1 = new Intent(getActivity(), WebViewActivity.class);
                    form1.putExtra("URL",QqyUrlConstants.HTTPURL+"qqcy-mobile/wechat/userCenter/erpSm?mobile=1");
                    startActivity(form1);
                }
                break;
            case R.id.layoutVehcFile:
                if(isLogin()) {
                    //车辆档案
                    IntentUtil.gotoActivity(getActivity(), VehicleManageActivity.class);
                }
                break;
            case R.id.tvSetting:
                //设置
                Intent intent = new Intent(getActivity(),AccountSafeActivity.class);
                // Started for a result, so whatever happens there, the screen is reloaded when it
                // returns.
                startActivityForResult(intent,request_code_open_setting);
                break;
            case R.id.tvSwitchBusiness:
                // A logged-out user gets no business list and no progress dialog.
                if (!isLogin()) {
                    break;
                }
                PersonRelatedFilterDto filterDto = new PersonRelatedFilterDto();
                filterDto.setPersonMemberId(memberDto.getId());
                filterDto.setSearchBusiness(true);
                filterDto.setSearchBusinessHasCustomer(true);
                filterDto.setSearchBusinessHasManager(true);
                filterDto.setSearchBusinessMsg(true);

                // The progress dialog shown here is dismissed when the
                // REQUEST_CODE_FINDPERSONRELATED_SHOWDIALOG response arrives.
                DialogUtil.showProgress(getActivity(), "加载中...");
                addReqeust(MemberMobileImp.findPersonRelated(REQUEST_CODE_FINDPERSONRELATED_SHOWDIALOG,filterDto,this));

                break;
            case R.id.layoutOA:

                // Unlike the customer and ERP rows, OA needs only a current business and no system
                // flag.
                if(currBusiness != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), ManagerHomeActivity.class);
                    intent1.putExtra("businessmemberid", currBusiness.getBusinessMemberId());
                    intent1.putExtra("bussinessId", currBusiness.getBusinessId());
                    intent1.putExtra("companyName", currBusiness.getBusinessName());
                    intent1.putExtra("userRealName", memberDto.getRealName());
                    intent1.putExtra("personId", personId);
                    intent1.putExtra("id", currBusiness.getId());
                    getActivity().startActivity(intent1);
                } else {
                    // OA办公管理
                        Intent form1 = new Intent(getActivity(), WebViewActivity.class);
                        form1.putExtra("URL",QqyUrlConstants.HTTPURL+"qqcy-mobile/wechat/userCenter/oaSm?mobile=1");
                        startActivity(form1);
                }
                break;
            case R.id.layoutBusCustomer:

                // businessresult comes from the rights request that updateData sends for business
                // members; a business member uses its own id and login name as the business id and
                // name.
                if (businessresult != null && businessresult.getResult().isHasRight()) {
                    Intent form1 = new Intent(getActivity(),CustomerBusinessHomeActivity.class);
                    form1.putExtra("businessMemberId",memberDto.getId());
                    form1.putExtra("businessMemberName",memberDto.getLoginName());
                    form1.putExtra("memberType",StringConstants.member_business.name());
                    form1.putExtra("businessQy",memberDto.getQy());
                    startActivity(form1);

                } else {
                    Intent form1 = new Intent(getActivity(), WebViewActivity.class);
                    form1.putExtra("URL",QqyUrlConstants.HTTPURL+"qqcy-mobile/wechat/userCenter/custSm?mobile=1");
                    startActivity(form1);
                }
                break;
            case R.id.layoutTeamDevelopment:
                Intent developmentIntent =new Intent();
                developmentIntent.setClass(getActivity(), TeamDevelopmentActivity.class);
                developmentIntent.putExtra("businessId",businessId);
                developmentIntent.putExtra("businessMemberId",businessMemberId);
                startActivity(developmentIntent);
                break;
            // Needs the person detail that the person-info response caches under
            // "login_info_detail"; without it the tap does nothing.
            case R.id.layoutCompanyAdd:
                //添加公司
                PersonDto personInfo = (PersonDto)ACache.get(getActivity()).getAsObject("login_info_detail");
                if (personInfo == null) {
                    break;
                }
                // The stored login password is passed on to AddCompanyActivity together with the
                // login name and person id.
                String pwd = ACache.get(getActivity()).getAsString("login_pwd");
                Intent intentCreateCompany = new Intent();
                intentCreateCompany.setClass(getActivity(), AddCompanyActivity.class);
                intentCreateCompany.putExtra("from", "userCenter");
                intentCreateCompany.putExtra("phone", memberDto.getLoginName());
                intentCreateCompany.putExtra("password", pwd);
                intentCreateCompany.putExtra("personId", personInfo.getId());
                startActivity(intentCreateCompany);
                break;

            default:
                break;
        }
    }
    /**
     * Filled by both related-business responses, each of which clears it before adding so repeated
     * refreshes do not pile up entries; it is also the list the chooser dialog shows.
     */
    private List<PersonRelatedBusinessDto> businessList = new ArrayList<PersonRelatedBusinessDto>();

    /**
     * The business whose ids and counts the OA, customer and ERP rows use; null means none is
     * selected.
     */
    private PersonRelatedBusinessDto currBusiness;

    private boolean isLogin () {
       return memberDto == null?false:true;
    }

    /**
     * Makes the given business current and stores it under "curr_business", so updateData and the
     * next related-business response restore it. It then recomputes the badges and asks whether
     * the user is an admin of that business.
     */
    private void updateSwtichBusiness(PersonRelatedBusinessDto relatedBusinessDto) {
        currBusiness = relatedBusinessDto;
        ACache.get(getActivity()).put("curr_business", currBusiness);
        businessId = relatedBusinessDto.getBusinessId();
        // businessMemberId follows the switch only for person members; for others it keeps the
        // value from the login response.
        if(QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_person.name())) {
            businessMemberId = relatedBusinessDto.getBusinessMemberId();
        }

        tvBusinessName.setText(currBusiness.getBusinessName());
        updateRemindNumber(currBusiness);
        if (currBusiness != null) {
            // The admin response decides whether linYTTD, the staff-management row and the
            // team-development row are shown.
            addReqeust(MemberMobileImp.findPersonIsAdmin(REQUEST_HAS_ADMIN_RIGHTS, currBusiness.getBusinessMemberId(), QqyConstantPool.getID(getActivity()), this));
        }
    }

    /**
     * The customer-rights response for a business member; it is read by the business-customer
     * click and stays null until that response arrives.
     */
    private CustomerRightDtoResult businessresult;
    private RelativeLayout mLayoutTeamDevelopment;
    private TextView mTvTeamDeve;

    /**
     * Sums each message's remind count into the OA, customer and ERP badges by case-sensitive
     * substring match on its classify string. One message can count toward several badges:
     * "customerManager" with 3 matches "customer" and "Manager", so it adds 3 to both the customer
     * and the ERP badge. "personCenter" with 2 adds only to OA.
     */
    private void updateRemindNumber(PersonRelatedBusinessDto currBusiness) {
        Set<CountTypeMsgDto> msgsSet = currBusiness.getMsgs();
        int customerNum1 =0,oaNum1=0,managerNum1=0;
        for(CountTypeMsgDto msgDto:msgsSet) {
            if(msgDto.getMsgClassify().indexOf("personCenter") !=-1 ||msgDto.getMsgClassify().indexOf("taskDiscuss") !=-1
                    ||msgDto.getMsgClassify().indexOf("notice") !=-1 ||msgDto.getMsgClassify().indexOf("footprint") !=-1
                    ||msgDto.getMsgClassify().indexOf("auditCC") !=-1) {
                oaNum1 += msgDto.getRemindCount();
            }
            if(msgDto.getMsgClassify().indexOf("customer") !=-1) {
                customerNum1 += msgDto.getRemindCount();
            }
            if(msgDto.getMsgClassify().indexOf("Manager") !=-1 ||msgDto.getMsgClassify().indexOf("cwgl") !=-1) {
                managerNum1 += msgDto.getRemindCount();
            }
        }
        // 每条信息数量显示处理
        if(customerNum1 == 0) {
            tvCustomerCount.setVisibility(View.GONE);
        } else {
            tvCustomerCount.setVisibility(View.VISIBLE);
            tvCustomerCount.setText(Integer.toString(customerNum1));
        }
        if(oaNum1 == 0) {
            tvOACount.setVisibility(View.GONE);
        } else {
            tvOACount.setVisibility(View.VISIBLE);
            tvOACount.setText(Integer.toString(oaNum1));
        }
        if(managerNum1 == 0) {
            tvERPCount.setVisibility(View.GONE);
        } else {
            tvERPCount.setVisibility(View.VISIBLE);
            tvERPCount.setText(Integer.toString(managerNum1));
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);

        switch (actionId) {
            // Refreshes the cached member and login name from the server copy.
            case REQEUST_CODE_LOGIN:
                LoginResult loginInfo = (LoginResult)object;
                if(loginInfo.getResult() != null) {
                    ACache.get(getActivity()).put("login_info_v3", loginInfo.getResult());
                    ACache.get(getActivity()).put("login_name", loginInfo.getResult().getLoginName());

                    businessMemberId = loginInfo.getResult().getBusinessMemberId();
                    // businessId is looked up in the member's mtIds map under the current
                    // member-type string.
                    businessId = loginInfo.getResult().getMemberRealIdentity().getMtIds().get(QqyConstantPool.getMT(getActivity()));

                    // The head URL is the file host prefix followed by the thumbnail path from the
                    // response.
                    ivHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + loginInfo.getResult().getLogoThumbnail(), App.getImageLoader());
                }
                break;
            case REQEUST_CODE_PERSONINFO:
                PersonResult plistResult = (PersonResult) object;
                if (plistResult != null) {
                    PersonDto person = plistResult.getResult();
                    if(person != null) {
                        personId = person.getId();
                        String personName = person.getMember().getRealName();
                        // When the real name is empty the login name is shown instead.
                        if (StringUtils.isEmpty(personName)) {
                            personName =person.getMember().getLoginName();
                        }
                        tvName.setText(personName);
                        ivHead.setImageUrl(QqyUrlConstants.FILEHTTPURL +person.getMember().getLogoThumbnail(), App.getImageLoader());
                        ACache.get(getActivity()).put("person_menberid", person.getMember().getId());
                        // This cached detail is what the add-company click reads.
                        ACache.get(getActivity()).put("login_info_detail",person);
                    } else {
                        // A response without a person resets the screen to the logged-out state.
                        initUnLoginView();
                    }

                }

                break;
            case REQUEST_CODE_FINDPERSONRELATED:
                PersonRelatedResult result = (PersonRelatedResult)object;

                businessList.clear();
                if(result.getResult() != null && result.getResult().getRelateBusiness() != null) {
                    businessList.addAll(result.getResult().getRelateBusiness());//业务
                }
                // An empty list hides the business block and clears currBusiness, so the clicks
                // that depend on a business fall back to web pages.
                if (businessList.size() != 0) {
                    layoutBusinessInfo.setVisibility(View.VISIBLE);
                    // Picks the current business. With one entry that entry is used. With several,
                    // the entry whose businessId equals the cached "curr_business" is used, and
                    // the first entry is used when nothing is cached or none matches.
                    PersonRelatedBusinessDto relatedBusinessDto = businessList.get(0);
                    if (businessList.size() > 1) {
                        PersonRelatedBusinessDto aCacheBusiness = (PersonRelatedBusinessDto)ACache.get(getActivity()).getAsObject("curr_business");
                        if(aCacheBusiness != null && aCacheBusiness.getBusinessId()!=null){
                            for (int i = 0; i < businessList.size(); i++ ){
                                if (aCacheBusiness.getBusinessId().equals(businessList.get(i).getBusinessId())) {
                                    relatedBusinessDto = businessList.get(i);
                                    break;
                                }
                            }

                        } else {
                            relatedBusinessDto = businessList.get(0);
                        }
                    } else {
                        relatedBusinessDto = businessList.get(0);
                    }
                    currBusiness = relatedBusinessDto;

                    updateSwtichBusiness(currBusiness);
                    // The switch button is shown only when there is more than one business to
                    // choose between.
                    if (businessList.size() == 1) {
                        tvSwitchBusiness.setVisibility(View.GONE);
                    } else {
                        tvSwitchBusiness.setVisibility(View.VISIBLE);
                    }

                } else {
                    currBusiness = null;
                    layoutBusinessInfo.setVisibility(View.GONE);
                }
                //销售代表
                List<PersonRelatedFactoryDto> relateFactory = result.getResult() != null ? result.getResult().getRelateFactory() : null;
                if (relateFactory != null && relateFactory.size() > 0){
                    layoutSalesman.setVisibility(View.VISIBLE);
                    // The label is the first factory's name followed by a fixed suffix; the tag
                    // keeps the bare name, which the salesman click passes to SaleManHomeActivity.
                    tvSalesman.setText(relateFactory.get(0).getFactoryName()+"销售代表");
                    tvSalesman.setTag(relateFactory.get(0).getFactoryName());

                } else {
                    layoutSalesman.setVisibility(View.GONE);
                }

                break;
            case REQUEST_CODE_FINDPERSONRELATED_SHOWDIALOG: // 切换企业获取数据后弹窗
                DialogUtil.dismissProgress();
                PersonRelatedResult result1 = (PersonRelatedResult)object;

                businessList.clear();
                if(result1.getResult() != null && result1.getResult().getRelateBusiness() != null) {
                    businessList.addAll(result1.getResult().getRelateBusiness());//业务
                }
                if (businessList.size() != 0) {
                    layoutBusinessInfo.setVisibility(View.VISIBLE);

                    RelatedBusinessDialog mDialog = new RelatedBusinessDialog(getActivity());
                    // The dialog gets the list and the current business; the entry the user picks
                    // goes through updateSwtichBusiness, which caches it and refreshes the badges
                    // and admin rows.
                    mDialog.show(businessList,currBusiness,new RelatedBusinessDialog.OnCheckDicListener() {
                        @Override
                        public void onCheckedItem(PersonRelatedBusinessDto relatedBusinessDto) {
                            updateSwtichBusiness(relatedBusinessDto);

                        }
                    });

                    if (businessList.size() == 1) {
                        tvSwitchBusiness.setVisibility(View.GONE);
                    } else {
                        tvSwitchBusiness.setVisibility(View.VISIBLE);
                    }

                } else {
                    currBusiness = null;
                    layoutBusinessInfo.setVisibility(View.GONE);
                    // With no related business, a toast is shown instead of the dialog.
                    ToastUtil.showToast(getActivity(), "您还没有绑定公司");
                }

                break;
            case REQUEST_CODE_BUSINESS_CUSTOMER_RIGHTS:
                DialogUtil.dismissProgress();
                CustomerRightDtoResult rightObject = (CustomerRightDtoResult)object;
                // Kept whole; the click handler reads getResult().isHasRight() from it.
                businessresult = rightObject;
                break;
            case REQUEST_VEHICLE_MANAGER_REMIND:
                // 车辆档案
                DialogUtil.dismissProgress();
                IntValueBean bean= (IntValueBean) object;
                if (bean != null) {
                   // A count of zero hides the vehicle badge.
                   if (bean.getValue() !=0){
                       tvVehMangerCount.setVisibility(View.VISIBLE);
                       tvVehMangerCount.setText(String.valueOf(bean.getValue()));
                   } else {
                       tvVehMangerCount.setVisibility(View.GONE);
                   }

                }
                break;
            case REQUEST_HAS_ADMIN_RIGHTS:
                StringValueBean info = (StringValueBean)object;
                if (info != null) {
                    if (info.getValue() != null) {
                        // Only the exact string "1" shows the admin rows; a null bean, a null
                        // value or any other value hides all three.
                        if (info.getValue().equals("1")) {
                            //判断是否有管理员权限(1:有管理员权限; 0:没有)
                            // 有管理员权限，则显示增员与员工管理
                            linYTTD.setVisibility(View.VISIBLE);
                            layoutEmpManager.setVisibility(View.VISIBLE);
                            mLayoutTeamDevelopment.setVisibility(View.VISIBLE);
                        } else {
                            linYTTD.setVisibility(View.GONE);
                            layoutEmpManager.setVisibility(View.GONE);
                            mLayoutTeamDevelopment.setVisibility(View.GONE);
                        }
                    } else {
                        linYTTD.setVisibility(View.GONE);
                        layoutEmpManager.setVisibility(View.GONE);
                        mLayoutTeamDevelopment.setVisibility(View.GONE);
                    }
                } else {
                    linYTTD.setVisibility(View.GONE);
                    layoutEmpManager.setVisibility(View.GONE);
                    mLayoutTeamDevelopment.setVisibility(View.GONE);
                }
            break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        Log.i("error",error.toString());
        // Only person-info and login failures reset the screen to logged out; other failures leave
        // the views unchanged.
        if(actionId == REQEUST_CODE_PERSONINFO || actionId == REQEUST_CODE_LOGIN) {
            initUnLoginView();
        }

    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        // Same rule as onErrorResponse: only person-info and login failures reset the screen.
        if(actionId == REQEUST_CODE_PERSONINFO || actionId == REQEUST_CODE_LOGIN) {
            initUnLoginView();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // updateData sends its requests again first; the badges are then hidden until the new
        // counts arrive, the vehicle one from the remind request and OA/ERP from the
        // related-business response.
        updateData();
        tvVehMangerCount.setVisibility(View.GONE);
        tvERPCount.setVisibility(View.GONE);
        tvOACount.setVisibility(View.GONE);

        if (requestCode == request_code_open_me) {
            if (resultCode == getActivity().RESULT_OK) {

                MemberDto userInfoDto= (MemberDto) ACache.get(getActivity()).getAsObject("login_info_v3");
                // Registers App.device_token for the cached member under action id 0 with empty
                // callbacks, so the outcome is ignored.
                addReqeust(MemberMobileImp.updateMemberDevice(0, userInfoDto.getId(), App.device_token, new ResponseLinstener() {
                    @Override
                    public void onSuccess(int actionId, Object object) {

                    }

                    @Override
                    public void onErrorResponse(int actionId, VolleyError error) {

                    }

                    @Override
                    public void onError(int actionId, Object object) {

                    }
                }));

            }
        }

    }
}
