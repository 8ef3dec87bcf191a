/*
 * Shows a centered toast with a custom layout, whose text is optionally paired with one of two
 * icons that spin about the vertical axis. Its state is static: each makeToast call cancels the
 * toast last built here, then inflates a fresh view and keeps the new toast and its views in the
 * static fields. As a result, only the most recent toast can be cancelled through cancelCurrent.
 * show() and cancel() swallow exceptions thrown by the framework.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsaria.writing.pad.huawei.R;

public class IconToast extends Toast {
	private static LayoutInflater inflater;
	private static View view;
	private static IconToast toast;
	private static TextView messageView;
	private static ImageView iconView;

	public IconToast(Context context) {
		super(context);
	}

	/**
	 * 构造带图标的自定义Toast对象
	 * @param context context Context:上下文
	 * @param text CharSequence：要显示文本内容
	 * @param duration int： 显示的时长,Toast.LENGTH_LONG为长时间,其它为短时间
	 * @param type int:图片显示类型(不显示图片，显示正确和错误图片)
	 */
	public static IconToast makeToast(Context context, CharSequence text, int duration, int type) {
		initView(context, text);
		// Type 0 hides the icon. Types 1 and 2 set different drawables and play the same
		// one-second rotation from 30 to 180 degrees and back to 0. Any other type leaves the icon
		// as inflated.
		switch (type) {
		case 0:
			iconView.setVisibility(View.GONE);
			break;
		case 1:
			iconView.setBackgroundResource(R.drawable.iv_toast_y);
			iconView.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(iconView, "rotationY", 30, 180, 000).setDuration(1000).start();
			break;
		case 2:
			iconView.setBackgroundResource(R.drawable.iv_toast_n);
			iconView.setVisibility(View.VISIBLE);
			ObjectAnimator.ofFloat(iconView, "rotationY", 30, 180, 000).setDuration(1000).start();
			break;
		default:
			break;
		}
		if (duration == Toast.LENGTH_LONG) {
			toast.setDuration(Toast.LENGTH_LONG);
		} else {
			toast.setDuration(Toast.LENGTH_SHORT);
		}

		return toast;
	}


	private static void initView(Context context, CharSequence text) {
		// Failures while building the toast are printed rather than thrown.
		try {
			cancelCurrent();
			toast = new IconToast(context);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.toast_layout, null);
			iconView = (ImageView) view.findViewById(R.id.toast_img);
			messageView = (TextView) view.findViewById(R.id.toast_text);
			messageView.setText(text);
			toast.setView(view);
			// The y offset of 70 moves the toast that many pixels below the screen center.
			toast.setGravity(Gravity.CENTER, 0, 70);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void cancelCurrent() {
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	public void cancel() {
		try {
			super.cancel();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
