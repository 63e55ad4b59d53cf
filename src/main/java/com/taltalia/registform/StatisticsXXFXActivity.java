/*
 * Shows a customer statistics screen. On creation it reads filter values from the launching
 * Intent, sets the date range to the current calendar month and requests statistics through
 * CustomerImp, with this activity as the callback. onSuccess fills in the time range and the total
 * and visit counts, stores the two chart URLs as view tags and refills the list shared with
 * StatisticsXXFXAdapter. Dates chosen in the pickers are only sent once tvFilter is tapped, which
 * copies them into startDate and endDate and requests again. Both error callbacks only close the
 * progress dialog, so the screen keeps its last loaded values.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.registform.adapter.StatisticsXXFXAdapter;
import com.taltalia.registform.model.CustomerSalesRepsStatResult;
import com.zf.qqcy.dataService.customer.api.v1.dto.mobile.CustomerStatDataDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StatisticsXXFXActivity extends BaseActivity {

    private TitleView titleView;
    private CheckBox cbShowFilter;
    private LinearLayout layoutTime;
    private TextView tvTimeStart;//时间开始
    private TextView tvTimeEnd;//时间结束
    private TextView tvFilter;//查询
    private TextView tvTime;//时间范围
    private RelativeLayout layoutTotal;
    private TextView tvTotal;//客户总数
    private RelativeLayout layoutVisit;
    private TextView tvVisit;//回访数量
    private RelativeLayout layoutVisitChart;
    private RelativeLayout layoutSuccessChart;
    private NoScrollListView listView;

    /**
     * Filter values read once from the launching Intent in initData and passed unchanged with
     * every request; each is null when its extra is absent.
     */
    private String factoryName;
    private String memberId;
    private String vehType;
    private String type;
    private String groupId;
    /**
     * Read from the Intent and sent as the cycle argument of every request.
     */
    private String cycType;//周期
    /**
     * The range actually sent to the server. It starts as the current month and is overwritten
     * only by a tvFilter tap, so after a date is picked it can differ from the text shown in
     * tvTimeStart/tvTimeEnd until the query is run.
     */
    private String startDate;
    private String endDate;
    private StatisticsXXFXAdapter adapter;

    /**
     * Backing list handed to the adapter in initData. onSuccess clears and refills this same
     * instance rather than replacing it, because the adapter keeps this reference.
     */
    private List<CustomerStatDataDto> data = new ArrayList<CustomerStatDataDto>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_statistics_xxfx);
        // initData must run before bindViews, because bindViews sets the title from factoryName,
        // shows startDate/endDate and attaches the adapter, and all of these are set in initData.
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
        cycType = getIntent().getStringExtra("cycType");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        // Keeps today's date but sets the day to 1, and the format drops the time, so the start is
        // always the first day of the current month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        startDate = DateUtil.dataFormat(c.getTime(), "yyyy-MM-dd");
        Calendar ca = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, for example 30 for a 30-day
        // month and 28 or 29 in February, so the end date is the month's last day.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = DateUtil.dataFormat(ca.getTime(), "yyyy-MM-dd");

        adapter = new StatisticsXXFXAdapter(this, data);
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
        layoutTotal = (RelativeLayout) findViewById(R.id.layoutTotal);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        layoutVisit = (RelativeLayout) findViewById(R.id.layoutVisit);
        tvVisit = (TextView) findViewById(R.id.tvVisit);
        layoutVisitChart = (RelativeLayout) findViewById(R.id.layoutVisitChart);
        layoutSuccessChart = (RelativeLayout) findViewById(R.id.layoutSuccessChart);
        listView = (NoScrollListView) findViewById(R.id.listView);
        // An ARGB value of 0 has zero alpha, so the selector is fully transparent.
        listView.setSelector(new ColorDrawable(0));//取消listview轮廓
        listView.setAdapter(adapter);

        // Checking the box shows the date filter row. Unchecking sets it to GONE, so the row also
        // gives up its layout space, while the chosen dates stay in the views.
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

        // The activity itself is the click listener, and onClick dispatches on the view id, so
        // every view registered here needs a matching case there.
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        layoutVisitChart.setOnClickListener(this);
        layoutSuccessChart.setOnClickListener(this);

        // Loads the default current-month range as soon as the views are bound.
        reuqestData();
    }


    /**
     * Opens a progress dialog, then queues the request with this activity as the callback.
     * onSuccess, onErrorResponse and onError each close the dialog.
     */
    private void reuqestData() {
        DialogUtil.showProgress(this);
        addReqeust(CustomerImp.findCustomerSalesRepsStatistics(memberId, vehType, groupId, type, startDate, endDate, cycType, 0, this));
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvFilter:
                // Takes the dates from the text views because the picker callbacks only rewrite
                // that text. This tap is the point where a new range is committed and requested.
                startDate = tvTimeStart.getText().toString();
                endDate = tvTimeEnd.getText().toString();
                reuqestData();
                break;
            case R.id.tvTimeStart:
                showDateTimeDialog(this, tvTimeStart, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Starts from the current time and overwrites year, month and day. The
                        // picker's monthOfYear is zero-based like Calendar.MONTH, so January
                        // arrives as 0 and is set as 0 with no adjustment. Only the text changes
                        // here.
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
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvTimeEnd.setText(DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.layoutVisitChart:
                // The tag holds the chart URL stored by onSuccess. Before the first successful
                // load it is null, and the tap does nothing.
                if (layoutVisitChart.getTag() != null) {
                    Intent intent = new Intent(this, WebChartActivity.class);
                    intent.putExtra("name", "回访客户数统计图");
                    intent.putExtra("url", layoutVisitChart.getTag().toString());
                    startActivity(intent);
                }
                break;
            case R.id.layoutSuccessChart:
                // Works like the visit chart, but uses the column chart URL stored on this
                // layout's tag.
                if (layoutSuccessChart.getTag() != null) {
                    Intent intent = new Intent(this, WebChartActivity.class);
                    intent.putExtra("name", "月度战胜率统计图");
                    intent.putExtra("url", layoutSuccessChart.getTag().toString());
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
        // The cast expects every success here to carry a CustomerSalesRepsStatResult. actionId is
        // not checked because reuqestData is the only place this screen queues a request.
        CustomerSalesRepsStatResult result = (CustomerSalesRepsStatResult) object;
        // When the result or its buyData is missing, nothing is updated, and the previous load's
        // values and chart tags stay.
        if (result.getResult() != null && result.getResult().getBuyData() != null) {
            // The resource string is formatted with one argument: the start and end dates joined
            // by 至.
            tvTime.setText(getResources().getString(R.string.customer_statistics_title1, result.getResult().getStartDate() + "至" + result.getResult().getEndDate()));
            tvTotal.setText(result.getResult().getBuyData().getTotalCustomer());
            tvVisit.setText(result.getResult().getBuyData().getTotalHf());
            // Chart URLs are kept as view tags so onClick can read them from the tapped view.
            layoutVisitChart.setTag(result.getResult().getBuyData().getSplineUrl());
            layoutSuccessChart.setTag(result.getResult().getBuyData().getColumnUrl());
            // Clears and refills the list the adapter already holds, then notifies it, so the
            // ListView redraws with the new rows.
            data.clear();
            data.addAll(result.getResult().getDataList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Only the progress dialog is closed, and the views keep the last successful data.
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
