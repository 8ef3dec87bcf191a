/*
 * Pairs an article-detail view with its presenter. The view takes an error as code and message
 * through showError2, or a BaseBean through showResult2. The presenter is handed a loaded
 * ArticleDetailBean.
 */
package com.galrofen.base.data.db;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleDetailContract {

    @MvpEmptyViewFactory
    interface ArticleDetailView extends MvpView {
        void showError2(int code, String message);

        void showResult2(BaseBean result);
    }

    interface ArticleDetailPresenter extends MvpPresenter {
        void onArticleDetailLoaded(ArticleDetailBean detail);
    }
}
