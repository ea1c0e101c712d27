package com.bumptech.glide.h;

/**
 * Stand-in for Glide's size check under this short name (Glide is not rebuilt): each side is
 * positive or Integer.MIN_VALUE, Glide's SIZE_ORIGINAL.
 */
public final class h {
    public static boolean a(int width, int height) {
        return isValid(width) && isValid(height);
    }

    private static boolean isValid(int size) {
        return size > 0 || size == Integer.MIN_VALUE;
    }
}
