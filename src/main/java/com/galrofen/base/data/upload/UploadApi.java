/*
 * Builds one request per upload endpoint with RequestHelper.putRequest and sends it with
 * BaseApi.send, returning the Result typed by the caller's T. Every method puts the entries "key"
 * and "file" into a fresh parameter map, and uploadMaterial also adds "imgName". Besides the path,
 * the methods differ only in the bean class paired with each request.
 */
package com.galrofen.base.data.upload;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.ImageMaterialBean;
import com.galrofen.base.data.bean.ImageUpload;
import com.galrofen.base.data.bean.SpeechText;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.data.bean.UploadOCRContent;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadApi<T> extends BaseApi {

    /**
     * Paired with ImageUpload.class, the same bean that PhotoUploadContract.View receives.
     */
    public Result<T> uploadHeadImage(String key, File file) {
        Request request =
                RequestHelper.putRequest("/file/uploadHeadImg", ImageUpload.class);
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        // The File object itself, not its contents, is put in the map.
        params.put("file", file);
        return super.send(request, params);
    }

    public Result<T> uploadSpeech(String key, File file) {
        Request request2 =
                RequestHelper.putRequest("/file/speech-to-text", SpeechText.class);
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("file", file);
        return super.send(request2, params);
    }

    // robotId is not sent with the request
    public Result<T> uploadRobotWord(String robotId, String key, File file) {
        Request request =
                RequestHelper.putRequest("/v3/robot/uploadWord", UploadContent.class);
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("file", file);
        return super.send(request, params);
    }

    public Result<T> uploadOcr(String key, File file) {
        // Paired with UploadOCRContent.class, the type that OcrPresenter's callback expects.
        Request request =
                RequestHelper.putRequest("/v3/article/articleOcr", UploadOCRContent.class);
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("file", file);
        return super.send(request, params);
    }

    public Result<T> uploadMaterial(String key, File file, String imgName) {
        Request request =
                RequestHelper.putRequest("/v3/clientUserImg/uploadImg", ImageMaterialBean.class);
        Map<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("file", file);
        // imgName is put even when null, since HashMap allows null values.
        params.put("imgName", imgName);
        return super.send(request, params);
    }
}
