/*
 * Loads hot keywords for its view by running a HotKeywordsCallTask typed to HotKeywords and
 * routing the callback to showKeywords or showError.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.HotKeywords;

public class HotKeywordsPresenter extends ReflectPresenter<HotKeywordsContract.View> implements HotKeywordsContract.Presenter {

    public HotKeywordsPresenter(HotKeywordsContract.View view) {
        super(view);
    }

    public void loadKeywords() {
        new HotKeywordsCallTask<HotKeywords>(new DataCallback<HotKeywords>() {
            @Override
            public void onSuccess(ResponseData<HotKeywords> response) {
                // The payload is passed as returned, with no null check, so a null body reaches
                // showKeywords as null.
                getView().showKeywords(response.getData());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The single message fills the view's varargs parameter as a one-element array.
                getView().showError(errorCode, errorMsg);
            }
        }).loadKeywords();
    }


}
