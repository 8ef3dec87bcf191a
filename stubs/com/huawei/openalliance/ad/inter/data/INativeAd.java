/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.inter.data.INativeAd), which Maven
 * Central does not serve. No ad is ever filled: nothing here creates one.
 */
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public interface INativeAd {

    int getCreativeType();

    String getTitle();

    String getLabel();

    String getUniqueId();

    List<ImageInfo> getImageInfos();
}
