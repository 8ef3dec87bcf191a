/*
 * Renders one keyword item: a normal item shows its word and a checkbox, while the sentinel item
 * marked last shows only the search icon. Taps on the row or on the icon both pass the bound item
 * and its position to the shared callback, which tells them apart by isLast. Checkbox changes are
 * written straight into the item, and getSelectedWords reads them from there.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.KnowlegeItem;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;

class KnowlegeItemViewHolder extends BaseViewHolder<KnowlegeItem> {

    @BindView(R.id.tv_item_name)
    TextView tv_item_name;

    @BindView(R.id.cb_check)
    CheckBox cb_check;

    @BindView(R.id.iv_search_words)
    ImageView iv_search_words;

    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    private IndexedCallback<KnowlegeItem> clickListener;

    public KnowlegeItemViewHolder(@NonNull View itemView, IndexedCallback<KnowlegeItem> listener) {
        // Listeners are attached right after super returns, so the bound view fields must already
        // be set by then.
        super(itemView);
        this.clickListener = listener;
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && clickListener != null) {
                    clickListener.onItemSelected(data, position);
                }
            }
        });
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes to whichever item is bound at that moment, so a recycled holder updates
                // its new item.
                data.setSelect(isChecked);
            }
        });

        iv_search_words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && clickListener != null) {
                    clickListener.onItemSelected(data, position);
                }
            }
        });
    }

    @Override
    public void bindData(KnowlegeItem dataItem) {
        // data is assigned before setChecked. setChecked fires the change listener when the state
        // differs, and that listener must write to this item rather than to the previously bound
        // one.
        this.data = dataItem;
        if (!dataItem.isLast()) {
            iv_search_words.setVisibility(View.GONE);
            rl_item.setVisibility(View.VISIBLE);
            tv_item_name.setText(dataItem.getWord());
            cb_check.setChecked(dataItem.isSelect());
        } else {
            // The sentinel has no word, so the text and checkbox are not updated.
            rl_item.setVisibility(View.GONE);
            iv_search_words.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initItemView(View itemView) {

    }
}
