/*
 * Saves a loaded account locally. onUserAccountLoaded passes it to a UserAccountTask. Its callback
 * shows the resulting BaseBean through showResult, or reports the code and message through
 * showError, tagged "saveUserAccount".
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.UserAccountBean;

public class UserAccountPresenterImpl extends ReflectPresenter<UserAccountContract.UserAccountView> implements UserAccountContract.UserAccountPresenter {

    public UserAccountPresenterImpl(UserAccountContract.UserAccountView view) {
        super(view);
    }

    @Override
    public void onUserAccountLoaded(UserAccountBean account) {
        UserAccountTask<BaseBean> task = new UserAccountTask<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> response) {
                getView().showResult(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError(code, msg, "saveUserAccount");
            }
        });
        // The row is keyed by the logged-in user id from preferences, so saving again for the same
        // user replaces the earlier account.
        task.saveUserAccount(account);
    }
}
