/*
 * Holds hot keywords with BaseBean's code and msg; each RowsBean ties a keyword title and its id
 * to an article id.
 */
package com.galrofen.base.data.bean;

import java.util.List;

/**
 * Hot keywords, in groups: "rows" is a list of lists.
 */
public class HotKeywords extends BaseBean {

    /**
     * The outer list holds the groups; each inner list holds one group's keywords.
     */
    private List<List<RowsBean>> rows;

    public List<List<RowsBean>> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String hotId;
        private String hotArticleId;
        private String hotTitle;

        public String getHotId() {
            return hotId;
        }

        public String getHotArticleId() {
            return hotArticleId;
        }

        public String getHotTitle() {
            return hotTitle;
        }
    }
}
