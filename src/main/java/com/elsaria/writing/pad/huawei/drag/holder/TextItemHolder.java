/*
 * Binds one DragItem row and turns each of its controls into a call to a single PositionCallback.
 * Content that holds an img tag becomes an image row; other content shows as styled text, or as an
 * inline editor when the item is in editing state. The row's EditText is handed to the item, and
 * each control reports the item, its current position and a fixed action code.
 */
package com.elsaria.writing.pad.huawei.drag.holder;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsaria.common.image.loader.ImageLoader;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.drag.base.BaseItemHolder;
import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.drag.entity.DragItem;
import com.elsaria.writing.pad.huawei.drag.listener.LongPressTouchListener;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * 文本View管理
 */
public class TextItemHolder extends BaseItemHolder<DragItem> {

    /**
     * Null when built with the no-argument constructor; then every control in the row does nothing
     * when used.
     */
    private PositionCallback<DragItem> listener;

    public TextItemHolder() {
    }

    public TextItemHolder(final PositionCallback<DragItem> listener) {
        this.listener = listener;
    }

    @Override
    public void bind(final BaseViewHolder holder, final DragItem data) {
        // A null item returns at once, leaving the row's views and listeners as an earlier bind
        // left them.
        if (data == null) {
            return;
        }
        final TextView tvText = (TextView) findView(holder.itemView, R.id.tv_content);
        final ImageView ivText = (ImageView) findView(holder.itemView, R.id.iv_drag_image);
        final FrameLayout fl_content = (FrameLayout) findView(holder.itemView, R.id.fl_content);
        final LinearLayout ll_editor = (LinearLayout) findView(holder.itemView, R.id.ll_editor);
        ImageView iv_text_delete = (ImageView) findView(holder.itemView, R.id.iv_text_delete);
        TextView tv_cancel = (TextView) findView(holder.itemView, R.id.tv_cancel);
        TextView tv_save = (TextView) findView(holder.itemView, R.id.tv_save);
        TextView tv_append_note = (TextView) findView(holder.itemView, R.id.tv_append);
        final EditText et_article_content = (EditText) findView(holder.itemView, R.id.et_article_content);
        // Points the item at this row's EditText, so code holding the item can read the edited
        // text.
        data.setEditText(et_article_content);
        String text = data.getContent();
        if (!TextUtils.isEmpty(text)) {
            // Any img tag makes this an image row. Only the first image's src is loaded, the text
            // view is hidden, and the editing, text size and color rules below are skipped.
            Elements elements = Jsoup.parse(text).select("img");
            fl_content.setVisibility(View.VISIBLE);
            ll_editor.setVisibility(View.GONE);
            if (elements.size() > 0) {
                String src = elements.get(0).attr("src");
                ivText.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.GONE);
                // Items from the assist side get no delete button, on image rows as on text rows.
                iv_text_delete.setVisibility(data.isFromAssist() ? View.GONE : View.VISIBLE);
                ImageLoader.loadImage(ivText.getContext(), src, ivText);
            } else {
                ivText.setVisibility(View.GONE);
                tvText.setVisibility(View.VISIBLE);
                ll_editor.setVisibility(View.GONE);
                // The editing state swaps the whole content frame for the editor, so no display
                // styling is applied.
                if (data.isEditing()) {
                    ll_editor.setVisibility(View.VISIBLE);
                    fl_content.setVisibility(View.GONE);
                } else {
                    ll_editor.setVisibility(View.GONE);
                    fl_content.setVisibility(View.VISIBLE);

                    // Own items are drawn at 12sp in a darker grey with a delete button; assist
                    // items at 11sp in a lighter grey without one. TextView.setTextSize takes
                    // scaled pixels here.
                    if (!data.isFromAssist()) {
                        iv_text_delete.setVisibility(View.VISIBLE);
                        tvText.setTextSize(12);
                        tvText.setTextColor(Color.parseColor("#666666"));
                    } else {
                        iv_text_delete.setVisibility(View.GONE);
                        tvText.setTextSize(11);
                        tvText.setTextColor(Color.parseColor("#999999"));
                    }

                    // Applied after the grey above, so item type 1 gets the darkest color
                    // whichever side it came from.
                    if (data.getItemType() == 1) {
                        tvText.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }
            // The same HTML-rendered text goes into both the display view and the editor, so
            // entering edit mode starts from what was shown. Image rows get it too, though their
            // text view is hidden.
            Spanned source = Html.fromHtml(text);
            tvText.setText(source);
            et_article_content.setText(source);
        } else {
            // Empty or null content: both frames are hidden first, then the editing flag picks
            // which one to show, and both text views are cleared.
            ivText.setVisibility(View.GONE);
            fl_content.setVisibility(View.GONE);
            ll_editor.setVisibility(View.GONE);
            if (data.isEditing()) {
                ll_editor.setVisibility(View.VISIBLE);
            } else {
                fl_content.setVisibility(View.VISIBLE);
                if (!data.isFromAssist()) {
                    iv_text_delete.setVisibility(View.VISIBLE);
                    tvText.setTextSize(12);
                    tvText.setTextColor(Color.parseColor("#666666"));
                } else {
                    iv_text_delete.setVisibility(View.GONE);
                    tvText.setTextSize(11);
                    tvText.setTextColor(Color.parseColor("#999999"));
                }

                if (data.getItemType() == 1) {
                    tvText.setTextColor(Color.parseColor("#333333"));
                }
            }
            tvText.setText("");
            et_article_content.setText("");
        }
        // The third argument of onItemMoved is the action code of the touched control
        tvText.setOnTouchListener(new LongPressTouchListener(new LongPressTouchListener.LongPressCallback() {
            @Override
            public void onLongPress() {
                if (listener != null) {
                    // The item is pointed at this row's EditText again before reporting, since
                    // another bind may have changed it since. Action codes sent: long press 6,
                    // delete 2, cancel 3, save 4, append 5.
                    data.setEditText(et_article_content);
                    // The position is read when the event fires, not at bind, so it stays correct
                    // after rows have been moved.
                    listener.onItemMoved(data, holder.getItemPosition(), 6);
                }
            }
        }));
        iv_text_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemMoved(data, holder.getItemPosition(), 2);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemMoved(data, holder.getItemPosition(), 3);
                }
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemMoved(data, holder.getItemPosition(), 4);
                }
            }
        });
        tv_append_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemMoved(data, holder.getItemPosition(), 5);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_drag_text_manager;
    }
}
