/*
 * Both image sources end up in the same chain of activity results. The camera answers with request
 * 1001, and the image goes on to cropImage. The crop screen answers with 1000 in handleCropResult,
 * which stores imagePath, shows the preview and starts the OCR upload. The three presenters made
 * in initData reply through showOcrResult, onFoldersLoaded, showUploadResult and the showError
 * overloads, and those overloads close the loading indicator that the upload paths open. imagePath
 * is the only state shared across these steps: it stays empty until a crop succeeds, and while it
 * is empty, tapping the preview does nothing.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.article.ArticleUploadContract;
import com.galrofen.base.data.presenter.ContentUploadPresenter;
import com.galrofen.base.data.bean.CreateArticle;
import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.data.bean.ImageItem;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.bean.UploadOCRContent;
import com.galrofen.base.data.local.FolderPresenter;
import com.galrofen.base.data.local.LocalFolderContract;
import com.galrofen.base.data.image.ImageLoader;
import com.galrofen.base.data.upload.OcrContract;
import com.galrofen.base.data.upload.OcrPresenter;
import com.yalantis.ucrop.UCropUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.elsaria.common.camera.CameraActivity;
import com.elsaria.common.corp.BigImageActivity;
import com.elsaria.writing.pad.huawei.LogUtils;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.widget.LocalImageDialog;
import com.elsaria.writing.pad.huawei.widget.PermissionRationaleDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Screen that turns a photo into text and the text into an article. The photo comes from a folder
 * picker or the camera, is cropped, and is sent for OCR. Each presenter reports back through one
 * of the three View interfaces below.
 */
@ContentView(R.layout.fragment_photo_import)
public class PhotoImportFragment extends BaseFragment implements
        ArticleUploadContract.View, LocalFolderContract.View, OcrContract.View {

    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.et_article_content)
    EditText et_article_content;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;
    private OcrPresenter presenterUploadOcr;
    /**
     * Holds the path of the last successfully cropped image. The preview click handler reads it
     * and hands it to the full-size viewer, and it stays empty until handleCropResult gets a crop
     * back.
     */
    private String imagePath = "";
    private FolderPresenter presenterSelectPhoto;
    private ContentUploadPresenter presenterCreateArticle;
    private String uploadDir = Environment.getExternalStorageDirectory().getPath()
            + "/data/yx/upload";
    /**
     * Kept in a field so that its window can be resized right after show() in onFoldersLoaded.
     */
    private LocalImageDialog imageFolderDialog;

    public static PhotoImportFragment newInstance() {
        return new PhotoImportFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Each presenter gets this fragment as its view, so its results come back through the
     * interface methods further down rather than as return values.
     */
    @Override
    protected void initData() {

        presenterUploadOcr = new OcrPresenter(this);
        presenterSelectPhoto = new FolderPresenter(this);
        presenterCreateArticle = new ContentUploadPresenter(this);
    }

    @Override
    protected void initView() {
        // The counter starts at zero before any text exists, and afterTextChanged keeps it up to
        // date from then on.
        tv_content_size.setText(String.format("%d / 5000个字", 0));
        //跳转到大图界面
        iv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cropped image yet, there is nothing to enlarge, so the click is ignored.
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                startBigImageActivity(getActivity());
            }
        });
        et_article_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is taken after trim, so surrounding spaces are not counted: typing "
                // abc " shows 3 against the 5000 limit.
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    tv_content_size.setText(String.format("%d / 5000个字", 0));
                } else {
                    tv_content_size.setText(String.format("%d / 5000个字",
                            content.length()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so coming back to the screen while logged out reports
        // code 901 through handleRequestError.
        if (!AppPreferences.isLoggedIn()) {
            handleRequestError(901, "没有登录");
        }
    }

    @OnClick({R.id.btn_select_photo, R.id.btn_take_photo,
            R.id.btn_create_article, R.id.btn_clear_text})
    public void onClickListener(View view) {
        // One handler serves all four bound buttons, and the view id picks the action.
        switch (view.getId()) {
            case R.id.btn_select_photo://选择照片
                // When storage access is already held, the folder list loads at once and arrives
                // in onFoldersLoaded.
                if (AndPermission.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    presenterSelectPhoto.loadImageFolders(getActivity());
                    return;
                }
                // Otherwise a runtime request is made for read and write storage, with
                // PermissionRationaleDialog used as the rationale.
                AndPermission.with(getActivity()).runtime().permission
                        (Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                                .WRITE_EXTERNAL_STORAGE)
                        .rationale(new PermissionRationaleDialog()).onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                }).onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                }).start();

                break;
            case R.id.btn_take_photo://拍照
                takePhoto();
                break;
            case R.id.btn_create_article://创建文章
                // The text is not trimmed here, so TextUtils.isEmpty stops only a box that is
                // truly empty.
                String content = et_article_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showDefaultToast(getActivity(), "请输入文本内容");
                } else {
                    // The loading indicator goes up before the upload starts, and the showError
                    // overloads are what close it.
                    showCancelableLoading(getString(R.string.str_create_article), false);
                    presenterCreateArticle.uploadArticle("", content);
                }
                break;
            case R.id.btn_clear_text://清除文字
                et_article_content.setText("");
                break;
        }
    }

    /**
     * Opens the camera at once when the camera permission and both storage permissions are held.
     * Otherwise only the camera permission is requested: openCamera runs once it is granted, and a
     * denial does nothing.
     */
    public void takePhoto() {
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openCamera();
            return;
        }
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                openCamera();
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {

            }
        }).start();
    }

    /**
     * Request code 1001 links the camera's answer to the matching case in onActivityResult.
     */
    private void openCamera() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CameraActivity.class);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 1000 (crop) and 1001 (camera) are handled, and any other code passes through
        // untouched.
        switch (requestCode) {
            case 1000://图片裁剪界面返回
                handleCropResult(resultCode, data);
                break;
            case 1001://相机返回
                // A cancelled or failed camera result leaves nothing to crop, so the method just
                // breaks out.
                if (resultCode == Activity.RESULT_OK) {
                    String imgPath = CameraActivity.getImagePath(data);
                    LogUtils.logDebug("tempFile is not exists " + imgPath);
                    File tempFile = new File(imgPath);
                    // Only a file that exists goes on to cropping, and a missing one is just
                    // logged.
                    if (tempFile.exists()) {
                        //显示图片裁剪界面
                        cropImage(tempFile);
                        return;
                    }
                    LogUtils.logDebug("tempFile is not exists");
                }
                break;
        }
    }

    private void startBigImageActivity(Activity activity) {
        // From Lollipop on, the viewer opens with a shared-element transition from iv_upload under
        // the name share_pic_str. Both screens have to use the same transition name for the
        // animation to line up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(getActivity(), BigImageActivity.class);
            intent.putExtra("image_url_path", imagePath);

            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation
                    (getActivity(), iv_upload, "share_pic_str");
            ActivityCompat.startActivity(activity, intent,
                    compat.toBundle());
        } else {
            // On older versions the viewer starts without a transition, and the intent's own
            // extras are passed where the options bundle would go.
            Intent intent = new Intent(activity, BigImageActivity.class);
            intent.putExtra("image_url_path", imagePath);
            ActivityCompat.startActivity(activity, intent, intent.getExtras());
        }
    }


    /**
     * Starts the crop screen for the given file, using request code 1000 so that handleCropResult
     * receives the answer.
     */
    private void cropImage(File file) {
        File cropFile = new File(uploadDir, "temp_corp_upload.jpg");
        if (cropFile.exists()) {
            cropFile.deleteOnExit();
        }
        String authority = getActivity().getApplicationContext().getPackageName() + ".provider";
        // The file is exposed as a content Uri through FileProvider under the authority
        // "<package>.provider", so the crop screen can read it.
        Uri imageUri = FileProvider.getUriForFile(getActivity(), authority, file);
        UCropUtil.createUCrop(getActivity(), this, imageUri, 1000);
    }

    private void handleCropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = UCropUtil.handleCropResult(data);
            // A null Uri means the crop produced nothing, so imagePath and the preview are left as
            // they were.
            if (resultUri == null) {
                //图片剪裁失败
                ToastUtils.showToastWithFlag(getActivity(), "图片裁剪失败", false);
                return;
            }
            // The path is stored before the existence check, and the full-size viewer reads this
            // value.
            imagePath = resultUri.getPath();
            File file = new File(imagePath);
            // The preview, the loading message and the OCR upload all happen only when the cropped
            // file exists. The recognised text comes back in showOcrResult.
            if (file.exists()) {
                //加载图片
                ImageLoader.display(getActivity(), imagePath, iv_upload);
                showLoadingWithMessage("图片识别中...");
                //上传图片
                presenterUploadOcr.uploadOcr("file", file);
            }
        }
    }

    /**
     * This overload and the single-phone one at the end of the class have the same body.
     */
    @Override
    public void showError(int code, String msg, String... phone) {
        dismissLoading();
        // Only code 500 shows a message; every other code just closes the loading indicator.
        if (code == 500) {//系统错误
            ToastUtils.showDefaultToast(getActivity(), "系统繁忙，请稍后重试");
        }
    }

    @Override
    public void showOcrResult(UploadOCRContent data) {
        // A null answer is ignored. On code 200 the recognised text replaces whatever is in the
        // box, and an empty result clears the box with a notice. Any other code shows the server's
        // message.
        if (data != null) {
            if (data.code == 200) {
                UploadOCRContent.ContentTxt data1 = data.getData();
                if (TextUtils.isEmpty(data1.getContent())) {
                    et_article_content.setText("");
                    ToastUtils.showToastWithFlag(getActivity(), "返回数据为空", false);
                } else {
                    et_article_content.setText(data1.getContent());
                }
            } else {
                ToastUtils.showToastWithFlag(getActivity(), data.getMsg(), false);
            }
        }
    }

    /**
     * Sizes the folder dialog as a fraction of the screen and wires the choice of an image back
     * into cropImage, so a picked photo follows the same crop-then-OCR path as a camera shot.
     */
    @Override
    public void onFoldersLoaded(List<ImageFolder> folders) {
        //获取手机屏幕宽和高，信息都封装在dm里面
        DisplayMetrics dm = new DisplayMetrics();
        //得到窗口
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;      // 屏幕宽（像素，如：480px）
        int screenHeight = dm.heightPixels;
        // For a 1920 x 1200 display this gives a width of 1152 (0.6 of 1920) and a height of 960
        // (0.8 of 1200).
        screenWidth = (int) (screenWidth * 0.6f);
        screenHeight = (int) (screenHeight * 0.8);
        // The height value is passed to setSpacing as well. In the item callback, the first
        // argument is the chosen ImageItem, whose path is sent to cropImage.
        imageFolderDialog = new LocalImageDialog.Builder(getActivity())
                .setFolders(folders).setSpacing(screenHeight)
                .setScreenWidth(screenWidth)
                .setItemListener(new PositionCallback<ImageItem>() {
                    @Override
                    public void onItemMoved(ImageItem fromPosition, int toPosition, int flag) {
                        String srcImagePath = fromPosition.getPath();
                        File file = new File(srcImagePath);
                        cropImage(file);
                    }
                })
                .build();
        imageFolderDialog.show();

        // The size is set after show(), so these values override the window's default layout size.
        WindowManager.LayoutParams layoutParams = imageFolderDialog.getWindow().getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight;
        imageFolderDialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void showUploadResult(UploadContent data) {
        // On code 200, the new article's id and keywords open FastArticleActivity. Any other code
        // shows the server's message, and a null answer does nothing.
        if (data != null) {
            if (data.getCode() == 200) {
                CreateArticle createArticle = data.getData();
                FastArticleActivity.startWithExtras(getActivity(), createArticle.getAutoNewsId(), createArticle.getKeywords()
                        , "-1", "");
            } else {
                ToastUtils.showToastWithFlag(getActivity(), data.getMsg(), false);
            }
        }
    }

    @Override
    public void showError(int code, String msg, String phone) {
        dismissLoading();
        if (code == 500) {//系统错误
            ToastUtils.showDefaultToast(getActivity(), "系统繁忙，请稍后重试");
        }
    }
}
