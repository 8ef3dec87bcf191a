/*
 * Shows one MyArticleDir as a header row with an add icon and a nested list of its Folder entries.
 * A click on the header reports the dir and its position through folderClickListener, and a click
 * on the add icon reports -1 as the position. Folder clicks and folder menu actions from the
 * nested FolderDirAdapter are passed on unchanged through dirSelectListener. bindData refills the
 * nested list and shows the header as selected, with its add icon, only when the dir's select
 * value is nonzero.
 */
package com.elsaria.writing.pad.huawei.myarticle.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galrofen.base.data.bean.Folder;
import com.galrofen.base.data.bean.MyArticleDir;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.base.BaseViewHolder;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;

import java.util.List;

public class FolderArticleViewHolder extends BaseViewHolder<MyArticleDir> {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_folder_add)
    ImageView iv_folder_add;
    @BindView(R.id.rv_folder_dirs)
    RecyclerView rv_folder_dirs;
    @BindView(R.id.rl_my_article_list)
    RelativeLayout rl_my_article_list;

    private IndexedCallback<MyArticleDir> folderClickListener;
    private FolderDirAdapter dirAdapter;
    private PositionCallback<Folder> dirSelectListener;
    private Activity activity;

    public FolderArticleViewHolder(View itemView, IndexedCallback<MyArticleDir> callback, Activity context, PositionCallback<Folder>
                                   listener) {
        super(itemView);
        this.activity = context;
        this.folderClickListener = callback;
        this.dirSelectListener = listener;
    }

    @Override
    public void initItemView(View itemView) {
        iv_folder_add.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rv_folder_dirs.setLayoutManager(layoutManager);
        dirAdapter = new FolderDirAdapter(activity);
        // The listener is set before setAdapter because FolderDirAdapter hands it to each row when
        // the row is created. The wrapper reads dirSelectListener at click time, so a null
        // listener drops the event.
        dirAdapter.setSelectListener(new PositionCallback<Folder>() {
            @Override
            public void onItemMoved(Folder item, int index, int fromPosition) {
                if (dirSelectListener != null) {
                    dirSelectListener.onItemMoved(item, index, fromPosition);
                }
            }
        });
        rv_folder_dirs.setAdapter(dirAdapter);

        rl_my_article_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (folderClickListener != null) {
                    folderClickListener.onItemSelected(data, position);
                }
            }
        });

        iv_folder_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (folderClickListener != null) {
                    // -1 lets the receiver tell the add icon apart from a header click, which
                    // passes the real position.
                    folderClickListener.onItemSelected(data, -1);
                }
            }
        });

    }

    @Override
    public void bindData(MyArticleDir item) {
        data = (item);
        List<Folder> dirItems = item.getFolderBeans();
        dirAdapter.setActivity(activity);
        dirAdapter.setItems(dirItems);
        // This overrides the VISIBLE set in initItemView: a select value of 0 hides the add icon,
        // and any other value shows it.
        if (item.getSelect() == 0) {
            rl_my_article_list.setSelected(false);
            iv_folder_add.setVisibility(View.INVISIBLE);
        } else {
            rl_my_article_list.setSelected(true);
            iv_folder_add.setVisibility(View.VISIBLE);
        }
    }
}
