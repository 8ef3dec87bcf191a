/*
 * Turns the view's folder actions into FolderRequester calls and routes each answer back to the
 * ArticleDirView. Create and update share a FolderBean callback that reports through
 * onFolderResult; delete has its own BaseBean callback that reports through onFolderOperated. Any
 * failure reaches onError with the action's name as extra. Each call builds a new requester and
 * callback, so calls share no state.
 */
package com.galrofen.base.data.folder;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.FolderBean;

/**
 * Creates, renames and deletes folders; the view reads the code of each answer itself.
 */
public class FolderEditPresenter extends ReflectPresenter<ArticleDirContract.ArticleDirView> implements ArticleDirContract.Presenter {

    public FolderEditPresenter(ArticleDirContract.ArticleDirView view) {
        super(view);
    }

    @Override
    public void createFolder(String name, String description, String parentId) {
        // The diamond infers FolderRequester<FolderBean> from folderCallback, which matches the
        // bean FolderApi names for create and update.
        new FolderRequester<>(folderCallback("createFolder")).createFolder(name, description, parentId);
    }

    @Override
    public void updateFolder(String id, String name, String description, String parentId) {
        new FolderRequester<>(folderCallback("updateFolder")).updateFolder(id, name, description, parentId);
    }

    @Override
    public void deleteFolder(String id) {
        FolderRequester<BaseBean> requester = new FolderRequester<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> response) {
                // The data may be null when the request failed; the view receives it as is.
                getView().onFolderOperated(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onError(code, msg, "deleteFolder");
            }
        });
        requester.deleteFolder(id);
    }

    /**
     * Built once per call so that a failure can carry which action it belongs to; the callers pass
     * "createFolder" or "updateFolder".
     */
    private DataCallback<FolderBean> folderCallback(final String action) {
        return new DataCallback<FolderBean>() {
            @Override
            public void onSuccess(ResponseData<FolderBean> response) {
                getView().onFolderResult(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onError(code, msg, action);
            }
        };
    }
}
