/*
 * Lists ImageItems as square thumbnails, one cell per item with no camera entry, and forwards taps
 * to a PositionCallback. setImages replaces the list and refreshes. getItemViewType always returns
 * the picker type, so onCreateViewHolder builds PickerItemHolder and onBindViewHolder can cast
 * without checking. A tap reports the item, its index (here equal to the adapter position) and the
 * picker flag.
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
 * 选择的本地图片适配器
 */
public class PickerImageAdapter extends RecyclerView.Adapter {
    /**
     * Same codes as in the camera adapter; getItemViewType here returns only picker.
     */
    private static final int camera = 0, picker = 1;
    private Context context;
    private int imageSize;
    private List<ImageItem> images;
    private PositionCallback<ImageItem> listener;

    public PickerImageAdapter(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == camera) {
            return new CameraItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_camera, viewGroup, false));
        } else {
            return new PickerItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_picker, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because every view type in this adapter is picker.
        PickerItemHolder holder = (PickerItemHolder) viewHolder;
        // Index equals position here; a position past the end of the list leaves the holder
        // unbound.
        if (images.size() > position) {
            holder.bind(images.get(position));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        // Looks the item up again at click time, using the position captured at
                        // bind.
                        listener.onItemMoved(images.get(position), position, picker);
                    }
                }
            });
        }
    }

    public void setImages(List<ImageItem> imageList) {
        this.images = imageList;
        notifyDataSetChanged();
    }

    public void setListener(PositionCallback<ImageItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // One cell per image with no extra slot, so a three-image list gives a count of 3; a null
        // list gives 0.
        if (null != images) {
            return images.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return picker;
    }

    private class PickerItemHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public PickerItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }

        /**
         * Forces the ImageView to imageSize by imageSize, then loads the path; a null item is
         * skipped.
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

    private class CameraItemHolder extends RecyclerView.ViewHolder {

        public CameraItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
