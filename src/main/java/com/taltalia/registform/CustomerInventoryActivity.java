/*
 * Shows how many vehicles in stock match a brand and a set of property choices for one business
 * member and vehicle type, both read from the launching intent. Startup requests the brand list,
 * preselects the first brand and requests its property dictionary. That dictionary builds one
 * selectable grid per property and then triggers a count. Every later brand pick, property pick or
 * clear sends a fresh count built from the selections held in those grids, so the grid adapters
 * themselves are the filter state. All three requests come back through onSuccess, told apart by
 * request code; when no brand comes back, the filter screen is swapped for a web page.
 */
package com.taltalia.registform;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.NoScrollGridView;
import com.taltalia.registform.adapter.InventoryTypeAdapter;
import com.taltalia.registform.model.CustomerKVListResult;
import com.taltalia.registform.model.CustomerXcmListResult;
import com.taltalia.registform.model.InventoryResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerKVDto;
import com.zf.qqcy.dataService.customer.api.v1.dto.xcm.CustomerXcmDictDto;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmSearchDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @dw 库存
 */

public class CustomerInventoryActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageView ivBack;
    private NoScrollGridView gridView;
    private TextView tvClear;
    private TextView tvResult;
    private LinearLayout layoutFilterCharts;
    private WebView webView;

    /**
     * Read once from the intent extras; sent with the brand request and with every count request.
     */
    private String businessMemberId;
    private String typeCode;

    private InventoryTypeAdapter typeAdapter;
    /**
     * Backs the brand grid adapter, so appending here and notifying the adapter is how brands
     * reach the screen.
     */
    private ArrayList<CustomerKVDto> dataType = new ArrayList<>();
    /**
     * Holds the brand grid and property rows; it and webView are shown one at a time.
     */
    private LinearLayout layoutInventory;

    /**
     * Passed as the action id with each request and handed back to onSuccess and the error
     * callbacks, which branch on it.
     */
    final private int REQUEST_CODE_GETTYPE = 1001;
    final private int REQUEST_CODE_GETOTHER = 1002;
    final private int REQUEST_CODE_GETINVENTORY = 1003;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_inventory);
        initView();
        initData();

    }

    /**
     * Runs after initView because the response handlers touch the views. The progress dialog
     * opened here stays up through the brand request and, when brands exist, until the dictionary
     * response.
     */
    private void initData() {
        typeCode = getIntent().getStringExtra("typeCode");
        businessMemberId = getIntent().getStringExtra("businessMemberId");

        DialogUtil.showProgress(this, "加载中...");
        addReqeust(CustomerImp.findXcmVehicleBrandByVehType(businessMemberId,
                typeCode, "", REQUEST_CODE_GETTYPE, this));
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.back_img);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutInventory = (LinearLayout) findViewById(R.id.layoutInventory);

        initWebView();

        layoutFilterCharts = (LinearLayout) findViewById(R.id.layoutFilterCharts);
        tvClear = (TextView) findViewById(R.id.tvClear);
        tvResult = (TextView) findViewById(R.id.tvResult);

        tvClear.setVisibility(View.GONE);
        tvClear.setOnClickListener(this);
        tvResult.setOnClickListener(this);

        gridView = (NoScrollGridView) findViewById(R.id.gridType);

        typeAdapter = new InventoryTypeAdapter(this, dataType);
        gridView.setAdapter(typeAdapter);

        // Picking a brand drops the old brand's property rows before asking for the new
        // dictionary; the rows are rebuilt and a count is sent when the REQUEST_CODE_GETOTHER
        // response arrives.
        typeAdapter.setOnCheckListener(new InventoryTypeAdapter.OnCheckListener() {
            @Override
            public void onCheked(CustomerKVDto checkKVDto) {
                DialogUtil.showProgress(CustomerInventoryActivity.this, "加载中...");
                layoutFilterCharts.removeAllViews();
                addReqeust(CustomerImp.findXcmVehicleDictByBrandId(checkKVDto.getId(), "",
                        REQUEST_CODE_GETOTHER, CustomerInventoryActivity.this));
            }
        });
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //设置是否支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置是否显示缩放按钮
        webView.getSettings().setBuiltInZoomControls(true);
        //不显示缩放控件
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setDatabaseEnabled(true);
        // The geolocation database lives in a directory private to this app.
        final String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        webView.getSettings().setGeolocationDatabasePath(dir);
        webView.getSettings().setGeolocationEnabled(true);

        //开启DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);

        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.startsWith("tel:")) {
                    MsgDialog msgDialog = new MsgDialog(CustomerInventoryActivity.this, "温馨提示", "您确定要拨打电话" + url.replace("tel:", "") + "吗？",
                            new MsgDialog.SubmitListener() {
                                @Override
                                public void onClick() {

                                    // The call starts only if CALL_PHONE is already granted;
                                    // otherwise confirming does nothing, as no permission request
                                    // is made here.
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                                    //检测权限
                                    if (ActivityCompat.checkSelfPermission(CustomerInventoryActivity.this, Manifest.permission.CALL_PHONE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(intent);
                                    }
                                }
                            }, new MsgDialog.CanclListener() {
                        @Override
                        public void onClick() {

                        }
                    });
                    msgDialog.show();
                } else {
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only tvClear is handled here; other clicks go no further than the base class.
        switch (view.getId()) {
            case R.id.tvClear:
                clearFilter();
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object obj) {
        super.onSuccess(actionId, obj);

        if (actionId == REQUEST_CODE_GETTYPE) {

            webView.setVisibility(View.GONE);
            layoutInventory.setVisibility(View.VISIBLE);

            CustomerKVListResult result = (CustomerKVListResult) obj;
            // The brands are appended to the adapter's list, which is filled only by this
            // response.
            dataType.addAll(result.getResult());

            // The first brand is preselected and its dictionary requested; the progress dialog is
            // left open so it spans that second request.
            if (dataType.size() > 0) {
                typeAdapter.setCheckKVDto(dataType.get(0));
                addReqeust(CustomerImp.findXcmVehicleDictByBrandId(dataType.get(0).getId(), "",
                        REQUEST_CODE_GETOTHER, CustomerInventoryActivity.this));

                typeAdapter.notifyDataSetChanged();

            } else {
                // With an empty brand list the dialog is closed and the web page is shown instead
                // of the filter screen.
                DialogUtil.dismissProgress();

                showWebView();
            }

        } else if (actionId == REQUEST_CODE_GETOTHER) {
            DialogUtil.dismissProgress();

            CustomerXcmListResult result = (CustomerXcmListResult) obj;

            updateOtherProperties(result);

            // Counts the newly chosen brand with no property filter, because the property grids
            // were just rebuilt with no filters applied.
            actionFilter();

        } else if (actionId == REQUEST_CODE_GETINVENTORY) {
            DialogUtil.dismissProgress();

            InventoryResult result = (InventoryResult) obj;
            // The wording depends only on property selections, so for a result of 12 with one
            // property picked it reads 共筛选出12辆库存 and shows the clear button, while with none
            // picked it reads 全部共12辆库存 and hides it.
            if (isFilter()) {
                tvResult.setText("共筛选出" + result.getResult() + "辆库存");
                tvClear.setVisibility(View.VISIBLE);
            } else {
                tvResult.setText("全部共" + result.getResult() + "辆库存");
                tvClear.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);

        // Only the progress dialog is closed, so a failed count leaves the previous result text on
        // screen.
        DialogUtil.dismissProgress();

    }

    @Override
    public void onError(int actionId, Object obj) {
        super.onError(actionId, obj);

        DialogUtil.dismissProgress();

    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        layoutInventory.setVisibility(View.GONE);

        // The fallback page path is appended to the shared base URL.
        webView.loadUrl(QqyUrlConstants.HTTPURL+"qqcy-mobile/wechat/userCenter/newCarErpSm?mobile=1");
    }

    private void updateOtherProperties(CustomerXcmListResult result) {
        // Also cleared here because the first dictionary, requested from onSuccess, arrives
        // without the brand listener having run.
        layoutFilterCharts.removeAllViews();
        View viewItem;
        TextView propertiesName;
        NoScrollGridView gridView;

        InventoryTypeAdapter adapter;

        List<CustomerXcmDictDto> data = result.getResult();

        for (int i = 0; i < data.size(); i++) {
            final CustomerXcmDictDto xcmDictDto = data.get(i);
            // One row per dictionary entry, inflated without a parent and then added to
            // layoutFilterCharts, whose children are later scanned in order.
            viewItem = LayoutInflater.from(this).inflate(R.layout.view_customer_inventory, null);

            propertiesName = (TextView) viewItem.findViewById(R.id.tvType);
            gridView = (NoScrollGridView) viewItem.findViewById(R.id.gridType);

            propertiesName.setText(xcmDictDto.getName());

            adapter = new InventoryTypeAdapter(this, xcmDictDto.getDicts());
            // Each property pick sends a new count with all current selections.
            adapter.setOnCheckListener(new InventoryTypeAdapter.OnCheckListener() {
                @Override
                public void onCheked(CustomerKVDto checkKVDto) {
                    actionFilter();
                }
            });
            gridView.setAdapter(adapter);
            // The tag stores the property's id, which actionFilter reads back as that property's
            // key in the search map.
            gridView.setTag(xcmDictDto.getId());

            layoutFilterCharts.addView(viewItem);

        }

    }

    /**
     * Scans only the property rows and stops at the first selection, so the brand choice alone
     * never counts as a filter.
     */
    private boolean isFilter() {
        boolean isFilter = false;
        NoScrollGridView gridView;
        for (int i = 0; i < layoutFilterCharts.getChildCount(); i++) {
            gridView = (NoScrollGridView) layoutFilterCharts.getChildAt(i).findViewById(R.id.gridType);
            if (((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto() != null) {
                isFilter = true;
                break;
            }
        }

        return isFilter;
    }

    private void clearFilter() {
        DialogUtil.showProgress(this, "加载中...");
        NoScrollGridView gridView;
        // Each row's selection is reset and redrawn, which also makes isFilter false for the
        // following count.
        for (int i = 0; i < layoutFilterCharts.getChildCount(); i++) {
            gridView = (NoScrollGridView) layoutFilterCharts.getChildAt(i).findViewById(R.id.gridType);
            ((InventoryTypeAdapter) gridView.getAdapter()).setCheckKVDto(null);
            ((InventoryTypeAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }

        // After every selection is reset, this requests the count with the brand alone, so the
        // result then shows the full total.
        actionFilter();
    }

    /**
     * Builds the search from whatever is selected in the grids at call time. It needs a brand
     * selection in typeAdapter; onSuccess sets the first brand before any property row exists.
     */
    private void actionFilter() {
        Map<String, String> filterMap = new HashMap<>();
        CustomerKVDto checkKVDto;
        NoScrollGridView gridView;
        for (int i = 0; i < layoutFilterCharts.getChildCount(); i++) {
            gridView = (NoScrollGridView) layoutFilterCharts.getChildAt(i).findViewById(R.id.gridType);
            checkKVDto = ((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto();
            if (checkKVDto != null) {
                // Only properties with a selection are sent. For example, with three rows where
                // only the second is selected, the map holds the brand and one entry, tag of row
                // two to the selected id.
                filterMap.put(gridView.getTag().toString(), checkKVDto.getId());
            }

        }
        // The count takes a CustomerXcmSearchDto: brand and properties go in its param map.
        filterMap.put("brandId", typeAdapter.getCheckKVDto().getId());
        // Member id and vehicle type come from the intent extras and are the same for every count.
        CustomerXcmSearchDto searchDto = new CustomerXcmSearchDto();
        searchDto.setBusinessMemberId(businessMemberId);
        searchDto.setVehType(typeCode);
        searchDto.setParam(filterMap);
        addReqeust(CustomerImp.findXcmVehicleCount(searchDto, REQUEST_CODE_GETINVENTORY, CustomerInventoryActivity.this));
    }
}
