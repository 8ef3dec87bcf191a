/*
 * Serves each loadActiveList call by building a new ActiveListExecutor typed to ActiveListBean, so
 * no request state carries over from one call to the next.
 */
package com.galrofen.base.data.active;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ActiveListBean;

/**
 * Binds active-list requests to one View. Each reply goes straight to that view, success to
 * showActiveList and failure to showError.
 */
public class ActiveListPresenter extends ReflectPresenter<ActiveListContract.View> implements ActiveListContract.Presenter{

    public ActiveListPresenter(ActiveListContract.View v) {
        super(v);
    }

    @Override
    public void loadActiveList(String adCode) {
        // T is fixed to ActiveListBean here, but the compiler does not check it against the
        // ActiveListBean.class that ActiveListApi passes, so the two must agree.
        ActiveListExecutor<ActiveListBean> request = new ActiveListExecutor<>(new DataCallback<ActiveListBean>() {
            @Override
            public void onSuccess(ResponseData<ActiveListBean> data) {
                // getView() is read when the reply arrives, not when the request starts.
                getView().showActiveList(data.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().showError(code,msg);
            }
        });
        request.executeRequest(adCode);
    }
}
