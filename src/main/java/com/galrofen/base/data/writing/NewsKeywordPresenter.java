/*
 * Requests topics through RequestTask.fetchKeyword, forwarding the first three arguments and an
 * optional fourth as folderId (default "-1"), and shows the response data as is; failures carry a
 * fixed key.
 */
package com.galrofen.base.data.writing;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.TopicsWritingBean;

public class NewsKeywordPresenter extends ReflectPresenter<WritingContract.View> implements WritingContract.Presenter {

    public NewsKeywordPresenter(WritingContract.View view) {
        super(view);
    }

    @Override
    public void load(String... params) {
        // There is no length check here, so callers must pass at least three values.
        String folderId = "-1";
        if (params != null && params.length >= 4) {
            folderId = params[3];
        }
        new RequestTask<TopicsWritingBean>(new DataCallback<TopicsWritingBean>() {
            @Override
            public void onSuccess(ResponseData<TopicsWritingBean> response) {
                getView().showTopics(response.getData());
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                getView().showError(errCode, errMsg, "writing_key_word");
            }
        }).fetchKeyword(params[0], params[1], params[2], folderId);
    }
}
