package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Stand-in for Glide's builder (Glide, the host of the palette plug-in, is not rebuilt): holds
 * the decode format that a module sets.
 */
public final class GlideBuilder {
    public DecodeFormat g;
}
