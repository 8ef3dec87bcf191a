/*
 * Lists the user's own image materials in a three-column grid with pull-to-refresh and paged
 * load-more. A long press enters a selection mode for batch deletion, and a tap opens or imports a
 * single image. initView wires the adapter and refresh listeners and then starts a refresh; the
 * listeners call listPresenter.loadImages, results come back through onImages, which replaces or
 * appends rows, and onError2 closes the matching refresh or load-more indicator. Deletion goes
 * through deletePresenter, and the loading indicator shown for it is dismissed in showError. The
 * fields page, isLoadingMore and isSelectMode are shared by these callbacks and decide which page
 * is requested and how results are merged.
 */
package com.elsaria.writing.pad.huawei.article.material;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galrofen.base.data.assist.ImagesContract;
import com.galrofen.base.data.assist.ImagesPresenter;
import com.galrofen.base.data.bean.ImageMaterialBean;
import com.galrofen.base.data.bean.ImageMine;
import com.galrofen.base.data.bean.ImagesMineBean;
import com.galrofen.base.data.image.AssistImagesContract;
import com.galrofen.base.data.image.AssistImagesPresenter;
import com.galrofen.base.data.upload.MaterialContract;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.adapter.ImagesMineAdapter;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.IndexedCallback;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.ArImageImportEvent;
import com.elsaria.writing.pad.huawei.event.ImageMaterialUpload;
import com.elsaria.writing.pad.huawei.images.ImagesPhotoActivity;
import com.elsaria.writing.pad.huawei.widget.ImageInfoDialog;
import com.elsaria.writing.pad.huawei.widget.PermissionRationaleDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@ContentView(R.layout.fragment_images_mine)
public class ImagesMineFragment extends BaseFragment implements
        ImagesContract.View, AssistImagesContract.View,
        MaterialContract.View {

    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_bottom_content)
    RelativeLayout rl_bottom_content;

    private ImagesMineAdapter adapter;

    private ImagesContract.Presenter listPresenter;
    private AssistImagesContract.Presenter deletePresenter;

    /**
     * The current page number. A refresh resets it to 1, each load-more adds 1, and a failed
     * load-more takes it back.
     */
    private int page = 1;
    /**
     * The starting value of 12 is overwritten with 11 by both listeners before they call the
     * presenter.
     */
    private int pageSize = 12;
    /**
     * Stays true from a load-more until the next refresh. onImages appends when it is set and
     * replaces when it is not, and onError2 uses it to choose which indicator to close.
     */
    private boolean isLoadingMore = false;
    /**
     * Tracks the adapter's long-press mode and the delete bar's visibility. A long press sets it
     * and the cancel button clears it.
     */
    private boolean isSelectMode = false;

    public static Fragment newInstance() {
        return new ImagesMineFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        // Both presenters get this fragment as their view. listPresenter must exist before the
        // auto refresh at the end of initView fires.
        listPresenter = new ImagesPresenter(this);
        deletePresenter = new AssistImagesPresenter(this);
    }

    @Override
    protected void initView() {
        // Three images per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(layoutManager);

        adapter = new ImagesMineAdapter();
        adapter.setActionListener(new PositionCallback<ImageMine>() {
            @Override
            public void onItemMoved(ImageMine item, int position, int reason) {
                // 0: open the photo screen, 3: long press enters selection mode
                if (reason == 0) {
                    String[] perms = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // Both storage permissions must already be held; only then does the photo
                    // screen open with the item's image view.
                    if (AndPermission.hasPermissions(ImagesMineFragment.this, perms)) {
                        ImagesPhotoActivity.start(getActivity(), "", item.getImageView());
                    } else {
                        // Otherwise asks for the permissions at runtime, with
                        // PermissionRationaleDialog as the rationale.
                        AndPermission.with(ImagesMineFragment.this).runtime()
                                .permission(perms)
                                .rationale(new PermissionRationaleDialog())
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {

                                    }
                                })
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {

                                    }
                                }).start();
                    }
                } else if (reason == 3) {
                    // A long press while already selecting does nothing, so the selections made so
                    // far are kept.
                    if (!isSelectMode) {
                        isSelectMode = true;
                        adapter.setLongPressMode(isSelectMode);
                        rl_bottom_content.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For any other reason, a tap in selection mode toggles the item; otherwise it
                    // opens the info dialog.
                    if (item.isLongPress()) {
                        adapter.toggleSelect(position);
                    } else {
                        ImageInfoDialog.Builder builder = new ImageInfoDialog.Builder(getActivity());
                        builder.setImagePath(item.getImgUrl());
                        builder.setImageInfo(item).setPosition(position)
                                .setItemListener(new IndexedCallback<ImageMine>() {
                                    @Override
                                    public void onItemSelected(ImageMine item, int position) {
                                        // Choosing the image in the dialog posts its URL for
                                        // import; this fragment has no subscriber for that event
                                        // itself.
                                        ArImageImportEvent importEvent = new ArImageImportEvent();
                                        importEvent.setImageUrl(item.getImgUrl());
                                        EventBus.getDefault().post(importEvent);
                                    }
                                });
                        builder.build().show();
                    }
                }
            }
        });
        rv_content.setAdapter(adapter);

        // This listener sets isLoadingMore and advances the page, so onImages appends the result.
        // Every page keeps the first page's 11 rows, so page 2 starts at the 12th image.
        srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = true;
                page += 1;
                pageSize = 11;
                listPresenter.loadImages(page, pageSize, "");
            }
        });
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadingMore = false;
                page = 1;
                pageSize = 11;
                listPresenter.loadImages(page, pageSize, "");
            }
        });
        // autoRefresh runs the refresh listener, so the first load is page 1 and replaces the
        // list.
        srf_layout.autoRefresh();
    }

    @OnClick({R.id.tv_imgs_delete,
            R.id.tv_cancel_long})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_imgs_delete:
                // Ids are joined with a comma after each one and then the last comma is cut: ids 5
                // and 9 give "5,9," and then "5,9".
                List<ImageMine> selectedList = adapter.getSelectedItems();
                StringBuilder ids = new StringBuilder();
                for (ImageMine item : selectedList) {
                    ids.append(item.getId()).append(",");
                }

                // With nothing selected, no request is sent and a toast is shown instead.
                if (ids.length() > 0) {
                    String result = ids.substring(0, ids.length() - 1);
                    // The loading indicator stays up until showError calls dismissLoading.
                    showLoading();
                    deletePresenter.deleteImages(result);
                } else {
                    ToastUtils.showDefaultToast(getActivity(), "请选中要删除的图片");
                }
                break;
            case R.id.tv_cancel_long:
                adapter.setLongPressMode(false);
                rl_bottom_content.setVisibility(View.GONE);
                isSelectMode = false;
                break;
        }
    }

    @Override
    public void onError2(int request, String subjectId, String errMsg) {
        // Which srf_layout call runs depends on whether the failed request was a page append.
        // Also runs after every answer, so only a failed page (not 200) is given back.
        if (isLoadingMore) {
            // Rolling back keeps the next load-more on the same page: if page 2 fails, page
            // returns to 1 and the next scroll asks for page 2 again.
            if (request != 200) page -= 1;
            srf_layout.finishLoadMore();
        } else srf_layout.finishRefresh();
    }

    @Override
    public void onImages(ImagesMineBean response) {
        // A null response is ignored, and a 200 response with null data changes nothing.
        if (response != null) {
            if (response.getCode() == 200) {
                ImagesMineBean.ImagesMineData data = response.getData();
                if (data != null) {
                    List<ImageMine> mineList = data.getRows();
                    for (ImageMine image : mineList) {
                        // New rows start unselected and take the current mode, so rows loaded
                        // during selection can be picked as well.
                        image.setSelect(false);
                        image.setLongPress(isSelectMode);
                    }

                    if (isLoadingMore) {
                        adapter.addItems(mineList);
                    } else {
                        // A refresh puts an empty ImageMine at index 0 before the loaded rows.
                        // Load-more appends without it, so this blank entry appears only once, at
                        // the top.
                        List<ImageMine> list = new ArrayList<>();
                        list.add(new ImageMine());
                        list.addAll(mineList);
                        adapter.setItems(list);
                    }
                }
            } else {
                // Any code other than 200 goes to handleRequestError together with the server
                // message.
                handleRequestError(response.getCode(), response.getMsg());
            }
        }
    }

    @Override
    public void showError(int request, String subjectId, String errMsg) {
        // Closes the loading indicator opened for deletion whatever the request code; only code
        // 200 also calls adapter.removeUnselected().
        dismissLoading();
        if (request == 200) {//删除素材
            adapter.removeUnselected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ImageMaterialUpload eventX) {
        // Only status 1 triggers srf_layout.autoRefresh(). A null event or any other status is ignored.
        if (eventX != null && eventX.getStatus() == 1) {
            srf_layout.autoRefresh();
        }
    }

    @Override
    public void showMaterial(ImageMaterialBean response) {

    }

}
