/*
 * Shows a collapsing app bar and keeps the compact toolbar hidden until the bar has collapsed by
 * at least half of its measured height.
 */
package com.elsaria.writing.pad.huawei.myarticle;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;

@ContentView(R.layout.activity_myarticle_layout)
public class MyArticleActivity extends BaseActivity {

    public static String TAG = "ShanghaiDetailActivity";

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingLayout;
    private TextView titleView;

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        collapsingLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolBar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Log.e("result", "==" + i + "===" + appBarLayout.getMeasuredHeight());
                // The offset i is 0 when the bar is fully expanded and grows more negative as it
                // collapses, so -i is the distance collapsed. Example: with a measured height of
                // 400, i = -150 gives 150 < 200 and the toolbar is invisible; i = -250 gives 250 ≥
                // 200 and the toolbar is visible.
                if (-i < appBarLayout.getMeasuredHeight() / 2) {
                    toolbar.setVisibility(View.INVISIBLE);
                } else {
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });

    }
}
