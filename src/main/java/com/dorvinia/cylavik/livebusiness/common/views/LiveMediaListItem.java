/*
 * Shows one live broadcast as a list card: a cover image, a title with its first tag coloured, the
 * host's avatar and name, a badge, and a state line. A caller binds the card with bindLive.
 * bindLive reads the Live from LiveCache, fills the views through bindLiveInfo and updateContent,
 * and registers the view with NotificationCenter under that live's key. When a notification for
 * that key arrives, onNotify calls bindLive again, so the card re-reads the cache and redraws. The
 * fields liveId, adId, type and badgeText are inherited from LiveMediaBaseItem and are read and
 * written here.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.ClickCostTracker;
import com.zalnera.base.utils.LogUtil;
import com.dorvinia.cylavik.common.base.services.ModuleServices;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.models.bean.ProgramTag;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.TimerUtil;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveEventReporter;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;

public class LiveMediaListItem extends LiveMediaBaseItem implements NotificationObserver {
    private ImageView coverImage;
    private TextView radioNameText;
    private VectorDrawableImageView playingTag;
    private UserIconHollowImageView headerIcon;
    private TextView headerNameText;
    private TextView tagText;
    private TextView statusText;
    /**
     * Horizontal padding in dp for statusText. It is used on both sides, except the left side
     * while the live is on air, which takes 36 dp.
     */
    private int padding = 10;
    /**
     * Copied from the cached Live on each successful bind. A cache miss leaves the previous value
     * in place, and getRadioId returns it.
     */
    private long radioId;

    public LiveMediaListItem(Context context) {
        this(context, null);
    }

    public LiveMediaListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_live_media_list_item, this);
        initViews();
    }

    private void initViews() {
        radioNameText = (TextView) findViewById(R.id.live_radio_name);
        coverImage = (ImageView) findViewById(R.id.live_radio_cover);
        playingTag = (VectorDrawableImageView) findViewById(R.id.live_playing_tag);
        playingTag.setVectorDrawable(R.drawable.playing_spectrum_vector_anim);
        headerNameText = (TextView) findViewById(R.id.live_header_name_tv);
        headerIcon = (UserIconHollowImageView) findViewById(R.id.live_header_ico_img);
        tagText = (TextView) findViewById(R.id.live_tag);
        statusText = (TextView) findViewById(R.id.live_status);
        // Posted to the message queue so the width read below is taken after layout rather than in
        // the constructor, where it is still 0.
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                // 封面高度为宽度的 2/3
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                // The integer division runs first, so a width of 300 gives 200, and a width of 301
                // also gives 100 * 2 = 200.
                params.height = coverImage.getWidth() / 3 * 2;
                coverImage.setLayoutParams(params);
            }
        });
        headerIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Times the whole handler, covering the avatar's own click handling and the event
                // report, and passes the elapsed milliseconds to ClickCostTracker.
                long startTime = SystemClock.elapsedRealtime();
                headerIcon.onClick(v);
                LiveEventReporter.reportEvent(getContext(),
                        "EVENT_FINDER_LIVE_ICON_CLICK", headerIcon.getUserId());
                ClickCostTracker.record(v, SystemClock.elapsedRealtime() - startTime, 0);
            }
        });
    }

    /**
     * Can be called again for the same id, as onNotify does, to refresh the card from the cache.
     */
    public void bindLive(long liveId, long adId) {
        // Runs while liveId still holds the old id, so the observer registered under the previous
        // live's key is removed before the id changes.
        unregisterNotification();
        this.liveId = liveId;
        this.adId = adId;

        Live live = LiveCache.getInstance().getLive(this.liveId);
        // With no cached Live, the views keep their old content and no observer is registered, so
        // later notifications for this id are not received.
        if (live == null) {
            return;
        }
        this.radioId = live.radioId;
        bindLiveInfo(live);
        registerNotification();
    }

    private void registerNotification() {
        NotificationCenter.getInstance()
                .addNotificationObserver(Live.notificationKey(this.liveId), this);
    }

    private void unregisterNotification() {
        NotificationCenter.getInstance()
                .removeNotificationObserver(Live.notificationKey(this.liveId), this);
    }

    private void bindLiveInfo(Live liveBuilder) {
        if (liveBuilder == null) {
            return;
        }

        // coverUrl tries the live's own image first, then the host's portrait, then the empty
        // headerUrl. When the result is empty, updateContent loads nothing and the cover keeps its
        // previous image.
        String coverUrl;
        String headerUrl = "";
        String userName = "";
        User creator = UserStorage.getInstance().getUser(liveBuilder.jockey);

        if (liveBuilder.image != null && liveBuilder.image.original != null) {
            coverUrl = liveBuilder.image.original.file;
        } else {
            coverUrl = "";
        }

        if (StringUtils.isNullOrEmpty(coverUrl)) {
            if (null != creator
                    && null != creator.portrait
                    && null != creator.portrait.original) {
                coverUrl = creator.portrait.original.file;
            } else {
                coverUrl = headerUrl;
            }
        }

        // Without a positive jockey id, the avatar is not updated and the host name stays empty.
        if (liveBuilder.jockey > 0) {
            headerIcon.setUser(creator);
            if (null != creator) {
                userName = creator.name;
            }
        }
        updateContent(coverUrl, liveBuilder.name, liveBuilder.tags, userName,
                liveBuilder.state, liveBuilder.totalListeners, liveBuilder.startTime, liveBuilder.endTime);

        // The badge shows only for these two type values, and only when badgeText has text.
        if (this.type == 7 || this.type == 0) {
            tagText.setVisibility(VISIBLE);
            if (!StringUtils.isNullOrEmpty(badgeText)) {
                tagText.setText(badgeText);
            } else {
                tagText.setVisibility(GONE);
            }
        } else {
            tagText.setVisibility(GONE);
        }
    }

    public void updateContent(String coverUrl, String liveName,
                              List<ProgramTag> tags, String hostName,
                              int status, int totalListeners, long startTime, long endTime) {
        // Loads the cover with 4 dp rounded corners. An empty url skips loading entirely.
        if (!StringUtils.isNullOrEmpty(coverUrl)) {
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .setRadius(DensityUtils.dpToPx(4f))
                    .build();
            LZImageLoader.getInstance().displayImage(coverUrl, coverImage, options);
        }
        String tagName = "";
        // Only the first tag is used. A null list, an empty list or a null first tag leaves the
        // title plain.
        if (tags != null && tags.size() > 0) {
            ProgramTag tag = tags.get(0);
            if (tag != null) {
                tagName = tag.name;
            }
        }
        String name = liveName;
        if (!StringUtils.isNullOrEmpty(tagName)) {
            name = liveName + " #" + tagName + "#";
            // Example: "Talk" with tag "pop" gives "Talk #pop#", length 10. The span starts at 10
            // - 3 - 2 = 5, so it colours "#pop#" but not the space before it.
            SpannableString spannableString = new SpannableString(name);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_d5cab2)), name
                    .length() - tagName.length() - 2, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The expression result is set as-is so the colour span on the tag is kept.
            radioNameText.setText(ModuleServices.HostServices.expressionService.getExpressionString(spannableString));
        } else {
            radioNameText.setText(ModuleServices.HostServices.expressionService.getExpressionString(liveName).toString());
        }
        headerNameText.setText(ModuleServices.HostServices.expressionService.getExpressionString(hostName).toString());
        LogUtil.debug("liveName=%s,liveStatus=%s,totalListeners=%s", name, status, totalListeners);
        // State 1 shows the listener count and the spectrum. The wider 36 dp left padding is
        // applied only in this branch, where playingTag is visible.
        if (status == 1) {//直播中
            statusText.setVisibility(VISIBLE);
            statusText.setText(String.format(getResources().getString(R.string.live_media_status_living), StringUtils.formatCount(totalListeners)));
            playingTag.setVisibility(VISIBLE);
            statusText.setPadding(DensityUtils.dpToPx(getContext(), 36.0f), 0, DensityUtils.dpToPx(getContext(), padding), 0);
            // Starts the animation only when it is not already running, so repeated rebinds from
            // onNotify do not restart it.
            if (!playingTag.isAnimating()) {
                playingTag.startAnimation();
            }
        } else if (status == 0) {
            statusText.setVisibility(VISIBLE);
            String formatTime = TimerUtil.formatTimeRange(startTime, endTime);
            // State 0 shows the start-to-end range produced by TimerUtil.formatTimeRange.
            statusText.setText(String.format(getResources().getString(R.string.live_media_status_preview), formatTime));
            statusText.setPadding(DensityUtils.dpToPx(getContext(), padding), 0, DensityUtils.dpToPx(getContext(), padding), 0);
            playingTag.setVisibility(GONE);
            playingTag.stopAnimation(R.drawable.playing_spectrum_vector_anim);
        } else if (status == -1 || status == -2) {
            // States -1 and -2 share the same ended text and hide the spectrum.
            statusText.setVisibility(VISIBLE);
            statusText.setText(getResources().getString(R.string.live_media_status_end));
            statusText.setPadding(DensityUtils.dpToPx(getContext(), padding), 0, DensityUtils.dpToPx(getContext(), padding), 0);
            playingTag.setVisibility(GONE);
            playingTag.stopAnimation(R.drawable.playing_spectrum_vector_anim);
        } else {
            // Any other state hides both the status line and the spectrum, but still resets the
            // padding.
            statusText.setPadding(DensityUtils.dpToPx(getContext(), padding), 0, DensityUtils.dpToPx(getContext(), padding), 0);
            statusText.setVisibility(GONE);
            playingTag.setVisibility(GONE);
            playingTag.stopAnimation(R.drawable.playing_spectrum_vector_anim);
        }
    }

    public long getRadioId() {
        return radioId;
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object obj) {
        LogUtil.debug("key=%s,obj=%s", key, obj);
        // liveCard更新bind
        if (key != null && key.equals(Live.notificationKey(this.liveId))) {
            bindLive(liveId, adId);
        }
    }
}
