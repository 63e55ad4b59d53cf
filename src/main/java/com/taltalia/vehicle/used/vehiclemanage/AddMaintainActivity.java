/*
 * Collects a vehicle maintenance record (repair and reminder dates, place, mileage, amount, remark
 * and up to three photos) and sends it to the backend. Photos come from the gallery or camera, and
 * each one passes through the system crop screen. The crop output path is stored in the last,
 * empty entry of the grid list. On submit, the form is copied into a MaintainEntity and the
 * cropped photos are uploaded one after another through CYHttpHelper. The returned IDs are
 * collected, and the record is then sent with the "carId" extra of the launching intent. Camera
 * and crop file locations are kept in the instance state so a result can still be handled after
 * the activity is recreated.
 */
package com.taltalia.vehicle.used.vehiclemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.MaintainEntity;
import com.taltalia.model.PicBean;
import com.taltalia.model.VehExtraCommonInfoDto;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.DialogFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 添加保养记录
 */
@SuppressLint("InlinedApi")
public class AddMaintainActivity extends Activity implements View.OnClickListener{

	Context mContext;
	EditText mDate1;//维修日期
	EditText mDate2; //提醒日期
	EditText mAddress;//维修地点
	EditText mDistance;//里程数
	EditText mRemark;//备注说明
	EditText mMoney;//金额
	GridView mImageGrid;//上传照片
	
	Button mSubmit;

	/**
	 * Backs the grid. While fewer than three photos are chosen, its last entry has a null URL and
	 * acts as the add-photo cell.
	 */
	List<PicBean> mImgsEntityList;
	/**
	 * Working copy for the upload chain. Entries are removed from its head as uploads succeed, so
	 * it has to stay separate from the grid's list.
	 */
	List<PicBean> mUploadList;
	/**
	 * Cleared at each submit, so a repeated submit does not resend IDs from an earlier attempt.
	 */
	List<String> mImgsPath;//存放上传成功的图片的ID
	
	/**
	 * Target file for the camera. It is rebuilt in onCreate from FileName because a File cannot be
	 * put in the Bundle.
	 */
	private File mCurrentPhotoFile;// 照相机拍照得到的图片
	private String FileName; //照片名称
	/**
	 * Shared by camera captures and crop output; created on demand before either is written.
	 */
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
	private static final int CROP_PHOTO = 101;
	private static final int CAMERA_WITH_DATA = 102;
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	/**
	 * Output file of the crop screen. The CROP_PHOTO branch reads it, so startPhotoZoom must have
	 * set it before the crop result arrives.
	 */
	private File mCacheFile;//缓存文件
	ImgGridViewAdapter mAdapter;
	ProgressDialog mProgressDialog;
	
	
	/**
	 * Created empty in initData and filled in submit. byfj is set only once every photo has an ID.
	 */
	MaintainEntity maintain;//维修实体
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_maintain);
		initView();
		// Restores paths saved by onSaveInstanceState, so a camera or crop result delivered to a
		// recreated activity still finds its files.
		if(savedInstanceState!=null && savedInstanceState.getString("cacheFile")!=null){
			mCacheFile = new File(savedInstanceState.getString("cacheFile"));
		}
		if(savedInstanceState!=null && savedInstanceState.getString("photoFileName")!=null){
			FileName = savedInstanceState.getString("photoFileName");
			mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mCacheFile!=null){
			outState.putString("cacheFile", mCacheFile.getAbsolutePath());
		}
		// FileName is null until a camera capture starts. onCreate checks for null before
		// rebuilding the file.
		outState.putString("photoFileName", FileName);
	}

	private void initView() {
		mContext = this;
		((TextView)findViewById(R.id.modules_name_textView1)).setText("添加维修记录");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		
		mSubmit = (Button)findViewById(R.id.title_bar_right_button1);
		mSubmit.setVisibility(Button.VISIBLE);
		mSubmit.setText("提交");
		mSubmit.setOnClickListener(this);
		
		mDate1 = (EditText)findViewById(R.id.maintain_date_edit1);
		mDate2 = (EditText)findViewById(R.id.maintain_date_edit2);
		mDate1.setOnClickListener(this);
		mDate2.setOnClickListener(this);
		
		mDistance = (EditText)findViewById(R.id.maintain_distance_edit);
		mAddress = (EditText)findViewById(R.id.maintain_address_edit);
		mRemark = (EditText)findViewById(R.id.maintain_remark_edit);
		mMoney = (EditText)findViewById(R.id.maintain_money_edit);
		mImageGrid = (GridView)findViewById(R.id.maintain_gridView);
		
		//GridView相关
		initData();
		mAdapter = new ImgGridViewAdapter(mImgsEntityList,2);
		mImageGrid.setAdapter(mAdapter);
		mImageGrid.setOnItemClickListener(new GridListener());
		
	}
	
	private void initData(){
		maintain = new MaintainEntity();
		mImgsEntityList = new ArrayList<PicBean>();
		//添加一空图片到数组里面。
		PicBean pic = new PicBean();
		// Its null URL marks the add-photo cell that GridListener reacts to.
		mImgsEntityList.add(pic);
		mImgsPath = new ArrayList<String>();
	}
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1:
			//提交 
			submit();
			break;
		case R.id.maintain_date_edit1:
			//维修日期
			DialogUtil.showDateDialog(mContext,new MyDateListener(mDate1));
			break;
		case R.id.maintain_date_edit2:
			//提醒日期
			DialogUtil.showDateDialog(mContext,new MyDateListener(mDate2));
			break;
		}
	}
	
	//上传图片
	private void addImage() {
		String[] itemsOne = new String[]{"相册","照相机"};
		DialogUtil.showSingleSelectDg(this, "", itemsOne, new CustomDialog.OnClickListener() {
			
			@Override
			public void onClick(CustomDialog dialog, int which, Object o) {
				
				switch(which){
				case 0:
					//相册
					Intent intent = new Intent();
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setType("image/*");

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						intent.setAction(Intent.ACTION_GET_CONTENT);
					}
					else {
						intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
					}
					startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
					dialog.dismiss();
					break;
				case 1:
					//照相机
					//检查是否有SD卡
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {
						// 创建文件夹 
						if (!PHOTO_DIR.exists()) {
							PHOTO_DIR.mkdirs();
						}
						// The name is kept in FileName so onSaveInstanceState can preserve it
						// across recreation.
						FileName = System.currentTimeMillis() + ".jpg";
						mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
						Intent intentC = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE, null);
						// 照相时候要将图片传到本地
						intentC.putExtra(MediaStore.EXTRA_OUTPUT,
								Uri.fromFile(mCurrentPhotoFile));
						// The camera writes the full image to mCurrentPhotoFile, so
						// onActivityResult reads that file rather than the returned intent.
						startActivityForResult(intentC, CAMERA_WITH_DATA);
					} else {
						Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
					break;
				}
			}
		});
	}

	private void submit() {
		//如果 有未填项，提示用户
		if(TextUtils.isEmpty(mDate1.getText().toString())||TextUtils.isEmpty(mDistance.getText().toString()) || TextUtils.isEmpty(mAddress.getText().toString()) || TextUtils.isEmpty(mMoney.getText().toString())){
			Toast.makeText(mContext,  "必填项未填写完整", Toast.LENGTH_SHORT).show();
			return;
		}
		maintain.setWxrq(mDate1.getText().toString());
		maintain.setTx(mDate2.getText().toString());
		maintain.setWxdd(mAddress.getText().toString());
		maintain.setBynr(mRemark.getText().toString());
		
		VehExtraCommonInfoDto commonInfo = new VehExtraCommonInfoDto();
		// Mileage and amount travel in VehExtraCommonInfoDto, not as direct fields of the entity.
		commonInfo.setMileage(Integer.parseInt(mDistance.getText().toString()));
		commonInfo.setAmount(Double.parseDouble(mMoney.getText().toString()));
		maintain.setCommonInfo(commonInfo);
		
		//弹出等待进度框
		mProgressDialog = DialogFactory.createWaitDialog(mContext, "请稍候", "数据正在努力的上传中...");
		//先逐张上传图片，获取图片的ID，再调接口把其他信息和图片ID一起传到后台，
		//如果不上传图片，则图片名给空的即可！
		mImgsPath.clear();
		// A copy is taken so the upload chain can shrink it without changing what the grid shows.
		mUploadList = new ArrayList<PicBean>(mImgsEntityList);
		// Only a trailing entry with a null URL is dropped. With three photos there is no empty
		// cell, so all three are kept.
		if(mUploadList.size()>0 && mUploadList.get(mUploadList.size()-1).getUrl()==null){
			//去掉末尾用于添加图片的空图片
			mUploadList.remove(mUploadList.size()-1);
		}
		// Photos upload one at a time from a copy of the grid's list: each success in
		// UploadFileResponse removes index 0 and starts the next. The record is sent only after
		// the copy is empty.
		if(mUploadList.size()>0){
			new CYHttpHelper().uploadFile(mUploadList.get(0).getUrl(), new UploadFileResponse());
		}else{
			//如果没有选择图片,则图片id为空
			new CYHttpHelper().addMaintain(mContext, maintain, getIntent().getStringExtra("carId"), new Response());
		}
	}
	/**
	 * Handles the final record request. The activity finishes only when parseResponseCodeResult
	 * reports success, so on failure the form stays filled for another submit.
	 */
	class Response extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			if(mProgressDialog!=null && mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
			}
			
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			CYLog.i("addVehicle", "上传保养记录响应:"+new String(responseBody));
			// The dialog is dismissed before the result is shown, whether the result is success or
			// failure.
			boolean result = new CYHttpUtil().parseResponseCodeResult(new String(responseBody));
			
			if(mProgressDialog!=null && mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
			}
			
			if(result){
				Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
				
			}
		}

	}
	
	/**
	 * Each success appends one ID, so mImgsPath ends up in the same order as the grid's photos.
	 */
	class UploadFileResponse extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// A failure stops the chain. The next submit rebuilds mUploadList from the grid and
			// clears the IDs.
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			if(mProgressDialog!=null && mProgressDialog.isShowing()){
				mProgressDialog.dismiss();
			}
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			LogoPicBean picBean = new CYHttpUtil().parseUploadImageResponse(new String(responseBody));
			
			mImgsPath.add(picBean.getId());
			
			mUploadList.remove(0);
			if(mUploadList.size()>0){
				CYLog.i("addVehicle", "上传车辆图片:");
				new CYHttpHelper().uploadFile(mUploadList.get(0).getUrl(), new UploadFileResponse());
			}else{
				// Every photo now has an ID, so the ID list is attached and the record request is
				// sent.
				maintain.setByfj(mImgsPath);
				new CYHttpHelper().addMaintain(mContext, maintain, getIntent().getStringExtra("carId"), new Response());
			}
		}
		
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled camera, gallery or crop screens change nothing.
		if(resultCode ==RESULT_OK){
			switch(requestCode){
			case CAMERA_WITH_DATA:
				// If the capture file is missing, a fresh timestamped file under PHOTO_DIR is used
				// instead.
				if (mCurrentPhotoFile == null
						|| !mCurrentPhotoFile.exists()) {
					FileName = System.currentTimeMillis() + ".jpg";
					mCurrentPhotoFile = new File(PHOTO_DIR,
							FileName);
				}
				startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
				break;
			case PHOTO_PICKED_WITH_DATA:// 处理从相册选取到的图片
				// 得到图片的绝对路径
				Uri inputData = data.getData();
				// The gallery returns a content URI, which CYUtil.getPath resolves to a file path
				// so the crop input can be a file URI.
				String selectedImagePath = CYUtil.getPath(mContext, inputData);
				mCurrentPhotoFile = new File(selectedImagePath);
				CYLog.i("PHOTO", "uri:" + inputData.toString());
				CYLog.i("PHOTO", "路径:" + selectedImagePath);

				// 对得到的原图进行裁剪
				startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
				break;
			case CROP_PHOTO:
				// 得到缓存图片的绝对路径
				String cacheFilePath = mCacheFile.getAbsolutePath();

				CYLog.i("ADD", "路径："+ cacheFilePath);
				
				// Writes the crop path into the last entry, which is the empty add cell, turning
				// it into a photo.
				mImgsEntityList.get(mImgsEntityList.size()-1).setUrl(cacheFilePath);
				//限制上传图片的数量，本页面限制为3张
				int size = mImgsEntityList.size();
				// Example: one empty entry becomes one photo plus an empty cell, then two photos
				// plus an empty cell. When the third crop fills the third entry, size is 3 and no
				// add cell remains.
				if(size<3){
					PicBean pic = new PicBean();//添加一张空图片
					mImgsEntityList.add(pic);//添加一张空图片
				}
				//更新GridView
				mAdapter.notifyChange(mImgsEntityList);
				break;
			}
			
		}

	}
	// 裁剪图片方法实现
		public void startPhotoZoom(Uri uri) {
			// Each crop gets its own timestamped file, so photos already in the grid are not
			// overwritten.
			String fileName = System.currentTimeMillis() + ".jpg";
			if (!PHOTO_DIR.exists()) {
				PHOTO_DIR.mkdirs();
			}
			mCacheFile = new File(PHOTO_DIR, fileName);

			// 调用系统自带的图片裁剪功能
			Intent intent = new Intent("com.android.camera.action.CROP");
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			    String realPath = CYUtil.getPath(mContext, uri);
			    Uri realUri = Uri.fromFile(new File(realPath));
			    intent.setDataAndType(realUri, "image/*");
			} else {
			    intent.setDataAndType(uri, "image/*");
			}
			
			intent.setDataAndType(uri, "image/*");
			// crop为true是设置在开启的intent中设置显示的view可以剪裁
			intent.putExtra("crop", "true");

			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 2);

			// outputX outputY 是剪裁图片的宽高
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 200);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(mCacheFile));
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			// The result returns as CROP_PHOTO, where mCacheFile's path is added to the grid.
			startActivityForResult(intent, CROP_PHOTO);

		}

	//选择日期的监听器
	class MyDateListener implements DatePickerDialog.OnDateSetListener {

		/**
		 * Set after the first handled call. Later calls on the same listener leave the field
		 * unchanged.
		 */
		boolean isRun = false;
		
		EditText editText;
		
		public MyDateListener(EditText editText){
			this.editText = editText;
		}
		
		@Override
		public void onDateSet(DatePicker datePicker, int year, int month,
				int day) {
			if (!isRun) {
				// The picker's month is zero-based. For example, month 2 and day 5 are padded to
				// "03" and "05", giving text ending in "-03-05".
				int displayMonth = month + 1;
				String monthText = String.valueOf(month + 1);
				String dayText = String.valueOf(day);
				if (displayMonth <10) {
					monthText = "0" + monthText;
				}
				if(day<10){
					dayText = "0" + day;
				}
				
				editText.setText(year + "-" +monthText+ "-"
						+ dayText);
				isRun = true;
			}
		}

	}
	
	//点击GridView子项的点击事件监听器
	class GridListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			//获取点击位置的数据实体。
			PicBean pic = (PicBean) parent.getItemAtPosition(position);
			// Only the add cell opens the source chooser. Tapping a chosen photo does nothing.
			if(pic.getUrl()==null){
				addImage();
			}
			
		}
	}

}
