/*
 * Lists the project's teams with pull-to-refresh and lets the user create a new one by name. The
 * list is fetched in onResume, so it reloads on first display and whenever the user returns, for
 * example from a team's detail screen after deleting it. A pull-down and a successful create send
 * the same request. onSuccess routes the create and list responses by action id, and the inner
 * TeamAdapter renders mlist, which each list response refills in place.
 */
package com.taltalia.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.BaseResult;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.EditCommonDialog;
import com.taltalia.common.widget.TitleView;
import com.taltalia.user.model.ResultStringCode;
import com.taltalia.user.model.TeamListResult;
import com.zf.qqcy.dataService.member.api.v1.dto.group.BusinessGroupDto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *
 * 类描述：项目团队列表
 */
public class TeamDevelopmentActivity extends BaseActivity {
    private TitleView mMtitleView;
    private PullToRefreshListView mLvTeam;
    private TeamAdapter madapter;
    /**
     * Shared by the adapter and the item click handler, so both always read the same reloaded
     * data.
     */
    private ArrayList<BusinessGroupDto> mlist;
    private EditCommonDialog dialog;
    /**
     * Used both to fetch the team list and to create a team; businessMemberId below is only
     * forwarded to the detail screen.
     */
    private String businessId;
    private String businessMemberId;
    private WebView wvNodata;

    /**
     * Distinct action ids that let the shared callbacks tell the create response from the list
     * response.
     */
    private final int REQUEST_SAVE_TEAMCREATE = 1001;
    private final int REQUEST_FIND_TEAMS_LIST = 1002;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_develop);
        initView();
        initData();
    }

    private void initView() {
        mMtitleView=(TitleView) findViewById(R.id.mtitleView);

        mMtitleView.setBack();
        mMtitleView.setTitle("团队设置");
        mMtitleView.setLeftBtnImg(R.mipmap.icon_back);
        mMtitleView.setRightBtn(R.mipmap.manager_task_add, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAddTeam();
            }
        });
        mLvTeam=(PullToRefreshListView) findViewById(R.id.lvTeam);
        wvNodata=(WebView) findViewById(R.id.wvNodata);
        // Read during onCreate, so both ids are set before onResume sends the first list request.
        businessId=getIntent().getStringExtra("businessId");
        businessMemberId=getIntent().getStringExtra("businessMemberId");
        mLvTeam.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(TeamDevelopmentActivity.this, TeamDevelopDetailActivity.class);
                // The code treats position as counting one leading row ahead of the teams, so
                // position 1 maps to index 0 of mlist.
                intent.putExtra("teaminfo", (Serializable) mlist.get(position-1));
                intent.putExtra("businessId", businessId);
                intent.putExtra("businessMemberId", businessMemberId);
                startActivity(intent);
            }
        });
        mLvTeam.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestTeamList();
            }
        });
        mlist=new ArrayList<BusinessGroupDto>();
        madapter=new TeamAdapter();
        mLvTeam.setAdapter(madapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so changes made on the
        // detail screen show when the user comes back.
        requestTeamList();
    }

    private void requestTeamList() {
        addReqeust(MemberMobileImp.findBusinessGroupListByBusinessId(REQUEST_FIND_TEAMS_LIST, businessId, this));
    }

    /**
     *
     * 方法描述：初始化数据
     */
    private void initData() {
        // The list is still empty here; its data arrives from the request sent in onResume.
        madapter.notifyDataSetChanged();
    }

    private void showAddTeam() {
        dialog = new EditCommonDialog(this, "团队建设", getString(R.string.addteam), new EditCommonDialog.SubmitListener() {
            @Override
            public void onClick(String editStr) {
                // An empty name keeps the dialog open and shows a prompt; only a non-empty name
                // closes it and sends the request.
                if (!StringUtils.isEmpty(editStr)) {
                    dialog.dismiss();
                    addTeamCreate(editStr);
                } else {
                    Toast.makeText(TeamDevelopmentActivity.this, "请输入团队名称", Toast.LENGTH_SHORT).show();
                }
            }
        }, new EditCommonDialog.CanclListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addTeamCreate(String editstr) {
        // This progress dialog is dismissed when the create call returns, whether in onSuccess,
        // onErrorResponse or onError.
        DialogUtil.showProgress(this);
        addReqeust(MemberMobileImp.saveBusinessGroup(REQUEST_SAVE_TEAMCREATE, businessId, editstr, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        switch (actionId) {
            case REQUEST_SAVE_TEAMCREATE:
                DialogUtil.dismissProgress();
                ResultStringCode result = (ResultStringCode) object;
                // The code is compared as the string "0"; on success the whole list is fetched
                // again instead of the team being added locally, so member count and leader come
                // from the server.
                if (result != null && result.getCode().equals("0")) {
                    requestTeamList();
                } else if (result != null) {
                    Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_FIND_TEAMS_LIST:
                // Ends the pull-down spinner and clears the no-data and error views before the new
                // result decides what to show.
                mLvTeam.onRefreshComplete();
                mLvTeam.removeView(noDataView);
                mLvTeam.removeView(netWorkErrorView);
                TeamListResult resultTeam = (TeamListResult) object;
                // A null result leaves the previous list and visibility unchanged.
                if (resultTeam != null) {
                    ArrayList<BusinessGroupDto> bgdto = resultTeam.getResult();
                    mlist.clear();
                    // When there are teams the list is shown; when there are none it is hidden and
                    // the web view loads a page under QqyUrlConstants.HTTPURL instead.
                    if (bgdto!=null&&bgdto.size()>0) {
                        mLvTeam.setVisibility(View.VISIBLE);
                        wvNodata.setVisibility(View.GONE);
                        mlist.addAll(bgdto);
                    } else {
                        wvNodata.setVisibility(View.VISIBLE);
                        mLvTeam.setVisibility(View.GONE);
                        wvNodata.loadUrl(QqyUrlConstants.HTTPURL + "qqcy-mobile/wechat/group/teamSm");
                    }
                    madapter.notifyDataSetChanged();
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mLvTeam.onRefreshComplete();
        // Any transport failure, from either the list or the create request, stops the refresh and
        // sets the network error view as the list's empty view.
        mLvTeam.setEmptyView(netWorkErrorView);
        DialogUtil.dismissProgress();
        // A weak connection is tested before a missing one; with a normal connection no toast
        // appears.
        if (NetworkUtils.isConnectedToWeakNetwork(this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        mLvTeam.onRefreshComplete();
        mLvTeam.setEmptyView(netWorkErrorView);
        // A failed create only closes its progress dialog, while other failures show a generic
        // toast.
        if (actionId == REQUEST_SAVE_TEAMCREATE) {
            DialogUtil.dismissProgress();
            BaseResult result = (BaseResult) object;
        } else {
            Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private class TeamAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions, so they carry no stable identity across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; the holder stored in the
            // tag spares the three lookups on later reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(TeamDevelopmentActivity.this).inflate(R.layout.adapter_team_develop,
                        null);
                holder.mTvName = (TextView) convertView.findViewById(R.id.tvTeamName);
                holder.mTvCount = (TextView) convertView.findViewById(R.id.tvTeamMemberCount);
                holder.mTvLeaderName = (TextView) convertView.findViewById(R.id.tvLeaderTeamName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Reads mlist directly, so each row shows whatever the last list response put there
            // once notifyDataSetChanged runs.
            holder.mTvName.setText(mlist.get(position).getGroupName());
            holder.mTvCount.setText("" + mlist.get(position).getMemberCount());
            holder.mTvLeaderName.setText(mlist.get(position).getLeaderName());

            return convertView;
        }

        private class ViewHolder {
            private TextView mTvName;
            private TextView mTvCount;
            private TextView mTvLeaderName;
        }

    }
}
