/*
 * Horizontally scrolling tab bar that keeps a list of Tab models and shows one TabView per tab
 * inside an inner LinearLayout strip, which draws a selection indicator as a colored bar or a
 * bitmap. A tab click or Tab.select() goes to selectTab, which marks the child views selected,
 * jumps or animates the scroll position and the indicator, and then notifies the selection
 * listener. setupWithViewPager binds the bar to a ViewPager in both directions: page scrolls call
 * setScrollPosition, and tab selection calls setCurrentItem. A tab's index in the list, its
 * Tab.position and its child index in the strip must stay equal, because all three are looked up
 * by the same number. Styled attributes are read once in the constructor and set padding, text
 * sizes, indicator style and the badge image or dot.
 */
package com.dorvinia.cylavik.common.base.views.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds exactly one child, the SlidingTabStrip. Tabs live as TabView children of that strip, not
 * of this scroll view.
 */
public class NavTabLayout extends HorizontalScrollView {
    /**
     * Static, so every instance shares this interpolator. It is used for both the scroll animation
     * and the indicator animation, which keeps the two in step.
     */
    private static final Interpolator indicatorInterpolator = new FastOutSlowInInterpolator();

    /**
     * These values are compared with the integers read from the tabMode and tabGravity attributes,
     * so they must match the attribute's declared values.
     */
    private static final int MODE_SCROLLABLE = 0;
    private static final int MODE_FIXED = 1;
    private static final int GRAVITY_FILL = 0;
    private static final int GRAVITY_CENTER = 1;

    private final int tabViewBackground;
    /**
     * Index in this list equals the tab's position and its child index in slidingTabStrip.
     * insertTabAt and removeAllTabs keep positions in line with this list.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final SlidingTabStrip slidingTabStrip;
    /**
     * When false, SlidingTabStrip.draw returns before drawing the indicator. The tabs themselves
     * are still drawn.
     */
    private boolean tabStripVisible;
    /**
     * A value of 1 places the indicator at the top of the strip. Any other value places it at the
     * bottom.
     */
    private int tabIndicatorGravity;
    /**
     * The first iconFontHeadCount pages become icon-font tabs in populateTabsFromAdapter. The
     * indicator fades out while it animates to any position below this count.
     */
    private int iconFontHeadCount;
    /**
     * When this is null or recycled, drawBadge draws a circle of tabPointRadius with tabPointPaint
     * instead of the image.
     */
    private Bitmap tabPointBitmap;
    private int tabPointBmpWidth;
    private int tabPointBmpHeight;
    private float tabPointRadius;
    private float tabPointPaddingLeft;
    private float tabPointPaddingTop;
    private Paint tabPointPaint;
    private final int tabTextAppearance;
    private final int tabMinWidth;
    private final int tabMaxWidth;
    private int tabPaddingStart;
    private int tabPaddingTop;
    private int tabPaddingEnd;
    private int tabPaddingBottom;
    private int tabSelectedTextColor;
    /**
     * Separates "no selected color configured" from a configured color whose int value happens to
     * be 0.
     */
    private boolean hasTabSelectedTextColor;
    private boolean fakeBoldText = true;
    private int tabContentStart;
    private int tabMode;
    private int tabGravity;
    private float tabTextSize;
    private float tabSelectedTextSize;
    /**
     * Set at the end of each NavTabLayout.onMeasure and read by TabView.onMeasure to clamp tab
     * width. A value of 0 means no clamp.
     */
    private int computedMaxTabWidth;
    /**
     * When positive, applyLayoutParams gives every tab exactly this width. populateTabsFromAdapter
     * resets it to 0.
     */
    private int requestedTabWidth;
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * Compared by identity in selectTab to tell a reselect from a new selection. It stays assigned
     * through removeAllTabs.
     */
    private Tab selectedTab;
    private OnTabItemClickListener onTabItemClickListener;
    /**
     * Created lazily by the first createTabView call and then shared by every TabView.
     */
    private View.OnClickListener tabClickListener;

    public NavTabLayout(Context context) {
        this(context, null);
    }

    public NavTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the strip before reading attributes, because several attributes are pushed directly
     * into it. All attribute reads happen before recycle.
     */
    public NavTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the viewport width, so fill-gravity weights have space
        // to share even when the tabs are narrow.
        setFillViewport(true);
        slidingTabStrip = new SlidingTabStrip(context);
        // Adds the strip with wrap-content width and match-parent height. onMeasure relies on it
        // being the only child.
        addView(slidingTabStrip, -2, -1);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayout, defStyleAttr, R.style
                            .Widget_Design_TabLayout);
        tabStripVisible = typedArray.getBoolean(R.styleable.TabLayout_tabScripVisible, true);
        int tabIndicatorMode = typedArray.getInt(R.styleable.TabLayout_tabIndicatorMode, 0);
        // A bitmap is loaded only for a non-zero indicator mode. Otherwise the strip draws a
        // rectangle in the indicator color.
        if (tabIndicatorMode != 0) {
            int tabIndicatorBmpWidth = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorBmpWidth, 0);
            int tabIndicatorBmpHeight = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorBmpHeight, 0);
            int tabIndicatorBmpSrc = typedArray.getResourceId(R.styleable.TabLayout_tabIndicatorSrc, 0);
            slidingTabStrip.setIndicatorBitmap(tabIndicatorBmpWidth, tabIndicatorBmpHeight, tabIndicatorBmpSrc);
        }
        tabIndicatorGravity = typedArray.getInt(R.styleable.TabLayout_tabIndicatorGravity, 0);
        slidingTabStrip.setIndicatorPaddingLeft(typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorPaddingLeft, 0));
        slidingTabStrip.setIndicatorPaddingRight(typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorPaddingRight,
                            0));
        slidingTabStrip.setIndicatorHeight(typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorHeight, 0));
        slidingTabStrip.setIndicatorColor(typedArray.getColor(R.styleable.TabLayout_tabIndicatorColor, 0));
        slidingTabStrip.setIndicatorScrollable(typedArray.getBoolean(R.styleable.TabLayout_tabIndicatorScrollable, true));
        slidingTabStrip.setIndicatorWidth(typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabIndicateWidth, 0));

        //////////// init tab point
        int point = typedArray.getResourceId(R.styleable.TabLayout_tabPointSrc, 0);
        tabPointBmpWidth = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabPointBmpWidth, 0);
        tabPointBmpHeight = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabPointBmpHeight, 0);

        // A positive resource id makes a bitmap badge. It is scaled to the given size only when
        // both dimensions are positive, and decoded at its natural size otherwise.
        if (point > 0) { // 优先图片作为标记
            tabPointBitmap = tabPointBmpWidth > 0 && tabPointBmpHeight > 0
                    ? BitmapUtils.createBitmapFromResource(getResources(), point, tabPointBmpWidth, tabPointBmpHeight)
                    : BitmapFactory.decodeResource(getResources(), point);
        } else {
            tabPointBitmap = null;
        }

        int pointColor = typedArray.getColor(R.styleable.TabLayout_tabPointColor, 0xffff0000); // 默认为红色
        // The dot radius falls back to 2dp when the attribute is absent.
        tabPointRadius = typedArray.getDimensionPixelOffset(R.styleable.TabLayout_tabPointRadius, ViewUtils.dpToPx(context, 2.0F));
        tabPointPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.TabLayout_tabPointPadingLeft, 0);
        tabPointPaddingTop = typedArray.getDimensionPixelOffset(R.styleable.TabLayout_tabPointPadingTop, 0);
        tabPointPaint = new Paint();
        tabPointPaint.setAntiAlias(true);
        tabPointPaint.setColor(pointColor);

        /////////////////
        tabTextAppearance = typedArray.getResourceId(R.styleable.TabLayout_tabTextAppearance, R.style.TextAppearance_Design_Tab);
        // tabPadding is the base for all four sides. Each side-specific attribute below overrides
        // its side, using the base as its default.
        int normalPadding = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabPadding, 0);
        tabPaddingBottom = normalPadding;
        tabPaddingEnd = normalPadding;
        tabPaddingTop = normalPadding;
        tabPaddingStart = normalPadding;
        tabPaddingStart = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingStart, tabPaddingStart);
        tabPaddingTop = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingTop, tabPaddingTop);
        tabPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingEnd, tabPaddingEnd);
        tabPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingBottom, tabPaddingBottom);
        // The selected color is recorded only when the attribute is present, so the flag stays
        // false otherwise.
        if (typedArray.hasValue(R.styleable.TabLayout_tabSelectedTextColor)) {
            tabSelectedTextColor = typedArray.getColor(R.styleable.TabLayout_tabSelectedTextColor, 0);
            hasTabSelectedTextColor = true;
        }
        tabMinWidth = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabMinWidth, 0);
        tabMaxWidth = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabMaxWidth, 0);
        tabViewBackground = typedArray.getResourceId(R.styleable.TabLayout_tabViewBackground, 0);
        tabContentStart = typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabContentStart, 0);
        // By default the bar is in fixed mode with fill gravity.
        tabMode = typedArray.getInt(R.styleable.TabLayout_tabMode, MODE_FIXED);
        tabGravity = typedArray.getInt(R.styleable.TabLayout_tabGravity, GRAVITY_FILL);

        tabTextSize = (float) typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabTextSize,
                            getResources().getDimensionPixelOffset(R.dimen.general_font_size_16));
        // A value of 0 means setSelected never changes text size on selection.
        tabSelectedTextSize = (float) typedArray.getDimensionPixelSize(R.styleable.TabLayout_tabSelectedTextSize, 0);
        fakeBoldText = typedArray.getBoolean(R.styleable.TabLayout_tabTextIsBold, true);
        typedArray.recycle();
        // Applies strip padding and gravity for the mode read above. There are no tabs yet, so no
        // child layout params are touched.
        applyModeAndGravity();
    }

    /**
     * Add a tab to this layout. The tab will be added at the end of the list.
     * If this is the first tab to be added it will become the selected tab.
     *
     * @param tab Tab to add
     ***/

    public void addTab(@NonNull Tab tab, boolean isIconFont, boolean isShowTextOnly, int align) {
        MethodTracer.i(56704);
        // Passes true for selection only when the list is empty, so the first tab added becomes
        // selected. align reaches the TabView constructor as its alignment.
        addTabInternal(tab, tabs.isEmpty(), isIconFont, isShowTextOnly, align);
        MethodTracer.o(56704);
    }

    /**
     * Looks up the view by the tab's position. The null check covers a position that has no child
     * view.
     */
    private void refreshTabView(int position) {
        MethodTracer.i(56721);
        TabView tabView = (TabView) slidingTabStrip.getChildAt(position);
        if (tabView != null) {
            tabView.updateContent();
        }
        MethodTracer.o(56721);
    }

    /**
     * True only after the animation has started and before it has ended. A null, pending or
     * finished animation gives false.
     */
    private static boolean isAnimating(@Nullable Animation animation) {
        MethodTracer.i(56732);
        boolean z = animation != null && animation.hasStarted() && !animation.hasEnded();
        MethodTracer.o(56732);
        return z;
    }

    /**
     * Linear interpolation, for example lerp(100, 300, 0.25) = 100 + 0.25 * 200 = 150.
     */
    static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    public void addTabInternal(@NonNull Tab tab, boolean setSelected, boolean isIconFont, boolean isShowTextOnly, int index) {
        MethodTracer.i(56706);
        // Only tabs made by this layout's newTab may be added, because Tab.select calls back into
        // its own parentLayout.
        if (tab.parentLayout != this) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Tab belongs to a different TabLayout.");
            MethodTracer.o(56706);
            throw illegalArgumentException;
        }

        // The view is added before the tab is listed, and selection happens last. That order
        // guarantees selectTab finds a child at the new position.
        addTabView(tab, setSelected, isIconFont, isShowTextOnly, index);
        // Always appends at the end. The index argument only controls TabView alignment.
        insertTabAt(tab, tabs.size());
        if (setSelected) {
            tab.select();
        }
        MethodTracer.o(56706);
    }

    /**
     * Replace all tabs with one tab per page of the given adapter, titled with the page titles.
     */
    public void populateTabsFromAdapter(PagerAdapter adapter) {
        MethodTracer.i(56699);
        // Clears any fixed width so applyLayoutParams falls back to the icon-font and gravity
        // rules.
        requestedTabWidth = 0;
        // selectedTab is not cleared here, but its position becomes -1. selectTab treats that like
        // having no earlier selection, so the first new tab jumps into place without animating.
        removeAllTabs();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = newTab().setText(adapter.getPageTitle(i));
            // Leading pages become icon-font tabs: with a count of 2, pages 0 and 1 use
            // IconFontTextView.
            boolean isIconFont = i < iconFontHeadCount;
            // Tabs wrap their content unless the adapter has exactly three pages
            boolean isShowTextOnly = adapter.getCount() != 3;
            // Passes i as align, which only matters for three-page adapters. There page 1 is
            // right-aligned, page 2 is left-aligned, and page 0 gets no alignment or padding
            // unless it is an icon-font tab.
            addTab(tab, isIconFont, isShowTextOnly, i);
        }
        MethodTracer.o(56699);
    }

    /**
     * Create the view for the given tab and add it to the tab strip.
     */
    private void addTabView(Tab tab, boolean setSelected, boolean isIconFont, boolean isShowTextOnly, int index) {
        // Attaches the view with the layout params chosen by the icon-font and text-only flags.
        MethodTracer.i(56722);
        TabView tabView = createTabView(tab, isIconFont, isShowTextOnly, index);
        LinearLayout.LayoutParams layoutParams = createLayoutParams(isIconFont, isShowTextOnly);
        slidingTabStrip.addView(tabView, layoutParams);
        // Marks the view selected right away, so its selected text size and color apply before
        // selectTab runs.
        if (setSelected) {
            tabView.setSelected(setSelected);
        }
        MethodTracer.o(56722);
    }

    private LinearLayout.LayoutParams createLayoutParams(boolean isIconFont, boolean isShowTextOnly) {
        MethodTracer.i(56724);
        // Chooses wrap width for icon-font or text-only tabs and match width otherwise, with
        // match-parent height. applyLayoutParams then sets width and weight in every branch, so
        // the final width comes from it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(isIconFont || isShowTextOnly ? -2 : -1, -1);
        applyLayoutParams(layoutParams, isIconFont);
        MethodTracer.o(56724);
        return layoutParams;
    }

    /**
     * Holds the layout through a weak reference so the pager's listener does not keep the layout
     * alive.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<NavTabLayout> layoutRef;
        private int previousScrollState;
        private int scrollState;

        public TabLayoutOnPageChangeListener(@NonNull NavTabLayout navTabLayout) {
            layoutRef = new WeakReference<>(navTabLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps the current and previous scroll states. The callbacks below do not use them.
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            MethodTracer.i(56685);
            NavTabLayout navTabLayout = layoutRef.get();
            // getTabAt returns null for a position past the last tab, so such pages are ignored.
            if (navTabLayout != null && navTabLayout.getTabAt(position) != null) {
                navTabLayout.selectTab(navTabLayout.getTabAt(position));
            }
            MethodTracer.o(56685);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            MethodTracer.i(56684);
            NavTabLayout navTabLayout = layoutRef.get();
            if (navTabLayout != null) {
                // Forwards every scroll frame so the indicator and scroll position follow the
                // pager while it is being dragged.
                navTabLayout.setScrollPosition(position, positionOffset);
            }
            MethodTracer.o(56684);
        }
    }

    /**
     * Moves the pager when a tab is selected. The pager's onPageSelected then finds that tab
     * already selected, because selectTab assigns selectedTab before onTabSelected runs, so the
     * call takes the reselect path instead of looping.
     */
    public static class ViewPagerOnTabSelectedListener implements OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabReselected(Tab tab) {
        }

        @Override
        public void onTabSelected(Tab tab) {
            MethodTracer.i(56694);
            // true requests a smooth pager scroll instead of a jump.
            viewPager.setCurrentItem(tab.getPosition(), true);
            MethodTracer.o(56694);
        }

        @Override
        public void onTabUnselected(Tab tab) {
        }
    }

    /**
     * Insert the tab at <code>position</code> and update the positions of the tabs after it.
     *
     * @param position The new position of the tab
     * @param tab      The tab to add
     ***/
    private void insertTabAt(Tab tab, int position) {
        // Shifts the positions of later tabs up by one. Inserting X at 1 into [A, B, C] gives A0,
        // X1, B2, C3, and the loop ends when position reaches the size.
        MethodTracer.i(56720);
        tab.setPosition(position);
        tabs.add(position, tab);
        int count = tabs.size();
        while (true) {
            position++;
            if (position < count) {
                tabs.get(position).setPosition(position);
            } else {
                MethodTracer.o(56720);
                return;
            }
        }
    }

    public int getTabCount() {
        MethodTracer.i(56709);
        int size = tabs.size();
        MethodTracer.o(56709);
        return size;
    }

    /**
     * Each TabView is focusable and shares one click listener.
     */
    private TabView createTabView(Tab tab, boolean isIconFont, boolean isShowTextOnly, int index) {
        MethodTracer.i(56719);
        TabView tabView = new TabView(getContext(), tab, isIconFont, isShowTextOnly, index);
        tabView.setFocusable(true);
        // Built once and reused for every tab, because it reads the tab from the clicked view
        // instead of capturing one.
        if (tabClickListener == null) {
            tabClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(56658);
                    CobraClickReport.startTrace(v);
                    TabView tabView = (TabView) v;
                    // Selects before calling the click listener, so the listener already sees the
                    // new selection.
                    tabView.getTab().select();
                    if (onTabItemClickListener != null) {
                        onTabItemClickListener.onTabClick(tabView.getTab());
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(56658);
                }
            };
        }
        tabView.setOnClickListener(tabClickListener);
        MethodTracer.o(56719);
        return tabView;
    }

    /**
     * Recomputes strip padding and gravity from tabMode, then reapplies width rules to existing
     * tabs. Call it after changing mode or gravity.
     */
    private void applyModeAndGravity() {
        int paddingStart = 0;
        MethodTracer.i(56735);
        if (tabMode == MODE_SCROLLABLE) {
            // Start padding is tabContentStart minus the tab's own start padding, clamped at 0, so
            // the first tab's content begins tabContentStart from the edge. For example, 24 and 8
            // give 16. Fixed mode always uses 0.
            paddingStart = Math.max(0, tabContentStart - tabPaddingStart);
        }
        ViewCompat.setPaddingRelative(slidingTabStrip, paddingStart, 0, 0, 0);
        // Mode values other than these two leave the strip's gravity unchanged.
        switch (tabMode) {
            case MODE_FIXED:
                slidingTabStrip.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case MODE_SCROLLABLE:
                slidingTabStrip.setGravity(Gravity.START);
                break;
        }
        updateAllChildLayoutParams(); //更新Tab宽度
        MethodTracer.o(56735);
    }

    /**
     * Edits each child's existing layout params in place and requests layout. Non-TabView children
     * are treated as non-icon-font tabs.
     */
    private void updateAllChildLayoutParams() {
        MethodTracer.i(56736);
        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            View child = slidingTabStrip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            applyLayoutParams(lp, child instanceof TabView && ((TabView) child).useIconFont);
            child.requestLayout();
        }
        MethodTracer.o(56736);
    }

    /**
     * Rules apply in priority order: a requested fixed width, then 56dp for icon-font tabs, then
     * equal weights for fill gravity, then wrap content. For example, with no requested width, a
     * fill-gravity text tab gets width 0 and weight 1.
     */
    private void applyLayoutParams(LinearLayout.LayoutParams lp, boolean isIconFont) {
        MethodTracer.i(56725);
        if (requestedTabWidth > 0) {
            lp.width = requestedTabWidth;
            lp.weight = 0;
        } else if (isIconFont) {
            lp.width = ViewUtils.dpToPx(getContext(), 56.0F);
            lp.weight = 0;
        } else if (tabGravity == GRAVITY_FILL) { // 设置Tab宽度
            lp.width = 0;
            lp.weight = 1;
        } else {
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        MethodTracer.o(56725);
    }

    /**
     * Forces the bar's height to 45dp, clamps oversized fixed-mode content to the view width, and
     * computes the maximum tab width.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        MethodTracer.i(56727);
        // EXACTLY heights pass through. AT_MOST is capped at 45dp, so at density 2 a 100px limit
        // becomes exactly 90px. UNSPECIFIED becomes exactly 45dp.
        int specMode = MeasureSpec.getMode(heightSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                heightSpec = MeasureSpec.makeMeasureSpec(Math.min(dpToPx(45), MeasureSpec.getSize(heightSpec)), MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                heightSpec = MeasureSpec.makeMeasureSpec(dpToPx(45), MeasureSpec.EXACTLY);
                break;
        }
        super.onMeasure(widthSpec, heightSpec);

        // In fixed mode the strip must not be wider than the bar. If it is, it is re-measured at
        // exactly the bar's width so its weights share the space.
        if (tabMode == MODE_FIXED && getChildCount() == 1) {
            View child = getChildAt(0);
            boolean remeasure = false;
            int measuredWidth = getMeasuredWidth();

            if (child.getMeasuredWidth() > measuredWidth) {
                // We're in fixed mode and the child is larger than the view, so we need to re-measure
                remeasure = true;
            }

            if (remeasure) {
                // Re-measure the child with the measured width as an EXACTLY constraint
                int newParentheightSpec = getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), child.getLayoutParams().height);

                int adjustedWidthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);

                child.measure(adjustedWidthSpec, newParentheightSpec);
            }
        }

        final int maxTabWidth;
        // The maximum tab width is the bar width minus 56dp. tabMaxWidth applies only when set and
        // smaller: a 1080px bar at density 3 gives 912px. Children were measured above using the
        // previous pass's value, so the first pass is unclamped.
        final int defaultMaxWidth = getMeasuredWidth() - dpToPx(56);
        if (tabMaxWidth == 0 || tabMaxWidth > defaultMaxWidth) {
            maxTabWidth = defaultMaxWidth;
        } else {
            maxTabWidth = tabMaxWidth;
        }
        computedMaxTabWidth = maxTabWidth;
        MethodTracer.o(56727);
    }

    /**
     * Rounds to the nearest pixel, for example 45dp at density 2.625 gives 118.125, which becomes
     * 118.
     */
    private int dpToPx(int dps) {
        MethodTracer.i(56726);
        int roundedDps = Math.round(getResources().getDisplayMetrics().density * ((float) dps));
        MethodTracer.o(56726);
        return roundedDps;
    }

    /**
     * Create a new tab.
     */
    public Tab newTab() {
        // The new tab is bound to this layout and keeps position -1 until it is added.
        MethodTracer.i(56708);
        Tab tab = new Tab(this);
        MethodTracer.o(56708);
        return tab;
    }

    /**
     * Return the tab at the given index, or <code>null</code> if there is none.
     */
    @Nullable
    public Tab getTabAt(int index) {
        // Returns null for an empty list or an index at or past the end.
        MethodTracer.i(56710);
        Tab tab;
        if (tabs.size() <= 0 || index >= tabs.size()) {
            tab = null;
        } else {
            tab = tabs.get(index);
        }
        MethodTracer.o(56710);
        return tab;
    }

    /**
     * Remove all tabs from this layout.
     */
    public void removeAllTabs() {
        // Positions are reset to -1 so a later setText on a removed tab does not refresh a view
        // that no longer matches.
        MethodTracer.i(56713);
        if (slidingTabStrip.getChildCount() > 0) { // Remove all the views
            slidingTabStrip.removeAllViews();
        }
        Iterator<Tab> i = tabs.iterator();
        while (i.hasNext()) {
            Tab tab = i.next();
            tab.setPosition(-1);
            i.remove();
        }
        MethodTracer.o(56713);
    }

    public int getTabGravity() {
        return tabGravity;
    }

    /**
     * Set the gravity to use when laying out the tabs.
     *
     * @param value one of {@link #GRAVITY_CENTER} or {@link #GRAVITY_FILL}.
     * @attr ref R.styleable#TabLayout_tabGravity
     */
    public void setTabGravity(int value) {
        // Reapplies layout only when the value actually changes.
        MethodTracer.i(56715);
        if (tabGravity != value) {
            tabGravity = value;
            applyModeAndGravity();
        }
        MethodTracer.o(56715);
    }

    public int getTabMode() {
        return tabMode;
    }

    /**
     * Set the scrolling behaviour of the tab strip. May be one of:
     * <ul>
     * <li>{@link #MODE_SCROLLABLE}</li>
     * <li>{@link #MODE_FIXED}</li>
     * </ul>
     *
     * @param type one of {@link #MODE_SCROLLABLE} or {@link #MODE_FIXED}.
     * @attr ref R.styleable#TabLayout_tabMode
     */
    public void setTabMode(int type) {
        // Reapplies padding, gravity and tab widths only when the mode actually changes.
        MethodTracer.i(56714);
        if (type != tabMode) {
            tabMode = type;
            applyModeAndGravity();
        }
        MethodTracer.o(56714);
    }

    public int getTabSelectedTextColor() {
        return tabSelectedTextColor;
    }

    /**
     * Set the text color of the selected tab and refresh all tab views.
     *
     * @param textColor The text color used for the selected tab.
     */
    public void setTabSelectedTextColor(int textColor) {
        // The first call always refreshes, even if the color equals the field's current value,
        // because the flag is still false. Each refresh rebuilds the text colors in updateContent.
        MethodTracer.i(56718);
        if (!hasTabSelectedTextColor || tabSelectedTextColor != textColor) {
            tabSelectedTextColor = textColor;
            hasTabSelectedTextColor = true;
            int count = slidingTabStrip.getChildCount();
            for (int i = 0; i < count; i++) {
                refreshTabView(i);
            }
        }
        MethodTracer.o(56718);
    }

    /**
     * Applied only when a TabView creates its TextView, so this affects tabs built after the call.
     */
    public void setFakeBoldText(boolean bold) {
        fakeBoldText = bold;
    }

    /**
     * Must be set before populateTabsFromAdapter to change which tabs are icon-font tabs. It is
     * also read when the indicator animates.
     */
    public void setIconFontHeadCount(int num) {
        iconFontHeadCount = num;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        onTabItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    /**
     * Toggles the whole strip, tabs included, between visible and gone. This is separate from the
     * tabStripVisible field, which only controls drawing of the indicator.
     */
    public void setTabStripVisible(boolean visible) {
        MethodTracer.i(56697);
        if (slidingTabStrip == null) {
            MethodTracer.o(56697);
            return;
        }
        if (visible) {
            slidingTabStrip.setVisibility(View.VISIBLE);
        } else {
            slidingTabStrip.setVisibility(View.GONE);
        }
        MethodTracer.o(56697);
    }

    /**
     * This setter and the following ones forward to the strip, which invalidates itself to redraw.
     */
    public void setSelectedIndicatorHeight(int height) {
        MethodTracer.i(56717);
        slidingTabStrip.setIndicatorHeight(height);
        MethodTracer.o(56717);
    }

    public void setSelectedIndicatorPaddingLeft(int padding) {
        MethodTracer.i(56695);
        slidingTabStrip.setIndicatorPaddingLeft(padding);
        MethodTracer.o(56695);
    }

    public void setSelectedIndicatorPaddingRight(int padding) {
        MethodTracer.i(56696);
        slidingTabStrip.setIndicatorPaddingRight(padding);
        MethodTracer.o(56696);
    }

    public void setSelectedIndicatorColor(int color) {
        MethodTracer.i(56716);
        slidingTabStrip.setIndicatorColor(color);
        MethodTracer.o(56716);
    }

    /**
     * Rebuilds the tabs from the pager's adapter and links tab selection and page changes in both
     * directions. Throws when the pager has no adapter.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        MethodTracer.i(56701);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            MethodTracer.o(56701);
            throw illegalArgumentException;
        }
        // Clears the old listener first, so selecting the first tab during population does not
        // move a pager through a stale listener.
        setOnTabSelectedListener(null);
        populateTabsFromAdapter(adapter);
        // Replaces the pager's single page-change listener.
        viewPager.setOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
        Tab currentTab = selectedTab;
        // Population selects tab 0. If the pager shows another item, that tab is selected here,
        // which also moves the indicator.
        if (currentTab == null || currentTab.getPosition() != viewPager.getCurrentItem()) {
            Tab tab = getTabAt(viewPager.getCurrentItem());
            if (tab != null) {
                tab.select();
            }
        }
        MethodTracer.o(56701);
    }

    /**
     * Unselect the current tab, and select the specified tab.
     *
     * @param tab The tab to select. Pass <code>null</code> to select no tab.
     */
    public void selectTab(Tab tab) {
        // Updates view selection, scroll and indicator, then notifies listeners in
        // unselect-then-select order. Passing the current tab only reports a reselect and
        // re-centers it. Passing null deselects every view.
        MethodTracer.i(56733);
        Tab currentTab = selectedTab;
        int position;
        if (currentTab == tab) {
            if (currentTab != null) {
                OnTabSelectedListener listener = this.onTabSelectedListener;
                if (listener != null) {
                    listener.onTabReselected(currentTab);
                }
                animateToTab(tab.getPosition());
            }
        } else {
            if (tab != null) {
                position = tab.getPosition();
            } else {
                position = -1;
            }
            // View selected states change before any listener runs.
            setSelectedTabView(position);
            Tab previousTab = this.selectedTab;
            // When there was no earlier tab, or it has been removed (position -1), the bar jumps
            // to the new tab. Otherwise it animates.
            if ((previousTab == null || previousTab.getPosition() == -1) && position != -1) {
                setScrollPosition(position, 0.0f);
            } else {
                animateToTab(position);
            }
            // Still the previous tab, because selectedTab is assigned only after this
            // notification.
            Tab unselectedTab = this.selectedTab;
            if (unselectedTab != null) {
                OnTabSelectedListener listener = this.onTabSelectedListener;
                if (listener != null) {
                    listener.onTabUnselected(unselectedTab);
                }
            }
            this.selectedTab = tab;
            if (tab != null) {
                OnTabSelectedListener listener = this.onTabSelectedListener;
                if (listener != null) {
                    listener.onTabSelected(tab);
                }
            }
        }
        MethodTracer.o(56733);
    }

    /**
     * Set the current indicator position and offset directly. Intended to be used with a
     * {@link ViewPager} when scrolling.
     *
     * @param position       Position to set this indicator to
     * @param positionOffset Offset toward the next tab, between 0.0 and 1.0
     */
    public void setScrollPosition(int position, float positionOffset) {
        // Moves the indicator and scroll offset directly to a tab plus a fraction toward the next
        // one, without animation.
        MethodTracer.i(56698);
        // Ignores calls while this view's own scroll animation runs, so pager callbacks do not
        // fight it.
        if (isAnimating(getAnimation())) {
            MethodTracer.o(56698);
            return;
        }

        // Out-of-range positions are ignored, which also covers -1.
        if (position < 0 || position >= slidingTabStrip.getChildCount()) {
            MethodTracer.o(56698);
            return;
        }

        slidingTabStrip.setIndicatorPositionOffset(position, positionOffset);

        int x = calculateScrollXForTab(position, positionOffset);

        scrollTo(x, 0);
        MethodTracer.o(56698);
    }

    /**
     * Animates both the scroll offset and the indicator to a tab over 400ms. It falls back to an
     * immediate jump when the view is detached or not yet laid out, because child bounds are
     * unknown then. -1 does nothing.
     */
    private void animateToTab(int position) {
        MethodTracer.i(56729);
        // Cancels a running scroll animation so two never compete for scrollX.
        clearAnimation();
        if (position != -1) {
            if (getWindowToken() != null && ViewCompat.isLaidOut(this)) {
                int startScrollX = getScrollX();
                int targetScrollX = calculateScrollXForTab(position, 0.0f);
                // Scroll animation is skipped when the target is already reached, but the
                // indicator animation is still requested.
                if (startScrollX != targetScrollX) {
                    Animation scrollAnimation = new Animation() {
                        @Override
                        protected void applyTransformation(float f, Transformation transformation) {
                            MethodTracer.i(56659);
                            float scrollX = lerp(startScrollX, targetScrollX, f);
                            NavTabLayout.this.scrollTo((int) scrollX, 0);
                            MethodTracer.o(56659);
                        }
                    };
                    scrollAnimation.setInterpolator(indicatorInterpolator);
                    // Matches the 400ms passed to the indicator animation below, so both finish
                    // together.
                    scrollAnimation.setDuration(400);
                    startAnimation(scrollAnimation);
                }
                slidingTabStrip.animateIndicatorToPosition(position, 400);
            } else {
                setScrollPosition(position, 0.0f);
            }
            MethodTracer.o(56729);
            return;
        }
        MethodTracer.o(56729);
    }

    /**
     * Exactly one child ends up selected, or none when position is -1 or out of range.
     */
    private void setSelectedTabView(int position) {
        MethodTracer.i(56730);
        int tabCount = slidingTabStrip.getChildCount();
        int i = 0;
        while (i < tabCount) {
            View child = slidingTabStrip.getChildAt(i);
            boolean isSelected = i == position;
            child.setSelected(isSelected);
            i++;
        }
        MethodTracer.o(56730);
    }

    /**
     * In scrollable mode, returns the scrollX that centers the tab, shifted toward the next tab by
     * the offset. Fixed mode always returns 0.
     */
    private int calculateScrollXForTab(int position, float positionOffset) {
        MethodTracer.i(56734);
        if (tabMode == MODE_SCROLLABLE) {
            View selectedChild = slidingTabStrip.getChildAt(position);
            View nextChild = position + 1 < slidingTabStrip.getChildCount() ? slidingTabStrip.getChildAt(position + 1) : null;
            int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
            int nextWidth = nextChild != null ? nextChild.getWidth() : 0;
            // Example: left 300, width 200, next width 100, offset 0.5, bar width 1080 gives 300 +
            // 75 + 100 - 540 = -65. scrollTo then clamps this to the scroll range.
            int x = (int) (selectedChild.getLeft() + (selectedWidth + nextWidth) * positionOffset * 0.5f
                    + selectedChild.getWidth() * 0.5f - getWidth() * 0.5f);
            MethodTracer.o(56734);
            return x;
        }
        MethodTracer.o(56734);
        return 0;
    }

    /**
     * One tab cell that shows a custom view, or an optional icon followed by text, and may draw a
     * badge over itself.
     */
    class TabView extends LinearLayout implements View.OnLongClickListener {
        private final Tab tab;
        private TextView textView;
        private ImageView iconView;
        private View customView;
        private boolean useIconFont;
        private boolean showBadge;

        /**
         * Sets a white background, picks gravity and padding from the flags, then builds the
         * content.
         */
        public TabView(Context context, Tab tab, boolean isIconFont, boolean isShowTextOnly, int align) {
            super(context);
            this.tab = tab;
            useIconFont = isIconFont;
            setBackgroundColor(getResources().getColor(R.color.color_ffffffff));
            // Text-only and icon-font tabs are centered with the configured padding. Align 1 is
            // right-aligned with a 16dp end padding, and align 2 is left-aligned with a 16dp start
            // padding. Any other value keeps the LinearLayout defaults.
            if (isShowTextOnly) {
                setGravity(Gravity.CENTER);
                ViewCompat.setPaddingRelative(this, tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            } else if (isIconFont) {
                setGravity(Gravity.CENTER);
                ViewCompat.setPaddingRelative(this, tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            } else if (align == 1) {
                setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ViewCompat.setPaddingRelative(this,
                                    tabPaddingStart,
                                    tabPaddingTop,
                                    ViewUtils.dpToPx(getContext(), 16F),
                                    tabPaddingBottom);
            } else if (align == 2) {
                setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                ViewCompat.setPaddingRelative(this, ViewUtils.dpToPx(getContext(), 16F), tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
            }
            updateContent();
        }

        /**
         * Lists the selected state first, because ColorStateList uses the first matching state set
         * and the empty set matches every state.
         */
        private ColorStateList createTextColorStateList(int defaultTextColor, int selectedTextColor) {
            MethodTracer.i(56691);
            ColorStateList colorStateList = new ColorStateList(new int[][]{SELECTED_STATE_SET, EMPTY_STATE_SET},
                                new int[]{selectedTextColor, defaultTextColor});
            MethodTracer.o(56691);
            return colorStateList;
        }

        /**
         * Draws the badge image, or a dot when there is no usable image. Both are offset by the
         * configured badge padding.
         */
        private void drawBadge(Canvas canvas) {
            MethodTracer.i(56693);
            float left, top;
            if (tabPointBitmap != null && !tabPointBitmap.isRecycled()) {
                if (textView.getVisibility() == View.VISIBLE) {
                    // With text visible, the image sits at the text's right edge, raised by a
                    // third of the image height. Otherwise it is centered in the tab.
                    top = textView.getTop() - tabPointBmpHeight / 3;
                    left = textView.getRight();
                } else {
                    left = getLeft() + (getWidth() - tabPointBmpWidth) / 2f;
                    top = getTop() + (getHeight() - tabPointBmpHeight) / 2f;
                }
                canvas.drawBitmap(tabPointBitmap, left + tabPointPaddingLeft, top + tabPointPaddingTop, null);
            } else {
                if (textView.getVisibility() == View.VISIBLE) {
                    // With text visible, the dot's center is two radii right of the text and
                    // vertically centered on it. Otherwise it is placed from the tab's center less
                    // one radius.
                    left = textView.getRight() + tabPointRadius * 2;
                    top = textView.getTop() + textView.getHeight() / 2f;
                } else {
                    left = getLeft() + getWidth() / 2f - tabPointRadius;
                    top = getTop() + getHeight() / 2f - tabPointRadius;
                }
                canvas.drawCircle(left + tabPointPaddingLeft, top + tabPointPaddingTop, tabPointRadius, tabPointPaint);
            }
            MethodTracer.o(56693);

        }

        @Override
        protected void onDraw(Canvas canvas) {
            MethodTracer.i(56692);
            // The badge is drawn after the view's own content so it appears on top.
            super.onDraw(canvas);
            if (showBadge) {
                drawBadge(canvas);
            }
            MethodTracer.o(56692);
        }

        /**
         * Shows the tab's content description in a short toast placed horizontally over the tab.
         * Returns true to consume the long press.
         */
        @Override
        public boolean onLongClick(View view) {
            MethodTracer.i(56690);
            CobraClickReport.startTrace(view);
            int[] location = new int[2];
            getLocationOnScreen(location);
            Context context = getContext();
            int width = getWidth();
            int height = getHeight();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            Toast toast = Toast.makeText(
                    context,
                    tab.getContentDescription(),
                    Toast.LENGTH_SHORT
            );
            // The offset is measured from the screen center because of CENTER_HORIZONTAL gravity.
            // A tab at x=200 with width 100 on a 1080px screen gives 200 + 50 - 540 = -290.
            int x = location[0] + width / 2 - screenWidth / 2;
            int y = height;
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
            toast.show();
            CobraClickReport.reportSafely(1);
            MethodTracer.o(56690);
            return true;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            MethodTracer.i(56687);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (computedMaxTabWidth > 0 && getMeasuredWidth() > computedMaxTabWidth) {
                // If the measured width is larger than the max width, re-measure with the max
                super.onMeasure(MeasureSpec.makeMeasureSpec(computedMaxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else if (tabMinWidth > 0 && getMeasuredWidth() < tabMinWidth) {
                // If the measured width is smaller than the min width, re-measure with the min
                super.onMeasure(MeasureSpec.makeMeasureSpec(tabMinWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }
            MethodTracer.o(56687);
        }

        @Override
        public void setSelected(boolean selected) {
            MethodTracer.i(56686);
            final boolean changed = isSelected() != selected;

            super.setSelected(selected);
            // The accessibility event and the child selection here run only on a change to
            // selected.
            if (changed && selected) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                if (textView != null) {
                    textView.setSelected(selected);
                }
                if (iconView != null) {
                    iconView.setSelected(selected);
                }
            }
            if (textView != null) {
                if (selected) {
                    // A selected size of 0 or less leaves the text size unchanged on selection.
                    if (tabSelectedTextSize > 0) {
                        if (textView instanceof IconFontTextView) {
                            textView.setTextSize(20F);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedTextSize);
                        }
                    }
                } else {
                    if (tabTextSize > 0) {
                        if (textView instanceof IconFontTextView) {
                            textView.setTextSize(20F);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                        }
                    }
                }
            }
            MethodTracer.o(56686);
        }

        /**
         * Rebuilds children from the tab. A custom view replaces icon and text; otherwise the icon
         * and text views are created on first need and hidden when empty. Call it after changing
         * tab content or the selected color.
         */
        final void updateContent() {
            MethodTracer.i(56689);
            final Tab tab = this.tab;
            View custom = tab.getCustomView();
            if (custom != null) {
                ViewParent customParent = custom.getParent();
                // Moves the custom view here from any other parent, since a view can only have one
                // parent.
                if (customParent != this) {
                    if (customParent != null) {
                        ((ViewGroup) customParent).removeView(custom);
                    }
                    addView(custom);
                }
                customView = custom;
                if (textView != null) {
                    textView.setVisibility(GONE);
                }
                if (iconView != null) {
                    iconView.setVisibility(GONE);
                    iconView.setImageDrawable(null);
                }
            } else {
                if (customView != null) {
                    removeView(customView);
                    customView = null;
                }

                Drawable icon = tab.getIcon();
                final CharSequence text = tab.getText();

                if (icon != null) {
                    if (iconView == null) {
                        ImageView iconView = new ImageView(getContext());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                            LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        iconView.setLayoutParams(layoutParams);
                        // Index 0 puts the icon before the text in the row.
                        addView(iconView, 0);
                        this.iconView = iconView;
                    }
                    this.iconView.setImageDrawable(icon);
                    this.iconView.setVisibility(VISIBLE);
                } else {
                    if (iconView != null) {
                        iconView.setVisibility(GONE);
                        iconView.setImageDrawable(null);
                    }
                }

                final boolean hasText = !TextUtils.isEmpty(text);
                if (hasText) {
                    if (textView == null) {
                        TextView textViewCrt;
                        // The text view type is fixed when first created. Later changes to
                        // useIconFont would not swap it.
                        if (useIconFont) {
                            textViewCrt = new IconFontTextView(getContext());
                        } else {
                            textViewCrt = new TextView(getContext());
                        }
                        // Icon-font text is black and other text is the translucent color.
                        // createTextColorStateList later reads this as the unselected color.
                        textViewCrt.setTextColor(useIconFont ? getResources().getColor(R.color.color_000000) : getResources().getColor(R
                                                .color.color_4c000000));
                        // Text wraps to two lines, then ends with an ellipsis.
                        textViewCrt.setMaxLines(2);
                        textViewCrt.setEllipsize(TextUtils.TruncateAt.END);
                        textViewCrt.setGravity(Gravity.TOP);
                        textViewCrt.getPaint().setFakeBoldText(fakeBoldText);
                        textViewCrt.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);

                        addView(textViewCrt, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        this.textView = textViewCrt;
                    }

                    // Wraps the current default color with the selected color. Repeated refreshes
                    // keep the same default, because getDefaultColor returns the empty-state
                    // entry.
                    if (hasTabSelectedTextColor) {
                        // The default color is the view's unselected color: black for
                        // icon font, the translucent color otherwise.
                        this.textView.setTextColor(createTextColorStateList(this.textView.getTextColors().getDefaultColor(), tabSelectedTextColor));
                    }

                    this.textView.setText(text);
                    this.textView.setVisibility(VISIBLE);
                } else {
                    if (this.textView != null) {
                        this.textView.setVisibility(GONE);
                        this.textView.setText(null);
                    }
                }

                // The content description also serves the icon for accessibility.
                if (iconView != null) {
                    iconView.setContentDescription(tab.getContentDescription());
                }

                // Only tabs without text show their content description on long click
                if (hasText || TextUtils.isEmpty(tab.getContentDescription())) {
                    setOnLongClickListener(null);
                    setLongClickable(false);
                } else {
                    setOnLongClickListener(this);
                }
            }
            MethodTracer.o(56689);
        }

        public Tab getTab() {
            return tab;
        }
    }

    /**
     * selectTab calls onTabUnselected for the old tab before onTabSelected for the new one. A
     * repeated selection of the same tab calls only onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    public interface OnTabItemClickListener {
        void onTabClick(Tab tab);
    }

    /**
     * Holds one tab's content. position is -1 whenever the tab is not in its layout's list.
     */
    public static final class Tab {
        private final NavTabLayout parentLayout;
        private int position = -1;

        private CharSequence contentDescription;
        private Drawable icon;
        private CharSequence text;
        private View customView;

        Tab(NavTabLayout layout) {
            this.parentLayout = layout;
        }

        @Nullable
        public CharSequence getContentDescription() {
            return contentDescription;
        }

        @Nullable
        View getCustomView() {
            return customView;
        }

        @Nullable
        public Drawable getIcon() {
            return icon;
        }

        public int getPosition() {
            return position;
        }

        void setPosition(int position) {
            this.position = position;
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        /**
         * Routes through the owning layout, so selection state and listener calls stay in one
         * place.
         */
        public void select() {
            MethodTracer.i(56681);
            parentLayout.selectTab(this);
            MethodTracer.o(56681);
        }

        /**
         * Refreshes the view only while the tab is in the layout. Returns this so calls can chain,
         * as populateTabsFromAdapter does with newTab().setText(...).
         */
        public Tab setText(CharSequence text) {
            MethodTracer.i(56679);
            this.text = text;
            int i = this.position;
            if (i >= 0) {
                this.parentLayout.refreshTabView(i);
            }
            MethodTracer.o(56679);
            return this;
        }
    }

    /**
     * Row of TabViews that also draws the selection indicator between indicatorLeft and
     * indicatorRight. Those edges are set from pager offsets, layout passes or a running
     * animation.
     */
    private class SlidingTabStrip extends LinearLayout {

        private final Paint indicatorPaint;
        private int selectedPosition = -1;
        /**
         * Left and right edges of -1 mean no indicator is drawn.
         */
        private int indicatorLeft = -1;
        private int indicatorRight = -1;
        private float positionOffset;
        private int indicatorPaddingLeft = 0;
        private int indicatorPaddingRight = 0;
        private int indicatorWidth;
        private int indicatorHeight;
        private boolean indicatorScrollable = true;
        /**
         * Combined with indicatorScrollable set to false, this makes only the first offset update
         * take effect.
         */
        private boolean positionInitialized = false;
        private Bitmap indicatorBitmap = null;
        private int indicatorBitmapWidth;
        private int indicatorBitmapHeight;

        SlidingTabStrip(Context context) {
            super(context);
            // LinearLayout skips drawing by default. This is needed for draw to paint the
            // indicator.
            setWillNotDraw(false);
            indicatorPaint = new Paint();
        }

        /**
         * Invalidates only when an edge actually moves, which avoids redundant redraws on every
         * pager frame.
         */
        private void setIndicatorPosition(int left, int right) {
            MethodTracer.i(56672);
            if (left != indicatorLeft || right != indicatorRight) {
                // If the indicator's left/right has changed, invalidate
                indicatorLeft = left;
                indicatorRight = right;
                ViewCompat.postInvalidateOnAnimation(SlidingTabStrip.this);
            }
            MethodTracer.o(56672);
        }

        /**
         * Reads the indicator edges from the selected child, blended toward the next child by
         * positionOffset. They are hidden while the child is missing or has no width yet.
         */
        private void updateIndicatorPosition() {
            MethodTracer.i(56671);
            final View selectedTitle = getChildAt(selectedPosition);
            int left, right;

            if (selectedTitle == null || selectedTitle.getWidth() <= 0) {
                // If we don't have a selected title, hide the indicator
                left = right = -1;
            } else {
                left = selectedTitle.getLeft();
                right = selectedTitle.getRight();
                if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                    // Draw the selection partway between the tabs
                    View nextTitle = getChildAt(selectedPosition + 1);
                    // Example: current tab 0..200, next tab 200..400, offset 0.25 gives left 50
                    // and right 250.
                    left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                    right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
                }
            }

            setIndicatorPosition(left, right);
            MethodTracer.o(56671);
        }

        /**
         * Set the indicator position based on the provided offset.
         *
         * @param position       Position to set this indicator to
         * @param positionOffset Offset toward the next tab, between 0.0 and 1.0
         */
        void setIndicatorPositionOffset(int position, float positionOffset) {
            // Sets the indicator from a pager position and offset and records that as the current
            // selection.
            MethodTracer.i(56668);

            // A non-scrollable indicator accepts only its first placement. Later moves come only
            // from animateIndicatorToPosition.
            if (!indicatorScrollable && positionInitialized) {
                MethodTracer.o(56668);
                return;
            }

            // Skips updates while the indicator animation runs, so the animation keeps control of
            // the edges.
            if (isAnimating(getAnimation())) {
                MethodTracer.o(56668);
                return;
            }
            this.selectedPosition = position;
            this.positionOffset = positionOffset;
            updateIndicatorPosition();
            positionInitialized = true;
            MethodTracer.o(56668);
        }

        /**
         * Read by the indicator animation to decide whether to fade.
         */
        int getIndicatorAlpha() {
            MethodTracer.i(56663);
            int indicatorAlpha = indicatorPaint.getAlpha();
            MethodTracer.o(56663);
            return indicatorAlpha;
        }

        void setIndicatorAlpha(int alpha) {
            MethodTracer.i(56662);
            indicatorPaint.setAlpha(alpha);
            ViewCompat.postInvalidateOnAnimation(SlidingTabStrip.this);
            MethodTracer.o(56662);
        }

        /**
         * Scales the bitmap to the given size when both dimensions are positive, otherwise loads
         * it at its natural size. The size is cached so draw can center it.
         */
        void setIndicatorBitmap(int width, int height, int resId) {
            MethodTracer.i(56661);
            if (width > 0 && height > 0) {
                indicatorBitmap = BitmapUtils.createBitmapFromResource(getResources(), resId, width, height);
            } else {
                indicatorBitmap = BitmapUtils.resourceToBitmap(getResources(), resId);
            }
            indicatorBitmapWidth = indicatorBitmap.getWidth();
            indicatorBitmapHeight = indicatorBitmap.getHeight();
            MethodTracer.o(56661);
        }

        void setIndicatorColor(int color) {
            MethodTracer.i(56664);
            indicatorPaint.setColor(color);
            ViewCompat.postInvalidateOnAnimation(SlidingTabStrip.this);
            MethodTracer.o(56664);
        }

        void setIndicatorHeight(int height) {
            MethodTracer.i(56665);
            this.indicatorHeight = height;
            ViewCompat.postInvalidateOnAnimation(SlidingTabStrip.this);
            MethodTracer.o(56665);
        }

        void setIndicatorPaddingLeft(int padding) {
            MethodTracer.i(56666);
            this.indicatorPaddingLeft = padding;
            ViewCompat.postInvalidateOnAnimation(SlidingTabStrip.this);
            MethodTracer.o(56666);
        }

        void setIndicatorPaddingRight(int padding) {
            MethodTracer.i(56667);
            this.indicatorPaddingRight = padding;
            ViewCompat.postInvalidateOnAnimation(SlidingTabStrip.this);
            MethodTracer.o(56667);
        }

        void setIndicatorScrollable(boolean isScrollable) {
            this.indicatorScrollable = isScrollable;
        }

        /**
         * When positive, draw narrows the rectangle to this width, centered on the tab.
         */
        void setIndicatorWidth(int width) {
            this.indicatorWidth = width;
        }

        /**
         * Animate the indicator's position to the given position.
         *
         * @param position The position to animate the selection to
         */
        void animateIndicatorToPosition(final int position, int duration) {
            // Animates the indicator edges from their current place, or from a zero-width point
            // next to the target, to the target tab's bounds.
            MethodTracer.i(56673);
            final boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;

            final View targetView = getChildAt(position);
            final int targetLeft = targetView.getLeft();
            final int targetRight = targetView.getRight();
            final int startLeft;
            final int startRight;

            // For an adjacent move (a distance of 0 or 1), the animation starts from the current
            // edges.
            if (Math.abs(position - selectedPosition) <= 1) {
                // If the views are adjacent, we'll animate from edge-to-edge
                startLeft = indicatorLeft;
                startRight = indicatorRight;
            } else {
                // Else, we'll just grow from the nearest edge
                final int offset = dpToPx(24);
                // For a longer move, the start is a point 24dp outside the target on the side it
                // comes from. In left-to-right layout, moving from 0 to 3 with target left 600
                // starts at 600 - 24dp.
                if (position < selectedPosition) {
                    // We're going end-to-start
                    if (isRtl) { // 当前tab左边
                        startLeft = startRight = targetLeft - offset;
                    } else { // 当前tab右边
                        startLeft = startRight = targetRight + offset;
                    }
                } else {
                    // We're going start-to-end
                    if (isRtl) { // 同上
                        startLeft = startRight = targetRight + offset;
                    } else { //同上
                        startLeft = startRight = targetLeft - offset;
                    }
                }
            }

            // No animation runs when the indicator already covers the target.
            if (startLeft != targetLeft || startRight != targetRight) {
                final Animation valueAnimator = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        MethodTracer.i(56660);
                        // Fade the indicator out over the icon font head tabs and back in elsewhere
                        if (position < iconFontHeadCount) {
                            if (slidingTabStrip.getIndicatorAlpha() != 0) {
                                slidingTabStrip.setIndicatorAlpha((int) (255.0f * (1.0f - interpolatedTime)));
                            }
                        } else if (position >= iconFontHeadCount && slidingTabStrip.getIndicatorAlpha() != 255) {
                            slidingTabStrip.setIndicatorAlpha((int) (255.0f * interpolatedTime));
                        }
                        setIndicatorPosition((int) lerp(startLeft, targetLeft, interpolatedTime),
                                            (int) lerp(startRight, targetRight, interpolatedTime));
                        MethodTracer.o(56660);
                    }
                };
                valueAnimator.setInterpolator(indicatorInterpolator);
                valueAnimator.setDuration(duration);
                valueAnimator.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The selection is committed only at the end, so layout passes during the
                        // animation do not snap the indicator back.
                        selectedPosition = position;
                        positionOffset = 0f;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(valueAnimator);
            }
            MethodTracer.o(56673);
        }

        /**
         * After layout, recomputes the indicator from the children's new bounds, unless the
         * animation currently owns it.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            MethodTracer.i(56670);
            super.onLayout(changed, l, t, r, b);
            if (!isAnimating(getAnimation())) {
                updateIndicatorPosition();
            }
            MethodTracer.o(56670);
        }

        /**
         * Only fixed mode with center gravity changes anything. If every tab can take the widest
         * tab's width and still fit inside 16dp gutters, they all get that width. Otherwise
         * gravity switches to fill and stays there.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            MethodTracer.i(56669);

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                // We don't care about the layout params of any views below if we're not
                // measuring EXACTLY
                MethodTracer.o(56669);
                return;
            }

            final int mode = tabMode;
            final int gravity = tabGravity;

            if (mode == MODE_FIXED) {
                if (gravity == GRAVITY_CENTER) {
                    int count = getChildCount();

                    // First we'll find the widest tab
                    int largestTabWidth = 0;
                    // Measures each child with unconstrained width to find its natural width.
                    final int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    for (int i = 0; i < count; i++) {
                        View child = getChildAt(i);
                        child.measure(measureSpec, heightMeasureSpec);
                        largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                    }

                    if (largestTabWidth <= 0) {
                        // If we don't have a largest child yet, skip until the next measure pass
                        MethodTracer.o(56669);
                        return;
                    }

                    final int gutter = dpToPx(16);

                    // Example: 4 tabs with the widest at 200px, a 1080px strip and density 3 give
                    // a 48px gutter, and 800 <= 984 passes the test.
                    if ((largestTabWidth * count) <= getMeasuredWidth() - gutter * 2) {
                        // If the tabs fit within our width minus gutters, we will set all tabs to have
                        // the same width
                        for (int i = 0; i < count; i++) {
                            final LinearLayout.LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                            lp.width = largestTabWidth;
                            lp.weight = 0;
                        }
                    } else {
                        // If the tabs will wrap to be larger than the width minus gutters, we need
                        // to switch to GRAVITY_FILL
                        tabGravity = GRAVITY_FILL;
                        updateAllChildLayoutParams();
                    }

                    // Now re-measure after our changes
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
            MethodTracer.o(56669);
        }

        @Override
        public void draw(Canvas canvas) {
            MethodTracer.i(56674);
            // Children are drawn first, so the indicator overlays them.
            super.draw(canvas);
            if (!tabStripVisible) {
                MethodTracer.o(56674);
                return;
            }
            // Thick colored line at the current selection
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {

                float top = getHeight() - indicatorHeight;
                float bottom = getHeight();
                // Indicator gravity 1 draws the indicator at the top
                if (tabIndicatorGravity == 1) {
                    top = 0;
                    bottom = indicatorHeight;
                }

                if (indicatorBitmap != null) {
                    // The bitmap is centered between the edges and ignores the indicator padding
                    // and indicatorWidth.
                    canvas.drawBitmap(indicatorBitmap,
                                        indicatorLeft + (indicatorRight - indicatorLeft - indicatorBitmapWidth) / 2f,
                                        top,
                                        indicatorPaint);
                } else {
                    // The rectangle is inset by the paddings, then optionally narrowed and
                    // centered. With edges 100..300 and 10px padding on each side it spans
                    // 110..290, and with indicatorWidth 40 it spans 180..220.
                    float left = indicatorLeft + indicatorPaddingLeft;
                    float right = indicatorRight - indicatorPaddingRight;
                    if (indicatorWidth > 0) { //调整宽度为指示器真实宽度
                        left = (left + right - indicatorWidth) / 2f;
                        right = left + indicatorWidth;
                    }
                    canvas.drawRect(new RectF(left,
                                        top,
                                        right,
                                        bottom), indicatorPaint);
                }
            }
            MethodTracer.o(56674);
        }
    }
}
