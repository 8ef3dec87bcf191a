/*
 * Stand-in for the app's backend server: articles, folders and the recycle bin.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ApiServer.ok;
import static server.ApiServer.result;

class ArticleHandlers {

    private static final long UNLOCK_MILLIS = 24L * 3600 * 1000;

    static void register(ApiServer server) {
        server.route("/m/myarticle/detail", ArticleHandlers::detail);
        server.route("/m/myarticle/update", ArticleHandlers::update);
        server.route("/v3/robot/uploadContent", ArticleHandlers::uploadContent);
        server.route("/v3/article/listData", call -> list(call, false));
        server.route("/v3/recycle/listData", call -> list(call, true));
        server.route("/v3/article/recycleArticle", call -> setRecycled(call, call.param("id"), false, true));
        server.route("/v3/article/batchDeleteArticle", call -> setRecycled(call, call.param("ids"), false, true));
        server.route("/v3/recycle/batchResetArticle", call -> setRecycled(call, call.param("ids"), true, false));
        server.route("/v3/recycle/batchDeleteArticle", call -> deleteRecycled(call, call.param("ids")));
        server.route("/v3/recycle/clearArticle", call -> deleteRecycled(call, null));
        server.route("/v3/folder/list", ArticleHandlers::folders);
        server.route("/v3/folder/add", ArticleHandlers::createFolder);
        server.route("/v3/folder/update", ArticleHandlers::updateFolder);
        server.route("/v3/folder/delete", ArticleHandlers::deleteFolder);
    }

    /** The article the request names (header myNewsId, else the given param), or null. */
    private static State.Article article(ApiServer.Call call, String param) {
        String id = call.header("myNewsId");
        State.Article article = id.isEmpty() ? null : call.state.findArticle(call.account(), id);
        return article != null ? article : call.state.findArticle(call.account(), call.param(param));
    }

    /** ArticleDetailBean: the bare article object, no envelope. */
    static Object detail(ApiServer.Call call) {
        State.Article article = article(call, "articleId");
        if (article == null || article.recycled) {
            return result(404, "文章不存在");
        }
        State.Account account = call.account();
        NewsData news = call.server.news;
        String text = NewsData.plain(article.content);
        List<String> keywords = news.keywords(article.title + "\n" + text, 5);
        List<String> themes = keywords.subList(0, Math.min(3, keywords.size()));
        State.Vip vip = State.activeVip(account);
        long now = System.currentTimeMillis();
        long until = Math.max(article.unlockedUntil, vip != null ? vip.end : 0);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("autoDocId", String.valueOf(article.id));
        bean.put("title", article.title);
        bean.put("autoDoc2", article.content);
        bean.put("articleType", article.articleType);
        bean.put("detailTips", "");
        bean.put("keywords", keywords);
        bean.put("themes", themes);
        bean.put("themesStr", String.join(",", themes));
        bean.put("searchWords", article.searchWords.isEmpty() ? String.join(",", themes) : article.searchWords);
        bean.put("newsIds", String.join(",", article.newsIds));
        List<String> hotSentences = new ArrayList<>();
        for (String sentence : NewsData.sentences(text)) {
            if (!keywords.isEmpty() && sentence.contains(keywords.get(0))) {
                hotSentences.add(sentence);
            }
        }
        bean.put("hotCentences", hotSentences);
        List<Map<String, Object>> sources = new ArrayList<>();
        for (String id : article.newsIds) {
            NewsData.News item = news.byId(id);
            if (item != null) {
                sources.add(newsRow(item, news.sharedWords(text, item)));
            }
        }
        bean.put("sourceNewsList", sources);
        bean.put("hisNewsList", new ArrayList<>());
        bean.put("imageUrlList", new ArrayList<>());
        bean.put("haveVipTime", String.valueOf(Math.max(0, (until - now) / 1000)));
        bean.put("vipEndTime", vip != null ? State.time(vip.end) : "");
        bean.put("isBuy", String.valueOf(until > now));
        return bean;
    }

    /** A news item as the article beans list it (hisNewsList / sourceNewsList rows). */
    static Map<String, Object> newsRow(NewsData.News item, int score) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("hitId", item.id);
        row.put("id", Integer.parseInt(item.id));
        row.put("title", item.title);
        row.put("source", item.source);
        row.put("tag", item.channel);
        row.put("publish_time", item.publishTime);
        row.put("news_publish_time", item.publishTime);
        row.put("shortTime", item.publishTime.substring(5, 10));
        row.put("sourceTime", item.publishTime);
        row.put("content", item.content);
        row.put("url", item.url);
        row.put("score", score);
        return row;
    }

    /**
     * Saves title and content. An account without GOLD spends one VIP use on an article it has
     * not unlocked in the last 24 hours; with none left the save is refused (3001).
     */
    static Object update(ApiServer.Call call) {
        State.Account account = call.account();
        State.Article article = article(call, "autoDocId");
        if (article == null || article.recycled) {
            return result(404, "文章不存在");
        }
        long now = System.currentTimeMillis();
        if (article.unlockedUntil <= now) {
            if (!State.spendUse(account)) {
                return result(3001, "您的VIP体验次数已用完，开通会员后可继续保存");
            }
            article.unlockedUntil = now + UNLOCK_MILLIS;
        }
        article.title = call.param("title");
        article.content = call.param("content");
        article.updateTime = State.now();
        return ok();
    }

    /** UploadContent: the user's own text becomes an article; keywords counted from it. */
    static Object uploadContent(ApiServer.Call call) {
        State.Account account = call.account();
        String content = call.param("content");
        if (NewsData.plain(content).isEmpty()) {
            return result(1012, "内容不能为空");
        }
        return created(call, account, call.param("title"), content, call.param("folderId"));
    }

    /** Creates the user's own article from text or html and answers UploadContent. */
    static Object created(ApiServer.Call call, State.Account account, String title, String content, String folderId) {
        String html = content.contains("<p") ? content : toHtml(Arrays.asList(content.split("\\r?\\n")));
        String text = NewsData.plain(html);
        if (title.isEmpty()) {
            List<String> sentences = NewsData.sentences(text);
            title = sentences.isEmpty() ? "" : sentences.get(0).replaceAll("[。！？!?]$", "");
            title = title.length() > 20 ? title.substring(0, 20) : title;
        }
        State.Article article = call.state.createArticle(account, title, html, folderId, "normal.upload");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("autoNewsId", String.valueOf(article.id));
        data.put("keywords", String.join(",", call.server.news.keywords(title + "\n" + text, 5)));
        data.put("title", title);
        return ok("data", data);
    }

    static String toHtml(List<String> paragraphs) {
        StringBuilder html = new StringBuilder();
        for (String paragraph : paragraphs) {
            if (!paragraph.trim().isEmpty()) {
                html.append("<p>").append(paragraph.trim().replace("&", "&amp;").replace("<", "&lt;")
                        .replace(">", "&gt;")).append("</p>");
            }
        }
        return html.toString();
    }

    /**
     * MyArticleList: {data:{total,records:[…]}}, newest change first, paged (page from 1);
     * my articles by folderId ("-1" or empty: all) and keyword (in title or text).
     */
    static Object list(ApiServer.Call call, boolean recycled) {
        State.Account account = call.account();
        String folderId = call.param("folderId");
        String keyword = call.param("keyword");
        List<State.Article> found = new ArrayList<>();
        for (State.Article article : call.state.articles) {
            if (article.accountId == account.id && article.recycled == recycled
                    && (recycled || folderId.isEmpty() || "-1".equals(folderId) || folderId.equals(article.folderId))
                    && (keyword.isEmpty() || article.title.contains(keyword) || article.content.contains(keyword))) {
                found.add(article);
            }
        }
        found.sort((a, b) -> b.updateTime.compareTo(a.updateTime) != 0 ? b.updateTime.compareTo(a.updateTime) : b.id - a.id);
        List<Map<String, Object>> records = new ArrayList<>();
        for (State.Article article : page(found, call.intParam("page", 1), call.intParam("pageSize", 20))) {
            String text = NewsData.plain(article.content);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", article.id);
            row.put("title", article.title);
            row.put("keywords", String.join(",", call.server.news.keywords(article.title + "\n" + text, 5)));
            row.put("description", text.length() > 100 ? text.substring(0, 100) : text);
            row.put("addTime", article.addTime);
            row.put("updateTime", article.updateTime);
            row.put("state", recycled ? 1 : 0);
            row.put("folderId", article.folderId);
            records.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", found.size());
        data.put("records", records);
        return ok("data", data);
    }

    static <T> List<T> page(List<T> items, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        return from >= items.size() || pageSize <= 0 ? new ArrayList<T>()
                : items.subList(from, Math.min(items.size(), from + pageSize));
    }

    /** Moves the listed articles ("5,9") into or out of the recycle bin. */
    static Object setRecycled(ApiServer.Call call, String ids, boolean from, boolean to) {
        State.Account account = call.account();
        int changed = 0;
        for (String id : ids.split(",")) {
            State.Article article = call.state.findArticle(account, id);
            if (article != null && article.recycled == from) {
                article.recycled = to;
                article.updateTime = State.now();
                changed++;
            }
        }
        return changed > 0 ? ok() : result(404, "文章不存在");
    }

    /** Deletes the listed recycled articles for good; with no list, empties the recycle bin. */
    static Object deleteRecycled(ApiServer.Call call, String ids) {
        State.Account account = call.account();
        List<String> listed = ids == null ? null : Arrays.asList(ids.split(","));
        int before = call.state.articles.size();
        call.state.articles.removeIf(article -> article.accountId == account.id && article.recycled
                && (listed == null || listed.contains(String.valueOf(article.id))));
        return listed == null || call.state.articles.size() < before ? ok() : result(404, "文章不存在");
    }

    static Map<String, Object> folderRow(ApiServer.Call call, State.Folder folder) {
        int count = 0;
        for (State.Article article : call.state.articles) {
            if (!article.recycled && article.folderId.equals(String.valueOf(folder.id))) {
                count++;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(folder.id));
        row.put("name", folder.name);
        row.put("description", folder.description);
        row.put("parentId", folder.parentId);
        row.put("addTime", folder.addTime);
        row.put("articleCount", count);
        return row;
    }

    /** {code,msg,data:[Folder]}: the account's folders under parentId (default "-1"), oldest first. */
    static Object folders(ApiServer.Call call) {
        State.Account account = call.account();
        String parentId = call.param("parentId").isEmpty() ? "-1" : call.param("parentId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Folder folder : call.state.folders) {
            if (folder.accountId == account.id && folder.parentId.equals(parentId)) {
                rows.add(folderRow(call, folder));
            }
        }
        return ok("data", rows);
    }

    private static String checkName(ApiServer.Call call, State.Account account, String name, State.Folder self) {
        if (name.isEmpty()) {
            return "文集名称不能为空";
        }
        for (State.Folder folder : call.state.folders) {
            if (folder.accountId == account.id && folder != self && folder.name.equals(name)) {
                return "文集名称已存在";
            }
        }
        return null;
    }

    /** FolderBean: {code,msg,data:[Folder]}, the folder made. */
    static Object createFolder(ApiServer.Call call) {
        State.Account account = call.account();
        String error = checkName(call, account, call.param("name"), null);
        if (error != null) {
            return result(1010, error);
        }
        State.Folder folder = new State.Folder();
        folder.id = call.state.nextId();
        folder.accountId = account.id;
        folder.name = call.param("name");
        folder.description = call.param("description");
        folder.parentId = call.param("parentId").isEmpty() ? "-1" : call.param("parentId");
        folder.addTime = State.now();
        call.state.folders.add(folder);
        return ok("data", Collections.singletonList(folderRow(call, folder)));
    }

    static Object updateFolder(ApiServer.Call call) {
        State.Account account = call.account();
        State.Folder folder = call.state.findFolder(account, call.param("id"));
        if (folder == null) {
            return result(404, "文集不存在");
        }
        String error = checkName(call, account, call.param("name"), folder);
        if (error != null) {
            return result(1010, error);
        }
        folder.name = call.param("name");
        folder.description = call.param("description");
        return ok("data", Collections.singletonList(folderRow(call, folder)));
    }

    /** Refused with 500 (the screen shows it in a dialog) while the folder holds articles. */
    static Object deleteFolder(ApiServer.Call call) {
        State.Account account = call.account();
        State.Folder folder = call.state.findFolder(account, call.param("id"));
        if (folder == null) {
            return result(404, "文集不存在");
        }
        if ((Integer) folderRow(call, folder).get("articleCount") > 0) {
            return result(500, "文集“" + folder.name + "”中还有文章，请先删除或移出文章");
        }
        for (State.Article article : call.state.articles) {
            if (article.folderId.equals(String.valueOf(folder.id))) {
                article.folderId = "-1";
            }
        }
        call.state.folders.remove(folder);
        return ok();
    }
}
