/*
 * Shows a horizontally scrolling row of tab titles with a moving indicator, kept in step with a
 * bound ViewPager. Titles come from setTabTitle, which refills the tabs list that the navigator
 * adapter reads for every count and title request. Page scroll, selection and state events arrive
 * because bindViewPager registers this view on the pager, and they are passed on to the
 * MagicIndicator; a title tap moves the pager and reports to the listener. The listener and pager
 * are held only weakly, so callers must keep their own strong references or the callbacks stop.
 * The tabClicked flag records whether the next selection came from a tap.
 */
package com.dorvinia.cylavik.socialbusiness.common.views;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.zentezo.zalnera.socialbusiness.kotlin.player.models.beans.PlayerHomeTab;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.magicindicator.NavigatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.utils.DimenUtils;
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator;
import com.dorvinia.cylavik.common.magicindicator.view.LinePagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.RedPointPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.view.SimpleRedPointPagerTitleView;
import com.dorvinia.cylavik.socialbusiness.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlayerHomeTabView extends FrameLayout implements ViewPager.OnPageChangeListener  {
    private MagicIndicator indicator;
    private CommonNavigator commonNavigator;
    private NavigatorAdapter adapter;
    /**
     * The list object is never replaced, so the anonymous adapter always reads the current
     * contents through this field.
     */
    private List<PlayerHomeTab> tabs = new ArrayList<>();
    private WeakReference<OnTabChangeListenter> listenerRef;
    private WeakReference<ViewPager> viewPagerRef;
    /**
     * Set by a title tap just before the pager moves and cleared at the end of onPageSelected, so
     * a later swipe reports false.
     */
    private boolean tabClicked;

    public PlayerHomeTabView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerHomeTabView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The layout must provide indicator_live_home before initNavigator runs, because the navigator
     * is attached to that view.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_playerhome_tab, this);
        indicator = findViewById(R.id.indicator_live_home);
        initNavigator();
    }

    /**
     * Stored in a WeakReference, so a listener that nothing else references can be collected and
     * later events are then dropped; passing null stops all callbacks.
     */
    public void setOnTabChangeListenter(OnTabChangeListenter listenter) {
        listenerRef=new WeakReference<>(listenter);
    }

    /**
     * Builds the navigator and its adapter only once; a later call only asks the existing adapter
     * to read tabs again.
     */
    private void initNavigator() {
        if (commonNavigator == null){
            commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setScrollPivotX(0.65f);
            adapter = new NavigatorAdapter() {
                @Override
                public int getCount() {
                    return tabs != null ? tabs.size() : 0;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    PlayerHomeTab tab=tabs.get(position);
                    RedPointPagerTitleView linePagerTitleView = new SimpleRedPointPagerTitleView(context);
                    linePagerTitleView.setText(tab.getTitle());
                    linePagerTitleView.setNormalColor(getResources().getColor(R.color.black_40));
                    linePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_000000));
                    // Both states use the same text size, so a selected title differs only by
                    // colour, black_40 versus color_000000.
                    linePagerTitleView.setSelectedTextSize(12);
                    linePagerTitleView.setNormalTextSize(12);
                    linePagerTitleView.setGravity(Gravity.CENTER);
                    linePagerTitleView.setBlod(true);
                    linePagerTitleView.setContentPadding(DensityUtils.dpToPx(3), 0, DensityUtils.dpToPx(3), 0);
                    linePagerTitleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Must be set before setCurrentItem, because the pager may call
                            // onPageSelected during that call and read this flag. The tab already
                            // selected fires no selection, so the flag is left unset for it.
                            tabClicked=getViewPager()!=null && getViewPager().getCurrentItem()!=position;
                            // The listener gets onTabClicked before the pager moves, so it comes
                            // before the matching onTabSelected(position, true).
                            if (listenerRef!=null && listenerRef.get()!=null){
                                listenerRef.get().onTabClicked(position);
                            }
                            if (getViewPager()!=null){
                                getViewPager().setCurrentItem(position);
                            }
                        }
                    });
                    return linePagerTitleView;
                }


                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // This local name shadows the indicator field: it is the drawn indicator
                    // handed to the navigator, not the MagicIndicator.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(0);
                    indicator.setLineHeight(DimenUtils.dpToPx(context, 24));
                    indicator.setLineWidth(DimenUtils.dpToPx(context, 48));
                    indicator.setRoundRadius(DimenUtils.dpToPx(context, 16));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(getResources().getColor(R.color.black));
                    indicator.setXOffset(DensityUtils.dpToPx(0.5f));
                    indicator.setTopAndBottomPadingset(DensityUtils.dpToPx(4));
                    return indicator;
                }
            };
            commonNavigator.setAdapter(adapter);
            indicator.setNavigator(commonNavigator);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A null pager is ignored and any earlier binding stays. Registering this view as a page
     * change listener is how the indicator and onPageSelected receive pager events.
     */
    public void bindViewPager(ViewPager viewPager){
        if(viewPager != null){
            viewPagerRef = new WeakReference(viewPager);
            if (getViewPager()!=null){
                getViewPager().addOnPageChangeListener(this);
            }
        }
    }

    /**
     * Returns null both when nothing is bound and when the pager has been collected, so every
     * caller checks the result.
     */
    private ViewPager getViewPager(){
        return viewPagerRef != null && viewPagerRef.get() != null ? viewPagerRef.get() : null;
    }

    /**
     * Copies the entries into tabs, so later changes to the caller's list are not seen. A null
     * list is ignored, and an empty list removes every title.
     */
    public void setTabTitle(List<PlayerHomeTab> list){
        if (list!=null){
            this.tabs.clear();
            this.tabs.addAll(list);
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator!=null){
            indicator.onPageScrolled(position,positionOffset,positionOffsetPixels);
        }
    }

    /**
     * Example: a tap on tab 2 while page 0 is shown sets tabClicked, and setCurrentItem(2) leads
     * here, so the listener gets (2, true). The flag is then reset so that a swipe reports false.
     */
    @Override
    public void onPageSelected(int position) {
        if (indicator!=null){
            indicator.onPageSelected(position);
        }
        if (listenerRef!=null && listenerRef.get()!=null){
            listenerRef.get().onTabSelected(position,tabClicked);
        }
        tabClicked=false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator!=null){
            indicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Callbacks for a title tap, made before the pager moves, and for each page selection together
     * with whether a tap caused it.
     */
    public interface OnTabChangeListenter{
        public void onTabClicked(int position);
        public void onTabSelected(int position,boolean fromTabClicked);
    }
}
