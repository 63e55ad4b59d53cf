/*
 * Records that a customer for one of several new-car product lines was lost, capturing the brand
 * actually bought, the loss reason and remarks, then posting them via
 * CustomerImp.saveCustomerFailure. The caller's vehicleType extra chooses which pair of dictionary
 * categories the brand and reason dialogs list, and the same code is sent with the request. Each
 * dialog writes its pick's name into the view's text and its id into the tag. submit requires both
 * tags and sends them with the remarks; the callbacks then finish with RESULT_OK or show an error
 * toast.
 */
package com.taltalia.registform;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ToastUtil;
import com.taltalia.common.widget.ChoiceDictionaryDialog;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.common.constants.VehicleType;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

import java.util.List;

public class CustomerFailSYCActivity extends BaseActivity implements View.OnClickListener {
    private TitleView mTitleView;

    private TextView mVehicleBrand;
    private TextView mVehicleReason;
    private EditText mVehicleMarks;

    private Button mBtnSubmit;

    /**
     * Customer being marked as lost; submit sends its id, so the starting intent must supply it
     * under "CustomerDto".
     */
    private CustomerDto customer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_syc_fail);
        customer = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        // Must be present, since equals is called on it directly below.
        vehicleType = getIntent().getStringExtra("vehicleType");

        // Maps the product-line code to its brand and reason dictionary categories; for example,
        // XC_JBSYC uses JB_ZBPP for brands and JB_ZBYY for reasons. A code matching none of the
        // five leaves both categories null, and they are passed to the dialogs as they are.
        if(vehicleType.equals(VehicleType.XC_JBSYC.getCode())){
            brandDLBM = CustomerConstants.DLBM.JB_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.JB_ZBYY;
        }else if (vehicleType.equals(VehicleType.XC_XJBSYC.getCode())){
            brandDLBM=CustomerConstants.DLBM.XJB_ZBPP;
            reasonDLBM=CustomerConstants.DLBM.XJB_ZBYY;
        }else if(vehicleType.equals(VehicleType.XC_ALSYC.getCode())){
            brandDLBM=CustomerConstants.DLBM.AL_ZBPP;
            reasonDLBM=CustomerConstants.DLBM.AL_ZBYY;
        }else if(vehicleType.equals(VehicleType.XC_SCXDSYC.getCode())){
            brandDLBM=CustomerConstants.DLBM.SCXD_ZBPP;
            reasonDLBM=CustomerConstants.DLBM.SCXD_ZBYY;
        }else if(vehicleType.equals(VehicleType.XC_ZTCYC.getCode())){
            brandDLBM=CustomerConstants.DLBM.ZTCYC_ZBPP;
            reasonDLBM=CustomerConstants.DLBM.ZTCYC_ZBYY;
        }

        // Runs after the categories are chosen, though they are only read when a field is tapped.
        bindViews();
    }

    private void bindViews() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mVehicleBrand = (TextView) findViewById(R.id.vehicleBrand);
        mVehicleReason = (TextView) findViewById(R.id.vehicleReason);
        mVehicleMarks = (EditText) findViewById(R.id.vehicleMarks);
        mBtnSubmit = (Button) findViewById(R.id.btnSubmit);

        mVehicleBrand.setOnClickListener(this);
        mVehicleReason.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        mTitleView.setTitle("战败客户");
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();
        // Each dialog is built once and reused on every tap of its field.
        barndDialog = new ChoiceDictionaryDialog(this);
        reasonDilaog = new ChoiceDictionaryDialog(this);
    }

    private final int request_levellist_response = 3;
    private ChoiceDictionaryDialog barndDialog = null; // 购买品牌
    private ChoiceDictionaryDialog reasonDilaog = null;  // 战败原因
    /**
     * Product-line code from the caller; onCreate picks the categories from it, and it is sent as
     * the first field of the save request.
     */
    private String vehicleType;

    private CustomerConstants.DLBM brandDLBM;//品牌字典类别
    private CustomerConstants.DLBM reasonDLBM;//原因字典类别

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit: {
                submit();
                break;
            }
            case R.id.vehicleReason: {
                // Lists reasonDLBM entries under the title 战败原因, passing the current label and
                // tag; the chosen id becomes the tag that submit reads.
                reasonDilaog.show(
                        reasonDLBM, "战败原因", true, false,
                        mVehicleReason.getText().toString(),
                        StringUtils.objectToStr(mVehicleReason.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {

                            @Override
                            public void onCheckedItem(
                                    List<DictionaryDto> dictionaryList) {
                                // An empty pick only prompts; text, tag and dialog stay as they
                                // were.
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择战败原因");
                                } else {
                                    mVehicleReason.setText(
                                            dictionaryList.get(0).getName());
                                    mVehicleReason.setTag(dictionaryList
                                            .get(0).getId());
                                    reasonDilaog.dismiss();
                                }
                            }
                        });
                break;
            }
            case R.id.vehicleBrand: {
                // Brand choices come from brandDLBM; the chosen brand id is stored as the tag.
                barndDialog.show(brandDLBM,
                        "购买品牌", true, false,
                        mVehicleBrand.getText().toString(),
                        StringUtils.objectToStr(mVehicleBrand.getTag()),
                        new ChoiceDictionaryDialog.OnCheckDicListener() {

                            @Override
                            public void onCheckedItem(
                                    List<DictionaryDto> dictionaryList) {
                                if (dictionaryList.size() == 0) {
                                    ToastUtil.showToast(app, "请选择购买品牌");
                                } else {
                                    mVehicleBrand.setText(
                                            dictionaryList.get(0).getName());
                                    mVehicleBrand.setTag(dictionaryList.get(0)
                                            .getId());
                                    barndDialog.dismiss();
                                }
                            }
                        });
                break;
            }

        }

    }

    private void submit() {
        // Both picks are required for every product line; the checks run in order, so only the
        // first missing field is reported.
        if(mVehicleBrand.getTag() == null){
            Toast.makeText(this, "请选择实际购车品牌", Toast.LENGTH_SHORT).show();
        }else if(mVehicleReason.getTag() == null){
            Toast.makeText(this, "请选择战败原因", Toast.LENGTH_SHORT).show();
        }else{
            // The brand id goes in the same request slot that the buyer screen uses for vehicle
            // level.
            String loseCljb="";

            String reason ="";
            if(mVehicleBrand.getTag()!=null){
                loseCljb=mVehicleBrand.getTag().toString();
            }
            if(mVehicleReason.getTag()!=null){
                reason=mVehicleReason.getTag().toString();
            }

            String explain = mVehicleMarks.getText().toString();
            DialogUtil.showProgress(this);
            // Fixed values fill the slots this screen has no fields for: "1" as purchase type and
            // an empty price; 0 is the action id, and this activity receives the callbacks.
            addReqeust(CustomerImp.saveCustomerFailure(vehicleType,customer.getId(), "1",loseCljb,"",reason, explain, 0, this));
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        // Closes the progress opened in submit and returns RESULT_OK so the caller knows the
        // failure was saved.
        DialogUtil.dismissProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        // Error paths keep the form filled so the user can retry.
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }
}
