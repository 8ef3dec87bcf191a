/*
 * Pairs a view that gets one SearchNewBean, or a failure code and message, with a presenter
 * interface that declares no methods. SearchNewPresenter provides the search call.
 */
package com.galrofen.base.data.assist;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.SearchNewBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface SearchNewContract {
    @MvpEmptyViewFactory
    public interface View extends MvpView {
         void onSearch(SearchNewBean data);
         void onError(int code, String msg);
    }

    public interface Presenter extends MvpPresenter {

    }
}
