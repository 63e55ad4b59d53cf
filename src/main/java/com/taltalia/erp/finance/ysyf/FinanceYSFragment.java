/*
 * Renders the list shown in each tab of the receivables pager. It inflates a layout with a search
 * bar and a pull-to-refresh list, fills the list with seven plain Object rows and binds them
 * through a FinanceYSAdapter that also receives the tab's type. onCreateView calls initView, then
 * addLisener, then initData, and that order matters because initData needs both the list from
 * initView and the type read in addLisener.
 */
package com.taltalia.erp.finance.ysyf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.common.widget.DeleteEditText;
import com.taltalia.erp.finance.adapter.FinanceYSAdapter;

import java.util.ArrayList;

/**
 * 公共view script;
 */

public class FinanceYSFragment extends BaseFragment {

    private LinearLayout mLinSearchshow;
    private LinearLayout mLinSearch;
    private DeleteEditText mEtMTSearch;
    private TextView mTvSearchCancel;


    /**
     * Holds the most recent instance made by newInstance; each call replaces it.
     */
    private static FinanceYSFragment businessListFragment;

    private FinanceYSAdapter madapter;
    private ArrayList<Object> mlist;
    private int type;


    private PullToRefreshListView mYsListView;
    /**
     * The caller attaches arguments after this returns. A "type" int must be present before the
     * view is created, because addLisener reads it.
     */
    public static FinanceYSFragment newInstance() {
        businessListFragment = new FinanceYSFragment();

        return businessListFragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating with a null parent means the layout root's layout parameters are not resolved
        // against the container.
        View rootview = inflater.inflate(R.layout.fragment_view_finance, null);
        initView(rootview);
        addLisener();
        initData();
        return rootview;
    }

    private void initView(View rootview) {

        mYsListView = (PullToRefreshListView) rootview.findViewById(R.id.ysListView);

        mLinSearchshow = (LinearLayout) rootview.findViewById(R.id.linSearchshow);
        mLinSearch = (LinearLayout) rootview.findViewById(R.id.linSearch);
        mEtMTSearch = (DeleteEditText) rootview.findViewById(R.id.etMTSearch);
        mTvSearchCancel = (TextView) rootview.findViewById(R.id.tvSearchCancel);
        //处理顶部搜索view
        mLinSearchshow.setVisibility(View.VISIBLE);

        mlist = new ArrayList<Object>();
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
    }

    private void addLisener() {
        // getArguments returns null if no Bundle was set, and this call would then throw. A Bundle
        // without "type" yields 0, the draft status.
        type = getArguments().getInt("type");
    }

    private void initData() {
        // The adapter receives both the rows and the status type, so each tab can be drawn for its
        // own status.
        madapter = new FinanceYSAdapter(getActivity(),mlist,type);
        mYsListView.setAdapter(madapter);
    }
}
