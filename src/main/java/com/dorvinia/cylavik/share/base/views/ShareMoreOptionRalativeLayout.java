/*
 * Shows a list of options as swipeable pages of five-column grids and reports which option was
 * tapped. setMoreOptionList stores the list and rebuilds everything. createPages splits it into
 * pages of at most pageSize items, each a GridView over a copied slice, and bindViewPager puts
 * those grids into the pager. A tap is resolved and passed with the context to the registered
 * listener. setMoreOptionMaxSize only affects pages built by a later setMoreOptionList call.
 */
package com.dorvinia.cylavik.share.base.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsPopWindow.MoreOption;
import com.dorvinia.cylavik.share.base.views.ShareMoreOptionsPopWindow.OnMoreOptionItemClickListener;
import com.dorvinia.cylavik.share.base.views.adapter.MoreOptionGridAdapter;
import com.dorvinia.cylavik.share.base.views.adapter.MoreOptionPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShareMoreOptionRalativeLayout extends RelativeLayout implements OnItemClickListener {
    private List<MoreOption> moreOptionList = new ArrayList<>();
    private ArrayList<View> itemViews;
    private Context context;
    private ViewPager viewPager;
    private OnMoreOptionItemClickListener itemClickListener;
    private int pageSize = 8;  // 用户提供每页最大的显示 more option的 size
    public ShareMoreOptionRalativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the shared pager layout into this view and hides its page indicator.
        inflate(context, R.layout.share_emoji_relative_layout, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOverScrollMode(OVER_SCROLL_NEVER);
        this.context = context;
        // 绑定view
        this.viewPager = ((ViewPager) findViewById(R.id.face_viewpager));
        findViewById(R.id.point_viewpager).setVisibility(GONE);
    }


    private void refreshViews() {
        createPages(); // 创建所以所需要的view
        bindViewPager(); // 绑定数据
    }

    private void createPages() {
        int i = 0;
        this.itemViews = new ArrayList<>();
        // 分页
        int pageSize = this.moreOptionList.size() % this.pageSize == 0 ? this.moreOptionList
                .size()
                / this.pageSize
                : this.moreOptionList.size() / this.pageSize + 1;

        // The local pageSize is the page count, found by rounding up; e.g. 17 options at 8 per
        // page give 3 pages holding 8, 8 and 1, and an empty list gives none, leaving the pager
        // with no pages.
        while (i < pageSize) {
            GridView itemView = new GridView(this.context);
            // Each page's adapter gets its own slice of the list.
            MoreOptionGridAdapter adapter = new MoreOptionGridAdapter(this.context,
                    new ArrayList<>(this.moreOptionList.subList(i * this.pageSize,
                            Math.min((i + 1) * this.pageSize, this.moreOptionList.size()))));
            // Because each slice is copied, later changes to the stored list show only after
            // setMoreOptionList is called again.
            itemView.setAdapter(adapter);
            // Every page shares this view as its click listener.
            itemView.setOnItemClickListener(this);
            itemView.setNumColumns(5); //列数
            itemView.setBackgroundColor(Color.TRANSPARENT);
            itemView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            itemView.setCacheColorHint(Color.TRANSPARENT);
            itemView.setPadding(8, 0, 8, 0);
            itemView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            itemView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
            itemView.setGravity(Gravity.CENTER);
            this.itemViews.add(itemView);
            i++;
        }
    }

    private void bindViewPager() {
        if (this.viewPager != null) {
            this.viewPager.setAdapter(new MoreOptionPagerAdapter(this.itemViews));
            // Selects the first page.
            this.viewPager.setCurrentItem(0);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        Logger.e(String.format("MoreOptionRalativeLayout arg2=%s,arg3=%s,mListener=%s", position, id, itemClickListener));
        if (this.itemClickListener != null) {
            // Lookup uses the adapter of the clicked page.
            MoreOption emoji = (MoreOption) parent.getAdapter().getItem(position);
            itemClickListener.onMoreOptionItemClick(context, emoji);
        }
        NBSActionInstrumentation.onItemClickExit();
    }

    public void  setMoreOptionList(List<MoreOption> moreOptionList) {
        // The caller's list is kept by reference, and all pages are rebuilt at once.
        this.moreOptionList = moreOptionList;
        refreshViews();
    }

    /**
     * 设置更多操作监听器
     * @param itemClickListener
     */
    public void setOnMoreOptionItemClickListener(OnMoreOptionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置每页显示的最大的列表size
     * @param pageSize
     */
    public void setMoreOptionMaxSize(int pageSize) {
        // Items per page, read only when createPages next runs.
        this.pageSize = pageSize;
    }
}
