package com.elsaria.writing.pad.huawei.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        // If the message is empty or the context is null, nothing is shown.
        if(TextUtils.isEmpty(msg)) {
            return;
        }
        if(context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
            }
        };
        // The toast is built and shown on the main thread (a toast can only be made on a thread
        // with a looper). From another thread, both are posted to the main looper.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            show.run();
        }else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }



    public static void showDefaultToast(Context context, String msg) {
        SafeToast.show(context,msg, true);
    }

    public static void showToastWithFlag(Context context, String msg, boolean blocking) {
        SafeToast.show(context,msg,blocking);
    }

    /**
     * A null activity is ignored.
     */
    public static void showActivityToast(Activity activity, String msg) {
        if(activity != null) {
            SafeToast.show(activity,msg, true);
        }
    }



}
