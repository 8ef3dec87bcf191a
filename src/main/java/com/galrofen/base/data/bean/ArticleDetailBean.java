/*
 * Holds the detail of one article as plain fields, with two nested record types for the historical
 * and source news items that belong to it. Every member only stores or returns a value, and the
 * toString methods print most fields for logging. The outer class and both nested classes
 * implement Serializable, so an instance can go through Java serialization as long as each list it
 * holds is of a serializable list type. No serialVersionUID is declared here, so the default one
 * computed from each class's shape applies, and changing the fields changes it.
 */
package com.galrofen.base.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Getters return the stored reference as is, and setters store the argument without copying or
 * checking it. A list passed in therefore stays shared with the caller, and any field may be null.
 */
public class ArticleDetailBean implements Serializable {
    private String autoDocId;
    private String verb;
    private String noun;
    private String newsIds;
    private String title;
    /**
     * themesStr, addressStr and orgsStr sit beside the lists themes, address and orgs. Nothing in
     * this class derives one form from the other, so setting one leaves the other unchanged.
     */
    private String themesStr;
    private String detailTips;
    private String adjective;
    private String autoDoc2;
    private String addressStr;
    private String articleType;
    private String wordcloudDatas;
    private String wordRelationDatas;
    private String orgsStr;
    private String searchWords;
    private String vipEndTime;
    /**
     * isBuy, haveVipTime and vipEndTime are kept as strings, so any flag or time meaning has to be
     * parsed by whoever reads them. An absent value stays null, not false or zero.
     */
    private String isBuy;
    private List<String> address;
    private String haveVipTime;
    /**
     * hisNewsList and sourceNewsList hold the nested item types defined below, while keywords,
     * hotCentences and themes hold plain strings. Unset lists are null rather than empty, so a
     * loop over any of them needs a null check first.
     */
    private List<HisNewsListBean> hisNewsList;
    private List<String> keywords;
    private List<String> hotCentences;
    private List<String> themes;
    /**
     * The element type is left open, so readers must cast each element themselves, and the
     * compiler cannot check what the list holds.
     */
    private List<?> imageUrlList;
    private List<SourceNewsListBean> sourceNewsList;
    private List<String> orgs;

    private String refer_url;

    public String getRefer_url() {
        return refer_url;
    }

    public void setRefer_url(String refer_url) {
        this.refer_url = refer_url;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getHaveVipTime() {
        return haveVipTime;
    }

    public void setHaveVipTime(String haveVipTime) {
        this.haveVipTime = haveVipTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public String getAutoDocId() {
        return autoDocId;
    }

    public void setAutoDocId(String autoDocId) {
        this.autoDocId = autoDocId;
    }

    public String getVerb() {
        return verb;
    }

    public void setVerb(String verb) {
        this.verb = verb;
    }

    public String getNoun() {
        return noun;
    }

    public void setNoun(String noun) {
        this.noun = noun;
    }

    public String getNewsIds() {
        return newsIds;
    }

    public void setNewsIds(String newsIds) {
        this.newsIds = newsIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThemesStr() {
        return themesStr;
    }

    public void setThemesStr(String themesStr) {
        this.themesStr = themesStr;
    }

    public String getDetailTips() {
        return detailTips;
    }

    public void setDetailTips(String detailTips) {
        this.detailTips = detailTips;
    }

    public String getAdjective() {
        return adjective;
    }

    public void setAdjective(String adjective) {
        this.adjective = adjective;
    }

    public String getAutoDoc2() {
        return autoDoc2;
    }

    public void setAutoDoc2(String autoDoc2) {
        this.autoDoc2 = autoDoc2;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getWordcloudDatas() {
        return wordcloudDatas;
    }

    public void setWordcloudDatas(String wordcloudDatas) {
        this.wordcloudDatas = wordcloudDatas;
    }

    public String getWordRelationDatas() {
        return wordRelationDatas;
    }

    public void setWordRelationDatas(String wordRelationDatas) {
        this.wordRelationDatas = wordRelationDatas;
    }

    public String getOrgsStr() {
        return orgsStr;
    }

    public void setOrgsStr(String orgsStr) {
        this.orgsStr = orgsStr;
    }

    public List<String> getAddress() {
        return address;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public List<HisNewsListBean> getHisNewsList() {
        return hisNewsList;
    }

    public void setHisNewsList(List<HisNewsListBean> hisNewsList) {
        this.hisNewsList = hisNewsList;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getHotCentences() {
        return hotCentences;
    }

    public void setHotCentences(List<String> hotCentences) {
        this.hotCentences = hotCentences;
    }

    public List<String> getThemes() {
        return themes;
    }

    public void setThemes(List<String> themes) {
        this.themes = themes;
    }

    /**
     * Because the return type is List<?>, callers can read elements only as Object and cannot add
     * anything but null through this reference.
     */
    public List<?> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<?> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public List<SourceNewsListBean> getSourceNewsList() {
        return sourceNewsList;
    }

    public void setSourceNewsList(List<SourceNewsListBean> sourceNewsList) {
        this.sourceNewsList = sourceNewsList;
    }

    public List<String> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<String> orgs) {
        this.orgs = orgs;
    }


    /**
     * Holds one historical news item linked to the article. The primitive score and id default to
     * 0.0 and 0 when never set, so a zero cannot be told apart from a missing value. Every string
     * field defaults to null.
     */
    public static class HisNewsListBean implements Serializable {
        private double score;
        private String hitId;
        private String publish_time;
        private String shortTime;
        private String sourceTime;
        private int id;
        private String source;
        private String tag;
        private String title;
        private String news_publish_time;
        private String content;
        private String url;

        /**
         * score is a double and id is an int. Their setters accept any value, negatives included,
         * without a range check.
         */
        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getHitId() {
            return hitId;
        }

        public void setHitId(String hitId) {
            this.hitId = hitId;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getShortTime() {
            return shortTime;
        }

        public void setShortTime(String shortTime) {
            this.shortTime = shortTime;
        }

        public String getSourceTime() {
            return sourceTime;
        }

        public void setSourceTime(String sourceTime) {
            this.sourceTime = sourceTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNews_publish_time() {
            return news_publish_time;
        }

        public void setNews_publish_time(String news_publish_time) {
            this.news_publish_time = news_publish_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Strings are wrapped in single quotes, while score and id are printed bare, and a null
         * string prints as 'null' inside the quotes. Example: a bean with only id set to 7 yields
         * HisNewsListBean{score=0.0, hitId='null', ..., id=7, ...}.
         */
        @Override
        public String toString() {
            return "HisNewsListBean{" +
                    "score=" + score +
                    ", hitId='" + hitId + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", shortTime='" + shortTime + '\'' +
                    ", sourceTime='" + sourceTime + '\'' +
                    ", id=" + id +
                    ", source='" + source + '\'' +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", news_publish_time='" + news_publish_time + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Has the same fields, types and accessors as HisNewsListBean, but the two share no supertype.
     * An item of one kind cannot be placed in the other list without copying each field across.
     */
    public static class SourceNewsListBean implements Serializable {
        private double score;
        private String hitId;
        private String publish_time;
        private String shortTime;
        private String sourceTime;
        private int id;
        private String source;
        private String tag;
        private String title;
        private String news_publish_time;
        private String content;
        private String url;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getHitId() {
            return hitId;
        }

        public void setHitId(String hitId) {
            this.hitId = hitId;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public String getShortTime() {
            return shortTime;
        }

        public void setShortTime(String shortTime) {
            this.shortTime = shortTime;
        }

        public String getSourceTime() {
            return sourceTime;
        }

        public void setSourceTime(String sourceTime) {
            this.sourceTime = sourceTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNews_publish_time() {
            return news_publish_time;
        }

        public void setNews_publish_time(String news_publish_time) {
            this.news_publish_time = news_publish_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Uses the same layout as HisNewsListBean's toString apart from the class name at the
         * front, so log lines of the two kinds differ only in that prefix.
         */
        @Override
        public String toString() {
            return "SourceNewsListBean{" +
                    "score=" + score +
                    ", hitId='" + hitId + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", shortTime='" + shortTime + '\'' +
                    ", sourceTime='" + sourceTime + '\'' +
                    ", id=" + id +
                    ", source='" + source + '\'' +
                    ", tag='" + tag + '\'' +
                    ", title='" + title + '\'' +
                    ", news_publish_time='" + news_publish_time + '\'' +
                    ", content='" + content + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Nested lists print through their own toString, which calls the nested toString above for
     * each element of the two item lists. refer_url, isBuy, haveVipTime, vipEndTime and
     * searchWords are not part of the output, so a field shows up here only if it is also added to
     * this concatenation.
     */
    @Override
    public String toString() {
        // autoDocId is printed without quotes, unlike the other strings. Example: with autoDocId
        // "12", title "T" and every other field unset, the output begins
        // ArticleDetailBean{autoDocId=12, verb='null', noun='null', newsIds='null', title='T' and
        // ends with orgs=null}.
        return "ArticleDetailBean{" +
                "autoDocId=" + autoDocId +
                ", verb='" + verb + '\'' +
                ", noun='" + noun + '\'' +
                ", newsIds='" + newsIds + '\'' +
                ", title='" + title + '\'' +
                ", themesStr='" + themesStr + '\'' +
                ", detailTips='" + detailTips + '\'' +
                ", adjective='" + adjective + '\'' +
                ", autoDoc2='" + autoDoc2 + '\'' +
                ", addressStr='" + addressStr + '\'' +
                ", articleType='" + articleType + '\'' +
                ", wordcloudDatas='" + wordcloudDatas + '\'' +
                ", wordRelationDatas='" + wordRelationDatas + '\'' +
                ", orgsStr='" + orgsStr + '\'' +
                ", address=" + address +
                ", hisNewsList=" + hisNewsList +
                ", keywords=" + keywords +
                ", hotCentences=" + hotCentences +
                ", themes=" + themes +
                ", imageUrlList=" + imageUrlList +
                ", sourceNewsList=" + sourceNewsList +
                ", orgs=" + orgs +
                '}';
    }
}
