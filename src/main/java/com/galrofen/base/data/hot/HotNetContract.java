/*
 * Declares the hot-net contract: the view shows the rows list of a HotNetBean or an error code and
 * message, and the presenter adds nothing to MvpPresenter.
 */
package com.galrofen.base.data.hot;

import com.galrofen.annotation.MvpEmptyViewFactory;
import com.galrofen.base.data.bean.HotNetBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

import java.util.List;

public interface HotNetContract {

    @MvpEmptyViewFactory
    interface View extends MvpView {
        void showRows(List<HotNetBean.RowsBean> rows);

        void showError(int errorCode, String errorMsg);
    }

    interface Presenter extends MvpPresenter {
    }

}
