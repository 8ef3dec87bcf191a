/*
 * Maps item objects to integer view types through string keys, keeping keys and binders in two
 * parallel lists whose shared position is the view-type index. register keys a binder by the
 * class's full name. indexOfObject resolves an item in three steps: first by a KeyedProvider's own
 * key, adding its binder the first time that key is seen; then by class name; and, when handlers
 * holds a KeyResolver for the class, by a composed key. getEntry turns an index back into its
 * binder.
 */
package com.elsaria.writing.pad.huawei.drag.registry;

import android.support.annotation.NonNull;

import com.elsaria.writing.pad.huawei.drag.binder.ItemBinder;
import com.elsaria.writing.pad.huawei.drag.binder.KeyResolver;
import com.elsaria.writing.pad.huawei.drag.provider.KeyedProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeRegistry {
    /**
     * Parallel to values: the position of a key in this list is both its view type and the slot of
     * its binder in values.
     */
    protected List<String> keys;

    protected List<ItemBinder> values;

    protected Map<String, KeyResolver> handlers;

    public TypeRegistry() {
        handlers = new HashMap<>();
        keys = new ArrayList<>();
        values = new ArrayList<>();
    }

    public void register(Class<?> clazz, ItemBinder itemType) {
        String typeKey = classKey(clazz);
        putEntry(typeKey, itemType);
    }

    /**
     * Registering an existing key again replaces the binder in place, so indices handed out
     * earlier stay valid. A new key is appended, so the third distinct key gets index 2.
     */
    private void putEntry(String typeKey, ItemBinder itemType) {
        if (keys.contains(typeKey)) {
            values.set(keys.indexOf(typeKey), itemType);
        } else {
            keys.add(typeKey);
            values.add(itemType);
        }
    }


    public int indexOfObject(@NonNull Object item) {
        if (item instanceof KeyedProvider) {
            int index = indexOfProvider((KeyedProvider) (item));
            if (index >= 0) {
                return index;
            }
        }
        String typeKey = classKey(item.getClass());
        // With a resolver, the key becomes the class name followed by the resolver's key for the
        // binder it picks, so one class can map to several indices. A key that was never
        // registered makes indexOf return -1.
        if (handlers.containsKey(typeKey)) {
            ItemBinder itemBinder = handlers.get(typeKey).binderFor(item);
            typeKey = composeKey(item.getClass(), handlers.get(typeKey), itemBinder);
        }
        return keys.indexOf(typeKey);
    }

    private int indexOfProvider(KeyedProvider item) {
        String key = item.getKey();
        int index = keys.indexOf(key);
        if (index < 0) {
            ItemBinder entry = item.getBinder();
            if (null != entry) {
                putEntry(key, entry);
                // The key was absent, so putEntry appended it and its index is the last slot.
                index = keys.size() - 1;
            }
        }
        return index;
    }


    public ItemBinder getEntry(int index) {
        // Out-of-range indices, including -1 from a failed lookup, return null instead of
        // throwing.
        if (index >= 0 && index <= values.size() - 1) {
            return values.get(index);
        }
        return null;
    }


    private String classKey(Class<?> clazz) {
        return clazz.getName();
    }

    private String composeKey(Class<?> clazz, KeyResolver resolver, ItemBinder entry) {
        return classKey(clazz) + resolver.keyOf(entry);
    }
}
