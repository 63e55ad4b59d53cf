/*
 * A multi-field form fragment for one kind of vehicle listing, where the user enters model, plate
 * location, dates, dimensions, contact and price before moving on to a details page. init binds
 * the views, registers this fragment as the click handler and then loads any saved draft through
 * ZtsUtil; onPause writes every bound field back to the same store, so a draft survives leaving
 * the page. Plate location and viewing area come back from child activities through
 * onActivityResult, while the other pickers write straight into a name/id pair of TextViews. The
 * next button needs either a stored login id or a matching SMS code, then checkZtsValue, before
 * ReleaseDetails replaces this page.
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
import android.util.Log;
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
import com.taltalia.model.ReleaseZts;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.util.CarSelectUtil;
import com.taltalia.util.FormatTool;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.util.ZtsUtil;

/**
 * Implements OnClickListener so that the single switch in onClick serves the buttons that init
 * registers with setOnClickListener(this).
 */
public class ReleaseVehicleInformationZts extends Fragment implements
		View.OnClickListener {
	// 主布局
	private View view;
	// 标题布局
	private TitleView view_title;
	/**
	 * Extra section shown or hidden by setView when the more button is tapped.
	 */
	private LinearLayout mLmoreview;
	// 三种发布布局
	private FrameLayout Cyc_fb, Zts_fb, Qys_fb;
	// 车牌所在地
	private Button Fb_Zts_cpszd_btn;
	/**
	 * Picker-backed fields come in pairs: one TextView holds the display name and a companion
	 * "_id" TextView holds the chosen id, and savedata and getSpData store and restore both.
	 */
	private TextView Fb_Zts_cpszd, Fb_Zts_cpszd_id;
	/**
	 * FB_Zts_cx and FB_Zts_cxname are the first two fields that checkZtsValue requires to be
	 * non-empty.
	 */
	private EditText FB_Zts_cx, FB_Zts_cxname;
	// 上市时间
	private TextView Fb_Zts_Xgcsj;
	private Button Fb_Zts_Xgcsj_btn;
	private EditText FB_Zts_fpyjg;
	// 车辆国别
	private TextView Fb_Zts_clgb, Fb_Zts_clgb_id;
	private Button Fb_Zts_clgb_btn;
	// 行驶里程
	private EditText FB_Zts_Lc;
	// 动力来源
	private Button Fb_Zts_dlly_btn, Fb_Zts_Bsx_btn, Fb_Zts_Qdfs_btn;
	private TextView Fb_Zts_dlly, Fb_Zts_dlly_id;
	// 变速箱
	private TextView Fb_Zts_Bsx, Fb_Zts_Bsx_id;
	// 驱动方式
	private TextView Fb_Zts_Qdfs, Fb_Zts_Qdfs_id;
	private EditText FB_Zts_ml;
	// 发动机品牌
	private EditText FB_Zts_fdjpp;
	// 轮胎规格
	private EditText FB_Zts_Ltgg;
	// 车长宽高
	private EditText FB_Zts_zcc, FB_Zts_zck, FB_Zts_zcg;
	private EditText FB_Zts_hxc, FB_Zts_hxk, FB_Zts_hxg;
	// 车载人数
	private EditText FB_Zts_czrs;
	// 交强险日期
	private TextView Fb_Zts_Jqxsj,  Fb_Zts_Jqxjzsj;// 起始-截止时间
	private Button Fb_Zts_Jqxsj_btn, Fb_Zts_Jqxjzsj_btn;
	// 保险日期
	private TextView Fb_Zts_Syxsj,  Fb_Zts_Syxjzsj;
	private Button Fb_Zts_Syxsj_btn, Fb_Zts_Syxjzsj_btn;
	// 行驶日期
	private TextView Fb_Zts_Clnjsj,  Fb_Zts_Clnjjzsj;
	private Button Fb_Zts_Clnjsj_btn, Fb_Zts_Clnjjzsj_btn;
	// 联系人信息
	private EditText FB_Zts_lxrName;
	private Button Fb_Zts_yyz_btn, FB_pfbz_btn, Fb_Zts_Kcqy_btn;
	private TextView Fb_Zts_yyz, FB_pfbj, FB_pfbj_id;
	private TextView Fb_Zts_Kcqy, Fb_Zts_Kcqy_id;
	// 详细地址
	private EditText FB_Zts_Xxdz;
	// 出售价格
	private EditText Fb_Zts_csjg;
	// 短信验证、更多按钮
	private Button cycyanzhenma, mbtnShowMore;
	// 下一页
	private Button fb_tz_btn;
	// 发布人手机
	private EditText FB_Zts_FbrPhone;
	// 发布人手机验证码
	private EditText FB_zts_yzm;
	/**
	 * sjyzm3 and fbrxx3 hold the sender phone verification section, which init hides when a login
	 * id is stored.
	 */
	private LinearLayout sjyzm3;
	private TextView fbrxx3;
	/**
	 * Request codes for the two child activities; onActivityResult tells the results apart by
	 * these values, so they must differ.
	 */
	private int request_select_zts_license = 3;
	private int request_select_zts_address = 4;
	/**
	 * Reassigned from keyString on each load and save rather than kept from construction.
	 */
	SpUtil spUtil;
	/**
	 * Empty until init reads the store key from a string resource; getSpData and savedata depend
	 * on init having set it.
	 */
	private String keyString = "";
	/**
	 * These initializers run when the fragment object is constructed, so MainApplication.context
	 * must already be set by then; sjhm prefills the phone field and a non-empty id skips SMS
	 * verification.
	 */
	SharedPreferences mySharedPreferences = MainApplication.context
			.getSharedPreferences("myloginid", Activity.MODE_PRIVATE);
	String sjhm = mySharedPreferences.getString("sjhm","");
	String id = mySharedPreferences.getString("Id","");
	private TimeCount time;
	/**
	 * Static, so the last sent code is shared by all instances and outlives a recreated fragment;
	 * it is null until a code is sent, and String.equals(null) returns false, so the unverified
	 * path cannot advance before sending.
	 */
	public static String smsCode;// 短信验证码

	/**
	 * The inflated view is cached, so when this fragment comes back from the back stack the
	 * existing view is returned with its typed values, and init and getSpData do not run again.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.releasevehicleinformationf, null);
			init(view);
		}
		return view;
	}
	Handler handler;
	/**
	 * Saving on pause catches both replacing this page and backgrounding the app; savedata reads
	 * views bound in init, which onCreateView has already run.
	 */
	@Override
	public void onPause() {
		super.onPause();
		savedata();
	}

	/**
	 * Copies every stored draft field into its view; the fields are filled only when the stored
	 * object's toString is non-empty, and the restored phone replaces the one init prefilled from
	 * sjhm.
	 */
	private void getSpData() {
		spUtil = SpUtil.getSpUtil(keyString, 0);
		ReleaseZts zts = ZtsUtil.getZtsdata(spUtil);
		if (!TextUtils.isEmpty(zts.toString())) {
			FB_Zts_cx.setText(zts.getZtscx());
			FB_Zts_cxname.setText(zts.getZts_cxName());
			Fb_Zts_cpszd.setText(zts.getZts_cpszd());
			Fb_Zts_cpszd_id.setText(zts.getZts_cpszdid());
			Fb_Zts_Xgcsj.setText(zts.getZts_xgcsj());
			FB_Zts_fpyjg.setText(zts.getZts_fpyjg());
			Fb_Zts_clgb.setText(zts.getZts_clgbName());
			Fb_Zts_clgb_id.setText(zts.getZts_clgbid());
			FB_Zts_Lc.setText(zts.getZts_xslc());
			Fb_Zts_dlly.setText(zts.getZts_dllyName());
			Fb_Zts_dlly_id.setText(zts.getZts_dllyid());
			Fb_Zts_Bsx.setText(zts.getZts_bsxName());
			Fb_Zts_Bsx_id.setText(zts.getZts_bsxid());
			Fb_Zts_Qdfs.setText(zts.getZts_qdfsName());
			Fb_Zts_Qdfs_id.setText(zts.getZts_qdfsid());
			FB_Zts_ml.setText(zts.getZts_ml());
			FB_Zts_fdjpp.setText(zts.getZts_fdjpp());
			FB_Zts_Ltgg.setText(zts.getZts_ltgg());
			FB_Zts_zcc.setText(zts.getZts_zcc());
			FB_Zts_zck.setText(zts.getZts_zck());
			FB_Zts_zcg.setText(zts.getZts_zcg());
			FB_Zts_hxc.setText(zts.getZts_hxc());
			FB_Zts_hxk.setText(zts.getZts_hxk());
			FB_Zts_hxg.setText(zts.getZts_hxg());
			FB_Zts_czrs.setText(zts.getZts_czrs());
			Fb_Zts_Jqxsj.setText(zts.getZts_jqxrq());
			Fb_Zts_Jqxjzsj.setText(zts.getZts_jqxrqe());
			Fb_Zts_Syxsj.setText(zts.getZts_syxrq());
			Fb_Zts_Syxjzsj.setText(zts.getZts_syxrqe());
			Fb_Zts_Clnjjzsj.setText(zts.getZts_clnjrqe());
			FB_Zts_lxrName.setText(zts.getZts_lxrName());
			Fb_Zts_Kcqy.setText(zts.getZts_kcqqName());
			Fb_Zts_Kcqy_id.setText(zts.getZts_kcqqid());
			FB_Zts_Xxdz.setText(zts.getZts_clxxdz());
			Fb_Zts_csjg.setText(zts.getZts_csjg());
			FB_Zts_FbrPhone.setText(zts.getZts_fbrph());
			Fb_Zts_yyz.setText(zts.getZts_yyzsj());
			FB_pfbj.setText(zts.getPfbz());
			FB_pfbj_id.setText(zts.getPfbzid());
		}
	}

	/**
	 * Builds a new ReleaseZts from the trimmed text of each bound field and saves it under
	 * keyString, overwriting the previous draft; the SMS code input is not part of the draft.
	 */
	private void savedata() {
		ReleaseZts zts = new ReleaseZts();
		zts.setZtscx(FB_Zts_cx.getText().toString().trim());
		zts.setZts_cxName(FB_Zts_cxname.getText().toString().trim());
		zts.setZts_cpszd(Fb_Zts_cpszd.getText().toString().trim());
		zts.setZts_cpszdid(Fb_Zts_cpszd_id.getText().toString().trim());
		zts.setZts_xgcsj(Fb_Zts_Xgcsj.getText().toString().trim());
		zts.setZts_fpyjg(FB_Zts_fpyjg.getText().toString().trim());
		zts.setZts_clgbName(Fb_Zts_clgb.getText().toString().trim());
		zts.setZts_clgbid(Fb_Zts_clgb_id.getText().toString().trim());
		zts.setZts_xslc(FB_Zts_Lc.getText().toString().trim());
		zts.setZts_dllyName(Fb_Zts_dlly.getText().toString().trim());
		zts.setZts_dllyid(Fb_Zts_dlly_id.getText().toString().trim());
		zts.setZts_bsxid(Fb_Zts_Bsx_id.getText().toString().trim());
		zts.setZts_bsxName(Fb_Zts_Bsx.getText().toString().trim());
		zts.setZts_qdfsName(Fb_Zts_Qdfs.getText().toString().trim());
		zts.setZts_qdfsid(Fb_Zts_Qdfs_id.getText().toString().trim());
		zts.setZts_ml(FB_Zts_ml.getText().toString().trim());
		zts.setZts_fdjpp(FB_Zts_fdjpp.getText().toString().trim());
		zts.setZts_ltgg(FB_Zts_Ltgg.getText().toString().trim());
		zts.setZts_zcc(FB_Zts_zcc.getText().toString().trim());
		zts.setZts_zck(FB_Zts_zck.getText().toString().trim());
		zts.setZts_zcg(FB_Zts_zcg.getText().toString().trim());
		zts.setZts_hxc(FB_Zts_hxc.getText().toString().trim());
		zts.setZts_hxk(FB_Zts_hxk.getText().toString().trim());
		zts.setZts_hxg(FB_Zts_hxg.getText().toString().trim());
		zts.setZts_czrs(FB_Zts_czrs.getText().toString().trim());
		zts.setZts_jqxrq(Fb_Zts_Jqxsj.getText().toString().trim());
		zts.setZts_jqxrqe(Fb_Zts_Jqxjzsj.getText().toString().trim());
		zts.setZts_syxrq(Fb_Zts_Syxsj.getText().toString().trim());
		zts.setZts_syxrqe(Fb_Zts_Syxjzsj.getText().toString().trim());
		// Debug logging of the licence and operating-permit dates as they are saved.
		Log.i("xingshi",
				"xinshi:"
						+ Fb_Zts_Clnjjzsj.getText().toString());
		zts.setZts_clnjrqe(Fb_Zts_Clnjjzsj.getText().toString().trim());
		Log.i("save",
				"save行驶证：" + zts.getZts_clnjrqe());
		zts.setZts_lxrName(FB_Zts_lxrName.getText().toString().trim());
		zts.setZts_kcqqName(Fb_Zts_Kcqy.getText().toString().trim());
		zts.setZts_kcqqid(Fb_Zts_Kcqy_id.getText().toString().trim());
		zts.setZts_clxxdz(FB_Zts_Xxdz.getText().toString().trim());
		zts.setZts_csjg(Fb_Zts_csjg.getText().toString().trim());
		zts.setZts_fbrph(FB_Zts_FbrPhone.getText().toString().trim());
		Log.i("xingshi",
				"yingyun:" + Fb_Zts_yyz.getText().toString().trim());
		zts.setZts_yyzsj(Fb_Zts_yyz.getText().toString().trim());
		Log.i("save",
				"save营运证：" + zts.getZts_yyzsj());
		zts.setPfbz(FB_pfbj.getText().toString().trim());
		zts.setPfbzid(FB_pfbj_id.getText().toString().trim());
		// Fetched again with the key set in init, the same key getSpData reads from.
		spUtil = SpUtil.getSpUtil(keyString, 0);
		ZtsUtil.saveZts(spUtil, zts);
	}

	/**
	 * Order matters here: keyString is set first, and getSpData runs last because it writes into
	 * every view bound above.
	 */
	public void init(View view) {
		keyString = MainApplication.context
				.getString(R.string.spkey_file_type_zts);
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		// Back from the title bar records ReleasePicture as the current page and replaces this
		// fragment with mRelease1 without adding to the back stack; mRelease1 is assigned later in
		// init but is only read when tapped.
		view_title.setBack(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FragmentManager fragmentManager = getFragmentManager();
				// 开启一个Fragment事务
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				ReleasePageSaveAndGet.savepage(getActivity(),
						getString(R.string.ReleasePicture));
				// 用上一页替换当前Fragment
				fragmentTransaction.setCustomAnimations(
						R.anim.fragment_slide_left_enter,
						R.anim.fragment_slide_left_exit);
				fragmentTransaction.replace(R.id.menu_fragmentcontainer,
						mRelease1);
				fragmentTransaction.commit();
			}
		});
		// 发布布局
		Cyc_fb = (FrameLayout) view.findViewById(R.id.release_cyc);
		Zts_fb = (FrameLayout) view.findViewById(R.id.release_syczts);
		Qys_fb = (FrameLayout) view.findViewById(R.id.release_sycqys);
		fb_tz_btn = (Button) view
				.findViewById(R.id.release_car_resource_next);
		fb_tz_btn.setOnClickListener(this);
		// The layout holds three release forms, and only the one for this listing type is shown.
		Cyc_fb.setVisibility(View.GONE);
		Zts_fb.setVisibility(View.VISIBLE);
		Qys_fb.setVisibility(View.GONE);
		// 车牌所在地
		FB_Zts_cxname = (EditText) view.findViewById(R.id.FB_Zts_cxname);
		Fb_Zts_cpszd_btn = (Button) view
				.findViewById(R.id.Fb_Zts_cpszd_btn);
		Fb_Zts_cpszd_btn.setOnClickListener(this);
		Fb_Zts_cpszd_id = (TextView) view
				.findViewById(R.id.Fb_Zts_cpszd_id);
		Fb_Zts_cpszd = (TextView) view.findViewById(R.id.Fb_Zts_cpszd);
		// 上市日期
		Fb_Zts_Xgcsj_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Xgcsj_btn);
		Fb_Zts_Xgcsj_btn.setOnClickListener(this);
		Fb_Zts_Xgcsj = (TextView) view.findViewById(R.id.Fb_Zts_Xgcsj);
		FB_Zts_fpyjg = (EditText) view.findViewById(R.id.FB_Zts_fpyjg);
		// 车辆国别
		Fb_Zts_clgb_btn = (Button) view
				.findViewById(R.id.Fb_Zts_clgb_btn);
		Fb_Zts_clgb_btn.setOnClickListener(this);
		Fb_Zts_clgb_id = (TextView) view
				.findViewById(R.id.Fb_Zts_clgb_id);
		Fb_Zts_clgb = (TextView) view.findViewById(R.id.Fb_Zts_clgb);
		// 行驶里程
		FB_Zts_Lc = (EditText) view.findViewById(R.id.FB_Zts_Lc);
		// 动力来源
		Fb_Zts_dlly_btn = (Button) view
				.findViewById(R.id.Fb_Zts_dlly_btn);
		Fb_Zts_dlly_btn.setOnClickListener(this);
		Fb_Zts_dlly_id = (TextView) view
				.findViewById(R.id.Fb_Zts_dlly_id);
		Fb_Zts_dlly = (TextView) view.findViewById(R.id.Fb_Zts_dlly);
		// 变速箱
		Fb_Zts_Bsx_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Bsx_btn);
		Fb_Zts_Bsx_btn.setOnClickListener(this);
		Fb_Zts_Bsx_id = (TextView) view
				.findViewById(R.id.Fb_Zts_Bsx_id);
		Fb_Zts_Bsx = (TextView) view.findViewById(R.id.Fb_Zts_Bsx);
		// 驱动方式
		Fb_Zts_Qdfs_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Qdfs_btn);
		Fb_Zts_Qdfs_btn.setOnClickListener(this);
		Fb_Zts_Qdfs_id = (TextView) view
				.findViewById(R.id.Fb_Zts_Qdfs_id);
		Fb_Zts_Qdfs = (TextView) view.findViewById(R.id.Fb_Zts_Qdfs);
		FB_Zts_ml = (EditText) view.findViewById(R.id.FB_Zts_ml);
		// 发动机品牌
		FB_Zts_fdjpp = (EditText) view.findViewById(R.id.FB_Zts_fdjpp);
		// 轮胎规格
		FB_Zts_Ltgg = (EditText) view.findViewById(R.id.FB_Zts_Ltgg);
		// 车长度
		FB_Zts_zcc = (EditText) view.findViewById(R.id.FB_Zts_zcc);
		FB_Zts_zck = (EditText) view.findViewById(R.id.FB_Zts_zck);
		FB_Zts_zcg = (EditText) view.findViewById(R.id.FB_Zts_zcg);
		// 货箱
		FB_Zts_hxc = (EditText) view.findViewById(R.id.FB_Zts_hxc);
		FB_Zts_hxk = (EditText) view.findViewById(R.id.FB_Zts_hxk);
		FB_Zts_hxg = (EditText) view.findViewById(R.id.FB_Zts_hxg);
		// 车载人数
		FB_Zts_czrs = (EditText) view.findViewById(R.id.FB_Zts_czrs);

		Fb_Zts_Jqxsj_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Jqxsj_btn);
		Fb_Zts_Jqxsj_btn.setOnClickListener(this);
		Fb_Zts_Jqxsj = (TextView) view.findViewById(R.id.Fb_Zts_Jqxsj);
		// 交强险结束时间
		Fb_Zts_Jqxjzsj = (TextView) view
				.findViewById(R.id.Fb_Zts_Jqxjzsj);
		Fb_Zts_Jqxjzsj_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Jqxjzsj_btn);
		Fb_Zts_Jqxjzsj_btn.setOnClickListener(this);
		Fb_Zts_Syxsj_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Syxsj_btn);
		Fb_Zts_Syxsj_btn.setOnClickListener(this);
		Fb_Zts_Syxsj = (TextView) view.findViewById(R.id.Fb_Zts_Syxsj);

		Fb_Zts_Syxjzsj_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Syxjzsj_btn);
		Fb_Zts_Syxjzsj_btn.setOnClickListener(this);
		Fb_Zts_Syxjzsj = (TextView) view
				.findViewById(R.id.Fb_Zts_Syxjzsj);
		Fb_Zts_Clnjjzsj_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Clnjjzsj_btn);
		Fb_Zts_Clnjjzsj_btn.setOnClickListener(this);
		Fb_Zts_Clnjjzsj = (TextView) view
				.findViewById(R.id.Fb_Zts_Clnjjzsj);

		// 联系人信息
		FB_Zts_lxrName = (EditText) view.findViewById(R.id.FB_Zts_lxrName);
		Fb_Zts_Kcqy_btn = (Button) view
				.findViewById(R.id.Fb_Zts_Kcqy_btn);
		Fb_Zts_Kcqy_btn.setOnClickListener(this);
		Fb_Zts_Kcqy_id = (TextView) view
				.findViewById(R.id.Fb_Zts_Kcqy_id);
		Fb_Zts_Kcqy = (TextView) view.findViewById(R.id.Fb_Zts_Kcqy);

		FB_Zts_Xxdz = (EditText) view.findViewById(R.id.FB_Zts_Xxdz);

		Fb_Zts_csjg = (EditText) view.findViewById(R.id.Fb_Zts_csjg);

		// 联系人手机号
		FB_Zts_FbrPhone = (EditText) view.findViewById(R.id.FB_Zts_FbrPhone);
		// Prefills from the stored login phone; getSpData, run at the end of init, then replaces
		// this with the draft's saved phone.
		FB_Zts_FbrPhone.setText(sjhm);
		// 更多、短信验证
		mLmoreview = (LinearLayout) view.findViewById(R.id.moreview_2);
		cycyanzhenma = (Button) view.findViewById(R.id.yanzhenma_2);
		mbtnShowMore = (Button) view.findViewById(R.id.btnmore_2);
		FB_zts_yzm = (EditText) view.findViewById(R.id.FB_zts_yzm);

		sjyzm3 = (LinearLayout) view.findViewById(R.id.faburenxinxi3);
		fbrxx3 = (TextView) view.findViewById(R.id.fbrxx3);
		// A stored login id means the user needs no SMS check, so the phone code section is
		// hidden; otherwise it is shown and the next button requires a matching code.
		if(!TextUtils.isEmpty(id)){
			sjyzm3.setVisibility(View.GONE);
			fbrxx3.setVisibility(View.GONE);
		}else{
			sjyzm3.setVisibility(View.VISIBLE);
			fbrxx3.setVisibility(View.VISIBLE);
		}
		
		Fb_Zts_yyz_btn = (Button) view.findViewById(R.id.Fb_Zts_yyz_btn);
		Fb_Zts_yyz_btn.setOnClickListener(this);
		Fb_Zts_yyz = (TextView) view.findViewById(R.id.Fb_Zts_yyz);
		FB_pfbz_btn = (Button) view.findViewById(R.id.FB_zts_pfbz_btn);
		FB_pfbz_btn.setOnClickListener(this);
		FB_pfbj = (TextView) view.findViewById(R.id.FB_zts_pfbj);
		FB_pfbj_id = (TextView) view.findViewById(R.id.FB_zts_pfbj_id);
		// 车型
		FB_Zts_cx = (EditText) view.findViewById(R.id.FB_Zts_cx);
		mbtnShowMore.setOnClickListener(this);
		cycyanzhenma.setOnClickListener(this);
		// Sixty-second countdown that ticks once per second, used to block repeat SMS requests.
		time = new TimeCount(60000, 1000);
		mRelease1 = new ReleasePicture();
		getSpData();
	}

	/**
	 * Created in init and shown by the title bar's back action.
	 */
	private ReleasePicture mRelease1;

	/**
	 * 接收车牌所在地、看车区域的选择结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For a successful plate result with data, both the id and the display name are set and
		// super is called once before returning; any other result code falls through to the final
		// super call.
		if (requestCode == request_select_zts_license) {
			getActivity();
			if (Activity.RESULT_OK == resultCode) {
				if (data != null) {
					Fb_Zts_cpszd_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
					Fb_Zts_cpszd.setText(data.getStringExtra(getString(R.string.intent_key_license)));
				}
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
		}else if (requestCode == request_select_zts_address) {
			getActivity();
			if (Activity.RESULT_OK == resultCode) {
				Fb_Zts_Kcqy.setText(data.getStringExtra(getString(R.string.intent_key_path)));
				Fb_Zts_Kcqy_id.setText(data.getStringExtra(getString(R.string.intent_key_id)));
			} 
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Checks required fields in a fixed order (model, vehicle name, plate location, viewing area,
	 * price) and stops at the first empty one with a single toast, so the user fixes one field at
	 * a time; text is not trimmed, so a field of only spaces passes.
	 */
	private boolean checkZtsValue(){
		boolean b=false;
		if(TextUtils.isEmpty(FB_Zts_cx.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请填车型", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(FB_Zts_cxname.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请填写车辆名称", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(Fb_Zts_cpszd.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请选择车牌所在地", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(Fb_Zts_Kcqy.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请选择看车区域", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(Fb_Zts_csjg.getText().toString())){
			Toast.makeText(getActivity().getApplicationContext(),"请填写出售价格", Toast.LENGTH_SHORT).show();
		}else{
			b=true;
		}
		return b;
	}
	/**
	 * 按钮监听
	 */
	@Override
	public void onClick(View v) {
		// Date buttons pass their TextView's current text as the starting value and receive the
		// chosen date back into that same TextView.
		switch (v.getId()) {

		case R.id.Fb_Zts_cpszd_btn:
			// 选择车牌所在地
			Intent intent = new Intent(getActivity(), LicensePlateLocation.class);
			// The result arrives in onActivityResult under request_select_zts_license.
			startActivityForResult(intent, request_select_zts_license);
			break;
		case R.id.btnmore_2:
			setView();
			break;
		case R.id.Fb_Zts_Xgcsj_btn:
			DialogUtil.showDatePickDialog(getActivity(), Fb_Zts_Xgcsj.getText().toString(), Fb_Zts_Xgcsj);
			break;
		case R.id.Fb_Zts_dlly_btn:
			// The CarSelectUtil pickers fill a display-name TextView and its id TextView together.
			CarSelectUtil.selectdongli(getActivity(), Fb_Zts_dlly,
					Fb_Zts_dlly_id);
			break;
		case R.id.Fb_Zts_Bsx_btn:
			CarSelectUtil.selectBiansuxiang(getActivity(), Fb_Zts_Bsx,
					Fb_Zts_Bsx_id);
			break;
		case R.id.Fb_Zts_Qdfs_btn:
			CarSelectUtil.selectQudong(getActivity(), Fb_Zts_Qdfs,
					Fb_Zts_Qdfs_id);
			break;
		case R.id.FB_zts_pfbz_btn:
			// Emission standard picker, stored as FB_pfbj plus FB_pfbj_id.
			CarSelectUtil.carPfbz(getActivity(), FB_pfbj, FB_pfbj_id);
			break;
		case R.id.Fb_Zts_clgb_btn:
			CarSelectUtil.selectCountry(getActivity(), Fb_Zts_clgb, Fb_Zts_clgb_id);
			break;
		case R.id.Fb_Zts_Jqxsj_btn:
			DialogUtil.showDatePickDialog(getActivity(), Fb_Zts_Jqxsj.getText().toString(), Fb_Zts_Jqxsj);
			break;
		case R.id.Fb_Zts_Jqxjzsj_btn:
			DialogUtil.showDatePickDialog(getActivity(), Fb_Zts_Jqxjzsj.getText().toString(), Fb_Zts_Jqxjzsj);
			break;
		case R.id.Fb_Zts_Syxsj_btn:
			DialogUtil.showDatePickDialog(getActivity(), Fb_Zts_Syxsj.getText().toString(), Fb_Zts_Syxsj);
			break;
		case R.id.Fb_Zts_Syxjzsj_btn:
			DialogUtil.showDatePickDialog(getActivity(), Fb_Zts_Syxjzsj.getText().toString(), Fb_Zts_Syxjzsj);
			break;
		case R.id.Fb_Zts_Clnjjzsj_btn:
			DialogUtil.showDatePickDialog(getActivity(), Fb_Zts_Clnjjzsj.getText().toString(), Fb_Zts_Clnjjzsj);
			break;
		case R.id.Fb_Zts_yyz_btn:
			DialogUtil.showDatePickDialog(getActivity(), Fb_Zts_yyz.getText().toString(), Fb_Zts_yyz);
			break;
			case R.id.Fb_Zts_Kcqy_btn:
				// The result arrives in onActivityResult under request_select_zts_address.
				startActivityForResult(new Intent().setClass(getActivity(), SelectCarAreaActivity.class),  request_select_zts_address);
				break;
			case R.id.yanzhenma_2:
				// The phone is taken untrimmed; the code returned by sendSms is kept in smsCode
				// for comparison with FB_zts_yzm, and the timer keeps the button disabled while
				// counting down.
				String ph=FB_Zts_FbrPhone.getText().toString();
				if(!TextUtils.isEmpty(ph)){
					smsCode=new SendSms().sendSms(getActivity(), ph);
					time.start();
				} else{
					Toast.makeText(getActivity(), "手机号码为空", Toast.LENGTH_SHORT).show();
				}
				break;
		case R.id.release_car_resource_next:
			// Both branches save ReleaseDetails as the current page and add the replace to the
			// back stack, so Back returns to this cached view; without a login id the typed code
			// must equal smsCode, and a mismatch does nothing and shows no message.
			if(!TextUtils.isEmpty(id)){
				if(checkZtsValue()){
				// 下一页 详细车况
				ReleasePageSaveAndGet.savepage(getActivity(),
						getString(R.string.ReleaseDetails));
				ReleaseDetails ActivityRelease3 = new ReleaseDetails();
				FragmentManager fragmentManager1 = getFragmentManager();
				FragmentTransaction fragmentTransaction1 = fragmentManager1
						.beginTransaction();
				fragmentTransaction1.replace(R.id.menu_fragmentcontainer,
						ActivityRelease3);
				fragmentTransaction1.addToBackStack(null);
				fragmentTransaction1.commit();
				}
			}else{
				// Compares the untrimmed input with smsCode, for example "1234 " does not match
				// "1234".
				if(FB_zts_yzm.getText().toString().equals(smsCode)){
					if(checkZtsValue()){
						// 下一页 详细车况
						ReleasePageSaveAndGet.savepage(getActivity(),
								getString(R.string.ReleaseDetails));
						ReleaseDetails ActivityRelease3 = new ReleaseDetails();
						FragmentManager fragmentManager1 = getFragmentManager();
						FragmentTransaction fragmentTransaction1 = fragmentManager1
								.beginTransaction();
						fragmentTransaction1.replace(R.id.menu_fragmentcontainer,
								ActivityRelease3);
						fragmentTransaction1.addToBackStack(null);
						fragmentTransaction1.commit();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Toggles only between GONE and VISIBLE; a view left INVISIBLE is not changed.
	 */
	private void setView() {
		if (mLmoreview.getVisibility() == View.GONE)
			mLmoreview.setVisibility(View.VISIBLE);
		else if (mLmoreview.getVisibility() == View.VISIBLE)
			mLmoreview.setVisibility(View.GONE);
	}

	/**
	 * 验证码倒计时
	 */
	class TimeCount extends CountDownTimer {
		/**
		 * Counts down from the given time, disabling the SMS button and showing the remaining time
		 * on each tick, then re-enables it with a retry label in onFinish.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			cycyanzhenma.setText("重新验证");
			cycyanzhenma.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Clickability is set false on every tick, so the button stays disabled for the whole
			// countdown.
			cycyanzhenma.setClickable(false);
			// FormatTool turns the remaining milliseconds into the button label.
			cycyanzhenma.setText(FormatTool.yanzhenma(millisUntilFinished));
		}
	}

}
