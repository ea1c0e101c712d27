package android.support.v4.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's ViewPager under the short names its callers use: a small
 * working pager over a served PagerAdapter. The current page fills the pager, its neighbours are
 * kept and the rest destroyed through the adapter; a horizontal swipe or a(item, smooth) changes
 * the page (at once, without animation). Pages are made once the pager is attached, so state
 * restored with the activity is used.
 */
public class ViewPager extends ViewGroup {
    /** Page change listener: a(position, offset) while moving, b(position) on selection, a(state). */
    public interface e {
        void a(int position, float positionOffset);

        void b(int position);

        void a(int state);
    }

    /** The touch that started the drag in progress; null when there is none. */
    public MotionEvent e;

    private PagerAdapter adapter;
    private e listener;
    private final SparseArray<Object> items = new SparseArray<>();
    private int curItem;
    private int pageMargin;
    private final int touchSlop;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        curItem = 0;
        populate();
    }

    public void setOnPageChangeListener(e listener) {
        this.listener = listener;
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void a(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != curItem;
        curItem = item;
        populate();
        scrollTo(item * pageWidth(), 0);
        if (listener != null) {
            if (changed) {
                listener.b(item);
            }
            listener.a(item, 0f);
        }
    }

    private int pageWidth() {
        return getWidth() + pageMargin;
    }

    private void populate() {
        if (adapter == null || !isAttachedToWindow()) {
            return;
        }
        adapter.startUpdate(this);
        int count = adapter.getCount();
        for (int i = items.size() - 1; i >= 0; i--) {
            int position = items.keyAt(i);
            if (Math.abs(position - curItem) > 1 || position >= count) {
                adapter.destroyItem(this, position, items.valueAt(i));
                items.removeAt(i);
            }
        }
        for (int position = Math.max(0, curItem - 1); position <= Math.min(count - 1, curItem + 1); position++) {
            if (items.get(position) == null) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        if (items.get(curItem) != null) {
            adapter.setPrimaryItem(this, curItem, items.get(curItem));
        }
        adapter.finishUpdate(this);
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = positionOf(child);
            if (position < 0) {
                // not one of the held pages
                child.layout(0, 0, 0, 0);
            } else {
                int left = position * pageWidth();
                child.layout(left, 0, left + r - l, b - t);
            }
        }
        if (e == null) {
            scrollTo(curItem * pageWidth(), 0);
        }
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // the base view still handles a long press, for a context menu
        super.onTouchEvent(ev);
        if (adapter == null || adapter.getCount() == 0 || getWidth() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                e = MotionEvent.obtain(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (e != null) {
                    float dx = e.getX() - ev.getX();
                    if (Math.abs(dx) > touchSlop) {
                        // a swipe, not a long press
                        cancelLongPress();
                    }
                    int maxX = (adapter.getCount() - 1) * pageWidth();
                    int x = Math.max(0, Math.min(maxX, curItem * pageWidth() + (int) dx));
                    scrollTo(x, 0);
                    if (listener != null) {
                        listener.a(x / pageWidth(), (x % pageWidth()) / (float) pageWidth());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (e != null) {
                    float dx = e.getX() - ev.getX();
                    e.recycle();
                    e = null;
                    int next = curItem;
                    if (dx > getWidth() / 3f) {
                        next++;
                    } else if (dx < -getWidth() / 3f) {
                        next--;
                    }
                    a(next, true);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("position", curItem);
        if (adapter != null) {
            state.putParcelable("adapterState", adapter.saveState());
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        if (adapter != null) {
            adapter.restoreState(bundle.getParcelable("adapterState"), getContext().getClassLoader());
            a(bundle.getInt("position"), false);
        }
    }
}
