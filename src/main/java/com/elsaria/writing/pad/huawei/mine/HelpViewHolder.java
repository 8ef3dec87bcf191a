/*
 * Displays one help entry as a title with an answer that is shown only when the entry's selection
 * flag is set, and reports taps to the callback given at construction. Taps on the row and on the
 * title send the same event: the bound item, this holder's position and a fixed 0.
 */
package com.elsaria.writing.pad.huawei.mine;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.HelpInfo;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class HelpViewHolder extends BaseViewHolder<HelpInfo> {

    @BindView(R.id.tv_help_info_title)
    TextView tv_help_info_title;

    @BindView(R.id.tv_help_info)
    TextView tv_help_info;

    /**
     * May be null; both click handlers check before calling it.
     */
    private PositionCallback<HelpInfo> listener;

    public HelpViewHolder(@NonNull View itemView, PositionCallback<HelpInfo> listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void initItemView(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemMoved(data, position, 0);
                }
            }
        });
        // The title gets its own listener, so a tap on it reports the same event as a tap
        // elsewhere in the row.
        tv_help_info_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemMoved(data, position, 0);
                }
            }
        });
    }

    @Override
    public void bindData(HelpInfo data) {
        // Stored so the click handlers send the item most recently bound to this recycled holder.
        this.data = data;
        tv_help_info_title.setText(data.getTitle());
        tv_help_info.setText(data.getInfo());
        // GONE rather than INVISIBLE, so a collapsed row takes no space for the answer.
        if (data.isSelect()) {
            tv_help_info.setVisibility(View.VISIBLE);
        } else {
            tv_help_info.setVisibility(View.GONE);
        }
    }

}
