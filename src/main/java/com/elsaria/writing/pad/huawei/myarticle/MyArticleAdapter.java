/*
 * Shows a list of MyArticleItem in three kinds of rows, chosen by each item's type: 0 is a list
 * row, 1 a card and 2 an add card. The type is stored on the items themselves, so showAddCard
 * switches the whole list between list and card layout by rewriting every item's type and
 * inserting or removing the add card at the head. Selection takes two flags: setSelectMode sets
 * selected on every item, and toggleItemSelect flips one item's state. getSelectedArticles and
 * removeSelectedItems treat an article row as chosen only when both are set. The click callbacks
 * are handed to each holder when it is created.
 */
package com.elsaria.writing.pad.huawei.myarticle;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.MyArRowsBean;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.myarticle.holder.MyArticleCardViewHolder;
import com.elsaria.writing.pad.huawei.myarticle.holder.MyArticleClickViewHolder;
import com.elsaria.writing.pad.huawei.myarticle.holder.MyArticleListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyArticleAdapter extends BaseListAdapter<MyArticleItem> {

    private IndexedCallback<MyArticleItem> itemClickListener;
    private PositionCallback<MyArticleItem> itemLongClickListener;


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItemHolder((BaseViewHolder<MyArticleItem>) viewHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setItemClickListener(IndexedCallback<MyArticleItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(PositionCallback<MyArticleItem> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @NonNull
    public BaseViewHolder<MyArticleItem> createItemHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<MyArticleItem> viewHolder = null;
        switch (viewType) {
            case 0:
                View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myarticle_item,
                        parent, false);
                // Long clicks are wired only for list and card rows; the add card gets only the
                // click callback.
                viewHolder = new MyArticleListViewHolder(listView, itemClickListener, itemLongClickListener);
                break;
            case 1:
                View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myarticle_item_card,
                        parent, false);
                viewHolder = new MyArticleCardViewHolder(cardView, itemClickListener, itemLongClickListener);
                break;
            case 2:
                View addCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.myarticle_item_card_add,
                        parent, false);
                viewHolder = new MyArticleClickViewHolder(addCard, itemClickListener);
                break;
        }
        return viewHolder;
    }


    public void bindItemHolder(@NonNull BaseViewHolder<MyArticleItem> viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                if (viewHolder != null) {
                    MyArticleListViewHolder tHolder = (MyArticleListViewHolder) viewHolder;
                    // The holder keeps its adapter position for its click handlers, and
                    // removeItemAt rebinds the later rows so these stored positions stay current.
                    tHolder.position = position;
                    tHolder.bindData(items.get(position));
                }
                break;
            case 1:
                if (viewHolder != null) {
                    MyArticleCardViewHolder holder = (MyArticleCardViewHolder) viewHolder;
                    holder.position = position;
                    holder.bindData(items.get(position));
                }
                break;
            case 2:
                if (viewHolder != null) {
                    MyArticleClickViewHolder holder = (MyArticleClickViewHolder) viewHolder;
                    holder.position = position;
                    holder.bindData(items.get(position));
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the item's type field, so changing that field and
        // notifying the adapter changes the row's layout.
        MyArticleItem item = items.get(position);
        return item != null ? item.getType() : -1;
    }

    public List<MyArRowsBean> getSelectedArticles() {
        List<MyArRowsBean> articles = new ArrayList<MyArRowsBean>();
        for (MyArticleItem item : items) {
            // The type check leaves out the add card, whose article is null. Example: with select
            // mode on, a card with state 1 is returned and one with state 0 is not; with select
            // mode off, no item is returned.
            if ((item.getType() == 1 || item.getType() == 0) && item.isSelected() && item.getState() == 1) {
                articles.add((item.getArticle()));
            }
        }
        return articles;
    }

    public void removeSelectedItems() {
        // Matches are gathered first and removed afterwards with removeAll, because removing from
        // items inside the for-each loop would break the iteration.
        List<MyArticleItem> articles = new ArrayList<MyArticleItem>();
        for (MyArticleItem item : items) {
            if ((item.getType() == 1 || item.getType() == 0) && item.isSelected() && item.getState() == 1) {
                articles.add(item);
            }
        }
        items.removeAll(articles);
        notifyDataSetChanged();
    }

    public void showAddCard(boolean show) {
        if (show) {
            MyArticleItem item = new MyArticleItem();
            item.setType(2);
            item.setArticle(null);
            // Existing items are turned into cards first, and then the add card, which has no
            // article, is put at index 0.
            for (MyArticleItem item1 : items) {
                item1.setType(1);
            }
            items.add(0, item);
        } else {
            // The add card is looked for only at index 0, where showAddCard(true) puts it; all
            // remaining items go back to list rows.
            if (items != null && items.size() >= 1) {
                MyArticleItem item = items.get(0);
                if (item.getType() == 2) {
                    items.remove(item);
                }
                for (MyArticleItem item1 : items) {
                    item1.setType(0);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        for (MyArticleItem item : items) {
            item.setSelected(selectMode);
            // Leaving select mode also clears every tick, so entering it again starts with nothing
            // chosen. Entering select mode keeps the existing states.
            if (!selectMode) {
                item.setState(0);
            }
        }
        notifyDataSetChanged();
    }

    public void toggleItemSelect(int position) {
        if (position < items.size()) {
            int state = items.get(position).getState();
            // Any state other than 1 becomes 1, so 0 and 1 alternate, and only the changed row is
            // redrawn.
            items.get(position).setState((state == 1 ? 0 : 1));
            notifyItemChanged(position);
        }
    }

    public void removeItemAt(int position) {
        if (position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
            // Example: after removing row 2 of 5, the rows from 2 on are rebound, so each holder's
            // stored position moves down by one.
            notifyItemRangeChanged(position, items.size());
        }
    }
}
