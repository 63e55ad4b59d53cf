/*
 * Shows one paged, searchable list of notices for a customer in a pull-to-refresh list. Type 0
 * loads the general notice list and type 1 the favourites list, both through ManagerImp with the
 * same request code. getInstance packs the type and customer id into arguments, which onCreateView
 * reads before requesting the first page. page and search are shared by refresh, search and
 * pull-up. Page 1 replaces the list and higher pages append to it, while the error handlers adjust
 * page so the next pull-up asks for the right one. Tapping a row opens ManagerNotifyDetailActivity
 * with that notice's id and favourite flag.
 */
package com.taltalia.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.SearchView;
import com.taltalia.manager.adapter.NotifyAdapter;
import com.taltalia.manager.model.NotifyResult;
import com.zf.qqcy.dataService.sys.ms.api.v1.dto.NoticeDto;

import java.util.ArrayList;

public class ManagerNotifyFragment extends BaseFragment {

    private PullToRefreshListView mlistview;  //刷新控件
    private SearchView svSearch;          //搜索框
    private NotifyAdapter madapter;                      //通知列表适配器
    private ArrayList<NoticeDto> mlist;                    //通知公告列表
    /**
     * Per instance, set from the arguments in initData.
     */
    private String businessmemberId = "";    //客户ID
    /**
     * The only request code used here; onSuccess handles no other.
     */
    private final int REQUEST_NOTIFY_LIST = 1001;
    /**
     * Current search text; it is sent with every list request, including refreshes and pull-ups,
     * until it is cancelled or replaced.
     */
    private String search = "";
    /**
     * page is the last page requested, starting at 1; type is 0 or 1, taken from the arguments.
     */
    private int page = 1, type = 0;

    public static ManagerNotifyFragment getInstance(int position, String businessmemberId) {
        ManagerNotifyFragment notifyFragment = new ManagerNotifyFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in initData.
        args.putInt("type", position);
        args.putString("businessMemberId", businessmemberId);
        notifyFragment.setArguments(args);
        return notifyFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_manager_notify, null);
        initView(v);
        // initView must run first, because the reply to the request sent from initData fills mlist
        // through the adapter built there.
        initData();
        addLisener();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so data changed on another screen is
        // fetched again.
        refreshData();
    }

    private void initView(View v) {
        mlistview = (PullToRefreshListView) v.findViewById(R.id.lvNotify);
        svSearch = (SearchView) v.findViewById(R.id.svSearch);
        mlist = new ArrayList<>();
        madapter = new NotifyAdapter(getActivity(), mlist);
        mlistview.setAdapter(madapter);          //设置列表适配器
        // BOTH enables pull-down to refresh and pull-up to load the next page.
        mlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * 添加监听
     */
    private void addLisener() {
        svSearch.setOnsearchLisener(new SearchView.OnSearchClickLisener() {
            @Override
            public void onSearchClick(String str) {
                // Paging restarts at 1 for a new query; an empty query calls refreshData instead
                // of searchData.
                page = 1;
                search = str;
                if (!StringUtils.isEmpty(search)) {
                    searchData();
                } else {
                    refreshData();
                }
            }
        });
        svSearch.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {
            @Override
            public void onSearchCancel() {
                search = "";
                refreshData();
            }
        });
        //列表的点击事件
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ManagerNotifyDetailActivity.class);
                // The refresh list's positions are one ahead of mlist because its header row comes
                // first, so row position 1 is mlist index 0.
                intent.putExtra("id", mlist.get(position - 1).getId());
                intent.putExtra("businessmemberId", businessmemberId);
                intent.putExtra("isCollection", mlist.get(position - 1).isFavoriteNotice());
                startActivity(intent);
            }
        });
        mlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> ListViewPullToRefreshBase) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> ListViewPullToRefreshBase) {
                if (type == 0) {
                    // page is incremented before the call, for example from 1 to 2; onError steps
                    // it back if the request fails.
                    addReqeust(ManagerImp.getTZGGList(REQUEST_NOTIFY_LIST, (page += 1), QqyConstantPool.getID(getActivity()), businessmemberId, search, ManagerNotifyFragment.this));
                } else {
                    addReqeust(ManagerImp.getCollectList(REQUEST_NOTIFY_LIST, (page += 1), QqyConstantPool.getID(getActivity()), businessmemberId, search, ManagerNotifyFragment.this));
                }
            }
        });
    }

    private void searchData() {
        page = 1;
        if (type == 0) {
            addReqeust(ManagerImp.getTZGGList(REQUEST_NOTIFY_LIST, page, QqyConstantPool.getID(getActivity()), businessmemberId, search, this));
        } else {
            addReqeust(ManagerImp.getCollectList(REQUEST_NOTIFY_LIST, page, QqyConstantPool.getID(getActivity()), businessmemberId, search, this));
        }
    }

    private void initData() {
        // type picks the list endpoint for every later request.
        type = getArguments().getInt("type");
        businessmemberId = getArguments().getString("businessMemberId");
        refreshData();
    }

    private void refreshData() {
        page = 1;
        if (type == 0) {
            addReqeust(ManagerImp.getTZGGList(REQUEST_NOTIFY_LIST, page, QqyConstantPool.getID(getActivity()), businessmemberId, search, this));
        } else {
            addReqeust(ManagerImp.getCollectList(REQUEST_NOTIFY_LIST, page, QqyConstantPool.getID(getActivity()), businessmemberId, search, this));
        }
    }

    @Override
    public void onSuccess(int action, Object object) {
        // Stops the refresh indicator and removes the error and no-data views before deciding what
        // to show.
        mlistview.onRefreshComplete();
        mlistview.removeView(netWorkErrorView);
        mlistview.removeView(noSearchDataView);
        switch (action) {
            case REQUEST_NOTIFY_LIST:
                NotifyResult result = (NotifyResult) object;
                ArrayList<NoticeDto> templist = result.getResult();
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) {
                    mlist.clear();
                }
                if (templist != null && templist.size() > 0) {
                    mlist.addAll(templist);
                } else {
                    // The no-data view is set only when the first page is empty; an empty later
                    // page leaves the list unchanged.
                    if (page == 1) {
                        mlistview.setEmptyView(noSearchDataView);
                    }
                }
                if (mlist.size() > 0) {
                    svSearch.setVisibility(View.VISIBLE);
                } else {
                    // The search box hides only when page 1 is empty and there is no query, so a
                    // search with no hits keeps the box visible for editing.
                    if (page == 1 && StringUtils.isEmpty(search)) {
                        svSearch.setVisibility(View.GONE);
                    }
                }
                madapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onErrorResponse(int requestId, VolleyError volleyError) {
        DialogUtil.dismissProgress();
        mlistview.onRefreshComplete();
        // A transport error empties the list, while onError below keeps the current items. The
        // next pull-up then loads page 1 again.
        page = 0;
        mlist.clear();
        madapter.notifyDataSetChanged();
        // Only when there is no connection does the network-error view become the list's empty
        // view.
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
            mlistview.setEmptyView(netWorkErrorView);
        } else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int requestId, Object msg) {
        DialogUtil.dismissProgress();
        mlistview.onRefreshComplete();
        // Undoes the pull-up increment so a retry asks for the same page, while page 1 stays 1; a
        // failed request for page 3 leaves page at 2, and the next pull-up asks for 3 again.
        if (page > 1) {
            page -= 1;
        }
        Toast.makeText(getActivity(), "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
