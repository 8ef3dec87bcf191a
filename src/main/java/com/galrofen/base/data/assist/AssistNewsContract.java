package com.galrofen.base.data.assist;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

/**
 * Callbacks for the news detail screen. The Presenter adds nothing beyond MvpPresenter.
 */
public interface AssistNewsContract {
    @MvpEmptyViewFactory
    public interface View extends MvpView {
         /**
          * The bean arrives as the presenter got it, with no null check.
          */
         void onNewsDetail(AssistNewsDetailBean data);
         void showError2(int code, String msg);
    }

    public interface Presenter extends MvpPresenter {

    }
}
