/*
 * Shows leave statistics for a date range and lets the user change the range or open one person's
 * details. onCreate builds the views, wires the listeners and then sends the first query with
 * default dates. The two date TextViews are the only place the range is kept, so the query and the
 * detail screen both read their text. Results come back in onSuccess under REQUEST_QJ_TJ and
 * replace the contents of mlist, which the adapter shares. The failure callbacks only dismiss the
 * progress dialog and report through a toast or an inherited empty view.
 */
package com.taltalia.manager;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.LeaveStatisticAdapter;
import com.taltalia.manager.model.LeaveStatisticResult;
import com.zf.qqcy.dataService.oa.attendance.api.v1.dto.AttendanceStaDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ManagerLeaveTJActivity extends BaseActivity {

    private TitleView mTitleView;
    private TextView mTvQJStartTime;
    private TextView mTvQJEndTime;
    private TextView mTvFilter;
    private PullToRefreshListView mnlcStatistic;
    private LeaveStatisticAdapter madapter;
    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * rather than reassigned.
     */
    private ArrayList<AttendanceStaDto> mlist;
    /**
     * initData overwrites this empty default with the intent extra, which is null when the
     * launching intent carries none.
     */
    private String businessmemberId = "";
    /**
     * Holds the most recently built picker; every tap on a date field creates a new dialog.
     */
    private DatePickerDialog dpa;

    /**
     * Action id sent with each statistics request and matched in onSuccess to cast the result.
     */
    private final int REQUEST_QJ_TJ = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_qjtj);
        initView();
        addLisener();
        initData();

    }

    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mTitleView.setTitle("请假统计");
        mTitleView.setBack();
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTvQJStartTime = (TextView) findViewById(R.id.tvQJStartTime);
        mTvQJEndTime = (TextView) findViewById(R.id.tvQJEndTime);
        mTvFilter = (TextView) findViewById(R.id.tvFilter);
        mnlcStatistic = (PullToRefreshListView) findViewById(R.id.nlcStatistic);

        // Defaults the range to the current month so far: the start is the year-month with "-01"
        // appended and the end is today, so on the 15th the range runs from day 01 to day 15.
        mTvQJStartTime.setText(DateUtil.dataFormat(new Date(System.currentTimeMillis()), "yyyy-MM") + "-01");
        mTvQJEndTime.setText(DateUtil.dataFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
        mlist = new ArrayList<>();
        madapter = new LeaveStatisticAdapter(this, mlist);
        mnlcStatistic.setAdapter(madapter);
    }


    private void addLisener() {
        // The activity itself receives these clicks in onClick, which tells the fields apart by
        // view id.
        mTvQJStartTime.setOnClickListener(this);
        mTvQJEndTime.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);

        mnlcStatistic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the member id and the range as currently shown, so the detail screen uses
                // the same filter as the list.
                Intent intent = new Intent(ManagerLeaveTJActivity.this, ManagerLeavePersonDetailActivity.class);
                intent.putExtra("businessmemberId", businessmemberId);
                intent.putExtra("startTime", mTvQJStartTime.getText().toString());
                intent.putExtra("endTime", mTvQJEndTime.getText().toString());
                // the pull-to-refresh header occupies position 0
                intent.putExtra("qjr", mlist.get(position - 1).getQjrId());
                startActivity(intent);
            }
        });
    }


    private void initData() {
        // Has to be read before the request below, which sends businessmemberId with the query.
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        // The first query uses the default dates that initView put in the fields, so it depends on
        // onCreate calling initView first.
        addReqeust(ManagerImp.getQJTJ(REQUEST_QJ_TJ, mTvQJStartTime.getText().toString(), mTvQJEndTime.getText().toString(), businessmemberId, QqyConstantPool.getID(this), this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Clears any no-data or network-error view left by an earlier load before the new rows are
        // applied.
        mnlcStatistic.removeView(noSearchDataView);
        mnlcStatistic.removeView(netWorkErrorView);
        switch (actionId) {
            case REQUEST_QJ_TJ:
                LeaveStatisticResult result = (LeaveStatisticResult) object;
                if (result != null) {
                    // Old rows are cleared only when a result object arrives; a null result keeps
                    // the previous rows, and the adapter is still notified.
                    mlist.clear();
                    ArrayList<AttendanceStaDto> mlisttemp = result.getResult();
                    if (mlisttemp != null && mlisttemp.size() > 0) {
                        mlist.addAll(mlisttemp);
                    } else {
                        // An empty or null result list shows the no-data view over the list, which
                        // has just been cleared.
                        mnlcStatistic.setEmptyView(noSearchDataView);
                    }
                }
                madapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Only a full disconnect switches the list to the network-error view; a weak connection
        // only shows a toast, and any other failure just closes the dialog.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            mnlcStatistic.setEmptyView(netWorkErrorView);
        } else if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ViewUtils.isDoubleClick flags are ignored, so a quick repeat does not open a
        // second picker or send a second query.
        if (!ViewUtils.isDoubleClick()) {
            Calendar currentcalendar = Calendar.getInstance();
            switch (v.getId()) {
                case R.id.tvFilter:
                    // The progress dialog is shown before the fields are checked, so the branch
                    // that rejects the input has to dismiss it again.
                    DialogUtil.showProgress(this);
                    if (!StringUtils.isEmpty(mTvQJStartTime.getText().toString())
                            && !StringUtils.isEmpty(mTvQJEndTime.getText().toString())) {
                        addReqeust(ManagerImp.getQJTJ(REQUEST_QJ_TJ, mTvQJStartTime.getText().toString(), mTvQJEndTime.getText().toString(), businessmemberId, QqyConstantPool.getID(this), this));
                    } else {
                        Toast.makeText(this, "请将筛选信息填写完整", Toast.LENGTH_SHORT).show();
                        DialogUtil.dismissProgress();
                    }
                    break;
                case R.id.tvQJStartTime:
                    // The picker always opens on today's date, not on the date already shown in
                    // the field.
                    currentcalendar.setTimeInMillis(System.currentTimeMillis());
                    dpa = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            // DatePicker's monthOfYear is zero-based like Calendar.MONTH, so it is
                            // passed through unchanged; the time of day stays at the current time
                            // and the format drops it.
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String time = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
                            // Only updates the field; a new query is sent only when the filter is
                            // tapped.
                            mTvQJStartTime.setText(time);

                        }
                    }, currentcalendar.get(Calendar.YEAR),
                            currentcalendar.get(Calendar.MONTH), currentcalendar.get(Calendar.DAY_OF_MONTH));
                    dpa.show();
                    break;

                case R.id.tvQJEndTime:
                    currentcalendar.setTimeInMillis(System.currentTimeMillis());
                    dpa = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String time = DateUtil.dataFormat(calendar.getTime(), "yyyy-MM-dd");
                            // Only the end field changes here; the list reloads when the filter is
                            // tapped.
                            mTvQJEndTime.setText(time);

                        }
                    }, currentcalendar.get(Calendar.YEAR),
                            currentcalendar.get(Calendar.MONTH), currentcalendar.get(Calendar.DAY_OF_MONTH));
                    dpa.show();
                    break;
                default:
                    break;

            }
        }
    }


}
