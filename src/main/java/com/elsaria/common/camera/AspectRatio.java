package com.elsaria.common.camera;

/**
 * A width-to-height ratio reduced by the greatest common divisor, e.g. 1920x1080 is 16:9. The
 * longer side comes first, so a window and a camera size of the same shape match in either
 * orientation (a 1200x1920 window and a 1920x1200 picture are both 8:5).
 */
public class AspectRatio {
    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        return new AspectRatio(Math.max(x, y) / gcd, Math.min(x, y) / gcd);
    }

    private static int gcd(int a, int b) {
        while (b != 0) {
            int rest = a % b;
            a = b;
            b = rest;
        }
        return a;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AspectRatio)) {
            return false;
        }
        AspectRatio ratio = (AspectRatio) other;
        return x == ratio.x && y == ratio.y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }
}
