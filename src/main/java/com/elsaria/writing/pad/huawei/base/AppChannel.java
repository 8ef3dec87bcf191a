/*
 * Distribution channels that the install channel is mapped onto.
 */
package com.elsaria.writing.pad.huawei.base;

public enum AppChannel {
    COMMON,  //普通版本渠道
    HUAWEI,  //华为渠道
}
