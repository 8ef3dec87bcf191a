/*
 * Runs article database work through BaseDataTask and TaskLauncher and reports to a DataCallback.
 * Each method builds an anonymous BaseDataTask. Its fetchResponse makes the ArticleDbStore call,
 * and its handleResult converts the Result with ApiResponse.fromResponse and passes it to
 * onSuccess. The logged-in user id is read from preferences, not supplied by the caller.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

import java.util.List;

public class LocalDataTask<T> {

    /**
     * Every task this instance creates reports to this one callback.
     */
    private DataCallback<T> callback;

    public LocalDataTask(DataCallback<T> callback) {
        this.callback = callback;
    }

    public void queryArticle(String userId) {
        BaseDataTask<T> dataTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                // Read inside fetchResponse, so the id used is the one current when the task runs.
                String loginUserId = AppPreferences.getPref("user_login_id");
                ArticleDbStore<T> openStore = new ArticleDbStore<>();
                return openStore.queryArticles(loginUserId, userId);
            }

            @Override
            public void handleResult(Result<T> result) {
                ResponseData<T> response = ApiResponse.fromResponse(result);
                callback.onSuccess(response);
            }
        };
        TaskLauncher.launch(dataTask, dataTask);
    }

    public void saveArticle(ArticleDetailBean args) {
        BaseDataTask<T> dataTask = new BaseDataTask<T>() {
            @Override
            public Result<T> fetchResponse() {
                String loginUserId = AppPreferences.getPref("user_login_id");
                List<String> keywords = args.getKeywords();
                // Each keyword is followed by a space, so ["a","b"] becomes "a b ". A null list
                // gives an empty string.
                StringBuilder keywordsBuilder = new StringBuilder();
                if (keywords != null) {
                    for (String str : keywords) {
                        keywordsBuilder.append(str).append(" ");
                    }
                }
                ArticleDbStore<T> openStore = new ArticleDbStore<>();
                // The order must match ArticleDbStore.saveArticle: user, article id, title,
                // keywords, key content, themes, type, then the current time as the update time.
                return openStore.saveArticle(loginUserId, String.valueOf(args.getAutoDocId()), args.getTitle(),
                        keywordsBuilder.toString(), args.getAutoDoc2(),
                        args.getThemesStr(), args.getArticleType(), String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void handleResult(Result<T> result) {
                ResponseData<T> response = ApiResponse.fromResponse(result);
                callback.onSuccess(response);
            }

            @Override
            public void onComplete(Result<T> result) {
                super.onComplete(result);
                callback.onFailure(result.getCode(), result.getMessage());
            }
        };
        TaskLauncher.launch(dataTask, dataTask);
    }
}
