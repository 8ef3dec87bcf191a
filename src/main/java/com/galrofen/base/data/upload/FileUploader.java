/*
 * Uploads one file per call as a BaseDataTask started with TaskLauncher, reporting to the
 * DataCallback given at construction. Every public method follows the same steps. fetchResponse
 * calls the matching UploadApi method with the captured arguments. handleResponse wraps the Result
 * with ApiResponse.fromResponse and passes it to onSuccess. onComplete runs the base onComplete
 * and then passes the Result's code and message to onFailure. T only flows through to UploadApi
 * and the wrapped response, and nothing here checks it.
 */
package com.galrofen.base.data.upload;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

import java.io.File;

public class FileUploader<T> {

    /**
     * Final and raw-typed, so the ResponseData<T> built in each handleResponse is accepted without
     * a cast. Every upload started on this instance reports to it.
     */
    private final DataCallback callback;

    public FileUploader(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * Parameters are final so the anonymous task can capture them for fetchResponse.
     */
    public void uploadRobotWord(final String robotId, final String key, final File file) {
        BaseDataTask<T> baseDataTask = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                return new UploadApi<T>().uploadRobotWord(robotId, key, file);
            }

            @Override
            public void handleResponse(Result<T> result) {

                // fromResponse converts the raw Result into the ResponseData shape that the
                // callback receives.
                ResponseData<T> responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);

            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                // Runs after super.onComplete each time onComplete is invoked; nothing here checks
                // the result's code before reporting it through onFailure.
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        // The task object is passed in both argument positions of launch.
        TaskLauncher.launch(baseDataTask, baseDataTask);
    }


    /**
     * Same shape as uploadRobotWord, sending key and file to UploadApi.uploadOcr.
     */
    public void uploadOcr(final String key, final File file) {
        BaseDataTask<T> baseDataTask = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                return new UploadApi<T>().uploadOcr(key, file);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);

            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());

            }
        };
        TaskLauncher.launch(baseDataTask, baseDataTask);
    }

    /**
     * Same shape, routed to UploadApi.uploadSpeech.
     */
    public void uploadSpeech(final String key, final File file) {
        BaseDataTask<T> baseDataTask = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                return new UploadApi<T>().uploadSpeech(key, file);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);

            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());

            }
        };
        TaskLauncher.launch(baseDataTask, baseDataTask);
    }

    /**
     * Named uploadPhoto, but it calls UploadApi.uploadHeadImage.
     */
    public void uploadPhoto(final String key, final File file) {
        BaseDataTask<T> baseDataTask = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                return new UploadApi<T>().uploadHeadImage(key, file);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);

            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());

            }
        };
        TaskLauncher.launch(baseDataTask, baseDataTask);
    }

    /**
     * The only upload that forwards an extra field, imgName, to UploadApi.uploadMaterial along
     * with key and file.
     */
    public void uploadMaterial(final String key, final File file, final String imgName) {
        BaseDataTask<T> baseDataTask = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                return new UploadApi<T>().uploadMaterial(key, file, imgName);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);

            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());

            }
        };
        TaskLauncher.launch(baseDataTask, baseDataTask);
    }
}
