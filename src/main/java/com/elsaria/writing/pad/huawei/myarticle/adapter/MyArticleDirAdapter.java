/*
 * Shows one RecyclerView row for each MyArticleDir item, and the item's own type (1, 2, 3 or 4)
 * picks both the row layout and the view holder class. getItemViewType reads that type, and it
 * drives both onCreateViewHolder and onBindViewHolder. Because of this, the holder built for a row
 * always matches the cast used when the row is bound. The listeners and activity are handed to
 * holders only when the holders are built. updateFolderBeans swaps one item's folder list and
 * redraws only that row.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrofen.base.data.bean.Folder;
import com.galrofen.base.data.bean.MyArticleDir;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

import java.util.List;

/**
 * 功能：目录适配器
 */
public class MyArticleDirAdapter extends BaseListAdapter<MyArticleDir> {

    private Activity activity;
    /**
     * Passed to the holders of all four row types.
     */
    private IndexedCallback<MyArticleDir> clickListener;
    /**
     * Passed only to the import (type 2) and folder (type 4) holders.
     */
    private PositionCallback<Folder> folderListener;


    public MyArticleDirAdapter(Activity activity){
        this.activity = activity;
    }

    /**
     * Call this before rows are created: a holder keeps the listener object it got at
     * construction, so setting a new one later does not reach holders that already exist.
     */
    public void setClickListener(IndexedCallback<MyArticleDir> clickListener) {
        this.clickListener = clickListener;
    }

    public void setFolderListener(PositionCallback<Folder> folderListener) {
        this.folderListener = folderListener;
    }

    @NonNull
    @Override
    public BaseViewHolder<MyArticleDir> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<MyArticleDir> holder = null;
        View view = null;
        // Each case pairs a layout with a holder class: for example, type 3 inflates the recycle
        // layout and builds a RecycleArticleViewHolder.
        switch (viewType) {
            case 1: // 我的
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_article_mine, parent, false);
                holder = new MineArticleViewHolder(view, clickListener);
                break;
            case 2: // 导入
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_article_import, parent, false);
                holder = new ImportArticleViewHolder(view, clickListener, folderListener, activity);
                break;
            case 4: // 文件夹
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_article, parent, false);
                holder = new FolderArticleViewHolder(view, clickListener, activity, folderListener);
                break;
            case 3: // 回收站
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_article_recycle, parent, false);
                holder = new RecycleArticleViewHolder(view, clickListener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        // The type is read again from the item rather than from the holder, so it picks the same
        // branch that created this holder, and the cast below matches.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                ((MineArticleViewHolder)holder).bindData(items.get(position));
                break;
            case 2:
                ((ImportArticleViewHolder)holder).bindData(items.get(position));
                break;
            case 4:
                ((FolderArticleViewHolder)holder).bindData(items.get(position));
                break;
            case 3:
                ((RecycleArticleViewHolder)holder).bindData(items.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        MyArticleDir item = items.get(position);
        // An item's type is used directly as the view type; a null item gives -1.
        if (item != null) return item.getType();
        return -1;
    }

    public void updateFolderBeans(int position, List<Folder> beans) {
        // A position at or past the end is ignored: with 4 items, position 4 changes nothing and
        // sends no notification.
        if (position < items.size()) {
            items.get(position).setFolderBeans(beans);
            notifyItemChanged(position);
        }
    }

}
