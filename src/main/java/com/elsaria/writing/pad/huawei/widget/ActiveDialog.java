/*
 * Shows a full-image promotional dialog built from a Builder that collects the context, bitmap,
 * ActiveBean and selection callback. create() passes the Builder to the public constructor, which
 * chains to the themed constructor and then copies the Builder's values. The views are bound only
 * in onCreate, when the dialog is first shown. Tapping the image reports the bean to the callback
 * before dismissing, while the close icon only dismisses.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.galrofen.base.data.bean.ActiveBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

public class ActiveDialog extends Dialog {
	private ImageView closeView;
	private Context context;
	private Bitmap bitmap;
	private ImageView adImageView;
	private ActiveBean activeBean;
	private IndexedCallback<ActiveBean> listener;

	/**
	 * The Builder's listener is a raw IndexedCallback, so its assignment to the typed field is
	 * unchecked. Values set on the Builder after this constructor runs do not reach the dialog.
	 */
	public ActiveDialog(Builder builder) {
		this(builder.context);
		bitmap = builder.bitmap;
		activeBean = builder.activeBean;
		listener = builder.listener;
	}

	private ActiveDialog(@NonNull Context context) {
		this(context, R.style.common_dialog);
	}

	private ActiveDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ad_active_layout);
		closeView = (ImageView) findViewById(R.id.iv_active_close);
		adImageView = (ImageView) findViewById(R.id.iv_ad_img);
		closeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// A null bitmap leaves the image view empty rather than failing.
		adImageView.setImageBitmap(bitmap);
		adImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener!=null){
					// The index is always 0 because this dialog carries a single item.
					listener.onItemSelected(activeBean,0);
				}
				dismiss();
			}
		});
	}

	public static class Builder {
		protected IndexedCallback listener;
		protected ActiveBean activeBean;
		protected Bitmap bitmap;
		protected Context context;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContext(Context context) {
			this.context = context;
			return this;
		}

		public Builder setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public Builder setActiveBean(ActiveBean activeBean) {
			this.activeBean = activeBean;
			return this;
		}

		public Builder setListener(IndexedCallback listener) {
			this.listener = listener;
			return this;
		}

		public ActiveDialog create() {
			ActiveDialog dialog;
			dialog = new ActiveDialog(this);
			return dialog;
		}
	}
}
