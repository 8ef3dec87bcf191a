/*
 * Fetches the hot-label list through HotSystemCallTask.loadLabels, typed to HotLabelsBean, and
 * forwards the outcome to the view's showLabels or showError.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.HotLabelsBean;

public class HotLabelsPresenter extends ReflectPresenter<HotLabelsContract.View> implements HotLabelsContract.Presenter {

    public HotLabelsPresenter(HotLabelsContract.View view) {
        super(view);
    }

    @Override
    public void loadLabels() {
        new HotSystemCallTask<HotLabelsBean>(new DataCallback<HotLabelsBean>() {
            @Override
            public void onSuccess(ResponseData<HotLabelsBean> response) {
                // The payload is passed as returned, with no null check, unlike the nested checks
                // in HotSystemPresenter.
                getView().showLabels(response.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                getView().showError(errorCode, errorMsg);
            }
        }).loadLabels();
    }
}
