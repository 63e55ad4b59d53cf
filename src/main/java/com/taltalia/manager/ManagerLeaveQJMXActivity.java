/*
 * Shows the leave statistics chart page (图形统计) in a WebView. First a request fetches the page's
 * address. Then the WebView loads the server's autoLogin endpoint, passing the cached login name
 * and password, the member id from the intent and that address as redirectUri. Every query value
 * goes through encodeQueryValue. Setting a plain WebViewClient keeps redirects inside the WebView,
 * so autoLogin can forward to redirectUri in place.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.model.URLvalueResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ManagerLeaveQJMXActivity extends BaseActivity {
    private WebView webTJT;
    private TitleView tileView;
    private String url;
    private final int REQUEST_MANAGER_LEAVE_TXTJ = 1001;
    private String businessmemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_leave_qjmx);
        initView();
        initData();
    }

    private void initView() {
        tileView = (TitleView) findViewById(R.id.titleview);
        tileView.setTitle("图形统计");
        tileView.setLeftBtnImg(R.mipmap.icon_back);
        tileView.setBack();
        webTJT = (WebView) findViewById(R.id.webTJT);
        WebSettings settings = webTJT.getSettings();
        // JavaScript is enabled because the chart page is rendered by the loaded site itself.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        webTJT.setWebViewClient(new WebViewClient());

    }

    private void initData() {
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        addReqeust(ManagerImp.getQjtjt(REQUEST_MANAGER_LEAVE_TXTJ, ManagerLeaveQJMXActivity.this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_MANAGER_LEAVE_TXTJ:
                URLvalueResult result = (URLvalueResult) object;
                if (null != result) {
                    // The login name and password are read from the MemberDto cached under
                    // "login_info_v3".
                    MemberDto memberMobile = (MemberDto) ACache.get(ManagerLeaveQJMXActivity.this).getAsObject("login_info_v3");
                    // Each query value is URL-encoded, so a value such as "a b&c" becomes
                    // "a+b%26c" and cannot split the query string.
                    url = QqyUrlConstants.HTTPURL + "qqcy-mobile/autoLogin?device=android&accessFrom=app&username=" + encodeQueryValue(memberMobile.getLoginName()) + "&encryptPassword=" + encodeQueryValue(memberMobile.getPw()) + "&memberId=" + encodeQueryValue(businessmemberId) + "&redirectUri=" + encodeQueryValue(result.getValue());

                    webTJT.loadUrl(url);
                }
                break;
        }
    }

    private static String encodeQueryValue(String value) {
        // A null value becomes the literal text "null" in the URL instead of throwing.
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            // UTF-8 is always supported on the JVM, so the fallback that returns the raw value is
            // not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
