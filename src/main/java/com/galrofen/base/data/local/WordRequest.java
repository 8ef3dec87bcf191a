/*
 * Runs WordQuery inside a BaseDataTask started by TaskLauncher, and gives the parsed result to the
 * callback's onSuccess. This class never calls onFailure itself, because it overrides no
 * onComplete.
 */
package com.galrofen.base.data.local;

import android.content.Context;

import com.galrofen.base.data.ApiResponse;
import com.galrofen.base.data.BaseDataTask;
import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.http.result.Result;
import com.galrofen.task.TaskLauncher;

public class WordRequest<T> {

    private final DataCallback callback;

    public WordRequest(DataCallback dataCallback) {
        this.callback = dataCallback;
    }

    public void request(final String path, final Context context) {
        BaseDataTask task = new BaseDataTask<T>() {

            @Override
            public Result<T> fetchResponse() {
                WordQuery<T> loginApi = new WordQuery<>();
                // The MediaStore query runs here, inside fetchResponse, so it follows whatever
                // threading TaskLauncher gives that step.
                return loginApi.queryWords(path, context);
            }

            @Override
            public void onResult(Result<T> result) {
                ResponseData parse = ApiResponse.fromResponse(result);
                callback.onSuccess(parse);
            }
        };

        TaskLauncher.launch(task, task);
    }

}
