/*
 * Shows a progress dialog with a bar and a percentage label. The Builder records the cancel flags;
 * the constructor copies them and onCreate applies them after the layout is set. Progress is then
 * pushed through setProgress and setPercent.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;

public class LoadingDialog extends Dialog {

	private Context context;
	private boolean cancelable;
	private boolean canceledOnTouchOutside;
	private ProgressBar progressBar;
	private TextView percentView;

	public LoadingDialog(Builder builder) {
		this(builder, R.style.MyDialogStyle);
	}

	/**
	 * Lets a caller pick another theme; the single-argument constructor uses MyDialogStyle.
	 */
	public LoadingDialog(Builder builder, int themeResId) {
		super(builder.context, themeResId);
		cancelable = builder.cancelable;
		canceledOnTouchOutside = builder.canceledOnTouchOutside;
		context = builder.context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_loading_layout);
		progressBar = (ProgressBar) findViewById(R.id.pb_value);
		percentView = (TextView) findViewById(R.id.tv_loading);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}


	/**
	 * The views exist only after onCreate, so calls made before the dialog is first shown are
	 * ignored.
	 */
	public void setProgress(int percent) {
		if (progressBar != null) {
			progressBar.setProgress(percent);
		}
	}

	public void setPercent(int percent) {
		if (percentView != null) {
			// For example, 45 shows "45%".
			percentView.setText(percent+"%");
		}
	}

	public static class Builder {
		Context context;
		/**
		 * By default the dialog cannot be closed with the back key or an outside touch.
		 */
		boolean cancelable = false;
		boolean canceledOnTouchOutside = false;

		public Builder(Context context) {
			this.context = context;
		}


		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}


		public LoadingDialog create() {
			return new LoadingDialog(this);
		}
	}

}
