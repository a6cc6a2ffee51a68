/*
 * Serves two parallel lists to a ViewPager: fragments by index and their tab titles at the same
 * index. Both lists are kept by reference, so getCount follows later changes to the caller's
 * fragment list.
 */
package com.quavavo.edu.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabLayoutViewPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragmentlist;
    ArrayList<String> title;

    public TabLayoutViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlist, ArrayList<String> title) {
        super(fm);
        this.fragmentlist = fragmentlist;
        this.title = title;
    }



    @Override
    public Fragment getItem(int i) {
        return fragmentlist.get(i);
    }

    @Override
    public int getCount() {
        return fragmentlist.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs at least as many entries as the fragment list, or this throws for
        // the extra pages.
        return title.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }
}
