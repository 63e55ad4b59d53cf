/*
 * Shows a paged, pull-to-refresh, searchable list of AuditFlowDto entries through ApplyAdapter and
 * opens ManagerApproveSQDetailActivity for a tapped entry. Pulls, searches and search cancels all
 * go through requestData, using the shared page and searchContent fields. onSuccess clears the
 * list when page is 1 and appends otherwise. Both error callbacks roll page back so a failed load
 * can be retried.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.SearchView;
import com.taltalia.common.widget.TitleView;
import com.taltalia.manager.adapter.ApplyAdapter;
import com.taltalia.manager.model.MyApplyResult;
import com.zf.qqcy.dataService.oa.flow.api.v1.dto.AuditFlowDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerApproveGDActivity extends BaseActivity {
    private TitleView mTitleView;
    /**
     * Backing list handed to ApplyAdapter; it is cleared and appended in place so the adapter
     * keeps seeing the same object.
     */
    private ArrayList<AuditFlowDto> mlist;
    private PullToRefreshListView mLvmyapply;
    private ApplyAdapter madapter;
    private final int REQUEST_LIST = 1001;
    /**
     * Page to load next; 1 means a fresh load that replaces the list.
     */
    private int page = 1;
    private String businessmemberId = "";
    private SearchView svSpSq;
    private String searchContent = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_myapply);
        initView();
        addLisener();
        // The first load uses page 1 and no search text.
        requestData(page, "");
    }

    /**
     * intview
     */
    private void initView() {
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mLvmyapply = (PullToRefreshListView) findViewById(R.id.lvmyapply);
        svSpSq = (SearchView) findViewById(R.id.sv_sp_sq);
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();
        mTitleView.setTitle("已归档");
        mlist = new ArrayList<AuditFlowDto>();
        // BOTH enables pull-down to reload and pull-up to load the next page.
        mLvmyapply.setMode(PullToRefreshBase.Mode.BOTH);
        madapter = new ApplyAdapter(this, mlist);
        mLvmyapply.setAdapter(madapter);
    }

    /**
     * addLisener
     */
    private void addLisener() {
        mLvmyapply.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ManagerApproveGDActivity.this, ManagerApproveSQDetailActivity.class);
                // The pull-to-refresh list counts its header row in position, so position - 1 is
                // the index into mlist.
                intent.putExtra("applyInfo", (Serializable) mlist.get(position - 1));
                intent.putExtra("taskId", mlist.get(position - 1).getId());
                intent.putExtra("businessmemberId", businessmemberId);
                startActivity(intent);
            }

        });
        mLvmyapply.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1 and keeps the current search text; pull-up asks
                // for the following page.
                page = 1;
                requestData(page, searchContent);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                requestData(page, searchContent);
            }
        });
        svSpSq.setOnsearchLisener(new SearchView.OnSearchClickLisener() {

            @Override
            public void onSearchClick(String note) {
                // A new search or a cancel restarts at page 1, so onSuccess replaces the list
                // rather than appending to it.
                searchContent = note;
                page = 1;
                requestData(page, searchContent);

            }
        });
        svSpSq.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {

            @Override
            public void onSearchCancel() {
                page = 1;
                searchContent = "";
                requestData(page, searchContent);

            }
        });
    }

    /**
     * 根据页码
     *
     * @param page          页码
     * @param searchContent
     */
    private void requestData(int page, String searchContent) {
        // businessmemberId is re-read from the Intent on each call and stored, so the item click
        // handler has it once the first request has been made.
        businessmemberId = getIntent().getStringExtra("businessmemberId");
        addReqeust(ManagerImp.getYGD(REQUEST_LIST, page, QqyConstantPool.getID(this),businessmemberId, searchContent, this));
    }

    /**
     * 请求结束后的处理
     */
    @Override
    public void onSuccess(int actionId, Object object) {
        // Stops the refresh animation and removes any empty or error view left by an earlier call
        // before the new page is shown.
        mLvmyapply.onRefreshComplete();
        mLvmyapply.removeView(noSearchDataView);
        mLvmyapply.removeView(netWorkErrorView);
        switch (actionId) {
            case REQUEST_LIST:
                MyApplyResult pageresult = (MyApplyResult) object;
                if (pageresult != null) {
                    ArrayList<AuditFlowDto> afd = pageresult.getResult();
                    // Page 1 replaces the list; later pages append to it.
                    if (page == 1) {
                        mlist.clear();
                        madapter.notifyDataSetChanged();
                    }
                    if (afd != null && afd.size() > 0) {
                        svSpSq.setVisibility(View.VISIBLE);
                        mlist.addAll(afd);
                        madapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the no-data view. The search bar is hidden
                        // only when no search text is active, so a search with no hits still
                        // leaves it visible. An empty later page leaves the list unchanged.
                        if (page == 1) {
                            mLvmyapply.setEmptyView(noSearchDataView);
                            if (StringUtils.isEmpty(searchContent)) {
                                svSpSq.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 请求错误的处理
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        mLvmyapply.onRefreshComplete();
        // Steps page back after a failed pull-up, so the next pull-up asks for the same page
        // again.
        if (actionId == REQUEST_LIST && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        // Offline: a toast plus the network error view as the empty view. On a weak connection
        // only a toast shows, and otherwise no message.
        if (!NetworkUtils.isConnected(ManagerApproveGDActivity.this)) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            mLvmyapply.setEmptyView(netWorkErrorView);
        } else if (NetworkUtils.isConnectedToWeakNetwork(ManagerApproveGDActivity.this)) {
            Toast.makeText(this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求异常的处理
     */
    @Override
    public void onError(int actionId, Object object) {
        mLvmyapply.onRefreshComplete();
        // Same page rollback as onErrorResponse, followed by a generic retry message.
        if (actionId == REQUEST_LIST && page > 1) {
            page--;
        }
        DialogUtil.dismissProgress();
        Toast.makeText(this, "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
