/*
 * Declares the update-check roles: the presenter starts a check, and the view receives the
 * ApkUpdate bean or an error code, a message and a tag for the failed request.
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.ApkUpdate;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface UpdateContract {
    interface UpdatePresenterContract extends MvpPresenter {

        public void checkUpdate();
    }

    @MvpEmptyViewFactory
    interface UpdateView extends MvpView{
        public void showUpdate(ApkUpdate apkUpdate);
        public void showError(int code, String message,String method);
    }
}
