/*
 * Declares the upload pair: the presenter takes only a title and content, with no folder id, and
 * the view receives an UploadContent result or an error code, message and detail string.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleUploadContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        void showUploadResult(UploadContent uploadContent);

        void showError( int code, String msg, String detail);
    }

    interface Presenter extends MvpPresenter{
        /**
         * 上传文章
         */
        void uploadArticle(String title, String content);
    }
}
