/*
 * A home-screen image carousel: one horizontal RecyclerView pages through banner images with
 * snapping, a second one shows one dot per image, and a Handler advances the pages on a timer.
 * setBannerData loads a BannerItem into both adapters and can start the timer. Each timer tick
 * calls scrollNextBanner, which moves currentPosition forward, reselects the dot and schedules the
 * next tick. In loop mode with more than one image the adapter reports Integer.MAX_VALUE rows and
 * maps each row to an image by modulo, so currentPosition only grows and getRealPosition reduces
 * it. The paused flag gates scrolling and exposure reports, and touches cancel pending ticks and
 * reschedule one on release.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentezo.component.tekiapm.cobra.track.ClickTracker;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.router.provider.ActionDispatcher;
import com.dorvinia.cylavik.common.base.utils.DisplayUtils;
import com.dorvinia.cylavik.common.base.utils.image.ImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.core.managers.LiveCardSyncManager;
import com.dorvinia.cylavik.livebusiness.core.models.BannerItem;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PPHomeBannerView extends FrameLayout {
    private Context         context;
    private RecyclerView    bannerView;
    private BannerAdapter   bannerAdapter;//使用recyclerview实现无限轮播
    private LinearLayoutManager bannerLayoutManager;
    /**
     * The last data object passed in; setBannerData compares it by reference to skip rebinding the
     * same object.
     */
    private BannerItem bannerModel;
    private RecyclerView    pointView;
    private PointAdapter pointAdapter;
    private LinearLayoutManager pointLayoutManager;
    private ScrollHandler scrollHandler;
    /**
     * Adapter row index of the visible page, not the image index; in loop mode it exceeds the
     * image count, e.g. row 7 with 3 images shows image 1.
     */
    private int    currentPosition;
    /**
     * Ids persist across setBannerData calls and are only cleared by clearExposure.
     */
    private Set<Long> exposedIds = new HashSet<>();//当前已经曝光的条目

    public PPHomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public PPHomeBannerView(@NonNull Context context, @Nullable
            AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PPHomeBannerView(@NonNull Context context, @Nullable
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(103357);
        // Inflates the layout into this frame; it must run before the findViewById lookups below.
        inflate(context, R.layout.view_live_home_banner_layout, this);
        this.context = context;
        // Created before any data arrives so that setBannerData can schedule ticks at once.
        this.scrollHandler = new ScrollHandler(this);
        bannerView = findViewById(R.id.rv_banner_img);

        pointView = findViewById(R.id.rv_banner_point);
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setContext(getContext());
        initBannerView();

        pointAdapter = new PointAdapter();
        initPointView();
        MethodTracer.o(103357);
    }

    /**
     * 初始化轮播图
     */
    private void initBannerView() {
        MethodTracer.i(103363);
        bannerView.setAdapter(bannerAdapter);

        bannerLayoutManager = new LinearLayoutManager(getContext());
        bannerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        bannerView.setLayoutManager(bannerLayoutManager);
        bannerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                MethodTracer.i(53033);
                super.onScrollStateChanged(recyclerView, newState);
                Logz.d("onScrollStateChanged.....");
                // Acts only once scrolling settles. After a snap one page fills the view, so the
                // first and last visible positions match; a half-settled state with two partly
                // visible pages fails the check and changes nothing.
                if (newState == SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = bannerLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = bannerLayoutManager.findLastVisibleItemPosition();
                    // When scrollNextBanner has already advanced currentPosition, the positions
                    // are equal here and the dots are not updated twice.
                    if (currentPosition != firstVisibleItemPosition && firstVisibleItemPosition == lastVisibleItemPosition) {
                        currentPosition = firstVisibleItemPosition;
                        updatePointSelection();
                    }
                    // paused starts true, so no exposure is reported from scrolling until one of
                    // the start methods has run.
                    if (!paused) {
                        reportExposure();
                    }
                }
                MethodTracer.o(53033);
            }
        });
        //当出屏幕释放缓存
        bannerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                MethodTracer.i(91489);
                // Clearing the Glide request stops a recycled holder from holding the bitmap or
                // receiving a late load meant for its old row.
                if (holder != null && holder instanceof BannerAdapter.BannerHolder) {
                    try {
                        BannerAdapter.BannerHolder bannerHolder = (BannerAdapter.BannerHolder) holder;
                        if (null != bannerHolder.bannerImage) {
                            Glide.with(bannerHolder.bannerImage).clear(bannerHolder.bannerImage);
                        }
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                MethodTracer.o(91489);
            }
        });
        // Makes each fling settle on exactly one page, which the idle check in the scroll listener
        // relies on.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(bannerView);
        MethodTracer.o(103363);
    }

    /**
     * 获取真实位置：当前位置对条目个数取模
     */
    private int getRealPosition() {
        MethodTracer.i(103366);
        if (bannerModel == null) {
            MethodTracer.o(103366);
            return 0;
        }
        int select;
        // Guards the modulo against a zero count. Otherwise, e.g. currentPosition 7 with count 3
        // gives 7 % 3 = 1.
        if (bannerModel.getCount() == 0) {
            select = 0;
        } else {
            select = currentPosition % bannerModel.getCount();
        }
        MethodTracer.o(103366);
        return select;
    }

    /**
     * 初始化指示器
     */
    private void initPointView() {
        MethodTracer.i(103364);
        pointLayoutManager = new LinearLayoutManager(getContext());
        pointLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        pointView.setAdapter(pointAdapter);
        pointView.setLayoutManager(pointLayoutManager);
        pointView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                MethodTracer.i(101955);
                super.getItemOffsets(outRect, view, parent, state);
                // Every dot, the last included, gets 4dp of spacing on its right.
                outRect.right = DisplayUtils.dpToPx(4);
                MethodTracer.o(101955);
            }
        });
        MethodTracer.o(103364);
    }

    public void setBannerData(BannerItem bannerItem) {
        MethodTracer.i(103362);
        // The one-argument form always requests auto-scroll.
        setBannerData(bannerItem, true);
        MethodTracer.o(103362);
    }

    public void clearExposure() {
        MethodTracer.i(103358);
        // Lets reportExposure report each item again the next time it becomes current.
        exposedIds.clear();
        MethodTracer.o(103358);
    }

    /**
     * 设置bannerView的数据
     */
    public void setBannerData(BannerItem bannerItem, boolean autoScroll) {
        MethodTracer.i(103361);
        if (bannerItem == null) {
            MethodTracer.o(103361);
            return;
        }
        // Same object with the adapter still attached: nothing is rebound, and only the scrolling
        // state is switched. Changes made inside that same object are not picked up here.
        if (this.bannerModel == bannerItem && null != bannerAdapter && bannerView.getAdapter() == bannerAdapter) {
            //数据不用更新
            if (autoScroll) {
                startAutoScrollDelayed();
            } else {
                pauseScroll();
            }
            MethodTracer.o(103361);
            return;
        }
        // currentPosition is not reset, so new data continues from the previous row index.
        this.bannerModel = bannerItem;
        updateLayoutHeight();
        //设置轮播图
        bannerAdapter.setItems(bannerModel.items);
        bannerAdapter.setLoop(bannerModel.loop);
        bannerAdapter.notifyDataSetChanged();
        //设置指示器
        pointAdapter.setPointCount(bannerModel.getCount());
        pointAdapter.notifyDataSetChanged();
        // With new data and autoScroll false, the current scrolling state is left as it is.
        if (autoScroll) {
            startAutoScrollDelayed();
        }
        MethodTracer.o(103361);
    }

    private void updateLayoutHeight() {
        MethodTracer.i(103365);
        // Sizing is applied only for a positive ratio; otherwise the layout params are left
        // untouched.
        if (bannerModel != null && bannerModel.heightRatio > 0) {
            //设置宽高
            ViewGroup.LayoutParams layoutParams =
                    getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams
                        (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Height is (screen width minus 32dp) times the ratio, truncated. For example, a
            // 1080px screen where 32dp is 96px with a ratio of 0.4 gives 984 × 0.4 = 393.6, stored
            // as 393.
            layoutParams.height = (int) ((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(32)) * bannerModel.heightRatio);
            setLayoutParams(layoutParams);

            // The cast needs bannerView's params to be FrameLayout params, so the inflated layout
            // must place it directly in a FrameLayout.
            LayoutParams params = (LayoutParams) bannerView.getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            // The model's margins are in dp and are converted to pixels here.
            params.leftMargin = DisplayUtils.dipToPx(getContext(), bannerModel.leftMargin);
            params.rightMargin = DisplayUtils.dipToPx(getContext(), bannerModel.rightMargin);
            bannerView.setLayoutParams(params);
        }
        MethodTracer.o(103365);
    }

    /**
     * Holds one boolean per dot, and after selectPoint exactly one of them is true.
     */
    private class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointHolder> {
        private List<Boolean> selectedStates = new ArrayList<>();

        public void setPointCount(int count) {
            MethodTracer.i(106006);
            selectedStates.clear();
            for (int i = 0; i < count; i++) {
                selectedStates.add(false);
            }
            // A count of 0 leaves the list empty with no dot selected.
            if (count > 0) {
                selectPoint(0);
            }
            MethodTracer.o(106006);
        }

        public void selectPoint(int position) {
            MethodTracer.i(106007);
            if (null == selectedStates) {
                MethodTracer.o(106007);
                return;
            }
            // A position past the last dot is ignored and the previous selection stays.
            if (position > selectedStates.size() - 1) {
                MethodTracer.o(106007);
                return;
            }
            for (int i = 0; i < selectedStates.size(); i++) {
                selectedStates.set(i, false);
            }
            selectedStates.set(position, true);
            // A full refresh redraws every dot so the old selection is cleared as well.
            notifyDataSetChanged();
            MethodTracer.o(106007);
        }

        @NonNull
        @Override
        public PointHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            MethodTracer.i(106008);
            PointHolder pointHolder = new PointHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_live_home_banner_point_item_layout, viewGroup, false));
            MethodTracer.o(106008);
            return pointHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull PointHolder pointHolder, int i) {
            MethodTracer.i(106011);
            bindPointHolder(pointHolder, i);
            MethodTracer.o(106011);
        }

        public void bindPointHolder(PointHolder holder, int position) {
            MethodTracer.i(106009);
            // Selection is shown through the icon's enabled state, not its selected state.
            holder.pointIcon.setEnabled(selectedStates.get(position));
            MethodTracer.o(106009);
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(106010);
            int count;
            if (selectedStates == null) {
                count = 0;
            } else {
                count = selectedStates.size();
            }
            MethodTracer.o(106010);
            return count;
        }

        class PointHolder extends RecyclerView.ViewHolder {
            public ImageView pointIcon;

            public PointHolder(@NonNull View itemView) {
                super(itemView);
                pointIcon = itemView.findViewById(R.id.iv_point);
            }
        }
    }

    /**
     * Maps adapter rows to banner images, with a very large row count in loop mode so paging seems
     * endless.
     */
    private class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {
        private List<BannerItem.Item> items = new ArrayList<>();
        private boolean                loop;
        private Context context;

        public BannerAdapter() {
        }

        public BannerAdapter(List<BannerItem.Item> items, boolean loop) {
            setItems(items);
            this.loop = loop;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        /**
         * 获得真正的item
         */
        private BannerItem.Item getItem(int pos) {
            MethodTracer.i(88340);
            // Modulo maps any row onto an image, e.g. row 5 with 2 images gives image 1.
            final int realPos = pos % items.size();
            if (realPos <= items.size() - 1) {
                BannerItem.Item item = items.get(realPos);
                MethodTracer.o(88340);
                return item;
            }
            MethodTracer.o(88340);
            return null;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public BannerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            MethodTracer.i(88338);
            BannerHolder bannerHolder = new BannerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_live_home_banner_item_layout, viewGroup, false));
            MethodTracer.o(88338);
            return bannerHolder;
        }


        /**
         * Copies into the adapter's own list, so later changes to the caller's list do not reach
         * the adapter until setItems is called again.
         */
        public void setItems(List<BannerItem.Item> items) {
            MethodTracer.i(88337);
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
            }
            MethodTracer.o(88337);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerHolder bannerHolder, int i) {
            MethodTracer.i(88342);
            bindBannerHolder(bannerHolder, i);
            MethodTracer.o(88342);
        }

        public void bindBannerHolder(@NonNull BannerHolder bannerHolder, int i) {
            MethodTracer.i(88339);
            final BannerItem.Item item = getItem(i);
            if (item != null) {
                ImageView icon = bannerHolder.bannerImage;
                if (item.photo != null) {
                    // An image load starts only when the original file is present and non-empty;
                    // otherwise this bind loads nothing.
                    if (item.photo.original != null && !TextUtils.isEmpty(item.photo.original.file)) {
                        ImageLoader.getInstance()
                                .load(item.photo.original.file).centerCrop()
                                .roundCorner(DisplayUtils.dpToPx(8))
                                .build().into(icon);
                    }
                }
                // The listener is rebound on every bind to capture this row's item for its action.
                // The click report itself is taken from currentPosition, not from the captured
                // item.
                bannerHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(85919);
                        // The elapsed time covers dispatching the action and reporting the click,
                        // and it is passed to the click tracker.
                        long startMillis = SystemClock.elapsedRealtime();
                        if (null != item.action) {
                            ActionDispatcher.actionService.action(item.action, getContext());

                        }
                        reportClick();
                        ClickTracker.trackClick(v, SystemClock.elapsedRealtime() - startMillis, 0);
                        MethodTracer.o(85919);
                    }
                });
            }
            MethodTracer.o(88339);
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(88341);
            int count;
            // Looping with more than one image gives Integer.MAX_VALUE rows. A loop with zero or
            // one image, or no loop, gives the exact size, e.g. 3 images without loop gives 3
            // rows.
            if (loop) {
                if (items.size() > 1) {
                    count = Integer.MAX_VALUE;
                } else {
                    count = items.size();
                }
            } else {
                count = items.size();
            }
            MethodTracer.o(88341);
            return count;
        }

        class BannerHolder extends RecyclerView.ViewHolder {
            public ImageView bannerImage;
            public View layoutView;

            public BannerHolder(@NonNull View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.iv_banner);
                layoutView = itemView.findViewById(R.id.cv_banner_layout);
            }
        }

    }

    /**
     * Static, with a weak reference, so queued messages do not keep the view alive.
     */
    private static class ScrollHandler extends Handler {
        private static final int MSG_SCROLL = 1;
        private static final int MSG_STOP   = 2;
        private WeakReference<PPHomeBannerView> viewRef;
        private long delayMillis;

        public ScrollHandler(PPHomeBannerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        public void startNow() {
            MethodTracer.i(96455);
            sendEmptyMessage(MSG_SCROLL);
            MethodTracer.o(96455);
        }

        public void startDelayed(long delayMillis) {
            MethodTracer.i(96456);
            // The stored interval, with 0 replaced by 3000 ms, is the one resumeDelayed uses for
            // every later tick.
            this.delayMillis = delayMillis;
            if (this.delayMillis == 0) {
                this.delayMillis = 3000;
            }
            sendEmptyMessageDelayed(MSG_SCROLL, delayMillis);
            MethodTracer.o(96456);
        }

        public void resumeDelayed() {
            MethodTracer.i(96457);
            // Falls back to 3000 ms when no interval has been stored yet.
            if (this.delayMillis == 0) {
                this.delayMillis = 3000;
            }
            sendEmptyMessageDelayed(MSG_SCROLL, delayMillis);
            MethodTracer.o(96457);
        }

        /**
         * 发送停止滚动消息
         */
        public void sendStopMessage() {
            MethodTracer.i(96458);
            sendEmptyMessage(MSG_STOP);
            MethodTracer.o(96458);
        }


        @Override
        public void handleMessage(Message msg) {
            MethodTracer.i(96461);
            // If the view has been collected, the message is dropped and the tick chain ends.
            if (viewRef.get() == null) {
                MethodTracer.o(96461);
                return;
            }

            if (msg.what == MSG_SCROLL) {
                // At the end, meaning one image or a non-looping carousel on its last image, the
                // chain stops without rescheduling, and a new start call is needed.
                if (viewRef.get().isScrollAtEnd()) {
                    MethodTracer.o(96461);
                    return;
                }

                // Each tick scrolls and then schedules the next one, forming a repeating chain at
                // the stored interval.
                viewRef.get().scrollNextBanner();
                resumeDelayed();
            }
            MethodTracer.o(96461);
        }

        public void cancelMessages() {
            MethodTracer.i(96460);
            // Removes all pending messages, so no tick fires until something schedules one again.
            removeMessages(MSG_SCROLL);
            removeMessages(MSG_STOP);
            MethodTracer.o(96460);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MethodTracer.i(103359);
        switch (event.getAction()) {
            // A finger down cancels pending ticks so the pages do not move under the user.
            case MotionEvent.ACTION_DOWN:
                if (scrollHandler != null) {
                    scrollHandler.cancelMessages();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollHandler != null) {
                    // Release or cancel schedules a tick in 3 s whatever paused is;
                    // scrollNextBanner checks paused itself when the tick arrives.
                    scrollHandler.startDelayed(3000);
                }
                break;
        }
        // The event is still passed on, so the RecyclerView receives the drag.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        MethodTracer.o(103359);
        return dispatchTouchEvent;
    }

    private boolean isScrollAtEnd() {
        MethodTracer.i(103372);
        if (bannerModel != null) {
            // Counts as the end with zero or one image, or when not looping and the real position
            // is at or past the last index. With no data at all it also returns true.
            if (bannerModel.items.size() <= 1 || (!bannerModel.loop && getCurrentItem() >= bannerModel.items.size() - 1)) {
                MethodTracer.o(103372);
                return true;
            }
            MethodTracer.o(103372);
            return false;
        }
        MethodTracer.o(103372);
        return true;
    }

    public int getCurrentItem() {
        MethodTracer.i(103368);
        int currentItem = getRealPosition();
        MethodTracer.o(103368);
        return currentItem;
    }

    /**
     * Starts true, so the first start call is accepted; pauseScroll on an already paused view
     * returns false.
     */
    private boolean paused = true;

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(103360);
        super.onDetachedFromWindow();
        // The handler is dropped only when the host Activity is finishing. On a plain detach it is
        // kept so scrolling can resume later. Once it is null, the start methods still clear
        // paused but schedule nothing.
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                if (scrollHandler != null) {
                    scrollHandler.cancelMessages();
                    scrollHandler = null;
                }
            }
        }
        MethodTracer.o(103360);
    }

    public void reportExposure() {
        MethodTracer.i(103374);
        try {
            // Nothing is reported unless DisplayUtils considers this view visible with the 0.1
            // threshold.
            if (!DisplayUtils.isVisibleOnScreen(this, 0.1f)) {
                MethodTracer.o(103374);
                return;
            }
            if (bannerModel != null) {
                int currentPosition = getRealPosition();
                // getRealPosition divides by getCount(), so the index is checked against
                // items.size() before use.
                if (bannerModel.items.size() > currentPosition) {
                    BannerItem.Item item = bannerModel.items.get(currentPosition);
                    if (item == null) {
                        MethodTracer.o(103374);
                        return;
                    }
                    long id = item.id;
                    // Reports once per id until clearExposure runs, so two slots sharing an id
                    // report only once.
                    if (!exposedIds.contains(id)) {
                        String content = item.name;
                        // The id is sent as a string, with the image index as the position.
                        LiveCardSyncManager.getInstance().reportBannerExposure(LiveCardSyncManager.getInstance().getSource(), "" + id, content, currentPosition);
                        exposedIds.add(id);
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(103374);
    }

    public void reportClick() {
        MethodTracer.i(103375);
        if (bannerModel != null) {
            int currentPosition = getRealPosition();
            // Same lookup as reportExposure, but a click is reported every time, with no
            // de-duplication.
            if (bannerModel.items.size() > currentPosition && currentPosition >= 0) {
                BannerItem.Item item = bannerModel.items.get(currentPosition);
                if (item == null) {
                    MethodTracer.o(103375);
                    return;
                }
                long id = item.id;
                String content = item.name;
                LiveCardSyncManager.getInstance().reportBannerClick(LiveCardSyncManager.getInstance().getSource(), "" + id, content, currentPosition);
            }
        }
        MethodTracer.o(103375);
    }

    /**
     * Returns true only when this call changed the state from running to paused.
     */
    public boolean pauseScroll() {
        MethodTracer.i(103371);
        if (paused) {
            MethodTracer.o(103371);
            return false;
        }
        Logz.i("banner view pause scroll,loop = %s", bannerModel == null ? false : bannerModel.loop);
        paused = true;
        if (scrollHandler != null) {
            scrollHandler.cancelMessages();
        }
        MethodTracer.o(103371);
        return true;
    }

    /**
     * 滚动banner
     */
    public boolean startAutoScroll() {
        MethodTracer.i(103370);
        if (!paused) {
            MethodTracer.o(103370);
            return false;
        }
        // With no data or invalid data, paused stays true, yet the method still returns true.
        if (this.bannerModel != null && this.bannerModel.isValid()) {
            Logz.i("banner view start scroll,loop = %s", bannerModel.loop);
            paused = false;
            if (scrollHandler != null) {
                // Cancelling first leaves at most one tick chain running.
                scrollHandler.cancelMessages();
                scrollHandler.startNow();
            }
        }
        MethodTracer.o(103370);
        return true;
    }

    /**
     * 延迟滚动banner
     */
    public boolean startAutoScrollDelayed() {
        MethodTracer.i(103369);
        if (!paused) {
            MethodTracer.o(103369);
            return false;
        }
        if (this.bannerModel != null && this.bannerModel.isValid()) {
            Logz.i("banner view start scroll,loop = %s", bannerModel.loop);
            paused = false;
            if (scrollHandler != null) {
                scrollHandler.cancelMessages();
                // Seconds become milliseconds, e.g. 2.5 gives 2500. A zero value fires the first
                // tick at once and later ticks every 3000 ms.
                scrollHandler.startDelayed((long) (bannerModel.delaySeconds * 1000));
            }
        }
        MethodTracer.o(103369);
        return true;
    }


    private void scrollNextBanner() {
        MethodTracer.i(103373);
        // Pre-increments, then smooth-scrolls to the new row; the dot is updated now instead of
        // waiting for the idle callback.
        if (null != bannerView && !paused && currentPosition <= bannerAdapter.getItemCount()) {
            bannerView.smoothScrollToPosition(++currentPosition);
            Logz.v("scrollNextBanner  :%s", currentPosition);
            updatePointSelection();
        }
        MethodTracer.o(103373);
    }

    private void updatePointSelection() {
        MethodTracer.i(103367);
        // Converts the row index to an image index so the dot matches the image shown, e.g. row 4
        // with 3 images selects dot 1.
        pointAdapter.selectPoint(getRealPosition());
        MethodTracer.o(103367);
    }

}
