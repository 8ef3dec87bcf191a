package com.elsaria.common.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elsaria.common.guide.core.Controller;
import com.elsaria.common.guide.model.GuidePage;
import com.elsaria.common.guide.model.GuideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a first-use guide over a fragment's screen: one or more pages, each a layout laid over
 * the activity's content with holes around the highlighted views. Whether a guide has been seen
 * is kept by the callers.
 */
public class Guide {
    private final Fragment fragment;
    private String label;
    private final List<GuidePage> pages = new ArrayList<>();

    private Guide(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Guide with(Fragment fragment) {
        return new Guide(fragment);
    }

    /**
     * While a guide with this label is on screen, showing it again adds no second one.
     */
    public Guide setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Every guide shows when asked: the callers check their own show-once flags first.
     */
    public Guide alwaysShow(boolean alwaysShow) {
        return this;
    }

    public Guide setAlwaysShow(boolean alwaysShow) {
        return alwaysShow(alwaysShow);
    }

    public Guide addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Guide addStep(GuideStep step) {
        return addGuidePage(step);
    }

    /**
     * Shows the first page; nothing happens while the fragment has no activity.
     */
    public void show() {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && !pages.isEmpty()) {
            new Controller(activity, label, pages).show();
        }
    }
}
