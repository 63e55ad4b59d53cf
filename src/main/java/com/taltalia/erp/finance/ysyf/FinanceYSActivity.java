/*
 * Shows receivables in four tabs and lets the user choose between two kinds of new entry. Each tab
 * is a FinanceYSFragment that learns its status from a "type" argument from 0 to 3. initView
 * builds the title bar, the dialog choices and the four fragments, then loadViewPage passes the
 * fragments to a pager adapter and links the tab strip. initData then copies three strings from
 * the launching Intent, and onCheckedItem forwards them to whichever add screen the chosen dialog
 * item names. The titles in getPageTitle and the type values set in initView follow the same
 * order: draft, pending review, done, returned.
 */
package com.taltalia.erp.finance.ysyf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.widget.CustomViewPager;
import com.taltalia.common.widget.PagerSlidingTabStrip;
import com.taltalia.common.widget.TitleView;
import com.taltalia.erp.finance.ChoiceAddTypeDialog;
import com.taltalia.erp.finance.model.AddDialogItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应收账界面
 */

public class FinanceYSActivity extends BaseActivity implements ChoiceAddTypeDialog.OnCheckDicListener{

    private TitleView mTitleview;
    private PagerSlidingTabStrip mTabFinanceYS;
    private TextView mLinwwc,mLinCJ,mLinCS;
    private CustomViewPager mPagerFinanceYS;
    private TabAdapter mtabAdapter;
    /**
     * This is the index of the tab to show once the pager is loaded. loadViewPage overwrites it
     * with the current item only when the pager already has children.
     */
    private int page = 0;
    private ArrayList<FinanceYSFragment> fragmentsList;
    private ChoiceAddTypeDialog addTypeDialog;
    private List<AddDialogItemInfo> typedata = new ArrayList<>();
    /**
     * These three fields hold "" until initData replaces them with Intent extras. getStringExtra
     * returns null for a missing extra, and onCheckedItem passes that null on unchanged.
     */
    private String systemUniqueSign = "";
    private String tenantId = "";
    private String module = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_ys);
        initView();
        initData();
    }

    private void initView() {
        mTitleview = (TitleView) findViewById(R.id.titleview);
        mTitleview.setTitle("应收账");
        mTitleview.setBack();
        mTitleview.setLeftBtnImg(R.mipmap.icon_back);
        mTabFinanceYS = (PagerSlidingTabStrip) findViewById(R.id.tabFinanceYS);
        mLinwwc = (TextView) findViewById(R.id.linwwc);
        mLinCJ = (TextView) findViewById(R.id.linCJ);
        mLinCS = (TextView) findViewById(R.id.linCS);
        mPagerFinanceYS = (CustomViewPager) findViewById(R.id.pagerFinanceYS);


        // The two choices carry ids 1 and 2, and onCheckedItem checks those ids to choose the
        // screen to open.
        addTypeDialog = new ChoiceAddTypeDialog(this,200);
        typedata.add(new AddDialogItemInfo(1,"新增应收账","应收账的增加",R.mipmap.img_finance_ysadd));
        typedata.add(new AddDialogItemInfo(2,"新增应收账及应付账","应收账的添加，应付账增加",R.mipmap.img_finance_ysyfadd));

            // The right title button opens the dialog with this activity as its listener, so a tap
            // on a choice arrives in onCheckedItem.
            mTitleview.setRightBtn(R.mipmap.manager_task_add, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    addTypeDialog.show("选择新增应收账类型",typedata,FinanceYSActivity.this);
                }
            });

        fragmentsList =new ArrayList<FinanceYSFragment>();
        // One fragment is built per tab, and its "type" argument equals the tab index. For
        // example, i = 2 gives type 2, the "done" tab, and FinanceYSFragment reads that value back
        // when its view is created.
        for(int i=0;i<4;i++){
            FinanceYSFragment mtf = FinanceYSFragment.newInstance();
            Bundle bundle = new Bundle();
            switch (i){
                case 0://草稿
                    bundle.putInt("type",0);

                    break;
                case 1://待审核
                    bundle.putInt("type",1);
                    break;
                case 2://完成
                    bundle.putInt("type",2);
                    break;
                case 3://退回
                    bundle.putInt("type",3);
                    break;

            }
            mtf.setArguments(bundle);
            fragmentsList.add(mtf);
        }
       // This runs only after the loop has filled fragmentsList, because the new adapter serves
       // fragments from that list.
       loadViewPage();
    }

    private void initData() {
        //从上界面传过来的数据
        systemUniqueSign = getIntent().getStringExtra("systemUniqueSign");
        tenantId = getIntent().getStringExtra("tenantId");
        module = getIntent().getStringExtra("module");
    }
    /**
     * 加载viewpage
     */
    private void loadViewPage() {

        // Each tab gets a quarter of the screen width to match the four pages. For example, a
        // display 1080 pixels wide gives 270 per tab.
        int width = getWindowManager().getDefaultDisplay().getWidth() /4;
        mTabFinanceYS.setViewWidth(width);
        // On a reload, the current tab is saved and every fragment the manager holds is removed
        // immediately, so the new adapter starts with none attached. On the first load the pager
        // has no children and this block is skipped.
        if (mPagerFinanceYS.getChildCount() > 0) {
            page = mPagerFinanceYS.getCurrentItem();
            mPagerFinanceYS.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        mtabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentsList);
        mPagerFinanceYS.setAdapter(mtabAdapter);
        mTabFinanceYS.setViewPager(mPagerFinanceYS);
        mtabAdapter.notifyDataSetChanged();
        // Restores the saved tab, or tab 0 on the first load.
        mPagerFinanceYS.setCurrentItem(page);
    }

    @Override
    public void onCheckedItem(AddDialogItemInfo dictionary) {
        Intent addIntent = new Intent();
        // Id 1 opens the receivable form and id 2 opens the receivable-and-payable form. Both
        // screens receive the same three extras.
        if(dictionary.getId()==1){
            addIntent.setClass(this,FinanceYSaddActivity.class);
        }else  if(dictionary.getId()==2){
            addIntent.setClass(this,FinanceYSYFaddActivity.class);
        }
        addIntent.putExtra("systemUniqueSign",systemUniqueSign);
        addIntent.putExtra("tenantId",tenantId);
        addIntent.putExtra("module",module);
        startActivity(addIntent);
    }

    /**
     * Serves the shared fragment list by position. getCount is fixed at 4, so the list must hold
     * at least four fragments, and getPageTitle returns "" for any position outside 0 to 3.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        private ArrayList<FinanceYSFragment> fragmentList = new ArrayList<>();
        public TabAdapter(FragmentManager fm, ArrayList<FinanceYSFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String tabTitles = "";
            switch (position) {
                case 0:
                    tabTitles = "草稿";
                    break;
                case 1:
                    tabTitles = "待审核";
                    break;
                case 2:
                    tabTitles = "完成";
                    break;
                case 3:
                    tabTitles = "退回";
                    break;
            }
            return tabTitles;
        }
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initView rather than creating a new one, so each page
            // keeps the arguments set there.
            return fragmentList.get(position);
        }
    }

}
