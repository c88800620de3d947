/*
 * Shows a GIF or a video in a full-screen activity, chosen from intent extras. A non-empty gif_url
 * wins, then a non-empty video_url; with neither, an empty GifDetailView is shown. The video path
 * builds a VideoDetailView, configures it through setupVideo and returns early. The GIF path logs
 * a gifDetail event, makes the root clickable and loads the GIF at a scaled minimum size. For
 * video, onPause saves position, playing and fullscreen state when not finishing, and onResume
 * restores it. Finishing a video sends a close promotion event and closes the linked VideoLayer.
 */
package com.valnezo.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.valnezo.core.data.remote.promotion.PromotionInfo;
import com.valnezo.sdk.SdkManager;
import com.valnezo.sdk.util.DisplayUtil;
import com.valnezo.sdk.util.layer.VideoLayer;
import com.valnezo.sdk.helper.ActivityHelper;
import com.valnezo.sdk.helper.CommonUtil;
import com.valnezo.sdk.widget.detail.GifDetailView;
import com.valnezo.sdk.widget.detail.VideoDetailView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@NBSInstrumented
public class ImageDetail extends Activity {
    public NBSTraceUnit _nbs_trace;

    public enum MediaType {
        GIF, VIDEO
    }

    private GifDetailView gifView;
    private VideoDetailView videoView;
    /**
     * Stays null when neither a gif nor a video url was passed.
     */
    private MediaType mediaType;
    /**
     * Written only in onPause for a video that is not finishing, so these stay 0 and false in GIF
     * mode.
     */
    private int savedProgress;
    private boolean wasPlaying;
    private boolean wasFullscreen;

    /**
     * Taken from the intent in onCreate and used by the GIF view, the video close event and
     * nothing else here.
     */
    String promotionGuid;
    String promotionRootId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        ActivityHelper.attach(this);

        final String gifThumbnail = getIntent().getStringExtra("gif_url");
        final String gifId = getIntent().getStringExtra("gif_id");
        final String videoUrl = getIntent().getStringExtra("video_url");
        this.promotionGuid = getIntent().getStringExtra("promotion_guid");
        this.promotionRootId = getIntent().getStringExtra("promotion_root_id");

        // TextUtils.isEmpty is true for both null and "", so a missing extra falls through to the
        // next branch.
        if (!TextUtils.isEmpty(gifThumbnail)) {
            mediaType = MediaType.GIF;

            // Capacity 1 fits the single entry; gifId may be null, which HashMap accepts as a
            // value.
            HashMap<String, Object> data = new HashMap<String, Object>(1);
            data.put("gif_id", gifId);
            SdkManager.trackEvent("gifDetail", data);
        } else if (!TextUtils.isEmpty(videoUrl)) {
            mediaType = MediaType.VIDEO;

            // -1 marks an unknown size and is passed unchanged to setupVideo and the ready
            // listener.
            int videoWidth = getIntent().getIntExtra("video_width", -1);
            int videoHeight = getIntent().getIntExtra("video_height", -1);
            String videoTitle = getIntent().getStringExtra("video_title");
            boolean isFullscreen = getIntent().getBooleanExtra("is_entering_video_fullscreen", false);
            int videoProgress = getIntent().getIntExtra("saved_video_progress", 0);

            videoView = new VideoDetailView(this, new VideoEventListener(this));
            setContentView(videoView);

            // getSerializableExtra gives null when the extra is absent, and the cast lets null
            // through.
            PromotionInfo promotionInfo = (PromotionInfo) getIntent().getSerializableExtra("promotion_open");

            setupVideo(videoView, videoUrl, videoTitle, videoWidth, videoHeight, videoProgress, isFullscreen, promotionInfo);

            // The early return skips the end call at the bottom of the method, so it is made here
            // as well.
            NBSAppInstrumentation.activityCreateEndIns();

            return;
        }

        // Reached for a GIF and also when neither url was given.
        gifView = new GifDetailView(this, promotionGuid, promotionRootId);
        setContentView(gifView);

        if (mediaType != MediaType.VIDEO) {
            LinearLayout rootContainer = gifView.holder.root;

            rootContainer.setClickable(true);
            rootContainer.setOnClickListener(new GifClickListener(this));

            // With mediaType still null, the view keeps its click listener but nothing is loaded.
            if (mediaType == MediaType.GIF) {
                loadGif(gifThumbnail);
            }
        }

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void finish() {
        // Runs before super.finish(), so each finish() call on a video sends one close event.
        if (mediaType == MediaType.VIDEO) {
            SdkManager.trackPromotionEvent(promotionGuid, "close", "video", null, promotionRootId);
        }
        super.finish();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // In GIF mode both values stay at their defaults, so this guard also keeps the null
        // videoView from being touched.
        if (savedProgress > 0 || wasPlaying) {
            videoView.restoreState(savedProgress, wasPlaying, wasFullscreen);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        if (mediaType == MediaType.VIDEO) {
            // A finishing video releases its layer; otherwise its state is kept for the next
            // onResume.
            if (isFinishing()) {
                // As in the web page activity: key 0 means no layer, and a missing or cleared weak
                // reference is skipped.
                long layerKey = getIntent().getLongExtra("video_layer_key", 0);
                if (layerKey != 0) {
                    WeakReference<VideoLayer> ref = VideoLayer.layers.get(layerKey);
                    if (ref != null) {
                        VideoLayer instance = ref.get();
                        if (instance != null) {
                            SdkManager.closeLayer(instance);
                        }
                    }
                }
            } else {
                savedProgress = videoView.getProgress();
                wasPlaying = videoView.isPlaying();
                wasFullscreen = videoView.isFullscreen();
            }
        }

        super.onPause();
    }

    private void setupVideo(VideoDetailView view, String videoUrl, String videoTitle, int videoWidth, int videoHeight, int videoProgress, boolean isFullscreen, PromotionInfo promotionInfo) {
        // Size and title are set first, then fullscreen, then the url with the position to start
        // from.
        view.setVideoInfo(videoTitle, videoWidth, videoHeight);
        if (isFullscreen) {
            view.enterFullscreen();
        }
        view.setVideoUrl(videoUrl, videoProgress);

        // Controls are hidden whenever CommonUtil.isValid rejects the promotion info, including
        // when it is null.
        if (!CommonUtil.isValid(promotionInfo)) {
            view.hideControls();
        }

        // The listener receives the same sizes, fullscreen flag and promotion info that set up the
        // view.
        view.setListener(new VideoReadyListener(this, view, videoWidth, videoHeight, isFullscreen, promotionInfo));
        view.requestLayout();
    }

    private void loadGif(String thumbnail) {
        // 120 dp converted to pixels acts as the floor for both sides.
        int defaultSize = DisplayUtil.dpToPx(this, 120);

        final int gifWidth = getIntent().getIntExtra("gif_width", 0);
        final int gifHeight = getIntent().getIntExtra("gif_height", 0);

        // Each side is 2.5 times the GIF's size but at least the floor. If the floor is 240 px, a
        // width of 40 gives 100 and becomes 240, a width of 200 gives 500, and a missing width (0)
        // gives 240.
        int minWidth = (int) (2.5f * gifWidth);
        minWidth = Math.max(minWidth, defaultSize);
        int minHeight = (int) (2.5f * gifHeight);
        minHeight = Math.max(minHeight, defaultSize);

        gifView.imageView.loadGif(thumbnail, minWidth, minHeight, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
