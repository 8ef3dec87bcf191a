/*
 * Shows a dialog that asks for a folder name, with a live character count beneath the input. The
 * Builder gathers the callback, an optional title and an initial name, and create() hands the
 * Builder to a private constructor. The views are bound in onCreate through initViews. Confirming
 * passes the trimmed name to ActionListener.onAccept, while the close icon and the cancel button
 * report onCancel.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.ActionListener;

public class FolderDialog extends Dialog {
	private ActionListener callback;
	private String title = "创建文集";
	private String defaultName;
	private ImageView closeView;
	private EditText nameEdit;
	private TextView inputFlagView;


	/**
	 * Both other constructors end here with the common_dialog theme.
	 */
	private FolderDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	private FolderDialog(Builder builder) {
		this(builder.context);
		callback = builder.callback;
		// Without a title from the builder the dialog keeps its own, "创建文集".
		if (builder.title != null) {
			title = builder.title;
		}
		defaultName = builder.defaultName;
	}

	private FolderDialog(@NonNull Context context) {
		this(context, R.style.common_dialog);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_folder_layout);
		// Neither the back key nor a touch outside closes the dialog, so only its own controls do.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		initViews();

	}

	/**
	 * Must run after setContentView, since every findViewById here looks in that layout.
	 */
	private void initViews() {
		Button btCommit = (Button) findViewById(R.id.btn_commit);
		Button btCancel = (Button) findViewById(R.id.btn_cancel);
		closeView = (ImageView) findViewById(R.id.iv_close_dialog);
		inputFlagView = ((TextView) findViewById(R.id.tv_input_flag));
		((TextView) findViewById(R.id.tv_title)).setText(title);
		nameEdit = (EditText) findViewById(R.id.et_folder_name);
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Surrounding spaces are ignored, so "  ab " shows "2个字" and a blank entry shows
				// "0个字".
				String inputText = editable.toString().trim();
				StringBuilder builder = new StringBuilder();
				if(TextUtils.isEmpty(inputText)){
					builder.append("0");
				}else {
					builder.append(inputText.length());
				}
				builder.append("个字");
				inputFlagView.setText(builder.toString());
			}
		});
		// The close icon dismisses even when no callback is set.
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onCancel();
				}
				dismiss();
			}
		});
		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onCancel();
					dismiss();
				}

			}
		});
		btCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					// The name is trimmed but may be empty; the callback decides whether that is
					// acceptable.
					String name = nameEdit.getText().toString().trim();
					callback.onAccept(name);
					dismiss();
				}
			}
		});
		// Set after the watcher is attached, so the counter reflects the initial name at once. A
		// null name leaves the field empty.
		nameEdit.setText(defaultName);
	}


	public static class Builder {
		protected ActionListener callback;
		protected Context context;
		/**
		 * Left null, the dialog keeps its own default title.
		 */
		protected String title;
		protected String defaultName;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setDefaultName(String defaultName) {
			this.defaultName = defaultName;
			return this;
		}

		public Builder setTitle(String folderTitle) {
			title = folderTitle;
			return this;
		}

		public Builder setCallback(ActionListener callback) {
			this.callback = callback;
			return this;
		}

		public FolderDialog create() {
			FolderDialog dialog;
			dialog = new FolderDialog(this);
			return dialog;
		}
	}
}
