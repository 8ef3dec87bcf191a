/*
 * Pairs a presenter that loads one page of images filtered by keyword with a view that gets the
 * page bean or an error code, message and API tag.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.bean.ImagesMineBean;
import com.galrofen.base.mvp.MvpPresenter;
import com.galrofen.base.mvp.MvpView;

public interface ImagesContract {
    public interface View extends MvpView {
        void onImages(ImagesMineBean imagesBean);

        void onError2(int code, String msg, String apiName);
    }

    public interface Presenter extends MvpPresenter {
        void loadImages(int page, int pageSize, String keyword);
    }
}
