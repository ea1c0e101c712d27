/*
 * RecyclerView decoration that gives every item a 2dp offset on each side and gives the
 * RecyclerView a 2dp padding. Gaps between items and at the outer edges therefore both come to
 * 4dp.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(Context context) {
        spacing = DimensionUtils.dpToPx(context, 2.0f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is rewritten only when the left edge differs, and clipping is turned off so
        // items scroll through the padding.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
