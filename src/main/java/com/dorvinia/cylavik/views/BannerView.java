/*
 * Shows the child models of a BannerModel as pages of a ViewPager, with one dot indicator per
 * child and timed automatic paging. In loop mode the adapter reports Integer.MAX_VALUE pages and
 * maps each position to a child by modulo. Paging starts far from zero so the user can swipe both
 * ways. A Handler drives automatic paging as a chain of delayed messages: a fake drag advances in
 * tenth-width steps every 20 ms, and once a page width has passed the next turn is queued after
 * the interval. startScroll, stopScroll, setIsExposed and touches start or cancel that chain, and
 * the stopped flag keeps finished steps from rescheduling it.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.widget.LZViewPager;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.BaseModel;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.NeedCheckViewsVisibility;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.page.json.model.BannerModel;

public class BannerView extends FrameLayout {
    private BannerViewPagerAdapter adapter;
    private BannerModel bannerModel;
    private Context context;
    /**
     * Set by setIsExposed; only while true does a page change run the visibility check of the
     * newly shown child.
     */
    private boolean exposed;
    private double intervalSeconds;
    private ImageView[] indicators;
    private boolean loop;
    private double ratio;
    private View rootView;
    private LZViewPager viewPager;
    /**
     * While true, a finished drag step, a failed drag start or a touch release queues no further
     * automatic turn.
     */
    private boolean stopped;
    /**
     * Once set by the handler, every later automatic turn returns at once, even after startScroll,
     * since nothing in this class clears it.
     */
    private boolean atEnd = false;

    /**
     * initViews must run before initViewPager, because it looks up the pager and creates the
     * adapter that initViewPager attaches.
     */
    public BannerView(Context context, BannerModel bannerModel, double ratio, double intervalSeconds, boolean loop) {
        super(context);
        this.rootView = View.inflate(context, R.layout.activity_finder_banner_viewpager, this);
        this.context = context;
        this.bannerModel = bannerModel;
        this.ratio = ratio;
        this.intervalSeconds = intervalSeconds;
        this.loop = loop;
        setBackgroundDrawable(null);
        initViews();
        initViewPager();
    }

    /**
     * The scroll listener is attached after the first setCurrentItem(0) but before the jump. For a
     * looping banner with more than one child, the jump goes to size*500; with 4 children that is
     * 2000, which is 0 modulo 4, so the first child shows with 2000 pages to its left. Indicators
     * are built only after the jump, so any onPageSelected that the jump triggers finds them null,
     * and initIndicators lights the first dot itself.
     */
    private void initViewPager() {
        MethodTracer.i(1790);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(0);
        this.viewPager.setOnPageChangeListener(new PageChangeListener());
        if (this.bannerModel.getChildModels().size() > 1 && this.loop) {
            this.viewPager.setCurrentItem(this.bannerModel.getChildModels().size() * 500);
        }
        if (this.bannerModel.getChildModels().size() > 1) {
            initIndicators();
        }
        MethodTracer.o(1790);
    }

    /**
     * Creates one 5dp square dot per child, with a 6dp left margin on every dot but the first, and
     * disables all but dot 0. It is only called with more than one child, so index 0 exists.
     */
    private void initIndicators() {
        MethodTracer.i(1791);
        LinearLayout layout = (LinearLayout) this.rootView.findViewById(R.id.banner_point_layout);
        this.indicators = new ImageView[this.bannerModel.getChildModels().size()];
        int padding = ViewUtils.dpToPx(this.context, 6.0f);
        int size = ViewUtils.dpToPx(this.context, 5.0f);
        for (int i = 0; i < this.bannerModel.getChildModels().size(); i++) {
            this.indicators[i] = new ImageView(this.context);
            android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.setMargins(padding, 0, 0, 0);
            }
            this.indicators[i].setLayoutParams(params);
            this.indicators[i].setImageResource(R.drawable.point_banner);
            this.indicators[i].setEnabled(false);
            layout.addView(this.indicators[i]);
        }
        this.indicators[0].setEnabled(true);
        MethodTracer.o(1791);
    }

    private void initViews() {
        MethodTracer.i(1789);
        this.viewPager = (LZViewPager) this.rootView.findViewById(R.id.banner_viewpager);
        this.viewPager.setDisallowParentInterceptTouchEvent(true);
        this.adapter = new BannerViewPagerAdapter();
        MethodTracer.o(1789);
    }

    /**
     * Enables only the dot at position modulo the child count, so page 2003 with 4 children lights
     * dot 3. A negative position or missing indicators is ignored.
     */
    private void setCurPosition(int position) {
        MethodTracer.i(1792);
        if (position < 0 || this.indicators == null) {
            MethodTracer.o(1792);
            return;
        }
        int i = 0;
        while (true) {
            ImageView[] imageViews = this.indicators;
            if (i < imageViews.length) {
                if (i == position % this.bannerModel.getChildModels().size()) {
                    imageViews[i].setEnabled(true);
                } else {
                    imageViews[i].setEnabled(false);
                }
                i++;
            } else {
                MethodTracer.o(1792);
                return;
            }
        }
    }

    /**
     * A touch that arrives mid fake drag ends the drag so the finger takes over. ACTION_DOWN (0)
     * drops both pending message kinds. ACTION_UP (1) or CANCEL (3) queues a new turn after a
     * fixed 3000 ms rather than the interval, unless stopped. Because stopped starts false, a
     * release can begin automatic paging even before startScroll has been called.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(1795);
        if (this.viewPager != null && this.viewPager.isFakeDragging()) {
        }
        if (this.viewPager != null && this.viewPager.isFakeDragging()) {
            this.viewPager.endFakeDrag();
        }
        int action = ev.getAction();
        if (action != 0) {
            if ((action == 1 || action == 3) && !this.stopped) {
                this.scrollHandler.sendEmptyMessageDelayed(1, 3000L);
            }
        } else {
            this.scrollHandler.removeMessages(2);
            this.scrollHandler.removeMessages(1);
        }
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        MethodTracer.o(1795);
        return dispatchTouchEvent;
    }

    /**
     * Clears both message kinds and ends any drag in progress, then sets stopped so that a handler
     * step already running does not queue another turn.
     */
    public void stopScroll() {
        MethodTracer.i(1794);
        String str = "banner view stop scroll,loop = ";
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(this.loop);
        Logz.i(sb.toString());
        this.scrollHandler.removeMessages(1);
        this.scrollHandler.removeMessages(2);
        if (this.viewPager != null && this.viewPager.isFakeDragging()) {
            this.viewPager.endFakeDrag();
        }
        this.stopped = true;
        MethodTracer.o(1794);
    }

    /**
     * Does nothing with one child or none. Pending messages are removed first, so repeated calls
     * leave a single scheduled turn; an interval of 2.5 seconds schedules it after 2500 ms.
     */
    public void startScroll() {
        MethodTracer.i(1793);
        if (this.bannerModel.getChildModels().size() > 1) {
            String str = "banner view start scroll,loop = ";
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(this.loop);
            Logz.i(sb.toString());
            this.scrollHandler.removeMessages(1);
            this.scrollHandler.removeMessages(2);
            this.stopped = false;
            this.scrollHandler.sendEmptyMessageDelayed(1, (long) (this.intervalSeconds * 1000.0d));
        }
        MethodTracer.o(1793);
    }

    /**
     * When exposed with at least one child, this starts paging and runs the visibility check of
     * the child currently shown, found by modulo. Otherwise it stops paging. With exactly one
     * child, startScroll schedules nothing, but the check still runs.
     */
    public void setIsExposed(boolean exposed) {
        MethodTracer.i(1796);
        this.exposed = exposed;
        if (exposed && this.bannerModel.getChildModels().size() > 0) {
            startScroll();
            BaseModel model = this.bannerModel.getChildModels().get(this.viewPager.getCurrentItem() % this.bannerModel.getChildModels().size());
            if (model instanceof NeedCheckViewsVisibility) {
                ((NeedCheckViewsVisibility) model).checkViewsVisibility();
            }
        } else {
            stopScroll();
        }
        MethodTracer.o(1796);
    }

    // Message 1 starts an automatic page turn, message 2 advances the fake drag step by step.
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MethodTracer.i(1783);
            boolean started = false;
            if (msg.what != 1) {
                if (msg.what == 2) {
                    // Each step is a tenth of the measured width, and the pager is pulled one
                    // pixel less than that except on the step that would reach the full width.
                    // arg1 carries the distance covered so far from one message to the next. With
                    // a 1080 px pager this gives nine steps of 107 px and a last step of 108 px,
                    // 1071 px in all. arg1 then reaches 1080, which ends the drag.
                    int moveWidth = BannerView.this.viewPager.getMeasuredWidth() / 10;
                    if (BannerView.this.viewPager == null || !BannerView.this.viewPager.isFakeDragging()) {
                        MethodTracer.o(1783);
                        return;
                    }
                    try {
                        BannerView.this.viewPager.fakeDragBy(msg.arg1 + moveWidth >= BannerView.this.viewPager.getWidth() ? -moveWidth : -(moveWidth - 1));
                    } catch (Exception e) {
                        MethodTracer.o(1783);
                        return;
                    }
                    msg.arg1 += moveWidth;
                    if (msg.arg1 >= BannerView.this.viewPager.getWidth()) {
                        BannerView.this.viewPager.endFakeDrag();
                        if (!BannerView.this.stopped) {
                            sendEmptyMessageDelayed(1, (long) (BannerView.this.intervalSeconds * 1000.0d));
                        }
                    } else {
                        // A fresh message carries the running distance, because the current
                        // message is recycled after handling; the first step starts from an arg1
                        // of 0.
                        sendMessageDelayed(obtainMessage(2, msg.arg1, 0), 20L);
                    }
                }
            } else if (BannerView.this.atEnd || BannerView.this.bannerModel.getChildModels().size() <= 1 || (!BannerView.this.loop && BannerView.this.viewPager.getCurrentItem() >= BannerView.this.bannerModel.getChildModels().size() - 1)) {
                // An automatic turn gives up when atEnd is already set, when there is at most one
                // child, or when a non-looping pager already shows the last child.
                BannerView.this.atEnd = true;
                MethodTracer.o(1783);
                return;
            } else {
                if (BannerView.this.viewPager != null) {
                    // beginFakeDrag returns false while the user is dragging. In that case the
                    // turn is retried after the full interval, unless stopped, instead of
                    // stepping.
                    started = BannerView.this.viewPager.beginFakeDrag();
                }
                if (started) {
                    sendEmptyMessageDelayed(2, 20L);
                } else if (!BannerView.this.stopped) {
                    sendEmptyMessageDelayed(1, (long) (BannerView.this.intervalSeconds * 1000.0d));
                }
            }
            MethodTracer.o(1783);
        }
    };

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        private PageChangeListener() {
        }

        @Override
        public void onPageSelected(int position) {
            MethodTracer.i(1784);
            BannerView.this.setCurPosition(position);
            if (BannerView.this.exposed) {
                BaseModel model = BannerView.this.bannerModel.getChildModels().get(position % BannerView.this.bannerModel.getChildModels().size());
                if (model instanceof NeedCheckViewsVisibility) {
                    ((NeedCheckViewsVisibility) model).checkViewsVisibility();
                }
            }
            MethodTracer.o(1784);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public class BannerViewPagerAdapter extends PagerAdapter {
        class PageViews {
            View view;
            View cachedView;

            PageViews() {
            }
        }

        private SparseArray holderCache = new SparseArray();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MethodTracer.i(1786);
            View currentView = null;
            if (BannerView.this.bannerModel.getChildModels().size() > 0) {
                int realPos = position % BannerView.this.bannerModel.getChildModels().size();
                PageViews cachedViews = (PageViews) this.holderCache.get(realPos);
                if (cachedViews == null || cachedViews.view == null) {
                    cachedViews = new PageViews();
                    cachedViews.view = BannerView.this.bannerModel.getChildModels().get(realPos).getView();
                }
                currentView = cachedViews.view;
                // The primary view is already attached elsewhere, so use a second instance.
                if (currentView != null && currentView.getParent() != null) {
                    currentView = cachedViews.cachedView;
                    if (currentView == null) {
                        currentView = BannerView.this.bannerModel.getChildModels().get(realPos).getView();
                        cachedViews.cachedView = currentView;
                    }
                }
                if (!(container == null || currentView == null)) {
                    container.addView(currentView);
                }
            }
            MethodTracer.o(1786);
            return currentView;
        }

        @Override
        public int getCount() {
            MethodTracer.i(1787);
            int count;
            if (!BannerView.this.loop || BannerView.this.bannerModel.getChildModels().size() <= 1) {
                count = BannerView.this.bannerModel.getChildModels().size();
            } else {
                count = Integer.MAX_VALUE;
            }
            MethodTracer.o(1787);
            return count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            MethodTracer.i(1785);
            if (container.getChildCount() > 0) {
                View childView = (View) object;
                if (childView != null) {
                    childView.setOnClickListener(null);
                }
                container.removeView(childView);
            }
            MethodTracer.o(1785);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        protected void finalize() throws Throwable {
            MethodTracer.i(1788);
            this.holderCache.clear();
            super.finalize();
            MethodTracer.o(1788);
        }
    }
}
