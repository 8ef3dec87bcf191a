/*
 * Declares a view that receives an ImageUpload result or an error with code, message and optional
 * tags; the presenter contract adds nothing.
 */
package com.galrofen.base.data.upload;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.ImageUpload;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface PhotoUploadContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {

        void showPhotoResult(ImageUpload o);

        void showError(int code, String msg, String... tag);

    }

    interface Presenter extends MvpPresenter {

    }

}
