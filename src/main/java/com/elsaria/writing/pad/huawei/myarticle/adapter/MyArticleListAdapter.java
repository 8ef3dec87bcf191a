/*
 * Shows article rows, all of view type 1, and tracks each row's check state through two fields on
 * MyArticleItem: a selected flag, and a state where 1 means checked and 0 means unchecked.
 * toggleItemChecked, setAllChecked and appendItems write those fields and then notify the list.
 * getCheckedBeans reads them back and returns the articles of the rows that are both selected and
 * in state 1. Binding also stores the row index in the holder, and the holder receives the click
 * and check listeners when it is built.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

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
import com.elsaria.writing.pad.huawei.myarticle.MyArticleItem;
import com.elsaria.writing.pad.huawei.myarticle.holder.MyArticleListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：随笔列表适配器
 */
public class MyArticleListAdapter extends BaseListAdapter<MyArticleItem> {

    private IndexedCallback<MyArticleItem> itemClickListener;
    private PositionCallback<MyArticleItem> checkListener;


    public void setItemClickListener(IndexedCallback<MyArticleItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCheckListener(PositionCallback<MyArticleItem> checkListener) {
        this.checkListener = checkListener;
    }

    @NonNull
    @Override
    public BaseViewHolder<MyArticleItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyArticleListViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myarticle_item, parent, false);
                holder = new MyArticleListViewHolder(view, itemClickListener, checkListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                ((MyArticleListViewHolder)holder).bindData(items.get(position));
                ((MyArticleListViewHolder)holder).position = position;
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end gives -1 instead of reading the list.
        return position < items.size() ? items.get(position).getType() : -1;
    }

    /**
     * 点击选中
     */
    public void toggleItemChecked(int position) {
        if (position < items.size()) {
            MyArticleItem item = items.get(position);
            int state = item.getState();
            // State 1 becomes 0, and any other value becomes 1; then only that row is redrawn.
            item.setState(state == 1 ? 0 : 1);
            notifyItemChanged(position);
        }
    }

    /**
     * 全选、取消全选
     * @param checked true：全选，false：全部取消选中
     */
    public void setAllChecked(boolean checked) {
        // A null or empty list changes nothing and sends no notification.
        if (items != null && items.size() > 0) {
            for (MyArticleItem item : items) {
                if (checked) {
                    item.setSelected(true);
                    item.setState(1);
                } else {
                    // Both branches mark rows as selected, so only the state value separates
                    // checked rows from unchecked ones.
                    item.setSelected(true);
                    item.setState(0);
                }
            }
            // Every row may have changed, so the whole list is refreshed.
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选中的随笔数据
     */
    public List<MyArRowsBean> getCheckedBeans() {
        List<MyArRowsBean> beans = new ArrayList<>();
        for (MyArticleItem item : items) {
            // A row counts only when both tests pass: a selected row in state 0 is skipped, and so
            // is a checked row whose article is null.
            if (item.isSelected() && item.getState() == 1) {
                MyArRowsBean bean = item.getArticle();
                if (bean != null) {
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * 追加数据
     */
    public void appendItems(List<MyArticleItem> list, boolean isChecked) {
        // A null or empty list is a no-op.
        if (list != null) {
            int count = list.size();
            if (count > 0) {
                for (MyArticleItem item : list) {
                    // New rows take the check state passed in by the caller instead of keeping
                    // their own.
                    if (isChecked) {
                        item.setSelected(true);
                        item.setState(1);
                    } else {
                        // Unchecked rows stay selectable, as on the first page.
                        item.setSelected(true);
                        item.setState(0);
                    }
                }
                // The start index is taken before addAll: with 10 rows and 5 appended, rows 10
                // through 14 are reported as inserted.
                int start = items.size();
                items.addAll(list);
                notifyItemRangeInserted(start, count);
            }
        }
    }

}
