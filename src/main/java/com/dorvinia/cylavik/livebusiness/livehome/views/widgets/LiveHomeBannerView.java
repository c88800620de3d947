/*
 * Shows a horizontally paging image banner with a row of dot indicators, both built from a
 * LiveHomeBannerItemModel passed to setData. The image RecyclerView snaps one page at a time, and
 * a scroll listener keeps the dots in step with the page shown. AutoScrollHandler advances the
 * banner by posting delayed messages; touches cancel it on down and restart it on up or cancel,
 * while pauseScroll and resumeScroll switch it off and on. currentPosition is the adapter position
 * shared by the scroll listener, the handler and the reporting code. Taking it modulo the image
 * count gives the real image index used for the dots and for click and exposure reports.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.BannerProvider;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livehome.cobub.LiveHomeExposeHelper;
import com.dorvinia.cylavik.livebusiness.livehome.models.LiveHomeBannerItemModel;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiveHomeBannerView extends FrameLayout
{

    private Context context;
    private RecyclerView imageRecycler;
    private RecyclerView pointRecycler;
    private BannerAdapter2 bannerAdapter;
    private PointIndicatorAdapter pointAdapter;
    private LiveHomeBannerItemModel bannerModel;
    private LinearLayoutManager imageLayoutManager;

    /**
     * A negative index, the default, sends exposures through reportHomeBannerExposure with no
     * dedupe. An index of 0 or more uses reportBannerExposure once per image id.
     */
    private int bannerIndex = -1;
    /**
     * Static, so it is shared by every instance in the process. Nothing in this class removes ids,
     * so an id reported through the indexed path is not reported again while the set holds it.
     */
    public static Set<Long> exposedIds = new HashSet<>();

    /**
     * With looping on and more than one image, the adapter reports Integer.MAX_VALUE items and
     * maps each position back onto the image list by modulo, so swiping never reaches an end in
     * practice.
     */
    private class BannerAdapter2 extends RecyclerView.Adapter<BannerAdapter2.BannerViewHolder>
    {

        private Context context;
        private List<LiveHomeBannerItemModel.ImageModel> images = new ArrayList<>();
        private boolean loop;

        public BannerAdapter2(List<LiveHomeBannerItemModel.ImageModel> images, boolean loop) {
            setImages(images);
            this.loop = loop;
        }

        /**
         * 根据循环逻辑获取实际的ImageModel
         */
        private LiveHomeBannerItemModel.ImageModel getImageAt(int position) {
            MethodTracer.i(114849);
            // getItemCount is 0 for an empty list, so this is only reached with at least one image
            // and the result is always a valid index. Example: 3 images, position 7 gives 7 % 3 =
            // 1.
            int realPos = position % images.size();
            if (realPos <= images.size() - 1) {
                LiveHomeBannerItemModel.ImageModel imageModel = images.get(realPos);
                MethodTracer.o(114849);
                return imageModel;
            }
            MethodTracer.o(114849);
            return null;
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(114850);
            int size = 0;
            // Looping needs at least two images. With loop true and one image the count is 1; with
            // loop true and three images it is Integer.MAX_VALUE.
            if (loop && images.size() > 1) {
                size = Integer.MAX_VALUE;
            } else {
                size = images.size();
            }
            MethodTracer.o(114850);
            return size;
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            MethodTracer.i(114851);
            bindBannerViewHolder(holder, position);
            MethodTracer.o(114851);
        }

        public void bindBannerViewHolder(@NonNull BannerViewHolder holder, int position) {
            MethodTracer.i(114848);
            LiveHomeBannerItemModel.ImageModel img = getImageAt(position);
            if (img != null) {

                ImageView imageView = holder.bannerImage;
                // A load is started only when the original photo has a non-empty file path;
                // otherwise the ImageView gets no new request.
                if (img.photo != null && img.photo.original != null && !TextUtils.isEmpty(img.photo.original.file)) {
                    ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                            .build();
                    LZImageLoader.getInstance().displayImage(img.photo.original.file, imageView, options);
                }

                // The listener is set again on every bind so it captures this position's image.
                // The click runs that image's action, but reportClickExposure reports the image at
                // currentPosition.
                holder.bannerLayout.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MethodTracer.i(114845);
                        CobraClickReport.startTrace(v);
                        if (img.action != null) {
                            ModuleServiceUtil.HostService.actionService.action(img.action, getContext());
                        }
                        reportClickExposure();
                        CobraClickReport.reportSafely(0);
                        MethodTracer.o(114845);
                    }
                });
            }
            MethodTracer.o(114848);
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(114852);
            BannerViewHolder holder = createBannerViewHolder(parent, viewType);
            MethodTracer.o(114852);
            return holder;
        }

        public BannerViewHolder createBannerViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(114847);
            BannerViewHolder holder = new BannerViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_live_home_banner_item_layout, parent, false));
            MethodTracer.o(114847);
            return holder;
        }

        public void attachContext(Context context) {
            this.context = context;
        }

        public void setImages(List<LiveHomeBannerItemModel.ImageModel> images){
            MethodTracer.i(114846);
            // A null list leaves the current images in place. Otherwise the adapter's own list is
            // cleared and refilled, so the caller must still notify the adapter.
            if(images != null) {
                this.images.clear();
                this.images.addAll(images);
            }
            MethodTracer.o(114846);
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {

            public ImageView bannerImage;
            public RelativeLayout bannerLayout;

            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.iv_banner);
                bannerLayout = itemView.findViewById(R.id.cv_banner_layout);
            }
        }
    }

    private class PointIndicatorAdapter extends RecyclerView.Adapter<PointIndicatorAdapter.PointViewHolder> {

        /**
         * One flag per dot, true for the selected one; setPointCount sizes it and selectPoint
         * flips it.
         */
        private List<Boolean> pointStates = new ArrayList<>();

        @NonNull
        @Override
        public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(114865);
            PointViewHolder holder = createPointViewHolder(parent, viewType);
            MethodTracer.o(114865);
            return holder;
        }

        public PointViewHolder createPointViewHolder(@NonNull ViewGroup parent, int viewType) {
            MethodTracer.i(114861);
            PointViewHolder holder = new PointViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_live_home_banner_point_item_layout, parent, false));
            MethodTracer.o(114861);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {
            MethodTracer.i(114864);
            bindPointViewHolder(holder, position);
            MethodTracer.o(114864);
        }

        public void bindPointViewHolder(@NonNull PointViewHolder holder, int position) {
            MethodTracer.i(114862);
            Boolean enable = pointStates.get(position);
            holder.pointImage.setEnabled(enable);
            MethodTracer.o(114862);
        }

        @Override
        public int getItemCount() {
            MethodTracer.i(114863);
            int size = 0;
            if (pointStates == null) {
                size = 0;
            } else {
                size = pointStates.size();
            }
            MethodTracer.o(114863);
            return size;
        }

        public void selectPoint(int position) {
            MethodTracer.i(114860);
            // A position past the last dot is ignored and the current selection is kept.
            if (pointStates == null || position > pointStates.size() - 1) {
                MethodTracer.o(114860);
                return;
            }

            // Every flag is cleared first, so at most one dot stays enabled. notifyDataSetChanged
            // then rebinds all dots, which is cheap because there is one dot per real image.
            for (int i = 0; i < this.pointStates.size(); i++) {
                pointStates.set(i, false);
            }
            pointStates.set(position, true);

            notifyDataSetChanged();
            MethodTracer.o(114860);
        }

        /**
         * Rebuilds the flags as childCount false entries and then selects dot 0. A count of 0
         * leaves an empty indicator.
         */
        public void setPointCount(int childCount) {
            MethodTracer.i(114859);
            pointStates.clear();
            for (int i = 0; i < childCount; i++) {
                pointStates.add(false);
            }
            if (childCount > 0) {
                selectPoint(0);
            }
            MethodTracer.o(114859);
        }

        class PointViewHolder extends RecyclerView.ViewHolder {

            public ImageView pointImage;

            public PointViewHolder(@NonNull View itemView) {
                super(itemView);

                pointImage = itemView.findViewById(R.id.iv_point);
            }
        }
    }

    /**
     * Holds the view only through a WeakReference, so queued messages do not keep the view
     * reachable. Message 1 means advance one page.
     */
    private static class AutoScrollHandler extends Handler {

        private WeakReference<LiveHomeBannerView> viewRef;
        /**
         * Remembered from the last scheduleScroll call so each follow-up step in
         * scheduleNextScroll repeats the same delay.
         */
        private long delayMillis;

        public AutoScrollHandler(LiveHomeBannerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        public void scheduleScroll(long delay) {
            MethodTracer.i(114854);
            this.delayMillis = delay;
            sendEmptyMessageDelayed(1, delay);
            MethodTracer.o(114854);
        }

        public void scheduleNextScroll() {
            MethodTracer.i(114855);
            sendEmptyMessageDelayed(1, delayMillis);
            MethodTracer.o(114855);
        }

        public void cancelScroll() {
            MethodTracer.i(114857);
            removeMessages(1);
            removeMessages(2);
            MethodTracer.o(114857);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            MethodTracer.i(114858);
            switch (msg.what) {
                case 1:
                    // Each handled step posts the next one, forming a chain. The chain ends when
                    // the view is gone or isLastPage is true, and only scheduleScroll from a touch
                    // or from resumeScroll starts it again.
                    if (viewRef.get() != null) {
                        if (viewRef.get().isLastPage()) {
                            break;
                        }
                        viewRef.get().scrollToNextBanner();
                        scheduleNextScroll();
                        break;
                    }
                    break;
                default:
                    break;
            }
            MethodTracer.o(114858);
        }
    }

    private AutoScrollHandler scrollHandler;
    /**
     * Adapter position of the page shown. Under looping it can grow far past the image count, so
     * readers reduce it with getRealPosition.
     */
    private int currentPosition;
    /**
     * True after pauseScroll. scrollToNextBanner skips steps while it is set, and the scroll
     * listener skips exposure reports.
     */
    private boolean paused;
    private LinearLayoutManager pointLayoutManager;

    public LiveHomeBannerView(@NonNull Context context) {
        this(context, null);
    }

    public LiveHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveHomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        MethodTracer.i(114866);
        // Inflates the layout into this FrameLayout. The adapters and layout managers are attached
        // later, the first time setData runs.
        inflate(context, R.layout.view_live_home_banner_layout, this);

        this.context = context;
        scrollHandler = new AutoScrollHandler(this);
        imageRecycler = findViewById(R.id.rv_banner_img);
        pointRecycler = findViewById(R.id.rv_banner_point);

        MethodTracer.o(114866);
    }


    /**
     * Runs only when setData first creates the banner adapter, so the listeners and the snap
     * helper are added once.
     */
    private void setupImageRecycler() {
        MethodTracer.i(114870);
        imageRecycler.setAdapter(bannerAdapter);
        imageLayoutManager = new LinearLayoutManager(getContext());
        imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(imageLayoutManager);

        imageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                MethodTracer.i(114842);
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. After a user or programmatic scroll
                // settles, currentPosition is taken from the page shown. First and last visible
                // must match so a half-settled layout showing two pages is ignored.
                if (newState == 0) {
                    int firstVisibleItemPosition = imageLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = imageLayoutManager.findLastVisibleItemPosition();
                    if (currentPosition != firstVisibleItemPosition &&
                            firstVisibleItemPosition == lastVisibleItemPosition) {
                        currentPosition = firstVisibleItemPosition;
                        updatePointIndicator();
                    }
                    if (!paused) {
                        reportExposure();
                    }
                }
                MethodTracer.o(114842);
            }
        });

        imageRecycler.setRecyclerListener(new RecyclerView.RecyclerListener()
        {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                MethodTracer.i(114843);
                if (holder != null  && holder instanceof BannerAdapter2.BannerViewHolder) {
                    try {
                        BannerAdapter2.BannerViewHolder viewHolder = (BannerAdapter2.BannerViewHolder) holder;
                        if (null != viewHolder.bannerImage) {
                            // Clears the Glide request on the recycled ImageView, so a slow load
                            // cannot land on a holder that has been rebound to another image.
                            Glide.with(viewHolder.bannerImage).clear(viewHolder.bannerImage);
                        }
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                }
                MethodTracer.o(114843);
            }
        });
        // The snap helper makes flings and drags settle on a single full page, which the
        // single-page check in the idle callback relies on.
        new PagerSnapHelper().attachToRecyclerView(imageRecycler);

        MethodTracer.o(114870);
    }

    private void setupPointRecycler() {
        MethodTracer.i(114871);
        pointLayoutManager = new LinearLayoutManager(getContext());
        pointLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pointRecycler.setAdapter(pointAdapter);
        pointRecycler.setLayoutManager(pointLayoutManager);
        pointRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                MethodTracer.i(114844);
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 4dp gap after each dot.
                outRect.right = ViewUtils.dpToPx(4.0F);
                MethodTracer.o(114844);
            }
        });
        MethodTracer.o(114871);
    }

    private boolean isLastPage() {
        MethodTracer.i(114879);
        if (bannerModel != null) {
            // Returns true when there are fewer than two images, or when looping is off and the
            // real index is the last one. Example: 3 images, loop off, current item 2 stops
            // auto-scroll; with loop on it never stops.
            if (!(bannerModel.bannerImgs.size() > 1) || !(bannerModel.loop || getCurrentItem() < bannerModel.bannerImgs.size() - 1)) {
                MethodTracer.o(114879);
                return true;
            }
        } else {
            MethodTracer.o(114879);
            return true;
        }
        MethodTracer.o(114879);
        return false;
    }

    private void updateLayoutParams() {
        MethodTracer.i(114872);
        // A positive aspect only enables this block; the height itself is taken from
        // BannerProvider's banner width, not from the aspect.
        if (bannerModel != null && bannerModel.aspect > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null) {
                // With no layout params yet, it starts from MATCH_PARENT width and WRAP_CONTENT
                // height before the height is replaced.
                params = new LayoutParams(-1, -2);
            }
            params.height = BannerProvider.INSTANCE.getBannerWidth();
            setLayoutParams(params);

            // The cast relies on the image RecyclerView being a direct child of this FrameLayout
            // in the inflated layout. Its margins come from the model in dp and are converted to
            // px.
            FrameLayout.LayoutParams imgRecyclerLayoutParams = (LayoutParams) imageRecycler.getLayoutParams();
            imgRecyclerLayoutParams.width = LayoutParams.MATCH_PARENT;
            imgRecyclerLayoutParams.height = LayoutParams.MATCH_PARENT;
            imgRecyclerLayoutParams.leftMargin = ViewUtils.dpToPx(getContext(), bannerModel.marginLeft);
            imgRecyclerLayoutParams.rightMargin = ViewUtils.dpToPx(getContext(), bannerModel.marginRight);
            imgRecyclerLayoutParams.topMargin = ViewUtils.dpToPx(getContext(), bannerModel.marginTop);
            imageRecycler.setLayoutParams(imgRecyclerLayoutParams);
        }
        MethodTracer.o(114872);
    }

    private void scrollToNextBanner() {
        MethodTracer.i(114880);
        // Skips the step while paused. The handler still reschedules, so the chain keeps ticking
        // without moving.
        if (imageRecycler == null || paused || currentPosition > bannerAdapter.getItemCount()) {
            MethodTracer.o(114880);
            return;
        }

        // Pre-increments so the indicator updates at once. When the smooth scroll settles, the
        // idle listener finds currentPosition already equal and does not update twice.
        imageRecycler.smoothScrollToPosition(++currentPosition);
        Logz.d("scrollNextBanner  :%s", currentPosition);

        updatePointIndicator();
        MethodTracer.o(114880);
    }

    private void updatePointIndicator() {
        MethodTracer.i(114874);
        pointAdapter.selectPoint(getRealPosition());
        MethodTracer.o(114874);
    }

    /**
     * Reduces currentPosition to an image index, or 0 with no model or no images. Example:
     * currentPosition 5 with 3 images gives 2.
     */
    private int getRealPosition() {
        MethodTracer.i(114873);
        int realPosition = 0;
        if (bannerModel != null) {
            if (bannerModel.getImageCount() != 0) {
                realPosition = currentPosition % bannerModel.getImageCount();
            } else {
                realPosition = 0;
            }
        } else {
            realPosition = 0;
        }
        MethodTracer.o(114873);
        return realPosition;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MethodTracer.i(114867);
        // Compares the raw action, so secondary-pointer down and up events do not match these
        // cases.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollHandler != null) {
                    scrollHandler.cancelScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollHandler != null) {
                    // Uses a fixed 3000 ms and stores it as the handler's delay, so later auto
                    // steps also use 3000 ms until resumeScroll sets the model interval again.
                    scrollHandler.scheduleScroll(3000);
                }
                break;
        }
        // The event is always passed on, so the RecyclerViews still receive the touch for dragging
        // and clicks.
        boolean dis = super.dispatchTouchEvent(ev);
        MethodTracer.o(114867);
        return dis;
    }

    public int getCurrentItem() {
        MethodTracer.i(114875);
        int realPosition = getRealPosition();
        MethodTracer.o(114875);
        return realPosition;
    }

    public void setData(LiveHomeBannerItemModel model) {
        MethodTracer.i(114869);
        if (model == null) {
            MethodTracer.o(114869);
            return;
        }

        // Rebinds when the model instance changes, when no adapter exists yet, or when the
        // RecyclerView's adapter is not this one. Passing the same bound model again only reaches
        // resumeScroll.
        if (this.bannerModel != model || bannerAdapter == null || imageRecycler.getAdapter() != bannerAdapter) {
            this.bannerModel = model;
            updateLayoutParams();
            if (bannerAdapter == null) {
                // First bind: builds both adapters and sets up both recyclers once, so listeners
                // and decorations are not added twice.
                bannerAdapter = new BannerAdapter2(this.bannerModel.bannerImgs, this.bannerModel.loop);
                bannerAdapter.attachContext(getContext());
                setupImageRecycler();
                bannerAdapter.notifyDataSetChanged();

                pointAdapter = new PointIndicatorAdapter();
                pointAdapter.setPointCount(bannerModel.getImageCount());

                setupPointRecycler();
                pointAdapter.notifyDataSetChanged();
            } else {
                bannerAdapter.setImages(bannerModel.bannerImgs);
                bannerAdapter.setLoop(bannerModel.loop);
                bannerAdapter.notifyDataSetChanged();
                // Resets to the first page so the dots and the modulo mapping start from image 0
                // for the new data.
                currentPosition = 0;
                imageRecycler.scrollToPosition(0);

                pointAdapter.setPointCount(bannerModel.getImageCount());
                pointAdapter.notifyDataSetChanged();
            }
        }

        // Has an effect only if the view was paused; see resumeScroll.
        resumeScroll();
        MethodTracer.o(114869);
    }

    public void reportClickExposure() {
        MethodTracer.i(114882);
        if (bannerModel != null) {
            int realPos = getRealPosition();
            // Bounds check on the list, since the real index is computed from getImageCount.
            if (bannerModel.bannerImgs.size() > realPos) {
                LiveHomeBannerItemModel.ImageModel img = bannerModel.bannerImgs.get(realPos);
                if (img != null) {
                    long imgId = img.imageId;
                    String url = img.imageUrl;
                    // The image id is passed as a string, together with the real index and
                    // bannerIndex.
                    LiveHomeExposeHelper.getInstance().reportBannerClick(LiveHomeExposeHelper.getInstance().getTabName(), "" + imgId, url, realPos, bannerIndex, "home");
                }
            }
        }
        MethodTracer.o(114882);
    }

    public void reportExposure() {
        MethodTracer.i(114881);
        try {
            // Nothing is reported unless the visibility check passes; it is called with a fraction
            // of 0.1f.
            boolean isExposed = DensityUtils.isViewVisible(this, 0.1f);
            if (isExposed) {
                if (bannerModel != null) {
                    int realPos = getRealPosition();
                    if (bannerModel.bannerImgs.size() > realPos) {
                        LiveHomeBannerItemModel.ImageModel img = bannerModel.bannerImgs.get(realPos);
                        if (img != null) {
                            long imgId = img.imageId;
                            String url = img.imageUrl;
                            // Indexed banners report each image id once per process through
                            // exposedIds. The unindexed path reports on every idle scroll while
                            // visible.
                            if (bannerIndex >= 0) {
                                if (!exposedIds.contains(imgId)) {
                                    LiveHomeExposeHelper.getInstance().reportBannerExposure(LiveHomeExposeHelper.getInstance().getTabName(), "" + imgId, url, realPos, bannerIndex, "home");
                                    exposedIds.add(imgId);
                                }
                            } else {
                                LiveHomeExposeHelper.getInstance().reportHomeBannerExposure(LiveHomeExposeHelper.getInstance().getTabName(), "" + imgId, url, realPos);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(114881);
    }

    /**
     * Returns true only when this call changed the state from running to paused; the pending
     * scroll messages are removed.
     */
    public boolean pauseScroll() {
        MethodTracer.i(114878);
        if (paused) {
            MethodTracer.o(114878);
            return false;
        }
        Logz.i("banner view pause scroll,loop = %s", bannerModel == null ? false : bannerModel.loop);
        paused = true;
        if (scrollHandler != null) {
            scrollHandler.cancelScroll();
        }
        MethodTracer.o(114878);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(114868);
        super.onDetachedFromWindow();
        // The handler is dropped only when the hosting Activity is finishing. After that, touches
        // and resumeScroll find it null and no longer schedule anything.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.isFinishing()) {
                if (scrollHandler != null) {
                    scrollHandler.cancelScroll();
                    scrollHandler = null;
                }
            }
        }
        MethodTracer.o(114868);
    }

    /**
     * Returns false if the view was not paused. With no model or no images it returns true but
     * stays paused.
     */
    public boolean resumeScroll() {
        MethodTracer.i(114876);
        if (!paused) {
            MethodTracer.o(114876);
            return false;
        }
        if (bannerModel == null || !bannerModel.hasImages()) {
            MethodTracer.o(114876);
            return true;
        }
        Logz.i("banner view start scroll,loop = %s", bannerModel.loop);
        paused = false;
        if (scrollHandler != null) {
            scrollHandler.cancelScroll();
            // Pending messages are cancelled first so only one chain runs. The interval is in
            // seconds: 2.5 gives 2500 ms.
            scrollHandler.scheduleScroll((long) (bannerModel.interval * 1000));
        }
        MethodTracer.o(114876);
        return true;
    }

    /**
     * Picks the exposure reporting path used in reportExposure and is passed along with clicks.
     */
    public void setBannerIndex(int bannerIndex) {
        this.bannerIndex = bannerIndex;
    }
}
