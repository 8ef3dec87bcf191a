package com.elsaria.writing.pad.huawei.drag.holder;

import com.elsaria.writing.pad.huawei.drag.listener.DragConfig;
import com.elsaria.writing.pad.huawei.drag.listener.ItemMoveListener;

/**
 * What DragAdapter hands every binder with each bind: the item count, the drag settings and the
 * move listener of the adapter. One instance is shared and refilled before each bind.
 */
public class ItemTypeMapper {
    private int itemCount;
    private DragConfig config;
    private ItemMoveListener moveListener;

    public ItemTypeMapper prepare(int itemCount) {
        this.itemCount = itemCount;
        return this;
    }

    public ItemTypeMapper withConfig(DragConfig config) {
        this.config = config;
        return this;
    }

    public ItemTypeMapper withMoveListener(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
        return this;
    }

    public ItemMoveListener getMoveListener() {
        return moveListener;
    }
}
