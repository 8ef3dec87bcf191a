package com.elsaria.common.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A view a guide page leaves uncovered, cut out as a rounded rectangle.
 */
public class HighLight {

    /**
     * The outline of a highlight; a rounded rectangle is the one the guides use.
     */
    public enum Shape {
        ROUND_RECTANGLE
    }

    private final View view;
    private final int round;
    private final int padding;
    private final View.OnClickListener onClickListener;

    /**
     * @param round           corner radius in dp
     * @param padding         space left around the view, in dp
     * @param onClickListener called for a tap inside the highlight; may be null
     */
    public HighLight(View view, int round, int padding, View.OnClickListener onClickListener) {
        this.view = view;
        this.round = round;
        this.padding = padding;
        this.onClickListener = onClickListener;
    }

    public View getView() {
        return view;
    }

    public float getRadius() {
        return round * view.getResources().getDisplayMetrics().density;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * The highlighted area in the coordinates of the given overlay, where the view is now.
     */
    public RectF getRect(View overlay) {
        int[] overlayLocation = new int[2];
        overlay.getLocationInWindow(overlayLocation);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float space = padding * view.getResources().getDisplayMetrics().density;
        float left = location[0] - overlayLocation[0] - space;
        float top = location[1] - overlayLocation[1] - space;
        return new RectF(left, top, left + view.getWidth() + 2 * space, top + view.getHeight() + 2 * space);
    }
}
