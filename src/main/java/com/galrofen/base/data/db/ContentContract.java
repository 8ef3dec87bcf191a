/*
 * Pairs a content view, which shows a DbUserObjBean or an error code and message, with a presenter
 * that declares no methods of its own.
 */
package com.galrofen.base.data.db;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ContentContract {

    @MvpEmptyViewFactory
    interface ContentView2 extends MvpView {
        void showContent(DbUserObjBean content);

        void showError(int code, String message);
    }


    interface ContentPresenter extends MvpPresenter {

    }
}
