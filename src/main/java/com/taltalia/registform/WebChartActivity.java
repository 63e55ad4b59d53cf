package com.taltalia.registform;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.ACache;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows one chart page in a WebView, titled with the "name" extra. The "url" extra is loaded as
 * given, except for the leave report (flag "txtj"): that page lives on the report system, so it
 * is opened through autoLogin for the signed-in member and the "businessmemberId" extra.
 */
public class WebChartActivity extends BaseActivity {
    private TitleView titleView;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_leave_qjmx);
        titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setTitle(getIntent().getStringExtra("name"));
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        webView = (WebView) findViewById(R.id.webTJT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(true);
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        if ("txtj".equals(getIntent().getStringExtra("flag"))) {
            MemberDto memberMobile = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
            url = QqyUrlConstants.HTTPURL + "qqcy-mobile/autoLogin?device=android&accessFrom=app&username=" + encodeQueryValue(memberMobile.getLoginName()) + "&encryptPassword=" + encodeQueryValue(memberMobile.getPw()) + "&memberId=" + encodeQueryValue(getIntent().getStringExtra("businessmemberId")) + "&redirectUri=" + encodeQueryValue(url);
        }
        webView.loadUrl(url);
    }

    private static String encodeQueryValue(String value) {
        if (value == null) {
            return String.valueOf(value);
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
