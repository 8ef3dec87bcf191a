/*
 * Pairs a user-account view with its presenter. The view takes a BaseBean result or an error with
 * code, message and tag. The presenter is handed a loaded UserAccountBean.
 */
package com.galrofen.base.data.db;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface UserAccountContract {

    @MvpEmptyViewFactory
    interface UserAccountView extends MvpView {
        void showError(int code, String message, String tag);

        void showResult(BaseBean result);
    }

    interface UserAccountPresenter extends MvpPresenter {
        void onUserAccountLoaded(UserAccountBean bean);
    }

}
