/*
 * Holds one process-wide helper that sends speech-recognition requests with a fixed set of timing
 * extras. getInstance creates it with the first Activity given. isHiAiInstalled checks the
 * installed package's version code. startListening and stopRecognition call the recognizer field
 * only when it is non-null.
 */
package com.galrofen.base.data.speech;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 华为语音识别
 */
public class HiAiHelper {
    private static HiAiHelper instance;
    private Activity activity;
    private HiAiCallback callback;
    private int mode = 0;
    private com.huawei.hiai.a.a recognizer;

    private HiAiHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Later calls ignore their argument and return the first instance, which keeps its first
     * Activity.
     */
    public static HiAiHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new HiAiHelper(activity);
        }
        return instance;
    }

    public void setCallback(HiAiCallback callback) {
        this.callback = callback;
    }

    public boolean isHiAiInstalled() {
        int versionCode;
        PackageManager pm = activity.getPackageManager();

        try {
            PackageInfo info = pm.getPackageInfo("com.huawei.hiai", 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        // A missing package returns false. An installed one must have a version code above this
        // fixed threshold.
        return versionCode > 801000300;
    }

    public void startListening() {
        startRecognition(-1, null);
    }

    private void startRecognition(int srcType, String filePath) {
        Intent intent = new Intent();
        // Every request carries these three millisecond timing extras.
        intent.putExtra("vad_front_wait_ms", 4000);
        intent.putExtra("vad_end_wait_ms", 5000);
        intent.putExtra("timeout_threshold_ms", 20000);
        // Only source type 2 adds a file path. startListening passes -1 and null, so no file extra
        // is set.
        if (srcType == 2) {
            intent.putExtra("file", filePath);
        }
        if (recognizer != null) {
            recognizer.a(intent);
        }
    }

    public void stopRecognition() {
        if (recognizer != null) {
            recognizer.a();
        }
    }

    public interface HiAiCallback {
    }
}
