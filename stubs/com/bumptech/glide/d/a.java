package com.bumptech.glide.d;

import com.bumptech.glide.GlideBuilder;

/**
 * Stand-in for Glide's module interface under this short name (Glide is not rebuilt): a module
 * applies its options to the builder.
 */
public interface a {
    void a(GlideBuilder builder);
}
