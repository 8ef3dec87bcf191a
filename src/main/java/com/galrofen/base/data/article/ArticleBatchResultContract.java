/*
 * Declares one view for both recycle and delete outcomes, with a separate method for each BaseBean
 * result and one error method taking optional extra strings. The presenter adds no methods.
 */
package com.galrofen.base.data.article;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ArticleBatchResultContract {
    @MvpEmptyViewFactory
    interface View extends MvpView{
        /**
         * 展示回收结果
         */
        void showRecycleResult(BaseBean baseBean);

        /**
         * 展示删除结果
         */
        void showDeleteResult(BaseBean baseBean);

        /**
         * 展示错误
         */
        void showError(int code, String msg, String... others);
    }

    interface Presenter extends MvpPresenter {
    }
}
