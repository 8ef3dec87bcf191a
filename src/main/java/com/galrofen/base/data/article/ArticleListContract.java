/*
 * Declares the article-list pair: the presenter takes a page number, page size, keyword and folder
 * id, and the view receives a MyArticleList or an error code and message.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleListContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示错误
         */
        void showError(int code, String msg);

        /**
         * 展示列表
         */
        void showArticleList(MyArticleList list);
    }

    interface Presenter extends MvpPresenter {
        /**
         * 加载文章列表
         */
        void loadArticleList(int page, int pageSize, String keyword, String folderId);
    }
}
