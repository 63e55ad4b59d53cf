/*
 * Collects an inspection record (two dates, a distance, a remark and up to three cropped photos)
 * and posts it for the car id read from the launching Intent. Photos come from the gallery or the
 * camera and go through an external crop activity, which writes into mCacheFile. The crop result
 * then fills the grid's trailing empty PicBean. On submit, a copy of the grid list without that
 * placeholder is drained one picture at a time by UploadFileResponse, which collects the returned
 * ids in mImgPaths. Once the copy is empty, the ids are set on mFactual and addFactual is called.
 * The submit button is disabled from submit until a failure or a rejected response re-enables it,
 * or an accepted response finishes the activity.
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
import com.taltalia.model.Factual;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.PicBean;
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
 * 添加审验记录页面
 */
public class AddFactualActivity extends Activity implements View.OnClickListener{
	EditText mThisDate,mNextDate,mDistance,mRemark;
	GridView mImageGrid;
	Button mSubmit;
	ImgGridViewAdapter mAdapter;
	/**
	 * Backing list of the grid; while it holds fewer than three photos, its last entry is a
	 * PicBean with a null url that acts as the add cell.
	 */
	List<PicBean> mImgs;
	/**
	 * Pictures of the current submit that have not uploaded yet; the head is removed after each
	 * successful upload.
	 */
	List<PicBean> mUploads;
	/**
	 * Ids returned by the server, in upload order; cleared at the start of every submit.
	 */
	List<String> mImgPaths;
	Context mContext;
	Factual mFactual;
	
	private static final int REQUEST_SELECT_CAR = 200; // 操作车辆
	/**
	 * Holds both camera captures and crop outputs; it is created on demand before either is
	 * written.
	 */
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
	private File mCurrentPhotoFile; // 照相机拍照得到的图片
	private String FileName;
	/**
	 * Destination of the current crop; its path is saved in instance state because the CROP_PHOTO
	 * result reads it after the activity may have been recreated.
	 */
	private File mCacheFile;
	private static final int CROP_PHOTO = 101;
	private static final int CAMERA_WITH_DATA = 102; // 相机拍照
	private static final int PHOTO_PICKED_WITH_DATA = 3021; // 相册
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_factual);
		initView();
		if(savedInstanceState!=null&&savedInstanceState.getString("cacheFile")!=null){
			mCacheFile=new File(savedInstanceState.getString("cacheFile"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(mCacheFile!=null){
			outState.putString("cacheFile", mCacheFile.getAbsolutePath());
		}
	}

	private void initView() {
		mContext=this;
		((TextView)findViewById(R.id.modules_name_textView1)).setText("添加审验记录");
		findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
		mSubmit=(Button)findViewById(R.id.title_bar_right_button1);
		mSubmit.setVisibility(View.VISIBLE);
		mSubmit.setText("提交");
		mSubmit.setOnClickListener(this);
		mThisDate=(EditText)findViewById(R.id.factual_date_edit1);
		mNextDate=(EditText)findViewById(R.id.factual_date_edit2);
		mDistance=(EditText)findViewById(R.id.factual_distance_edit);
		mRemark=(EditText)findViewById(R.id.factual_remark_edit);
		mImageGrid=(GridView)findViewById(R.id.factual_gridView);
		initData();
		mAdapter=new ImgGridViewAdapter(mImgs);
		mImageGrid.setAdapter(mAdapter);
		mImageGrid.setOnItemClickListener(new GridListener());
		mThisDate.setOnClickListener(this);
		mNextDate.setOnClickListener(this);
	}

	/**
	 * The grid starts with one empty PicBean, so its only cell is the add button.
	 */
	private void initData() {
		mImgs=new ArrayList<PicBean>();
		mImgs.add(new PicBean());
		mImgPaths=new ArrayList<String>();
		mFactual=new Factual();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.factual_date_edit1://年审日期
			DialogUtil.showDateDialog(mContext, new MyDateListener(mThisDate));
			break;
		case R.id.factual_date_edit2://下次年审日期
			DialogUtil.showDateDialog(mContext, new MyDateListener(mNextDate));
			break;
		case R.id.title_bar_back_button1:
			finish();
			break;
		case R.id.title_bar_right_button1://submit
			submit();
			break;
		}
	}

	/**
	 * The two dates and the distance are required; the remark may be empty. Example: with two
	 * photos plus the placeholder, mUploads ends up with two entries, the first is uploaded here
	 * and the second is chained from UploadFileResponse.
	 */
	private void submit() {//先上传图片再上传审验记录
		if(!TextUtils.isEmpty(mThisDate.getText().toString())
				&&!TextUtils.isEmpty(mNextDate.getText().toString())
				&&!TextUtils.isEmpty(mDistance.getText().toString())){
			mFactual.setBcsyrq(mThisDate.getText().toString());
			mFactual.setXcsyrq(mNextDate.getText().toString());
			mFactual.setLcs(mDistance.getText().toString());
			mFactual.setBz(mRemark.getText().toString());
			// While disabled, further taps cannot start a second upload chain alongside this one.
			mSubmit.setEnabled(false);
			// Ids from an earlier attempt that failed part way are dropped so a retry does not
			// send them twice.
			mImgPaths.clear();
			// A separate list, so removing uploaded entries does not remove them from the grid.
			mUploads=new ArrayList<PicBean>(mImgs);
			// The grid list keeps a trailing entry with a null url as the add button. It is
			// left out of the upload copy so only real picture paths are uploaded, and an empty list goes
			// straight to the record submit.
			if(mUploads.size()>0&&mUploads.get(mUploads.size()-1).getUrl()==null){
				mUploads.remove(mUploads.size()-1);//去掉最后一个加号图片
			}
			if(mUploads.size()>0){//先上传图片
				// Only the head is sent here; each success callback sends the next one.
				new CYHttpHelper().uploadFile(mUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片..."));
			}else{//立即提交
				new CYHttpHelper().addFactual(mContext, mFactual, getIntent().getStringExtra("carId"), new Response());
			}
		}else{
			Toast.makeText(mContext, "必填项未填写完整", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, camera or crop leaves the grid and files unchanged.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case CAMERA_WITH_DATA:// 相机返回数据，找不到拍的照片，Intent data丢失，只能创建文件
			// mCurrentPhotoFile is not saved in instance state and may be null here; a new
			// timestamped path is built so startPhotoZoom still gets a file Uri.
			if(mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
				FileName = System.currentTimeMillis()+".jpg";
				mCurrentPhotoFile= new File(PHOTO_DIR, FileName);
			}
			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
			break;
		case PHOTO_PICKED_WITH_DATA:// 相册返回选择的图片
			Uri uri = data.getData();
			// The picked content Uri is turned into a file path by CYUtil.getPath, and the crop is
			// requested from that file.
			String realPath=CYUtil.getPath(mContext,uri);
			mCurrentPhotoFile=new File(realPath);
			CYLog.i("PHOTO", "uri:"+uri.toString());
			CYLog.i("PHOTO", "路径:"+realPath);
			startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
			break;
		case CROP_PHOTO:// 剪切返回
			// The crop wrote its output to mCacheFile, so the returned Intent is not read.
			String path=mCacheFile.getAbsolutePath();//剪切后直接保存到mCacheFile
			CYLog.i("ADD", "路径："+path);
			// The last entry is the placeholder that was tapped; giving it a url turns it into a
			// photo.
			mImgs.get(mImgs.size()-1).setUrl(path);
			// Example: after the first crop the size grows from 1 to 2, and after the second from
			// 2 to 3. The third crop fills the last entry and leaves no add cell.
			if(mImgs.size()<3){//最多3张图片
				PicBean pic=new PicBean();
				mImgs.add(pic);
			}
			mAdapter.notifyChange(mImgs);
			break;
		}
	}
	/**
	 * 裁切图片
	 */
	public void startPhotoZoom(Uri uri) {
		// Each crop gets a new timestamped file, so earlier photos in the grid are not
		// overwritten.
		String path=System.currentTimeMillis()+".jpg";
		if (!PHOTO_DIR.exists())
			PHOTO_DIR.mkdirs();
		mCacheFile =new File(PHOTO_DIR, path);
		
		Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 19) {
            String url=CYUtil.getPath(mContext, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
        	intent.setDataAndType(uri, "image/*");
        }
		intent.setDataAndType(uri, "image/*");
		// 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
		intent.putExtra("crop", "true");
		// 设置裁剪框的宽高比例
		intent.putExtra("aspectX", 3);
		// The 3:2 box matches the 300 by 200 output size.
		intent.putExtra("aspectY", 2);
		// 输出图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 200);
		// 裁剪结果保存到mCacheFile
		intent.putExtra("output", Uri.fromFile(mCacheFile));
		intent.putExtra("outputFormat", "JPEG"); // 返回格式
		startActivityForResult(intent, CROP_PHOTO);
	}
	/**
	 * Item 0 opens the gallery and item 1 the camera; both results go through startPhotoZoom
	 * before reaching the grid.
	 */
	private void addImage(){
		String[] items={"相册","照相机"};
		DialogUtil.showSingleSelectDg(this, "", items,new CustomDialog.OnClickListener(){
			@Override
			public void onClick(CustomDialog dialog, int which, Object obj) {
				switch (which) {// 相册
				case 0:
					Intent intent=new Intent();
					intent.addCategory(Intent.CATEGORY_OPENABLE);
			        intent.setType("image/*"); 
			        // From API 19 the document picker is used; older versions use GET_CONTENT.
			        if (Build.VERSION.SDK_INT < 19) {
			        	intent.setAction(Intent.ACTION_GET_CONTENT);
			        } else {
			            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
			        }
					startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
					dialog.dismiss();
					break;
				case 1:// 照相机
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						if (!PHOTO_DIR.exists())
							PHOTO_DIR.mkdirs();// 创建照片的存储目录
						FileName = System.currentTimeMillis()+".jpg";
						// The camera writes the full image into this file through EXTRA_OUTPUT,
						// and the CAMERA_WITH_DATA branch crops it.
						mCurrentPhotoFile= new File(PHOTO_DIR, FileName); 
						Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
						intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
						startActivityForResult(intentC, CAMERA_WITH_DATA);
					} else {
						Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
	}
	/**
	 * 主要是判断只有最后一个item才添加图片
	 *
	 */
	class GridListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long arg3) {
			PicBean pic =(PicBean)parent.getItemAtPosition(pos); 
			// Only the placeholder opens the chooser; tapping an existing photo does nothing.
			if(pic.getUrl()==null){//添加图片
				addImage();
			}
		}
	}
	/**
	 * 设置日期
	 *
	 */
	class MyDateListener implements DatePickerDialog.OnDateSetListener{
		EditText editText;
		boolean isRun=false;//用来限制datePicker每次选值，触发两次的问题
		public MyDateListener(EditText editText){
			this.editText=editText;
		}
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// A new listener is made each time the dialog opens, so only the first date delivered
			// per dialog is written. monthOfYear is zero-based, so 2 becomes "03", and day 7
			// becomes "07".
			if(!isRun){
				int iMonth = monthOfYear + 1;
				String strM = String.valueOf(iMonth);
				String strD=String.valueOf(dayOfMonth);
				if (iMonth< 10) {
					strM = "0" + strM;
				}
				if (dayOfMonth< 10) {
					strD = "0" + strD;
				}
				editText.setText(year+"-"+strM+"-"+strD);
				isRun=true;
			}
		}
	}
	/**
	 * 先上传图片，再提交审验记录
	 *
	 */
	class UploadFileResponse extends AsyncHttpResponseHandler{
		/**
		 * Shown as a toast each time a further picture starts uploading.
		 */
		String message;
		public UploadFileResponse(String msg){
			message=msg;
		}
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// mUploads and mImgPaths keep their partial state here, but the next submit rebuilds
			// both.
			mSubmit.setEnabled(true);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The upload response is parsed into a LogoPicBean, and its id is what the record
			// later references.
			LogoPicBean picBean=new CYHttpUtil().parseUploadImageResponse(new String(responseBody));
			mImgPaths.add(picBean.getId());
			// The head is removed only after its upload succeeds, so get(0) is always the next
			// pending picture.
			mUploads.remove(0);
			if(mUploads.size()>0){
				CYLog.i("addVehicle", "上传车辆图片:");
				new CYHttpHelper().uploadFile(mUploads.get(0).getUrl(), new UploadFileResponse("正在上传图片..."));
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}else{//提交审验记录
				// All ids are attached in upload order before the record is posted.
				mFactual.setSyfj(mImgPaths);
				new CYHttpHelper().addFactual(mContext, mFactual, getIntent().getStringExtra("carId"), new Response());
			}
		}
	}
	/**
	 * 提交审验记录返回
	 *
	 */
	class Response extends AsyncHttpResponseHandler{

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			mSubmit.setEnabled(true);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			CYLog.i("addVehicle", "上传审验记录:"+new String(responseBody));
			// Only a true result finishes the screen; otherwise the button is re-enabled so the
			// user can retry.
			boolean result=new CYHttpUtil().parseResponseCodeResult(new String(responseBody));
			if(result){
				Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
				mSubmit.setEnabled(true);
			}
		}
	}
}
