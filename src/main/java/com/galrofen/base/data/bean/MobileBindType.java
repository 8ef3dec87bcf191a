package com.galrofen.base.data.bean;

/**
 * Whether a mobile number may be bound: data.type is "false" when the number is already in use.
 */
public class MobileBindType extends BaseBean {

    private BindType data;

    public BindType getData() {
        return data;
    }

    public static class BindType {
        private String type;

        public String getType() {
            return type;
        }
    }
}
