/*
 * Shows one subscribed live as a list row. The row is bound by id, with its data read from the
 * shared live cache, and it reports clicks and a first-draw exposure to the caller's listener.
 * bindLive stores the id, position and listener, queues a one-shot exposure callback and calls
 * showLive. showLive fills the cover, name and state views and then subscribes to change notices
 * keyed by the live id. Each notice re-runs showLive only. Detaching the view drops the
 * subscription and stops the playing animation.
 */
package com.dorvinia.cylavik.livebusiness.common.views.items;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.modules.ModuleServices;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsPresets;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class MySubsLiveListItem extends FrameLayout implements NotificationObserver {
    private ImageView coverImage;
    private TextView describeText;
    private LinearLayout infoLayout;
    private LinearLayout stateLayout;
    private TextView listenersNumText;
    private TextView stateText;
    private TextView playingText;
    private TextView listenersIcon;
    private VectorDrawableImageView playingImage;
    /**
     * Last value read from LiveCache by showLive; stays at the previous value when the cache has
     * no entry for the current id.
     */
    private Live live;
    /**
     * Copied from the cached live in showLive. If the cache misses, it keeps whatever the earlier
     * bind set.
     */
    private long radioId;
    private long liveId;
    private int position;
    /**
     * Set by bindLive and read lazily by both the click handler and the exposure callback, so each
     * sees the most recent bind.
     */
    private OnLiveClickListener clickListener;


    /**
     * Callbacks to the list owner, always given the row's current liveId, radioId and position.
     */
    public interface OnLiveClickListener {
        void onClickListener(long liveId, long radioId, int position);

        void onExposureListener(long liveId, long radioId, int position);
    }

    public MySubsLiveListItem(Context context) {
        this(context, null);
    }

    public MySubsLiveListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySubsLiveListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //撑起一整行
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 119f)));
        // The layout is inflated into this FrameLayout itself, so bindViews can find its children
        // by id on the row.
        inflate(context, R.layout.view_subscribe_live_list_item, this);
        int padding = DensityUtils.dpToPx(context, 8f);
        // 8 dp on top and twice that, 16 dp, at the bottom, with no side padding; this sits inside
        // the fixed 119 dp row height.
        setPadding(0, padding, 0, padding * 2);
        // Must run after inflate, because every view field is looked up from the inflated layout.
        bindViews();
    }

    public long getLiveId() {
        return liveId;
    }

    public int getPosition() {
        return position;
    }

    private void bindViews() {
        MethodTracer.i(71479);
        coverImage = (ImageView) findViewById(R.id.subs_live_img_cover);
        describeText = (TextView) findViewById(R.id.subs_live_user_describe);
        infoLayout = (LinearLayout) findViewById(R.id.subs_live_info_layout);
        stateLayout = (LinearLayout) findViewById(R.id.subs_live_state_layout);
        listenersNumText = (TextView) findViewById(R.id.subs_live_listeners_num);
        stateText = (TextView) findViewById(R.id.subs_live_state_tv);
        playingText = (TextView) findViewById(R.id.subs_live_playing_tv);
        listenersIcon = (TextView) findViewById(R.id.subs_live_listeners_icofont);
        playingImage = (VectorDrawableImageView) findViewById(R.id.subs_live_playing_img);
        // The click goes to the whole row, not only the cover. The fields are read when the click
        // happens, so rebinding a recycled row needs no new handler.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(83637);
                long viewClickTime = SystemClock.elapsedRealtime();
                if (clickListener != null) {
                    clickListener.onClickListener(liveId, radioId, position);
                }
                // The elapsed time covers only the listener call above, measured from the start of
                // the click handler.
                CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - viewClickTime, 0);
                MethodTracer.o(83637);
            }
        });
        MethodTracer.o(71479);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(71485);
        super.onDetachedFromWindow();
        // The observer is keyed by the current liveId. After detach, this row gets no cache
        // updates until bindLive or refresh runs again.
        unregisterNotification();
        // Stops the spectrum animation that updateStateView may have started for a live in state
        // 1.
        playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
        MethodTracer.o(71485);
    }

    public void bindLive(long liveId, int position, final OnLiveClickListener listener) {
        MethodTracer.i(71482);
        // Drops the observer for the old liveId before it is overwritten, so repeated binds never
        // leave a second observer behind.
        unregisterNotification();
        this.liveId = liveId;
        this.position = position;
        this.clickListener = listener;
        // Queues one exposure report for the next time the tree is about to draw, so the report
        // waits until the row is about to appear on screen.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                MethodTracer.i(92180);
                // The listener removes itself first, so each bind yields at most one exposure.
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (clickListener != null) {
                    // radioId is usually already set here, because showLive below runs
                    // synchronously before any draw.
                    clickListener.onExposureListener(MySubsLiveListItem.this.liveId, radioId, MySubsLiveListItem.this.position);
                }
                MethodTracer.o(92180);
                // Returning false cancels this drawing pass; the view tree then schedules another.
                return false;
            }
        });
        showLive();
        MethodTracer.o(71482);
    }

    /**
     * Shows the cached live and registers for its changes. A change notice runs this alone, so it
     * reports no second exposure.
     */
    private void showLive() {
        live = LiveCache.getInstance().getLive(this.liveId);
        // On a cache miss, nothing is shown or registered, so the row keeps its old views and
        // receives no change notices for this id.
        if (live == null) {
            return;
        }
        this.radioId = live.radioId;
        String url = null;
        if (live != null && live.image != null && live.image.original != null && live.image.original.file != null) {
            url = live.image.original.file;
        }
        StringUtils.isNullOrEmpty(url);
        if (!StringUtils.isNullOrEmpty(url)) {
            LZImageLoader.getInstance().displayImage(url, coverImage, ImageOptionsPresets.coverOptions);
        }
        if (live != null) {
            describeText.setText(ModuleServices.EmojiModule.emojiService.getExpressionString(live.name).toString());
        }
        updateStateView(live);
        // Registering last means a notice only arrives after the views show the current data.
        registerNotification();
    }

    private void registerNotification() {
        MethodTracer.i(71480);
        // The key is derived from liveId, so unregister must run while the same liveId is still
        // stored.
        NotificationCenter.getInstance().addObserver(Live.notificationKey(liveId), this);
        MethodTracer.o(71480);
    }

    private void unregisterNotification() {
        MethodTracer.i(71481);
        NotificationCenter.getInstance().removeObserver(Live.notificationKey(liveId), this);
        MethodTracer.o(71481);
    }

    /**
     * 刷新data
     */
    public void refresh() {
        MethodTracer.i(71483);
        if (describeText != null) {
            // Does nothing before the views are bound or when no positive live id has been bound.
            // Otherwise it repeats the full bind, which also queues another exposure report,
            // unlike onNotify.
            if (liveId > 0) {
                bindLive(liveId, position, clickListener);
            }
        }
        MethodTracer.o(71483);
    }

    private void updateStateView(Live live) {
        MethodTracer.i(71484);
        if (live == null) {
            MethodTracer.o(71484);
            return;
        }
        // States -2 and -1 show the ended text with the total listener count. State 1 shows the
        // live layout with the animation and the count. State 0 shows a start/end time preview
        // without a count. Any other value hides the info block.
        switch (live.state) {
            case -2:
            case -1:
                stateLayout.setVisibility(GONE);
                infoLayout.setVisibility(VISIBLE);
                stateText.setVisibility(VISIBLE);
                stateText.setText("直播结束");
                listenersIcon.setVisibility(VISIBLE);
                listenersNumText.setVisibility(VISIBLE);
                listenersNumText.setText(StringUtils.formatCount(live.totalListeners) + "人");
                playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
                break;
            case 1:
                stateLayout.setVisibility(VISIBLE);
                infoLayout.setVisibility(VISIBLE);
                stateText.setVisibility(GONE);
                listenersIcon.setVisibility(VISIBLE);
                listenersNumText.setVisibility(VISIBLE);
                playingText.setText("正在直播");
                // The animation starts on the image's next pre-draw, so it plays once the view is
                // laid out. The listener removes itself, so it runs once per call.
                playingImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        MethodTracer.i(85633);
                        playingImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        playingImage.playVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
                        MethodTracer.o(85633);
                        return false;
                    }
                });
                // The count is passed through StringUtils.formatCount and then suffixed with the
                // person unit.
                listenersNumText.setText(StringUtils.formatCount(live.totalListeners) + "人");
                break;
            case 0:
                stateLayout.setVisibility(GONE);
                infoLayout.setVisibility(VISIBLE);
                stateText.setVisibility(VISIBLE);
                String text = TimerUtil.formatLiveTime(live.startTime, live.endTime);
                stateText.setText("预告: " + text);
                listenersIcon.setVisibility(GONE);
                listenersNumText.setVisibility(GONE);
                playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
                break;
            // Hiding infoLayout alone is enough here, because stateLayout and the other views sit
            // inside or beside it and keep their last visibility.
            default:
                infoLayout.setVisibility(GONE);
                playingImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_16);
        }
        MethodTracer.o(71484);
    }

    @Override
    public void onNotify(String key, Object obj) {
        MethodTracer.i(71487);
        if (key != null) {
            // Only notices for the currently bound id are handled; others are ignored.
            if (key.equals(Live.notificationKey(liveId))) {
                // showLive registers again at its end, so dropping the registration first keeps a
                // single observer. If the cache entry is gone, the row stays unregistered.
                unregisterNotification();
                showLive();
            }
        }
        MethodTracer.o(71487);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(71486);
        // The notification center asks each observer for a Context; this returns the view's own
        // one.
        Context context = getContext();
        MethodTracer.o(71486);
        return context;
    }
}
