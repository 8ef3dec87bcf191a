/*
 * Sends a speech file through FileUploader.uploadSpeech. SpeechText data goes to showSpeechResult,
 * and the failure code and message go to showError tagged "onUploadSound".
 */
package com.galrofen.base.data.upload;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.SpeechText;

import java.io.File;

public class SpeechPresenter extends ReflectPresenter<SpeechContract.View> implements SpeechContract.Presenter {

    public SpeechPresenter(SpeechContract.View view) {
        super(view);
    }

    @Override
    public void uploadSpeech(final String key, final File file) {
        // The contract's tag and text are named key and file here; key reaches UploadApi as the
        // "key" field.
        new FileUploader<>(new DataCallback<SpeechText>() {

            @Override
            public void onSuccess(ResponseData<SpeechText> response) {
                getView().showSpeechResult(response.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "onUploadSound");
            }
        }).uploadSpeech(key, file);
    }
}
