package com.elsaria.writing.pad.huawei.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow put together by CustomPopupWindowBuilder. A focusable popup is closed by a touch
 * outside it or by Back.
 */
public class CustomPopupWindow extends PopupWindow {

    private CustomPopupWindow(CustomPopupWindowBuilder builder) {
        super(builder.context);
        setContentView(builder.contentView);
        setWidth(builder.width);
        setHeight(builder.height);
        setFocusable(builder.focusable);
        setOutsideTouchable(builder.focusable);
        // Below Android 6 a popup without a background does not see outside touches.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the popup in anchor's window at (x, y) from the edge(s) that gravity names, e.g.
     * Gravity.LEFT | Gravity.CENTER_VERTICAL: x from the left edge, y from the vertical center.
     */
    public CustomPopupWindow showAtPosition(View anchor, int x, int y, int gravity) {
        showAtLocation(anchor, gravity, x, y);
        return this;
    }

    public static class CustomPopupWindowBuilder {
        private Context context;
        private View contentView;
        private int width;
        private int height;
        private boolean focusable;

        public CustomPopupWindowBuilder(Context context) {
            this.context = context;
        }

        public CustomPopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public CustomPopupWindowBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Pixels, or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT.
         */
        public CustomPopupWindowBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
