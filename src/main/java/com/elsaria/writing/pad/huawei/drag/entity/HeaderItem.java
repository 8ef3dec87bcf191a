package com.elsaria.writing.pad.huawei.drag.entity;

import com.elsaria.writing.pad.huawei.drag.base.BaseItemHolder;
import com.elsaria.writing.pad.huawei.drag.binder.ItemBinder;
import com.elsaria.writing.pad.huawei.drag.provider.KeyedProvider;

/**
 * A column of the drag editor's outer list; it brings the holder that shows it.
 */
public class HeaderItem implements KeyedProvider {
    private final BaseItemHolder<HeaderItem> holder;

    public HeaderItem(BaseItemHolder<HeaderItem> holder) {
        this.holder = holder;
    }

    /**
     * One key per holder instance, so a column built again after a reload gets its new holder
     * rather than the one registered under an older key.
     */
    @Override
    public String getKey() {
        return holder.getClass().getName() + "@" + System.identityHashCode(holder);
    }

    @Override
    public ItemBinder getBinder() {
        return holder;
    }
}
