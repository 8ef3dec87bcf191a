/*
 * Loads search tips for a keyword through HotKeywordsCallTask.loadTips, typed to TipsKeywords, and
 * passes the view both the payload and the ResponseData message.
 */
package com.galrofen.base.data.hot;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.TipsKeywords;

public class HotTipsPresenter extends ReflectPresenter<HotTipsContract.View> implements HotTipsContract.Presenter {

    public HotTipsPresenter(HotTipsContract.View view) {
        super(view);
    }

    public void loadTips(String keyword) {
        new HotKeywordsCallTask<TipsKeywords>(new DataCallback<TipsKeywords>() {
            @Override
            public void onSuccess(ResponseData<TipsKeywords> response) {
                // Both values come from the same ResponseData, with no null check on either.
                getView().showTips(response.getData(), response.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        }).loadTips(keyword);
    }
}
