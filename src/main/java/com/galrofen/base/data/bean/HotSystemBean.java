/*
 * Holds one page of news hotspots with no code/msg envelope; each RowsBean is one news item with
 * its ids, title, link, publish time and image address.
 */
package com.galrofen.base.data.bean;

import java.util.List;

/**
 * One page of news hotspots.
 */
public class HotSystemBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * centerId is a number (long), while newsId is a string.
         */
        private long centerId;
        private String newsId;
        private String title;
        private String url;
        /**
         * The publish time stays a string as received.
         */
        private String publicTime;
        private String imgUrl;

        public long getCenterId() {
            return centerId;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
