/*
 * Shows a list whose first cell is a camera entry, followed by one square thumbnail for each
 * ImageItem, and reports taps through a PositionCallback. setImages swaps in the list and
 * refreshes. getItemCount and getItemViewType then lay out position 0 as the camera cell and each
 * later position as the image at index position minus one. onBindViewHolder attaches the click
 * handlers: the camera cell reports a null item with the camera flag, and an image cell reports
 * its item and list index with the picker flag. Nothing shows until setImages supplies a list,
 * because the count is zero while the list is null.
 */
package com.elsaria.writing.pad.huawei.images;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrofen.base.data.bean.ImageItem;
import com.galrofen.base.data.image.ImageLoader;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

import java.util.List;

/**
 * 相册图片适配器
 */
public class CameraImageAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes, also passed as the third argument of onItemMoved so the receiver can tell a
     * camera tap from an image tap.
     */
    private static final int camera = 0, picker = 1;
    private Context context;
    private List<ImageItem> images;
    /**
     * Width and height given to every thumbnail's ImageView in bind.
     */
    private int imageSize;
    /**
     * Receives taps; while it is null, taps are ignored.
     */
    private PositionCallback<ImageItem> listener;

    public CameraImageAdapter(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == camera) {
            return new CameraHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_camera, viewGroup, false));
        } else {
            return new PickerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_picker, viewGroup, false));
        }
    }

    /**
     * The click listeners capture the position passed here, so a tap reports the position from
     * this holder's most recent bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == camera) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        // The camera cell carries no item, so null goes out together with position
                        // 0 and the camera flag.
                        listener.onItemMoved(null, position, camera);
                    }
                }
            });
        } else {
            // position 0 is the camera entry, so images are shifted by one
            PickerHolder holder = (PickerHolder) viewHolder;
            // Guards the shifted index: with three images, positions 1 to 3 map to indexes 0 to 2,
            // and a position past that leaves the holder unbound.
            if (images.size() > position - 1) {
                holder.bind(images.get(position - 1));
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != listener) {
                            // Reports the list index, not the adapter position, so a tap on
                            // position 3 sends index 2.
                            listener.onItemMoved(images.get(position - 1), position - 1, picker);
                        }
                    }
                });
            }
        }
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setListener(PositionCallback<ImageItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the camera cell, so an empty list shows only the camera cell; a null
        // list shows nothing at all.
        if (null != images) {
            return images.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? camera : picker;
    }

    private class PickerHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public PickerHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }

        /**
         * Resizes the ImageView to an imageSize square before handing the path to ImageLoader; a
         * null item is skipped.
         */
        public void bind(ImageItem item) {
            if (null != item) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = imageSize;
                params.height = imageSize;
                imageView.setLayoutParams(params);
                ImageLoader.display(imageView.getContext(), item.getPath(), imageView);
            }
        }
    }

    /**
     * Holds only the inflated camera layout; its click handling is set in onBindViewHolder.
     */
    private class CameraHolder extends RecyclerView.ViewHolder {

        public CameraHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
