/*
 * Plain stand-in for the Huawei PPS ads SDK (com.huawei.openalliance.ad.inter.data.ImageInfo), which Maven
 * Central does not serve. No ad is ever filled: nothing here creates one.
 */
package com.huawei.openalliance.ad.inter.data;

public interface ImageInfo {

    String getUrl();
}
