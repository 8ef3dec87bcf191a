/*
 * Builds the POST requests behind the four writing fetches. Each method picks an endpoint path and
 * the bean class passed to RequestHelper.postRequestPlain, fills a fresh map with its arguments
 * under fixed keys, and sends it through BaseApi.send, which returns the Result synchronously. The
 * two /m/robot paths register TopicsWritingBean and the two /v3/robot paths register
 * TopicsWritingBeanV3, so the caller's T should be that class.
 */
package com.galrofen.base.data.writing;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.TopicsWritingBean;
import com.galrofen.base.data.bean.TopicsWritingBeanV3;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * T is not checked here; send returns Result<T> for whatever T the caller names.
 */
public class WritingApi<T> extends BaseApi {

    public Result<T> buildHotNews(String newsIds, String writeType, String hotTitle, String folderId) {
        Request request = RequestHelper.postRequestPlain("/m/robot/writing-by-nethot-ids", TopicsWritingBean.class);
        // A new map per call keeps arguments from mixing between requests, since HttpManager
        // stores the map on the Request.
        Map<String, Object> params = new HashMap<>();
        params.put("newsIds", newsIds);
        params.put("writeType", writeType);
        params.put("hotTitle", hotTitle);
        params.put("folderId", folderId);
        return super.send(request, params);
    }

    public Result<T> buildKeyword(String keyword, String newsId,
                                  String writeType, String folderId) {
        Request request = RequestHelper.postRequestPlain("/m/robot/xiaoyiWritingByKeyWord-newsId", TopicsWritingBean.class);
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("newsId", newsId);
        params.put("writeType", writeType);
        params.put("folderId", folderId);
        return super.send(request, params);
    }

    public Result<T> buildSentence(String sentence, String newsId,
                                   String folderId, boolean isSearchRefer,
                                   String belongIds) {
        Request request = RequestHelper.postRequestPlain("/v3/robot/writing-by-keyword", TopicsWritingBeanV3.class);
        Map<String, Object> params = new HashMap<>();
        params.put("sentence", sentence);
        params.put("newsId", newsId);
        params.put("folderId", folderId);
        // The flag goes in as a Boolean object, not as text, because the map holds Object values.
        params.put("isSearchRefer", isSearchRefer);
        params.put("belongIds", belongIds);
        return super.send(request, params);
    }

    public Result<T> buildQuick(String centerId, String folderId, String tag) {
        Request request = RequestHelper.postRequestPlain("/v3/robot/writingResultByE_quick", TopicsWritingBeanV3.class);
        Map<String, Object> params = new HashMap<>();
        params.put("centerId", centerId);
        params.put("folderId", folderId);
        params.put("tag", tag);
        return super.send(request, params);
    }
}
