/*
 * Form fragment for one vehicle listing that collects data about the vehicle, an attached trailer,
 * their expiry dates and the seller's contact, then moves on to ReleaseDetails. init binds every
 * widget and restores a saved draft through getSpData. onPause calls savedata so the draft is
 * rewritten to the same SpUtil store under keyString. Picker buttons either start activities,
 * whose results come back through onActivityResult by request code, or call DialogUtil and
 * CarSelectUtil, which fill a display TextView and often a paired id TextView. When no login id is
 * stored, the next step also requires the SMS code held in the static smsCode.
 */
package com.taltalia.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.activity.LicensePlateLocation;
import com.taltalia.activity.SelectCarAreaActivity;
import com.taltalia.biz.SendSms;
import com.taltalia.model.ReleaseQys;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CarSelectUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.QysUtil;
import com.taltalia.util.ReleasePageSaveAndGet;

/**
 * 全Y车车辆信息
 *
 */
public class ReleaseVehicleInformationQys extends Fragment implements
        View.OnClickListener {
    /**
     * Inflated once and cached, so a fragment coming back from the back stack returns the same
     * view tree with its typed text and skips init.
     */
    private View view;

    /**
     * The layout holds three alternative form sections; init shows only Qys_fb and hides the other
     * two.
     */
    private FrameLayout Cyc_fb;
    private FrameLayout Zts_fb;
    private FrameLayout Qys_fb;
    /**
     * "Next" button; its click validates the form and replaces this fragment with ReleaseDetails.
     */
    private Button fb_tz_btn;
    private TitleView view_title;
    /**
     * 车辆信息
     */
    private EditText FB_qys_cxName;
    private Button fb_qys_cpszd_btn;
    private TextView fb_qys_cpszd;
    /**
     * Hidden companion of fb_qys_cpszd. Each picker writes a display name into one TextView and
     * its id into the paired _id TextView, and savedata and getSpData persist both of them.
     */
    private TextView fb_qys_cpszd_id;
    private Button fb_qys_newCarTime_btn;
    private TextView fb_qys_newCarTime;
    private EditText fb_qys_fpyjg;
    private EditText fb_qys_xslc;
    private Button fb_qys_dlly_btn;
    private TextView fb_qys_dlly;
    private TextView fb_qys_dlly_id;
    private Button fb_qys_clgb_btn;
    private TextView fb_qys_clgb;
    private TextView fb_qys_clgb_id;
    private Button fb_qys_bsx_btn;
    private TextView fb_qys_bsx;
    private TextView fb_qys_bsx_id;
    private Button fb_qys_qdfs_btn;
    private TextView fb_qys_qdfs;
    private TextView fb_qys_qdfs_id;
    private EditText fb_qys_ml;
    private EditText fb_qys_fdjpp;
    private EditText fb_qys_ltgg;
    private EditText fb_qys_czrs;
    /**
     * 拖挂车信息
     */
    private EditText fb_qys_tg_cxName;
    private EditText fb_qys_tg_yt;
    private Button fb_qys_tg_cpszd_btn;
    private TextView fb_qys_tg_cpszd;
    private TextView fb_qys_tg_cpszd_id;
    private EditText fb_qys_tg_tgwc;
    private EditText fb_qys_tg_tgwk;
    private EditText fb_qys_tg_tgwg;
    private EditText fb_qys_tg_tgnc;
    private EditText fb_qys_tg_tgnk;
    private EditText fb_qys_tg_tgng;
    /**
     * 车辆状况
     */
    private TextView fb_qys_jqxjzrq;
    private TextView fb_qys_syxjzrq;
    private TextView fb_qys_xszjzrq;
    private TextView fb_qys_yyzjzrq;
    private Button fb_qys_jqxjzrq_btn;
    private Button fb_qys_syxjzrq_btn;
    private Button fb_qys_xszjzrq_btn;
    private Button fb_qys_yyzjzrq_btn;
    private TextView fb_qys_tg_jqxjzrq;
    private TextView fb_qys_tg_syxjzrq;
    private TextView fb_qys_tg_clnjjzrq;
    private TextView fb_qys_tg_yyzjzrq;
    private Button fb_qys_tg_jqxjzrq_btn;
    private Button fb_qys_tg_syxjzrq_btn;
    private Button fb_qys_tg_clnjjzrq_btn;
    private Button fb_qys_tg_yyzjzrq_btn;
    /**
     * 基本信息
     */
    private EditText fb_qys_lxrName;
    private Button fb_qys_kcqq_btn;
    private TextView fb_qys_kcqq;
    private TextView fb_qys_kcqq_id;
    private EditText fb_qys_clxxdz;
    private EditText fb_qys_csjg;
    private EditText fb_qys_fbrPhone;
    private Button fb_qys_pfbz_btn;
    private TextView fb_qys_pfbz;
    private TextView fb_qys_pfbz_id;
    /**
     * Where the user types the SMS code; it is compared with smsCode only when id is empty.
     */
    private EditText FB_qys_yzm;
    /**
     * Optional block that the btnmore_3 button toggles through setView.
     */
    private LinearLayout mLmoreview;
    private Button mbtnShowMore;
    /**
     * ReleasePicture instance built once in init and shown again on every title-bar back press.
     */
    private ReleasePicture mRelease1;
    private Button cycyanzhenma;
    /**
     * 60-second cooldown on the SMS button, started after each send.
     */
    private TimeCount time;
    private TextView fbrxx;
    private LinearLayout faburenxinxi;
    /**
     * 请求码
     */
    private int request_select_qys_license = 5;
    private int request_select_qys_address = 6;
    private int request_select_qys_tuogua_license = 7;

    /**
     * Static, so the last code returned by SendSms is shared by every instance. It stays null
     * until a send happens, and then equals(null) fails the check in the next-step branch.
     */
    public static String smsCode;// 接收发送的手机号产生的验证码

    /**
     * Name of the SpUtil store for this draft. It is empty until init sets it, so getSpData and
     * savedata must run after init.
     */
    private String keyString = "";
    /**
     * Read in a field initializer when the fragment object is constructed, so
     * MainApplication.context must already be set at that point. sjhm and id are snapshots and are
     * not reread later.
     */
    SharedPreferences mySharedPreferences = MainApplication.context
            .getSharedPreferences("myloginid", Activity.MODE_PRIVATE);
    String sjhm = mySharedPreferences.getString("sjhm", "");
    /**
     * Stored login id. When it is empty, init shows the publisher-info block and onClick requires
     * the SMS code before moving on.
     */
    String id = mySharedPreferences.getString("Id", "");

    SpUtil spUtil;
    Handler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Guard: inflate and bind only on the first call. Later calls reuse the cached tree.
        if (view == null) {
            view = inflater.inflate(R.layout.releasevehicleinformationf,
                    container, false);
            init(view);// 控件初始化
        }
        return view;

    }

    @Override
    public void onPause() {
        // Saves the draft on every pause, including when onClick or the back button replaces this
        // fragment, so the values survive leaving the screen. This relies on init having bound all
        // the widgets.
        super.onPause();
        savedata();

    }

    private void getSpData() {
        // Same store and key as savedata, so the fields read here are the ones last written on
        // pause.
        spUtil = SpUtil.getSpUtil(keyString, 0);
        ReleaseQys rqys = QysUtil.getQysdata(spUtil);
        // Fields are filled only when the loaded record's string form is non-empty. Each display
        // TextView is restored together with its hidden id TextView so that the pair stays
        // consistent.
        if (!TextUtils.isEmpty(rqys.toString())) {
            FB_qys_cxName.setText(rqys.getQyst_cxName());
            fb_qys_cpszd_id.setText(rqys.getQyst_cpszdid());
            fb_qys_cpszd.setText(rqys.getQyst_cpName());
            fb_qys_newCarTime.setText(rqys.getQyst_xgcsj());
            fb_qys_fpyjg.setText(rqys.getQyst_fpyjg());
            fb_qys_xslc.setText(rqys.getQyst_xslc());
            fb_qys_dlly_id.setText(rqys.getQyst_dllyid());
            fb_qys_dlly.setText(rqys.getQyst_dllyname());
            fb_qys_clgb_id.setText(rqys.getQyst_clgbid());
            fb_qys_clgb.setText(rqys.getQyst_clgbName());
            fb_qys_bsx_id.setText(rqys.getQyst_bsxid());
            fb_qys_bsx.setText(rqys.getQyst_bsxName());
            fb_qys_ml.setText(rqys.getQyst_ml());
            fb_qys_fdjpp.setText(rqys.getQyst_fdjpp());
            fb_qys_ltgg.setText(rqys.getQyst_ltgg());
            fb_qys_czrs.setText(rqys.getQyst_czrs());
            fb_qys_jqxjzrq.setText(rqys.getQyst_jqxjzrq());
            fb_qys_syxjzrq.setText(rqys.getQyst_syxjzrq());
            fb_qys_xszjzrq.setText(rqys.getQyst_xszjzrq());
            fb_qys_yyzjzrq.setText(rqys.getQyst_yyzjzrq());
            fb_qys_qdfs_id.setText(rqys.getQyst_qdfs());
            fb_qys_qdfs.setText(rqys.getQyst_qdfsName());

            fb_qys_tg_cxName.setText(rqys.getQysg_cxName());
            fb_qys_tg_yt.setText(rqys.getQysg_yt());
            fb_qys_tg_cpszd_id.setText(rqys.getQysg_cpszdid());
            fb_qys_tg_cpszd.setText(rqys.getQysg_cpszdName());
            fb_qys_tg_tgwc.setText(rqys.getQysg_tgwc());
            fb_qys_tg_tgwk.setText(rqys.getQysg_tgwk());
            fb_qys_tg_tgwg.setText(rqys.getQysg_tgwg());
            fb_qys_tg_tgnc.setText(rqys.getQysg_tgnc());
            fb_qys_tg_tgnk.setText(rqys.getQysg_tgnk());
            fb_qys_tg_tgng.setText(rqys.getQysg_tgng());
            fb_qys_tg_jqxjzrq.setText(rqys.getQysg_jqxjzrq());
            fb_qys_tg_syxjzrq.setText(rqys.getQysg_syxjzrq());
            fb_qys_tg_clnjjzrq.setText(rqys.getQysg_clnjjzrq());
            fb_qys_tg_yyzjzrq.setText(rqys.getQysg_yyzjzrq());

            fb_qys_lxrName.setText(rqys.getQys_lxrName());
            fb_qys_kcqq_id.setText(rqys.getQys_kcqqid());
            fb_qys_kcqq.setText(rqys.getQys_kcqqName());
            fb_qys_clxxdz.setText(rqys.getQys_clxxdz());
            fb_qys_csjg.setText(rqys.getQys_csjg());
            // Runs after init has prefilled the phone with sjhm, so a restored draft replaces that
            // number, even with an empty saved value.
            fb_qys_fbrPhone.setText(rqys.getQys_fbrph());
            fb_qys_pfbz.setText(rqys.getQys_pfbz());
            fb_qys_pfbz_id.setText(rqys.getQys_pfbz_id());
        }
    }

    private void savedata() {
        // Builds a fresh record from the trimmed text of every bound field. Hidden _id TextViews
        // are included, so selected ids persist alongside their labels.
        ReleaseQys rqys = new ReleaseQys();
        rqys.setQyst_cxName(FB_qys_cxName.getText().toString().trim());
        rqys.setQyst_cpszdid(fb_qys_cpszd_id.getText().toString().trim());
        rqys.setQyst_cpName(fb_qys_cpszd.getText().toString().trim());
        rqys.setQyst_xgcsj(fb_qys_newCarTime.getText().toString().trim());
        rqys.setQyst_fpyjg(fb_qys_fpyjg.getText().toString().trim());
        rqys.setQyst_clgbid(fb_qys_clgb_id.getText().toString().trim());
        rqys.setQyst_clgbName(fb_qys_clgb.getText().toString().trim());
        rqys.setQyst_bsxid(fb_qys_bsx_id.getText().toString().trim());
        rqys.setQyst_bsxName(fb_qys_bsx.getText().toString().trim());
        rqys.setQyst_qdfs(fb_qys_qdfs_id.getText().toString().trim());
        rqys.setQyst_qdfsName(fb_qys_qdfs.getText().toString().trim());
        rqys.setQyst_xslc(fb_qys_xslc.getText().toString().trim());
        rqys.setQyst_dllyid(fb_qys_dlly_id.getText().toString().trim());
        rqys.setQyst_dllyname(fb_qys_dlly.getText().toString().trim());
        rqys.setQyst_ml(fb_qys_ml.getText().toString().trim());
        rqys.setQyst_fdjpp(fb_qys_fdjpp.getText().toString().trim());
        rqys.setQyst_ltgg(fb_qys_ltgg.getText().toString().trim());
        rqys.setQyst_czrs(fb_qys_czrs.getText().toString().trim());
        rqys.setQyst_jqxjzrq(fb_qys_jqxjzrq.getText().toString().trim());
        rqys.setQyst_syxjzrq(fb_qys_syxjzrq.getText().toString().trim());
        rqys.setQyst_xszjzrq(fb_qys_xszjzrq.getText().toString().trim());
        rqys.setQyst_yyzjzrq(fb_qys_yyzjzrq.getText().toString().trim());

        rqys.setQysg_cxName(fb_qys_tg_cxName.getText().toString().trim());
        rqys.setQysg_yt(fb_qys_tg_yt.getText().toString().trim());
        rqys.setQysg_cpszdid(fb_qys_tg_cpszd_id.getText().toString().trim());
        rqys.setQysg_cpszdName(fb_qys_tg_cpszd.getText().toString().trim());
        rqys.setQysg_tgwc(fb_qys_tg_tgwc.getText().toString().trim());
        rqys.setQysg_tgwk(fb_qys_tg_tgwk.getText().toString().trim());
        rqys.setQysg_tgwg(fb_qys_tg_tgwg.getText().toString().trim());
        rqys.setQysg_tgnc(fb_qys_tg_tgnc.getText().toString().trim());
        rqys.setQysg_tgnk(fb_qys_tg_tgnk.getText().toString().trim());
        rqys.setQysg_tgng(fb_qys_tg_tgng.getText().toString().trim());
        rqys.setQysg_jqxjzrq(fb_qys_tg_jqxjzrq.getText().toString().trim());
        rqys.setQysg_syxjzrq(fb_qys_tg_syxjzrq.getText().toString().trim());
        rqys.setQysg_clnjjzrq(fb_qys_tg_clnjjzrq.getText().toString().trim());
        rqys.setQysg_yyzjzrq(fb_qys_tg_yyzjzrq.getText().toString().trim());

        rqys.setQys_lxrName(fb_qys_lxrName.getText().toString().trim());
        rqys.setQys_kcqqid(fb_qys_kcqq_id.getText().toString().trim());
        rqys.setQys_kcqqName(fb_qys_kcqq.getText().toString().trim());
        rqys.setQys_clxxdz(fb_qys_clxxdz.getText().toString().trim());
        rqys.setQys_csjg(fb_qys_csjg.getText().toString().trim());
        rqys.setQys_fbrph(fb_qys_fbrPhone.getText().toString().trim());
        rqys.setQys_pfbz(fb_qys_pfbz.getText().toString().trim());
        rqys.setQys_pfbz_id(fb_qys_pfbz_id.getText().toString().trim());
        spUtil = SpUtil.getSpUtil(keyString, 0);
        // QysUtil.saveQys writes the whole record to the keyString store that getSpData reads.
        QysUtil.saveQys(spUtil, rqys);
    }

    /**
     * 控件初始化
     *
     * @param view
     */
    public void init(View view) {
        // Must be set first, because getSpData at the end of init uses it to open the draft store.
        keyString = MainApplication.context.getString(R.string.spkey_file_type_qys);
        view_title = (TitleView) view.findViewById(R.id.view_title);
        view_title.setTitle(getString(R.string.release));
        view_title.setLeftBtnImg(R.drawable.assessjiantou);
        // Title-bar back: records ReleasePicture as the current page, then slides the container
        // back to the cached mRelease1. No addToBackStack call is made here.
        view_title.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //返回到发布页面
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
                fragmentTransaction.setCustomAnimations(
                        R.anim.fragment_slide_left_enter,
                        R.anim.fragment_slide_left_exit);
                fragmentTransaction
                        .replace(R.id.menu_fragmentcontainer, mRelease1);
                fragmentTransaction.commit();// 得到fragment的事务并且提交
            }
        });
        Cyc_fb = (FrameLayout) view.findViewById(R.id.release_cyc);
        Zts_fb = (FrameLayout) view.findViewById(R.id.release_syczts);
        Qys_fb = (FrameLayout) view.findViewById(R.id.release_sycqys);

        fb_tz_btn = (Button) view.findViewById(R.id.release_car_resource_next);
        fb_tz_btn.setOnClickListener(this);

        // Of the three form sections in the shared layout, only Qys_fb is shown here.
        Cyc_fb.setVisibility(View.GONE);
        Zts_fb.setVisibility(View.GONE);
        Qys_fb.setVisibility(View.VISIBLE);
        /**
         * 车辆信息
         */
        FB_qys_cxName = (EditText) view.findViewById(R.id.FB_qys_cxName);

        fb_qys_cpszd_btn = (Button) view.findViewById(R.id.fb_qys_cpszd_btn);
        fb_qys_cpszd_btn.setOnClickListener(this);
        fb_qys_cpszd = (TextView) view.findViewById(R.id.fb_qys_cpszd);
        // The id TextView's resource name differs in case from the field name (Fb_ versus fb_), so
        // the two must be matched by hand in the layout.
        fb_qys_cpszd_id = (TextView) view.findViewById(R.id.Fb_qys_cpszd_id);

        fb_qys_newCarTime_btn = (Button) view
                .findViewById(R.id.fb_qys_newCarTime_btn);
        fb_qys_newCarTime_btn.setOnClickListener(this);
        fb_qys_newCarTime = (TextView) view
                .findViewById(R.id.fb_qys_newCarTime);
        fb_qys_fpyjg = (EditText) view.findViewById(R.id.fb_qys_fpyjg);
        fb_qys_xslc = (EditText) view.findViewById(R.id.fb_qys_xslc);
        fb_qys_dlly_btn = (Button) view.findViewById(R.id.fb_qys_dlly_btn);
        fb_qys_dlly_btn.setOnClickListener(this);

        fb_qys_dlly = (TextView) view.findViewById(R.id.fb_qys_dlly);
        fb_qys_dlly_id = (TextView) view.findViewById(R.id.fb_qys_dlly_id);

        fb_qys_clgb_btn = (Button) view.findViewById(R.id.fb_qys_clgb_btn);
        fb_qys_clgb_btn.setOnClickListener(this);
        fb_qys_clgb = (TextView) view.findViewById(R.id.fb_qys_clgb);
        fb_qys_clgb_id = (TextView) view.findViewById(R.id.fb_qys_clgb_id);

        fb_qys_bsx_btn = (Button) view.findViewById(R.id.fb_qys_bsx_btn);
        fb_qys_bsx_btn.setOnClickListener(this);
        fb_qys_bsx = (TextView) view.findViewById(R.id.fb_qys_bsx);
        fb_qys_bsx_id = (TextView) view.findViewById(R.id.fb_qys_bsx_id);

        fb_qys_qdfs_btn = (Button) view.findViewById(R.id.fb_qys_qdfs_btn);
        fb_qys_qdfs_btn.setOnClickListener(this);
        fb_qys_qdfs = (TextView) view.findViewById(R.id.fb_qys_qdfs);
        fb_qys_qdfs_id = (TextView) view.findViewById(R.id.fb_qys_qdfs_id);

        fb_qys_ml = (EditText) view.findViewById(R.id.fb_qys_ml);
        fb_qys_fdjpp = (EditText) view.findViewById(R.id.fb_qys_fdjpp);
        fb_qys_ltgg = (EditText) view.findViewById(R.id.fb_qys_ltgg);
        fb_qys_czrs = (EditText) view.findViewById(R.id.fb_qys_czrs);
        /**
         * 拖挂车信息
         */
        fb_qys_tg_cxName = (EditText) view.findViewById(R.id.fb_qys_tg_cxName);
        fb_qys_tg_yt = (EditText) view.findViewById(R.id.fb_qys_tg_yt);
        fb_qys_tg_cpszd_btn = (Button) view
                .findViewById(R.id.fb_qys_tg_cpszd_btn);
        fb_qys_tg_cpszd_btn.setOnClickListener(this);
        fb_qys_tg_cpszd = (TextView) view.findViewById(R.id.fb_qys_tg_cpszd);
        fb_qys_tg_cpszd_id = (TextView) view.findViewById(R.id.fb_qys_tg_cpszd_id);
        fb_qys_tg_tgwc = (EditText) view.findViewById(R.id.fb_qys_tg_tgwc);
        fb_qys_tg_tgwk = (EditText) view.findViewById(R.id.fb_qys_tg_tgwk);
        fb_qys_tg_tgwg = (EditText) view.findViewById(R.id.fb_qys_tg_tgwg);
        fb_qys_tg_tgnc = (EditText) view.findViewById(R.id.fb_qys_tg_tgnc);
        fb_qys_tg_tgnk = (EditText) view.findViewById(R.id.fb_qys_tg_tgnk);
        fb_qys_tg_tgng = (EditText) view.findViewById(R.id.fb_qys_tg_tgng);
        /**
         * 基础信息
         */
        fb_qys_lxrName = (EditText) view.findViewById(R.id.fb_qys_lxrName);
        // The area button and its text views use kcqy resource ids, but the fields are named kcqq.
        fb_qys_kcqq_btn = (Button) view.findViewById(R.id.fb_qys_kcqy_btn);
        fb_qys_kcqq_btn.setOnClickListener(this);
        fb_qys_kcqq = (TextView) view.findViewById(R.id.fb_qys_kcqy);
        fb_qys_kcqq_id = (TextView) view.findViewById(R.id.fb_qys_kcqy_id);
        fb_qys_clxxdz = (EditText) view.findViewById(R.id.fb_qys_clxxdz);
        fb_qys_csjg = (EditText) view.findViewById(R.id.fb_qys_csjg);
        fb_qys_fbrPhone = (EditText) view.findViewById(R.id.fb_qys_fbrPhone);
        // Prefills the phone with the stored sjhm. getSpData at the end of init may overwrite it
        // with the draft value.
        fb_qys_fbrPhone.setText(sjhm);

        mLmoreview = (LinearLayout) view.findViewById(R.id.moreview_3);
        cycyanzhenma = (Button) view.findViewById(R.id.yanzhenma_3);
        mbtnShowMore = (Button) view.findViewById(R.id.btnmore_3);

        fb_qys_jqxjzrq_btn = (Button) view
                .findViewById(R.id.fb_qys_jqxjzrq_btn);
        fb_qys_jqxjzrq_btn.setOnClickListener(this);
        fb_qys_jqxjzrq = (TextView) view.findViewById(R.id.fb_qys_jqxjzrq);
        fb_qys_syxjzrq_btn = (Button) view
                .findViewById(R.id.fb_qys_syxjzrq_btn);
        fb_qys_syxjzrq_btn.setOnClickListener(this);
        fb_qys_syxjzrq = (TextView) view.findViewById(R.id.fb_qys_syxjzrq);

        fb_qys_xszjzrq_btn = (Button) view.findViewById(R.id.fb_qys_xszrq_btn);
        fb_qys_xszjzrq_btn.setOnClickListener(this);
        fb_qys_xszjzrq = (TextView) view.findViewById(R.id.fb_qys_xszrq);
        fb_qys_yyzjzrq_btn = (Button) view
                .findViewById(R.id.fb_qys_yyzjzrq_btn);
        fb_qys_yyzjzrq_btn.setOnClickListener(this);
        fb_qys_yyzjzrq = (TextView) view.findViewById(R.id.fb_qys_yyzjzrq);

        fb_qys_tg_jqxjzrq_btn = (Button) view
                .findViewById(R.id.fb_qys_tg_jqxjzrq_btn);
        fb_qys_tg_jqxjzrq_btn.setOnClickListener(this);
        fb_qys_tg_jqxjzrq = (TextView) view
                .findViewById(R.id.fb_qys_tg_jqxjzrq);
        fb_qys_tg_syxjzrq_btn = (Button) view
                .findViewById(R.id.fb_qys_tg_syxjzrq_btn);
        fb_qys_tg_syxjzrq_btn.setOnClickListener(this);
        fb_qys_tg_syxjzrq = (TextView) view
                .findViewById(R.id.fb_qys_tg_syxjzrq);
        fb_qys_tg_clnjjzrq_btn = (Button) view
                .findViewById(R.id.fb_qys_tg_clnjjzrq_btn);
        fb_qys_tg_clnjjzrq_btn.setOnClickListener(this);
        fb_qys_tg_clnjjzrq = (TextView) view
                .findViewById(R.id.fb_qys_tg_clnjjzrq);
        fb_qys_tg_yyzjzrq_btn = (Button) view
                .findViewById(R.id.fb_qys_tg_yyzjzrq_btn);
        fb_qys_tg_yyzjzrq_btn.setOnClickListener(this);
        fb_qys_tg_yyzjzrq = (TextView) view
                .findViewById(R.id.fb_qys_tg_yyzjzrq);
        FB_qys_yzm = (EditText) view.findViewById(R.id.FB_qys_yzm);
        fb_qys_pfbz_btn = (Button) view.findViewById(R.id.fb_qys_pfbz_btn);
        fb_qys_pfbz_btn.setOnClickListener(this);
        fb_qys_pfbz_id = (TextView) view.findViewById(R.id.fb_qys_pfbz_id);
        fb_qys_pfbz = (TextView) view.findViewById(R.id.fb_qys_pfbz);

        fbrxx = (TextView) view.findViewById(R.id.fbrxx1);
        faburenxinxi = (LinearLayout) view.findViewById(R.id.faburenxinxi2);
        // No login id: show the publisher block, which includes the SMS code input. With an id,
        // the block and its label are hidden and the next step skips the code check.
        if (id.equals("") || id == null) {
            faburenxinxi.setVisibility(View.VISIBLE);
            fbrxx.setVisibility(View.VISIBLE);
        } else {
            faburenxinxi.setVisibility(View.GONE);
            fbrxx.setVisibility(View.GONE);
        }

        mbtnShowMore.setOnClickListener(this);// 注册点击事件
        cycyanzhenma.setOnClickListener(this);

        // 60000 ms in 1000 ms steps gives about 60 ticks of onTick before onFinish runs.
        time = new TimeCount(60000, 1000);
        mRelease1 = new ReleasePicture();
        // Last in init so that every widget and keyString are bound before the draft is written
        // into them.
        getSpData();// 获取数据
    }

    /**
     * 车牌所在地，看车区域，选择地址，返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs both the matching request code and RESULT_OK. Cancelled pickers change
        // nothing. Values are read by extra keys taken from string resources.
        if (requestCode == request_select_qys_license
                && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // The same intent_key_id extra gives the plate id here and the area id in the
                // address branch.
                fb_qys_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
                fb_qys_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));
            }
        } else if (requestCode == request_select_qys_address
                && Activity.RESULT_OK == resultCode) {
            // The area branch fills the visible text from the path extra and the hidden id from
            // the id extra.
            fb_qys_kcqq.setText(data.getStringExtra(getString(R.string.intent_key_path)));
            fb_qys_kcqq_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
        } else if (requestCode == request_select_qys_tuogua_license
                && Activity.RESULT_OK == resultCode) {
            fb_qys_tg_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));
            fb_qys_tg_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
        }
        // Passed on to the superclass after handling, whether or not any branch matched.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //检测必填项的值
    private boolean checkQysValue() {
        if (TextUtils.isEmpty(FB_qys_cxName.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请填写车辆名称", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(fb_qys_cpszd.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择车牌所在地", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(fb_qys_kcqq.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请选择看车区域", Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(fb_qys_csjg.getText().toString())) {
            Toast.makeText(getActivity().getApplicationContext(), "请填写出售价格", Toast.LENGTH_SHORT)
                    .show();
        } else {
            return true;
        }
        return false;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens LicensePlateLocation; the answer arrives in onActivityResult under request
            // code 5.
            case R.id.fb_qys_cpszd_btn:     // 车牌所在地
                Intent localtion = new Intent(getActivity(),
                        LicensePlateLocation.class);
                startActivityForResult(localtion, request_select_qys_license);
                break;

            case R.id.fb_qys_newCarTime_btn:     //新车出售时间
                // Opens a date picker seeded with the field's current text, and the chosen date is
                // written back into that same TextView. All the expiry-date buttons below use the
                // same pattern.
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_newCarTime.getText().toString(),
                        fb_qys_newCarTime);
                break;

            case R.id.fb_qys_dlly_btn:    //动力来源
                // CarSelectUtil shows a choice list and fills both the label and the hidden id
                // TextView, which savedata then stores as a pair.
                CarSelectUtil.selectdongli(getActivity(), fb_qys_dlly,
                        fb_qys_dlly_id);
                break;

            case R.id.fb_qys_clgb_btn:  //车辆国别
                CarSelectUtil.selectCountry(getActivity(), fb_qys_clgb,
                        fb_qys_clgb_id);
                break;

            case R.id.fb_qys_bsx_btn:   //变速箱
                CarSelectUtil.selectBiansuxiang(getActivity(), fb_qys_bsx,
                        fb_qys_bsx_id);
                break;

            case R.id.fb_qys_qdfs_btn:   //驱动方式
                CarSelectUtil.selectQudong(getActivity(), fb_qys_qdfs,
                        fb_qys_qdfs_id);
                break;

            case R.id.fb_qys_pfbz_btn:   //排放标准
                CarSelectUtil.carPfbz(getActivity(), fb_qys_pfbz, fb_qys_pfbz_id);
                break;

            case R.id.fb_qys_jqxjzrq_btn:   //交强险的终止日期
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_jqxjzrq.getText().toString(), fb_qys_jqxjzrq);
                break;

            case R.id.fb_qys_syxjzrq_btn:   //商业险的终止日期
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_syxjzrq.getText().toString(), fb_qys_syxjzrq);
                break;

            case R.id.fb_qys_xszrq_btn:   //行驶证的终止日期
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_xszjzrq.getText().toString(), fb_qys_xszjzrq);
                break;

            case R.id.fb_qys_yyzjzrq_btn:   //运营证的终止日期
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_yyzjzrq.getText().toString(), fb_qys_yyzjzrq);
                break;

            case R.id.btnmore_3:   //显示更多
                // Toggles the optional block between GONE and VISIBLE.
                setView();
                break;

            case R.id.fb_qys_tg_cpszd_btn:  // 拖挂车车牌所在地
                // Same location activity as the vehicle plate, but request code 7 sends the result
                // to the trailer fields.
                Intent mtuoguaiintent = new Intent(getActivity(),
                        LicensePlateLocation.class);
                startActivityForResult(mtuoguaiintent,
                        request_select_qys_tuogua_license);
                break;

            case R.id.fb_qys_tg_jqxjzrq_btn:   //拖挂车交强险
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_tg_jqxjzrq.getText().toString(),
                        fb_qys_tg_jqxjzrq);
                break;

            case R.id.fb_qys_tg_syxjzrq_btn:     //拖挂车商业险
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_tg_syxjzrq.getText().toString(), fb_qys_tg_syxjzrq);
                break;

            case R.id.fb_qys_tg_clnjjzrq_btn:    //拖挂车车辆年检
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_tg_clnjjzrq.getText().toString(), fb_qys_tg_clnjjzrq);
                break;

            case R.id.fb_qys_tg_yyzjzrq_btn:    //拖挂车营运证
                DialogUtil.showDatePickDialog(getActivity(),
                        fb_qys_tg_yyzjzrq.getText().toString(), fb_qys_tg_yyzjzrq);
                break;

            case R.id.fb_qys_kcqy_btn:    //看车区域
                // Opens the area picker, which answers with request code 6 and returns path and id
                // extras.
                startActivityForResult(new Intent().setClass(
                        getActivity(), SelectCarAreaActivity.class),
                        request_select_qys_address);
                break;

            case R.id.yanzhenma_3:// 验证码
                // Despite its name, smscode holds the phone number typed in fb_qys_fbrPhone, which
                // is where the code is sent.
                String smscode = fb_qys_fbrPhone.getText().toString();
                if (!TextUtils.isEmpty(smscode)) {
                    SendSms sendsms = new SendSms();
                    // Keeps the value returned by sendSms as the expected code in the static
                    // smsCode, so the next-step check compares against the most recent send.
                    smsCode = sendsms.sendSms(getActivity(), smscode);
                    // Starts the 60-second cooldown, during which onTick keeps the button
                    // unclickable.
                    time.start();
                } else {
                    Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.release_car_resource_next:    // 下一步的事件
                // A logged-in user (non-empty id) only needs the form to pass checkQysValue.
                if (!TextUtils.isEmpty(id)) {
                    if (checkQysValue()) {
                        // Marks ReleaseDetails as the current page before switching. Adding the
                        // transaction to the back stack lets Back return to this fragment, whose
                        // cached view is then reused.
                        ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleaseDetails));
                        ReleaseDetails ActivityRelease3 = new ReleaseDetails();
                        FragmentManager fragmentManager1 = getFragmentManager();
                        FragmentTransaction fragmentTransaction1 = fragmentManager1
                            .beginTransaction();
                        fragmentTransaction1.replace(R.id.menu_fragmentcontainer, ActivityRelease3);
                        fragmentTransaction1.addToBackStack(null);
                        fragmentTransaction1.commit();
                    }
                 } else { //id如果为空，判断验证码
                    // Without an id, the typed code must equal smsCode first. Because of the &&
                    // short-circuit, a wrong or missing code skips checkQysValue, so no toast
                    // appears. For example, if no code was ever sent, smsCode is null, equals
                    // returns false, and nothing happens.
                    if (FB_qys_yzm.getText().toString().equals(smsCode)
                            && checkQysValue()) {
                        ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleaseDetails));
                        ReleaseDetails ActivityRelease3 = new ReleaseDetails();
                        FragmentManager fragmentManager1 = getFragmentManager();
                        FragmentTransaction fragmentTransaction1 = fragmentManager1
                                .beginTransaction();
                        fragmentTransaction1.replace(R.id.menu_fragmentcontainer, ActivityRelease3);
                        fragmentTransaction1.addToBackStack(null);
                        fragmentTransaction1.commit();// 得到fragment的事务并且提交
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更多事件监听
     */
    private void setView() {
        // Only GONE and VISIBLE are handled, so a view left INVISIBLE would not change.
        if (mLmoreview.getVisibility() == View.GONE) {
            mLmoreview.setVisibility(View.VISIBLE);

        } else if (mLmoreview.getVisibility() == View.VISIBLE) {
            mLmoreview.setVisibility(View.GONE);

        }
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the button becomes clickable again with "重新验证" text so
            // another code can be requested.
            cycyanzhenma.setText("重新验证");
            cycyanzhenma.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Runs every second. It keeps the button unclickable and shows the remaining time,
            // formatted by FormatTool.yanzhenma from the milliseconds left.
            cycyanzhenma.setClickable(false);
            cycyanzhenma.setText(FormatTool.yanzhenma(millisUntilFinished));
        }
    }

}
