/*
 * Declares the user-info update roles: the presenter forwards one update made of a user id, type,
 * value and contact type. The view gets the BaseBean reply or an error tagged with the request
 * name.
 */
package com.galrofen.base.data.user;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface UserInfoContract {
    @MvpEmptyViewFactory
    interface UserInfoView extends MvpView {
        public void showResult(BaseBean baseBean);
        public void showError(int code, String message, String method);
    }

    interface UserInfoPresenterContract extends MvpPresenter {
        public void updateUserInfo(String clientUserId, String type , String value, String contactType);

    }
}
