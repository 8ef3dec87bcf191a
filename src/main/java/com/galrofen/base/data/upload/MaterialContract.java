/*
 * Declares a presenter that uploads a material file with two strings, and a view that receives the
 * ImageMaterialBean or a tagged error.
 */
package com.galrofen.base.data.upload;

import com.galrofen.base.data.bean.ImageMaterialBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.io.File;

public interface MaterialContract {

    interface Presenter extends MvpPresenter {

        void uploadMaterial(String type, File file, String another);
    }

    interface View extends MvpView {

        void showMaterial(ImageMaterialBean o);

        void showError(int code, String msg, String tag);

    }

}
