/*
 * Shows ImageItem entries as square thumbnails, each with a selection icon. onCreateViewHolder
 * inflates a row and hands it the adapter's current listener. onBindViewHolder stores the row
 * position on the holder, then binds the item, sizing the thumbnail to itemSize and loading its
 * path. A tap on the thumbnail reports code 1 through onItemMoved, and a tap on the icon reports
 * code 2. updateSelection changes the select flags on the items and asks for the affected rows to
 * be redrawn.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ImageItem;
import com.galrofen.base.data.image.ImageLoader;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class ImageMaterialInfoAdapter extends BaseListAdapter<ImageItem> {


    /**
     * Used as both the width and the height in the thumbnail's layout params, so it is in pixels
     * and every thumbnail is square.
     */
    private int itemSize ;
    public ImageMaterialInfoAdapter(int itemSize) {
        this.itemSize = itemSize ;
    }

    @NonNull
    public BaseViewHolder<ImageItem> createImageHolder(@NonNull ViewGroup parent, int viewType) {
        ImageViewHolder imageViewHolder = new ImageViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_picker, parent, false));
        // The holder keeps its own copy of the listener, taken when it is created. setListener
        // therefore only reaches holders created after the call.
        imageViewHolder.setListener(listener);
        return imageViewHolder;
    }

    public void bindImageHolder(@NonNull BaseViewHolder<ImageItem> holder, int position) {
        if (holder == null) {
            return;
        }
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The position is stored before binding so the click handlers report the row's current
        // index.
        imageViewHolder.position = position ;
        imageViewHolder.bindData(items.get(position));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindImageHolder((BaseViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createImageHolder(parent,viewType);
    }

    private PositionCallback<ImageItem> listener ;
    public void setListener(PositionCallback<ImageItem> listener) {
        this.listener = listener;
    }


    /**
     * Clears the old selection and toggles the new one. For example, lastIndex 2 and index 5
     * deselect item 2 and flip item 5. lastIndex 5 and index 5 skip the first branch and only flip
     * item 5, so tapping the same item twice deselects it. A lastIndex of -1 skips the clear step.
     */
    public void updateSelection(int lastIndex, int index) {
        if(lastIndex != index&&lastIndex>=0&&items.size()>lastIndex) {
            ImageItem itemView = items.get(lastIndex);
            itemView.setSelect(false);
            notifyItemChanged(lastIndex);
        }
        if (index < items.size()) {
            ImageItem itemView = items.get(index);
            itemView.setSelect(!itemView.isSelect());
            notifyItemChanged(index);
        }
    }

    public class ImageViewHolder extends BaseViewHolder<ImageItem> {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_select_status)
        ImageView iv_select_status ;
        private PositionCallback<ImageItem> listener ;

        public void setListener(PositionCallback<ImageItem> listener) {
            this.listener = listener;
        }

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);

        }

        @Override
        public void initItemView(View view) {
            // The status icon is made visible for every row, whatever its selection state.
            iv_select_status.setVisibility(View.VISIBLE);
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tapped thumbnail view is attached to the item before the callback,
                        // so the receiver can reach it.
                        data.setView(iv_image);
                        listener.onItemMoved(data,position,1);
                    }
                }
            });

            iv_select_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        data.setView(iv_image);
                        // Code 2 tells the callback the tap came from the selection icon rather
                        // than the image, which reports code 1.
                        listener.onItemMoved(data,position,2);
                    }
                }
            });
        }

        @Override
        public void bindData(ImageItem data) {
            // With null data the holder keeps its previous item and views unchanged.
            if (data == null) {
                return;
            }
            this.data = data;
            ViewGroup.LayoutParams lp = iv_image.getLayoutParams();
            lp.width = itemSize ;
            lp.height = itemSize ;
            iv_image.setLayoutParams(lp);
            ImageLoader.display(iv_image.getContext(),data.getPath(),iv_image);

            // The icon's selected state mirrors the item flag. This is how the redraw requested by
            // updateSelection's notifyItemChanged becomes visible.
            iv_select_status.setSelected(data.isSelect());
        }
    }
}
