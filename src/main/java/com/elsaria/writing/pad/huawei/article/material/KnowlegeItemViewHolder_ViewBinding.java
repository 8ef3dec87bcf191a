/*
 * Looks up the four views of a keyword item by id and stores them in the holder's fields; any
 * missing or wrongly typed view makes the constructor throw. unbind nulls the fields and throws if
 * called a second time. Click handling is set up in the holder itself, not here.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.pad.huawei.R;

public class KnowlegeItemViewHolder_ViewBinding implements Unbinder {
    private KnowlegeItemViewHolder target;

    @UiThread
    public KnowlegeItemViewHolder_ViewBinding(KnowlegeItemViewHolder target, View source) {
        this.target = target;

        target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
        target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
        target.iv_search_words = Utils.findRequiredViewAsType(source, R.id.iv_search_words, "field 'iv_search_words'", ImageView.class);
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowlegeItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_item_name = null;
        target.cb_check = null;
        target.iv_search_words = null;
        target.rl_item = null;
    }
}
