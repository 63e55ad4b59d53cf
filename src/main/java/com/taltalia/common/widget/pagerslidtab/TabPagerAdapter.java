/*
 * Gives a ViewPager its fragments and tab titles from two parallel lists, where index i of
 * titleResourceList labels entry i of fragmentList. The page count comes from the title list, so
 * the fragment list needs at least that many entries.
 */
package com.taltalia.common.widget.pagerslidtab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 自定义的 Fragment + ViewPager 的 FragmentAdapter, 需要在 ViewPager 中显示的 Fragment 应该
 * 存在于 fragmentList 中.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<TitileBean> titleResourceList;
    private ArrayList<Fragment> fragmentList;
    private Context mcontext;


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<TitileBean> titleResourceList, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.titleResourceList = titleResourceList;
        this.fragmentList = fragmentList;
        this.mcontext=context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleResourceList.get(position).getTitleText();
    }
    public Context getContext()
    {
        return mcontext;
    }
    /**
     * Returns the adapter's own list rather than a copy, so any change made through it shows up in
     * later title and count calls.
     */
    public ArrayList<TitileBean> getPageTitleHasImg()
    {
        return titleResourceList;
    }
    @Override
    public int getCount() {
        return titleResourceList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=fragmentList.get(position);
        return fragment;
    }

}
