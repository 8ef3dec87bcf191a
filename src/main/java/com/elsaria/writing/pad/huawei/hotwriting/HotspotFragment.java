/*
 * Tabbed page of news channels whose tab names come from HotLabelsPresenter, with a built-in list
 * as fallback. initView shows a loading dialog and requests the labels. showLabels turns the label
 * names of a code-200 reply into tabs. showError closes the dialog and falls back to channels for
 * any code other than 200. setupTabs builds a state pager adapter with one HotspotNetFragment per
 * name.
 */
package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.galrofen.base.data.bean.HotLabel;
import com.galrofen.base.data.bean.HotLabelsBean;
import com.galrofen.base.data.hot.HotLabelsContract;
import com.galrofen.base.data.hot.HotLabelsPresenter;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

import java.util.List;

@ContentView(R.layout.fragment_hotspot)
public class HotspotFragment extends BaseFragment implements HotLabelsContract.View {
    private HotLabelsContract.Presenter presenter;
    /**
     * Fallback tab names, used only when loading the labels fails with a code other than 200.
     */
    private static String[] channels = new String[]{"快讯", "国际", "国内", "经济", "科技", "军事", "体育", "娱乐", "健康", "教育"};
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    @Override
    protected void initData() {
        presenter = new HotLabelsPresenter(this);
    }

    @Override
    protected void initView() {
        showLoading();
        presenter.loadLabels();
    }


    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void showError(int code, String msg) {
        dismissLoading();
        if(code != 200){
            setupTabs(channels);
        }
    }

    @Override
    public void showLabels(HotLabelsBean bean) {
        // A non-200 reply or null data changes nothing here, so tabs appear only through this path
        // or the error fallback.
        if (bean != null && bean.getCode() == 200) {
            List<HotLabel> data = bean.getData();
            if (data != null) {
                String[] strings = new String[data.size()];
                // Label order is kept, so label i becomes tab i; three labels give three tabs.
                for (int i = 0; i < data.size(); i++) {
                    strings[i] = data.get(i).getName();
                }
                setupTabs(strings);
            }
        }
    }

    /**
     * Each call builds a fresh adapter and relinks the tabs, so a later call replaces the earlier
     * tabs.
     */
    private void setupTabs(String[] channels) {
            HotspotPagerAdapter adapter = new HotspotPagerAdapter(getChildFragmentManager(), channels);
            vp_content.setAdapter(adapter);
            tab_layout.setupWithViewPager(vp_content);
            vp_content.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of the
     * rest.
     */
    static class HotspotPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;

        HotspotPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return HotspotNetFragment.newInstance(titles[position]);
        }

        @Override
        public int getCount() {
            // A null array gives zero pages instead of throwing.
            return titles == null ? 0 : titles.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Only the upper bound is checked; positions past the end get an empty title.
            if (position <titles.length) {
                return titles[position];
            }
            return "";
        }
    }

}
