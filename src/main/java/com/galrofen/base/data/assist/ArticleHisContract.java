/*
 * Pairs a presenter that requests one article's historical detail by id with a view that gets
 * either the loaded bean or an error code, message and API tag.
 */
package com.galrofen.base.data.assist;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.ArticleHisInfoBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleHisContract {

    public interface Presenter extends MvpPresenter {
        void loadHisArticle(String articleId);
    }

    @MvpEmptyViewFactory
    public interface View extends MvpView {
         void onHisArticle(ArticleHisInfoBean data);
         void onError(int code, String msg, String apiName);
    }
}
