/*
 * Shows the fragment_import_url layout with no presenter, listeners or data loading, since
 * initData and initView are both empty, so the screen stays static.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

@ContentView(R.layout.fragment_import_url)
public class ImportUrlFragment extends BaseFragment {


    public static ImportUrlFragment newInstance(){
        return new ImportUrlFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }



}
