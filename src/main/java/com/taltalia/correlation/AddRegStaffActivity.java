/*
 * Collects a phone number and a name for a new employee of a business member and submits them. The
 * business member id comes from the starting intent. Clicking submit validates both fields, shows
 * a progress dialog and sends savePersonByBusiness tagged with REQUEST_CODE_ADD. Each result
 * callback acts only on that code: it closes the dialog, and then either finishes with RESULT_OK
 * or reports the failure in a toast or a dialog.
 */
package com.taltalia.correlation;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.MsgDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.correlation.modle.AddStaff;
import com.zf.qqcy.dataService.member.api.v1.dto.BusinessDto;

/**
 * 工商注册-添加员工
 */
public class AddRegStaffActivity extends BaseActivity {

    private TitleView viewTitle;
    private EditText etPhone, etName;
    private Button btnSubmit;

    /**
     * Read from the intent extra "businessMemberId"; it stays null if the caller did not set it
     * and is sent with the request unchanged.
     */
    private String businessMemberId;
    private BusinessDto businessDto;


    /**
     * Action id that matches the callbacks to this request; other ids get only the superclass
     * handling.
     */
    private final int REQUEST_CODE_ADD = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation_add_reg_staff);
        bindViews();
    }

    private void bindViews()
    {
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        viewTitle = (TitleView) findViewById(R.id.titleView);
        viewTitle.setTitle("添加员工");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();

        etPhone = (EditText) findViewById(R.id.etPhone);
        etName = (EditText) findViewById(R.id.etName);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        // The activity itself is the listener, and onClick dispatches by view id.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btnSubmit:
                String phone = etPhone.getText().toString().trim();
                // The phone is checked first, so when both fields are invalid only the phone
                // message is shown.
                if(!PatternUtil.isValidMobilePhone(phone)){
                    Toast.makeText(this,"请输入正确的电话号码",Toast.LENGTH_SHORT).show();
                    return;
                }
                String name = etName.getText().toString().trim();
                // The name is trimmed first, so input made only of spaces counts as empty.
                if(name.length() < 1){
                    Toast.makeText(this,"请输入员工的真实姓名",Toast.LENGTH_SHORT).show();
                    return;
                }


                // Shown before the request is sent; the success, network-error and server-error
                // callbacks for this code each dismiss it.
                DialogUtil.showProgress(this);
                AddStaff addStaff = new AddStaff();
                addStaff.setBusinessMemberId(businessMemberId);
                // The fields are read and trimmed again, which gives the same values that were
                // validated above.
                addStaff.setName(etName.getText().toString().trim());
                addStaff.setPhoneNumber(etPhone.getText().toString().trim());
                addReqeust(MemberMobileImp.savePersonByBusiness(REQUEST_CODE_ADD, addStaff, this));
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        if(actionId == REQUEST_CODE_ADD){
            DialogUtil.dismissProgress();
            BaseResult result = (BaseResult) object;
            // RESULT_OK tells the starting screen that an employee was added;
            // CorrelationStaffActivity refreshes its working list on it.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        if(actionId == REQUEST_CODE_ADD){
            DialogUtil.dismissProgress();
            Toast.makeText(this,R.string.request_error,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        if(actionId == REQUEST_CODE_ADD){
            DialogUtil.dismissProgress();
            final BaseResult result = (BaseResult) object;
            // With a null result only the progress dialog closes; otherwise the server message is
            // shown, and the dialog's submit listener takes no action.
            if(result != null){
                MsgDialog msgDialog = new MsgDialog(this, "提醒", result.getMessage(), new MsgDialog.SubmitListener() {
                    @Override
                    public void onClick() {

                    }
                });
                msgDialog.show();
            }
        }
    }
}
