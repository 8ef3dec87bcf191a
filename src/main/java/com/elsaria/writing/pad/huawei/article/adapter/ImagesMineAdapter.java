/*
 * Lists images with an upload slot at position 0 and one image at each later position, and
 * supports a long-press mode for picking several images. getItemViewType gives type 1 to position
 * 0 and type 2 to the rest. createItemHolder inflates the matching layout and hands the adapter's
 * action listener to the holder, and bindViewHolder sets the holder's position and data. Taps
 * reach the listener with a code: 0 for the upload slot, 2 for an image tap and 3 for an image
 * long press. The remaining methods read and change the longPress and select flags on the shared
 * items list, then refresh the view.
 */
package com.elsaria.writing.pad.huawei.article.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ImageMine;
import com.galrofen.base.data.image.ImageLoader;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

import java.util.ArrayList;
import java.util.List;

public class ImagesMineAdapter extends BaseListAdapter<ImageMine> {

    /**
     * Copied into each holder when it is created, so setActionListener must be called before rows
     * are built. Later calls do not reach existing holders.
     */
    private PositionCallback<ImageMine> actionListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder<ImageMine>) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder<ImageMine> createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_upload, parent, false);
            UploadViewHolder holder = new UploadViewHolder(view);
            holder.setActionListener(actionListener);
            return holder;
        }
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_show, parent, false);
            ImagesMineViewHolder holder = new ImagesMineViewHolder(view);
            holder.setActionListener(actionListener);
            return holder;
        }
        return null;
    }

    public void bindViewHolder(@NonNull BaseViewHolder<ImageMine> holder, int position) {
        // The type is recomputed from the position, so each holder is cast to the class
        // createItemHolder built for that same type.
        switch (getItemViewType(position)) {
            case 1: {
                UploadViewHolder uploadViewHolder = (UploadViewHolder) holder;
                uploadViewHolder.position = position;
                uploadViewHolder.bindData(items.get(position));
                break;
            }
            case 2: {
                ImagesMineViewHolder imagesMineViewHolder = (ImagesMineViewHolder) holder;
                imagesMineViewHolder.position = position;
                imagesMineViewHolder.bindData(items.get(position));
                break;
            }
        }
    }

    public static class ImagesMineViewHolder extends BaseViewHolder<ImageMine> {
        @BindView(R.id.iv_mine)
        ImageView iv_image;

        @BindView(R.id.tv_iv_import)
        TextView tv_iv_import;

        @BindView(R.id.iv_select_status)
        ImageView iv_select_status;

        private PositionCallback<ImageMine> actionListener;

        public void setActionListener(PositionCallback<ImageMine> actionListener) {
            this.actionListener = actionListener;
        }

        public ImagesMineViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void initItemView(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // The tapped ImageView is attached to the item before the callback, so the
                        // listener can read it from the data it receives.
                        data.setImageView(iv_image);
                        actionListener.onItemMoved(data, position, 2);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (actionListener != null) {
                        data.setImageView(iv_image);
                        actionListener.onItemMoved(data, position, 3);
                    }
                    // Returning true consumes the long press, so no ordinary click with code 2
                    // follows it.
                    return true;
                }
            });
        }

        @Override
        public void bindData(ImageMine data) {
            this.data = data;
            // The selection marker appears only in long-press mode; otherwise it takes no space.
            if (data.isLongPress()) {
                iv_select_status.setVisibility(View.VISIBLE);
            } else {
                iv_select_status.setVisibility(View.GONE);
            }
            // Resetting the selected state on every bind keeps a reused row from showing another
            // item's selection.
            iv_select_status.setSelected(data.isSelect());
            ImageLoader.displayRound(iv_image.getContext(), data.getImgUrl(), iv_image);
        }

    }

    public static class UploadViewHolder extends BaseViewHolder<ImageMine> {
        private PositionCallback<ImageMine> actionListener;

        public void setActionListener(PositionCallback<ImageMine> actionListener) {
            this.actionListener = actionListener;
        }

        public UploadViewHolder(@NonNull View view) {
            super(view);
        }

        @Override
        public void initItemView(final View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        // Here the whole row view is attached to the item, not an ImageView.
                        data.setImageView(itemView);
                        actionListener.onItemMoved(data, position, 0);
                    }
                }
            });
        }

        @Override
        public void bindData(ImageMine data) {
            this.data = data;
        }

    }

    public void setActionListener(PositionCallback<ImageMine> actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both branches clear every selection, so entering or leaving the mode starts with nothing
     * picked. The full refresh shows or hides every marker.
     */
    public void setLongPressMode(boolean longPressMode) {
        if (longPressMode) {
            for (ImageMine mine : items) {
                mine.setLongPress(true);
                mine.setSelect(false);
            }
        } else {
            for (ImageMine mine : items) {
                mine.setLongPress(false);
                mine.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public void toggleSelect(int position) {
        // A position at or past the end is ignored. Otherwise the flag flips, for example from
        // false to true, and only that row is redrawn.
        if (position < items.size()) {
            boolean isSelected = items.get(position).isSelect();
            items.get(position).setSelect(!isSelected);
            notifyItemChanged(position);
        }
    }

    /**
     * Returns a new list in adapter order, so changing it does not change the adapter.
     */
    public List<ImageMine> getSelectedItems() {
        List<ImageMine> list = new ArrayList<>();
        for (ImageMine mine : items) {
            if (mine.isSelect()) {
                list.add(mine);
            }
        }
        return list;
    }

    /**
     * Keeps the items whose select flag is false, in order, and drops every selected one. With A
     * (selected), B, C (selected), the list becomes B alone.
     */
    public void removeUnselected() {
        List<ImageMine> tempList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ImageMine mine = items.get(i);
            if (!mine.isSelect()) {
                tempList.add(mine);
            }
        }
        items.clear();
        items.addAll(tempList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the upload slot whatever item sits there. With 4 items, position 0 gets
        // type 1 and positions 1 to 3 get type 2.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }
}
