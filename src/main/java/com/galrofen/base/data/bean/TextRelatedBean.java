/*
 * Holds a list of news items related to an article. SourceNewsListBean has the same four fields as
 * TextExtendBean.ExtendNewsListBean but is a separate type, so the two cannot be used in place of
 * each other.
 */
package com.galrofen.base.data.bean;

import java.util.List;

/**
 * News related to an article.
 */
public class TextRelatedBean {

    private List<SourceNewsListBean> sourceNewsList;

    public List<SourceNewsListBean> getSourceNewsList() {
        return sourceNewsList;
    }

    public static class SourceNewsListBean {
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
