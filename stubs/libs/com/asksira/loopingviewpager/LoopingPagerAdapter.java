// Stand-in for the LoopingViewPager library (no registry serves it): a pager adapter over a list
// that, when infinite, puts a copy of the last item before the first and of the first after the
// last, so a LoopingViewPager can go round.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> items;
    protected boolean isInfinite;

    public LoopingPagerAdapter(Context context, List<T> items, boolean isInfinite) {
        this.context = context;
        this.items = items;
        this.isInfinite = isInfinite;
    }

    /** Makes the view for the item at (list) position. */
    protected abstract View createItemView(int position, ViewGroup container, int viewType);

    /** Shows the item at realPosition in the list in convertView. */
    protected abstract void bindItemView(View convertView, int realPosition, int viewType);

    /** Whether the two copies at the ends are there. */
    public boolean isLooping() {
        return isInfinite && items.size() > 1;
    }

    /** The list position shown at pager position. */
    public int getRealPosition(int position) {
        if (!isLooping()) {
            return position;
        }
        if (position == 0) {
            return items.size() - 1;
        }
        return position == items.size() + 1 ? 0 : position - 1;
    }

    @Override
    public int getCount() {
        return isLooping() ? items.size() + 2 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        View view = createItemView(realPosition, container, 0);
        bindItemView(view, realPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
