/*
 * Drives two separate operations for the view: listing local Word documents through WordRequest,
 * and uploading a file through FileUploader. Each one builds its own callback. Success goes to
 * onWordsLoaded or onUploaded. Failure goes to onError with a tag naming the operation:
 * local_words or upload_words.
 */
package com.galrofen.base.data.local;

import android.content.Context;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.LocalWordBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.upload.FileUploader;

import java.io.File;
import java.util.List;

public class LocalWordPresenter extends ReflectPresenter<LocalWordContract.View> implements LocalWordContract.Presenter {

    public LocalWordPresenter(LocalWordContract.View view) {
        super(view);
    }

    /**
     * Returns at once. The document list reaches onWordsLoaded later, from the background task
     * started by WordRequest.
     */
    public void loadLocalWords(String path, Context context) {
        WordRequest<List<LocalWordBean>> wordRequest = new WordRequest<>(new DataCallback<List<LocalWordBean>>() {
            @Override
            public void onSuccess(ResponseData<List<LocalWordBean>> responseData) {
                LocalWordPresenter.this.getView().onWordsLoaded(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // A single tag is passed to onError's varargs, so the view sees a one-element tag
                // array.
                LocalWordPresenter.this.getView().onError(code, errorMessage, "local_words");
            }
        });
        wordRequest.request(path, context);
    }

    /**
     * Starts an upload of the given file. The server's answer arrives only through the callback,
     * not as a return value.
     */
    public void uploadWords(String path, File file) {
        FileUploader<UploadContent> fileUploader = new FileUploader<UploadContent>(new DataCallback<UploadContent>() {

            @Override
            public void onSuccess(ResponseData<UploadContent> responseData) {
                getView().onUploaded(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                getView().onError(code, errorMessage, "upload_words");
            }
        });
        fileUploader.uploadRobotWord("", path, file);
    }

}
