/*
 * Holds the server's answer, with BaseBean's code and msg, in two parts: newsObj carries the
 * article's title, address and text as a list of sentences, and sentenceTypes carries three
 * further sentence lists, one per kind.
 */
package com.galrofen.base.data.bean;

import java.util.List;

/**
 * A source article split into sentences, with the sentences sorted by kind (events, opinions, emphasis).
 */
public class AssistNewsDetailBean extends BaseBean {

    private NewsObjBean newsObj;
    private SentenceTypesBean sentenceTypes;

    public NewsObjBean getNewsObj() {
        return newsObj;
    }

    public SentenceTypesBean getSentenceTypes() {
        return sentenceTypes;
    }

    public static class NewsObjBean {
        private String title;
        private String url;
        private List<String> sentenceList;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Returns the list field itself, so changes a caller makes to it show in the bean.
         */
        public List<String> getSentenceList() {
            return sentenceList;
        }
    }

    public static class SentenceTypesBean {
        /**
         * Each list holds sentence strings; nothing here ties them to positions in sentenceList.
         */
        private List<String> sentenceTypeTime;
        private List<String> sentenceTypeView;
        private List<String> sentenceTypeMajor;

        public List<String> getSentenceTypeTime() {
            return sentenceTypeTime;
        }

        public List<String> getSentenceTypeView() {
            return sentenceTypeView;
        }

        public List<String> getSentenceTypeMajor() {
            return sentenceTypeMajor;
        }
    }
}
