package com.elsaria.writing.pad.huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of a BottomBarLayout. Its icon and label are child views given in the layout; the bar
 * selects the item, and a selected LinearLayout passes the selected state on to its children, so
 * their state_selected drawables and text colors show which tab is current.
 */
public class BottomBarItem extends LinearLayout {

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
