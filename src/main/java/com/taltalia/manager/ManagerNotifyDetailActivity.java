/*
 * Shows one notice in detail: its title, publish time, HTML body in a WebView, an attachment list
 * and a floating favourite toggle. onCreate registers with the app event bus, binds the views and
 * reads the notice id, customer id and favourite flag from the intent. initData then requests the
 * detail. Replies come back through onSuccess, keyed by the request codes below, which fill the
 * views and keep isCollection and the button image in step. Bus events with code 2 start
 * DownloadService, and the bus registration is undone in onDestroy.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.FileMobileImp;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.service.DownloadService;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.FileUtils;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.common.widget.floatbutton.FloatingActionButton;
import com.taltalia.common.widget.floatbutton.ObservableScrollView;
import com.taltalia.manager.adapter.SysFileAdapter;
import com.taltalia.manager.model.BooleanValueResult;
import com.taltalia.manager.model.TaskSysFileEventResult;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.NoticeDto;

import java.io.File;
import java.util.ArrayList;

public class ManagerNotifyDetailActivity extends BaseActivity {

    /**
     * Request codes passed to ManagerImp and FileMobileImp and matched again in onSuccess; they
     * must stay distinct from one another.
     */
    private final int REQUEST_NOTIFY_DETAIL = 1001;
    private final int REQUEST_GET_FIlE = 1002;
    private final int REQUEST_UPLOAD_FILE = 1003;
    private final int REQUEST_CANCEL_COLLECTION = 1004;
    private final int REQUEST_SAVE_COLLECTION = 1005;
    /**
     * Request code for the file chooser, checked in onActivityResult.
     */
    private static final int FILE_ACCESSORY = 3024;
    private TitleView mTitleView;          //标题
    private TextView mTvNewsName;          //通知标题
    private TextView mTvDate;              //通知发布时间
    private WebView mWvNotify;             //通知内容
    private LinearLayout linAccessory;     //附件
    private NoScrollListView mfileLV;          //附件列表
    private SysFileAdapter mFileAdapter;                  //附件适配器
    private ArrayList<UploadFileDto> mFileList;           //附件列表
    private String id = "";           //通知ID
    private String businessmemberId = "";     //客户ID

    private ObservableScrollView svCollection; //滚动视图
    private FloatingActionButton fabCollection;
    /**
     * Starts from the intent extra, then is overwritten by the detail reply and by each successful
     * favourite change; it decides which request a button tap sends.
     */
    private boolean isCollection = false;  //是否收藏

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_notify_detail);
        // The check keeps this instance from being registered twice.
        if (!app.getEventBus().isRegistered(this)) {
            app.getEventBus().register(this);
        }
        initView();
        initData();
    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTitleView.setTitle("通知详情");
        mTitleView.setBack();
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTvNewsName = (TextView) findViewById(R.id.tvNewsName);
        mTvDate = (TextView) findViewById(R.id.tvDate);
        mWvNotify = (WebView) findViewById(R.id.wvNotify);
        mWvNotify.setBackgroundResource(R.color.gridView_line);            //设置通知详情控件内容背景
        linAccessory = (LinearLayout) findViewById(R.id.lin_accessory);   //附件父控件
        mfileLV = (NoScrollListView) findViewById(R.id.nlv_sysfile);          //附件列表
        fabCollection = (FloatingActionButton) findViewById(R.id.fabCollection);
        svCollection = (ObservableScrollView) findViewById(R.id.svCollection);
        WebSettings settings = mWvNotify.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);          //设置支持缩放 
        settings.setDisplayZoomControls(true); //显示原生的缩放控件
        mFileList = new ArrayList<>();
        // mFileList is handed to the adapter and later filled in place, each time followed by
        // notifyDataSetChanged.
        mFileAdapter = new SysFileAdapter(mFileList, this, app, "detail");
        mfileLV.setAdapter(mFileAdapter);
        fabCollection.attachToScrollView(svCollection);

        // These extras must be read before initData, which sends id and businessmemberId with the
        // detail request.
        id = getIntent().getStringExtra("id");
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        isCollection = getIntent().getBooleanExtra("isCollection", false);
        fabCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only sends a request; isCollection and the icon change once onSuccess gets
                // a true value back.
                if (isCollection) {
                    cancelCollection();
                } else {
                    addCollection();
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {
        addReqeust(ManagerImp.cancelNotifyCollection(REQUEST_CANCEL_COLLECTION, id, businessmemberId, QqyConstantPool.getID(this), this));
    }

    /**
     * 添加收藏
     */
    private void addCollection() {
        addReqeust(ManagerImp.saveNotifyCollection(REQUEST_SAVE_COLLECTION, id, businessmemberId, QqyConstantPool.getID(this), this));
    }

    private void initData() {
        addReqeust(ManagerImp.getNotifyDetail(REQUEST_NOTIFY_DETAIL, id, businessmemberId, QqyConstantPool.getID(this), this));
    }

    /**
     * 打开系统文件
     */
    private void openSystemFile() {
        // ACTION_GET_CONTENT with any MIME type and CATEGORY_OPENABLE lets the user pick any
        // openable file; the result comes back to onActivityResult under FILE_ACCESSORY.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "请选择一个要上传的文件"),
                    FILE_ACCESSORY);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(ManagerNotifyDetailActivity.this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(int action, Object object) {
        switch (action) {
            case REQUEST_NOTIFY_DETAIL:
                // The detail reply; a null object leaves every view untouched.
                NoticeDto notice = (NoticeDto) object;
                if (notice != null) {
                    if (!StringUtils.isEmpty(notice.getTitle())) {
                        mTvNewsName.setText(notice.getTitle());
                    } else {
                        // A null or empty title shows a placeholder instead of a blank heading.
                        mTvNewsName.setText("无标题");
                    }
                    if (notice.getFbrq() != null) {
                        // Formats the publish date down to the minute and adds a publish label; a
                        // null date leaves the field as laid out.
                        mTvDate.setText(DateUtil.dataFormat(notice.getFbrq(), "yyyy-MM-dd HH:mm") + "    发布");
                    }
                    if (!StringUtils.isEmpty(notice.getNote())) {
                        // The note goes through StringUtils.getNewContent and is loaded as UTF-8
                        // HTML with about:blank as its base URL.
                        mWvNotify.loadDataWithBaseURL("about:blank", StringUtils.getNewContent(notice.getNote()), "text/html", "utf-8", null);
                    }
                    if (notice.getFiles() != null && notice.getFiles().size() > 0) {
                        // Files are appended to whatever the list already holds.
                        mFileList.addAll(notice.getFiles());
                    }
                    if (mFileList.size() > 0) {
                        linAccessory.setVisibility(View.VISIBLE);
                    } else {
                        linAccessory.setVisibility(View.GONE);
                    }
                    // The server's flag replaces the intent's value, so the button matches the
                    // favourite state in the reply.
                    isCollection = notice.isFavoriteNotice();
                    if (notice.isFavoriteNotice()) {
                        fabCollection.setImageDrawable(ContextCompat.getDrawable(ManagerNotifyDetailActivity.this, R.mipmap.img_collection_on));
                    } else {
                        fabCollection.setImageDrawable(ContextCompat.getDrawable(ManagerNotifyDetailActivity.this, R.mipmap.img_collection_off));
                    }
                    mFileAdapter.notifyDataSetChanged();
                }

                break;
            case REQUEST_GET_FIlE:
                UploadFileDtoList fileDtos = (UploadFileDtoList) object;
                ArrayList<UploadFileDto> filedtoList = fileDtos != null ? fileDtos.getData() : null;
                if (filedtoList != null && filedtoList.size() > 0) {
                    for (UploadFileDto fileDto : filedtoList) {
                        if (fileDto.getField().equals("todoTaskAttachment")) {
                            mFileList.add(fileDto);
                        }
                    }

                }
                mFileAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CANCEL_COLLECTION:
                BooleanValueResult result = (BooleanValueResult) object;
                // The state flips only when the reply is non-null and its value is true; otherwise
                // nothing changes and no toast appears.
                if (result != null && result.isValue()) {
                    isCollection = false;
                    fabCollection.setImageDrawable(ContextCompat.getDrawable(ManagerNotifyDetailActivity.this, R.mipmap.img_collection_off));
                    Toast.makeText(ManagerNotifyDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_SAVE_COLLECTION:
                BooleanValueResult resultBase = (BooleanValueResult) object;
                if (resultBase != null && resultBase.isValue()) {
                    isCollection = true;
                    fabCollection.setImageDrawable(ContextCompat.getDrawable(ManagerNotifyDetailActivity.this, R.mipmap.img_collection_on));
                    Toast.makeText(ManagerNotifyDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onErrorResponse(int requestId, VolleyError volleyError) {
        // After closing any progress dialog, a toast appears only when there is no connection or
        // the network is weak; on a normal connection nothing is shown.
        DialogUtil.dismissProgress();
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int requestId, Object msg) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns no data is ignored; resultCode itself is not checked.
        if (requestCode == FILE_ACCESSORY && data != null) {
            Uri uriFile = data.getData();
            uploadFile(uriFile);
        }
    }

    /**
     * 上传文件操作
     *
     * @param uriFile 文件地址
     */
    private void uploadFile(Uri uriFile) {
        // Turns the content URI into a file path; if the path is null, the method returns without
        // uploading or showing anything.
        String url = FileUtils.getPath(ManagerNotifyDetailActivity.this, uriFile);
        if (url != null) {
            File picFile = new File(url);
            DialogUtil.showProgress(this);
            // The limit is 1024*1024*1024 = 1,073,741,824 bytes (1 GiB); a file of that size or
            // larger gets a toast instead of an upload.
            if (picFile.length() < 1024 * 1024 * 1024) {
                addReqeust(FileMobileImp.uploadFile(REQUEST_UPLOAD_FILE, picFile, ManagerNotifyDetailActivity.this));
            } else {
                Toast.makeText(this, "文件过大，请上传小于1G的附件", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        if (app.getEventBus().isRegistered(this)) {
            app.getEventBus().unregister(this);
        }
    }


    /**
     * Called by the event bus on the main thread; only events with code 2 start a download.
     */
    public void onEventMainThread(TaskSysFileEventResult event) {
        if (event != null && event.getCode() == 2) {
            Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ManagerNotifyDetailActivity.this, DownloadService.class);
            // The download URL is FILEHTTPURL followed by the file's relative url; the file's real
            // name is passed under the filename extra.
            intent.putExtra("url", QqyUrlConstants.FILEHTTPURL + event.getFile().getUrl());
            intent.putExtra("filename", event.getFile().getFileRealName());
            startService(intent);
        }
    }
}
