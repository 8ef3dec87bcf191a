package com.galrofen.base.data.folder;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.FolderBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

/**
 * Creating, renaming and deleting the folders of the article directory.
 */
public interface ArticleDirContract {

    @MvpEmptyViewFactory
    interface ArticleDirView extends MvpView {
        /**
         * The answer to creating or renaming a folder.
         */
        void onFolderResult(FolderBean result);

        /**
         * The answer to deleting a folder.
         */
        void onFolderOperated(BaseBean result);

        /**
         * extra names the failed call: "createFolder", "updateFolder" or "deleteFolder".
         */
        void onError(int code, String msg, String extra);
    }

    interface Presenter extends MvpPresenter {
        void createFolder(String name, String description, String parentId);

        void updateFolder(String id, String name, String description, String parentId);

        void deleteFolder(String id);
    }
}
