/*
 * Stand-in for the app's backend server: hot lists, tips, news search, writing material
 * (related / extended news, news detail, knowledge words, image material) and AI writing,
 * which composes a draft from the news matching the request.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static server.ApiServer.ok;
import static server.ApiServer.result;

class NewsHandlers {

    private static final Pattern TIME_WORDS = Pattern.compile("近日|日前|近期|今年|去年|季度|\\d+月|期间|前后|下一步|将在|预计");
    private static final Pattern VIEW_WORDS = Pattern.compile("表示|认为|指出|建议|提醒|呼吁|要求");

    static void register(ApiServer server) {
        server.route("/m/hot/refer-list", NewsHandlers::referList);
        server.route("/v3/hotToipcMenu/list", NewsHandlers::channels);
        server.route("/v3/hot/system-list", NewsHandlers::systemList);
        server.route("/v3/hot/net-list", NewsHandlers::netList);
        server.route("/v3/hot/hot-tips-list", NewsHandlers::tips);
        server.route("/v3/assist/search-cn-news", NewsHandlers::search);
        server.route("/v3/article/detail-relate", call -> relatedNews(call, false));
        server.route("/v3/article/detail-extend", call -> relatedNews(call, true));
        server.route("/m/assist/news-detail", NewsHandlers::newsDetail);
        server.route("/v3/article/hisArticleDetail", NewsHandlers::articleHistory);
        server.route("/v3/assist/knowledgeWords", NewsHandlers::knowledgeWords);
        server.route("/v3/assist/knowledgeGraphSearch", call -> ok("data", knowledge(call.server.news, call.param("keyword"))));
        server.route("/v3/clientUserImg/listData", NewsHandlers::images);
        server.route("/v3/clientUserImg/uploadImg", NewsHandlers::uploadImage);
        server.route("/v3/clientUserImg/deleteImgs", NewsHandlers::deleteImages);
        server.route("/m/robot/writing-by-nethot-ids", call -> writeFromIds(call, call.param("newsIds"),
                call.param("hotTitle"), "normal.net.hot"));
        server.route("/m/robot/xiaoyiWritingByKeyWord-newsId", NewsHandlers::writeFromKeywordAndNews);
        server.route("/v3/robot/writing-by-keyword", NewsHandlers::writeFromTopic);
        server.route("/v3/robot/writingResultByE_quick", call -> v3(writeFromIds(call, call.param("centerId"),
                "", "normal.sys.hot")));
    }

    /** Sorts news by sortType: sortHot hottest first, otherwise newest first. */
    static List<NewsData.News> sorted(List<NewsData.News> news, String sortType) {
        List<NewsData.News> sorted = new ArrayList<>(news);
        if ("sortHot".equals(sortType)) {
            sorted.sort((a, b) -> b.hot - a.hot);
        } else {
            sorted.sort((a, b) -> b.publishTime.compareTo(a.publishTime));
        }
        return sorted;
    }

    private static String shortTitle(NewsData.News news) {
        return news.title.split(" ")[0];
    }

    /** HotKeywords: {rows:[[{hotId,hotArticleId,hotTitle}]]}, the hottest news in batches of 9. */
    static Object referList(ApiServer.Call call) {
        List<NewsData.News> hottest = sorted(call.server.news.items, "sortHot");
        List<List<Map<String, Object>>> rows = new ArrayList<>();
        for (int i = 0; i < hottest.size(); i++) {
            if (i % 9 == 0) {
                rows.add(new ArrayList<>());
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("hotId", hottest.get(i).id);
            row.put("hotArticleId", hottest.get(i).id);
            row.put("hotTitle", shortTitle(hottest.get(i)));
            rows.get(rows.size() - 1).add(row);
        }
        return ok("rows", rows);
    }

    /** HotLabelsBean: 快讯 (all news) and then each channel of the news data. */
    static Object channels(ApiServer.Call call) {
        Set<String> names = new LinkedHashSet<>();
        names.add("快讯");
        for (NewsData.News news : call.server.news.items) {
            names.add(news.channel);
        }
        List<Map<String, Object>> labels = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("name", name);
            labels.add(label);
        }
        return ok("data", labels);
    }

    /** HotSystemBeanV3: the channel's news (tag "快讯": all) with the keywords, sorted, paged. */
    static Object systemList(ApiServer.Call call) {
        String tag = call.param("tag");
        String keywords = call.param("keywords");
        List<NewsData.News> found = new ArrayList<>();
        for (NewsData.News news : call.server.news.items) {
            if (("快讯".equals(tag) || tag.isEmpty() || tag.equals(news.channel))
                    && (keywords.isEmpty() || news.title.contains(keywords) || news.content.contains(keywords))) {
                found.add(news);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (NewsData.News news : ArticleHandlers.page(sorted(found, call.param("sortType")),
                call.intParam("page", 1), call.intParam("pageSize", 15))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("centerId", news.id);
            row.put("newsId", news.id);
            row.put("title", news.title);
            row.put("url", news.url);
            row.put("publicTime", news.publishTime);
            row.put("imgUrl", "");
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", found.size());
        data.put("rows", rows);
        return ok("data", data);
    }

    /** HotNetBeanV3: the news on one hot-search list (sourceId 1/2/5/6), hottest first. */
    static Object netList(ApiServer.Call call) {
        int sourceId = call.intParam("sourceId", 0);
        List<NewsData.News> found = new ArrayList<>();
        for (NewsData.News news : call.server.news.items) {
            if (news.netSources.contains(sourceId)) {
                found.add(news);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (NewsData.News news : sorted(found, "sortHot")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("hotArticleId", news.id);
            row.put("hotTitle", shortTitle(news));
            row.put("hotIndex", news.hot);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rows", rows);
        return ok("data", data);
    }

    /** TipsKeywords: news whose title or keywords contain the typed text, hottest first. */
    static Object tips(ApiServer.Call call) {
        String typed = call.param("keyword");
        List<Map<String, Object>> tips = new ArrayList<>();
        for (NewsData.News news : sorted(call.server.news.items, "sortHot")) {
            if (!typed.isEmpty() && tips.size() < 10
                    && (news.title.contains(typed) || String.join(",", news.keywords).contains(typed))) {
                Map<String, Object> tip = new LinkedHashMap<>();
                tip.put("newsIds", news.id);
                tip.put("title", news.title);
                tip.put("keywords", String.join(",", news.keywords));
                tips.add(tip);
            }
        }
        return ok("data", tips);
    }

    /** SearchNewBeanData: news matching the search words, sorted by sortType. */
    static Object search(ApiServer.Call call) {
        List<NewsData.News> found = call.server.news.matching(call.param("searchWords"), 20);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (NewsData.News news : sorted(found, call.param("sortType"))) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", news.id);
            row.put("title", news.title);
            row.put("source", news.source);
            row.put("publicTime", news.publishTime);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rows", rows);
        return ok("data", data);
    }

    private static String articleText(State.Article article) {
        return article.title + "\n" + NewsData.plain(article.content);
    }

    /**
     * Related: the news sharing the most words with the article. Extended: the news sharing the
     * most words with those, not related to the article itself. Extended has no envelope.
     */
    static Object relatedNews(ApiServer.Call call, boolean extended) {
        State.Article article = call.state.findArticle(call.account(), call.param("articleId"));
        if (article == null) {
            return result(404, "文章不存在");
        }
        NewsData news = call.server.news;
        List<NewsData.News> related = news.related(articleText(article), new ArrayList<String>(), 10);
        List<NewsData.News> found = related;
        if (extended) {
            Set<String> leaveOut = new LinkedHashSet<>();
            StringBuilder relatedText = new StringBuilder();
            for (NewsData.News item : related) {
                leaveOut.add(item.id);
                relatedText.append(item.title).append(item.content);
            }
            found = news.related(relatedText.toString(), leaveOut, 10);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (NewsData.News item : found) {
            rows.add(ArticleHandlers.newsRow(item, news.sharedWords(articleText(article), item)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(extended ? "extendNewsList" : "sourceNewsList", rows);
        if (extended) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("data", data);
            return answer;
        }
        return ok("data", data);
    }

    /** AssistNewsDetailBean: the news' sentences, and those telling time, views and its key words. */
    static Object newsDetail(ApiServer.Call call) {
        call.account();
        NewsData.News news = call.server.news.byId(call.param("newsId"));
        if (news == null) {
            return result(404, "资讯不存在");
        }
        List<String> sentences = NewsData.sentences(news.content);
        List<String> time = new ArrayList<>();
        List<String> view = new ArrayList<>();
        List<String> major = new ArrayList<>();
        for (String sentence : sentences) {
            if (TIME_WORDS.matcher(sentence).find()) {
                time.add(sentence);
            }
            if (VIEW_WORDS.matcher(sentence).find()) {
                view.add(sentence);
            }
            if (sentence.contains(news.keywords.get(0))) {
                major.add(sentence);
            }
        }
        Map<String, Object> newsObj = new LinkedHashMap<>();
        newsObj.put("title", news.title);
        newsObj.put("url", news.url);
        newsObj.put("source", news.source);
        newsObj.put("publishTime", news.publishTime);
        newsObj.put("sentenceList", sentences);
        Map<String, Object> types = new LinkedHashMap<>();
        types.put("sentenceTypeTime", time);
        types.put("sentenceTypeView", view);
        types.put("sentenceTypeMajor", major);
        Map<String, Object> answer = ok("newsObj", newsObj);
        answer.put("sentenceTypes", types);
        return answer;
    }

    /** ArticleHisInfoBean: the article's paragraphs now and as first drafted. */
    static Object articleHistory(ApiServer.Call call) {
        State.Article article = call.state.findArticle(call.account(), call.param("articleId"));
        if (article == null) {
            return result(404, "文章不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("contentArray", paragraphs(article.content));
        data.put("initContentArray", paragraphs(article.initialContent));
        return ok("data", data);
    }

    private static List<String> paragraphs(String html) {
        List<String> paragraphs = new ArrayList<>();
        for (String line : NewsData.plain(html).split("\n")) {
            if (!line.trim().isEmpty()) {
                paragraphs.add(line.trim());
            }
        }
        return paragraphs;
    }

    /** KnowledgeWords: the article's most frequent words that the news speaks of, with what it says. */
    static Object knowledgeWords(ApiServer.Call call) {
        State.Article article = call.state.findArticle(call.account(), call.param("articleId"));
        if (article == null) {
            return result(404, "文章不存在");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String word : call.server.news.keywords(articleText(article), 20)) {
            List<Map<String, Object>> knowledges = knowledge(call.server.news, word);
            if (!knowledges.isEmpty() && items.size() < 8) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("word", word);
                item.put("knowledges", knowledges);
                items.add(item);
            }
        }
        return ok("data", items);
    }

    /** What the news says about a word: {name: news title, value: the sentence with the word}, at most 4. */
    static List<Map<String, Object>> knowledge(NewsData news, String word) {
        List<Map<String, Object>> knowledges = new ArrayList<>();
        if (word.isEmpty()) {
            return knowledges;
        }
        for (NewsData.News item : sorted(news.items, "sortHot")) {
            for (String sentence : NewsData.sentences(item.content)) {
                if (sentence.contains(word) && knowledges.size() < 4) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("name", shortTitle(item));
                    entry.put("value", sentence);
                    knowledges.add(entry);
                    break;
                }
            }
        }
        return knowledges;
    }

    private static Map<String, Object> imageRow(State.Image image) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", image.id);
        row.put("imgUrl", image.imgUrl);
        row.put("imgName", image.imgName);
        row.put("addTime", image.addTime);
        return row;
    }

    /** ImagesMineBean: the account's images, newest first, by name keyword, paged. */
    static Object images(ApiServer.Call call) {
        State.Account account = call.account();
        String keyword = call.param("keyword");
        List<State.Image> found = new ArrayList<>();
        for (State.Image image : call.state.images) {
            if (image.accountId == account.id && (keyword.isEmpty() || image.imgName.contains(keyword))) {
                found.add(0, image);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Image image : ArticleHandlers.page(found, call.intParam("page", 1), call.intParam("pageSize", 12))) {
            rows.add(imageRow(image));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", found.size());
        data.put("rows", rows);
        return ok("data", data);
    }

    /** ImageMaterialBean: {data:{id,imgUrl,imgName}} of the stored image. */
    static Object uploadImage(ApiServer.Call call) {
        State.Account account = call.account();
        ApiServer.Upload file = call.file();
        if (file == null || file.bytes.length == 0) {
            return result(1008, "请选择图片");
        }
        State.Image image = new State.Image();
        image.id = call.state.nextId();
        image.accountId = account.id;
        image.imgName = call.param("imgName").isEmpty() ? file.fileName : call.param("imgName");
        image.imgUrl = call.server.putFile("img-" + account.id + "-", file);
        image.addTime = State.now();
        call.state.images.add(image);
        return ok("data", imageRow(image));
    }

    static Object deleteImages(ApiServer.Call call) {
        State.Account account = call.account();
        List<String> ids = Arrays.asList(call.param("imgIds").split(","));
        boolean removed = call.state.images.removeIf(image -> {
            boolean listed = image.accountId == account.id && ids.contains(String.valueOf(image.id));
            if (listed) {
                call.state.files.remove(image.imgUrl.substring(image.imgUrl.lastIndexOf('/') + 1));
            }
            return listed;
        });
        return removed ? ok() : result(404, "图片不存在");
    }

    /** Hot-list writing: the listed news and the two sharing the most words with them. */
    static Map<String, Object> writeFromIds(ApiServer.Call call, String ids, String title, String articleType) {
        State.Account account = call.account();
        NewsData news = call.server.news;
        List<NewsData.News> sources = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (String id : ids.split(",")) {
            NewsData.News item = news.byId(id);
            if (item != null) {
                sources.add(item);
                text.append(item.title).append(item.content);
            }
        }
        List<String> leaveOut = new ArrayList<>(Arrays.asList(ids.split(",")));
        if (!sources.isEmpty()) {
            sources.addAll(news.related(text.toString(), leaveOut, 2));
        }
        String topic = !title.isEmpty() ? title : sources.isEmpty() ? "" : shortTitle(sources.get(0));
        return compose(call, account, topic, sources, call.param("writeType"), articleType);
    }

    static Object writeFromKeywordAndNews(ApiServer.Call call) {
        State.Account account = call.account();
        NewsData news = call.server.news;
        String keyword = call.param("keyword");
        List<NewsData.News> sources = new ArrayList<>();
        NewsData.News picked = news.byId(call.param("newsId"));
        if (picked != null) {
            sources.add(picked);
        }
        for (NewsData.News item : news.matching(keyword, 3)) {
            if (!sources.contains(item)) {
                sources.add(item);
            }
        }
        return compose(call, account, keyword, sources, call.param("writeType"), "normal");
    }

    /** Topic writing: a picked tip's news (belongIds), else the news matching the typed topic. */
    static Object writeFromTopic(ApiServer.Call call) {
        State.Account account = call.account();
        NewsData news = call.server.news;
        String topic = call.param("sentence");
        if (topic.isEmpty()) {
            return result(3000, "请输入写作话题");
        }
        List<NewsData.News> sources = new ArrayList<>();
        boolean fromTip = !call.param("belongIds").isEmpty();
        if (fromTip) {
            for (String id : call.param("belongIds").split(",")) {
                if (news.byId(id) != null) {
                    sources.add(news.byId(id));
                }
            }
        } else {
            sources = news.matching(topic, 4);
        }
        return v3(compose(call, account, topic, sources, "", fromTip ? "normal.tips" : "normal"));
    }

    /** TopicsWritingBeanV3: the writing result under data, its code and msg also outside. */
    private static Map<String, Object> v3(Map<String, Object> written) {
        Map<String, Object> answer = result((Integer) written.get("code"), (String) written.get("msg"));
        answer.put("data", written);
        return answer;
    }

    /**
     * Composes a draft: a paragraph from each source news (its sentences on the topic first),
     * sources ordered by writeType (sortTime newest first, sortHot hottest first, deep: as
     * matched with every sentence). TopicsWritingBean: {code,msg,autoNewsId,title,sentence=keywords}.
     */
    static Map<String, Object> compose(ApiServer.Call call, State.Account account, String topic,
                                       List<NewsData.News> sources, String writeType, String articleType) {
        if (sources.isEmpty()) {
            return result(3001, "没有找到与“" + topic + "”相关的资讯，请换个话题试试");
        }
        boolean deep = "deep".equals(writeType);
        List<NewsData.News> ordered = deep || writeType.isEmpty() ? sources : sorted(sources, writeType);
        List<String> paragraphs = new ArrayList<>();
        for (NewsData.News item : ordered) {
            List<String> onTopic = new ArrayList<>();
            List<String> others = new ArrayList<>();
            for (String sentence : NewsData.sentences(item.content)) {
                boolean matches = false;
                for (String word : item.keywords) {
                    matches |= topic.contains(word) && sentence.contains(word);
                }
                (matches ? onTopic : others).add(sentence);
            }
            onTopic.addAll(others);
            paragraphs.add(String.join("", onTopic.subList(0, deep ? onTopic.size() : Math.min(3, onTopic.size()))));
        }
        String title = topic.length() > 30 ? topic.substring(0, 30) : topic;
        State.Article article = call.state.createArticle(account, title, ArticleHandlers.toHtml(paragraphs),
                call.param("folderId"), articleType);
        article.searchWords = topic;
        for (NewsData.News item : ordered) {
            article.newsIds.add(item.id);
        }
        Map<String, Object> answer = ok();
        answer.put("autoNewsId", String.valueOf(article.id));
        answer.put("title", title);
        answer.put("sentence", String.join(",", call.server.news.keywords(title + "\n" + String.join("\n", paragraphs), 5)));
        return answer;
    }
}
