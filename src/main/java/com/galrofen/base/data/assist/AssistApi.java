/*
 * Builds and sends the assist feature's HTTP requests. Each method picks an endpoint path and a
 * response bean class through RequestHelper, puts its arguments into a parameter map keyed by the
 * server's field names, and hands both to BaseApi.send. The type parameter T is not tied to the
 * bean class, so a caller must pick a T that matches the class named in the method it calls, as
 * every presenter here does. No method reads or writes instance state, so a fresh instance per
 * call works.
 */
package com.galrofen.base.data.assist;

import com.galrofen.base.data.RequestHelper;
import com.galrofen.base.data.bean.ArticleHisInfoBean;
import com.galrofen.base.data.bean.AssistNewsDetailBean;
import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.data.bean.ImagesMineBean;
import com.galrofen.base.data.bean.KnowledgeGraph;
import com.galrofen.base.data.bean.KnowledgeWords;
import com.galrofen.base.data.bean.SearchNewBeanData;
import com.galrofen.base.data.bean.TextExtendBeanData;
import com.galrofen.base.data.bean.TextRelatedData;
import com.galrofen.base.http.BaseApi;
import com.galrofen.base.http.request.Request;
import com.galrofen.base.http.result.Result;

import java.util.HashMap;
import java.util.Map;

public class AssistApi<T> extends BaseApi {

    public Result<T> newsDetail(String newsId, String myNewsId) {
        // This is the only request that carries a header: myNewsId goes in the header map, while
        // newsId goes into the parameter map.
        Map<String, String> headMap = new HashMap<String, String>();
        headMap.put("myNewsId", myNewsId);
        Request request = RequestHelper.postRequestWithHeaders("/m/assist/news-detail",
                AssistNewsDetailBean.class, headMap);

        Map<String, Object> params = new HashMap<>();
        params.put("newsId", newsId);
        return super.send(request, params);
    }

    public Result<T> relatedArticles(String articleId) {
        Request request = RequestHelper.postRequestPlain("/v3/article/detail-relate",
                TextRelatedData.class);

        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        return super.send(request, params);
    }

    public Result<T> extendArticle(String articleId) {
        Request request = RequestHelper.postRequestPlain("/v3/article/detail-extend",
                TextExtendBeanData.class);

        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        return super.send(request, params);
    }

    public Result<T> searchNews(String searchWords,String sortType) {
        Request request = RequestHelper.postRequestPlain("/v3/assist/search-cn-news",
                SearchNewBeanData.class);

        Map<String, Object> params = new HashMap<>();
        params.put("searchWords", searchWords);
        params.put("sortType", sortType);
        return super.send(request, params);
    }

    public Result<T> hisArticle(String articleId) {
        // This is the only request built with RequestHelper.getRequest; every other method uses a
        // post helper.
        Request request = RequestHelper.getRequest("/v3/article/hisArticleDetail",
                ArticleHisInfoBean.class);

        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        return super.send(request, params);
    }

    public Result<T> imagesList(int page, int pageSize, String keyword) {
        Request request = RequestHelper.postRequestPlain("/v3/clientUserImg/listData",
                ImagesMineBean.class);

        // page and pageSize are boxed as Integers in the Object-valued map, while keyword stays a
        // String. The server reads all three under these exact keys.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("keyword", keyword);
        return super.send(request, params);
    }

    public Result<T> deleteImages(String imgIds) {
        Request request = RequestHelper.postRequestPlain("/v3/clientUserImg/deleteImgs",
                BaseBean.class);

        Map<String, Object> params = new HashMap<>();
        // imgIds goes through as one string value; nothing here splits or checks it.
        params.put("imgIds", imgIds);
        return super.send(request, params);
    }

    public Result<T> knowledgeWords(String articleId) {
        Request request = RequestHelper.postRequestPlain("/v3/assist/knowledgeWords",
                KnowledgeWords.class);

        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        return super.send(request, params);
    }

    public Result<T> knowledgeGraph(String keyword) {
        // This search is keyed by a keyword, unlike knowledgeWords above, which is keyed by an
        // article id.
        Request request = RequestHelper.postRequestPlain("/v3/assist/knowledgeGraphSearch",
                KnowledgeGraph.class);

        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        return super.send(request, params);
    }
}
