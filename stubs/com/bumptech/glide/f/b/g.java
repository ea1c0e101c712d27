package com.bumptech.glide.f.b;

/**
 * Stand-in for Glide's size callback under this short name (Glide is not rebuilt).
 */
public interface g {
    void a(int width, int height);
}
