/*
 * Displays one notice whose id arrives in the "id" extra from the list screen. onCreate binds the
 * views and configures the WebView. onResume requests the detail. onSuccess fills the title, the
 * formatted date and the HTML body, which is rendered in the WebView.
 */
package com.taltalia.user;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.MsgImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.NoticeDetailResult;
import com.zf.qqcy.dataService.sys.site.api.v1.dto.PublicNoticeDto;

//系统信息详情
public class SystemMsgDetailActivity extends BaseActivity {
    private TitleView tvTitletop;
    private TextView mTvTitle;
    private TextView mTvDate;
    private WebView syswebView;
    private PublicNoticeDto info;
    private String msgId;
    /**
     * Shares the value 1001 with the list screen's request code; each activity checks only its own
     * callbacks.
     */
    private final int REQUEST_SYSMSG_DETAIL =1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysdetail);
        tvTitletop = (TitleView) findViewById(R.id.tvTitletop);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvDate = (TextView) findViewById(R.id.tvDate);
        syswebView= (WebView) findViewById(R.id.syswebView);

        tvTitletop.setBack();
        tvTitletop.setTitle("通知详情");
        tvTitletop.setLeftBtnImg(R.mipmap.icon_back);
        msgId = getIntent().getStringExtra("id");

        // 不使用缓存
        syswebView.getSettings()
                .setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用脚本交互
        syswebView.getSettings().setJavaScriptEnabled(true);
        // 允许Javascript自动打开窗口
        syswebView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用窄列布局
        syswebView.getSettings()
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置内容自调整能力，就是说网页根据不同屏幕，调整到合适的截面
        syswebView.getSettings().setLoadWithOverviewMode(true);
        // 启用缩放能力
        syswebView.getSettings().setSupportZoom(true);
        // 启用内建缩放装置
        syswebView.getSettings().setBuiltInZoomControls(true);
        // 不显示缩放工具条
        syswebView.getSettings().setDisplayZoomControls(false);
        // 启用DOM存储
        syswebView.getSettings().setDomStorageEnabled(true);
        // Focus lets the WebView receive input for zooming and scrolling.
        syswebView.requestFocus();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The detail is requested on every resume, so returning to this screen fetches and redraws
        // the notice again.
        addReqeust(MsgImp.findSysMsgDetail(REQUEST_SYSMSG_DETAIL , msgId,QqyConstantPool.getID(this), SystemMsgDetailActivity.this));
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId==REQUEST_SYSMSG_DETAIL){
        	NoticeDetailResult detailInfo = (NoticeDetailResult) object;
            // Both the wrapper and its result must be present; otherwise the views keep their
            // previous content.
            if (detailInfo != null && detailInfo.getResult() != null) {
                // A null title becomes an empty string.
                mTvTitle.setText(detailInfo.getResult().getBt()==null?"":detailInfo.getResult().getBt());
                mTvDate.setText(DateUtil.dataFormat(detailInfo.getResult().getOptime(),"yyyy-MM-dd HH:mm"));
                String htmlcodecontent=detailInfo.getResult().getZw();
                // The body is loaded only when non-empty, after passing through
                // StringUtils.getNewContent. With a null base URL the page is treated as
                // about:blank, so relative links in it do not resolve against any server.
                if(!StringUtils.isEmpty(htmlcodecontent)){
                    syswebView.loadDataWithBaseURL(null, StringUtils.getNewContent(htmlcodecontent), "text/html", "UTF-8",null);
                }
            }
        }
    }
    @Override
    public void onErrorResponse(int actionId, VolleyError volleyError) {
        super.onErrorResponse(actionId, volleyError);
        // No progress dialog is used on this screen, so the error handlers only show the network
        // error, whatever the action id.
        showNetworkError(SystemMsgDetailActivity.this);
    }
    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        showNetworkError(SystemMsgDetailActivity.this);
    }
}
