/*
 * Models a response whose data part groups lists of platform entries under five fixed keys. Each
 * entry pairs a platform name with a platform code. AdFlag holds one DataBean, DataBean holds the
 * five lists, and AdBean is the element type of all of them. Every method only stores or returns a
 * reference.
 */
package com.galrofen.base.data.bean;

import java.util.List;

public class AdFlag extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The five list fields are independent, and any of them may be null when the source left it
     * out. Setters keep the caller's list rather than a copy, so later changes to that list show
     * through the getters.
     */
    public static class DataBean {
        private List<AdBean> AD005;
        private List<AdBean> AD004;
        private List<AdBean> AD003;
        private List<AdBean> AD002;
        private List<AdBean> AD001;

        public List<AdBean> getAD005() {
            return AD005;
        }

        public void setAD005(List<AdBean> AD005) {
            this.AD005 = AD005;
        }

        public List<AdBean> getAD004() {
            return AD004;
        }

        public void setAD004(List<AdBean> AD004) {
            this.AD004 = AD004;
        }

        public List<AdBean> getAD003() {
            return AD003;
        }

        public void setAD003(List<AdBean> AD003) {
            this.AD003 = AD003;
        }

        public List<AdBean> getAD002() {
            return AD002;
        }

        public void setAD002(List<AdBean> AD002) {
            this.AD002 = AD002;
        }

        public List<AdBean> getAD001() {
            return AD001;
        }

        public void setAD001(List<AdBean> AD001) {
            this.AD001 = AD001;
        }
    }

    public static class AdBean {
        private String platformName;
        private String platformCode;

        public String getPlatformName() {
            return platformName;
        }

        public void setPlatformName(String platformName) {
            this.platformName = platformName;
        }

        public String getPlatformCode() {
            return platformCode;
        }

        public void setPlatformCode(String platformCode) {
            this.platformCode = platformCode;
        }
    }
}
