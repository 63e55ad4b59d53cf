/*
 * Shows a form for one receivable and one payable entry side by side; views without a suffix
 * belong to the receivable side and those ending in "yf" to the payable side. Tapping a handler
 * field opens ContactsPersonsActivity, and the chosen person comes back through a local broadcast
 * that carries processId 1001 or 1002 to pick the side. Each side has a summary counter, a date
 * picker and a picture grid of at most 10 pictures. A picture goes through a permission request,
 * then album or camera, then a system crop, and onActivityResult finally appends it to the grid
 * last tapped, as recorded in choosePicTYPE. The crop file path and the camera file name are kept
 * in the saved-state bundle so these results can still find their files if the activity is
 * recreated.
 */
package com.taltalia.erp.finance.ysyf;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class FinanceYSYFaddActivity extends BaseActivity {
    private LinearLayout mLinChooseKM;//选择科目
    private TextView mTvChooseKM;//科目类型
    private EditText mEtName;//名称
    private EditText mEtMoney;//应收/应付款
    private TextView mTvJBR;//经办人
    private TextView mRvSection;//所属科室
    private TextView mTvydtime;//逾期日期
    private EditText mEtZY;//摘要
    private TextView mTvZYcount;//摘要字数
    private TextView mTvPicCount;//图片数量
    private NoScrollGridView mNgwYSadd;//九宫格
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
    private TextView mTvYSYFsubmit;//确定

    /**
     * One adapter per grid; each wraps its own list, and its delete button uses that list's
     * identity to choose which side to edit.
     */
    private PicAdapter picmadapter;
    private PicAdapter picmadapteryf;
    /**
     * Holds the chosen pictures followed by a trailing tile whose url is "default", which acts as
     * the add button; once 10 pictures are held the tile is dropped.
     */
    private ArrayList<Pictrue> mpicList;
    private ArrayList<Pictrue> mpicListyf;
    private ArrayList<Pictrue> tempPicList;//临时存储的图片
    private ArrayList<Pictrue> tempPicListyf;

    private TitleView mTitleview;
    private Calendar calendar;//日历
    private DatePickerDialog timeDialog;//日历条
    private String systemUniqueSign = "";//基础模块标识
    private String tenantId = "";//当前公司id

    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;

    private ArrayList<Pictrue> picIdUrlMap = new ArrayList<>();
    private ArrayList<Pictrue> picIdUrlMapyf = new ArrayList<>();

    private String jbrchoosePersonMemberIdys;
    private String jbrchoosePersonMemberIdyf;
    /**
     * Set by whichever side's pick arrives last, so after both sides are filled it holds only the
     * latest person.
     */
    private ContactPersonInfo jbrchoosePerson = null;

    /**
     * Request codes that onActivityResult uses to tell an album pick, a camera shot and a finished
     * crop apart.
     */
    private static final int CROP_PHOTO = 101;        //裁剪照片的标记
    private static final int PHOTO_PICKED_WITH_DATA = 3021;      //从相册中选择
    private static final int CAMERA_WITH_DATA = 3023;  //从摄像头获取
    /**
     * Static and written to the saved-state bundle, so the camera result can rebuild its target
     * file after recreation, when mCurrentPhotoFile would be null.
     */
    private static String FileName;                         //照片存储名称
    //文件保存路径
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    /**
     * File that the crop activity writes into; CROP_PHOTO reads its path, and onCreate restores it
     * from "cropFile".
     */
    private File mCacheFile;
    /**
     * Written by each grid's click handler before the chooser opens and read by addPictoList, so a
     * new picture joins the grid that was tapped last.
     */
    private int choosePicTYPE;//1应收2应付
    /**
     * Source image for the crop: the camera output file or the file resolved from an album pick.
     */
    private File mCurrentPhotoFile;//照相机拍照得到的图片
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the crop target first, so a crop result that arrives after recreation still has
        // a path to read.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cropFile"));
        }
        if (savedInstanceState != null) {
            // Falls back to the current static value when the bundle holds no name.
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_finance_ysyf_add);
        // Order matters: initView creates the lists and adapters, addLisener attaches handlers to
        // those views, and initData then seeds the placeholders into the lists.
        initView();
        addLisener();
        initData();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        getIntent().getStringExtra("module");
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
        // Receives the person picked in ContactsPersonsActivity; processId tells which handler
        // field to fill, and any other value, including the default 0, leaves both fields as they
        // are.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("com.contacts.choosed.personinfo")) {
                    int processId = intent.getIntExtra("processId", 0);
                    jbrchoosePerson = intent.getParcelableExtra("info");
                    if (processId == 1001) {
                        if (jbrchoosePerson != null)
                            mTvJBR.setText(jbrchoosePerson.getName());
                    } else if (processId == 1002) {
                        if (jbrchoosePerson != null)
                            mTvJBRyf.setText(jbrchoosePerson.getName());
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choosed.personinfo");
        // Registered here and removed in onDestroy, so picks are only received while this activity
        // exists.
        lbm.registerReceiver(receiver, filter);

        mpicList = new ArrayList<>();
        picmadapter = new PicAdapter(mpicList);
        mNgwYSadd.setAdapter(picmadapter);

        mpicListyf = new ArrayList<>();
        picmadapteryf = new PicAdapter(mpicListyf);
        mNgwYSaddyf.setAdapter(picmadapteryf);
    }

    private void addLisener() {
        // choosePicTYPE is set before anything else, so a picture picked from here lands in the
        // receivable list. A placeholder opens the chooser, and a real picture opens the viewer.
        // When the list holds 10 entries and the tapped entry is a placeholder, the chooser opens
        // only if index 9 is the placeholder; otherwise a limit toast shows.
        mNgwYSadd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choosePicTYPE=1;
                if (mpicList.size() < 10 || !mpicList.get(position).getUrl().equals("default")) {
                    if (mpicList.get(position).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        // Placeholders are left out of the viewer's list; because the placeholder
                        // is the trailing entry, the tapped position is also the picture's index
                        // in this filtered list.
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < mpicList.size(); i++) {
                            if (!mpicList.get(i).getUrl().equals("default")) {
                                tempPicList.add(mpicList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceYSYFaddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                } else if (mpicList.size() == 10) {
                    if (mpicList.get(9).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        Toast.makeText(FinanceYSYFaddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Mirrors the receivable grid's handler, but sets choosePicTYPE to 2 so the picture goes
        // into the payable list.
        mNgwYSaddyf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choosePicTYPE=2;
                if (mpicListyf.size() < 10 || !mpicListyf.get(position).getUrl().equals("default")) {
                    if (mpicListyf.get(position).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < mpicListyf.size(); i++) {
                            if (!mpicListyf.get(i).getUrl().equals("default")) {
                                tempPicList.add(mpicListyf.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceYSYFaddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                } else if (mpicListyf.size() == 10) {
                    if (mpicListyf.get(9).getUrl().equals("default")) {
                        showPicChooseView();
                    } else {
                        Toast.makeText(FinanceYSYFaddActivity.this, "最多只能上传10张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // These four views share the activity-wide onClick, which switches on the view id.
        mTvJBR.setOnClickListener(this);
        mTvJBRyf.setOnClickListener(this);
        mTvydtime.setOnClickListener(this);
        mTvydtimeyf.setOnClickListener(this);
        mEtZY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the trimmed text, so leading and trailing spaces are not counted. For
                // example, 12 characters show "12/500", and 500 or more show "500/500".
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same counter for the payable summary: a trimmed length under 500 is shown as
                // length/500, and anything longer is capped at "500/500".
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
        // Taken once here; both date dialogs open at this date, not at the time of the tap.
        calendar = Calendar.getInstance();
        systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
        tenantId = getIntent().getStringExtra("tenantId");

        // Seeds each grid with only the placeholder tile, so the first tap on an empty grid opens
        // the picture chooser.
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
    public void onClick(View view) {
        // The base class handles its own views, such as the title bar, before this switch runs.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvJBRyf://经办人(支出)
                // processId 1002 is sent back in the broadcast and routes the chosen name to the
                // payable handler field; a previous member id, when present, is passed along as
                // TaskJbrcheckedId.
                Intent intentTaskyf = new Intent();
                intentTaskyf.setClass(FinanceYSYFaddActivity.this, ContactsPersonsActivity.class);
                intentTaskyf.putExtra("checkType", "10001");
                intentTaskyf.putExtra("tenantId", tenantId);
                intentTaskyf.putExtra("processId", 1002);
                intentTaskyf.putExtra("typleRole", "jbr");
                if (jbrchoosePersonMemberIdyf != null) {
                    intentTaskyf.putExtra("TaskJbrcheckedId", jbrchoosePersonMemberIdyf);
                }
                startActivity(intentTaskyf);
                break;

            case R.id.tvydtimeyf://逾期时间(支出)
                timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months run from 0, so the +1 turns month index 0 into 1. The
                        // text is built without zero padding, so the fifth day of the first month
                        // becomes year-1-5.
                        mTvydtimeyf.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is the current time minus one second, so today can be picked and
                // earlier days cannot.
                timeDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                timeDialog.show();
                break;
            case R.id.tvJBR://经办人(收入)
                // Same as the payable branch, but processId 1001 sends the chosen name to the
                // receivable field.
                Intent intentTask = new Intent();
                intentTask.setClass(FinanceYSYFaddActivity.this, ContactsPersonsActivity.class);
                intentTask.putExtra("checkType", "10001");
                intentTask.putExtra("tenantId", tenantId);
                intentTask.putExtra("processId", 1001);
                intentTask.putExtra("typleRole", "jbr");
                if (jbrchoosePersonMemberIdys != null) {
                    intentTask.putExtra("TaskJbrcheckedId", jbrchoosePersonMemberIdys);
                }
                startActivity(intentTask);
                break;
            case R.id.tvydtime://逾期时间(收入)
                timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same year-month-day text as the payable date, with the 0-based month
                        // moved up by one.
                        mTvydtime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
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
        // The crop target only exists after a crop has started, so it is saved only when set; the
        // camera file name is saved in every case.
        if (mCacheFile != null) {
            outState.putString("cropFile", mCacheFile.getAbsolutePath());
        }
        outState.putString("photoFileName", FileName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        lbm.unregisterReceiver(receiver);
    }

    /**
     * 上传图片的item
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
            PicViewHolder holder = null;
            if (convertView == null) {
                holder = new PicViewHolder();
                // The main-picture marker and its "set main" label are hidden once when the row is
                // first built and are not shown again here.
                convertView = LayoutInflater.from(FinanceYSYFaddActivity.this).inflate(R.layout.adapter_imgup_rv_mainpic, null);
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

            // Three display modes: the placeholder shows the upload image with no delete button,
            // an entry whose getFrom is "0" is loaded from its local path as a URI, and any other
            // entry is fetched over the network by appending its url to FILEHTTPURL.
            if (picList.get(position).getUrl().equals("default")) {
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageResource(R.mipmap.bg_img_up);
                holder.imgDel.setVisibility(View.GONE);
                holder.imgDel.setClickable(false);
            } else if(picList.get(position).getFrom().equals("0")){
                holder.imgContent.setVisibility(View.GONE);
                holder.ivContentlocal.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setImageURI(Uri.parse(picList.get(position).getUrl()));
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }else {
                holder.imgContent.setVisibility(View.VISIBLE);
                holder.ivContentlocal.setVisibility(View.GONE);
                holder.imgContent.setImageUrl(QqyUrlConstants.FILEHTTPURL + picList.get(position).getUrl(),
                        App.getImageLoader());
                holder.imgDel.setVisibility(View.VISIBLE);
                holder.imgDel.setClickable(true);
            }

            // Only the network image view gets this listener; local images and the placeholder are
            // opened through the grid's item click.
            holder.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (picList.size() > 0) {
                        ArrayList<Pictrue> tempPicList = new ArrayList<Pictrue>();
                        for (int i = 0; i < picList.size(); i++) {
                            if (!picList.get(i).getUrl().equals("default")) {
                                tempPicList.add(picList.get(i));
                            }
                        }
                        Intent intent = new Intent();
                        intent.setClass(FinanceYSYFaddActivity.this, ShowPictrueActivity.class);
                        intent.putExtra("piclist", tempPicList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            });

            holder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 按本适配器所属的列表删除，而不是最后点击的九宫格
                    if (picList == mpicList) {
                        // With 10 entries, if index 9 is still the placeholder the entry is simply
                        // removed. If the list was full of pictures, a placeholder is appended
                        // after the removal so the grid gets its add tile back. For example, 10
                        // pictures minus one gives 9 pictures plus the placeholder, still 10
                        // entries.
                        if (mpicList.size() == 10) {
                            if (mpicList.get(9).getUrl().equals("default")) {
                                mpicList.remove(mpicList.get(position));
                            } else {
                                mpicList.remove(mpicList.get(position));
                                mpicList.add(new Pictrue("", "default", "0"));
                            }

                        } else {
                            // Below 10 entries the placeholder is already at the end, so an index
                            // removal is enough.
                            mpicList.remove(position);
                        }

                        picIdUrlMap.remove(mpicList.get(position));
                        // The list now ends with the placeholder, so size-1 is the picture count;
                        // in the example above, 10 entries show "9/10".
                        mTvPicCount.setText((mpicList.size()-1) + "/10");
                        picmadapter.notifyDataSetChanged();
                    } else {
                        // Payable list, handled the same way as the receivable branch above.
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
                        picIdUrlMapyf.remove(mpicListyf.get(position));
                        mTvPicCountyf.setText((mpicListyf.size()-1) + "/10");
                        picmadapteryf.notifyDataSetChanged();
                    }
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

    /**
     * 添加图片
     */
    private void showPicChooseView() {
        // Requests camera and storage access first; the chooser dialog only opens once both are
        // granted, and a denial only shows a toast.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(FinanceYSYFaddActivity.this, new ChoicePhotoDialog.CheckListener() {
                    @Override
                    public void onCancel() {
                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onClickAlbum() {
                        Intent intent = new Intent();
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("image/*");
                        // Uses GET_CONTENT below KitKat and OPEN_DOCUMENT from KitKat on; in both
                        // cases CATEGORY_OPENABLE limits results to content that can be opened as
                        // a stream.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                        } else {
                            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        }

                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    }

                    @Override
                    public void onClickCamera() {
                        String status = Environment.getExternalStorageState();
                        // The photo is written to external storage, so the camera is offered only
                        // while that storage is mounted.
                        if (status.equals(Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                            }
                            // The name comes from the current time in milliseconds and is kept in
                            // the static field, so the CAMERA_WITH_DATA result can rebuild the
                            // path.
                            FileName = System.currentTimeMillis() + ".jpg";// 用当前时间给取得的图片命名
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //下面这句指定调用相机拍照后的照片存储的路径
                            intentC.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(mCurrentPhotoFile));
                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(FinanceYSYFaddActivity.this,
                                    "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(FinanceYSYFaddActivity.this,
                        "您刚禁止了获取图片，可重新点击允许权限", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, capture or crop leaves both lists
        // unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        String selectedImagePath = null;
        switch (requestCode) {
            // The album returns a content Uri; FileUtils.getPath turns it into a file path, which
            // is wrapped in a file Uri and passed to the crop.
            case PHOTO_PICKED_WITH_DATA:
                Uri uri = data.getData();
                selectedImagePath = FileUtils.getPath(this, uri);
                mCurrentPhotoFile = new File(selectedImagePath);
                startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                break;
            case CAMERA_WITH_DATA:
                // After recreation mCurrentPhotoFile is null, so the path is rebuilt from
                // PHOTO_DIR and the restored FileName.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                }
                startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                break;
            case CROP_PHOTO:
                // mCacheFile was set by startPhotoZoom before the crop started, or restored in
                // onCreate after recreation.
                String url = mCacheFile.getAbsolutePath();
                addPictoList(url);
                break;
        }
    }

    /**
     * Replaces the trailing placeholder with the new picture. Below 10 entries it removes the last
     * entry, adds the picture, then adds a fresh placeholder: 8 pictures plus the placeholder (9
     * entries) become 9 pictures plus the placeholder (10 entries), shown as "9/10". At 10 entries
     * with index 9 as the placeholder, that tile is replaced and no new one is added, giving 10
     * pictures and "10/10".
     */
    private void addPictoList(String url) {
        if (choosePicTYPE == 1) {
            if (mpicList.size() >= 1 && mpicList.size() < 10) {
                mpicList.remove(mpicList.size() - 1);
                mpicList.add(new Pictrue("", url, "0"));
                mpicList.add(new Pictrue("", "default", "0"));
                mTvPicCount.setText((mpicList.size()-1) + "/10");
            } else if (mpicList.size() == 10) {
                if (mpicList.get(9).getUrl().equals("default")) {
                    mpicList.remove(9);
                    mpicList.add(new Pictrue("", url, "0"));
                }
                // In this branch no placeholder is left, so the full size is the picture count.
                mTvPicCount.setText(mpicList.size() + "/10");
            }
            picmadapter.notifyDataSetChanged();
        } else {
            // Same logic for the payable list, used whenever choosePicTYPE is not 1.
            if (mpicListyf.size() >= 1 && mpicListyf.size() < 10) {
                mpicListyf.remove(mpicListyf.size() - 1);
                mpicListyf.add(new Pictrue("", url, "0"));
                mpicListyf.add(new Pictrue("", "default", "0"));
                mTvPicCountyf.setText((mpicListyf.size()-1) + "/10");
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

    /**
     * Makes sure the photo directory exists, points the crop output at a new time-named file in
     * it, and starts the system crop activity; its result comes back as CROP_PHOTO.
     */
    public void startPhotoZoom(Uri uri) {
        String fileName = System.currentTimeMillis() + ".jpg";// 用当前时间给取得的图片命名
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        // Stored in a field because the crop writes here through EXTRA_OUTPUT, and the CROP_PHOTO
        // branch reads this path when the crop returns.
        mCacheFile = new File(PHOTO_DIR, fileName);
        // Uses the crop action string rather than a platform constant; the extras below set the
        // crop box shape and output size.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String url = FileUtils.getPath(this, uri);
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.setDataAndType(uri, "image/*");
// crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

// 设置剪裁的框的宽高比
        intent.putExtra("aspectX", 2.5);
        // A width-to-height ratio of 2.5 to 3 is the same 5:6 shape as the 500 by 600 output set
        // below.
        intent.putExtra("aspectY", 3);

// 设置剪裁后图片的宽高
        intent.putExtra("outputX", 500);
        // Output size in pixels: 500 wide and 600 high.
        intent.putExtra("outputY", 600);

// 剪裁结果的保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCacheFile));
        //图片格式
        intent.putExtra("outputFormat", "JPEG");

// 启动intent开始剪裁
        startActivityForResult(intent, CROP_PHOTO);
    }
}
