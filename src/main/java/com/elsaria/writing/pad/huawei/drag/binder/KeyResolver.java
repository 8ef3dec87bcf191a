package com.elsaria.writing.pad.huawei.drag.binder;

/**
 * Picks the binder for an item of a class that is shown by more than one binder, and names the key
 * part that tells those binders apart (see TypeRegistry.indexOfObject).
 */
public interface KeyResolver {

    ItemBinder binderFor(Object item);

    String keyOf(ItemBinder binder);
}
