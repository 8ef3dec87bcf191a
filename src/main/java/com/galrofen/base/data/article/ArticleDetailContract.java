/*
 * Declares the article-detail view, which receives an ArticleDetailBean or an error code and
 * message. The presenter adds no methods beyond MvpPresenter.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleDetailContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示详细信息
         */
        void showDetail(ArticleDetailBean articleDetailBean);

        /**
         * 展示错误信息
         */
        void showError2(int code, String message);
    }

    interface Presenter extends MvpPresenter {
    }
}
