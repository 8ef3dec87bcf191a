/*
 * Declares a view that receives UploadOCRContent or an error with code, message and optional tags,
 * plus an empty presenter contract.
 */
package com.galrofen.base.data.upload;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.UploadOCRContent;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface OcrContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {

        void showOcrResult(UploadOCRContent o);

        /**
         * The tag varargs let callers omit it.
         */
        void showError(int code, String msg, String... tag);
    }

    interface Presenter extends MvpPresenter {

    }

}
