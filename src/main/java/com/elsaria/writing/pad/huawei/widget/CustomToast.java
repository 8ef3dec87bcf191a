/*
 * Shows a toast-like view by adding an IconToast's view directly to the WindowManager, centred,
 * not focusable and not touchable, and removes it after a delay. The constructor builds the view
 * and layout params and turns the duration flag into milliseconds. show() attaches the view and
 * starts a Timer whose thread posts a message to a Handler, which calls hide() on the Handler's
 * thread. The view, timer, handler and toast are static, so every instance shares them and the
 * newest constructor call or show() overwrites them.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class CustomToast {

    private int duration = 2000;
    private IconToast content;
    private WindowManager windowManager;

    private static View toastView;
    private static Timer timer;
    private static Handler handler;
    private static Toast toast;
    private WindowManager.LayoutParams layoutParams;

    public CustomToast(Context context, CharSequence text, int duration, int style) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        content = IconToast.makeToast(context, text, duration, style);
        // Toast.LENGTH_SHORT maps to 2000 ms; any other value, LENGTH_LONG included, maps to 3500
        // ms.
        this.duration = duration == Toast.LENGTH_SHORT ? 2000 : 3500;

        // Stored in the static field, so a later instance replaces the view that an earlier
        // instance's hide() would remove.
        toastView = content.getView();

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = -1; // 去除进入动画
        layoutParams.setTitle("EToast");
        // Not focusable and not touchable, so input passes through to the window below while the
        // toast shows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.gravity = Gravity.CENTER;
        // With centre gravity this is a 200 pixel vertical offset from the centre.
        layoutParams.y = 200;

        // Created on the calling thread's looper, and only when the static field is empty; its
        // hide() call goes to the instance that created it.
        if (handler == null)
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    hide();
                }
            };

    }

    /**
     * 显示Toast
     */
    public void show() {
        toast = content;
        windowManager.addView(toastView, layoutParams);
        // hide() clears the static handler, so show() recreates it if an earlier toast has already
        // been hidden.
        if (handler == null)
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    hide();
                }
            };

        // TimerTask runs on the timer's own thread, so it only posts message 1 and leaves the
        // window work to the handler.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(handler!=null){
                    handler.sendEmptyMessage(1);
                }
            }
        }, duration);
    }

    /**
     * 隐藏Toast
     */
    public void hide() {
        // removeView throws IllegalArgumentException when the view is not attached, so a second
        // hide() is ignored here.
        try {
            if (windowManager != null)
                windowManager.removeView(toastView);
        } catch (IllegalArgumentException e) {
            // view is not attached to the window
        }
        if (timer != null) timer.cancel();
        if (toast != null) toast.cancel();
        timer = null;
        // Once these are cleared, show() must not be called again on this instance, because
        // content and the view are gone.
        content = null;
        toast = null;
        toastView = null;
        handler = null;
    }
}
