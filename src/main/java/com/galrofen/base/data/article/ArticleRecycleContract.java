/*
 * Declares the recycle view, which shows a BaseBean result or an error code, message and optional
 * extra strings. The presenter declares nothing beyond MvpPresenter.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleRecycleContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示删除结果
         */
        void showResult(BaseBean baseBean);

        /**
         * 展示错误
         */
        void showError(int code, String msg, String... others);
    }

    interface Presenter extends MvpPresenter {
    }
}
