/*
 * Shows one of four server-side task lists in a pull-to-refresh list, chosen by the integer "type"
 * argument: 3 loads through getWCJD, 1 and 2 load through getDBSX with handle 35 or 100, and any
 * other value loads through getCS. Resume, pull down, search, search cancel and the
 * "com.task.add.finish" local broadcast all reset page to 1 and request again, while pull up asks
 * for the next page. Replies arrive in onSuccess, onErrorResponse or onError, which share page and
 * mlist with the listeners. A page-1 reply replaces mlist, later pages append, and TaskAdapter
 * renders mlist.
 */
package com.taltalia.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.ManagerImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.SearchView;
import com.taltalia.manager.model.TaskListResult;
import com.zf.qqcy.dataService.oa.task.api.v1.dto.TodoTaskDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerTaskFragment extends BaseFragment {

    /**
     * Current page of the list. When it is 1, the next successful reply replaces mlist, and larger
     * values append. Pull up raises it before sending, and the error handlers lower it again so a
     * failed page is asked for again.
     */
    private int page = 1;
    /**
     * Action ids sent with each request and switched on in onSuccess to pick the branch. Each
     * request method has its own id, so the ids must stay distinct.
     */
    private final int FIND_LIST_WCJD = 1001;
    private final int FIND_LIST_DBRW = 1002;
    private final int REQUEST_CS_LIST = 1006;
    private PullToRefreshListView mListview;
    private TaskAdapter madapter;
    private String businessmemberId = "";
    private String userRealName = "";
    /**
     * Which list is shown: 1, 2, 3, or any other value for the getCS list. It is read once from
     * the arguments and checked in every request, click and render branch.
     */
    private int type;
    private SearchView svTask;
    /**
     * Text of the last search click. It is sent with every request, including pull-up and refresh,
     * and emptied by search cancel.
     */
    private String search = "";
    private LocalBroadcastManager lbm;
    private BroadcastReceiver bcr;
    /**
     * Rows shown by TaskAdapter, in the order the server returned them. It is cleared only when a
     * page-1 reply arrives.
     */
    private ArrayList<TodoTaskDto> mlist = new ArrayList<>();

    public static ManagerTaskFragment newInstance() {
        ManagerTaskFragment managerTaskfragment = new ManagerTaskFragment();
        return managerTaskfragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_manager_task, null);

        // Needs arguments holding "type", "businessmemberId" and "userRealName". If getArguments()
        // returned null, this line would throw.
        type = getArguments().getInt("type");
        businessmemberId = (String) getArguments().get("businessmemberId");
        userRealName = (String) getArguments().get("userRealName");
        mListview = (PullToRefreshListView) rootView.findViewById(R.id.prlListView);
        svTask = (SearchView) rootView.findViewById(R.id.sv_task);

        // 注册广播，任务新增完成后刷新数据
        lbm = LocalBroadcastManager.getInstance(getActivity());
        // A receiver is registered on each view creation and removed in onDestroyView, so each
        // live view has one. It calls refreData, which reloads page 1 with the current search
        // text.
        IntentFilter intentFilter = new IntentFilter("com.task.add.finish");
        bcr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreData();
            }
        };
        lbm.registerReceiver(bcr, intentFilter);

        madapter = new TaskAdapter(getActivity());
        mListview.setAdapter(madapter);
        // BOTH turns on pull down (refresh from page 1) and pull up (next page), both handled in
        // addLisener.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);

        addLisener();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver made in onCreateView, so a destroyed view no longer starts
        // requests whose replies would touch its list.
        lbm.unregisterReceiver(bcr);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first one after creation, shows the progress dialog and
        // reloads page 1. Every response handler dismisses the dialog.
        DialogUtil.showProgress(getActivity());
        refreshData();
    }

    private void addLisener() {
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // ++page raises the field before the call, so the request asks for the next page.
                // For example, with pages 1 and 2 loaded, page becomes 3 and is sent, and
                // onSuccess appends because page is not 1.
                if (type == 3) {
                    requestWCJD(++page, search);
                } else if (type == 1) {
                    requestDBSX(++page, 35, search);
                } else if (type == 2) {
                    requestDBSX(++page, 100, search);
                } else {
                    requestCS(++page, search);
                }
            }
        });

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ManagerTaskDetailActivity.class);
                    // position counts the pull-to-refresh header row placed above the data, so
                    // position - 1 is the index into mlist.
                    intent.putExtra("info", (Serializable) mlist.get(position - 1));
                    intent.putExtra("realName", userRealName);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ManagerTaskDetailActivity.class);
                    intent.putExtra("info", (Serializable) mlist.get(position - 1));
                    intent.putExtra("realName", userRealName);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (type == 3) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ManagerTaskDetailActivity.class);
                    intent.putExtra("info", (Serializable) mlist.get(position - 1));
                    intent.putExtra("realName", userRealName);
                    // Only type 3 also passes businessmemberId to the detail screen. Every branch
                    // passes its type number, and any unknown type is sent as 4.
                    intent.putExtra("businessmemberId", businessmemberId);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ManagerTaskDetailActivity.class);
                    intent.putExtra("info", (Serializable) mlist.get(position - 1));
                    intent.putExtra("realName", userRealName);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
            }
        });

        svTask.setOnsearchLisener(new SearchView.OnSearchClickLisener() {
            @Override
            public void onSearchClick(String note) {
                // A new search always starts at page 1 so onSuccess replaces the list. An empty
                // search text falls back to refreshData, which sends the same page-1 request with
                // the empty text.
                page = 1;
                search = note;
                if (!StringUtils.isEmpty(search)) {
                    if (type == 3) {
                        requestWCJD(page, search);
                    } else if (type == 1) {
                        requestDBSX(page, 35, search);
                    } else if (type == 2) {
                        requestDBSX(page, 100, search);
                    } else {
                        requestCS(page, search);
                    }
                } else {
                    refreshData();
                }
            }

        });
        svTask.setOnSearchCancelLisener(new SearchView.OnSearchCancelLisener() {
            @Override
            public void onSearchCancel() {
                // Clearing search before refreshData means the reload and later pull-ups send no
                // filter.
                search = "";
                refreshData();
            }

        });
    }

    /**
     * Maps type to its request: 3 to getWCJD, 1 to getDBSX with handle 35, 2 to getDBSX with
     * handle 100, and anything else to getCS. The handles 35 and 100 are the same numbers the
     * adapter shows as the states 待办中 and 完成.
     */
    private void refreshData() {
        if (type == 3) {
            page = 1;
            requestWCJD(page, search);
        } else if (type == 1) {
            page = 1;
            requestDBSX(page, 35, search);
        } else if (type == 2) {
            page = 1;
            requestDBSX(page, 100, search);
        } else {
            page = 1;
            requestCS(page, search);
        }
    }

    private void requestWCJD(int pageIndex, String searchContent) {
        // The user id from QqyConstantPool is passed twice, in the second and fifth argument
        // places. This fragment is the callback, so the reply lands in onSuccess or an error
        // handler tagged with FIND_LIST_WCJD.
        this.addReqeust(ManagerImp.getWCJD(FIND_LIST_WCJD, QqyConstantPool.getID(app.getApplicationContext()), searchContent, pageIndex, QqyConstantPool.getID(app.getApplicationContext()), businessmemberId, this));
    }

    //获取待办事项 除去抄送
    private void requestDBSX(int pageIndex, int handle, String numberOrRwnr) {
        // handle is passed through unchanged: type 1 sends 35 and type 2 sends 100.
        this.addReqeust(ManagerImp.getDBSX(FIND_LIST_DBRW, QqyConstantPool.getID(app.getApplicationContext()), numberOrRwnr, pageIndex, QqyConstantPool.getID(app.getApplicationContext()), businessmemberId, handle, this));
    }

    //获取抄送中的任务
    private void requestCS(int pageIndex, String numberOrRwnr) {
        // The argument order differs from the other two requests, with page coming before the
        // search text here.
        this.addReqeust(ManagerImp.getCS(REQUEST_CS_LIST, pageIndex, numberOrRwnr, businessmemberId, QqyConstantPool.getID(app.getApplicationContext()), this));
    }


    @Override
    public void onSuccess(int actionId, Object object) {
        // Stops the progress dialog and the pull indicator and detaches any error or no-data view
        // before the list is rebuilt.
        DialogUtil.dismissProgress();
        mListview.onRefreshComplete();
        mListview.removeView(netWorkErrorView);
        mListview.removeView(noSearchDataView);

        switch (actionId) {
            case FIND_LIST_WCJD:
                // Only a page-1 reply replaces mlist. Later pages append below the rows already
                // shown.
                if (page == 1)
                    mlist.clear();
                TaskListResult ttd = (TaskListResult) object;
                // An empty or null reply on page 1 shows the no-data view, and with no search text
                // the search box is hidden as well. An empty later page adds nothing and leaves
                // page at its raised value.
                if (ttd == null || ttd.getResult() == null || ttd.getResult().size() <= 0) {
                    if (page == 1) {
                        mListview.setEmptyView(noSearchDataView);
                        if (StringUtils.isEmpty(search)) {
                            svTask.setVisibility(View.GONE);
                        }
                    }
                } else {
                    svTask.setVisibility(View.VISIBLE);
                    mlist.addAll(ttd.getResult());
                }
                break;
            case FIND_LIST_DBRW://获取待办事项 除去抄送
                if (page == 1)
                    mlist.clear();
                TaskListResult ttddbrw = (TaskListResult) object;
                if (ttddbrw == null || ttddbrw.getResult() == null || ttddbrw.getResult().size() <= 0) {
                    if (page == 1) {
                        mListview.setEmptyView(noSearchDataView);
                        if (StringUtils.isEmpty(search)) {
                            svTask.setVisibility(View.GONE);
                        }
                    }
                } else {
                    svTask.setVisibility(View.VISIBLE);
                    mlist.addAll(ttddbrw.getResult());
                }
                break;
            case REQUEST_CS_LIST://获取抄送中的任务
                if (page == 1)
                    mlist.clear();
                TaskListResult ttddcs = (TaskListResult) object;
                if (ttddcs == null || ttddcs.getResult() == null || ttddcs.getResult().size() <= 0) {
                    if (page == 1) {
                        mListview.setEmptyView(noSearchDataView);
                        // Unlike the other two branches, this one hides the search box on an empty
                        // first page even while a search text is set.
                        svTask.setVisibility(View.GONE);
                    }
                } else {
                    svTask.setVisibility(View.VISIBLE);
                    mlist.addAll(ttddcs.getResult());
                }
                break;
            default:
                break;
        }
        // Runs for every action id, so the adapter redraws even when nothing was added.
        madapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        mListview.onRefreshComplete();
        // Undoes the ++page of a failed pull-up so the next pull-up asks for the same page again.
        // For example, a failed request for page 3 leaves page at 2. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // With no connection, the network-error view becomes the empty view. On a weak network
        // only a toast is shown. Any other failure just ends the indicators.
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
            mListview.setEmptyView(netWorkErrorView);
        } else {
            if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
                Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        DialogUtil.dismissProgress();
        mListview.onRefreshComplete();
        if (page > 1) {
            page--;
        }
        // Shown for any action id, and the list keeps its previous rows.
        Toast.makeText(getActivity(), "数据开小差了，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the enclosing fragment's mlist directly, so every change to mlist must be followed by
     * notifyDataSetChanged, as onSuccess does.
     */
    private class TaskAdapter extends BaseAdapter {
        private Context mcontext;

        public TaskAdapter(Context context) {
            mcontext = context;
        }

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
            // The row position serves as the id, so rows have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // A recycled row is reused through its tagged ViewHolder, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_manager_taskitem, null);
                viewHolder.mtvNumberId = (TextView) convertView.findViewById(R.id.tvNumberId);
                viewHolder.mTvContent = (TextView) convertView.findViewById(R.id.tvContent);
                viewHolder.mTvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
                viewHolder.mTvStates = (TextView) convertView.findViewById(R.id.tvStates);
                viewHolder.mtvJBRname = (TextView) convertView.findViewById(R.id.tvJBRname);
                viewHolder.rlStates = (RelativeLayout) convertView.findViewById(R.id.rlStates);
                viewHolder.mtvRemind = (TextView) convertView.findViewById(R.id.tvRemind);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Task number and handler name come from the object that fillObjectNull returns.
            // Content, reminder and state are read from the mlist entry itself.
            TodoTaskDto dto = (TodoTaskDto) StringUtils.fillObjectNull(mlist.get(position));
            viewHolder.mtvNumberId.setText(dto.getTaskNumber());
            viewHolder.mtvJBRname.setText("经办人：" + dto.getJbr());
            viewHolder.mTvContent.setText(mlist.get(position).getRwnr());
            // With a deadline, the text is the date as yyyy-MM-dd, then four spaces, then 截止.
            // Without one, only 截止 is shown.
            if (dto.getJzrq() != null) {
                viewHolder.mTvEndTime.setText(DateUtil.dataFormat(dto.getJzrq(), "yyyy-MM-dd") + "    " + "截止");
            } else {
                viewHolder.mTvEndTime.setText("截止");
            }
            // 设置是否显示提示
            if (mlist.get(position).isNewNotice()) {
                viewHolder.mtvRemind.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mtvRemind.setVisibility(View.GONE);
            }

            // State 100 is shown as 完成 in green and 35 as 待办中 in orange for every type. State 0 is
            // shown as 草稿 in blue.
            if (mlist.get(position).getState() == 100) {
                viewHolder.rlStates.setVisibility(View.VISIBLE);
                viewHolder.mTvStates.setVisibility(View.VISIBLE);
                viewHolder.mTvStates.setText("完成");
                viewHolder.mTvStates.setTextColor(Color.parseColor("#279334"));
            } else if (mlist.get(position).getState() == 35) {
                viewHolder.rlStates.setVisibility(View.VISIBLE);
                if (type == 3) {
                    viewHolder.mTvStates.setVisibility(View.VISIBLE);
                    viewHolder.mTvStates.setText("待办中");
                    viewHolder.mTvStates.setTextColor(Color.parseColor("#ff6600"));
                } else if (type == 4) {
                    viewHolder.rlStates.setVisibility(View.VISIBLE);
                    viewHolder.mTvStates.setVisibility(View.VISIBLE);
                    viewHolder.mTvStates.setText("待办中");
                    viewHolder.mTvStates.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    viewHolder.mTvStates.setVisibility(View.VISIBLE);
                    viewHolder.mTvStates.setText("待办中");
                    viewHolder.mTvStates.setTextColor(Color.parseColor("#ff6600"));
                }

            } else if (mlist.get(position).getState() == 0) {
                viewHolder.rlStates.setVisibility(View.VISIBLE);
                viewHolder.mTvStates.setText("草稿");
                viewHolder.mTvStates.setTextColor(Color.parseColor("#25AAE8"));
            }
            return convertView;
        }


        /**
         * Holds a row's child views and is stored as that row's tag.
         */
        private class ViewHolder {
            private TextView mtvNumberId;
            private TextView mTvContent;
            private TextView mTvEndTime;
            private TextView mTvStates;
            private TextView mtvJBRname;
            private RelativeLayout rlStates;
            private TextView mtvRemind;
        }
    }

    /**
     * Like refreshData, this sends the search text that the search box holds. It is run when a
     * task is added.
     */
    private void refreData() {
        // page is reset first so the reply replaces mlist. The search field holds the text of the
        // last search click, or is empty after a cancel.
        page = 1;
        if (type == 3) {
            requestWCJD(page, search);
        } else if (type == 1) {
            requestDBSX(page, 35, search);
        } else if (type == 2) {
            requestDBSX(page, 100, search);
        } else {
            requestCS(page, search);
        }
    }
}
