/*
 * Edits one member's settings (position, join date, remark name and whether their card is shown)
 * and submits them to the server. The form is filled from intent extras, and the person's last
 * quit time is requested before the views are set up. The join date must not be before a baseline
 * and must not be after today. The baseline is the last quit time if the server returned one, and
 * otherwise the company registration date. The position list is fetched the first time the
 * position field is tapped, then offered as a single-choice dialog. A successful submit returns
 * RESULT_OK and closes the activity.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.OfficeEntity;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.DialogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

public class MemberSettingActivity extends Activity {

	/**
	 * 提交按钮
	 */
	private Button btn_submit;

	/**
	 * 选择职务编码
	 */
	private String office_code = null;

	/**
	 * 选择职务名称
	 */
	private String office_name;

	/**
	 * 输入、选择时间
	 */
	private String time;

	/**
	 * 输入或默认备注名
	 */
	private String note = null;

	/**
	 * 是否展示名片 0为展示，1为不展示
	 */
	private int is_show;

	/**
	 * 选择职务
	 */
	private TextView txt_office;

	/**
	 * 选择时间
	 */
	private TextView txt_time;

	/**
	 * 输入备注名
	 */
	private EditText edit_note;

	/**
	 * 是否展示名片
	 */
	private CheckBox check_show;

	/**
	 * 职务列表
	 */
	private ArrayList<OfficeEntity> list;

	/**
	 * 职务名称列表
	 */
	private ArrayList<String> list_officename;

	/**
	 * 个人ID
	 */
	private String id;

	/**
	 * 服务端传过来的个人上次离职时间
	 */
	private String leave_time;

	/**
	 * 企业的注册时间
	 */
	private String register_time;

	/**
	 * 是否包含此人上次离职时间
	 */
	private boolean is_leave = false;

	/**
	 * Read from an extra with a literal key and used only for the last-quit-time request.
	 */
	private String business_id;

	private String person_id;

	/**
	 * 获取离职时间是否失败
	 */
	private boolean is_get_data = false;

	/**
	 * getdata must run before init, because init copies the fields it reads into the views. The
	 * quit-time callback only writes fields, so it can safely arrive before or after the views
	 * exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_setting);

		getdata();

		init();
	}

	private void getdata() {
		// Each string extra is read through getExtras(), so the caller must supply a non-null
		// extras bundle.
		Intent intent = getIntent();
		office_code = intent.getExtras().getString(
				getString(R.string.intent_key_code));
		office_name = intent.getExtras().getString(
				getString(R.string.intent_key_username));
		time = intent.getExtras().getString(
				getString(R.string.intent_key_time));
		note = intent.getExtras().getString(
				getString(R.string.intent_key_nick));
		// If this extra is missing the default is 0, so the card starts as shown and the checkbox
		// is checked.
		is_show = intent.getIntExtra(
				getString(R.string.intent_key_path), 0);
		id = intent.getExtras().getString(getString(R.string.intent_key_id));

		register_time = intent.getExtras().getString(
				getString(R.string.intent_key_content));

		business_id = intent.getExtras().getString("business_id");
		// These two ids are read before getQuitTime runs, because that request is built from them.
		person_id = intent.getExtras().getString("person_id");

		// 根据个人ID 企业ID 获取离职时间
		getQuitTime();

	}

	private void init() {

		txt_office = (TextView) findViewById(R.id.txt_select_office);
		txt_time = (TextView) findViewById(R.id.txt_select_time);
		edit_note = (EditText) findViewById(R.id.edit_note);
		check_show = (CheckBox) findViewById(R.id.check_show);
		btn_submit = (Button) findViewById(R.id.btn_submit);

		Button btn_back = (Button) findViewById(R.id.title_bar_back_button100);
		btn_back.setText("人员设置");

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MemberSettingActivity.this.finish();
			}
		});

		txt_office.setText(office_name);
		txt_time.setText(time);
		edit_note.setText(note);
		// Uses the same mapping as the checkbox listener: 0 means checked (shown), 1 means
		// unchecked.
		if (is_show == 0)
			check_show.setChecked(true);
		else
			check_show.setChecked(false);

		// These start empty, and an empty list is what makes the position field fetch from the
		// server.
		list = new ArrayList<OfficeEntity>();
		list_officename = new ArrayList<String>();

		widgetLisener();

	}

	/**
	 * 设置控件监听
	 */
	private void widgetLisener() {

		// 选择职务监听
		txt_office.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The first tap fetches the list and opens the dialog from the response; later
				// taps open the dialog straight away.
				if (list.size() == 0)
					getOfficeList();
				else
					showSelectOffice();
			}
		});

		// 选择入职时间监听
		txt_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String str;
				// The hint text depends on is_leave, the same flag checkvalue uses to choose its
				// baseline date.
				if (is_leave)
					str = "入职时间必须在上次离职时间之后，上次离职时间为:"
							+ leave_time;
				else
					str = "入职时间必须在公司注册时间之后，公司注册时间为:"
							+ register_time;

				// The picker opens at the time field's value, which is only refreshed from
				// txt_time inside checkvalue. The chosen date is written only to txt_time.
				DialogUtil.showDatePickDialog(MemberSettingActivity.this,
						time, new CustomDialog.OnClickListener() {

							@Override
							public void onClick(CustomDialog dialog, int id,
									Object object) {
								txt_time.setText(object.toString());
							}
						}, "请选择入职时间", str);
			}
		});

		// 是否展示名片
		check_show.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// A checked box sends 0 (show) and an unchecked box sends 1.
				if (isChecked) {
					is_show = 0;
				} else {
					is_show = 1;
				}
			}
		});

		// 提交监听
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The remark name is read again and trimmed on every submit.
				note = edit_note.getText().toString().trim();

				// is_get_data is only ever set to true, after the quit-time request fails, so from
				// then on submitting is blocked for the life of this activity.
				if (is_get_data) {
					ToastUtil.showToast(MemberSettingActivity.this,
							"网络连接不到，请重新设置");
				} else {
					if (checkvalue()) {

						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");
						try {
							// checkvalue has just parsed the same string successfully, so this
							// parse only fails if the format changes.
							Date date = sdf.parse(time);
							setting(date);
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}
				}
			}
		});

	}

	/**
	 * is_leave becomes true only when the parsed quit time is non-empty. Until the reply arrives,
	 * date checks use the registration date.
	 */
	private void getQuitTime() {

		CYHttpHelper helper = new CYHttpHelper();
		helper.getLastQuitTime(this, person_id, business_id,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

						CYHttpUtil util = new CYHttpUtil();
						leave_time = util.parseLastQuitTimeResponse(new String(
								arg2));

						if (!TextUtils.isEmpty(leave_time)) {
							is_leave = true;
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {

						ToastUtil.showToast(MemberSettingActivity.this,
								"获取数据失败！");

						is_get_data = true;
					}
				});
	}

	/**
	 * Returns true only when a date is chosen, it parses as yyyy-MM-dd, it is not before the
	 * baseline, and it is not after now. If any parse fails, the exception is printed and false is
	 * returned.
	 */
	private boolean checkvalue() {

		boolean is_finish = false;

		// Copies the displayed date into time so both the picker and setting use the latest
		// choice.
		time = txt_time.getText().toString();

		if (TextUtils.isEmpty(time)) {
			ToastUtil.showToast(this, "请选择入职时间");
		} else {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date d = sdf.parse(time);

				Date register_d;
				if (is_leave)
					register_d = sdf.parse(leave_time);
				else
					register_d = sdf.parse(register_time);

				// The comparison is strict, so a join date on the same day as the baseline passes,
				// because both parse to midnight.
				if (register_d.getTime() > d.getTime()) {
					String str;
					if (is_leave)
						str = "入职时间必须大于上次离职时间";
					else
						str = "入职时间必须大于企业注册时间";
					ToastUtil.showToast(this, str);
				} else {

					Date now_d = new Date();
					// The current moment is compared with midnight of the chosen day, so choosing
					// today passes.
					if (now_d.getTime() < d.getTime()) {
						ToastUtil.showToast(MemberSettingActivity.this,
								"入职日期不能大于当前日期");

					} else
						is_finish = true;
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return is_finish;

	}

	private void getOfficeList() {
		CYHttpHelper helper = new CYHttpHelper();
		// Asks the base-info service for the "ZW" list, which this screen reads as positions.
		helper.getBaseInfo("ZW", new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				// If an earlier response has already filled the list, for example after two quick
				// taps, this one is ignored so the names are not added twice.
				if (list.size() > 0) {
					return;
				}

				CYHttpUtil util = new CYHttpUtil();
				list.addAll(util.parseOfficeList(new String(arg2)));

				// list_officename keeps the same index order as list, so the index the dialog
				// picks also points to the matching OfficeEntity.
				for (OfficeEntity entity : list) {
					list_officename.add(entity.getName());
				}

				showSelectOffice();
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				ToastUtil.showToast(MemberSettingActivity.this, "职务列表获取失败，请重新获取");
			}
		});

	}

	private void showSelectOffice() {

		DialogUtil.showSingleSelectDg(this, "", list_officename,
				new CustomDialog.OnClickListener() {

					@Override
					public void onClick(CustomDialog dialog, int id,
							Object object) {

						// Here id is the chosen row index in list_officename, and it is used to
						// look up the position's code and name.
						office_code = list.get(id).getId();
						office_name = list.get(id).getName();

						txt_office.setText(office_name);
						dialog.dismiss();
					}
				});
	}

	private void setting(Date d) {
		CYHttpHelper helper = new CYHttpHelper();
		// office_code stays as the value from the intent unless a new position was picked in the
		// dialog.
		helper.editPerson(this, id, office_code, note, d, is_show,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

						CYHttpUtil util = new CYHttpUtil();
						// Success is decided by parsing the response body, not by the HTTP status
						// alone.
						boolean is_success = util.parseResponseCodeResult(new String(
								arg2));

						if (is_success) {
							ToastUtil.showToast(MemberSettingActivity.this,
									"设置成功！");
							// Sets RESULT_OK for the activity that started this one, then closes
							// this screen.
							MemberSettingActivity.this.setResult(RESULT_OK);
							MemberSettingActivity.this.finish();
						} else
							ToastUtil.showToast(MemberSettingActivity.this,
									"设置失败，请重新设置！");
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						ToastUtil.showToast(MemberSettingActivity.this,
								"设置失败，请重新设置！");
					}
				});
	}
}
