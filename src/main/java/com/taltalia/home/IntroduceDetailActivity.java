package com.taltalia.home;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;

/**
 * 功能介绍详情: shows one feature's introduction page. Extras: "title" for the title bar, "url" the
 * page to load (InttoductionActivity builds it from HTTPURL and its introduce_url entry). The older
 * version's CompanyIntroduceActivity and CarInformationActivity show their pages through it.
 */
public class IntroduceDetailActivity extends BaseActivity {
	private TitleView titleView;
	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce_detail);
		titleView = (TitleView) findViewById(R.id.layout_title);
		titleView.setTitle(getIntent().getStringExtra("title"));
		titleView.setLeftBtnImg(R.mipmap.icon_back);
		titleView.setBack();
		mWebView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Links inside the page open here, not in an outside browser.
		mWebView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}
}
