package com.elsaria.writing.pad.huawei.base;

/**
 * 功能描述：数据统计事件
 */

public interface EventReporter {
    /**
     * 上报类型
     */
    void report(String eventName, String... eventParams);
}
