/*
 * Builds a record (two dates, mileage, optional amount, remark, up to three images) for the car
 * whose id arrives as the "carId" intent extra, and posts it to the server. Each image comes from
 * the gallery or the camera and is cropped to a 300x200 JPEG, which fills the grid slot the user
 * tapped. On submit the required fields are checked and the images are uploaded one at a time.
 * Each upload handler starts the next upload, and after the last one the record is posted with the
 * collected image ids. The grid list, the upload queue, the id list, the tapped position and the
 * photo files are shared between these callbacks.
 */
package com.taltalia.vehicle.used.vehiclemanage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.Factual;
import com.taltalia.model.LogoPicBean;
import com.taltalia.model.PicBean;
import com.taltalia.model.VehExtraCommonInfoDto;
import com.taltalia.qinxin.widget.CustomDialog;
import com.taltalia.util.CYLog;
import com.taltalia.util.CYUtil;
import com.taltalia.util.DateUtils;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.DialogFactory;
import com.roomorama.caldroid.CaldroidListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

@SuppressLint("InlinedApi")
public class AddFactualActivity extends FragmentActivity implements View.OnClickListener {

    Context mContext;
    EditText mThisDate, mNextDate;
    EditText mDistance, mRemark, mMoney;
    Button mSubmit;
    Factual mFactual;
    GridView mImageGrid;
    /** 适配器 */
    ImgGridViewAdapter mAdapter;
    /**
     * Backs the grid; when its last entry has a null url, that entry is the empty add slot.
     */
    List<PicBean> mImgs;
    /**
     * Queue of images still to upload; the head is always the image whose upload is in progress.
     */
    List<PicBean> mUploads;
    /**
     * Receives the id returned by each successful upload, in upload order, and is sent as the
     * record's syfj list.
     */
    List<String> mImgPaths;  //图片地址
    ProgressDialog mProgressDialog;
    PicBean mPicBean;  //bean类
    /**
     * Index in mImgs that the next crop result is written into.
     */
    int mPosition;  //点击的图片位置
    /** 底图截图后结果所保存到的文件 */
    private File mCacheFile;
    /** 相机拍照或者从相册中获取的图片所保存到的文件 */
    private File mCurrentPhotoFile;
    /**
     * Name of the camera output file inside PHOTO_DIR, kept so it survives activity recreation
     * while the camera app is open.
     */
    private String FileName;
    /** 保存相机缓存的根目录 */
	private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
	/** 截取照片结果响应标识 */
	private static final int CROP_PHOTO = 101;
	/**
	 * Request codes that tell onActivityResult which step of the pick, capture or crop flow
	 * returned.
	 */
	private static final int CAMERA_WITH_DATA = 102;
	private static final int PHOTO_PICKED_WITH_DATA = 3021;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_factual);

        initView();
        // The crop step can recreate this activity; restoring the crop target here keeps
        // mCacheFile non-null when CROP_PHOTO arrives.
        if (savedInstanceState != null && savedInstanceState.getString("cacheFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cacheFile"));
        }
        if (savedInstanceState != null && savedInstanceState.getString("photoFileName") != null) {
            FileName = savedInstanceState.getString("photoFileName");
            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCacheFile != null) {
            outState.putString("cacheFile", mCacheFile.getAbsolutePath());
        }
        // May store null; onCreate only rebuilds the photo file when a name was saved.
        outState.putString("photoFileName", FileName);
    }

    private void initView(){
        mContext = this;

        ((TextView) findViewById(R.id.modules_name_textView1)).setText("添加审验记录");
        findViewById(R.id.title_bar_back_button1).setOnClickListener(this);
        mSubmit = (Button) findViewById(R.id.title_bar_right_button1);
        mSubmit.setVisibility(View.VISIBLE);
        mSubmit.setText("提交");
        mSubmit.setOnClickListener(this);
        mThisDate = (EditText) findViewById(R.id.factual_date_edit1);
        mNextDate = (EditText) findViewById(R.id.factual_date_edit2);
        mDistance = (EditText) findViewById(R.id.factual_distance_edit);
        mRemark = (EditText) findViewById(R.id.factual_remark_edit);
        mMoney = (EditText)findViewById(R.id.factual_money_edit);
        CYUtil.setPricePoint(mMoney);

        mImageGrid = (GridView) findViewById(R.id.factual_gridView);
        // Must run before the adapter is built, because the adapter is given mImgs.
        initData();
        mAdapter = new ImgGridViewAdapter(mImgs, 2);

        mImageGrid.setAdapter(mAdapter);
        mImageGrid.setOnItemClickListener(new GridListener());  //图片点击事件

        mThisDate.setOnClickListener(this);
        mNextDate.setOnClickListener(this);

    }

    private void initData(){
    	mImgs = new ArrayList<PicBean>();
    	// The grid starts with one empty PicBean, which acts as the add slot.
    	mImgs.add(new PicBean());
        mImgPaths = new ArrayList<String>();
        mFactual = new Factual();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.factual_date_edit1:
            	DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
					
					@Override
					public void onSelectDate(Date date, View view) {
						DialogUtil.dismissCaldroidDialog();
						String endDate = mNextDate.getText().toString().trim();
						// Dates are compared as formatted strings, so the check orders them
						// correctly only if DateUtils.formatDate produces text that sorts
						// chronologically.
						if (endDate.length()>0 && (endDate.compareTo(DateUtils.formatDate(date))<0)) {
							Toast.makeText(AddFactualActivity.this, "本次时间不能晚于下次时间", Toast.LENGTH_SHORT).show();
						}else{
							mThisDate.setText(DateUtils.formatDate(date));
						}
					}
				});
                break;
            case R.id.factual_date_edit2:
            	DialogUtil.showDateTimeDialog(this, new CaldroidListener() {
					
					@Override
					public void onSelectDate(Date date, View view) {
						DialogUtil.dismissCaldroidDialog();
						String startDate = mThisDate.getText().toString().trim();
						// Mirror of the check above: a next date that sorts before the current
						// date is refused and the field is left unchanged.
						if (startDate.length()>0 && (startDate.compareTo(DateUtils.formatDate(date))>0)) {
							Toast.makeText(AddFactualActivity.this, "下次时间不能早于本次时间", Toast.LENGTH_SHORT).show();
						}else{
							mNextDate.setText(DateUtils.formatDate(date));
						}
					}
				});
                break;
            case R.id.title_bar_right_button1:
                submit();
                break;
            case R.id.title_bar_back_button1:
                finish();
                break;
        }
    }

    /** 提交信息 */
    private void submit(){
        // Only both dates and the distance are required; amount and remark may be empty.
        if (TextUtils.isEmpty(mThisDate.getText().toString()) ||
                TextUtils.isEmpty(mNextDate.getText().toString()) ||
                TextUtils.isEmpty(mDistance.getText().toString())){
            Toast.makeText(mContext, "必填项未填写完整", Toast.LENGTH_SHORT).show();
        }else{
            mFactual.setBcsyrq(mThisDate.getText().toString());
            mFactual.setXcsyrq(mNextDate.getText().toString());
            VehExtraCommonInfoDto commonInfo = new VehExtraCommonInfoDto();
            try {
            	if (!TextUtils.isEmpty(mDistance.getText().toString())) {
            		// Integer.parseInt rejects decimals, signs in odd places and values beyond int
            		// range; the catch below shows a toast and aborts before any dialog or upload
            		// starts.
            		commonInfo.setMileage(Integer.parseInt(mDistance.getText().toString()));
				}
                if (!TextUtils.isEmpty(mMoney.getText().toString())) {
                	commonInfo.setAmount(Double.parseDouble(mMoney.getText().toString()));
				}
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Toast.makeText(mContext,"请检查您填写的数据是否正确！",Toast.LENGTH_SHORT).show();
                return;
            }
            mFactual.setCommonInfo(commonInfo);
            mFactual.setBz(mRemark.getText().toString());
            // This wait dialog is dismissed by whichever response handler ends the chain, on
            // success or failure.
            mProgressDialog = DialogFactory.createWaitDialog(mContext, "请稍候", "数据正在努力的上传中...");
            // The upload chain works on a copy without the trailing empty add slot, so every entry
            // has a url and the grid keeps its pictures and add slot if the submit fails.
            mImgPaths.clear();
            mUploads = new ArrayList<PicBean>(mImgs);
            // Example: mImgs [a, b, empty] gives the queue [a, b]; a full grid [a, b, c] keeps all
            // three.
            if (mUploads.size() > 0 && mUploads.get(mUploads.size() - 1).getUrl() == null) {
                mUploads.remove(mUploads.size() - 1);
            }

            // Only the first upload starts here; UploadFileResponse drives the rest of the chain.
            if (mUploads.size() > 0){
            	//有图片，先上传图片，然后上传审验记录
            	new CYHttpHelper().uploadFile(mUploads.get(0).getUrl(), new UploadFileResponse());
            }else{
            	//直接上传审验记录
            	new CYHttpHelper().addFactual(mContext, mFactual, getIntent().getStringExtra("carId"), new Response());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop returns early, so the tapped slot keeps its previous
        // image.
        if (resultCode == RESULT_CANCELED){
            return;
        }
        switch (requestCode) {
        case CAMERA_WITH_DATA: // 照相机程序返回的,再次调用图片剪辑程序去修剪图片
        	if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
        		FileName = System.currentTimeMillis() + ".jpg";
        		mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
			}
            startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
            break;
        case PHOTO_PICKED_WITH_DATA: // 调用相册返回
        	// The gallery returns a content Uri, which CYUtil.getPath turns into a file path
        	// before cropping.
        	Uri uri = data.getData();
			String url = CYUtil.getPath(mContext, uri);
			mCurrentPhotoFile = new File(url); // 图片文件路径
			CYLog.i("PHOTO", "uri:"+uri.toString());
			CYLog.i("PHOTO", "路径:"+url);
            startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
            break;
        case CROP_PHOTO: // 用户裁剪后的结果
            // The crop app writes to mCacheFile, prepared by startPhotoZoom, and that path is
            // stored in the tapped slot.
            String path = mCacheFile.getAbsolutePath();
            CYLog.i("ADD", "路径：" + path);
            mImgs.get(mPosition).setUrl(path);

            // Example: [empty] with slot 0 cropped becomes [a], and since the size is below 3 and
            // the last entry is filled, an empty slot is added: [a, empty]. Refilling slot 0 of
            // [a, empty] adds nothing, and [a, b, c] never gets a fourth slot.
            if (mImgs.size() < 3 && mImgs.get(mImgs.size() - 1).getUrl() != null){
                PicBean picBean = new PicBean();
                mImgs.add(picBean);
            }
            mAdapter.notifyChange(mImgs);
            break;
        }
    }


    /**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// A new timestamped name is used for each crop, so every result gets its own file in
		// PHOTO_DIR.
		String FILE_NAME = System.currentTimeMillis() + ".jpg";
		if (!PHOTO_DIR.exists()) {
			PHOTO_DIR.mkdirs();
		}
		mCacheFile = new File(PHOTO_DIR, FILE_NAME);
		Intent intent = new Intent("com.android.camera.action.CROP");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String url = CYUtil.getPath(mContext, uri);
			intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		}else {
			intent.setDataAndType(uri, "image/*");
		}
		intent.setDataAndType(uri, "image/*");
		// Asks for a 3:2 crop scaled to 300x200 and written as a JPEG to mCacheFile, not returned
		// inside the result intent.
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 200);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		startActivityForResult(intent, CROP_PHOTO);
	}

    /**
     * Shows a two-item chooser: index 0 opens the gallery, index 1 opens the camera; either path
     * ends in startPhotoZoom.
     */
    private void addImage(){
        final String[] temp = {"相册", "照相机"};
        DialogUtil.showSingleSelectDg(this, "", temp,
				new CustomDialog.OnClickListener() {
					@Override
					public void onClick(CustomDialog dialog, int id, Object object) {
						switch (id) {
						case 0: {// 相册
							Intent getImage = new Intent();
							getImage.addCategory(Intent.CATEGORY_OPENABLE);
							getImage.setType("image/*");
							// Before KitKat the picker uses ACTION_GET_CONTENT, from KitKat on
							// ACTION_OPEN_DOCUMENT.
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
								getImage.setAction(Intent.ACTION_GET_CONTENT);
							} else {
								getImage.setAction(Intent.ACTION_OPEN_DOCUMENT);	
							}
							startActivityForResult(getImage,
									PHOTO_PICKED_WITH_DATA);
							dialog.dismiss();
						}
							break;
						case 1: // 拍照
							// The camera writes into PHOTO_DIR on external storage, so without
							// mounted storage a toast is shown and nothing starts.
							if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
								if (!PHOTO_DIR.exists()) {
									PHOTO_DIR.mkdirs();// 创建照片的存储目录
								}
								// FileName is set before the camera starts so onSaveInstanceState
								// can persist it if the activity is destroyed meanwhile.
								FileName = System.currentTimeMillis() + ".jpg";
								mCurrentPhotoFile = new File(PHOTO_DIR, FileName);// 给新照的照片文件命名
								Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
								getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(mCurrentPhotoFile));
								startActivityForResult(getImageByCamera,CAMERA_WITH_DATA);
							} else {
								Toast.makeText(mContext, "没有SD卡", Toast.LENGTH_LONG)
										.show();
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
     * A tap on any slot, filled or empty, opens the chooser, and the resulting image replaces that
     * slot.
     */
    class GridListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	mPicBean = (PicBean) parent.getItemAtPosition(position);
        	mPosition = position;
            addImage();
        }
    }

    /**
     * Uploads the head of mUploads, then either uploads the next image or posts the record with the
     * collected ids.
     */
    class UploadFileResponse extends AsyncHttpResponseHandler{

        /**
         * Stops the chain without posting the record; mImgs is untouched, so a new submit rebuilds
         * the queue and uploads every image again.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
            Toast.makeText(mContext,getResources().getString(R.string.image_upload_fail),Toast.LENGTH_SHORT).show();
            if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
            // The id from the response is appended, so ids keep the same order as the images in
            // the grid.
            LogoPicBean picBean = new CYHttpUtil().parseUploadImageResponse(new String(data));
            mImgPaths.add(picBean.getId());
            // The head is removed only after its upload succeeds, so the queue head always matches
            // the upload in flight.
            mUploads.remove(0);
            if (mUploads.size() > 0) {
                CYLog.i("addVehicle", "上传车辆图片:");
                new CYHttpHelper().uploadFile(mUploads.get(0).getUrl(), new UploadFileResponse());
            } else {
                // With the queue empty, all collected ids are attached and the record is posted,
                // handing control to Response.
                mFactual.setSyfj(mImgPaths);
                new CYHttpHelper().addFactual(mContext, mFactual,getIntent().getStringExtra("carId"), new Response());
            }
        }

    }

    class Response extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] data) {
            CYLog.i("addVehicle", "上传审验记录:" + new String(data));
            // An HTTP success is not enough; the result code parsed from the body decides whether
            // the record was saved.
            boolean result = new CYHttpUtil().parseResponseCodeResult(new String(data));
            if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }

            if (result){
                Toast.makeText(mContext, "上传成功", Toast.LENGTH_SHORT).show();
                // The screen closes only on a confirmed save; on a false result it stays open with
                // the inputs kept, so the user can submit again.
                finish();
            }else{
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] data,
                Throwable error) {
            // A network or HTTP failure leaves the form intact and dismisses the wait dialog, so
            // the user can retry.
            Toast.makeText(mContext,getResources().getString(R.string.data_upload_fail),Toast.LENGTH_SHORT).show();
            if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.dismiss();
            }
        }
    }
}
