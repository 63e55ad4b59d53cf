/*
 * Shows a business staff member's details, passed in as the intent extra "BusinessPersonKey", and
 * lets the user pick a position and a date. init turns on StrictMode logging, wires the title bar
 * and the clickable rows, then fills the avatar, sex, phone, QQ and email from the dto. onClick
 * dispatches taps by view id. selectxingbie shows a list dialog that writes the chosen name and
 * its matching id into two TextViews.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.taltalia.R;
import com.taltalia.biz.FindCapPic;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.view.TitleView;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonDto;

public class PersonnelApproved extends Activity implements View.OnClickListener {

	private TitleView view_title;
	private RelativeLayout person_zw_btn;
	private TextView person_zw;
	private TextView person_zw_id;
	private TextView person_XB;
	private EditText person_bzm;
	private TextView person_Dh;
	private TextView person_Qq;
	private TextView person_yx;
	private RelativeLayout person_rztime_btn;
	private TextView person_rztime;
	private CheckBox check_show_push;
	private Button shenqing_qr;
	private Button shenqing_qx;
	private ImageView YongfaceImage;
	public static int shzt;
	/**
	 * Read from the intent in init and dereferenced without a check, so the extra and its person
	 * and member must be present.
	 */
	BusinessPersonDto businessPersonDto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_vip_merchant_personnelmanager_shenqingyonghu);
		init();
	}

	public void init() {

		// detectLeakedClosableObjects needs API 11. Disk and network access on the main thread and
		// leaked SQLite or closable objects are only logged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The thread policy covers the thread running init, which is the main thread. The VM
			// policy applies to the whole process.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects()
					.detectLeakedClosableObjects().penaltyLog()
					.build());
		}
		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.myvip_shyh_title));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setLeftTxt(getString(R.string.myvip_shyh_back));
		view_title.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		YongfaceImage = (ImageView) findViewById(R.id.YongfaceImage);

		person_bzm = (EditText) findViewById(R.id.person_bzm);
		person_zw_btn = (RelativeLayout) findViewById(R.id.person_zw_btn);
		person_zw_btn.setOnClickListener(this);
		person_zw = (TextView) findViewById(R.id.person_zw);
		person_zw_id = (TextView) findViewById(R.id.person_zw_id);
		person_XB = (TextView) findViewById(R.id.person_XB);
		person_Dh = (TextView) findViewById(R.id.person_Dh);
		person_Qq = (TextView) findViewById(R.id.person_Qq);
		person_yx = (TextView) findViewById(R.id.person_yx);
		person_rztime_btn = (RelativeLayout) findViewById(R.id.person_rztime_btn);
		person_rztime_btn.setOnClickListener(this);
		person_rztime = (TextView) findViewById(R.id.person_rztime);
		YongfaceImage = (ImageView) findViewById(R.id.YongfaceImage);
		shenqing_qr = (Button) findViewById(R.id.shenqing_qr);
		shenqing_qr.setOnClickListener(this);
		shenqing_qx = (Button) findViewById(R.id.shenqing_qx);
		shenqing_qx.setOnClickListener(this);

		businessPersonDto = (BusinessPersonDto) getIntent().getSerializableExtra("BusinessPersonKey");
		// 头像
		FindCapPic findCapPic = new FindCapPic();
		// getPicUrl builds the avatar path from the member's mt and id, and that path is appended
		// to the host below.
		String img = findCapPic.getPicUrl(businessPersonDto.getPerson().getMember().getMt(), businessPersonDto.getPerson().getMember().getId());
		String imgUrl = "http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/" + img;
		// When getPicUrl returns null, concatenation yields the host prefix followed by "null".
		// Example: a null img gives ".../8899/null", so the logo is shown instead of a network
		// load.
		if (imgUrl != null && !imgUrl.equals("") && !imgUrl.equals("http://" + System.getProperty("taltalia.fixed.ip", "203.0.113.10") + ":8899/null")) {
			ImageLoader.getInstance().displayImage(imgUrl, YongfaceImage);
		} else {
			// 如果图片地址为空,显示网站logo
			YongfaceImage.setImageResource(R.drawable.logo);
		}
		// "0" shows 男, and any other value, such as "1", shows 女. xb must be non-null, since
		// equals is called on it.
		if (businessPersonDto.getPerson().getXb().equals("0")) {
			person_XB.setText("男");
		} else {
			person_XB.setText("女");
		}
		// Phone, QQ and email replace the layout's default text only when they are non-empty.
		if (!TextUtils.isEmpty(businessPersonDto.getPerson().getMember().getSjhm()))
			person_Dh.setText(businessPersonDto.getPerson().getMember().getSjhm());
		if (!TextUtils.isEmpty(businessPersonDto.getPerson().getMember().getQq()))
			person_Qq.setText(businessPersonDto.getPerson().getMember().getQq());
		if (!TextUtils.isEmpty(businessPersonDto.getPerson().getMember().getEmail()))
			person_yx.setText(businessPersonDto.getPerson().getMember().getEmail());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_zw_btn:
			// Opens the position picker. The label goes into person_zw and the matching id into
			// person_zw_id.
			selectxingbie(person_zw, person_zw_id);
			break;
		case R.id.person_rztime_btn:
			// The current text is passed as the initial date, and the dialog writes the chosen
			// date back into the same view.
			DialogUtil.showDatePickDialog(this, person_rztime.getText().toString(), person_rztime);
			break;
		case R.id.shenqing_qx:
			finish();
			break;
		default:
			break;
		}
	}

	private void selectxingbie(final TextView txt_name, final TextView txt_id) {
		final String[] arrayCLJB = getResources().getStringArray(R.array.company_person_zw);
		// Paired by index with arrayCLJB, so both resources must have the same length for
		// array_levelId[which] to match the chosen label.
		final String[] array_levelId = getResources().getStringArray(R.array.company_person_zw_id);

		// 选择职位的对话框
		String title = "请选择职位";
		Dialog CLJBDialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A list item tap writes both values, and AlertDialog dismisses itself after an item is
		// picked.
		CLJBDialog = builder.setTitle(title).setItems(arrayCLJB, new DialogInterface.OnClickListener() {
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

}
