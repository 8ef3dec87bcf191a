package com.galrofen.base.data.bean;

/**
 * A signed order for Huawei in-app purchase: the order number and what to ask the user to pay.
 */
public class HuaWeiSign extends BaseBean {

    private String orderNo;
    private PayReqBean payReq;

    public String getOrderNo() {
        return orderNo;
    }

    public PayReqBean getPayReq() {
        return payReq;
    }

    public static class PayReqBean {
        private String currency;
        private String productName;
        private String amount;
        private String serviceCatalog;
        private String country;

        public String getCurrency() {
            return currency;
        }

        public String getProductName() {
            return productName;
        }

        public String getAmount() {
            return amount;
        }

        public String getServiceCatalog() {
            return serviceCatalog;
        }

        public String getCountry() {
            return country;
        }
    }
}
