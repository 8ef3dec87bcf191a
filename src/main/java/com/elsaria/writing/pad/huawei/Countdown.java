/*
 * Counts whole seconds down on the main thread by reposting itself every second through a
 * main-looper Handler, reporting each value to the listener, and calls onFinish when the count
 * ends or stop is called while running.
 */
package com.elsaria.writing.pad.huawei;

import android.os.Handler;
import android.os.Looper;

public class Countdown implements Runnable {
    private final Handler handler;
    private int remaining;
    private CountdownListener listener;
    private boolean running = false;

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public Countdown() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        // start(3) gives ticks 3, 2 and 1 a second apart, then 0 a second later, then onFinish;
        // once running is false, a pending post does nothing.
        if (running) {
            if (remaining > 0) {
                if (listener != null) {
                    listener.onTick(remaining);
                }
                remaining -= 1;
                handler.postDelayed(this,1000);
            }
            else {
                remaining = 0;
                if (listener != null) {
                    listener.onTick( remaining);
                }
                stop();
            }
        }
    }

    /**
     * The running check makes repeated stop calls fire onFinish only once.
     */
    public void stop() {
        if (running) {
            running = false;
            if (handler != null) {
                handler.removeCallbacks(this);
            }
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public void start(int val) {
        running = true;
        remaining = val;
        handler.post(this);
    }

    public interface CountdownListener {
        void onFinish();
        void onTick(int seconds) ;

    }
}
