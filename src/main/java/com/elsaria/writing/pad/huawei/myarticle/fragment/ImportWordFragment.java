/*
 * Lets the user pick a Word file from external storage and upload it as a new article. A tap
 * checks read and write storage permissions. If both are held, LocalWordPresenter scans from the
 * external storage root and returns the files to onWordsLoaded, which lists them in a
 * LocalWordsDialog sized to the screen. Choosing an existing file shows a loading indicator and
 * uploads it through the same presenter, and onUploaded opens FastArticleActivity with the
 * returned article id and keywords. A permanently denied permission leads to a dialog offering the
 * app settings.
 */
package com.elsaria.writing.pad.huawei.myarticle.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.galrofen.base.data.bean.CreateArticle;
import com.galrofen.base.data.bean.LocalWordBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.local.LocalWordContract;
import com.galrofen.base.data.local.LocalWordPresenter;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.elsaria.writing.pad.huawei.R;
import com.elsaria.writing.pad.huawei.annotation.ContentView;
import com.elsaria.writing.pad.huawei.article.FastArticleActivity;
import com.elsaria.writing.pad.huawei.base.BaseFragment;
import com.elsaria.writing.pad.huawei.base.PositionCallback;
import com.elsaria.writing.pad.huawei.widget.LocalWordsDialog;
import com.elsaria.writing.pad.huawei.widget.PermissionRationaleDialog;
import com.elsaria.writing.pad.huawei.widget.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@ContentView(R.layout.fragment_import_word)
public class ImportWordFragment extends BaseFragment implements LocalWordContract.View {
    private LocalWordPresenter presenter;
    /**
     * Read once when the fragment object is constructed; it is the root path given to the
     * presenter for the file scan.
     */
    private String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Passed to the settings screen launch in showPermissionDeniedDialog.
     */
    private int requestCode = 1001;

    public static ImportWordFragment newInstance() {
        return new ImportWordFragment();
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initData() {
        presenter = new LocalWordPresenter(this);
    }

    @Override
    protected void initView() {


    }

    @OnClick(R.id.tv_word_upload)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_word_upload:
                // Both permissions go in as one group, and hasPermissions passes only when every
                // one of them is granted.
                requestStoragePermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                break;
        }
    }


    private void requestStoragePermission(final String... permissions) {
        if (AndPermission.hasPermissions(this, permissions)) {
            //文件读取权限被允许
            presenter.loadLocalWords(storagePath, getActivity());
        } else {
            AndPermission.with(this)
                    .runtime()
                    .permission(permissions)
                    .rationale(new PermissionRationaleDialog()).onGranted(new Action<List<String>>() {
                // Granting runs no further code here, so the file list appears only after the next
                // tap, which then takes the already-granted branch.
                @Override
                public void onAction(List<String> granted) {
                }
            })
                    .onDenied(new Action<List<String>>() {

                        @Override
                        public void onAction(List<String> denied) {
                            // Only permissions the user has denied permanently lead to the
                            // settings dialog; an ordinary denial ends silently.
                            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
                                // 提示权限没有打开，点击去设置权限的页面打开
                                showPermissionDeniedDialog(getActivity(), Arrays.asList(permissions));
                            }
                        }
                    }).start();
        }
    }


    public void showPermissionDeniedDialog(final Context context, List<String> deniedPermissions) {
        // Turns permission strings into readable names, joined one per line inside the message
        // resource.
        List<String> permissionNames = Permission.transformText(context, deniedPermissions);
        String message = context.getString(R.string.message_permission_always_failed,
                TextUtils.join("\n", permissionNames));

        // Not cancelable, so the user has to choose between the settings and cancel buttons.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AndPermission.with(context)
                                .runtime()
                                .setting()
                                .start(requestCode);
                    }
                })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .show();

    }

    @Override
    public void onWordsLoaded(List<LocalWordBean> words) {
        LocalWordsDialog dialog = new LocalWordsDialog.Builder(getActivity())
                .setWords(words)
                .setItemListener(new PositionCallback<LocalWordBean>() {
                    @Override
                    public void onItemMoved(LocalWordBean data, int extra1, int extra2) {
                        //点击了上传
                        if (data != null) {
                            // A null item is ignored, and the path is checked on disk first, so a
                            // file that is gone since the scan gives a toast naming the path
                            // instead of an upload.
                            File file = new File(data.getPath());
                            if (file.exists()) {
                                showCancelableLoading("Word文档上传中...", false);
                                presenter.uploadWords("file", file);
                            } else {
                                ToastUtils.showToast(getActivity(), "文件:" + data.getPath() + "不存在");
                            }
                        }
                    }
                })
                .build();
        dialog.show();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The dialog takes half the screen width and 70 percent of its height, truncated: on 1920
        // by 1200 pixels it is 960 by 840. The size is applied after show() on the dialog's own
        // window.
        int dialogWidth = metrics.widthPixels / 2;
        int dialogHeight = (int) (metrics.heightPixels * 0.7f);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = dialogHeight;
        params.width = dialogWidth;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onError(int action, String msg, String... extra) {
        // Only hides the loading indicator; no message is shown for the failure.
        dismissLoading();
    }

    @Override
    public void onUploaded(UploadContent result) {
        if (result != null) {
            // A null result is ignored; code 200 with data opens the article screen, and any other
            // code shows the server message through showToastWithFlag with false.
            if (result.getCode() == 200) {
                CreateArticle article = result.getData();
                if (null != article) {
                    String autoNewsid = article.getAutoNewsId();
                    String gridWords = article.getKeywords();
                    FastArticleActivity.startWithExtras(getActivity(), autoNewsid, gridWords, "-1", "");
                }
            } else {
                ToastUtils.showToastWithFlag(getActivity(), result.getMsg(), false);
            }
        }
    }
}
