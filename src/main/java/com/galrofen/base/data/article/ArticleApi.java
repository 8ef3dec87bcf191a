/*
 * Builds and sends each article endpoint call through BaseApi.send: detail, update, recycle, batch
 * delete, recycle-bin delete, export, upload and restore. Each method fills a parameter map, gets
 * a Request from RequestHelper with a path and a bean class, and returns the Result unchanged.
 * Detail and update use postRequestWithHeaders with a myNewsId header, upload uses
 * postRequestPlain, and the rest use getRequest. T is chosen by the caller and is not checked
 * against the bean class.
 */
package com.galrofen.base.data.article;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.ArExportWord;
import com.galrofen.base.data.bean.ArticleDetailBean;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.UploadContent;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * 文档模块API
 */
public class ArticleApi<T> extends BaseApi {

    /**
     * 获取文档详情
     * @param articleId 文档ID
     * @return HTTP请求结果实体类
     */
    public Result<T> buildDetailRequest(String articleId){
        // The article id travels twice, as the myNewsId header and as the articleId parameter.
        Map<String,String> headerParam = new HashMap<>();
        headerParam.put("myNewsId",articleId);
        Request request = RequestHelper.postRequestWithHeaders("/m/myarticle/detail",ArticleDetailBean.class,headerParam);
        Map<String,Object> params = new HashMap<>();
        params.put("articleId",articleId);
        return super.send(request,params);
    }

    /**
     * 更新文档内容
     * @param autoDocId html 文字目录等的Id
     * @param title 文档标题
     * @param content html 内容
     * @param articleId 文档ID
     * @return HTTP请求结果实体类
     */
    public Result<T> buildUpdateRequest(String autoDocId, String title, String content, String articleId){
        // Here the article id goes only into the myNewsId header, and the body carries autoDocId,
        // title and content but no articleId key.
        Map<String,String> map = new HashMap<>();
        map.put("myNewsId", articleId);
        Request request = RequestHelper.postRequestWithHeaders("/m/myarticle/update",BaseBean.class,map);

        Map<String,Object> params = new HashMap<>();
            params.put("autoDocId", autoDocId);
            params.put("title", title);
            params.put("content", content);
        return super.send(request,params);
    }

    /**
     * 回收文档
     * @param id 文档ID
     * @return HTTP请求结果实体类
     */
    public Result<T> buildRecycleRequest(String id){
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        // Recycle sends a single id under the key id, while batch delete, recycle-bin delete and
        // restore send the key ids.
        Request request = RequestHelper.getRequest("/v3/article/recycleArticle",BaseBean.class);
        return super.send(request,params);
    }

    /**
     * 批量删除文档
     * @param ids 文档iD
     * @return HTTP请求结果实体类
     */
    public Result<T> buildBatchDeleteRequest(String ids){
        Map<String,Object> params = new HashMap<>();
        // ids is a single string placed in the map unchanged, so the caller must join several ids
        // before calling.
        params.put("ids",ids);
        Request request = RequestHelper.getRequest("/v3/article/batchDeleteArticle",BaseBean.class);
        return super.send(request,params);
    }

    /**
     * 删除回收文档
     * @param ids 文档ID
     * @return HTTP请求结果实体类
     */
    public Result<T> buildRecycleDeleteRequest(String ids){
        Map<String,Object> params = new HashMap<>();
        params.put("ids",ids);
        Request request = RequestHelper.getRequest("/v3/recycle/batchDeleteArticle",BaseBean.class);
        return super.send(request,params);
    }

    /**
     * 导出文章时获取导出文章内容
     * @param id 文档ID
     * @return HTTP请求结果实体类
     */
    public Result<T> buildExportRequest(String id){
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        // Export passes ArExportWord as the bean class, unlike the BaseBean used by the recycle,
        // delete and restore calls.
        Request request =  RequestHelper.getRequest("/v3/article/exportArticle",ArExportWord.class);
        return super.send(request,params);
    }

    /**
     * 上传文章
     * @param title 文档标题
     * @param content html 文档内容
     * @param filderId 文档所存放文件夹Id
     * @return HTTP请求结果实体类
     */
    public Result<T> buildUploadRequest(String title, String content, String filderId){
        Map<String,Object> params = new HashMap<>();
            params.put("title", title);
            params.put("content", content);
            // The parameter filderId is sent under the key folderId.
            params.put("folderId", filderId);
        Request request = RequestHelper.postRequestPlain("/v3/robot/uploadContent",UploadContent.class);
        return super.send(request,params);
    }

    /**
     * 文档还原
     * @param ids 文档ID
     * @return HTTP请求结果实体类
     */
    public Result<T> buildResetRequest(String ids){
        Map<String,Object> params = new HashMap<>();
        params.put("ids",ids);
        Request request = RequestHelper.getRequest("/v3/recycle/batchResetArticle",BaseBean.class);
        return super.send(request,params);
    }
}
