package com.elsaria.writing.pad.huawei.drag.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Reports a long press on the view it is set on: the finger stays down for the long-press timeout
 * without moving further than the touch slop. The view takes the whole gesture, so the long press
 * is first handed on to the nearest long-clickable parent (a drag row starts its drag there), and
 * then reported to the callback.
 */
public class LongPressTouchListener implements View.OnTouchListener {

    public interface LongPressCallback {
        void onLongPress();
    }

    private final LongPressCallback callback;
    private View pressedView;
    private float downX;
    private float downY;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            ViewParent parent = pressedView.getParent();
            while (parent instanceof View) {
                View view = (View) parent;
                if (view.isLongClickable()) {
                    view.performLongClick();
                    break;
                }
                parent = view.getParent();
            }
            callback.onLongPress();
        }
    };

    public LongPressTouchListener(LongPressCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedView = v;
                downX = event.getX();
                downY = event.getY();
                v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    v.removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.removeCallbacks(longPress);
                break;
        }
        return true;
    }
}
