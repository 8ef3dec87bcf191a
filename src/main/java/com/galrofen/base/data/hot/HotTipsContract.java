/*
 * Declares the search-tip contract: the view gets a TipsKeywords bean together with the response
 * message, and has no error method.
 */
package com.galrofen.base.data.hot;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.TipsKeywords;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface HotTipsContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {
        void showTips(TipsKeywords tips, String msg);
    }

    interface Presenter extends MvpPresenter {
    }

}
