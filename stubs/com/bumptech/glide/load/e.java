package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.IOException;

/**
 * Stand-in for Glide's resource decoder under this short name (Glide is not rebuilt).
 */
public interface e<T, Z> {
    l<Z> a(T source, int width, int height) throws IOException;

    String a();
}
