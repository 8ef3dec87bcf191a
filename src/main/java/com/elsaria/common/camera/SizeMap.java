package com.elsaria.common.camera;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Sizes grouped by their aspect ratio, each group smallest first.
 */
public class SizeMap {
    private final Map<AspectRatio, SortedSet<Size>> ratios = new HashMap<>();

    public void add(Size size) {
        AspectRatio ratio = AspectRatio.of(size.getWidth(), size.getHeight());
        SortedSet<Size> sizes = ratios.get(ratio);
        if (sizes == null) {
            sizes = new TreeSet<>();
            ratios.put(ratio, sizes);
        }
        sizes.add(size);
    }

    /**
     * The sizes of that ratio; an empty set when there are none.
     */
    public SortedSet<Size> sizes(AspectRatio ratio) {
        SortedSet<Size> sizes = ratios.get(ratio);
        return sizes != null ? sizes : new TreeSet<Size>();
    }

    public void clear() {
        ratios.clear();
    }
}
