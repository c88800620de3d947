/*
 * A tab strip that inflates its layout and builds a navigator whose adapter draws one clickable
 * title per entry in its player-type list. setViewPager registers the view as the pager's page
 * listener, so scroll and selection events are forwarded to the indicator. A title click sets the
 * tabClicked flag, notifies the listener and moves the pager. The resulting onPageSelected passes
 * that flag to the listener and then clears it. The pager and the listener are held only weakly,
 * so every use first checks that they still exist.
 */
package com.zentezo.zalnera.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.bean.PlayerType;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.magicindicator.CommonNavigatorAdapter;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.utils.UIUtil;
import com.dorvinia.cylavik.common.magicindicator.view.CirclePagerIndicator;
import com.dorvinia.cylavik.common.magicindicator.view.CommonNavigator;
import com.dorvinia.cylavik.common.magicindicator.view.HomePagerTitleView;
import com.dorvinia.cylavik.common.magicindicator.view.MagicIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页TAB控件
 *
 */
public class PlayerHomeTabView extends FrameLayout implements ViewPager.OnPageChangeListener {

    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Both sizes are 12, so a selected title differs from the others only in colour, not in size.
     */
    private static final float selectedTextSize = 12.f;
    private static final float normalTextSize = 12.f;
    /**
     * Weak reference: the caller must keep its own strong reference to the pager and to the
     * listener, or callbacks may silently stop once they are collected.
     */
    private WeakReference<ViewPager> viewPager;
    private WeakReference<OnTabChangeListenter> tabChangeListener;
    /**
     * Set true only by a click on a tab other than the current one, and consumed by the next
     * onPageSelected, so swipes report false.
     */
    private boolean tabClicked; // 切换tab原因：手动点击切换

    /**
     * The adapter reads this same list object, so setters change its contents in place rather than
     * replacing it.
     */
    private List<PlayerType> playerTypes = new ArrayList<>();

    public PlayerHomeTabView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 获取viewpager
     */
    private ViewPager getViewPager() {
        // Returns null when no pager was set or when it has already been collected.
        if (viewPager != null && viewPager.get() != null) {
            return viewPager.get();
        }
        return null;
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        if (magicIndicator != null) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (magicIndicator != null) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The indicator is updated first, then the listener gets the click flag, and the flag is then
     * reset so the next selection starts as not-clicked.
     */
    @Override
    public void onPageSelected(int position) {
        if (magicIndicator != null) {
            magicIndicator.onPageSelected(position);
        }
        if (tabChangeListener != null && tabChangeListener.get() != null) {
            tabChangeListener.get().onTabSelected(position, tabClicked);
        }
        tabClicked = false;
    }

    public interface OnTabChangeListenter {

        /**
         * 当tab页面被选择
         *
         * @param index
         * @param tabClicked 切换tab原因：手动点击切换
         */
        void onTabSelected(int index, boolean tabClicked);

        /**
         * 当tab被点击
         *
         * @param index
         */
        void onTabClicked(int index);
    }

    /**
     * Each call replaces the previous listener; passing null wraps null, which turns off all
     * callbacks.
     */
    public void setOnTabChangeListenter(OnTabChangeListenter listenter) {
        tabChangeListener = new WeakReference<>(listenter);
    }

    /**
     * A null list is ignored and leaves the tabs as they were. An empty list removes every tab.
     */
    public void setTabTitle(List<PlayerType> list) {
        if (list == null) {
            return;
        }
        playerTypes.clear();
        playerTypes.addAll(list);
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    public PlayerHomeTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The one-argument constructor delegates here, so every instance inflates and builds its
        // navigator.
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_playerhome_tab, this);


        magicIndicator = (MagicIndicator) findViewById(R.id.indicator_live_home);
        initNavigator();
    }

    /**
     * The first call builds the navigator and adapter. A later call only refreshes the titles from
     * the current list.
     */
    private void initNavigator() {
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setScrollPivotX(0.65f);
            navigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return playerTypes != null ? playerTypes.size() : 0;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int position) {
                    // The navigator asks only for positions below getCount, so this index stays
                    // inside the list.
                    PlayerType playerType = playerTypes.get(position);
                    HomePagerTitleView simplePagerTitleView = new HomePagerTitleView(context);
                    simplePagerTitleView.setText(playerType.getName());
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black_40));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_000000));
                    simplePagerTitleView.setSelectedTextSize(selectedTextSize);
                    simplePagerTitleView.setNormalTextSize(normalTextSize);
                    simplePagerTitleView.setGravity(Gravity.CENTER);
                    simplePagerTitleView.setBlod(true);
                    // Adds 3dp of horizontal padding on each side of the title text.
                    int hPadding = DensityUtils.dpToPx(3f);
                    simplePagerTitleView.getTabTextView().setPadding(hPadding, 0, hPadding, 0);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Must be set before setCurrentItem, because the pager calls
                            // onPageSelected during that call. Clicking the tab already selected
                            // fires no selection, so the flag is left unset for it.
                            tabClicked = getViewPager() != null && getViewPager().getCurrentItem() != position;
                            // onTabClicked fires on every click, including a reselection, and
                            // before the page changes. Example: with the pager on 0, clicking 2
                            // gives onTabClicked(2), then setCurrentItem(2) triggers
                            // onTabSelected(2, true).
                            if (tabChangeListener != null && tabChangeListener.get() != null) {
                                tabChangeListener.get().onTabClicked(position);
                            }
                            // Without a live pager, a click only notifies the listener and the
                            // selection does not move.
                            if (getViewPager() != null) {
                                getViewPager().setCurrentItem(position);
                            }
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Builds the indicator drawn under the selected title: black, 48dp wide, 24dp
                    // tall, with 16dp rounded corners and 4dp of vertical padding.
                    CirclePagerIndicator pagerIndicator = new CirclePagerIndicator(context);
                    pagerIndicator.setMode(0);
                    pagerIndicator.setLineHeight(UIUtil.dpToPx(context, 24f));
                    pagerIndicator.setLineWidth(UIUtil.dpToPx(context, 48f));
                    pagerIndicator.setRoundRadius(UIUtil.dpToPx(context, 16f));
                    pagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                    pagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    pagerIndicator.setColors(getResources().getColor(R.color.black));
                    pagerIndicator.setXOffset(DensityUtils.dpToPx(.5f));
                    pagerIndicator.setTopAndBottomPadingset(DensityUtils.dpToPx(4f));
                    return pagerIndicator;
                }
            };
            // Once the navigator is attached, the indicator renders whatever the adapter reports,
            // and later notifyDataSetChanged calls redraw it.
            commonNavigator.setAdapter(navigatorAdapter);
            magicIndicator.setNavigator(commonNavigator);
        } else {
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A null pager is ignored and any earlier pager is kept. Otherwise this view registers as that
     * pager's listener, so its page events reach the indicator and the tab listener.
     */
    public void setViewPager(ViewPager liveViewPager) {
        if (liveViewPager != null) {
            this.viewPager = new WeakReference<>(liveViewPager);
            if (getViewPager() != null) {
                getViewPager().addOnPageChangeListener(this);
            }
        }
    }

    /**
     * Appends one tab at the end and redraws. A null entry is ignored.
     */
    public void addPlayerType(PlayerType playerType) {
        if (playerType == null) {
            return;
        }
        playerTypes.add(playerType);
        if (navigatorAdapter != null) {
            navigatorAdapter.notifyDataSetChanged();
        }
    }
}
