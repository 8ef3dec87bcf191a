/*
 * Builds the article-list, recycle-bin list and clear-bin requests. Each puts its arguments into a
 * fresh map, names the endpoint path and the bean the answer parses into, and passes both to
 * BaseApi.send, returning the result typed as T.
 */
package com.galrofen.base.data.request;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.MyArticleList;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 文章列表与回收站API
 */
public class ArticleListApi<T> extends BaseApi {

    /**
     * 获取文件夹下的文章列表，folderId 为 -1 时为全部文章，keyword 为空时不按关键词筛选
     */
    public Result<T> buildListRequest(String folderId, int page, int pageSize, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("folderId", folderId);
        // keyword is put even when null or empty, since HashMap keeps a null value.
        params.put("keyword", keyword);
        // page and pageSize go out as Integer values; nothing here checks their range.
        params.put("page", page);
        params.put("pageSize", pageSize);
        Request request = RequestHelper.postRequestPlain("/v3/article/listData", MyArticleList.class);
        return super.send(request, params);
    }

    /**
     * 获取回收站文章列表
     */
    public Result<T> buildRecycleListRequest(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        Request request = RequestHelper.postRequestPlain("/v3/recycle/listData", MyArticleList.class);
        return super.send(request, params);
    }

    /**
     * 清空回收站
     */
    public Result<T> buildClearRecycleRequest() {
        Request request = RequestHelper.getRequest("/v3/recycle/clearArticle", BaseBean.class);
        // Clearing takes no parameters, so null is passed instead of a map; the answer parses into
        // BaseBean.
        return super.send(request, null);
    }
}
