/*
 * Loads the device's image folders through FolderRequest and hands the finished list to the view's
 * onFoldersLoaded. The failure callback is empty, so the view hears nothing when the load fails.
 */
package com.galrofen.base.data.local;

import android.content.Context;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ImageFolder;

import java.util.List;

public class FolderPresenter extends ReflectPresenter<LocalFolderContract.View> implements LocalFolderContract.Presenter {

    public FolderPresenter(LocalFolderContract.View view) {
        super(view);
    }

    @Override
    public void loadImageFolders(Context context) {
        FolderRequest<List<ImageFolder>> folderRequest = new FolderRequest<>(new DataCallback<List<ImageFolder>>() {
            @Override
            public void onSuccess(ResponseData<List<ImageFolder>> responseData) {
                FolderPresenter.this.getView().onFoldersLoaded(responseData.getData());
            }

            @Override
            public void onFailure(int code, String errorMessage) {
            }
        });
        // request only schedules the task and returns at once. onFoldersLoaded is called later
        // from the callback, so the context must still be usable when the query runs.
        folderRequest.request(context);
    }

}
