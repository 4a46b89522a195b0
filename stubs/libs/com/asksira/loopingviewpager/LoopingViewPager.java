// Stand-in for the LoopingViewPager library (no registry serves it): a ViewPager that, with a
// looping LoopingPagerAdapter, goes from the last page on to the first and back, and tells which
// page of the list is selected (for a page indicator).
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {
    public interface IndicatorPageChangeListener {
        /** selectingPosition: the list position of the page selected; progress: 1 once there. */
        void onIndicatorProgress(int selectingPosition, float progress);
    }

    private IndicatorPageChangeListener indicatorListener;

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorListener != null && getAdapter() instanceof LoopingPagerAdapter) {
                    // This stub reports only when a page is selected, always with progress 1; the
                    // library's LoopingViewPager also calls onIndicatorProgress while the pages
                    // scroll, with the fraction moved so far.
                    indicatorListener.onIndicatorProgress(((LoopingPagerAdapter<?>) getAdapter()).getRealPosition(position), 1f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settled on a copy at an end: jump to the page it copies.
                if (state == SCROLL_STATE_IDLE && getAdapter() instanceof LoopingPagerAdapter
                        && ((LoopingPagerAdapter<?>) getAdapter()).isLooping()) {
                    int count = getAdapter().getCount();
                    if (getCurrentItem() == 0) {
                        setCurrentItem(count - 2, false);
                    } else if (getCurrentItem() == count - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /** A looping adapter starts at its first item, after the copy of the last. */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).isLooping()) {
            setCurrentItem(1, false);
        }
    }

    public void setOnIndicatorProgress(IndicatorPageChangeListener listener) {
        indicatorListener = listener;
    }
}
