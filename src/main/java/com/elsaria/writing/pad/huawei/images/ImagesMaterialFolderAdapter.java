/*
 * Shows ImageFolder tiles in a grid. Type 0 tiles show a cover, a name and an image count. Every
 * other type shows a camera tile with a fixed label. onCreateViewHolder gives each holder the
 * listener current at that moment. onBindViewHolder instead pushes the position and the adapter's
 * imageSize on every bind, then binds the folder. A tap on a tile reports the folder and its
 * position through onItemMoved with code 1.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImageItem;
import com.elsaria.common.image.loader.ImageDisplayHelper;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

import java.util.List;

public class ImagesMaterialFolderAdapter extends BaseListAdapter<ImageFolder> {
    @NonNull
    public BaseViewHolder<ImageFolder> createFolderHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_material_folder, parent, false);
        ImagesMaterialViewHolder object = new ImagesMaterialViewHolder(itemView);
        object.setListener(listener);
        return object;
    }

    public void bindFolderHolder(@NonNull BaseViewHolder<ImageFolder> holder, int position) {
        if (holder == null) {
            return;
        }
        ImagesMaterialViewHolder dirViewHolder = (ImagesMaterialViewHolder) holder;
        dirViewHolder.position = position;
        // Copying the size on each bind means a changed setImageSize reaches recycled holders the
        // next time they are bound.
        dirViewHolder.setImageSize(imageSize);
        dirViewHolder.bindData(items.get(position));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindFolderHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFolderHolder(parent, viewType);
    }

    private PositionCallback<ImageFolder> listener;

    public void setListener(PositionCallback<ImageFolder> listener) {
        this.listener = listener;
    }

    /**
     * Zero leaves the cover at the size the layout gives it. Only positive values resize it.
     */
    private int imageSize = 0;

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public static class ImagesMaterialViewHolder extends BaseViewHolder<ImageFolder> {
        @BindView(R.id.tv_folder_name)
        TextView tv_folder_name;
        @BindView(R.id.tv_folder_num)
        TextView tv_folder_num;

        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.rl_camera)
        FrameLayout rl_camera;
        private PositionCallback<ImageFolder> listener;

        public void setListener(PositionCallback<ImageFolder> listener) {
            this.listener = listener;
        }

        private int imageSize;

        public void setImageSize(int imageSize) {
            this.imageSize = imageSize;
        }

        public ImagesMaterialViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void initItemView(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Code 1 is sent for both folder tiles and camera tiles. The callback
                        // tells them apart by the folder's type.
                        listener.onItemMoved(data, position,1);
                    }
                }
            });
        }

        @Override
        public void bindData(ImageFolder data) {
            this.data = data;
            // Type 0 is a real folder tile. Any other type falls through to the camera tile.
            if (data.getType() == 0) {
                rl_camera.setBackgroundResource(R.drawable.shape_iv_upload);
                tv_folder_num.setVisibility(View.VISIBLE);
                tv_folder_name.setText(data.getName());
                // The cover is the folder's first image and the count is the list size. A null or
                // empty list shows the placeholder drawable and a count of 0.
                List<ImageItem> images = data.getImages();
                // Sizing happens before the image loads, so the cover is drawn at the tile size.
                // For example, 184 makes the cover 184 by 184 px.
                if (imageSize > 0) {
                    ViewGroup.LayoutParams lp = iv_image.getLayoutParams();
                    lp.width = imageSize;
                    lp.height = imageSize;
                    iv_image.setLayoutParams(lp);
                }

                if (images != null && images.size() > 0) {
                    // The count is turned into a String first because TextView.setText(int) would
                    // treat the number as a resource id.
                    tv_folder_num.setText("" + images.size());
                    ImageItem imageItem = images.get(0);
                    ImageDisplayHelper.display(iv_image.getContext(),imageItem.getPath(),iv_image, 4);
                } else {
                    tv_folder_num.setText("0");
                    iv_image.setImageResource(R.drawable.shape_iv_upload);
                }

            } else {
                // The camera branch does not resize the cover. A recycled holder keeps the layout
                // size left by an earlier folder bind.
                rl_camera.setBackgroundResource(R.drawable.shape_iv_camrea);
                tv_folder_name.setText("拍照");
                iv_image.setImageResource(R.drawable.iv_material_camera);
                // INVISIBLE hides the count but keeps its space in the layout, unlike GONE.
                tv_folder_num.setVisibility(View.INVISIBLE);
            }

        }
    }
}
