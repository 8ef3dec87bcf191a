package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleRestoreContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示结果
         */
        void showResult4(BaseBean baseBean);

        /**
         * 展示错误
         */
        void showError2(int code, String msg);
    }

    interface Presenter extends MvpPresenter {
        /**
         * restoreArticles takes an article id plus title and content, while
         * ArticleRequester.resetRecycledArticles takes only an ids string.
         */
        void restoreArticles(String articleId, String title, String content);
    }
}
