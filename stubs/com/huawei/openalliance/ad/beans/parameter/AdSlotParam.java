/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.beans.parameter.AdSlotParam), which
 * Maven Central does not serve. No ad is ever filled: the slot parameters are taken and not used.
 */
package com.huawei.openalliance.ad.beans.parameter;

import java.util.List;

public class AdSlotParam {

    public static class Builder {

        public Builder setAdIds(List<String> adIds) {
            return this;
        }

        public Builder setTest(boolean test) {
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlotParam build() {
            return new AdSlotParam();
        }
    }
}
