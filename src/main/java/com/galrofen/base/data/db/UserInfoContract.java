/*
 * Pairs a user-info view, which shows a UserAccountBean or an error with code, message and tag,
 * with a presenter that is told of an updated user name.
 */
package com.galrofen.base.data.db;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface UserInfoContract {

    @MvpEmptyViewFactory
    interface UserInfoView extends MvpView {
        void showError(int code, String message, String tag);

        void showUserAccount(UserAccountBean bean);
    }

    interface UserInfoPresenter extends MvpPresenter {
        void onUserNameUpdated(String name);
    }
}
