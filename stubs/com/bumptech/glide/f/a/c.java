package com.bumptech.glide.f.a;

/**
 * Stand-in for Glide's transition under this short name (Glide is not rebuilt).
 */
public interface c {
}
