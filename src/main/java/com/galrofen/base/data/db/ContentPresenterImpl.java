/*
 * Looks up the stored user object for the view. queryUserObj runs a LoginInfoTask and passes the
 * resulting DbUserObjBean to showContent, or the failure code and message to showError.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;

public class ContentPresenterImpl extends ReflectPresenter<ContentContract.ContentView2> implements ContentContract.ContentPresenter {


    public ContentPresenterImpl(ContentContract.ContentView2 view) {
        super(view);
    }

    /**
     * A user with no row or with an empty stored object still arrives through showContent (status
     * 0, null user object), not through showError.
     */
    public void queryUserObj(String userId) {
        LoginInfoTask<DbUserObjBean> task = new LoginInfoTask<>(new DataCallback<DbUserObjBean>() {
            @Override
            public void onSuccess(ResponseData<DbUserObjBean> response) {
                getView().showContent(response.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError(code, msg);
            }
        });
        task.loadLoginInfo(userId);
    }
}
