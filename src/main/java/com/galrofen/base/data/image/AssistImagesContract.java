/*
 * Declares a presenter that deletes images given a URL string, and a view that is told when that
 * delete fails.
 */
package com.galrofen.base.data.image;

import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface AssistImagesContract {

    interface Presenter extends MvpPresenter {
        void deleteImages(String imgUrls);
    }

    interface View extends MvpView {
        void showError(int code, String error, String tag);//删除图片失败
    }
}
