/*
 * One status tab of the adjustment pager: a pull-to-refresh list, with its search bar shown,
 * backed by a FinanceTZAdapter. onCreateView inflates the layout and then runs initView,
 * addLisener and initData in that order. The adapter needs both the list built in initView and the
 * type read in addLisener, so that order has to hold.
 */
package com.taltalia.erp.finance.zhtz;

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
import com.taltalia.erp.finance.adapter.FinanceTZAdapter;

import java.util.ArrayList;

public class FinanceTZYSYFFragment extends BaseFragment {
    /**
     * Static field that each newInstance call overwrites, so it only refers to the most recently
     * created fragment.
     */
    private static FinanceTZYSYFFragment businessListFragment;
    private PullToRefreshListView mYsListView;
    private ArrayList<Object> mlist;
    private FinanceTZAdapter madapter;
    private LinearLayout mLinSearchshow;
    private LinearLayout mLinSearch;
    private DeleteEditText mEtMTSearch;
    private TextView mTvSearchCancel;
    private int type;

    public static FinanceTZYSYFFragment newInstance() {
        businessListFragment = new FinanceTZYSYFFragment();
        return businessListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        //开始写死搜索栏
        mLinSearchshow.setVisibility(View.VISIBLE);
        // Seven plain Object entries, so the list shows seven rows.
        mlist = new ArrayList<>();
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());

    }

    private void addLisener() {
        // The type comes from arguments the host sets before the fragment is shown. The pager
        // activity sets 0 to 3 by tab index.
        type = getArguments().getInt("type");
    }

    private void initData() {
        // Built after addLisener so the adapter receives the type just read, not the field's
        // default of 0.
        madapter = new FinanceTZAdapter(getActivity(), mlist,type);
        mYsListView.setAdapter(madapter);
    }
}
