/*
 * Shows two image material tabs over a view pager, with ImagesMineFragment at position 0 and
 * ImagesVersionFragment at position 1. ImageTabAdapter supplies both the pages and the tab labels.
 * tab_layout takes its tabs from that adapter once initView has set the adapter on the pager.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.hotwriting.ZoomOutPageTransformer;

@ContentView(R.layout.fragment_material_image)
public class ImageMaterialFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    public static ImageMaterialFragment newInstance() {
        return new ImageMaterialFragment();
    }

    @Override
    protected void initView() {
        ImageMaterialFragment.ImageTabAdapter adapter = new ImageMaterialFragment.ImageTabAdapter(getChildFragmentManager());
        vp_content.setAdapter(adapter);
        vp_content.setPageTransformer(true, new ZoomOutPageTransformer());
        // With only two pages, a limit of 2 keeps both pages alive whichever one is shown.
        vp_content.setOffscreenPageLimit(2);

        tab_layout.setupWithViewPager(vp_content);
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {

    }

    /**
     * The page order in getItem must match the order of titles, because getCount and getPageTitle
     * both read titles.
     */
    public class ImageTabAdapter extends FragmentStatePagerAdapter {
        private String[] titles = new String[]{"我的素材", "正版图片"};

        public ImageTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; the pager never asks for them because
            // getCount is 2.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // FragmentStatePagerAdapter asks for a fresh fragment when a page is created
                    // and may save and destroy it when it leaves the offscreen range.
                    fragment = ImagesMineFragment.newInstance();
                    break;
                case 1:
                    fragment = ImagesVersionFragment.newInstance();
                    break;
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
