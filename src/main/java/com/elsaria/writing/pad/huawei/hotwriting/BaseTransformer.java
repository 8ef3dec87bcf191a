package com.elsaria.writing.pad.huawei.hotwriting;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pagers' page transformers. Before each transform the page's clipping of its children
 * is set from isClipEnabled; onTransform then moves the page for its position (0 is the page in
 * view, -1 one page to the left, 1 one page to the right).
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (page instanceof ViewGroup) {
            ((ViewGroup) page).setClipChildren(isClipEnabled());
        }
        onTransform(page, position);
    }

    protected abstract boolean isClipEnabled();

    protected abstract void onTransform(View page, float position);
}
