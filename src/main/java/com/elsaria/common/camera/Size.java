package com.elsaria.common.camera;

/**
 * A preview or picture size in pixels, ordered by width, then height.
 */
public class Size implements Comparable<Size> {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(Size other) {
        if (width != other.width) {
            return Integer.compare(width, other.width);
        }
        return Integer.compare(height, other.height);
    }
}
