/*
 * Builds a horizontal row of tab titles from a CommonNavigatorAdapter, with the adapter's
 * indicator stacked beneath them in the same frame, and keeps both in step with pager events. init
 * rebuilds the whole view tree when the adapter is set, when its data changes or when the
 * navigator is attached. After each layout, onLayout then measures every title into PositionData
 * and hands that list to the indicator. Page events fan out to the indicator and the titles, and a
 * selection scrolls the row so the chosen title's centre sits at the pivot. In adjust mode the
 * titles split the width and nothing scrolls; otherwise a HorizontalScrollView wraps them, and its
 * scrolling drives the exposure reports.
 */
package com.dorvinia.cylavik.common.magicindicator.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerNavigator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.model.PositionData;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles (from a CommonNavigatorAdapter) with an indicator drawn under them. In adjust
 * mode the titles share the width equally; otherwise the row scrolls.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private LinearLayout titleContainer;
    private LinearLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * -1 means no title is selected yet; init clamps a kept value to the new count, so a selection
     * survives a data change.
     */
    private int selectedIndex = -1;
    private HorizontalScrollView scroller;
    /** Where the selected title's centre is scrolled to, as a fraction of the navigator's width. */
    private float scrollPivotX = 0.5f;
    /**
     * Refilled on every layout and passed to the indicator as this same list object.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();

    /**
     * Any data change in the adapter rebuilds every view from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    private OnItemExposureListener itemExposureListener;

    /**
     * Kept in a field so init can remove this exact instance from the old scroller's tree
     * observer; a fresh method reference would be a different object.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = this::reportExposure;

    /** Told the index of a title that shows on screen. */
    public interface OnItemExposureListener {
        void onItemExposure(int index);
    }

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The listener hears each title that shows on screen, every time the titles are laid out or
     * scrolled, so it keeps track of the ones it has reported.
     */
    public void setItemExposureListener(OnItemExposureListener listener) {
        this.itemExposureListener = listener;
        // Reports at once for titles already laid out; before the first init there is no title
        // container, so nothing is reported.
        reportExposure();
    }

    /**
     * A title counts as shown when it overlaps the window from scrollX to scrollX plus width; with
     * scrollX 100 and width 300, a title spanning 380 to 450 is reported and one spanning 400 to
     * 450 is not.
     */
    private void reportExposure() {
        if (itemExposureListener == null || titleContainer == null) {
            return;
        }
        // Adjust mode has no scroller, so the window starts at 0.
        int left = scroller != null ? scroller.getScrollX() : 0;
        int right = left + getWidth();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            if (v.getRight() > left && v.getLeft() < right) {
                itemExposureListener.onItemExposure(i);
            }
        }
    }

    /**
     * Read on each later selection: 0 puts the selected title's centre at the left edge and 1 at
     * the right.
     */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * Read only when init builds the views, so call it before setAdapter or attachment.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does not rebuild; notifyDataSetChanged does that.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerIndicator getPagerIndicator() {
        return indicator;
    }

    private void init() {
        // Removes the listener first so none stays registered on the observer of the scroller
        // being discarded.
        if (scroller != null) {
            scroller.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        removeAllViews();
        positionDataList.clear();
        scroller = null;
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new LinearLayout(getContext());
        // Added first so the FrameLayout draws the indicator beneath the titles, which share its
        // bounds.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // MATCH_PARENT lets the weights split the navigator's width; WRAP_CONTENT lets the row
        // grow past it and scroll.
        content.addView(titleContainer, new LayoutParams(
            adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scroller = new HorizontalScrollView(getContext());
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            scroller.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Cleared before the null-adapter return, so removing the adapter leaves no indicator
        // receiving events.
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, so the container can hold fewer children than
            // count; later loops use the child count.
            if (title instanceof View) {
                // Zero width with weight 1 gives equal shares; for example, three titles in 360 px
                // get 120 each.
                LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Restores the old selection clamped to the new range, defaulting to 0; for example,
        // selectedIndex 5 with 3 titles selects 2.
        int selected = selectedIndex < 0 ? 0 : Math.min(selectedIndex, Math.max(count - 1, 0));
        // With no titles, this leaves the navigator with no selection; otherwise onPageSelected
        // sets it again.
        selectedIndex = -1;
        if (count > 0) {
            onPageSelected(selected);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed by the time super returns, so title bounds are final here;
        // PositionData bounds are relative to the title container, and content bounds are inset by
        // padding.
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = v.getLeft();
            data.top = v.getTop();
            data.right = v.getRight();
            data.bottom = v.getBottom();
            data.contentLeft = v.getLeft() + v.getPaddingLeft();
            data.contentTop = v.getTop() + v.getPaddingTop();
            data.contentRight = v.getRight() - v.getPaddingRight();
            data.contentBottom = v.getBottom() - v.getPaddingBottom();
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            // Snaps the indicator to the selected title with zero offset, so it draws at the
            // freshly measured bounds.
            if (selectedIndex >= 0) {
                indicator.onPageScrolled(selectedIndex, 0f, 0);
            }
        }
        // Titles may have moved, so exposure is reported again after every layout.
        reportExposure();
    }

    private IPagerTitleView titleAt(int index) {
        // Returns null for an index out of range or a child that is not a title.
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        View v = titleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // An offset of 0 means the pager rests on a page, so titles are set by onPageSelected
        // only.
        if (titleContainer == null || positionOffset == 0f) {
            return;
        }
        int count = titleContainer.getChildCount();
        // The title at position is leaving and the next one entering, both by the same offset;
        // offset 0.3 from page 2 means title 2 is 30% left and title 3 is 30% entered. On the last
        // page, titleAt returns null and the enter call is skipped.
        IPagerTitleView leaving = titleAt(position);
        IPagerTitleView entering = titleAt(position + 1);
        if (leaving != null) {
            leaving.onLeave(position, count, positionOffset, true);
        }
        if (entering != null) {
            entering.onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        selectedIndex = position;
        // Puts every title into its final state: the selected one fully entered and then selected,
        // the rest fully left and then deselected.
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titleAt(i);
            if (title == null) {
                continue;
            }
            if (i == position) {
                title.onEnter(i, count, 1f, true);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, true);
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // getChildAt returns null for an index out of range, which skips the scroll.
        View selected = titleContainer.getChildAt(position);
        if (scroller != null && selected != null) {
            int centre = (selected.getLeft() + selected.getRight()) / 2;
            // Puts the title's centre at scrollPivotX of the width; centre 500, width 400 and
            // pivot 0.5 give scrollX 300, placing the centre 200 px from the left edge.
            scroller.smoothScrollTo(centre - (int) (getWidth() * scrollPivotX), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching rebuilds everything, so an adapter or adjust mode set earlier takes effect
        // now.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes through the adapter so every observer, this navigator included, hears the change
        // and init runs; with no adapter nothing happens.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
