/*
 * Runs an inventory filter screen: it reads query values from the launching intent, requests a
 * brand list, and shows it in a grid. Picking a brand fetches that brand's attribute groups, and
 * each group becomes a collapsible row with its own option grid. Each change to a selection sends
 * a count request, and the count is shown on the result button. Tapping that button returns the
 * selections through the launching intent. Requests go out through addReqeust and come back to
 * onSuccess, which routes them by request code; the brand adapter and the rows in
 * layoutFilterCharts hold all selection state.
 */
package com.taltalia.registform;

import android.app.Activity;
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
import android.widget.RelativeLayout;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockFilterActivity extends BaseActivity {
    /**
     * Handed to the brand adapter when it is built; onSuccess appends brands here and then
     * notifies that adapter.
     */
    private ArrayList<CustomerKVDto> dataType = new ArrayList<>();
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout layoutInventory;
    private RelativeLayout layoutType;
    private TextView tvClear;
    private TextView tvResult;
    private NoScrollGridView gridView;
    private ImageView ivArrow;
    private WebView webView;
    private LinearLayout layoutFilterCharts;

    private InventoryTypeAdapter typeAdapter;
    /**
     * The three request codes let onSuccess tell apart the brand list, the attribute groups and
     * the count responses.
     */
    private final int REQUEST_CODE_GETTYPE = 1001;
    private final int REQUEST_CODE_GETOTHER = 1002;
    private final int REQUEST_CODE_GETINVENTORY = 1003;

    /**
     * Filled from the launching intent and sent unchanged with the brand request and every count
     * request.
     */
    private String typeCode;
    private String cycType;
    private String businessMemberId;
    private String chassisNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views and the brand adapter must exist before initData fires the brand request,
        // because its response fills them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_inventory);
        initView();
        initData();
    }

    private void initData() {
        // getStringExtra gives null for a missing extra, and that null is passed into the requests
        // as is.
        typeCode = getIntent().getStringExtra("typeCode");
        cycType = getIntent().getStringExtra("cycType");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        chassisNumber = getIntent().getStringExtra("chassisNumber");
        // The progress dialog is dismissed by the matching onSuccess branch or by either error
        // callback.
        DialogUtil.showProgress(this, "加载中...");
        addReqeust(CustomerImp.findXcmVehicleBrandByVehType(businessMemberId, typeCode, cycType, REQUEST_CODE_GETTYPE, this));
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("筛选");

        ivBack = (ImageView) findViewById(R.id.back_img);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutInventory = (LinearLayout) findViewById(R.id.layoutInventory);
        layoutType = (RelativeLayout) findViewById(R.id.layoutType);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        // The activity itself is the listener, so these taps reach the switch in onClick.
        layoutType.setOnClickListener(this);

        initWebView();

        layoutFilterCharts = (LinearLayout) findViewById(R.id.layoutFilterCharts);
        tvClear = (TextView) findViewById(R.id.tvClear);
        tvResult = (TextView) findViewById(R.id.tvResult);

        // Stays hidden until a count response arrives while some option is selected.
        tvClear.setVisibility(View.GONE);
        tvClear.setOnClickListener(this);
        tvResult.setOnClickListener(this);

        gridView = (NoScrollGridView) findViewById(R.id.gridType);
        typeAdapter = new InventoryTypeAdapter(this, dataType);
        gridView.setAdapter(typeAdapter);
        typeAdapter.setOnCheckListener(new InventoryTypeAdapter.OnCheckListener() {
            @Override
            public void onCheked(CustomerKVDto checkKVDto) {
                DialogUtil.showProgress(StockFilterActivity.this, "加载中...");
                layoutFilterCharts.removeAllViews();
                addReqeust(CustomerImp.findXcmVehicleDictByBrandId(checkKVDto.getId(), businessMemberId, REQUEST_CODE_GETOTHER, StockFilterActivity.this));
            }
        });
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);
        // The page is fetched fresh each time rather than from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓冲方式
        webView.getSettings().setJavaScriptEnabled(true);//开启javascript交互，显示web页
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);//将图片调整到适合 WebView 的大小
        webView.getSettings().setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webView.getSettings().setSupportZoom(true);//设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDatabaseEnabled(true);
        // The app-private "database" directory is created if needed and used as the geolocation
        // database path.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //设置地理定位数据库路径
        webView.getSettings().setGeolocationDatabasePath(dir);
        //开启定位功能
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Returning true below means this client handles every navigation itself instead of the
        // WebView's default handling.
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // A tel: link opens a confirm dialog showing the number without its scheme; any
                // other URL loads in this same WebView.
                if (url.startsWith("tel:")) {
                    MsgDialog dialog = new MsgDialog(StockFilterActivity.this, "温馨提示", "您确定要拨打电话" + url.replace("tel:", "") + "吗？", new MsgDialog.SubmitListener() {
                        @Override public void onClick() {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                            // If CALL_PHONE has not been granted, confirming the dialog starts no
                            // call.
                            if (ActivityCompat.checkSelfPermission(StockFilterActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                startActivity(intent);
                            }
                        }
                    }, new MsgDialog.CanclListener() {
                        // Cancelling only closes the dialog.
                        @Override public void onClick() {
                        }
                    });
                    dialog.show();
                } else { view.loadUrl(url); }
                return true;
            }
            @Override public void onPageFinished(WebView view, String url) { super.onPageFinished(view, url); }
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) { super.onPageStarted(view, url, favicon);}
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layoutType:
                // Toggles the brand grid between shown and hidden and swaps the arrow icon to
                // match.
                if (gridView.getVisibility() == View.VISIBLE) {
                    gridView.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.icon_arrow_right);
                } else {
                    gridView.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.icon_arrow_down);
                }
                break;
            case R.id.tvClear:
                clearFilter();
                break;
            case R.id.tvResult:
                // Keys are "brandId" for the brand and each row's group id (its grid tag) for that
                // group, e.g. brand b1 plus option o3 in group g7 gives {brandId=b1, g7=o3};
                // groups with nothing picked are left out.
                Map<String, String> filterMap = new HashMap<>();
                CustomerKVDto checkKVDtoType = ((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto();
                if (checkKVDtoType != null) { filterMap.put("brandId", checkKVDtoType.getId()); }
                for (int i = 0; i < layoutFilterCharts.getChildCount(); i++) {
                    NoScrollGridView gridView = (NoScrollGridView) layoutFilterCharts.getChildAt(i).findViewById(R.id.gridType);
                    CustomerKVDto checkKVDto = ((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto();
                    if (checkKVDto != null) { filterMap.put(gridView.getTag().toString(), checkKVDto.getId()); }
                }
                // The launching intent is reused, so its original extras go back to the caller
                // together with filterMap; HashMap is Serializable.
                Intent intent = getIntent();
                intent.putExtra("filterMap", (Serializable) filterMap);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if (actionId == REQUEST_CODE_GETTYPE) {
            DialogUtil.dismissProgress();
            // A brand response switches from the web panel to the filter panel.
            webView.setVisibility(View.GONE);
            layoutInventory.setVisibility(View.VISIBLE);
            CustomerKVListResult result = (CustomerKVListResult) object;
            // Brands are appended rather than replaced, so a second brand response would add them
            // again.
            dataType.addAll(result.getResult());
            typeAdapter.notifyDataSetChanged();
            // Nothing is selected yet, so this first count gives the total inventory.
            actionFilter();
        } else if (actionId == REQUEST_CODE_GETOTHER) {
            DialogUtil.dismissProgress();
            // The rows are rebuilt with no option selected, so the following count reflects the
            // brand choice alone.
            updateOtherProperties((CustomerXcmListResult) object);
            actionFilter();
        } else if (actionId == REQUEST_CODE_GETINVENTORY) {
            DialogUtil.dismissProgress();
            InventoryResult result = (InventoryResult) object;
            // The label says "filtered" when any selection exists and "all" otherwise; Clear is
            // shown only in the filtered case.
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
        // Failures only close the progress dialog; there is no retry, and the screen keeps its
        // previous state and label.
        DialogUtil.dismissProgress();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
    }

    private void showWebView() {
        // Hides the filter panel and loads the mobile page whose address is built from
        // QqyUrlConstants.HTTPURL.
        webView.setVisibility(View.VISIBLE);
        layoutInventory.setVisibility(View.GONE);
        webView.loadUrl(QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/userCenter/newCarErpSm?mobile=1");
    }

    private void updateOtherProperties(CustomerXcmListResult result) {
        // Clears the rows again so a late response cannot stack a second set of groups on top of
        // the first.
        layoutFilterCharts.removeAllViews();
        List<CustomerXcmDictDto> data = result.getResult();
        for (int i = 0; i < data.size(); i++) {
            final CustomerXcmDictDto xcmDictDto = data.get(i);
            // Each row is inflated from the same row layout as the brand section, so it has its
            // own tvType label, gridType grid and layoutType header.
            final View viewItem = LayoutInflater.from(this).inflate(R.layout.view_customer_inventory, null);
            TextView propertiesName = (TextView) viewItem.findViewById(R.id.tvType);
            final NoScrollGridView gridViewItem = (NoScrollGridView) viewItem.findViewById(R.id.gridType);
            propertiesName.setText(xcmDictDto.getName());
            // Each group gets its own adapter over that group's option list, so selections are
            // kept per row.
            InventoryTypeAdapter adapter = new InventoryTypeAdapter(this, xcmDictDto.getDicts());
            adapter.setOnCheckListener(new InventoryTypeAdapter.OnCheckListener() {
                @Override
                public void onCheked(CustomerKVDto checkKVDto) {
                    // Picking any option in a group re-runs the count with the current selections.
                    actionFilter();
                }
            });
            gridViewItem.setAdapter(adapter);
            // The tag stores the group id; actionFilter and the result button read it with
            // toString() as the map key.
            gridViewItem.setTag(xcmDictDto.getId());
            final RelativeLayout layoutTypeItem = (RelativeLayout) viewItem.findViewById(R.id.layoutType);
            final ImageView ivArrowItem = (ImageView) viewItem.findViewById(R.id.ivArrow);
            // Each row header collapses or expands only its own grid and updates only its own
            // arrow.
            layoutTypeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gridViewItem.getVisibility() == View.VISIBLE) {
                        gridViewItem.setVisibility(View.GONE);
                        ivArrowItem.setImageResource(R.mipmap.icon_arrow_right);
                    } else {
                        gridViewItem.setVisibility(View.VISIBLE);
                        ivArrowItem.setImageResource(R.mipmap.icon_arrow_down);
                    }
                }
            });
            layoutFilterCharts.addView(viewItem);
        }

    }

    private boolean isFilter() {
        // the brand choice counts as a filter too
        if (((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto() != null) {
            return true;
        }
        // With no brand picked, one selected option in any group row is enough to count as
        // filtered.
        for (int i = 0; i < layoutFilterCharts.getChildCount(); i++) {
            NoScrollGridView gridView = (NoScrollGridView) layoutFilterCharts.getChildAt(i).findViewById(R.id.gridType);
            if (((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto() != null) {
                return true;
            }
        }
        return false;
    }

    private void clearFilter() {
        DialogUtil.showProgress(this, "加载中...");
        ((InventoryTypeAdapter) gridView.getAdapter()).setCheckKVDto(null);
        ((InventoryTypeAdapter) gridView.getAdapter()).notifyDataSetChanged();
        for (int i = 0; i < layoutFilterCharts.getChildCount(); i++) {
            NoScrollGridView gridView = (NoScrollGridView) layoutFilterCharts.getChildAt(i).findViewById(R.id.gridType);
            ((InventoryTypeAdapter) gridView.getAdapter()).setCheckKVDto(null);
            ((InventoryTypeAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
        // Re-counting with an empty map puts the label back to the total form and hides Clear
        // again.
        actionFilter();
    }

    private void actionFilter() {
        // Builds the same key/value map as the result button, so an empty map asks for the
        // unfiltered count.
        Map<String, String> filterMap = new HashMap<>();
        CustomerKVDto checkKVDtoType = ((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto();
        if (checkKVDtoType != null) { filterMap.put("brandId", checkKVDtoType.getId()); }
        for (int i = 0; i < layoutFilterCharts.getChildCount(); i++) {
            NoScrollGridView gridView = (NoScrollGridView) layoutFilterCharts.getChildAt(i).findViewById(R.id.gridType);
            CustomerKVDto checkKVDto = ((InventoryTypeAdapter) gridView.getAdapter()).getCheckKVDto();
            if (checkKVDto != null) { filterMap.put(gridView.getTag().toString(), checkKVDto.getId()); }
        }
        // The search combines the fixed intent values with the selection map; the response is
        // handled in the REQUEST_CODE_GETINVENTORY branch of onSuccess.
        CustomerXcmSearchDto searchDto = new CustomerXcmSearchDto();
        searchDto.setBusinessMemberId(businessMemberId);
        searchDto.setVehType(typeCode);
        searchDto.setCycType(cycType);
        searchDto.setChassisNumber(chassisNumber);
        searchDto.setParam(filterMap);
        addReqeust(CustomerImp.findXcmVehicleCount(searchDto, REQUEST_CODE_GETINVENTORY, this));
    }
}
