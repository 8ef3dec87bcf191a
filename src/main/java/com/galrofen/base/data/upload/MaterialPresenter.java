/*
 * Uploads a material file through FileUploader and routes the result into the view.
 * ImageMaterialBean data goes to showMaterial, and failures go to showError tagged
 * "uploadUserImage".
 */
package com.galrofen.base.data.upload;

import com.galrofen.base.data.DataCallback;
import com.galrofen.base.data.ReflectPresenter;
import com.galrofen.base.data.ResponseData;
import com.galrofen.base.data.bean.ImageMaterialBean;

import java.io.File;

public class MaterialPresenter extends ReflectPresenter<MaterialContract.View> implements MaterialContract.Presenter {
    public MaterialPresenter(MaterialContract.View view) {
        super(view);
    }

    @Override
    public void uploadMaterial(String type, File file, String another) {
        // type becomes UploadApi's "key" field and another becomes "imgName". A new FileUploader
        // is made per call, so its callback serves only this upload.
        new FileUploader<>(new DataCallback<ImageMaterialBean>() {
            @Override
            public void onSuccess(ResponseData<ImageMaterialBean> response) {
                getView().showMaterial(response.getData());
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showError(code, message, "uploadUserImage");
            }
        }).uploadMaterial(type, file, another);
    }
}
