/*
 * Links the user-info view to an account query. onUserNameUpdated builds an AccountTask. On
 * success its callback saves the highest VIP level in preferences and then passes the account data
 * to the view. On failure it sends the code and message to the view, tagged "queryUserAccount".
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.UserAccountBean;
import com.galrofen.base.data.user.AccountTask;

public class AccountPresenterImpl extends ReflectPresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter{

    public AccountPresenterImpl(UserInfoContract.UserInfoView view) {
        super(view);
    }

    @Override
    public void onUserNameUpdated(String userName) {
        AccountTask<UserAccountBean> task = new AccountTask<>(new DataCallback<UserAccountBean>() {
            @Override
            public void onSuccess(ResponseData<UserAccountBean> response) {
                // 记录VIP等级信息
                UserAccountBean userAccountBean = response.getData();
                // The preference is written only when data is present, but the view is given the
                // response data either way, so it may receive null.
                if (userAccountBean != null) {
                    AppPreferences.setUserVipLevel(userAccountBean.getHighestVipLevel());
                }
                getView().showUserAccount(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError(code, msg, "queryUserAccount");
            }
        });
        task.load();
    }
}
