/*
 * Sends an image delete request through AssistRequester and talks to the view only on failure. A
 * successful delete calls nothing on the view, because onSuccess is empty.
 */
package com.galrofen.base.data.image;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.assist.AssistRequester;
import com.galrofen.base.data.bean.BaseBean;

public class AssistImagesPresenter extends ReflectPresenter<AssistImagesContract.View> implements AssistImagesContract.Presenter {

    public AssistImagesPresenter(AssistImagesContract.View view) {
        super(view);
    }

    @Override
    public void deleteImages(String imgUrls) {
        AssistRequester requester = new AssistRequester(new DataCallback<BaseBean>() {
            @Override
            public void onSuccess(ResponseData<BaseBean> responseData) {

            }

            @Override
            public void onFailure(int code, String error) {
                // The fixed tag assistImagesDeleteImgs lets a view that routes several requests
                // through showError tell this delete apart from the others.
                AssistImagesPresenter.this.getView().showError(code, error, "assistImagesDeleteImgs");
            }
        });
        requester.deleteImages(imgUrls);
    }
}
