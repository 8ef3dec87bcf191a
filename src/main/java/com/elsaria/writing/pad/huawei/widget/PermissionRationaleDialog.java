/*
 * Carries out the rationale step of the runtime permission library: a non-cancelable alert lists
 * the requested permissions, and its two buttons resume or cancel the pending request.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.elsaria.writing.pad.huawei.R;

import java.util.List;

public final class PermissionRationaleDialog implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor callback) {

        // The library's transformText turns the permission names into readable text, which is
        // joined one per line into the message resource's placeholder.
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", com.yanzhenjie.permission.runtime.Permission.transformText(context,permissions)));

        // The alert is not cancelable, so the request moves on only through a button: resume calls
        // execute and cancel calls cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.execute();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .show();
    }
}
