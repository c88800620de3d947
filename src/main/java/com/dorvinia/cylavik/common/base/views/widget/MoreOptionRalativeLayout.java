/*
 * Lays out share options as swipeable pages, each a four-column grid, inside a ViewPager inflated
 * from the emoji layout with its page indicator hidden. setMoreOptionList stores the list and
 * rebuilds every page through buildPages and setupViewPager. Clicks from every page's grid come
 * back to onItemClick, which hands the chosen option to the listener from
 * setOnMoreOptionItemClickListener. A page size from setMoreOptionMaxSize applies only from the
 * next setMoreOptionList call on.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.share.base.views.adapter.MoreOptionPagerAdapter;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsPopWindow;
import com.dorvinia.cylavik.share.base.views.adapter.MoreOptionGridAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MoreOptionRalativeLayout extends RelativeLayout implements AdapterView.OnItemClickListener {

    /**
     * May be null, in which case clicks are only logged.
     */
    private MoreOptionsPopWindow.OnMoreOptionItemClickListener itemClickListener;

    private List<ShareMoreOptionsPopWindow.MoreOption> items = new ArrayList<ShareMoreOptionsPopWindow.MoreOption>();

    private ViewPager viewPager;
    private ArrayList<View> pages;
    private Context context;
    /**
     * Options per page; buildPages divides by it, so it must be positive.
     */
    private int maxItemsPerPage = 8;

    public MoreOptionRalativeLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_emoji_relative_layout, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.context = context;
        viewPager = (ViewPager) findViewById(R.id.face_viewpager);
        findViewById(R.id.point_viewpager).setVisibility(View.GONE);
    }

    private void refreshView() {
        buildPages();
        setupViewPager();
    }

    private void buildPages() {
        pages = new ArrayList<View>();
        // Ceiling division: 10 options at 8 per page give 2 pages holding options 0–7 and 8–9, and
        // an empty list gives no pages.
        int count = items.size() % maxItemsPerPage == 0 ?  items.size() / maxItemsPerPage : items.size() / maxItemsPerPage + 1;
        for(int position = 0 ; position < count; position++) {
            GridView gridView = new GridView(context);
            // Each grid gets its own copy of its slice, so later changes to the stored list do not
            // reach pages already built.
            MoreOptionGridAdapter pageAdapter = new MoreOptionGridAdapter(context, new ArrayList<ShareMoreOptionsPopWindow.MoreOption>(items.subList(position * maxItemsPerPage, Math.min(items.size(), (position + 1) * maxItemsPerPage))));
            gridView.setAdapter(pageAdapter);
            gridView.setOnItemClickListener(this);
            gridView.setNumColumns(4);
            gridView.setBackgroundColor(0x00000000);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridView.setPadding(8, 0, 8, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);
            pages.add(gridView);
        }
    }

    /**
     * Replaces the adapter on every rebuild and returns to the first page; the page listener only
     * reports selections to instrumentation.
     */
    private void setupViewPager() {
        if (viewPager != null)
        {
            MoreOptionPagerAdapter adapter = new MoreOptionPagerAdapter(pages);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this);
                    NBSActionInstrumentation.onPageSelectedExit();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onItemClick(AdapterView<?>  arg0, View arg1, int arg2, long arg3) {
        NBSActionInstrumentation.onItemClickEnter(arg1, arg2, this);
        Logger.e("MoreOptionRalativeLayout arg2=%s,arg3=%s,mListener=%s", arg2, arg3, itemClickListener);
        if (itemClickListener != null) {
            ShareMoreOptionsPopWindow.MoreOption item = (ShareMoreOptionsPopWindow.MoreOption)arg0.getAdapter().getItem(arg2);
            itemClickListener.onMoreOptionItemClick(context, item);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    public void setMoreOptionList(List<ShareMoreOptionsPopWindow.MoreOption> emojiList) {
        items = emojiList;
        refreshView();
    }

    public void setOnMoreOptionItemClickListener(MoreOptionsPopWindow.OnMoreOptionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMoreOptionMaxSize(int maxItemsPerPage) {
        this.maxItemsPerPage = maxItemsPerPage;
    }
}
