package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Glide's target base under this short name (Glide is not rebuilt): load started
 * and failed do nothing; size and ready are the target's own.
 */
public abstract class a {
    public void a(Drawable placeholder) {
    }

    public void a(Exception e, Drawable errorDrawable) {
    }

    public abstract void a(g cb);

    public abstract void a(Object resource, com.bumptech.glide.f.a.c transition);
}
