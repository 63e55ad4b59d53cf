/*
 * Lets the user record why a customer was lost by picking the brand actually bought and a failure
 * reason from server-supplied lists, adding a note and submitting. onCreate picks the category
 * codes for both lists from the vehicleType extra. Each list is fetched only on the first tap that
 * finds it empty, and the fetch callback reopens the picker. A choice is kept as its index in the
 * view's tag, which submit turns back into an id; a reply with code "0" returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.taltalia.registform.activity;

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
import com.taltalia.model.Customer;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.common.constants.CustomerConstants;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class ReasonFailJBActivity extends Activity implements View.OnClickListener {

    private TitleView mTitleView;
    private TextView mVehicleBrand;//车辆品牌
    private TextView mVehicleReason;//战败原因
    private EditText mVehicleMarks;//说明
    private Button mBtnSubmit;//提交

    /**
     * Customer passed under the "data" extra; only its id is sent on submit.
     */
    private Customer customer;
    /**
     * Vehicle type code from the intent; it selects the category codes below and is sent again
     * with the failure record.
     */
    private String vehicleType;

    /**
     * Category code and level used to request the brand list; both fields are set only when
     * vehicleType matches one of the three codes checked in onCreate.
     */
    private CustomerConstants.DLBM brandDLBM;//品牌大类编码
    private CustomerConstants.DLBM reasonDLBM;//原因大类编码

    private final int request_levellist_response =3;

    /**
     * Brand options in server order; a picker position is an index into this list, which is
     * cleared and refilled only while it is empty.
     */
    private ArrayList<ParId> barndData = new ArrayList<ParId>();//品牌信息
    private ArrayList<ParId> budgetData= new ArrayList<ParId>();//预算信息
    private ArrayList<ParId> reasonData= new ArrayList<ParId>();//战败原因信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_jb_fail);

        customer = (Customer) getIntent().getSerializableExtra("data");
        vehicleType = getIntent().getStringExtra("vehicleType");

        // 根据车辆类型，初始化品牌和原因的大类编码
        if (vehicleType.equals(Constants.VehicleType.XC_JBSYC.getCode())) {
            brandDLBM = CustomerConstants.DLBM.JB_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.JB_ZBYY;
        } else if (vehicleType.equals(Constants.VehicleType.XC_XJBSYC.getCode())) {
            brandDLBM = CustomerConstants.DLBM.XJB_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.XJB_ZBYY;
        } else if (vehicleType.equals(Constants.VehicleType.XC_ALSYC.getCode())) {
            brandDLBM = CustomerConstants.DLBM.AL_ZBPP;
            reasonDLBM = CustomerConstants.DLBM.AL_ZBYY;
        }
        bindViews();
    }

    //绑定控件与事件监听
    private void bindViews() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mVehicleBrand = (TextView) findViewById(R.id.vehicleBrand);
        mVehicleReason = (TextView) findViewById(R.id.vehicleReason);
        mVehicleMarks = (EditText) findViewById(R.id.vehicleMarks);
        mBtnSubmit = (Button) findViewById(R.id.btnSubmit);

        mVehicleBrand.setOnClickListener(this);
        mVehicleReason.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        mTitleView.setTitle("战败");
        mTitleView.setLeftBtnImg(R.drawable.assessjiantou);
        mTitleView.setBack();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.vehicleBrand://车辆品牌
                showCarBrand();
                break;
            case R.id.vehicleReason:{//战败原因
                showFailureReason();
                break;
            }
            case R.id.btnSubmit:{//提交
                submit();
                break;
            }
            default:
                break;
        }
    }

    //提交
    private void submit() {
        // Both pickers must have been used, because their tags stay null until a choice is made in
        // the dialog.
        if (mVehicleBrand.getTag() == null) {
            ToastUtil.showToast(this, "请选择实际购车品牌");
            return;
        }
        if (mVehicleReason.getTag() == null) {
            ToastUtil.showToast(this, "请选择战败原因");
            return;
        }

        String loseCljb = "";
        String reason = "";
        if (mVehicleBrand.getTag() != null) {
            // The tag holds the picked position as an Integer; choosing the third brand stores 2,
            // so this reads barndData.get(2).getIdString(). Once filled, barndData is not fetched
            // again, so the index still points at the chosen entry.
            loseCljb = barndData.get(Integer.parseInt(mVehicleBrand.getTag().toString())).getIdString();
        }

        if (mVehicleReason.getTag() != null) {
            reason = reasonData.get(Integer.parseInt(mVehicleReason.getTag().toString())).getIdString();
        }

        // The note may be empty; it is sent as typed.
        String explain = mVehicleMarks.getText().toString();//说明

        DialogUtil.showProgress(ReasonFailJBActivity.this);
        CYHttpHelper cyHttpHelper = new CYHttpHelper();
        cyHttpHelper.saveCustomerFailure(this, vehicleType, customer.getId(), "1", loseCljb, "", reason, explain,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {

                        // Dismissing before parsing closes the progress dialog on both the success
                        // and the error paths below.
                        DialogUtil.dismissProgress();

                        try {

                            JSONObject object = new JSONObject(new String(bytes));
                            String code = object.optString("code");
                            // Only a code of "0" counts as success; any other code, a missing code
                            // (optString gives an empty string) or an unparsable body shows the
                            // retry toast and keeps the screen open.
                            if (code.equals("0")) {
                                ToastUtil.showToast(ReasonFailJBActivity.this, "数据提交成功");
                                // Tells the caller that started this screen for a result that the
                                // record was saved.
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.showToast(ReasonFailJBActivity.this, "数据提交失败，请重试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(ReasonFailJBActivity.this, "数据提交失败，请重试");
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                            ToastUtil.showToast(ReasonFailJBActivity.this, "数据提交失败，请重试");
                            DialogUtil.dismissProgress();
                    }
                });
    }


    //弹出车辆品牌
    private void showCarBrand() {

        // With options already loaded the picker opens at once; otherwise getBrandList fetches
        // them and calls back into this method.
        if (barndData.size() > 0) {

            final String[] data = new String[barndData.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = barndData.get(i).getName();
            }
            CheckDialogView check = new CheckDialogView();
            CheckDialogView.DialogListener checkListener = new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    // The text and the tag come from the same position in the same array, so the
                    // shown brand and the index submit reads always match.
                    DialogUtil.dissmissDialog();
                    mVehicleBrand.setText(data[postion]);
                    mVehicleBrand.setTag(postion);
                }

                @Override
                public void onClickRightBtn(Integer[] pos) {

                }
            };
            View dialogview = check.getDialogView(ReasonFailJBActivity.this, "请选择实际购买品牌", data,
                    true, checkListener);
            DialogUtil.showDialog(ReasonFailJBActivity.this, dialogview);

        } else {
            getBrandList();
        }
    }

    //获取车辆品牌集合
    private void getBrandList() {

        DialogUtil.showProgress(ReasonFailJBActivity.this);
        CYHttpHelper cyHttpHelper = new CYHttpHelper();
        // brandDLBM comes from vehicleType in onCreate and supplies both the code and the level of
        // the request.
        cyHttpHelper.getBaseCustomerInfo(brandDLBM.getCode(), brandDLBM.getLevel(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {

                        DialogUtil.dismissProgress();
                        barndData.clear();
                        // parseGcys turns the response body into ParId options after the previous
                        // contents are dropped.
                        barndData.addAll(new CYHttpUtil().parseGcys(new String(bytes)));
                        // Calling showCarBrand again now opens the picker because the list is
                        // non-empty; an empty result only toasts, so the next tap fetches again.
                        if (barndData.size() > 0) {
                            showCarBrand();
                        } else {
                            ToastUtil.showToast(ReasonFailJBActivity.this,"获取实际购买品牌失败，请重新获取");
                        }

                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        ToastUtil.showToast(ReasonFailJBActivity.this,"获取实际购买品牌失败，请重新获取");
                        DialogUtil.dismissProgress();
                    }
                });
    }

    //弹出失败原因
    private void showFailureReason() {

        // Same lazy pattern as the brand picker, backed by reasonData and getFailureReason.
        if (reasonData.size() > 0) {

            final String[] data = new String[reasonData.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = reasonData.get(i).getName();
            }
            CheckDialogView check = new CheckDialogView();
            CheckDialogView.DialogListener checkListener = new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    mVehicleReason.setText(data[postion]);
                    // submit reads this index back against reasonData.
                    mVehicleReason.setTag(postion);
                }

                @Override
                public void onClickRightBtn(Integer[] pos) {
                }
            };
            View dialogview = check.getDialogView(ReasonFailJBActivity.this, "请选择战败原因", data,
                    true, checkListener);
            DialogUtil.showDialog(ReasonFailJBActivity.this, dialogview);

        } else {
            getFailureReason();
        }
    }

    //获取失败原因集合
    private void getFailureReason() {

        DialogUtil.showProgress(ReasonFailJBActivity.this);
        CYHttpHelper cyHttpHelper = new CYHttpHelper();
        cyHttpHelper.getBaseCustomerInfo(reasonDLBM.getCode(), reasonDLBM.getLevel(),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {

                        DialogUtil.dismissProgress();
                        reasonData.clear();
                        reasonData.addAll(new CYHttpUtil().parseGcys(new String(bytes)));
                        if (reasonData.size() > 0) {
                            // Reopens the reason picker now that options exist; an empty reply
                            // leaves reasonData empty, so the next tap retries.
                            showFailureReason();
                        } else {
                            ToastUtil.showToast(ReasonFailJBActivity.this, "获取战败原因失败，请重新获取");
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // A network failure leaves reasonData unchanged, so tapping again while it
                        // is empty repeats the request.
                        ToastUtil.showToast(ReasonFailJBActivity.this, "获取战败原因失败，请重新获取");
                        DialogUtil.dismissProgress();
                    }
                });
    }


}
