/*
 * Shrinks a content view on screen by a fixed factor while enlarging its layout size by the
 * inverse, then undoes both. enlarge and restore keep original layout widths and heights in view
 * tags, and item views added through addItemView are held at fixed pixel widths while scaled.
 * setScaledView must be called before enlarge or restore.
 */
package com.elsaria.writing.pad.huawei.drag.helper;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * view 修改尺寸 处理工具
 */
public class ItemScaler {
    private View headView, scaledView;
    private boolean scaled;
    private List<View> itemViews = new ArrayList<>();
    private float scale = 0.5f;

    public synchronized boolean isScaled() {
        return scaled;
    }

    public float getScale() {
        return scale;
    }

    public void toggle() {
        if (scaled) {
            restore();
        } else {
            enlarge();
        }
    }

    public synchronized void enlarge() {
        if (scaled) {
            return;
        }
        scaled = true;
        if (headView != null) {
            scaleView(headView);
        }
        // With scale 0.5, a 400 by 300 view gets layout size 800 by 600 and is drawn at half size
        // from its top-left corner, still covering 400 by 300 on screen.
        scaleView(scaledView);
        scaledView.setScaleX(scale);
        scaledView.setScaleY(scale);
        scaledView.setPivotX(0);
        scaledView.setPivotY(0);
        //变换项目的大小
        for (View itemView : itemViews) {
            // Each item's measured width is fixed into its layout params so it keeps its pixel
            // width instead of following the enlarged parent; itemWidth ends with the last item's
            // width.
            itemWidth = itemView.getWidth();
            setWidth(itemView, itemWidth);
            itemView.requestLayout();
        }
    }


    public synchronized void restore() {
        if (!scaled) {
            return;
        }

        scaled = false;
        if (headView != null) {
            restoreSize(headView);
        }
        restoreSize(scaledView);

        for (View itemView : itemViews) {
            restoreSize(itemView);
            itemView.requestLayout();
        }
        scaledView.setScaleX(1);
        scaledView.setScaleY(1);
    }


    private int itemWidth;

    public void addItemView(View itemView) {
        itemViews.add(itemView);
        if (scaled) {
            // A view added while scaled gets that last saved width.
            setWidth(itemView, itemWidth);
        }
    }

    private void setWidth(View itemView, int width) {
        saveWidth(itemView);
        itemView.getLayoutParams().width = width;
    }

    private void scaleView(View view) {
        saveWidth(view);
        saveHeight(view);
        view.getLayoutParams().width = (int) (view.getWidth() / scale);
        view.getLayoutParams().height = (int) (view.getHeight() / scale);
    }


    //保存原始宽度
    private void saveWidth(View view) {
        // The saved value is the layout-param width, which may be MATCH_PARENT or WRAP_CONTENT
        // rather than pixels; restoreSize puts it back.
        view.setTag(-21681, view.getLayoutParams().width);
    }

    //保存原始高度
    private void saveHeight(View view) {
        view.setTag(-21682, view.getLayoutParams().height);
    }

    private void restoreSize(View view) {
        Object width = view.getTag(-21681);
        // A view that was never scaled has no tag and keeps its current size.
        if (width != null) {
            view.getLayoutParams().width = (int) width;
        }
        Object height = view.getTag(-21682);
        if (height != null) {
            view.getLayoutParams().height = (int) height;
        }
    }


    /*============================================= get/set  ==========================================*/
    public void setScaledView(View scaledView) {
        this.scaledView = scaledView;
    }
}
