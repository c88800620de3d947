/*
 * Wraps a RecyclerView, inflated from a layout, in a pager driven by a GalleryLayoutManager, and
 * adds timed auto-scrolling, optional endless looping, and callbacks for page selection, item
 * clicks and drags. setItems must be called before the pager works: it creates the adapter,
 * attaches the layout manager and installs the touch listener, then copies the data. In loop mode
 * the adapter reports Integer.MAX_VALUE items, and every adapter position is mapped back to a data
 * index by modulo. Auto-play works by posting this view as a Runnable that reposts itself.
 * Touch-down, detaching and stopAutoPlay cancel it; touch-up, attaching and startAutoPlay post it
 * again.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.bean.LiveHomeAccompany;
import com.dorvinia.cylavik.common.base.listeners.BaseClickListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livehome.views.layoutmanager.GalleryLayoutManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

public class RecommendGuestPager extends FrameLayout implements Runnable {

    /**
     * Delay in milliseconds between auto-scroll steps until setIntervalTime changes it.
     */
    private static final int DEFAULT_INTERVAL_TIME = 1500;
    private RecyclerView pagerView;

    private PagerAdapter<LiveHomeAccompany> adapter;
    private List<LiveHomeAccompany> items = new ArrayList<>();
    /**
     * Requested auto-play; read on attach and on touch-up to decide whether to restart the timer.
     */
    private boolean autoPlay;
    /**
     * Set by startAutoPlay and cleared by stopAutoPlay; only reported through isAutoPlayRunning
     * and never checked before posting.
     */
    private boolean autoPlayRunning;
    private int intervalTime = DEFAULT_INTERVAL_TIME;
    private ItemViewCreator<LiveHomeAccompany> itemViewCreator;

    /**
     * Item count reported in loop mode, so adapter positions run from 0 to Integer.MAX_VALUE - 1.
     */
    private static final int MAX_POSITION = Integer.MAX_VALUE;
    private boolean loop = false;
    /**
     * Obtained lazily on the first touch of the RecyclerView and recycled on detach.
     */
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    /**
     * Read from ViewConfiguration in init and compared with velocities computed in pixels per
     * second.
     */
    private int minFlingVelocity;
    private OnItemClickListener onItemClickListener;
    private List<OnPageSelectedCallback> pageSelectedCallbacks = new ArrayList<>();
    private List<OnDragPageMoveCallback> dragPageMoveCallbacks = new ArrayList<>();

    /**
     * Created eagerly so position queries and setPageTransformer work before setItems, but
     * attached to the RecyclerView only in initPager.
     */
    private GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(0);

    public RecommendGuestPager(@NonNull Context context) {
        this(context, null);
    }

    public RecommendGuestPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendGuestPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each MethodTracer.i call is paired with an o call carrying the same number before every
        // return.
        MethodTracer.i(59476);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // stop request parent intercept touch event
                requestDisallowInterceptTouchEvent(true);
                // Cancels the pending auto-scroll so the timer does not move pages while the
                // finger is down.
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // allow parent to get back touch event after touch action done
                requestDisallowInterceptTouchEvent(false);
                // Restarts only when auto-play was requested; the first step comes a full interval
                // after release.
                if (autoPlay) {
                    startAutoPlay();
                }
                break;
        }
        boolean dispatched = super.dispatchTouchEvent(event);
        MethodTracer.o(59476);
        return dispatched;
    }

    /**
     * 获取无限轮播中当前索引
     */
    public int getCurrentItemPosition() {
        MethodTracer.i(59481);
        int currentItemPosition = galleryLayoutManager.getCurrentPosition();
        MethodTracer.o(59481);
        return currentItemPosition;
    }

    public RecyclerView getPagerView() {
        return pagerView;
    }

    /**
     * 获取原始数据中当前索引
     */
    public int getRealCurrentItemPosition() {
        MethodTracer.i(59482);
        int i;
        if (loop) {
            i = toRealPosition(getCurrentItemPosition());
            MethodTracer.o(59482);
            return i;
        }
        i = getCurrentItemPosition();
        MethodTracer.o(59482);
        return i;
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(59473);
        super.onAttachedToWindow();
        if (autoPlay) {
            startAutoPlay();
        }
        MethodTracer.o(59473);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(59474);
        super.onDetachedFromWindow();
        // Removes the self-reposting runnable so it stops scheduling after the view leaves the
        // window.
        stopAutoPlay();
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        MethodTracer.o(59474);
    }

    @Override
    public void run() {
        MethodTracer.i(59475);
        // With no items the timer keeps ticking, so scrolling starts on its own once setItems
        // supplies data.
        if (items.isEmpty()) {
            // 继续保持轮播，直到 items 不为空
            postDelayed(this, intervalTime);
            MethodTracer.o(59475);
            return;
        }
        // The wrap point is the last adapter position: Integer.MAX_VALUE - 1 when looping, or the
        // last data index otherwise. Example: 4 items without loop gives 3, so position 3 moves
        // next to 0.
        int lastPosition = loop ? MAX_POSITION - 1 : items.size() - 1;
        int currentItemPosition = loop ? getCurrentItemPosition() : getRealCurrentItemPosition();
        int nextItemPosition = currentItemPosition == lastPosition ? 0 : currentItemPosition + 1;
        if (currentItemPosition == lastPosition) {
            Logz.d("陪陪分发 => 推荐陪陪列表，无限轮播结束 => 滚动回第一个");
        }
        // Smooth scroll to the next adapter position, then reschedule the next step.
        moveToPosition(nextItemPosition, true);
        postDelayed(this, intervalTime);
        MethodTracer.o(59475);
    }

    /**
     * Only stores the flag; playback starts on the next attach, touch-up or explicit
     * startAutoPlay.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Smoothly scrolls to the given page.
     *
     * @param position Item index to select
     */
    public void setCurrentItemPosition(int position) {
        MethodTracer.i(59479);
        moveToPosition(position, true);
        MethodTracer.o(59479);
    }

    /**
     * 轮播间隔时间
     *
     * @param intervalTime 时间间隔（毫秒）
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setItemViewCreator(ItemViewCreator<LiveHomeAccompany> creator) {
        MethodTracer.i(59483);
        itemViewCreator = creator;
        // Before setItems the adapter is null; initPager then hands it the stored creator.
        if (adapter != null) {
            adapter.setCreator(itemViewCreator);
        }
        MethodTracer.o(59483);
    }

    /**
     * Read on every position mapping and by getItemCount, but the adapter count is refreshed only
     * when setItems calls setData.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setPageTransformer(GalleryLayoutManager.ItemTransformer transformer) {
        MethodTracer.i(59491);
        galleryLayoutManager.setItemTransformer(transformer);
        MethodTracer.o(59491);
    }

    /**
     * 销毁资源，避免内存泄露
     */
    public void stopAutoPlay() {
        MethodTracer.i(59493);
        // removeCallbacks drops every pending post of this runnable, including extra ones queued
        // by repeated starts.
        autoPlayRunning = false;
        removeCallbacks(this);
        MethodTracer.o(59493);
    }

    public void startAutoPlay() {
        MethodTracer.i(59492);
        autoPlayRunning = true;
        // Posts without removing earlier posts, so each call adds one more pending run.
        postDelayed(this, intervalTime);
        MethodTracer.o(59492);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(59472);
        // Inflates into this view with attachToRoot true; the layout must contain a RecyclerView
        // with id pager.
        LayoutInflater.from(context).inflate(R.layout.view_recommend_guest_pager, this, true);
        bindViews(this);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        MethodTracer.o(59472);
    }

    private void bindViews(View view) {
        MethodTracer.i(59477);
        pagerView = view.findViewById(R.id.pager);
        MethodTracer.o(59477);
    }

    public void moveToPosition(int position, boolean smooth) {
        MethodTracer.i(59480);
        if (smooth) {
            // Positions are adapter positions; with loop on they can be far larger than the data
            // size.
            pagerView.smoothScrollToPosition(position);
        } else {
            pagerView.scrollToPosition(position);
        }
        MethodTracer.o(59480);
    }

    /**
     * Runs on every setItems call, so each call replaces the touch listener and the adapter and
     * attaches the layout manager again.
     */
    private void initPager() {
        MethodTracer.i(59478);
        // Only observes touches; returning false leaves scrolling to the RecyclerView.
        pagerView.setOnTouchListener((view, motionEvent) -> {
            MethodTracer.i(100768);
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(motionEvent);
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = motionEvent.getX();
                    float upY = motionEvent.getY();
                    float dx = Math.abs(upX - downX);
                    float dy = Math.abs(upY - downY);
                    // A drag counts when either distance exceeds width / 3.5 or either speed
                    // exceeds the minimum fling velocity. Example: a 700 px wide view needs 200 px
                    // of travel.
                    float thresholdDistance = getWidth() / 3.5F;
                    // Units of 1000 give velocities in pixels per second, matching
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = Math.abs(velocityTracker.getXVelocity());
                    float vY = Math.abs(velocityTracker.getYVelocity());
                    if (dx > thresholdDistance || dy > thresholdDistance || vX > minFlingVelocity || vY > minFlingVelocity) {
                        for (OnDragPageMoveCallback callback : dragPageMoveCallbacks) {
                            callback.onDragPageMove();
                        }
                    }
                    break;
                default:
                    break;
            }
            MethodTracer.o(100768);
            return false;
        });

        galleryLayoutManager.attach(pagerView, 1);
        galleryLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                MethodTracer.i(102209);
                // Listeners always receive a data index, not the raw looping position.
                int realPosition = loop ? toRealPosition(position) : position;
                for (OnPageSelectedCallback callback : pageSelectedCallbacks) {
                    callback.onPageSelected(realPosition);
                }
                MethodTracer.o(102209);
            }
        });

        // A fresh adapter takes whatever creator was set; with no creator its count stays 0 until
        // setItemViewCreator.
        adapter = new PagerAdapter<>();
        adapter.setCreator(itemViewCreator);
        pagerView.setAdapter(adapter);
        MethodTracer.o(59478);
    }

    private int toRealPosition(int position) {
        MethodTracer.i(59484);
        // An empty list returns items.size(), which is 0, and avoids a modulo by zero. Example:
        // position 7 with 3 items gives 1.
        int realPosition = items.isEmpty() ? items.size() : position % items.size();
        MethodTracer.o(59484);
        return realPosition;
    }

    public void setItems(List<LiveHomeAccompany> list) {
        MethodTracer.i(59485);
        initPager();
        // The pager keeps its own copy of the list, and setData copies it again into the adapter,
        // so later changes to the caller's list are not seen.
        items.clear();
        items.addAll(list);
        if (adapter != null) {
            adapter.setData(items);
        }
        MethodTracer.o(59485);
    }

    public void addOnPageSelectedCallback(OnPageSelectedCallback callback) {
        MethodTracer.i(59487);
        pageSelectedCallbacks.add(callback);
        MethodTracer.o(59487);
    }

    public void addOnDragPageMoveCallback(OnDragPageMoveCallback callback) {
        MethodTracer.i(59489);
        dragPageMoveCallbacks.add(callback);
        MethodTracer.o(59489);
    }

    /**
     * An inner class, so it reads the outer loop flag, the click listener and toRealPosition on
     * every call.
     */
    private class PagerAdapter<T> extends RecyclerView.Adapter<PagerViewHolder> {

        private ItemViewCreator<T> creator;

        private List<T> data = new ArrayList<>();

        void setData(List<T> data) {
            MethodTracer.i(74245);
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
            MethodTracer.o(74245);
        }

        @Override
        public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MethodTracer.i(74247);
            Context context = parent.getContext();
            PagerViewHolder viewHolder = new PagerViewHolder(creator.onCreateView(context, parent));
            MethodTracer.o(74247);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(74246);
            int count;
            // A null creator yields no items, so onCreateViewHolder never calls a missing creator.
            if (creator == null) {
                count = 0;
            } else if (data.isEmpty()) {
                count = 0;
            } else if (data.size() == 1) {
                count = data.size();
            } else {
                count = loop ? MAX_POSITION : data.size();
            }
            MethodTracer.o(74246);
            return count;
        }

        @Override
        public void onBindViewHolder(PagerViewHolder holder, final int position) {
            MethodTracer.i(74249);
            bindItem(holder, position);
            MethodTracer.o(74249);
        }

        void setCreator(ItemViewCreator<T> creator) {
            this.creator = creator;
        }

        public void bindItem(PagerViewHolder holder, final int position) {
            MethodTracer.i(74248);
            View itemView = holder.itemView;
            int realPosition = loop ? toRealPosition(position) : position;
            // The creator always gets a data index within [0, data.size() - 1], because positions
            // are reduced before lookup.
            creator.onBindView(itemView, realPosition, data.get(realPosition));
            itemView.setOnClickListener(new BaseClickListener() {
                @Override
                protected void onViewClick(View v) {
                    MethodTracer.i(107926);
                    if (onItemClickListener != null) {
                        int realPosition = loop ? toRealPosition(position) : position;
                        // Passes both the raw adapter position and the data index. Example: loop
                        // with 3 items at position 10 reports 10 and 1.
                        onItemClickListener.onItemClick(data, position, realPosition);
                    }
                    MethodTracer.o(107926);
                }
            });
            MethodTracer.o(74248);
        }
    }

    /**
     * Holds only the view returned by the creator.
     */
    private static class PagerViewHolder extends RecyclerView.ViewHolder {

        PagerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * onCreateView supplies each new holder's view; onBindView is called on each bind with the
     * data index.
     */
    public interface ItemViewCreator<T> {

        /**
         * 创建子 View
         *
         * @param context  Context
         * @param parent   RecyclerView
         * @return View
         */
        View onCreateView(Context context, ViewGroup parent);

        /**
         * 绑定子 View 数据
         *
         * @param itemView View
         * @param position 位置，范围：[0 to  data.size() - 1]
         * @param data     数据
         */
        void onBindView(View itemView, int position, T data);
    }

    public interface OnItemClickListener {
        /**
         * 子 item 被点击回调
         *
         * @param data            List
         * @param position        数组的位置
         * @param dataListByCount 按个数来的原本数据的位置
         */
        void onItemClick(List<?> data, int position, int dataListByCount);
    }

    /**
     * Reflects only the last start or stop call, not whether a post is actually pending.
     */
    public boolean isAutoPlayRunning() {
        return autoPlayRunning;
    }

    /**
     * Receives the data index of the newly selected page.
     */
    public interface OnPageSelectedCallback {
        void onPageSelected(int position);
    }

    /**
     * Called on each touch-up whose travel or speed passes the threshold in initPager.
     */
    public interface OnDragPageMoveCallback {

        void onDragPageMove();
    }
}
