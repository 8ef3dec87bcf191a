/*
 * Builds the folder requests. Each method puts its arguments into a fresh parameter map, picks the
 * endpoint path and the bean class the answer is parsed into through RequestHelper, and hands both
 * to BaseApi.send, returning its result typed as T. List, create and update parse into FolderBean,
 * delete into BaseBean, so a caller's T has to match that class; nothing here checks it.
 */
package com.galrofen.base.data.folder;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.FolderBean;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件夹（文集）模块API; parentId "-1" is the root.
 */
public class FolderApi<T> extends BaseApi {

    /**
     * 获取文件夹列表
     */
    public Result<T> buildListRequest(String parentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        // The answer is parsed into FolderBean whatever T the caller chose, so T must be
        // FolderBean for getData to be usable.
        Request request = RequestHelper.getRequest("/v3/folder/list", FolderBean.class);
        return super.send(request, params);
    }

    /**
     * 新建文件夹
     */
    public Result<T> buildCreateRequest(String name, String description, String parentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("description", description);
        params.put("parentId", parentId);
        // Create and update go through postRequestPlain, list and delete through getRequest.
        Request request = RequestHelper.postRequestPlain("/v3/folder/add", FolderBean.class);
        return super.send(request, params);
    }

    /**
     * 修改文件夹
     */
    public Result<T> buildUpdateRequest(String id, String name, String description, String parentId) {
        Map<String, Object> params = new HashMap<>();
        // All four keys are put even when a value is null, since HashMap keeps null values.
        params.put("id", id);
        params.put("name", name);
        params.put("description", description);
        params.put("parentId", parentId);
        Request request = RequestHelper.postRequestPlain("/v3/folder/update", FolderBean.class);
        return super.send(request, params);
    }

    /**
     * 删除文件夹
     */
    public Result<T> buildDeleteRequest(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Delete alone parses into BaseBean, which is why its caller builds a
        // FolderRequester<BaseBean> rather than reusing the folder callback.
        Request request = RequestHelper.getRequest("/v3/folder/delete", BaseBean.class);
        return super.send(request, params);
    }
}
