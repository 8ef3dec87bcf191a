/*
 * A dialog fragment that shows article tabs at a given screen position. newInstance stores a news
 * id, a comma-separated keyword string and x/y coordinates in the arguments. onCreateView binds
 * the views and builds a ViewPager of article pages with a TabLayout from those arguments. onStart
 * places and sizes the dialog window and installs a dismiss listener that reports to an optional
 * callback, and the view bindings are released in onDestroy.
 */
package com.elsaria.writing.pad.huawei.drag;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elsaria.writing.pad.huawei.DensityUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.article.adapter.ArticleTabsAdapter;
import com.elsaria.writing.pad.huawei.base.ResultCallback;
import com.elsaria.writing.pad.huawei.hotwriting.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能描述：拖拽的时候显示
 */

public class DragDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private ResultCallback<String> dismissCallback;

    /**
     * args must hold at least two values, the news id and then the keywords, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    public static DragDialogFragment newInstance(int x, int y, String... args) {
        DragDialogFragment fragment = new DragDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("auto_news_id", args[0]);
        bundle.putString("search_keywords", args[1]);
        bundle.putInt("dialog_x", x);
        bundle.putInt("dialog_y", y);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created so the no-title style and the common_dialog theme
        // apply to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        int x = getArguments().getInt("dialog_x");
        int y = getArguments().getInt("dialog_y");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Setting this listener replaces the one DialogFragment installs for itself, so
            // onDismiss is called first to keep the fragment's own handling. Only after that is
            // the callback given its fixed message string.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    DragDialogFragment.this.onDismiss(dialog);
                    if (null != dismissCallback) dismissCallback.onResult("取消，显示");
                }
            });
            Window window = getDialog().getWindow();
            // Left-top gravity makes params.x and params.y offsets from the top-left corner
            // instead of the center. The size is fixed at 328 by 355 dp, converted to pixels for
            // the device density.
            window.setGravity(Gravity.LEFT | Gravity.TOP);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = x;
            params.y = y;
            params.width = DensityUtils.dpToPx(getActivity(), 328);
            params.height = DensityUtils.dpToPx(getActivity(), 355);
            params.gravity = Gravity.LEFT | Gravity.TOP;
            window.setAttributes(params);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding must happen before initTabs, which uses vp_content and tab_layout as filled in
        // by ButterKnife.
        View view = inflater.inflate(R.layout.layout_drag_popu, null);
        unbinder = ButterKnife.bind(this, view);
        initTabs();
        return view;
    }

    private void initTabs() {
        String auto_news_id = getArguments().getString("auto_news_id");
        String keywords = getArguments().getString("search_keywords");
        // Without a news id no adapter is set, so the pager stays empty.
        if (TextUtils.isEmpty(auto_news_id)) return;
        List<String> allTabs = new ArrayList<>();

        if (!TextUtils.isEmpty(keywords)) {
            String[] tabs = keywords.split(",");
            if (null != tabs && tabs.length > 0) {
                if (tabs.length <= 5) allTabs.addAll(Arrays.asList(tabs));
                else {
                    for (int i = 0; i < 6; i++) {
                        allTabs.add(tabs[i]);
                    }
                }
            }
        }

        setupTabs(auto_news_id, keywords);
    }


    private void setupTabs(String auto_news_id, String keyword) {
        List<String> allTabs = new ArrayList<>();

        if (!TextUtils.isEmpty(keyword)) {
            String[] tabs = keyword.split(",");
            if (null != tabs && tabs.length > 0) {
                if (tabs.length <= 5) allTabs.addAll(Arrays.asList(tabs));
                else {
                    for (int i = 0; i < 6; i++) {
                        allTabs.add(tabs[i]);
                    }
                }
            }
        }

        // The adapter gets the id, the full keyword string and a fixed source tag naming this
        // dialog.
        final ArticleTabsAdapter articleTabsAdapter =
                new ArticleTabsAdapter(getChildFragmentManager(), auto_news_id,
                        keyword, "drag_dialog");
        vp_content.setAdapter(articleTabsAdapter);
        // Passing true draws pages in reverse order, as the transformer may overlap them. The
        // offscreen limit keeps three pages on each side of the current one alive.
        vp_content.setPageTransformer(true, new ZoomOutPageTransformer());
        vp_content.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per adapter page, taking the titles from the adapter.
        tab_layout.setupWithViewPager(vp_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset make unbinding happen only once, since the binding throws
        // if it is unbound twice.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The callback may be null; it is read only when the dialog is dismissed.
     */
    public void setDismissCallback(ResultCallback<String> dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
