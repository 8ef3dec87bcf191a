package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

/**
 * 上传结果页面合约
 */
public interface ArticleUploadResultContract {
    /**
     * Has the same two view methods as ArticleUploadContract.View, but its Presenter declares no
     * upload call. showError takes exactly one detail string.
     */
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示结果
         */
        void showUploadResult(UploadContent uploadContent);

        /**
         * 展示错误
         */
        void showError( int code, String msg, String detail);

    }

    interface Presenter extends MvpPresenter {
    }
}
