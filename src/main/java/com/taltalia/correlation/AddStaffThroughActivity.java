/*
 * Employee settings screen with a date field, a message, a section of past records and a submit
 * button, which handles the responses to two request codes. initData reads a PersonDto from the
 * intent and the logged-in member from ACache. Tapping the date field opens a date picker through
 * showDateTimeDialog. On success, the records code refills the record list and shows or hides its
 * section, and the pass-through code finishes the screen with RESULT_OK. The error callbacks react
 * only to the pass-through code.
 */
package com.taltalia.correlation;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.correlation.adapter.CorrelationQuitRecordsAdapter;
import com.taltalia.correlation.modle.CorrelationPersonResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 通过添加员工信息
 */

public class AddStaffThroughActivity extends BaseActivity {

    private TitleView viewTitle;
    private TextView tvTime, tvMsg;
    private LinearLayout layoutRecord;

    private ListView listView;
    private Button btnSubmit;
    private CorrelationQuitRecordsAdapter adapter;
    /**
     * Backing list for the records; it is cleared and refilled in place on each records response
     * rather than replaced.
     */
    private List<PersonDto> data = new ArrayList<PersonDto>();

    private PersonDto businessPersonDto;
    private MemberDto currMember;

    /**
     * This code and the next one tell the two responses apart in the callbacks.
     */
    private final int REQUEST_CODE_QUIT_RECORDS = 1001;
    private final int REUQEST_CODE_THROUGH = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation_add_through);
        bindViews();
        initData();
    }

    private void bindViews()
    {
        viewTitle = (TitleView) findViewById(R.id.titleView);
        viewTitle.setTitle("员工设置");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();

        tvTime = (TextView) findViewById(R.id.tvTime);
        // Clears any error indicator on the date field.
        tvTime.setError(null);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        listView = (ListView) findViewById(R.id.listView);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        layoutRecord = (LinearLayout) findViewById(R.id.layoutRecord);

        tvTime.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void initData()
    {
        businessPersonDto = (PersonDto) getIntent().getSerializableExtra("businessPersonDto");
        // Logged-in member cached under "login_info_v3", the same key the staff fragments read; it
        // is null if nothing is cached.
        currMember = (MemberDto) ACache.get(this).getAsObject("login_info_v3");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.tvTime:
                showDateTimeDialog(this, tvTime, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker's monthOfYear is zero-based, as Calendar.MONTH is, so it is
                        // set without adjustment.
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // The progress dialog is dismissed for every action id before the code is checked.
        DialogUtil.dismissProgress();
        if(actionId == REQUEST_CODE_QUIT_RECORDS){
            CorrelationPersonResult result = (CorrelationPersonResult) object;
            // A null result keeps the previous records, but the section's visibility is still
            // worked out from what the list holds.
            if(result.getResult() != null) {
                data.clear();
                data.addAll(result.getResult());
            }
            adapter.notifyDataSetChanged();
            // The records section is visible only when at least one record is present.
            if(data.size() > 0){
                layoutRecord.setVisibility(View.VISIBLE);
            }else{
                layoutRecord.setVisibility(View.GONE);
            }
        }else if(actionId == REUQEST_CODE_THROUGH){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Errors in loading the records get only the superclass handling.
        if(actionId == REUQEST_CODE_THROUGH){
            DialogUtil.dismissProgress();
            Toast.makeText(this,R.string.request_error,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if(actionId == REUQEST_CODE_THROUGH){
            DialogUtil.dismissProgress();
            final BaseResult result = (BaseResult) object;
            // Shows the server's message for the failed pass-through request.
            Toast.makeText(this,result.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }


}
