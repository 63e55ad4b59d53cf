/*
 * Lists stock vehicles for one vehicle type and business member in a paged pull-to-refresh list,
 * which can be narrowed by a chassis-number search and by a filter map returned from
 * StockFilterActivity. At startup the screen first asks CustomerImp for the brands of the type. A
 * non-empty answer starts the first page request; an empty one hides the list and shows an
 * embedded web page instead. Every list request goes through requestData, which reads the shared
 * page, notecurrent and filterMap fields, and onSuccess advances page after each page that loads.
 * Tapping a row opens StockDetailActivity with the same type, cycle type and member plus the row's
 * id.
 */
package com.taltalia.registform;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.SearchView;
import com.taltalia.registform.adapter.CustomerStockAdapter;
import com.taltalia.registform.model.CustomerKVListResult;
import com.taltalia.registform.model.StockListResult;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmSearchDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmVehicleViewDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvFilter;
    private TextView tvNodata;
    private LinearLayout layoutContent;
    private SearchView searchView;
    private PullToRefreshListView listView;
    private CustomerStockAdapter adapter;
    /**
     * Backs the adapter and is the list that item clicks index into: a page-1 response replaces
     * its contents and later pages are appended.
     */
    private List<CustomerXcmVehicleViewDto> data = new ArrayList<>();

    private String typeCode;
    private String businessMemberId;
    /**
     * Number of the next page to request. Search, search cancel, pull-down and filter changes
     * reset it to 1. It only grows after a successful list response, so a failed request retries
     * the same page.
     */
    private int page = 1;
    /**
     * Chassis-number query sent with every list request and handed to the filter screen; "" means
     * no search.
     */
    private String notecurrent = "";
    /**
     * Keeps "" when the extra is absent, so a non-null value is forwarded to requests and to the
     * next screens.
     */
    private String cycType = "";

    /**
     * Used both as the action id of the brand lookup and as the request code for the filter
     * screen.
     */
    private final int REQUEST_CODE_GETTYPE = 1001;
    private final int REQUEST_CODE_GETDATA = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_stock);

        typeCode = getIntent().getStringExtra("typeCode");
        if (getIntent().hasExtra("cycType")) {
            cycType = getIntent().getStringExtra("cycType");
        }
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvFilter = (TextView) findViewById(R.id.tvFilter);
        tvNodata = (TextView) findViewById(R.id.tvNodata);
        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        webView = (WebView) findViewById(R.id.webView);
        initWebView();
        ivBack.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setHint("底盘号搜索");
        searchView.setOnsearchLisener(new SearchView.OnSearchClickLisener() {
            @Override
            public void onSearchClick(String note) {
                // A new search restarts at page 1 with the new chassis number; any active
                // filterMap still applies.
                page = 1;
                notecurrent = note;
                DialogUtil.showProgress(StockActivity.this, "搜索中...");
                requestData();
            }
        });
        searchView.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {
            @Override
            public void onSearchCancel() {
                // Cancelling drops the chassis number but keeps the filter, reloading from page 1.
                page = 1;
                notecurrent = "";
                DialogUtil.showProgress(StockActivity.this, "搜索中...");
                requestData();
            }
        });

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH enables pull-down (reload from page 1) and pull-up (load the page held in page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CustomerStockAdapter(this, data);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page was already advanced by the last successful load, e.g. after page 1 arrives
                // page is 2, so this asks for page 2.
                requestData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(StockActivity.this, StockDetailActivity.class);
                intent.putExtra("typeCode", typeCode);
                intent.putExtra("cycType", cycType);
                intent.putExtra("businessMemberId", businessMemberId);
                // Positions from the pull-to-refresh list are one ahead of data indices, so
                // position 1 maps to data.get(0).
                intent.putExtra("id", data.get(position - 1).getId());
                startActivity(intent);
            }
        });
        DialogUtil.showProgress(StockActivity.this, "加载中...");
        // The list is not requested here; onSuccess requests it only if this brand lookup returns
        // entries.
        addReqeust(CustomerImp.findXcmVehicleBrandByVehType(businessMemberId, typeCode, cycType, REQUEST_CODE_GETTYPE, this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) this.findViewById(R.id.webView);
        // Configures the fallback page: no cache, JavaScript, overview-width layout with pinch
        // zoom but no on-screen zoom buttons, plus database, DOM storage and geolocation support.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setDatabaseEnabled(true);
        // Geolocation data is stored in the app's private "database" directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {

                // tel: links are not loaded; the user must confirm the number in a dialog first.
                if (url.startsWith("tel:")) {
                    MsgDialog dialog = new MsgDialog(
                            StockActivity.this,
                            "温馨提示",
                            "您确定要拨打电话" + url.replace("tel:", "") + "吗？",
                            new MsgDialog.SubmitListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                            .parse(url));
                                    // The call starts only if CALL_PHONE is already granted;
                                    // otherwise confirming does nothing.
                                    if (ActivityCompat.checkSelfPermission(StockActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(intent);
                                    }
                                }
                            },
                            new MsgDialog.CanclListener() {
                                @Override
                                public void onClick() {

                                }
                            });
                    dialog.show();
                } else {
                    // Any other link is loaded into the same WebView, and returning true stops the
                    // WebView from also handling it.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    private WebView webView;

    /**
     * Fallback when the type has no brands: the filter button and list area are hidden and only
     * the web page remains.
     */
    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        tvFilter.setVisibility(View.GONE);
        layoutContent.setVisibility(View.GONE);
        webView.loadUrl(QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/userCenter/newCarErpSm?mobile=1");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFilter:
                // The progress dialog is shown for both branches. For the filter screen it is
                // dismissed in onActivityResult on cancel, or by the list callbacks after a
                // result.
                DialogUtil.showProgress(this, "加载中...");
                // The button text records the state: "全部" means a filter is active, so tapping
                // clears it; any other text opens the filter screen.
                if (tvFilter.getText().toString().equals("全部")) {
                    // 选择全部数据
                    tvFilter.setText("筛选");
                    if (filterMap != null) {
                        filterMap.clear();
                    }
                    page = 1;
                    requestData();
                } else {
                    Intent intent = new Intent(StockActivity.this, StockFilterActivity.class);
                    intent.putExtra("typeCode", typeCode);
                    intent.putExtra("cycType", cycType);
                    intent.putExtra("chassisNumber", notecurrent);
                    intent.putExtra("businessMemberId", businessMemberId);
                    startActivityForResult(intent, REQUEST_CODE_GETTYPE);
                }
                break;
        }
    }

    /**
     * Stays null until the filter screen first returns a result; clearing it empties the map
     * instead of nulling it.
     */
    private Map<String, String> filterMap;

    private void requestData() {
        CustomerXcmSearchDto searchDto = new CustomerXcmSearchDto();
        searchDto.setBusinessMemberId(businessMemberId);
        searchDto.setVehType(typeCode);
        searchDto.setCycType(cycType);
        searchDto.setPage(page);
        searchDto.setChassisNumber(notecurrent);
        if (filterMap != null) {
            searchDto.setParam(filterMap);
        }
        addReqeust(CustomerImp.findXcmVehicleViewPage(searchDto, REQUEST_CODE_GETDATA, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // List page response: progress and pull indicator end before the rows are merged.
        if (actionId == REQUEST_CODE_GETDATA) {
            DialogUtil.dismissProgress();
            listView.onRefreshComplete();
            StockListResult result = (StockListResult) object;
            if (page == 1) {
                data.clear();
            }
            data.addAll(result.getResult());
            if (data.size() > 0) {
                tvNodata.setVisibility(View.GONE);
            } else {
                // The empty hint appears only for page 1. A later page that returns nothing leaves
                // the existing rows and the hint state unchanged.
                if (page == 1) {
                    tvNodata.setVisibility(View.VISIBLE);
                }
            }
            adapter.notifyDataSetChanged();
            // Advanced only here, so the next pull-up asks for the following page.
            page++;
        } else if (actionId == REQUEST_CODE_GETTYPE) {
            CustomerKVListResult result = (CustomerKVListResult) object;
            // Brand lookup result: any entry starts the first list request, and that request's
            // callback dismisses the progress dialog.
            if (result.getResult().size() > 0) {
                requestData();
            } else {
                DialogUtil.dismissProgress();
                showWebView();
            }
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Both failure paths end the progress dialog and the pull indicator without changing page
        // or data.
        DialogUtil.dismissProgress();
        listView.onRefreshComplete();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        listView.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as filter output, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            filterMap = (HashMap<String, String>) data.getSerializableExtra("filterMap");
            page = 1;
            DialogUtil.showProgress(this, "加载中...");
            requestData();
            // Set after the request so the next tap on the button clears this filter.
            tvFilter.setText("全部");
        } else {
            DialogUtil.dismissProgress();
        }
    }
}
