/*
 * Inflates a layout holding a NavigationTabBar and fills that bar with one titled tab per TabItem
 * label. setTabs compares the incoming labels with the current ones. If they match, it only
 * updates the listener and the selection. Otherwise it stores the list and rebuilds the bar
 * through getViewTabLayout, which also sizes this view and the bar. Selection callbacks from the
 * bar reach OnTabLayoutItemChangeListener together with the TabItem at the selected index.
 * Notification callbacks are only logged.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.sdk.platformtools.LogUtils;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TabLayoutItem extends RelativeLayout implements NotificationObserver, NavigationTabBar.OnTabBarSelectedIndexListener {

    /**
     * The height is in dp and is converted with dpToPx when the view is laid out.
     */
    private static final int DEFAULT_HEIGHT = 30;

    private NavigationTabBar tabBar;

    private int selectedIndex;
    /**
     * setTabs replaces this with the caller's list by reference, so the list is read later for
     * callbacks and comparisons.
     */
    private List<TabItem> tabs = new LinkedList<>();
    private OnTabLayoutItemChangeListener changeListener; // 用来监听点击的下标

    private int position;
    private int height = DEFAULT_HEIGHT;

    /**
     * Items match when their label strings are equal. tabColor and the item's class are ignored,
     * so a colour-only change does not trigger a rebuild.
     */
    private boolean isSameTab(TabItem a, TabItem b) {
        MethodTracer.i(97290);
        boolean result = a.label.equals(b.label);
        MethodTracer.o(97290);
        return result;
    }

    /**
     * 根据标签构建导航栏；只有一个标签时隐藏本视图
     */
    private void getViewTabLayout() {
        MethodTracer.i(97286);
        try {
            // An empty list returns without touching layout params or the bar, so whatever was
            // built before stays in place.
            if (tabs.isEmpty() || getContext() == null) {
                MethodTracer.o(97286);
                return;
            }
            // With two or more tabs, the view takes the parent's full width and height dp of
            // height.
            if (tabs.size() > 1) {
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(getContext(), height));
                l.bottomMargin = DensityUtils.dpToPx(getContext(), 0.0f);
                setLayoutParams(l);
                // The bar comes from the layout inflated in the constructor.
                tabBar = (NavigationTabBar) findViewById(R.id.navigation_tab_bar);
                int getIconBackColor = getResources().getColor(R.color.color_fff2f2f2);
                final ArrayList<NavigationTabBar.TabModel> models = new ArrayList();

                int maxWidth = 0;
                Rect rect = new Rect();
                Paint paint = tabBar.getTitlePaint();
                int padding = DensityUtils.dpToPx(getContext(), 24f);

                // Each label becomes a TabModel with no icon. It is also measured with the bar's
                // own title paint, so maxWidth tracks the widest title in pixels.
                for (int i = 0; i < tabs.size(); ++i) {
                    models.add(new NavigationTabBar.TabModel.Builder(null, getIconBackColor)
                            .title(tabs.get(i).label)
                            .build());
                    paint.getTextBounds(tabs.get(i).label, 0, tabs.get(i).label.length(), rect);

                    if (maxWidth < rect.width()) {
                        maxWidth = rect.width();
                    }
                }

                // 每个标签占用最宽标题的宽度加上间距
                int barWidth = (maxWidth + padding) * tabs.size();

                tabBar.setModels(models);
                tabBar.setOnTabBarSelectedIndexListener(this);
                // Models are set before the listener and the selection, so selectedIndex refers to
                // the new tabs.
                tabBar.setSelectedIndex(selectedIndex, true);

                // With 3 tabs, a widest title of 80px and 24dp padding equal to 72px at density 3,
                // the bar is (80+72)*3 = 456px wide. Its height is fixed at 30dp, regardless of
                // the height field.
                LayoutParams params = new LayoutParams(barWidth, DensityUtils.dpToPx(getContext(), 30f));
                tabBar.setLayoutParams(params);

            } else {
                // A single tab collapses this view to 0x0 and leaves tabBar's existing models
                // untouched.
                RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(0, 0);
                setLayoutParams(l);
            }
        } catch (Exception e) {
            // Failures while building are logged rather than thrown, so setTabs still completes.
            Logz.e(e);
        }
        MethodTracer.o(97286);
    }

    public TabLayoutItem(Context context) {
        this(context, null);
    }

    public TabLayoutItem(Context context, AttributeSet attr) {
        super(context, attr);
        // Attaching the layout to this view makes navigation_tab_bar findable later by
        // getViewTabLayout.
        inflate(context, R.layout.view_navigation_tab_bar, this);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(97287);
        Context contex = getContext();
        MethodTracer.o(97287);
        return contex;
    }

    @Override
    public void onNotify(String key, Object obj) {
        MethodTracer.i(97288);
        LogUtils.d("onNotify key=%s,obj=%s", key, obj);
        MethodTracer.o(97288);
    }

    @Override
    public void onEndTabSelected(NavigationTabBar.TabModel model, int index) {
        MethodTracer.i(97293);
        // The event is forwarded only when a listener is set and the index is below the list size.
        // It carries the TabItem at that index.
        if (changeListener != null && tabs.size() > index) {
            changeListener.onEndTabSelected(tabs.get(index), index);
        }
        MethodTracer.o(97293);
    }

    @Override
    public void onStartTabSelected(NavigationTabBar.TabModel model, int index) {
        MethodTracer.i(97292);
        if (changeListener != null && tabs.size() > index) {
            changeListener.onStartTabSelected(tabs.get(index), index);
        }
        MethodTracer.o(97292);
    }

    public static class TabItem {
        /**
         * This text is both the tab title shown in the bar and the key that setTabs compares.
         */
        public String label;

        @Override
        public boolean equals(Object o) {
            MethodTracer.i(93650);
            if (o == null) {
                MethodTracer.o(93650);
                return false;
            }
            if (this == o) {
                MethodTracer.o(93650);
                return true;
            }
            if (!(o instanceof ResourceTabItem)) {
                MethodTracer.o(93650);
                return false;
            }
            boolean result = ((ResourceTabItem) o).label.equals(label);
            MethodTracer.o(93650);
            return result;
        }

        public TabItem() {

        }

        public TabItem(String label) {
            this.label = label;
        }
    }

    public static final class ResourceTabItem extends TabItem {
        public int tabColor;

        public ResourceTabItem(int tabColor, @StringRes int label) {
            this.tabColor = tabColor;
            // The string resource is resolved once through the application context, so the label
            // is fixed at construction.
            this.label = ApplicationContext.getAppContext().getString(label);
        }
    }

    public interface OnTabLayoutItemChangeListener {
        void onEndTabSelected(TabItem tabItem, int index);

        void onStartTabSelected(TabItem tabItem, int index);
    }

    public void setTabs(List<TabItem> tabs, int selectedIndex, OnTabLayoutItemChangeListener changeListener) {
        MethodTracer.i(97294);
        if (tabs == null) {
            // A null list counts as empty. If the current list is also empty, the sizes match, so
            // only the listener and selection are stored and nothing is built.
            tabs = Collections.emptyList();
        }
        boolean sameTabs = false;
        // Lists are the same only if they have equal size and every label matches at the same
        // position.
        if (tabs.size() == this.tabs.size()) {
            sameTabs = true;
            for (int i = 0; i < this.tabs.size(); i++) {
                TabItem a = tabs.get(i);
                TabItem b = this.tabs.get(i);
                if (!isSameTab(a, b)) {
                    sameTabs = false;
                    break;
                }
            }
        }
        // 标签未变化时只更新选中位置
        if (sameTabs) {
            // When the labels match, only the changeListener and the selection are updated.
            this.changeListener = changeListener;
            // The bar is touched only when the index actually changes and the bar has already been
            // built.
            if (this.selectedIndex != selectedIndex) {
                this.selectedIndex = selectedIndex;
                if (tabBar != null) {
                    tabBar.setSelectedIndex(selectedIndex, true);
                }
            }
            MethodTracer.o(97294);
            return;
        }
        // When the labels differ, all three values are replaced before rebuilding, so the bar is
        // built with the new selection and callbacks use the new list.
        this.selectedIndex = selectedIndex;
        this.tabs = tabs;
        this.changeListener = changeListener;
        getViewTabLayout();
        MethodTracer.o(97294);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHeight(int height) {
        // The value is in dp and is applied only on the next rebuild from setTabs.
        this.height = height;
    }

}
