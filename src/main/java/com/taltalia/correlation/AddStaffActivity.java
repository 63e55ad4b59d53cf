/*
 * Lets the user look up a person by mobile number and then send a join request that pairs the
 * logged-in member's business with that person's member. A search click validates the number and
 * sends a lookup under REQUEST_CODE_GETUSERINFO. The shared callbacks onSuccess, onError and
 * onErrorResponse switch on that action id to either fill the person card or show a not-found
 * message. The found PersonDto is stored as the tag of the add button, so the join request sent
 * from onClick relies on a search having filled the card first. A successful join returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.taltalia.correlation;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QYConstants;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.ACache;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.DisplayUtil;
import com.taltalia.common.util.PatternUtil;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.correlation.modle.PersonListResult;
import com.zf.qqcy.dataService.member.api.v1.dto.MemberDto;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

/**
 * 添加员工
 */
public class AddStaffActivity extends BaseActivity {

    /**
     * Passed with the lookup request and returned as actionId in the callbacks, which is how
     * responses are routed.
     */
    private final int REQUEST_CODE_GETUSERINFO = 1001;//获取用户信息

    private final int REQUEST_CODE_ADD = 1002;//申请加入


    private TitleView viewTitle;

    private TextView ivSearch;

    private EditText eTPhone;

    private TextView tvMsg;

    private PullToRefreshListView listView;

    private LinearLayout layoutPerson;

    private CircleImageView ivLogo;

    private ImageView ivSex;

    private TextView tvName;

    private TextView tvPhone;

    private TextView tvLevel;

    private ImageView ivAdd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correlation_add_staff);
        bindViews();
    }

    private void bindViews() {
        viewTitle = (TitleView) findViewById(R.id.titleView);
        viewTitle.setTitle("添加员工");
        viewTitle.setLeftBtnImg(R.mipmap.icon_back);
        viewTitle.setBack();

        ivSearch = (TextView) findViewById(R.id.ivSearch);
        eTPhone = (EditText) findViewById(R.id.eTPhone);
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        layoutPerson = (LinearLayout) findViewById(R.id.layoutPerson);
        ivLogo = (CircleImageView) findViewById(R.id.ivLogo);
        ivSex = (ImageView) findViewById(R.id.ivSex);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
        // Hidden until a search returns a person; setPeronInfo shows it and every not-found path
        // hides it again.
        layoutPerson.setVisibility(View.GONE);

        // Both clicks reach this activity's onClick, which switches on the view id.
        ivSearch.setOnClickListener(this);
        ivAdd.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        MemberDto loginUser;
        PersonDto personDto;
        switch (v.getId()) {
            case R.id.ivSearch:
                // Trimmed so spaces around the typed number don't fail the phone check or get sent
                // in the request.
                String phone = eTPhone.getText().toString().trim();
                if (!PatternUtil.isValidMobilePhone(phone)) {
                    Toast.makeText(this, R.string.err_msg_phone, Toast.LENGTH_SHORT).show();
                } else {
                    // Keyboard is hidden and a progress dialog shown before the lookup; each
                    // callback dismisses the dialog first.
                    DisplayUtil.hintKbTwo(this);
                    DialogUtil.showProgress(this);
                    addReqeust(MemberMobileImp.findPersonByFilter(REQUEST_CODE_GETUSERINFO, phone, this));
                }
                break;
            case R.id.ivAdd://申请加入

                // Logged-in member is read from the cache under the login info key; its businessId
                // is one side of the join request.
                loginUser = (MemberDto) ACache.get(this).getAsObject(
                        "login_info_v3");//获取登录用户
                // Tag holds the PersonDto placed there by setPeronInfo, the only place it is set.
                personDto = (PersonDto) v.getTag();
                // Sends the logged-in member's businessId and the found person's member
                // businessId; the answer comes back under REQUEST_CODE_ADD, and no progress dialog
                // is shown for it.
                addReqeust(MemberMobileImp.personApplyJoinMember(loginUser.getBusinessId(), personDto.getMember().getBusinessId(), REQUEST_CODE_ADD, this));

                break;
        }
    }

    /**
     * 设置员工信息
     */
    private void setPeronInfo(PersonDto peronInfo) {
        // Shows the card and fills it from one PersonDto; the default image is used both while the
        // logo loads and when loading fails.
        layoutPerson.setVisibility(View.VISIBLE);
        ivLogo.setDefaultImageResId(R.mipmap.img_person_default);
        ivLogo.setErrorImageResId(R.mipmap.img_person_default);
        // Logo URL is the file server prefix joined to the member's thumbnail path, loaded through
        // the app-wide image loader.
        ivLogo.setImageUrl(QYConstants.FILEHTTPURL + peronInfo.getMember().getLogoThumbnail(),
                App.getImageLoader());
        // Name falls back to the member login name when the nickname is null or empty, e.g. nc of
        // "" shows loginName.
        tvName.setText(!TextUtils.isEmpty(peronInfo.getNc())
                ? peronInfo.getNc() : peronInfo.getMember().getLoginName());
        tvPhone.setText(peronInfo.getMember().getSjhm());
        // Stores the person on the add button so the ivAdd click can read it without another
        // field.
        ivAdd.setTag(peronInfo);
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        super.onSuccess(actionId, object);
        DialogUtil.dismissProgress();
        if (actionId == REQUEST_CODE_GETUSERINFO) {
            // The found text is set first and replaced below when the list is null or empty; the
            // typed phone text is shown highlighted in both.
            tvMsg.setText(Html.fromHtml("搜索<font color=\"#ff6600\">"
                    + eTPhone.getText().toString() + "</font>找到："));
            PersonListResult result = (PersonListResult) object;
            if (result.getResult() == null || result.getResult().size() == 0) {
                tvMsg.setText(Html.fromHtml("未找到<font color=\"#ff6600\">"
                        + eTPhone.getText().toString() + "</font>相关信息"));
                layoutPerson.setVisibility(View.GONE);
            } else {
                // Only the first match is shown, even if the lookup returns several.
                setPeronInfo(result.getResult().get(0));
            }
        } else if (actionId == REQUEST_CODE_ADD) {//申请加入
            BaseResult result = (BaseResult) object;
            // Reports RESULT_OK to the launching screen and closes this one.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        super.onErrorResponse(actionId, error);
        DialogUtil.dismissProgress();
        // A network failure of the lookup is shown the same way as an empty result.
        if (actionId == REQUEST_CODE_GETUSERINFO) {
            tvMsg.setText(Html.fromHtml("未找到<font color=\"#ff6600\">"
                    + eTPhone.getText().toString() + "</font>相关信息"));
            layoutPerson.setVisibility(View.GONE);
        } else if (actionId == REQUEST_CODE_ADD) {//申请加入
            Toast.makeText(this, R.string.request_error, Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onError(int actionId, Object object) {
        super.onError(actionId, object);
        DialogUtil.dismissProgress();
        // onError carries the server's failure object: the lookup treats it like no match, while
        // the join shows the server's message from the BaseResult.
        if (actionId == REQUEST_CODE_GETUSERINFO) {
            tvMsg.setText(Html.fromHtml("未找到<font color=\"#ff6600\">"
                    + eTPhone.getText().toString() + "</font>相关信息"));
            layoutPerson.setVisibility(View.GONE);
        } else if (actionId == REQUEST_CODE_ADD) {//申请加入
            BaseResult result = (BaseResult) object;
            Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }
}
