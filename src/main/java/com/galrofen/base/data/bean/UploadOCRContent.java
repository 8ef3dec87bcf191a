package com.galrofen.base.data.bean;

/**
 * The text read from a photo, in "data".
 */
public class UploadOCRContent extends BaseBean {

    private ContentTxt data;

    public ContentTxt getData() {
        return data;
    }

    public static class ContentTxt {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
