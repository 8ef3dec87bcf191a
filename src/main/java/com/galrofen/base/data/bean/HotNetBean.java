/*
 * Holds one page of ranked hot searches with no code/msg envelope, unlike the beans that extend
 * BaseBean.
 */
package com.galrofen.base.data.bean;

import java.util.List;

/**
 * One page of a hot-search ranking.
 */
public class HotNetBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String hotArticleId;
        private String hotTitle;
        /**
         * The index value stays a string as received; no number is parsed from it.
         */
        private String hotIndex;

        public String getHotArticleId() {
            return hotArticleId;
        }

        public String getHotTitle() {
            return hotTitle;
        }

        public String getHotIndex() {
            return hotIndex;
        }
    }
}
