/*
 * Looks up a vehicle appraisal report from a query number and password and shows the result on the
 * same screen. A search click hides and clears the previous result, validates both inputs and
 * sends the request. onSuccess fills the summary fields, loads the report HTML into a WebView and
 * reveals the result block; both failure callbacks close the progress dialog and show a message. A
 * flag set by edits to the password field decides whether the keyboard is hidden after a
 * successful search. Strict mode policies installed at creation log main-thread disk and network
 * access and leaked objects.
 */
package com.taltalia.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.util.ViewUtils;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.AppraiseSearchResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.appraise.AppraiseVehicleDto;

import java.net.URL;

public class AssessRecordActivity extends BaseActivity {

    private TitleView mLayout_title;
    private EditText mEt_cxnum;
    private EditText mEt_cxpassword;
    private LinearLayout mLin_search;
    private LinearLayout linResult;
    private TextView mTvVehicleName;
    private TextView mTvVin;
    private TextView mTvSqsj;
    private TextView mTvLxr;
    private TextView mTvPhone;
    private TextView mTvAssessObject;
    private WebView mTvAddressContent;

    private final int SEARCH_REPORT = 1001;
    /**
     * Set true on every password edit and cleared once the keyboard is hidden, so a repeat search
     * without edits leaves the keyboard as it is.
     */
    private boolean isHideSoftinput = false;

    // 按图片地址从网络加载图片
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable;
            try {
                URL url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            return drawable;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_assess);
        // Violations are only logged, so disk or network access on the main thread does not stop
        // the activity.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        // Also logs SQLite objects and closeable resources that are garbage collected without
        // being closed.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().
                penaltyLog().build();
        StrictMode.setVmPolicy(vmPolicy);
        initView();
    }

    private void initView() {
        mLayout_title = (TitleView) findViewById(R.id.layout_title);
        mLayout_title.setTitle("评估报告查询");
        mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
        mLayout_title.setBack();
        mEt_cxnum = (EditText) findViewById(R.id.et_cxnum);
        mEt_cxpassword = (EditText) findViewById(R.id.et_cxpassword);
        mLin_search = (LinearLayout) findViewById(R.id.lin_search);
        linResult = (LinearLayout) findViewById(R.id.linResult);
        mTvVehicleName = (TextView) findViewById(R.id.tvVehicleName);
        mTvVin = (TextView) findViewById(R.id.tvVin);
        mTvSqsj = (TextView) findViewById(R.id.tvSqsj);
        mTvLxr = (TextView) findViewById(R.id.tvLxr);
        mTvPhone = (TextView) findViewById(R.id.tvPhone);
        mTvAssessObject = (TextView) findViewById(R.id.tvAssessObject);
        mTvAddressContent = (WebView) findViewById(R.id.tvAddressContent);
        WebSettings webSettings = mTvAddressContent.getSettings();
        // No cached copy is used, so each report load fetches its resources again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport with overview mode fits the report to the screen width. Zoom works by
        // gesture while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mLin_search.setOnClickListener(this);
        // The result block stays hidden until a search succeeds.
        linResult.setVisibility(View.GONE);
        mEt_cxpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                isHideSoftinput = true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_search:
                // Old results are cleared before validation, so even a rejected search hides them.
                clearView();
                // The progress dialog is shown before validation, so each rejecting branch
                // dismisses it itself.
                DialogUtil.showProgress(this);
                String no = mEt_cxnum.getText().toString();
                String pw = mEt_cxpassword.getText().toString();
                if (StringUtils.isEmpty(no) || StringUtils.isEmpty(pw)) {
                    Toast.makeText(this, "请将条件填写完整", Toast.LENGTH_SHORT).show();
                    DialogUtil.dismissProgress();
                } else if (!PatternUtil.isLetterAndNumber(pw)) {
                    Toast.makeText(this, "密码只能是字母和数字", Toast.LENGTH_SHORT).show();
                    DialogUtil.dismissProgress();
                } else {
                    addReqeust(VehiclepubMobileImp.findAppraiseByNoAndPw(SEARCH_REPORT, no, pw, this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case SEARCH_REPORT:
                if (isHideSoftinput) {
                    ViewUtils.hideSoftInput(this, mEt_cxnum);
                    isHideSoftinput = false;
                }
                DialogUtil.dismissProgress();
                // The report object is used directly; only its vehicle and provider parts are
                // null-checked before use.
                AppraiseVehicleDto report = ((AppraiseSearchResult) object).getResult();
                if (report.getVehiclepub() != null) {
                    mTvVehicleName.setText(report.getVehiclepub().getCxfullname());
                    mTvVin.setText(getString(R.string.vin_num, report.getVehiclepub().getVin()));
                }
                // Date and contact fields are filled even when the vehicle block is missing.
                mTvSqsj.setText("申请时间：" + DateUtil.dataFormat(report.getPgsqsj(), "yyyy-MM-dd"));
                mTvLxr.setText(getString(R.string.contact, report.getLxr()));
                mTvPhone.setText(getString(R.string.phone_number, report.getLxdh()));
                if (report.getPgsj() != null) {
                    mTvAssessObject.setText(getString(R.string.assess_provider, report.getPgsj().getHymc()));
                }
                // An empty report leaves the WebView untouched. Non-empty HTML is loaded as UTF-8
                // text with no base URL.
                if (!StringUtils.isEmpty(report.getReport())) {
                    mTvAddressContent.loadDataWithBaseURL(null, report.getReport(), "text/html", "UTF-8", null);
                }
                linResult.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // The error object is cast to BaseResult and its message is shown as returned.
        Toast.makeText(this, ((BaseResult) object).getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the text fields and hides the result block; the WebView content is not cleared here.
     */
    private void clearView() {
        linResult.setVisibility(View.GONE);
        mTvVehicleName.setText("");
        mTvVin.setText("");
        mTvSqsj.setText("");
        mTvLxr.setText("");
        mTvPhone.setText("");
        mTvAssessObject.setText("");
    }

}
