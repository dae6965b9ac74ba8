/*
 * Builds a horizontally scrolling row of text tabs, one per page of a ViewPager, and paints a
 * colored bar under the current tab that slides toward the next tab as the pager scrolls.
 * setViewPager creates the tabs from the adapter's page titles and adds a page listener. That
 * listener passes the page index and scroll fraction to the inner strip, which stores them and
 * repaints the bar in onDraw. Even distribution is read only while tabs are built, so it must be
 * set before setViewPager. The title color and the colorizer also reach tabs and bars that already
 * exist.
 */
package com.lorrozo.xunke.view.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：标题来自 getPageTitle，指示线跟随滑动
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Picks the bar color from the index of the tab the bar starts at; it is asked again on every
     * draw of the strip.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Read only inside setViewPager, so changing it afterwards leaves the existing tab widths
     * unchanged.
     */
    private boolean distributeEvenly;
    private int titleColor = Color.DKGRAY;
    /**
     * The default gives every position the same dark gray bar.
     */
    private TabColorizer tabColorizer = position -> Color.DKGRAY;
    /**
     * The only child of this scroll view; it holds the tab TextViews and paints the indicator over
     * them.
     */
    private final TabStrip tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least the visible width, which lets weighted
        // tabs share that whole width when distributeEvenly is set.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setTitleTextColor(int color) {
        titleColor = color;
        // The cast holds because setViewPager adds nothing but TextViews to the strip.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(color);
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // Forces a redraw so the bar picks up the new colorizer at once rather than at the next
        // scroll.
        tabStrip.invalidate();
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears tabs from any earlier call so the row matches the current adapter.
        tabStrip.removeAllViews();
        // The pager must already have its adapter, since its count and titles are read straight
        // away.
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = dp(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index for the click lambda to capture.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(titleColor);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setSelected(i == viewPager.getCurrentItem());
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            // Weight 1 with zero width splits the width equally among tabs; otherwise each tab is
            // as wide as its title plus padding.
            LinearLayout.LayoutParams lp = distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabStrip.addView(tab, lp);
        }
        // Places the bar under the current page before any scroll event arrives.
        tabStrip.onScrolled(viewPager.getCurrentItem(), 0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onScrolled(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Keeps the bar's moving left edge about a third of the way in from the left;
                    // e.g. tab left 300, width 200, offset 0.5, view width 900 gives 300 + 100 -
                    // 300 = 100. HorizontalScrollView clamps the target to its scroll range.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - getWidth() / 3, 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    tabStrip.getChildAt(i).setSelected(i == position);
                }
                // Snaps the bar fully under the selected tab with zero offset.
                tabStrip.onScrolled(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private int dp(float dp) {
        // Converts dp to pixels with the screen density and truncates; at density 2, 12 dp becomes
        // 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private int selected;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so without this the bar would never be
            // painted.
            setWillNotDraw(false);
        }

        /**
         * Called from both the pager listener and setViewPager; each call replaces the stored
         * position and fraction and schedules a redraw.
         */
        void onScrolled(int position, float positionOffset) {
            selected = position;
            offset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            // Between pages the bar's edges are interpolated toward the next tab; e.g. current
            // 0–100, next 100–250, offset 0.4 gives left 40 and right 160.
            View next = getChildAt(selected + 1);
            if (offset > 0 && next != null) {
                left += offset * (next.getLeft() - left);
                right += offset * (next.getRight() - right);
            }
            paint.setColor(tabColorizer.getIndicatorColor(selected));
            // A bar 3 dp tall along the bottom edge of the strip.
            canvas.drawRect(left, getHeight() - dp(3), right, getHeight(), paint);
        }
    }
}
