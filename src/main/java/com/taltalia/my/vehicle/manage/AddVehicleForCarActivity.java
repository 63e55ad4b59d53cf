/*
 * Shows a screen for adding a vehicle: the model comes back from the
 * ReleaseDetailsCxListFirstFloor activity, chassis, engine and plate come from text fields, and
 * photos are added to two grids. Each photo is taken from the gallery or the camera, cropped into
 * a new file under PHOTO_DIR, and its path fills the trailing add slot of the grid chosen by
 * ADDTYPE. On submit, copies of both grid lists act as upload queues. Each upload callback starts
 * the next upload and collects the returned image ids, and after the last one the VehicleRecord is
 * posted. A success reply closes the screen.
 */
package com.taltalia.my.vehicle.manage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.ImgGridViewAdapter;
import com.taltalia.R;
import com.taltalia.activity.ReleaseDetailsCxListFirstFloor;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.PicBean;
import com.taltalia.model.VehicleRecord;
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

/**
 * 添加车辆
 * 
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class AddVehicleForCarActivity extends Activity implements
		View.OnClickListener {

	Context mContext;
	Button mSubmit; // 提交按钮

	EditText mCheXing; // 车型
	EditText mDiPan; // 底盘
	EditText mFaDongJi; // 发动机
	EditText mChePai; // 车牌

	GridView mXingShiZhengGrid; // 行驶证
	GridView mVehicleImgGrid; // 车辆图片
	ImgGridViewAdapter mAdapter1;
	ImgGridViewAdapter mAdapter2;
	List<PicBean> mXingShiZhengImgs;
	List<PicBean> mVehicleImgs;
	List<PicBean> mXingShiZhengUploads; // 上传队列，网格列表的副本
	List<PicBean> mVehicleUploads;
	/**
	 * Both id lists get server ids in upload order from UploadFileResponse and are cleared at the
	 * start of each submit.
	 */
	List<String> mXingShiZhengPaths;// 行驶证图片id
	List<String> mVehicleImgPaths;// 车辆图片id
	VehicleRecord mVehicleRecord; // 要提交的车辆信息

	/**
	 * Set by the grid click listeners before the picker dialog opens and read when the crop result
	 * returns. The value 0 means no grid has been chosen, so a crop result is ignored.
	 */
	private int ADDTYPE = 0; // 添加图片所属类型
	private final int XING_SHI_ZHENG = 1; // 行驶证
	private final int VEHICLE_IMAGE = 2; // 车辆图片;

	private static final int REQUEST_SELECT_CAR = 200;
	private static final int CROP_PHOTO = 101;// 裁剪返回
	private static final int CAMERA_WITH_DATA = 102;// 相机访问返回
	private static final int PHOTO_PICKED_WITH_DATA = 3021;// 相册访问返回

	/**
	 * Camera shots and crop outputs are written here, each named by the current time in
	 * milliseconds.
	 */
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/CameraCache"); // 文件夹






	/**
	 * 上传文本回调
	 */
	class Response extends AsyncHttpResponseHandler {

		/**
		 * Re-enabling the button is the only recovery; the user may press submit again, which
		 * rebuilds every queue from the grids.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			mSubmit.setEnabled(true);

		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {


			CYLog.i("addVehicle", "上传文本成功:"+new String(responseBody));
			// parseResponseCodeResult turns the reply body into a single pass or fail flag. Only a
			// pass closes the screen; a fail leaves the entered data so it can be resent.
			boolean result = new CYHttpUtil()
					.parseResponseCodeResult(new String(responseBody));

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
	 * 上传文件回调
	 */
	class UploadFileResponse extends AsyncHttpResponseHandler {

		String message;
		int picType;

		/**
		 * message is toasted after every successful upload, and type chooses which queue and which
		 * id list the reply belongs to.
		 */
		public UploadFileResponse(String msg, int type) {
			message = msg;
			picType = type;
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			mSubmit.setEnabled(true);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {

			// A reply that cannot be parsed, or that has no id, still counts as done. The image is
			// dropped from the queue without adding an id, so the chain goes on.
			final LogoPicBean picBean = new CYHttpUtil()
					.parseUploadImageResponse(new String(responseBody));

			if (picType == XING_SHI_ZHENG) {
				if (picBean != null && picBean.getId() != null) {
					mXingShiZhengPaths.add(picBean.getId());
				}

				// The head of the queue is always the file just uploaded, so removing index 0
				// advances the queue. The next upload starts only from this callback, so uploads
				// run one at a time.
				mXingShiZhengUploads.remove(0);
				if (mXingShiZhengUploads.size() > 0) {
					CYLog.i("addVehicle", "上传行驶证:");
					new CYHttpHelper().uploadFile(mXingShiZhengUploads.get(0)
							.getUrl(), new UploadFileResponse("正在上传图片...",
							XING_SHI_ZHENG));
				} else if (mVehicleUploads.size() > 0) {
					CYLog.i("addVehicle", "上传车辆图片:");
					new CYHttpHelper().uploadFile(mVehicleUploads.get(0).getUrl(),
							new UploadFileResponse("正在上传图片...", VEHICLE_IMAGE));
				} else {

					// Both queues are empty here, so the id lists are complete and are attached to
					// the record before the text upload.
					mVehicleRecord.setRzfj(mXingShiZhengPaths);
					mVehicleRecord.setClzp(mVehicleImgPaths);

					new CYHttpHelper().addVehicle(mContext, mVehicleRecord,
							new Response());

				}

			} else if (picType == VEHICLE_IMAGE) {
				if (picBean != null && picBean.getId() != null) {
					mVehicleImgPaths.add(picBean.getId());
				}
				// Vehicle images are always queued after the license queue is drained, so this
				// branch never needs to go back to the license queue.
				mVehicleUploads.remove(0);
				if (mVehicleUploads.size() > 0) {
					CYLog.i("addVehicle", "上传车辆图片:");
					new CYHttpHelper().uploadFile(mVehicleUploads.get(0).getUrl(),
							new UploadFileResponse("正在上传图片...", VEHICLE_IMAGE));
				} else {
					mVehicleRecord.setRzfj(mXingShiZhengPaths);
					mVehicleRecord.setClzp(mVehicleImgPaths);

					new CYHttpHelper().addVehicle(mContext, mVehicleRecord,
							new Response());

				}
			}

			// Shown after the next request has been started, so it reports ongoing progress rather
			// than completion.
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_vehicle_for_car);
		initView();
		// The camera or crop activity may cause this screen to be recreated, and the crop result
		// reads mCacheFile, so its path is restored here.
		if (savedInstanceState != null && savedInstanceState.getString("cacheFile") != null) {
			mCacheFile = new File(savedInstanceState.getString("cacheFile"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the crop output path is kept; the grids and the typed fields are not saved here.
		if (mCacheFile != null) {
			outState.putString("cacheFile", mCacheFile.getAbsolutePath());
		}
	}

	private void initView() {
		mContext = this;

		((TextView) findViewById(R.id.modules_name_textView1)).setText("添加车辆");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);

		mSubmit = (Button) findViewById(R.id.title_bar_right_button1);
		mSubmit.setVisibility(View.VISIBLE);
		mSubmit.setText("提交");
		mSubmit.setOnClickListener(this);

		mCheXing = (EditText) findViewById(R.id.chexing_edit);
		mCheXing.setOnClickListener(this);
		mDiPan = (EditText) findViewById(R.id.dipan_edit);
		mFaDongJi = (EditText) findViewById(R.id.fadongji_edit);
		mChePai = (EditText) findViewById(R.id.chepai_edit);

		mXingShiZhengGrid = (GridView) findViewById(R.id.xingshizheng_gridView);
		mVehicleImgGrid = (GridView) findViewById(R.id.vehicle_img_gridView);

		// initData has to run first because both adapters are built from the lists it creates.
		initData();

		mAdapter1 = new ImgGridViewAdapter(mXingShiZhengImgs);
		mAdapter2 = new ImgGridViewAdapter(mVehicleImgs);

		mXingShiZhengGrid.setAdapter(mAdapter1);
		mVehicleImgGrid.setAdapter(mAdapter2);

		mXingShiZhengGrid.setOnItemClickListener(new GridListener1());
		mVehicleImgGrid.setOnItemClickListener(new GridListener2());

	}

	/**
	 * 初始化一些数据
	 */
	private void initData() {
		mVehicleRecord = new VehicleRecord();

		mXingShiZhengImgs = new ArrayList<PicBean>();
		mVehicleImgs = new ArrayList<PicBean>();

		// Each grid starts with one fresh PicBean, which the grid listeners treat as the add slot
		// when its url is null.
		mXingShiZhengImgs.add(new PicBean());
		mVehicleImgs.add(new PicBean());

		mXingShiZhengPaths = new ArrayList<String>();
		mVehicleImgPaths = new ArrayList<String>();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.chexing_edit:
			// The model field opens a selection list instead of being typed; the result arrives
			// with REQUEST_SELECT_CAR.
			Intent intent=new Intent().setClass(mContext,ReleaseDetailsCxListFirstFloor.class);
			startActivityForResult(intent, REQUEST_SELECT_CAR);
			break;
		case R.id.title_bar_right_button1:
			submit();
			break;
		default:
			break;
		}

	}

	/**
	 * 点击提交按钮
	 */
	private void submit() {
		// Disabled until a failure callback re-enables it or success closes the screen, so a
		// second tap cannot start a parallel upload chain.
		mSubmit.setEnabled(false);

		mVehicleRecord.setDph(mDiPan.getText().toString());
		mVehicleRecord.setFdjh(mFaDongJi.getText().toString());
		mVehicleRecord.setCphm(mChePai.getText().toString());

		// The last entry with a null url is the "add" placeholder from the grid. It is dropped from
		// the upload copies so it is not uploaded, and the grids keep it if the submit fails. An
		// empty list and an all-filled list are both left as they are.
		mXingShiZhengPaths.clear();
		mVehicleImgPaths.clear();
		mXingShiZhengUploads = new ArrayList<PicBean>(mXingShiZhengImgs);
		mVehicleUploads = new ArrayList<PicBean>(mVehicleImgs);
		if (!mXingShiZhengUploads.isEmpty()
				&& mXingShiZhengUploads.get(mXingShiZhengUploads.size() - 1).getUrl() == null) {

			mXingShiZhengUploads.remove(mXingShiZhengUploads.size() - 1);
		}
		if (!mVehicleUploads.isEmpty()
				&& mVehicleUploads.get(mVehicleUploads.size() - 1).getUrl() == null) {
			mVehicleUploads.remove(mVehicleUploads.size() - 1);
		}

		// 先上传图片，再上传发布文本信息
		if (mXingShiZhengUploads.size() > 0) {

			// Only the first file is sent here; UploadFileResponse sends the rest. Example: 2
			// license and 1 vehicle image give three uploads in a row, then addVehicle.
			CYLog.i("addVehicle", "上传行驶证");
			new CYHttpHelper().uploadFile(mXingShiZhengUploads.get(0).getUrl(),
					new UploadFileResponse("正在上传图片...", XING_SHI_ZHENG));

		} else if (mVehicleUploads.size() > 0) {

			CYLog.i("addVehicle", "上传车辆图片");
			new CYHttpHelper().uploadFile(mVehicleUploads.get(0).getUrl(),
					new UploadFileResponse("正在上传图片...", VEHICLE_IMAGE));

		} else {

			// With no images, the record is sent without setting either id list.
			CYLog.i("addVehicle", "上传文本");
			new CYHttpHelper().addVehicle(mContext, mVehicleRecord,
					new Response());

		}
	}

	/**
	 * mCacheFile holds the crop output, mCurrentPhotoFile holds the image being cropped, and
	 * FileName is the last camera file name.
	 */
	private File mCacheFile;
	private File mCurrentPhotoFile;
	private String FileName;// 照相返回文件名

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker, camera or crop leaves the grids and the record unchanged.
		if (resultCode == RESULT_CANCELED) // 如果返回0 直接结束此方法
			return;

		switch (requestCode) {
		case CROP_PHOTO: // 裁剪返回

			// The cropper wrote its output to mCacheFile, the file set in startPhotoZoom, so that
			// path becomes the grid entry.
			String url = mCacheFile.getAbsolutePath();
			CYLog.i("ADD", "路径：" + url);

			if (ADDTYPE == XING_SHI_ZHENG) {
				// The last entry is the add slot. Example: with size 2, the slot gets the url and
				// a new slot makes size 3; with size 3, the third slot gets the url and none is
				// added, so at most 3 license images and at most 10 vehicle images.
				mXingShiZhengImgs.get(mXingShiZhengImgs.size() - 1).setUrl(url);

				if (mXingShiZhengImgs.size() < 3) {
					PicBean pic = new PicBean();
					mXingShiZhengImgs.add(pic);
				}
				mAdapter1.notifyChange(mXingShiZhengImgs);
			} else if (ADDTYPE == VEHICLE_IMAGE) {
				mVehicleImgs.get(mVehicleImgs.size() - 1).setUrl(url);

				if (mVehicleImgs.size() < 10) {
					PicBean pic = new PicBean();
					mVehicleImgs.add(pic);
				}

				mAdapter2.notifyChange(mVehicleImgs);
			}

			break;

		case CAMERA_WITH_DATA:// 相机访问返回
			// The camera wrote to mCurrentPhotoFile. If that reference was lost, a new timestamped
			// path is made before cropping.
			if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
				FileName = System.currentTimeMillis() + ".jpg";
				mCurrentPhotoFile = new File(PHOTO_DIR, FileName);

			}

			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
			break;

		case PHOTO_PICKED_WITH_DATA:// 相册访问返回

			Uri uri = data.getData();

			// The gallery returns a content URI, which CYUtil.getPath resolves to a file path so
			// the image can be handed to the cropper as a file URI.
			String selectedImagePath = CYUtil.getPath(mContext, uri);
			mCurrentPhotoFile = new File(selectedImagePath);

			CYLog.i("PHOTO", "uri:" + uri.toString());
			CYLog.i("PHOTO", "路径:" + selectedImagePath);

			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));

			break;
		case  REQUEST_SELECT_CAR:
			if(data!=null){

				// Only the full name is shown in the field; the three ids go into the record for
				// the later text upload.
				String carname = data.getStringExtra(getString(R.string.intent_key_car_fullname));
				mCheXing.setText(carname);
				
				String cx=data.getStringExtra(getString(R.string.intent_key_car_cx_id));
				String chexing=data.getStringExtra(getString(R.string.intent_key_car_style_id));
				String pinpai=data.getStringExtra(getString(R.string.intent_key_car_type_id));
				mVehicleRecord.setCx(chexing);
				mVehicleRecord.setChexi(cx);
				mVehicleRecord.setPinpai(pinpai);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 启动图片裁剪功能
	 */
	public void startPhotoZoom(Uri uri) {

		// Each crop gets a new time-based name, so an earlier crop in the grid is not overwritten.
		String fileName = System.currentTimeMillis() + ".jpg";

		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}

		// Stored in the field because onActivityResult reads it when CROP_PHOTO returns.
		mCacheFile = new File(PHOTO_DIR, fileName);

		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= 19) {

			String url = CYUtil.getPath(mContext, uri);
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");

		} else {
			intent.setDataAndType(uri, "image/*");
		}

		intent.setDataAndType(uri, "image/*");
		// The cropper is asked for a 3:2 frame scaled to 300 by 200 and saved as JPEG.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 200);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));// 裁剪后图片输出位置
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, CROP_PHOTO);

	}

	private void addImage() {

		// Position 0 opens the gallery and position 1 opens the camera, matching the switch below.
		String[] items = { "相册", "照相机" };

		DialogUtil.showSingleSelectDg(this, "", items,
				new CustomDialog.OnClickListener() {

					@Override
					public void onClick(CustomDialog dialog, int position,
							Object o) {

						switch (position) {
						case 0:

							Intent intent = new Intent();
							intent.addCategory(Intent.CATEGORY_OPENABLE);
							intent.setType("image/*");

							// ACTION_OPEN_DOCUMENT is used from API 19 and ACTION_GET_CONTENT
							// below it; both return a URI through PHOTO_PICKED_WITH_DATA.
							if (Build.VERSION.SDK_INT < 19) {
								intent.setAction(Intent.ACTION_GET_CONTENT);
							} else {

								intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
							}

							startActivityForResult(intent,
									PHOTO_PICKED_WITH_DATA);

							dialog.dismiss();
							break;

						case 1:
							// The camera writes into PHOTO_DIR on external storage, so nothing is
							// started unless that storage is mounted.
							if (Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {

								if (!PHOTO_DIR.exists()) {
									PHOTO_DIR.mkdirs();
								}

								FileName = System.currentTimeMillis() + ".jpg";

								// The file is kept in a field because the camera result carries no
								// path; CAMERA_WITH_DATA reads it back.
								mCurrentPhotoFile = new File(PHOTO_DIR,
										FileName);
								Intent intentC = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE, null);
								intentC.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(mCurrentPhotoFile));
								startActivityForResult(intentC,
										CAMERA_WITH_DATA);
							} else {
								Toast.makeText(mContext, "没有SD卡",
										Toast.LENGTH_LONG).show();
							}

							dialog.dismiss();
							break;
						}
					}
				});

	}

	class GridListener1 implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			PicBean pic = (PicBean) parent.getItemAtPosition(position);
			// Tapping an image that already has a url does nothing, so images cannot be replaced
			// or removed here.
			if (pic.getUrl() == null) { // 就一块空地，表示是加号，添加图片

				ADDTYPE = XING_SHI_ZHENG;
				addImage();
			}
		}
	}

	class GridListener2 implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			PicBean pic = (PicBean) parent.getItemAtPosition(position);
			if (pic.getUrl() == null) {

				// Marks the vehicle image grid as the target, so the crop result is added to
				// mVehicleImgs with its limit of 10.
				ADDTYPE = VEHICLE_IMAGE;
				addImage();
			}
		}
	}

}
