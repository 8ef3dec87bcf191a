/*
 * Reads and writes article rows in the local LitePal database and wraps each outcome in a Result.
 * queryArticles turns every matching stored row into an ArticleLocalDetail list. saveArticle
 * builds a row from eight positional strings and inserts or updates it. T appears only in
 * unchecked casts, so a caller must choose T to match the payload each method returns.
 */
package com.galrofen.base.data.db;

import com.galrofen.base.data.bean.BaseBean;
import com.galrofen.base.http.result.Result;
import com.galrofen.base.http.result.ResultImpl;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ArticleDbStore<T> {

    public Result<T> queryArticles(String userId, String loginId) {
        Result<T> result;
        List<ArticleLocalDetail> articleList = new ArrayList<>();
        try {
            // Rows must match both the userid column (first argument) and the articleid column
            // (second argument). A null list from the query gives a success with an empty list.
            List<DBArticleDetails> details = LitePal.where(" userid = ? and articleid = ? ", userId, loginId).find(DBArticleDetails.class);
            if (details != null) {
                for (DBArticleDetails articleSaved : details) {
                    articleList.add(ArticleLocalDetail.fromDetails(articleSaved));
                }
            }
            result = ResultImpl.success((T) articleList);
        } catch (Exception e) {
            // Any exception during the query or the mapping becomes a failure with code -101 and
            // no data.
            result = ResultImpl.failure(-101);
        }
        return result;
    }

    public Result<T> saveArticle(String... args) {
        // The arguments in order are user id, article id, title, keywords, key content, themes,
        // type and update time in milliseconds. Fewer than eight give failure -102.
        if (args == null || args.length < 8) {
            return ResultImpl.failure(-102);
        }
        DBArticleDetails dbArticleDetails = new DBArticleDetails();
        dbArticleDetails.setUserId(args[0]);
        dbArticleDetails.setArticleId(args[1]);
        dbArticleDetails.setArticleTitle(args[2]);
        dbArticleDetails.setArticleKeyWords(args[3]);
        dbArticleDetails.setArticleAutoDoc2(args[4]);
        dbArticleDetails.setArticleThemesStr(args[5]);
        dbArticleDetails.setArticleType(args[6]);
        // A non-numeric eighth argument throws NumberFormatException here, and this method does
        // not catch it.
        dbArticleDetails.setArticleUpdateTime(Long.parseLong(args[7]));
        // 尝试更新已存在的记录
        boolean success = dbArticleDetails.saveOrUpdate(" userid = ? and articleid = ? ", args[0], args[1]);
        if (success) {
            BaseBean saveResultBean = new BaseBean();
            saveResultBean.setCode(200);
            saveResultBean.setMsg("查询成功");
            return ResultImpl.success((T) saveResultBean);
        } else {
            return ResultImpl.failure(-101);
        }
    }
}
