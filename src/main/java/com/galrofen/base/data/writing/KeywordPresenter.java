/*
 * Validates the argument array, then requests topics through RequestTask.fetchHotNews and passes
 * the response data to the view unchanged; errors go to showError without an extra key.
 */
package com.galrofen.base.data.writing;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.TopicsWritingBean;

public class KeywordPresenter extends ReflectPresenter<WritingContract.View> implements WritingContract.Presenter {

    public KeywordPresenter(WritingContract.View view) {
        super(view);
    }

    @Override
    public void load(String... params) {
        if (params == null) {
            getView().showError(-1, "参数不能为空");
            return;
        }
        // At least three values are needed because indexes 0 to 2 are read below; a fourth, if
        // present, becomes folderId, otherwise "-1" is sent.
        if (params.length < 3) {
            getView().showError(-1, "请填写正确的参数值");
            return;
        }
        String folderId = "-1";
        if (params.length >= 4) {
            folderId = params[3];
        }
        new RequestTask<TopicsWritingBean>(new DataCallback<TopicsWritingBean>() {
            @Override
            public void onSuccess(ResponseData<TopicsWritingBean> response) {
                getView().showTopics(response.getData());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().showError(errCode, errMsg);
            }
        }).fetchHotNews(params[0], params[1], params[2], folderId);
    }
}
