/*
 * Shows a web app in a WebView and logs the user in by wrapping app-host URLs in an autoLogin URL
 * built from the cached member's credentials. Phone links ask for confirmation before dialing.
 * When the page asks for a file, the activity requests permissions, lets the user pick from the
 * album or take a photo, and runs the image through the system crop screen. It then hands the
 * cropped file's Uri to the page's pending callback, which mUploadMsg or mUploadMsg5 holds between
 * these steps. FileName is kept in saved state, so a camera result still matches after the
 * activity is recreated.
 */
package com.taltalia.manager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.ImageCircleUtil;
import com.taltalia.common.widget.ChoicePhotoDialog;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.QYWebChromeClient;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The lint warning is suppressed because bindViews turns JavaScript on for the WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ERPHomeOldActivity extends BaseActivity implements QYWebChromeClient.OpenFileChooserCallBack{

    private WebView mWebView;
    private ProgressBar progressBar;
    private TitleView titleView;
    private MemberDto memberDto = null;
    private String businessMemberId="";
    /**
     * Last URL passed to shouldOverrideUrlLoading. A URL equal to it is loaded unwrapped, so the
     * same link arriving twice in a row is wrapped only once.
     */
    private String webForwordUrl ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_detail);
        // FileName is static but is still saved and restored. If the activity is recreated while
        // the camera is open, the CAMERA_WITH_DATA branch can then rebuild the photo path from it.
        if (savedInstanceState != null) {
            FileName = savedInstanceState.getString("photoFileName", FileName);
        }
        bindViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", FileName);
    }

    private void bindViews() {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        // getUrl reads the login name and password from this cached member, so it must be present
        // before any page URL is built.
        memberDto = (MemberDto) ACache.get(this).getAsObject("login_info_v3");

        titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setTitle("亲赢ERP");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // The title bar is configured but then hidden.
        titleView.setVisibility(View.GONE);
        // Cookies are cleared before the first load so no earlier web session is reused; the
        // session then comes from the autoLogin URL.
        clearCookies(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(this,R.drawable.color_progressbar));
        mWebView = (WebView) findViewById(R.id.company_introduce_webView1);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setUseWideViewPort(true); // 关键点
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setSupportZoom(true); // 支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true); // 启用内置缩放
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setDatabaseEnabled(true);// 开启数据存储功能
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebView.getSettings().setGeolocationDatabasePath(dir);// 定位数据存储的路径
        mWebView.getSettings().setGeolocationEnabled(true); // 开启定位权限
        mWebView.getSettings().setDomStorageEnabled(true);//开启本地存储功能
        // Exposes an appWinAndroid object to page scripts under the same name.
        mWebView.addJavascriptInterface(new appWinAndroid(this), "appWinAndroid");
        mWebView.requestFocus();//使得可以点击打开窗口
        // QYWebChromeClient receives this activity as its OpenFileChooserCallBack, which is how
        // the page's file inputs reach openFileChooserCallBack and openFileChooserCallBack5.
        mWebView.setWebChromeClient(new QYWebChromeClient(this, this, new QYWebChromeClient.ProgressChangeLisener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible while loading and hides once progress reaches 100.
                if (newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setProgress(100);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                // tel: links are not dialed at once. A dialog shows the number with the prefix
                // removed, and the call starts only after the user confirms.
                if (url.startsWith("tel:")) {//电话
                    //调用系统页面
                    MsgDialog dialog = new MsgDialog(ERPHomeOldActivity.this, "温馨提示", "您确定要拨打电话" + url.replace("tel:", "") + "吗？", new MsgDialog.SubmitListener() {
                        @Override
                        public void onClick() {
                            final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                            // Without CALL_PHONE already granted, the confirmed call is dropped
                            // without notice; this path does not request the permission.
                            if (ActivityCompat.checkSelfPermission(ERPHomeOldActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            startActivity(intent);
                        }
                    }, new MsgDialog.CanclListener() {
                        @Override
                        public void onClick() {
                        }
                    });
                    dialog.show();
                } else {
                    String urlload;
                    // Only URLs on QqyUrlConstants.HTTPURL that differ from the previous request
                    // are wrapped by getUrl; external URLs and a repeat of the last URL load as
                    // they are. For example, HTTPURL+"a" is wrapped when it first arrives, and if
                    // HTTPURL+"a" arrives again next, it loads directly.
                    if(url.equals(webForwordUrl) || !url.startsWith(QqyUrlConstants.HTTPURL))
                        urlload=url;
                    else
                        urlload =getUrl(url);
                    webForwordUrl =url;
                    view.loadUrl(urlload);
                }
                // Returning true stops the WebView from loading the URL itself, since every load
                // here is started explicitly with loadUrl.
                return true;
            }
        });
        String url;
        // With a resourceEnName extra, the manager index page opens with that value as both
        // _systemUnique and resourceEnName. Otherwise the personal page for businessMemberId
        // opens. Both URLs go through getUrl.
        if(getIntent().hasExtra("resourceEnName")) {
            url = QqyUrlConstants.HTTPURL + "qqcy-mobile/wechatManager/index?_systemUnique="
                    +getIntent().getStringExtra("resourceEnName")+"&resourceEnName="+getIntent().getStringExtra("resourceEnName");
            url =getUrl(url);
        }else {
            url = QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/userCenter/managerPersonMain?businessMemberId=" + businessMemberId;
            url = getUrl(url);
        }
           mWebView.loadUrl(url);
        // Creates the ImageCircleUtil image directory if it does not exist.
        fixDirPath();
    }
    /**
     * Builds the autoLogin URL on HTTPURL. Login name, password and businessMemberId go through
     * HttpRequest.encodeParam, and the target URL is UTF-8 percent-encoded into redirectUri, so a
     * target ending in ?b=1 is sent as %3Fb%3D1. If encoding throws, the exception is printed and
     * an empty string is returned.
     */
    private String getUrl(String url)
    {
        String urlReuslt ="";
        try {
            urlReuslt =  QqyUrlConstants.HTTPURL + "qqcy-mobile/autoLogin?device=android&accessFrom=app&username=" + HttpRequest.encodeParam(memberDto.getLoginName()) + "&encryptPassword=" + HttpRequest.encodeParam(memberDto.getPw()) + "&memberId=" + HttpRequest.encodeParam(businessMemberId) + "&autoLogin=auto&redirectUri=" + URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlReuslt;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }



    /**************************************
     * Android图片裁剪
     ****************************************************/
    private static final int CROP_PHOTO =0x65;
    /**
     * Pending file-chooser callbacks, one single-Uri form and one Uri-array form. The
     * openFileChooserCallBack methods keep at most one of them set.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK answers the pending callback with null, whichever
        // request it belongs to.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CROP_PHOTO:
                    Uri uri;
                    // mCacheFile is the crop output chosen in startPhotoZoom. Its Uri goes to
                    // whichever callback is pending, as a one-element array for the array form.
                    String url = mCacheFile.getAbsolutePath();
                    try {
                        uri = Uri.fromFile(new File(url));
                        if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(uri);
                        }
                        if (mUploadMsg5 != null) {
                            mUploadMsg5.onReceiveValue(new Uri[] {uri});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case PHOTO_PICKED_WITH_DATA: {
                    // The picked content Uri is resolved to a file path; if that fails, no crop is
                    // started.
                    Uri pickedUri = data.getData();
                    String selectedImagePath = FileUtils.getPath(this, pickedUri);
                    if (selectedImagePath != null) {
                        mCurrentPhotoFile = new File(selectedImagePath);
                        startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    }
                    break;
                }
                case CAMERA_WITH_DATA:
                    // 用照相机拍照返回
                    if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                        mCurrentPhotoFile = new File(PHOTO_DIR, FileName);
                    }
                    startPhotoZoom(Uri.fromFile(mCurrentPhotoFile));
                    break;
                default:
                    break;
            }
        } else {
            cancelUpload();
        }
    }

    /**
     * Tells the page's file chooser that no file was picked, so it can be opened again.
     */
    private void cancelUpload() {
        // Each callback is answered once and then dropped, so a later chooser cannot reuse an old
        // one.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsg5 != null) {
            mUploadMsg5.onReceiveValue(null);
            mUploadMsg5 = null;
        }
    }

    private static void clearCookies(Context context)
    {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Setting one callback clears the other, so a later result reaches only the chooser that
        // just opened.
        mUploadMsg = uploadMsg;
        mUploadMsg5 = null;
        showOptions();
    }

    @Override
    public void openFileChooserCallBack5(ValueCallback<Uri[]> filePathCallback, String acceptType) {
        mUploadMsg5 = filePathCallback;
        mUploadMsg = null;
        showOptions();
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {

    }

    /*****************************************************************************************
     * ***********************************************************************************
     * 对话框
     * ************************************************************************************
     *******************************************************************************************/
    private final static int PHOTO_PICKED_WITH_DATA = 3021;
    private final static int CAMERA_WITH_DATA = 3023;

    /**
     * Shared directory on external storage, used for both camera photos and crop output files.
     */
    private final static File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/CameraCache");
    private File mCurrentPhotoFile;// 照相机拍照得到的图片


    private void showOptions() {

        // Camera and both storage permissions are requested together. The photo dialog opens only
        // from onGranted, and onDenied or a cancelled dialog answers the page with null.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionsResultAction() {

                    @Override
                    public void onGranted() {
                        DialogUtil.showOpenPhoto(ERPHomeOldActivity.this, new ChoicePhotoDialog.CheckListener() {
                            @Override
                            public void onClickAlbum() {
                                Intent intent = new Intent();
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("image/*");
                                // Before KitKat the album uses ACTION_GET_CONTENT, and from KitKat
                                // on it uses ACTION_OPEN_DOCUMENT. Both are filtered to openable
                                // images and return under PHOTO_PICKED_WITH_DATA.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                } else {

                                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                }
                                startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                            }

                            @Override
                            public void onClickCamera() {
                                // Capture needs mounted external storage because the photo is
                                // written into PHOTO_DIR; otherwise a toast is shown instead.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    if (!PHOTO_DIR.exists()) {
                                        PHOTO_DIR.mkdirs();// 创建照片的存储目录
                                    }
                                    // The timestamp name goes into the static FileName, which
                                    // onSaveInstanceState keeps for the CAMERA_WITH_DATA fallback.
                                    FileName = System.currentTimeMillis() + ".jpg";// 利用系统当前时间给相片起名
                                    mCurrentPhotoFile = new File(PHOTO_DIR, FileName);// 创建File对象用于存储照片
                                    Intent intentC = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动系统相机
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Uri imageUri = FileProvider.getUriForFile(ERPHomeOldActivity.this, "com.taltalia.fileprovider", mCurrentPhotoFile);
                                        intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    } else {
                                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                                    }

                                    startActivityForResult(intentC, CAMERA_WITH_DATA);
                                } else {
                                    Toast.makeText(ERPHomeOldActivity.this, "没有SD卡", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onCancel() {
                                cancelUpload();
                            }
                        });
                    }

                    @Override
                    public void onDenied(String permission) {
                        cancelUpload();
                    }
                });

    }
    private File mCacheFile;

    /**
     * 确保图片目录存在
     */

    private void fixDirPath() {
        String path = ImageCircleUtil.getDirPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Every crop gets a new timestamp-named file in PHOTO_DIR, stored in mCacheFile, which the
        // CROP_PHOTO branch of onActivityResult later reads.
        String fileName = System.currentTimeMillis() + ".jpg";

        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
        }
        mCacheFile = new File(PHOTO_DIR, fileName);
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
        // The source is resolved to a file path first; if it cannot be, no crop intent is sent.
        String url = FileUtils.getPath(this, uri);
        if(url!=null) {
            // 调用系统自带的图片裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");


            // The crop input differs by version. From N it is a FileProvider Uri with read
            // permission; from KitKat up to N it is a file Uri built from the resolved path;
            // before KitKat it is the given Uri unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(this, "com.taltalia.fileprovider", new File(url));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("noFaceDetection", true); // no face detection

                intent.setDataAndType(imageUri, "image/*");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }

            /*
             * 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
             */
            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 3);
            // The 3:2 ratio matches the 600 by 400 output below, since 600 / 400 = 1.5 = 3 / 2.
            intent.putExtra("aspectY", 2);

            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 600);
            intent.putExtra("outputY", 400);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // The crop result returns to the CROP_PHOTO branch of onActivityResult.
            startActivityForResult(intent, CROP_PHOTO);
        }


    }

    /**
     * Static, so every instance shares it. It names the current camera photo and is written to
     * saved state.
     */
    private static String FileName;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards permission results to PermissionsManager, which then runs the
        // PermissionsResultAction given in showOptions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }


}
