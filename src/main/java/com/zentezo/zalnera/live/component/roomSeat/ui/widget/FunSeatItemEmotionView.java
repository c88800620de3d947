/*
 * Plays one chat emotion over a seat. showEmotion sizes the view, then loads the emotion as SVGA
 * or, for a GIF path without an SVGA package, once through Glide. On the SVGA path the load
 * listener calls playSvgaEmotion, whose onFinished callback calls setStopImage; for a stop index
 * of 0 or more it shows a stop frame and schedules hideRunnable, which clears the view 3 seconds
 * later and tells the emotionListener. emotionId holds the newest requested emotion, and the load
 * and finish steps compare against it so a replaced emotion is neither played nor frozen.
 * clearEmotion and a detach from a finishing Activity cancel the pending hide.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.LiveEmotionMsg;
import com.zentezo.zalnera.live.service.common.utils.LiveSVGAUtils;
import com.zentezo.zalnera.live.service.roomChat.bean.EmotionCache;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveEmotion;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.emotion.utils.EmojiToolsKt;
import com.zalnera.common.glide.GlideUtils;
import com.zalnera.common.svga.SvgaLocalManager;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.svga.listener.OnSvgaDrawableLoadListener;
import com.dorvinia.cylavik.svga.widget.LtSvgaImageView;

public class FunSeatItemEmotionView extends LinearLayout implements ICustomLayout {
    LtSvgaImageView svgaView;
    /**
     * Base size of 16 dp that LiveSVGAUtils.computeSvgaSize scales by each emotion's aspect and
     * factor.
     */
    private static final int emotionSize = ViewUtils.dpToPx(16.0F);
    /**
     * Id of the latest emotion accepted by showEmotion; it is never reset, so two messages with
     * the same id pass the same checks.
     */
    private long emotionId;
    /**
     * Kept in a field so the listener stays strongly referenced while the SVGA loads; set to null
     * after a matching success or when the hide runs.
     */
    private OnSvgaDrawableLoadListener drawableLoadListener;
    /**
     * Pending hide for the current stop frame; replaced on each setStopImage and removed by
     * playSvgaEmotion, clearEmotion, the GIF path and a finishing detach.
     */
    private Runnable hideRunnable;

    private emotionListener listener;

    /**
     * Called from the hide runnable after the stop frame is cleared, or straight away there if
     * svgaView is null; clearEmotion and the GIF path never call it.
     */
    public interface emotionListener{
        void emotionFinish();
    }

    public FunSeatItemEmotionView(Context context) {
        this(context, null);
    }

    public FunSeatItemEmotionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunSeatItemEmotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FunSeatItemEmotionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_guest_emotion;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18916);
        View.inflate(context, getLayoutId(), this);
        svgaView = findViewById(R.id.svga_imageview);
        // Fills the parent in both directions and centres its child, so the emotion's computed
        // size decides what is visible.
        LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);

        // Decoded SVGA entities are cached under the shared primary cache key.
        svgaView.setNeedCache(true);
        svgaView.setMemoryKey(SvgaLocalManager.getPrimaryCacheKey());
        MethodTracer.o(18916);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18917);
        super.onAttachedToWindow();

        MethodTracer.o(18917);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18918);
        super.onDetachedFromWindow();
        try {
            // Cleanup runs only when the hosting Activity is finishing; a plain detach keeps the
            // pending hide and the callback. Any exception here is logged, not thrown.
            if (getContext() != null && getContext() instanceof Activity && ((Activity) getContext()).isFinishing()){
                Logz.i("isFinishing onDetachedFromWindow....");
                if (getHandler() != null && hideRunnable != null){
                    getHandler().removeCallbacks(hideRunnable);
                }

                if (svgaView != null) {
                    svgaView.setCallback(null);
                }
            }
        }catch (Exception e){
            Logz.e(e);
        }
        MethodTracer.o(18918);
    }

    public void setEmotionListener(emotionListener emotionListener) {
        listener = emotionListener;
    }

    /**
     * Returns {width, height} in pixels and applies them to svgaView, then stops any GIF left from
     * an earlier emotion and blanks the image so the new emotion does not start over the old
     * frame.
     */
    private int[] applyEmotionSize(LiveEmotion emotion) {
        MethodTracer.i(18913);
        int[] emotionSizes = LiveSVGAUtils.computeSvgaSize(emotion.aspect, emotion.factor, emotionSize);
        LinearLayout.LayoutParams svgaLayoutParams = new LinearLayout.LayoutParams(emotionSizes[0], emotionSizes[1]);
        svgaView.setLayoutParams(svgaLayoutParams);
        svgaView.setVisibility(View.VISIBLE);

        svgaView.w();
        Drawable drawable = svgaView.getDrawable();
        // Clearing the GIF's callbacks before stopping it keeps the old GIF's animation callbacks
        // from firing after it is replaced.
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.clearAnimationCallbacks();
            gifDrawable.stop();
        }
        svgaView.setImageDrawable(null);
        MethodTracer.o(18913);
        return emotionSizes;
    }

    private void playSvgaEmotion(final LiveEmotionMsg msg, SVGAVideoEntity videoItem) {
        MethodTracer.i(18914);
        // Re-reads the emotion from the cache; if it is gone by the time the load finishes,
        // nothing plays.
        LiveEmotion emotion = EmotionCache.getInstance().getEmotion(msg.emotionId);
        if (emotion != null) {
            svgaView.clearAnimation();
            svgaView.w();
            svgaView.setVideoItem(videoItem);
            svgaView.setVisibility(View.VISIBLE);
            emotion.repeatCount = 1;
            // An index of -1 plays 10 loops and any other index plays once; setStopImage acts only
            // for indexes of 0 or more, so the -1 case ends without a stop frame or a scheduled
            // hide.
            if (msg.repeatStopImageIndex == -1) {
                svgaView.setLoops(10);
            } else {
                svgaView.setLoops(1);
            }
            // Cancels a hide left by an earlier stop frame so it cannot blank this emotion while
            // it plays.
            if (getHandler() != null) {
                getHandler().removeCallbacks(hideRunnable);
            }
            svgaView.q();
            PPLogUtil.logDebug("emotion - startAnimation");
            svgaView.setCallback(new SVGACallback() {

                @Override
                public void onPause() {
                    MethodTracer.i(18906);
                    PPLogUtil.logDebug("onPause ------------------------");
                    MethodTracer.o(18906);
                }

                // onFinished drives the stop-frame step; the other callbacks only log.
                @Override
                public void onFinished() {
                    MethodTracer.i(18907);
                    setStopImage(msg);
                    MethodTracer.o(18907);
                }

                @Override
                public void onRepeat() {
                    MethodTracer.i(18908);
                    PPLogUtil.logDebug(0 + "onRepeat ------------------------");
                    MethodTracer.o(18908);
                }

                @Override
                public void onStep(int i, double v) {
                    MethodTracer.i(18909);
                    PPLogUtil.logDebug("onStep------------------------ i " + i + " v " + v);
                    MethodTracer.o(18909);
                }
            });
        }
        MethodTracer.o(18914);
    }

    private void setStopImage(LiveEmotionMsg msg) {
        MethodTracer.i(18915);
        // A finish from an emotion that showEmotion has since replaced is ignored, because
        // emotionId then holds the newer id.
        if (msg != null && emotionId == msg.emotionId) {
            LiveEmotion emotion = EmotionCache.getInstance().getEmotion(msg.emotionId);
            int repeatStopImageIndex = msg.repeatStopImageIndex;
            if (emotion != null) {
                // Example: index 2 with three stop images shows the third image and hides 3 s
                // later; with only two stop images no image loads, but the hide is still
                // scheduled.
                if (repeatStopImageIndex >= 0) {
                    int[] emotionSizes = LiveSVGAUtils.computeSvgaSize(emotion.aspect, emotion.factor, emotionSize);
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder().setPreload()
                            .setRounded().setImageSize(emotionSizes[0], emotionSizes[1])
                            .setFallbackRes(R.drawable.default_image);
                    if (repeatStopImageIndex < emotion.repeatStopImages.size()) {
                        String imageUrl = emotion.repeatStopImages.get(repeatStopImageIndex);
                        LZImageLoader.getInstance().displayImageWithoutChangeUrl(imageUrl, svgaView, builder.build());
                    }

                    if (getHandler() != null) {
                        getHandler().removeCallbacks(hideRunnable);
                    }

                    // 停止帧展示3秒后隐藏表情
                    hideRunnable = new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(18910);
                            // With no view to clear, only the listener is told.
                            if (svgaView == null) {
                                if (listener != null){
                                    listener.emotionFinish();
                                }
                                MethodTracer.o(18910);
                                return;
                            }
                            // Glide.with on a destroyed Activity throws, so the clear is skipped
                            // in that case; the view is still hidden and blanked below.
                            if (svgaView.getContext() instanceof Activity && !((Activity) svgaView.getContext()).isDestroyed()) {
                                Glide.with(svgaView.getContext()).clear(svgaView);
                            }
                            svgaView.setCallback(null);

                            drawableLoadListener = null;
                            svgaView.setVisibility(View.GONE);
                            svgaView.setImageDrawable(null);
                            if (listener != null){
                                listener.emotionFinish();
                            }
                            MethodTracer.o(18910);
                        }
                    };
                    // Without a handler, when the view is not attached, nothing is posted, so the
                    // emotion stays on its stop frame and the listener is not called.
                    if (getHandler() != null) {
                        getHandler().postDelayed(hideRunnable, 3000);
                    }
                }
            }
        }
        MethodTracer.o(18915);
    }

    /**
     * Stops and hides the current emotion at once and drops any pending hide, without calling the
     * listener.
     */
    public void clearEmotion() {
        MethodTracer.i(18912);
        if (svgaView != null) {
            svgaView.setCallback(null);
            if (svgaView.isPlaying()) {
                svgaView.clearAnimation();
                svgaView.w();
            }
            svgaView.setVisibility(GONE);
            svgaView.setImageDrawable(null);
            if (getHandler() != null && hideRunnable != null) {
                getHandler().removeCallbacks(hideRunnable);
            }
        }
        MethodTracer.o(18912);
    }

    public void showEmotion(final LiveEmotionMsg msg) {
        MethodTracer.i(18911);
        // A null message is ignored, and so is an id missing from EmotionCache; in both cases
        // emotionId and the current display stay as they were.
        if (msg == null) {
            MethodTracer.o(18911);
            return;
        }
        LiveEmotion emotion = EmotionCache.getInstance().getEmotion(msg.emotionId);
        if (emotion != null) {
            // Recorded before any load starts, so the id checks in the load listener and
            // setStopImage treat this emotion as current.
            emotionId = msg.emotionId;
            int[] emotionSizes = applyEmotionSize(emotion);

            String path;
            // gifUrl is used when non-empty; otherwise the image path is used.
            if (TextUtils.isEmpty(emotion.gifUrl)) {
                path = emotion.image;
            } else {
                path = emotion.gifUrl;
            }
            // SVGA is used when the emotion has a package id or its path is not a GIF; only a GIF
            // path with svgaPackageId 0 goes through Glide.
            if (emotion.svgaPackageId != 0 || !EmojiToolsKt.isGifPath(path)) {
                drawableLoadListener = new OnSvgaDrawableLoadListener() {
                    @Override
                    public void onLoadSuccess(SVGADrawable svgaDrawable, SVGAVideoEntity svgaVideoEntity) {
                        MethodTracer.i(18905);
                        // A load that a newer showEmotion has overtaken is not played.
                        if (emotionId == msg.emotionId) {
                            playSvgaEmotion(msg, svgaVideoEntity);
                            drawableLoadListener = null;
                        }
                        MethodTracer.o(18905);
                    }

                    @Override
                    public void onLoadFailed() {

                    }
                };
                LiveSVGAUtils.loadEmotionSvga(svgaView, emotion, drawableLoadListener);
            } else {
                // The GIF path shows no stop frame and schedules no hide; it only cancels a
                // pending hide from an earlier emotion.
                if (getHandler() != null && hideRunnable != null) {
                    getHandler().removeCallbacks(hideRunnable);
                }
                GlideUtils.INSTANCE.loadEmotionOnce(getContext(), path, svgaView, emotionSizes);
            }
        }
        MethodTracer.o(18911);
    }
}
