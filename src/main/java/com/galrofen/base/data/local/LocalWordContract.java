/*
 * Pairs the local Word document presenter with a view. The view receives the found documents, an
 * upload result, or an error that carries a variable number of tags.
 */
package com.galrofen.base.data.local;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.LocalWordBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.util.List;

public interface LocalWordContract {

    interface Presenter extends MvpPresenter {
    }

    @MvpEmptyViewFactory
    interface View extends MvpView {
        void onWordsLoaded(List<LocalWordBean> imageFolders);
        void onUploaded(UploadContent content);
        void onError(int code, String error, String... tag);
    }
}
