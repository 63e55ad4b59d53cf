/*
 * Runs the screen for applying for a vehicle assessment of the car whose id arrives in the
 * launching intent. Tapping the company field starts MyThread, which fetches assessment companies
 * into the static mlist; the list is shown once handler message 1 arrives, and tapping a row
 * stores bessId. A voucher image can be taken with the camera or picked from the gallery;
 * onActivityResult resolves its path and MyPicThread uploads it and keeps the returned id in
 * PICidString. Submitting runs checkvalue, then QThread builds the JSON request, posts it and
 * reports the reply through handler message 2. The static fields are written on worker threads and
 * read on the UI thread.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.taltalia.Adapter.BusinessAdapter;
import com.taltalia.R;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.Info;
import com.taltalia.util.PicUp;
import com.taltalia.util.Responsesss;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class AssessActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	// Created only when the company field is tapped, and both MyThread and QThread post through
	// it. Submitting depends on that having happened, because checkvalue blocks until bessId is
	// set, and bessId comes only from the list this handler fills.
	private Handler handler;
	private TitleView view_title;
	private Button btn_applicate;

	private EditText pg_BZ; // 备注
	private EditText pg_SQRName; // 申请人名称
	private EditText pg_SQRPhone;
	private EditText pg_SQRYX;
	// carid is read from the launching intent in onCreate; bessId stays null until a company row
	// is tapped.
	private String carid, bessId; // carid--车辆id；bessId--公司id
	public ListView listView; // 评估公司列表
	private TextView txt_company, txt_payment;
	private LinearLayout linearLayout;// 含有评估公司ListView
	private RelativeLayout relativeLayout, minclude;
	private Button btn_cancl, btn_photo, btn_camera;
	// 1 means no voucher image is picked. It becomes 2 once a gallery or camera image is chosen,
	// and QThread then takes the branch that sends the uploaded picture id. A failed upload sets
	// it back to 1.
	private int payment_b;
	// Holds the camera's output file. right() rebuilds the path from FileName instead, so it also
	// works after the activity is recreated.
	private File mCurrentPhotoFile;// 照相机拍照得到的图片

	// Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	// 0 means the camera, 1 means the gallery; doPickPhotoAction branches on it.
	private int mGetImageAction;
	// Directory on external storage where camera captures are written, created on demand in
	// doTakePhoto.
	private static final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory() + "/CameraCache");

	// Static and rebuilt by MyThread on a worker thread; the handler reads mlist back on the UI
	// thread to build the adapter.
	static Map<String, String> mMap;
	static BusinessAdapter businessAdapter;
	static ArrayList<Map<String, String>> mlist;
	
	Gson gson = new GsonBuilder()
	.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

	/** 选择的图片路径 **/
	String selectedImagePath;
	/** 文件名称 **/
	String FileName;
	/** 图片id **/
	static String PICidString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess);
		carid = getIntent().getStringExtra(getString(R.string.intent_key_id));
		// Restores the camera file name, because the activity can be destroyed while the camera
		// app is open and right() needs FileName to find the capture.
		if (savedInstanceState != null) {
			FileName = savedInstanceState.getString("FileName");
		}
		init();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("FileName", FileName);
	}

	/**
	 * Initialization
	 */
	public void init() {
		// Each init starts with no voucher chosen and no uploaded picture id, so a leftover static
		// PICidString is not sent.
		payment_b = 1;
		PICidString = null;
		view_title = (TitleView) findViewById(R.id.view_title);
		btn_applicate = (Button) findViewById(R.id.btn_applicate);
		btn_applicate.setOnClickListener(this);
		btn_cancl = (Button) findViewById(R.id.pg_cancel);
		btn_cancl.setOnClickListener(this);
		btn_photo = (Button) findViewById(R.id.pg_photo);
		btn_photo.setOnClickListener(this);
		btn_camera = (Button) findViewById(R.id.pg_camera);
		btn_camera.setOnClickListener(this);
		txt_company = (TextView) findViewById(R.id.txt_company);
		txt_payment = (TextView) findViewById(R.id.txt_payment);
		txt_company.setOnClickListener(this);
		txt_payment.setOnClickListener(this);

		pg_SQRName = (EditText) findViewById(R.id.edit_name);
		pg_SQRPhone = (EditText) findViewById(R.id.edit_tel);
		pg_SQRYX = (EditText) findViewById(R.id.edit_email);
		pg_BZ = (EditText) findViewById(R.id.edit_note);
		relativeLayout = (RelativeLayout) findViewById(R.id.pg_relative);
		linearLayout = (LinearLayout) findViewById(R.id.pg_Liner);
		minclude = (RelativeLayout) findViewById(R.id.assessvoucherbtn);
		listView = (ListView) findViewById(R.id.pg_gongsi_listview);
		listView.setOnItemClickListener(this);
		view_title.setTitle(getString(R.string.car_applicate_evaluation));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_company: // 按公司搜索
			relativeLayout.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
			// The list request starts before handler is assigned; MyThread reads handler only
			// after its network call returns.
			new MyThread().start();
			handler = new mHndler();
			break;
		case R.id.txt_payment: // 凭证
			// Shows the panel with the camera, gallery and cancel buttons.
			minclude.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_applicate: // 申请评估
			if (checkvalue()) {
				new QThread().start();
			}
			break;
		case R.id.pg_cancel: // 取消上传图片
			minclude.setVisibility(View.GONE);
			break;
		case R.id.pg_camera: // 启动照相机
			mGetImageAction = 0;
			// The name is always "1", so every capture is saved as 1.jpg in PHOTO_DIR and
			// overwrites the previous one.
			doPickPhotoAction("1");
			minclude.setVisibility(View.GONE);// 关闭sel_image列表
			break;
		case R.id.pg_photo: // 启动图库
			mGetImageAction = 1;
			doPickPhotoAction("1");
			minclude.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 判断填写项是否符合要求
	 * 
	 * @return boolean
	 */
	private boolean checkvalue() {
		// Checks run in order and only the first failure shows a toast. For the phone only the
		// trimmed length is checked: "1234567" (7 chars) fails, while 8 to 11 characters pass,
		// with no digit check.
		boolean Bool = false;
		if (TextUtils.isEmpty(bessId)) {
			ToastUtil.showToast(this, getString(R.string.please_select_company));
		} else if (TextUtils.isEmpty(pg_SQRName.getText().toString().trim())) { // 姓名
			ToastUtil.showToast(this, getString(R.string.please_input_name));
		} else if (!PatternUtil
				.isChineseChar(pg_SQRName.getText().toString().trim())) {
			ToastUtil.showToast(this, "请输入来访客户的中文名");
		} else if (TextUtils.isEmpty(pg_SQRPhone.getText().toString().trim())) { // 手机
			ToastUtil.showToast(this, getString(R.string.please_input_tel));
		} else if (!(pg_SQRPhone.getText().toString().trim().length() >= 8 && pg_SQRPhone
				.getText().toString().trim().length() <= 11)) {
			ToastUtil.showToast(this, "请填写正确的电话号码");
		} else if (TextUtils.isEmpty(pg_SQRYX.getText().toString().trim())) { // 邮箱
			ToastUtil.showToast(this, getString(R.string.please_input_email));
		} else if (!PatternUtil.isValidEmail(pg_SQRYX.getText().toString()
				.trim())) {
			ToastUtil.showToast(this, getString(R.string.please_input_right_email));
		} else {
			Bool = true;
		}
		return Bool;
	}

	/**
	 * 单击选择公司
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Rows are the HashMaps built in MyThread, so the "id" and "hymc" keys are present.
		@SuppressWarnings("unchecked")
		HashMap<String, String> hashmap = (HashMap<String, String>) parent
				.getItemAtPosition(pos);
		bessId = hashmap.get("id");
		txt_company.setText(hashmap.get("hymc"));
		relativeLayout.setVisibility(View.VISIBLE);
		linearLayout.setVisibility(View.GONE);
	}

	/**
	 * 选择图片上传
	 * 
	 * @param imgname
	 *            图片名称
	 */
	private void doPickPhotoAction(String imgname) {
		// The camera path needs mounted external storage because the capture is written into
		// PHOTO_DIR.
		if (mGetImageAction == 0) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				doTakePhoto(imgname);
			} else {

				Toast.makeText(this, "没有SD卡", Toast.LENGTH_LONG).show();

			}
		} else {
			doPickPhotoFromGallery();
		}
	}

	/**
	 * 调得到手机图库的图片
	 * */
	protected void doPickPhotoFromGallery() {
		try {
			final Intent intent = getPhotoPickIntent();
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		} catch (ActivityNotFoundException e) {

			Toast.makeText(this, "没有找到图片", Toast.LENGTH_LONG).show();
		}
	}

	public static Intent getPhotoPickIntent() {
		// ACTION_GET_CONTENT with an image MIME type lets any installed picker return a content
		// Uri.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		return intent;
	}

	protected void doTakePhoto(String imagename) {
		try {
			// The result of mkdirs is only logged; if the directory cannot be created, the camera
			// simply has nowhere to write.
			if (!AssessActivity.PHOTO_DIR.exists()) {
				boolean iscreat = AssessActivity.PHOTO_DIR.mkdirs();
				Log.e("YAO", "" + iscreat);
			}
			FileName = imagename + ".jpg";
			mCurrentPhotoFile = new File(AssessActivity.PHOTO_DIR, FileName);
			final Intent intent = getTakePickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "photoPickerNotFoundText", Toast.LENGTH_LONG)
					.show();
		}
	}

	public static Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// With EXTRA_OUTPUT the camera writes straight to the file, so the CAMERA_WITH_DATA result
		// ignores the returned intent and checks the file instead.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks return without changing any state.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA:
			Uri uri = data.getData();
			// A null path means the picked Uri has no readable DATA column, so nothing is
			// uploaded.
			selectedImagePath = getPath(uri);
			Log.i("", "selectedImagePath = " + selectedImagePath);
			if (selectedImagePath == null) {
				Toast.makeText(this, "没有找到图片", Toast.LENGTH_LONG).show();
				break;
			}
			// Setting payment_b to 2 and clearing PICidString before the upload makes QThread wait
			// (message 4) until MyPicThread stores the new id.
			payment_b = 2;
			PICidString = null;
			new MyPicThread().start();
			break;

		case CAMERA_WITH_DATA:
			right();
			break;
		}

	}

	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// Returns null when there is no cursor, no DATA column or no row; otherwise it returns the
		// file path from the first row.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		int column_index = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		if (column_index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		return cursor.getString(column_index);
	}

	private void right() {
		// The capture is found again by name under PHOTO_DIR, so FileName must have been set by
		// doTakePhoto or restored in onCreate.
		File f = new File(AssessActivity.PHOTO_DIR, FileName);
		if (f.exists()) {
			selectedImagePath = f.getAbsolutePath();
			Log.i("", "getAbsolutePath = " + f.getAbsolutePath());
			payment_b = 2;
			PICidString = null;
			new MyPicThread().start();
		} else {
			Toast.makeText(this, "文件不存在！", Toast.LENGTH_SHORT).show();
		}
	}

	class mHndler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes: 1 means the company list is ready, 2 carries the submit reply, 3
			// marks the voucher as uploaded, and 4 shows the wait dialog.
			switch (msg.what) {
			// 获取公司列表
			case 1:
				// The adapter is built from the static mlist rather than the "msgList" bundle
				// entry.
				businessAdapter = new BusinessAdapter(AssessActivity.this,
						mlist);
				listView.setAdapter(businessAdapter);
				break;
			// 提交评估结果
			case 2:
				Bundle bundle = msg.getData();
				String cxno = (String) bundle.get("cxno");
				// Success is judged only by a non-empty query number (cxno) in the reply; pw and
				// sqremail are carried but not read here.
				if (!TextUtils.isEmpty(cxno)) {
					ToastUtil.showToast(AssessActivity.this,
							getString(R.string.assess_success));
					finish();
				} else {
					ToastUtil.showToast(AssessActivity.this,
							getString(R.string.assess_fail));
				}
				break;
			case 3:
				DialogUtil.dismissProgress();
				txt_payment.setText("已上传");
				break;
			case 4:
				DialogUtil.showProgress(AssessActivity.this, "请稍等...");
				break;
			default:
				break;
			}
		}
	}

	public class MyPicThread extends Thread {
		@Override
		public void run() {
			try {
				// The upload reply is JSON whose "files" field holds an array string; each
				// element's "id" is the picture id.
				String picId = PicUp.upload(Info.files, selectedImagePath);
				JSONObject obj = new JSONObject(picId);
				String files = obj.optString("files");
				JSONArray PicJsonArray = new JSONArray(files);
				// Each pass overwrites PICidString, so with two entries the second id is the one
				// kept.
				for (int i = 0; i < PicJsonArray.length(); i++) {
					PICidString = PicJsonArray.getJSONObject(i).optString("id");
				}
				// An empty id is turned into an exception so the failure branch below resets the
				// voucher state and label.
				if (TextUtils.isEmpty(PICidString)) {
					throw new JSONException("files");
				}

				// This runs after the reply is parsed, so the label changes only when an id
				// was read.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						txt_payment.setText("已上传");
						DialogUtil.dismissProgress();
						
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						payment_b = 1;
						txt_payment.setText("上传失败");
						DialogUtil.dismissProgress();
					}
				});
			}
		}
	}

	public class QThread extends Thread {
		@Override
		public void run() {
			try {
				// The timestamp has milliseconds and a numeric zone offset such as +0800, matching
				// the Gson date format field.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				Date curDate = new Date(System.currentTimeMillis());
				String datestr = formatter.format(curDate);
				String result = null;
				JSONObject jo = new JSONObject();
				// An empty login id leaves out the pgsqr object entirely.
				String memberIdString = CYSharedUtil.getLoginIdInfo().getId();
				// If the upload has not produced an id yet, only message 4 is posted and nothing is
				// submitted.
				if (payment_b == 2) {
					if (TextUtils.isEmpty(PICidString)) {
						Message msg = new Message();
						msg.what = 4;
						handler.sendMessage(msg);
						return;

					} else {

						if (!memberIdString.equals("")) {
							JSONObject pgsqr = new JSONObject().put("id",
									memberIdString);
							jo.put("pgsqr", pgsqr);
						}
						jo.put("lxr", pg_SQRName.getText().toString().trim());
						jo.put("lxdh", pg_SQRPhone.getText().toString().trim());

						JSONObject vehiclepub = new JSONObject().put("id",
								carid);
						jo.put("vehiclepub", vehiclepub);
						// Emptiness is tested on the trimmed note, but the untrimmed text is what
						// is sent.
						if (!TextUtils.isEmpty(pg_BZ.getText().toString().trim())) {
							jo.put("bz", pg_BZ.getText().toString());
						}
						jo.put("pgsqsj", datestr);
						jo.put("sqremail", pg_SQRYX.getText().toString().trim());

						JSONObject pgsj = new JSONObject().put("id", bessId);
						jo.put("pgsj", pgsj);
						
						// The voucher goes out as a one-element array holding the uploaded picture
						// id.
						JSONArray cert = new JSONArray();
						cert.put(PICidString);
						jo.put("fileFkpzId", cert);
					}
				} else {
					// Without a voucher the same fields are sent, only fileFkpzId is left out.
					if (!memberIdString.equals("")) {
						JSONObject pgsqr = new JSONObject().put("id",
								memberIdString);
						jo.put("pgsqr", pgsqr);

					}
					jo.put("lxr", pg_SQRName.getText().toString().trim());
					jo.put("lxdh", pg_SQRPhone.getText().toString().trim());

					JSONObject vehiclepub = new JSONObject().put("id", carid);
					jo.put("vehiclepub", vehiclepub);
					if (!TextUtils.isEmpty(pg_BZ.getText().toString().trim())) {
						jo.put("bz", pg_BZ.getText().toString());
					}
					jo.put("pgsqsj", datestr);
					jo.put("sqremail", pg_SQRYX.getText().toString().trim());

					JSONObject pgsj = new JSONObject().put("id", bessId);
					jo.put("pgsj", pgsj);
				}

				CYLog.i("Assess", "json data:" + jo.toString());

				// The request is posted to Info.saveAppraise. Any failure here, including a
				// missing handler, is only printed, so the screen gets no message.
				result = Responsesss.SaveC(Info.saveAppraise, jo.toString());
				JSONObject ojt = new JSONObject(result);
				Message msg = new Message();
				Bundle data = new Bundle();
				String cxno = ojt.optString("cxno"); // 查询号
				String pw = ojt.optString("pw"); // 查询密码
				String sqremail = ojt.optString("sqremail"); // 邮箱
				data.putString("cxno", cxno);
				data.putString("pw", pw);
				data.putString("sqremail", sqremail);
				msg.what = 2;
				msg.setData(data);
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取评估公司
	 */
	class MyThread extends Thread {
		@Override
		public void run() {
			// A fresh list replaces the static one on each tap, so repeated taps do not pile up
			// rows.
			mlist = new ArrayList<Map<String, String>>();

			try {
				JSONObject params = new JSONObject();
				JSONObject EQ_member = new JSONObject();
				// Filters the search to approved member businesses carrying this business code.
				// Page 1 with size 15 means at most 15 companies are listed.
				EQ_member.put("LIKE_zyyw.yw", "ZYYW-ESC-JDPG-YES");
				EQ_member.put("EQ_mt", "member_business");
				EQ_member.put("EQ_detail.zt",
						Constants.KeyValueEnum.APPROVED.getKey());
				params.put("params", EQ_member);
				params.put("page", 1);
				params.put("size", 15);

				String Business = Responsesss.SaveC(Info.FindZyywMember,
						params.toString());

				JSONObject jsonObject = new JSONObject(Business);
				String result = jsonObject.optString("result");
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					String lxr = jsonObj.optString("qyfullname"); // 评估公司联系人
					String businessId = jsonObj.optString("id");  //评估公司ID
					String hymc = jsonObj.optString("hymc"); // 评估公司名称
					String sjhm = jsonObj.optString("sjhm");
					String mt = jsonObj.optString("mt");
					String qytbs = jsonObj.optString("qytbs");
					HttpRequest httpRequest = new HttpRequest();
					// Each row also gets a picture URL built from its mt value and id for the
					// adapter to show.
					String url = httpRequest.getPicUrl(mt, businessId);
					mMap = new HashMap<String, String>();
					mMap.put("id", businessId);
					mMap.put("hymc", hymc);
					mMap.put("sjhm", sjhm);
					mMap.put("lxr", lxr);
					mMap.put("mt", mt);
					mMap.put("qytbs", qytbs);
					mMap.put("url", url);
					mlist.add(mMap);
				}
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putSerializable("msgList", mlist);
				msg.setData(bundle);
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
