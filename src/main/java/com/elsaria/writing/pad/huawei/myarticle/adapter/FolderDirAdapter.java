/*
 * Lists Folder entries, one layout per row, and reports every row event through a single
 * PositionCallback. A tap on a row calls onItemMoved with the folder, its position and 0, and a
 * choice in the modify dialog calls it with the dialog's action value instead. Each holder takes
 * the listener and the activity when it is created, so setSelectListener and setActivity affect
 * only rows built afterwards. A folder's modify icon is shown only when the folder is selected and
 * has a non-empty id.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.Folder;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseListAdapter;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.widget.FolderModifyDialog;

public class FolderDirAdapter extends BaseListAdapter<Folder> {
    private PositionCallback<Folder> selectListener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItemHolder((BaseViewHolder<Folder>) viewHolder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    private Activity activity;

    public FolderDirAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    public BaseViewHolder<Folder> createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_dir_article, parent, false);
        return new FolderDirViewHolder(view, selectListener, activity);
    }

    public void bindItemHolder(@NonNull BaseViewHolder<Folder> viewHolder, int position) {
        if (viewHolder != null) {
            FolderDirViewHolder holder = (FolderDirViewHolder) viewHolder;
            holder.bindData(items.get(position));
            // position is stored after bindData, which does not read it; the click handlers read
            // it later.
            holder.position = position;
        }
    }

    public void setSelectListener(PositionCallback<Folder> dirSelectListener) {
        selectListener = dirSelectListener;
    }


    public static class FolderDirViewHolder extends BaseViewHolder<Folder> {
        @BindView(R.id.tv_dir_name)
        TextView tv_dir_name;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.iv_folder_modify)
        ImageView iv_folder_modify;

        private PositionCallback<Folder> selectListener;
        private Activity activity;

        public FolderDirViewHolder(@NonNull View itemView, PositionCallback<Folder> listener, Activity context) {
            super(itemView);
            this.selectListener = listener;
            this.activity = context;
        }

        @Override
        public void initItemView(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectListener != null) {
                        // The third argument is 0 for a plain tap; the modify dialog passes its
                        // own action value in the same place.
                        selectListener.onItemMoved(data, position, 0);
                    } else {
                        LogUtils.logDebug("selectCallBack is null ");
                    }
                }
            });

            iv_folder_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no activity, a tap on the icon is ignored.
                    if (activity != null) {
                        showModifyMenu(iv_folder_modify);
                    }
                }
            });
        }

        private void showModifyMenu(View view) {
            FolderModifyDialog dialog = new FolderModifyDialog.Builder(activity)
                    .setListener(new FolderModifyDialog.FolderActionListener() {
                        @Override
                        public void onAction(int action) {
                            if (selectListener != null) {
                                // data and position are read when the action fires, so they
                                // reflect the holder's latest binding.
                                selectListener.onItemMoved(data, position, action);
                            }
                        }
                    }).build();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int xOffset = location[0];
            int yOffset = location[1];
            dialog.show();
            // Example: an icon at screen position (-12, 300) gives lp.x 0 and lp.y 300, so with
            // LEFT|TOP gravity the dialog's top-left corner sits at the icon, never past the left
            // screen edge.
            lp.x = xOffset >= 0 ? xOffset : 0;
            lp.y = yOffset;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        }

        @Override
        public void bindData(Folder data) {
            // A null folder is ignored, and the holder keeps its previous data and text.
            if (data != null) {
                this.data = data;
                tv_dir_name.setText(data.getName());
                if (data.getSelect() == 0) {
                    rl_item.setSelected(false);
                    iv_folder_modify.setVisibility(View.INVISIBLE);
                } else {
                    rl_item.setSelected(true);
                    iv_folder_modify.setVisibility(View.VISIBLE);
                }
                // A folder with an empty id never shows the modify icon, even when it is selected.
                if (TextUtils.isEmpty(data.getId())) {
                    iv_folder_modify.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
