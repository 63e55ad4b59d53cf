/*
 * Collects one safety record for a car from a form, lets the user attach up to three cropped
 * photos, and posts the record to the server. Photos come from the camera or a document picker,
 * pass through the system crop activity into a cache file, and then fill the grid list, whose last
 * entry is an empty add tile while fewer than three photos are attached. On submit, the filled
 * images are uploaded one at a time: each success handler starts the next upload and collects the
 * returned id. The record is sent only once that queue is empty. The submit button stays disabled
 * from submit until a failure or a rejected response.
 */
package com.taltalia.my.vehicle.manage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.ImgGridViewAdapter;
import com.taltalia.R;
import com.taltalia.activity.SelectBusinessActivity;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.PicBean;
import com.taltalia.model.SafetyEntity;
import com.taltalia.net.CYHttpHelper;
import com.taltalia.net.CYHttpUtil;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddSafetyActivity extends Activity implements View.OnClickListener {

	private static final int CROP_PHOTO = 0x65;
	private static final int CAMERA_WITH_DATA = 0x66;
	private static final int SELECT_COMPANY = 1013;
	/**
	 * Camera output target or picked source file; whichever was set last is handed to the crop
	 * step.
	 */
	private File mCurrentPhotoFile;
	/**
	 * Shared folder for camera shots and crop outputs, created on demand before each use.
	 */
	private static final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory() + "/CameraCache");
	private final static int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Crop output file, kept across recreation through onSaveInstanceState so the CROP_PHOTO
	 * result can still find it.
	 */
	private File mCacheFile;
	/**
	 * Grid data; entries with a null url are the add tile, and while fewer than three photos exist
	 * that tile is always the last entry.
	 */
	List<PicBean> mImgsEntityList;
	EditText mBaoXinCompany, mStartDateEdit, mEndDateEdit, mMoney, mBusiness,
			mPerson, mPhoneNum, mDistanceEdit;
	Button mSubmit;
	GridView mImageGrid;
	SafetyEntity mSafety;
	ImgGridViewAdapter mAdapter;
	Context mContext;
	/**
	 * Server ids of uploaded images, appended in upload order and cleared at each submit.
	 */
	List<String> mImgsPath;
	/**
	 * Working queue copied from the grid list; its head is removed after each successful upload.
	 */
	private List<PicBean> mUploadList;
	private String FileName;
	private static final int REQUEST_SELECT_CAR = 0xC8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_safety);
		initView();
		// Restores the crop target saved in onSaveInstanceState.
		if (savedInstanceState != null && savedInstanceState.getString("cacheFile") != null) {
			mCacheFile = new File(savedInstanceState.getString("cacheFile"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCacheFile != null) {
			outState.putString("cacheFile", mCacheFile.getAbsolutePath());
		}
	}

	private void initView() {
		mContext = this;
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		mSubmit = (Button) findViewById(R.id.title_bar_right_button1);
		mSubmit.setVisibility(View.VISIBLE);
		mSubmit.setText("提交");
		mSubmit.setOnClickListener(this);
		mBaoXinCompany = (EditText) findViewById(R.id.satety_company_edit1);
		mStartDateEdit = (EditText) findViewById(R.id.safety_date_edit1);
		mEndDateEdit = (EditText) findViewById(R.id.safety_date_edit2);
		mMoney = (EditText) findViewById(R.id.safety_money_edit);
		mBusiness = (EditText) findViewById(R.id.safety_company_edit2);
		mPerson = (EditText) findViewById(R.id.safety_person_edit1);
		mPhoneNum = (EditText) findViewById(R.id.safety_phone_edit1);
		mDistanceEdit = (EditText) findViewById(R.id.safety_distance_edit);
		mImageGrid = (GridView) findViewById(R.id.safety_gridView);
		mBaoXinCompany.setOnClickListener(this);
		mStartDateEdit.setOnClickListener(this);
		mEndDateEdit.setOnClickListener(this);
		initData();
		// The adapter shares mImgsEntityList, and later changes are pushed to it through
		// notifyChange.
		mAdapter = new ImgGridViewAdapter(mImgsEntityList);
		mImageGrid.setAdapter(mAdapter);
		mImageGrid.setOnItemClickListener(new GridListener());
	}

	private void initData() {
		mSafety = new SafetyEntity();
		mImgsEntityList = new ArrayList<PicBean>();
		// Starts with only the add tile, so the grid shows one empty cell.
		mImgsEntityList.add(new PicBean());
		mImgsPath = new ArrayList<String>();
		TextView title = (TextView) findViewById(R.id.modules_name_textView1);
		// safetyType 4 gives type 0 and safetyType 5 gives type 1; any other value leaves the type
		// and title unset. The same extra later picks which attachment setter receives the image
		// ids.
		if (getIntent().getIntExtra("safetyType", 0) == 4) {
			title.setText("添加交强险记录");
			mSafety.setType(0);
		} else if (getIntent().getIntExtra("safetyType", 0) == 5){
			title.setText("添加商业险记录");
			mSafety.setType(1);
		}
	}

	private void addImage() {
		String[] items = new String[] {"相册", "照相机"};
		DialogUtil.showSingleSelectDg(this, "", items ,new CustomDialog.OnClickListener() {

			@Override
			public void onClick(CustomDialog dialog, int which, Object value) {
				switch (which) {
				// which is the index into items, so 1 is the camera and 0 is the album.
				case 1:
					// 判断存储卡是否可以用，可用进行存储
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						if (!PHOTO_DIR.exists()) {
							PHOTO_DIR.mkdirs();// 创建照片的存储目录
						}
						// A millisecond timestamp name gives each shot its own file.
						FileName =System.currentTimeMillis()+".jpg";
						mCurrentPhotoFile = new File(PHOTO_DIR,FileName);
						// EXTRA_OUTPUT makes the camera write into mCurrentPhotoFile, so the
						// result branch reads that file rather than the returned Intent.
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
						intent.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(mCurrentPhotoFile));
						startActivityForResult(intent, CAMERA_WITH_DATA);
					} else {
						Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
					break;
				case 0:
				{
					Intent getImageByalbum = new Intent();
					getImageByalbum
							.addCategory(Intent.CATEGORY_OPENABLE);
					getImageByalbum.setType("image/*");
					// Below API 19 this uses ACTION_GET_CONTENT, otherwise ACTION_OPEN_DOCUMENT;
					// both deliver the chosen Uri through data.getData().
					if (Build.VERSION.SDK_INT < 19) {
						getImageByalbum
								.setAction(Intent.ACTION_GET_CONTENT);
					} else {
						getImageByalbum
								.setAction(Intent.ACTION_OPEN_DOCUMENT);
					}
					startActivityForResult(getImageByalbum,
							PHOTO_PICKED_WITH_DATA);
					dialog.dismiss();
				}
					break;	
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1:
			submit();
			break;
		case R.id.satety_company_edit1:
			intent = new Intent(mContext, SelectBusinessActivity.class);
			intent.putExtra("come", 2);
			// The picker returns "name" and "id" extras, which are handled in onActivityResult.
			startActivityForResult(intent, SELECT_COMPANY);
			break;
		case R.id.safety_date_edit1:
			DialogUtil.showDateDialog(mContext, new MyDateListener(mStartDateEdit));
			break;
		case R.id.safety_date_edit2:
			DialogUtil.showDateDialog(mContext, new MyDateListener(mEndDateEdit));
			break;
		}
	}

	private void submit() {
		// All eight fields must be non-empty; otherwise only a toast is shown and nothing is sent.
		if (TextUtils.isEmpty(mBaoXinCompany.getText().toString())
				|| TextUtils.isEmpty(mStartDateEdit.getText().toString())
				|| TextUtils.isEmpty(mEndDateEdit.getText().toString())
				|| TextUtils.isEmpty(mMoney.getText().toString())
				|| TextUtils.isEmpty(mBusiness.getText().toString())
				|| TextUtils.isEmpty(mPerson.getText().toString())
				|| TextUtils.isEmpty(mPhoneNum.getText().toString())
				|| TextUtils.isEmpty(mDistanceEdit.getText().toString())) {
			Toast.makeText(mContext, "必填项未填写完整", Toast.LENGTH_SHORT).show();
			return;
		}
		 // The company is sent as the id stored in the tag by the selection result, not as the
		 // displayed name.
		 mSafety.setBxgs(mBaoXinCompany.getTag().toString());
		mSafety.setKsrq(mStartDateEdit.getText().toString());
		mSafety.setDqrq(mEndDateEdit.getText().toString());
		mSafety.setJe(Double.valueOf(mMoney.getText().toString()));
		mSafety.setJbdw(mBusiness.getText().toString());
		mSafety.setJbr(mPerson.getText().toString());
		mSafety.setLxdh(mPhoneNum.getText().toString());
		mSafety.setLcs(mDistanceEdit.getText().toString());
		// Blocks a second submit while requests run; each failure path turns it back on.
		mSubmit.setEnabled(false);
		// A copy, so that removing queue entries during upload leaves the grid list untouched.
		mUploadList = new ArrayList<PicBean>(mImgsEntityList);
		mImgsPath.clear();
		// Drops the trailing add tile if present. For example, [p1, p2, empty] becomes [p1, p2],
		// while a full [p1, p2, p3] is kept as is.
		if (mUploadList.get(mUploadList.size()-1).getUrl() == null) {
			mUploadList.remove(mUploadList.size()-1);
		}
		if (mUploadList.size() > 0) {
			//上传图片
			new CYHttpHelper().uploadFile(mUploadList.get(0).getUrl(), new UploadFileResponse("正在上传图片..."));
		} else {
			//不带图片上传内容
			new CYHttpHelper().addSafety(mContext, mSafety, getIntent().getStringExtra("carId"), new Response());
		}
	}

	/**
	 * Handles the final record request; a positive parse of the body closes the screen.
	 */
	class Response extends AsyncHttpResponseHandler {

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			mSubmit.setEnabled(true);
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			CYHttpUtil cyHttpUtil = new CYHttpUtil();
			boolean result = cyHttpUtil.parseResponseCodeResult(new String(arg2));
			if (result) {
				Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
				mSubmit.setEnabled(true);
			}
		}
	}

	/**
	 * Taps on a filled photo do nothing; only the add tile opens the source dialog.
	 */
	class GridListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int p, long ID) {
			PicBean pic = (PicBean) parent.getItemAtPosition(p);
			if (pic.getUrl() == null) {
				addImage();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the add tile stays empty.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case SELECT_COMPANY:
				// The name is shown for the user, and the id goes into the tag that submit reads.
				mBaoXinCompany.setText(data.getStringExtra("name"));
				mBaoXinCompany.setTag(data.getStringExtra("id"));
				break;
			// Fills the current last entry, which is the add tile, with the crop path, then
			// appends a new tile while size is below 3. For example, [p1, empty] becomes [p1, p2,
			// empty], and the next crop makes [p1, p2, p3] with no tile.
			case CROP_PHOTO:
				String path = mCacheFile.getAbsolutePath();
				CYLog.i("ADD", "路径：" + path);
				mImgsEntityList.get(mImgsEntityList.size() - 1).setUrl(path);

				if (mImgsEntityList.size() < 3) {
					PicBean pic = new PicBean();
					mImgsEntityList.add(pic);
				}
				mAdapter.notifyChange(mImgsEntityList);
				break;
			case CAMERA_WITH_DATA:
				// mCurrentPhotoFile is not saved with the instance state, so when it is null or
				// its file is missing, a fresh timestamped path is made before cropping.
				if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
					FileName = System.currentTimeMillis() + ".jpg";
					mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
				}
				startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
				break;
			case PHOTO_PICKED_WITH_DATA:
				// CYUtil.getPath turns the picked Uri into a file path, which becomes the crop
				// source.
				Uri uri = data.getData();
				String selectedImagePath = CYUtil.getPath(mContext,
						uri);
				mCurrentPhotoFile = new File(selectedImagePath);
				CYLog.i("PHOTO","uri:"+uri.toString());
				CYLog.i("PHOTO","路径:"+selectedImagePath);
				startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
				break;
			}
		}
	}

	/**
	 * Each crop gets a new timestamped file in PHOTO_DIR as mCacheFile, and its result arrives as
	 * CROP_PHOTO.
	 */
	public void startPhotoZoom(Uri uri) {
		String fileName = System.currentTimeMillis() + ".jpg";
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
		}
		mCacheFile = new File(PHOTO_DIR, fileName);
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= 19) {
			String url = CYUtil.getPath(mContext,
					uri);
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		} else {
			intent.setDataAndType(uri, "image/*");
		}
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 200);
		// The crop writes here, and the CROP_PHOTO branch reads this same path back from
		// mCacheFile. The 3:2 aspect matches the 300x200 output.
		intent.putExtra("output", Uri.fromFile(mCacheFile));
		intent.putExtra("outputFormat", "JPEG");// 返回格式
		startActivityForResult(intent, CROP_PHOTO);
	}

	/**
	 * One instance per file; its message is toasted when the next upload in the chain starts.
	 */
	class UploadFileResponse extends AsyncHttpResponseHandler {
		String message;

		public UploadFileResponse(String message) {
			this.message = message;
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			mSubmit.setEnabled(true);
		}

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			CYHttpUtil cyHttpUtil = new CYHttpUtil();
			LogoPicBean pic = cyHttpUtil
					.parseUploadImageResponse(new String(arg2));
			// Ids are appended in queue order, so mImgsPath follows the grid order of the photos.
			mImgsPath.add(pic.getId());
			// Removing the finished head makes index 0 the next file to send.
			mUploadList.remove(0);
			if (mUploadList.size() > 0) {
				CYLog.i("addVehicle","上传车辆图片:");
				new CYHttpHelper().uploadFile(
						mUploadList.get(0).getUrl(),
						new UploadFileResponse("正在上传图片..."));
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			} else {
				//添加带有图片的保险信息
				if (getIntent().getIntExtra("safetyType", 0) == 4) {
					mSafety.setJqxfj(mImgsPath);
				} else if (getIntent().getIntExtra("safetyType", 0) == 5){
					mSafety.setSyxfj(mImgsPath);
				}
				new CYHttpHelper().addSafety(mContext, mSafety, getIntent().getStringExtra("carId"), new Response());
			}
		}
	}

	/**
	 * Writes the picked date into one EditText as year-MM-dd; onClick creates a new listener for
	 * each dialog.
	 */
	class MyDateListener implements DatePickerDialog.OnDateSetListener {

		boolean isRun = false;
		EditText editText;
		
		public MyDateListener(EditText editText) {
			this.editText = editText;
		}
		
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// Only the first onDateSet call on this instance writes to the field.
			if (!isRun) {
				// DatePicker months start at 0. For example, month 2 and day 5 become "03" and
				// "05", giving "year-03-05".
				month++;
				String mon = String.valueOf(month);
				String da = String.valueOf(day);
				if (month < 10) {
					mon = "0" + mon;
				}
				if (day < 10) {
					da = "0" + da;
				}
				editText.setText(year + "-" + mon + "-" + da);
				isRun = true;
			}
		}

	}
}
