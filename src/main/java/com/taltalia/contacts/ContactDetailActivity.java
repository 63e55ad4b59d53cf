/*
 * Shows one contact's details fetched from the server. onCreate binds the widgets, then initData
 * shows a progress dialog, reads the personId and businessMemberId intent extras and hands a
 * findPersonInfo request tagged 1001, with this activity as listener, to addReqeust. Each of the
 * three callbacks dismisses the dialog. On success the response fills the header and fields, wires
 * the mobile number to the dialer, and appends one row per extra contact entry to mlinContact.
 */
package com.taltalia.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.contacts.module.ContactPersonDetailInfo;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.module.ContactStylebean;

import java.util.ArrayList;

public class ContactDetailActivity extends ContactBaseActivity {
    private RelativeLayout mLayoutHead;
    private ImageView mIvBack;
    private CircleImageView mIvHead;
    private TextView mTvName;
    private TextView mTvSection;
    private TextView mTvZW;
    private TextView mTvTel;
    private TextView mTvSex;
    private TextView mTvAddress;
    private TextView mTvSign;
    private LinearLayout mlinContact;
    private String personId,businessMemberId;
    /**
     * Action id that tags the detail request so onSuccess can tell its response apart from any
     * other action.
     */
    private final int REQUEST_PERSONINFO_DETAIL=1001;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        // Views are bound before the request starts, so the fields exist by the time a callback
        // fills them.
        initView();
        initData();
    }


    private void initView(){
        mLayoutHead = (RelativeLayout)findViewById(R.id.layoutHead);
        mIvBack = (ImageView)findViewById(R.id.ivBack);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mIvHead = (CircleImageView)findViewById(R.id.ivHead);
        mTvName = (TextView)findViewById(R.id.tvName);
        mTvSection = (TextView)findViewById(R.id.tvSection);
        mTvZW = (TextView)findViewById(R.id.tvZW);
        mTvTel = (TextView)findViewById(R.id.tvTel);
        mTvSex = (TextView)findViewById(R.id.tvSex);
        mTvAddress = (TextView)findViewById(R.id.tvAddress);
        mTvSign = (TextView)findViewById(R.id.tvSign);
        mlinContact = (LinearLayout)findViewById(R.id.linContact);

    }
    private void initData(){
        // The progress dialog stays up until a success or error callback dismisses it.
        DialogUtil.showProgress(this);
        // Either extra is null if the caller did not supply it, and it is passed to the request
        // unchanged.
        personId = getIntent().getStringExtra("personId");
        businessMemberId =  getIntent().getStringExtra("businessMemberId");
        addReqeust(MemberMobileImp.findPersonInfo(REQUEST_PERSONINFO_DETAIL,
                personId,businessMemberId, this));

    }

    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Only the detail action is handled; any other id is ignored, though the dialog has
        // already been dismissed.
        switch (actionId){
            case REQUEST_PERSONINFO_DETAIL:
                ContactPersonDetailInfo sectionResponse = (ContactPersonDetailInfo)object;
                //刷新界面UI
                if (sectionResponse!=null) {
                    updateView(sectionResponse);
                }
                break;
        }
    }
    private void updateView(final ContactPersonDetailInfo sectionResponse){
        mIvHead.setDefaultImageResId(R.mipmap.img_person_default3);
        mIvHead.setErrorImageResId(R.mipmap.img_person_default3);
        // The image URL is the file-server prefix followed by the logo path; the placeholder and
        // error images are set on the view first.
        mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL+sectionResponse.getLogo(), App
                .getImageLoader());
        mTvName.setText(sectionResponse.getName());
        mTvSection.setText(sectionResponse.getOrganization());
        mTvZW.setText(sectionResponse.getDuty());
        mTvTel.setText(sectionResponse.getMobile());
        // Sex codes map "1" to female and "0" to male; an empty or unknown code leaves the field
        // untouched.
        if (!StringUtils.isEmpty(sectionResponse.getSex())) {
            if (sectionResponse.getSex().equals("1")){
                mTvSex.setText("女");
            }else if (sectionResponse.getSex().equals("0")){
                mTvSex.setText("男");
            }
        }
        mTvAddress.setText(sectionResponse.getAddress());
        mTvSign.setText(sectionResponse.getSignature());

        // ACTION_DIAL only opens the dialer with the number filled in, so the user still confirms
        // the call.
        mTvTel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + sectionResponse.getMobile());
                intent.setData(data);
                startActivity(intent);
            }
        });
        final ArrayList<ContactStylebean> contacts=sectionResponse.getContact();
        // Rows are only appended, never cleared, so each call to updateView adds a full set; two
        // entries give two rows.
        if (contacts!=null&&contacts.size()>0){
            for (int i = 0; i < contacts.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_horizental_two_textview,null);
                TextView tvName = (TextView)view.findViewById(R.id.tvTelName);
                TextView tvTel = (TextView)view.findViewById(R.id.tvTel);
                tvName.setText(contacts.get(i).getName());
                tvTel.setText(contacts.get(i).getValue());
                // Only entries labelled mobile or landline, checked by exact label match, get the
                // accent colour and tap-to-dial; other entries such as an email stay plain text.
                if (contacts.get(i).getName().equals("手机")||contacts.get(i).getName().equals("固定电话")) {
                    tvTel.setTextColor(ContextCompat.getColor(this, R.color.action_bg));
                    // The anonymous listener can only capture effectively final locals, so the
                    // loop index is copied before the listener reads the entry at that position.
                    final int finalI = i;
                    tvTel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + contacts.get(finalI).getValue());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    });
                }

                // The row is inflated with a null parent, so it is attached here to take its place
                // in the list.
                mlinContact.addView(view);
            }
        }
    }


    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();

        // No connection shows a check-network message; a connected but weak link shows a retry
        // message; a normal connection shows nothing.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtils.isConnectedToWeakNetwork(this)) {
                Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        // Server-reported failures for any action get the same generic retry toast.
        Toast.makeText(this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }


    public void onEvent(ArrayList<ContactPersonInfo> e) {

    }

}
