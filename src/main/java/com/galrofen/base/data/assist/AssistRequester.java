/*
 * Runs each assist request as a task and reports the outcome through the one callback given at
 * construction. Each public method builds an anonymous BaseDataTask. Its fetchResponse calls the
 * matching AssistApi method. Its handleResponse wraps the Result with ApiResponse.fromResponse and
 * passes it to onSuccess. Its onComplete passes the Result's code and message to onFailure.
 * TaskLauncher.launch then starts the task. The requester keeps no per-request state, so one
 * instance can start several requests, but they all report to the same callback.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class AssistRequester<T> {

    /**
     * Every task this requester launches shares this callback; it is set once, in the constructor.
     */
    private DataCallback<T> callback;

    public AssistRequester(DataCallback<T> resultCallback) {
        this.callback = resultCallback;
    }

    public void loadRelated(String articleId) {
        // The anonymous task captures articleId, so the parameter must stay effectively final; it
        // is never reassigned.
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                // A new AssistApi is created for each fetch. Its T is the caller's type and is not
                // checked against the bean class that AssistApi names for this endpoint.
                return new AssistApi<T>()
                        .relatedArticles(articleId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                // ApiResponse.fromResponse turns the transport Result into the ResponseData shape
                // that DataCallback.onSuccess takes.
                ResponseData<T> responseData = ApiResponse.fromResponse(result);
                callback.onSuccess(responseData);
            }

            @Override
            public void onComplete(Result<T> result) {
                // The base class's onComplete runs first, then the code and message are passed to
                // onFailure. BaseDataTask decides whether handleResponse or onComplete is called
                // for a given Result.
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        // The same task object fills both argument positions of launch.
        TaskLauncher.launch(task, task);
    }

    public void loadExtend(String articleId) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>()
                        .extendArticle(articleId);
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
        TaskLauncher.launch(task, task);
    }

    public void searchNews(String searchWords,String sortType) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>()
                        .searchNews(searchWords,sortType);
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
        TaskLauncher.launch(task, task);
    }

    /**
     * Same task shape as above; only the AssistApi call changes, and here it carries both news
     * ids.
     */
    public void loadNewsDetail(String newsId, String myNewsId) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>()
                        .newsDetail(newsId, myNewsId);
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
        TaskLauncher.launch(task, task);
    }

    /**
     * The overrides are listed in a different order here than above, but each does the same work.
     * Their order in the source has no effect on which one runs.
     */
    public void loadHisArticle(String articleId) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>().hisArticle(articleId);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> data = ApiResponse.fromResponse(result);
                callback.onSuccess(data);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * page, pageSize and keyword are passed through unchanged. No range check happens here, so
     * zero or negative values reach the request as given.
     */
    public void loadImages(int page, int pageSize, String keyword) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>().imagesList(page, pageSize, keyword);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> data = ApiResponse.fromResponse(result);
                callback.onSuccess(data);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * Same pattern, but this endpoint's response is read as a BaseBean rather than a bean specific
     * to the data.
     */
    public void deleteImages(String imgIds) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>().deleteImages(imgIds);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> data = ApiResponse.fromResponse(result);
                callback.onSuccess(data);
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * KnowledgePresenter calls this with T bound to KnowledgeWords.
     */
    public void loadKnowledgeWords(String articleId) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>().knowledgeWords(articleId);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> data = ApiResponse.fromResponse(result);
                callback.onSuccess(data);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }

    /**
     * KnowledgePresenter calls this with T bound to KnowledgeGraph; keyword is the only request
     * parameter.
     */
    public void loadKnowledgeGraph(String keyword) {
        BaseDataTask<T> task = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                return new AssistApi<T>().knowledgeGraph(keyword);
            }

            @Override
            public void handleResponse(Result<T> result) {
                ResponseData<T> data = ApiResponse.fromResponse(result);
                callback.onSuccess(data);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(task, task);
    }
}
