/*
 * Shows a pull-to-refresh list of entries the user can pick for a receivable or payable
 * adjustment, then opens the submit screen. The "module" extra from the launching intent sets the
 * title. It is also passed unchanged to the next screen, so both screens show the same side.
 */
package com.taltalia.erp.finance.zhtz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.adapter.FinanceNeedTZAdapter;

import java.util.ArrayList;

public class FinanceNeedTZActivity extends BaseActivity {
    private TitleView mTitleView;
    private PullToRefreshListView mLvTZLIST;
    private ArrayList<Object> mlist;
    private FinanceNeedTZAdapter madapter;
    /**
     * Tells receivable adjustment from payable adjustment. It is read once in onCreate and reused
     * by the click handler.
     */
    private String module;//判断是应收调整还是应付调整

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_need);
        mTitleView = (TitleView) findViewById(R.id.titleView);
        mLvTZLIST = (PullToRefreshListView) findViewById(R.id.lvTZLIST);
        module = getIntent().getStringExtra("module");
        // Only the exact value "ystz" picks the receivable title. Any other value falls to the
        // payable title.
        if (module.equals("ystz")) {
            mTitleView.setTitle("选择需要调整的应收账");
        } else {
            mTitleView.setTitle("选择需要调整的应付账");
        }
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        mTitleView.setBack();
        // Six plain Object entries give the adapter six rows, and no row carries data of its own.
        mlist = new ArrayList<>();
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());
        mlist.add(new Object());

        madapter = new FinanceNeedTZAdapter(FinanceNeedTZActivity.this, mlist);
        mLvTZLIST.setAdapter(madapter);

        mLvTZLIST.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The clicked position is not put in the intent, so every row opens the same
                // submit screen with only the module value.
                intent.setClass(FinanceNeedTZActivity.this, FinanceYSYFTZSubmitActivity.class);
                intent.putExtra("module", module);
                startActivity(intent);
            }
        });
    }
}
