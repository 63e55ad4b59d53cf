/*
 * Runs a form for adding an income report (module "srtb") or an expense report (any other module).
 * The user picks a subject, a handler, a date and a summary, and can attach up to ten photos.
 * Photos come from the camera or the gallery, pass through the system crop screen, and join a grid
 * list that always ends with a "default" add tile while there is room. The chosen handler comes
 * back through a local broadcast from the contacts screen rather than through an activity result.
 * The crop target file and the camera file name are kept in the saved instance state, so a result
 * that arrives after the activity is recreated still finds its file.
 */
package com.taltalia.erp.finance.sztb;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.FinanceImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.showpic.ShowPictrueActivity;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.vehiclemanager.modle.Pictrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class FinanceSZTBsrAddActivity extends BaseActivity {

    private File mCurrentPhotoFile;//照相机拍照得到的文件
    /**
     * Shared directory for the camera captures and the crop outputs; each path that writes here
     * first creates it with mkdirs if it is missing.
     */
    private final static File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    private File mCacheFile;// 裁剪图片的文件
    /**
     * Static name of the latest camera file, set just before the camera starts; it is saved in
     * onSaveInstanceState and read back in onCreate, so the camera result branch can rebuild the
     * path.
     */
    private static String FileName;
    //定义操作码
    private static final int GET_SUBJECT_FROMTYPE = 1001;//获取科目
    //请求码 图片
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//图库
    /**
     * Each of these request codes routes one branch of onActivityResult (gallery, camera, crop),
     * so the values must stay distinct; GET_SUBJECT_FROMTYPE is the action id passed with the
     * subject request instead.
     */
    private static final int CAMERA_WITH_DATA = 3023;//摄像头
    private static final int CROP_PHOTO = 101;//截图
    /**
     * Receives the handler chosen on the contacts screen; it is registered in initView and
     * unregistered in onDestroy.
     */
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;

    private NoScrollGridView mNgwYSadd;
    private TextView mTvYSsubmit;
    private TextView mTvChooseKM;
    private LinearLayout mLinChooseKM;
    private EditText mEtName;
    private EditText mEtMoney;
    private TextView mTvJBR;
    private TextView mRvSection;
    private TextView mTvydtime;
    private EditText mEtZY;
    private TextView mTvZYcount;
    private TextView mTvPicCount;
    private TitleView mTitleview;

    private String module;
    private String systemUniqueSign = "";//实例id
    private String tenantId = "";//租户编码
    /**
     * Grid data: the chosen pictures followed by one placeholder whose url is "default" while
     * fewer than ten pictures exist, ten entries at most; the adapter holds this same list object.
     */
    private ArrayList<Pictrue> mpicList;
    private PicAdapter picmadapter;
    private ArrayList<Pictrue> tempPicList;

    private ChoiceDicLocalDialog subjectDialog;
    /**
     * Stays null until the broadcast delivers a person; onClick reads its member id to preselect
     * that person next time.
     */
    private ContactPersonInfo jbrchoosePerson = null;//经办人

    private Calendar calendar;
    private DatePickerDialog timeDialog;

    private String jbrCheckedId;
    private String jbrchoosePersonMemberId;
    private ArrayList<Pictrue> picIdUrlMap = new ArrayList<>();
    /**
     * Saved state is restored before the views are built, and initView must run before addLisener
     * and initData because both use the views and the list it creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the crop branch of onActivityResult would have no file to read after the
        // activity is recreated during cropping.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cropFile"));
        }
        if (savedInstanceState != null) {
            // If the key is absent, the current static value is kept as the default.
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_finance_ys_add);
        initView();
        addLisener();
        initData();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        module = getIntent().getStringExtra("module");
        // "srtb" gives the income title; every other module value gives the expense title.
        if(module.equals("srtb")){
            mTitleview.setTitle("新增收入提报");
        }else{
            mTitleview.setTitle("新增支出提报");
        }
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mLinChooseKM = (LinearLayout) findViewById(R.id.linChooseKM);
        mTvChooseKM = (TextView) findViewById(R.id.tvChooseKM);
        mEtName = (EditText) findViewById(R.id.etName);
        mEtMoney = (EditText) findViewById(R.id.etMoney);

        mTvJBR = (TextView) findViewById(R.id.tvJBR);
        mRvSection = (TextView) findViewById(R.id.rvSection);
        mTvydtime = (TextView) findViewById(R.id.tvydtime);
        mEtZY = (EditText) findViewById(R.id.etZY);
        mTvZYcount = (TextView) findViewById(R.id.tvZYcount);

        mTvPicCount = (TextView) findViewById(R.id.tvPicCount);
        mNgwYSadd = (NoScrollGridView) findViewById(R.id.ngwYSadd);

        mTvYSsubmit = (TextView) findViewById(R.id.tvYSsubmit);
        subjectDialog = new ChoiceDicLocalDialog(this);

        lbm = LocalBroadcastManager.getInstance(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The same action is used in the filter, so this check only guards against other
                // intents reaching the receiver.
                if(intent.getAction().equals("com.contacts.choosed.personinfo")){
                    jbrchoosePerson = intent.getParcelableExtra("info");
                    if (jbrchoosePerson != null) {
                        mTvJBR.setText(jbrchoosePerson.getName());
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        lbm.registerReceiver(receiver,filter);

        mpicList = new ArrayList<Pictrue>();
        // Because the adapter keeps a reference to mpicList rather than a copy of it, any edit
        // shows up after notifyDataSetChanged.
        picmadapter = new PicAdapter(mpicList);
        mNgwYSadd.setAdapter(picmadapter);
    }
    private void addLisener(){
        mLinChooseKM.setOnClickListener(this);
        mTvJBR.setOnClickListener(this);
        mTvydtime.setOnClickListener(this);
        mEtZY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the trimmed length, so "abc  " shows "3/500"; a length of 500
                // or more always shows "500/500".
                String str = mEtZY.getText().toString().trim();
                if(str.length() < 500){
                    mTvZYcount.setText(str.length() + "/" + "500");
                }else{
                    mTvZYcount.setText("500" + "/" + "500");
                }
            }
        });
    }
    private void initData() {
        calendar = Calendar.getInstance();//日历选择
        systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
        tenantId = getIntent().getStringExtra("tenantId");
        // The placeholder is added only to an empty list, so the grid starts with a single add
        // tile.
        if(mpicList.size() ==0){
            mpicList.add(new Pictrue("", "default", "0"));
        }
        picmadapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linChooseKM://科目
                // The subject list is fetched with the GET_SUBJECT_FROMTYPE action id; its
                // response is handled in onSuccess.
                addReqeust(FinanceImp.getSubjectFromType(GET_SUBJECT_FROMTYPE, systemUniqueSign, tenantId, this));
                break;
            case R.id.tvJBR://经办人
                if (jbrchoosePerson != null) {
                    jbrchoosePersonMemberId = jbrchoosePerson.getMemberId();
                }
                Intent intentTask = new Intent();
                intentTask.setClass(this, ContactsPersonsActivity.class);
                intentTask.putExtra("checkType", "10001");//单选
                intentTask.putExtra("tenantId", tenantId);
                intentTask.putExtra("typleRole", "jbr");//经办人
                // Passing the current member id lets the contacts screen mark the person already
                // chosen; a single choice is requested with "10001".
                if (jbrchoosePersonMemberId != null) {
                    intentTask.putExtra("TaskJbrcheckedId", jbrchoosePersonMemberId);
                }
                // Started without a result code, because the choice comes back through the
                // receiver registered in initView.
                startActivity(intentTask);
                break;
            case R.id.tvydtime://预计回款时间
                timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                  @Override
                  public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                      // DatePicker months are zero-based, so monthOfYear 2 is shown as month 3; no
                      // zero padding is added.
                      mTvydtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                  }
              }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is set to one second before now, so today can still be picked while
                // earlier days are blocked.
                timeDialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
                timeDialog.show();
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
    }
    /**
     * 显示拍照或者打开相册
     */
    private void showPicChooseView() {
        // Both permissions are requested together, and the chooser dialog opens only after they
        // are granted; a denial shows a toast asking the user to tap again.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(FinanceSZTBsrAddActivity.this, new ChoicePhotoDialog.CheckListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickAlbum() {
                        Intent intent = new Intent();

                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        // Both actions filter for openable images; ACTION_OPEN_DOCUMENT exists
                        // only from KitKat onward, so older versions use ACTION_GET_CONTENT.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    }

                    @Override
                    public void onClickCamera() {
                        // Capture is only started while external storage is mounted, because the
                        // output file lives in PHOTO_DIR.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                            }
                            // Naming the file by the current milliseconds gives each capture its
                            // own file, so earlier shots are not overwritten.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(
                                    MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera write the full image to this file, so
                            // the result branch reads the file instead of the intent's data.
                            intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                                    .fromFile(mCurrentPhotoFile));
                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(FinanceSZTBsrAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(FinanceSZTBsrAddActivity.this, "您刚禁止了获取图片，可重新点击允许权限", Toast.LENGTH_LONG).show();
            }
        });


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning here keeps a backed-out camera, gallery or
        // crop from reaching code that reads data or mCacheFile.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Each branch feeds the crop step or receives its output, so the flow always runs capture
        // or pick, then crop, then addPictoList.
        switch (requestCode) {
            case CAMERA_WITH_DATA:
                //将保存在本地的图片取出并进行裁剪
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                }
                startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                break;
            case PHOTO_PICKED_WITH_DATA:
                //获取图库中图片的路径
                Uri uri = data.getData();
                // The gallery returns a content uri; FileUtils.getPath turns it into a file path
                // so that the crop step receives a file uri.
                String imagePath = FileUtils.getPath(this, uri);
                mCurrentPhotoFile = new File(imagePath);
                startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                break;
            case CROP_PHOTO:
                // The crop screen wrote its output to mCacheFile through EXTRA_OUTPUT, so that
                // file's path is what joins the grid.
                String url = mCacheFile.getAbsolutePath();
                addPictoList(url);
                break;
            default:
                break;
        }
    }
    // 将进行剪裁后的图片显示到UI界面上
    private void addPictoList(String url) {

            // The trailing placeholder is replaced by the new picture and then appended again,
            // keeping the add tile last; with 8 pictures plus the placeholder (size 9), the list
            // grows to size 10 and the counter shows "9/10".
            if(mpicList.size()>=1 && mpicList.size()<10){
                mpicList.remove(mpicList.size()-1);
                mpicList.add(new Pictrue("", url, "0"));
                mpicList.add(new Pictrue("", "default", "0"));
                mTvPicCount.setText((mpicList.size()-1) + "/10");
            }else if(mpicList.size()==10){
                if(mpicList.get(9).getUrl().equals("default")){
                    mpicList.remove(9);
                    mpicList.add(new Pictrue("", url, "0"));
                }
                mTvPicCount.setText((mpicList.size()) + "/10");
            }
            picmadapter.notifyDataSetChanged();

    }

    public void startPhotoZoom(Uri uri) {
        // Every crop writes to a new timestamped cache file, so a later crop does not replace an
        // earlier picture already in the grid.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            // 创建照片的存储目录
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String path = FileUtils.getPath(this, uri);
            File uriFile = new File(path);
            intent.setDataAndType(Uri.fromFile(uriFile), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // These crop extras ask for a 2.5:3 frame scaled to 500 by 600 pixels.
        intent.putExtra("aspectX", 2.5);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 600);

        // The crop result is written as JPEG to mCacheFile, which the CROP_PHOTO branch later
        // reads.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, CROP_PHOTO);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The crop file is saved only once a crop has been started; the photo name is saved every
        // time, even when it is null.
        if (mCacheFile != null) {
            outState.putString("cropFile", mCacheFile.getAbsolutePath());
        }
        outState.putString("photoFileName", FileName);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView, so no broadcast reaches a destroyed
        // activity.
        lbm.unregisterReceiver(receiver);
    }
    /**
     * Shows each grid entry as the add tile, a local picture or a server picture, and handles
     * preview, add and delete taps on the shared list.
     */
    private class PicAdapter extends BaseAdapter {
        ArrayList<Pictrue> picList;

        public PicAdapter(ArrayList<Pictrue> picList) {
            this.picList = picList;
        }

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PicViewHolder holder;
            // Child views are looked up once per inflated row and cached in the tag; the
            // main-picture views are hidden here, so recycled rows keep them hidden.
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(FinanceSZTBsrAddActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic,
                        null);

                holder.imgContent= (NetworkImageView) convertView.findViewById(R.id.iv_content); //显示网络图片
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);//删除按钮
                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // The placeholder shows the upload background without a delete button, entries whose
            // getFrom is "0" load a local file uri, and all others load from the server address
            // built by prefixing FILEHTTPURL.
            if(picList.get(position).getUrl().equals("default")){
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageResource(R.mipmap.bg_img_up);
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);
            }else if(picList.get(position).getFrom().equals("0")){
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageURI(Uri.parse(picList.get(position).getUrl()));
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }else{
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(), App.getImageLoader());
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() > 0) {
                        // The placeholder is only ever appended at the end, so dropping it leaves
                        // position pointing at the same picture in the filtered list sent to the
                        // preview.
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < picList.size(); i++) {
                            if(!picList.get(i).getUrl().equals("default")){
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceSZTBsrAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });

            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the placeholder opens the chooser and tapping a real image opens the
                    // preview. At 10 entries with no placeholder there is no add tile, so only the
                    // preview can open.
                    if(mpicList.size()<=10){
                        if(picList.get(position).getUrl().equals("default")){
                            showPicChooseView();
                        }else{

                            ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                            for (int i = 0; i < picList.size(); i++) {
                                if(!picList.get(i).getUrl().equals("default")){
                                    tempPicList.add(picList.get(i));
                                }
                            }
                            Intent intent = new Intent();
                            intent.setClass(FinanceSZTBsrAddActivity.this, ShowPictrueActivity.class);
                            intent.putExtra("piclist", tempPicList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }else if(mpicList.size()==10){
                        if(mpicList.get(9).getUrl().equals("default")){
                            showPicChooseView();
                        }else{
                            Toast.makeText(FinanceSZTBsrAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // At size 10 with a trailing placeholder, the entry is simply removed; at ten
                    // real pictures, the placeholder is appended after the removal so the add tile
                    // returns; smaller lists remove by index.
                    if(mpicList.size() ==10){
                        if(mpicList.get(9).getUrl().equals("default")){
                            mpicList.remove(mpicList.get(position));

                        }else{
                            mpicList.remove(mpicList.get(position));
                            mpicList.add(new Pictrue("", "default", "0"));
                        }
                    }else{
                         mpicList.remove(position);
                    }
                    picIdUrlMap.remove(mpicList.get(position));
                    // The count assumes a trailing placeholder: deleting one of ten pictures
                    // leaves nine plus the placeholder (size 10), shown as "9/10".
                    mTvPicCount.setText((mpicList.size()-1) + "/10");
                    picmadapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Cached child views of one grid cell, kept in the cell's tag.
         */
        private class PicViewHolder {
            private TextView tvSetMain;
            private NetworkImageView imgContent;
            private ImageView imgDel;
            private ImageView ivContentlocal;
            private ImageView ivMainpic;
        }
    }
}
