/*
 * Shows the business user's center page. It reads the cached member from ACache under
 * "login_info_v3". If the member type is business, it sends four requests whose replies come back
 * through onSuccess, keyed by action id. Those replies fill in the head image, businessId,
 * businessMemberId, the customer-rights result and two badge counts, and onClick later reads these
 * to build its intents. If no member is cached, or the login request fails, the fragment
 * broadcasts "com.exit.login". A "com.login.success" broadcast reruns updateData, and that
 * receiver is removed in onDestroyView.
 */
package com.taltalia.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.model.IntValueBean;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.request.MsgImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.IntentUtil;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.correlation.CorrelationStaffActivity;
import com.taltalia.registform.CustomerBusinessHomeActivity;
import com.taltalia.registform.model.CustomerRightDtoResult;
import com.taltalia.user.model.LoginResult;
import com.taltalia.vehiclemanager.activity.VehicleManageActivity;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

/**
 * Acts as its own click listener and as the callback for every request it sends through
 * addReqeust. The callbacks are told apart only by the action id passed with each request.
 */
public class BusinessCenterFragment extends BaseFragment implements View.OnClickListener {

    private View rootview;

    private RelativeLayout mLayoutHead;	// 头像
    private CircleImageView mIvHead;
    private TextView mTvName;           //用户名字
    private TextView mTvLevel;          //用户等级

    private LinearLayout mLayoutPersonTools;    //工具栏
    private RelativeLayout mLayoutBusCustomer;   //商家客户
    private LinearLayout mLinYTTD;               // 一图通达
    private RelativeLayout mLayoutEmpManager;   //员工管理
    private TextView  mTvEmpManager;    //员工管理
    private RelativeLayout mLayoutTeamDevelopment;  //团队开发
    private TextView  mTvTeamDeve;
    private LinearLayout mLayoutVehcFile;         //车辆档案管理
    private TextView mTvVehMangerCount;
    private TextView mTvAddVehicle;

    private RelativeLayout mLayoutSalesman;
    private TextView mTvSalesman;

    private TextView  mTvGnjs;      //功能介绍
    private TextView mTvSetting;   //设置

    private FrameLayout mFramMsg;   //消息
    private TextView mTvInfo;
    private TextView mIvMsgCount;


    /**
     * Static context used for intents, the cache and the broadcast manager. getInstance sets it,
     * and onCreateView falls back to the host activity when it is still null.
     */
    public static Context mcontext;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    private MemberDto memberDto;

    /**
     * Action ids that route each reply in onSuccess, onError and onErrorResponse. Only
     * REQEUST_CODE_LOGIN triggers the exit broadcast on failure.
     */
    private final int REQEUST_CODE_LOGIN = 1001;
    private final int REQUEST_CODE_BUSINESS_CUSTOMER_RIGHTS = 1002;
    private final int REQUEST_VEHICLE_MANAGER_REMIND = 1003;
    private final int REQUEST_FIND_SYS_MSG_COUNT = 1004;


    /**
     * Request code passed to startActivityForResult when the settings screen is opened.
     */
    private final int request_code_open_setting = 2002;
    /**
     * Stays null until the REQEUST_CODE_LOGIN reply arrives, so onClick may pass null extras if
     * the user taps first.
     */
    private String businessId;  //商家的id
    private String businessMemberId;    //商家的memberId
    /**
     * Stays null until the rights reply arrives. While it is null, the customer tile opens the web
     * description page instead of the customer home.
     */
    private CustomerRightDtoResult businessresult;
    public static BusinessCenterFragment personCenterFragment;

    /**
     * Builds a new fragment on every call and overwrites both static fields, so the last caller's
     * instance and context win.
     */
    public static BusinessCenterFragment getInstance(Context context){
        personCenterFragment = new BusinessCenterFragment();
        mcontext = context;
        return personCenterFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mcontext == null) {
            mcontext = getActivity();
        }
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        rootview = inflater.inflate(R.layout.view_usercenter_business,null);
        // initView must run before updateData. updateData writes to mTvName and, on its else
        // branch, uses lbm, and both are set up in initView.
        initView();
        updateData();
        addLisener();
        return rootview;
    }

    /**
     * 初始化view
     */
    private void initView() {
        mLayoutHead = (RelativeLayout) rootview.findViewById(R.id.layoutHead);
        mIvHead = (CircleImageView) rootview.findViewById(R.id.ivHead);
        mTvName = (TextView) rootview.findViewById(R.id.tvName);
        mTvLevel = (TextView) rootview.findViewById(R.id.tvLevel);
        mLayoutPersonTools = (LinearLayout) rootview.findViewById(R.id.layoutPersonTools);
        mLayoutBusCustomer = (RelativeLayout) rootview.findViewById(R.id.layoutBusCustomer);
        mLinYTTD = (LinearLayout) rootview.findViewById(R.id.linYTTD);
        mLayoutEmpManager = (RelativeLayout) rootview.findViewById(R.id.layoutEmpManager);
        mTvEmpManager = (TextView) rootview.findViewById(R.id.tvEmpManager);
        mLayoutTeamDevelopment = (RelativeLayout) rootview.findViewById(R.id.layoutTeamDevelopment);
        mTvTeamDeve = (TextView) rootview.findViewById(R.id.tvTeamDeve);
        mLayoutVehcFile = (LinearLayout) rootview.findViewById(R.id.layoutVehcFile);
        mTvVehMangerCount = (TextView) rootview.findViewById(R.id.tvVehMangerCount);
        mTvAddVehicle = (TextView) rootview.findViewById(R.id.tvAddVehicle);

        mLayoutSalesman = (RelativeLayout) rootview.findViewById(R.id.layoutSalesman);
        mTvSalesman = (TextView) rootview.findViewById(R.id.tvSalesman);

        mTvGnjs = (TextView) rootview.findViewById(R.id.tvGnjs);
        mTvSetting = (TextView) rootview.findViewById(R.id.tvSetting);

        mFramMsg = (FrameLayout) rootview.findViewById(R.id.framMsg);
        mTvInfo = (TextView) rootview.findViewById(R.id.tvInfo);
        mIvMsgCount = (TextView) rootview.findViewById(R.id.ivMsgCount);
        //设置默认图片
        mIvHead.setDefaultImageResId(R.mipmap.img_business_default);
        mIvHead.setErrorImageResId(R.mipmap.img_business_default);

        // A receiver is registered each time the view is created. onDestroyView unregisters it,
        // which keeps the registrations paired.
        lbm = LocalBroadcastManager.getInstance(mcontext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateData();
            }
        };
        // When a login succeeds elsewhere, the cache is read again and all four requests are sent
        // again.
        lbm.registerReceiver(receiver, new IntentFilter("com.login.success"));
    }

    /**
     * 添加监听
     */
    private void addLisener() {
        mIvHead.setOnClickListener(this);
        mLayoutBusCustomer.setOnClickListener(this);
        mLayoutVehcFile.setOnClickListener(this);
        mLayoutEmpManager.setOnClickListener(this);
        mTvSetting.setOnClickListener(this);
        mTvGnjs.setOnClickListener(this);
        mLayoutTeamDevelopment.setOnClickListener(this);

        mFramMsg.setOnClickListener(this);
    }

    /**
     * 更新查询用户的数据
     */

    public void updateData(){
        // onSuccess rewrites this same key, so a later updateData sees the refreshed member.
        memberDto = (MemberDto) ACache.get(mcontext).getAsObject("login_info_v3");
        if(null != memberDto){
            // Members of any other type get no requests, and the view keeps its layout defaults.
            if (QqyConstantPool.getMT(getActivity()).equals(StringConstants.member_business.name())) {
                mTvName.setText(memberDto.getLoginName());
                // All four requests are sent back to back with no ordering, so their replies may
                // arrive in any order.
                addReqeust(MemberMobileImp.findValidMember(memberDto.getLoginName(),REQEUST_CODE_LOGIN,this));
                addReqeust(CustomerImp.getRegistFormRights(memberDto.getId(),REQUEST_CODE_BUSINESS_CUSTOMER_RIGHTS,this));
                addReqeust(MemberMobileImp.countVehcileManagerTotalRemind(memberDto.getId(),REQUEST_VEHICLE_MANAGER_REMIND,this));

                //消息数据的查询
                addReqeust(MsgImp.findSysMsgUnreadCount(REQUEST_FIND_SYS_MSG_COUNT, QqyConstantPool.getID(getActivity()), this));
            }
        }else{
            // With no cached member, the fragment asks listeners to return to the login flow.
            lbm.sendBroadcast(new Intent("com.exit.login"));
        }

    }
    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, before the id-specific handling below.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.tvGnjs:
            Intent form = new Intent(mcontext, WebViewActivity.class);
            form.putExtra("URL", QqyUrlConstants.HTTPURL+"qqcy-mobile/wap/business/findIntroductinCustom?mobile=1");
            startActivity(form);
            break;
        case R.id.ivHead //编辑个人信息
                : {
            // Profile editing needs a login. Otherwise the user only sees a toast asking them to
            // log out and retry.
            if (QqyConstantPool.isLogin(mcontext)) {
                IntentUtil.gotoActivity(mcontext, BInfoEditActivity.class);
            } else {
                Toast.makeText(mcontext, "请退出登录重试", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case R.id.layoutEmpManager    //员工管理
                : {
            if (QqyConstantPool.isLogin(mcontext)) {
                Intent intent = new Intent();
                intent.setClass(mcontext, CorrelationStaffActivity.class);
                // These ids come from the last successful login reply and are null before it.
                intent.putExtra("businessId", businessId);
                intent.putExtra("businessMemberId", businessMemberId);
                startActivity(intent);
            }
            break;
        }
        case R.id.layoutVehcFile //车辆档案管理
                : {
            if (QqyConstantPool.isLogin(mcontext)) {
                IntentUtil.gotoActivity(mcontext, VehicleManageActivity.class);
            }
            break;
        }
        case R.id.tvSetting    //设置按钮 account_safe_activity
                : {
                    Intent intent = new Intent(mcontext, AccountSafeActivity.class);
                    startActivityForResult(intent, request_code_open_setting);
            break;
        }
        // There are three outcomes. A missing rights result or a false hasRight opens the
        // description web page; only a true hasRight opens the customer home, with extras taken
        // from memberDto as last read in updateData.
        case R.id.layoutBusCustomer    //客户开发
                : {
            if(businessresult != null) {
                if (businessresult.getResult().isHasRight()) {
                    Intent form2 = new Intent(mcontext, CustomerBusinessHomeActivity.class);
                    form2.putExtra("businessMemberId",memberDto.getId());
                    form2.putExtra("businessMemberName",memberDto.getLoginName());
                    form2.putExtra("memberType", StringConstants.member_business.name());
                    form2.putExtra("businessQy", memberDto.getQy());
                    startActivity(form2);
                } else {
                    Intent form1 = new Intent(mcontext, WebViewActivity.class);
                    form1.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/userCenter/custSm?mobile=1");
                    startActivity(form1);
                }
            }else{
                Intent form1 = new Intent(mcontext, WebViewActivity.class);
                form1.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/userCenter/custSm?mobile=1");
                startActivity(form1);
            }
            break;
        }
        case R.id.layoutTeamDevelopment    //团队开发
                : {
            // Unlike staff management, team development opens without a login check.
            Intent intent = new Intent();
            intent.setClass(mcontext, TeamDevelopmentActivity.class);
            intent.putExtra("businessId", businessId);
            intent.putExtra("businessMemberId", businessMemberId);
            startActivity(intent);
            break;
        }
        case R.id.framMsg    //消息
                : {
            Intent intentsysmsg = new Intent(mcontext, SystemMsgActivity.class);
            // A null businessMemberId is sent as an empty string, so the message screen always
            // receives a non-null extra.
            intentsysmsg.putExtra("businessmemberId", businessMemberId == null ? "" : businessMemberId);
            startActivity(intentsysmsg);
        }
            break;
        default:
            break;
        }

    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Each branch handles one action id from updateData. Ids not listed here fall through and
        // only reach the base class.
        switch (actionId) {
            case REQEUST_CODE_LOGIN:
                LoginResult loginInfo = (LoginResult) object;
                // A reply with a null result leaves the cache, the ids and the head image as they
                // were.
                if(loginInfo.getResult() != null){
                    // Writing the fresh member back under "login_info_v3" keeps the next
                    // updateData in step with the server copy.
                    ACache.get(mcontext).put("login_info_v3",loginInfo.getResult());
                    ACache.get(mcontext).put("login_name", loginInfo.getResult().getLoginName());
                    businessMemberId = loginInfo.getResult().getBusinessMemberId();
                    // The business id is looked up in the mtIds map using the current member type
                    // as the key, so it depends on QqyConstantPool.getMT matching a key in that
                    // map.
                    businessId = loginInfo.getResult().getMemberRealIdentity().getMtIds().get(QqyConstantPool.getMT(getActivity()));
                    // The logo path is appended to the file host. The default and error images set
                    // in initView cover a failed load.
                    mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + loginInfo.getResult().getLogo(), App.getImageLoader());
                }
                break;
            case REQUEST_CODE_BUSINESS_CUSTOMER_RIGHTS:
                DialogUtil.dismissProgress();
                businessresult = (CustomerRightDtoResult) object;
                break;
            case REQUEST_VEHICLE_MANAGER_REMIND :
                DialogUtil.dismissProgress();
                IntValueBean bean = (IntValueBean)object;
                if(bean != null){
                    // A count of 3 shows the badge with "3", and a count of 0 hides it with GONE
                    // so it takes no space.
                    if(bean.getValue() != 0){
                        mTvVehMangerCount.setVisibility(View.VISIBLE);
                        mTvVehMangerCount.setText(String.valueOf(bean.getValue()));
                    }else{
                        mTvVehMangerCount.setVisibility(View.GONE);
                    }
                }
                break;
            case REQUEST_FIND_SYS_MSG_COUNT :
                //消息条数
                IntValueBean valueBean = (IntValueBean) object;
                // The unread message badge follows the same rule: a nonzero count is shown as
                // text, and zero hides the view.
                if (valueBean.getValue() != 0) {
                    mIvMsgCount.setVisibility(View.VISIBLE);
                    mIvMsgCount.setText(String.valueOf(valueBean.getValue()));
                } else {
                    mIvMsgCount.setVisibility(View.GONE);
                }
                break;

        }

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Only a failed login lookup sends the exit broadcast. Failures of the rights or count
        // requests leave the page as it is.
        if (actionId == REQEUST_CODE_LOGIN) {
            //跳到登陆页
            lbm.sendBroadcast(new Intent("com.exit.login"));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where the view was never created, so initView never set
        // lbm or the receiver.
        if (lbm != null && receiver != null) {
            lbm.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        // A logical error on the login request is handled the same way as a network error in
        // onErrorResponse.
        if (actionId == REQEUST_CODE_LOGIN) {
            lbm.sendBroadcast(new Intent("com.exit.login"));
        }

    }


}
