/*
 * Declares the batch-delete view, which shows a BaseBean result or an error with optional extra
 * strings, and a presenter with no methods of its own.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleBatchDeleteContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        void showResult(BaseBean baseBean);

        void showError6(int code, String msg, String... others);
    }

    interface Presenter extends MvpPresenter {
    }
}
