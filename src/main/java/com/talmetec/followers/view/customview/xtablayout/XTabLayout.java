/*
 * A horizontally scrolling tab bar, kept in sync with a ViewPager, draws a background band, a
 * bitmap indicator and five fixed icon slots over a strip of equally weighted tab views. Each
 * pooled Tab holds its index and is paired with a pooled TabView inside the SlidingTabStrip. A
 * click flows from TabView through Tab.select to setSelectedTab, which marks the view selected,
 * moves or animates the indicator, and notifies the one listener. setupWithViewPager wires both
 * directions: a page-change listener pushes pager scrolling and selection into the layout, a tab
 * listener pushes tab picks into the pager, and a data-set observer rebuilds every tab when the
 * adapter changes. Icon bitmaps are decoded in the constructor, dropped on detach and reloaded on
 * the next attach.
 */
package com.talmetec.followers.view.customview.xtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talmetec.followers.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import unnamed.AppUtils;
import unnamed.AnimUtils;
import unnamed.ThemeUtils;
import unnamed.AnimatorWrapper;
import unnamed.AnimatorProvider;

public class XTabLayout extends HorizontalScrollView {
    /**
     * Background colours read from styled attributes; a value of 0 (the transparent default) makes
     * TabView.setSelected leave the background unchanged for that state.
     */
    private final int unselectedColor;
    private final int selectedColor;

    @Nullable
    private OnTabSelectedListener tabSelectedListener;
    /**
     * The index of each Tab in this list equals its Tab.position and the index of its view in
     * tabStrip; insertTab keeps the positions renumbered.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    @Nullable
    private Tab selectedTab;

    /**
     * Static, synchronized pool shared by every XTabLayout instance; removeAllTabs resets each Tab
     * before releasing it here.
     */
    private static final Pools.Pool<Tab> tabPool = new Pools.SynchronizedPool<>(16);

    private final SlidingTabStrip tabStrip;
    /**
     * Per-instance pool of TabViews, released in removeTabViewAt after each view is reset.
     */
    private final Pools.Pool<TabView> tabViewPool = new Pools.SimplePool<>(12);

    @Nullable private PagerAdapter pagerAdapter;
    @Nullable private DataSetObserver pagerObserver;
    @Nullable private ViewPager viewPager;
    @Nullable private ViewPagerOnPageChangeListener pageChangeListener;

    /**
     * Selected-state bitmaps for slots 0 to 4, drawn by drawSelectedIcon; they are null between
     * onDetachedFromWindow and the next onAttachedToWindow.
     */
    private Bitmap selectedIcon0;
    private Bitmap selectedIcon1;
    private Bitmap selectedIcon2;
    private Bitmap selectedIcon3;
    private Bitmap selectedIcon4;

    private Bitmap unselectedIcon0;
    private Bitmap unselectedIcon1;
    private Bitmap unselectedIcon2;
    private Bitmap unselectedIcon3;
    private Bitmap unselectedIcon4;

    /**
     * Scaled to a third of its decoded size in loadIcons and drawn centred inside the current
     * indicator span.
     */
    private Bitmap indicatorBitmap;

    /**
     * One paint is shared by the strip's background band and every bitmap draw; its colour is set
     * once in the constructor.
     */
    Paint paint = new Paint();

    /**
     * Created lazily in animateToTab; it only ever animates scrollX from its current value back to
     * 0.
     */
    @Nullable private AnimatorWrapper scrollAnimator;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public XTabLayout(Context context, AttributeSet attributeSet, int position) {
        super(context, attributeSet, position);

        ThemeUtils.checkAppCompatTheme(context);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);

        // Add the TabStrip
        tabStrip = new SlidingTabStrip(context);
        // HorizontalScrollView holds a single child, so the strip is child 0; onMeasure relies on
        // that single child when it forces the strip to this view's width.
        super.addView(
                tabStrip,
                0,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

        // Attributes are read by index from this styleable with a default style, and a.recycle()
        // must come after the last read below.
        TypedArray a =
                context.obtainStyledAttributes(
                        attributeSet, R.styleable.XTabLayout, position, R.style.pr);

        // The default top offset is 2 dp; on a density of 3 that is 6 px.
        tabStrip.setTopOffset(a.getDimensionPixelSize(10, dpToPx(2)));

        tabStrip.setIndicatorWidth(a.getDimensionPixelSize(11, 0));
        tabStrip.setIndicatorColor(a.getColor(9, Color.TRANSPARENT));

        paint.setColor(ContextCompat.getColor(getContext(), R.color.aj));

        loadIcons();

        unselectedColor = a.getColor(0, Color.TRANSPARENT);
        selectedColor = a.getColor(20, Color.TRANSPARENT);

        a.recycle();
    }

    /**
     * Each drawable is converted to a bitmap, and requireNonNull throws NullPointerException if a
     * resource resolves to null. The indicator is decoded, scaled with integer division (a 90x60
     * image becomes 30x20), and the full-size copy is recycled because only the scaled one is
     * kept.
     */
    private void loadIcons() {
        selectedIcon0 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.h9))));
        selectedIcon1 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.ha))));
        selectedIcon2 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.hc))));
        selectedIcon3 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.he))));
        selectedIcon4 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.hg))));

        unselectedIcon0 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.h_))));
        unselectedIcon1 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.hb))));
        unselectedIcon2 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.hd))));
        unselectedIcon3 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.hf))));
        unselectedIcon4 = AppUtils.instance.drawableToBitmap((Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.hh))));

        Bitmap temp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.g2);
        indicatorBitmap = Bitmap.createScaledBitmap(temp, temp.getWidth() / 3, temp.getHeight() / 3, false);
        temp.recycle();
    }

    /**
     * @param position position of tab
     * @param positionOffset will be typically 0 for immediate tab selection
     */
    public void setScrollPosition(int position, float positionOffset) {
        // Rounding selects the tab nearest the pager's in-between position: position 1 with offset
        // 0.6 gives 2, and with offset 0.4 gives 1. A result outside the strip's children returns
        // before anything changes.
        int roundedPosition = Math.round(position + positionOffset);
        if (roundedPosition < 0 || roundedPosition >= tabStrip.getChildCount()) {
            return;
        }

        // The strip gets the raw position and offset so the indicator can sit between two tabs,
        // while the selected state below uses the rounded index.
        tabStrip.setPositionAndOffset(position, positionOffset);

        // A running scroll animation is cancelled first so its updates cannot move the view after
        // the jump below.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }

        // The layout is held at scroll 0; onMeasure sizes the strip to the view width, so there is
        // normally nothing to scroll.
        scrollTo(0, 0);

        setSelectedTabView(roundedPosition);
    }

    /**
     *
     * @param tab the tab to add to layout
     * @param setSelected whether to select this tab
     */

    public void addTab(XTabLayout.Tab tab, boolean setSelected) {
        // Only tabs made by this layout's newTab carry this layout as parent.
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        // The view is appended to the strip and the tab inserted at the end of the list, so both
        // indices match; select runs last because it reads the position that insertTab sets.
        addTabView(tab, setSelected);
        insertTab(tab, tabs.size());
        if (setSelected) {
            tab.select();
        }
    }

    /* ***********************************************************************************************************
     * TAB SELECT LISTENER
     * ***********************************************************************************************************/

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Only one listener is held at a time, and it is called from the dispatch methods inside
     * setSelectedTab.
     */
    public interface OnTabSelectedListener {

        /** Called when a tab enters the selected state. */
        public void onTabSelected(XTabLayout.Tab tab);

        public void onTabUnselected(XTabLayout.Tab tab);

        public void onTabReselected(XTabLayout.Tab tab);
    }

    /**
     * Forwards a tab pick to the pager. The pager's onPageSelected then finds that tab already
     * selected and does nothing more, because setSelectedTab updates selectedTab before it
     * dispatches.
     */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(XTabLayout.Tab tab) {
            // Tab positions are used directly as pager item indices, which relies on
            // populateFromPagerAdapter creating one tab per adapter item.
            viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(XTabLayout.Tab tab) {
            // No-op
        }

        @Override
        public void onTabReselected(XTabLayout.Tab tab) {
            // No-op
        }
    }

    /* ***********************************************************************************************************
     * TAB
     * ***********************************************************************************************************/

    public XTabLayout.Tab newTab() {
        // acquire returns null when the shared pool is empty, and then a fresh Tab is built.
        XTabLayout.Tab tab = tabPool.acquire();
        if (tab == null) {
            tab = new XTabLayout.Tab();
        }
        tab.parent = this;
        // Every new tab gets its own TabView at once; addTabView depends on this field being set.
        tab.view = createTabView(tab);
        return tab;
    }

    /**
     * @return whether the tabs can scroll
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        // Child press feedback is delayed only when the strip is wider than the visible area, so a
        // touch may turn out to be a scroll.
        return getTabScrollRange() > 0;
    }

    private int getTabScrollRange() {
        // With a strip of 1200 px, a view of 1000 px and 20 px padding on each side, the range is
        // 1200 - 1000 - 40 = 160; a negative result is clamped to 0.
        return Math.max(0, tabStrip.getWidth() - getWidth() - getPaddingLeft() - getPaddingRight());
    }

    public int getTabCount() {
        return tabs.size();
    }

    @Nullable
    public XTabLayout.Tab getTabAt(int index) {
        // ArrayList.get throws IndexOutOfBoundsException for an index outside 0 to count - 1.
        return tabs.get(index);
    }

    public int getSelectedTabPosition() {
        // Returns -1 when no tab is selected.
        return selectedTab != null ? selectedTab.getPosition() : -1;
    }

    /**
     * Views are removed from the last index down so the remaining indices stay valid during the
     * loop.
     */
    public void removeAllTabs() {
        // Remove all the views
        for (int i = tabStrip.getChildCount() - 1; i >= 0; i--) {
            removeTabViewAt(i);
        }

        for (Iterator<XTabLayout.Tab> i = tabs.iterator(); i.hasNext(); ) {
            XTabLayout.Tab tab = i.next();
            // Each Tab is removed through the iterator and reset before pooling, so a pooled tab
            // keeps no parent, view or position.
            i.remove();
            tab.reset();
            tabPool.release(tab);
        }

        // The selection is cleared without calling onTabUnselected.
        selectedTab = null;
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager){
        // Remove the listener from any previous ViewPager
        if (this.viewPager != null) {
            // The same page-change listener object is reused across pagers, so it is detached from
            // the old pager before it is attached to the new one.
            if (pageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(pageChangeListener);
            }
        }
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null) {
                // A pager without an adapter is rejected before any field changes.
                throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            }

            this.viewPager = viewPager;
            if (pageChangeListener == null) {
                pageChangeListener = new ViewPagerOnPageChangeListener(this);
            }
            // Clearing the stored scroll states keeps state from a previous pager out of
            // onPageSelected's updateIndicator decision.
            pageChangeListener.reset();
            viewPager.addOnPageChangeListener(pageChangeListener);

            // Add the listener that will be notified when a tab is selected
            setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));

            // Now we'll populate ourselves from the pager adapter, adding an observer
            setPagerAdapter(adapter, true);
        } else {
            // We've been given a null ViewPager so we need to clear out the internal state,
            // listeners and observers
            this.viewPager = null;
            // Clearing the listener and the adapter here also removes all tabs through
            // populateFromPagerAdapter.
            setOnTabSelectedListener(null);
            setPagerAdapter(null, true);
        }
    }

    @Deprecated
    public void setTabsFromPagerAdapter(@Nullable PagerAdapter adapter) {
        // Passing false registers no observer, so later changes to this adapter do not rebuild the
        // tabs.
        setPagerAdapter(adapter, false);
    }

    /**
     * A {@link ViewPager.OnPageChangeListener} class which contains the necessary calls back to the
     * provided {@link XTabLayout} so that the tab position is kept in sync.
     */
    public static class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * A weak reference keeps a pager that holds this listener from keeping the tab layout
         * alive.
         */
        private final WeakReference<XTabLayout> layoutRef;
        private int previousState;
        private int scrollState;

        ViewPagerOnPageChangeListener(XTabLayout tabLayout) {
            layoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The last two scroll states are kept because onPageSelected needs to know the state
            // before the current one.
            previousState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(
                int position, float positionOffset, int positionOffsetPixels) {
            XTabLayout tabLayout = layoutRef.get();
            if (tabLayout != null) {
                tabLayout.setScrollPosition(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position) {
            XTabLayout tabLayout = layoutRef.get();
            // Nothing happens when the tab at this position is already selected, for example when
            // the change started from a tab click.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position) {
                // The indicator is moved here only when the page changed without a drag: the pager
                // was idle, or it is settling straight from idle as after setCurrentItem. During a
                // drag, onPageScrolled has already moved the indicator.
                final boolean updateIndicator =
                        scrollState == ViewPager.SCROLL_STATE_IDLE
                                || (scrollState == ViewPager.SCROLL_STATE_SETTLING
                                && previousState == ViewPager.SCROLL_STATE_IDLE);
                // getTabAt throws if the pager reports a position at or beyond the tab count.
                tabLayout.setSelectedTab(tabLayout.getTabAt(position), updateIndicator);
            }
        }

        private void reset() {
            scrollState = ViewPager.SCROLL_STATE_IDLE;
            previousState = ViewPager.SCROLL_STATE_IDLE;
        }
    }

    private void setPagerAdapter(@Nullable final PagerAdapter adapter, final boolean addObserver) {
        // The observer is taken off the old adapter before the swap so the old adapter can no
        // longer trigger rebuilds.
        if (pagerAdapter != null && pagerObserver != null) {
            // If we already have a PagerAdapter, unregister our observer
            pagerAdapter.unregisterDataSetObserver(pagerObserver);
        }

        pagerAdapter = adapter;

        // One observer instance is created lazily and reused for every adapter it is registered
        // on.
        if (addObserver && adapter != null) {
            // Register our observer on the new adapter
            if (pagerObserver == null) {
                pagerObserver = new PagerDataSetObserver();
            }
            adapter.registerDataSetObserver(pagerObserver);
        }

        // Finally make sure we reflect the new adapter
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        // Every rebuild first discards all tabs and views into the pools, so existing tabs never
        // survive an adapter change.
        removeAllTabs();

        if (pagerAdapter != null) {
            final int adapterCount = pagerAdapter.getCount();
            // Only the adapter's count is used; the tabs take nothing else from the adapter.
            for (int i = 0; i < adapterCount; i++) {
                addTab(newTab(), false);
            }

            // Make sure we reflect the currently set ViewPager item
            if (viewPager != null && adapterCount > 0) {
                final int curItem = viewPager.getCurrentItem();
                // The bound check covers a pager whose current item lies beyond the tabs just
                // built.
                if (curItem != getSelectedTabPosition() && curItem < getTabCount()) {
                    selectTab(getTabAt(curItem));
                }
            }
        } else {
            removeAllTabs();
        }
    }

    /**
     * An inner class, so each observer rebuilds the XTabLayout instance that created it.
     */
    class PagerDataSetObserver extends DataSetObserver {
        private PagerDataSetObserver() {
        }

        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    }

    public static final class Tab {
        private XTabLayout parent;
        private XTabLayout.TabView view;
        /**
         * A position of -1 means the tab is not in any layout's list; reset returns it to that
         * value.
         */
        private int position = -1;
        private Object tag;

        private Tab() {
            // Private constructor
        }

        public int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        /**
         * Select this tab. Only valid if the tab has been added to the XTabLayout.
         */
        public void select() {
            // A tab that was reset or never came from newTab has no parent and cannot be selected.
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }

        private void reset() {
            parent = null;
            view = null;
            tag = null;
            position = -1;
        }
    }

    /**
     * Binding the tab lets the view's performClick select it; focusable is set each time because a
     * pooled view may come from another tab.
     */
    private XTabLayout.TabView createTabView(@NonNull final XTabLayout.Tab tab) {
        XTabLayout.TabView tabView = tabViewPool.acquire();
        if (tabView == null) {
            tabView = new XTabLayout.TabView(getContext());
        }
        tabView.setTab(tab);
        tabView.setFocusable(true);
        return tabView;
    }

    /**
     * Later tabs are renumbered: inserting X at 1 into [A, B, C] gives X position 1, B position 2
     * and C position 3.
     */
    private void insertTab(@NonNull XTabLayout.Tab tab, int position) {
        tab.setPosition(position);
        tabs.add(position, tab);

        final int count = tabs.size();
        for (int i = position + 1; i < count; i++) {
            tabs.get(i).setPosition(i);
        }
    }

    /**
     * Adds passed tab view to SlidingTabStrip (TabView must be already created).
     *
     * @param tab tab that should be added
     * @param setSelected true if the tab should be selected
     */
    private void addTabView(@NonNull final XTabLayout.Tab tab, boolean setSelected) {
        // tab.view must already be set, which newTab guarantees.
        final XTabLayout.TabView tabView = tab.view;
        tabStrip.addView(tabView, createTabLayoutParams());
        if (setSelected) {
            tabView.setSelected(true);
        }
    }

    /**
     * Width 0 with weight 1 gives every tab an equal share: five tabs in a 1000 px strip get 200
     * px each.
     */
    private LinearLayout.LayoutParams createTabLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        applyEqualWeightParams(lp);
        return lp;
    }

    private void applyEqualWeightParams(LinearLayout.LayoutParams lp) {
        lp.width = 0;
        lp.weight = 1;
    }

    private int dpToPx(int dps) {
        // Rounded to the nearest pixel: 24 dp at density 2.75 gives 66 px.
        return Math.round(getResources().getDisplayMetrics().density * dps);
    }

    /**
     * This is used for the arrangement and size of the TabView
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measure, the strip is measured again at exactly this view's width so
        // the weighted tabs divide the visible width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 1) {
            // Make the tab strip the same width as us so we don't scroll
            View child = getChildAt(0);

            if (child.getMeasuredWidth() != getMeasuredWidth()) {
                child.measure(MeasureSpec.makeMeasureSpec(
                        getMeasuredWidth(),
                        MeasureSpec.EXACTLY
                ), getChildMeasureSpec(
                        heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(),
                        child.getLayoutParams().height
                ));
            }
        }
    }

    private void removeTabViewAt(int position) {
        // The cast requires every strip child to be a TabView, which addTabView keeps true.
        final XTabLayout.TabView view = (XTabLayout.TabView) tabStrip.getChildAt(position);
        tabStrip.removeViewAt(position);
        if (view != null) {
            view.reset();
            tabViewPool.release(view);
        }
        requestLayout();
    }

    private void dispatchTabSelected(@NonNull final XTabLayout.Tab tab) {
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(tab);
        }
    }

    private void dispatchTabUnselected(@NonNull final XTabLayout.Tab tab) {
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabUnselected(tab);
        }
    }

    private void dispatchTabReselected(@NonNull final XTabLayout.Tab tab) {
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabReselected(tab);
        }
    }

    /**
     * Animates the view to given tab
     * @param position index of tab to animate the view to
     */
    private void animateToTab(int position) {
        // -1 stands for no tab, so there is nothing to move to.
        if (position == -1) {
            return;
        }

        // Without a window, a finished layout or non-zero tab widths, there are no real child
        // positions to animate between, so the indicator jumps instead.
        if (getWindowToken() == null || !ViewCompat.isLaidOut(this) || tabStrip.hasZeroWidthChild()) {
            setScrollPosition(position, 0f);
            return;
        }

        int startScrollX = getScrollX();
        // The scroll target is always 0, so the scroll animation runs only when the view is
        // currently scrolled away from it.
        if (startScrollX != 0) {
            if (scrollAnimator == null) {
                scrollAnimator = AnimatorProvider.createAnimator();

                scrollAnimator.setInterpolator(AnimUtils.FAST_OUT_SLOW_IN);
                scrollAnimator.setDuration(300);
                scrollAnimator.addUpdateListener(this::onScrollAnimationUpdate);
            }
            scrollAnimator.setIntValues(startScrollX, 0);
            scrollAnimator.start();
        }
        // The indicator slides over 300 ms, the same duration as the scroll animation above.
        tabStrip.animateIndicatorTo(position, 300);
    }

    private void onScrollAnimationUpdate(@NonNull AnimatorWrapper animator) {
        scrollTo(animator.getIntValue(), 0);
    }

    /**
     * Sets the correct TabView to selected state
     * @param position of tab to select
     */
    private void setSelectedTabView(int position) {
        final int tabCount = tabStrip.getChildCount();
        // The pass is skipped when the target view is already selected; otherwise exactly one
        // child ends up selected.
        if (position < tabCount && !tabStrip.getChildAt(position).isSelected()) {
            for (int i = 0; i < tabCount; i++) {
                final View child = tabStrip.getChildAt(i);
                child.setSelected(i == position);
            }
        }
    }

    /* ***********************************************************************************************************
     * TAB SELECTED
     * ***********************************************************************************************************/

    void selectTab(XTabLayout.Tab tab) {
        // If this is a calling from an action then we need to indicate to update animations
        setSelectedTab(tab, true);
    }

    /**
     * @param tab The tab to select, or null to select nothing
     * @param updateIndicator Whether to force update of the indicator & scroll position
     */
    void setSelectedTab(@Nullable final XTabLayout.Tab tab, boolean updateIndicator) {
        // Picking the current tab again fires onTabReselected and moves the indicator to it once
        // more.
        if (selectedTab == tab) {
            if (selectedTab != null) {
                dispatchTabReselected(selectedTab);
                animateToTab(tab.getPosition());
            }
        } else {
            if (updateIndicator) {
                final int newPosition = tab != null ? tab.getPosition() : -1;

                // A null tab leaves the selected states of the views unchanged.
                if (newPosition != -1) {
                    setSelectedTabView(newPosition);
                }

                // With no previous selection, or one whose tab was reset to -1, there is no start
                // point to animate from, so the indicator jumps to the new tab.
                if ((selectedTab == null || selectedTab.getPosition() == -1) && newPosition != -1) {
                    setScrollPosition(newPosition, 0f);
                } else {
                    animateToTab(newPosition);
                }
            }

            // The old tab is unselected before the field changes, so listeners see the new tab in
            // selectedTab by the time onTabSelected runs.
            if (selectedTab != null) {
                dispatchTabUnselected(selectedTab);
            }
            selectedTab = tab;
            if (selectedTab != null) {
                dispatchTabSelected(selectedTab);
            }
        }
    }

    /* ***********************************************************************************************************
     * INDICATOR
     * ***********************************************************************************************************/

    /**
     * This allows the SlidingTabIndicator to slide between two child views with animation
     */
    class SlidingTabStrip extends LinearLayout {
        /**
         * A new animator is created on each animateIndicatorTo call that has distance to cover;
         * this field keeps only the latest one.
         */
        private AnimatorWrapper animator;

        private final Paint indicatorPaint;
        /**
         * The tab index the indicator tracks, or -1 before the first position is set; it changes
         * only when an animation ends or setPositionAndOffset runs.
         */
        private int selectedPosition = -1;

        // indicator position
        private int indicatorLeft = -1;
        private int indicatorRight = -1;

        // offset towards the next tab while scrolling
        private float selectionOffset;

        // topOffset for indicator
        private int topOffset;

        // indicatorWidth param
        private int indicatorWidth;


        SlidingTabStrip(Context context) {
            super(context);
            // Lets draw() run for this LinearLayout even though it has no background.
            setWillNotDraw(false);

            indicatorPaint = new Paint();
            // A round cap affects only stroked drawing with this paint.
            indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setIndicatorColor(int color) {
            // Each of these setters invalidates only when its value actually changes.
            if (indicatorPaint.getColor() != color) {
                indicatorPaint.setColor(color);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        void setTopOffset(int topOffset) {
            if (this.topOffset != topOffset) {
                this.topOffset = topOffset;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        void setIndicatorWidth(int width) {
            if (indicatorWidth != width) {
                indicatorWidth = width;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        /**
         * animateToTab uses this to jump rather than animate while any tab view still has no
         * width.
         */
        boolean hasZeroWidthChild() {
            int mChildCount = getChildCount();
            for (int i = 0; i < mChildCount; i++) {
                final View child = getChildAt(i);
                if (child.getWidth() <= 0) {
                    return true;
                }
            }
            return false;
        }


        void setPositionAndOffset(int position, float offset) {
            // Direct tracking cancels any slide so a running animation cannot overwrite the bounds
            // set here.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            selectedPosition = position;
            selectionOffset = offset;
            updateIndicatorBounds();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);

            // A layout pass during a slide can move the children, so the slide restarts toward
            // selectedPosition with the remaining time: a 300 ms slide at fraction 0.4 continues
            // for 180 ms.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
                long duration = animator.getDuration();
                animateIndicatorTo(selectedPosition, Math.round((1f - animator.getAnimatedFraction()) * duration));
            } else {
                updateIndicatorBounds();
            }
        }

        private void updateIndicatorBounds() {
            // getChildAt returns null for -1 or an index past the end, which leads to the -1
            // bounds below.
            View selectedChild = getChildAt(selectedPosition);
            int left, right;
            if (selectedChild != null && selectedChild.getWidth() > 0) {
                left = selectedChild.getLeft();
                right = selectedChild.getRight();
                int inset = 0;
                if (this.indicatorWidth == 0) {
                    this.indicatorWidth = android.R.attr.maxWidth;
                }
                int width = this.indicatorWidth;
                int selectedLeft = indicatorLeft;
                int selectedRight = indicatorRight;
                // The inset comes from the previous indicator span, not the child width: a span of
                // 100 to 300 (200 px) with width 120 gives an inset of 40 on each side.
                if (selectedRight - selectedLeft > width) {
                    inset = (selectedRight - selectedLeft - width) / 2;
                    left += inset;
                    right -= inset;
                }
                // check the offset if animating between tabs
                if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                    View nextChild = getChildAt(selectedPosition + 1);
                    int nextLeft = nextChild.getLeft() + inset;
                    int nextRight = nextChild.getRight() - inset;

                    left = (int) (selectionOffset * nextLeft + (1.0f - selectionOffset) * left);
                    right = (int) (selectionOffset * nextRight + (1.0f - selectionOffset) * right);
                }
            } else {
                // -1 on both sides records that there is no tab to place the indicator on.
                left = right = -1;
            }
            setIndicatorBounds(left, right);
        }

        private void setIndicatorBounds(int left, int right) {
            if (left != indicatorLeft || right != indicatorRight) {
                indicatorLeft = left;
                indicatorRight = right;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        void animateIndicatorTo(final int position, int duration) {

            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            // The layout direction reverses which side a long jump starts from.
            final boolean isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;

            final View targetView = getChildAt(position);
            if (targetView == null) {
                // If we don't have a view, just update the position now and return
                updateIndicatorBounds();
                return;
            }

            final int targetLeft = targetView.getLeft();
            final int targetRight = targetView.getRight();

            int startLeft;
            int startRight;

            // A move to a neighbouring tab slides from the current bounds. A longer jump starts as
            // a zero-width point 24 dp beyond the target, on the side of the old tab: moving from
            // tab 4 to tab 1 left-to-right starts at tab 1's right edge plus 24 dp.
            if (Math.abs(position - selectedPosition) <= 1) {
                startLeft = indicatorLeft;
                startRight = indicatorRight;
            } else {
                boolean isGoingRight = position < selectedPosition ? !isRtl : isRtl;
                int offset = dpToPx(24);
                startLeft = isGoingRight ? (targetRight + offset) : (targetLeft - offset);
                startRight = startLeft;
            }

            // No animator is created when the indicator already covers the target exactly.
            if (startLeft != targetLeft || startRight != targetRight) {
                animator = AnimatorProvider.createAnimator();
                animator.setInterpolator(AnimUtils.FAST_OUT_SLOW_IN);
                animator.setDuration(duration);
                animator.setFloatValues(0f, 1f);

                final int finalStartLeft = startLeft;
                final int finalStartRight = startRight;
                animator.addUpdateListener(animation ->
                        interpolateIndicator(finalStartLeft, targetLeft, finalStartRight, targetRight, animation));
                animator.addListener(
                        new AnimatorWrapper.EmptyAnimatorListener() {
                            @Override
                            public void onAnimationEnd(@NonNull AnimatorWrapper animation) {
                                // The new position is committed only when the animation ends, so
                                // until then onLayout restarts toward the old selectedPosition.
                                selectedPosition = position;
                                selectionOffset = 0f;
                            }
                        });
                animator.start();
            }
        }

        private void interpolateIndicator(int startLeft, int targetLeft, int startRight, int targetRight, @NonNull AnimatorWrapper animation) {
            final float fraction = animation.getAnimatedFraction();

            int left, right;

            // lerp blends each edge by the animated fraction, from 0 at the start to 1 at the
            // target.
            left = AnimUtils.lerp(startLeft, targetLeft, fraction);
            right = AnimUtils.lerp(startRight, targetRight, fraction);

            setIndicatorBounds(left, right);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            super.draw(canvas);

            // A flat band in the shared paint fills the full strip width from 14 dp down to the
            // bottom edge.
            canvas.drawRoundRect(0,
                    AppUtils.instance.dpToPx(14f, getContext()),
                    getMeasuredWidth(),
                    getMeasuredHeight(), 0,
                    0, paint);

            // The indicator span is narrowed to the bitmap's width around its centre and written
            // back into the fields: a span of 100 to 300 with a 60 px bitmap gives an inset of 70,
            // so 170 to 230.
            int drawWidth = indicatorRight - indicatorLeft;
            indicatorLeft = indicatorLeft + ((drawWidth - indicatorBitmap.getWidth())  / 2);
            indicatorRight = indicatorRight - ((drawWidth - indicatorBitmap.getWidth())  / 2);


            canvas.save();

            // The indicator bitmap is centred vertically in the strip.
            canvas.drawBitmap(indicatorBitmap, indicatorLeft, (getMeasuredHeight() - indicatorBitmap.getHeight()) / 2f, paint);

            // Unselected icons are drawn first for every slot except the selected one, so the
            // selected icon is drawn last on top.
            for (int i = 0; i <= 4; i++) {
                if (i != getSelectedTabPosition()) {
                    drawUnselectedIcon(canvas, i);
                }
            }

            // With no selection (-1), the default branch of drawSelectedIcon draws slot 4's
            // selected icon.
            drawSelectedIcon(canvas, getSelectedTabPosition());

            canvas.restore();
        }
    }

    private void drawUnselectedIcon(Canvas canvas, int position) {

        // The outer view's width is split into five slots whose centres are at half a slot plus
        // whole slots: at 1000 px those are 100, 300, 500, 700 and 900. Each icon's left edge is
        // its centre minus half the selected icon's width.
        int width = getMeasuredWidth() / 5;
        float x = (float) width / 2;
        // The icon's top edge sits at the vertical middle, so unselected icons hang below the
        // centre; a position outside 0 to 4 draws nothing.
        float y = (float) getMeasuredHeight() / 2;

        switch (position) {
            case 0:
                canvas.drawBitmap(unselectedIcon0, (x - selectedIcon0.getWidth() / 2f), y, paint);
                break;
            case 1:
                canvas.drawBitmap(unselectedIcon1, (x + width) - (selectedIcon1.getWidth() / 2f), y, paint);
                break;
            case 2:
                canvas.drawBitmap(unselectedIcon2, (x + (2 * width))-(selectedIcon2.getWidth() / 2f), y, paint);
                break;
            case 3:
                canvas.drawBitmap(unselectedIcon3, (x + (3 * width))-(selectedIcon3.getWidth() / 2f), y, paint);
                break;
            case 4:
                canvas.drawBitmap(unselectedIcon4, (x + (4 * width))-(selectedIcon4.getWidth() / 2f), y, paint);
                break;
        }
    }

    private void drawSelectedIcon(Canvas canvas, int position) {
        int width = getMeasuredWidth() / 5;
        float x = (float) width / 2;
        // The selected icon is raised by its slot-0 width divided by 1.3: a height of 120 and an
        // icon 52 px wide give a top of 60 - 40 = 20.
        float y = ((float) getMeasuredHeight() / 2) - (selectedIcon0.getWidth() / 1.3f);

        switch (position) {
            case 0:
                canvas.drawBitmap(selectedIcon0, (x - selectedIcon0.getWidth() / 2f), y, paint);
                break;
            case 1:
                canvas.drawBitmap(selectedIcon1, (x + width) - (selectedIcon1.getWidth() / 2f), y, paint);
                break;
            case 2:
                canvas.drawBitmap(selectedIcon2, (x + (2 * width))-(selectedIcon2.getWidth() / 2f), y, paint);
                break;
            case 3:
                canvas.drawBitmap(selectedIcon3, (x + (3 * width))-(selectedIcon3.getWidth() / 2f), y, paint);
                break;
            default:
                canvas.drawBitmap(selectedIcon4, (x + (4 * width))-(selectedIcon4.getWidth() / 2f), y, paint);
                break;
        }
    }

    /* class for tabs at layout */
    class TabView extends LinearLayout implements View.OnLongClickListener {
        /**
         * The bound tab, set from createTabView and cleared by reset before the view is pooled.
         */
        private XTabLayout.Tab tab;

        /**
         * Constructor for this class
         *
         * @param context single Context instance
         */
        public TabView(Context context) {
            super(context);


            this.setClickable(true);
        }
        @Override
        public boolean performClick() {
            // super.performClick runs first so click listeners and accessibility still fire; a
            // bound tab then selects itself and the click counts as handled.
            final boolean handled = super.performClick();
            if (tab != null) {
                tab.select();
                return true;
            } else {
                return handled;
            }
        }

        @Override
        public void setSelected(boolean selected) {
            // changed must be read before super.setSelected updates the state.
            final boolean changed = isSelected() != selected;
            super.setSelected(selected);
            // The unselected colour is applied on every deselect, while the selected colour and
            // the accessibility event are applied only on a real change to selected.
            if(!selected && unselectedColor != 0){
                setBackgroundColor(unselectedColor);
            }
            if (changed && selected) {
                if(selectedColor != 0){
                    setBackgroundColor(selectedColor);
                }
                // Send an accessibility selection event if we've been selected
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }
        }

        private void setTab(@Nullable final XTabLayout.Tab tab) {
            if (tab != this.tab) {
                this.tab = tab;
            }
        }

        /**
         * Clears the binding and the selected state so a reused view starts out unselected.
         */
        private void reset() {
            setTab(null);
            setSelected(false);
        }

        @Override
        public boolean onLongClick(View v) {
            final int[] screenPos = new int[2];
            getLocationOnScreen(screenPos);
            // Returning true marks any long click delivered to this listener as consumed.
            return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already loaded the icons, so they are reloaded only after a detach
        // has cleared them, and the null indicator bitmap is the signal for that.
        if (indicatorBitmap == null) {
            loadIcons();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the references lets the bitmaps be collected while detached; the strip's draw
        // needs them again, and onAttachedToWindow restores them.
        super.onDetachedFromWindow();

        if (selectedIcon0 != null) {
            selectedIcon0 = null;
        }

        if (selectedIcon1 != null) {
            selectedIcon1 = null;
        }

        if (selectedIcon2 != null) {
            selectedIcon2 = null;
        }

        if (selectedIcon3 != null) {
            selectedIcon3 = null;
        }

        if (selectedIcon4 != null) {
            selectedIcon4 = null;
        }

        if (unselectedIcon0 != null) {
            unselectedIcon0 = null;
        }

        if (unselectedIcon1 != null) {
            unselectedIcon1 = null;
        }

        if (unselectedIcon2 != null) {
            unselectedIcon2 = null;
        }

        if (unselectedIcon3 != null) {
            unselectedIcon3 = null;
        }

        if (unselectedIcon4 != null) {
            unselectedIcon4 = null;
        }

        if (indicatorBitmap != null) {
            indicatorBitmap = null;
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // XML attributes are ignored, so children get the default FrameLayout parameters.
        return generateDefaultLayoutParams();
    }
}
