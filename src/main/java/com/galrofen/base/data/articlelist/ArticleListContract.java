package com.galrofen.base.data.articlelist;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

/**
 * The articles in the recycle bin.
 */
public interface ArticleListContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {
        /**
         * The whole answer; the view reads its code.
         */
        void onArticleListLoaded(MyArticleList list);

        /**
         * others holds "loadArticles".
         */
        void showError(int code, String msg, String... others);
    }

    interface Presenter extends MvpPresenter {
        void loadArticles(int page, int pageSize);
    }
}
