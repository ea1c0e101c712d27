package com.bumptech.glide.load.b;

/**
 * Stand-in for Glide's resource under this short name (Glide is not rebuilt): a() gives the
 * value, c() recycles it.
 */
public interface l<Z> {
    Z a();

    void c();
}
