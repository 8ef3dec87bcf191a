/*
 * An image picker dialog with a folder list and a three-column grid of the chosen folder's images.
 * onCreate wires both lists: choosing a folder sets the name label and swaps the grid's images,
 * and choosing an image forwards it to the caller's PositionCallback and dismisses. The first
 * folder is shown on open through showFolders, which can also be called later to replace the
 * folders once the adapters exist. Grid cell width comes from the screen width passed to the
 * Builder.
 */
package com.elsaria.writing.pad.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImageItem;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.images.ImagesDirAdapter;
import com.elsaria.writing.pad.huawei.images.PickerImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 本地图片弹框
 */
public class LocalImageDialog extends Dialog {
    private List<ImageFolder> folders = new ArrayList<>();
    private ImagesDirAdapter folderAdapter;
    private PickerImageAdapter imagesAdapter;
    private RecyclerView folderList;
    private RecyclerView imageList;
    private TextView folderNameView;
    /**
     * 0 means unknown; onCreate then uses a 100 pixel cell width.
     */
    private int screenWidth = 0;
    private Context context;
    private PositionCallback<ImageItem> itemListener;

    public static class Builder {
        protected List<ImageFolder> folders;
        protected Context context;
        protected int screenWidth = 0;
        protected int spacing = 0;
        protected PositionCallback<ImageItem> itemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }

        public Builder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder setFolders(List<ImageFolder> folders) {
            this.folders = folders;
            return this;
        }

        public Builder setItemListener(PositionCallback<ImageItem> itemListener) {
            this.itemListener = itemListener;
            return this;
        }

        public LocalImageDialog build() {
            return new LocalImageDialog(this);
        }
    }

    /**
     * Stores the context because onCreate builds the layout managers and the image adapter with
     * it.
     */
    private LocalImageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * folders is replaced by the builder's list, which may be null; showFolders then shows
     * nothing.
     */
    public LocalImageDialog(@NonNull Builder builder) {
        this(builder.context);
        this.folders = builder.folders;
        this.screenWidth = builder.screenWidth;
        this.itemListener = builder.itemListener;

    }

    private LocalImageDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_local_image);
        folderList = findViewById(R.id.rv_local_images_folder);
        imageList = findViewById(R.id.rv_local_images);
        folderNameView = findViewById(R.id.tv_folder_name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        folderList.setLayoutManager(layoutManager);
        folderAdapter = new ImagesDirAdapter();
        // Choosing a folder swaps the grid contents; imagesAdapter is assigned below, before any
        // choice can arrive.
        folderAdapter.setListener(new PositionCallback<ImageFolder>() {
            @Override
            public void onItemMoved(ImageFolder imageFolder, int fromPosition, int toPosition) {
                if (imageFolder != null) {
                    ArrayList<ImageItem> images = imageFolder.getImages();
                    // Appending an empty string turns a null name into the text "null" instead of
                    // failing.
                    folderNameView.setText(imageFolder.getName() + "");
                    imagesAdapter.setImages(images);
                }
            }
        });
        folderList.setAdapter(folderAdapter);

        // A cell takes a third of two thirds of the width, minus 10, using integer division: 1200
        // px gives (1200*2/3)/3 - 10 = 800/3 - 10 = 266 - 10 = 256 px.
        int imageWidth = screenWidth > 0 ? (screenWidth * 2 / 3) / 3 - (10) : 100;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageList.setLayoutManager(gridLayoutManager);
        imagesAdapter = new PickerImageAdapter(context, imageWidth);
        imagesAdapter.setListener(new PositionCallback<ImageItem>() {
            @Override
            public void onItemMoved(ImageItem imageItem, int fromPosition, int toPosition) {
                // The image and both positions are forwarded as given, and the dialog closes even
                // with no listener.
                if (itemListener != null) {
                    itemListener.onItemMoved(imageItem, fromPosition, toPosition);
                }
                dismiss();
            }
        });
        imageList.setAdapter(imagesAdapter);
        showFolders(folders);
    }

    /**
     * Must run after onCreate, because it uses both adapters and the label; a null or empty list
     * leaves whatever was shown before.
     */
    public void showFolders(List<ImageFolder> imageFolders) {
        // set scan folder list on the popup
        if (imageFolders != null && imageFolders.size() > 0) {
            folderAdapter.setItems(imageFolders);
            ImageFolder firstFolderItem = imageFolders.get(0);
            // The first folder is the default: its name is shown and its images go into the grid.
            folderNameView.setText(firstFolderItem.getName() + "");
            if (firstFolderItem != null) {
                imagesAdapter.setImages(firstFolderItem.getImages());
            }
        }
    }

}
