/*
 * Shows the user's own article: a page whose vertical list of DragItem rows sits under a heading
 * made from a prefix and the article title. initView sizes the page, registers it with the
 * ItemScaler and wires the list once: row actions are forwarded to actionListener and drag starts
 * to the DragTouchHelper. bind then puts the current items into the shared adapter and writes the
 * heading.
 */
package com.elsaria.writing.pad.huawei.drag.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.drag.adapter.DragAdapter;
import com.elsaria.writing.pad.huawei.drag.helper.DragTouchHelper;
import com.elsaria.writing.pad.huawei.drag.helper.ItemScaler;
import com.elsaria.writing.pad.huawei.drag.base.BaseItemHolder;
import com.elsaria.writing.pad.huawei.drag.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.drag.entity.DragItem;
import com.elsaria.writing.pad.huawei.drag.entity.HeaderItem;
import com.elsaria.writing.pad.huawei.drag.listener.ItemMoveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 原文区域管理
 */
public class OriginalHolder extends BaseItemHolder<HeaderItem> {

    private PositionCallback<DragItem> actionListener;
    private ItemScaler presenter;
    private DragTouchHelper eventListener;
    /**
     * Values of zero or less are turned into MATCH_PARENT in initView.
     */
    private int width = -1;

    public OriginalHolder(ItemScaler presenter, DragTouchHelper eventListener, String title, String titlePrefix, int itemWidth) {
        this.presenter = presenter;
        this.eventListener = eventListener;
        this.title = title;
        this.titlePrefix = titlePrefix;
        this.width = itemWidth;
    }

    public void setActionListener(PositionCallback<DragItem> actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void initView(@NonNull BaseViewHolder holder) {
        super.initView(holder);
        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Example: an itemWidth of 0 or -1 gives -1 (MATCH_PARENT), so the page fills its parent;
        // 480 gives a page 480 pixels wide.
        if (this.width <= 0) {
            params.width = -1;
        } else {
            params.width = this.width;
        }
        params.height = -1;
        itemView.setLayoutParams(params);
        presenter.addItemView(itemView);
        recyclerView = (RecyclerView) findView(itemView, R.id.rv_left);
        recyclerView.setTag("RecyclerViewOriginManager");
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The callback reads actionListener when an event fires, so setActionListener may be
        // called before or after this runs.
        adapter.registerItemType(DragItem.class, new TextItemHolder(new PositionCallback<DragItem>() {
            @Override
            public void onItemMoved(DragItem item, int originPosition, int targetPosition) {
                if (actionListener != null) {
                    actionListener.onItemMoved(item, originPosition, targetPosition);
                }
            }
        }));
        adapter.setMoveListener(new ItemMoveListener() {
            @Override
            protected void onStartDrag(BaseViewHolder viewHolder) {
                eventListener.startDrag(viewHolder);
            }
        });
       // Set last, after the item type and move listener are in place.
       recyclerView.setAdapter(adapter);
    }

    private RecyclerView recyclerView;
    private List<DragItem> items = new ArrayList<>();
    private String title = "";
    private String titlePrefix = "";

    /**
     * Stores the reference only; the list reaches the adapter at the next bind.
     */
    public void setItems(List<DragItem> items) {
        this.items = items;
    }

    final DragAdapter adapter = new DragAdapter();

    @Override
    public void bind(BaseViewHolder holder, HeaderItem data) {
        adapter.setItems(items);
        TextView title_content = holder.itemView.findViewById(R.id.tv_create_article_title);
        // Turns a null or empty title into "" so the heading never shows "null" for it. Example:
        // prefix "A" with a null title gives "A：".
        if (TextUtils.isEmpty(this.title)) {
            this.title = "";
        }
        title_content.setText(this.titlePrefix + "：" + this.title);
    }

    /**
     * Returns the same adapter the list uses, so items changed through it are the ones shown.
     */
    public DragAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.manager_original_holder;
    }
}
