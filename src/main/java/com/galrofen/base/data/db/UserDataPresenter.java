/*
 * Saves a login response to the local database through a LoginInfoTask. Only failures reach the
 * view, through showError5 with the code and message.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;

public class UserDataPresenter extends ReflectPresenter<EmptyResultContract.EmptyResultView> implements EmptyResultContract.EmptyResultPresenter {

    public UserDataPresenter(EmptyResultContract.EmptyResultView view) {
        super(view);
    }

    /**
     * The success callback is empty, so a stored login causes no view update.
     */
    public void saveLogin(LoginBean login) {
        LoginInfoTask<BaseBean> task = new LoginInfoTask<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> response) {

            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError5(code, msg);
            }
        });
        task.saveLogin(login);
    }
}
