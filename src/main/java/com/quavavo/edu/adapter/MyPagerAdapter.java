/*
 * Supplies a ViewPager with fragments from a list and tab titles from a parallel array. Position n
 * maps to the nth fragment and the nth title, so both must be in the same order.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * viewpager适配器
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private  String[] tabTitles;
    private List<Fragment> mViewPagerFragmentList;

    public MyPagerAdapter(FragmentManager fm,String[] tabTitles,List<Fragment> mViewPagerFragmentList) {
        super(fm);
        this.tabTitles = tabTitles;
        this.mViewPagerFragmentList = mViewPagerFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mViewPagerFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles array, so the fragment list needs at least that
        // many entries, or getItem throws for the positions it lacks.
        return tabTitles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // 生成Tab 页标题
        return tabTitles[position];
    }


}
