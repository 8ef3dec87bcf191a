/*
 * Loads the user's account through AccountTask and stores the account's highest VIP level in
 * AppPreferences before showing the account. Errors go to showError with the code and message from
 * AccountTask, untagged.
 */
package com.galrofen.base.data.user;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.UserAccountBean;

public class AccountPresenter extends ReflectPresenter<AccountContract.AccountView> implements AccountContract.AccountPresenterContract {
    public AccountPresenter(AccountContract.AccountView view) {
        super(view);
    }

    @Override
    public void loadAccount() {
        DataCallback<UserAccountBean> callback=new DataCallback<UserAccountBean>() {
            @Override
            public void onSuccess(ResponseData<UserAccountBean> dataResponse) {
                UserAccountBean accountBean=  dataResponse.getData();
                // The VIP level is saved only for a non-null bean. A null bean skips the save but
                // is still passed to showUserAccount below.
                if(accountBean!=null) {
                    AppPreferences.setUserVipLevel(accountBean.getHighestVipLevel());
                }
                getView().showUserAccount(dataResponse.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                getView().showError(errorCode,errorMessage);
            }
        };
               // AccountTask is declared raw here, so nothing checks the callback's
               // UserAccountBean type against the task's T.
               AccountTask task=new AccountTask<UserAccountBean>(callback);
               task.load();

    }
}
