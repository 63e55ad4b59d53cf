/*
 * Shows customer statistics split into buy and sell data. On creation it reads filter values from
 * the launching Intent, sets the date range to the current calendar month and requests statistics
 * through CustomerImp, with this activity as the callback. onSuccess fills in totals and visit
 * counts for both sides, stores four chart URLs as tags on the bar and line views and refills the
 * list shared with StatisticsXXFXESCAdapter. Dates chosen in the pickers are only sent once
 * tvFilter is tapped, which copies them into startDate and endDate and requests again. Error
 * callbacks only close the progress dialog and leave the last values in place.
 */
package com.taltalia.registform;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.adapter.StatisticsXXFXESCAdapter;
import com.taltalia.registform.model.CustomerSalesRepsStatResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerStatDataDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticsXXFXESCActivity extends BaseActivity {

    private TitleView titleView;
    private CheckBox cbShowFilter;
    private LinearLayout layoutTime;
    private TextView tvTimeStart;//时间开始
    private TextView tvTimeEnd;//时间结束
    private TextView tvFilter;//查询
    private TextView tvTime;//时间范围
    /**
     * Buy-side views are filled from getBuyData in onSuccess. The bar and line views also act as
     * chart buttons, and their tags hold the URLs.
     */
    private TextView tvTotalBuy;
    private TextView tvBarBuy;
    private TextView tvVisitBuy;
    private TextView tvLineBuy;
    private LinearLayout layoutVisit;
    /**
     * Sell-side views are filled from getSellData in onSuccess, and the bar and line views are
     * chart buttons in the same way.
     */
    private TextView tvTotalSell;
    private TextView tvBarSell;
    private TextView tvVisitSell;
    private TextView tvLineSell;
    private NoScrollListView listView;

    /**
     * Filter values read once from the launching Intent and passed unchanged with every request;
     * each is null when its extra is absent. No cycle value is read here.
     */
    private String factoryName;
    private String memberId;
    private String vehType;
    private String type;
    private String groupId;
    /**
     * The range actually sent. It changes only on a tvFilter tap, so it can lag behind the dates
     * shown in the text views.
     */
    private String startDate;
    private String endDate;
    private StatisticsXXFXESCAdapter adapter;

    /**
     * Backing list shared with the adapter. It is always mutated in place so the adapter's
     * reference stays valid.
     */
    private List<CustomerStatDataDto> data = new ArrayList<CustomerStatDataDto>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_statistics_xxfx_esc);
        // initData sets factoryName, the default dates and the adapter that bindViews uses, so it
        // has to run first.
        initData();
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        factoryName = getIntent().getStringExtra("factoryName");
        memberId = getIntent().getStringExtra("memberId");
        vehType = getIntent().getStringExtra("vehType");
        type = getIntent().getStringExtra("type");
        groupId = getIntent().getStringExtra("groupId");

        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        // Sets the day to 1 and formats without the time, giving the first day of the current
        // month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        startDate = DateUtil.dataFormat(c.getTime(), "yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        // Uses the current month's real last day, for example 28 or 29 in February and 31 in a
        // 31-day month.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = DateUtil.dataFormat(ca.getTime(), "yyyy-MM-dd");

        adapter = new StatisticsXXFXESCAdapter(this, data);
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.view_title);
        titleView.setTitle(factoryName + "客户统计分析");
        titleView.setLeftBtnImg(R.mipmap.icon_back);
        titleView.setBack();

        cbShowFilter = (CheckBox) findViewById(R.id.cbShowFilter);
        layoutTime = (LinearLayout) findViewById(R.id.layoutTime);
        tvTimeStart = (TextView) findViewById(R.id.tvTimeStart);
        tvTimeEnd = (TextView) findViewById(R.id.tvTimeEnd);
        tvFilter = (TextView) findViewById(R.id.tvFilter);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvTotalBuy = (TextView) findViewById(R.id.tvTotalBuy);
        tvBarBuy = (TextView) findViewById(R.id.tvBarBuy);
        tvVisitBuy = (TextView) findViewById(R.id.tvVisitBuy);
        tvLineBuy = (TextView) findViewById(R.id.tvLineBuy);
        layoutVisit = (LinearLayout) findViewById(R.id.layoutVisit);
        tvTotalSell = (TextView) findViewById(R.id.tvTotalSell);
        tvBarSell = (TextView) findViewById(R.id.tvBarSell);
        tvVisitSell = (TextView) findViewById(R.id.tvVisitSell);
        tvLineSell = (TextView) findViewById(R.id.tvLineSell);
        listView = (NoScrollListView) findViewById(R.id.listView);
        listView.setSelector(new ColorDrawable(0));//取消listview轮廓
        listView.setAdapter(adapter);

        // Taps on these four chart views are ignored until onSuccess stores their URLs as tags.
        tvBarBuy.setOnClickListener(this);
        tvLineBuy.setOnClickListener(this);
        tvBarSell.setOnClickListener(this);
        tvLineSell.setOnClickListener(this);

        // Shows the date filter row when checked. GONE removes it from the layout when unchecked,
        // and the picked dates are kept.
        cbShowFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutTime.setVisibility(View.VISIBLE);
                } else {
                    layoutTime.setVisibility(View.GONE);
                }
            }
        });

        tvTimeStart.setText(startDate);
        tvTimeEnd.setText(endDate);

        // Registers the activity as listener; each view registered here is matched by id in
        // onClick.
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        // Loads the default current-month range as soon as the views are bound.
        reuqestData();
    }


    /**
     * Opens a progress dialog before queuing the request, and each of the three callbacks closes
     * it. An empty string is sent as the cycle argument.
     */
    private void reuqestData() {
        DialogUtil.showProgress(this);
        addReqeust(CustomerImp.findCustomerSalesRepsStatistics(memberId, vehType, groupId, type, startDate, endDate, "", 0, this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvFilter:
                // Commits the dates shown in the text views, which the picker callbacks rewrite,
                // and requests with that range.
                startDate = tvTimeStart.getText().toString();
                endDate = tvTimeEnd.getText().toString();
                reuqestData();
                break;
            case R.id.tvTimeStart:
                showDateTimeDialog(this, tvTimeStart, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Rebuilds a date from the picker's year, zero-based month and day.
                        // Calendar.MONTH is also zero-based, so a month of 0 is January in both.
                        // Only the text view is updated.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvTimeStart.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tvTimeEnd:
                showDateTimeDialog(this, tvTimeEnd, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Same as the start picker, but writes to the end date view.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvTimeEnd.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.tvBarBuy:
                // The tag is null until a successful load, so the tap opens nothing. Once set, it
                // holds buyData's column URL.
                if (tvBarBuy.getTag() != null) {
                    Intent intent = new Intent(this, WebChartActivity.class);
                    intent.putExtra("name", "买方月度战胜统计");
                    intent.putExtra("url", tvBarBuy.getTag().toString());
                    startActivity(intent);
                }
                break;
            case R.id.tvLineBuy:
                // Holds buyData's spline URL once loaded, and is null before that.
                if (tvLineBuy.getTag() != null) {
                    Intent intent = new Intent(this, WebChartActivity.class);
                    intent.putExtra("name", "买方回访客户数量统计");
                    intent.putExtra("url", tvLineBuy.getTag().toString());
                    startActivity(intent);
                }
                break;
            case R.id.tvBarSell:
                // Holds sellData's column URL once loaded.
                if (tvBarSell.getTag() != null) {
                    Intent intent = new Intent(this, WebChartActivity.class);
                    intent.putExtra("name", "卖方月度战胜统计");
                    intent.putExtra("url", tvBarSell.getTag().toString());
                    startActivity(intent);
                }
                break;
            case R.id.tvLineSell:
                // Holds sellData's spline URL once loaded.
                if (tvLineSell.getTag() != null) {
                    Intent intent = new Intent(this, WebChartActivity.class);
                    intent.putExtra("name", "卖方回访客户数量统计");
                    intent.putExtra("url", tvLineSell.getTag().toString());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        // The cast expects a CustomerSalesRepsStatResult. reuqestData is the only request queued
        // here, so actionId is not checked.
        CustomerSalesRepsStatResult result = (CustomerSalesRepsStatResult) object;
        // The guard covers the result and its buyData. When either is missing, nothing changes and
        // the previous values stay.
        if (result.getResult() != null && result.getResult().getBuyData() != null) {
            // The resource string is formatted with the start and end dates joined by 至.
            tvTime.setText(getResources().getString(R.string.customer_statistics_title1, result.getResult().getStartDate() + "至" + result.getResult().getEndDate()));
            tvTotalBuy.setText(result.getResult().getBuyData().getTotalCustomer());
            tvVisitBuy.setText(result.getResult().getBuyData().getTotalHf());
            tvTotalSell.setText(result.getResult().getSellData().getTotalCustomer());
            tvVisitSell.setText(result.getResult().getSellData().getTotalHf());
            // Each chart view gets its own URL: line views take the spline URL and bar views the
            // column URL, for buy and sell data separately.
            tvLineBuy.setTag(result.getResult().getBuyData().getSplineUrl());
            tvBarBuy.setTag(result.getResult().getBuyData().getColumnUrl());
            tvLineSell.setTag(result.getResult().getSellData().getSplineUrl());
            tvBarSell.setTag(result.getResult().getSellData().getColumnUrl());
            // Clears and refills the adapter's list in place, then notifies it so the ListView
            // shows the new rows.
            data.clear();
            data.addAll(result.getResult().getDataList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Only the dialog is closed, and the views keep the last successful data.
        DialogUtil.dismissProgress();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
