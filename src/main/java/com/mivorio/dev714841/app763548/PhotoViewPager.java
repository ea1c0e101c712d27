/*
 * A ViewPager that adds only a public field and keeps the two-argument constructor used when
 * inflating from layout XML.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager {
    /** Cleared by the photo screen on each page selection; nothing else reads or sets it. */
    public Object e;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
