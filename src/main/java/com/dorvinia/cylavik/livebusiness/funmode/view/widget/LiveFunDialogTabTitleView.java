/*
 * Tab header strip for a ViewPager, built on MagicIndicator with a CommonNavigator. Titles live in
 * tabTitles, which the navigator adapter reads for its count and labels; setTabTitle replaces them
 * and asks the adapter to refresh. bindViewPager registers this view as the pager's page change
 * listener, and the three listener methods pass scroll and selection events on to the indicator.
 * Tapping a title moves the pager to that index. The pager is held only through a WeakReference,
 * so taps do nothing before a pager is bound or once it is gone.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator;
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.SimplePagerTitleView;
import com.dorvinia.cylavik.livebusiness.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LiveFunDialogTabTitleView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private MagicIndicator magicIndicator;
    private CommonNavigatorAdapter navigatorAdapter;
    private WeakReference<ViewPager> viewPagerRef;
    /**
     * The field initialiser runs before initViews in the constructor, so getCount can read the
     * list while the navigator is being set up.
     */
    private List<String> tabTitles = new ArrayList<>();

    public LiveFunDialogTabTitleView(@NonNull Context context) {
        // Delegates with null attributes, so both constructors go through initViews.
        this(context, null);
    }

    public LiveFunDialogTabTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Full width and content height, set before the layout is inflated and the background
        // drawable applied.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(getContext(), R.layout.view_live_fun_tab_title, this);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_fun_dialog_tab_title));
        // The cast relies on mag_indicator_fun_title being a MagicIndicator in
        // view_live_fun_tab_title.
        magicIndicator = (MagicIndicator) findViewById(R.id.mag_indicator_fun_title);
        setupNavigator();
    }

    private void setupNavigator() {
        // Builds the navigator and adapter only on the first call; a later call just refreshes the
        // existing adapter from tabTitles.
        if (navigatorAdapter == null) {
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setScrollPivotX(0.65f);
            navigatorAdapter = new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return tabTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    // index comes from the navigator and is within 0 to getCount() - 1; the click
                    // listener below captures the same index.
                    simplePagerTitleView.setText(tabTitles.get(index));
                    simplePagerTitleView.setGravity(Gravity.CENTER);
                    // Unselected titles use color_c8cbcc and the selected one uses black, at text
                    // size 14 with 18dp padding on each side.
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_c8cbcc));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.black));
                    simplePagerTitleView.setmNormalTextSize(14.0f);
                    simplePagerTitleView.setPadding(ViewUtils.dpToPx(context, 18.0f), 0, ViewUtils.dpToPx(context, 18.0f), 0);
                    simplePagerTitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Instrumentation enter and exit calls wrap the click body. The pager
                            // is switched only while the weak reference still holds it.
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (viewPagerRef != null && viewPagerRef.get() != null) {
                                viewPagerRef.get().setCurrentItem(index);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(2);
                    // A 6dp wide, 2dp high line with 1dp corners, shifted 10dp by setYOffset.
                    // While pages scroll, its ends follow accelerate and decelerate curves.
                    linePagerIndicator.setLineHeight(ViewUtils.dpToPx(context, 2.0f));
                    linePagerIndicator.setLineWidth(ViewUtils.dpToPx(context, 6.0f));
                    linePagerIndicator.setRoundRadius(ViewUtils.dpToPx(context, 1.0f));
                    linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                    linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    linePagerIndicator.setYOffset(DensityUtils.dpToPx(10.0f));
                    linePagerIndicator.setColors(getResources().getColor(com.dorvinia.cylavik.common.R.color.color_3dbeff));
                    return linePagerIndicator;
                }
            };
            commonNavigator.setAdapter(navigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
        } else {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    public void bindViewPager(ViewPager viewPager) {
        // A null pager is ignored and any earlier reference is kept. Each non-null call stores the
        // new pager and adds this view as its listener.
        if (viewPager != null) {
            viewPagerRef = new WeakReference<>(viewPager);
            viewPagerRef.get().addOnPageChangeListener(this);
        }
    }

    public void setTabTitle(List<String> titles) {
        // A null list is ignored. Otherwise the titles are copied, so later changes to the
        // caller's list do not reach the tabs.
        if (titles != null) {
            tabTitles.clear();
            tabTitles.addAll(titles);
            if (navigatorAdapter != null) {
                navigatorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (magicIndicator != null) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Selection events get the same instrumentation enter and exit calls as title clicks
        // before reaching the indicator.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (magicIndicator != null) {
            magicIndicator.onPageSelected(position);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (magicIndicator != null) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }
}
