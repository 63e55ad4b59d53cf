/*
 * Runs the personal center screen. It reads the logged-in member, person and password from ACache
 * and sends a batch of data-service requests, each tagged with a request code. It then fills three
 * grids from the answers that arrive in onSuccess: business apps for the current company, personal
 * apps, and authorized groups. The related-company answer picks the current company and then asks
 * for the vehicle reminder count, whose answer builds the personal app list. Picking a company
 * caches it under "curr_business" and asks whether the person is an admin. A local login broadcast
 * reruns updateData, and a failed person lookup broadcasts logout.
 */
package com.taltalia.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.BaseStringResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.model.HomeItemInfo;
import com.taltalia.common.model.IntValueBean;
import com.taltalia.common.model.StringValueBean;
import com.taltalia.common.request.InfoMarketImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.request.MsgImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.RelatedBusinessDialog;
import com.taltalia.correlation.CorrelationStaffActivity;
import com.taltalia.manager.ERPHomeOldActivity;
import com.taltalia.manager.ManagerHomeActivity;
import com.taltalia.manager.ManagerMemoActivity;
import com.taltalia.registform.CustomerHomeActivity;
import com.taltalia.registform.SaleManHomeActivity;
import com.taltalia.user.adapter.BusinessAppAdapter;
import com.taltalia.user.adapter.PersonAppAdapter;
import com.taltalia.user.model.AccreditListResult;
import com.taltalia.user.model.InfoMarketRight;
import com.taltalia.user.model.MarketRight;
import com.taltalia.user.model.PersonRelatedResult;
import com.taltalia.user.model.PersonResult;
import com.taltalia.vehiclemanager.activity.VehicleManageActivity;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberAgreementDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedBusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedFactoryDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonRelatedFilterDto;
import com.zf.qqcy.dataService.msg.api.v1.dto.CountTypeMsgDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/* Fragment - 个人中心fragment */
public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {
    /* View对象 */
    private View rootview;

    /* PersonCenterFragment静态实例 */
    public static PersonCenterFragment personCenterFragment;
    /* 上下文 */
    public static Context mcontext;

    /* 布局 */
    private CircleImageView mIvHead;
    /**
     * Filled from the person lookup with the member's real name, or with the login name when the
     * real name is empty.
     */
    private TextView mTvName;
    /**
     * Opens the account security screen for result, using REQUEST_CODE_OPEN_SETTING.
     */
    private TextView tvSettings;
    /**
     * Used only to take focus in onResume and as the anchor that the market agreement popup drops
     * below in showProtocol.
     */
    private TextView tvPostionUtil;
    /**
     * Visible only when the related-company answer lists no company. A tap opens the add-company
     * screen with the login name, the cached password and personId.
     */
    private TextView tvAddCompany;
    private LinearLayout mLayoutVehcFile;
    /**
     * Shown only when the admin check answers "1"; every other answer hides it, together with the
     * team section.
     */
    private RelativeLayout mLayoutEmpManager;
    private RelativeLayout mLayoutTeamDevelopment;

    /**
     * Tapping opens the system message screen for the current businessMemberId.
     */
    private FrameLayout framMsg;
    private TextView tvInfo;
    /**
     * Badge for the unread system message count; hidden when the count is zero.
     */
    private TextView ivMsgCount;

    /* 当前人关联的每个企业业务列表集合 */
    private List<PersonRelatedBusinessDto> businessList = new ArrayList<PersonRelatedBusinessDto>();
    private RelativeLayout mLayoutSalesman;
    /**
     * Visible whenever at least one related company exists. A tap refetches the company list and
     * lets the user choose from a dialog.
     */
    private TextView mTvSwitchBusiness;
    /* 当前人所在的企业Id */
    private String businessId;
    /* 数据服务 - 当前企业的会员Id */
    private String businessMemberId;

    /* 数据服务 - 当前登录的持久化用户信息对象 */
    private MemberDto memberDto;
    /* 数据服务 - 当前登录的持久化人员信息对象 */
    private PersonDto personInfo;

    /* 登陆后的返回结果标签 */
    private final int REQEUST_CODE_LOGIN = 1001;
    /* 数据服务 - 获取根据会员Id获取个人信息的返回结果标签 */
    private final int REQEUST_CODE_PERSONINFO = 1002;
    /* 数据服务 - 判断当前人是否是管理员的返回结果标签 */
    private final int REQUEST_HAS_ADMIN_RIGHTS = 1003;
    /* 数据服务 - 获取相关数据的返回结果标签 */
    private final int REQUEST_CODE_FINDPERSONRELATED = 1004;
    /* 数据服务 - 获取车辆档案提醒数量的返回结果标签 */
    private final int REQUEST_VEHICLE_MANAGER_REMIND = 1005;
    /* 数据服务 - 切换企业时获取相关数据的返回结果标签 */
    private final int REQUEST_CODE_FINDPERSONRELATED_SHOWDIALOG = 1006;
    /* 数据服务 - 系统消息未读消息数量的返回结果标签 */
    private final int REQUEST_FIND_SYS_MSG_COUNT = 1007;
    /* 数据服务 - 获取相关工厂数据的返回结果标签 */
    private final int REQUEST_CODE_FIND_FACTORY = 1008;
    /* 数据服务 - 信息市场权限标签 */
    private final int REQUEST_INFORMARKET_RIGHT = 1009;
    /* 数据服务 - 信息市场协议提交标签 */
    private final int REUQWST_INFORMARKET_PROTOCOL = 1010;
    /* 数据服务 - 授权集团数据的返回结果标签 */
    private final int REQUEST_FIND_ACCREDIT = 1011;


    /* 数据服务 - 当前人的关联工厂信息 */
    private PersonRelatedFactoryDto reslatedFactoryDto;

    /* 标签 - 打开客户系统 */
    private final int REQUEST_CODE_OPEN_COSTOMER = 2003;
    /* 标签 - 设置页面 */
    private final int REQUEST_CODE_OPEN_SETTING = 2002;
    /* 广播接收者  成功登陆后的广播*/
    private BroadcastReceiver receiver;
    /**
     * Used both to receive "com.login.success" and to send "com.exit.login", so every logout path
     * in this class goes through it.
     */
    private LocalBroadcastManager lbm;
    /* 企业业务系统界面应用列表 */
    private NoScrollGridView nsgBusiessApp;
    /* 个人应用列表 */
    private NoScrollGridView noScrollListView;
    /* 授权界面应用列表 */
    private NoScrollGridView mNlvAccredit;

    /* 数据列表 - 个人功能数据集合 */
    private ArrayList<HomeItemInfo> mPersonFuctionList;
    /* 数据列表 - 业务应用数据集合 */
    private ArrayList<HomeItemInfo> mFuctionList;
    /* 数据列表 - 授权集团数据集合 */
    private ArrayList<HomeItemInfo> mAccreditList;

    /* 适配器 - 个人应用适配器 */
    private PersonAppAdapter mpersonAppAdapter;
    /* 适配器 - 企业业务应用适配器 */
    private BusinessAppAdapter mBusinessadapter;
    /* 适配器 - 授权集团适配器 */
    private PersonAppAdapter maccreditAdapter;

    /* 团队相关布局 */
    private LinearLayout mLinYTTD;
    /* 车辆档案提醒数量 */
    private TextView mTvVehMangerCount;
    /* 业务名称 */
    private TextView mTvBusinessName;
    /* 当前企业和人员的关联数据 */
    private PersonRelatedBusinessDto currBusiness;
    /* 添加更多操作 */
    private RelativeLayout relAddMoreOperation;

    /* 授权集团布局 */
    private LinearLayout mLinAccredit;

    /* PopupWindow对象 */
    private PopupWindow pop;

    /* 数据服务 - 从缓存中获取的登录密码 */
    private String pwd;
    /* 数据服务 - 从服务器获返回的人对象中获取的人员id */
    private String personId;

    /**
     * 获取对象方法
     */
    public static PersonCenterFragment getInstance(Context context) {
        // Each call replaces the shared static instance and context, so the last caller's context
        // is the one that every cache read and intent below uses through mcontext.
        personCenterFragment = new PersonCenterFragment();
        mcontext = context;
        return personCenterFragment;
    }

    /**
     * 创建Fragment
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Falls back to the host activity when the fragment was made without getInstance.
        // Everything below needs mcontext, starting with the broadcast manager in initView.
        if (mcontext == null) {
            mcontext = getActivity();
        }
        rootview = inflater.inflate(R.layout.view_usercenter_person, null);
        // initView has to run before addLisener: the listeners are attached to the views it looks
        // up, and the click handlers read the lists it creates.
        initView();
        addLisener();
        return rootview;
    }

    /**
     * 获取布局中的对象
     */
    private void initView() {
        // Every view is looked up from rootview, so these fields are valid only after onCreateView
        // has inflated the layout.
        mIvHead = (CircleImageView) rootview.findViewById(R.id.ivHead);
        mTvName = (TextView) rootview.findViewById(R.id.tvName);
        tvSettings = (TextView) rootview.findViewById(R.id.tvSettings);
        tvPostionUtil = (TextView) rootview.findViewById(R.id.tvPostionUtil);
        tvAddCompany = (TextView) rootview.findViewById(R.id.tvAddCompany);
        mTvSwitchBusiness = (TextView) rootview.findViewById(R.id.tvSwitchBusiness);
        mTvBusinessName = (TextView) rootview.findViewById(R.id.tvBusinessName);
        mLinYTTD = (LinearLayout) rootview.findViewById(R.id.linYTTD);
        mLayoutEmpManager = (RelativeLayout) rootview.findViewById(R.id.layoutEmpManager);
        mLayoutTeamDevelopment = (RelativeLayout) rootview.findViewById(R.id.layoutTeamDevelopment);
        relAddMoreOperation = (RelativeLayout) rootview.findViewById(R.id.relAddMoreOperation);


        mLayoutVehcFile = (LinearLayout) rootview.findViewById(R.id.layoutVehcFile);
        mTvVehMangerCount = (TextView) rootview.findViewById(R.id.tvVehMangerCount);

        mLayoutSalesman = (RelativeLayout) rootview.findViewById(R.id.layoutSalesman);

        framMsg = (FrameLayout) rootview.findViewById(R.id.framMsg);
        tvInfo = (TextView) rootview.findViewById(R.id.tvInfo);
        ivMsgCount = (TextView) rootview.findViewById(R.id.ivMsgCount);

        nsgBusiessApp = (NoScrollGridView) rootview.findViewById(R.id.nsgBusiessApp);
        noScrollListView = (NoScrollGridView) rootview.findViewById(R.id.nlvPersonApp);

        //授权
        mLinAccredit = (LinearLayout) rootview.findViewById(R.id.linAccredit);
        mNlvAccredit = (NoScrollGridView) rootview.findViewById(R.id.nlvAccredit);

        //初始化业务相关
        mLinYTTD.setVisibility(View.GONE);

        // The placeholder image shows until the person lookup sets the logo URL; the same ids are
        // set again in onSuccess after setImageUrl.
        mIvHead.setDefaultImageResId(R.mipmap.img_person_default3);
        mIvHead.setErrorImageResId(R.mipmap.img_person_default3);

        // 注册登录成功广播接收者
        lbm = LocalBroadcastManager.getInstance(mcontext);
        // Reruns updateData as soon as login succeeds, so the screen refreshes without waiting for
        // the next onResume.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateData();
            }
        };
        // Registered here and unregistered in onDestroy; the action string has to match the one
        // the login flow sends.
        lbm.registerReceiver(receiver, new IntentFilter("com.login.success"));

        // Each adapter holds the very list object created here. Later code only clears and refills
        // these lists and then calls notifyDataSetChanged, so replacing the list objects would
        // detach them from their grids.
        mFuctionList = new ArrayList<>();
        mBusinessadapter = new BusinessAppAdapter(getActivity(), mFuctionList);
        nsgBusiessApp.setAdapter(mBusinessadapter);

        //个人功能
        mPersonFuctionList = new ArrayList<>();
        // Stays empty until updatePersonApp runs after the vehicle reminder count arrives.
        mpersonAppAdapter = new PersonAppAdapter(getActivity(), mPersonFuctionList);
        noScrollListView.setAdapter(mpersonAppAdapter);

        //授权集团
        mAccreditList = new ArrayList<>();
        // Filled from the authorized-group answer; each item's module code carries a business
        // member id.
        maccreditAdapter = new PersonAppAdapter(getActivity(), mAccreditList);
        mNlvAccredit.setAdapter(maccreditAdapter);


    }

    /**
     * 生命周期 - onResume
     */
    @Override
    public void onResume() {
        // updateData runs on every resume, so each return to this screen sends the whole request
        // batch again.
        super.onResume();
        // Moves focus to the hidden anchor view, presumably so that no input view takes focus when
        // the screen resumes.
        tvPostionUtil.requestFocus();
        updateData();
    }

    /**
     * 为物理布局中的控件添加点击事件监听
     */
    private void addLisener() {
        mIvHead.setOnClickListener(this);
        mTvSwitchBusiness.setOnClickListener(this);
        mLayoutEmpManager.setOnClickListener(this);
        mLayoutTeamDevelopment.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        framMsg.setOnClickListener(this);
        tvAddCompany.setOnClickListener(this);
        relAddMoreOperation.setOnClickListener(this);

        // Dispatches on the module code of the tapped item. Customer management needs a current
        // company with a customer system, ERP needs one with a manager system, OA needs any
        // current company, and the add tile opens the app center. Blank filler items have an empty
        // code, match no branch and do nothing.
        nsgBusiessApp.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (mFuctionList.get(position).getModuleCode().equals("function_jkgl")) {
                    /** 业务系统点击 */
                    if (currBusiness != null && currBusiness.isHasCustomerSystem()) {
                        Intent form = new Intent(mcontext, CustomerHomeActivity.class);
                        form.putExtra("businessMemberId", currBusiness.getBusinessMemberId());
                        form.putExtra("businessMemberName", currBusiness.getBusinessName());
                        form.putExtra("businessQy", currBusiness.getQy());
                        form.putExtra("memberType", StringConstants.member_person.name());
                        // memberType is always the person member type here, because this grid is
                        // filled only for person members.
                        startActivityForResult(form, REQUEST_CODE_OPEN_COSTOMER);
                    }
                } else if (mFuctionList.get(position).getModuleCode().equals("function_ERP")) {
                    if (currBusiness != null && currBusiness.isHasManagerSystem()) {
                        /** 业务系统点击 */
                        Intent intentjkgl = new Intent();
                        intentjkgl.setClass(mcontext, ERPHomeOldActivity.class);
                        intentjkgl.putExtra("businessMemberId", currBusiness.getBusinessMemberId());
                        intentjkgl.putExtra("businessName", currBusiness.getBusinessName());
                        startActivity(intentjkgl);
                    }
                } else if (mFuctionList.get(position).getModuleCode().equals("function_oa") && currBusiness != null) {
                    //OA点击
                    Intent intent = new Intent();
                    intent.setClass(mcontext, ManagerHomeActivity.class);
                    intent.putExtra("businessmemberid", currBusiness.getBusinessMemberId());
                    intent.putExtra("bussinessId", currBusiness.getBusinessId());
                    intent.putExtra("companyName", currBusiness.getBusinessName());
                    // The real name comes from the cached memberDto and not from the person
                    // lookup, so it reflects whatever the login flow stored.
                    intent.putExtra("userRealName", memberDto.getRealName());
                    intent.putExtra("personId", personId);
                    intent.putExtra("id", currBusiness.getId());
                    mcontext.startActivity(intent);
                } else if (mFuctionList.get(position).getModuleCode().equals("function_add")) {
                    addMoreApp();
                }
            }
        });

        // The codes handled here are the ones updatePersonApp puts into the list; any other code
        // falls through to default and does nothing.
        noScrollListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                switch (mPersonFuctionList.get(position).getModuleCode()) {
                    case "p_vehicel_manager":
                        // Opens vehicle management only while QqyConstantPool reports a login;
                        // otherwise the tap is silently ignored.
                        if (QqyConstantPool.isLogin(mcontext)) {
                            IntentUtil.gotoActivity(mcontext, VehicleManageActivity.class);
                        }
                        break;
                    case "p_memo":
                        Intent intenttm = new Intent(mcontext, ManagerMemoActivity.class);
                        intenttm.putExtra("businessmemberId", businessMemberId);
                        startActivity(intenttm);
                        break;
                    // The market page is not opened directly. The rights answer decides between
                    // opening it and showing the agreement popup first.
                    case "p_market":
                        //判断是否有信息市场权限
                        hasInfoMarketRight();
                        break;
                    case "p_balance":
                        Intent intentBalace = new Intent(getActivity(), WebViewActivity.class);
                        // A null businessMemberId is sent as "", so the web view always receives a
                        // string extra. The balance page is then loaded with the login flag set
                        // and the title bar hidden.
                        intentBalace.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/market/accountBalance?mobile=1");
                        intentBalace.putExtra("IsLogin", true);
                        intentBalace.putExtra("businessMemberId", businessMemberId == null ? "" : businessMemberId);
                        intentBalace.putExtra("isShowProgress", true);
                        intentBalace.putExtra("isShowTitle", false);
                        startActivity(intentBalace);
                        break;
                    case "p_card":
                        Intent intentCard = new Intent(getActivity(), WebViewActivity.class);
                        // Same extras as the balance item, pointing at the card coupon index page.
                        intentCard.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/cardcoupons/cardindex?mobile=1");
                        intentCard.putExtra("IsLogin", true);
                        intentCard.putExtra("businessMemberId", businessMemberId == null ? "" : businessMemberId);
                        intentCard.putExtra("isShowProgress", true);
                        intentCard.putExtra("isShowTitle", false);
                        startActivity(intentCard);
                        break;
                    case "p_conversion":
                        Intent intentConversation = new Intent(getActivity(), WebViewActivity.class);
                        // Same extras again, pointing at the coupon code conversion page.
                        intentConversation.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/cardcoupons/CardCode?mobile=1");
                        intentConversation.putExtra("IsLogin", true);
                        intentConversation.putExtra("businessMemberId", businessMemberId == null ? "" : businessMemberId);
                        intentConversation.putExtra("isShowProgress", true);
                        intentConversation.putExtra("isShowTitle", false);
                        startActivity(intentConversation);
                        break;
                    case "p_sale_excutive":
                        Intent intentSaleman = new Intent(mcontext, SaleManHomeActivity.class);
                        intentSaleman.putExtra("memberId", memberDto.getId());
                        intentSaleman.putExtra("factoryName", reslatedFactoryDto.getFactoryName());
                        startActivity(intentSaleman);
                        break;
                    default:

                        break;
                }
            }
        });

        // Each authorized-group item stores the group's business member id as its module code.
        // That id is used both as the businessMemberId extra and as the bmId query value, and the
        // logged-in member id goes into the page path.
        mNlvAccredit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("IsLogin", true);
                intent.putExtra("isShowTitle", false);
                intent.putExtra("businessMemberId", mAccreditList.get(position).getModuleCode());
                intent.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/estate/selectGroup/" + memberDto.getId() + "?bmId=" +
                        mAccreditList.get(position).getModuleCode());

                startActivity(intent);
            }
        });
    }

    /**
     * 数据服务 - 判断是否有信息市场的访问
     */
    private void hasInfoMarketRight() {
        // The progress dialog shown here is dismissed in onSuccess when the
        // REQUEST_INFORMARKET_RIGHT answer arrives.
        DialogUtil.showProgress(getActivity());
        addReqeust(MemberMobileImp.findCount(REQUEST_INFORMARKET_RIGHT, memberDto.getId(), this));
    }

    /**
     * 物理布局 - 添加的点击事件监听
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below reacts only to the ids listed
        // in it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvAddCompany:
                Intent intentCreateCompanyn = new Intent();
                intentCreateCompanyn.setClass(mcontext, AddCompanyActivity.class);
                intentCreateCompanyn.putExtra("from", "userCenter");
                intentCreateCompanyn.putExtra("phone", memberDto.getLoginName());
                // pwd is the value cached under "login_pwd" and read by the last updateData call.
                intentCreateCompanyn.putExtra("password", pwd);
                intentCreateCompanyn.putExtra("personId", personId);
                startActivity(intentCreateCompanyn);
                break;
            case R.id.ivHead:
                // The profile edit screen opens only while logged in; otherwise a toast asks the
                // user to log in again.
                if (QqyConstantPool.isLogin(mcontext)) {
                    IntentUtil.gotoActivity(mcontext, PInfoEditActivity.class);
                } else {
                    Toast.makeText(mcontext, "请重新登录", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.layoutEmpManager://职员管理
                // Employee management gets businessId and businessMemberId, which
                // updateSwtichBusiness sets when a company is chosen.
                if (QqyConstantPool.isLogin(mcontext)) {
                    Intent intentlem = new Intent();
                    intentlem.setClass(mcontext, CorrelationStaffActivity.class);
                    intentlem.putExtra("businessId", businessId);
                    intentlem.putExtra("businessMemberId", businessMemberId);
                    startActivity(intentlem);
                } else {
                    Toast.makeText(mcontext, "请重新登录重试", Toast.LENGTH_SHORT).show();
                }
                break;
            // Uses the same filter as the related-company query in updateData but a different
            // request code. The answer therefore opens the chooser dialog instead of selecting a
            // company automatically.
            case R.id.tvSwitchBusiness://切换企业
                PersonRelatedFilterDto filterDto = new PersonRelatedFilterDto();
                filterDto.setPersonMemberId(memberDto.getId());
                filterDto.setSearchBusiness(true);
                filterDto.setSearchBusinessHasCustomer(true);
                filterDto.setSearchBusinessHasManager(true);
                filterDto.setSearchBusinessMsg(true);
                DialogUtil.showProgress(mcontext, "加载中...");
                addReqeust(MemberMobileImp.findPersonRelated(REQUEST_CODE_FINDPERSONRELATED_SHOWDIALOG, filterDto, this));
                break;
            case R.id.layoutTeamDevelopment://组建团队
                Intent intentltdl = new Intent();
                intentltdl.setClass(mcontext, TeamDevelopmentActivity.class);
                // businessId and businessMemberId stay null until updateSwtichBusiness has run at
                // least once.
                intentltdl.putExtra("businessId", businessId);
                intentltdl.putExtra("businessMemberId", businessMemberId);
                startActivity(intentltdl);
                break;
            case R.id.framMsg://信息
                Intent intentsysmsg = new Intent(mcontext, SystemMsgActivity.class);
                intentsysmsg.putExtra("businessmemberId", businessMemberId);
                startActivity(intentsysmsg);
                break;
            case R.id.tvSettings://设置
                Intent intentset = new Intent(mcontext, AccountSafeActivity.class);
                startActivityForResult(intentset, REQUEST_CODE_OPEN_SETTING);
                break;
            case R.id.relAddMoreOperation:
                addMoreApp();
                break;
            default:
                break;
        }
    }


    /**
     * Opens the app center web page. The businessMemberId extra is added only when a current
     * company exists, and a null id is sent as "".
     */
    private void addMoreApp() {
        //业务应用更多界面
        Intent form = new Intent(mcontext, WebViewActivity.class);
        form.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/appSet/appCenter?mobile=1");
        form.putExtra("IsLogin", true);
        if (currBusiness != null)
            form.putExtra("businessMemberId", currBusiness.getBusinessMemberId() == null ? "" : currBusiness.getBusinessMemberId());
        form.putExtra("isShowProgress", true);
        form.putExtra("isShowTitle", false);
        startActivity(form);
    }


    /**
     * 更新数据
     */
    public void updateData() {
        // All three values are re-read from ACache on every call. They reflect whatever the login
        // flow and the person lookup last stored under these keys.
        memberDto = (MemberDto) ACache.get(mcontext).getAsObject("login_info_v3");
        personInfo = (PersonDto) ACache.get(mcontext).getAsObject("login_info_detail");
        pwd = ACache.get(mcontext).getAsString("login_pwd");
        //如果登录的用户信息为空则发送退出登录广播
        if (memberDto != null) {
            // Requests are sent only for the person member type. For any other type, the screen
            // keeps its current contents.
            String mt = QqyConstantPool.getMT(getActivity());
            if (mt.equals(StringConstants.member_person.name())) {
                // Restores the last chosen company first, so businessMemberId and currBusiness are
                // set before the related-company answer arrives.
                PersonRelatedBusinessDto business = (PersonRelatedBusinessDto) ACache.get(mcontext).getAsObject("curr_business");
                if (business != null) {
                    businessMemberId = business.getBusinessMemberId();
                    currBusiness = business;
                }
                PersonRelatedFilterDto filterDtoFactory = new PersonRelatedFilterDto();
                filterDtoFactory.setPersonMemberId(memberDto.getId());
                filterDtoFactory.setSearchFactory(true);
                // The answer sets reslatedFactoryDto to the first related factory, or to null.
                addReqeust(MemberMobileImp.findPersonRelated(REQUEST_CODE_FIND_FACTORY, filterDtoFactory, this));
                //获取登陆人个人信息
                addReqeust(MemberMobileImp.findPersonByMember(memberDto.getId(), REQEUST_CODE_PERSONINFO, this));
                //获取个人业务相关
                PersonRelatedFilterDto filterDto = new PersonRelatedFilterDto();
                filterDto.setPersonMemberId(memberDto.getId());
                filterDto.setSearchBusiness(true);
                filterDto.setSearchBusinessHasCustomer(true);
                filterDto.setSearchBusinessHasManager(true);
                filterDto.setSearchBusinessMsg(true);
                // This answer picks the current company and chains the vehicle reminder request,
                // which in turn builds the personal app grid.
                addReqeust(MemberMobileImp.findPersonRelated(REQUEST_CODE_FINDPERSONRELATED, filterDto, this));
                // The unread count is looked up by the id that QqyConstantPool keeps, not by
                // memberDto.
                addReqeust(MsgImp.findSysMsgUnreadCount(REQUEST_FIND_SYS_MSG_COUNT, QqyConstantPool.getID(getActivity()), this));

                // The answer fills the authorized-group grid, or hides its section.
                addReqeust(MemberMobileImp.findRelateBusinessList(REQUEST_FIND_ACCREDIT, memberDto.getId(), this));
            }
        } else {
            lbm.sendBroadcast(new Intent("com.exit.login"));
        }
    }


    /**
     * Volley 返回成功的方法
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        // Answers arrive here in any order, and each is routed by the request code it was sent
        // with. Codes not listed in the switch are ignored.
        super.onSuccess(actionId, object);
        switch (actionId) {
            case REQEUST_CODE_PERSONINFO://获取个人信息
                PersonResult plistResult = (PersonResult) object;
                if (plistResult != null) {
                    PersonDto person = plistResult.getResult();
                    if (person != null) {
                        // personId is kept for the OA and add-company intents, which read it
                        // later.
                        personId = person.getId();
                        String perName = person.getMember().getRealName();
                        // StringUtils.isEmpty decides the fallback: a real name that is null or
                        // empty is replaced by the login name.
                        if (StringUtils.isEmpty(perName)) {
                            perName = person.getMember().getLoginName();
                        }
                        mTvName.setText(perName);
                        // The stored logo path is appended to FILEHTTPURL, and the image loader
                        // fetches it.
                        mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + person.getMember().getLogo(), App.getImageLoader());
                        mIvHead.setDefaultImageResId(R.mipmap.img_person_default3);
                        mIvHead.setErrorImageResId(R.mipmap.img_person_default3);
                        // The fresh person object overwrites "login_info_detail", so the next
                        // updateData reads the updated data.
                        ACache.get(mcontext).put("person_menberid", person.getMember().getId());
                        ACache.get(mcontext).put("login_info_detail", person);
                    } else {
                        // A non-null result with no person in it is treated as a lost login, and
                        // an exit-login broadcast is sent.
                        lbm.sendBroadcast(new Intent("com.exit.login"));
                    }
                }
                break;
            case REQUEST_VEHICLE_MANAGER_REMIND://获取车辆档案提醒数量
                DialogUtil.dismissProgress();
                IntValueBean bean = (IntValueBean) object;
                int carCount = 0;
                if (bean != null) {
                    // A null bean leaves the count at 0, and the count becomes the badge on the
                    // vehicle management item.
                    carCount = bean.getValue() == 0 ? 0 : bean.getValue();
                }
                //更新界面
                updatePersonApp(carCount);
                break;
            case REQUEST_HAS_ADMIN_RIGHTS://判断当前人是否是管理员
                // Only the string "1" shows the team section and its two entries. A null bean, a
                // null value or any other string hides all three.
                StringValueBean info = (StringValueBean) object;
                if (info != null) {
                    if (info.getValue() != null) {
                        if (info.getValue().equals("1")) {
                            mLinYTTD.setVisibility(View.VISIBLE);
                            mLayoutTeamDevelopment.setVisibility(View.VISIBLE);
                            mLayoutEmpManager.setVisibility(View.VISIBLE);
                        } else {
                            mLinYTTD.setVisibility(View.GONE);
                            mLayoutTeamDevelopment.setVisibility(View.GONE);
                            mLayoutEmpManager.setVisibility(View.GONE);
                        }
                    } else {
                        mLinYTTD.setVisibility(View.GONE);
                        mLayoutTeamDevelopment.setVisibility(View.GONE);
                        mLayoutEmpManager.setVisibility(View.GONE);
                    }
                } else {
                    mLinYTTD.setVisibility(View.GONE);
                    mLayoutTeamDevelopment.setVisibility(View.GONE);
                    mLayoutEmpManager.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CODE_FINDPERSONRELATED://获取当前人关联的企业
                PersonRelatedResult result = (PersonRelatedResult) object;
                // The list is cleared before it is refilled, so repeated updateData calls do not
                // duplicate companies. A null result or company list leaves it empty.
                businessList.clear();
                if (result.getResult() != null && result.getResult().getRelateBusiness() != null) {
                    businessList.addAll(result.getResult().getRelateBusiness());
                }
                if (businessList.size() != 0) {
                    tvAddCompany.setVisibility(View.GONE);
                    mTvSwitchBusiness.setVisibility(View.VISIBLE);
                    // The first company is the default. With more than one, the cached
                    // "curr_business" is preferred when its businessId matches. For example, with
                    // companies A, B and C and B cached, B is chosen; with D cached, A stays.
                    PersonRelatedBusinessDto relatedBusinessDto = businessList.get(0);
                    if (businessList.size() > 1) {
                        //当前人有多个公司默认显示之前切换的公司，如果是未切换过的默认显示第一个
                        PersonRelatedBusinessDto aCacheBusiness = (PersonRelatedBusinessDto) ACache.get(mcontext).getAsObject("curr_business");
                        if (aCacheBusiness != null && aCacheBusiness.getBusinessId() != null) {
                            for (int i = 0; i < businessList.size(); i++) {
                                if (aCacheBusiness.getBusinessId().equals(businessList.get(i).getBusinessId())) {
                                    relatedBusinessDto = businessList.get(i);
                                    break;
                                }
                            }
                        } else {
                            relatedBusinessDto = businessList.get(0);
                        }
                    } else {
                        //当前人只有一个企业，默认显示该企业
                        relatedBusinessDto = businessList.get(0);
                    }
                    // updateSwtichBusiness caches the choice, rebuilds the business grid and asks
                    // whether the person is an admin.
                    currBusiness = relatedBusinessDto;
                    updateSwtichBusiness(currBusiness);
                } else {
                    //当前人没有绑定公司
                    mFuctionList.clear();
                    mFuctionList.add(new HomeItemInfo("添加应用", "function_add", R.mipmap.img_choose_moreapp102, 0, 1));
                    mBusinessadapter.notifyDataSetChanged();
                    currBusiness = null;
                    relAddMoreOperation.setVisibility(View.GONE);
                    mTvBusinessName.setText("企业应用");
                    tvAddCompany.setVisibility(View.VISIBLE);
                    mLinYTTD.setVisibility(View.GONE);
                    mTvSwitchBusiness.setVisibility(View.GONE);
                }
                // Sent after both branches, so the personal app grid is rebuilt after every
                // related-company answer.
                addReqeust(MemberMobileImp.countVehcileManagerTotalRemind(memberDto.getId(), REQUEST_VEHICLE_MANAGER_REMIND, this));
                break;
            case REQUEST_CODE_FINDPERSONRELATED_SHOWDIALOG://切换企业时获取关联的企业
                DialogUtil.dismissProgress();
                // The company list is refreshed, but currBusiness changes only when the user picks
                // a company in the dialog. The pick goes through the same updateSwtichBusiness
                // path as the automatic choice.
                result = (PersonRelatedResult) object;
                if (result != null) {
                    businessList.clear();
                    if (result.getResult() != null && result.getResult().getRelateBusiness() != null) {
                        businessList.addAll(result.getResult().getRelateBusiness());
                    }
                    if (businessList.size() != 0) {
                        RelatedBusinessDialog dialog = new RelatedBusinessDialog(mcontext);
                        dialog.show(businessList, currBusiness, new RelatedBusinessDialog.OnCheckDicListener() {
                            @Override
                            public void onCheckedItem(PersonRelatedBusinessDto relatedBusinessDto) {
                                updateSwtichBusiness(relatedBusinessDto);
                            }
                        });
                    } else {
                        // currBusiness is cleared and a toast shown, but the business grid is left
                        // as it was.
                        currBusiness = null;
                        ToastUtil.showToast(mcontext, "您还没有绑定公司");
                    }
                }
                break;
            case REQUEST_FIND_SYS_MSG_COUNT://系统消息未读消息数量
                IntValueBean valueBean = (IntValueBean) object;
                // Any nonzero count is shown as its decimal text; zero hides the badge.
                if (valueBean.getValue() != 0) {
                    ivMsgCount.setVisibility(View.VISIBLE);
                    ivMsgCount.setText(String.valueOf(valueBean.getValue()));
                } else {
                    ivMsgCount.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CODE_FIND_FACTORY:
                PersonRelatedResult factoryresult = (PersonRelatedResult) object;
                // Only the first related factory is kept; a null or empty list resets the field to
                // null.
                if (factoryresult.getResult() != null && factoryresult.getResult().getRelateFactory() != null && factoryresult.getResult().getRelateFactory().size() > 0) {
                    reslatedFactoryDto = factoryresult.getResult().getRelateFactory().get(0);
                } else {
                    reslatedFactoryDto = null;
                }
                break;
            case REQUEST_INFORMARKET_RIGHT:
                DialogUtil.dismissProgress();
                MarketRight info1 = (MarketRight) object;
                if (info1 != null) {
                    InfoMarketRight infoMarketRight = info1.getResult();
                    // If the agreement was already accepted, the market page opens directly.
                    // Otherwise the agreement returned in the result is shown in a popup before
                    // the market can be used.
                    if (infoMarketRight.isIfAgreement()) {
                        Intent intentMarket = new Intent(getActivity(), WebViewActivity.class);
                        intentMarket.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/market/selectMarketType?mobile=1");
                        intentMarket.putExtra("isShowTitle", false);
                        intentMarket.putExtra("IsLogin", true);
                        intentMarket.putExtra("businessMemberId", businessMemberId);
                        intentMarket.putExtra("isShowProgress", true);
                        startActivity(intentMarket);
                    } else {
                        //同意协议
                        showProtocol(info1.getResult().getUrl());
                    }
                }
                break;
            case REUQWST_INFORMARKET_PROTOCOL:
                DialogUtil.dismissProgress();
                BaseStringResult result1 = (BaseStringResult) object;
                if (result1 != null) {
                    // Code "0" means the agreement was saved: the popup closes and the market page
                    // opens. Any other code keeps the popup and shows a failure toast.
                    if (result1.getCode().equals("0")) {
                        pop.dismiss();
                        Intent intentMarket = new Intent(getActivity(), WebViewActivity.class);
                        intentMarket.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/market/selectMarketType?mobile=1");
                        intentMarket.putExtra("isShowTitle", false);
                        intentMarket.putExtra("IsLogin", true);
                        intentMarket.putExtra("businessMemberId", businessMemberId);
                        intentMarket.putExtra("isShowProgress", true);
                        startActivity(intentMarket);
                    } else {
                        Toast.makeText(getActivity(), "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case REQUEST_FIND_ACCREDIT:
                AccreditListResult resultobject = (AccreditListResult) object;

                if (resultobject != null) {
                    // Each group becomes an item with the group name, its business member id as
                    // module code, and a fixed icon. An empty or null list hides the section, and
                    // a null answer changes nothing.
                    if (resultobject.getResult() != null && resultobject.getResult().size() > 0) {
                        mLinAccredit.setVisibility(View.VISIBLE);
                        mAccreditList.clear();
                        for (int i = 0; i < resultobject.getResult().size(); i++) {
                            mAccreditList.add(new HomeItemInfo(
                                    resultobject.getResult().get(i).getBusinessMemberName(),
                                    resultobject.getResult().get(i).getBusinessMemberId(),
                                    R.mipmap.icon_user_accredit));
                        }
                        maccreditAdapter.notifyDataSetChanged();
                    } else {
                        mLinAccredit.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

    //信息市场协议
    private void showProtocol(String url) {
        // The popup fills the screen and drops below tvPostionUtil. It is kept in the pop field so
        // that the save answer in onSuccess can dismiss it.
        View popview = LayoutInflater.from(getActivity()).inflate(R.layout.pop_market_protocol, null);
        pop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.showAsDropDown(tvPostionUtil);

        ImageView mIvClose = (ImageView) popview.findViewById(R.id.ivClose);
        WebView mWvProtocol = (WebView) popview.findViewById(R.id.wvProtocol);
        CheckBox mCbAgree = (CheckBox) popview.findViewById(R.id.cbAgree);
        Button mBtnUse = (Button) popview.findViewById(R.id.btnUse);
        // The agreement view skips the cache and has JavaScript and DOM storage enabled, with zoom
        // allowed but no zoom buttons shown.
        mWvProtocol.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWvProtocol.getSettings().setJavaScriptEnabled(true);
        mWvProtocol.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWvProtocol.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWvProtocol.getSettings().setLoadWithOverviewMode(true);
        mWvProtocol.getSettings().setSupportZoom(true);
        mWvProtocol.getSettings().setBuiltInZoomControls(true);
        mWvProtocol.getSettings().setDisplayZoomControls(false);
        mWvProtocol.getSettings().setDomStorageEnabled(true);
        mWvProtocol.requestFocus();
        // The string from the rights answer is passed as page data, not as an address, so it is
        // rendered directly as HTML with no base URL.
        mWvProtocol.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // The use button is enabled only while the agree box is checked, and its background
        // switches between blue and grey to match.
        mCbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBtnUse.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.bg_btn_blue));
                    mBtnUse.setEnabled(true);
                } else {
                    mBtnUse.setBackground(ContextCompat.getDrawable(getActivity(), R.mipmap.bg_btn_grey));
                    mBtnUse.setEnabled(false);
                }
            }
        });
        mBtnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the member's agreement for the "market" model. The answer returns as
                // REUQWST_INFORMARKET_PROTOCOL, where the progress dialog shown here is dismissed.
                MemberAgreementDto sto = new MemberAgreementDto();
                sto.setMemberId(memberDto.getId());
                sto.setModel("market");
                DialogUtil.showProgress(getActivity());
                addReqeust(InfoMarketImp.save(sto, REUQWST_INFORMARKET_PROTOCOL, PersonCenterFragment.this));
            }
        });
    }

    /**
     * Rebuilds the six fixed personal items in order 1 to 6. Only the vehicle management item
     * carries a count, and the market item has an extra badge image.
     */
    private void updatePersonApp(int vehicelCount) {
        mPersonFuctionList.clear();
        mPersonFuctionList.add(new HomeItemInfo("车辆管理", "p_vehicel_manager", R.mipmap.icon_member_add, vehicelCount, 1));
        mPersonFuctionList.add(new HomeItemInfo("备忘", "p_memo", R.mipmap.icon_user_memo, 0, 2));
        mPersonFuctionList.add(new HomeItemInfo("信息市场", "p_market", R.mipmap.img_info_market, 0, 3, R.mipmap.img_user_profit));
        mPersonFuctionList.add(new HomeItemInfo("余额/提现", "p_balance", R.mipmap.img_balance_outstanding, 0, 4));
        mPersonFuctionList.add(new HomeItemInfo("卡券", "p_card", R.mipmap.icon_memeber_card, 0, 5));
        mPersonFuctionList.add(new HomeItemInfo("兑换卡券", "p_conversion", R.mipmap.icon_memeber_converstion, 0, 6));
        mpersonAppAdapter.notifyDataSetChanged();
    }

    /**
     * Volley 返回ERROR的方法
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Only the person lookup and login codes force an exit-login broadcast. Failures of the
        // other requests get just the base class handling.
        if (actionId == REQEUST_CODE_PERSONINFO || actionId == REQEUST_CODE_LOGIN) {
            lbm.sendBroadcast(new Intent("com.exit.login"));
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        // Mirrors onErrorResponse for failures that the base class reports through onError instead
        // of as a Volley error.
        super.onError(actionId, object);
        if (actionId == REQEUST_CODE_PERSONINFO || actionId == REQEUST_CODE_LOGIN) {
            lbm.sendBroadcast(new Intent("com.exit.login"));
        }
    }

    //切换当前公司
    private void updateSwtichBusiness(PersonRelatedBusinessDto relatedBusinessDto) {
        // The chosen company is cached right away, so the next updateData and the next
        // related-company answer restore it. The two ids feed the employee, team, message and memo
        // screens.
        currBusiness = relatedBusinessDto;
        ACache.get(mcontext).put("curr_business", currBusiness);
        businessId = relatedBusinessDto.getBusinessId();
        businessMemberId = relatedBusinessDto.getBusinessMemberId();
        // The title shows the fixed prefix followed by the company name.
        mTvBusinessName.setText("企业应用-" + currBusiness.getBusinessName());
        updateOperation(currBusiness);
        //若是当前人员是管理那么展示组建团队就可以点击
        if (currBusiness != null) {
            // The admin check uses the company's business member id and the logged-in id from
            // QqyConstantPool; its answer toggles the team section.
            addReqeust(MemberMobileImp.findPersonIsAdmin(REQUEST_HAS_ADMIN_RIGHTS, currBusiness.getBusinessMemberId(), QqyConstantPool.getID(mcontext), this));
        }
    }


    /**
     * 更新业务信息
     *
     * @param currBusiness
     */
    private void updateOperation(PersonRelatedBusinessDto currBusiness) {

        // Reminder counts are summed by substring of each message's classify, and indexOf is
        // case-sensitive. OA counts personCenter, taskDiscuss, notice, footprint and auditCC;
        // customer counts "customer"; ERP counts "Manager" or "cwgl". A classify such as
        // "customerManager" adds to both the customer and the ERP totals.
        if (currBusiness != null) {
            mFuctionList.clear();
            Set<CountTypeMsgDto> closeMsgs = currBusiness.getMsgs();
            int oaNum = 0;
            int managerNum = 0;
            int customerNum = 0;

            for (CountTypeMsgDto dto : closeMsgs) {
                if ((dto.getMsgClassify().indexOf("personCenter") != -1) || (dto.getMsgClassify().indexOf("taskDiscuss") != -1) ||
                        (dto.getMsgClassify().indexOf("notice") != -1) ||
                        (dto.getMsgClassify().indexOf("footprint") != -1) || (dto.getMsgClassify().indexOf("auditCC") != -1)) {
                    oaNum += dto.getRemindCount();
                }
                if (dto.getMsgClassify().indexOf("customer") != -1) {
                    customerNum += dto.getRemindCount();
                }
                if ((dto.getMsgClassify().indexOf("Manager") != -1) || (dto.getMsgClassify().indexOf("cwgl") != -1)) {
                    managerNum += dto.getRemindCount();
                }
            }

            // OA is always the first tile. Customer management and ERP follow only when the
            // company has the matching system.
            mFuctionList.add(new HomeItemInfo("亲赢OA", "function_oa", R.mipmap.icon_member_bus_oa, oaNum, 1));
            if (currBusiness.isHasCustomerSystem()) {
                mFuctionList.add(new HomeItemInfo("集客管理", "function_jkgl", R.mipmap.icon_member_bus_customer, customerNum, 2));
            }
            if (currBusiness.isHasManagerSystem()) {
                mFuctionList.add(new HomeItemInfo("亲赢ERP", "function_ERP", R.mipmap.icon_member_bus_erp, managerNum, 3));
            }
            // With one or two real tiles, the add tile goes into the grid and the separate more
            // row is hidden; with all three, the row is shown instead. For example, OA alone gives
            // OA followed by the add tile.
            if (mFuctionList.size() > 0 && mFuctionList.size() < 3) {
                relAddMoreOperation.setVisibility(View.GONE);
                mFuctionList.add(new HomeItemInfo("添加应用", "function_add", R.mipmap.img_choose_moreapp102, 0, 4));
            } else {
                relAddMoreOperation.setVisibility(View.VISIBLE);
            }

            //不足三个时用空项补齐
            if (mFuctionList.size() < 3) {
                for (int i = 0; i < 3 - mFuctionList.size(); i++) {
                    mFuctionList.add(new HomeItemInfo("", "", 0));
                }
            }
            mBusinessadapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the login receiver that initView registered, so it stops calling updateData
        // after the fragment is destroyed.
        lbm.unregisterReceiver(receiver);
    }

}
