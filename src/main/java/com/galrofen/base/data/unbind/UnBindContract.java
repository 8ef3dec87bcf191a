/*
 * Declares the callbacks an unbind screen receives: either the UserUnBind result, or an error with
 * code, message and a caller tag. The presenter contract adds nothing.
 */
package com.galrofen.base.data.unbind;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.UserUnBind;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface UnBindContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {

        void showError(int code, String msg, String tag);

        void showUnBindResult(UserUnBind userUnBind);
    }

    interface Presenter extends MvpPresenter {
    }

}
