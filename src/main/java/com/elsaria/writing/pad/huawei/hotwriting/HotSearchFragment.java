/*
 * Tabbed page whose ViewPager shows one HotSearchNetFragment per fixed title, each created with
 * the source id mapped from its title. initView builds the pager adapter, sets a zoom-out page
 * transformer and links the TabLayout to the pager. Tab order, page count and source ids therefore
 * all come from the static titles array and the map filled in the adapter constructor.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.fragment_hotsearch)
public class HotSearchFragment extends BaseFragment {
    /**
     * The array order sets the tab order. Each entry must also be a key in sourceIds, or its page
     * is created with source id 0.
     */
    private static final String[] titles = new String[]{"百度", "搜狗", "新浪", "知乎"};
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        HotSearchPagerAdapter adapter = new HotSearchPagerAdapter(getChildFragmentManager());
        vp_content.setAdapter(adapter);
        vp_content.setPageTransformer(true,new ZoomOutPageTransformer());
        tab_layout.setupWithViewPager(vp_content);
    }

    protected static class HotSearchPagerAdapter extends FragmentPagerAdapter {
        private Map<String,Integer> sourceIds=null;
        public HotSearchPagerAdapter(FragmentManager fm) {
            super(fm);
            sourceIds=new HashMap<>();
            sourceIds.put("百度" ,1);
            sourceIds.put("搜狗" ,2);
            sourceIds.put("新浪" ,5);
            sourceIds.put("知乎" ,6);
        }

        @Override
        public Fragment getItem(int position) {
            // position is always below getCount, which is titles.length, so this array access
            // stays in range.
            return HotSearchNetFragment.newInstance(getSourceId(titles[position]));
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position < titles.length) {
                return titles[position];
            }
            return super.getPageTitle(position);
        }

        /**
         * A title missing from the map falls back to 0 instead of failing on unboxing a null.
         */
        private int getSourceId(String title){
            if (sourceIds!=null&&sourceIds.containsKey(title)){
                return sourceIds.get(title);
            }
            return 0;
        }
    }

}
