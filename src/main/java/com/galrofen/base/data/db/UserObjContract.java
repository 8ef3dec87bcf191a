/*
 * Pairs a view that receives a BaseBean through showResult6 or a tagged error with a presenter
 * declaring no methods; UserObjPresenterImpl implements it.
 */
package com.galrofen.base.data.db;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface UserObjContract {
    @MvpEmptyViewFactory
    interface UserObjView extends MvpView {
        void showError(int code, String message, String tag);

        void showResult6(BaseBean result);
    }


    interface UserObjPresenter extends MvpPresenter {

    }
}
