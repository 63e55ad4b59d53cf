/*
 * Lists income or expense submissions in five status tabs and lets the user start a new one. The
 * "module" extra picks the mode: "srtb" gives income titles and three income add types, and
 * anything else gives the expense ones. That list fills the ChoiceAddTypeDialog that the title's
 * add button shows. Five FinanceSZTBFragment pages are built once in initView and handed to
 * TabAdapter inside a CustomViewPager bound to the tab strip. A picked dialog row comes back
 * through onCheckedItem, which opens the matching add screen.
 */
package com.taltalia.erp.finance.sztb;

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
 * @Description: 记收支三种添加
 */

public class FinanceSZTBActivity extends BaseActivity implements ChoiceAddTypeDialog.OnCheckDicListener {
    private TitleView mTitleView;
    //Tab
    private PagerSlidingTabStrip mTabFinanceSZTB;
    private TextView mPointFirst, mPointTwo, mPointThree;
    private CustomViewPager mPagerFinanceSztb;


    /**
     * Five pages in tab order; TabAdapter holds this same list object.
     */
    private ArrayList<FinanceSZTBFragment> fragmentsList;
    private TabAdapter mtabAdapter;
    /**
     * Tab index restored by loadViewPage after a rebuild; it starts at 0, so the first tab shows
     * on the first load.
     */
    private int page = 0;
    //dialog
    private ChoiceAddTypeDialog addTypeDialog;
    /**
     * Filled once in initView with three rows for the current mode; every press of the add button
     * shows the dialog with this same list.
     */
    private List<AddDialogItemInfo> typedata = new ArrayList<AddDialogItemInfo>();
    /**
     * Set once from the intent and forwarded unchanged to whichever add screen onCheckedItem
     * opens.
     */
    private String module ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sztb);
        initView();

    }

    private void initView(){
        mTitleView = (TitleView)findViewById(R.id.titleView);
        mTitleView.setBack();
        mTitleView.setLeftBtnImg(R.mipmap.icon_back);
        addTypeDialog=new ChoiceAddTypeDialog(this,250);

        // The extra must be present: getStringExtra returns null when it is absent, and
        // module.equals would then throw NullPointerException.
        module = getIntent().getStringExtra("module");
        if (module.equals("srtb")){
            mTitleView.setTitle("收入提报");
            // In both modes the ids are 1, 2 and 3, and these are the values onCheckedItem
            // compares against.
            typedata.add(new AddDialogItemInfo(1,"收入","现金增加",R.mipmap.img_finance_sztb_sr));
            typedata.add(new AddDialogItemInfo(2,"应收账中未结清状态的收入","现金增加，应收账减少",R.mipmap.img_finance_ysz_jq));
            typedata.add(new AddDialogItemInfo(3,"同时生成应付账的收入",  "现金增加，应付账减少", R.mipmap.img_finance_tsscysz));
            mTitleView.setRightBtn(R.mipmap.manager_task_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTypeDialog.show("选择新增收入提报类型", typedata, FinanceSZTBActivity.this);
                }
            });
        }else {
            mTitleView.setTitle("支出提报");
            typedata.add(new AddDialogItemInfo(1,"支出","现金减少",R.mipmap.img_finance_sztb_sr));
            typedata.add(new AddDialogItemInfo(2,"应付账中未结清状态的支出","现金减少，应付账减少",R.mipmap.img_finance_ysz_jq));
            typedata.add(new AddDialogItemInfo(3,"同时生成应付账的支出",  "现金减少，应收账增加", R.mipmap.img_finance_tsscysz));
            mTitleView.setRightBtn(R.mipmap.manager_task_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTypeDialog.show("选择新增支出提报类型", typedata, FinanceSZTBActivity.this);
                }
            });
        }

        //tab
        mTabFinanceSZTB = (PagerSlidingTabStrip)findViewById(R.id.tabFinanceSZTB) ;
        mPointFirst = (TextView)findViewById(R.id.pointFirst);
        mPointTwo= (TextView)findViewById(R.id.pointTwo);
        mPointThree = (TextView)findViewById(R.id.pointThree);
        mPagerFinanceSztb= (CustomViewPager)findViewById(R.id.pagerFinanceSztb);

        fragmentsList= new ArrayList<>();
        // The loop index becomes the fragment's "type" for tabs 0 to 3, and tab 4 is given type 3
        // as well; the tab titles still differ through getPageTitle.
        for (int i=0;i<5;i++){
            FinanceSZTBFragment mtf = FinanceSZTBFragment.newInstance();
            Bundle bundle = new Bundle();
            switch (i){
                case 0:
                    bundle.putInt("type",0);
                    break;
                case 1:
                    bundle.putInt("type",1);
                    break;
                case 2:
                    bundle.putInt("type",2);
                    break;
                case 3:
                    bundle.putInt("type",3);
                    break;
                case 4:
                    bundle.putInt("type",3);
                    break;
                default:
                    break;
            }


            mtf.setArguments(bundle);
            fragmentsList.add(mtf);


        }
        loadViewPage();
    }


    private void loadViewPage() {
        // Each tab gets a fifth of the display width, matching the five pages; for example, a 1080
        // px wide display gives 216 px per tab.
        int width = getWindowManager().getDefaultDisplay().getWidth() / 5;
        mTabFinanceSZTB.setViewWidth(width);


        // On the first call the pager has no children, so this block is skipped and page stays 0.
        // On a rebuild it keeps the current tab, clears the pager's views and removes every
        // fragment the manager holds, so the new adapter starts without old fragments.
        if (mPagerFinanceSztb.getChildCount() > 0) {
            page = mPagerFinanceSztb.getCurrentItem();
            mPagerFinanceSztb.removeAllViews();
            for (Fragment old : getSupportFragmentManager().getFragments())
                getSupportFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        mtabAdapter = new TabAdapter(getSupportFragmentManager(), fragmentsList);
        mPagerFinanceSztb.setAdapter(mtabAdapter);
        mTabFinanceSZTB.setViewPager(mPagerFinanceSztb);
        mtabAdapter.notifyDataSetChanged();
        // Reselects the kept tab, which is tab 0 on the first load.
        mPagerFinanceSztb.setCurrentItem(page);

    }


    /**
     * Serves the shared fragment list to the pager. getCount is fixed at 5, so the list must hold
     * at least five fragments, or getItem throws IndexOutOfBoundsException.
     */
    private class TabAdapter extends FragmentPagerAdapter {
        private ArrayList<FinanceSZTBFragment> fragmentList = new ArrayList<FinanceSZTBFragment>();

        public TabAdapter(FragmentManager fm, ArrayList<FinanceSZTBFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        /**
         * Titles follow the tab order of fragmentsList; a position outside 0 to 4 gets an empty
         * string.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "草稿";
                    break;
                case 1:
                    title = "待审核";
                    break;
                case 2:
                    title = "代记账";
                    break;
                case 3:
                    title = "完成";
                    break;
                case 4:
                    title = "退回";
                    break;
                default:
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            return 5;

        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }



    /**
     * Called by the dialog with the chosen row. The id decides which add screen opens, and every
     * screen gets the same module value and the system sign and tenant this screen was given.
     */
    @Override
    public void onCheckedItem(AddDialogItemInfo dictionary) {

        Intent addIntent = new Intent();
        // Each of the three ids used in both typedata lists maps to one activity: 1 opens
        // FinanceSZTBsrAddActivity, 2 opens FinanceSZTByssrAddActivity and 3 opens
        // FinanceSZTByszysyfAddActivity.
        if (dictionary.getId()==1){
            addIntent.setClass(FinanceSZTBActivity.this,FinanceSZTBsrAddActivity.class);
            addIntent.putExtra("module",module);
        }
        else if(dictionary.getId()==2){
            addIntent.setClass(FinanceSZTBActivity.this,FinanceSZTByssrAddActivity.class);
            addIntent.putExtra("module",module);
        }
        else if(dictionary.getId()==3){
            addIntent.setClass(FinanceSZTBActivity.this,FinanceSZTByszysyfAddActivity.class);
            addIntent.putExtra("module",module);
        }
        // These values are copied from this screen's own intent, so they are null for the next
        // screen whenever this screen's caller did not set them.
        addIntent.putExtra("systemUniqueSign", getIntent().getStringExtra("systemUniqueSign"));
        addIntent.putExtra("tenantId", getIntent().getStringExtra("tenantId"));
        startActivity(addIntent);
    }
}
