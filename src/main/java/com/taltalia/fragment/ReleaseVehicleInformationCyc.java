/*
 * Collects a used-car listing's vehicle details, copying them into a ReleaseCyc and saving it
 * under the preferences file named by spkey_file_type_cyc whenever the fragment pauses, and
 * refilling the form from that file during init. Pickers fill paired name and id TextViews: the
 * car, viewing-area and plate-location pickers return through onActivityResult, and date, country,
 * power, gearbox and fee choices use dialogs. Level and configuration lists load on worker threads
 * and reach the main thread through handler messages. The next button validates the form and, for
 * users without a stored id, the SMS code, then swaps in ReleaseDetails.
 */
package com.taltalia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.activity.LicensePlateLocation;
import com.taltalia.activity.ReleaseDetailsCxListFirstFloor;
import com.taltalia.activity.SelectCarAreaActivity;
import com.taltalia.biz.CarLevelBiz;
import com.taltalia.biz.ClpzBiz;
import com.taltalia.biz.SendSms;
import com.taltalia.model.Clpz;
import com.taltalia.model.ParId;
import com.taltalia.model.ReleaseCyc;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CYLog;
import com.taltalia.util.CarSelectUtil;
import com.taltalia.util.CycUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ReleasePageSaveAndGet;

import java.util.ArrayList;

/**
 * Implements View.OnClickListener itself, so each button that init registers with
 * setOnClickListener(this) is handled by the single onClick switch on the view id.
 */
public class ReleaseVehicleInformationCyc extends Fragment implements View.OnClickListener{

	/**
	 * init shows Cyc_fb and hides Zts_fb and Qys_fb, so this fragment displays only the
	 * release_cyc section of its layout.
	 */
	private FrameLayout Cyc_fb,Zts_fb,Qys_fb;
	/**
	 * The inflated root is cached here: onCreateView inflates and runs init only while it is null,
	 * so coming back to this fragment reuses the same views and keeps their text.
	 */
	private View view;
	/**
	 * 车辆名称tx 
	 */
    public TextView fb_cx_tx1;
    private TextView sptime_tx;
    private RelativeLayout cyc_fbr_btn;
    /**
     * 车辆型号id
     */
    private String car_style_id;
    /**
     * Together with car_style_id, these ids have no view of their own; onActivityResult and
     * getSpData set them, and savedata stores them as pinpaiId, chexiId and cxid.
     */
    private String car_type_id;
    private String car_cx_id;
	private EditText fb_lc_tx,fb_clpl_edit,fb_czrs_edit,fb_kcxx_edit,fb_sj_edit,fb_clyjg_edit,fb_fbrphone_edit,fb_Lxrname_edit;
	
	/**
	 * Most of these come in pairs, a TextView showing a chosen name and an *_id TextView holding
	 * its id (for example fb_cljb_edit and fb_cljb_id); savedata stores both halves of each pair.
	 */
	private TextView fb_cljb_id,fb_cldl_edit,fb_clbsx_edit,fb_cljb_edit,fb_dlly_id,fb_bsx_id,
	fb_jqxTime_edit,fb_syx_edit,fb_clnjTime_edit,FB_jqxJzTime,FB_syxJzTime,FB_clnjJzTime,fb_clpz_text,fb_kcqq_id,fb_kcqq_text,
	Fb_clgb_text,Fb_clgb_id,fb_clghf_id;
	/**
	 * Configuration options, filled by getPz on a worker thread and read on the main thread once
	 * the handler gets request_pz_response; when it is non-empty, the configuration button reuses
	 * it instead of fetching again.
	 */
	private ArrayList<Clpz> pz_list;
	/**
	 * The ReleasePicture fragment that the title back button swaps in; it is created near the end
	 * of init.
	 */
	private ReleasePicture mRelease1;
	private Button fb_cx_btn_cyc,fb_cljb_btn,fb_dl_btn,fb_bsx_btn,fb_kcqq_btn,Fb_clgb_btn,fb_clpz_btn,fb_tz_btn;
	/**
	 * Static, so it is shared by all instances and outlives this fragment being replaced. It holds
	 * the code returned by SendSms and stays null until a code is requested.
	 */
	public static String smsCode;
	/**
	 * 车牌所在地
	 */
	private TextView fb_cyc_cpszd,fb_cyc_cpszd_id;
	private Button fb_cyc_cpszd_btn,fb_jqxTime_btn,fb_syxTime_btn,fb_clnjTime_btn,FB_jqxJzTime_btn,FB_syxJzTime_btn,FB_clnjJzTime_btn,FB_clghf_btn;
	
	private TextView FB_wzcl,fb_wzcl_id,FB_clghf;
	public TextView FB_pfbj;
	private Button FB_wzcl_btn,FB_pfbz_btn;
	/**
	 * Request codes 1, 2 and 3 tell onActivityResult which picker activity is returning.
	 */
	private int request_select_address = 1;
	private int request_select_car = 2;
	private int request_select_license = 3;
	private TitleView view_title;
	/**
	 * Name of the preferences file used by savedata, getSpData and selectPeizhi. It stays empty
	 * until init sets it, before getSpData runs.
	 */
	private String keyString = "";
	SpUtil spUtil;
	/**
	 * Handler message codes. They share values with the request codes, but Handler.what and
	 * activity request codes are separate channels.
	 */
	private final int request_levellist_response = 1;
	private final int request_pz_response = 3;//获取配置信息
	/**
	 * 更多车辆信息
	 */
	private LinearLayout mLmoreview,faburenxinxi;
	private Button mbtnShowMore;
	/**
	 * Ids of the chosen configuration options. selectPeizhi pre-checks matching boxes from it and
	 * rebuilds it on confirm. It starts empty for each instance and nothing here reloads it from
	 * preferences.
	 */
	private ArrayList<String> list = new ArrayList<String>();
	/**
	 * Created in init on the main thread, so handleMessage runs there; the worker threads in
	 * getLevelList and getPz post their results to it.
	 */
	Handler handler;
	public TextView FB_pfbj_id;
	/**
	 * 手机验证
	 */
	private EditText fb_yanzheng;
	private Button cycyanzhenma,sptime;
	
	private LinearLayout sjyzm1;
	private TextView fbrxx;
	/**
	 * Read once, when the instance is constructed, so sjhm and id hold the values from "myloginid"
	 * at that moment and default to empty strings. A non-empty id hides the publisher section and
	 * skips the SMS code check.
	 */
	SharedPreferences mySharedPreferences =MainApplication.context.getSharedPreferences("myloginid",0);   
	String sjhm = mySharedPreferences.getString("sjhm", "");
	String id = mySharedPreferences.getString("Id", "");
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.releasevehicleinformationf, null);
			init(view);
		}
		return view;
	}
	/**
	 * Saves the form on every pause, including when a transaction replaces this fragment, so the
	 * next init can restore it through getSpData.
	 */
	@Override
	public void onPause() {
		super.onPause();
		savedata();
	}
	/**
	 * Reads every view field, so it relies on init having run. Of the date fields, only the three
	 * Jz end dates are stored; fb_jqxTime_edit, fb_syx_edit, fb_clnjTime_edit and fb_clpz_text are
	 * not.
	 */
	private void savedata() {

		ReleaseCyc releaseCyc = new ReleaseCyc();

		releaseCyc.setCarName(fb_cx_tx1.getText().toString().trim());
        releaseCyc.setPinpaiId(car_type_id);
        releaseCyc.setCxid(car_style_id);
        releaseCyc.setChexiId(car_cx_id);
		releaseCyc.setKcqqId(fb_kcqq_id.getText().toString().trim());
		releaseCyc.setKcqqName(fb_kcqq_text.getText().toString().trim());
		releaseCyc.setXgcsj(sptime_tx.getText().toString().trim());
		releaseCyc.setXslc(fb_lc_tx.getText().toString().trim());
		releaseCyc.setCljbid(fb_cljb_id.getText().toString().trim());
		releaseCyc.setCljbname(fb_cljb_edit.getText().toString()
				.trim());
		
		releaseCyc.setFpyjg(fb_clyjg_edit.getText().toString().trim());
		CYLog.i("QQCY", "新车发票价格："+releaseCyc.getFpyjg());
		releaseCyc.setDllyname(fb_cldl_edit.getText().toString().trim());
		releaseCyc.setDllyid(fb_dlly_id.getText().toString().trim());
		releaseCyc.setBsxid(fb_bsx_id.getText().toString().trim());
		releaseCyc.setBsxname(fb_clbsx_edit.getText().toString().trim());
		releaseCyc.setPl(fb_clpl_edit.getText().toString().trim());
		releaseCyc.setCzrs(fb_czrs_edit.getText().toString().trim());
		releaseCyc.setJqxrqe(FB_jqxJzTime.getText().toString().trim());
		releaseCyc.setSyxrqe(FB_syxJzTime.getText().toString().trim());
		releaseCyc.setClnjrqe(FB_clnjJzTime.getText().toString().trim());
		releaseCyc.setClxxdz(fb_kcxx_edit.getText().toString().trim());
		releaseCyc.setCsjg(fb_sj_edit.getText().toString().trim());
		releaseCyc.setFbrph(fb_fbrphone_edit.getText().toString().trim());
		
		releaseCyc.setCpszd(fb_cyc_cpszd.getText().toString().trim());
		releaseCyc.setCpszdid(fb_cyc_cpszd_id.getText().toString().trim());
		
		//违章处理和过户
		releaseCyc.setWzcl(FB_wzcl.getText().toString().trim());
		releaseCyc.setWzclid(fb_wzcl_id.getText().toString().trim());
		releaseCyc.setClghf(FB_clghf.getText().toString().trim());
		releaseCyc.setClghfid(fb_clghf_id.getText().toString().trim());
		
		releaseCyc.setPfbz(FB_pfbj.getText().toString().trim());
		releaseCyc.setPfbzid(FB_pfbj_id.getText().toString().trim());
		
		//国别
		releaseCyc.setClgb(Fb_clgb_text.getText().toString().trim());
		releaseCyc.setClgbid(Fb_clgb_id.getText().toString().trim());
		
		// Reopens the store with keyString on each save rather than keeping a handle from init.
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);

		CycUtil.saveCyc(spUtil, releaseCyc);
	}
	/**
	 * Mirror of savedata: loads a ReleaseCyc through CycUtil.getcycdata and writes each value back
	 * into the view or id field it came from.
	 */
	private void getSpData() {
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		ReleaseCyc cyc = CycUtil.getcycdata(spUtil);
		// The form is filled only when the restored object's string form is non-empty; otherwise
		// the views keep the values init gave them.
		if(!TextUtils.isEmpty(cyc.toString())){
			fb_cx_tx1.setText(cyc.getCarName());
			car_style_id = cyc.getCxid();
	        car_type_id = cyc.getPinpaiId();
	        car_cx_id = cyc.getChexiId();
			fb_kcqq_id.setText(cyc.getKcqqId());
			fb_kcqq_text.setText(cyc.getKcqqName());
			sptime_tx.setText(cyc.getXgcsj());
			fb_lc_tx.setText(cyc.getXslc());
			fb_cljb_id.setText(cyc.getCljbid());
			fb_cljb_edit.setText(cyc.getCljbname());
			fb_clyjg_edit.setText(cyc.getFpyjg());
			fb_cldl_edit.setText(cyc.getDllyname());
			fb_dlly_id.setText(cyc.getDllyid());
			fb_bsx_id.setText(cyc.getBsxid());
			fb_clbsx_edit.setText(cyc.getBsxname());
			fb_clpl_edit.setText(cyc.getPl());
			fb_czrs_edit.setText(cyc.getCzrs());
			FB_jqxJzTime.setText(cyc.getJqxrqe());
			FB_syxJzTime.setText(cyc.getSyxrqe());
			FB_clnjJzTime.setText(cyc.getClnjrqe());
			fb_kcxx_edit.setText(cyc.getClxxdz());
			fb_sj_edit.setText(cyc.getCsjg());
			// This runs after init put sjhm into the phone field, so a saved phone number replaces
			// the prefilled one.
			fb_fbrphone_edit.setText(cyc.getFbrph());
			
			//获取车牌所在地ID
			fb_cyc_cpszd.setText(cyc.getCpszd());
			fb_cyc_cpszd_id.setText(cyc.getCpszdid());
			
			//获取违章处理和过户
			FB_wzcl.setText(cyc.getWzcl());
			fb_wzcl_id.setText(cyc.getWzclid());
			FB_clghf.setText(cyc.getClghf());
			fb_clghf_id.setText(cyc.getClghfid());
			
			//获取国别
			Fb_clgb_text.setText(cyc.getClgb());
			Fb_clgb_id.setText(cyc.getClgbid());
			FB_pfbj.setText(cyc.getPfbz());
			FB_pfbj_id.setText(cyc.getPfbzid()); 
		}
	}
	/**
	 * 初始化
	 * @param v
	 */
	public void init(View v) {
		// Order matters here: keyString and every findViewById must come before getSpData, which
		// writes into these views, and mRelease1 must exist before the back button can be pressed.
		pz_list = new ArrayList<Clpz>();
		keyString = MainApplication.context.getString(R.string.spkey_file_type_cyc);
		view_title = (TitleView) v.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		// Back records ReleasePicture as the current page through ReleasePageSaveAndGet, then
		// replaces the container with mRelease1 without adding to the back stack; the resulting
		// onPause saves this form.
		view_title.setBack(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				android.app.FragmentManager fragmentManager =getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				
				ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleasePicture));
				fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit);
				fragmentTransaction.replace(R.id.menu_fragmentcontainer, mRelease1);
				fragmentTransaction.commit();
				
			}
		});
		fb_yanzheng = (EditText) v.findViewById(R.id.fb_yanzheng);
		Cyc_fb = (FrameLayout) v.findViewById(R.id.release_cyc);
		Zts_fb = (FrameLayout) v.findViewById(R.id.release_syczts);
		Qys_fb = (FrameLayout) v.findViewById(R.id.release_sycqys);
		// The next button, handled by the release_car_resource_next case in onClick.
		fb_tz_btn = (Button) v.findViewById(R.id.release_car_resource_next);
		fb_tz_btn.setOnClickListener(this);
		
		Cyc_fb.setVisibility(View.VISIBLE);
		Zts_fb.setVisibility(View.GONE);
		Qys_fb.setVisibility(View.GONE);
		//车辆名称
		fb_cx_tx1 = (TextView) v.findViewById(R.id.fb_cx_tx1);
		sptime_tx = (TextView) v.findViewById(R.id.fb_PlaseSelect1_tx);
		
		//行驶里程
		fb_lc_tx = (EditText) v.findViewById(R.id.FB_Lc); 
		fb_cljb_edit = (TextView) v.findViewById(R.id.FB_ClJb);
		fb_cljb_id = (TextView) v.findViewById(R.id.FB_ClJb_id);
		fb_cljb_btn = (Button) v.findViewById(R.id.FB_cljb_btn);
		fb_cljb_btn.setOnClickListener(this);
		
		fb_clpz_btn = (Button) v.findViewById(R.id.Fb_clpz_btn);
		fb_clpz_btn.setOnClickListener(this);
		//车辆配置
		fb_clpz_text = (TextView) v.findViewById(R.id.Fb_clpz_text);
		sptime = (Button) v.findViewById(R.id.fb_sptime_btn);
		sptime.setOnClickListener(this);
		fb_cx_btn_cyc = (Button) v.findViewById(R.id.fb_cx_btn_cyc); //车辆名称
		fb_cx_btn_cyc.setOnClickListener(this);
		//发票价
		fb_clyjg_edit = (EditText) v.findViewById(R.id.FB_yjg); 
		fb_cldl_edit = (TextView) v.findViewById(R.id.FB_dl);
		fb_dlly_id = (TextView) v.findViewById(R.id.FB_DLLY_id);
		fb_dl_btn = (Button) v.findViewById(R.id.FB_dl_btn);
		fb_dl_btn.setOnClickListener(this);
		fb_clbsx_edit = (TextView) v.findViewById(R.id.FB_bsx);
		fb_bsx_id = (TextView) v.findViewById(R.id.FB_BSX_id);
		fb_bsx_btn = (Button) v.findViewById(R.id.FB_bsx_btn);
		fb_bsx_btn.setOnClickListener(this);
		//排量
		fb_clpl_edit = (EditText) v.findViewById(R.id.FB_pl);
		//乘坐人数
		fb_czrs_edit = (EditText) v.findViewById(R.id.FB_czrs);
		//交强险
		fb_jqxTime_btn = (Button) v.findViewById(R.id.FB_jqxTime_btn);
		fb_jqxTime_edit = (TextView) v.findViewById(R.id.FB_jqxTime);
		//交强险截止日期
		FB_jqxJzTime_btn = (Button) v.findViewById(R.id.FB_jqxJzTime_btn);
		FB_jqxJzTime_btn.setOnClickListener(this);
		FB_jqxJzTime = (TextView) v.findViewById(R.id.FB_jqxJzTime);
		//商业险
		fb_syxTime_btn = (Button) v.findViewById(R.id.FB_syxTime_btn);
		fb_syx_edit = (TextView) v.findViewById(R.id.FB_syxTime);
		//商业险截止日期
		FB_syxJzTime_btn = (Button) v.findViewById(R.id.FB_syxJzTime_btn);
		FB_syxJzTime_btn.setOnClickListener(this);
		FB_syxJzTime = (TextView) v.findViewById(R.id.FB_syxJzTime);
		//车辆审检
		fb_clnjTime_btn = (Button) v.findViewById(R.id.FB_clnjTime_btn);
		fb_clnjTime_edit = (TextView) v.findViewById(R.id.FB_clnjTime);
		//车辆审检截止日期
		FB_clnjJzTime_btn = (Button) v.findViewById(R.id.FB_clnjJzTime_btn);
		FB_clnjJzTime_btn.setOnClickListener(this);
		FB_clnjJzTime = (TextView) v.findViewById(R.id.FB_clnjJzTime);
		//看车区域
		fb_kcqq_id= (TextView) v.findViewById(R.id.fb_kcqq_id);
		fb_kcqq_text = (TextView) v.findViewById(R.id.fb_kcqq_text);
		fb_kcqq_btn = (Button) v.findViewById(R.id.Fb_kcqq_btn);
		fb_kcqq_btn.setOnClickListener(this);
		
		//控件监听
		fb_jqxTime_btn.setOnClickListener(this);
		fb_syxTime_btn.setOnClickListener(this);
		fb_clnjTime_btn.setOnClickListener(this);
		//看车信息
		fb_kcxx_edit = (EditText) v.findViewById(R.id.FB_KCXX);
		//售价
		fb_sj_edit = (EditText) v.findViewById(R.id.FB_csjg);
		//发布人手机
		fb_fbrphone_edit = (EditText) v.findViewById(R.id.FB_fbr_phone);
		//发布人信息
		fbrxx = (TextView) v.findViewById(R.id.fbrxx);
		//发布人信息
		faburenxinxi = (LinearLayout) v.findViewById(R.id.faburenxinxi);
		//判断用户是否登陆
		if(!id.equals("")&&id!=null) {
			faburenxinxi.setVisibility(View.GONE);
			fbrxx.setVisibility(View.GONE);
		}else{
			faburenxinxi.setVisibility(View.VISIBLE);
			fbrxx.setVisibility(View.VISIBLE);
		}
		//填写手机号
		fb_fbrphone_edit.setText(sjhm);
		//车牌所在地
		fb_cyc_cpszd_btn = (Button) v.findViewById(R.id.fb_cyc_cpszd_btn);
		fb_cyc_cpszd_btn.setOnClickListener(this);
		fb_cyc_cpszd = (TextView) v.findViewById(R.id.fb_cyc_cpszd);
		fb_cyc_cpszd_id = (TextView) v.findViewById(R.id.fb_cyc_cpszd_id);
		
		//过户费
		FB_clghf_btn = (Button) v.findViewById(R.id.FB_clghf_btn);
		FB_clghf_btn.setOnClickListener(this);
		FB_clghf = (TextView) v.findViewById(R.id.FB_clghf);
		fb_clghf_id = (TextView) v.findViewById(R.id.FB_clghf_id);
		
		FB_wzcl_btn = (Button) v.findViewById(R.id.FB_wzcl_btn);
		FB_wzcl_btn.setOnClickListener(this);
		FB_wzcl = (TextView) v.findViewById(R.id.FB_wzcl);
		fb_wzcl_id = (TextView) v.findViewById(R.id.FB_wzcl_id);

		//国别
		Fb_clgb_btn = (Button) v.findViewById(R.id.Fb_clgb_btn);
		Fb_clgb_btn.setOnClickListener(this);
		Fb_clgb_text = (TextView) v.findViewById(R.id.Fb_clgb_text);
		Fb_clgb_id = (TextView) v.findViewById(R.id.Fb_clgb_id);
		
		FB_pfbj = (TextView) v.findViewById(R.id.FB_pfbj);
		FB_pfbz_btn = (Button) v.findViewById(R.id.FB_pfbz_btn);
		FB_pfbz_btn.setOnClickListener(this);
		FB_pfbj_id = (TextView) v.findViewById(R.id.FB_pfbj_id);
		
		/** 更多车辆信息 **/
		mLmoreview = (LinearLayout) v.findViewById(R.id.moreview_1);
		/** 验证码 **/
		cycyanzhenma = (Button) v.findViewById(R.id.yanzhenma_1);
		mbtnShowMore = (Button) v.findViewById(R.id.btnmore_1);
		mbtnShowMore.setOnClickListener(this);
		/** 验证码 **/
		cycyanzhenma.setOnClickListener(this);
		/** 计时 **/
		time = new TimeCount(60000, 1000);

		cyc_fbr_btn = (RelativeLayout) view_title.findViewById(R.id.cyc_fbr_btn);
		mRelease1 = new ReleasePicture();
		// Restores saved values after all views are bound and before the handler exists, so
		// restoring never waits on a network result.
		getSpData();
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				/** 判断消息值 **/
				switch (msg.what) {
				case request_levellist_response:
					ProgressDialogUtil.dismissDialog();
					// msg.obj carries the list that CarLevelBiz.getLevelList returned on the
					// worker thread, passed through HandlerUtil.sendMessage.
					ArrayList<ParId> list = (ArrayList<ParId>) msg.obj;
					selectJibie(list);
					break;
				case request_pz_response: {
					ProgressDialogUtil.dismissDialog();
					// An empty pz_list shows a failure toast; pressing the configuration button
					// again calls getPz again because the list is still empty.
					if (pz_list.size() > 0) {
						selectPeizhi();
					} else {
						ToastUtil.showToast(getActivity(), "获取车辆配置列表失败，请重新获取");
					}
					break;
				}
				}
			}
		};
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Each branch acts only on RESULT_OK with non-null data, so a cancelled picker leaves the
		// fields unchanged.
		if (requestCode == request_select_address && Activity.RESULT_OK == resultCode) {
			if (data != null) {
				fb_kcqq_text.setText(data.getStringExtra(getString(R.string.intent_key_path)));
				fb_kcqq_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));

			}
		} else if (requestCode == request_select_car && Activity.RESULT_OK == resultCode) {
			if (data != null) {
				String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
				fb_cx_tx1.setText(carname);
				
				
				// These ids are kept in fields rather than views; savedata persists them through
				// the ReleaseCyc setters.
				car_type_id = data.getStringExtra(getString(R.string.intent_key_car_type_id));
				car_cx_id = data.getStringExtra(getString(R.string.intent_key_car_cx_id));
				car_style_id = data.getStringExtra(getString(R.string.intent_key_car_style_id));
			}
		} else if (requestCode == request_select_license && Activity.RESULT_OK == resultCode) {
			if (data != null) {
				fb_cyc_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
				fb_cyc_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Checks five fields in a fixed order and stops at the first empty one, showing its prompt.
	 * For example, with a car name chosen but no viewing area, only the viewing-area toast appears
	 * and false is returned. Other fields are optional.
	 */
	private boolean checkCycValue(){
		boolean flag = false;
		if(TextUtils.isEmpty(fb_cx_tx1.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请选择车辆名称",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(fb_kcqq_text.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请选择看车区域",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(fb_cyc_cpszd.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请选择车牌所在地",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(fb_cljb_edit.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请选择车辆级别",Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(fb_sj_edit.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请填写出售价格",Toast.LENGTH_SHORT).show();
		}else{
			flag = true;
		}
	
		return flag;
	}
	@Override
	/**
	 * 按钮点击事件
	 */
	public void onClick(View cyc) {
		/**
		 * 车辆名称 
		 */
		switch (cyc.getId()) {
		
		case R.id.fb_cx_btn_cyc:
			// The car picker returns the full name and three ids under request_select_car; see
			// onActivityResult.
			startActivityForResult(new Intent().setClass(getActivity(), ReleaseDetailsCxListFirstFloor.class), request_select_car);
			break;
		case R.id.FB_cljb_btn:
			// Shows a progress dialog and loads levels on a worker thread; the picker opens from
			// the handler.
			getLevelList();
			break;
		case R.id.fb_cyc_cpszd_btn:
			Intent intent =new Intent(getActivity(), LicensePlateLocation.class);
			startActivityForResult(intent, request_select_license);
			break;
		/** 更多车辆信息 **/
		case R.id.btnmore_1:
			setView();
			break;
		case R.id.fb_sptime_btn:
			// 日期
			DialogUtil.showDatePickDialog(getActivity(), sptime_tx.getText().toString(), sptime_tx);
			
			break;
		case R.id.Fb_clgb_btn:
			CarSelectUtil.selectCountry(getActivity(), Fb_clgb_text, Fb_clgb_id);
			break;
		case R.id.FB_dl_btn:
			CarSelectUtil.selectdongli(getActivity(), fb_cldl_edit, fb_dlly_id);
			break;
		case R.id.FB_bsx_btn:
			CarSelectUtil.selectBiansuxiang(getActivity(), fb_clbsx_edit, fb_bsx_id);
			break;
		case R.id.FB_pfbz_btn:
			CarSelectUtil.carPfbz(getActivity(), FB_pfbj, FB_pfbj_id);
			
			break;

		case R.id.Fb_clpz_btn:
			// Fetches only while pz_list is empty; after a successful load the dialog opens at
			// once from the cached list.
			if(pz_list.size()>0){
				selectPeizhi();
			}else{
				getPz();
			}
			break;
		// 交强险
		case R.id.FB_jqxTime_btn:
			DialogUtil.showDatePickDialog(getActivity(), fb_jqxTime_edit.getText().toString(), fb_jqxTime_edit);
			break;
		// 交强险截止日期
		case R.id.FB_jqxJzTime_btn:
			DialogUtil.showDatePickDialog(getActivity(), FB_jqxJzTime.getText().toString(), FB_jqxJzTime);
			break;
		// 商业险
		case R.id.FB_syxTime_btn:
			DialogUtil.showDatePickDialog(getActivity(), fb_syx_edit.getText().toString(), fb_syx_edit);
			break;
		// 商业险截止日期
		case R.id.FB_syxJzTime_btn:
			DialogUtil.showDatePickDialog(getActivity(), FB_syxJzTime.getText().toString(), FB_syxJzTime);
			break;
		// 车辆审检
		case R.id.FB_clnjTime_btn:
			DialogUtil.showDatePickDialog(getActivity(), fb_clnjTime_edit.getText().toString(), fb_clnjTime_edit);
			break;
		// 车辆审检截止日期
		case R.id.FB_clnjJzTime_btn:
			DialogUtil.showDatePickDialog(getActivity(), FB_clnjJzTime.getText().toString(), FB_clnjJzTime);
			break;
		case R.id.Fb_kcqq_btn:
			startActivityForResult(new Intent().setClass(getActivity(), SelectCarAreaActivity.class), request_select_address);
			break;
		case R.id.FB_wzcl_btn:
			// Type 1 and type 2 differ only in the dialog title; both store a name and a "1" or
			// "0" id.
			selectguohufei(1, FB_wzcl, fb_wzcl_id);
			break;
		case R.id.FB_clghf_btn:
			selectguohufei(2, FB_clghf, fb_clghf_id);
			break;
		case R.id.yanzhenma_1:
			// 验证码
			String hp = fb_fbrphone_edit.getText().toString();
			// With an empty phone field only a toast is shown; otherwise the code returned by
			// SendSms is stored in the static smsCode and the 60-second countdown starts.
			if (!TextUtils.isEmpty(hp)) {
				smsCode = new SendSms().sendSms(getActivity(), hp);
				time.start();
			} else {
				Toast.makeText(getActivity(), "手机号码为空", 0).show();
			}
			break;	
		/** 下一步 **/
		case R.id.release_car_resource_next:
			
			// Users with a stored id skip the code check. Both branches then run checkCycValue,
			// record ReleaseDetails as the current page, and replace the container with a new
			// ReleaseDetails added to the back stack, so back returns to this fragment with its
			// cached view.
			if(!TextUtils.isEmpty(id)){
				if(checkCycValue()){
					
					 ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleaseDetails));
					 ReleaseDetails ActivityRelease3 = new ReleaseDetails();
					 
					 android.app.FragmentManager fragmentManager3 = getFragmentManager(); // 使用碎片管理器
					 FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();  // 开启事物
					 fragmentTransaction3.replace(R.id.menu_fragmentcontainer, ActivityRelease3);  // 替换内容
					 fragmentTransaction3.addToBackStack(null);
					 fragmentTransaction3.commit();  //提交事物
				}
			}else{
				// If no code has been requested, smsCode is null and equals returns false, so
				// nothing happens and no message is shown; a wrong code behaves the same way.
				if(fb_yanzheng.getText().toString().equals(smsCode)){
					if(checkCycValue()){
						
						 ReleasePageSaveAndGet.savepage(getActivity(), getString(R.string.ReleaseDetails));
						 ReleaseDetails ActivityRelease3 = new ReleaseDetails();
						 
						 android.app.FragmentManager fragmentManager3 = getFragmentManager(); // 使用碎片管理器
						 FragmentTransaction fragmentTransaction3 = fragmentManager3.beginTransaction();  // 开启事物
						 fragmentTransaction3.replace(R.id.menu_fragmentcontainer, ActivityRelease3);  // 替换内容
						 fragmentTransaction3.addToBackStack(null);
						 fragmentTransaction3.commit();  //提交事物
					}
				}
			}
			
			
			break;
		default:
			break;
		}
	}
	
	 private void setView() {

			// Toggles only between GONE and VISIBLE; a view left INVISIBLE matches neither branch
			// and stays as it is.
			if (mLmoreview.getVisibility() == View.GONE) {
				mLmoreview.setVisibility(View.VISIBLE);
			} else if (mLmoreview.getVisibility() == View.VISIBLE) {
				mLmoreview.setVisibility(View.GONE);
			}

		}
	 
	 
	 
	    /**
		 * 车辆级别
		 */
		private void selectJibie(final ArrayList<ParId> list) {
			// With an empty list no dialog appears; the progress dialog has already been dismissed
			// by the handler.
			if (list.size() > 0) {
				
				// Names are index-aligned with list, so the tapped position `which` also selects
				// the id written to fb_cljb_id.
				final String[] arrayCLJB = new String[list.size()]; //定义数组保存，文本选项
				for (int i = 0; i < list.size(); i++) {
					arrayCLJB[i] = list.get(i).getName();
				}
				Dialog CLJBDialog = new AlertDialog.Builder(getActivity()).setTitle("选择你的车辆级别")
						.setItems(arrayCLJB, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								fb_cljb_edit.setText(arrayCLJB[which]);
								fb_cljb_id.setText(list.get(which).getIdString());
								
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}).create();
				CLJBDialog.show();
			}
		}
		
		/**
	     * 验证码计时
	     */
		private TimeCount time;
		/**
		 * Each tick disables the code button and shows the remaining time formatted by
		 * FormatTool.yanzhenma; onFinish re-enables it with a retry label, so a new code can be
		 * requested only after about 60 one-second ticks.
		 */
		class TimeCount extends CountDownTimer {
			public TimeCount(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}

			@Override
			public void onFinish() {
				cycyanzhenma.setText("重新验证");
				cycyanzhenma.setClickable(true);
			}

			@Override
			public void onTick(long millisUntilFinished) {
				cycyanzhenma.setClickable(false);// 设置不能点击
				cycyanzhenma.setText(FormatTool.yanzhenma(millisUntilFinished));

			}
		}
		

		/**
		 * 获取车辆等级
		 */
		private void getLevelList() {
			// Hands ProgressDialogUtil.showDialog a worker thread together with the loading
			// dialog. The worker calls CarLevelBiz.getLevelList and posts the result as
			// request_levellist_response, where the handler closes the dialog and calls
			// selectJibie.
			ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_loading_wait), new Thread(
					new Runnable() {

						@Override
						public void run() {
							CarLevelBiz biz = new CarLevelBiz();
							HandlerUtil.sendMessage(handler, request_levellist_response, biz.getLevelList());
						}
					}));

		}
		/**
		 * 费用选择
		 */
		private void selectguohufei(int type, final TextView txt_name, final TextView txt_id) {

			// Labels come from car_select_fee and are index-aligned with array_levelId, so picking
			// the first label stores id "1" and the second stores "0". A type other than 1 or 2
			// leaves the title empty.
			final String[] arrayCLJB = getActivity().getResources().getStringArray(R.array.car_select_fee);
			final String[] array_levelId = { "1", "0" };
			String title = "";
			if (type == 1) {
				title = "是否包含违章处理费用";
			} else if (type == 2) {
				title = "是否包含车辆过户费用";
			}
			Dialog CLJBDialog = new AlertDialog.Builder(getActivity()).setTitle(title)
					.setItems(arrayCLJB, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							txt_name.setText(arrayCLJB[which]);
							txt_id.setText(array_levelId[which]);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
			CLJBDialog.show();
		}
		
		
		
		/**
		 * 获取配置
		 */
		private void getPz() {
			// The worker appends getPz results into pz_list, then posts request_pz_response with
			// no payload; the handler decides success by pz_list's size.
			ProgressDialogUtil.showDialog(getActivity(), getString(R.string.process_get_message_wait));
			new Thread(new Runnable() {
				@Override
				public void run() {
					ClpzBiz biz = new ClpzBiz();
					
					pz_list.addAll(biz.getPz());
					/** 向主线程发送消息 **/
					HandlerUtil.sendMessage(handler, request_pz_response);
				}
			}).start();
		}

		/**
		 * 选择车辆配置信息
		 */
		private void selectPeizhi() {
			// Builds the option names and a checked-state array, then pre-checks each option whose
			// id is found in list using the == comparison.
			String arrayFruit[] = new String[pz_list.size()];
			final boolean arrayFruitSelected[] = new boolean[pz_list.size()];

			for (int i = 0; i < pz_list.size(); i++) {
				arrayFruit[i] = pz_list.get(i).getName();
				arrayFruitSelected[i] = false;
			}
			for (int j = 0; j < list.size(); j++) {
				for (int k = 0; k < pz_list.size(); k++) {
					if (list.get(j) == pz_list.get(k).getId()) {
						arrayFruitSelected[k] = true;
						break;
					}
				}
			}

			// Ticking boxes edits arrayFruitSelected in place; cancel closes the dialog without
			// touching list or preferences.
			Dialog alertDialog = new AlertDialog.Builder(getActivity()).setTitle("请选择你的车辆配置：")
					.setIcon(R.drawable.ic_launcher)
					.setMultiChoiceItems(arrayFruit, arrayFruitSelected, new DialogInterface.OnMultiChoiceClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which, boolean isChecked) {
							arrayFruitSelected[which] = isChecked;
						}
					}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// On confirm, list is rebuilt from the checked options in display
							// order and their ids are joined with "-" for CycUtil.savePeiZhi. For
							// example, ids "3", "7" and "12" are saved as "3-7-12", and an empty
							// selection saves an empty string.
							int count = 0;
							list.clear();
							for (int i = 0; i < arrayFruitSelected.length; i++) {
								if (arrayFruitSelected[i]) {
									count++;
									list.add(pz_list.get(i).getId());
								}
							}
							spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
							StringBuffer buffer = new StringBuffer();
							for (int j = 0; j < list.size(); j++) {
				                if (j == 0) {
				                     buffer.append(list.get(j));
				                } else {
				                     buffer.append("-" + list.get(j));
				                }
				              }
				                CycUtil.savePeiZhi(spUtil, buffer.toString());
							// The label is set only when something is checked, so unchecking
							// everything leaves whatever fb_clpz_text showed before.
							if (count > 0) {
								fb_clpz_text.setText("已选择");
							}
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create();
			alertDialog.show();
		}
		
	}
