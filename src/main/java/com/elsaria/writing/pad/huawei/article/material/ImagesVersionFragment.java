/*
 * Shows the fragment_images_version layout with no view setup or data loading;
 * ImageMaterialFragment places it at tab position 1.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.v4.app.Fragment;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

@ContentView(R.layout.fragment_images_version)
public class ImagesVersionFragment extends BaseFragment {

    /**
     * Returns a plain instance with no arguments.
     */
    public static Fragment newInstance() {
        return new ImagesVersionFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }
}
