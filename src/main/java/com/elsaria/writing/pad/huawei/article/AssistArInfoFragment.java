/*
 * Shows a vertical RecyclerView backed by a new AssistArInfoAdapter. initView installs the layout
 * manager and the adapter; initData does nothing, and no items or listener are given to the
 * adapter here, so the list starts empty.
 */
package com.elsaria.writing.pad.huawei.article;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseFragment;

@ContentView(R.layout.fragment_assist_article_info)
public class AssistArInfoFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @Override
    protected String getPageName() {
        // The page name is the runtime class's simple name, so a subclass reports its own name.
        return getClass().getSimpleName();
    }

    @Override
    protected void initView() {
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);

        AssistArInfoAdapter adapter = new AssistArInfoAdapter();
        rv_content.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }
}
