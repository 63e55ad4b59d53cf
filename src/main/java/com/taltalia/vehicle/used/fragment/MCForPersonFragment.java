/*
 * Builds the personal member-center screen. The view is inflated once and reused, and on every
 * resume with a logged-in user it reloads the display name, the registration-form rights, the
 * level badge, the portrait and the business list that controls the used-vehicle row. The name and
 * the business list are fetched on plain background threads and handed to the handler field by
 * message code, and handleMessage then updates the views. The rights, level and portrait requests
 * use asynchronous HTTP response handlers that write to their views directly. The right field is
 * set by the rights request and read later by the registration-form click, so that row depends on
 * a successful rights response.
 */
package com.taltalia.vehicle.used.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.RegistFormRight;
import com.taltalia.newregistform.CustomerHomeActivity;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.UserInfoUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.activity.IVIPPersonalSetting;
import com.taltalia.vehicle.used.activity.MyCarInformationActivity;
import com.taltalia.vehicle.used.activity.SelectMyReleateCompanyActivity;
import com.taltalia.vehicle.used.activity.ThreeLevelListActivity;
import com.taltalia.vehicle.used.activity.VehicleManageActivity;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.widget.CheckBusinessDialogView;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;

import java.util.ArrayList;

import org.apache.http.Header;

public class MCForPersonFragment extends Fragment implements View.OnClickListener {

    private View view = null;
    private ImageView img_portrait;
    private TextView txt_title, txt_name, txt_level;
    private Button btn_back;
    private LinearLayout layout_appraise, layout_carmanage, layout_company;
    private RelativeLayout layoutUsedVechicle, layout_safety, layout_registForm,
            layout_exit;
    /**
     * Holds the last profile delivered to the handler. It is replaced on each response_get_info
     * message and may be null, which handleMessage checks before touching the name.
     */
    private PersonDto personDto;
    // 用于请求 获取个人信息
    private final int response_get_info = 1;
    /**
     * Message code for the business-list result from getYwsetting. It must differ from
     * response_get_info because both results arrive through the same handler.
     */
    private final int response_get_yw = 3;

    /**
     * Assigned only in the success callback of getCustomerPermision. It stays null until the first
     * successful rights response and is read by the registration-form click.
     */
    RegistFormRight right;
    /**
     * Looked up on a successful rights response that grants the right, not in init.
     */
    private TextView remindCountText;

    /**
     * Creates the fragment with the bundle attached as its arguments, so the framework can
     * recreate it with the same bundle.
     */
    public static MCForPersonFragment getInstance(Bundle bundle) {
        MCForPersonFragment fragment = new MCForPersonFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so init runs only on the first inflation and
        // listeners are never attached twice to the same views.
        if (view == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.activity_member_center_for_person, container, false);
            init();
        }
        return view;
    }

    private void init() {
        btn_back = (Button) view.findViewById(R.id.title_bar_back_button1);
        txt_title = (TextView) view.findViewById(R.id.modules_name_textView1);
        img_portrait = (ImageView) view.findViewById(R.id.imageView1);
        // Starts with the default portrait; getPhoto resets it again before each logo request.
        img_portrait.setImageResource(R.drawable.company_portrait);
        txt_name = (TextView) view.findViewById(R.id.textView1);
        layout_company = (LinearLayout) view.findViewById(R.id.layout_company);
        layout_carmanage = (LinearLayout) view.findViewById(R.id.layout_carmanage);
        layout_appraise = (LinearLayout) view.findViewById(R.id.layout_appraise);
        layout_registForm = (RelativeLayout) view.findViewById(R.id.layout_registForm);
        layout_safety = (RelativeLayout) view.findViewById(R.id.layout_safety);
        layoutUsedVechicle = (RelativeLayout) view.findViewById(R.id.layoutUsedVechicle);
        layout_exit = (RelativeLayout) view.findViewById(R.id.layout_exit);
        txt_level = (TextView) view.findViewById(R.id.txt_level);

        view.findViewById(R.id.back_img).setVisibility(View.GONE);
        btn_back.setVisibility(View.GONE);
        txt_title.setText(getString(R.string.myvip_title));

        // All the rows and the portrait share this fragment as their click listener, and onClick
        // tells them apart by view id.
        layout_carmanage.setOnClickListener(this);
        layoutUsedVechicle.setOnClickListener(this);
        layout_exit.setOnClickListener(this);
        layout_company.setOnClickListener(this);
        layout_appraise.setOnClickListener(this);
        layout_registForm.setOnClickListener(this);
        layout_safety.setOnClickListener(this);
        img_portrait.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from any screen opened here refreshes all four pieces
        // of data.
        if (UserInfoUtil.isLogin()) {
            getUserInfo();
            getCustomerPermision();
            getPhoto();
            getYwsetting();
        } else {
            ((HomeActivity) getActivity()).checkHomeTable();
        }
        super.onResume();
    }

    /*
     * 获取个人信息
     */
    private void getUserInfo() {
        // The request runs synchronously on a new thread. Its result goes to handler under
        // response_get_info, where handleMessage reads it from msg.obj on the handler's thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                HandlerUtil.sendMessage(handler, response_get_info,
                        new HttpRequest().getPersonsetUp(CYSharedUtil.getLoginIdInfo().getId()));
            }
        }).start();
    }

    private void getPhoto() {
        CYHttpHelper httpHelper = new CYHttpHelper();
        // The level and portrait requests are asynchronous, so no thread is started here, and each
        // response handler writes to the view it was given.
        httpHelper.getMemberSign(CYSharedUtil.getLoginIdInfo().getId(), new LevelResponseHandler(txt_level));
        // Resets the portrait to the default image before the logo request, so an earlier logo is
        // not left showing if the new response carries none.
        img_portrait.setImageResource(R.drawable.company_portrait);
        httpHelper.getCYLogo("member_person", CYSharedUtil.getLoginIdInfo().getId(), new PhotoResponseHandler(
                img_portrait));
    }

    private void getYwsetting() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Follows the same pattern as getUserInfo with code response_get_yw. The list it
                // returns decides whether the used-vehicle row is shown.
                HandlerUtil.sendMessage(handler, response_get_yw, new HttpRequest().getMyKzyw());
            }
        }).start();
    }


    /*
     * 获取用户业务权限
     */
    private void getCustomerPermision() {
        CYHttpHelper client = new CYHttpHelper();
        client.getRegistFormRights(new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] responseBytes) {
                CYHttpUtil cyUtil = new CYHttpUtil();
                // The parsed result is kept in the right field, which the registration-form click
                // reads.
                right = cyUtil.parseRegistFromRights(new String(responseBytes));

                // The row is shown only when the response grants the right. The remind badge
                // appears only for a positive count: a count of 3 shows "3", and 0 hides it.
                if (right.isHasRight()) {
                    layout_registForm.setVisibility(View.VISIBLE);
                    remindCountText = (TextView) view.findViewById(R.id.member_person_remind_count);
                    if (right.getRemindCount() > 0) {
                        remindCountText.setVisibility(View.VISIBLE);
                        remindCountText.setText(String.valueOf(right.getRemindCount()));
                    } else {
                        remindCountText.setVisibility(View.GONE);
                    }
                } else {
                    layout_registForm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                // On failure the row is hidden, but right keeps whatever an earlier response set.
                layout_registForm.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Shared by the safety and company cases below.
        Intent intent;
        switch (v.getId()) {
            case R.id.imageView1:// 进入个人设置界面
                startActivity(new Intent(getActivity(), IVIPPersonalSetting.class));
                break;

            case R.id.layout_carmanage:// 进入车源管理界面
                Intent addVehicle = new Intent(getActivity(), VehicleManageActivity.class);
                addVehicle.putExtra("title", "添加管理车辆");
                startActivity(addVehicle);
                break;

            case R.id.layout_registForm://登记表
                // Only business rights with a non-empty business member id are offered. With
                // exactly one, the form opens directly; with several, a chooser dialog appears;
                // with none, nothing happens. For example, three rights where one has an empty id
                // leave two, so the dialog is shown.
                ArrayList<BusinessRights> dataBusiness = new ArrayList<BusinessRights>();
                for (int i = 0; i < right.getBusinessRights().size(); i++) {
                    if (!TextUtils.isEmpty(right.getBusinessRights().get(i).getBusinessMemberId())) {
                        dataBusiness.add(right.getBusinessRights().get(i));
                    }
                }
                if (dataBusiness.size() == 1) {
                    Intent form = new Intent(getActivity(), CustomerHomeActivity.class);
                    form.putExtra("businessRights", dataBusiness.get(0));
                    startActivity(form);
                } else if (dataBusiness.size() > 1) {
                    // This local view shadows the fragment's view field inside this case.
                    View view = new CheckBusinessDialogView().getDialogView(getActivity(), dataBusiness, new CheckBusinessDialogView.DialogListener() {

                        @Override
                        public void onClickItem(BusinessRights object) {
                            // The dialog is dismissed first, then the chosen right is sent under
                            // the same "businessRights" key that the single-entry path uses.
                            DialogUtil.dissmissDialog();
                            Intent form = new Intent(getActivity(), CustomerHomeActivity.class);
                            form.putExtra("businessRights", object);
                            startActivity(form);
                        }
                    });
                    DialogUtil.showDialog(getActivity(), view);

                }
                break;
            case R.id.layoutUsedVechicle:// 客户的 我的二手车
                // Started through the activity with request code 1001, so the result reaches the
                // host activity rather than this fragment.
                IntentUtil.gotoActivityForResult(getActivity(), MyCarInformationActivity.class, 1001);
                break;
            case R.id.layout_safety://进入账户安全设置
                intent = new Intent(getActivity(), ThreeLevelListActivity.class);
                intent.putExtra("srcID", 5);
                intent.putExtra("title", "账户安全");
                // Request code 1002 through the fragment's own startActivityForResult, so the
                // result comes back to this fragment.
                startActivityForResult(intent, 1002);
                break;
            case R.id.layout_exit:// 注销用户
                // Logout clears both stored login records and writes false to the is-login key of
                // the user-info preferences. Only after that is the host activity asked to
                // re-check its tab.
                CYSharedUtil.cleanLoginInfo();
                CYSharedUtil.cleanLoginId();

                SpUtil spUtil = SpUtil.getSpUtil(getString(R.string.spkey_file_userinfo), 0);
                spUtil.putSPValue(getString(R.string.spkey_value_islogin), false);
                ((HomeActivity) getActivity()).checkHomeTable();
                break;
            case R.id.layout_company:// 进入我的关联企业
                intent = new Intent(getActivity(), MyRelateCompany.class);
                intent.putExtra("title", "关联企业");
                startActivity(intent);
                break;
            case R.id.layout_appraise:// 选择关联企业
                IntentUtil.gotoActivity(getActivity(), SelectMyReleateCompanyActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 等级
     *
     */
    class LevelResponseHandler extends AsyncHttpResponseHandler {
        /**
         * The badge view this handler updates, passed in by getPhoto.
         */
        TextView level;

        public LevelResponseHandler(TextView l) {
            level = l;
        }

        /**
         * On failure the badge is left as it was.
         */
        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {

        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] responseBytes) {
            CYHttpUtil cyUtil = new CYHttpUtil();
            String levelStr = cyUtil.getMemberSignUtil(new String(responseBytes));
            // A non-empty parsed level is shown and made visible; an empty one hides the badge.
            if (!TextUtils.isEmpty(levelStr)) {
                level.setText(levelStr);
                level.setVisibility(View.VISIBLE);
            } else {
                level.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 头像
     *
     */
    class PhotoResponseHandler extends AsyncHttpResponseHandler {

        /**
         * The portrait view this handler updates, passed in by getPhoto.
         */
        ImageView imgView;

        public PhotoResponseHandler(ImageView imageView) {
            imgView = imageView;
        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        }

        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] responseBytes) {
            CYHttpUtil cyUtil = new CYHttpUtil();
            String strdata = new String(responseBytes);
            // A response of five characters or fewer counts as no logo: the tag is set to empty
            // and the default image stays. A longer response is parsed into a path, stored as the
            // view tag, and loaded from FILEHTTPURL followed by that path.
            if (strdata.length() > 5) {
                String url = cyUtil.getCYLogoUtil(strdata);
                imgView.setTag(url);
                ImageLoader.getInstance().displayImage(CYHttpConstant.FILEHTTPURL + url, imgView);
            } else {
                imgView.setTag("");
            }
        }
    }


    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the fragment.
     * The worker threads post to it, and all their view updates happen in handleMessage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case response_get_info:
                    personDto = (PersonDto) msg.obj;
                    if (personDto != null) {
                        // Shows getNc when it is non-empty, otherwise falls back to the member's
                        // getSjhm.
                        if (TextUtils.isEmpty(personDto.getNc())) {
                            txt_name.setText(personDto.getMember().getSjhm());
                        } else {
                            txt_name.setText(personDto.getNc());
                        }
                    }
                    break;
                case response_get_yw:
                    ArrayList<String> list = (ArrayList<String>) msg.obj;
                    // The used-vehicle row is shown only when the list from getMyKzyw has at least
                    // one entry.
                    if (list.size() == 0) {
                        layoutUsedVechicle.setVisibility(View.GONE);
                    } else {
                        layoutUsedVechicle.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }

        }

        ;
    };


}
