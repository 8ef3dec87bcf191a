/*
 * Loads an article's related content through AssistRequester.loadRelated and unwraps the
 * TextRelatedData envelope. The inner TextRelatedBean goes to onRelated; a failure's code and
 * message go to onError.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.TextRelatedData;

public class TextRelatedPresenter extends ReflectPresenter<TextRelatedContract.View> implements
        TextRelatedContract.Presenter {

    public TextRelatedPresenter(TextRelatedContract.View view) {
        super(view);
    }

    public void loadRelated(String articleId) {
        AssistRequester<TextRelatedData> relatedRequester = new AssistRequester<>(new DataCallback<TextRelatedData>() {
            @Override
            public void onSuccess(ResponseData<TextRelatedData> responseData) {
                TextRelatedData relatedData = responseData.getData();
                // A null envelope is dropped without calling the view, so a caller waiting on
                // onRelated or onError hears nothing for that request.
                if (relatedData == null) {
                    return;
                }

                getView().onRelated(relatedData.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onError(code, msg);
            }
        });

        relatedRequester.loadRelated(articleId);
    }
}
