/*
 * Lists the local photo albums in a "common" group and a "more albums" group; tapping an album
 * opens ImagesMaterialUploadActivity for it. A synthetic camera entry starts a chain instead:
 * CameraActivity returns under 1001, the photo is cropped with uCrop under 1002, and the crop is
 * added to the media store and uploaded. The folder presenter fills the list through
 * onFoldersLoaded, both in initData and again after each successful upload. The screen finishes
 * when an ActivePageClose event of type 11 arrives.
 */
package com.elsaria.writing.pad.huawei.images;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImageMaterialBean;
import com.galrofen.base.data.bean.ImagesMaterial;
import com.galrofen.base.data.local.FolderPresenter;
import com.galrofen.base.data.local.LocalFolderContract;
import com.galrofen.base.data.upload.MaterialContract;
import com.galrofen.base.data.upload.MaterialPresenter;
import com.yalantis.ucrop.UCropUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.common.camera.CameraActivity;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.ActivePageClose;
import com.elsaria.writing.pad.huawei.widget.PermissionRationaleDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片  素材
 */
@ContentView(R.layout.activity_images_photo)
public class ImagesPhotoActivity extends BaseActivity implements LocalFolderContract.View,MaterialContract.View {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private LocalFolderContract.Presenter presenter;
    private ImagesMaterialAdapter adapter;
    private MaterialContract.Presenter uploadPresenter;
    /**
     * Base directory for the timestamped file name built in cropImage.
     */
    private String uploadDir= Environment.getExternalStorageDirectory().getPath()+"/data/yx/upload";
    /**
     * Set from the crop result's URI path in handleCropResult.
     */
    private String imagePath="";


    @Override
    protected void initView() {
        presenter = new FolderPresenter(this);
        uploadPresenter=new MaterialPresenter(this);
    }

    public static void start(Activity activity, String imgUri, View view) {
        Intent intent = new Intent(activity, ImagesPhotoActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        ActivityCompat.startActivity(activity, intent, bundle);
    }

    @Override
    protected void initData() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        //设置 排列方式
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_content.setLayoutManager(gridLayoutManager);
        adapter = new ImagesMaterialAdapter(this);
        adapter.setListener(new PositionCallback<ImageFolder>() {
            @Override
            public void onItemMoved(ImageFolder object, int oldPosition, int newPosition) {
                // Type 1 marks the "拍照" entry that onFoldersLoaded adds itself; every other folder
                // opens its upload screen.
                if (object == null) return;
                if (object.getType() == 1) {
                    //打开相机
                    openCamera();
                    return;
                }

                ImagesMaterialUploadActivity.start(ImagesPhotoActivity.this, object);
            }
        });
        findViewById(R.id.iv_call_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rv_content.setAdapter(adapter);

        // The result arrives in onFoldersLoaded, which rebuilds the adapter's groups.
        presenter.loadImageFolders(this);

    }


    //打开相机
    private void openCamera() {
        // If permission is held, CameraActivity starts under 1001. Otherwise only the permission
        // request runs, and its granted callback does nothing, so the user must tap the entry
        // again.
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent();
            intent.setClass(this, CameraActivity.class);
            startActivityForResult(intent, 1001);
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .rationale(new PermissionRationaleDialog())
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                        }
                    })
                    .start();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 1001 is the camera result and 1002 the crop result; other request codes are ignored.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    String imgUri = CameraActivity.getImagePath(data);
                    LogUtils.logDebug("tempFile is not exists " + imgUri);
                    File tempFile = new File(imgUri);
                    // Only a file that exists on disk goes on to cropping; otherwise the result is
                    // just logged.
                    if (tempFile.exists()) {
                        cropImage(tempFile);

                    } else {
                        LogUtils.logDebug("tempFile is not exists");
                    }
                }
                break;
            case 1002:
                handleCropResult(resultCode, data);
                break;
        }


    }

    private void cropImage(File tempFile){
        long timestamp=System.currentTimeMillis();
        File file=new File(uploadDir,timestamp+".jpg");
        if (file.exists()){
            file.deleteOnExit();
        }
        // The photo is shared through FileProvider with the authority package name + ".provider",
        // which must match the app's declared provider. The crop result returns under 1002.
        UCropUtil.createUCrop(this,
                FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempFile),
                1002);
    }


    //剪切返回结果
    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            final Uri resultUri = UCropUtil.handleCropResult(data);
            // A null crop URI ends the flow with a toast and no upload.
            if(resultUri==null){
                ToastUtils.showToastWithFlag(this,"图片裁剪失败",false);
                return;
            }
            imagePath=resultUri.getPath();
            File cropFile = new File(imagePath);
            if (cropFile.exists()) {
                try {
                    // Copies the crop into the media store and asks for a scan. A
                    // FileNotFoundException is only printed, and the upload still goes ahead.
                    MediaStore.Images.Media.insertImage(getContentResolver(), cropFile.getAbsolutePath(), cropFile.getName(), null);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                showLoadingWithMessage("图片上传中...");
                // The name argument is empty here, while the upload screen passes the item's name.
                uploadPresenter.uploadMaterial("file", cropFile, "");
            }

        }

    }


    @Override
    public void onFoldersLoaded(List<ImageFolder> folders) {
        LogUtils.logDebug("imageFolders-->" + folders);
        // 相册目录
        List<ImagesMaterial> imagesMaterials = new ArrayList<>();

        ImagesMaterial phtoMaterial = new ImagesMaterial();
        phtoMaterial.setType(0);//照片

        List<ImageFolder> phtoList = new ArrayList<>();
        // The photo group is always added; with no folders it keeps this empty list.
        phtoMaterial.setImageFolders(phtoList);


        if (folders != null && folders.size() > 0) {
            List<ImageFolder> commonFolder = new ArrayList<>();
            //拍照
            ImageFolder photoItem = new ImageFolder();
            photoItem.setName("拍照");
            photoItem.setType(1);
            commonFolder.add(photoItem);
            //所有照片
            ImageFolder allImageFolder = folders.get(0);
            allImageFolder.setName("所有照片");
            commonFolder.add(allImageFolder);

            List<ImageFolder> moreList = new ArrayList<>();
            // Starts at 1 to skip the folder already used above. Example: [All, Camera, Download,
            // Screenshots] gives common [拍照, All, Camera, Screenshots] and more [Download].
            for (int i = 1; i < folders.size(); i++) {
                ImageFolder folder = folders.get(i);
                // TextUtils.equals treats null names as unequal to these strings, so a folder with
                // a null name goes to moreList.
                if (TextUtils.equals("Camera", folder.getName())) {
                    commonFolder.add(folder);
                    continue;
                }

                if (TextUtils.equals("Screenshots", folder.getName())) {
                    commonFolder.add(folder);
                    continue;
                }

                moreList.add(folder);

            }

            phtoMaterial.setImageFolders(commonFolder);

            //加入列表
            imagesMaterials.add(phtoMaterial);


            //更多相册
            ImagesMaterial folderMaterial = new ImagesMaterial();
            folderMaterial.setType(1);//文件夹
            folderMaterial.setImageFolders(moreList);
            folderMaterial.setTitle("更多相册");
            imagesMaterials.add(folderMaterial);

        } else {
            //加入空的照片分组
            imagesMaterials.add(phtoMaterial);
        }


        adapter.setItems(imagesMaterials);

    }

    @Override
    public void showError(int errorCode, String message, String tag) {
        dismissLoading();
        // Any code other than 200 goes to the base class's handleRequestError.
        if (errorCode != 200) {
            handleRequestError(errorCode,message);
        }
    }

    @Override
    public void showMaterial(ImageMaterialBean bean) {
        if (bean != null && bean.getCode() == 200) {
            ToastUtils.showDefaultToast(this,"上传成功");
            // Reloads the folders so the newly inserted image appears in the list.
            presenter.loadImageFolders(this);
        }
    }

    /**
     * ActivePageClose(11) is posted by ImagesMaterialUploadActivity after its success dialog
     * hides, so both screens close together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ActivePageClose pageClose) {
        if (pageClose != null && pageClose.getType() == 11) {
            finish();
        }
    }
}
