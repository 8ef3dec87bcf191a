/*
 * Loads a page of images through AssistRequester and hands the result to the view. On success the
 * view gets the ImagesMineBean from the response through onImages. On failure it gets the code,
 * message and a fixed API tag through onError2.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ImagesMineBean;

public class ImagesPresenter extends ReflectPresenter<ImagesContract.View> implements
        ImagesContract.Presenter {

    public ImagesPresenter(ImagesContract.View view) {
        super(view);
    }

    @Override
    public void loadImages(int page, int pageSize, String keyword) {
        // Each call builds its own requester, so page loads that overlap keep separate callbacks
        // and report on their own.
        AssistRequester<ImagesMineBean> imagesRequester = new AssistRequester<>(new DataCallback<ImagesMineBean>() {
            @Override
            public void onSuccess(ResponseData<ImagesMineBean> responseData) {
                getView().onImages(responseData.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onError2(code, msg, "assistUserImagesList");
            }
        });

        imagesRequester.loadImages(page, pageSize, keyword);
    }
}
