/*
 * Hosts one WebView, set up in onCreate from intent extras. The chrome client drives the optional
 * progress bar and the title. The web client loads http and https links in place and hands every
 * other scheme to the system. When a login is asked for and a member is cached, the target URL is
 * wrapped as the redirectUri of an autoLogin URL, so the site signs the member in before showing
 * the page. Back walks the page history before it leaves the screen.
 */
package com.taltalia.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.ACache;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows a page of the web site (extra "URL"). With "IsLogin" true and a member signed in, the page
 * is opened through autoLogin for that member, in the company of the "businessMemberId" extra.
 * "isShowTitle" (default true) shows the title bar with the page's title; "isShowProgress"
 * (default false) shows the loading progress. Links to other apps (tel:, mailto:) open there;
 * back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {

    private TitleView titleView;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce_detail);
        // Absent extras give the defaults, so the title bar shows and progress stays hidden.
        final boolean isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        final boolean isShowProgress = getIntent().getBooleanExtra("isShowProgress", false);

        titleView = (TitleView) findViewById(R.id.layout_title);
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();
        // A hidden title bar still gets its text from onReceivedTitle.
        titleView.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setMax(100);
        // The bar starts hidden even when progress is wanted; onPageStarted and onProgressChanged
        // show it.
        progressBar.setVisibility(View.GONE);

        webView = (WebView) findViewById(R.id.company_introduce_webView1);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Together these lay pages out at their own width, scaled to fit the screen.
        settings.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (isShowProgress) {
                    progressBar.setProgress(newProgress);
                    // The bar hides itself once a page reaches 100.
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setTitle(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only these two schemes load inside the view. Any other, such as tel:123, goes to
                // ACTION_VIEW.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // no app for this link: the page stays as it is
                    }
                }
                // Returning true on both branches means the WebView never loads the url on its
                // own.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (isShowProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });

        String url = getIntent().getStringExtra("URL");
        if (getIntent().getBooleanExtra("IsLogin", false)) {
            // The member comes from the ACache entry "login_info_v3"; with none cached, the plain
            // URL is loaded as is.
            MemberDto member = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
            if (member != null) {
                url = QqyUrlConstants.HTTPURL + "qqcy-mobile/autoLogin?device=android&accessFrom=app&username="
                        + encode(member.getLoginName()) + "&encryptPassword=" + encode(member.getPw())
                        + "&memberId=" + encode(getIntent().getStringExtra("businessMemberId"))
                        + "&autoLogin=auto&redirectUri=" + encode(url);
            }
        }
        // With no "URL" extra and no login wrapping, the view stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that comes before onCreate has found the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private static String encode(String value) {
        // A null value becomes an empty parameter rather than the text "null".
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
