package com.elsaria.writing.pad.huawei.base;

/**
 * 事件
 */
public class EventMessage {
}
