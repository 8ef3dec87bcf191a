package com.galrofen.base.data.db;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.LoginBean;

public class UserObjPresenterImpl extends ReflectPresenter<UserObjContract.UserObjView>
        implements UserObjContract.UserObjPresenter {

    public UserObjPresenterImpl(UserObjContract.UserObjView view) {
        super(view);
    }

    /**
     * Sends the update through a new LoginInfoTask. Success passes the response data to
     * showResult6. Failure always reports the fixed tag "updateUserObjBean", whatever field
     * was updated.
     */
    public void saveUserObj(String field, LoginBean.UserObjBean obj) {
        LoginInfoTask task = new LoginInfoTask<>(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {
                getView().showResult6(responseData.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "updateUserObjBean");
            }
        });
        task.updateUserObj(field,obj);
    }
}
