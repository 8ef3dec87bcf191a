/*
 * Pairs the two callbacks through the longPressing flag, which the longPress Runnable and
 * onTouchEvent share. ACTION_DOWN posts the Runnable after the long-press timeout, and when it
 * runs it sets the flag and reports the start. ACTION_UP or ACTION_CANCEL removes any pending
 * post, and reports the end and clears the flag only if the flag was set.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * A "press and hold" text button: holding it for the system's long-press time reports
 * onLongPressStart, lifting the finger (or a cancelled touch) afterwards reports onLongPressEnd.
 * A shorter tap reports nothing.
 */
public class MyLongTextView extends TextView {
    private LongPressListener longListener;
    private boolean longPressing;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressing = true;
            if (longListener != null) {
                longListener.onLongPressStart();
            }
        }
    };

    public interface LongPressListener {
        void onLongPressStart();

        void onLongPressEnd();
    }

    public MyLongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLongListener(LongPressListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // Removing the post here is what keeps a tap shorter than the timeout silent.
                removeCallbacks(longPress);
                if (longPressing) {
                    longPressing = false;
                    if (longListener != null) {
                        longListener.onLongPressEnd();
                    }
                }
                break;
            default:
                break;
        }
        // Returns true for every action, DOWN included, so the view keeps receiving the later UP
        // or CANCEL that ends the press.
        return true;
    }
}
