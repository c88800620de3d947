/*
 * Implements a horizontally scrolling tab bar. It is a HorizontalScrollView whose single child, a
 * SlidingTabStrip, holds one TabView per Tab model and paints a sliding selection indicator,
 * either as a bar or as a bitmap. The constructor reads styled attributes into fields that the
 * strip and every TabView read later. A click or Tab.select goes through selectTab, which marks
 * the child views, scrolls or animates the strip and indicator, and then notifies the
 * OnTabSelectedListener. When linked to a ViewPager, TabLayoutOnPageChangeListener feeds page
 * offsets and selections in, and ViewPagerOnTabSelectedListener moves the pager back.
 */
package com.dorvinia.cylavik.common.base.views.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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

public class TabLayout extends HorizontalScrollView {

    /**
     * Shared by the scroll animation and the indicator animation, so both ease the same way over
     * the same duration.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * The only child of this scroll view. It is created before any attribute is read because the
     * constructor's indicator setters write straight into it.
     */
    private final SlidingTabStrip tabStrip;

    /**
     * 以下为tablayout上小点属性
     **/
    private Bitmap tabPointBitmap;

    /**
     * Radius of the dot that TabView.drawTabPoint draws when no dot bitmap is set; it defaults to
     * 2 dp.
     */
    private float tabPointRadius;

    /**
     * Offsets added to the dot position, for both the bitmap and the circle form.
     */
    private float tabPointPaddingLeft;

    private float tabPointPaddingTop;

    private Paint tabPointPaint;

    /**
     * Requested dot bitmap size from attributes. It is kept even when zero: the bitmap then keeps
     * its decoded size, but these values still enter the position math in drawTabPoint.
     */
    private int tabPointBmpWidth;
    private int tabPointBmpHeight;
    /**
     * Only suppresses indicator painting in SlidingTabStrip.draw; setTabStripVisible instead hides
     * the whole strip.
     */
    private boolean tabStripVisible;

    private OnTabSelectedListener onTabSelectedListener;

    /**
     * Count of leading tabs that populateFromAdapter builds as icon-font tabs. The indicator also
     * fades out while animating to a position below this count and fades in for any other
     * position.
     */
    private int iconFontHeadCount;

    /**
     * Last tab passed to selectTab, compared there by identity to tell a reselection from a
     * change. removeAllTabs leaves it set with position -1, which makes the next selection jump
     * instead of animate.
     */
    private Tab selectedTab;

    private int textAppearance;

    /**
     * Start, top, end and bottom padding applied to every TabView. The start value is also
     * subtracted from tabContentStart in scrollable mode.
     */
    private int paddingStart;

    private int paddingTop;

    private int paddingEnd;

    private int paddingBottom;

    /**
     * Drawable resource for each TabView background; 0 gives a plain color background instead.
     */
    private final int tabViewBackground;
    /**
     * 0 is scrollable: the strip aligns to START and scrolls to keep the selection centred. 1 is
     * fixed: the strip is centred and never scrolls. The default is 1.
     */
    private int tabMode;
    private float textSize;
    /**
     * 1 draws the indicator along the top edge; any other value draws it along the bottom.
     */
    private int indicatorGravity;
    /**
     * Pixel text size applied when a tab becomes selected; 0 leaves the size unchanged on
     * selection.
     */
    private float selectedTextSize;
    private int tabContentStart;

    /**
     * Upper bound on a TabView's measured width, recomputed in onMeasure from this view's width
     * and maxTabWidth.
     */
    private int scrollMaxWidth;
    private final int maxTabWidth;
    private boolean fakeBoldText = true;
    /**
     * When above 0, every tab gets exactly this width, ahead of the icon-font and gravity rules in
     * updateTabLayoutParams.
     */
    private int fixedTabWidth;

    /**
     * Kept in the same order as tabStrip's children, because addTab appends both together; a Tab's
     * position is therefore also its child index.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();

    /**
     * 0 is fill, where tabs share the width by weight, and 1 is center. SlidingTabStrip.onMeasure
     * switches it to 0 when centred tabs do not fit.
     */
    private int tabGravity;

    private ColorStateList textColors;

    /**
     * Lower bound on a TabView's measured width; 0 means no floor.
     */
    private final int minTabWidth;

    /**
     * Created lazily by createTabView and shared by every TabView.
     */
    private View.OnClickListener onTabClickListener;

    private OnTabItemClickListener onTabItemClickListener;


    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        // -2 and -1 mean WRAP_CONTENT width and MATCH_PARENT height. With setFillViewport(true)
        // the strip still stretches to the viewport when it is narrower.
        super.addView(tabStrip, -2, -1);

        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.TabLayout,
                defStyleAttr,
                R.style.Widget_Design_TabLayout);

        tabStripVisible = a.getBoolean(R.styleable.TabLayout_tabScripVisible, true);
        int indicatorMode = a.getInt(R.styleable.TabLayout_tabIndicatorMode, 0);
        // any mode other than 0 draws a bitmap indicator
        if (indicatorMode != 0) {
            int bitmapWidth = a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorBmpWidth, 0);
            int bitmapHeight = a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorBmpHeight, 0);
            int bitmapSrc = a.getResourceId(R.styleable.TabLayout_tabIndicatorSrc, 0);
            tabStrip.setIndicatorBitmap(bitmapWidth, bitmapHeight, bitmapSrc);
        }

        indicatorGravity = a.getInt(R.styleable.TabLayout_tabIndicatorGravity, 0);
        tabStrip.setIndicatorPaddingLeft(a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorPaddingLeft, 0));
        tabStrip.setIndicatorPaddingRight(a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorPaddingRight, 0));

        tabStrip.setIndicatorHeight(a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicatorHeight, 0));
        tabStrip.setIndicatorColor(a.getColor(R.styleable.TabLayout_tabIndicatorColor, 0));
        // With scrollable false, SlidingTabStrip.setCurrentPosition honours only its first call.
        // After that, pager drag offsets no longer move the indicator; only animateIndicatorTo
        // does.
        tabStrip.setScrollable(a.getBoolean(R.styleable.TabLayout_tabIndicatorScrollable, true));
        tabStrip.setIndicatorWidth(a.getDimensionPixelSize(R.styleable.TabLayout_tabIndicateWidth, 0));
        int pointSrc = a.getResourceId(R.styleable.TabLayout_tabPointSrc, 0);
        int pointBmpWidth = a.getDimensionPixelSize(R.styleable.TabLayout_tabPointBmpWidth, 0);
        int pointBmpHeight = a.getDimensionPixelSize(R.styleable.TabLayout_tabPointBmpHeight, 0);

        // When both dot sizes are above 0, the dot bitmap is scaled to them; otherwise it is
        // decoded at its resource size. A 0 resource leaves no bitmap, so the dot is drawn as a
        // circle.
        if (pointSrc > 0) {
            tabPointBitmap = pointBmpWidth > 0 && pointBmpHeight > 0
                    ? BitmapUtils.createBitmapFromResource(getResources(), pointSrc, pointBmpWidth, pointBmpHeight)
                    : BitmapFactory.decodeResource(getResources(), pointSrc);
            tabPointBmpWidth = pointBmpWidth;
            tabPointBmpHeight = pointBmpHeight;
        } else {
            tabPointBitmap = null;
            tabPointBmpWidth = pointBmpWidth;
            tabPointBmpHeight = pointBmpHeight;
        }
        // Circle dot color. It only matters when no dot bitmap is set, because the bitmap is drawn
        // without this paint.
        int color = a.getColor(R.styleable.TabLayout_tabPointColor, 0xffff0000);
        tabPointRadius = a.getDimensionPixelOffset(R.styleable.TabLayout_tabPointRadius, ViewUtils.dpToPx(context, 2.0F));

        tabPointPaddingLeft = a.getDimensionPixelOffset(R.styleable.TabLayout_tabPointPadingLeft, 0);
        tabPointPaddingTop = a.getDimensionPixelOffset(R.styleable.TabLayout_tabPointPadingTop, 0);

        tabPointPaint = new Paint();
        tabPointPaint.setAntiAlias(true);
        tabPointPaint.setColor(color);


        textAppearance = a.getResourceId(R.styleable.TabLayout_tabTextAppearance, R.style.TextAppearance_Design_Tab);

        final int padding = a.getDimensionPixelSize(R.styleable.TabLayout_tabPadding, 0);
        // tabPadding seeds all four sides, then each side-specific attribute overrides its own
        // side. For example, tabPadding 8px with tabPaddingStart 12px gives 12, 8, 8, 8.
        paddingStart = paddingTop = paddingEnd = paddingBottom = padding;
        paddingStart = a.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingStart, paddingStart);
        paddingTop = a.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingTop, paddingTop);
        paddingEnd = a.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingEnd, paddingEnd);
        paddingBottom = a.getDimensionPixelSize(R.styleable.TabLayout_tabPaddingBottom, paddingBottom);

        // Now create a TextAppearance from the given textAppearance ID.
        TypedArray ta = context.obtainStyledAttributes(textAppearance, androidx.appcompat.R.styleable.TextAppearance);
        try {
            // This size is always overwritten further down by tabTextSize or its dimension
            // default; only the colors from the appearance can survive.
            textSize = ta.getDimensionPixelSize(androidx.appcompat.R.styleable.TextAppearance_android_textSize, 0);
            textColors = ta.getColorStateList(androidx.appcompat.R.styleable.TextAppearance_android_textColor);
        } finally {
            ta.recycle();
        }

        if (a.hasValue(R.styleable.TabLayout_tabTextColor)) {
            textColors = a.getColorStateList(R.styleable.TabLayout_tabTextColor);
        }

        // Builds a two-state list from the selected color and the current list's default color, so
        // it must run after textColors has been resolved from the appearance or from tabTextColor.
        if (a.hasValue(R.styleable.TabLayout_tabSelectedTextColor)) {
            final int selected = a.getColor(R.styleable.TabLayout_tabSelectedTextColor, 0);
            textColors = createColorStateList(textColors.getDefaultColor(), selected);
        }

        minTabWidth = a.getDimensionPixelSize(R.styleable.TabLayout_tabMinWidth, 0);
        maxTabWidth = a.getDimensionPixelSize(R.styleable.TabLayout_tabMaxWidth, 0);
        tabViewBackground = a.getResourceId(R.styleable.TabLayout_tabViewBackground, 0);
        tabContentStart = a.getDimensionPixelSize(R.styleable.TabLayout_tabContentStart, 0);
        // Defaults to fixed mode (1) and fill gravity (0).
        tabMode = a.getInt(R.styleable.TabLayout_tabMode, 1);
        tabGravity = a.getInt(R.styleable.TabLayout_tabGravity, 0);
        textSize = a.getDimensionPixelSize(R.styleable.TabLayout_tabTextSize, getResources().getDimensionPixelOffset(R.dimen.general_font_size_16));
        selectedTextSize = a.getDimensionPixelSize(R.styleable.TabLayout_tabSelectedTextSize, 0);
        fakeBoldText = a.getBoolean(R.styleable.TabLayout_tabTextIsBold, true);
        a.recycle();

        // Applied once here so the strip's padding, gravity and tab params match the attribute
        // values from the start.
        updateTabMode();
    }




    /**
     * True only between an animation's start and its end. A null or not-yet-started animation
     * counts as idle, which lets setScrollPosition and onLayout move things again.
     */
    private static boolean isAnimating(Animation animation) {
        MethodTracer.i(56820);
        boolean isAnimating = animation != null && animation.hasStarted() && !animation.hasEnded();
        MethodTracer.o(56820);
        return isAnimating;
    }

    /**
     * Linear interpolation; for example, lerp(100, 300, 0.25) = 100 + 0.25 * 200 = 150.
     */
    static float lerp(float startValue, float endValue, float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    /**
     * Creates the TabView, appends it to the strip with layout params for the current mode, and
     * marks it selected at once when asked. addTab then registers the model at the matching index.
     */
    private void addTabView(Tab tab, boolean setSelected, boolean iconFontTabView) {
        MethodTracer.i(56810);
        final TabView tabView = createTabView(tab, iconFontTabView);
        tabStrip.addView(tabView, createTabLayoutParams(iconFontTabView));
        if (setSelected) {
            tabView.setSelected(true);
        }
        MethodTracer.o(56810);
    }

    /**
     * Moves both the scroll offset and the indicator to a tab with a 400 ms animation. Position -1
     * only cancels a running scroll animation.
     */
    private void animateToScrollPosition(int position) {
        MethodTracer.i(56817);
        clearAnimation();
        if (position == -1) {
            MethodTracer.o(56817);
            return;
        }

        if (getWindowToken() == null || !ViewCompat.isLaidOut(this)) {
            // If we don't have a window token, or we haven't been laid out yet
            // just draw the new position now, but don't animate
            setScrollPosition(position, 0f);
            MethodTracer.o(56817);
            return;
        }

        final int startScrollX = getScrollX();
        final int endScrollX = calculateScrollX(position, 0);

        // The scroll animation runs only when the offset actually changes; in fixed mode
        // calculateScrollX gives 0, so none runs. The indicator animation below is requested
        // either way.
        if (startScrollX != endScrollX) {
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    MethodTracer.i(56748);
                    float newValue = lerp(startScrollX, endScrollX, interpolatedTime);
                    scrollTo((int) newValue, 0);
                    MethodTracer.o(56748);
                }
            };
            animation.setInterpolator(interpolator);
            animation.setDuration(400);
            startAnimation(animation);
        }

        tabStrip.animateIndicatorTo(position, 400);
        MethodTracer.o(56817);
    }

    /**
     * Sets the strip's start padding and gravity, then rebuilds every tab's layout params, so it
     * must run after tabMode or tabGravity changes.
     */
    private void updateTabMode() {
        MethodTracer.i(56824);
        int paddingStart = 0;

        // scrollable mode
        if (tabMode == 0) {
            // Example: tabContentStart 72px with a tab start padding of 12px gives 60px, so the
            // first tab's content begins 72px in. The result never goes below 0, and fixed mode
            // keeps 0.
            paddingStart = Math.max(0, tabContentStart - this.paddingStart);
        }

        ViewCompat.setPaddingRelative(tabStrip, paddingStart, 0, 0, 0);

        // Values other than 0 and 1 leave the strip's gravity unchanged.
        switch (tabMode) {
            case 0:
                tabStrip.setGravity(Gravity.START);
                break;
            case 1:
                tabStrip.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }

        updateAllTabLayoutParams();
        MethodTracer.o(56824);
    }

    /**
     * Returns the scroll offset that centres the tab at position, shifted toward the next tab by
     * positionOffset. Example: left 200, width 100, next width 120, offset 0.5 and view width 360
     * give 200 + 220*0.5*0.5 + 50 - 180 = 125. Fixed mode always returns 0, and
     * HorizontalScrollView.scrollTo clamps out-of-range results.
     */
    private int calculateScrollX(int position, float positionOffset) {
        MethodTracer.i(56823);
        if (tabMode != 0) {
            MethodTracer.o(56823);
            return 0;
        }

        final View selectedChild = tabStrip.getChildAt(position);
        // The last tab has no next one, so its share of the shift is 0.
        final View nextChild = position + 1 < tabStrip.getChildCount()
                ? tabStrip.getChildAt(position + 1)
                : null;
        final int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
        final int nextWidth = nextChild != null ? nextChild.getWidth() : 0;

        // places center of tab in center of parent, shifted by a fraction of the
        // distance between centers of tabs
        int temp = (int) (selectedChild.getLeft() + (selectedWidth + nextWidth) * positionOffset * 0.5f
                + selectedChild.getWidth() * 0.5f - getWidth() * 0.5f);
        MethodTracer.o(56823);
        return temp;
    }

    /**
     * Inserts the model and renumbers every tab after it, so positions stay equal to list indices.
     * When position equals the size, as addTab passes, nothing is renumbered.
     */
    private void addTabAt(final Tab tab, int position) {
        MethodTracer.i(56808);
        tab.setPosition(position);
        tabs.add(position, tab);

        final int count = tabs.size();
        for (int i = position + 1; i < count; i++) {
            tabs.get(i).setPosition(i);
        }
        MethodTracer.o(56808);
    }

    /**
     * ColorStateList uses the first entry whose states match. The selected entry must therefore
     * come before EMPTY_STATE_SET, which matches every view.
     */
    private static ColorStateList createColorStateList(int defaultColor, int selectedColor) {
        MethodTracer.i(56826);
        final int[][] states = new int[2][];
        final int[] colors = new int[2];

        states[0] = HorizontalScrollView.SELECTED_STATE_SET;
        colors[0] = selectedColor;

        states[1] = HorizontalScrollView.EMPTY_STATE_SET;
        colors[1] = defaultColor;

        ColorStateList colorStateList = new ColorStateList(states, colors);
        MethodTracer.o(56826);
        return colorStateList;
    }

    /**
     * Starts as WRAP_CONTENT by MATCH_PARENT; updateTabLayoutParams then sets the width and
     * weight.
     */
    private LinearLayout.LayoutParams createTabLayoutParams(boolean iconFontTabView) {
        MethodTracer.i(56812);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        updateTabLayoutParams(lp, iconFontTabView);
        MethodTracer.o(56812);
        return lp;
    }

    private TabView createTabView(Tab tab, boolean iconFontTabView) {
        MethodTracer.i(56807);
        final TabView tabView = new TabView(getContext(), tab, iconFontTabView);
        tabView.setFocusable(true);

        // One listener serves all tabs, which works because it reads the Tab from whichever view
        // was clicked.
        if (onTabClickListener == null) {
            onTabClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MethodTracer.i(56747);
                    CobraClickReport.startTrace(v);

                    // Selection happens before onTabItemClickListener runs, so that callback
                    // already sees the tab selected and the OnTabSelectedListener already
                    // notified. Only user clicks reach it, not Tab.select or selectTab.
                    TabView tabView = (TabView) v;
                    tabView.getTab().select();

                    if (onTabItemClickListener != null) {
                        onTabItemClickListener.onTabClick(tabView.getTab());
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(56747);
                }
            };
        }

        tabView.setOnClickListener(onTabClickListener);
        MethodTracer.o(56807);
        return tabView;
    }

    /**
     * Rounds dp times the display density; for example, 45 dp at density 2.75 gives 123.75,
     * rounded to 124 px.
     */
    private int toPx(int dp) {
        MethodTracer.i(56814);
        Resources res = getResources();
        int temp = Math.round(dp * res.getDisplayMetrics().density);
        MethodTracer.o(56814);
        return temp;
    }

    /**
     * Refreshes the view of a tab whose text or custom view changed; a position with no child is
     * ignored.
     */
    private void updateTabViewAt(int position) {
        MethodTracer.i(56809);
        final TabView tabView = (TabView) tabStrip.getChildAt(position);
        if (tabView != null) {
            tabView.updateTab();
        }
        MethodTracer.o(56809);
    }


    /**
     * Precedence: a fixed width first, then 56 dp for icon-font tabs, then weight 1 at width 0 in
     * fill gravity, otherwise WRAP_CONTENT. Weight is reset to 0 in every non-fill case, so a tab
     * leaving fill gravity stops stretching.
     */
    private void updateTabLayoutParams(LinearLayout.LayoutParams lp, boolean iconFontTabView) {
        MethodTracer.i(56813);
        if (fixedTabWidth > 0) {
            // If we're showing as fixed width, our tabs have a
            // pre-defined width
            lp.width = fixedTabWidth;
            lp.weight = 0;
        } else if (iconFontTabView) {
            lp.width = ViewUtils.dpToPx(getContext(), 56.0F);
            lp.weight = 0;
        } else if (tabGravity == 0) {
            // fill gravity: tabs share the available width
            lp.width = 0;
            lp.weight = 1;
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        MethodTracer.o(56813);
    }

    /**
     * Reapplies the width rules to every child and requests layout. A child that is not a TabView
     * is treated as a plain text tab.
     */
    private void updateAllTabLayoutParams() {
        MethodTracer.i(56825);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            final View child = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            updateTabLayoutParams(lp, child instanceof TabView && ((TabView) child).iconFont);
            child.requestLayout();
        }
        MethodTracer.o(56825);
    }

    /**
     * Marks the child at position as selected and clears all others; -1 clears every child.
     */
    private void setSelectedTabView(int position) {
        MethodTracer.i(56818);
        final int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabStrip.getChildAt(i);
            final boolean isSelected = (i == position);
            child.setSelected(isSelected);
        }
        MethodTracer.o(56818);
    }

    /**
     * The first tab added to an empty layout gets selected.
     */
    public void addTab(Tab tab, boolean iconFontTabView) {
        MethodTracer.i(56793);
        addTab(tab, tabs.isEmpty(), iconFontTabView);
        MethodTracer.o(56793);
    }

    public void addTab(Tab tab, boolean setSelected, boolean iconFontTabView) {
        MethodTracer.i(56795);
        // A Tab keeps the layout that created it, and Tab.select goes through that layout, so a
        // tab from another layout would select over there.
        if (tab.tabLayout != this) {
            IllegalArgumentException exception = new IllegalArgumentException("Tab belongs to a different TabLayout.");
            MethodTracer.o(56795);
            throw exception;
        }
        // The view goes in before the model. When select then runs, the Tab's position already
        // matches an existing child index.
        addTabView(tab, setSelected, iconFontTabView);
        addTabAt(tab, tabs.size());

        if (setSelected) {
            tab.select();
        }
        MethodTracer.o(56795);
    }

    public void populateFromAdapter(PagerAdapter adapter) {
        MethodTracer.i(56788);
        // Clears any fixed width and all tabs, then adds one tab per page with the page title. The
        // first iconFontHeadCount tabs become icon-font tabs, and the first tab added gets
        // selected.
        fixedTabWidth = 0;
        removeAllTabs();

        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), i < iconFontHeadCount);
        }
        MethodTracer.o(56788);
    }

    public void populateFromAdapter(PagerAdapter adapter, int fixedTabWidth) {
        MethodTracer.i(56789);
        // Unlike the other overload, this keeps existing tabs and appends the new ones at the
        // given fixed width.
        this.fixedTabWidth = fixedTabWidth;
        final int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), i < iconFontHeadCount);
        }
        MethodTracer.o(56789);
    }

    public Tab getTabAt(int index) {
        MethodTracer.i(56799);
        // Returns null instead of throwing when index is at or past the end.
        Tab tab = tabs.size() > 0 && index < tabs.size() ? tabs.get(index) : null;
        MethodTracer.o(56799);
        return tab;
    }

    public Tab newTab() {
        MethodTracer.i(56797);
        Tab tab = new Tab(this);
        MethodTracer.o(56797);
        return tab;
    }

    /**
     * Detaches every view and sets each removed Tab's position to -1, so later setText or
     * setCustomView calls on that tab skip updateTabViewAt.
     */
    public void removeAllTabs() {
        MethodTracer.i(56802);
        if (tabStrip.getChildCount() > 0) {
            tabStrip.removeAllViews();
        }

        Iterator<Tab> iterator = tabs.iterator();
        while (iterator.hasNext()) {
            Tab tab = iterator.next();
            tab.setPosition(-1);
            iterator.remove();
        }
        MethodTracer.o(56802);
    }

    /**
     * Selecting the current tab again reports onTabReselected and re-centres it. Otherwise the
     * views are marked, the strip jumps (no previous attached tab) or animates, and then
     * onTabUnselected and onTabSelected fire in that order. A null tab deselects every view.
     */
    public void selectTab(final Tab tab) {
        MethodTracer.i(56822);
        final Tab currentTab = selectedTab;

        if (currentTab == tab) {
            if (currentTab != null) {
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabReselected(currentTab);
                }
                animateToScrollPosition(tab.getPosition());
            }
        } else {
            final int newPosition = tab != null ? tab.getPosition() : -1;

            setSelectedTabView(newPosition);
            // With no previously attached selection there is nothing to animate from, so the
            // indicator and scroll are placed directly.
            if ((currentTab == null || currentTab.getPosition() == -1)
                    && newPosition != -1) {
                setScrollPosition(newPosition, 0f);
            } else {
                animateToScrollPosition(newPosition);
            }

            if (currentTab != null) {
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabUnselected(currentTab);
                }
            }
            // selectedTab is updated before onTabSelected. A listener that reports the same tab
            // back, as a ViewPager does through onPageSelected, then lands in the reselect branch
            // instead of recursing.
            selectedTab = tab;
            if (tab != null) {
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(tab);
                }
            }
        }
        MethodTracer.o(56822);
    }

    /**
     * Goes through Tab.select so listeners fire as they do for a click; position must be a valid
     * list index.
     */
    public void selectTabAt(int position) {
        MethodTracer.i(56821);
        Tab tab = tabs.get(position);
        if (tab != null) {
            tab.select();
        }
        MethodTracer.o(56821);

    }

    /**
     * Places the indicator and scroll offset for a pager drag. Calls are ignored while the scroll
     * animation from animateToScrollPosition runs, so drag updates cannot fight it. Positions
     * outside the strip are ignored too.
     */
    public void setScrollPosition(int position, float positionOffset) {
        MethodTracer.i(56787);
        if (isAnimating(getAnimation())) {
            MethodTracer.o(56787);
            return;
        }
        if (position >= 0 && position < tabStrip.getChildCount()) {
            tabStrip.setCurrentPosition(position, positionOffset);
            scrollTo(calculateScrollX(position, positionOffset), 0);
        }
        MethodTracer.o(56787);
    }

    /**
     * Works like setupWithViewPager, but every tab gets fixedTabWidth pixels. Tabs are appended
     * rather than replaced, and the current selection listener stays in place while they are
     * added.
     */
    public void attachViewPager(ViewPager viewPager, int fixedTabWidth) {
        MethodTracer.i(56791);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            IllegalArgumentException exception = new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            MethodTracer.o(56791);
            throw exception;
        }
        populateFromAdapter(adapter, fixedTabWidth);
        // setOnPageChangeListener replaces any listener previously set on the pager through that
        // method.
        viewPager.setOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));

        // Selects the tab for the pager's current page unless it is already selected; a page with
        // no tab is skipped.
        if (selectedTab == null || selectedTab.getPosition() != viewPager.getCurrentItem()) {
            Tab tab = getTabAt(viewPager.getCurrentItem());
            if (tab != null) {
                tab.select();
            }
        }
        MethodTracer.o(56791);
    }

    public int getTabCount() {
        MethodTracer.i(56798);
        int size = tabs.size();
        MethodTracer.o(56798);
        return size;
    }

    public int getTabGravity() {
        return tabGravity;
    }

    public int getTabMode() {
        return tabMode;
    }


    /**
     * Forces the height to 45 dp where the parent allows it: AT_MOST gets the smaller of 45 dp and
     * the limit, UNSPECIFIED gets 45 dp, and EXACTLY is kept.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MethodTracer.i(56815);
        // If we have a MeasureSpec which allows us to decide our height, try and use the default
        // height
        int idealHeight = toPx(45);

        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        Math.min(idealHeight, MeasureSpec.getSize(heightMeasureSpec)),
                        MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(idealHeight, MeasureSpec.EXACTLY);
                break;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // In fixed mode, a strip wider than this view is re-measured at exactly this view's width,
        // so fixed tabs never scroll.
        if (tabMode == 1 && getChildCount() == 1) {
            // If we're in fixed mode then we need to make sure the tab strip is the same
            // width as us
            final View child = getChildAt(0);
            final int parentWidth = getMeasuredWidth();

            if (child.getMeasuredWidth() > parentWidth) {
                final int heightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(),
                        child.getLayoutParams().height);
                child.measure(MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
                        heightSpec);
            }
        }
        // Caps tabs at this view's width minus 56 dp, or at tabMaxWidth when that is set and
        // smaller. Example at density 3: 1080 px wide gives 912, and tabMaxWidth 600 gives 600.
        // The cap is set after the children were measured, so TabView.onMeasure uses the previous
        // pass's value.
        int finalMaxTabWidth = maxTabWidth;
        int maxTabWidth = getMeasuredWidth() - toPx(56);
        this.scrollMaxWidth = finalMaxTabWidth == 0 || finalMaxTabWidth > maxTabWidth ? maxTabWidth : finalMaxTabWidth;
        MethodTracer.o(56815);
    }

    /**
     * Read only when a TabView creates its text view, so it must be set before tabs are added.
     */
    public void setFakeBoldText(boolean fakeBoldText) {
        this.fakeBoldText = fakeBoldText;
    }

    /**
     * Read when tabs are populated from an adapter and during indicator animations, so it should
     * be set before setupWithViewPager.
     */
    public void setIconFontHeadCount(int iconFontHeadCount) {
        this.iconFontHeadCount = iconFontHeadCount;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setSelectedIndicatorColor(int color) {
        MethodTracer.i(56805);
        tabStrip.setIndicatorColor(color);
        MethodTracer.o(56805);
    }

    public void setSelectedIndicatorHeight(int height) {
        MethodTracer.i(56806);
        tabStrip.setIndicatorHeight(height);
        MethodTracer.o(56806);
    }

    public void setSelectedIndicatorPaddingLeft(int paddingLeft) {
        MethodTracer.i(56784);
        tabStrip.setIndicatorPaddingLeft(paddingLeft);
        MethodTracer.o(56784);
    }

    public void setSelectedIndicatorPaddingRight(int paddingRight) {
        MethodTracer.i(56785);
        tabStrip.setIndicatorPaddingRight(paddingRight);
        MethodTracer.o(56785);
    }

    /**
     * Rebuilds the layout params only when the gravity actually changes.
     */
    public void setTabGravity(int gravity) {
        MethodTracer.i(56804);
        if (tabGravity != gravity) {
            tabGravity = gravity;
            updateTabMode();
        }
        MethodTracer.o(56804);
    }

    public void setTabMode(int mode) {
        MethodTracer.i(56803);
        if (mode != tabMode) {
            tabMode = mode;
            updateTabMode();
        }
        MethodTracer.o(56803);
    }

    /**
     * Hides or shows the whole strip, tabs included, unlike the tabScripVisible attribute, which
     * only controls the indicator.
     */
    public void setTabStripVisible(boolean isVisible) {
        MethodTracer.i(56786);
        if (tabStrip == null) {
            MethodTracer.o(56786);
            return;
        }
        if (isVisible) {
            tabStrip.setVisibility(View.VISIBLE);
        } else {
            tabStrip.setVisibility(View.GONE);
        }
        MethodTracer.o(56786);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        MethodTracer.i(56790);
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            IllegalArgumentException exception = new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            MethodTracer.o(56790);
            throw exception;
        }
        // Cleared first so the automatic selection of the first tab during population notifies no
        // earlier listener.
        setOnTabSelectedListener(null);
        populateFromAdapter(adapter);
        viewPager.setOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));

        if (selectedTab == null || selectedTab.getPosition() != viewPager.getCurrentItem()) {
            Tab tab = getTabAt(viewPager.getCurrentItem());
            if (tab != null) {
                tab.select();
            }
        }
        MethodTracer.o(56790);
    }

    /** Sets up with the pager as {@link #setupWithViewPager(ViewPager)} does, each tab the given width in pixels. */
    public void setupWithViewPager(ViewPager viewPager, int tabWidth) {
        setupWithViewPager(viewPager);
        // Overrides the widths chosen by updateTabLayoutParams. Because fixedTabWidth is 0 after
        // setupWithViewPager, a later setTabMode or setTabGravity change rewrites these widths.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            lp.width = tabWidth;
            lp.weight = 0;
            tab.setLayoutParams(lp);
        }
    }

    /**
     * Row of TabViews that also paints the selection indicator over them. The indicator bounds
     * come either from pager offsets through setCurrentPosition or from animateIndicatorTo. While
     * an animation runs, layout and offset updates leave the bounds alone.
     */
    private class SlidingTabStrip extends LinearLayout {

        /**
         * Tab the indicator rests on, set by setCurrentPosition and at the end of
         * animateIndicatorTo; -1 means none.
         */
        private int indicatorSelectedPosition = -1;

        /**
         * Indicator edges in strip coordinates; -1 or a zero-width span draws nothing.
         */
        private int indicatorLeft = -1;
        private int indicatorRight = -1;

        private int indicatorHeight;

        /**
         * Fraction from 0 to 1 of the way toward the next tab, taken from pager scrolling.
         */
        private float positionOffset;

        private int indicatorBitmapWidth;
        private int indicatorBitmapHeight;
        /**
         * When above 0, the bar indicator is drawn at this width centred on the tab instead of
         * spanning it.
         */
        private int indicatorWidth;

        /**
         * Insets trimmed from the bar indicator's edges; they are not applied to the bitmap
         * indicator.
         */
        private int paddingLeft = 0;
        private int paddingRight = 0;

        /**
         * Holds the bar color and the alpha changed by the fade; the bitmap indicator is drawn
         * with it too.
         */
        private final Paint indicatorPaint;

        /**
         * When false, only the first setCurrentPosition call takes effect.
         */
        private boolean scrollable = true;

        /**
         * Set true by the first setCurrentPosition call; with scrollable false it then blocks all
         * later calls.
         */
        private boolean indicatorBitmapEnabled = false;
        private Bitmap indicatorBitmap = null;

        SlidingTabStrip(Context context) {
            super(context);
            // Without this, a LinearLayout with no background may skip draw, and the overridden
            // draw would never paint the indicator.
            setWillNotDraw(false);
            indicatorPaint = new Paint();
        }

        /**
         * Invalidates only when an edge changes, so repeated identical updates during scrolling
         * cause no redraw.
         */
        private void setIndicatorBounds(int left, int right) {
            MethodTracer.i(56761);
            if (left != indicatorLeft || right != indicatorRight) {
                // Update the indicator position
                indicatorLeft = left;
                indicatorRight = right;
                ViewCompat.postInvalidateOnAnimation(this);
            }
            MethodTracer.o(56761);
        }

        /**
         * Example: a tab spanning 0..100, a next tab spanning 100..250 and offset 0.4 give left
         * 0.4*100 + 0.6*0 = 40 and right 0.4*250 + 0.6*100 = 160. A missing or unmeasured tab
         * gives -1, -1, which hides the indicator.
         */
        private void updateIndicatorForPosition() {
            MethodTracer.i(56760);
            // Update the indicator so that it fits underneath the views.
            final View selectedTitle = getChildAt(indicatorSelectedPosition);

            int left = -1, right = -1;
            if (selectedTitle != null && selectedTitle.getWidth() > 0) {
                left = selectedTitle.getLeft();
                right = selectedTitle.getRight();

                if (positionOffset > 0f && indicatorSelectedPosition < getChildCount() - 1) {
                    // Draw the selection partway between the tabs
                    View nextTitle = getChildAt(indicatorSelectedPosition + 1);
                    left = (int) (positionOffset * nextTitle.getLeft() +
                            (1.0f - positionOffset) * left);
                    right = (int) (positionOffset * nextTitle.getRight() +
                            (1.0f - positionOffset) * right);
                }
            }

            setIndicatorBounds(left, right);
            MethodTracer.o(56760);
        }

        /**
         * Animates the indicator onto the tab at position. A move to a neighbouring tab starts
         * from the current indicator edges. A longer jump starts from a zero-width point 24 dp
         * beyond the target's side facing the direction of travel, so the indicator grows in from
         * there; right-to-left layout mirrors that side.
         */
        void animateIndicatorTo(final int position, int duration) {
            MethodTracer.i(56762);
            // Offset the logic based on rtl
            final boolean isRtl = ViewCompat.getLayoutDirection(this)
                    == ViewCompat.LAYOUT_DIRECTION_RTL;

            final View targetView = getChildAt(position);
            final int oldLeft = targetView.getLeft();
            final int oldRight = targetView.getRight();
            final int newLeft;
            final int newRight;

            // Here oldLeft and oldRight are the target tab's edges, where the animation ends;
            // newLeft and newRight are where it starts.
            if (Math.abs(position - indicatorSelectedPosition) <= 1) {
                newLeft = indicatorLeft;
                newRight = indicatorRight;
            } else {
                final int offset = toPx(24);
                if (position < indicatorSelectedPosition) {
                    // We're going end-to-start
                    if (isRtl) {
                        newLeft = newRight = oldLeft - offset;
                    } else {
                        newLeft = newRight = oldRight + offset;
                    }
                } else {
                    // We're going start-to-end
                    if (isRtl) {
                        newLeft = newRight = oldRight + offset;
                    } else {
                        newLeft = newRight = oldLeft - offset;
                    }
                }
            }

            if (newLeft != oldLeft || newRight != oldRight) {
                final int startLeft = newLeft;
                final int startRight = newRight;
                Animation animation = new Animation() {

                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        MethodTracer.i(56749);
                        // Fades the indicator out on the way to a leading icon-font tab and fades
                        // it in for any other tab, in each case only while it is not already fully
                        // out or fully in.
                        if (position < iconFontHeadCount) {
                            if (tabStrip.getIndicatorAlpha() != 0) {
                                tabStrip.setIndicatorAlpha((int) (255 * (1 - interpolatedTime)));
                            }
                        } else if (position >= iconFontHeadCount) {
                            if (tabStrip.getIndicatorAlpha() != 255) {
                                tabStrip.setIndicatorAlpha((int) (255 * interpolatedTime));
                            }
                        }

                        setIndicatorBounds((int) lerp(startLeft, oldLeft, interpolatedTime),
                                (int) lerp(startRight, oldRight, interpolatedTime));
                        MethodTracer.o(56749);
                    }
                };
                animation.setInterpolator(interpolator);
                animation.setDuration(duration);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Records the target only when the animation finishes; setCurrentPosition
                        // and onLayout, which wait for the animation, then work from the new tab.
                        indicatorSelectedPosition = position;
                        SlidingTabStrip.this.positionOffset = 0f;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                startAnimation(animation);
            }
            MethodTracer.o(56762);
        }

        /**
         * Paints the indicator after the children so it sits above them, unless tabStripVisible is
         * false.
         */
        @Override
        public void draw(Canvas canvas) {
            MethodTracer.i(56763);
            super.draw(canvas);
            if (!tabStripVisible) {
                MethodTracer.o(56763);
                return;
            }

            // Indicator for the current selection
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                float top = getHeight()-indicatorHeight;
                float bottom = getHeight();
                // gravity 1 draws the indicator at the top
                if (indicatorGravity == 1) {
                    top = 0;
                    bottom = indicatorHeight;
                }
                if (indicatorBitmap != null) {
                    // Centres the bitmap on the indicator span at the bitmap's own width. Example:
                    // span 100..300 with a bitmap width of 40 gives left 100 + 160/2 = 180. It is
                    // drawn with indicatorPaint, so the alpha fades apply to it as well.
                    float left = indicatorLeft + ((indicatorRight - indicatorLeft - indicatorBitmapWidth) / 2f);
                    canvas.drawBitmap(indicatorBitmap, left, top, indicatorPaint);
                } else {
                    // Example: span 100..300 with 10 px padding on each side gives 110..290, and
                    // an indicatorWidth of 60 then centres the bar at 170..230.
                    float left = indicatorLeft + paddingLeft;
                    float right = indicatorRight - paddingRight;
                    int width = indicatorWidth;
                    if (width > 0) {
                        left = (left + right - width) / 2;
                        right = left + width;
                    }
                    canvas.drawRect(new RectF(left, top, right, bottom), indicatorPaint);
                }
            }
            MethodTracer.o(56763);
        }

        int getIndicatorAlpha() {
            MethodTracer.i(56752);
            int temp = indicatorPaint.getAlpha();
            MethodTracer.o(56752);
            return temp;
        }

        /**
         * Follows pager drag offsets. With scrollable false only the first call applies, because
         * the flag it checks is set here after that first update. Calls made during an indicator
         * animation are dropped.
         */
        void setCurrentPosition(int position, float positionOffset) {
            MethodTracer.i(56757);
            if ((!scrollable && indicatorBitmapEnabled)) {
                MethodTracer.o(56757);
                return;
            }
            if (TabLayout.isAnimating(getAnimation())) {
                MethodTracer.o(56757);
                return;
            }
            this.indicatorSelectedPosition = position;
            this.positionOffset = positionOffset;
            updateIndicatorForPosition();
            indicatorBitmapEnabled = true;
            MethodTracer.o(56757);
        }

        void setIndicatorAlpha(int alpha) {
            MethodTracer.i(56751);
            indicatorPaint.setAlpha(alpha);
            ViewCompat.postInvalidateOnAnimation(this);
            MethodTracer.o(56751);
        }

        /**
         * Scales the resource to the given size when both dimensions are above 0, otherwise loads
         * it at its own size. The stored width and height come from the resulting bitmap and are
         * used to centre it in draw.
         */
        void setIndicatorBitmap(int bitmapWidth, int bitmapHeight, int bitmapRes) {
            MethodTracer.i(56750);
            if (bitmapWidth > 0 && bitmapHeight > 0) {
                indicatorBitmap = BitmapUtils.createBitmapFromResource(getResources(), bitmapRes, bitmapWidth, bitmapHeight);
            } else {
                indicatorBitmap = BitmapUtils.resourceToBitmap(getResources(), bitmapRes);
            }
            indicatorBitmapWidth = indicatorBitmap.getWidth();
            indicatorBitmapHeight = indicatorBitmap.getHeight();
            MethodTracer.o(56750);
        }

        void setIndicatorColor(int color) {
            MethodTracer.i(56753);
            indicatorPaint.setColor(color);
            ViewCompat.postInvalidateOnAnimation(this);
            MethodTracer.o(56753);
        }

        void setIndicatorHeight(int height) {
            MethodTracer.i(56754);
            indicatorHeight = height;
            ViewCompat.postInvalidateOnAnimation(this);
            MethodTracer.o(56754);
        }

        void setIndicatorPaddingLeft(int paddingLeft) {
            MethodTracer.i(56755);
            this.paddingLeft = paddingLeft;
            ViewCompat.postInvalidateOnAnimation(this);
            MethodTracer.o(56755);
        }

        void setIndicatorPaddingRight(int paddingRight) {
            MethodTracer.i(56756);
            this.paddingRight = paddingRight;
            ViewCompat.postInvalidateOnAnimation(this);
            MethodTracer.o(56756);
        }

        void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }

        void setIndicatorWidth(int indicatorWidth) {
            this.indicatorWidth = indicatorWidth;
        }

        /**
         * Re-derives the indicator from the laid-out child positions, which can change on every
         * layout; this is skipped while an animation owns the bounds.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            MethodTracer.i(56759);
            super.onLayout(changed, l, t, r, b);
            if (!isAnimating(getAnimation())) {
                updateIndicatorForPosition();
            }
            MethodTracer.o(56759);
        }

        /**
         * Acts only with an exact width, fixed mode and center gravity. All tabs are sized to the
         * widest one when they fit inside 16 dp gutters on both sides; otherwise the layout
         * switches to fill gravity for good. Example at density 3: three tabs at most 200 px wide
         * in 1080 px need 600 <= 1080 - 96, so each becomes 200 px.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            MethodTracer.i(56758);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                MethodTracer.o(56758);
                return;
            }
            // fixed mode with center gravity
            if (tabMode == 1 && tabGravity == 1) {
                final int count = getChildCount();

                // First we'll find the widest tab
                int largestTabWidth = 0;
                for (int i = 0, z = count; i < z; i++) {
                    View child = getChildAt(i);
                    // Each tab is measured unconstrained to get its natural width.
                    child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            heightMeasureSpec);
                    largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                }

                if (largestTabWidth <= 0) {
                    // If we don't have a largest child yet, skip until the next measure pass
                    MethodTracer.o(56758);
                    return;
                }

                final int gutter = toPx(16);

                if (largestTabWidth * count <= getMeasuredWidth() - gutter * 2) {
                    // If the tabs fit within our width minus gutters, we will set all tabs to have
                    // the same width
                    for (int i = 0; i < count; i++) {
                        final LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        lp.width = largestTabWidth;
                        lp.weight = 0;
                    }
                } else {
                    // This writes the outer layout's tabGravity, so later passes take the fill
                    // path and skip this block.
                    tabGravity = 0;
                    updateAllTabLayoutParams();
                }

                // Now re-measure after our changes
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            MethodTracer.o(56758);
        }
    }

    /**
     * Holds the data for one tab (text, icon, description and an optional custom view) plus its
     * index in the owning layout. Setters that change content refresh the matching TabView while
     * the tab is attached; position -1 means detached.
     */
    public static final class Tab {

        private CharSequence contentDescription;

        private Drawable icon;

        private final TabLayout tabLayout;

        private View customView;
        private int position = -1;

        private CharSequence text;




        /**
         * Package-private; tabs come from newTab, which binds each one to that layout.
         */
        Tab(TabLayout parent) {
            tabLayout = parent;
        }

        public CharSequence getContentDescription() {
            return contentDescription;
        }



        public View getCustomView() {
            return customView;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return text;
        }


        public void select() {
            MethodTracer.i(56770);
            tabLayout.selectTab(this);
            MethodTracer.o(56770);
        }

        /**
         * Returns this for chaining; a detached tab only stores the view until a TabView is built
         * for it.
         */
        public Tab setCustomView(View view) {
            MethodTracer.i(56764);
            customView = view;
            if (position >= 0) {
                tabLayout.updateTabViewAt(position);
            }
            MethodTracer.o(56764);
            return this;
        }


        /**
         * Set only by the layout: addTabAt keeps it equal to the list index, and removeAllTabs
         * sets -1.
         */
        void setPosition(int position) {
            this.position = position;
        }

        /**
         * Returns this, so newTab().setText(title) chains as populateFromAdapter uses it.
         */
        public Tab setText(CharSequence text) {
            MethodTracer.i(56768);
            this.text = text;
            if (position >= 0) {
                tabLayout.updateTabViewAt(position);
            }
            MethodTracer.o(56768);
            return this;
        }


    }

    /**
     * View for one Tab, built from its custom view or from an optional icon and text. It applies
     * the layout's padding, width limits and text styles, and changes text size as its selection
     * changes.
     */
    class TabView extends LinearLayout implements View.OnLongClickListener {
        private final Tab tab;
        private ImageView iconView;
        private TextView textView;
        private View customTabView;

        private boolean indicatorShown;

        private boolean iconFont;

        public TabView(Context context, Tab tab, boolean iconFont) {
            super(context);
            this.tab = tab;
            this.iconFont = iconFont;
            if (tabViewBackground != 0) {
                setBackground(getResources().getDrawable(tabViewBackground));
            } else {
                setBackgroundColor(getResources().getColor(R.color.color_ffffffff));
            }
            ViewCompat.setPaddingRelative(this, paddingStart, paddingTop, paddingEnd, paddingBottom);
            setGravity(Gravity.CENTER);
            updateTab();
        }

        /**
         * Draws the dot either as the bitmap or as a circle with tabPointPaint. With visible text,
         * the bitmap sits at the text's right edge and the circle sits two radii past it. Without
         * text, both sit near the tab's centre. The padding offsets shift either form.
         */
        private void drawTabPoint(Canvas c) {
            MethodTracer.i(56782);
            if (tabPointBitmap != null && !tabPointBitmap.isRecycled()) {
                float x;
                float y;
                if (textView.getVisibility() == VISIBLE) {
                    // Integer division: a 20 px bitmap height raises the bitmap by 6 px above the
                    // text top.
                    y = textView.getTop() - tabPointBmpHeight / 3;
                    x = textView.getRight();
                } else {
                    y = getTop() + (getHeight() - tabPointBmpHeight) / 2f;
                    x = getLeft() + (getWidth() - tabPointBmpWidth) / 2f;
                }
                c.drawBitmap(tabPointBitmap, x + tabPointPaddingLeft, y + tabPointPaddingTop, null);
            } else {
                float x;
                float y;
                if (textView.getVisibility() == VISIBLE) {
                    x = textView.getRight() + tabPointRadius * 2;
                    y = textView.getTop() + textView.getHeight() / 2f;
                } else {
                    x = getLeft() + getWidth() / 2f - tabPointRadius;
                    y = getTop() + getHeight() / 2f - tabPointRadius;
                }
                c.drawCircle(x + tabPointPaddingLeft, y + tabPointPaddingTop, tabPointRadius, tabPointPaint);
            }
            MethodTracer.o(56782);
        }

        public Tab getTab() {
            return tab;
        }

        /**
         * Rebuilds the children from the Tab. A custom view takes over: it is moved in from any
         * other parent, and the icon and text are hidden. Otherwise any custom view is removed,
         * and the icon and text views are created on first need and then shown, or hidden and
         * cleared.
         */
        final void updateTab() {
            MethodTracer.i(56778);
            final Tab tab = this.tab;
            View custom = tab.getCustomView();
            if (custom != null) {
                final ViewParent customParent = custom.getParent();
                // A view can have only one parent, so it is detached from the old one before
                // addView.
                if (customParent != this) {
                    if (customParent != null) {
                        ((ViewGroup) customParent).removeView(custom);
                    }
                    addView(custom);
                }
                customTabView = custom;
                if (textView != null) {
                    textView.setVisibility(GONE);
                }
                if (iconView != null) {
                    iconView.setVisibility(GONE);
                    iconView.setImageDrawable(null);
                }
            } else {
                if (customTabView != null) {
                    removeView(customTabView);
                    customTabView = null;
                }

                final Drawable icon = tab.getIcon();
                final CharSequence text = tab.getText();

                if (icon != null) {
                    if (iconView == null) {
                        ImageView iconView = new ImageView(getContext());
                        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        iconView.setLayoutParams(lp);
                        // Index 0 keeps the icon before the text in this horizontal layout.
                        addView(iconView, 0);
                        this.iconView = iconView;
                    }
                    iconView.setImageDrawable(icon);
                    iconView.setVisibility(VISIBLE);
                } else if (iconView != null) {
                    iconView.setVisibility(GONE);
                    iconView.setImageDrawable(null);
                }

                boolean hasText = !TextUtils.isEmpty(text);
                if (hasText) {
                    if (textView == null) {
                        TextView textView = null;
                        // Icon-font tabs use IconFontTextView. The fixed color set here is
                        // replaced whenever textColors is non-null.
                        if (iconFont) {
                            textView = new IconFontTextView(getContext());
                            textView.setTextColor(getResources().getColor(R.color.color_000000));
                        } else {
                            textView = new TextView(getContext());
                            textView.setTextColor(getResources().getColor(R.color.color_4c000000));
                        }
                        textView.setMaxLines(2);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setGravity(Gravity.TOP);
                        textView.getPaint().setFakeBoldText(fakeBoldText);
                        // textSize is held in pixels, hence COMPLEX_UNIT_PX.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        addView(textView, -2, -2);
                        this.textView = textView;
                        if (textColors != null) {
                            this.textView.setTextColor(textColors);
                        }
                    }
                    textView.setText(text);
                    textView.setVisibility(VISIBLE);
                } else if (textView != null) {
                    textView.setVisibility(GONE);
                    textView.setText(null);
                }
                if (iconView != null) {
                    iconView.setContentDescription(tab.getContentDescription());
                }
                // With no text but a description, a long press shows the description; otherwise
                // long press is switched off.
                if (!hasText && !TextUtils.isEmpty(tab.getContentDescription())) {
                    this.setOnLongClickListener(this);
                } else {
                    this.setOnLongClickListener(null);
                    this.setLongClickable(false);
                }
            }
            MethodTracer.o(56778);
        }


        @Override
        protected void onDraw(Canvas canvas) {
            MethodTracer.i(56781);
            super.onDraw(canvas);
            if (indicatorShown) {
                drawTabPoint(canvas);
            }
            MethodTracer.o(56781);
        }

        /**
         * Shows the description in a toast centred over the tab, one tab height below the top of
         * the screen. Example: a tab at x 300, 200 wide, on a 1080 px screen gives an offset of
         * 400 - 540 = -140. Returns true so the long press is consumed.
         */
        @Override
        public boolean onLongClick(View v) {
            MethodTracer.i(56779);
            CobraClickReport.startTrace(v);

            int[] screenPos = new int[2];
            this.getLocationOnScreen(screenPos); // 获取在当前屏幕内的绝对坐标
            Context context = this.getContext();
            int width = this.getWidth();
            int height = this.getHeight();
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            Toast cheatSheet = Toast.makeText(context, tab.getContentDescription(), Toast.LENGTH_SHORT);
            cheatSheet.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    (screenPos[0] + (width / 2)) - (screenWidth / 2),
                    height);
            cheatSheet.show();

            CobraClickReport.reportSafely(1);
            MethodTracer.o(56779);
            return true;
        }


        /**
         * Measures normally, then re-measures at exactly scrollMaxWidth if wider, or at exactly
         * minTabWidth if narrower; the cap wins when both apply.
         */
        @Override
        public void onMeasure(final int origWidthMeasureSpec, final int origHeightMeasureSpec) {
            MethodTracer.i(56776);
            super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);
                if (scrollMaxWidth > 0 && getMeasuredWidth() > scrollMaxWidth) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(scrollMaxWidth, MeasureSpec.EXACTLY),
                            origHeightMeasureSpec);
                } else if (minTabWidth > 0 && getMeasuredWidth() < minTabWidth) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(minTabWidth, MeasureSpec.EXACTLY),
                            origHeightMeasureSpec);
                }
            MethodTracer.o(56776);
        }


        /**
         * The selection event and the explicit child selection happen only on a change to
         * selected. super.setSelected already passes the state to child views through
         * dispatchSetSelected.
         */
        @Override
        public void setSelected(final boolean selected) {
            MethodTracer.i(56775);
            final boolean changed = isSelected() != selected;

            super.setSelected(selected);

            if (changed && selected) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);

                if (textView != null) {
                    textView.setSelected(true);
                }
                if (iconView != null) {
                    iconView.setSelected(true);
                }
            }

            // Text size follows the state: selectedTextSize when selected and textSize when not,
            // each only if above 0. Icon-font text is set to 20 in setTextSize's default unit,
            // scaled pixels, in both states.
            if (textView != null) {
                if (selected) {
                    if (selectedTextSize > 0) {
                        if (textView instanceof IconFontTextView) {
                            textView.setTextSize(20);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                        }
                    }
                } else {
                    if (textSize > 0) {
                        if (textView instanceof IconFontTextView) {
                            textView.setTextSize(20);
                        } else {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        }
                    }
                }
            }
            MethodTracer.o(56775);
        }
    }

    /**
     * Feeds ViewPager events into the layout. It holds the layout weakly, so the pager's listener
     * does not keep a discarded layout alive; once the layout is collected, events are ignored.
     */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final WeakReference<TabLayout> tabLayoutRef;
        private int previousScrollState;

        private int scrollState;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            MethodTracer.i(56773);
            TabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                tabLayout.setScrollPosition(position, positionOffset);
            }
            MethodTracer.o(56773);
        }

        /**
         * Only records the current and previous scroll states.
         */
        @Override
        public void onPageScrollStateChanged(final int state) {
            previousScrollState = scrollState;
            scrollState = state;
        }


        @Override
        public void onPageSelected(int position) {
            MethodTracer.i(56774);
            TabLayout tabLayout = tabLayoutRef.get();
            // Pages with no matching tab are ignored.
            if (tabLayout != null && tabLayout.getTabAt(position) != null) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
            MethodTracer.o(56774);
        }
    }


    /**
     * Moves the pager to the selected tab's position with smooth scrolling; reselection and
     * deselection do nothing.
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
            MethodTracer.i(56783);
            viewPager.setCurrentItem(tab.getPosition(), true);
            MethodTracer.o(56783);
        }

        @Override
        public void onTabUnselected(Tab tab) {

        }
    }


    /**
     * Called from the shared click listener after the clicked tab has been selected.
     */
    public interface OnTabItemClickListener {
        void onTabClick(Tab tab);
    }

    /**
     * selectTab calls onTabUnselected for the previous tab before onTabSelected for the new one;
     * onTabReselected fires when the current tab is selected again.
     */
    public interface OnTabSelectedListener {


        void onTabReselected(Tab tab);

        void onTabSelected(Tab tab);


        void onTabUnselected(Tab tab);
    }

}
