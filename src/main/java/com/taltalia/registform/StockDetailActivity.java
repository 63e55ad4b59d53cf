/*
 * Shows the details of one stock vehicle, whose id, type, cycle type and member arrive as intent
 * extras. onCreate sends a single detail request, and onSuccess passes the result to boundData.
 * boundData sets the name and tags and appends one row per attribute to layoutContent, followed by
 * optional rows for add-ons, value-added items and remarks. Both error callbacks only dismiss the
 * progress dialog, leaving the screen unfilled.
 */
package com.taltalia.registform;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.request.CustomerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.widget.WordWrapView;
import com.taltalia.registform.model.StockDetailResult;
import com.zf.qqcy.dataService.customer.api.v1_1.dto.xcm.CustomerXcmVehicleViewDto;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class StockDetailActivity extends BaseActivity {

    private ImageView ivBack;
    private LinearLayout layoutContent;
    private TextView tvName;
    private TextView tvTagYYD;
    private TextView tvTagJZ;

    private String id;
    private String typeCode;
    private String cycType = "";
    private String businessMemberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_stock_detail);

        id = getIntent().getStringExtra("id");
        typeCode = getIntent().getStringExtra("typeCode");
        // Replaces the "" default; getStringExtra returns null when the extra is missing.
        cycType = getIntent().getStringExtra("cycType");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);

        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        tvName = (TextView) findViewById(R.id.tvName);
        tvTagYYD = (TextView) findViewById(R.id.tvTagYYD);
        tvTagJZ = (TextView) findViewById(R.id.tvTagJZ);
        // Every callback below dismisses this dialog, whether the request succeeds or fails.
        DialogUtil.showProgress(this, "加载中...");
        requestData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void requestData() {
        // This is the only request, so it uses action id 0 and the callbacks do not check the id.
        addReqeust(CustomerImp.findXcmVehicleView(id, typeCode, cycType, businessMemberId, 0, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        StockDetailResult result = (StockDetailResult) object;
        boundData(result);
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
    }

    /**
     * Fills the screen from a detail result and does nothing when the result has no vehicle. Rows
     * are only appended, so each call adds to whatever rows are already there.
     */
    private void boundData(StockDetailResult result) {
        if (result.getResult() != null) {
            CustomerXcmVehicleViewDto vehicleViewDto = result.getResult();

            tvName.setText(vehicleViewDto.getBrandType());
            // Tags are only made visible here and are never hidden again.
            if (vehicleViewDto.isAdded()) {
                tvTagJZ.setVisibility(View.VISIBLE);
            }
            if (vehicleViewDto.isReserved()) {
                tvTagYYD.setVisibility(View.VISIBLE);
            }
            LinkedHashMap<String, String> params = vehicleViewDto.getParams();
            // A LinkedHashMap keeps row order: type, chassis number and storage location first
            // (null shown as ""), then the DTO's params in their own order. If params repeats one
            // of those keys, its value replaces the fixed one but the row keeps its earlier
            // position.
            LinkedHashMap<String, String> paramsAll = new LinkedHashMap<>();
            paramsAll.put("车辆类型", vehicleViewDto.getBrandName() == null ? "" : vehicleViewDto.getBrandName());
            paramsAll.put("底盘号", vehicleViewDto.getChassisNumber() == null ? "" : vehicleViewDto.getChassisNumber());
            paramsAll.put("库存地点", vehicleViewDto.getStorageLocation() == null ? "" : vehicleViewDto.getStorageLocation());
            paramsAll.putAll(params);

            Iterator iter = paramsAll.entrySet().iterator();

            // Each entry becomes one name/value row.
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = entry.getKey().toString();
                String val = entry.getValue().toString();
                View itemView = LayoutInflater.from(this).inflate(R.layout.view_stock_item1, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                TextView tvValue = (TextView) itemView.findViewById(R.id.tvValue);
                tvName.setText(key);
                tvValue.setText(val);
                layoutContent.addView(itemView);
            }


            // Add-ons get their own row whose values wrap as separate small grey labels.
            if (vehicleViewDto.isAdded()) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.view_stock_item2, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                WordWrapView layout = (WordWrapView) itemView.findViewById(R.id.layoutValue);
                tvName.setText("加装");
                // One TextView per add-on string, 12 sp text with equal padding on all sides from
                // DisplayUtil.dip2px(this, 3f).
                for (int i = 0; i < vehicleViewDto.getAddList().size(); i++) {
                    TextView textView = new TextView(this);
                    textView.setText(vehicleViewDto.getAddList().get(i));
                    textView.setTextColor(Color.parseColor("#757575"));
                    textView.setTextSize(12f);
                    int padding = DisplayUtil.dip2px(this, 3f);
                    textView.setPadding(padding, padding, padding, padding);
                    layout.addView(textView);
                }
                layoutContent.addView(itemView);
            }
            // Value-added items are shown as one pre-joined string from the DTO.
            if (vehicleViewDto.isIncrement()) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.view_stock_item1, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                TextView tvValue = (TextView) itemView.findViewById(R.id.tvValue);
                tvName.setText("增值");
                tvValue.setText(vehicleViewDto.getIncrementString());
                layoutContent.addView(itemView);
            }

            // The remark row is added only when the remark is neither null nor empty.
            if (!TextUtils.isEmpty(vehicleViewDto.getBz())) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.view_stock_item1, null);
                TextView tvName = (TextView) itemView.findViewById(R.id.tvName);
                TextView tvValue = (TextView) itemView.findViewById(R.id.tvValue);
                tvName.setText("备注");
                tvValue.setText(vehicleViewDto.getBz());
                layoutContent.addView(itemView);
            }

        }
    }
}
