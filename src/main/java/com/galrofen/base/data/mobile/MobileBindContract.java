/*
 * Declares the view and presenter for binding a mobile number. The presenter sends captcha
 * requests and the bind itself. The view receives captcha results with a tag that tells bind from
 * unbind, the bind result, and errors with a tag.
 */
package com.galrofen.base.data.mobile;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface MobileBindContract {
    @MvpEmptyViewFactory
    interface MobileBindView extends MvpView {

        void showBindCaptchaResult(BaseBean result, String tag);

        void showBindResult(BaseBean result);

        void showError(int code, String message, String tag);
    }

    interface MobileBindPresenter extends MvpPresenter {
        void sendBindCaptcha(String mobile);

        void bindMobile(String mobile, String captcha);

        void sendUnbindCaptcha(String mobile);
    }
}
