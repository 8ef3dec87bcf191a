/*
 * Lists ImageFolder entries by name, one text row per folder. onCreateViewHolder inflates a row
 * and passes the adapter's current listener into the holder's constructor. onBindViewHolder sets
 * the folder text and records the row position. Tapping a row reports the folder and its position
 * through onItemMoved with code -1.
 */
package com.elsaria.writing.pad.huawei.images;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.ImageFolder;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

public class ImagesDirAdapter extends BaseListAdapter<ImageFolder> {

    /**
     * Only holders created after this call receive the new listener, because each holder copies it
     * at construction.
     */
    public void setListener(PositionCallback<ImageFolder> listener) {
        this.listener = listener;
    }

    private  PositionCallback<ImageFolder> listener ;

    @NonNull
    public BaseViewHolder<ImageFolder> createDirHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_images_dir, parent, false);
        return new ImagesDirViewHolder(itemView,listener);
    }

    public void bindDirHolder(@NonNull BaseViewHolder<ImageFolder> holder, int position) {
        if (holder == null) {
            return;
        }
        ImagesDirViewHolder dirViewHolder = (ImagesDirViewHolder) holder;
        // The position is only read when a click happens, so setting it after bindData does not
        // change what is displayed.
        dirViewHolder.bindData(items.get(position));
        dirViewHolder.position = position ;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDirHolder((BaseViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDirHolder(parent,viewType);
    }

    public class ImagesDirViewHolder extends BaseViewHolder<ImageFolder> {
        @BindView(R.id.tv_images_dir_name)
        TextView tv_images_dir_name ;

        private PositionCallback<ImageFolder> listener ;

        public ImagesDirViewHolder(@NonNull View itemView,PositionCallback<ImageFolder> listener) {
            super(itemView);

            this.listener = listener ;
        }

        @Override
        public void initItemView(View view) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        // Code -1 marks a folder-row tap, unlike the positive codes the image
                        // adapters send.
                        listener.onItemMoved(data,position,-1);
                    }
                }
            });
        }

        @Override
        public void bindData(ImageFolder data) {
            // Null data is still stored, so a later tap can report a null folder. The name text
            // keeps whatever it showed before.
            this.data = data ;
            if(data!= null) {
                tv_images_dir_name.setText(data.getName());
            }
        }
    }
}
