/*
 * Records a failed sale for one customer of a given vehicle type. The user picks the brand
 * actually bought and a failure reason, adds remarks, and submits them to the server. onCreate
 * reads the customer and vehicleType from the Intent and picks the pair of DLBM categories used to
 * load both option lists. Each list is fetched only on the first tap of its field; the fetch
 * callback refills the list and calls the show method again, which now finds data and opens the
 * picker. A pick stores its list index in the view's tag, and submit turns those indexes back into
 * ids before posting.
 */
package com.taltalia.newregistform;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @Description 提交战败信息页面
 */

public class CustomerFailSYCActivity extends Activity implements View.OnClickListener {
    /**
     * Passed in by the caller as the "CustomerDto" extra; only its id is sent on submit.
     */
    private CustomerDto customer;

    // 车辆品牌
    private TextView mVehicleBrand;
    // 战败原因
    private TextView mVehicleReason;
    // 备注
    private EditText mVehicleMarks;
    // 提交
    private Button mBtnSubmit;
    private TitleView mTitleView;

    /**
     * Category codes for the brand and reason lists, chosen in onCreate from vehicleType; they
     * stay null when vehicleType matches none of the four codes.
     */
    private CustomerConstants.DLBM brandDLBM, reasonDLBM;

    private final int request_levellist_response = 3;
    // 战败品牌数据
    private ArrayList<ParId> barndData = new ArrayList<ParId>();
    // 预算取值数据
    private ArrayList<ParId> budgetData = new ArrayList<ParId>();
    // 战败原因取值数据
    private ArrayList<ParId> reasonData = new ArrayList<ParId>();

    private String vehicleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_syc_fail);
        customer = (CustomerDto) getIntent().getSerializableExtra("CustomerDto");
        vehicleType = getIntent().getStringExtra("vehicleType");
        // Each vehicle type maps to its own brand category and reason category, e.g. XC_JBSYC uses
        // JB_ZBPP and JB_ZBYY; equals is called on vehicleType, so the Intent must carry that
        // extra.
        if (vehicleType.equals(Constants.VehicleType.XC_JBSYC.getCode())) {
            brandDLBM = CustomerConstants.DLBM.JB_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.JB_ZBYY;
        } else if (vehicleType.equals(Constants.VehicleType.XC_XJBSYC.getCode())) {
            brandDLBM = CustomerConstants.DLBM.XJB_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.XJB_ZBYY;
        } else if (vehicleType.equals(Constants.VehicleType.XC_ALSYC.getCode())) {
            brandDLBM = CustomerConstants.DLBM.AL_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.AL_ZBYY;
        } else if (vehicleType.equals(Constants.VehicleType.XC_SCXDSYC.getCode())) {
            brandDLBM = CustomerConstants.DLBM.SCXD_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.SCXD_ZBYY;
        }
        bindViews();
    }

    private void bindViews() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mVehicleBrand = (TextView) findViewById(R.id.vehicleBrand);
        mVehicleReason = (TextView) findViewById(R.id.vehicleReason);
        mVehicleMarks = (EditText) findViewById(R.id.vehicleMarks);
        mBtnSubmit = (Button) findViewById(R.id.btnSubmit);
        // Both fields act as click targets rather than editable text; onClick routes their taps to
        // the pickers.
        mVehicleBrand.setOnClickListener(this);
        mVehicleReason.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mTitleView.setTitle("战败客户");
        mTitleView.setLeftBtnImg(R.drawable.assessjiantou);
        mTitleView.setBack();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnSubmit:
                submit();
                break;

            case R.id.vehicleReason:
                showFailureReason();
                break;

            case R.id.vehicleBrand:
                showCarBrand();
                break;

            default:
                break;
        }
    }

    /**
     * @Description 提交战败信息
     */
    private void submit() {

        // A null tag means nothing has been picked yet or the picker was cleared, so no request is
        // sent.
        if (mVehicleBrand.getTag() == null) {
            ToastUtil.showToast(this, "请选择实际购车品牌");
            return;
        }

        if (mVehicleReason.getTag() == null) {
            ToastUtil.showToast(this, "请选择战败原因");
            return;
        }

        String loseCljb = "";// 车辆品牌id;
        String reason = "";// 战败原因id;
        if (mVehicleBrand.getTag() != null) {
            // The tag holds the Integer index set by the picker; e.g. picking the third brand
            // stores 2, and barndData.get(2) supplies the id sent as loseCljb.
            loseCljb = barndData.get(Integer.parseInt(mVehicleBrand.getTag().toString())).getIdString();
        }
        if (mVehicleReason.getTag() != null) {
            reason = reasonData.get(Integer.parseInt(mVehicleReason.getTag().toString())).getIdString();
        }
        String explain = mVehicleMarks.getText().toString();
        // The progress dialog is closed again in both the success and the failure callback.
        DialogUtil.showProgress(this);
        new CYHttpHelper().saveCustomerFailure(this, vehicleType, customer.getId(), "1", loseCljb, "", reason, explain, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                DialogUtil.dismissProgress();
                try {
                    JSONObject result = new JSONObject(new String(arg2));
                    // Only a JSON body whose code field is "0" counts as success; optString gives
                    // an empty string when code is missing, which leads to the failure toast.
                    if (result.optString("code").equals("0")) {
                        ToastUtil.showToast(CustomerFailSYCActivity.this, "数据提交成功");
                        // RESULT_OK tells the calling screen the submission went through before
                        // this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(CustomerFailSYCActivity.this, "数据提交失败，请重试");
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON lands here and shows the same failure toast as
                    // a non-zero code.
                    e.printStackTrace();
                    ToastUtil.showToast(CustomerFailSYCActivity.this, "数据提交失败，请重试");
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                ToastUtil.showToast(CustomerFailSYCActivity.this, "数据提交失败，请重试");
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * @Description 显示战败车辆品牌
     */
    private void showCarBrand() {
        // An empty list means the brands have not been loaded yet; getBrandList fetches them and
        // calls back into this method once they arrive.
        if (barndData.size() > 0) {

            final String[] data = new String[barndData.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = barndData.get(i).getName();
            }
            // Item labels come from the ParId names in list order, so a clicked position is also
            // an index into barndData.
            View view = new CheckDialogView().getDialogView(CustomerFailSYCActivity.this, "请选择实际购买品牌", data, true, new CheckDialogView.DialogListener() {

                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    mVehicleBrand.setText(data[postion]);
                    // The position is stored as the tag; submit reads it back to look up the brand
                    // id.
                    mVehicleBrand.setTag(postion);
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    mVehicleBrand.setText("");
                    // 清空后视为未选择
                    mVehicleBrand.setTag(null);
                }
            });
            DialogUtil.showDialog(this, view);
        } else {
            getBrandList();
        }
    }

    /**
     * @Description 显示战败原因
     */
    private void showFailureReason() {
        // Same flow as showCarBrand, using reasonData and getFailureReason.
        if (reasonData.size() > 0) {
            final String[] data = new String[reasonData.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = reasonData.get(i).getName();
            }
            View view = new CheckDialogView().getDialogView(this, "请选择战败原因", data, true, new CheckDialogView.DialogListener() {

                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    mVehicleReason.setText(data[postion]);
                    mVehicleReason.setTag(postion);
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    mVehicleReason.setText("");
                    // 清空后视为未选择
                    mVehicleReason.setTag(null);
                }
            });
            DialogUtil.showDialog(CustomerFailSYCActivity.this, view);
        } else {
            getFailureReason();
        }
    }

    /**
     * @Description 请求获取战败原因数据
     */
    private void getFailureReason() {
        DialogUtil.showProgress(this);
        // reasonDLBM supplies the category code and level that choose which list the server
        // returns.
        new CYHttpHelper().getBaseCustomerInfo(reasonDLBM.getCode(), reasonDLBM.getLevel(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                DialogUtil.dismissProgress();
                // Cleared before adding so a repeated load does not append duplicate entries.
                reasonData.clear();
                reasonData.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                // An empty parse result shows an error instead of calling showFailureReason, which
                // would otherwise start another request in a loop.
                if (reasonData.size() > 0) {
                    showFailureReason();
                } else {
                    ToastUtil.showToast(CustomerFailSYCActivity.this, "获取战败原因失败，请重新获取");
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                ToastUtil.showToast(CustomerFailSYCActivity.this, "获取战败原因失败，请重新获取");
                DialogUtil.dismissProgress();
            }
        });
    }

    /**
     * @Description 请求车辆品牌数据
     */
    private void getBrandList() {
        DialogUtil.showProgress(this);
        new CYHttpHelper().getBaseCustomerInfo(brandDLBM.getCode(), brandDLBM.getLevel(), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                DialogUtil.dismissProgress();
                barndData.clear();
                // Parsed the same way as the reason list; a non-empty result reopens the brand
                // picker.
                barndData.addAll(new CYHttpUtil().parseGcys(new String(arg2)));
                if (barndData.size() > 0) {
                    showCarBrand();
                } else {
                    ToastUtil.showToast(CustomerFailSYCActivity.this, "获取实际购买品牌失败，请重新获取");
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                ToastUtil.showToast(CustomerFailSYCActivity.this, "获取实际购买品牌失败，请重新获取");
                DialogUtil.dismissProgress();
            }
        });
    }
}
