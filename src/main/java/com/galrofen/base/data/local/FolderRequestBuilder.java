/*
 * Runs the MediaStore image folder query on the calling thread and wraps the list in a success
 * Result with code 200.
 */
package com.galrofen.base.data.local;

import android.content.Context;

import com.galrofen.base.http.result.Result;

public class FolderRequestBuilder<T> {

    public Result<T> buildRequest(Context context) {
        return SuccessResponse.success(ImageFolderQuery.queryImageFolders(context));
    }

}
