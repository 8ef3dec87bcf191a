/*
 * Picks a profile picture from local albums or the camera, crops it to a square, and reports the
 * path through EventBus. Folders load into a side list, and tapping one fills the 4-column image
 * grid with its images. Grid position 0 starts the camera, which writes headerFile and returns
 * under 10002; any other image goes straight to the system crop. Cropping writes headerCropFile
 * and returns under 10001, which posts UploadImageTwoEvent and finishes. Both fixed files in the
 * external storage root are shared by these steps.
 */
package com.elsaria.writing.pad.huawei.images;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImageItem;
import com.galrofen.base.data.local.FolderPresenter;
import com.galrofen.base.data.local.LocalFolderContract;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.base.BaseActivity;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.event.UploadImageTwoEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息头像选择
 */

@ContentView(R.layout.activity_user_info_photo)
public class UserInfoPhotoActivity extends BaseActivity implements LocalFolderContract.View {
    @BindView(R.id.rv_local_images)
    RecyclerView rv_local_images;
    @BindView(R.id.rv_local_images_folder)
    RecyclerView rv_local_images_folder;
    @BindView(R.id.tv_folder_name)
    TextView tv_folder_name;
    /**
     * Fixed crop output file. startCrop deletes and reuses it, and the 10001 result may fall back
     * to its path.
     */
    private File headerCropFile;
    /**
     * Fixed camera output file. takePhoto writes it, and the 10002 result opens the same name
     * again.
     */
    private File headerFile;
    /**
     * Set to this activity when the instance is built; used for the permission request and
     * FileProvider URIs.
     */
    private Context context = this;

    private LocalFolderContract.Presenter presenter;
    private ImagesDirAdapter dirAdapter;
    private CameraImageAdapter imageAdapter;

    @Override
    protected void initView() {
        presenter = new FolderPresenter(this);
    }

    @OnClick({R.id.iv_call_back})
    public void onViewOnclick(View view){
        switch (view.getId()){
            case R.id.iv_call_back:
                finish();
                break;

        }
    }

    @Override
    protected void initData() {
        // deleteOnExit only schedules deletion for process exit, so existing files stay for now.
        // startCrop and takePhoto delete them outright before each reuse.
        headerCropFile = new File(Environment.getExternalStorageDirectory(), "yty_header_corp.jpg");
        headerFile = new File(Environment.getExternalStorageDirectory(), "yty_header.jpg");
        if (headerCropFile.exists()) {
            headerCropFile.deleteOnExit();
        }
        if (headerFile.exists()) {
            headerFile.deleteOnExit();
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Multiplying before dividing keeps precision. Example: a 1200 px wide screen gives a grid
        // of 800 px and cells of 200 px.
        int gridWidth = dm.widthPixels * 2 / 3;
        int cellWidth = gridWidth / 4;

        //父布局
        LinearLayoutManager folderLayoutManager = new LinearLayoutManager(this);
        rv_local_images_folder.setLayoutManager(folderLayoutManager);

        dirAdapter = new ImagesDirAdapter();
        dirAdapter.setListener(new PositionCallback<ImageFolder>() {
            @Override
            public void onItemMoved(ImageFolder object, int oldPosition, int newPosition) {
                // Tapping a folder replaces the grid's images and the title with that folder's.
                if (object != null) {
                    ArrayList<ImageItem> imageItems = object.getImages();
                    tv_folder_name.setText("" + object.getName());
                    imageAdapter.setImages(imageItems);
                }
            }
        });

        rv_local_images_folder.setAdapter(dirAdapter);


        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        //设置 排列方式
        folderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_local_images.setLayoutManager(gridLayoutManager);

        imageAdapter = new CameraImageAdapter(this, cellWidth);
        imageAdapter.setListener(new PositionCallback<ImageItem>() {
            @Override
            public void onItemMoved(ImageItem object, int oldPosition, int newPosition) {
                // newPosition works as an action code: 0 is the camera cell, and any other value
                // crops the tapped image.
                if (newPosition == 0) {
                    requestCameraAndTakePhoto();
                    return;
                }

                // The image path is wrapped with the same FileProvider authority, package name +
                // ".provider", used for the camera file.
                Uri uri = FileProvider.getUriForFile(UserInfoPhotoActivity.this, getApplicationContext().getPackageName() + ".provider", new File(object.getPath()));
                LogUtils.logDebug("---->" + uri.getPath());
                prepareCrop(uri);

            }
        });


        rv_local_images.setAdapter(imageAdapter);


        presenter.loadImageFolders(this);


    }


    private void prepareCrop(Uri uri) {
        // Cropping runs only once CAMERA permission is held; if the request is denied, nothing
        // happens.
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA)) {
            startCrop(uri);
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.CAMERA)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            startCrop(uri);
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

    /**
     * 裁剪图片方法实现
     */
    private void startCrop(Uri uri) {
        // System crop: a 1:1 JPEG of 300x300 written to headerCropFile and returned under 10001.
        // The grant flags let the crop app read and write the content URI. A crop left from an
        // earlier session is removed first, so it cannot be taken for this one.
        if (headerCropFile.exists()) {
            headerCropFile.delete();
        }
        // Targets the system crop action through an implicit intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");//命令图库: 裁剪图片
        intent.putExtra("aspectX", 1);//X方向上的比例
        intent.putExtra("aspectY", 1);//Y方向上的比例
        intent.putExtra("outputX", 300);//输出的图片的宽度
        intent.putExtra("outputY", 300);//输出的图片的高度
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headerCropFile));//输出的图片路径--
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 10001);
    }

    private void requestCameraAndTakePhoto() {
        // All three permissions must already be held to skip the request. The request asks for
        // all three.
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            takePhoto();

        } else {
            AndPermission.with(context)
                    .runtime()
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            takePhoto();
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


    private void takePhoto() {
        // A photo left from an earlier session is removed first, so it cannot be taken for this one.
        if (headerFile.exists()) {
            headerFile.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Passing a FileProvider URI as EXTRA_OUTPUT makes the camera app write the photo straight
        // into headerFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", headerFile));
        startActivityForResult(intent, 10002);
    }

    public void showImageFolders(List<ImageFolder> imageFolderList) {
        // A null or empty list leaves both adapters untouched. Otherwise the first folder is shown
        // in the grid.
        if (imageFolderList != null && imageFolderList.size() > 0) {
            dirAdapter.setItems(imageFolderList);
            ImageFolder firstFolder = imageFolderList.get(0);
            tv_folder_name.setText("" + firstFolder.getName());
            if (firstFolder != null) {

                imageAdapter.setImages(firstFolder.getImages());
            }
        }

    }


    @Override
    public void onFoldersLoaded(List<ImageFolder> folders) {
        showImageFolders(folders);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10002) {
            // Any result except RESULT_CANCELED is accepted; the file's existence decides whether
            // cropping starts.
            if (resultCode != RESULT_CANCELED) {
                // Rebuilds the same path as headerFile.
                File photoFile = new File(Environment.getExternalStorageDirectory(), "yty_header.jpg");
                if (photoFile.exists()) {
                    if (headerCropFile.exists()) {
                        headerCropFile.deleteOnExit();
                    }
                    Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", photoFile);
                    startCrop(uri);

                }
            }

        } else if (requestCode == 10001) {
            //提交数据
            String imagePath = "";
            // The path from a returned file URI is preferred, then headerCropFile. Null data
            // leaves the path empty.
            if (data != null) {
                if (data.getData() != null && "file".equals(data.getData().getScheme())) {
                    imagePath = data.getData().getPath();
                } else {
                    imagePath = headerCropFile.getAbsolutePath();
                }
            }


            if (headerFile.exists()) {
                headerFile.deleteOnExit();
            }

            UploadImageTwoEvent imageTwoEvent = new UploadImageTwoEvent();
            imageTwoEvent.setImageUrl(imagePath);
            // Receivers get type 1 with a path, or type 0 with an empty string.
            if (TextUtils.isEmpty(imagePath))
                imageTwoEvent.setType(0);
            else
                imageTwoEvent.setType(1);


            EventBus.getDefault().post(imageTwoEvent);

            // Finishes after every crop result, whether a path was found or not.
            finish();
        }
    }

}
