/*
 * Starts an OCR upload through a fresh FileUploader and hands the UploadOCRContent data to
 * showOcrResult.
 */
package com.galrofen.base.data.upload;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.UploadOCRContent;

import java.io.File;

/**
 * Forwards OCR upload results and errors to OcrContract.View.
 */
public class OcrPresenter extends ReflectPresenter<OcrContract.View> implements OcrContract.Presenter {

    public OcrPresenter(OcrContract.View view) {
        super(view);
    }

    /**
     * key and file go unchanged to UploadApi.uploadOcr, and the callback belongs only to this
     * call's uploader.
     */
    public void uploadOcr(final String key, final File file) {
        new FileUploader<>(new DataCallback<UploadOCRContent>() {

            @Override
            public void onSuccess(ResponseData<UploadOCRContent> response) {
                getView().showOcrResult(response.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                // No tag is passed, so the view's tag varargs arrive as an empty array, unlike the
                // tagged errors of the other presenters.
                getView().showError(code, message);
            }
        }).uploadOcr(key, file);
    }
}
