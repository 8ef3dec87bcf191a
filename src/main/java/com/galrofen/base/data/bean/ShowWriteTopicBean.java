/*
 * The outer class carries no fields of its own; CenterListBean describes one suggestion, and its
 * id, title and subWord are readable only through getters.
 */
package com.galrofen.base.data.bean;

/**
 * Topic suggestions for a keyword.
 */
public class ShowWriteTopicBean {

    public static class CenterListBean {
        private String id;
        private String title;
        private String subWord;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubWord() {
            return subWord;
        }
    }
}
