/*
 * Declares both sides of the article-list screen: the presenter takes a user id to load, and the
 * view receives either the local article list or an error code and message.
 */
package com.galrofen.base.data.db;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.util.List;

public interface ArticleListContract {

    interface Presenter extends MvpPresenter {

        void loadArticleList(String loginUserId);
    }

    @MvpEmptyViewFactory
    interface View extends MvpView {

        void showArticleList(List<ArticleLocalDetail> articleList);

        void showError3(int code, String msg);
    }

}
