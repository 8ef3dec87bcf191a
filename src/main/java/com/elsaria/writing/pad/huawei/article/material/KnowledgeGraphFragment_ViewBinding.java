/*
 * Connects KnowledgeGraphFragment to its layout. The constructor looks up each view by id, stores
 * it in the fragment's fields, and routes taps on tv_select_item and tv_search_knowledge to
 * onClickView through debouncing listeners. unbind reverses all of this and may run only once per
 * instance.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class KnowledgeGraphFragment_ViewBinding implements Unbinder {
    private KnowledgeGraphFragment target;

    private View selectItemView;
    private View searchKnowledgeView;

    /**
     * Runs on the main thread with the fragment's inflated layout. Each lookup throws if the id is
     * missing or the view has the wrong type, naming the field in the message.
     */
    @UiThread
    public KnowledgeGraphFragment_ViewBinding(final KnowledgeGraphFragment target, View source) {
        this.target = target;

        View view;
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SwipeRefreshLayout.class);
        target.et_input_keywords = Utils.findRequiredViewAsType(source, R.id.et_input_keywords, "field 'et_input_keywords'", EditText.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.rl_search_content = Utils.findRequiredViewAsType(source, R.id.rl_search_content, "field 'rl_search_content'", RelativeLayout.class);
        // tv_select_item is both a field and a click target, so it is found once, cast for the
        // field, and kept in selectItemView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_select_item, "field 'tv_select_item' and method 'onClickView'");
        target.tv_select_item = Utils.castView(view, R.id.tv_select_item, "field 'tv_select_item'", TextView.class);
        selectItemView = view;
        // Debouncing listeners ignore a repeat tap that arrives before the previous one has been
        // handled on the main thread, so a quick double tap runs onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.rl_select_item = Utils.findRequiredViewAsType(source, R.id.rl_select_item, "field 'rl_select_item'", RelativeLayout.class);
        // tv_search_knowledge has no field; only the view is kept, so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_search_knowledge, "method 'onClickView'");
        searchKnowledgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeGraphFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.tv_content = null;
        target.srf_layout = null;
        target.et_input_keywords = null;
        target.rv_content = null;
        target.rl_search_content = null;
        target.tv_select_item = null;
        target.rl_select_item = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        selectItemView.setOnClickListener(null);
        selectItemView = null;
        searchKnowledgeView.setOnClickListener(null);
        searchKnowledgeView = null;
    }
}
