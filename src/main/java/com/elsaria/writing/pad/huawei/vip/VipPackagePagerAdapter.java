/*
 * Supplies view pager pages from a caller-supplied fragment list and a parallel title array, where
 * the title array alone decides how many pages exist. setData has to run before the pager asks for
 * pages, and the list must hold at least as many fragments as there are titles, or getItem's list
 * lookup fails.
 */
package com.elsaria.writing.pad.huawei.vip;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipPackagePagerAdapter extends FragmentStatePagerAdapter {
    private List<UserVipPackageFragment> fragments = new ArrayList<>();
    private String[] titles;

    public VipPackagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(String[] titles, List<UserVipPackageFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // With null titles the pager shows zero pages, whatever fragments were set.
        return titles != null ? titles.length : 0;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of the titles array falls back to the superclass title.
        return titles != null && position < titles.length ? titles[position] : super.getPageTitle(position);
    }
}
