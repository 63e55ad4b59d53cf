/*
 * Records that a buyer customer was lost to a purchase elsewhere. The screen collects the type
 * actually bought (old or new car); for an old car it also collects the level, price band and loss
 * reason, plus free remarks. It then posts them through CustomerImp.saveCustomerFailure. Each
 * tappable field opens a single-choice dialog whose callback writes the chosen name into the
 * view's text and its id or flag into the view's tag, so the tags hold the form's state. submit
 * reads those tags back, checks the ones an old car requires and sends the request; the callbacks
 * then close the screen with RESULT_OK or show an error toast and stay open.
 */
package com.taltalia.registform;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.model.LocalChooiseBean;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.ChoiceDicLocalDialog;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener of the four choice fields and the submit button, so every tap
 * on them ends up in onClick.
 */
public class CustomerFailBuyerActivity extends BaseActivity implements View.OnClickListener {
    private TitleView mTitleView;

    private TextView mVehicleType;
    private TextView mVehicleLevel;
    private TextView mVehiclePrice;
    private TextView mVehicleReason;
    private EditText mVehicleMarks;

    private Button mBtnSubmit;
    /**
     * Old-car-only section, shown when the ESC entry is picked and hidden for any other type.
     */
    private LinearLayout layoutOldCar;

    /**
     * Customer being marked as lost, read from the "CustomerDto" extra; submit dereferences its
     * id, so the starting intent must supply it.
     */
    private CustomerDto customer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_buyer_fail);
        customer = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        bindViews();
    }

    private void bindViews() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mVehicleType = (TextView) findViewById(R.id.vehicleType);
        mVehicleLevel = (TextView) findViewById(R.id.vehicleLevel);
        mVehiclePrice = (TextView) findViewById(R.id.vehiclePrice);
        mVehicleReason = (TextView) findViewById(R.id.vehicleReason);
        mVehicleMarks = (EditText) findViewById(R.id.vehicleMarks);
        mBtnSubmit = (Button) findViewById(R.id.btnSubmit);
        layoutOldCar = (LinearLayout) findViewById(R.id.layoutOldCar);

        mVehicleType.setOnClickListener(this);
        mVehicleLevel.setOnClickListener(this);
        mVehiclePrice.setOnClickListener(this);
        mVehicleReason.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        mTitleView.setTitle("战败客户");
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();
        // Order matters: entry 0 is the old car, and the tag values 0 and 1 stored later
        // correspond to these positions.
        vehicleTypeData.add(new LocalChooiseBean("ESC", "旧车"));
        vehicleTypeData.add(new LocalChooiseBean("XC", "新车"));

        // The form starts on old car, with entry 0's label and tag 0, the same value the dialog
        // stores for ESC, so submit applies the old-car checks until the user switches to new car.
        mVehicleType.setText(vehicleTypeData.get(0).getName());
        mVehicleType.setTag(0);

        // Created once per activity and reused for each tap on their field.
        vehicleLevelDialog = new ChoiceDictionaryDialog(this);
        vehicleTypeDialog = new ChoiceDicLocalDialog(this);
        failReasonDialog = new ChoiceDictionaryDialog(this);
        budgetDialog = new ChoiceDictionaryDialog(this);
    }

    private ChoiceDictionaryDialog vehicleLevelDialog = null; // 车辆级别
    private ChoiceDictionaryDialog failReasonDialog = null;  // 失败原因
    private ChoiceDictionaryDialog budgetDialog = null;  // 实际购买价格

    private ChoiceDicLocalDialog vehicleTypeDialog = null; // 车辆类型

    /**
     * Option list for the type dialog; initialised at construction so it exists before bindViews
     * adds the two entries.
     */
    private List<LocalChooiseBean> vehicleTypeData = new ArrayList<LocalChooiseBean>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit: {
                submit();
                break;
            }
            case R.id.vehicleType: {
                // The current label and tag are handed over with the local option list; this
                // view's tag is always an Integer here, so toString yields "0" or "1".
                vehicleTypeDialog.show(QqyUrlConstants.DictionaryType.CLSYLX, true, vehicleTypeData, mVehicleType.getText().toString(), mVehicleType.getTag().toString(), new ChoiceDicLocalDialog.OnCheckDicListener() {

                    @Override
                    public void onCheckedItem(
                            List<LocalChooiseBean> dictionaryList) {
                        // An empty selection only prompts the user; text, tag and dialog stay as
                        // they were.
                        if (dictionaryList.size() == 0) {
                            ToastUtil.showToast(CustomerFailBuyerActivity.this, "请选择车辆类型");
                        } else {
                            mVehicleType.setText(
                                    dictionaryList.get(0).getName());
                            // This code tag is temporary: both branches below overwrite it with 0
                            // or 1, which is the value submit checks and sends.
                            mVehicleType.setTag(dictionaryList.get(0).getCode());

                            // ESC reveals the old-car fields and stores 0; any other code, here
                            // XC, hides them and stores 1. Example: choosing 新车 gives tag 1, so
                            // submit skips the level, price and reason checks.
                            if (dictionaryList.get(0).getCode().equals("ESC")) {
                                layoutOldCar.setVisibility(View.VISIBLE);
                                mVehicleType.setTag(0);
                            } else {
                                layoutOldCar.setVisibility(View.GONE);
                                mVehicleType.setTag(1);
                            }

                            vehicleTypeDialog.dismiss();
                        }
                    }
                });
                break;
            }
            case R.id.vehicleLevel: {
                // Before the first pick the tag is null, hence objectToStr; the chosen
                // DictionaryDto id becomes the tag that submit sends as the level.
                vehicleLevelDialog.show(QqyUrlConstants.DictionaryType.vehicleCLJB, true, false, mVehicleLevel.getText().toString(), StringUtils.objectToStr(mVehicleLevel.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {

                    @Override
                    public void onCheckedItem(
                            List<DictionaryDto> dictionaryList) {
                        if (dictionaryList.size() == 0) {
                            ToastUtil.showToast(app, "请选择车辆级别");
                        } else {
                            mVehicleLevel.setText(
                                    dictionaryList.get(0).getName());
                            mVehicleLevel.setTag(dictionaryList.get(0).getId());
                            vehicleLevelDialog.dismiss();
                        }
                    }
                });
                break;
            }
            case R.id.vehiclePrice: {

                // Price bands come from the GCYS category rather than a QqyUrlConstants type and
                // get their own dialog title; the picked id is sent as the actual purchase price.
                budgetDialog.show(CustomerConstants.DLBM.GCYS, "实际购买价格", true, false, mVehiclePrice.getText().toString(), StringUtils.objectToStr(mVehiclePrice.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {

                    @Override
                    public void onCheckedItem(
                            List<DictionaryDto> dictionaryList) {
                        if (dictionaryList.size() == 0) {
                            ToastUtil.showToast(app, "请选择实际购买价格");
                        } else {
                            mVehiclePrice.setText(
                                    dictionaryList.get(0).getName());
                            mVehiclePrice.setTag(dictionaryList.get(0).getId());
                            budgetDialog.dismiss();
                        }
                    }
                });
                break;
            }
            case R.id.vehicleReason: {
                // Reasons come from the ESCZBYY dictionary type; the picked id is sent as the loss
                // reason.
                failReasonDialog.show(QqyUrlConstants.DictionaryType.ESCZBYY, true, false, mVehicleReason.getText().toString(), StringUtils.objectToStr(mVehicleReason.getTag()), new ChoiceDictionaryDialog.OnCheckDicListener() {

                    @Override
                    public void onCheckedItem(
                            List<DictionaryDto> dictionaryList) {
                        if (dictionaryList.size() == 0) {
                            ToastUtil.showToast(app, "请选择战败原因");
                        } else {
                            mVehicleReason.setText(
                                    dictionaryList.get(0).getName());
                            mVehicleReason.setTag(dictionaryList.get(0).getId());
                            failReasonDialog.dismiss();
                        }
                    }
                });
                break;
            }

        }

    }

    private void submit() {
        if (mVehicleType.getTag() == null) {
            Toast.makeText(this, "请选择实际购车类型", Toast.LENGTH_SHORT).show();
        } else {
            // Tag "0" means old car; for new car (tag "1") the three old-car fields are optional
            // and may be sent empty.
            if (mVehicleType.getTag().toString().equals("0")) {
                // 旧车时须选择级别、价格和战败原因
                if (mVehicleLevel.getTag() == null) {
                    Toast.makeText(this, "请选择实际购车级别", Toast.LENGTH_SHORT).show();
                    return;
                } else if (mVehiclePrice.getTag() == null) {
                    Toast.makeText(this, "请选择实际购车价格", Toast.LENGTH_SHORT).show();
                    return;
                } else if (mVehicleReason.getTag() == null) {
                    Toast.makeText(this, "请选择战败原因", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Unpicked optional fields are sent as empty strings rather than null.
            String loseSjgmlx;
            String loseCljb = "";
            String loseSjgmjg = "";
            String reason = "";
            // Sends "0" or "1", the flag set by the type dialog, not the ESC/XC code.
            loseSjgmlx = mVehicleType.getTag().toString();
            if (mVehicleLevel.getTag() != null) {
                loseCljb = mVehicleLevel.getTag().toString();
            }
            if (mVehiclePrice.getTag() != null) {
                loseSjgmjg = mVehiclePrice.getTag().toString();
            }
            if (mVehicleReason.getTag() != null) {
                reason = mVehicleReason.getTag().toString();
            }

            String explain = mVehicleMarks.getText().toString();
            DialogUtil.showProgress(this);
            // The first argument is the ESC code whatever type was picked; the trailing 0 is the
            // action id passed back to the callbacks, and this activity receives them.
            addReqeust(CustomerImp.saveCustomerFailure(VehicleType.ESC.getCode(), customer.getId(), loseSjgmlx, loseCljb, loseSjgmjg, reason, explain, 0, this));
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Closes the progress opened in submit; RESULT_OK tells the caller the failure was saved
        // before the screen finishes.
        DialogUtil.dismissProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // On a network or server error the form stays filled so the user can submit again.
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        // Handled the same way as a Volley error: progress closed, toast shown, screen left open.
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
