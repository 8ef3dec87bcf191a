/*
 * Holds one page of news search results. Parsing fills rows, and each RowsBean gives an item's id,
 * title, source and publication time as strings.
 */
package com.galrofen.base.data.bean;

import java.util.List;

/**
 * One page of news found for a search.
 */
public class SearchNewBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Nested and static, and distinct from PackageBean.RowsBean despite the same simple name;
     * import the outer class to avoid mixing them up.
     */
    public static class RowsBean {
        private String id;
        private String title;
        private String source;
        private String publicTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPublicTime() {
            return publicTime;
        }
    }
}
