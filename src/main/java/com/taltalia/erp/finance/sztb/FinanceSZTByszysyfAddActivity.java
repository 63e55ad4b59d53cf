/*
 * Adds a receivable and a payable record from one screen. It has two parallel form sections: the
 * receivable fields, and the payable fields whose names end in yf. Each section has a handler
 * picker, a due-date picker, a summary length counter capped at 500, and a photo grid of up to 10
 * pictures. A chosen handler comes back from ContactsPersonsActivity as a local broadcast, and its
 * processId (1001 or 1002) picks the section that shows the name. A photo goes through a
 * permission request, a choice dialog, the album or the camera, and then the system crop action,
 * and onActivityResult adds the cropped file to the grid that choosePicTYPE names. Each grid's
 * list ends with a placeholder entry whose url is "default", which acts as the add tile until ten
 * real pictures take all the slots.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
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
 * Description：应收及应付账的新增界面
 */
public class FinanceSZTByszysyfAddActivity extends BaseActivity {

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
    private LinearLayout mLinChooseKMyf;
    private TextView mTvChooseKMyf;
    private EditText mEtNameyf;
    private EditText mEtMoneyyf;
    private TextView mTvJBRyf;
    private TextView mRvSectionyf;
    private TextView mTvydtimeyf;
    private EditText mEtZYyf;
    private TextView mTvZYcountyf;
    private TextView mTvPicCountyf;
    private NoScrollGridView mNgwYSaddyf;
    private TextView mTvYSYFsubmit;
    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;
    /**
     * Overwritten in initData with the launching intent's extra, so it becomes null when the
     * caller does not supply one.
     */
    private String systemUniqueSign = "";//模块
    private String tenantId = "";//租户
    /**
     * Holds the person from the most recent contact broadcast; both sections share it, so it holds
     * whichever section was picked last.
     */
    private ContactPersonInfo jbrchoosePerson = null;
    /**
     * Backing list for the receivable grid; PicAdapter keeps this same instance, so changes made
     * here show after picmadapter.notifyDataSetChanged().
     */
    private ArrayList<Pictrue> mpicList;
    private PicAdapter picmadapter;
    private ArrayList<Pictrue> mpicListyf;
    private PicAdapter picmadapteryf;
    private Calendar calendar;
    private DatePickerDialog timeDialog;
    /**
     * Sent to the contact picker as TaskJbrcheckedId only when non-null.
     */
    private String jbrchoosePersonMemberIdys;
    private String jbrchoosePersonMemberIdyf;
    /**
     * Entries are removed from it when a receivable picture is deleted.
     */
    private ArrayList<Pictrue> picIdUrlMap = new ArrayList<>();
    private ArrayList<Pictrue> picIdUrlMapyf = new ArrayList<>();
    /**
     * Set by each grid's click listener before the chooser opens, because the picked image only
     * arrives later in onActivityResult, and addPictoList reads this value to choose the target
     * list.
     */
    private int choosePicTYPE;//选择图片的类型   1为应收下面的图片  2为应付下面的图片
    private ArrayList<Pictrue> tempPicList;
    private ArrayList<Pictrue> tempPicListyf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crop output path is restored before the layout is built, so a CROP_PHOTO result
        // delivered after the activity is recreated can still read mCacheFile.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cropFile"));
        }
        if (savedInstanceState != null) {
            // FileName is static, and the current value is kept as the default when the bundle has
            // no such key.
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_finance_sztb_szysyf);
        // Order matters: initView creates the lists and adapters that addLisener and initData then
        // use.
        initView();
        addLisener();
        initData();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        String topTitle = getIntent().getStringExtra("module");
        mTitleview.setTitle("新增应收及应付账");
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

        mLinChooseKMyf = (LinearLayout) findViewById(R.id.linChooseKMyf);
        mTvChooseKMyf = (TextView) findViewById(R.id.tvChooseKMyf);
        mEtNameyf = (EditText) findViewById(R.id.etNameyf);
        mEtMoneyyf = (EditText) findViewById(R.id.etMoneyyf);
        mTvJBRyf = (TextView) findViewById(R.id.tvJBRyf);
        mRvSectionyf = (TextView) findViewById(R.id.rvSectionyf);
        mTvydtimeyf = (TextView) findViewById(R.id.tvydtimeyf);
        mEtZYyf = (EditText) findViewById(R.id.etZYyf);
        mTvZYcountyf = (TextView) findViewById(R.id.tvZYcountyf);
        mTvPicCountyf = (TextView) findViewById(R.id.tvPicCountyf);
        mNgwYSaddyf = (NoScrollGridView) findViewById(R.id.ngwYSaddyf);
        mTvYSYFsubmit = (TextView) findViewById(R.id.tvYSYFsubmit);

        lbm = LocalBroadcastManager.getInstance(this);
        // Registered below and unregistered in onDestroy; it only reacts to the contact-chosen
        // action.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // 选择的联系人信息
                if (action.equals("com.contacts.choosed.personinfo")) {
                    // A missing processId reads as 0, which matches neither branch, so only
                    // jbrchoosePerson changes.
                    int processId = intent.getIntExtra("processId", 0);
                    jbrchoosePerson = intent.getParcelableExtra("info");
                    // 1001 and 1002 are the processId values that onClick sends for the receivable
                    // and payable pickers.
                    if (processId == 1001) {//应收账经办人选择回调
                        if (jbrchoosePerson != null) {
                            mTvJBR.setText(jbrchoosePerson.getName());                        }
                    } else if (processId == 1002) {//应付账经办人选择回调
                        if (jbrchoosePerson != null) {
                            mTvJBRyf.setText(jbrchoosePerson.getName());
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // 选择接收人的返回广播
        filter.addAction("com.contacts.choosed.personinfo");
        lbm.registerReceiver(receiver, filter);
        // Each adapter wraps its list directly rather than copying it, and initData later seeds
        // the placeholder entry.
        mpicList = new ArrayList<>();
        picmadapter = new PicAdapter(mpicList);
        mNgwYSadd.setAdapter(picmadapter);
        mpicListyf = new ArrayList<>();
        picmadapteryf = new PicAdapter(mpicListyf);
        mNgwYSaddyf.setAdapter(picmadapteryf);
    }

    private void addLisener() {
        mNgwYSadd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records which grid started the pick before any dialog opens.
                choosePicTYPE = 1;
                // Proceeds when the list has fewer than 10 entries (the placeholder is then last)
                // or when the tapped entry is a real picture. Example: with 3 pictures plus the
                // placeholder, tapping position 3 opens the chooser and tapping position 0 opens
                // the viewer.
                if (mpicList.size() < 10 || !mpicList.get(position).getUrl().equals("default")) {
                    if (mpicList.get(position).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        // The viewer gets only real pictures; the placeholder sits at the end, so
                        // the tapped position still indexes the same picture in the filtered list.
                        ArrayList<Pictrue> tempPicList = new ArrayList<>();
                        for (int i = 0; i < mpicList.size(); i++) {
                            if (!(mpicList.get(i).getUrl().equals("default"))) {
                                tempPicList.add(mpicList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceSZTByszysyfAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                } else if (mpicList.size() == 10) {
                    if (mpicList.get(9).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        Toast.makeText(FinanceSZTByszysyfAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        // Same flow as the receivable grid, but it marks the pick with choosePicTYPE 2 and works
        // on the payable list.
        mNgwYSaddyf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choosePicTYPE = 2;
                if (mpicListyf.size() < 10 || !mpicListyf.get(position).getUrl().equals("default")) {
                    if (mpicListyf.get(position).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        ArrayList<Pictrue> tempPicListyf = new ArrayList<>();
                        for (int i = 0; i < mpicListyf.size(); i++) {
                            if (!(mpicListyf.get(i).getUrl().equals("default"))) {
                                tempPicListyf.add(mpicListyf.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceSZTByszysyfAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicListyf);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                } else if (mpicListyf.size() == 10) {
                    if (mpicListyf.get(9).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        Toast.makeText(FinanceSZTByszysyfAddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Routes taps on these four views to onClick below.
        mTvJBR.setOnClickListener(this);
        mTvJBRyf.setOnClickListener(this);
        mTvydtime.setOnClickListener(this);
        mTvydtimeyf.setOnClickListener(this);
        mEtZY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces do not count, and any
                // length of 500 or more shows 500/500. Example: 12 characters show "12/500".
                String str = mEtZY.getText().toString().trim();
                if (str.length() < 500) {
                    mTvZYcount.setText(str.length() + "/500");
                } else {
                    mTvZYcount.setText("500/500");
                }
            }
        });
        mEtZYyf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter for the payable summary, using the same 500 cap and trimming.
                String str = mEtZYyf.getText().toString().trim();
                if (str.length() < 500) {
                    mTvZYcountyf.setText(str.length() + "/500");
                } else {
                    mTvZYcountyf.setText("500/500");
                }
            }
        });

    }


    private void initData() {
        calendar = Calendar.getInstance();
        // These extras are stored and then passed to the contact picker; either becomes null when
        // the launching intent lacks it.
        systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
        tenantId = getIntent().getStringExtra("tenantId");
        // Seeds the placeholder only into an empty list, so each grid starts with a single add
        // tile.
        if (mpicList.size() == 0) {
            mpicList.add(new Pictrue("", "default", "0"));
        }
        picmadapter.notifyDataSetChanged();
        if (mpicListyf.size() == 0) {
            mpicListyf.add(new Pictrue("", "default", "0"));
        }
        picmadapteryf.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvJBR://应收账选经办人
                Intent intentTask = new Intent();
                intentTask.setClass(this, ContactsPersonsActivity.class);
                // These extras set the contact picker's mode, tenant and role; processId comes
                // back in the broadcast so the name lands in the receivable section.
                intentTask.putExtra("checkType", "10001");
                intentTask.putExtra("tenantId", tenantId);
                intentTask.putExtra("processId", 1001);
                intentTask.putExtra("typleRole", "jbr");
                if (jbrchoosePersonMemberIdys != null) {
                    intentTask.putExtra("TaskJbrcheckedId", jbrchoosePersonMemberIdys);
                }
                startActivity(intentTask);
                break;
            case R.id.tvJBRyf://应付账选经办人
                Intent intentTaskyf = new Intent();
                intentTaskyf.setClass(this, ContactsPersonsActivity.class);
                intentTaskyf.putExtra("checkType", "10001");
                intentTaskyf.putExtra("tenantId", tenantId);
                // 1002 routes the returned person to the payable handler field in the broadcast
                // receiver.
                intentTaskyf.putExtra("processId", 1002);
                intentTaskyf.putExtra("typleRole", "jbr");
                if (jbrchoosePersonMemberIdyf != null) {
                    intentTaskyf.putExtra("TaskJbrcheckedId", jbrchoosePersonMemberIdyf);
                }
                startActivity(intentTaskyf);
                break;
            case R.id.tvydtime:
                // The dialog opens on the date held by calendar, which is taken once in initData,
                // not on the date last picked.
                timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1, and parts are not zero-padded:
                        // month index 0 and day 5 give "-1-5" after the year.
                        mTvydtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Sets the minimum to now minus one second, so earlier days cannot be picked while
                // today still can.
                timeDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                timeDialog.show();
                break;
            case R.id.tvydtimeyf:
                // Same picker for the payable due date; it reuses the timeDialog field.
                timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mTvydtimeyf.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                timeDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                timeDialog.show();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so that the crop and camera results can still be
        // located after recreation.
        if (mCacheFile != null) {
            outState.putString("cropFile", mCacheFile.getAbsolutePath());
        }
        // Saved even when null; onCreate then falls back to the current static value.
        outState.putString("photoFileName", FileName);
    }

    @Override
    public void onDestroy() {
        // Must stay paired with the registration in initView.
        super.onDestroy();
        // 注销广播
        lbm.unregisterReceiver(receiver);
    }

    //选择上传图片的dialog
    private void showPicChooseView() {
        // Asks for camera and storage together; the photo dialog is shown only after both are
        // granted, and a denial only shows a toast.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(FinanceSZTByszysyfAddActivity.this, new ChoicePhotoDialog.CheckListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onClickAlbum() {
                        // Below KitKat this uses ACTION_GET_CONTENT and from KitKat
                        // ACTION_OPEN_DOCUMENT, both limited to openable images; the result comes
                        // back as PHOTO_PICKED_WITH_DATA.
                        Intent intent = new Intent();
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    }

                    @Override
                    public void onClickCamera() {
                        //判断SD卡是否已挂载
                        String storageState = Environment.getExternalStorageState();
                        // The camera is launched only when external storage is mounted, because
                        // the shot is written into PHOTO_DIR.
                        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            // The timestamped name is kept in the static FileName, which is saved
                            // across recreation, so the CAMERA_WITH_DATA branch can rebuild the
                            // path.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Passing EXTRA_OUTPUT makes the camera write the full image to this
                            // file, which is cropped next.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                            startActivityForResult(intent, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(FinanceSZTByszysyfAddActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(FinanceSZTByszysyfAddActivity.this, "您刚禁止了获取图片，可重新点击允许权限", Toast.LENGTH_LONG).show();
            }
        });
    }

    private File mCurrentPhotoFile;// 待裁剪的原图文件
    private File mCacheFile;// 裁剪后的图片文件
    /**
     * Request codes that onActivityResult switches on: pick from album, then camera, then crop.
     */
    private static final int CROP_PHOTO = 101;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Static, so it is shared by every instance of this activity and survives as long as the class
     * is loaded.
     */
    private static String FileName;
    /**
     * Used for both camera shots and crop output; callers create it with mkdirs when it is absent.
     */
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED goes ahead, including RESULT_OK and custom codes.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:// 3021
                    // The picked content uri is resolved to a file path through FileUtils and then
                    // wrapped as a file uri for cropping.
                    Uri uri = data.getData();
                    String selectedImagePath;
                    selectedImagePath = FileUtils.getPath(this, uri);
                    mCurrentPhotoFile = new File(selectedImagePath);
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                case CAMERA_WITH_DATA:// 3023
                    // 拍照文件丢失时按文件名重新定位
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                // The crop writes to the mCacheFile that startPhotoZoom set, and that path is
                // added to the list chosen by choosePicTYPE.
                case CROP_PHOTO://101
                    String url = mCacheFile.getAbsolutePath();
                    addPictoList(url);
                    break;
            }
        }

    }

    //将裁剪后的图片加入到上传列表里
    private void addPictoList(String url) {
        // Any value other than 1 goes to the payable list.
        if (choosePicTYPE == 1) {
            // With 1 to 9 entries the last one is the placeholder, so the picture replaces it and
            // a new placeholder is appended. Example: [p1, default] becomes [p1, url, default] and
            // the counter shows 2/10.
            if (mpicList.size() >= 1 && mpicList.size() < 10) {
                mpicList.remove(mpicList.size() - 1);
                mpicList.add(new Pictrue("", url, "0"));
                mpicList.add(new Pictrue("", "default", "0"));
                mTvPicCount.setText((mpicList.size() - 1) + "/10");
            } else if (mpicList.size() == 10) {
                if (mpicList.get(9).getUrl().equals("default")) {
                    mpicList.remove(9);
                    mpicList.add(new Pictrue("", url, "0"));
                }
                mTvPicCount.setText(mpicList.size() + "/10");
            }
            // Needed because the adapter reads this same list and does not learn of the change
            // otherwise.
            picmadapter.notifyDataSetChanged();
        } else {
            // Same slot logic as above, applied to the payable list and its counter.
            if (mpicListyf.size() >= 1 && mpicListyf.size() < 10) {
                mpicListyf.remove(mpicListyf.size() - 1);
                mpicListyf.add(new Pictrue("", url, "0"));
                mpicListyf.add(new Pictrue("", "default", "0"));
                mTvPicCountyf.setText((mpicListyf.size() - 1) + "/10");
            } else if (mpicListyf.size() == 10) {
                if (mpicListyf.get(9).getUrl().equals("default")) {
                    mpicListyf.remove(9);
                    mpicListyf.add(new Pictrue("", url, "0"));
                }
                mTvPicCountyf.setText(mpicListyf.size() + "/10");
            }
            picmadapteryf.notifyDataSetChanged();
        }
    }

    //裁剪图片的方法
    public void startPhotoZoom(Uri uri) {
        // Each crop gets a new timestamped output file, and mCacheFile is replaced, so the
        // CROP_PHOTO branch reads only the latest crop.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Intent intent = new Intent("com.android.camera.action.CROP"); // 打开系统的裁剪功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String url = FileUtils.getPath(this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.setDataAndType(uri, "image/*"); // 设置数据源 data:图片的真实路径和名字 type：
        // 图片格式
        intent.putExtra("crop", "true"); // 可裁剪
        intent.putExtra("aspectX", 2.5);
        intent.putExtra("aspectY", 3);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 600);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
        intent.putExtra("outputFormat", "JPEG");// 返回格式
        // The result comes back as CROP_PHOTO, which hands mCacheFile to addPictoList.
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
     * Grid adapter over a list shared with the activity; the item id is just the position, and the
     * delete handler changes the activity's lists directly.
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
            // A new cell inflates the layout and caches its views in a holder; the main-picture
            // badge and the set-main label are hidden here and never shown on this screen.
            if (convertView == null) {
                holder = new PicViewHolder();
                convertView = LayoutInflater.from(FinanceSZTByszysyfAddActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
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
            // Three cases: the placeholder shows the upload image without a delete button; entries
            // whose from is "0" are local files shown with setImageURI; any other entry is a
            // server path prefixed with FILEHTTPURL and loaded through App's image loader.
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
            // imgContent is visible only for server pictures, so this viewer launch only applies
            // to them.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picList.size() > 0) {
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < picList.size(); i++) {
                            // As in the grid click, the viewer gets only real pictures in their
                            // list order.
                            if (!(picList.get(i).getUrl().equals("default"))) {
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceSZTByszysyfAddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });
            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 按本适配器所属的列表删除
                    if (picList == mpicList) {
                        // With ten entries: if index 9 is the placeholder, the tapped picture is
                        // just removed; if all ten are pictures, a placeholder is appended so the
                        // add tile returns. Example: deleting position 3 from ten pictures leaves
                        // 9 pictures plus the placeholder, and the counter shows 9/10.
                        if (mpicList.size() == 10) {

                            if (mpicList.get(9).getUrl().equals("default")) {
                                mpicList.remove(mpicList.get(position));
                            } else {
                                mpicList.remove(mpicList.get(position));
                                mpicList.add(new Pictrue("", "default", "0"));
                            }
                        } else {
                            // Below ten entries the placeholder is already last, so removing by
                            // index keeps it at the end.
                            mpicList.remove(position);
                        }
                        //移除map里指定位置的imageid
                        picIdUrlMap.remove(mpicList.get(position));
                        // Subtracts one for the placeholder entry that the list keeps after a
                        // delete.
                        mTvPicCount.setText((mpicList.size() - 1) + "/10");
                        picmadapter.notifyDataSetChanged();
                    } else {
                        // Same delete rules as above, applied to the payable list and its counter.
                        if (mpicListyf.size() == 10) {
                            if (mpicListyf.get(9).getUrl().equals("default")) {
                                mpicListyf.remove(mpicListyf.get(position));
                            } else {
                                mpicListyf.remove(mpicListyf.get(position));
                                mpicListyf.add(new Pictrue("", "default", "0"));
                            }
                        } else {
                            mpicListyf.remove(position);
                        }
                        //移除map里指定位置的imageid
                        picIdUrlMapyf.remove(mpicListyf.get(position));
                        mTvPicCountyf.setText((mpicListyf.size() - 1) + "/10");
                        picmadapteryf.notifyDataSetChanged();
                    }

                }
            });
            return convertView;
        }

        /**
         * Caches a cell's views so that getView skips findViewById when it reuses a recycled cell.
         */
        private class PicViewHolder {
            private NetworkImageView imgContent;
            private ImageView imgDel;
            private ImageView ivContentlocal;
            private ImageView ivMainpic;
            private TextView tvSetMain;
        }
    }
}
