/*
 * Shows a paged banner of group activities with one indicator dot per page and a close control,
 * sliding in from the top and out again. setData replaces the list, refreshes the pager and the
 * dots, then finds the first activity that storage reports as unread and posts a show plus a jump
 * to that page. If none is unread, the view is set GONE. Selecting a page marks that activity read
 * and enables only its dot. A tap on a page, accepted only while shown is true, passes the
 * activity id to b_2.a and opens the activity's intro URL in a web page.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wbtech.ums.b_2;
import com.dorvinia.cylavik.common.base.models.bean.social.msg.QunActivity;
import com.dorvinia.cylavik.common.base.router.builder.web.WebPageBuilder;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.ui.DensityUtils;
import com.dorvinia.cylavik.socialbusiness.R;
import com.dorvinia.cylavik.socialbusiness.R2;
import com.dorvinia.cylavik.socialbusiness.message.base.storage.QunActivityStatusStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class QunActivitiesView extends FrameLayout implements ViewPager.OnPageChangeListener {

    @BindView(R2.id.activities_view_pager)
    ViewPager activitiesViewPager;

    @BindView(R2.id.activities_indacator_layout)
    LinearLayout activitiesIndacatorLayout;

    private ActivitiesPagerAdapter activitiesAdapter;

    /**
     * Backing list shared by the adapter, the dots and the click listener; setData copies into it
     * instead of keeping the caller's list.
     */
    private List<QunActivity> activities = new ArrayList<QunActivity>();

    /**
     * Set by show and close rather than read from visibility; it turns false as soon as close
     * starts, while the view is still visible.
     */
    private boolean shown = false;

    public QunActivitiesView(Context context) {
        super(context);
        initView(context, null);
    }

    public QunActivitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public QunActivitiesView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(21)
    public QunActivitiesView(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_qun_activities, this);
        ButterKnife.bind(this);
        // Needs the bound pager, so it must follow ButterKnife.bind.
        activitiesAdapter = new ActivitiesPagerAdapter();
        activitiesViewPager.setAdapter(activitiesAdapter);
        activitiesViewPager.addOnPageChangeListener(this);
    }

    /**
     * Order matters: the pages and dots must match the new list before showFirstUnread posts a
     * page change. Passing null throws at addAll.
     */
    public void setData(List<QunActivity> activities) {
        this.activities.clear();
        this.activities.addAll(activities);
        activitiesAdapter.notifyDataSetChanged();
        updateIndicators();
        showFirstUnread();
    }

    /**
     * Rebuilds one 5dp dot per activity, 6dp apart, with no left margin on the first. For example,
     * three activities give margins 0, 6dp and 6dp and a visible strip, while one activity hides
     * the strip. With no activities the strip is emptied and its visibility is left unchanged.
     */
    private void updateIndicators() {
        int margin = DensityUtils.dpToPx(getContext(),6.0f);
        int dotSize = DensityUtils.dpToPx(getContext(),5.0f);
        if (activitiesIndacatorLayout.getChildCount() > 0) {
            activitiesIndacatorLayout.removeAllViews();
        }
        for (int i = 0; i < activities.size(); ++i) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i > 0) {
                params.setMargins(margin, 0, 0, 0);
            }
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.point);
            // The enabled flag marks the current page; setCurPosition flips it.
            imageView.setEnabled(false);
            imageView.setTag(R.id.tag_index, i);
            activitiesIndacatorLayout.addView(imageView);
        }
        if (activitiesIndacatorLayout.getChildCount() > 0) {
            activitiesIndacatorLayout.getChildAt(0).setEnabled(true);
            if(activitiesIndacatorLayout.getChildCount()>1){
                activitiesIndacatorLayout.setVisibility(VISIBLE);
            }else{
                activitiesIndacatorLayout.setVisibility(GONE);
            }

        }
    }

    // 滚动到第一个未读的活动；没有未读时隐藏
    private void showFirstUnread() {
        // For an empty list nothing happens and the visibility is left as it was.
        if (activities != null && activities.size() > 0) {

            // When nothing is unread the loop leaves i equal to size, which the range check maps
            // to the hide branch; for example, unread flags false, true, false stop at i = 1.
            int i = 0;
            for (; i < activities.size(); ++i) {
                if (QunActivityStatusStorage.getInstance().isUnread(activities.get(i).qunActivityId)) {
                    break;
                }
            }

            if (i >= 0 && i < activities.size()) {
                final int index = i;
                // Posting defers the work until after the current call returns; show() also reads
                // getHeight() to get its slide distance.
                post(new Runnable() {
                    @Override
                    public void run() {
                        show();
                        activitiesViewPager.setCurrentItem(index);
                        // setCurrentItem does not report a selection when that page is already
                        // current, so page 0 is marked read and its dot enabled here directly.
                        if (index == 0) {
                            setCurPosition(0);
                        }

                    }
                });
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Marks the activity at pos read in storage, skipped when pos is out of range, and enables
     * only the dot at pos. A negative pos leaves the dots untouched; a pos past the last dot
     * disables them all.
     */
    private void setCurPosition(int pos) {
        if (pos >= 0 && pos < activities.size()) {
            QunActivityStatusStorage.getInstance().setUnread(activities.get(pos).qunActivityId, false);
        }
        if (pos >= 0 || activitiesIndacatorLayout.getChildCount() <= pos) {
            for (int i = 0; i < activitiesIndacatorLayout.getChildCount(); ++i) {
                if (i == pos) {
                    activitiesIndacatorLayout.getChildAt(i).setEnabled(true);
                } else {
                    activitiesIndacatorLayout.getChildAt(i).setEnabled(false);
                }
            }
        }
    }

    @OnClick({ R2.id.activities_close_view })
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.activities_close_view) {
            close();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Slides down from one view height above its place over 300 ms; for example, a height of 200px
     * starts at -200px. fillAfter keeps the end position.
     */
    public void show() {
        setVisibility(VISIBLE);
        TranslateAnimation  targetAnimation = new TranslateAnimation(0, 0, -getHeight(), 0);
        targetAnimation.setDuration(300);
        targetAnimation.setFillAfter(true);
        startAnimation(targetAnimation);
        shown = true;
    }

    /**
     * Slides up by its own height and holds that offset. The view becomes GONE after 300 ms,
     * matching the animation, so it stays in the layout during the slide.
     */
    public void close() {
        TranslateAnimation  targetAnimation = new TranslateAnimation(0, 0, 0, -getHeight());
        targetAnimation.setDuration(300);
        targetAnimation.setFillAfter(true);
        startAnimation(targetAnimation);
        shown = false;

        postDelayed(new Runnable() {

            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, 300);
    }

    /**
     * Decides on the shown flag, so a close still in progress counts as closed and a second toggle
     * starts show again.
     */
    public void toggle() {
        if (isShowing()) {
            close();
        } else {
            show();
        }
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Builds one ImageView page per activity on demand, tagged with its index so the shared click
     * listener can find the activity.
     */
    class ActivitiesPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes nothing when the container is already empty.
            if (container.getChildCount() > 0) {
                View view = (View) object;
                if (view != null) {
                    view.setOnClickListener(null);
                }
                container.removeView(view);
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            // With an empty list no page is created and null is returned.
            if (activities.size() > 0) {
                ImageView activityIcon = new ImageView(getContext());
                // Side padding centres a 348dp-wide image; for example, a 1080px-wide screen at
                // density 3 gives (1080 - 1044) / 2 = 18px on each side.
                int padding = (DensityUtils.getScreenWidth(QunActivitiesView.this.getContext()) - DensityUtils.dpToPx(QunActivitiesView.this.getContext(),348.0f))/2;
                activityIcon.setPadding(padding, 0, padding, 0);
                ImageLoaderOptions options = new ImageLoaderOptions.Builder().placeholder(R.drawable.bg_default_qun_activity).build();
                LZImageLoader.getInstance().displayImage(activities.get(position).activityIntroEntranceUrl, activityIcon, options);

                activityIcon.setTag(R.id.tag_index, position);
                activityIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                activityIcon.setOnClickListener(itemClickListener);
                if (container != null && activityIcon != null) {
                    container.addView(activityIcon);
                }
                view = activityIcon;
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return activities.size();
        }

        /**
         * Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages,
         * so new data is always reloaded.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    NBSActionInstrumentation.onPageSelectedEnter(position, this);
    // Swipes mark an activity read here; the initial page 0 is handled in showFirstUnread.
    setCurPosition(position);
    NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Taps are ignored once close has started, since shown is already false during the
            // slide-out.
            if (!isShowing()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            Integer index = (Integer) v.getTag(R.id.tag_index);
            if (index != null) {
                // The bounds check guards against a tag index that no longer fits a list replaced
                // since the page was built.
                if (index >= 0 && index < activities.size()) {
                    QunActivity qunActivity = activities.get(index);

                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", qunActivity.qunActivityId);
                    } catch (JSONException e) {
                        Logger.error(e);
                    }
                    b_2.a(getContext(), "EVENT_GROUP_CHAT_BANNER_CLICK", NBSJSONObjectInstrumentation.toString(json));

                    String targetUrl = qunActivity.activityintroUrl;
                    // With an empty URL no page opens, though the event above has already been
                    // sent.
                    if (!StringUtils.isEmpty(targetUrl)) {
                        new WebPageBuilder(getContext(), targetUrl, "").start();
                    }
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

}
