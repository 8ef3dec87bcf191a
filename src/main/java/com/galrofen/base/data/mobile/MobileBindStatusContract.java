/*
 * Declares the view and presenter for asking whether a mobile number is already bound. The
 * caller's tag and number come back with the MobileBindType result, so one view can route several
 * checks.
 */
package com.galrofen.base.data.mobile;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.MobileBindType;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface MobileBindStatusContract {

    @MvpEmptyViewFactory
    interface MobileBindStatusView extends MvpView {
        void showError(int code, String message, String tag);

        void showBindStatus(MobileBindType type, String tag, String mobile);
    }

    interface MobileBindStatusPresenter extends MvpPresenter {
        void checkMobileBinded(String mobile, String tag);
    }

}
