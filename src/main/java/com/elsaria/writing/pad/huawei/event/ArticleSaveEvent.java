/*
 * An empty marker class with no fields, so receivers can only tell it apart by its type.
 */
package com.elsaria.writing.pad.huawei.event;

public class ArticleSaveEvent {
}
