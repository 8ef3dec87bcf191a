/*
 * Pairs a view that gets one TextExtendBean for an article, or a failure code and message, with a
 * presenter interface that declares no methods.
 */
package com.galrofen.base.data.assist;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.TextExtendBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface TextExtendContract {
    @MvpEmptyViewFactory
    public interface View extends MvpView {
         void onTextExtend(TextExtendBean data);
         void onError(int code, String msg);
    }

    public interface Presenter extends MvpPresenter {

    }
}
