/*
 * Runs a horizontal RecyclerView strip of tabs that follows an InfiniteViewPager, where tab
 * positions repeat the pager's real items modulo realItemCount. setUpWithViewPager builds a
 * DefaultAdapter, and setUpWithAdapter registers a ViewPagerOnPageChangeListener. While the pager
 * moves, that listener calls updateIndicatorPosition, which scrolls the strip so the target tab is
 * centred, sets the indicator offsets and currentPosition, and refills visiblePositions; onDraw
 * then paints an indicator behind each position in that set. Finger drags are counted in
 * onScrolled, vibrating at fixed pixel steps. On ACTION_UP the drag distance becomes a page jump
 * through DefaultAdapter.scrollPagerToPosition. selectTab uses tabAdapter, so setUpWithAdapter
 * must run before any selection call.
 */
package com.zalnera.match.ui.widgets.spaceview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.match.R;
import com.zalnera.match.bean.SpaceStationCons;
import com.zalnera.match.ui.widgets.spaceview.adapter.InfinitePagerAdapter;
import com.zalnera.match.ui.widgets.spaceview.adapter.SpaceStationViewPagerAdapter;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class SpaceStationTabLayout extends RecyclerView {
    private final String logTag = "SpaceStationTabLayout";
    /**
     * Position and offset last passed to scrollToPositionWithOffset; updateIndicatorPosition skips
     * the scroll when both are unchanged.
     */
    private int lastScrollPosition;
    private int lastScrollOffset;
    /**
     * Length in milliseconds of the indicator animation started by animateToPosition.
     */
    protected final long animationDuration = 200L;
    protected final float thresholdDefault = 0.6f;
    /**
     * Tolerance added to the threshold checks in updateSelectedPosition so that offsets a hair
     * short of the threshold still switch tabs.
     */
    protected final float thresholdEpsilon = 0.001f;
    /**
     * Half-width of the window of adapter positions that setCurrentCenterItem scans; it is also
     * the initial capacity of visiblePositions.
     */
    protected final int visibleRange = 20;
    /**
     * When non-zero, min and max width are not read from attributes, and setCurrentCenterItem
     * marks only the given index. It is copied into the adapter once at setup, where a non-zero
     * value turns off nearest-copy rounding in scrollPagerToPosition.
     */
    protected int tabOnScreenLimit;
    /**
     * Returned by the layout manager's canScrollHorizontally, so false blocks drag scrolling of
     * the strip.
     */
    protected boolean scrollEnabled;
    /**
     * When max and min width are equal and positive, updateIndicatorPosition uses this width to
     * estimate the scroll offset for a tab that has not been laid out yet.
     */
    protected int tabMaxWidth;
    protected int tabMinWidth;
    protected int tabTextAppearance;
    protected int tabSelectedTextColor;
    protected int tabBackgroundRes;
    protected int tabPaddingStart;
    protected int tabPaddingTop;
    protected int tabPaddingEnd;
    protected int tabPaddingBottom;
    /**
     * Set only when the selected text colour attribute is present, so a transparent colour still
     * counts as given.
     */
    protected boolean hasSelectedTextColor;

    /**
     * 真正有意义的item数量
     */
    protected int realItemCount;

    /**
     * tab指示器样式
     */
    protected int indicatorStyle;

    /**
     * tab指示器高度
     */
    protected int indicatorHeight;

    /**
     * 跟踪当前选择的tab位置
     */
    protected int currentPosition;

    /**
     * 在ViewPager中滚动时
     */
    protected float lastPositionOffset;

    /**
     * 为position-offset（>= position-threshold）选择一个tab
     */
    protected float positionThreshold;

    /**
     * 指示器绘制位置偏移
     */
    private int indicatorScrollOffset;

    /**
     * 绘制指示器时的水平填充
     */
    protected int indicatorPaddingX;

    /**
     * 标志，以重绘无效指示器，
     * @see #onDraw(Canvas canvas)
     */
    protected boolean pendingRefresh;
    /**
     * Taken from the adapter in setUpWithAdapter rather than passed in directly.
     */
    protected InfiniteViewPager viewPager;
    protected Adapter tabAdapter;

    /**
     * 在自动选择模式下自动选择tab的scroll监听器
     *
     * @see #setAutoSelectionMode(boolean autoSelect)
     * @see #setRefreshIndicatorWithScroll(boolean refresh)
     */
    protected RecyclerOnScrollListener scrollListener;
    protected LinearLayoutManager layoutManager;

    /**
     * Adapter positions (boxed Integers) that get an indicator in onDraw; only
     * setCurrentCenterItem rebuilds it.
     */
    protected LinkedHashSet visiblePositions = new LinkedHashSet(visibleRange);
    /**
     * 用于在绘制的过程中获得{@link #visiblePositions}大小的拷贝
     * 由于{@link #visiblePositions}在绘制的过程中会不断的变化
     */
    protected LinkedHashSet drawPositions = new LinkedHashSet();
    private int accumulatedScroll = 0; // 累积滚动偏移量
    private int scrollStepPx; // 每 80dp 对应的像素值
    private int vibrateStepPx; // 震动步长对应的像素值
    /**
     * True from the first ACTION_MOVE until ACTION_UP; only while it is set does onScrolled count
     * distance and vibrate.
     */
    private boolean isTouchScrolling = false;
    protected Paint indicatorPaint;
    /**
     * Top and bottom inset of the rounded pill drawn for indicator style 0.
     */
    private int indicatorTopInset;
    protected Paint indicatorFillPaint;
    private int indicatorCurveRadius;
    /**
     * Corner radius of the style 0 pill, in pixels.
     */
    private int indicatorRoundRadius;

    public SpaceStationTabLayout(Context context) {
        this(context, null);
    }

    public SpaceStationTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceStationTabLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        scrollStepPx = dpToPx(getContext(), 80); // 每 80dp 对应的像素值
        // Worked example: at density 2.0 the scroll step is 160 px and the vibrate step is 160 / 7
        // = 22 px, because integer division drops the remainder.
        vibrateStepPx = scrollStepPx / 7; // 每滑过 scrollStepPx 的 1/7 震动一次

        // Makes sure onDraw is called for this view group. Because onDraw runs before the children
        // are drawn, the indicator ends up behind the tab views.
        setWillNotDraw(false);
        // The paints must exist before applyStyledAttributes runs, because setIndicatorColor
        // writes to both of them.
        indicatorPaint = new Paint();
        indicatorFillPaint = new Paint();

        indicatorTopInset = dpToPx(getContext(), 4);
        indicatorCurveRadius = dpToPx(getContext(), 8);  // 曲线指示器的顶部偏移。
        indicatorRoundRadius = dpToPx(getContext(), 25); // slider圆角的半径。

        applyStyledAttributes(context, attrs, defStyle);

        // setup RecyclerView
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return scrollEnabled;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        // Turns off item animations, so the frequent notifyDataSetChanged rebinds from selection
        // changes redraw tabs without animating.
        setItemAnimator(null);
        positionThreshold = thresholdDefault;
        // A scroll listener is installed by default; setAutoSelectionMode or a later call to this
        // method replaces it.
        setRefreshIndicatorWithScroll(true);
    }

    private void applyStyledAttributes(Context context, AttributeSet attrs, int defStyleResId) {
        MethodTracer.i(40873);
        // Values come from the styled attributes, falling back to the rtl_RecyclerTabLayout style
        // when the layout and theme give none.
        TypedArray array =
            context.obtainStyledAttributes(attrs, R.styleable.rtl_RecyclerTabLayout, defStyleResId,
                R.style.rtl_RecyclerTabLayout);
        setIndicatorColor(array
            .getColor(R.styleable.rtl_RecyclerTabLayout_rtl_tabIndicatorColor, Color.TRANSPARENT));
        setIndicatorHeight(array
            .getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabIndicatorHeight, 0));
        tabTextAppearance = array
            .getResourceId(R.styleable.rtl_RecyclerTabLayout_rtl_tabTextAppearance,
                R.style.rtl_RecyclerTabLayout_Tab);

        // The general padding is the default for every side, and each per-side attribute overrides
        // it. For example, tabPadding 8 with tabPaddingStart 16 gives start 16 and 8 on the other
        // three sides.
        int padding =
            array.getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabPadding, 0);
        tabPaddingBottom = padding;
        tabPaddingEnd = padding;
        tabPaddingTop = padding;
        tabPaddingStart = padding;
        tabPaddingStart = array
            .getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingStart, padding);
        tabPaddingTop = array
            .getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingTop, tabPaddingTop);
        tabPaddingEnd = array
            .getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingEnd, tabPaddingEnd);
        tabPaddingBottom = array
            .getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingBottom,
                tabPaddingBottom);
        // No fill branch in onDraw matches -1, so only the bottom bar is drawn unless a subclass
        // changes indicatorStyle.
        indicatorStyle = -1;
        if (array.hasValue(R.styleable.rtl_RecyclerTabLayout_rtl_tabSelectedTextColor)) {
            tabSelectedTextColor = array.getColor(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabSelectedTextColor, Color.TRANSPARENT);
            hasSelectedTextColor = true;
        }
        tabOnScreenLimit =
            array.getInteger(R.styleable.rtl_RecyclerTabLayout_rtl_tabOnScreenLimit, 0);
        // sizing
        if (tabOnScreenLimit == 0) {
            tabMinWidth = array
                .getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabMinWidth, 0);
            tabMaxWidth = array
                .getDimensionPixelSize(R.styleable.rtl_RecyclerTabLayout_rtl_tabMaxWidth, 0);
        }

        tabBackgroundRes =
            array.getResourceId(R.styleable.rtl_RecyclerTabLayout_rtl_tabBackground, 0);
        scrollEnabled =
            array.getBoolean(R.styleable.rtl_RecyclerTabLayout_rtl_scrollEnabled, true);
        // Every value is read into fields before the TypedArray is released, because it cannot be
        // used after recycle.
        array.recycle();
        MethodTracer.o(40873);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(40874);
        // After detaching, no scroll listener remains until setAutoSelectionMode or
        // setRefreshIndicatorWithScroll is called again.
        if (scrollListener != null) {
            removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        super.onDetachedFromWindow();
        MethodTracer.o(40874);
    }

    public void setIndicatorColor(@ColorInt int color) {
        MethodTracer.i(40875);
        // The bottom bar and the fill shapes in onDraw always share one colour.
        indicatorPaint.setColor(color);
        indicatorFillPaint.setColor(color);
        MethodTracer.o(40875);
    }

    public void setIndicatorHeight(int height) {
        // A height of zero or less draws a zero-height bottom bar and skips the extra invalidate
        // at the end of updateIndicatorPosition.
        indicatorHeight = height;
    }

    /**
     * @param autoSelect  为true时，RecyclerView滚动停止后将自动选择居中的元素。
     *                    要在滚动时更新指示器，请参见{@link #setRefreshIndicatorWithScroll(boolean)}
     */
    public void setAutoSelectionMode(boolean autoSelect) {
        MethodTracer.i(40876);
        // This installs the same listener type as setRefreshIndicatorWithScroll, so whichever of
        // the two methods is called last decides whether a listener is attached.
        if (this.scrollListener != null) {
            removeOnScrollListener(scrollListener);
            this.scrollListener = null;
        }

        if (autoSelect) {
            this.scrollListener = new RecyclerOnScrollListener(this, layoutManager);
            addOnScrollListener(scrollListener);
        }
        MethodTracer.o(40876);
    }

    /**
     * 设置位置阈值以更改tab
     */
    public void setPositionThreshold(float positionThreshold) {
        // In updateSelectedPosition, a forward scroll switches tabs once the offset reaches this
        // value and a backward scroll once the offset drops to 1 minus this value.
        this.positionThreshold = positionThreshold;
    }

    public void setRefreshIndicatorWithScroll(boolean refreshIndicatorWithScroll) {
        MethodTracer.i(40877);
        if (this.scrollListener != null) {
            removeOnScrollListener(scrollListener);
            this.scrollListener = null;
        }

        if (refreshIndicatorWithScroll) {
            scrollListener = new RecyclerOnScrollListener(this, layoutManager);
            addOnScrollListener(scrollListener);
        }
        MethodTracer.o(40877);
    }

    /**
     * 从适配器和ViewPager设置与此TabLayout的连接
     */
    public void setUpWithViewPager(InfiniteViewPager viewPager) {
        MethodTracer.i(40878);
        // The styling values are copied into the adapter at this moment. A later
        // setTabOnScreenLimit changes this view's field but not the adapter's onScreenLimit.
        DefaultAdapter adapter = new DefaultAdapter(viewPager);
        adapter.setTabPadding(tabPaddingStart, tabPaddingTop, tabPaddingEnd, tabPaddingBottom);
        adapter.setTextAppearance(tabTextAppearance);
        adapter.setSelectedTextColor(hasSelectedTextColor, tabSelectedTextColor);
        adapter.setMaxWidth(tabMaxWidth);
        adapter.setMinWidth(tabMinWidth);
        adapter.setBackgroundRes(tabBackgroundRes);
        adapter.setOnScreenLimit(tabOnScreenLimit);

        // realItemCount is taken only from an InfinitePagerAdapter. While it is zero, the indicator
        // and selection checks compare positions directly; scrollPagerToPosition still needs it
        // non-zero.
        if (viewPager.getAdapter() instanceof InfinitePagerAdapter) {
            InfinitePagerAdapter pagerAdapter = (InfinitePagerAdapter) viewPager.getAdapter();
            realItemCount = pagerAdapter.getRealCount();

            adapter.setRealItemCount(realItemCount);
        }
        setUpWithAdapter(adapter);
        MethodTracer.o(40878);
    }

    /**
     * 从RecyclerView.Adapter和ViewPager设置与此TabLayout的连接
     * 确保adapter.getItemCount（）等于ViewPager.getAdapter（）。getCount（）
     */
    public void setUpWithAdapter(@NonNull Adapter<?> adapter) {
        MethodTracer.i(40879);
        // Both fields are set before the null check, so they hold the new adapter and pager even
        // when the exception is thrown.
        this.tabAdapter = adapter;
        this.viewPager = adapter.getViewPager();

        if (viewPager.getAdapter() == null) {
            IllegalArgumentException exception =
                new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
            MethodTracer.o(40879);
            throw exception;
        }
        viewPager.addOnPageChangeListener(new ViewPagerOnPageChangeListener(this));
        setAdapter(adapter);
        // Positions the strip and indicator on the pager's current page at once, instead of
        // waiting for the first page event.
        selectTab(viewPager.getCurrentItem());
        MethodTracer.o(40879);
    }


    public void selectItem(int index, boolean animate) {
        MethodTracer.i(40880);
        if (this.viewPager != null) {
            // The infinite adapter is told the position before the pager moves, so page callbacks
            // triggered by setCurrentItem see it already updated.
            PagerAdapter pagerAdapter = viewPager.getAdapter();
            if (pagerAdapter instanceof InfinitePagerAdapter) {
                ((InfinitePagerAdapter) pagerAdapter).setCurrentPosition(index);
            }

            viewPager.setCurrentItem(index, animate);
            // selectTab reads the pager's resulting current item rather than index, so the tab
            // follows whatever page the pager actually settled on.
            selectTab(viewPager.getCurrentItem());

        } else {
            // Without a pager, a jump or a reselect of the current tab is immediate; any other
            // change animates the indicator.
            if (!animate || index == currentPosition) {
                selectTab(index);
            } else {
                animateToPosition(index);
            }
        }
        MethodTracer.o(40880);
    }

    public void setCurrentCenterItem(int index) {
        MethodTracer.i(40881);
        // The set is rebuilt from empty on every call, so marks from the previous centre never
        // linger.
        visiblePositions.clear();
        if (tabOnScreenLimit > 0) {
            visiblePositions.add(index);
        } else {
            int start = (index - visibleRange);
            int end = index + visibleRange;
            for (int i = start; i < end; ++i) {
                // Positions are matched against currentPosition, not index, so the window is
                // centred on index but marks copies of the current item. Example: 5 real items,
                // currentPosition 12, index 30 give a window of 10..49 and marks 12, 17, ..., 47.
                if (realItemCount == 0 ? i == currentPosition : (i - currentPosition) % realItemCount == 0) {
                    visiblePositions.add(i);
                }
            }
        }
        invalidate();
        MethodTracer.o(40881);
    }

    protected void animateToPosition(final int index) {
        MethodTracer.i(40882);
        // The starting offset is the target tab's distance from the strip centre, measured in tab
        // widths. Example: strip width 1000 and a tab at x 600 with width 200 give a centre of 700
        // and |500 - 700| / 200 = 1.0.
        View currentView = layoutManager.findViewByPosition(index);
        float oldh;
        if (currentView != null) {
            float newh = currentView.getX() + currentView.getMeasuredWidth() / 2.0f;
            oldh = Math.abs(getMeasuredWidth() / 2.0f - newh) / currentView.getMeasuredWidth();
        } else {
            // A tab that is not laid out starts one full tab width away.
            oldh = 1.0f;
        }

        // The value runs toward 0 over animationDuration. It is negative when the target is at or
        // after currentPosition and positive when it is before.
        ValueAnimator animator =
            (index < currentPosition) ? ValueAnimator.ofFloat(oldh, 0.0f) : ValueAnimator.ofFloat(-oldh, 0.0f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(40856);
                // forceUpdate is true here, so updateIndicatorPosition zeroes the indicator's own
                // offsets and only the strip scroll animates.
                updateIndicatorPosition(index, (Float) animation.getAnimatedValue(), true);
                MethodTracer.o(40856);
            }
        });
        animator.start();
        MethodTracer.o(40882);
    }

    protected void selectTab(int index) {
        MethodTracer.i(40883);
        // An offset of 0 centres the tab exactly. The selection is then stored and every bound tab
        // is rebound, so its selected state follows the new position.
        updateIndicatorPosition(index, 0, false);
        // 更新tab的选择状态
        tabAdapter.setSelectedPosition(index);
        tabAdapter.notifyDataSetChanged(); // 刷新UI
        MethodTracer.o(40883);
    }

    protected void updateIndicatorPosition(int firstNewPosition, float positionOffset, boolean forceUpdate) {
        MethodTracer.i(40884);
        final int firstVisibleChild = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleChild = layoutManager.findLastVisibleItemPosition();

        int visible_first = -1;
        View first = null;
        // 在可见范围内查找与目标位置对应同一真实item的tab，并以它作为目标位置
        for (int i = firstVisibleChild; i <= lastVisibleChild; ++i) {
            int diff = i - firstNewPosition;
            // The visible range can hold several copies of each real item. This finds the first
            // on-screen copy of the target's real item and moves the target onto it. A zero
            // remainder matches in both directions, even though Java's % keeps the sign of a
            // negative diff. Example: with 5 real items, target 12 and visible 3..9, i = 7 matches
            // (diff -5). While realItemCount is zero, only the target position itself matches.
            if (realItemCount == 0 ? diff == 0 : diff % realItemCount == 0) {
                visible_first = i;
                first = layoutManager.findViewByPosition(visible_first);
                firstNewPosition = visible_first;
                break;
            }
        }

        // The tab after the target is the one the strip slides toward as positionOffset grows from
        // 0 to 1.
        View second = layoutManager.findViewByPosition(firstNewPosition + 1);

        int scrollOffset;
        if (first != null) {
            // margin is the left offset that centres the first tab. Position 0 is instead pinned
            // to the left edge. Example: width 1000 and tab 200 give 400.
            float margin = 0;
            float screen_w = getMeasuredWidth();
            if (firstNewPosition == 0) {
                margin = 0;
            } else {
                margin = (screen_w / 2 - first.getMeasuredWidth() / 2.0f);
            }
            if (second != null) {
                // left_right_diff is how far the strip must shift so that the next tab becomes
                // centred. Example: margin 400, first 200 and second 240 give (400 + 200) - (500 -
                // 120) = 220, so at offset 0.5 the scroll offset is 400 - 110 = 290.
                float left_right_diff = (margin + first.getMeasuredWidth()) - (screen_w / 2 - second.getMeasuredWidth() / 2.0f);
                scrollOffset = (int) (margin - left_right_diff * positionOffset);
                if (firstNewPosition == 0) {
                    // The width difference is halved with integer division before scaling.
                    // Example: widths 200 and 240 at offset 0.5 give a padding of 20 * 0.5 = 10
                    // and an indicator shift of (200 + 20) * 0.5 = 110.
                    indicatorPaddingX = (int) ((second.getMeasuredWidth() - first.getMeasuredWidth()) / 2 * positionOffset);
                        indicatorScrollOffset = (int)((first.getMeasuredWidth() + (second.getMeasuredWidth() - first.getMeasuredWidth()) / 2) * (positionOffset));
                } else {
                        // Away from position 0, the indicator moves by the same amount the strip
                        // shifts, so it travels across toward the next tab.
                        indicatorPaddingX = (int) ((second.getMeasuredWidth() - first.getMeasuredWidth()) / 2 * positionOffset);
                        indicatorScrollOffset = (int)(left_right_diff * positionOffset);
                }
            } else {
                // With no next tab on screen, the tab is only centred and the indicator sits
                // exactly on it.
                scrollOffset = (int) margin;
                indicatorScrollOffset = 0;
                indicatorPaddingX = 0;
            }

            if (forceUpdate) {
                indicatorScrollOffset = 0;
                indicatorPaddingX = 0;
            }
        } else {
            // Fallback for a target with no view: with equal min and max widths, centre one
            // fixed-width tab and shift it by the offset. Example: width 1000, tab 200 and offset
            // 0.25 give 400 - 50 = 350.
            if (getMeasuredWidth() > 0 && tabMaxWidth > 0 && tabMinWidth == tabMaxWidth) {
                scrollOffset = (int) ((getMeasuredWidth() - tabMinWidth) / (2f)) - (int) ((float) tabMinWidth * (positionOffset));
            } else {
                scrollOffset = 0;
            }
            // Tells onDraw to call selectTab once more when it finds no view, so the position is
            // recomputed after layout.
            pendingRefresh = true;
        }

        // The sign of the offset change since the last call gives the scroll direction that
        // updateSelectedPosition needs.
        updateSelectedPosition(firstNewPosition, positionOffset - lastPositionOffset,
                positionOffset);

        // This must come before setCurrentCenterItem, which matches positions against
        // currentPosition.
        currentPosition = firstNewPosition;
        // 主动让layoutManager以新的位置为中心
        setCurrentCenterItem(firstNewPosition);

        // Stops any running strip scroll so it cannot override the explicit position set next.
        stopScroll();
        // 确保设置的位置与上次不同
        if (firstNewPosition != lastScrollPosition || scrollOffset != lastScrollOffset) {
            layoutManager.scrollToPositionWithOffset(firstNewPosition, scrollOffset);
        }

        if (indicatorHeight > 0) {
            invalidate();
        }

        // Stored for the next call's duplicate check and direction calculation.
        lastScrollPosition = firstNewPosition;
        lastScrollOffset = scrollOffset;
        lastPositionOffset = positionOffset;
        MethodTracer.o(40884);
    }

    protected void updateSelectedPosition(int position, float positionOffsetDiff,
        float positionOffset) {
        MethodTracer.i(40885);
        // The selection check is skipped until an adapter is attached.
        if (tabAdapter == null) {
            MethodTracer.o(40885);
            return;
        }
        int changeToPosition = -1;

        // Example with threshold 0.6: a forward move selects position + 1 once the offset reaches
        // 0.599, and a backward move selects position once it falls to 0.401.
        if (positionOffsetDiff > 0.0f && positionOffset >= positionThreshold - thresholdEpsilon) {
            changeToPosition = position + 1;
        } else if ((positionOffsetDiff < 0.0f) && (positionOffset <= 1.0f - positionThreshold + thresholdEpsilon)) {
            changeToPosition = position;
        }

        // Tabs are rebound only on a real selection change, not on every scroll frame.
        if (changeToPosition >= 0 && changeToPosition != tabAdapter.getSelectedPosition()) {
            tabAdapter.setSelectedPosition(changeToPosition);
            tabAdapter.notifyDataSetChanged();
        }
        MethodTracer.o(40885);
    }

    @Override
    public void onDraw(Canvas canvas) {
        MethodTracer.i(40886);
        // Nothing is drawn until setCurrentCenterItem has marked at least one position.
        if (visiblePositions.size() == 0) {
            MethodTracer.o(40886);
            return;
        }

        drawPositions.clear();
        drawPositions.addAll(visiblePositions);
        Iterator iterator = drawPositions.iterator();
        // Each marked copy of the current item gets its own indicator.
        while (iterator.hasNext()) {
            int adapter_position = (int) iterator.next();
            View selectedTabView = layoutManager.findViewByPosition(adapter_position);
            if (selectedTabView == null) {
                // tab视图尚未创建
                if (pendingRefresh) {
                    pendingRefresh = false;
                    selectTab(viewPager.getCurrentItem());
                }
                continue;
            }

            // Drawing any tab clears the pending flag, so no later retry happens.
            pendingRefresh = false;
            int left;
            int right;
            // In RTL the scroll shift is mirrored, while the padding always widens both edges.
            if (isRtlLayout()) {
                left = selectedTabView.getLeft() - indicatorScrollOffset - indicatorPaddingX;
                right = selectedTabView.getRight() - indicatorScrollOffset + indicatorPaddingX;
            } else {
                left = selectedTabView.getLeft() + indicatorScrollOffset - indicatorPaddingX;
                right = selectedTabView.getRight() + indicatorScrollOffset + indicatorPaddingX;
            }
            // The bottom bar spans indicatorHeight pixels up from the bottom edge.
            int top_fill_h = getHeight() - indicatorHeight;
            canvas.drawRect(left, top_fill_h, right, getHeight(), indicatorPaint);
            // Style 0 draws a rounded pill inset from top and bottom, style 1 fills everything
            // above the bar, and style 2 draws a shape starting indicatorCurveRadius from the top
            // with only its top corners rounded by 30 px.
            if (this.indicatorStyle == 0) {
                RectF rectF = new RectF(left,
                    indicatorTopInset,
                        right,
                    getHeight() - indicatorTopInset);
                canvas.drawRoundRect(rectF, indicatorRoundRadius, indicatorRoundRadius, this.indicatorFillPaint);
                continue;
            }
            if (this.indicatorStyle == 1) {
                canvas.drawRect(left, 0, right, top_fill_h, this.indicatorFillPaint);
                continue;
            }
            if (this.indicatorStyle == 2) {
                Path path = createIndicatorPath(left, indicatorCurveRadius,
                        right,
                    getHeight(), 30.0f, 30.0f, true, true, false, false);
                canvas.drawPath(path, this.indicatorFillPaint);
                continue;
            }
        }
        MethodTracer.o(40886);
    }

    public Path createIndicatorPath(float left, float top, float right, float bottom,
                                    float borderRadiusX, float borderRadiusY,
                                    boolean isLeftTopBorderRadius,
                                    boolean isRightTopBorderRadius,
                                    boolean isRightBottomBorderRadius,
                                    boolean isLeftBottomBorderRadius) {
        MethodTracer.i(40887);
        // The outline is traced from the right edge through the top-right, top-left, bottom-left
        // and bottom-right corners using relative moves, so every segment length depends on the
        // clamped radii.
        Path path = new Path();

        // Radii are clamped to the range from 0 to half the side length. Example: width 100,
        // height 40 and radii 30 give ry 20 and rx 30, leaving straight edges of 40 horizontally
        // and 0 vertically.
        if (borderRadiusX < 0) borderRadiusX = 0;
        if (borderRadiusY < 0) borderRadiusY = 0;

        final float width = right - left;
        final float height = bottom - top;
        // Radius of the circially arc on each corner
        if (borderRadiusX > width / 2) borderRadiusX = width / 2;
        if (borderRadiusY > height / 2) borderRadiusY = height / 2;

        final float widthMinusCorners = (width - (2 * borderRadiusX));
        final float heightMinusCorners = (height - (2 * borderRadiusY));

        path.moveTo(right, top + borderRadiusY);

        // top-right border of path
        {
            if (isRightTopBorderRadius) {
                // Rounded corners are quadratic curves whose control point is the corner itself,
                // not true circular arcs.
                path.rQuadTo(0f, -borderRadiusY, -borderRadiusX, -borderRadiusY);
            } else { // this corner is not rounded
                path.rLineTo(0f, -borderRadiusY);
                path.rLineTo(-borderRadiusX, 0f);
            }
        }

        // top border of path
        path.rLineTo(-widthMinusCorners, 0f);

        // top-left border of path
        {
            if (isLeftTopBorderRadius) {
                path.rQuadTo(-borderRadiusX, 0f, -borderRadiusX, borderRadiusY);
            } else { // this corner is not rounded
                // A square corner is drawn as two straight moves through the corner point,
                // covering the same distance as the curve.
                path.rLineTo(-borderRadiusX, 0f);
                path.rLineTo(0f, borderRadiusY);
            }
        }

        // left border of path
        path.rLineTo(0f, heightMinusCorners);

        // bottom-left border of path
        {
            if (isLeftBottomBorderRadius) {
                path.rQuadTo(0f, borderRadiusY, borderRadiusX, borderRadiusY);
            } else { // this corner is not rounded
                path.rLineTo(0f, borderRadiusY);
                path.rLineTo(borderRadiusX, 0f);
            }
        }

        // bottom border of path
        path.rLineTo(widthMinusCorners, 0f);

        // bottom-right border of path
        {
            if (isRightBottomBorderRadius) {
                path.rQuadTo(borderRadiusX, 0f, borderRadiusX, -borderRadiusY);
            } else { // this corner is not rounded
                path.rLineTo(borderRadiusX, 0f);
                path.rLineTo(0f, -borderRadiusY);
            }
        }

        // right border of path ( from bottom to top)
        path.rLineTo(0f, -heightMinusCorners);
        // End at top-right corner (no matter what)

        path.close();
        MethodTracer.o(40887);
        return path;
    }

    public int dpToPx(Context context, int dp) {
        MethodTracer.i(40892);
        float density = context.getResources().getDisplayMetrics().density;
        // The result is truncated toward zero. Example: 80 dp at density 2.75 gives 220 px.
        int pxValue = (int) (dp * density);
        MethodTracer.o(40892);
        return pxValue;
    }

    protected boolean isRtlLayout() {
        MethodTracer.i(40888);
        // The check reads the strip's own layout direction, which onDraw uses to mirror the
        // indicator shift.
        boolean isRtlLayout =
            (ViewCompat.getLayoutDirection(SpaceStationTabLayout.this) == ViewCompat.LAYOUT_DIRECTION_RTL);
        MethodTracer.o(40888);
        return isRtlLayout;
    }

    /**
     * Returning false without calling super means no fling starts after a drag. The strip stops
     * where the finger leaves, and ACTION_UP's page jump decides the final position.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // 禁用 Fling
        return false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        MethodTracer.i(40889);
        super.onScrolled(dx, dy);
        // 只在手指滑动时触发振动
        if (isTouchScrolling) {
            // A vibration fires when the count of whole vibrate steps changes. Example: with a 22
            // px step, 40 px is step 1, and a further dx of 10 makes 50 px, step 2, which
            // vibrates. A move that crosses several steps in one callback still vibrates once, and
            // moving back also triggers it.
            int stepsBefore = Math.abs(accumulatedScroll) / vibrateStepPx;
            // 累积滑动偏移量
            accumulatedScroll += dx;
            // 判断是否达到震动步长，并振动
            if (Math.abs(accumulatedScroll) / vibrateStepPx != stepsBefore) {
                performVibration();
            }
            int remain = Math.abs(accumulatedScroll) % vibrateStepPx;
        }
        MethodTracer.o(40889);
    }

    private void scrollToTargetPosition2() {
        MethodTracer.i(40890);
        // Only a DefaultAdapter can turn a drag into a page jump; any other adapter leaves the
        // pager alone.
        Adapter defaultAdapter = (Adapter) getAdapter();
        if (defaultAdapter instanceof DefaultAdapter) {
            // 获取当前选中的位置
            int currentPosition = defaultAdapter.getViewPager().getCurrentItem();

            // Every full scroll step is one item, and any non-zero drag moves at least one.
            // Example: with 160 px steps, -350 px gives 2, so the target is the current item minus
            // 2.
            int rawCount = Math.abs(accumulatedScroll) / scrollStepPx; // 每 80dp 对应 1 个item
            // 限制最小值为 1
            int scrollCount = rawCount == 0 ? 1 : rawCount;
            int targetPosition;

            // A positive total of dx values moves forward and a negative total moves backward.
            if (accumulatedScroll > 0) {
                // 从左往右滑动 每 80dp，目标位置增加 1
                targetPosition = currentPosition + scrollCount;
                Log.w(logTag, "scrollToTargetPosition()=>  \u4ece\u5de6\u5f80\u53f3\u6ed1\u52a8 currentItem:" + defaultAdapter.getViewPager().getCurrentItem() + " rawCount\uff1a" + scrollCount + " targetPosition:" + targetPosition);
                ((DefaultAdapter) defaultAdapter).scrollPagerToPosition(targetPosition); // 切换到目标位置
            } else if (accumulatedScroll < 0) {
                // 从右往左滑动 每 80dp，目标位置减少 1
                targetPosition = currentPosition - scrollCount;
                Log.w(logTag, "scrollToTargetPosition()=>  \u4ece\u53f3\u5f80\u5de6\u6ed1\u52a8 currentItem:" + defaultAdapter.getViewPager().getCurrentItem() + " rawCount\uff1a" + scrollCount + " targetPosition:" + targetPosition);
                ((DefaultAdapter) defaultAdapter).scrollPagerToPosition(targetPosition); // 切换到目标位置
            } else {
                // accumulatedScroll == 0，不滑动
                Log.w(logTag, "scrollToTargetPosition()=>  \u4e0d\u4ea7\u751f\u6ed1\u52a8");
            }
        }
        MethodTracer.o(40890);
    }

    /**
     * 执行振动反馈
     */
    private void performVibration() {
        MethodTracer.i(40893);
        // A pattern of 0 and 70 with repeat -1 means no delay, a single 70 ms pulse, and no
        // repeat.
        long[] pattern = {0, 70}; // 震动模式：延迟 0ms，振动 70ms，不重复
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
        MethodTracer.o(40893);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(40891);
        int action = event.getAction();
        // 手指滑动时记录状态，抬起时切换到目标位置
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                isTouchScrolling = true;
                break;
            // The jump is computed before the accumulated distance is reset, because
            // scrollToTargetPosition2 reads it.
            case MotionEvent.ACTION_UP:
                isTouchScrolling = false;
                scrollToTargetPosition2();
                accumulatedScroll = 0; // 重置累积量
                break;
        }
        // prevent ViewPager from intercepting touch events when a selection was intended
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean result = super.onTouchEvent(event);
        MethodTracer.o(40891);
        return result;
    }

    public void setTabOnScreenLimit(int tabOnScreenLimit) {
        this.tabOnScreenLimit = tabOnScreenLimit;
    }

    public static class TabTextView extends AppCompatTextView {

        public TabTextView(Context context) {
            super(context);
        }

        @Override
        public void setSelected(boolean selected) {
            MethodTracer.i(40870);
            super.setSelected(selected);
            // Selected tabs render bold and unselected ones regular.
            setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            MethodTracer.o(40870);
        }
    }

    /**
     * Binds one tab view per pager page and turns taps and drags into pager moves. It compares
     * positions modulo realItemCount, so it needs a non-zero realItemCount before
     * scrollPagerToPosition is called.
     */
    public static class DefaultAdapter extends Adapter {

        protected final int pageSize = 2;
        protected int textAppearance;
        protected int selectedTextColor;
        protected boolean hasSelectedColor;
        protected int paddingStart, paddingTop, paddingEnd, paddingBottom;
        private int minWidth;
        private int maxWidth;
        private int onScreenLimit;
        private int backgroundRes;
        private int realItemCount;

        public DefaultAdapter(InfiniteViewPager viewPager) {
            super(viewPager);
        }

        // 业务ViewHolder
        public class ViewHolder extends RecyclerView.ViewHolder {

            public View childView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                childView = itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodTracer.i(40857);
                        CobraClickReport.startTrace(view);
                        // NO_POSITION is returned while the holder is not bound to a current
                        // position, and such taps are ignored.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            scrollPagerToPosition(position);
                        }
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(40857);
                    }
                });
            }
        }

        /**
         * 绑定数据到 ViewHolder
         */
        public void bindItem(ViewHolder holder, final int position) {
            MethodTracer.i(40859);
            // The title comes from the pager adapter for this exact position and must not be null,
            // because toString is called on it.
            PagerAdapter adapter = getViewPager().getAdapter();
            // 获取标题
            CharSequence title = adapter.getPageTitle(position);
            ChildView item = (ChildView) holder.childView;
            item.setTitle(title.toString());
            // Every repeated copy of the selected real item is marked selected, not only the
            // selected position.
            item.setSelected(realItemCount == 0 ? getSelectedPosition() == position
                : getSelectedPosition() % realItemCount == position % realItemCount);


            PagerAdapter pagerAdapter = getViewPager().getAdapter();
            // Icons are loaded only when the pager uses the infinite adapter wrapping a
            // SpaceStationViewPagerAdapter.
            if (!(pagerAdapter instanceof InfinitePagerAdapter)) {
                MethodTracer.o(40859);
                return;
            }

            InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter) pagerAdapter;
            // actual pagers
            pagerAdapter = infinitePagerAdapter.getInnerAdapter();

            if (pagerAdapter instanceof SpaceStationViewPagerAdapter) {
                SpaceStationViewPagerAdapter vp_adapter = (SpaceStationViewPagerAdapter) pagerAdapter;
                int idx = getSelectedPosition() % realItemCount;
                SpaceStationCons bean = vp_adapter.getConsAt(idx);

                if (bean != null) {
                    View view = item.findViewById(ChildViewKt.CONTENT_ICON_ID);

                    String url = bean.getIconUrl();
                    // Loading is skipped when the content view is not an ImageView or the icon URL
                    // is empty.
                    if (view instanceof ImageView && !TextUtils.isEmpty(url)) {
                        GlideUtils.INSTANCE.loadWithDefault(((ChildView) holder.childView).getContext(), url, (ImageView) view);
                    }
                }
            }
            MethodTracer.o(40859);
        }

        /**
         * 创建 ViewHolder，使用自定义 ChildView
         */
        public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(40858);
            ChildView itemView = new ChildView(parent.getContext());
            // Tabs size to their content horizontally and fill the strip's height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度由内容决定
                ViewGroup.LayoutParams.MATCH_PARENT  // 高度填充父容器
            ));
            ViewHolder viewHolder = new ViewHolder(itemView);
            MethodTracer.o(40858);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(40860);
            // The tab count always equals the pager's page count, so tab positions and page
            // positions line up one to one.
            int itemCount = getViewPager().getAdapter().getCount();
            MethodTracer.o(40860);
            return itemCount;
        }

        public void scrollPagerToPosition(int position) {
            MethodTracer.i(40862);
            // A tap or drag onto any copy of the already selected real item does nothing.
            if ((position - selectedPosition) % realItemCount == 0) {
                MethodTracer.o(40862);
                return;
            }

            // for infinite scroll compatibility
            int scroll_height = 0;
            PagerAdapter adapter = getViewPager().getAdapter();
            if (adapter instanceof InfinitePagerAdapter) {
                InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter) adapter;
                infinitePagerAdapter.setCurrentPosition(position);

                // actual pagers
                scroll_height = infinitePagerAdapter.getRealCount();
            }

            // The pager is moved by the tab distance added to its current item, which assumes the
            // current item and selectedPosition show the same real item.
            int diff = position - selectedPosition;
            float scroller_range = (float) diff / (float) realItemCount;
            int scroll_index = diff;
            if (onScreenLimit == 0) {
                // Unless a screen limit is set, the move is cut down to the nearest copy of the
                // target. Example: 5 items, selected 12 and position 9 give diff -3 and
                // round(-0.6) = -1, so 9 - 7 = 2 and the pager moves 2 forward to 14. An exact
                // half keeps the raw distance.
                if (Math.abs(scroller_range) != 0.5f) {
                    scroll_index = position - (selectedPosition + Math.round(scroller_range) * realItemCount);
                }
            }

            int page_index = getViewPager().getCurrentItem() + scroll_index;
            // A negative page index is wrapped forward by one cycle of real items.
            if (page_index < 0) {
                page_index += scroll_height; // handle position of scroller center crossing circularity.
            }
            getViewPager().setCurrentItem(page_index, true);
            MethodTracer.o(40862);
        }

        public void setRealItemCount(int realItemCount) {
            this.realItemCount = realItemCount;
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }

        public void setOnScreenLimit(int onScreenLimit) {
            this.onScreenLimit = onScreenLimit;
        }

        public void setTabPadding(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
            this.paddingStart = paddingStart;
            this.paddingTop = paddingTop;
            this.paddingEnd = paddingEnd;
            this.paddingBottom = paddingBottom;
        }

        public void setSelectedTextColor(boolean hasSelectedColor, int selectedTextColor) {
            this.hasSelectedColor = hasSelectedColor;
            this.selectedTextColor = selectedTextColor;
        }

        public void setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MethodTracer.i(40863);
            bindItem((ViewHolder) holder, position);
            MethodTracer.o(40863);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(40864);
            ViewHolder holder = createItemViewHolder(parent, viewType);
            MethodTracer.o(40864);
            return holder;
        }
    }



    public static abstract class Adapter<T extends RecyclerView.ViewHolder>
            extends RecyclerView.Adapter<T> {

        protected InfiniteViewPager viewPager;
        /**
         * The selected tab position starts at 0 and changes only through setSelectedPosition.
         */
        protected int selectedPosition = 0;


        /**
         * Constructor for {@link Adapter}
         *
         * @param viewPager the view pager setting up with this layout
         */
        public Adapter(InfiniteViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public int getSelectedPosition() {
            return this.selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public InfiniteViewPager getViewPager() {
            return this.viewPager;
        }
    }

    protected static class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final SpaceStationTabLayout tabLayout;
        /**
         * Last scroll state reported by the pager; it starts at 0 until the first state callback.
         */
        private int scrollState;

        public ViewPagerOnPageChangeListener(SpaceStationTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            MethodTracer.i(40871);
            // Scroll offsets drive the indicator only while the pager is dragging or settling.
            if (scrollState != SCROLL_STATE_IDLE) {
                tabLayout.updateIndicatorPosition(position, positionOffset, false);
            }
            MethodTracer.o(40871);
        }

        @Override
        public void onPageSelected(int position) {
            MethodTracer.i(40872);
            PagerAdapter pagerAdapter = tabLayout.viewPager.getAdapter();
            // The infinite adapter learns the new position on every page change.
            if (pagerAdapter instanceof InfinitePagerAdapter) {
                ((InfinitePagerAdapter) pagerAdapter).setCurrentPosition(position);
            }

            // When the page changes while the pager reports idle, onPageScrolled updates were
            // skipped above, so the tab is selected here. A page already current is not selected
            // again.
            if (scrollState == SCROLL_STATE_IDLE && tabLayout.currentPosition != position) {
                tabLayout.selectTab(position);
            }
            MethodTracer.o(40872);
        }

    }

    /**
     * Tracks how far the strip has scrolled, in pixels. It moves the indicator marks toward the
     * tab nearest the centre in the scroll direction when the strip goes idle or scrolls past 3000
     * px. It only calls setCurrentCenterItem, so it never changes the pager page or the adapter
     * selection.
     */
    protected static class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        protected SpaceStationTabLayout tabLayout;

        protected LinearLayoutManager layoutManager;
        public int scrollDistance;

        // Threshold to determine if the RecyclerView is scrolling significantly
        private int scrollThreshold = 3000;

        public RecyclerOnScrollListener(SpaceStationTabLayout tabLayout, LinearLayoutManager layoutManager) {
            this.tabLayout = tabLayout;
            this.layoutManager = layoutManager;
        }

        /**
         * Finds the {@param View view} of the child that is left of center
         * and tell the tabLayout to set it to current
         */
        protected void selectItemLeftOfCenter() {
            MethodTracer.i(40868);
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int recyclerViewCenterX = tabLayout.getWidth() / 2;

            // Scanning from the right, the first tab whose left edge is at or before the centre is
            // the one covering the centre or closest to its left.
            for (int i = lastVisible; i >= firstVisible; i--) {
                View child = layoutManager.findViewByPosition(i);
                if (child == null)
                    continue;
                if (child.getLeft() <= recyclerViewCenterX) {
                    tabLayout.setCurrentCenterItem(i);
                    break;
                }
            }
            MethodTracer.o(40868);
        }

        /**
         * Finds the {@param View view} of the child that is right of center
         * and tell the tabLayout to set it to current
         */
        protected void selectItemRightOfCenter() {
            MethodTracer.i(40867);
            int firstVisible = layoutManager.findFirstVisibleItemPosition();
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            int recyclerViewCenterX = tabLayout.getWidth() / 2;

            // Scanning from the left, the first tab whose right edge reaches the centre is the one
            // covering it or closest to its right.
            for (int i = firstVisible; i <= lastVisible; i++) {
                View child = layoutManager.findViewByPosition(i);
                if (child.getLeft() + child.getWidth() >= recyclerViewCenterX) {
                    tabLayout.setCurrentCenterItem(i);
                    break;
                }
            }
            MethodTracer.o(40867);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            MethodTracer.i(40866);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A positive distance means the last scroll moved forward, so the tab on the right
                // of the centre is chosen. Zero or negative distance chooses the left one.
                if (scrollDistance > 0) {
                    selectItemRightOfCenter();
                } else {
                    selectItemLeftOfCenter();
                }
                // Each idle state starts a fresh distance count.
                scrollDistance = 0;
            }
            MethodTracer.o(40866);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            MethodTracer.i(40865);
            scrollDistance += dx;
            // Long scrolls update the marks every 3000 px along the way instead of only at idle.
            if (scrollDistance > scrollThreshold) {
                selectItemRightOfCenter();
                scrollDistance = 0;
            } else if (scrollDistance < -scrollThreshold) {
                selectItemLeftOfCenter();
                scrollDistance = 0;
            }
            MethodTracer.o(40865);
        }

    }

}
