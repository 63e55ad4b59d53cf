/*
 * Lets the user write a post with text and up to any number of chosen or captured pictures, then
 * publishes it. The pictures live in list_Images, which the grid adapter shows, always ending with
 * a placeholder item whose paths are "add" and which opens the image picker dialog. Picker and
 * camera results come back through onActivityResult and are inserted just before that placeholder.
 * On send, a worker thread uploads each picture one at a time, joins the returned URLs with commas
 * and submits them with the text. The result returns to the UI thread through the handler, and on
 * success the new post's fields are passed back to the calling activity.
 */
package com.taltalia.qinxin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.taltalia.R;
import com.taltalia.qinxin.adapter.SignupImgGridAdapter;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.bean.UploadImageBean;
import com.taltalia.qinxin.biz.ChatBiz;
import com.taltalia.qinxin.biz.CircleBiz;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.DialogUtil;
import com.taltalia.qinxin.util.DisplayUtil;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.IntentUtil;
import com.taltalia.qinxin.util.ProgressDialogUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.qinxin.view.TitleView;

import java.io.File;
import java.util.ArrayList;

public class EditPostsActivity extends BaseActivity{
	private TitleView view_Title;
	private EditText edit_Content;
	private GridView gridView;
	private SignupImgGridAdapter adapter;
	/**
	 * Shared with the grid adapter, so every change here must be followed by notifyDataSetChanged
	 * to show up.
	 */
	private ArrayList<UploadImageBean> list_Images=new ArrayList<UploadImageBean>();
	/**
	 * The "+" placeholder item; kept as a field so it can be removed and re-added at the end
	 * whenever real images are inserted.
	 */
	private UploadImageBean addBean;
	
	/**
	 * Brings the worker thread's submit result back to the main thread, where the dialog can be
	 * dismissed and the UI changed.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MainApplication.WHAT_SIGNUP_RESPONSE:
				signupResponse((ResponseBean)msg.obj);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_singup);
		init();
		initGetData();
		widgetListener();
	}
	
	private void init(){
		view_Title=(TitleView)findViewById(R.id.view_title);
		edit_Content=(EditText)findViewById(R.id.activity_signup_edit_content);
		gridView=(GridView)findViewById(R.id.activity_signup_gridview);
		
	}
	
	private void initGetData(){
		Intent intent=getIntent();
		String imagePaths=intent.getExtras().getString(getString(R.string.intent_key_image_path));
		String imgContent=intent.getExtras().getString(getString(R.string.intent_key_content));
		int screenWidth=getWindowManager().getDefaultDisplay().getWidth();
		
		// Each grid cell is a third of the screen width after a 20dp margin; for example a 1080px
		// screen where 20dp converts to 60px gives (1080-60)/3 = 340px.
		int size=(screenWidth-DisplayUtil.dip2px(EditPostsActivity.this, 20.0F))/3;
		
		addImages(imagePaths, imgContent);
		
		adapter=new SignupImgGridAdapter(EditPostsActivity.this, size, list_Images);
		gridView.setAdapter(adapter);
	}
	
	private void addImages(String imagePaths,String imgContent){
		// Text passed in the intent or picker result replaces the editor's text only when it is
		// non-empty.
		if (!TextUtils.isEmpty(imgContent)) {
			edit_Content.setText(imgContent);
		}
		
		if (!TextUtils.isEmpty(imagePaths)) {
			// Removing the placeholder first keeps it last after the new images are appended; if
			// addBean is still null this removes nothing.
			list_Images.remove(addBean);//去掉“+”号图标
			
			// Paths arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives two new items.
			String[] imagePeths=imagePaths.split(",");
			for (int i = 0; i < imagePeths.length; i++) {
				
				UploadImageBean bean=new UploadImageBean();
				bean.setImagePath(imagePeths[i]);
				//缩略图路径
				bean.setThumPath(imagePeths[i].replace(
						MainApplication.PATH_USER_IMAGE,
						MainApplication.PATH_USER_THUMBNAIL));
				// Until the upload replaces it, imageUrl holds the local thumbnail path so the
				// grid can show a preview.
				bean.setImageUrl(imagePeths[i].replace(
						MainApplication.PATH_USER_IMAGE,
						MainApplication.PATH_USER_THUMBNAIL));
				// Marks the item as a local file.
				bean.setNeedUpload(true);
				
				list_Images.add(bean);
			}
			
			//加一张“+”号看图
			addBean=new UploadImageBean();
			// A fresh placeholder is made on every non-empty batch; the old one was already
			// removed above.
			addBean.setImagePath("add");
			addBean.setThumPath("add");
			addBean.setImageUrl("add");
			list_Images.add(addBean);
			
		}else{
			//加一张“+”号看图
			if (list_Images.size()<=0) {
				// With no paths, a placeholder is added only if the list is empty, so repeated
				// calls never add a second one.
				if (addBean==null) {
					addBean=new UploadImageBean();
					addBean.setImagePath("add");
					addBean.setThumPath("add");
					addBean.setImageUrl("add");
				}
				list_Images.add(addBean);
			}
			
		}
	}
	
	private void widgetListener(){
		view_Title.setBack();
		view_Title.setRightTxt(getString(R.string.activity_chat_send));
		view_Title.setRightTxtClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String content=edit_Content.getText().toString().trim();
				
				signup(content);
			}
		});
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Only the placeholder cell reacts to a tap; tapping a real image does nothing
				// here.
				if (list_Images.get(position).getImagePath().equals("add")) {
					DialogUtil.showSelectCustomImageDg(EditPostsActivity.this);
				}
				
			}
		});
		
		adapter.setOnDeleteListener(new SignupImgGridAdapter.onDeleteListener() {
			
			@Override
			public void onDelete(int position) {
				// Removes by grid position, which matches list_Images because the adapter is built
				// on this same list.
				list_Images.remove(position);
				adapter.notifyDataSetChanged();
			}
		});
		
		
	}
	
	/**
	 * Called on the submit thread, and each upload blocks. The placeholder is removed from the given
	 * list itself, and the images carry the returned URL in imageUrl. The first failed upload stops
	 * it and is returned (null when all are uploaded).
	 */
	private ResponseBean upLoadFile(ArrayList<UploadImageBean> list_Images){
		ChatBiz chatBiz=new ChatBiz();
		ArrayList<UploadImageBean> list_Temp=new ArrayList<UploadImageBean>();
		//上传图片成功后的URL保存到imageUrl字段中
		for (int i = 0; i < list_Images.size(); i++) {
			// Placeholder items are skipped, so they never reach list_Temp and drop out of the
			// list when it is refilled.
			if (list_Images.get(i).getImagePath().equals("add")) {
				continue;
			}
			ResponseBean responseBean=chatBiz.uploadFile(list_Images.get(i).getImagePath());
			if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
				// The server reply object is read as a map and its "url" entry replaces the local
				// preview path.
				list_Images.get(i).setImageUrl(((java.util.Map<String, String>) responseBean.getObject()).get("url"));
				list_Temp.add(list_Images.get(i));
			}else{
				return responseBean;
			}
		}
		// Clears and refills the same list instance, so the caller, which holds this reference,
		// sees the filtered result.
		list_Images.clear();
		list_Images.addAll(list_Temp);
		return null;
	}
	
	private void signup(final String content){
		// A copy is handed to the worker thread, so filtering during upload never changes the list
		// the grid is drawing.
		final ArrayList<UploadImageBean> list_Upload=new ArrayList<UploadImageBean>(list_Images);
		ProgressDialogUtil.showDialog(this, getString(R.string.process_sign_wait), new Thread(){
			@Override
			public void run() {
				
				// Runs before building the URL string; if any upload fails, the post is not
				// submitted and the failure goes to the handler instead.
				ResponseBean failed=upLoadFile(list_Upload);
				if (failed!=null) {//图片上传失败，不提交，显示原因
					HandlerUtil.sendMessage(handler, MainApplication.WHAT_SIGNUP_RESPONSE, failed);
					return;
				}
				//提交到服务器上时，URL以,分割
				String photoUrls="";
				// After upLoadFile the list holds only uploaded images; the "add" check still
				// guards the join.
				for (int i = 0; i < list_Upload.size(); i++) {
					if (!list_Upload.get(i).getImagePath().equals("add")) {
						// A comma goes before every URL but the first, so "u1" and "u2" give
						// "u1,u2".
						if (i==0) {
							photoUrls=photoUrls+list_Upload.get(i).getImageUrl();
						}else{
							photoUrls=photoUrls+","+list_Upload.get(i).getImageUrl();
						}
					}
				}
				
				// A post needs text or at least one picture.
				if (TextUtils.isEmpty(content)&&TextUtils.isEmpty(photoUrls)) {
					ToastUtil.showToast(EditPostsActivity.this, getString(R.string.hint_sign_not_content));
					return;
				}
				
				CircleBiz signBiz=new CircleBiz();
				// Runs on the worker thread; the response, success or not, is always sent to the
				// handler.
				ResponseBean responseBean=signBiz.signUp(content,photoUrls);
				HandlerUtil.sendMessage(handler, MainApplication.WHAT_SIGNUP_RESPONSE, responseBean);
				
			}
		});
	}
	
	private void signupResponse(ResponseBean responseBean){
		ProgressDialogUtil.dismissDialog();
		// On success the created post's id, content, images and time go back to the caller as the
		// result; otherwise the server's info text is shown and the user stays on this screen.
		if (responseBean.getStatus().equals(MainApplication.RESPONSE_STATUS_SUCCESS)) {
			CircleBean circleBean=(CircleBean)responseBean.getObject();
			Intent intent=new Intent();
			intent.putExtra(getString(R.string.intent_key_id), circleBean.getPostsId());
			intent.putExtra(getString(R.string.intent_key_content), circleBean.getContent());
			intent.putExtra(getString(R.string.intent_key_images), circleBean.getImages());
			intent.putExtra(getString(R.string.intent_key_time), circleBean.getTime());
			setResult(RESULT_OK, intent);
			finish();
		}else {
			ToastUtil.showToast(EditPostsActivity.this, responseBean.getInfo());
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MainApplication.REQUEST_CODE_SELECT_PHOTOGRAPH
				&& resultCode == RESULT_OK) {
			// 拍照回调，保存图片文件名
			Bundle bundle = new Bundle();
			// Camera result: a new file name is made from the current time in milliseconds and
			// stored globally, so the preview step and the existence check below use the same
			// name.
			MainApplication.UPLOAD_FILE_NAME = System.currentTimeMillis()
					+ ".jpg";
			bundle.putString(getString(R.string.intent_key_image_path),
					MainApplication.PATH_IMAGE_TEMP);
			bundle.putString(getString(R.string.intent_key_image_name),
					MainApplication.UPLOAD_FILE_NAME);
			IntentUtil.gotoActivityForResult(EditPostsActivity.this,
					ImagePreviewActivity.class, bundle,
					MainApplication.REQUEST_CODE_IMAGE_PREVIEW);
		}else if (requestCode == MainApplication.REQUEST_CODE_SELECT_IMAGE
				&& resultCode == RESULT_OK) {
			//图片选择，添加到GridView里面
			if (data!=null) {
				String imagePaths=data.getExtras().getString(getString(R.string.intent_key_image_path));
				String content=data.getExtras().getString(getString(R.string.intent_key_content));
				addImages(imagePaths, content);
				adapter.notifyDataSetChanged();
			}
			
		} else if (requestCode == MainApplication.REQUEST_CODE_IMAGE_PREVIEW
				&& resultCode == RESULT_OK) {
			if (data != null) {
				String imagePath = data.getExtras().getString(
						getString(R.string.intent_key_image));
				String thumPath = data.getExtras().getString(
						getString(R.string.intent_key_thumbnail));
				// 检测文件是否存在
				File imageFile = new File(MainApplication.PATH_USER_IMAGE
						+ MainApplication.UPLOAD_FILE_NAME);
				// The picture is added only if the file with that global name exists under the
				// user image folder; otherwise a message is shown.
				if (imageFile.exists()) {
					UploadImageBean bean=new UploadImageBean();
					bean.setImagePath(imagePath);
					bean.setThumPath(thumPath);
					bean.setImageUrl(thumPath);
					
					// Insert before the placeholder so "+" stays the last cell.
					list_Images.remove(addBean);
					list_Images.add(bean);
					list_Images.add(addBean);
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.showToast(EditPostsActivity.this,
							getString(R.string.activity_chat_file_big));
				}
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
