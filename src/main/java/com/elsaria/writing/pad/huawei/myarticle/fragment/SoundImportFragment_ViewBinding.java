/*
 * Connects a SoundImportFragment to its inflated views. The constructor looks up three required
 * views and stores them in the fragment's fields. It also attaches debounced click listeners to
 * two buttons, and both forward to the fragment's onViewClick. unbind reverses all of this, and it
 * may run only once, because a second call finds target already cleared and throws.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.widget.MyLongTextView;

public class SoundImportFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings have already been cleared.
     */
    private SoundImportFragment target;

    /**
     * Both button references are kept only so unbind can detach their listeners.
     */
    private View createArticleButton;
    private View clearTextButton;

    @UiThread
    public SoundImportFragment_ViewBinding(final SoundImportFragment target, View source) {
        this.target = target;

        View view;
        target.et_article_content = Utils.findRequiredViewAsType(source, R.id.et_article_content, "field 'et_article_content'", EditText.class);
        // The field iv_writing_sound takes the view whose id is tv_long_press, cast to
        // MyLongTextView; findRequiredViewAsType throws if that id is missing or the view has
        // another type.
        target.iv_writing_sound = Utils.findRequiredViewAsType(source, R.id.tv_long_press, "field 'iv_writing_sound'", MyLongTextView.class);
        target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_create_article, "method 'onViewClick'");
        createArticleButton = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps reaches
        // doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both buttons call the same method, so onViewClick has to tell them apart by the
                // clicked view's id.
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear_text, "method 'onViewClick'");
        clearTextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundImportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_article_content = null;
        target.iv_writing_sound = null;
        target.tv_content_size = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // the anonymous listener that points at the fragment.
        createArticleButton.setOnClickListener(null);
        createArticleButton = null;
        clearTextButton.setOnClickListener(null);
        clearTextButton = null;
    }
}
