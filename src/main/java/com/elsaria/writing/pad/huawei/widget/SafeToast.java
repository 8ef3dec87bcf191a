/*
 * Routes toast requests through one static delegate chosen on each call. The private constructor
 * dismisses the previous delegate, picks mode 0 or 1 from the context type and notification state,
 * and builds either an IconToast or a CustomToast. show() creates an instance and calls display(),
 * which dispatches on the delegate's type. Because delegate and mode are static, every instance
 * shows and hides the same latest toast.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A toast handler that shows an IconToast normally, and falls back to a
 * CustomToast when notifications are disabled for a non-Application context.
 */
public class SafeToast {
	private static Object delegate;
	private static int mode;
	private final String checkOpName = "checkOpNoThrow";
	private final String opName = "OP_POST_NOTIFICATION";

	private SafeToast(Context context, CharSequence text, int duration, int type) {
		if (delegate != null) {
			dismiss();
		}
		// An Application context takes mode 0 without checking notifications.
		if (context instanceof Application) {
			mode = 0;
		} else {
			mode = notificationsEnabled(context) ? 0 : 1;
		}

		switch (mode) {
		case 0:
			delegate = IconToast.makeToast(context, text, duration, type);
			break;
		case 1:
			delegate = new CustomToast(context, text, duration, type);
			break;
		}
	}

	public boolean notificationsEnabled(Context context) {
		// From Android N the support library answers directly. From KitKat, the app-ops check is
		// made by reflection, using the method and field names held in the two fields above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return NotificationManagerCompat.from(context).areNotificationsEnabled();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			ApplicationInfo appInfo = context.getApplicationInfo();
			String pkg = context.getApplicationContext().getPackageName();
			int uid = appInfo.uid;
			try {
				Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
				Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpName, Integer.TYPE, Integer.TYPE, String.class);
				Field opPostNotificationValue = appOpsClass.getDeclaredField(opName);
				// The field is static, so the argument to get is ignored.
				int value = (Integer) opPostNotificationValue.get(Integer.class);
				return (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
			} catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
				return true;
			}
		} else {
			return true;
		}
	}


	public static void show(Context context, CharSequence text, boolean isSuccess) {
		// isSuccess maps to type 1 and otherwise to type 2, so type 0, which hides the icon, is
		// never requested here.
		new SafeToast(context, text, Toast.LENGTH_SHORT, isSuccess ? 1 : 2).display();
	}


	public void display() {

		if (delegate instanceof CustomToast) {
			CustomToast customToast = (CustomToast) delegate;
			customToast.show();
		} else if (delegate instanceof Toast) {
			Toast toast = (Toast) delegate;
			toast.show();
		}
	}

	public void dismiss() {
		if (delegate instanceof CustomToast) {
			((CustomToast) delegate).hide();
		} else if (delegate instanceof Toast) {
			((Toast) delegate).cancel();
		}
	}
}
