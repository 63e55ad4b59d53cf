/*
 * Reads its extras, then loads one market item and shows it, with a progress dialog over each
 * request. Requests and callbacks meet through two ids: REQUEST_DETAIL for the item and
 * REQUEST_RECEIVE for 领用, and every callback first dismisses the dialog before acting on its id. A
 * successful 领用 ends the screen; the detail is shown only once its reply arrives, so until then
 * the fields are as the layout has them.
 */
package com.taltalia.infomarket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.InfoMarketImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.infomarket.module.IdDto;
import com.taltalia.infomarket.module.InfoMarketDetailResult;
import com.taltalia.infomarket.module.InformarketReceive;
import com.taltalia.infomarket.module.InformationMarkDtoC;
import com.zf.qqcy.dataService.common.constants.KeyValueEnum;
import com.zf.qqcy.dataService.common.constants.StringConstants;

/**
 * 信息详情. Opened two ways:
 * <ul>
 * <li>from InfomarketListActivity (showPhoneNumber "0"): "id" is the market item, shown without
 * the phone number, and 领用 takes it on for the business (extras businessMemberId,
 * customerRulesId);</li>
 * <li>from a customer's detail screen (showPhoneNumber "1"): "id" is the customer made from a taken
 * item, whose market item is shown with the phone number.</li>
 * </ul>
 */
public class InfoMarketDetailActivity extends BaseActivity {
    /**
     * Action ids passed with each request and handed back to onSuccess, onError and
     * onErrorResponse to tell the replies apart.
     */
    private static final int REQUEST_DETAIL = 1001;
    private static final int REQUEST_RECEIVE = 1002;

    private TitleView viewTitle;
    private TextView tvContacts, tvPhone, tvType, tvDate, tvContent, tvReceive;

    private String id;
    private String showPhoneNumber;
    private String marketType;
    private String businessMemberId;
    private String customerRulesId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomarket_detail);
        id = getIntent().getStringExtra("id");
        showPhoneNumber = getIntent().getStringExtra("showPhoneNumber");
        // marketType is passed along to both detail requests and to the 领用 body.
        marketType = getIntent().getStringExtra("marketType");
        businessMemberId = getIntent().getStringExtra("businessMemberId");
        customerRulesId = getIntent().getStringExtra("customerRulesId");
        // Runs after the extras are read, because businessMemberId decides whether tvReceive
        // shows.
        bindViews();
        DialogUtil.showProgress(this);
        // "1".equals is null-safe: a missing or any other value takes the findOne branch, which
        // passes showPhoneNumber through as it came.
        if ("1".equals(showPhoneNumber)) {
            addReqeust(InfoMarketImp.findByCustomerId(REQUEST_DETAIL, id, marketType, this));
        } else {
            addReqeust(InfoMarketImp.findOne(REQUEST_DETAIL, id, showPhoneNumber, marketType, this));
        }
    }

    private void bindViews() {
        viewTitle = (TitleView) findViewById(R.id.viewTitle);
        viewTitle.setTitle("信息详情");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();
        tvContacts = (TextView) findViewById(R.id.tvContacts);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvType = (TextView) findViewById(R.id.tvType);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvReceive = (TextView) findViewById(R.id.tvReceive);
        // Only an item opened from the market list can be taken on.
        if (businessMemberId != null) {
            tvReceive.setVisibility(View.VISIBLE);
            tvReceive.setOnClickListener(this);
        } else {
            tvReceive.setVisibility(View.GONE);
        }
        // The phone row is always tappable; onClick does nothing while its text is empty.
        tvPhone.setOnClickListener(this);
    }

    private void updateView(InformationMarkDtoC info) {
        tvContacts.setText(info.getContacts() == null ? "" : info.getContacts());
        tvPhone.setText(info.getPhoneNumber() == null ? "" : info.getPhoneNumber());
        // The type label comes from KeyValueEnum, looking the item's marketType key up in the
        // marketType key set.
        tvType.setText(KeyValueEnum.getValueBykey(info.getMarketType(), StringConstants.marketType.toString()));
        tvDate.setText(DateUtil.dataFormat(info.getPublishTime(), "yyyy-MM-dd HH:mm"));
        tvContent.setText(info.getContent() == null ? "" : info.getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhone:
                // Opens the dialer with the number filled in, when there is one.
                if (!TextUtils.isEmpty(tvPhone.getText())) {
                    // ACTION_DIAL only fills in the dialer; the user still places the call, so no
                    // call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText()));
                    startActivity(intent);
                }
                break;
            case R.id.tvReceive:
                // The 领用 body ties the item to the business from the extras and, as employee, to
                // the id QqyConstantPool.getID gives, with the rule id and marketType from the
                // extras and status set to MARKET_STATUS_HANDLING's int key.
                InformarketReceive receive = new InformarketReceive();
                receive.setCompany(new IdDto(businessMemberId));
                receive.setEmployee(new IdDto(QqyConstantPool.getID(this)));
                receive.setCustomerRulesId(customerRulesId);
                receive.setInformationMarketId(id);
                receive.setMarketType(marketType);
                receive.setStatus(KeyValueEnum.MARKET_STATUS_HANDLING.getIntKey());
                DialogUtil.showProgress(this);
                addReqeust(InfoMarketImp.saveReception(receive, REQUEST_RECEIVE, this));
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        // Dismissed for every action id before routing, so the dialog never outlives a reply.
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_DETAIL:
                InfoMarketDetailResult result = (InfoMarketDetailResult) object;
                // A reply without a result leaves the fields as they are.
                if (result.getResult() != null) {
                    updateView(result.getResult());
                }
                break;
            case REQUEST_RECEIVE:
                Toast.makeText(this, "领用成功", Toast.LENGTH_SHORT).show();
                // Leaves the screen once taken on, so 领用 is not offered twice from here.
                finish();
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        // Volley-level failures get the shared network message whatever the request was.
        showNetworkError(this);
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // REQUEST_RECEIVE gets the 领用 message; any other id, so the detail load, gets the general
        // one.
        Toast.makeText(this, actionId == REQUEST_RECEIVE ? "领用失败，请稍后重试" : "请求失败，请稍后重试",
                Toast.LENGTH_SHORT).show();
    }
}
