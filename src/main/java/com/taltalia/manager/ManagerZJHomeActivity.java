/*
 * Hosts the footprint screen, whose radio tabs switch the fralayzj container between a personal
 * fragment and a team fragment. On create it checks the personal tab and requests group info for
 * the intent's businessmemberId together with QqyConstantPool.getID. The response stores
 * memberIds, the server time as ortime and whether the user has a group, then shows the personal
 * fragment. Each tab change replaces the container with a new fragment built from those stored
 * fields. Until the response arrives they are still null or false.
 */
package com.taltalia.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.manager.model.RightsInfoResult;
import com.taltalia.manager.model.ZJteamRightsResult;

public class ManagerZJHomeActivity extends BaseActivity {
    private RadioGroup mRgzjTitle;
    private String businessmemberId="";
    private String memberIds;
    private String ortime;
    private boolean isLeader=false;
    private ImageView mBtn_zj_left;
    private RadioButton mRbMyzj;
    private final int REQUEST_RIGHTS = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_home);
        initView();
        initData();
    }

    private void initView() {
        mBtn_zj_left=(ImageView)findViewById(R.id.btn_zj_left);
        mRgzjTitle=(RadioGroup)findViewById(R.id.rgzjTitle);
        mRbMyzj=(RadioButton)findViewById(R.id.rbMyzj);
        // This is checked before initData registers the listener, so no fragment is created here;
        // the first one comes from onSuccess.
        mRbMyzj.setChecked(true);
    }

    private void initData() {
        businessmemberId=getIntent().getStringExtra("businessmemberId");
        addReqeust(ManagerImp.findPersonGroupRelated(REQUEST_RIGHTS,businessmemberId, QqyConstantPool.getID(this),this));
        mRgzjTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMyzj:
                        // Each switch creates a new fragment instance rather than reusing the
                        // earlier one.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fralayzj, ManagerZJmineFragment.getInstance(businessmemberId,ortime)).commit();
                        break;
                    case R.id.rbGzj:
                        // Only the team fragment receives memberIds and isLeader.
                        getSupportFragmentManager().beginTransaction().replace(R.id.fralayzj, ManagerZJTeamFragment.getInstance(businessmemberId,ortime,memberIds,isLeader)).commit();
                        break;
                }

            }
        });
        mBtn_zj_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_RIGHTS:
                ZJteamRightsResult result=(ZJteamRightsResult)object;
                RightsInfoResult info=result.getResult();
                memberIds=info.getMemberIds();
                // The server's time, not the device clock, becomes the day both fragments start
                // from.
                ortime=result.getResult().getServerTime();
                // isLeader simply mirrors isHasGroup and is set again on every response.
                if(info.isHasGroup()){
                    isLeader=true;
                }else{
                    isLeader=false;
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fralayzj, ManagerZJmineFragment.getInstance(businessmemberId,ortime)).commit();
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        // Without a connection or on a weak network a toast explains why; otherwise the failure
        // only closes the progress dialog.
        if(!NetworkUtils.isConnected(this)){
            Toast.makeText(this,"请检查网络连接",Toast.LENGTH_SHORT).show();
        }else if(NetworkUtils.isConnectedToWeakNetwork(this)){
            Toast.makeText(this,"网络不给力，请稍后重试",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        Toast.makeText(this,"数据开小差了，请稍后重试",Toast.LENGTH_SHORT).show();
    }
}
