/*
 * Loads the signed-in member's person record, shows it in an editable form, and sends the edited
 * record back to the server. initData reads the cached login member and requests the person, and
 * onSuccess fills the views through setViewData. The user then edits fields through dialogs, a
 * signature screen, a contact-type popup and a camera or album picker, whose results arrive in
 * onActivityResult. Saving runs as a chain keyed by action id: an optional avatar upload, then an
 * avatar save, then UpLoadBaseInfo, which validates the form, copies it into the shared personInfo
 * and submits it. The photo file paths are kept in fields that onSaveInstanceState and onCreate
 * carry across activity recreation.
 */
package com.taltalia.user;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.imnjh.imagepicker.SImagePicker;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.BitMapUtil;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.AreaDialog;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.Contact;
import com.taltalia.user.model.PersonInfoSaveResult;
import com.taltalia.user.model.PersonResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonLxfsDto;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 个人信息维护或完善
 */
public class PInfoEditActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult tells camera, crop, album and
     * signature results apart by them, so they must stay distinct from one another.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int CROP_PHOTO = 101;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    protected static final int SIGGN_CONTENT = 1;
    /**
     * Action ids sent with each network request and passed back to onSuccess, which switches on
     * them to run the save chain one step at a time: 1002 upload, 1003 avatar save, 1004 person
     * save.
     */
    private final int REQUEST_FIND_PERSON_INFO = 1001;
    private final int REQUEST_UPLOAD_FILE = 1002;
    private final int REQUEST_SAVE_AVADA = 1003;
    private final int REQUEST_SAVE_PERSONINFO = 1004;
    /**
     * Folder for camera shots and cropped images; it is created if absent before each file is
     * placed in it.
     */
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    /**
     * Name of the last camera file. It is static and is also written to the saved state, so the
     * CAMERA_WITH_DATA result can rebuild the path if the activity was recreated while the camera
     * was open.
     */
    private static String FileName;

    private TitleView mViewTitle;
    private TextView saveTV;

    private EditText mEtNikeName;
    private CircleImageView mIvHead;
    private EditText etRealName;
    private TextView mTvSex;
    private TextView mTvBrith;

    private NetworkImageView mIvErweima;

    private TextView mTvAera;
    private EditText mEtDetailAera;
    private TextView mEtSign;
    private LinearLayout mLayContact;
    private TextView mTvAdd;
    /**
     * Person record loaded from the server; UpLoadBaseInfo edits this same object and submits it,
     * and while it is null a save does nothing.
     */
    private PersonDto personInfo;
    /**
     * Login member read from the cache in initData; its id selects the person to load, and its
     * member number builds the URL of the enlarged QR code.
     */
    private MemberDto loginmemberDto;
    private AreaDialog areaDialog;
    private ChoiceDicLocalDialog sexChoose;
    /**
     * Dictionary id of the area picked in AreaDialog; it stays null until a pick, and in that case
     * the member's existing area id is kept on save.
     */
    private String areaid;
    /**
     * Local path of a newly picked or cropped avatar; when it is non-null, submitEditInfo uploads
     * it before saving the rest.
     */
    private String avadaUrl;
    /**
     * Server URL of the uploaded avatar, set from the upload response and copied into the member
     * on save.
     */
    private String logo;
    /**
     * Birthday picked in the date dialog; null means the loaded birthday is left as it was.
     */
    private Date birth;
    /**
     * Full-screen popup listing the contact types that can be added.
     */
    private PopupWindow pop;
    private TextView mTv_cancel;
    private RadioButton mRb_qq;
    private RadioButton mRb_weixin;
    private RadioButton mRb_tel;
    private RadioButton mRb_shouji;
    private RadioButton mRb_youxiang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the crop output path and the camera file name written by onSaveInstanceState,
        // so results that arrive after recreation can still find their files; the current FileName
        // is the fallback when the key is absent.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cropFile"));
        }
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        // The views must exist before initData, because the response to its request fills them.
        setContentView(R.layout.activity_personinfo);
        initView();
        initData();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Finds the form views and builds the area and sex dialogs. It inflates the contact-type
        // popup once, focusable and full-screen, so addLisener can wire its buttons.
        mViewTitle = (TitleView) findViewById(R.id.viewTitle);
        mViewTitle.setTitle("基本信息");
        mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
        mViewTitle.setBack();
        mViewTitle.setRightTxt("保存");
        saveTV = mViewTitle.getRightTxt();

        mIvHead = (CircleImageView) findViewById(R.id.ivHeadp);
        mEtNikeName = (EditText) findViewById(R.id.etNikeName);
        etRealName = (EditText) findViewById(R.id.etRealName);
        mTvSex = (TextView) findViewById(R.id.tvSex);
        mTvBrith = (TextView) findViewById(R.id.tvBrith);
        mIvErweima = (NetworkImageView) findViewById(R.id.ivErweima);
        mTvAera = (TextView) findViewById(R.id.tvAera);
        mEtDetailAera = (EditText) findViewById(R.id.etDetailAera);
        mEtSign = (TextView) findViewById(R.id.etSign);
        mTvAdd = (TextView) findViewById(R.id.tvAdd);
        mLayContact = (LinearLayout) findViewById(R.id.layContact);
        areaDialog = new AreaDialog(this);
        sexChoose = new ChoiceDicLocalDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_contact, null);
        mTv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        mRb_qq = (RadioButton) view.findViewById(R.id.rb_qq);
        mRb_weixin = (RadioButton) view.findViewById(R.id.rb_weixin);
        mRb_tel = (RadioButton) view.findViewById(R.id.rb_tel);
        mRb_shouji = (RadioButton) view.findViewById(R.id.rb_shouji);
        mRb_youxiang = (RadioButton) view.findViewById(R.id.rb_youxiang);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        addLisener(view);
    }

    /**
     * 设置控件监听
     */
    private void addLisener(final View view) {
        // The save text in the title bar gets its own listener; every other clickable view goes to
        // this activity's onClick, which switches on the view id.
        saveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEditInfo();
            }
        });
        mTvSex.setOnClickListener(this);
        mTvBrith.setOnClickListener(this);
        mTvAera.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTv_cancel.setOnClickListener(this);
        mEtSign.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mIvErweima.setOnClickListener(this);
        mRb_qq.setOnClickListener(this);
        mRb_weixin.setOnClickListener(this);
        mRb_tel.setOnClickListener(this);
        mRb_shouji.setOnClickListener(this);
        mRb_youxiang.setOnClickListener(this);
    }

    private void initData() {
        // Reads the login member cached under login_info_v3 and asks for its person record. getId
        // is called directly, so the cache entry must exist before this screen opens, and the
        // response arrives in onSuccess under REQUEST_FIND_PERSON_INFO.
        loginmemberDto = (MemberDto) ACache.get(PInfoEditActivity.this).getAsObject("login_info_v3");
        addReqeust(MemberMobileImp.findPersonByMember(loginmemberDto.getId(), REQUEST_FIND_PERSON_INFO, this));
    }

    /**
     * 设置现实数据
     */
    private void setViewData(PersonDto personInfo) {
        // The result is assigned to the parameter, which shadows the field, so only the displayed
        // values come from it; the field keeps the object set in onSuccess.
        personInfo = (PersonDto) StringUtils.fillObjectNull(personInfo);
        //设置昵称和真实姓名
        mEtNikeName.setText(personInfo.getMember().getNickName() == null ? "" : personInfo.getMember().getNickName());
        etRealName.setText(personInfo.getMember().getRealName());
        //选择性别
        if (!StringUtils.isEmpty(personInfo.getXb())) {
            // Sex code 0 shows 男 (male), 1 shows 女 (female), and any other non-empty code shows
            // the prompt; the raw code is kept as the tag so the sex dialog can preselect it.
            if (personInfo.getXb().equals("0"))
                mTvSex.setText("男");
            else if (personInfo.getXb().equals("1"))
                mTvSex.setText("女");
            else
                mTvSex.setText("请选择");
            mTvSex.setTag(personInfo.getXb());
        }

        // The avatar URL is the file server base URL with the member's stored logo appended; the
        // area text and detailed address also come from the member.
        if (personInfo.getMember() != null) {
            //设置头像
            mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + personInfo.getMember().getLogo(), App.getImageLoader());
            //设置地区及详细地区
            mTvAera.setText(personInfo.getMember().getQyfullname());
            mEtDetailAera.setText(personInfo.getMember().getXxdz());
        }
        //设置生日
        if (personInfo.getSr() != null) {
            mTvBrith.setText(DateUtil.dataFormat(personInfo.getSr(), "yyyy-MM-dd"));
        }
        //设置二维码图片
        App.clearPicCache();
        // The QR code URL is built from the member number, e.g. member number 12345 gives the base
        // URL plus qrcode/person/12345/150_150.png.
        mIvErweima.setImageUrl(QqyUrlConstants.FILEHTTPURL + "qrcode/person/" + personInfo.getMember().getMemberNo() + "/150_150.png", App.getImageLoader());
        //设置个人签名
        if (personInfo.getGxqm() != null) {
            mEtSign.setText(personInfo.getGxqm());
        }
        //设置个人联系方式
        List<PersonLxfsDto> lxfsDto = personInfo.getPersonLxfsList();
        if (lxfsDto != null && lxfsDto.size() > 0) {
            for (final PersonLxfsDto info : lxfsDto) {
                final String code = UUID.randomUUID().toString();
                if (info.getLx() != null) {
                    if (info.getLx().equals(QqyConstantPool.ContactType.getQQid.getCode())) {
                        addContactView(QqyConstantPool.ContactType.getQQid.getCode(), new Contact(code, QqyConstantPool.ContactType.getQQid.getCode(), QqyConstantPool.ContactType.getQQid.getName(), info.getCode()));
                    } else if (info.getLx().equals(QqyConstantPool.ContactType.getwechat.getCode())) {
                        addContactView(QqyConstantPool.ContactType.getwechat.getCode(), new Contact(code, QqyConstantPool.ContactType.getwechat.getCode(), QqyConstantPool.ContactType.getwechat.getName(), info.getCode()));
                    } else if (info.getLx().equals(QqyConstantPool.ContactType.getmobile.getCode())) {
                        addContactView(QqyConstantPool.ContactType.getmobile.getCode(), new Contact(code, QqyConstantPool.ContactType.getmobile.getCode(), QqyConstantPool.ContactType.getmobile.getName(), info.getCode()));
                    } else if (info.getLx().equals(QqyConstantPool.ContactType.getPhone.getCode())) {
                        addContactView(QqyConstantPool.ContactType.getPhone.getCode(), new Contact(code, QqyConstantPool.ContactType.getPhone.getCode(), QqyConstantPool.ContactType.getPhone.getName(), info.getCode()));
                    } else if (info.getLx().equals(QqyConstantPool.ContactType.getemail.getCode())) {
                        addContactView(QqyConstantPool.ContactType.getemail.getCode(), new Contact(code, QqyConstantPool.ContactType.getemail.getCode(), QqyConstantPool.ContactType.getemail.getName(), info.getCode()));
                    }
                }
            }
        }
        // Focus goes back to the nickname after addContactView has given focus to each new contact
        // row.
        mEtNikeName.requestFocus();
    }

    private void addContactView(String contactType, Contact contact) {
        // Inflates one contact row, titles it with the type name and prefills its value. The
        // EditText's tag holds the type code, which UpLoadBaseInfo reads later to pick the
        // validation; rows are appended to mLayContact in order.
        final View view = LayoutInflater.from(this).inflate(R.layout.view_baseinfo_contact, null);
        TextView contactTitle = (TextView) view.findViewById(R.id.tvTitle);
        EditText content = (EditText) view.findViewById(R.id.etContent);
        LinearLayout delete = (LinearLayout) view.findViewById(R.id.linDelete);
        //设置标题
        contactTitle.setText(contact.getTitle());
        content.setTag(contactType);
        content.setText(contact.getContent());
        //设置输入类型
        if (contactType.equals(QqyConstantPool.ContactType.getQQid.getCode())) {
            // QQ numbers get a numeric keyboard and mobiles a phone keyboard; landline, email and
            // WeChat use plain text, and the landline field is also capped in width at 10 ems.
            content.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (contactType.equals(QqyConstantPool.ContactType.getemail.getCode())) {
            content.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (contactType.equals(QqyConstantPool.ContactType.getmobile.getCode())) {
            content.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (contactType.equals(QqyConstantPool.ContactType.getPhone.getCode())) {
            content.setInputType(InputType.TYPE_CLASS_TEXT);
            content.setMaxEms(10);
        } else if (contactType.equals(QqyConstantPool.ContactType.getwechat.getCode())) {
            content.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Delete removes only this row's view. Nothing is sent until save, which rebuilds the
        // contact list from the rows left.
        delete.setTag(contact.getCode());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLayContact.removeView(view);
            }
        });
        content.requestFocus();
        mLayContact.addView(view);
    }

    /**
     * Dispatches each response by its action id. The progress dialog is dismissed first for every
     * id, including the middle steps of the save chain, and UpLoadBaseInfo shows it again.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_FIND_PERSON_INFO:
                // A null result or null person leaves the form empty and personInfo null, so a
                // later save returns without sending a request.
                PersonResult result = (PersonResult) object;
                if (result != null) {
                    personInfo = result.getResult();
                    if (personInfo != null) {
                        // The loaded person is also cached under person_info before the form is
                        // filled.
                        ACache.get(this).put("person_info", personInfo);
                        setViewData(personInfo);
                    }
                }
                break;
            case REQUEST_UPLOAD_FILE:
                // Only the first uploaded file is used: its URL becomes logo, and its id and URL
                // are sent in the avatar save for the current member id.
                UploadFileResult filtResult = (UploadFileResult) object;
                if (filtResult != null) {
                    List<UploadFileDto> files = filtResult.getFiles();
                    if (files != null && files.size() > 0) {
                        UploadFileDto filedto = files.get(0);
                        logo = filedto.getUrl();
                        addReqeust(FileMobileImp.uploadAvadarImage(REQUEST_SAVE_AVADA, QqyConstantPool.getID(PInfoEditActivity.this), filedto.getId(), filedto.getUrl(), this));
                    }
                }
                break;
            case REQUEST_SAVE_AVADA:
                BaseResult resultBase = (BaseResult) object;
                // Avatar save code 0 moves on to validating and submitting the rest of the form;
                // any other code ends the chain with only the progress dismissed.
                if (resultBase != null && resultBase.getCode() == 0) {
                    UpLoadBaseInfo();
                }
                break;
            case REQUEST_SAVE_PERSONINFO:
                PersonInfoSaveResult resultPerson = (PersonInfoSaveResult) object;
                // Code 0 confirms the save and closes the screen; other codes leave the form open
                // without a message.
                if (resultPerson != null && resultPerson.getCode() == 0) {
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

    /**
     * After a network failure a toast appears only when the device is offline or on a weak
     * network; otherwise only the progress is dismissed.
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any non-network error shows the same generic retry toast, whichever step failed.
     */
    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // A fresh UUID for each click, used as the code of a contact row if the click adds one.
        String code = UUID.randomUUID().toString();
        switch (view.getId()) {
            case R.id.tvAdd:
                // The keyboard is hidden before the contact-type popup is shown over the title
                // bar.
                ViewUtils.hideSoftInput(this, mEtNikeName);
                pop.showAtLocation(mViewTitle, Gravity.CENTER, 0, 0);
                break;
            case R.id.tvSex:
                // Sex options are built locally with codes 0 and 1. The current text and tag are
                // passed so the dialog can show the present choice, and SexCheckLisener handles
                // the pick.
                List<LocalChooiseBean> sexList = new ArrayList<>();
                sexList.add(new LocalChooiseBean("0", "男"));
                sexList.add(new LocalChooiseBean("1", "女"));
                sexChoose.show(QqyUrlConstants.DictionaryType.sex, true, sexList, mTvSex.getText().toString(), StringUtils.objectToStr(mTvSex.getTag()), new SexCheckLisener());
                break;
            case R.id.ivHeadp:
                showPicChooseView();
                break;
            case R.id.tvBrith:
                showDateTimeDialog(this, mTvBrith, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar.MONTH, so they pass
                        // straight through, e.g. monthOfYear 4 prints as 05 in the yyyy-MM-dd
                        // text; the time of day stays at the current time.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        birth = calendar.getTime();
                        mTvBrith.setText(DateUtil.dataFormat(birth, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.ivErweima:
                // The enlarged QR code uses the cached login member's number, not the loaded
                // person's.
                showPop(QqyUrlConstants.FILEHTTPURL + "qrcode/person/" + loginmemberDto.getMemberNo() + "/150_150.png");
                break;
            case R.id.tvAera:
                areaDialog.show(new AreaDialogLisener());
                break;
            case R.id.etSign:
                // Opens the signature screen and passes the current text as sign only when it is
                // not empty; the edited text comes back as signcontent under SIGGN_CONTENT.
                Intent intent = new Intent();
                intent.setClass(this, SignActivity.class);
                String sign = mEtSign.getText().toString();
                if (!StringUtils.isEmpty(sign)) {
                    intent.putExtra("sign", sign);
                }
                startActivityForResult(intent, SIGGN_CONTENT);
                break;
            case R.id.rb_qq:
                // Each contact-type button appends an empty row of that type and closes the popup;
                // picking the same type twice gives two rows.
                addContactView(QqyConstantPool.ContactType.getQQid.getCode(), new Contact(code, QqyConstantPool.ContactType.getQQid.getCode(), QqyConstantPool.ContactType.getQQid.getName(), ""));
                pop.dismiss();
                break;
            case R.id.rb_weixin:
                addContactView(QqyConstantPool.ContactType.getwechat.getCode(), new Contact(code, QqyConstantPool.ContactType.getwechat.getCode(), QqyConstantPool.ContactType.getwechat.getName(), ""));
                pop.dismiss();
                break;
            case R.id.rb_tel:
                addContactView(QqyConstantPool.ContactType.getPhone.getCode(), new Contact(code, QqyConstantPool.ContactType.getPhone.getCode(), QqyConstantPool.ContactType.getPhone.getName(), ""));
                pop.dismiss();
                break;
            case R.id.rb_shouji:
                addContactView(QqyConstantPool.ContactType.getmobile.getCode(), new Contact(code, QqyConstantPool.ContactType.getmobile.getCode(), QqyConstantPool.ContactType.getmobile.getName(), ""));
                pop.dismiss();
                break;
            case R.id.rb_youxiang:
                addContactView(QqyConstantPool.ContactType.getemail.getCode(), new Contact(code, QqyConstantPool.ContactType.getemail.getCode(), QqyConstantPool.ContactType.getemail.getName(), ""));
                pop.dismiss();
                break;
            case R.id.tv_cancel:
                pop.dismiss();
                break;
        }
    }

    /**
     * Shows the given image in a full-screen popup, and a tap anywhere on its view dismisses it;
     * each call builds a new popup.
     */
    private void showPop(String imgUrl) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_image, null);
        NetworkImageView scaImg = (NetworkImageView) view.findViewById(R.id.iv_imgyuan);
        scaImg.setImageUrl(imgUrl, App.getImageLoader());
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAtLocation(mViewTitle, Gravity.CENTER, 0, 0);
        popupWindow.setTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 显示图片选择界面
     */
    private void showPicChooseView() {
        // Camera and storage permissions are requested before the photo chooser appears, and the
        // results come back through onRequestPermissionsResult; on denial only a toast is shown.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(PInfoEditActivity.this, new ChoicePhotoDialog.CheckListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onClickCamera() {
                        //照相
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            // Camera capture needs mounted external storage, and the target folder
                            // is created if it is absent.
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            // The shot is written to a file named with the current time in
                            // milliseconds plus .jpg; the name is kept in FileName and the file in
                            // mCurrentPhotoFile so the result can find it.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri imageUri = FileProvider.getUriForFile(PInfoEditActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
                                intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            } else {
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                            }

                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(PInfoEditActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onClickAlbum() {
                        // Album picks go through the image picker with a fresh compressed-file
                        // path for cropping, and the selection returns under
                        // PHOTO_PICKED_WITH_DATA.
                        String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                        SImagePicker.from(PInfoEditActivity.this)
                                .rowCount(3).pickMode(2)
                                .cropFilePath(newfilePathPhoto)
                                .forResult(PHOTO_PICKED_WITH_DATA);

                    }
                });
            }

            @Override
            public void onDenied(String permission) {
                Toast.makeText(PInfoEditActivity.this, "获取定位失败，请点击重试", Toast.LENGTH_LONG).show();

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a cancelled picker, camera, crop or
        // signature screen are ignored.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:
                    // Only the first selected path is used; it is compressed into a fresh path,
                    // and the returned path becomes the pending avatar.
                    ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
                    if (pathList != null && pathList.size() > 0) {
                        String picPath = pathList.get(0);
                        mCurrentPhotoFile = new File(picPath);
                        String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                        String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                        addPictoList(compressedPath);
                    }
                    break;
                case CAMERA_WITH_DATA:
                    // If the activity was recreated while the camera was open, mCurrentPhotoFile
                    // is lost, so the path is rebuilt from PHOTO_DIR and the restored FileName
                    // before the crop starts.
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                case CROP_PHOTO:
                    // Reads the crop output path chosen in startPhotoZoom, which was restored from
                    // saved state if needed.
                    String url = mCacheFile.getAbsolutePath();
                    addPictoList(url);
                    break;
                case SIGGN_CONTENT://个性签名
                    // The signature screen's result replaces the shown text; it reaches the server
                    // only when the form is saved.
                    String signcontent = data.getStringExtra("signcontent");
                    mEtSign.setText(signcontent);
                    break;
            }
        }
    }

    /**
     * Shows a local image in the avatar view and marks it as pending upload; an empty path changes
     * nothing.
     */
    private void addPictoList(String url) {
        if (!StringUtils.isEmpty(url)) {
            mIvHead.setImageURI(Uri.parse(url));
            avadaUrl = url;
        }
    }

    /**
     * Camera output file, or the album pick before compression.
     */
    private File mCurrentPhotoFile;

    public void startPhotoZoom(Uri uri) {
        // Sends the photo to the system crop action and asks for the result in a new time-named
        // JPEG under PHOTO_DIR; that file is kept in mCacheFile for the CROP_PHOTO result.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
        // The input URI is resolved to a file path, because the N and KitKat branches rebuild
        // their URI from that path.
        String url = FileUtils.getPath(this, uri);

        Intent intent = new Intent("com.android.camera.action.CROP");
        // From N the input goes through the FileProvider with read permission; KitKat up to M use
        // a file URI of the resolved path; older versions use the given URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(this, "com.taltalia.fileprovider",
                    new File(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(imageUri, "image/*");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX , aspectY :裁剪框的宽高比
        intent.putExtra("aspectX", 19);
        intent.putExtra("aspectY", 20);
        // outputX , outputY : 图片的最终像素大小
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        // The crop result is written as JPEG to mCacheFile through its file URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_PHOTO);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the crop output path and the camera file name, so onCreate can restore them if the
        // activity is killed while an external camera or crop screen is open.
        if (mCacheFile != null) {
            outState.putString("cropFile", mCacheFile.getAbsolutePath());
        }
        outState.putString("photoFileName", FileName);
    }

    /**
     * Handles the sex dialog's pick. An empty list shows a prompt and keeps the dialog open;
     * otherwise the first item's code sets the text (0 male, 1 female, anything else the prompt)
     * and the dialog closes, and a null list just closes it. Only the text changes, and
     * UpLoadBaseInfo derives the code from it.
     */
    private class SexCheckLisener implements ChoiceDicLocalDialog.OnCheckDicListener {

        @Override
        public void onCheckedItem(List<LocalChooiseBean> dictionaryList) {
            if (dictionaryList != null) {
                if (dictionaryList.size() == 0) {
                    ToastUtil.showToast(app, "请选择性别");
                    return;
                }
                if (dictionaryList.get(0).getCode().equals("0")) {
                    mTvSex.setText("男");
                } else if (dictionaryList.get(0).getCode().equals("1")) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("请选择");
                }
            }
            sexChoose.dismiss();
        }
    }

    /**
     * 提交修改一
     */
    private void submitEditInfo() {
        // With a pending local avatar, the save starts with its upload and continues through
        // onSuccess; otherwise the form is validated and submitted at once.
        DialogUtil.showProgress(this);
        if (avadaUrl != null) {
            addAvadar();
        } else {
            UpLoadBaseInfo();
        }
    }

    /**
     * 提交修改二
     */
    private void UpLoadBaseInfo() {
        // The progress is shown again because this step is also reached from onSuccess, which has
        // just dismissed it.
        DialogUtil.showProgress(this);
        if (personInfo == null) {
            DialogUtil.dismissProgress();
            return;
        }
        //添加昵称
        String nc = mEtNikeName.getText().toString();
        // Nickname and real name are required; an empty one shows a toast, dismisses the progress
        // and sends nothing. If this follows an avatar upload, that avatar has already been saved.
        if (StringUtils.isEmpty(nc)) {
            Toast.makeText(this, "请填写您的昵称", Toast.LENGTH_SHORT).show();
            DialogUtil.dismissProgress();
            return;
        }
        //添加真实名字
        String realname = etRealName.getText().toString();
        if (StringUtils.isEmpty(realname)) {
            Toast.makeText(this, "请填写您的真实姓名", Toast.LENGTH_SHORT).show();
            DialogUtil.dismissProgress();
            return;
        }
        // The sex code is read back from the shown text: 男 gives 0, 女 gives 1, and anything else,
        // such as the prompt, gives an empty code.
        personInfo.setNc(nc);
        //选择性别
        if (mTvSex.getText().toString().equals("男"))
            personInfo.setXb("0");
        else if (mTvSex.getText().toString().equals("女"))
            personInfo.setXb("1");
        else
            personInfo.setXb("");
        //选择生日
        if (birth != null) {
            personInfo.setSr(birth);
        }
        //添加地区信息及详细地址信息
        MemberDto member = personInfo.getMember();
        // The area id changes only after a pick, but the area text and detailed address are copied
        // from the screen whether empty or not.
        if (areaid != null) {
            member.setQy(areaid);
        }
        member.setQyfullname(mTvAera.getText().toString());
        member.setXxdz(mEtDetailAera.getText().toString());
        // A new logo URL exists only after an upload earlier in this save.
        if (logo != null) {
            member.setLogo(logo);
        }
        member.setNickName(nc);//昵称
        member.setRealName(etRealName.getText().toString());
        //个性签名
        personInfo.setGxqm(mEtSign.getText().toString());
        //个人联系方式
        List<PersonLxfsDto> personLxfsList = new ArrayList<PersonLxfsDto>();
        // Rebuilds the whole contact list from the rows on screen, in order, so rows removed with
        // delete are left out. The first failing row stops the save with a toast and moves focus
        // to that field.
        for (int i = 0; i < mLayContact.getChildCount(); i++) {
            PersonLxfsDto lxfsDto = new PersonLxfsDto();
            // Reaches the EditText by fixed child positions (row, its first child, that child's
            // third child, its first child), so these casts depend on the nesting of
            // view_baseinfo_contact.
            LinearLayout view = (LinearLayout) mLayContact.getChildAt(i);
            LinearLayout editLin = (LinearLayout) view.getChildAt(0);
            LinearLayout finalLin = (LinearLayout) editLin.getChildAt(2);
            EditText et = (EditText) finalLin.getChildAt(0);
            // The tag is the type code set in addContactView.
            String tag = et.getTag().toString();
            // QQ must be non-empty and pass isValidQQ; WeChat only needs to be non-empty;
            // landline, mobile and email must be non-empty and pass their own pattern checks.
            if (tag.equals(QqyConstantPool.ContactType.getQQid.getCode())) {
                String qq = et.getText().toString();
                if (StringUtils.isEmpty(qq)) {
                    IllegalShow(et, "添加的QQ号为空");
                    return;
                } else if (!PatternUtil.isValidQQ(et.getText().toString())) {
                    IllegalShow(et, "QQ号格式错误");
                    return;
                }
                lxfsDto.setLx(QqyConstantPool.ContactType.getQQid.getCode());
                lxfsDto.setCode(et.getText().toString());
            } else if (tag.equals(QqyConstantPool.ContactType.getwechat.getCode())) {
                String weichat = et.getText().toString();
                if (StringUtils.isEmpty(weichat)) {
                    IllegalShow(et, "添加的微信号为空");
                    return;
                }
                lxfsDto.setLx(QqyConstantPool.ContactType.getwechat.getCode());
                lxfsDto.setCode(et.getText().toString());
            } else if (tag.equals(QqyConstantPool.ContactType.getPhone.getCode())) {

                String phone = et.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    IllegalShow(et, "添加的电话号为空");
                    return;
                }
                if (!PatternUtil.isPhone(et.getText().toString())) {
                    IllegalShow(et, "固定电话格式错误");
                    return;
                }
                lxfsDto.setLx(QqyConstantPool.ContactType.getPhone.getCode());
                lxfsDto.setCode(et.getText().toString());
            } else if (tag.equals(QqyConstantPool.ContactType.getmobile.getCode())) {
                String mobile = et.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    IllegalShow(et, "手机号为空");
                    return;
                }
                if (!PatternUtil.isValidMobilePhone(et.getText().toString())) {
                    IllegalShow(et, "手机号格式错误");
                    return;
                }
                lxfsDto.setLx(QqyConstantPool.ContactType.getmobile.getCode());
                lxfsDto.setCode(et.getText().toString());
            } else if (tag.equals(QqyConstantPool.ContactType.getemail.getCode())) {
                String email = et.getText().toString();
                if (StringUtils.isEmpty(email)) {
                    IllegalShow(et, "添加的邮箱为空");
                    return;
                }
                if (!PatternUtil.isValidEmail(et.getText().toString())) {
                    IllegalShow(et, "邮箱格式错误");
                    return;
                }
                lxfsDto.setLx(QqyConstantPool.ContactType.getemail.getCode());
                lxfsDto.setCode(et.getText().toString());
            }
            personLxfsList.add(lxfsDto);
        }
        // setMember stores the same member object edited above, and the submit response returns
        // under REQUEST_SAVE_PERSONINFO.
        personInfo.setMember(member);
        personInfo.setPersonLxfsList(personLxfsList);
        addReqeust(MemberMobileImp.SubmitPersonInfo(REQUEST_SAVE_PERSONINFO, personInfo, this));
    }

    /**
     * Shared handling for a failed contact check: it dismisses the progress, focuses the field and
     * shows the message, and callers return right after, so nothing is submitted.
     */
    private void IllegalShow(EditText et, String msg) {
        DialogUtil.dismissProgress();
        et.requestFocus();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uploads the pending avatar file as a logo image; the response drives the next step under
     * REQUEST_UPLOAD_FILE.
     */
    private void addAvadar() {
        File picFile = new File(avadaUrl);
        addReqeust(FileMobileImp.uploadImageNew(REQUEST_UPLOAD_FILE, picFile, QqyUrlConstants.ImageType.LOGOIMAGE, this));
    }

    /**
     * An area pick sets the shown full name and the area id used on save.
     */
    private class AreaDialogLisener implements AreaDialog.OnCheckAreaListener {

        @Override
        public void onCheckedArea(String cityName, DictionaryDto area) {
            mTvAera.setText(cityName);
            areaid = area.getId();
        }
    }


    /**
     * Forwards permission results to PermissionsManager, so the action given in showPicChooseView
     * receives onGranted or onDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Crop output file set in startPhotoZoom, read on CROP_PHOTO, and kept across recreation under
     * cropFile.
     */
    private File mCacheFile;
}
