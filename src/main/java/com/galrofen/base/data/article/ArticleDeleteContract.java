/*
 * Declares a delete view that shows a BaseBean result through showResult3 or an error code and
 * message through showError2. The presenter adds nothing to MvpPresenter.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleDeleteContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示删除结果
         */
        void showResult3(BaseBean baseBean);

        /**
         * 展示错误
         */
        void showError2(int code, String msg);
    }

    interface Presenter extends MvpPresenter {
    }
}
