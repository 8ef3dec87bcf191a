/*
 * Holds a list of news items that extend an article's topic. Each item is identified by hitId and
 * shown by title, source and publication time. Parsing fills every field, since there are only
 * getters.
 */
package com.galrofen.base.data.bean;

import java.util.List;

/**
 * News that extends an article's topic.
 */
public class TextExtendBean {

    private List<ExtendNewsListBean> extendNewsList;

    public List<ExtendNewsListBean> getExtendNewsList() {
        return extendNewsList;
    }

    public static class ExtendNewsListBean {
        private String hitId;
        private String title;
        private String source;
        /**
         * The underscore in publish_time is carried into the getter name getPublish_time.
         */
        private String publish_time;

        public String getHitId() {
            return hitId;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPublish_time() {
            return publish_time;
        }
    }
}
