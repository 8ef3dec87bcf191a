package com.elsaria.writing.pad.huawei.drag.provider;

import com.elsaria.writing.pad.huawei.drag.binder.ItemBinder;

/**
 * An item that brings its own binder, so it needs no registration: TypeRegistry registers the
 * binder under the item's key the first time it sees the key.
 */
public interface KeyedProvider {

    String getKey();

    ItemBinder getBinder();
}
