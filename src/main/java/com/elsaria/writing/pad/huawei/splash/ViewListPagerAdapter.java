/*
 * Serves a fixed list of prepared views to a ViewPager, one view per page, with each view itself
 * used as the page key.
 */
package com.elsaria.writing.pad.huawei.splash;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    private List<View> views = new ArrayList<>();

    /**
     * Copies the list, so adding or removing entries in the caller's list later does not change
     * the pages; null gives zero pages.
     */
    public ViewListPagerAdapter(List<View> views) {
        if (views != null) {
            this.views.addAll(views);
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // Returning the view as the key lets isViewFromObject compare by identity; each position
        // always maps to the same instance, so destroyItem must detach it before it can be added
        // again.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
