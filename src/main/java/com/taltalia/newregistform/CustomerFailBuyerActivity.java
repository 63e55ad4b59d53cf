/*
 * Collects why a customer was lost, posts it with saveCustomerFailure, and on success returns
 * RESULT_OK and closes. The level, price and reason pickers each store the chosen list position as
 * their view's tag. Each option list is fetched on the first tap, and the fetch callback reopens
 * the picker, so one tap on an empty list becomes fetch-then-show. Price and reason lists arrive
 * through AsyncHttpResponseHandler callbacks, while the level list comes from a worker through
 * handler. submit turns the tags back into ids from the same lists and sends the type tag, 0 or 1,
 * as text.
 */
package com.taltalia.newregistform;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.ParId;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.util.DialogUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;
import com.taltalia.widget.CheckDialogView;
import com.taltalia.common.widget.TitleView;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 购车客户战败
 */
public class CustomerFailBuyerActivity extends Activity implements
        View.OnClickListener {
    private TitleView mTitleView;
    private TextView mVehicleType, mVehicleLevel, mVehiclePrice, mVehicleReason;
    private EditText mVehicleMarks;
    private Button mBtnSubmit;
    private CustomerDto customer;

    /**
     * The message "what" for the level-list result. A final field with a constant initializer is a
     * compile-time constant, and handler's switch needs that to use it as a case label.
     */
    private final int request_levellist_response = 0x003;
    /**
     * Picker positions double as the type codes: index 0 is the default set in bindViews, and
     * submit sends the chosen index as "0" or "1".
     */
    private String[] mVehicleTypeValue = new String[]{"旧车", "新车"};
    /**级别列表*/
    private ArrayList<ParId> levelData = new ArrayList<ParId>();
    /**购车预算*/
    private ArrayList<ParId> budgetData = new ArrayList<ParId>();
    /**战败原因*/
    private ArrayList<ParId> reasonData = new ArrayList<ParId>();


    /**
     * Made visible when type 0 is picked and hidden for the other type; before any pick, its
     * visibility comes from the layout.
     */
    private LinearLayout layoutOldCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v94_activity_customer_buyer_fail);
        // Only its id is read, when submitting.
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
        mTitleView.setLeftBtnImg(R.drawable.assessjiantou);
        mTitleView.setBack();

        // Sets the tag along with the text so the form starts with type 0 already chosen, since
        // submit reads the tag, not the text.
        mVehicleType.setText(mVehicleTypeValue[0]);
        //默认旧车
        mVehicleType.setTag(0);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.vehicleType:
                showVehicleType();
                break;
            case R.id.vehicleLevel:
                showCarLevel();
                break;
            case R.id.vehiclePrice:
                showVehiclePrice();
                break;
            case R.id.vehicleReason:
                showFailureReason();
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        if (mVehicleType.getTag() == null) {//实际购车类型
            ToastUtil.showToast(CustomerFailBuyerActivity.this, "请选择实际购车类型");
        } else {
            // Level, price and reason are required only for type 0, and the first missing one is
            // reported before returning. For type 1 any of them may be unset and is then sent as
            // an empty string.
            if (mVehicleType.getTag().toString().equals("0")) {//旧车
                if (mVehicleLevel.getTag() == null) {
                    ToastUtil.showToast(CustomerFailBuyerActivity.this, "请选择实际购车级别");
                    return;
                }
                if (mVehiclePrice.getTag() == null) {
                    ToastUtil.showToast(CustomerFailBuyerActivity.this, "请选择实际购车价格");
                    return;
                }
                if (mVehicleReason.getTag() == null) {
                    ToastUtil.showToast(CustomerFailBuyerActivity.this, "请选择战败原因");
                    return;
                }
            }
            String loseSjgmlx, loseCljb, loseSjgmjg, reason, explain;
            loseCljb = "";
            loseSjgmjg = "";
            reason = "";
            loseSjgmlx = mVehicleType.getTag().toString();
            if (mVehicleLevel.getTag() != null) {
                // The tag is the picker position: a tag of 2 sends levelData.get(2)'s id. Lists
                // are fetched only while empty, so a stored position still points into the list it
                // came from.
                loseCljb = levelData.get(Integer.parseInt(mVehicleLevel.getTag().toString())).getIdString();
            }
            if (mVehiclePrice.getTag() != null) {
                loseSjgmjg = budgetData.get(Integer.parseInt(mVehiclePrice.getTag().toString())).getIdString();
            }
            if (mVehicleReason.getTag() != null) {
                reason = reasonData.get(Integer.parseInt(mVehicleReason.getTag().toString())).getIdString();
            }
            explain = mVehicleMarks.getText().toString();

            DialogUtil.showProgress(CustomerFailBuyerActivity.this);
            CYHttpHelper helper = new CYHttpHelper();
            // The first code is a fixed constant from Constants.VehicleType and does not depend on
            // the picked type, which travels separately as loseSjgmlx.
            helper.saveCustomerFailure(CustomerFailBuyerActivity.this, Constants.VehicleType.ESC.getCode(),
                    customer.getId(),
                    loseSjgmlx, loseCljb, loseSjgmjg, reason,
                    explain, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            DialogUtil.dismissProgress();
                            try {
                                JSONObject jo = new JSONObject(new String(responseBody));
                                // Success needs a JSON body whose code field is the string "0".
                                // Any other code, a missing field, or an unparseable body shows
                                // the retry toast and keeps the form open for another attempt.
                                if (jo.optString("code").equals("0")) {
                                    ToastUtil.showToast(CustomerFailBuyerActivity.this, "数据提交成功");
                                    setResult(RESULT_OK);//返回客户页面刷新状态
                                    finish();
                                } else {
                                    ToastUtil.showToast(CustomerFailBuyerActivity.this, "数据提交失败，请重试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil.showToast(CustomerFailBuyerActivity.this, "数据提交失败，请重试");
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            ToastUtil.showToast(CustomerFailBuyerActivity.this, "数据提交失败，请重试");
                            DialogUtil.dismissProgress();

                        }
                    });
        }
    }

    /**
     * 显示购车类型
     */
    private void showVehicleType() {
        // The clear action of this picker only closes the dialog, so once set, the type tag keeps
        // its last value.
        View dialogView = new CheckDialogView().getDialogView(CustomerFailBuyerActivity.this, "请选择车辆类型", mVehicleTypeValue, true, new CheckDialogView.DialogListener() {

            @Override
            public void onClickRightBtn(int postion) {
                DialogUtil.dissmissDialog();
                mVehicleType.setText(mVehicleTypeValue[postion]);
                mVehicleType.setTag(postion);
                if (postion == 0) {
                    layoutOldCar.setVisibility(View.VISIBLE);
                } else {
                    layoutOldCar.setVisibility(View.GONE);
                }

            }

            // The array-based callback is empty; selections in these pickers take effect only
            // through the single-position callback.
            @Override
            public void onClickRightBtn(Integer[] postions) {
            }

            @Override
            public void onClear() {
                DialogUtil.dissmissDialog();
            }
        });
        DialogUtil.showDialog(CustomerFailBuyerActivity.this, dialogView);

    }

    /**
     * 选取级别
     */
    private void showCarLevel() {
        // Names are copied in list order, so dialog position i matches levelData index i, which is
        // the value stored as the tag.
        if (levelData.size() > 0) {
            final String[] data = new String[levelData.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = levelData.get(i).getName();
            }
            View dialogView = new CheckDialogView().getDialogView(CustomerFailBuyerActivity.this, "请选择车辆级别", data, true, new CheckDialogView.DialogListener() {
                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    mVehicleLevel.setText(data[postion]);
                    mVehicleLevel.setTag(postion);
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    // Removing the tag as well as the text makes submit treat the level as not
                    // chosen.
                    mVehicleLevel.setText("");
                    mVehicleLevel.setTag(null);
                }
            });
            DialogUtil.showDialog(CustomerFailBuyerActivity.this, dialogView);
        } else {
            // With nothing cached, fetch the levels. The handler calls back into this method only
            // when data arrived, so an empty reply ends in a toast instead of a loop.
            getLevelList();
        }
    }

    /**
     * 弹出战败原因
     */
    private void showFailureReason() {
        // Uses the same cache-or-fetch pattern as showCarLevel, with reasonData feeding the dialog
        // and the tag.
        if (reasonData.size() > 0) {
            final String[] data = new String[reasonData.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = reasonData.get(i).getName();
            }
            View dialogView = new CheckDialogView().getDialogView(CustomerFailBuyerActivity.this, "请选择战败原因", data, true, new CheckDialogView.DialogListener() {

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
                    mVehicleReason.setTag(null);
                }
            });
            DialogUtil.showDialog(CustomerFailBuyerActivity.this, dialogView);
        } else {
            // getFailureReason reopens this picker after a non-empty fetch.
            getFailureReason();
        }
    }

    /**
     * 获取失败原因
     */
    private void getFailureReason() {
        DialogUtil.showProgress(CustomerFailBuyerActivity.this);
        CYHttpHelper helper = new CYHttpHelper();
        helper.getBaseCustomerInfo("vehicleESCZBYY", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                DialogUtil.dismissProgress();
                // Clearing before adding stops a repeated fetch from appending duplicates; the
                // same parseGcys parser serves both reasons and budgets.
                reasonData.clear();
                CYHttpUtil util = new CYHttpUtil();
                reasonData.addAll(util.parseGcys(new String(responseBody)));
                // Reopens the picker only when options were parsed; an empty result shows the
                // retry toast, and the next tap fetches again.
                if (reasonData.size() > 0) {
                    showFailureReason();
                } else {
                    ToastUtil.showToast(CustomerFailBuyerActivity.this, "获取战败原因失败，请重新获取");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                ToastUtil.showToast(CustomerFailBuyerActivity.this, "获取战败原因失败，请重新获取");
                DialogUtil.dismissProgress();

            }
        });
    }

    /**
     * 弹出购车预算
     */
    private void showVehiclePrice() {
        // Uses the same cache-or-fetch pattern as showCarLevel; the tag holds a budgetData
        // position.
        if (budgetData.size() > 0) {
            final String[] data = new String[budgetData.size()];
            for (int i = 0; i < data.length; i++) {
                data[i] = budgetData.get(i).getName();
            }
            View dialogView = new CheckDialogView().getDialogView(CustomerFailBuyerActivity.this, "请选择购车价格", data, true, new CheckDialogView.DialogListener() {

                @Override
                public void onClickRightBtn(int postion) {
                    DialogUtil.dissmissDialog();
                    mVehiclePrice.setText(data[postion]);
                    mVehiclePrice.setTag(postion);
                }

                @Override
                public void onClickRightBtn(Integer[] postions) {

                }

                @Override
                public void onClear() {
                    DialogUtil.dissmissDialog();
                    mVehiclePrice.setText("");
                    mVehiclePrice.setTag(null);
                }
            });
            DialogUtil.showDialog(CustomerFailBuyerActivity.this, dialogView);
        } else {
            // getBudget reopens this picker after a non-empty fetch.
            getBudget();
        }
    }

    /**
     * 获取预算信息
     */
    private void getBudget() {
        DialogUtil.showProgress(CustomerFailBuyerActivity.this);
        CYHttpHelper helper = new CYHttpHelper();
        helper.getBaseCustomerInfo("vehicleGCYS", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  byte[] responseBody) {
                DialogUtil.dismissProgress();
                // Same clear-then-add as the reasons, keeping budgetData positions aligned with
                // the tags the price picker stores.
                budgetData.clear();
                CYHttpUtil util = new CYHttpUtil();
                budgetData.addAll(util.parseGcys(new String(responseBody)));
                if (budgetData.size() > 0) {
                    showVehiclePrice();
                } else {
                    ToastUtil.showToast(CustomerFailBuyerActivity.this, "获取购车价格失败，请重新获取");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                ToastUtil.showToast(CustomerFailBuyerActivity.this, "获取购车价格失败，请重新获取");
                DialogUtil.dismissProgress();

            }
        });
    }

    /**
     * 获取级别
     */
    private void getLevelList() {
        // A worker thread that calls request.getLevelList() is handed to DialogUtil.showProgress,
        // and its result returns as a message on handler rather than through a callback object.
        DialogUtil.showProgress(this, new Thread(new Runnable() {

            @Override
            public void run() {
                HttpRequest request = new HttpRequest();
                // Sends the list under request_levellist_response so handleMessage can tell it
                // apart; the progress dialog is dismissed there.
                HandlerUtil.sendMessage(handler, request_levellist_response, request.getLevelList());
            }
        }));
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is tied to
     * that thread's looper and handleMessage runs there, where it may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case request_levellist_response:
                    DialogUtil.dismissProgress();
                    levelData.clear();
                    // msg.obj is cast to the ArrayList<ParId> from getLevelList. Clearing first
                    // keeps positions stored as tags matching the new list.
                    levelData.addAll((ArrayList<ParId>) msg.obj);
                    if (levelData.size() > 0)
                        showCarLevel();
                    else
                        ToastUtil.showToast(CustomerFailBuyerActivity.this, "级别列表获取失败，请重新获取");
                    break;
                default:
                    break;
            }
        }

        ;
    };
}
