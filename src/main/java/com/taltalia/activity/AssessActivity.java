/*
 * Lets the user request an appraisal for the car whose id arrives in the starting intent. Tapping
 * the company label fetches a list of appraisal businesses on a background thread. The mHndler
 * instance posts that list into the ListView, and a row tap stores the chosen business id in
 * bessId. A photo from the camera or gallery can be uploaded as a payment voucher by MyPicThread,
 * which fills PICidString. Submitting validates the form, then QThread hand-builds a JSON body and
 * posts it. On a returned query number the handler shows success, mails the number and password
 * from another thread, and closes the screen.
 */
package com.taltalia.activity;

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
import com.taltalia.biz.FindCapPic;
import com.taltalia.qinxin.util.PatternUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.PicUp;
import com.taltalia.util.Responsesss;
import com.zf.qqcy.qqcym.common.Constants;
import com.zf.qqcy.qqcym.remote.dto.mail.MailExtraDto;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"SimpleDateFormat", "HandlerLeak"})
public class AssessActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private TitleView view_title;
	private EditText pg_SQRName, pg_SQRPhone, pg_SQRYX, pg_BZ;
	private RelativeLayout relativeLayout, minclude;
	private TextView txt_company, txt_payment;
	private LinearLayout linearLayout;
	Button btn_applicate, btn_cancl, btn_photo,btn_camera;
	private String carid;
	public ListView listView;
	static BusinessAdapter businessAdapter;
	// Gson with this date pattern is used only by sendEmail to serialize the mail DTO.
	Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	// Static, so it is shared across instances; it is written on the UI thread in onActivityResult
	// or right() and read by MyPicThread when the upload starts.
	static String selectedImagePath;

	// Request codes that onActivityResult uses to tell a gallery pick apart from a camera capture.
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	private static final int CAMERA_WITH_DATA = 3023;
	// Camera output folder on external storage; doTakePhoto creates it on first use.
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/CameraCache");
	// 0 selects the camera path and 1 the gallery path in doPickPhotoAction.
	private static int mGetImageAction;
	private File mCurrentPhotoFile;
	// Name of the camera output file inside PHOTO_DIR; right() rebuilds the path from it after the
	// camera returns.
	String FileName;
	// Server id of the uploaded voucher; it is null or empty while no upload has succeeded, and
	// QThread treats that as still uploading.
	static String PICidString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assess);
		Intent intent = getIntent();
		carid = intent.getStringExtra(getString(R.string.intent_key_id));
		if (savedInstanceState != null) {
			// Restores the camera file name if the activity was recreated while the camera app was
			// open, so right() can still find the photo.
			FileName = savedInstanceState.getString("FileName");
		}
		init();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved because right() needs FileName after the camera returns, even when this instance
		// was rebuilt.
		outState.putString("FileName", FileName);
	}

	public void init() {
		
		// These fields are static and outlive the previous screen, so they are reset here to stop
		// an old company choice or voucher id from leaking into a new request.
		this.payment_b = 1;
		PICidString = null;
		bessId = null;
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
		case R.id.txt_company:
			relativeLayout.setVisibility(View.GONE);
			linearLayout.setVisibility(View.VISIBLE);
			MyThread myThread = new MyThread();
			myThread.start();
			// The handler is created only on this path, and bessId can only be set from the list
			// it fills, so checkvalue passing also means handler exists before QThread sends to
			// it.
			handler = new mHndler();
			break;
		case R.id.txt_payment:
			minclude.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_applicate:
			if (checkvalue()) {
				QThread qThread = new QThread();
				qThread.start();
			}
			break;
		case R.id.pg_cancel:
			minclude.setVisibility(View.GONE);
			break;
		case R.id.pg_camera://拍照
			// The name passed is always "1", so every capture is written to the same 1.jpg and
			// overwrites the last one.
			mGetImageAction = 0;
			doPickPhotoAction("" + 1);
			minclude.setVisibility(View.GONE);
			break;
		case R.id.pg_photo://相册
			mGetImageAction = 1;
			doPickPhotoAction("" + 1);
			minclude.setVisibility(View.GONE);
			break;
		}
	}

	// Checks run in order and stop at the first failure, showing one toast: company, name, phone,
	// email present, then email format; the note field is optional.
	private boolean checkvalue() {
		boolean flag = false;
		if (TextUtils.isEmpty(bessId)) {
			ToastUtil.showToast(AssessActivity.this, getString(R.string.please_select_company));
		} else if (TextUtils.isEmpty(pg_SQRName.getText().toString().trim())) {
			ToastUtil.showToast(AssessActivity.this, getString(R.string.please_input_name));
		} else if (TextUtils.isEmpty(pg_SQRPhone.getText().toString().trim())) {
			ToastUtil.showToast(AssessActivity.this, getString(R.string.please_input_tel));
		} else if (TextUtils.isEmpty(pg_SQRYX.getText().toString().trim())) {
			ToastUtil.showToast(AssessActivity.this, getString(R.string.please_input_email));
		} else if (!PatternUtil.isValidEmail(pg_SQRYX.getText().toString()
				.trim())) {
			ToastUtil.showToast(AssessActivity.this, getString(R.string.please_input_right_email));
		} else {
			flag = true;
		}

		return flag;
	}

	// Static list of business rows built by MyThread and read by the handler and the adapter.
	static ArrayList<Map<String, String>> mlist;
	static Map<String, String> mMap;
	// Id of the business picked in the list; null until a row is tapped.
	static String bessId;

	// Posts the appraisal request off the UI thread and reports the server reply to the handler as
	// message 2.
	public class QThread extends Thread {
		@Override
		public void run() {
			try {

				// The Z pattern letter writes a numeric zone offset such as +0800, matching the
				// date format the Gson instance uses.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm:ss.SSSZ");
				Date curDate = new Date(System.currentTimeMillis());
				String datestr = formatter.format(curDate);
				StringBuffer sb = new StringBuffer();
				sb.append("{");

				// 申请人ID
				String memberIdString = CYSharedUtil.getLoginIdInfo().getBusinessId();

				// The value 2 means a voucher photo was chosen. If its upload has not yet produced
				// an id, the thread posts message 4 and stops without sending anything.
				if (payment_b == 2) {
					// 付款状态如果为正在上传付款凭证    打提示
					if (TextUtils.isEmpty(PICidString)) {
						Message msg = new Message();
						msg.what = 4;
						handler.sendMessage(msg);
						return;
					}else{
					if (!memberIdString.equals("")) {
						sb.append("\"pgsqr\":" + "{\"id\":" + "\""
								+ memberIdString + "\"},");

					}
					// 联系人
					sb.append("\"lxr\":"
							+ JSONObject.quote(pg_SQRName.getText().toString().trim()) + ",");

					// 电话号码
					sb.append("\"lxdh\":"
							+ JSONObject.quote(pg_SQRPhone.getText().toString().trim()) + ",");

					// 车辆id
					sb.append("\"vehiclepub\":{");
					// User text goes through JSONObject.quote for escaping. Ids and the date are
					// spliced in between literal quotes as they are.
					sb.append("\"id\":" + "\"" + carid + "\"},");
					// 备注
					if (!TextUtils.isEmpty(pg_BZ.getText().toString().trim())) {

						sb.append("\"bz\":" + JSONObject.quote(pg_BZ.getText().toString())
								+ ",");
					}
					// 日期
					sb.append("\"pgsqsj\":" + "\"" + datestr + "\",");
					// 邮箱
					sb.append("\"sqremail\":"
							+ JSONObject.quote(pg_SQRYX.getText().toString().trim()) + ",");
					// pgsj is the last field with no trailing comma; the voucher field below adds
					// its own leading comma, so both branches close to a valid object at the final
					// brace.
					sb.append("\"pgsj\":{");
					sb.append("\"id\":" + "\"" + bessId + "\"}");
					// 付款凭证id
					sb.append(",\"fileFkpzId\": [\"" + PICidString + "\"]");
					}
				} else {
					if (!memberIdString.equals("")) {
						sb.append("\"pgsqr\":" + "{\"id\":" + "\""
								+ memberIdString + "\"},");

					}
					// 联系人
					sb.append("\"lxr\":"
							+ JSONObject.quote(pg_SQRName.getText().toString().trim()) + ",");

					// 电话号码
					sb.append("\"lxdh\":"
							+ JSONObject.quote(pg_SQRPhone.getText().toString().trim()) + ",");

					// 车辆id
					sb.append("\"vehiclepub\":{");
					sb.append("\"id\":" + "\"" + carid + "\"},");
					// 备注
					if (!TextUtils.isEmpty(pg_BZ.getText().toString().trim())) {

						sb.append("\"bz\":" + JSONObject.quote(pg_BZ.getText().toString())
								+ ",");
					}
					// 日期
					sb.append("\"pgsqsj\":" + "\"" + datestr + "\",");
					// 邮箱
					sb.append("\"sqremail\":"
							+ JSONObject.quote(pg_SQRYX.getText().toString().trim()) + ",");

					// Without a voucher the object ends here, so the closing brace follows this
					// field directly.
					sb.append("\"pgsj\":{");
					sb.append("\"id\":" + "\"" + bessId + "\"}");

				}

				sb.append("}");
				Log.i("", "``````````" + sb.toString());
				String pgString = Responsesss
						.SaveC("http://www.carclub.example/app/appraiseRest/saveAppraiseVehicle",
								sb.toString());
				// optString gives an empty string for missing keys; the handler reads an empty
				// cxno as a failed request.
				JSONObject json = new JSONObject(pgString);
				String cxno = json.optString("cxno");
				String pw = json.optString("pw");
				String sqremail = json.optString("sqremail");
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("cxno", cxno);
				bundle.putString("pw", pw);
				bundle.putString("sqremail", sqremail);
				msg.what = 2;
				msg.setData(bundle);
				handler.sendMessage(msg);

			} catch (Exception e) {
				// A network or parse failure is only printed; no message is posted, so the screen
				// stays as it is.
				e.printStackTrace();
			}

		}
	}

	// Loads the business list for the picker and posts it to the handler as message 1.
	class MyThread extends Thread {
		@Override
		public void run() {
			mlist = new ArrayList<Map<String, String>>();
			try {
				JSONObject params = new JSONObject();
				JSONObject EQ_member = new JSONObject();
				EQ_member.put("LIKE_zyyw.yw", "ZYYW-ESC-JDPG-YES");//查询鉴定评估条件
				EQ_member.put("EQ_mt", "member_business");
				EQ_member.put("EQ_detail.zt", Constants.KeyValueEnum.APPROVED.getKey());
				params.put("params", EQ_member);
				// Only the first page of 15 businesses is requested, so the picker never shows
				// more than that.
				params.put("page", 1);
				params.put("size", 15);
				String Business = Responsesss.SaveC(
						"http://www.carclub.example/app/memberRest/findZyywMemberByFilter",
						params.toString());
				JSONObject jsonObject = new JSONObject(Business);
				String result = jsonObject.optString("result");
				// The result field holds a JSON array as text, which is parsed a second time here.
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					// The map stores qyfullname under the key lxr, and the image URL comes from
					// FindCapPic on this background thread.
					String lxr = item.optString("qyfullname");
					String bssId = item.optString("id");
					String hymc = item.optString("hymc");
					// 商铺电话
					String sjhm = item.optString("sjhm");
					String mt = item.optString("mt");
					String qytbs = item.optString("qytbs");
					FindCapPic findCapPic = new FindCapPic();
					String url = findCapPic.getPicUrl(mt, bssId);
					// A fresh map is made for each item so that each list entry stays separate,
					// even though the static mMap ends up pointing at the last one.
					mMap = new HashMap<String, String>();
					mMap.put("id", bssId);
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

	class mHndler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Reads the static mlist directly; the list placed in the message bundle is not
				// used here.
				businessAdapter = new BusinessAdapter(AssessActivity.this,
						mlist);
				listView.setAdapter(businessAdapter);
				break;
			case 2:
				Bundle bund = msg.getData();
				final String cxno = (String) bund.get("cxno");
				// A non-empty query number means the request was accepted. Otherwise the failure
				// toast is shown and the form stays open.
				if (!TextUtils.isEmpty(cxno)) {
					final String sqremail = (String) bund.get("sqremail");
					final String pw = (String) bund.get("pw");
					ToastUtil.showToast(AssessActivity.this, getString(R.string.assess_success));
					// The mail request is a network call, so it runs on its own thread while the
					// activity closes right away without waiting for it.
					new Thread() {
						@Override
						public void run() {
							try {
								sendEmail(sqremail, cxno, pw);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
					AssessActivity.this.finish();
				} else {
					ToastUtil.showToast(AssessActivity.this, getString(R.string.assess_fail));
				}
				break;
			
			// 上传付款凭证成功    打字
			case 3:
				txt_payment.setText("已上传");
				break;
				//付款状态如果为正在上传   打提示
			case 4:
				Toast.makeText(AssessActivity.this, "正在提交付款凭证中请稍候···", Toast.LENGTH_LONG).show();
				break;

			default:
				break;
			}

		}
	}

	Handler handler;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast assumes the adapter returns the HashMap rows built in MyThread.
		HashMap<String, String> map = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		bessId = map.get("id");
		txt_company.setText(map.get("hymc"));
		relativeLayout.setVisibility(View.VISIBLE);
		linearLayout.setVisibility(View.GONE);
	}

	// Mails the applicant the query number and password returned by the save call. It blocks on
	// the request, so it is called from a worker thread.
	public void sendEmail(String sqremail, String cxno,String pw) {
		MailExtraDto msDto = new MailExtraDto();
		msDto.setContent(sqremail 
				+ " 用户您好,您的爱车申请的评估报告查询编号为："
				+ cxno 
				+ ",查询密码为："
				+ pw 
				+ "，请在站点首页‘二手车鉴定评估’菜单栏中进行评估报告查询！");
		String[] to = { sqremail};
		msDto.setTo(to);
		msDto.setSubject(sqremail + "感谢您注册示例应用！");
		Responsesss.SaveC("http://www.carclub.example/app/sysRest/sendEmail", gson.toJson(msDto));
	}
	/**
	 * 付款凭证状态，2 表示已选择付款凭证
	 */
	private int payment_b;

	/**
	 * 上传付款凭证
	 */
	public class MyPicThread extends Thread{

		@Override
		public void run() {
			try {

				String picId = PicUp.upload("http://www.carclub.example/app/file/upload",selectedImagePath);

				JSONObject jsonObject = new JSONObject(picId);

				String files = jsonObject.optString("files");

				JSONArray jsonArray = new JSONArray(files);
				for (int i = 0; i < jsonArray.length(); i++) {
					
					// Each pass overwrites the id, so the last entry wins: for files
					// [{"id":"a"},{"id":"b"}], PICidString ends as "b".
					PICidString = jsonArray.getJSONObject(i).optString("id");
					
				}
				// Throwing here moves an empty or id-less reply into the same failure path as a
				// network error.
				if (TextUtils.isEmpty(PICidString)) {
					throw new JSONException("files");
				}
				
				// 更新UI
				AssessActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Log.i("oldVersion", "update ui ");
						txt_payment.setText("已上传");
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				AssessActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Resetting to 1 lets the next submit go ahead without a voucher instead
						// of waiting forever on message 4.
						payment_b = 1;
						txt_payment.setText("上传失败");
					}
				});
			}

		}
		
	}

	/**
	 * 选择照片或者从相册选择或者拍照的方法
	 */
	private void doPickPhotoAction(String imgname) {
		// The camera needs mounted external storage because the photo is written to PHOTO_DIR; the
		// gallery path has no such check.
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

	// 相册
	protected void doPickPhotoFromGallery() {
		try {
			Intent intent = getPhotoPickIntent();//打开相册
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);//在intent中返回数据
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有找到图片", Toast.LENGTH_LONG)
					.show();
		}
	}
	
	public static Intent getPhotoPickIntent() {
		// ACTION_GET_CONTENT with an image MIME type lets any app that can supply an image answer;
		// the result comes back as a content Uri.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);//打开相册
		intent.setType("image/*");
		return intent;
	}

	// 拍照
	protected void doTakePhoto(String imagename) {
		try {
			// 创建照片缓存目录
			if (!PHOTO_DIR.exists()) {
				boolean iscreat = PHOTO_DIR.mkdirs();

				Log.e("YAO", iscreat + "");
			}
			FileName = imagename + ".jpg";
			mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
			final Intent intent = getTakePickIntent(mCurrentPhotoFile);
			startActivityForResult(intent, CAMERA_WITH_DATA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "photoPickerNotFoundText", Toast.LENGTH_LONG)
					.show();
		}
	}

	public static Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		// With EXTRA_OUTPUT the camera writes the photo to the file, so the CAMERA_WITH_DATA
		// result ignores the returned intent and checks the file instead.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed returns are ignored, leaving payment_b and any previous voucher
		// state as they were.
		if(resultCode == RESULT_OK){
		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA: {
			// 调用相册
			//在intent中返回数据
			Uri uri = data.getData();//返回Uri
			selectedImagePath = getPath(uri);//获取Uri的绝对路径
			Log.i("", "selectedImagePath = " + selectedImagePath);
			if (selectedImagePath == null) {
				Toast.makeText(this, "没有找到图片", Toast.LENGTH_LONG).show();
				break;
			}
			// The state is marked as uploading and the old id is cleared before the thread starts,
			// so a submit during the upload gets message 4.
			payment_b = 2;
			PICidString = null;
			MyPicThread mythread = new MyPicThread();
			mythread.start();
			break;
		}
		case CAMERA_WITH_DATA: {
			// 调用相机
			right();
			break;
		}
		}
		}
	}

	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		// Asks the content provider for the file-path column of the picked Uri.
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		int column_index = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		// A provider without that column, or an empty cursor, gives null, which the caller reports
		// as no image found.
		if (column_index < 0 || !cursor.moveToFirst()) {
			return null;
		}
		return cursor.getString(column_index);
	}

	private void right() {
		// Rebuilds the path from FileName, which onCreate may have restored after recreation,
		// since mCurrentPhotoFile is not kept across it.
		File f = new File(PHOTO_DIR, FileName);
		if (f.exists()) {
			selectedImagePath = f.getAbsolutePath();
			Log.i("", "getAbsolutePath = " + f.getAbsolutePath());
			payment_b = 2;
			PICidString = null;
			MyPicThread mythread = new MyPicThread();
			mythread.start();
		} else {
			Toast.makeText(this, "文件不存在！", Toast.LENGTH_SHORT).show();
		}

	}

}
