/*
 * Collects a new income or expense entry for a ledger: a ledger subject, name, amount, handler,
 * date, a summary of up to 500 characters and up to ten photos, with the title chosen by the
 * "module" intent extra. Photos flow from the placeholder tile through a permission check, then
 * the album or the camera, then the system crop screen, and finally into addPictoList.
 * addPictoList edits mpicList, the same list that PicAdapter draws in the grid. The handler
 * arrives by local broadcast from the contacts screen and is kept so it can be preselected on the
 * next visit. The crop output path and the camera file name are saved in the instance state and
 * restored in onCreate so a photo result can still be found after the activity is recreated. The
 * network callbacks only pass results on to BaseActivity.
 */
package com.taltalia.erp.finance.sztb;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

/**
 * 总账填报-收支新增界面
 *
 */

public class FinanceSZTByssrAddActivity extends BaseActivity {

    /**收支数据*/
    private TitleView mTitleview;
    private LinearLayout mLinChooseKM;
    private TextView mTvChooseKM;
    private EditText mEtName;
    private EditText mEtMoney;
    private TextView mTvJBR;
    private TextView mRvSection;
    private TextView mTvydtime;
    private EditText mEtZY;
    private TextView mTvZYcount;
    private TextView mTvPicCount;
    private NoScrollGridView mNgwYSadd;
    private TextView mTvYSsubmit;

    private BroadcastReceiver receiver;
    private LocalBroadcastManager lbm;
    private String jbrchoosePersonMemberId;
    private ContactPersonInfo jbrchoosePerson = null;
    /**
     * 选择图片
     */
    private PicAdapter picmadapter;
    /**
     * 主图调用相机拍摄的照片存储的路径
     */
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    /**
     * Action id sent with the subject request in onClick; the response callbacks receive it back
     * as actionId.
     */
    private static final int GET_SUBJECT_FROMTYPE = 1001;//获取总账科目
    /**
     * 相机拍摄的照片名称
     */
    private static String FileName;
    private Calendar calendar;
    private DatePickerDialog timeDialog;
    private File mCurrentPhotoFile;// 照相机拍照得到的文件
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 图库取图片
    private static final int CAMERA_WITH_DATA = 3023;// 照相机拍照
    private static final int CROP_PHOTO = 101;  //裁减
    /**
     * Output file of the crop screen. startPhotoZoom creates it, the CROP_PHOTO result reads it,
     * and it is saved under "cropFile".
     */
    private File mCacheFile;
    private ArrayList<Pictrue> picIdUrlMap = new ArrayList<Pictrue>(); //上传图片对应的pictrueid与url
    /**
     * The same list instance given to PicAdapter. While fewer than ten real pictures exist, its
     * last entry is a placeholder whose url is "default"; entries whose from value is "0" are
     * shown as local files.
     */
    private ArrayList<Pictrue> mpicList;//图片地址
    private ChoiceDicLocalDialog subjectDialog;//选择总账科目
    private ArrayList<Pictrue> tempPicList;//临时图片地址
    private String systemUniqueSign = "";
    private String tenantId = "";
    private String jbrCheckedId;

    private String module;//srtb-收入提报

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the crop target so a CROP_PHOTO result that arrives after recreation can
        // still read its file.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cropFile"));
        }
        if (savedInstanceState != null) {
            // Keeps the current static value when the key is absent.
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_finance_sztb_ystb_add);
        // The order matters: initView creates mpicList and the adapter that initData fills, and
        // addLisener needs the views to exist.
        initView();
        addLisener();
        initData();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        module = getIntent().getStringExtra("module");
        // The "module" extra must be present, because calling equals on null would throw; any
        // value other than "srtb" gives the expense title.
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

        subjectDialog = new ChoiceDicLocalDialog(this);//选择总账科目

        /*选择经办人注册广播接收者*/
        lbm = LocalBroadcastManager.getInstance(this);
        // Updates the handler text when the contacts screen broadcasts a chosen person. It is
        // registered only with the local broadcast manager and removed in onDestroy.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.contacts.choosed.personinfo")) {
                    // Stored so that the next tap on the handler field can pass the person's
                    // member id back as the current choice.
                    jbrchoosePerson = intent.getParcelableExtra("info");
                    if (jbrchoosePerson != null) {
                        mTvJBR.setText(jbrchoosePerson.getName());
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        lbm.registerReceiver(receiver, filter);

         /*选择图片*/
        mpicList = new ArrayList<Pictrue>();
        // The adapter keeps a reference to mpicList, so edits to that list followed by
        // notifyDataSetChanged refresh the grid.
        picmadapter = new PicAdapter(mpicList);
        mNgwYSadd.setAdapter(picmadapter);
    }

    private void addLisener() {
        mLinChooseKM.setOnClickListener(this);
        mTvJBR.setOnClickListener(this);
        mTvydtime.setOnClickListener(this);

        /*输入框监听*/
        mEtZY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so "  abc " shows 3/500; any length of 500 or more
                // shows 500/500.
                String content = mEtZY.getText().toString().trim();
                if (content.length() < 500) {
                    mTvZYcount.setText(content.length() + "/500");
                } else {
                    mTvZYcount.setText("500/500");
                }
            }
        });
    }


    private void initData() {
        calendar = Calendar.getInstance();//获取当前日历类的实例，由它获取想要的时间信息
        systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
        tenantId = getIntent().getStringExtra("tenantId");
        /*选择图片*/
        if (mpicList.size() == 0) {
            // Adds the placeholder only when the list is empty, so the grid starts with a single
            // add tile; the picture counter is not touched here.
            mpicList.add(new Pictrue("", "default", "0"));
        }
        picmadapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linChooseKM:
                // Requests the ledger subjects through the base request queue with
                // GET_SUBJECT_FROMTYPE as the action id.
                addReqeust(FinanceImp.getSubjectFromType(GET_SUBJECT_FROMTYPE, systemUniqueSign, tenantId, this));
                break;
            case R.id.tvJBR:
                // The member id stays null until a person has been chosen, and then it holds the
                // most recent choice.
                if (jbrchoosePerson != null) {
                    jbrchoosePersonMemberId = jbrchoosePerson.getMemberId();
                }
                Intent intentTask = new Intent();
                intentTask.setClass(this, ContactsPersonsActivity.class);
                intentTask.putExtra("checkType", "10001");
                intentTask.putExtra("tenantId", tenantId);//企业租户id
                intentTask.putExtra("typleRole", "jbr");
                if (jbrchoosePersonMemberId != null) {
                    intentTask.putExtra("TaskJbrcheckedId", jbrchoosePersonMemberId);
                }
                startActivity(intentTask);
                break;
            case R.id.tvydtime:
                // The dialog opens on the date captured once in initData, because calendar is not
                // refreshed afterwards.
                timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so month index 2 with day 5 is shown as
                        // year-3-5; no zero padding is added.
                        mTvydtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));
                // Sets the minimum one second before now, so earlier days are blocked but today
                // stays selectable.
                timeDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                timeDialog.show();
                break;
        }
    }

    /**
     * Passes the response straight to BaseActivity and does nothing with the subject request
     * result here.
     */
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
     * Renders mpicList as grid tiles and handles taps on them for viewing, adding and deleting
     * pictures.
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
            // Inflates each tile once and caches its views in a holder. The main-picture marker
            // and its label are hidden at that point, and recycled tiles keep them hidden.
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(FinanceSZTByssrAddActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
                holder.imgContent = (NetworkImageView) convertView.findViewById(R.id.iv_content);
                holder.imgDel = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.ivContentlocal = (ImageView) convertView.findViewById(R.id.iv_contentlocal);
                holder.ivMainpic = (ImageView) convertView.findViewById(R.id.iv_mainpic);
                holder.tvSetMain = (TextView) convertView.findViewById(R.id.tvSetMain);
                holder.ivMainpic.setVisibility(View.GONE);
                holder.tvSetMain.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (PicViewHolder) convertView.getTag();
            }
            // Each tile has one of three states: the placeholder add image, a local file loaded by
            // URI when from is "0", or a remote image loaded through the app's image loader with
            // FILEHTTPURL as prefix.
            if (picList.get(position).getUrl().equals("default")) {
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageResource(R.mipmap.bg_img_up);
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);
            } else {
                if (picList.get(position).getFrom().equals("0")) {
                    holder.imgContent.setVisibility(View.GONE);
                    holder.ivContentlocal.setVisibility(View.VISIBLE);
                    holder.ivContentlocal.setImageURI(Uri.parse(picList.get(position).getUrl()));
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                } else {
                    holder.imgContent.setVisibility(View.VISIBLE);
                    holder.ivContentlocal.setVisibility(View.GONE);
                    holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(), App.getImageLoader());
                    holder.imgDel.setVisibility(View.VISIBLE);
                    holder.imgDel.setClickable(true);
                }
            }

            // Listeners are set again on every call because each one captures the position of its
            // tile.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() > 0) {
                        // The viewer receives every entry except the placeholder. Because the
                        // placeholder is always last, the grid position of a real picture matches
                        // its index in that filtered list.
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < picList.size(); i++) {
                            if (!picList.get(i).getUrl().equals("default")) {
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceSZTByssrAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });

            holder.ivContentlocal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Below 10 entries the last tile is the placeholder, which opens the picker,
                    // and any other local picture opens the viewer. At exactly 10 entries a real
                    // picture still opens the viewer, and only a placeholder at index 9 opens the
                    // picker.
                    if (mpicList.size() < 10 || !picList.get(position).getUrl().equals("default")) {
                        if (picList.get(position).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                            for (int i = 0; i < picList.size(); i++) {
                                if (!picList.get(i).getUrl().equals("default")) {
                                    tempPicList.add(picList.get(i));
                                }
                            }
                            Intent intent = new Intent();
                            intent.setClass(FinanceSZTByssrAddActivity.this, ShowPictrueActivity.class);
                            intent.putExtra("piclist", tempPicList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    } else if (mpicList.size() == 10) {
                        if (mpicList.get(9).getUrl().equals("default")) {
                            showPicChooseView();
                        } else {
                            Toast.makeText(FinanceSZTByssrAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
            // Three cases. With ten entries ending in the placeholder, the tapped picture is
            // removed, leaving nine. With ten real pictures, the tapped one is removed and a
            // placeholder is appended so adding is possible again. Otherwise the entry at the
            // tapped position is removed.
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mpicList.size() == 10) {
                        if (mpicList.get(9).getUrl().equals("default")) {
                            mpicList.remove(mpicList.get(position));
                        } else {
                            mpicList.remove(mpicList.get(position));
                            mpicList.add(new Pictrue("", "default", "0"));
                        }
                    } else {
                        mpicList.remove(position);
                    }
                    picIdUrlMap.remove(mpicList.get(position));
                    // The count leaves out the trailing placeholder, so four entries show 3/10.
                    mTvPicCount.setText(mpicList.size() - 1 + "/10");
                    picmadapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class PicViewHolder {
            private NetworkImageView imgContent;
            private ImageView imgDel;
            private ImageView ivContentlocal;
            private ImageView ivMainpic;
            private TextView tvSetMain;
        }
    }

    // 选择图片功能
    private void showPicChooseView() {
        // Asks for camera and storage permissions first; the album or camera choice appears only
        // after they are granted.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{

                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE

        }, new PermissionsResultAction() {

            @Override

            public void onGranted() {

                DialogUtil.showOpenPhoto(FinanceSZTByssrAddActivity.this, new ChoicePhotoDialog.CheckListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickAlbum() {
                        Intent intent = new Intent();
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        // Before KitKat the picker uses GET_CONTENT, and from KitKat on it uses
                        // OPEN_DOCUMENT; CATEGORY_OPENABLE limits results to content that can be
                        // opened as a stream.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    }

                    @Override
                    public void onClickCamera() {
                        // The camera route needs mounted external storage, because the photo is
                        // written under PHOTO_DIR.
                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            // Uses a millisecond timestamp as the name and keeps it in the static
                            // FileName so the file can be found again after recreation.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            // With EXTRA_OUTPUT set, the camera writes to this file, so the result
                            // branch reads the file instead of the returned intent.
                            intentC.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(mCurrentPhotoFile));
                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(FinanceSZTByssrAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override

            public void onDenied(String permission) {

                Toast.makeText(FinanceSZTByssrAddActivity.this, "您刚禁止了获取图片，可重新点击允许权限", Toast.LENGTH_LONG).show();

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is treated as success, and the
        // picker branch reads data without a null check.
        if (resultCode == RESULT_CANCELED) {
            // 用户取消操作
        } else {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    // 获取数据
                    Uri uri = data.getData();
                    // FileUtils.getPath turns the picked URI into a file path, and that file is
                    // then sent to the crop screen.
                    String selectedImagePath = FileUtils.getPath(this, uri);
                    mCurrentPhotoFile = new File(selectedImagePath);
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                case CAMERA_WITH_DATA: {
                    // 从相机返回的数据
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                }
                case CROP_PHOTO:
                    // The crop screen wrote its output to mCacheFile, and that path is added as a
                    // local picture.
                    String url = mCacheFile.getAbsolutePath();
                    addPictoList(url);

                    break;
            }
        }
    }

    /*添加图片到图片列表*/

    private void addPictoList(String url) {
        // Between one and nine entries, the placeholder is replaced by the picture and then
        // appended again. For example, [placeholder] becomes [pic, placeholder] with 1/10, and
        // nine entries become ten with 9/10. At ten entries, a trailing placeholder is swapped for
        // the picture, giving 10/10 and no add tile; if all ten are real pictures, nothing is
        // added.
        if (mpicList.size() >= 1 && mpicList.size() < 10) {
            mpicList.remove(mpicList.size() - 1);
            mpicList.add(new Pictrue("", url, "0"));
            mpicList.add(new Pictrue("", "default", "0"));
            mTvPicCount.setText(mpicList.size() - 1 + "/10");
        } else if (mpicList.size() == 10) {
            if (mpicList.get(9).getUrl().equals("default")) {
                mpicList.remove(9);
                mpicList.add(new Pictrue("", url, "0"));
            }
            mTvPicCount.setText(mpicList.size() + "/10");
        }
        picmadapter.notifyDataSetChanged();
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // Makes a new timestamped file for the crop output, separate from the camera file, so the
        // source image is not overwritten.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String url = FileUtils.getPath(this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//是否调取大小裁剪功能 也就是一张图片是否需要裁
        // The 2.5:3 aspect ratio matches the 500x600 output, because 500/600 equals 2.5/3.
        intent.putExtra("aspectX", 2.5);//宽高比例
        intent.putExtra("aspectY", 3); //宽高比例
        intent.putExtra("outputX", 500); // 输出图片大小
        intent.putExtra("outputY", 600);
        // The cropped image is written to mCacheFile, which the CROP_PHOTO branch reads back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
        intent.putExtra("outputFormat", "JPEG");
        startActivityForResult(intent, CROP_PHOTO);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the crop target and the camera file name so that onCreate can restore them when
        // the activity is recreated during a camera or crop round trip.
        if (mCacheFile != null) {
            outState.putString("cropFile", mCacheFile.getAbsolutePath());
        }
        outState.putString("photoFileName", FileName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initView from the same local broadcast manager.
        lbm.unregisterReceiver(receiver);
    }
}
