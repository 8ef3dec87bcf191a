/*
 * Maps the answer listing VIP packages for sale. The outer bean only carries the list, and each
 * RowsBean describes one package plus a select flag the screen toggles. Only RowsBean is
 * Serializable, so single rows can go into a fragment's arguments but the outer bean cannot.
 */
package com.galrofen.base.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP packages for sale, in "rows".
 */
public class PackageBean extends BaseBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Stores the given list itself, so later changes to that list show up here.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One package; priceLevel is "SILVER" or "GOLD", rate the discount (10 = none); select is screen state.
     * Serializable: UserVipBean hands rows to a fragment in its arguments.
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String name;
        private String summary;
        private String priceLevel;
        /**
         * salesPrice and defaultPrice are strings; showing both lets a screen put the discounted
         * price beside the undiscounted one.
         */
        private String salesPrice;
        private String defaultPrice;
        /**
         * The only numeric field of the package; every price and time field is a string.
         */
        private float rate;
        /**
         * packageTime is read together with packageTimeType, which names its unit.
         */
        private String packageTime;
        private String packageTimeType;
        private String unitLimitCount;
        /**
         * Screen state that has no counterpart in the answer; a fresh parse leaves it false. Being
         * a field of a Serializable class, it travels with the row in arguments.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getPriceLevel() {
            return priceLevel;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public float getRate() {
            return rate;
        }

        public String getPackageTime() {
            return packageTime;
        }

        public String getPackageTimeType() {
            return packageTimeType;
        }

        public String getUnitLimitCount() {
            return unitLimitCount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
