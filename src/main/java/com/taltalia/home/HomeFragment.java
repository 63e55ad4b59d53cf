package com.taltalia.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.util.ACache;
import com.taltalia.common.widget.TitleView;
import com.taltalia.home.model.AreaInfoBean;

/**
 * 首页 tab: the site's mobile home page in a WebView, for the city chosen in LocationActivity
 * (the title's left text opens it; the choice comes back by the "com.location.reback" broadcast).
 * HomeActivity walks mWebView's history on back until isHomePage().
 */
public class HomeFragment extends BaseFragment {
    private static final String HOME_URL = QqyUrlConstants.HTTPURL + "qqcy-mobile/wap/index?mobile=1";

    public WebView mWebView;
    private View rootView;
    private TitleView titleView;
    private String cityName;

    private LocalBroadcastManager lbm;
    private BroadcastReceiver receiver;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        bindView();
        loadHomePage();
        return rootView;
    }

    private void bindView() {
        titleView = (TitleView) rootView.findViewById(R.id.viewTitle);
        titleView.setTitle("首页");
        // The last chosen city is kept in ACache by LocationActivity; 全国 until one is chosen.
        cityName = ACache.get(getActivity()).getAsString(QqyConstantPool.ACache_Code_location_name);
        if (cityName == null || cityName.length() == 0) {
            cityName = "全国";
        }
        titleView.setLeftTxt(cityName);
        titleView.setLeftTxtClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LocationActivity.class));
            }
        });

        mWebView = (WebView) rootView.findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Links open inside the tab, so back can walk the page history.
        mWebView.setWebViewClient(new WebViewClient());

        lbm = LocalBroadcastManager.getInstance(getActivity());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AreaInfoBean city = (AreaInfoBean) intent.getSerializableExtra("choosecity");
                if (city != null && city.getName() != null) {
                    cityName = city.getName();
                    titleView.setLeftTxt(cityName);
                    loadHomePage();
                }
            }
        };
        lbm.registerReceiver(receiver, new IntentFilter("com.location.reback"));
    }

    private void loadHomePage() {
        mWebView.loadUrl(HOME_URL + "&areaName=" + Uri.encode(cityName));
    }

    /**
     * True while the home page itself (for any city) is shown, or nothing is loaded yet.
     */
    public boolean isHomePage() {
        String url = mWebView.getUrl();
        return url == null || url.startsWith(HOME_URL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lbm != null) {
            lbm.unregisterReceiver(receiver);
        }
    }
}
