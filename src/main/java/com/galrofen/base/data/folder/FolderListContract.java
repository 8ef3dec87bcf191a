package com.galrofen.base.data.folder;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.Folder;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.util.List;

/**
 * Loading the user's folders.
 */
public interface FolderListContract {

    @MvpEmptyViewFactory
    interface FolderListView extends MvpView {
        /**
         * folders is null when the answer carried none.
         */
        void onFoldersLoaded(List<Folder> folders);

        /**
         * extra is "loadFolders".
         */
        void onError(int code, String msg, String extra);
    }

    interface Presenter extends MvpPresenter {
        void loadFolders(String parentId);
    }
}
