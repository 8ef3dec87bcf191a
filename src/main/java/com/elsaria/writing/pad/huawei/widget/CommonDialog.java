/*
 * Builds a generic message dialog with an optional title, close icon and cancel button, plus a
 * confirm button. All configuration lives in the Builder: create() inflates the layout, applies
 * every option to the views at once and returns a ready dialog, so the dialog class itself adds
 * only the themed constructor. Both buttons cancel the dialog and then notify the StateListener,
 * the cancel button through onHide and the confirm button through onShow.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.StateListener;

public class CommonDialog extends Dialog {
	private CommonDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {
		private String content;
		/**
		 * By default the title is shown and the cancel button and close icon are hidden. Neither
		 * the back key nor an outside touch closes the dialog unless set otherwise.
		 */
		private boolean showTitle = true;
		private boolean cancelable = false;
		private boolean canceledOnTouchOutside = false;
		private Context context;
		private StateListener listener;
		private boolean showCancel = false;
		private String cancelText="取消";
		private String confirmText="确定";
		/**
		 * Left at 0, setGravity on the TextView falls back to start and top alignment.
		 */
		private int gravity;
		private String titleText = "提示";
		/**
		 * A value of 0 or below keeps the text size from the layout. Positive values go to
		 * setTextSize, which reads them as scaled pixels.
		 */
		private float textSize=0;
		private boolean showClose = false;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}


		public Builder setShowTitle(boolean showTitle) {
			this.showTitle = showTitle;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}
		public Builder setShowClose(boolean showClose) {
			this.showClose = showClose;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public Builder setListener(StateListener listener) {
			this.listener = listener;
			return this;
		}
		public Builder setTextSize(float textSize) {
			this.textSize = textSize;
			return this;
		}

		public Builder setShowCancel(boolean showCancel) {
			this.showCancel = showCancel;
			return this;
		}

		public Builder setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public Builder setCancelText(String cancelText){
			this.cancelText = cancelText;
			return this;
		}
		public Builder setConfirmText(String confirmText){
			this.confirmText = confirmText;
			return this;
		}

		public Builder setTitle(String titleText) {
			this.titleText = titleText;
			return this;
		}

		@SuppressLint("InflateParams")
		public CommonDialog create() {
			// The click listeners capture this final dialog, so they act on the instance being
			// returned.
			final CommonDialog dialog = new CommonDialog(context, R.style.common_dialog);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_common, null);
			TextView tvTipMsg = (TextView) view.findViewById(R.id.tv_tip_msg);
			TextView tvContentMsg = (TextView) view.findViewById(R.id.tv_content_msg);
			ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
			// The close icon dismisses without calling the listener, unlike the two buttons.
			ivDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			if(showClose){
				ivDelete.setVisibility(View.VISIBLE);
			}else {
				ivDelete.setVisibility(View.GONE);
			}
			View view1 = view.findViewById(R.id.view1);
			if (showTitle) {
				tvTipMsg.setVisibility(View.VISIBLE);
				view1.setVisibility(View.VISIBLE);
			} else {
				tvTipMsg.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
			}
			tvTipMsg.setText(titleText);
			// Null or empty content yields an empty message.
			if (TextUtils.isEmpty(content)) {
				tvContentMsg.setText("");
			} else {
				tvContentMsg.setText(content);
			}
			tvContentMsg.setGravity(gravity);
			if(textSize>0){
				tvContentMsg.setTextSize(textSize);
			}
			// Lets long content scroll inside the text view instead of being clipped.
			tvContentMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
			AppCompatButton btnCancel = (AppCompatButton) view.findViewById(R.id.btn_cancel);
			AppCompatButton btnCommit = (AppCompatButton) view.findViewById(R.id.btn_commit);
			btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// cancel() rather than dismiss(), so any OnCancelListener set on the dialog
					// also runs before the listener is told.
					dialog.cancel();
					if (listener != null) {
						listener.onHide();
					}
				}
			});
			if (showCancel) {
				btnCancel.setVisibility(View.VISIBLE);
				btnCancel.setText(cancelText);
			} else {
				btnCancel.setVisibility(View.GONE);
			}
			btnCommit.setText(confirmText);
			btnCommit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					if (listener != null) {
						listener.onShow();
					}
				}
			});
			dialog.setContentView(view);
			// Applied after setContentView. With the defaults, the dialog can only be closed
			// through its buttons or close icon.
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			return dialog;
		}
	}
}
