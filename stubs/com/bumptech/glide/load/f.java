package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

/**
 * Stand-in for Glide's resource encoder under this short name (Glide is not rebuilt).
 */
public interface f<T> extends Encoder<l<T>> {
}
