/*
 * Wraps a single switch code string in the data part of a response; the getter returns null until
 * setData and setSwitchCode have both been given values.
 */
package com.galrofen.base.data.bean;

public class AppSwitchCode extends BaseBean {

    private SwitchCode data;

    public SwitchCode getData() {
        return data;
    }

    public void setData(SwitchCode data) {
        this.data = data;
    }

    public static class SwitchCode {
        private String switchCode;

        public String getSwitchCode() {
            return switchCode;
        }

        public void setSwitchCode(String switchCode) {
            this.switchCode = switchCode;
        }
    }
}
