/*
 * Uploads a photo via FileUploader.uploadPhoto, which calls UploadApi.uploadHeadImage. ImageUpload
 * data goes to showPhotoResult, and a failure goes to showError tagged "uploadPhoto".
 */
package com.galrofen.base.data.upload;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ImageUpload;

import java.io.File;

public class PhotoUploadPresenter extends ReflectPresenter<PhotoUploadContract.View> implements PhotoUploadContract.Presenter {

    public PhotoUploadPresenter(PhotoUploadContract.View view) {
        super(view);
    }

    public void uploadPhoto(final String key, final File file) {
        // A new uploader per call keeps each callback tied to one upload; key and file are passed
        // unchanged.
        new FileUploader<>(new DataCallback<ImageUpload>() {

            @Override
            public void onSuccess(ResponseData<ImageUpload> response) {
                getView().showPhotoResult(response.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "uploadPhoto");
            }
        }).uploadPhoto(key, file);
    }
}
