/*
 * Shows the images of one folder in an 8-column grid and lets the user pick one, view it enlarged,
 * and upload it through MaterialPresenter. The folder travels from start to initView in the intent
 * extra "images_folder", and initData builds the grid and the adapter from it. The adapter
 * callback records the chosen item, and the buttons routed to onViewClick act on that item. Upload
 * results come back through showMaterial or showError. On success a dialog is shown and
 * ImageMaterialUpload(1) is posted; when the dialog reports onHide, the screen finishes and posts
 * ActivePageClose(11).
 */
package com.elsaria.writing.pad.huawei.images;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImageItem;
import com.galrofen.base.data.bean.ImageMaterialBean;
import com.galrofen.base.data.upload.MaterialContract;
import com.galrofen.base.data.upload.MaterialPresenter;
import com.elsaria.common.corp.BigImageActivity;
import com.elsaria.writing.pad.huawei.DensityUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.base.StateListener;
import com.elsaria.writing.pad.huawei.event.ActivePageClose;
import com.elsaria.writing.pad.huawei.event.ImageMaterialUpload;
import com.elsaria.writing.pad.huawei.widget.CommonDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 素材文件夹 上传素材 列表
 */
@ContentView(R.layout.activity_images_material_upload)
public class ImagesMaterialUploadActivity extends BaseActivity implements MaterialContract.View {
    /**
     * Number of grid columns, which also divides the screen width to size each cell in initData.
     */
    private final int spanCount = 8;
    /**
     * Adapter position of the current selection, or -1 when nothing is selected. It is passed to
     * updateSelection as the old position so the adapter can update that row.
     */
    private int selectedPosition = -1;
    private ImageFolder folder;
    /**
     * Last item reported by the adapter callback. The preview and upload buttons act on it only
     * while its isSelect() is true.
     */
    private ImageItem selectedItem;
    @BindView(R.id.rv_content) RecyclerView rv_content;
    @BindView(R.id.tv_big_image) TextView tv_big_image;
    @BindView(R.id.tv_title) TextView tv_title;
    /**
     * Created in initView with this activity as its view, so upload results arrive in showMaterial
     * and showError.
     */
    private MaterialContract.Presenter uploadPresenter;

    /**
     * start 打开 素材模块
     */
    public static void start(Activity activity, ImageFolder folder) {
        Intent intent = new Intent();
        intent.setClass(activity, ImagesMaterialUploadActivity.class);
        // This key must match the one read in initView, where the folder is read back with
        // getSerializableExtra.
        intent.putExtra("images_folder",folder);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void initView() {
        // Null when the activity is started without the extra; initData then shows an empty title
        // and loads no items.
        folder = (ImageFolder) getIntent().getSerializableExtra("images_folder");
        //图片上传 Presenter
        uploadPresenter = new MaterialPresenter(this);

    }

    @Override
    protected void initData() {
        int screenWidth = DensityUtils.getScreenWidth(this);
        int margin = DensityUtils.dp2px(this, 6);
        // Example: a 1600 px screen with 6 dp equal to 12 px gives 1600 / 8 - 12 = 188 px per
        // cell. Integer division drops any remainder.
        final int itemWidth = screenWidth / spanCount - margin;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        //设置 排列方式
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(gridLayoutManager);
        ImageMaterialInfoAdapter infoAdapter = new ImageMaterialInfoAdapter(itemWidth);
        //处理item 选中 状态和 放大
        infoAdapter.setListener(new PositionCallback<ImageItem>() {
            @Override
            public void onItemMoved(ImageItem item, int oldPosition, int newPosition) {
                // newPosition works as an action code: 2 records a selection, and any other value
                // opens the enlarged image from the item's own view.
                if (newPosition == 2) {
                    // Passes the previous position (possibly -1) and the new one so the adapter
                    // can update both rows.
                    infoAdapter.updateSelection(selectedPosition, oldPosition);
                    selectedPosition = oldPosition;
                    selectedItem = item;
                } else {
                    BigImageActivity.start(ImagesMaterialUploadActivity.this, item.getPath(), item.getView());
                }
            }
        });

        rv_content.setAdapter(infoAdapter);

        // The folder's images are only set when a folder was passed; otherwise the grid stays
        // empty.
        if (folder != null) {
            //设置 标题名称
            tv_title.setText(folder.getName());
            infoAdapter.setItems(folder.getImages());
        }else {
            tv_title.setText("");
        }
    }

    @Override
    @OnClick({R.id.tv_big_image, R.id.iv_call_back, R.id.tv_iv_upload})
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.tv_big_image:
                //查看大图
                if (selectedItem!=null){
                    if (selectedItem.isSelect()){
                        BigImageActivity.start(this,selectedItem.getPath(),tv_big_image);
                    }else {
                        ToastUtils.showToastWithFlag(this,"请选择一张图片",false);
                    }
                }else {
                    ToastUtils.showToastWithFlag(this,"请选择一张图片",false);
                }
                break;
            case R.id.tv_iv_upload:
                //图片上传
                if (selectedItem!=null){
                    if (selectedItem.isSelect()) {
                        File f = new File(selectedItem.getPath());
                        // The path is checked on disk before starting. Loading is shown only once
                        // a request is really sent, and showError dismisses it.
                        if (f.exists()) {
                            showLoading();
                            // Concatenating with "" turns a null name into the string "null"
                            // rather than passing null.
                            uploadPresenter.uploadMaterial("file", f, "" + selectedItem.getName());
                        } else {
                            ToastUtils.showToastWithFlag(this, "文件不存在", false);
                        }
                    }else {
                        ToastUtils.showToastWithFlag(this,"请选择一张图片",false);
                    }
                }
                break;
            case R.id.iv_call_back:
                //回退
                finish();
                break;
        }
    }

    @Override
    public void showError(int errorCode, String message, String tag) {
        dismissLoading();
        // Only code 500 shows a message; any other code only dismisses the loading indicator.
        if (errorCode == 500) {
            ToastUtils.showToastWithFlag(this, "网络请求异常", false);
        }
    }

    @Override
    public void showMaterial(ImageMaterialBean bean) {
        if (bean != null) {
            if (bean.getCode() == 200) {
                // The dialog can't be cancelled by back or an outside tap. Its onHide finishes
                // this screen and posts ActivePageClose(11), which ImagesPhotoActivity.onEventMsg
                // handles by finishing as well.
                CommonDialog.Builder builder = new CommonDialog.Builder(this);
                builder.setListener(new StateListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {
                        finish();
                        EventBus.getDefault().post(new ActivePageClose(11));
                    }
                });
                builder.setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setContent("图片上传成功，是否继续上传？")
                        .setShowClose(false)
                        .setShowCancel(true)
                        .setGravity(Gravity.CENTER);
                builder.create().show();
                // Posted immediately after the dialog is shown, before the user answers it.
                ImageMaterialUpload upload=new ImageMaterialUpload(1);
                EventBus.getDefault().post(upload);
            } else {
                // Non-200 codes go to the base class's handleRequestError together with the server
                // message. A null bean is ignored.
                handleRequestError(bean.getCode(), bean.getMsg());
            }
        }


    }
}
