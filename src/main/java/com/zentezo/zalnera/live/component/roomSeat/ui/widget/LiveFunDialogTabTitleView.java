/*
 * Draws the tab strip for a ViewPager in the function-mode dialog: a MagicIndicator whose
 * navigator adapter builds one colour-flip title per entry in tabTitles, plus a short line
 * indicator. setTabTitle replaces the titles and asks the adapter to rebuild, and bindPager links
 * a ViewPager so that this view receives its page-change callbacks. Each callback is forwarded to
 * the indicator, keeping the underline and title colours in step with swipes. Taps flow the other
 * way: a title tap asks the bound pager to select that page. The pager is held only through a
 * WeakReference, so the strip keeps no strong reference to it.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.view.ColorFlipPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator;
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能模式 pagerView 标签title
 */
public class LiveFunDialogTabTitleView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private MagicIndicator magicIndicator;
    /**
     * Null until bindPager receives a non-null pager; get() may also return null later if the
     * pager has been garbage-collected.
     */
    private WeakReference pagerRef;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Backing list read by getCount and getTitleView; setTabTitle copies into it, so later changes
     * to the caller's list do not reach the tabs.
     */
    private List tabTitles = new ArrayList<>();

    public LiveFunDialogTabTitleView(@NonNull Context context) {
        this(context, null);
    }

    public LiveFunDialogTabTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        MethodTracer.i(18930);
        // Full width, height wrapping the inflated indicator layout.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(getContext(), com.dorvinia.cylavik.livebusiness.R.layout.view_live_fun_tab_title, this);
        setBackground(ContextCompat.getDrawable(getContext(), com.dorvinia.cylavik.livebusiness.R.drawable.bg_fun_dialog_tab_title));
        magicIndicator = findViewById(com.dorvinia.cylavik.livebusiness.R.id.mag_indicator_fun_title);

        // initView runs from the constructors, so the adapter is still null here and initNavigator
        // takes its creating branch.
        initNavigator();
        MethodTracer.o(18930);
    }

    private void initNavigator() {
        MethodTracer.i(18931);
        // The navigator and adapter are built once; on any later call only the existing adapter is
        // refreshed.
        if (null == navigatorAdapter) {
            CommonNavigator navigator = new CommonNavigator(getContext());
            navigator.setScrollPivotX(0.65f);
            navigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    MethodTracer.i(18927);
                    // Count comes straight from tabTitles, so before setTabTitle the strip shows
                    // zero tabs.
                    int count = tabTitles.size();
                    MethodTracer.o(18927);
                    return count;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    MethodTracer.i(18928);
                    ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                    // The cast is needed because tabTitles is a raw List.
                    simplePagerTitleView.setText((CharSequence) tabTitles.get(position));
                    simplePagerTitleView.setGravity(Gravity.CENTER);
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, com.dorvinia.cylavik.livebusiness.R.color.color_c8cbcc));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, com.dorvinia.cylavik.livebusiness.R.color.black));
                    simplePagerTitleView.setmNormalTextSize(14.0f);
                    // 18dp of horizontal padding on each side, converted to pixels; no vertical
                    // padding.
                    simplePagerTitleView.setPadding(ViewUtils.dpToPx(context, 18.f), 0, ViewUtils.dpToPx(context, 18.f), 0);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodTracer.i(18926);
                            // Click tracing brackets the pager call, and the report step runs
                            // whether or not a pager is bound.
                            CobraClickReport.startTrace(v);
                            // A tab click before bindPager has been called finds a null pagerRef
                            // and does nothing.
                            if (null != pagerRef && null != pagerRef.get()) {
                                ((ViewPager) pagerRef.get()).setCurrentItem(position);
                            }
                            CobraClickReport.reportSafely(0);
                            MethodTracer.o(18926);
                        }
                    });
                    MethodTracer.o(18928);
                    return simplePagerTitleView;

                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    MethodTracer.i(18929);
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    indicator.setLineHeight(ViewUtils.dpToPx(context, 2.f));
                    indicator.setLineWidth(ViewUtils.dpToPx(context, 6.0f));
                    indicator.setRoundRadius(ViewUtils.dpToPx(context, 1.0f));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setYOffset(ViewUtils.dpToPx(10.0f));
                    // This colour comes from the common R class imported at the top, not the
                    // livebusiness R used elsewhere in this file.
                    indicator.setColors(getResources().getColor(R.color.color_3dbeff));
                    MethodTracer.o(18929);
                    return indicator;
                }
            };
            navigator.setAdapter(navigatorAdapter);

            // From here the indicator draws the titles and line that the adapter supplies.
            magicIndicator.setNavigator(navigator);

        } else {
            navigatorAdapter.notifyDataSetChanged();
        }
        MethodTracer.o(18931);
    }

    /**
     * A null pager is ignored and leaves any earlier binding in place; each non-null call
     * registers this view as a page-change listener on that pager.
     */
    public void bindPager(ViewPager pager) {
        MethodTracer.i(18932);
        if (null == pager) {
            MethodTracer.o(18932);
            return;
        }
        pagerRef = new WeakReference<>(pager);
        ((ViewPager) pagerRef.get()).addOnPageChangeListener(this);
        MethodTracer.o(18932);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        MethodTracer.i(18935);
        if (null != magicIndicator) {
            // Forwarding the scroll offset lets the indicator move the line in step with a finger
            // drag.
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        MethodTracer.o(18935);
    }

    @Override
    public void onPageSelected(int position) {
        MethodTracer.i(18936);
        if (null != magicIndicator) {
            // ViewPager also calls this after setCurrentItem, so a tab tap moves the highlight
            // through this same path.
            magicIndicator.onPageSelected(position);
        }
        MethodTracer.o(18936);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        MethodTracer.i(18937);
        if (null != magicIndicator) {
            // The scroll state is passed to the indicator's page-scroll state method.
            magicIndicator.onPageScrollStateChanged(state);
        }
        MethodTracer.o(18937);
    }

    /**
     * A null list is ignored and keeps the current tabs; an empty list clears them all. New titles
     * replace the old ones rather than being appended.
     */
    public void setTabTitle(List<String> titles) {
        MethodTracer.i(18934);
        if (null == titles) {
            MethodTracer.o(18934);
            return;
        }
        tabTitles.clear();
        tabTitles.addAll(titles);
        // The adapter is set during construction, so this refresh runs on every non-null call.
        if (null != navigatorAdapter) {
            navigatorAdapter.notifyDataSetChanged();
        }
        MethodTracer.o(18934);
    }
}
