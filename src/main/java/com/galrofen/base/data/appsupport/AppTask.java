/*
 * Runs the AppApi calls through the background task framework and sends each Result to the one
 * DataCallback that all methods of the instance share. Each method wraps one AppApi call in an
 * anonymous BaseDataTask. Its fetchResponse makes the request, and handleResponse wraps the Result
 * with ApiResponse.fromResponse and passes it to onSuccess. Its onComplete runs the base step and
 * then passes the Result's code and message to onFailure. TaskLauncher.launch receives the same
 * task object as both of its arguments.
 */
package com.galrofen.base.data.appsupport;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.BaseResult;
import com.galrofen.base.data.bean.FeedbackTypes;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class AppTask<T> {
    /**
     * This receives the outcome of every task started from this instance. The presenters build a
     * new AppTask for each call, so in their use each callback sees one request.
     */
    private DataCallback<T> callback;

    public AppTask(DataCallback<T> callback) {
        this.callback = callback;
    }

    public void fetchApkUpdate(){
        BaseDataTask<T> task=new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AppApi<T>().getLatestApk();
            }

            @Override
            public void handleResponse(Result<T> result) {
                callback.onSuccess(ApiResponse.fromResponse(result));
            }

            @Override
            public void onComplete(Result<T> result) {
                // super.onComplete runs first, so the base class's completion work is done before
                // onFailure is called.
                super.onComplete(result);
                callback.onFailure(result.getCode(),result.getMessage());
            }
        };
        TaskLauncher.launch(task,task);
    }

    public void reportInstall(String deviceNo){
        // This task is typed on BaseBean rather than T, so its bean type stays fixed however this
        // AppTask was parameterized.
        BaseDataTask<BaseBean> task=new BaseDataTask<BaseBean>(){
            @Override
            public Result<BaseBean> fetchResponse() {
                    // deviceNo is captured from the enclosing method and read only when
                    // fetchResponse runs.
                    return new AppApi<BaseBean>().reportInstall(deviceNo);
            }

            @Override
            public void onComplete(Result<BaseBean> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(),result.getMessage());
            }

            @Override
            public void handleResponse(Result<BaseBean> result) {
                callback.onSuccess(ApiResponse.fromResponse(result));
            }
        };
        TaskLauncher.launch(task,task);
    }

    public void submitFeedback(String contact, String content, String clientUserId, String msgType){
        BaseDataTask<BaseResult> task=new BaseDataTask<BaseResult>() {
            @Override
            public Result<BaseResult> fetchResponse() {
                // All four arguments are captured by the anonymous task and sent unchanged when
                // the fetch runs.
                return new AppApi<BaseResult>().submitFeedback(contact, content, clientUserId, msgType);
            }

            @Override
            public void onComplete(Result<BaseResult> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(),result.getMessage());
            }

            @Override
            public void handleResponse(Result<BaseResult> result) {
                callback.onSuccess(ApiResponse.fromResponse(result));
            }
        };
        TaskLauncher.launch(task,task);
    }

    public void fetchFeedbackTypes(){
        BaseDataTask<FeedbackTypes> task=new BaseDataTask<FeedbackTypes>() {
            @Override
            public Result<FeedbackTypes> fetchResponse() {
                return new AppApi<FeedbackTypes>().getFeedbackTypes();
            }

            @Override
            public void onComplete(Result<FeedbackTypes> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(),result.getMessage());
            }

            @Override
            public void handleResponse(Result<FeedbackTypes> result) {
                // This unchecked cast holds only when the AppTask was created with T as
                // FeedbackTypes, as FeedbackPresenter.loadFeedbackTypes does.
                DataCallback<FeedbackTypes> d2=(DataCallback<FeedbackTypes>) callback;
                d2.onSuccess(ApiResponse.fromResponse(result));
            }
        };
        TaskLauncher.launch(task,task);
    }
}
