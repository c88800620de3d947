/*
 * Two-step picker: a pager with swiping turned off holds a class list on page 0 and a label list
 * on page 1, and this view listens to both. Picking a class loads that class's labels into page 1
 * and moves there; picking a label records its id in selectedLabelId; the back icon returns to
 * page 0. selectedLabelId can also be read and set from outside, and a value that belongs to the
 * chosen class keeps its highlight.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Label;
import com.dorvinia.cylavik.common.base.views.widget.ScrollableViewPager;
import com.dorvinia.cylavik.common.base.views.widget.TagButton;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 分类及标签选择控件
 * </p>
 */
public class LabelSelectView extends LinearLayout implements LabelClassListView.OnSelectedTagChangeListener {
    private ScrollableViewPager viewPager;
    LabelClassListView classListView, labelListView;
    private ViewListPagerAdapter mPtrHeaderPagerAdapter;
    /**
     * Set to 0 after a class pick whose labels do not include the current selection.
     */
    private long selectedLabelId;//选中的标签

    public LabelSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_tag_select, this);
        setOrientation(VERTICAL);
        initViews();
    }

    public long getSelectedLabelId() {
        return selectedLabelId;
    }

    public void setSelectedLabelId(long id) {
        selectedLabelId = id;
    }

    private void initViews() {
        viewPager = (ScrollableViewPager) findViewById(R.id.tag_viewpager);
        // Pages change only through setCurrentItem in the listener callbacks below.
        viewPager.setCanScroll(false);
        classListView = new LabelClassListView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        classListView.setLayoutParams(params);
        classListView.setTagSelectChangeListener(this);
        classListView.setTitle(getResources().getString(R.string.select_class_title));
        labelListView = new LabelClassListView(getContext());
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        labelListView.setLayoutParams(params2);
        labelListView.setTitle(getResources().getString(R.string.select_label_title));
        labelListView.setTagSelectChangeListener(this);
        // Only the label page is switched to show the back icon.
        labelListView.setBackIconVisibility(true);

        List<View> listViews = new ArrayList<View>();
        listViews.add(classListView);
        listViews.add(labelListView);
        mPtrHeaderPagerAdapter = new ViewListPagerAdapter();
        mPtrHeaderPagerAdapter.setViews(listViews);
        viewPager.setAdapter(mPtrHeaderPagerAdapter);

        setPageChangeListener();
    }

    private void setPageChangeListener() {
        // The listener only logs the selected page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                Logger.debug("yks onPageSelected  index = %s", position);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onSelectedTagChange(TagButton.TagInfo tagInfo) {

        // Null tags are ignored.
        if (tagInfo == null) {
            return;
        }
        if (tagInfo.type == 1) { // 选中的是一级分类
            if (labelListView != null) {
                // The stored label is looked up so the label page can keep it highlighted when it
                // belongs to the chosen class; otherwise the page loads with nothing selected and
                // the stored id is cleared.
                Label l = AppComponents.getInstance().getLabelStorage().getLabelById(selectedLabelId);
                if (l != null && l.classId == tagInfo.id) {
                    labelListView.loadLabel(l, 2);
                } else {
                    labelListView.loadLabelsByClass(tagInfo.id);
                    selectedLabelId = 0;
                }
                // Both branches end on page 1, with animation.
                viewPager.setCurrentItem(1, true);
            }
        } else if (tagInfo.type == 2) { // 选中的是二级标签
            selectedLabelId = tagInfo.id;
        }
    }

    @Override
    public void onBackClick() {
        viewPager.setCurrentItem(0, true);
    }

    /**
     * Adapter over a fixed list of already built views: instantiateItem adds the stored view to
     * the pager and returns it as its own key, so isViewFromObject is an identity check, and
     * destroyItem removes it again, so each page view is reused, never recreated.
     */
    class ViewListPagerAdapter extends PagerAdapter {

        private List<View> views = new ArrayList<>();

        public void setViews(List<View> views) {
            // A null list is ignored; otherwise the given list's contents are copied, so later
            // changes to that list do not affect the adapter.
            if (views != null) {
                this.views.clear();
                this.views.addAll(views);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            if (container.getChildCount() > 0) {
                container.removeView((View) object);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = null;
            // Out-of-range positions return null.
            if (position >= 0 && position < views.size()) {

                v = views.get(position);
                if (container != null && v != null) {
                    container.addView(v);
                }
            }
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        protected void finalize() throws Throwable {
            views.clear();
            super.finalize();
        }
    }

}
