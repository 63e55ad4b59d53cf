/*
 * One list page of the submission tabs. It inflates fragment_view_finance, shows the
 * search-display row and reads its "type" argument. It then gives FinanceSZTBAdapter a list of
 * seven new Object entries together with that type. onCreateView runs initView, addLisener and
 * initData in that order, because initData needs both the list built in initView and the type read
 * in addLisener.
 */
package com.taltalia.erp.finance.sztb;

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
import com.taltalia.erp.finance.adapter.FinanceSZTBAdapter;

import java.util.ArrayList;

/**
 * @Description: 记收支三种添加  listView 公用fragment，type 由 arguments 传入
 */

public class FinanceSZTBFragment extends BaseFragment {
    /**
     * Overwritten by every newInstance call, so after FinanceSZTBActivity builds its five pages it
     * refers to the last one created.
     */
    private static FinanceSZTBFragment businessListFragment;

    private int type;
    private PullToRefreshListView mYsListView;
    private FinanceSZTBAdapter  madapter;
    private ArrayList<Object> mlist;

    private LinearLayout mLinSearchshow,mLinSearch;
    private DeleteEditText mEtMTSearch;
    private TextView mTvSearchCancel;

    /**
     * Sets no arguments itself. The caller must call setArguments with a "type" int before the
     * view is created, as FinanceSZTBActivity does, because addLisener reads it.
     */
    public static FinanceSZTBFragment newInstance() {
        businessListFragment = new FinanceSZTBFragment();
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
        mLinSearchshow= (LinearLayout)rootview.findViewById(R.id.linSearchshow);
        mLinSearch=(LinearLayout)rootview.findViewById(R.id.linSearch);
        mEtMTSearch = (DeleteEditText)rootview.findViewById(R.id.etMTSearch);
        mTvSearchCancel=(TextView)rootview.findViewById(R.id.tvSearchCancel);

        // Only the search-display row is made visible here; the visibility of linSearch is left as
        // the layout sets it.
        mLinSearchshow.setVisibility(View.VISIBLE);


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
        // getArguments returns null when no Bundle was set, which would throw here; a Bundle
        // without "type" yields 0.
        type = getArguments().getInt("type");
    }
    private void  initData(){
        // The type passed here is the one just read in addLisener, for example 3 for both the 完成
        // and 退回 tabs.
        madapter = new FinanceSZTBAdapter(getActivity(),mlist,type);
        mYsListView.setAdapter(madapter);
    }

}
