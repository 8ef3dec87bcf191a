/*
 * Shows ImagesMaterial sections, each made of a title and an eight-column vertical grid of
 * folders. Each section holder works out a tile width from the screen width. On every bind it
 * builds a new ImagesMaterialFolderAdapter with that width and the folder listener, then gives it
 * the section's folders. Folder taps therefore reach the listener set here, through the nested
 * adapters.
 */
package com.elsaria.writing.pad.huawei.images;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImagesMaterial;
import com.elsaria.writing.pad.huawei.DensityUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class ImagesMaterialAdapter extends BaseListAdapter<ImagesMaterial> {
    @NonNull
    public BaseViewHolder<ImagesMaterial> createMaterialHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_material, parent, false);
        // The activity is needed by the holder for the screen-width measurement and the grid's
        // layout manager.
        ImagesMaterialViewHolder object = new ImagesMaterialViewHolder(itemView,activity);
        object.setListener(listener);
        return object;
    }

    public void bindMaterialHolder(@NonNull BaseViewHolder<ImagesMaterial> holder, int position) {
        if (holder == null) {
            return;
        }
        ImagesMaterialViewHolder dirViewHolder = (ImagesMaterialViewHolder) holder;
        // No position is stored, because section rows report no clicks themselves.
        dirViewHolder.bindData(items.get(position));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMaterialHolder((BaseViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMaterialHolder(parent,viewType);
    }


    public ImagesMaterialAdapter(Activity activity) {
        this.activity = activity;
    }

    private Activity activity;

    /**
     * The listener is copied into each section holder when the holder is created. Setting it after
     * holders exist leaves those holders with the old value.
     */
    private PositionCallback<ImageFolder> listener;


    public static class ImagesMaterialViewHolder extends BaseViewHolder<ImagesMaterial> {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rv_list_content)
        RecyclerView rv_list_content;
        private int itemWidth = 0;
        private Activity activity;

        /**
         * The number of grid columns. It is used both for the tile-width division and for the
         * GridLayoutManager.
         */
        private int spanCount = 8 ;


        public void setListener(PositionCallback<ImageFolder> listener) {
            this.listener = listener;
        }

        private PositionCallback<ImageFolder> listener;

        public ImagesMaterialViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            // Example: a 1600 px screen at density 2 gives 1600 - 30 = 1570. Integer division by 8
            // gives 196, and subtracting dp2px(6) = 12 leaves tiles of 184 px.
            int width = DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 15);
            itemWidth = (width / spanCount) - DensityUtils.dp2px(activity, 6);
        }

        @Override
        public void initItemView(View view) {
            spanCount = 8;
            GridLayoutManager manager = new GridLayoutManager(activity, spanCount);
            manager.setOrientation(RecyclerView.VERTICAL);
            rv_list_content.setLayoutManager(manager);
        }

        @Override
        public void bindData(ImagesMaterial data) {
            this.data = data;
            // Type 0 hides the title, and any other type shows it.
            if (data.getType() == 0) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
            }

            // A new nested adapter is made on every bind, so a recycled row never keeps another
            // section's folders. The size and listener are set before the items are handed over.
            ImagesMaterialFolderAdapter itemAdapter = new ImagesMaterialFolderAdapter();
            itemAdapter.setImageSize(itemWidth);
            itemAdapter.setListener(listener);
            rv_list_content.setAdapter(itemAdapter);
            itemAdapter.setItems(data.getImageFolders());
        }
    }

    public void setListener(PositionCallback<ImageFolder> listener) {
        this.listener = listener;
    }
}
