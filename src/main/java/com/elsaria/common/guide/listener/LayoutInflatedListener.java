package com.elsaria.common.guide.listener;

import android.view.View;

import com.elsaria.common.guide.core.GuideController;

/**
 * Called with a guide step's inflated layout once it is on screen.
 */
public interface LayoutInflatedListener {

    void onLayoutInflated(View view, GuideController controller);
}
