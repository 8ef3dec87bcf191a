/*
 * Shows one MyArticleDir row whose nested vertical list displays that directory's folders through
 * a FolderDirAdapter. A click on the row reports the bound directory and the holder's position to
 * the item callback. A folder pick inside the nested list goes to the folder callback, with a
 * select type remapped from the folder's position. bindData has to run after initItemView, because
 * it feeds the adapter that initItemView creates.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.galrofen.base.data.bean.Folder;
import com.galrofen.base.data.bean.MyArticleDir;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

import java.util.List;

public class ImportArticleViewHolder extends BaseViewHolder<MyArticleDir> {

    @BindView(R.id.rv_folder_dirs)
    RecyclerView rv_folder_dirs;

    /**
     * Receives clicks on the whole row; when it is null, row clicks do nothing.
     */
    private IndexedCallback<MyArticleDir> itemClickListener;

    /**
     * Receives folder picks from the nested list; the select handler calls it without a null
     * check.
     */
    private PositionCallback<Folder> folderClickListener;

    private FolderDirAdapter folderDirAdapter;

    /**
     * The directory last passed to bindData, read later by the row click handler.
     */
    private MyArticleDir dir;

    private Activity activity;

    public ImportArticleViewHolder(View itemView, IndexedCallback<MyArticleDir> clickListener,
                                   PositionCallback<Folder> folderListener,Activity activity) {
        super(itemView);
        this.itemClickListener = clickListener;
        this.folderClickListener = folderListener;
        this.activity = activity;
    }

    @Override
    public void initItemView(View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemSelected(dir, position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_folder_dirs.setLayoutManager(layoutManager);
        folderDirAdapter = new FolderDirAdapter(activity);
        // The first three folder positions map to fixed select types 21, 22 and 23, and any later
        // position keeps the type FolderDirAdapter reported. For example, position 1 sends 22,
        // while position 4 with type 5 sends 5.
        folderDirAdapter.setSelectListener((data, pos, type) -> {
            int selectType = type;
            switch (pos) {
                case 0:
                    selectType = 21;
                    break;
                case 1:
                    selectType = 22;
                    break;
                case 2:
                    selectType = 23;
                    break;
            }
            folderClickListener.onItemMoved(data,pos,selectType);
        });
        rv_folder_dirs.setAdapter(folderDirAdapter);
    }

    @Override
    public void bindData(MyArticleDir data) {
        // Stored so that a later row click reports this directory, not one bound earlier to this
        // recycled holder.
        this.dir = data;
        List<Folder> folderBeans = data.getFolderBeans();
        folderDirAdapter.setItems(folderBeans);
    }
}
