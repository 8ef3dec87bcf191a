/*
 * Fragment base that turns visibility-hint and resume or pause changes into onVisible, onInvisible
 * and onFirstInvisible callbacks. It calls onLazyLoad on the second of lazyLoad's triggers,
 * normally once the activity is created and the fragment has first become visible.
 */
package com.elsaria.writing.pad.huawei.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class LazyFragment extends BaseFragment {
    //是否第一次加载
    private boolean isFirstResume = true;
    private boolean isFirstVisible = true;
    private boolean isFirstHidden = true;
    /**
     * Set by the first lazyLoad call, and each later call runs onLazyLoad, so whichever of
     * onActivityCreated or the first visible hint comes first only arms it.
     */
    private boolean hasLoaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                lazyLoad();
            } else {
                onVisible();
            }
        } else {
            if (isFirstHidden) {
                isFirstHidden = false;
                onFirstInvisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            // The first resume reports nothing; later resumes report onVisible only if the
            // user-visible hint is set.
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    private synchronized void lazyLoad() {
        if (hasLoaded) {
            onLazyLoad();
            return;
        }
        hasLoaded = true;
    }

    protected abstract void onLazyLoad();

    protected abstract void onVisible();

    protected void onInvisible() {
    }

    protected void onFirstInvisible() {
    }
}
