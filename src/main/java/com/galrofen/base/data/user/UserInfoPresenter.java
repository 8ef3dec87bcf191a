/*
 * Forwards a user-info update to UpdateUserInfoTask with a fresh callback per call. The callback
 * shows the BaseBean reply, or on failure calls showError with the tag "onUpdateUserInfo".
 */
package com.galrofen.base.data.user;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;

public class UserInfoPresenter extends ReflectPresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenterContract {
    public UserInfoPresenter(UserInfoContract.UserInfoView view) {
        super(view);
    }

    @Override
    public void updateUserInfo(String clientUserId, String type, String value, String contactType) {
        DataCallback<BaseBean> callback=new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> dataResponse) {
                getView().showResult(dataResponse.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                getView().showError(errorCode,errorMessage,"onUpdateUserInfo");
            }
        };
        // Both type arguments are BaseBean to match the callback's data type, because the task
        // stores its callback as a raw type and does not check it.
        UpdateUserInfoTask<BaseBean> task=new UpdateUserInfoTask<BaseBean>(callback);
        task.updateUserInfo(clientUserId,type,value,contactType);
    }
}
