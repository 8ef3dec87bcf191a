/*
 * A guide page whose renamed builder methods hand back GuideStep, so a chain of calls keeps the
 * subclass type. Each method passes its values on to the matching GuidePage setter. The listener
 * overload wraps a LayoutInflatedListener in an OnLayoutInflatedListener, and the Controller it is
 * given is passed on as the GuideController to dismiss with.
 */
package com.elsaria.common.guide.model;

import android.view.View;

import com.elsaria.common.guide.core.Controller;
import com.elsaria.common.guide.listener.LayoutInflatedListener;
import com.elsaria.common.guide.listener.OnLayoutInflatedListener;

/**
 * A guide page under the names ArticleAssistFragment uses.
 */
public class GuideStep extends GuidePage {

    public static GuideStep create() {
        return new GuideStep();
    }

    public GuideStep setCancelable(boolean cancelable) {
        setEverywhereCancelable(cancelable);
        return this;
    }

    /**
     * Overrides only to narrow the return type; the shape is passed on as given.
     */
    @Override
    public GuideStep addHighLight(View view, HighLight.Shape shape, int round, int padding,
                                  View.OnClickListener onClickListener) {
        super.addHighLight(view, shape, round, padding, onClickListener);
        return this;
    }

    public GuideStep setLayout(int layoutRes, int... clickToNextIds) {
        setLayoutRes(layoutRes, clickToNextIds);
        return this;
    }

    /**
     * The call below has an OnLayoutInflatedListener argument, so it resolves to GuidePage's
     * overload rather than to this method. Without the anonymous wrapper it would call itself.
     */
    public GuideStep setOnLayoutInflatedListener(final LayoutInflatedListener listener) {
        setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
                listener.onLayoutInflated(view, controller);
            }
        });
        return this;
    }
}
