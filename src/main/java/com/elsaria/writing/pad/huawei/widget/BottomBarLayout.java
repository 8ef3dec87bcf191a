package com.elsaria.writing.pad.huawei.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of BottomBarItems (its direct children, in layout order). Tapping an item, or calling
 * setCurrentItem, selects that item alone, shows the pager's page of the same position and
 * reports the item to the OnItemSelectedListener.
 */
public class BottomBarLayout extends LinearLayout {
    private final List<BottomBarItem> items = new ArrayList<>();
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem tab, int position);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int position = items.size();
                items.add((BottomBarItem) child);
                child.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(position);
                    }
                });
            }
        }
    }

    /**
     * Selects the item of the pager's current page.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCurrentItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        if (viewPager != null) {
            // Tabs switch without the page scroll animation.
            viewPager.setCurrentItem(position, false);
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(items.get(position), position);
        }
    }
}
