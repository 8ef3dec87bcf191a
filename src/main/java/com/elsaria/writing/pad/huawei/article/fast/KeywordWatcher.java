/*
 * Handles edits to the theme keyword field. It shows the clear icon only for non-blank text and
 * hides the tip list when the text is blank. It requests tips only when the trimmed text differs
 * from the fragment's lastKeyword, and it records the new text there after every edit.
 */
package com.elsaria.writing.pad.huawei.article.fast;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

class KeywordWatcher extends FastAssistFragment.BaseTextWatcher {

    final FastAssistFragment fragment;

    KeywordWatcher(FastAssistFragment fragment) {
        // A qualified superclass constructor call is required because BaseTextWatcher is an inner
        // class, and this supplies the fragment as its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            fragment.iv_theme_clear.setVisibility(View.INVISIBLE);
            fragment.rv_tip_keywords.setVisibility(View.GONE);
        } else {
            fragment.iv_theme_clear.setVisibility(View.VISIBLE);
            // Load tips only when the text differs from the last one
            if (!TextUtils.equals(fragment.lastKeyword, text)) {
                fragment.autoNewsPresenter.loadTips(text);
            }
        }
        // This also runs for blank text, so clearing the field and then typing "cat" again sends a
        // new request.
        fragment.lastKeyword = text;
    }
}
