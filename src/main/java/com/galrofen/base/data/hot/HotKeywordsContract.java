/*
 * Declares the hot-keyword contract: the view receives a HotKeywords bean or an error code with
 * messages, and the presenter adds nothing to MvpPresenter.
 */
package com.galrofen.base.data.hot;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.HotKeywords;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface HotKeywordsContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {
        void showKeywords(HotKeywords hotKeywords);

        void showError(int errorCode, String... errorMsg);
    }

    interface Presenter extends MvpPresenter {
    }

}
