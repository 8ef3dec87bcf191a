package com.galrofen.base.data.folder;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.FolderBean;

/**
 * Loads the folders of the article directory.
 */
public class ArticleDirPresenter extends ReflectPresenter<FolderListContract.FolderListView> implements FolderListContract.Presenter {

    public ArticleDirPresenter(FolderListContract.FolderListView view) {
        super(view);
    }

    /**
     * The view gets the folders of the answer, or null when there are none (e.g. no user is
     * logged in), so a list left from another user is cleared.
     */
    @Override
    public void loadFolders(String parentId) {
        FolderRequester<FolderBean> requester = new FolderRequester<>(new DataCallback<FolderBean>() {
            @Override
            public void onSuccess(ResponseData<FolderBean> response) {
                FolderBean folderBean = response.getData();
                getView().onFoldersLoaded(folderBean == null ? null : folderBean.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onError(code, msg, "loadFolders");
            }
        });
        requester.loadFolders(parentId);
    }
}
