/*
 * Edits the logged-in member's business profile: it loads the stored record, fills a form, lets
 * the user add or remove contact rows, pick a new head image, and saves everything back. Control
 * starts in onCreate, which builds the views and sends the load request; the reply reaches
 * onSuccess, which stores info and member and fills the form through setViewData. Saving starts at
 * the title's right text and goes through submit, which either saves at once or first runs a
 * two-step image chain (file upload, then logo update) whose success calls submitBaseInfo. Each
 * network reply is told apart by the action id passed with the request. Image picking sets
 * avadaUrl through onActivityResult, either via camera then crop, or via the album picker plus
 * compression.
 */
package com.taltalia.user;

import android.Manifest;
import android.content.Intent;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.BitMapUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.AreaDialog;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.BusinessResult;
import com.taltalia.user.model.BussinessInfoSaveResult;
import com.taltalia.user.model.Contact;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessLxfsDto;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * <b>功能描述：</b>商家编辑
 * <p>
 */
public class BInfoEditActivity extends BaseActivity {

    // 事务id
    private final int REQUEST_FIND_PERSON_INFO = 1001;

    /**
     * Action id for the final save; success finishes the activity, so it is the last step whether
     * or not a new image was chosen.
     */
    private final int REQUEST_SAVE_INFO = 1002;
    private final int REQUEST_UPLOAD_FILE = 1003;

    /**
     * Second step of the image chain: links the uploaded file to the member, and a code of 0 in
     * its reply starts submitBaseInfo.
     */
    private final int REQUST_SAVE_AVADA = 1004;

    private TitleView mViewTitle;
    private CircleImageView mIvHead;
    private TextView mEtCompanyName;
    private NetworkImageView mIvComer;
    private TextView mTvComArea;
    private EditText mErDetailArea;
    private EditText mEtContact;
    private TextView mTvAddContact;
    /**
     * Holds one inflated row per contact; submitBaseInfo walks these children by index, so
     * anything added here must have the contact row layout.
     */
    private LinearLayout mLinContact;

    /**
     * Contact type chooser, built once in initView, shown from tvAddContact and dismissed after a
     * type is picked or on cancel.
     */
    private PopupWindow pop;
    private TextView rightTxt;

    private LinearLayout mChoose_lin;
    private RadioGroup mRg_choose;
    private TextView mTv_cancel;
    private RadioButton mRb_qq;
    private RadioButton mRb_weixin;
    private RadioButton mRb_tel;
    private RadioButton mRb_shouji;
    private RadioButton mRb_youxiang;
    //******图片裁剪******/
    private static String FileName;
    /**
     * Camera photos and crop outputs are both written here; the folder is created with mkdirs when
     * it is missing.
     */
    private static final File PHOTO_DIR = new File(QqyConstantPool.CAMERA_PATH);
    /**
     * Camera output target or the album file picked; after the activity is recreated it is rebuilt
     * from the static FileName in onActivityResult.
     */
    private File mCurrentPhotoFile;
    /**
     * Crop output file, set in startPhotoZoom; saved under "cropFile" in onSaveInstanceState and
     * restored in onCreate so the CROP_PHOTO result can still find it.
     */
    private File mCacheFile;
    /**
     * Request codes for startActivityForResult; they are separate from the network action ids and
     * only compared inside onActivityResult.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int CROP_PHOTO = 101;
    /**
     * 启动相册的资源常量
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    //******图片裁剪定义******/


    private MemberDto loginmemberDto;
    /**
     * Null until the load reply arrives; submit returns without doing anything while it or member
     * is null.
     */
    private BusinessDto info; // 获取查询结果
    /**
     * Taken from info.getMember() on load; submitBaseInfo writes area, address and logo onto it,
     * while only info is passed to the save request.
     */
    private MemberDto member; // 获取查询结果

    /**
     * Starts as the loaded logo path and is replaced by the uploaded file's URL in onSuccess,
     * before submitBaseInfo copies it onto member.
     */
    private String logo;// 商户图像
    /**
     * Region id from the loaded member, replaced when a region is picked in AreaDialog.
     */
    private String areaid;
    /**
     * Local path of a newly picked or cropped image; while null, submit skips the upload chain and
     * saves directly.
     */
    private String avadaUrl;


    /**
     * The crop path and photo file name are restored before views are built because the camera or
     * crop app may cause this activity to be recreated. initView must run before addLisener, which
     * attaches listeners to the views it binds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            mCacheFile = new File(savedInstanceState.getString("cropFile"));
        }
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        setContentView(R.layout.activity_bussnessinfo);
        initView();
        initData();
        addLisener();
    }

    /**
     * Binds the form views and prepares the contact chooser popup; it only sets fields and starts
     * no request.
     */
    private void initView() {
        mViewTitle = (TitleView) findViewById(R.id.viewTitle);
        mViewTitle.setTitle("基本信息");
        mViewTitle.setLeftBtnImg(R.mipmap.icon_back);
        mViewTitle.setRightTxt("保存");
        mViewTitle.setBack();

        // This right-side text is the save action; addLisener sends its clicks to submit.
        rightTxt = mViewTitle.getRightTxt();
        mIvHead = (CircleImageView) findViewById(R.id.ivHeadb);
        mEtCompanyName = (TextView) findViewById(R.id.etCompanyName);
        mIvComer = (NetworkImageView) findViewById(R.id.ivComer);
        mTvComArea = (TextView) findViewById(R.id.tvComArea);
        mErDetailArea = (EditText) findViewById(R.id.erDetailArea);
        mEtContact = (EditText) findViewById(R.id.etContact);
        mTvAddContact = (TextView) findViewById(R.id.tvAddContact);
        mLinContact = (LinearLayout) findViewById(R.id.linContact);


        // 联系方式弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.pop_choose_contact, null);
        mChoose_lin = (LinearLayout) view.findViewById(R.id.choose_lin);
        mRg_choose = (RadioGroup) view.findViewById(R.id.rg_choose);
        mTv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        mRb_qq = (RadioButton) view.findViewById(R.id.rb_qq);
        mRb_weixin = (RadioButton) view.findViewById(R.id.rb_weixin);
        mRb_tel = (RadioButton) view.findViewById(R.id.rb_tel);
        mRb_shouji = (RadioButton) view.findViewById(R.id.rb_shouji);
        mRb_youxiang = (RadioButton) view.findViewById(R.id.rb_youxiang);
        // Full-screen and focusable (third argument true), so the chooser takes the touches while
        // it is showing.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


    }


    /**
     * The save text calls submit directly; the area field, add-contact text, head image, code
     * image and the five type buttons all route to this activity's onClick, switched on view id.
     */
    private void addLisener() {
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mTvComArea.setOnClickListener(this);
        mTvAddContact.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mIvComer.setOnClickListener(this);

        mRb_qq.setOnClickListener(this);
        mRb_weixin.setOnClickListener(this);
        mRb_tel.setOnClickListener(this);
        mRb_shouji.setOnClickListener(this);
        mRb_youxiang.setOnClickListener(this);
        mTv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });


    }

    /**
     * Needs a login member cached under "login_info_v3"; its id keys the load request, whose reply
     * is handled in onSuccess under REQUEST_FIND_PERSON_INFO.
     */
    private void initData() {
        loginmemberDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
        // init request
        addReqeust(MemberMobileImp.findBusinessByMember(loginmemberDto.getId(), REQUEST_FIND_PERSON_INFO, this));
    }


    private void setViewData() {
        // info is replaced by whatever StringUtils.fillObjectNull returns before any of its fields
        // are read.
        info = (BusinessDto) StringUtils.fillObjectNull(info);
        //商户头像 // 获取商户头像文件
        mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + info.getMember().getLogo(), App.getImageLoader());
        // Keeps the loaded logo path so a save without a new image sends the same logo back.
        logo = info.getMember().getLogo();
        //商家全称
        mEtCompanyName.setText(info.getMember().getLoginName());
        //商家二维码
        App.clearPicCache();
        // The code image URL is built from the member number, for example memberNo "M1" gives
        // FILEHTTPURL + "qrcode/business/M1/150_150.png"; onClick builds the same URL for the
        // enlarged view.
        String url = QqyUrlConstants.FILEHTTPURL + "qrcode/business/" + loginmemberDto.getMemberNo() + "/150_150.png";
        mIvComer.setImageUrl(url, App.getImageLoader());

        mTvComArea.setText(info.getMember().getQyfullname());
        areaid = info.getMember().getQy();
        mErDetailArea.setText(info.getMember().getXxdz());
        mEtContact.setText(info.getLxr());
        // Each stored contact becomes one editable row; inside the loop, info names the contact
        // entry and not the business field.
        List<BusinessLxfsDto> lxfsDto = info.getBusinessLxfsList();
        if (lxfsDto != null && lxfsDto.size() > 0) {
            for (BusinessLxfsDto info : lxfsDto) {
                // A fresh random code per row, used only as the delete view's tag.
                String code = UUID.randomUUID().toString();
                // Entries with a null getLx or a type matching none of the five are not shown, and
                // since submitBaseInfo rebuilds the list only from rows, they are absent from the
                // next save.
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
        // addContactView gives focus to each new row, so focus is moved back to the address field
        // once all rows are added.
        mErDetailArea.requestFocus();
    }


    /**
     * 联系方式
     *
     * @param contactType 添加联系类型
     * @param contact
     */
    private void addContactView(String contactType, Contact contact) {
        // Builds one contact row and appends it to mLinContact; callers are setViewData for loaded
        // entries and onClick for new empty ones. The type code is kept as the content view's tag,
        // which is the only way submitBaseInfo later knows which check to run. getQQid gets a
        // numeric keyboard, getmobile a phone keyboard, the rest plain text, and getPhone is also
        // limited with setMaxEms(10). Duplicate types are allowed; each call adds another row.
        final View view = LayoutInflater.from(this).inflate(R.layout.view_baseinfo_contact, null);

        TextView contactTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView content = (TextView) view.findViewById(R.id.etContent);
        LinearLayout delete = (LinearLayout) view.findViewById(R.id.linDelete);

        contactTitle.setText(contact.getTitle());
        content.setTag(contactType);
        content.setText(contact.getContent());
        if (contactType.equals(QqyConstantPool.ContactType.getQQid.getCode())) {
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
        // The row code is stored on the delete view, but the click handler removes the captured
        // row view without reading it.
        delete.setTag(contact.getCode());
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLinContact.removeView(view);
            }
        });
        content.requestFocus();
        mLinContact.addView(view);
    }


    /**
     * Shows the progress dialog, which onSuccess, onError, onErrorResponse or IllegalShow later
     * dismisses. A new image (avadaUrl set) goes through addAvadar first; otherwise the form is
     * saved straight away.
     */
    private void submit() {
        if (info == null || member == null) {
            return;
        }
        //提交对话框
        DialogUtil.showProgress(this);
        if (avadaUrl != null) {
            addAvadar();
        } else {
            submitBaseInfo();
        }

    }

    /**
     * Copies form values into info and member, checks and collects every contact row, then sends
     * info with REQUEST_SAVE_INFO. The first invalid row stops the whole method with no request
     * sent, though the fields copied above stay set on info and member. Example: rows for
     * getmobile with "" and getemail with a valid address: the mobile row fails the empty check,
     * its field gets focus, a toast shows, and nothing is saved.
     */
    private void submitBaseInfo() {
        // The name field, filled from getLoginName, is written back through setGsjc.
        info.setGsjc(mEtCompanyName.getText().toString());
        member.setQy(areaid);
        member.setQyfullname(mTvComArea.getText().toString());
        member.setXxdz(mErDetailArea.getText().toString());
        member.setLogo(logo);
        info.setLxr(mEtContact.getText().toString());

        List<BusinessLxfsDto> LxfsList = new ArrayList<>();
        //提交前先进行验证
        for (int i = 0; i < mLinContact.getChildCount(); i++) {
            BusinessLxfsDto lxfsDto = new BusinessLxfsDto();
            // Walks row root, its child 0, that child's child 2, then child 0; this must land on
            // the EditText of the contact row layout, and a layout change that moves it would make
            // these casts fail.
            EditText et = (EditText) ((LinearLayout) ((LinearLayout) ((LinearLayout) mLinContact.getChildAt(i)).getChildAt(0)).getChildAt(2)).getChildAt(0);
            // The tag is the type code set in addContactView and selects one of the five checks
            // below.
            String tag = et.getTag().toString();
            // For getQQid the code is set before the format check; the order has no effect because
            // a failed check returns before the entry is added.
            if (tag.equals(QqyConstantPool.ContactType.getQQid.getCode())) {
                lxfsDto.setLx(QqyConstantPool.ContactType.getQQid.getCode());
                String qq = et.getText().toString();
                if (StringUtils.isEmpty(qq)) {
                    IllegalShow(et, "添加的QQ号为空");
                    return;
                }
                lxfsDto.setCode(et.getText().toString());
                if (!PatternUtil.isValidQQ(et.getText().toString())) {
                    IllegalShow(et, "QQ号格式错误");
                    return;
                }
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
            LxfsList.add(lxfsDto);
        }
        // Replaces the loaded list, so rows deleted in the UI are not in what is sent.
        info.setBusinessLxfsList(LxfsList);

        addReqeust(MemberMobileImp.SubmitBussinessInfo(REQUEST_SAVE_INFO, info, this));
    }

    /**
     * Dispatches clicks from the views wired in addLisener; the random code is built on every
     * click but used only by the five add-row cases.
     */
    @Override
    public void onClick(View v) {
        String code = UUID.randomUUID().toString();
        switch (v.getId()) {
            case R.id.ivHeadb:
                showPicChooseView();
                break;
            case R.id.ivComer:
                // Shows the same code image URL as setViewData, enlarged in a full-screen popup.
                showPop(QqyUrlConstants.FILEHTTPURL + "qrcode/business/" + loginmemberDto.getMemberNo() + "/150_150.png");
                break;
            case R.id.tvComArea:
                AreaDialog areaDialog = new AreaDialog(this);
                areaDialog.show(new AreaDialogLisener());
                break;
            case R.id.tvAddContact:
                // The keyboard is hidden from the address field before the chooser is shown.
                ViewUtils.hideSoftInput(this, mErDetailArea);
                pop.showAtLocation(mViewTitle, Gravity.CENTER, 0, 0);
                break;
            case R.id.rb_qq:
                // Each type button adds an empty row of its type and closes the chooser; the row
                // is filled in by the user and checked at submit.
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

            default:
                break;
        }
    }

    /**
     * Every reply dismisses the progress dialog, including the intermediate upload steps, so
     * during the image chain it disappears before the final save is sent.
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_FIND_PERSON_INFO: // 商户信息获取
                // A null result or a null getResult leaves info unset, which keeps submit from
                // doing anything.
                BusinessResult result = (BusinessResult) object;
                if (result != null) {
                    info = result.getResult();
                    if (info != null) {
                        member = info.getMember();
                        setViewData();
                    }
                }
                break;
            case REQUEST_SAVE_INFO:
                BussinessInfoSaveResult resultbussi = (BussinessInfoSaveResult) object;
                // Only code 0 counts as saved; any other code closes the dialog but leaves the
                // screen open with no message.
                if (resultbussi != null && resultbussi.getCode() == 0) {
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;

            case REQUEST_UPLOAD_FILE:
                UploadFileResult filtResult = (UploadFileResult) object;
                if (filtResult != null) {
                    List<UploadFileDto> files = filtResult.getFiles();
                    // Only the first uploaded file is used; logo takes its URL before the second
                    // request, so submitBaseInfo later writes it onto member.
                    UploadFileDto filedto = files.get(0);
                    logo = filedto.getUrl();
                    // Links the uploaded file id and URL to the id from QqyConstantPool.getID; the
                    // reply comes back as REQUST_SAVE_AVADA.
                    addReqeust(FileMobileImp.uploadAvadarImage(REQUST_SAVE_AVADA, QqyConstantPool.getID(this), filedto.getId(), filedto.getUrl(), this));
                }
                break;

            case REQUST_SAVE_AVADA:
                BaseResult resultBase = (BaseResult) object;
                // Only code 0 continues to submitBaseInfo; otherwise the chain stops with no
                // message.
                if (resultBase != null && resultBase.getCode() == 0) {
                    submitBaseInfo();
                }
                break;
        }
    }

    /**
     * Builds a new full-screen popup for the given image URL on each call; a tap anywhere on its
     * content closes it.
     */
    private void showPop(String url) {
        View view = LayoutInflater.from(this).inflate(R.layout.popview_image, null);
        NetworkImageView scaImg = (NetworkImageView) view.findViewById(R.id.iv_imgyuan);
        scaImg.setImageUrl(url, App.getImageLoader());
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

    /*******************************************调用相机或者相册获取图片**************************************************************/
    private void showPicChooseView() {
        // Asks for camera and storage permissions through the grant library;
        // onRequestPermissionsResult forwards the system result so these callbacks run. Once
        // granted, a chooser offers camera or album.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                DialogUtil.showOpenPhoto(BInfoEditActivity.this, new ChoicePhotoDialog.CheckListener() {

                    @Override
                    public void onClickCamera() {
                        // The camera path writes into external storage, so it needs the storage
                        // mounted and shows a toast otherwise.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            if (!PHOTO_DIR.exists()) {
                                PHOTO_DIR.mkdirs();
                            }
                            // The timestamp name, for example millis 1234 giving "1234.jpg", is
                            // kept in the static FileName and in the saved state so the file can
                            // be found again after recreation.
                            FileName = System.currentTimeMillis() + ".jpg";
                            mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                            Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri imgUri = FileProvider.getUriForFile(BInfoEditActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
                                intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                            } else {
                                intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                            }
                            startActivityForResult(intentC, CAMERA_WITH_DATA);
                        } else {
                            Toast.makeText(BInfoEditActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onClickAlbum() {
                        // The picker is given a fresh path from compressedNewPath as its crop file
                        // path, and its result returns as PHOTO_PICKED_WITH_DATA.
                        String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                        SImagePicker
                                .from(BInfoEditActivity.this)
                                .rowCount(3)
                                .pickMode(2)
                                .cropFilePath(newfilePathPhoto)
                                .forResult(PHOTO_PICKED_WITH_DATA);

                    }

                    @Override
                    public void onCancel() {

                    }


                });
            }

            @Override
            public void onDenied(String permission) {
                // A denied permission only shows a toast; tapping the head image again asks again.
                Toast.makeText(BInfoEditActivity.this, "获取权限失败，请点击重试", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * 回调方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_CANCELED is handled.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case CAMERA_WITH_DATA:
                    Uri cameraUri;
                    // If the activity was recreated while the camera was open, the file is rebuilt
                    // from FileName restored in onCreate before the crop step starts.
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    cameraUri = Uri.fromFile(mCurrentPhotoFile);
                    startPhotoZoom(cameraUri);
                    break;
                case PHOTO_PICKED_WITH_DATA:
                    // Only the first selected path is used; it is compressed to a new file, and
                    // avadaUrl points at that compressed copy, with no crop step on this path.
                    ArrayList<String> pathList = data.getStringArrayListExtra(
                            "EXTRA_RESULT_SELECTION");
                    if (pathList != null && pathList.size() > 0) {
                        mCurrentPhotoFile = new File(pathList.get(0));
                        String newfilePathPhoto = QqyConstantPool.compressedNewPath();
                        String compressedPath = BitMapUtil.saveBitmapToFile(mCurrentPhotoFile, newfilePathPhoto);
                        Uri localUri = Uri.parse(compressedPath);
                        avadaUrl = compressedPath;
                        mIvHead.setImageURI(localUri);
                    }

                    break;
                case CROP_PHOTO:
                    // Relies on mCacheFile set by startPhotoZoom or restored in onCreate; the
                    // cropped file becomes both the preview and avadaUrl.
                    String url = mCacheFile.getAbsolutePath();
                    Uri localUri = Uri.parse(url);
                    avadaUrl = url;
                    mIvHead.setImageURI(localUri);
                    break;
                default:
                    break;
            }
        }
    }

    /*******************************************裁剪图片**************************************************************/
    public void startPhotoZoom(Uri uri) {
        // Each crop writes to a new timestamped file in PHOTO_DIR, and the output URI stays a file
        // URI on every version.
        String fileName = System.currentTimeMillis() + ".jpg";
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
        // The real path from FileUtils.getPath is used for the input URI: FileProvider on API 24
        // and up, a file URI from API 19 to 23, and the given uri on older versions.
        String url = FileUtils.getPath(this, uri);//获取文件真实路径；
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider获取文件uri，因为直接使用FIle获取uri会报行为不安全的异常
            Uri imageUri = FileProvider.getUriForFile(this, "com.taltalia.fileprovider", new File(url));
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
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 19);
        intent.putExtra("aspectY", 20);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", "JPEG");
        // The crop activity writes to outputUri, and its result returns here as CROP_PHOTO.
        startActivityForResult(intent, CROP_PHOTO);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the two keys that onCreate reads back: the crop file path, if any, and the camera
        // file name.
        super.onSaveInstanceState(outState);
        if (mCacheFile != null) {
            outState.putString("cropFile", mCacheFile.getAbsolutePath());
        }
        outState.putString("photoFileName", FileName);
    }

    /**
     * Receives the region picked in AreaDialog; the display name goes to the area field and the id
     * to areaid, both saved in submitBaseInfo.
     */
    private class AreaDialogLisener implements AreaDialog.OnCheckAreaListener {

        @Override
        public void onCheckedArea(String cityName, DictionaryDto area) {
            mTvComArea.setText(cityName);
            areaid = area.getId();
        }
    }

    /**
     * First step of the image chain: uploads the file at avadaUrl as a LOGOIMAGE, and the reply
     * comes back as REQUEST_UPLOAD_FILE.
     */
    private void addAvadar() {
        File picFile = new File(avadaUrl);
        addReqeust(FileMobileImp.uploadImageNew(REQUEST_UPLOAD_FILE, picFile, QqyUrlConstants.ImageType.LOGOIMAGE, this));
    }

    /**
     * Used by the row checks in submitBaseInfo: it closes the dialog opened in submit, focuses the
     * failing field and shows the message.
     */
    private void IllegalShow(EditText et, String msg) {
        DialogUtil.dismissProgress();
        et.requestFocus();
        Toast.makeText(BInfoEditActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Shows a toast only when the device is offline or on a weak network; any other network
     * failure just closes the dialog. In both cases the request chain stops there.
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

    @Override
    public void onError(int actionId, Object object) {
        // Any failed reply closes the dialog and shows a generic toast, whichever step of the load
        // or save chain it came from.
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
