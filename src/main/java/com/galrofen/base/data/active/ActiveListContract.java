/*
 * Defines the active-list MVP pair: loadActiveList takes an area code, and the view gets either
 * the list bean or an error code and message.
 */
package com.galrofen.base.data.active;

import com.galrofen.base.data.bean.ActiveListBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

/**
 * 活动页面合约
 */
public interface ActiveListContract {
    interface View extends MvpView{

        void showActiveList(ActiveListBean data);

        void showError(int code, String msg);
    }

    interface Presenter extends MvpPresenter{
        void loadActiveList(String adCode);
    }
}
