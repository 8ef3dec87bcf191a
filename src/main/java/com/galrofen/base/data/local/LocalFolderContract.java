/*
 * Pairs a presenter that starts the image folder load with a view that receives the finished
 * folder list. The view interface carries @MvpEmptyViewFactory.
 */
package com.galrofen.base.data.local;

import android.content.Context;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.ImageFolder;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.util.List;

public interface LocalFolderContract {

    interface Presenter extends MvpPresenter {
        void loadImageFolders(Context context);
    }

    @MvpEmptyViewFactory
    interface View extends MvpView {
        void onFoldersLoaded(List<ImageFolder> imageFolders);
    }
}
