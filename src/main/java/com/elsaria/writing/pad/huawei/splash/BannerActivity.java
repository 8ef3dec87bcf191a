/*
 * Shows a swipeable intro of three full-page images with a row of dot indicators and a start
 * button, and reports the install once the pages are set up. initData builds one page view per
 * drawable id, hands that list to ViewListPagerAdapter, then builds one dot per page, and
 * onPageSelected keeps the dots and the button in step with the current page. The start button
 * stores "1" as the first-launch flag, which stops SplashActivity from routing here again, and
 * replaces this screen with MainPadActivity. initData uses the presenter created in initView, so
 * initView must run first.
 */
package com.elsaria.writing.pad.huawei.splash;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.appsupport.InstallStatContract;
import com.galrofen.base.data.appsupport.InstallStatPresenter;
import com.galrofen.base.data.image.ImageLoader;
import com.elsaria.writing.pad.huawei.DeviceNumber;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.hotwriting.ZoomOutPageTransformer;
import com.elsaria.writing.pad.huawei.main.MainPadActivity;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_banner)
public class BannerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, InstallStatContract.InstallStatView {
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.viewGroup)
    ViewGroup group;
    @BindView(R.id.btn_start)
    Button btn_start;

    /**
     * Sends the install report; created in initView and used only at the end of initData.
     */
    private InstallStatPresenter presenter;

    private List<View> pageViews = new ArrayList<>();
    private List<Integer> pageImageIds = new ArrayList<>();
    private ViewListPagerAdapter mAdapter;

    /**
     * One indicator view per page, in the same order as pageViews; filled by initDots and read by
     * onPageSelected.
     */
    private View[] dotViews;

    @Override
    protected void initView() {
        presenter = new InstallStatPresenter(this);
    }

    @Override
    protected void initData() {
        vp_content.addOnPageChangeListener(this);
        pageImageIds.add(R.drawable.iv_span_01);
        pageImageIds.add(R.drawable.iv_span_02);
        pageImageIds.add(R.drawable.iv_span_03);

        for (int i = 0; i < pageImageIds.size(); i++) {
            // A separate view is inflated for each image because one View can have only one
            // parent; it is inflated without a parent so the ViewPager decides its layout when it
            // adds it.
            View view = LayoutInflater.from(this).inflate(R.layout.banner_pager, null);
            ImageView ivContent = view.findViewById(R.id.iv_content);
            ImageLoader.display(this, pageImageIds.get(i), ivContent);
            pageViews.add(view);
        }
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将引导界面设置已打开的状态
                AppPreferences.setFirstLaunch("1");
                Intent intent = new Intent();
                intent.setClass(BannerActivity.this, MainPadActivity.class);
                startActivity(intent);
                // finish removes this screen, so Back from the main screen does not return to the
                // intro.
                finish();
            }
        });
        mAdapter = new ViewListPagerAdapter(pageViews);
        vp_content.setAdapter(mAdapter);
        vp_content.setPageTransformer(false, new ZoomOutPageTransformer());
        // Must come after the page loop, since the dot count is taken from pageViews.size(), three
        // here; dot 0 starts selected to match the pager's first page.
        initDots();
        presenter.reportInstall(DeviceNumber.get());
    }

    private void initDots() {
        dotViews = new View[pageViews.size()];
        for (int i = 0; i < dotViews.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_view_dot, null);
            dotViews[i] = view;
            if (i == 0) {
                dotViews[i].findViewById(R.id.iv_dot_view).setBackgroundResource(R.drawable.shape_dot_select);
            } else {
                dotViews[i].findViewById(R.id.iv_dot_view).setBackgroundResource(R.drawable.shape_dot_unselect);
            }
            group.addView(dotViews[i]);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Whatever the loop order, only the dot at position ends up selected; e.g. position 1 of 3
        // leaves dots 0 and 2 unselected.
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[position].findViewById(R.id.iv_dot_view)
                    .setBackgroundResource(R.drawable.shape_dot_select);
            if (position != i) {
                dotViews[i].findViewById(R.id.iv_dot_view)
                        .setBackgroundResource(R.drawable.shape_dot_unselect);
            }
        }
        // The start button is visible only on the last page, index 2 with three images; INVISIBLE
        // hides it but keeps its space in the layout.
        if (position == dotViews.length - 1) {
            btn_start.setVisibility(View.VISIBLE);
        } else {
            btn_start.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
