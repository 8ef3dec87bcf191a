/*
 * Posts work to the Android main thread, printing rather than rethrowing any Exception the work
 * throws.
 */
package com.galrofen.task;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {

    /**
     * Bound to the main Looper when the class first loads.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int processorCount = Runtime.getRuntime().availableProcessors();

    public static void runOnMainThread(final Runnable runnable){
        mainHandler.post(new Runnable(){
            @Override
            public void run() {
                try{
                    runnable.run();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
