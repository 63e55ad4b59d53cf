/*
 * Edits the picture set of an existing vehicle. It downloads the vehicle's picture records, shows
 * their thumbnails in ten numbered slots, and lets the user replace or add pictures by camera or
 * gallery, each followed by a 3:2 crop. It then uploads the changes and opens the edit screen for
 * the vehicle type. The slot number, 1 to 10, ties the state together: getimage1 remembers the
 * slot across the picker and crop round trips, cropped paths are stored in SpUtil under the slot
 * number, and list holds server file ids in slot order. Network work runs on worker threads and
 * reports through handler, in the order getPicList, then display, then the optional upload of the
 * main picture in slot 1, then the upload of slots 2 to 10, then navigation.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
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
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpConstant;
import com.taltalia.model.PicBean;
import com.taltalia.qinxin.interf.LoadImageCallBack;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.AsynUntil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ImageUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.SpUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.util.Info;
import com.taltalia.util.PicUp;
import com.taltalia.util.PicUtil;
import com.taltalia.util.ResponseGet;
import com.taltalia.common.widget.TitleView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the slot images and the next button, and as the checked-change
 * listener for the camera/gallery radio group.
 */
public class EditCarpicActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup photo_mode_choose_rg;
	private Button release_car_resource_first_step_bt;
	private TitleView view_title;
	/**
	 * Assigned right after the picker is started, which is early enough because the crop result
	 * that reads it always arrives later.
	 */
	private int getimage1 = 1;// 当前正在选择的图片位置（1-10）
	private ImageView photo_front_iv, // 正前
			photo_front_45_iv, // 正前45°
			photo_side_whole_iv, // 侧面全图
			photo_power_box_iv, // 动力箱内部
			photo_instrument_iv, // 仪表
			photo_chair_iv; // 坐椅
	private ImageView click_photo_1, click_photo_2, click_photo_3,
			click_photo_4, click_photo_5, click_photo_6, click_photo_7,
			click_photo_8, click_photo_9, click_photo_10;
	private TextView morepicturetv6, morepicturetv7, morepicturetv8,
			morepicturetv9, morepicturetv10;
	private FrameLayout morepictureview7, morepictureview8, morepictureview9,
			morepictureview10;
	private ImageView morepicture7, morepicture8, morepicture9, morepicture10;

	/*** 照片处理相关 ***/
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * The three request codes tell onActivityResult whether a result comes from the gallery, the
	 * camera or the crop step.
	 */
	private static final int CAMERA_WITH_DATA = 3023;
	private static final int CROP_PHOTO = 101;
	/**
	 * Static and also written to the saved state, so the camera result can rebuild the photo file
	 * after the activity is recreated while the camera is open.
	 */
	private static String FileName;
	private File mCurrentPhotoFile; // 照相机拍照得到的图片
	private static final File PHOTO_DIR = new File(
			Environment.getExternalStorageDirectory() + "/CameraCache"); // 保存截取后图片
	/**
	 * Output file of the current crop, created per crop request and kept in the saved state under
	 * "cropFile".
	 */
	private File mCacheFile;
	/**
	 * 0 means camera and 1 means gallery. Only the radio group changes it, and init resets it to
	 * 0.
	 */
	private int mGetImageAction = 0;

	/**
	 * Name of the SpUtil store for this vehicle type; it stays empty when vehicleType is not one
	 * of the three known values.
	 */
	private String keyString = "";
	private String cartype;
	/**
	 * Index i holds the id for slot i + 1, because the fetched records are appended in the order
	 * of their slots.
	 */
	private ArrayList<String> list; // 存放车辆所有图片的id列表
	private String carId;
	private String main_url;
	private ArrayList<String> mImagepath; // 用户选择图片返回的decode形式的路径
	private ArrayList<Integer> mImageSlots; // mImagepath中每张图片所在的位置（2到10）
	SpUtil spUtil;
	private LinearLayout mMoreView3, mMoreView4;
	private String cxId;

	/**
	 * Message codes that handler dispatches on, one for each background step.
	 */
	private final int WHAT_UPLOAD_MAINPIC_RESPONSE = 1;
	private final int WHAT_UPLOAD_PIC_RESPONSE = 2;
	private final int WHAT_GET_PIC_RESPONSE = 3;
	/**
	 * Parses each element of the fetched array into a PicBean, with dates read in the given
	 * format.
	 */
	Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
	/**
	 * Filled on the worker thread in getPicList and read on the main thread only after
	 * WHAT_GET_PIC_RESPONSE is posted.
	 */
	ArrayList<PicBean> list_Images = new ArrayList<PicBean>();
	/**
	 * Holds slot minus one. Replacing the same slot twice adds the index twice, and each entry
	 * then repeats the same set.
	 */
	ArrayList<Integer> list_position = new ArrayList<Integer>();// 存放被修改图片的位置,之后对其进行删除
	/**
	 * true 表示第一张图片发生改变 false 图片未改变
	 */
	private boolean is_change_first = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending crop output so the CROP_PHOTO result can still find its file after
		// recreation.
		if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
			mCacheFile = new File(savedInstanceState.getString("cropFile"));
		}
		if (savedInstanceState != null) {
			// Falls back to the current static value when the key is absent.
			FileName = savedInstanceState.getString("photoFileName", FileName);
		}
		setContentView(R.layout.releasepicturef);
		// Must run before init, because init starts getPicList, which needs carId, and the back
		// handler needs keyString.
		initSp();
		init();
	}

	private void initSp() {
		carId = getIntent().getStringExtra("vehicleId");
		cartype = getIntent().getStringExtra("vehicleType");
		cxId = getIntent().getStringExtra("cxId");
		// Needs the vehicleType extra. If it is missing, equals is called on null and throws a
		// NullPointerException.
		if (cartype.equals("cyc")) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_cyc);
		} else if (cartype.equals("zts")) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_zts);
		} else if (cartype.equals("qys")) {
			keyString = MainApplication.context
					.getString(R.string.spkey_file_type_qys);
		}

	}

	public void init() {

		view_title = (TitleView) findViewById(R.id.view_title);
		view_title.setTitle("编辑");
		view_title.setLeftBtnImg(R.drawable.assessjiantou);
		view_title.setBack(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the type's store on back keeps the stored local paths, main url and id
				// list from carrying over into a later edit.
				spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);
				spUtil.clear();
				finish();
			}
		});

		mMoreView3 = (LinearLayout) findViewById(R.id.moreview3);
		mMoreView4 = (LinearLayout) findViewById(R.id.moreview4);
		morepictureview7 = (FrameLayout) findViewById(R.id.morepictureview7);
		morepictureview8 = (FrameLayout) findViewById(R.id.morepictureview8);
		morepictureview9 = (FrameLayout) findViewById(R.id.morepictureview9);
		morepictureview10 = (FrameLayout) findViewById(R.id.morepictureview10);
		morepicturetv6 = (TextView) findViewById(R.id.morepicturetv6);
		morepicturetv7 = (TextView) findViewById(R.id.morepicturetv7);
		morepicturetv8 = (TextView) findViewById(R.id.morepicturetv8);
		morepicturetv9 = (TextView) findViewById(R.id.morepicturetv9);
		morepicturetv10 = (TextView) findViewById(R.id.morepicturetv10);

		photo_front_iv = (ImageView) findViewById(R.id.photo_front_iv);
		photo_front_iv.setOnClickListener(this);
		photo_front_45_iv = (ImageView) findViewById(R.id.photo_front_45_iv);
		photo_front_45_iv.setOnClickListener(this);
		photo_side_whole_iv = (ImageView) findViewById(R.id.photo_side_whole_iv);
		photo_side_whole_iv.setOnClickListener(this);
		photo_power_box_iv = (ImageView) findViewById(R.id.photo_power_box_iv);
		photo_power_box_iv.setOnClickListener(this);
		photo_instrument_iv = (ImageView) findViewById(R.id.photo_instrument_iv);
		photo_instrument_iv.setOnClickListener(this);
		photo_chair_iv = (ImageView) findViewById(R.id.photo_chair_iv);
		photo_chair_iv.setOnClickListener(this);
		morepicture7 = (ImageView) findViewById(R.id.morepicture7);
		morepicture8 = (ImageView) findViewById(R.id.morepicture8);
		morepicture9 = (ImageView) findViewById(R.id.morepicture9);
		morepicture10 = (ImageView) findViewById(R.id.morepicture10);
		morepicture7.setOnClickListener(this);
		morepicture8.setOnClickListener(this);
		morepicture9.setOnClickListener(this);
		morepicture10.setOnClickListener(this);

		release_car_resource_first_step_bt = (Button) findViewById(R.id.release_car_resource_first_step_bt);
		release_car_resource_first_step_bt.setOnClickListener(this);
		click_photo_1 = (ImageView) findViewById(R.id.click_photo_1);
		click_photo_2 = (ImageView) findViewById(R.id.click_photo_2);
		click_photo_3 = (ImageView) findViewById(R.id.click_photo_3);
		click_photo_4 = (ImageView) findViewById(R.id.click_photo_4);
		click_photo_5 = (ImageView) findViewById(R.id.click_photo_5);
		click_photo_6 = (ImageView) findViewById(R.id.click_photo_6);
		click_photo_7 = (ImageView) findViewById(R.id.click_photo_7);
		click_photo_8 = (ImageView) findViewById(R.id.click_photo_8);
		click_photo_9 = (ImageView) findViewById(R.id.click_photo_9);
		click_photo_10 = (ImageView) findViewById(R.id.click_photo_10);
		photo_mode_choose_rg = (RadioGroup) findViewById(R.id.photo_mode_choose_rg);
		photo_mode_choose_rg.setOnCheckedChangeListener(this);
		// The lists are created before getPicList, because the handler appends the fetched ids to
		// list.
		mImagepath = new ArrayList<String>(); // 存放选中图片的路径
		mImageSlots = new ArrayList<Integer>();
		list = new ArrayList<String>();
		mGetImageAction = 0;
		// 车辆资料编辑开始此处
		getPicList();
	}

	/**
	 * Fetches the vehicle's file records on a worker thread and adds each parsed PicBean to
	 * list_Images, then signals the handler. Any failure, including a response that is not a JSON
	 * array, dismisses the progress dialog and shows a toast on the main thread through
	 * handler.post.
	 */
	public void getPicList() {

		DialogUtil.showProgress(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String findPic = ResponseGet.loginOfGet(
							Info.getFiles + carId, "");
					JsonParser parser = new JsonParser();
					JsonArray Jarray = parser.parse(findPic).getAsJsonArray();
					for (JsonElement obj : Jarray) {
						PicBean cse = gson.fromJson(obj, PicBean.class);
						list_Images.add(cse);
					}
					HandlerUtil.sendMessage(handler, WHAT_GET_PIC_RESPONSE);

				} catch (Exception e) {
					e.printStackTrace();
					handler.post(new Runnable() {

						@Override
						public void run() {
							DialogUtil.dismissProgress();
							ToastUtil.showToast(EditCarpicActivity.this, "获取图片失败");
						}
					});
				}
			}
		}).start();

	}

	/**
	 * Type 0 compresses a local file synchronously to a file named after the slot, for example
	 * "3.jpg" for slot 3, and decodes it. Type 1 loads a URL asynchronously and sets the bitmap
	 * from the callback. Any other type does nothing.
	 */
	private void getBitmap(final int position, String url, int type) {
		switch (type) {
		case 0:// 压缩
			ImageUtil iu = new ImageUtil();
			String path = iu.compressImage(url, position + ".jpg");
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			setBitmap(position, bitmap);
			break;
		case 1:// 直接设置

			AsynUntil au = new AsynUntil();
			au.loadImageBitMap(this, url, new LoadImageCallBack() {

				@Override
				public void onCallBack(Bitmap bitmap) {

					setBitmap(position, bitmap);
				}
			});
			break;

		default:
			break;
		}

	}

	/**
	 * Ignores a null bitmap. Otherwise it scales the picture to a 100x100 thumbnail, puts it in
	 * the slot's view and hides that slot's tap hint. Filling slots 7 to 10 also reveals the next
	 * container, so a filled slot always exposes the following one; loading slot 7, for example,
	 * shows row 3 with containers 7 and 8.
	 */
	private void setBitmap(int position, final Bitmap bitmap) {

		if (bitmap != null) {
			Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			switch (position) {
			case 1:
				photo_front_iv.setImageBitmap(bitmap1);
				click_photo_1.setVisibility(View.INVISIBLE);
				break;

			case 2:
				photo_front_45_iv.setImageBitmap(bitmap1);
				click_photo_2.setVisibility(View.INVISIBLE);
				break;

			case 3:
				photo_side_whole_iv.setImageBitmap(bitmap1);
				click_photo_3.setVisibility(View.INVISIBLE);
				break;

			case 4:
				photo_power_box_iv.setImageBitmap(bitmap1);
				click_photo_4.setVisibility(View.INVISIBLE);
				break;

			case 5:
				photo_instrument_iv.setImageBitmap(bitmap1);
				click_photo_5.setVisibility(View.INVISIBLE);
				break;

			case 6:
				photo_chair_iv.setImageBitmap(bitmap1);
				click_photo_6.setVisibility(View.INVISIBLE);
				morepicturetv6.setVisibility(View.GONE);
				break;

			case 7:

				if (bitmap1 != null) {
					mMoreView3.setVisibility(View.VISIBLE);
					morepictureview7.setVisibility(View.VISIBLE);
					morepictureview8.setVisibility(View.VISIBLE);
				}
				morepicture7.setImageBitmap(bitmap1);
				click_photo_7.setVisibility(View.INVISIBLE);
				morepicturetv7.setVisibility(View.GONE);
				break;

			case 8:

				if (bitmap1 != null) {
					morepictureview8.setVisibility(View.VISIBLE);
					morepictureview9.setVisibility(View.VISIBLE);
				}
				morepicture8.setImageBitmap(bitmap1);
				click_photo_8.setVisibility(View.INVISIBLE);
				morepicturetv8.setVisibility(View.GONE);
				break;

			case 9:

				if (bitmap1 != null) {
					morepictureview9.setVisibility(View.VISIBLE);
					mMoreView4.setVisibility(View.VISIBLE);
					morepictureview10.setVisibility(View.VISIBLE);
				}
				morepicture9.setImageBitmap(bitmap1);
				click_photo_9.setVisibility(View.INVISIBLE);
				morepicturetv9.setVisibility(View.GONE);

				break;

			case 10:

				if (bitmap1 != null) {
					mMoreView4.setVisibility(View.VISIBLE);
					morepictureview10.setVisibility(View.VISIBLE);
				}
				morepicture10.setImageBitmap(bitmap1);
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
		// Checks the group id so that only photo_mode_choose_rg changes the source mode.
		switch (group.getId()) {
		case R.id.photo_mode_choose_rg:
			switch (checkedId) {
			case R.id.photo_mode_camera:
				mGetImageAction = 0;
				break;
			case R.id.photo_mode_gallery:
				mGetImageAction = 1;
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Each slot starts the picker and records its number. Slot 6 and slots 7 to 9 also reveal
		// the next slot before any result arrives.
		switch (v.getId()) {
		case R.id.photo_front_iv: // 正前

			doPickPhotoAction("1");
			getimage1 = 1;
			break;

		case R.id.photo_front_45_iv: // 正前45°
			doPickPhotoAction("2");
			getimage1 = 2;
			break;

		case R.id.photo_side_whole_iv: // 侧面全图

			doPickPhotoAction("3");
			getimage1 = 3;

			break;

		case R.id.photo_power_box_iv: // 动力箱内部

			doPickPhotoAction("4");
			getimage1 = 4;

			break;

		case R.id.photo_instrument_iv: // 仪表

			doPickPhotoAction("5");
			getimage1 = 5;

			break;

		case R.id.photo_chair_iv: // 坐椅

			doPickPhotoAction("6");
			getimage1 = 6;
			mMoreView3.setVisibility(View.VISIBLE);
			morepictureview7.setVisibility(View.VISIBLE);

			break;

		case R.id.morepicture7:
			doPickPhotoAction("7");
			getimage1 = 7;
			morepictureview8.setVisibility(View.VISIBLE);

			break;

		case R.id.morepicture8:
			doPickPhotoAction("8");
			getimage1 = 8;
			morepictureview9.setVisibility(View.VISIBLE);
			break;

		case R.id.morepicture9:

			doPickPhotoAction("9");
			getimage1 = 9;
			mMoreView4.setVisibility(View.VISIBLE);
			morepictureview10.setVisibility(View.VISIBLE);

			break;

		case R.id.morepicture10:
			doPickPhotoAction("10");
			getimage1 = 10;

			break;

		case R.id.release_car_resource_first_step_bt: // 下一步

			
			// When slot 1 was re-cropped, the main picture is uploaded first; otherwise the ids
			// and main url from the server are stored as they are.
			if (is_change_first) {// 判断第一张图片是否被修改过
				spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);
				// Requires either a local path for slot 1 or a stored main url before uploading.
				if (TextUtils.isEmpty(PicUtil.getLocalPicUrl("1", spUtil))
						&& TextUtils.isEmpty(PicUtil.getMainPic(spUtil))) {

					Toast.makeText(EditCarpicActivity.this, "必须上传主图", Toast.LENGTH_SHORT)
							.show();
				} else {

					uploadMainPic();
				}
			} else {// 直接请求服务器
				// Stores the unchanged main url and id list so later screens can read them from
				// the same store.
				spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);
				// 首先保存主图的url
				PicUtil.saveMainPic(main_url, spUtil);
				// 保存目前的图片列表
				PicUtil.savePicList(list, spUtil);

				upLoadPic();
			}

			break;
		}
	}

	/**
	 * The camera path sends a file named by a millisecond timestamp in PHOTO_DIR as EXTRA_OUTPUT.
	 * The gallery path uses ACTION_GET_CONTENT below KitKat and ACTION_OPEN_DOCUMENT from KitKat
	 * on. The imgname argument is not read here.
	 */
	private void doPickPhotoAction(String imgname) {

		if (mGetImageAction == 0) {
			if (Environment.getExternalStorageState().equals( // 检查是否有sd卡
					Environment.MEDIA_MOUNTED)) {
				if (!PHOTO_DIR.exists()) {
					PHOTO_DIR.mkdirs();
				}
				// The name is also kept in the static FileName so the camera result can rebuild
				// the file path.
				FileName = System.currentTimeMillis() + ".jpg";
				mCurrentPhotoFile = new File(PHOTO_DIR, FileName);

				Intent intentC = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE, null);
				intentC.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(mCurrentPhotoFile));
				startActivityForResult(intentC, CAMERA_WITH_DATA);
			} else {
				Toast.makeText(EditCarpicActivity.this, "没有SD卡",
						Toast.LENGTH_LONG).show();
			}

		}

		else {

			Intent intent = new Intent();
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                intent.setAction(Intent.ACTION_GET_CONTENT);
            }else {

              intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
          }
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
	
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning here also skips the branches that read data, which can
		// be null on cancel.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		switch (requestCode) {
		case PHOTO_PICKED_WITH_DATA:

			// Turns the returned content uri into a file path with CYUtil.getPath, so the crop
			// step receives a file uri.
			Uri uri = data.getData();
			String selectedImagePath = CYUtil.getPath(this, uri);
			mCurrentPhotoFile = new File(selectedImagePath);
			if (mCurrentPhotoFile == null) {
				LogUtil.out("空的？？？？？？？？？？？？？？？");
			}
			CYLog.i("PHOTO", "uri:------------" + uri.toString());
			CYLog.i("PHOTO", "路径:-------------" + selectedImagePath);

			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
			break;
		case CAMERA_WITH_DATA:

			// If the field was lost on recreation, the file is rebuilt from PHOTO_DIR and the
			// FileName restored in onCreate.
			if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
				LogUtil.out("photo_dir------------" + PHOTO_DIR);
				LogUtil.out("filename==============" + FileName);
				mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
			}

			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
			break;
		case CROP_PHOTO:// 在裁剪并保存后，得到图片在手机上的路径
			LogUtil.out("?????????????");
			// The crop wrote its result to mCacheFile through EXTRA_OUTPUT, so this path is the
			// edited picture.
			String url = mCacheFile.getAbsolutePath();
			spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);
			// The key is the slot number as text, for example "3". upLoadPic later scans these
			// keys from 2 to 10.
			PicUtil.saveLocalUrl("" + getimage1, url, spUtil);// 保存修改过但为上传的本地图片

			// Records a replacement when list already holds an id for a slot from 2 to 10. With 5
			// existing ids, replacing slot 3 records index 2 and slot 5 records index 4.
			if (getimage1 > 1 && list.size() >= getimage1) {
				list_position.add(getimage1 - 1);// 便于之后替换list列表中的图片id

			}
			// Only slot 1 raises the flag, which makes the next button upload the main picture
			// first.
			if (getimage1 == 1) {
				is_change_first = true;
			}

			// Type 0 compresses and shows the cropped file synchronously.
			getBitmap(getimage1, url, 0);

			break;

		default:
			break;
		}
	}

	// 裁剪图片
	public void startPhotoZoom(Uri uri) {
		// 获取系统时间 然后将裁剪后的图片保存至指定的文件夹
		String fileName = System.currentTimeMillis() + ".jpg";

		// The directory is created here as well, because the gallery path never created it.
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}

		// A fresh timestamped file for each crop, so earlier crops for other slots are not
		// overwritten.
		mCacheFile = new File(PHOTO_DIR, fileName);
		// Requests the system crop activity with a 3:2 aspect and a 600x400 JPEG output written to
		// mCacheFile.
		Intent intent = new Intent("com.android.camera.action.CROP");
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
		   String url=CYUtil.getPath(this, uri);
		   intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		}else{			
			intent.setDataAndType(uri, "image/*");
		}
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		// outputX,outputY 是剪切的图片宽高
		intent.putExtra("outputX", 600);
		// 600 by 400 matches the 3:2 aspect set above.
		intent.putExtra("outputY", 400);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
		// 裁剪并保存后的图片格式
		intent.putExtra("outputFormat", "JPEG");
		
		startActivityForResult(intent, CROP_PHOTO);
	}

	/**
	 * Saves the crop target and camera file name so that both result paths survive recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mCacheFile != null) {
			outState.putString("cropFile", mCacheFile.getAbsolutePath());
		}
		outState.putString("photoFileName", FileName);
	}

	/**
	 * 上传主图
	 */
	private void uploadMainPic() {

		// The upload thread is handed to DialogUtil.showProgress. Its raw response reaches handler
		// as WHAT_UPLOAD_MAINPIC_RESPONSE.
		DialogUtil.showProgress(this, new Thread(new Runnable() {

			@Override
			public void run() {

				spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);// 获取图片路径
				// Uploads the local file stored for slot 1 to Info.files.
				String data = PicUp.upload(Info.files, PicUtil.getLocalPicUrl(
						"1", spUtil));

				HandlerUtil.sendMessage(handler, WHAT_UPLOAD_MAINPIC_RESPONSE,
						data);
			}

		}));

	}

	/**
	 * 主图上传完毕，执行该操作，实现主图文件id的获取，并保存
	 * 
	 * @param result
	 */
	private void upLoadMainPicResponse(String result) {

		try {
			// Expects an object whose "files" value is a JSON array, and takes the url and id from
			// its first element.
			String files = new JSONObject(result).optString("files");
			if (TextUtils.isEmpty(files)) {// 上传失败
				DialogUtil.dismissProgress();
				ToastUtil.showToast(EditCarpicActivity.this, "主图上传失败，请点击下一步重新上传");
			} else {
				JSONObject item0 = new JSONArray(files).getJSONObject(0);
				main_url = item0.optString("url");
				String mainid = item0.optString("id");

				// The new main id replaces index 0. With an empty list it becomes the only id.
				if (list.size() == 1) {

					list.clear();
					list.add(mainid);
				} else if (list.size() > 1) {

					list.remove(0);
					list.add(0, mainid);
				} else {
					list.add(mainid);
				}

				spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);
				PicUtil.saveMainPic(main_url, spUtil);// 保存主图key和主图地址
				PicUtil.savePicList(list, spUtil);// 保存当前最新的文件id列表

				DialogUtil.dismissProgress();
				// Continues with slots 2 to 10 only after the new main id and url are stored.
				upLoadPic();
			}

		} catch (JSONException e) {
			// A malformed response leaves list and the stored main url unchanged, so pressing next
			// again retries.
			e.printStackTrace();
			DialogUtil.dismissProgress();
			ToastUtil.showToast(EditCarpicActivity.this, "主图上传失败，请点击下一步重新上传");
		}
	}

	/**
	 * 上传照片
	 */
	private void upLoadPic() {

		DialogUtil.showProgress(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Clearing and rescanning slots 2 to 10 on each press keeps the paths and slots
				// paired by index. Stored paths for slots 3 and 7, for example, give mImagepath
				// [p3, p7] and mImageSlots [3, 7].
				mImagepath.clear();// 首先清空图片列表
				mImageSlots.clear();
				spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);
				for (int i = 2; i < 11; i++) {
					String path = PicUtil.getLocalPicUrl(i + "", spUtil);
					if (!TextUtils.isEmpty(path)) {
						mImagepath.add(path);
						mImageSlots.add(i);
					}
				}

				if (mImagepath.size() > 0) {

					ArrayList<String> arrayList = new ArrayList<String>();

					for (int i = 0; i < mImagepath.size(); i++) {
						// Uploads run one after another, and the raw responses are collected in
						// the same order as mImagepath.
						String picId = PicUp.upload(Info.files,
								mImagepath.get(i));
						arrayList.add(picId);// 旨在得到图片的文件id列表
					}

					HandlerUtil.sendMessage(handler, WHAT_UPLOAD_PIC_RESPONSE,
							arrayList);

				} else {

					// With no local pictures for slots 2 to 10, it goes straight to navigation.
					DialogUtil.dismissProgress();
					uploadFinishResponse();

				}
			}
		}).start();

	}

	/**
	 * Parses each upload response into an id, with null for a failed one. It then overwrites
	 * replaced positions in list and appends ids for slots past the old end, stores the result and
	 * navigates.
	 */
	private void uploadPicResponse(ArrayList<String> listarray) {
		DialogUtil.dismissProgress();
		// 解析所有的json，拿到图片的id，得到一个id列表，替代以前的id
		ArrayList<String> list_id = new ArrayList<String>();

		// Responses with an empty "files" value or invalid JSON are recorded as null, so list_id
		// stays aligned with the uploads.
		for (int i = 0; i < listarray.size(); i++) {

			String files;
			try {
				files = new JSONObject(listarray.get(i)).optString("files");
				if (!TextUtils.isEmpty(files)) {
					JSONObject item = new JSONArray(files).getJSONObject(0);
					String idString = item.optString("id");
					String urlString = item.optString("url");

					list_id.add(idString);
				} else {
					list_id.add(null);
				}

			} catch (JSONException e) {

				e.printStackTrace();
				list_id.add(null);
			}

		}

		// 替换list列表中的图片id
		// The original length, so slots beyond it are treated as new pictures. mImageSlots holds
		// each upload's slot, in the order of list_id.
		int oldSize = list.size();
		// Example: with 5 old ids and slot 3 replaced, list_position holds 2. With mImageSlots [3,
		// 7], indexOf(3) is 0, so list index 2 takes list_id[0].
		for (int position : list_position) {
			// 在原位置替换已经修改的图片，上传失败则保留原id
			int k = mImageSlots.indexOf(position + 1);
			if (k >= 0 && list_id.get(k) != null) {
				list.set(position, list_id.get(k));
			}
		}
		// 将新增位置的图片id添加进去
		for (int k = 0; k < mImageSlots.size(); k++) {
			// Slot 7 with 5 old ids is greater than oldSize, so its id is appended at index 5. The
			// new ids are added in slot order and leave no gaps.
			if (mImageSlots.get(k) > oldSize && list_id.get(k) != null) {
				list.add(list_id.get(k));
			}
		}
		// 将结果分别进行保存
		spUtil = SpUtil.getSpUtil(keyString, Activity.MODE_PRIVATE);
		PicUtil.savePicList(list, spUtil);// 保存当前最新的文件id列表
		// 数据准备完毕后，执行操作
		uploadFinishResponse();
	}

	/**
	 * Passes cxId, the vehicle type and the vehicle id to the edit screen for that type. An
	 * unknown type opens nothing.
	 */
	private void uploadFinishResponse() {
		// 跳转界面，同时传递车辆种类、车辆id
		Bundle bundle = new Bundle();
		bundle.putString("cxId", cxId);
		bundle.putString("vehicleType", cartype);
		bundle.putString("vehicleId", carId);
		switch (cartype) {
		case "cyc":
			IntentUtil.gotoActivity(EditCarpicActivity.this,
					EditCarCyc.class, bundle);
			break;
		case "zts":
			IntentUtil.gotoActivity(EditCarpicActivity.this,
					EditCarZts.class, bundle);
			break;
		case "qys":
			IntentUtil.gotoActivity(EditCarpicActivity.this,
					EditCarQys.class, bundle);
			break;

		default:
			break;
		}

	}

	/**
	 * Created as a field of the activity on the main thread, so every message is handled on that
	 * thread and can touch views.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_UPLOAD_MAINPIC_RESPONSE:

				upLoadMainPicResponse((String) msg.obj);
				break;

			case WHAT_UPLOAD_PIC_RESPONSE:

				uploadPicResponse((ArrayList<String>) msg.obj);
				break;
			case WHAT_GET_PIC_RESPONSE:

				DialogUtil.dismissProgress();
				// Record i is shown in slot i + 1 and its id is appended to list, so list index i
				// lines up with slot i + 1. The first record gives main_url.
				for (int i = 0; i < list_Images.size(); i++) {

					getBitmap(i + 1, CYHttpConstant.FILEHTTPURL
							+ list_Images.get(i).getThumbnailUrl(), 1);
					list.add(list_Images.get(i).getId());
					LogUtil.out("编辑获取" + i + "============"
							+ list_Images.get(i).getId());
				}
				if (list_Images.size() > 0) {

					main_url = list_Images.get(0).getUrl();
				}

				break;
			}
		}
	};
}
