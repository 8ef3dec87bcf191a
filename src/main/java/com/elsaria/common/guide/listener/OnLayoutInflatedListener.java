package com.elsaria.common.guide.listener;

import android.view.View;

import com.elsaria.common.guide.core.Controller;

/**
 * Called with a guide page's inflated layout once it is on screen.
 */
public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}
