package com.bumptech.glide.load;

import java.io.OutputStream;

/**
 * Stand-in for Glide's encoder (Glide is not rebuilt): writes data to a cache stream.
 */
public interface Encoder<T> {
    boolean a(T data, OutputStream os);

    String a();
}
