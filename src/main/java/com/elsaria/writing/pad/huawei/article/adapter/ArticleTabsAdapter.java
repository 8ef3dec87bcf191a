/*
 * Supplies a four-page pager whose positions each map to one fragment built from the news id,
 * search keyword and write type given at construction, with the same index choosing the tab title.
 * The length of titles drives getCount, so getItem, getCount and getPageTitle must change together
 * whenever a tab is added, removed or reordered.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elsaria.writing.pad.huawei.article.assist.ExtendFragment;
import com.elsaria.writing.pad.huawei.article.assist.MyArListFragment;
import com.elsaria.writing.pad.huawei.article.assist.RelateFragment;
import com.elsaria.writing.pad.huawei.article.assist.SearchFragment;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

public class ArticleTabsAdapter extends FragmentStatePagerAdapter {

    /**
     * Order matters: indexes 0 to 3 here must line up with the switch cases in getItem.
     */
    private final String[] titles = new String[]{"相关", "延伸", "我的", "搜索"};
    private String autoNewsId;
    private String searchKeyword;
    private String writeType = "";

    public ArticleTabsAdapter(FragmentManager fm, String autoNewsId, String searchKeyword, String writeType) {
        super(fm);
        this.autoNewsId = autoNewsId;
        this.searchKeyword = searchKeyword;
        this.writeType = writeType;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Positions outside 0 to 3 fall through and return null; the pager does not request them
        // because getCount returns titles.length, which is 4.
        switch (position) {
            case 0:
                fragment = RelateFragment.newInstance(autoNewsId, writeType);
                break;
            case 1:
                fragment = ExtendFragment.newInstance(autoNewsId, writeType);
                break;
            case 2:
                fragment = MyArListFragment.newInstance(autoNewsId);
                break;
            case 3:
                // Only the search page receives the keyword, and its third argument is always
                // passed as 0.
                fragment = SearchFragment.newInstance(searchKeyword, autoNewsId, 0, writeType);
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // This guard keeps an out-of-range index from throwing; any such position falls back to
        // the superclass title.
        if (position < titles.length) {
            return titles[position];
        }
        return super.getPageTitle(position);
    }
}
