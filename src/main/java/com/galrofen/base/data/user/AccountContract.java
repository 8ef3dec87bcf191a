/*
 * Declares the account-loading roles: the presenter loads the account, and the view gets the
 * UserAccountBean or an error code and message, with no request tag since this contract has only
 * one request.
 */
package com.galrofen.base.data.user;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface AccountContract {
    interface AccountPresenterContract  extends MvpPresenter {
        public void loadAccount();
    }
    @MvpEmptyViewFactory
    interface AccountView extends MvpView {
        public void showUserAccount(UserAccountBean userAccountBean);
        public void showError(int code, String message);
    }
}
