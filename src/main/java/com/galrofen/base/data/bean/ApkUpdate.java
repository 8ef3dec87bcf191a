package com.galrofen.base.data.bean;

/**
 * The latest app version; it comes without the code/msg envelope, all in "entity".
 */
public class ApkUpdate {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * isMust is "yes" when the update may not be skipped.
     */
    public static class EntityBean {
        private int versionCode;
        private String isMust;
        private String summary;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getIsMust() {
            return isMust;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }
    }
}
