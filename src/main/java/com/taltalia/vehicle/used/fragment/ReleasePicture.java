/*
 * Lets the user fill up to ten photo slots for a vehicle release, taking each image from the
 * camera or a document picker, cropping it to 3:2 at 600x400, and storing the cropped file path
 * per slot in a preference store chosen by vehicle type. onResume reloads every stored slot into
 * its thumbnail, so the stored path is what decides what a slot shows. The next button uploads
 * slot 1 as the main picture on a background thread, then slots 2 to 10, and collects the returned
 * ids in list. Results come back through handler on the thread that built the fragment. The flow
 * ends by replacing this fragment with the information step for the same vehicle type. The request
 * codes plus the slot number in getimage1 tie each camera, picker and crop result back to its
 * slot.
 */
package com.taltalia.vehicle.used.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalia.R;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ImageUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.CarTypeUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.Info;
import com.taltalia.util.PicUp;
import com.taltalia.util.PicUtil;
import com.taltalia.util.ReleasePageSaveAndGet;
import com.taltalia.common.widget.TitleView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布资源 - 第一步 - 照片标签页
 *
 */
@SuppressLint("HandlerLeak")
public class ReleasePicture extends Fragment implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Picks the image source; onCheckedChanged turns its selection into mGetImageAction.
	 */
	private RadioGroup photo_mode_choose_rg;
	/**
	 * Thumbnails for slots 1 to 6; tapping one starts a pick for that slot.
	 */
	private ImageView photo_chair_iv, photo_instrument_iv, photo_power_box_iv,
			photo_side_whole_iv, photo_front_45_iv, photo_front_iv;

	/**
	 * Tap hints for slots 1 to 10; setBitmap makes a filled slot's hint INVISIBLE, so the layout
	 * keeps its space.
	 */
	private ImageView click_photo_1, click_photo_2, click_photo_3,
			click_photo_4, click_photo_5, click_photo_6, click_photo_7,
			click_photo_8, click_photo_9, click_photo_10;

	private Button release_car_resource_first_step_bt;// 下一步按钮
	/**
	 * Extra rows that appear step by step as slots 6 to 9 are tapped or filled.
	 */
	private LinearLayout mMoreView3, mMoreView4;// 加载更多

	/**
	 * Frames for slots 7 to 10; each is revealed only once the slot before it is tapped or filled.
	 */
	private FrameLayout morepictureview7, morepictureview8, morepictureview9,
			morepictureview10;

	private ImageView morepicture7, morepicture8, morepicture9, morepicture10;
	/**
	 * Labels for slots 6 to 10, set to GONE once that slot shows an image.
	 */
	private TextView morepicturetv6, morepicturetv7, morepicturetv8,
			morepicturetv9, morepicturetv10;

	// 照相获取图片
	private static final int CAMERA_WITH_DATA = 3023;
	// 用来标识请求裁剪的activity
	private static final int CROP_PHOTO = 101;
	// 用来标识请求gallery的activity
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Shared folder for camera captures and crop output; it is created on demand before each
	 * write.
	 */
	private static final File PHOTO_DIR = new File(Environment
			.getExternalStorageDirectory() + "/CameraCache");
	/**
	 * Static, and also written to the saved state, so the camera result can rebuild
	 * mCurrentPhotoFile if the fragment was recreated while the camera was open.
	 */
	private static String FileName;
	private File mCurrentPhotoFile;// 照相机拍照得到的图片
	/**
	 * Crop destination; the CROP_PHOTO result stores this path for the slot, and it is restored
	 * from the "cropFile" state key.
	 */
	private File mCacheFile;// 裁剪后得到的图片

	/**
	 * Filled on the upload thread with the stored paths of slots 2 to 10, in slot order, skipping
	 * empty slots.
	 */
	private ArrayList<String> mImagepath;
	/**
	 * Uploaded picture ids: the main picture id first, then the extra ones; the whole list is
	 * saved to the store after each stage. Entries are only ever added to it here.
	 */
	private ArrayList<String> list;

	/**
	 * Starts at 0 in init; 1 makes doPickPhotoAction open the document picker instead of the
	 * camera.
	 */
	private int mGetImageAction;// 0表示打开照相机获取照片，1表示打开图库获取照片
	private TitleView view_title;

	/**
	 * Slot number (1 to 10) of the pick in progress, read back when the crop result arrives.
	 */
	private int getimage1 = 1;
	/**
	 * Cached so inflation and init happen once per fragment instance, even when onCreateView runs
	 * again.
	 */
	private View view = null;

	SpUtil spUtil;
	/**
	 * Preference file name for the current vehicle type; it stays empty for any car type other
	 * than 1, 2 or 3.
	 */
	private String keyString = "";
	/**
	 * Selects both the preference store and the next fragment; for example, type 2 uses the zts
	 * key and opens ReleaseVehicleInformationZts.
	 */
	private int car_type = 1;

	/**
	 * Message codes that route upload results to the right callback in handler.
	 */
	private final int WHAT_UPLOAD_MAINPIC_RESPONSE = 0x01;
	private final int WHAT_UPLOAD_PIC_RESPONSE = 0x02;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Restores the crop target so that a CROP_PHOTO result delivered after recreation still
		// finds its file.
		if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
			mCacheFile = new File(savedInstanceState.getString("cropFile"));
		}
		if (savedInstanceState != null) {
			// Falls back to the current static value when the key is absent.
			FileName = savedInstanceState.getString("photoFileName", FileName);
		}
		if (view == null) {
			view = inflater.inflate(R.layout.releasepicturef, container, false);
			initSp();
			init();
		}
		return view;
	}

	/**
	 * Maps the car type from CarTypeUtil to a store name; types 1, 2 and 3 give the cyc, zts and
	 * qys keys.
	 */
	private void initSp() {
		car_type = CarTypeUtil.getCarType();

		if (car_type == 1) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_cyc);
		} else if (car_type == 2) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_zts);
		} else if (car_type == 3) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_qys);
		}
	}

	public void init() {
		view_title = (TitleView) view.findViewById(R.id.view_title);
		view_title.setTitle(getString(R.string.release));
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});

		mMoreView3 = (LinearLayout) view.findViewById(R.id.moreview3);
		mMoreView4 = (LinearLayout) view.findViewById(R.id.moreview4);
		morepictureview7 = (FrameLayout) view
				.findViewById(R.id.morepictureview7);
		morepictureview8 = (FrameLayout) view
				.findViewById(R.id.morepictureview8);
		morepictureview9 = (FrameLayout) view
				.findViewById(R.id.morepictureview9);
		morepictureview10 = (FrameLayout) view
				.findViewById(R.id.morepictureview10);

		morepicturetv6 = (TextView) view.findViewById(R.id.morepicturetv6);
		morepicturetv7 = (TextView) view.findViewById(R.id.morepicturetv7);
		morepicturetv8 = (TextView) view.findViewById(R.id.morepicturetv8);
		morepicturetv9 = (TextView) view.findViewById(R.id.morepicturetv9);
		morepicturetv10 = (TextView) view.findViewById(R.id.morepicturetv10);

		photo_front_iv = (ImageView) view.findViewById(R.id.photo_front_iv);
		photo_front_iv.setOnClickListener(this);
		photo_front_45_iv = (ImageView) view
				.findViewById(R.id.photo_front_45_iv);
		photo_front_45_iv.setOnClickListener(this);
		photo_side_whole_iv = (ImageView) view
				.findViewById(R.id.photo_side_whole_iv);
		photo_side_whole_iv.setOnClickListener(this);
		photo_power_box_iv = (ImageView) view
				.findViewById(R.id.photo_power_box_iv);
		photo_power_box_iv.setOnClickListener(this);
		photo_instrument_iv = (ImageView) view
				.findViewById(R.id.photo_instrument_iv);
		photo_instrument_iv.setOnClickListener(this);
		photo_chair_iv = (ImageView) view.findViewById(R.id.photo_chair_iv);
		photo_chair_iv.setOnClickListener(this);

		morepicture7 = (ImageView) view.findViewById(R.id.morepicture7);
		morepicture8 = (ImageView) view.findViewById(R.id.morepicture8);
		morepicture9 = (ImageView) view.findViewById(R.id.morepicture9);
		morepicture10 = (ImageView) view.findViewById(R.id.morepicture10);

		morepicture7.setOnClickListener(this);
		morepicture8.setOnClickListener(this);
		morepicture9.setOnClickListener(this);
		morepicture10.setOnClickListener(this);

		// 下一步按钮
		release_car_resource_first_step_bt = (Button) view
				.findViewById(R.id.release_car_resource_first_step_bt);
		release_car_resource_first_step_bt.setOnClickListener(this);

		click_photo_1 = (ImageView) view.findViewById(R.id.click_photo_1);
		click_photo_2 = (ImageView) view.findViewById(R.id.click_photo_2);
		click_photo_3 = (ImageView) view.findViewById(R.id.click_photo_3);
		click_photo_4 = (ImageView) view.findViewById(R.id.click_photo_4);
		click_photo_5 = (ImageView) view.findViewById(R.id.click_photo_5);
		click_photo_6 = (ImageView) view.findViewById(R.id.click_photo_6);
		click_photo_7 = (ImageView) view.findViewById(R.id.click_photo_7);
		click_photo_8 = (ImageView) view.findViewById(R.id.click_photo_8);
		click_photo_9 = (ImageView) view.findViewById(R.id.click_photo_9);
		click_photo_10 = (ImageView) view.findViewById(R.id.click_photo_10);

		// 照片来源切换单选框
		photo_mode_choose_rg = (RadioGroup) view
				.findViewById(R.id.photo_mode_choose_rg);
		photo_mode_choose_rg.setOnCheckedChangeListener(this);

		mImagepath = new ArrayList<String>();
		list = new ArrayList<String>();

		// The camera stays the source until the radio group reports a change.
		mGetImageAction = 0;
	}

	/**
	 * Be called when this page is showed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getSpdata();
	}

	/**
	 * Runs on every resume, so a slot written by the crop result, or by an earlier visit, is drawn
	 * again; it checks keys "1" to "10" and skips empty ones.
	 */
	private void getSpdata() {
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		for (int i = 1; i < 11; i++) {
			String url = PicUtil.getLocalPicUrl("" + i, spUtil);
			if (!TextUtils.isEmpty(url)) {
				setBitmap(i, url);
			}
		}
	}

	/**
	 * Compresses the stored file through ImageUtil under the name "<position>.jpg", decodes it and
	 * scales it to a 100x100 thumbnail. If the file fails to decode, the slot is left as it was.
	 */
	private void setBitmap(int position, String url) {
		ImageUtil img = new ImageUtil();
		String imgurl = img.compressImage(url, position + ".jpg");
		Bitmap bitmap = BitmapFactory.decodeFile(imgurl);
		if (bitmap != null) {
			bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			switch (position) {
			case 1:
				photo_front_iv.setImageBitmap(bitmap);
				click_photo_1.setVisibility(View.INVISIBLE);
				break;
			case 2:
				photo_front_45_iv.setImageBitmap(bitmap);
				click_photo_2.setVisibility(View.INVISIBLE);
				break;
			case 3:
				photo_side_whole_iv.setImageBitmap(bitmap);
				click_photo_3.setVisibility(View.INVISIBLE);
				break;
			case 4:
				photo_power_box_iv.setImageBitmap(bitmap);
				click_photo_4.setVisibility(View.INVISIBLE);
				break;
			case 5:
				photo_instrument_iv.setImageBitmap(bitmap);
				click_photo_5.setVisibility(View.INVISIBLE);
				break;
			case 6:
				photo_chair_iv.setImageBitmap(bitmap);
				click_photo_6.setVisibility(View.INVISIBLE);
				morepicturetv6.setVisibility(View.GONE);
				break;
			// Filling slot 7 also reveals slot 8's frame, so the next empty slot can be tapped;
			// slot 8 reveals 9, and slot 9 reveals row 4 with slot 10.
			case 7:
				if (bitmap != null) {
					mMoreView3.setVisibility(View.VISIBLE);
					morepictureview7.setVisibility(View.VISIBLE);
					morepictureview8.setVisibility(View.VISIBLE);
				}
				morepicture7.setImageBitmap(bitmap);
				click_photo_7.setVisibility(View.INVISIBLE);
				morepicturetv7.setVisibility(View.GONE);
				break;
			case 8:
				if (bitmap != null) {
					morepictureview8.setVisibility(View.VISIBLE);
					morepictureview9.setVisibility(View.VISIBLE);
				}
				morepicture8.setImageBitmap(bitmap);
				click_photo_8.setVisibility(View.INVISIBLE);
				morepicturetv8.setVisibility(View.GONE);
				break;
			case 9:
				if (bitmap != null) {
					morepictureview9.setVisibility(View.VISIBLE);
					mMoreView4.setVisibility(View.VISIBLE);
					morepictureview10.setVisibility(View.VISIBLE);
				}
				morepicture9.setImageBitmap(bitmap);
				click_photo_9.setVisibility(View.INVISIBLE);
				morepicturetv9.setVisibility(View.GONE);
				break;
			case 10:
				if (bitmap != null) {
					mMoreView4.setVisibility(View.VISIBLE);
					morepictureview10.setVisibility(View.VISIBLE);
				}
				morepicture10.setImageBitmap(bitmap);
				click_photo_10.setVisibility(View.INVISIBLE);
				morepicturetv10.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (group.getId()) {
		case R.id.photo_mode_choose_rg:
			switch (checkedId) {
			case R.id.photo_mode_camera:
				this.mGetImageAction = 0;// 打开照相机
				break;
			case R.id.photo_mode_gallery:
				this.mGetImageAction = 1;// 打开图库
				break;
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 第1张照片(正前照片)
		case R.id.photo_front_iv:
			doPickPhotoAction("1");
			getimage1 = 1;
			break;

		// 第2张照片
		case R.id.photo_front_45_iv:
			doPickPhotoAction("2");
			getimage1 = 2;
			break;

		// 第3张照片
		case R.id.photo_side_whole_iv:
			doPickPhotoAction("3");
			getimage1 = 3;
			break;

		// 第4张照片
		case R.id.photo_power_box_iv:
			doPickPhotoAction("4");
			getimage1 = 4;
			break;

		// 第5张照片
		case R.id.photo_instrument_iv:
			doPickPhotoAction("5");
			getimage1 = 5;
			break;

		// 第6张照片
		case R.id.photo_chair_iv:
			// Tapping slot 6 reveals slot 7 before a picture is even chosen; slots 7 to 9 do the
			// same for the slot after them.
			doPickPhotoAction("6");
			getimage1 = 6;
			mMoreView3.setVisibility(View.VISIBLE);
			morepictureview7.setVisibility(View.VISIBLE);
			break;

		// 第7张照片
		case R.id.morepicture7:
			doPickPhotoAction("7");
			getimage1 = 7;
			morepictureview8.setVisibility(View.VISIBLE);
			break;
		// 第8张照片
		case R.id.morepicture8:
			doPickPhotoAction("8");
			getimage1 = 8;
			morepictureview9.setVisibility(View.VISIBLE);

			break;
		// 第9张照片
		case R.id.morepicture9:
			doPickPhotoAction("9");
			getimage1 = 9;
			mMoreView4.setVisibility(View.VISIBLE);
			morepictureview10.setVisibility(View.VISIBLE);
			break;
		// 第10张照片
		case R.id.morepicture10:
			doPickPhotoAction("10");
			getimage1 = 10;
			break;
		// 下一步
		case R.id.release_car_resource_first_step_bt:
			// Next goes ahead if slot 1 has a local path or a main picture was saved earlier; the
			// upload itself then reads slot 1's local path.
			spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
			String url1 = PicUtil.getLocalPicUrl("1", spUtil);
			String mainPic = PicUtil.getMainPic(spUtil);
			if (TextUtils.isEmpty(url1) && TextUtils.isEmpty(mainPic)) {
				Toast.makeText(getActivity().getApplicationContext(), "必须上传主图",
						Toast.LENGTH_SHORT).show();
			} else {
				uploadMainPic();
			}
			break;
		}

	}

	/**********************************************************************/

	/**
	 * 获取照片途径
	 * 
	 * @param imgname
	 */
	private void doPickPhotoAction(String imgname) {
		// 0 opens the camera; anything else opens the document picker. With no mounted external
		// storage, only a toast is shown and nothing is launched.
		if (mGetImageAction == 0) {
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				if (!PHOTO_DIR.exists()) {
					PHOTO_DIR.mkdirs();// 创建照片的存储目录
				}
				// A timestamp in milliseconds names the capture; it is kept in the static FileName
				// for recovery after recreation.
				FileName = System.currentTimeMillis() + ".jpg";
				mCurrentPhotoFile = new File(PHOTO_DIR, FileName);// 给新照的照片文件命名
				final Intent intentC = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE,
						null);
				// EXTRA_OUTPUT makes the camera write the full image to this file, which is why
				// the camera branch of onActivityResult never reads the returned Intent.
				intentC.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(mCurrentPhotoFile));

				startActivityForResult(intentC, CAMERA_WITH_DATA);
			} else {
				Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_LONG).show();
			}

		} else {
			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// Before KitKat this uses GET_CONTENT, from KitKat on OPEN_DOCUMENT; both return a
			// content uri, which onActivityResult resolves to a file path through CYUtil.getPath.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				intent.setAction(Intent.ACTION_GET_CONTENT);
			} else {
				intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			}
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled camera, gallery or crop leaves the slot
		// unchanged.
		if (resultCode == Activity.RESULT_CANCELED) {
			return; // 当为取消时直接返回
		}
		switch (requestCode) {
		case CAMERA_WITH_DATA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
			// If the field was lost, the file is rebuilt from PHOTO_DIR and the saved FileName
			// before cropping.
			if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
				LogUtil.out("photo_dir------------" + PHOTO_DIR);
				LogUtil.out("filename==============" + FileName);
				mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
			}
			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
			break;
		case PHOTO_PICKED_WITH_DATA:
			// The picked uri is turned into a file path, and the file is cropped the same way as a
			// camera capture.
			Uri uri = data.getData();
			String selectedImagePath = CYUtil.getPath(getActivity(), uri);
			mCurrentPhotoFile = new File(selectedImagePath);
			CYLog.i("PHOTO", "uri:------------" + uri.toString());
			CYLog.i("PHOTO", "路径:-------------" + selectedImagePath);
			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
			break;
		case CROP_PHOTO:// 从剪切图片返回的数据
			LogUtil.out("?????????????");
			// The crop was written to mCacheFile, so its path is stored under the slot key; for
			// example, slot 3 saves it under "3" and then draws the thumbnail.
			String url = mCacheFile.getAbsolutePath();
			spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
			PicUtil.saveLocalUrl(getimage1 + "", url, spUtil);
			setBitmap(getimage1, url);
			break;
		}
	}

	/**
	 * Each crop gets its own timestamped file in PHOTO_DIR, so an earlier slot's cropped file is
	 * not overwritten.
	 */
	public void startPhotoZoom(Uri uri) {
		String fileName = System.currentTimeMillis() + ".jpg";
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();// 创建照片的存储目录
		}
		mCacheFile = new File(PHOTO_DIR, fileName);
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String url = CYUtil.getPath(getActivity(), uri);
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		}else {
			intent.setDataAndType(uri, "image/*");
		}
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 600);
		intent.putExtra("outputY", 400);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
		intent.putExtra("outputFormat", "JPEG");
		startActivityForResult(intent, CROP_PHOTO);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCacheFile != null) {
			outState.putString("cropFile", mCacheFile.getAbsolutePath());
		}
		// Saved even when null, so restoring keeps the default passed to getString in
		// onCreateView.
		outState.putString("photoFileName", FileName);
	}

	/**
	 * 主图
	 */
	private void uploadMainPic() {
		// The progress dialog wraps the main upload thread and stays open through the extra
		// uploads; it is dismissed on a main-picture failure or in uploadFinishResponse.
		DialogUtil.showProgress(getActivity(), new Thread(new Runnable() {
			@Override
			public void run() {
				spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
				String path = PicUtil.getLocalPicUrl("1", spUtil);
				// PicUp.upload returns the server's JSON text, which is passed unparsed to the
				// handler.
				String filesJson = PicUp.upload(Info.files, path);
				HandlerUtil.sendMessage(handler, WHAT_UPLOAD_MAINPIC_RESPONSE,
						filesJson);
			}
		}));
	}

	/**
	 * 主图回掉
	 * 
	 * @param response
	 *            接口返回的Json字段串
	 */
	private void upLoadMainPicResponse(String response) {
		try {
			// Expected shape: an object whose "files" is a JSON array; its first element has "url"
			// and "id". If "files" is empty or the JSON is bad, the chain stops with a toast, and
			// pressing next starts again from the main picture.
			JSONObject jsonObj = new JSONObject(response);
			String files = jsonObj.optString("files");
			if (TextUtils.isEmpty(files)) {// 图片上传失败，或网络异常
				DialogUtil.dismissProgress();
				ToastUtil.showToast(getActivity(), "主图上传失败，请点击下一步重新上传");
			} else {
				JSONArray jsonArray = new JSONArray(files);
				JSONObject item = jsonArray.getJSONObject(0);
				String url = item.optString("url");
				String mainid = item.optString("id");
				// Added first so list begins with the main picture id; the url is saved separately
				// as the main picture.
				list.add(mainid);
				spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
				PicUtil.saveMainPic(url, spUtil);

				PicUtil.savePicList(list, spUtil);
				// The extra uploads start only after the main picture succeeded.
				upLoadPic();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DialogUtil.dismissProgress();
			ToastUtil.showToast(getActivity(), "主图上传失败，请点击下一步重新上传");
		}
	}

	/**
	 * 附图
	 */
	private void upLoadPic() {
		// This thread opens no progress dialog of its own; the one from uploadMainPic covers it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				mImagepath.clear();

				spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
				for (int i = 2; i < 11; i++) {
					String path = PicUtil.getLocalPicUrl("" + i, spUtil);
					if (!TextUtils.isEmpty(path)) {
						mImagepath.add(path);
					}
				}
				// Uploads run one after another in slot order, and every response is kept, failed
				// or not; uploadPicResponse parses them.
				if (mImagepath.size() > 0) {
					ArrayList<String> picIds = new ArrayList<String>();
					for (int i = 0; i < mImagepath.size(); i++) {
						String picId = PicUp.upload(Info.files,
								mImagepath.get(i));
						picIds.add(picId);
					}
					HandlerUtil.sendMessage(handler, WHAT_UPLOAD_PIC_RESPONSE,
							picIds);
				} else {
					// With no extra slots, the finish step is posted to handler so the fragment
					// transaction runs on the handler's thread, not this worker thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							uploadFinishResponse();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 附图回掉
	 * 
	 * @param responses
	 *            接口返回Json字段串
	 */
	private void uploadPicResponse(ArrayList<String> responses) {
		// A response with empty "files" or bad JSON is skipped and the loop goes on, so list gets
		// ids only for uploads that succeeded.
		for (int i = 0; i < responses.size(); i++) {
			try {
				JSONObject jsonObj = new JSONObject(responses.get(i));
				String files = jsonObj.optString("files");
				if (!TextUtils.isEmpty(files)) {
					JSONArray jsonArray = new JSONArray(files);
					JSONObject item = jsonArray.getJSONObject(0);
					String id = item.optString("id");
					list.add(id);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		spUtil = SpUtil.getSpUtil(keyString, Context.MODE_PRIVATE);
		PicUtil.savePicList(list, spUtil);

		uploadFinishResponse();
	}

	/**
	 * Records the step reached through ReleasePageSaveAndGet, using a string per vehicle type,
	 * then swaps layoutRelease to that type's information fragment.
	 */
	private void uploadFinishResponse() {
		DialogUtil.dismissProgress();
		String type = "";
		switch (car_type) {
		case 1:
			type = getString(R.string.ReleaseVehicleInformationcyc);
			break;
		case 2:
			type = getString(R.string.ReleaseVehicleInformationzts);
			break;
		case 3:
			type = getString(R.string.ReleaseVehicleInformationqys);
			break;
		}
		ReleasePageSaveAndGet.savepage(getActivity(), type);

		FragmentManager fragmentManager2 = getFragmentManager();
		FragmentTransaction fragmentTransaction2 = fragmentManager2
				.beginTransaction();
		switch (car_type) {
		case 1:
			ReleaseVehicleInformationCyc fragment1 = new ReleaseVehicleInformationCyc();
			fragmentTransaction2.replace(R.id.layoutRelease, fragment1);
			break;
		case 2:
			ReleaseVehicleInformationZts fragment2 = new ReleaseVehicleInformationZts();
			fragmentTransaction2.replace(R.id.layoutRelease, fragment2);
			break;
		case 3:
			ReleaseVehicleInformationQys fragment3 = new ReleaseVehicleInformationQys();
			fragmentTransaction2.replace(R.id.layoutRelease, fragment3);
			break;
		}
		fragmentTransaction2.commit();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this fragment; the
	 * callbacks touch views and fragment transactions, so that thread must be the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_UPLOAD_MAINPIC_RESPONSE:
				upLoadMainPicResponse((String) msg.obj);
				break;
			case WHAT_UPLOAD_PIC_RESPONSE:
				uploadPicResponse((ArrayList<String>) msg.obj);
				break;
			}
		};
	};
}
