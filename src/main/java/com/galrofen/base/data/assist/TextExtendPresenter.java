/*
 * Loads an article's extended text through AssistRequester.loadExtend and unwraps the
 * TextExtendBeanData envelope. The inner TextExtendBean goes to onTextExtend; a failure's code and
 * message go to onError.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.TextExtendBeanData;

public class TextExtendPresenter extends ReflectPresenter<TextExtendContract.View> implements
        TextExtendContract.Presenter {

    public TextExtendPresenter(TextExtendContract.View view) {
        super(view);
    }

    public void loadTextExtend(String articleId) {
        AssistRequester<TextExtendBeanData> extendRequester = new AssistRequester<>(new DataCallback<TextExtendBeanData>() {
            @Override
            public void onSuccess(ResponseData<TextExtendBeanData> responseData) {
                TextExtendBeanData textExtendBeanData = responseData.getData();
                // When the envelope is null the method returns without touching the view, so
                // neither a success nor an error callback follows for that load.
                if (textExtendBeanData == null) {
                    return;
                }

                getView().onTextExtend(textExtendBeanData.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onError(code, msg);
            }
        });

        extendRequester.loadExtend(articleId);
    }
}
