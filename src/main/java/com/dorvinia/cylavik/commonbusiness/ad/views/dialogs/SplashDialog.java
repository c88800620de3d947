/*
 * Full-screen splash dialog that picks one preloaded ad and shows it as an image or a video. It
 * closes itself when a timer fires, the player fails, the user skips, or a logged-in user taps the
 * ad. initData arms dismissTrigger with a fallback duration and then calls loadSplashAd, which
 * hands the chosen ad to showSplashAd. That method may arm the trigger again with the ad's own
 * duration and start the visible countdown. For videos, MediaSplashPlayer calls back into
 * onPlayerStart or onPlayerError. The trigger, the countdown subscription and the player are
 * shared fields that releaseResources tears down in onDestroyView, after which the dismiss
 * listener is told at most once.
 */
package com.dorvinia.cylavik.commonbusiness.ad.views.dialogs;

import android.graphics.Color;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.common.AppLogServiceProvider;
import com.zalnera.base.widgets.BaseDialogFragment;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.commonbusiness.ad.base.utils.SplashAdUtils;
import com.dorvinia.cylavik.commonbusiness.ad.managers.MediaSplashPlayer;
import com.dorvinia.cylavik.commonbusiness.ad.models.bean.SplashAdPreloadData;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.databinding.ActivitySplashBinding;
import com.dorvinia.cylavik.page.json.model.element.ActionEngine;
import com.dorvinia.cylavik.permission.LzPermission;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Trigger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashDialog extends BaseDialogFragment implements MediaSplashPlayer.OnMediaSplashPlayListener {
    private long startTime;
    private SurfaceView videoSurface;
    private ImageView splashImageView;
    private MediaSplashPlayer mediaPlayer;
    private Disposable timerDisposable;
    /**
     * Fallback lifetime armed in initData: 5000 ms normally, cut to 2000 ms by the constructor
     * when splash ads are not allowed.
     */
    private long splashDuration = 5 * 1000L;
    /**
     * When false, loadSplashAd selects no ad, so only the fallback trigger closes the dialog.
     */
    private boolean preloadEnabled = true;
    /**
     * Only type-2 ads with a positive playDuration overwrite this, so type-1 videos keep the 5000
     * ms default.
     */
    long playDuration = 5 * 1000L;// 观察视频的时长，默认5秒

    /**
     * Kept in a field so the one-shot layout listener can size the surface from the same ad that
     * was shown.
     */
    private SplashAdPreloadData preloadData = null;
    private TextView countdownText;
    private OnDismissListener dismissListener;

    private boolean startFlag;
    private  ActivitySplashBinding binding;

    public SplashDialog(boolean startFlag, OnDismissListener dismissListener) {
        // The preference is read once, at construction, so later changes do not affect a dialog
        // already built.
        if (!SharedPreferencesUtils.isSplashAdAllowed()) {
            splashDuration = 2 * 1000L;
            preloadEnabled = false;
        }
        this.dismissListener = dismissListener;
        this.startFlag = startFlag;
    }

    /**
     * Timed close shared by every path. It is started in initData, showSplashAd, scheduleDismiss
     * and onPlayerStart, and cancelled on an ad click and in releaseResources. Exceptions from
     * dismissing are caught and printed so a late firing does not crash.
     */
    private Trigger dismissTrigger = new Trigger(new TriggerExecutor() {

        @Override
        public boolean execute() {
            MethodTracer.i(1204);
            try {
                AppLogServiceProvider.get().getSplashAd().i("到计时结束");
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MethodTracer.o(1204);
            return false;
        }
    },false);

    @Override
    public int getTheme() {
        MethodTracer.i(1211);
        int i = getDefaultTheme();
        MethodTracer.o(1211);
        return i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onViewCreated(View view) {
        MethodTracer.i(1212);
        super.onViewCreated(view);
        binding = ActivitySplashBinding.bind(view);
        MethodTracer.o(1212);
    }

    @Override
    public void onShowReady() {

    }

    @Override
    public void onHideReady() {

    }


    @Override
    public void initData(View view) {
        MethodTracer.i(1213);
        splashImageView = binding.adImage;
        countdownText = binding.splashTimerText;

        dismissTrigger.start(splashDuration);
        loadSplashAd();
        MethodTracer.o(1213);
    }


    private void dismissSplash(SplashAdPreloadData data) {
        MethodTracer.i(1224);
        dismissAllowingStateLoss();
        MethodTracer.o(1224);
    }
    /**
     * Keeps the dialog up at least one second after startTime when no ad is found. For example,
     * 300 ms elapsed arms the trigger for 700 ms, and 1500 ms elapsed arms it for 0. Does nothing
     * once the trigger has fired.
     */
    private void scheduleDismiss() {
        MethodTracer.i(1219);
        if (!dismissTrigger.isTriggered()) {
            if (System.currentTimeMillis() - startTime< 1000) {
                dismissTrigger.start((1000-(System.currentTimeMillis() - startTime)));
            } else {
                dismissTrigger.start(0);
            }
        }
        MethodTracer.o(1219);
    }
    /**
     * 加载广告内容
     */
    private void loadSplashAd() {
        // startTime is taken just before choosing, so scheduleDismiss measures from here. A null
        // pick wires the skip button with type -1, which reports no cancel event, and closes after
        // the one-second minimum.
        MethodTracer.i(1214);
        if (preloadEnabled) {
            startTime = System.currentTimeMillis();
            SplashAdPreloadData data = SplashAdUtils.getRandomSplashAd();
            preloadData = data;
            AppLogServiceProvider.get().getSplashAd().i("bqt 随机选取的一个广告为：" + (data == null ? "广告不存在" : "splashId=" + data.splashId + " duration=" + data.playDuration));
            if (data == null) {
                setupSkipButton(-1, -1L);
                scheduleDismiss();
            } else {
                showSplashAd(data);
            }
        }

        // Back presses and outside taps cannot close the dialog, whichever path ran above.
        setCancelable(false);
        MethodTracer.o(1214);
    }

    @Override
    public void onPlayerStart() {
        MethodTracer.i(1215);
        dismissTrigger.start(playDuration);
        startCountdown(playDuration);
        MethodTracer.o(1215);
    }

    @Override
    public void onPlayerError(String error) {
        MethodTracer.i(1216);
        AppLogServiceProvider.get().getSplashAd().ir("onPlayerError", error);
        dismissAllowingStateLoss();
        MethodTracer.o(1216);
    }

    /**
     * 显示广告
     */
    private void showSplashAd(SplashAdPreloadData data) {
        MethodTracer.i(1217);
        if (data == null) {
            MethodTracer.o(1217);
            return;
        }
        AppLogServiceProvider.get().getSplashAd().i("bqt 准备显示广告，setAdView");

        // If the fallback trigger already fired, the ad is not shown into a dialog that is
        // closing.
        if (dismissTrigger.isTriggered()) {
            MethodTracer.o(1217);
            return;
        }
        switch (data.splashAdType) {
            case 0:
                AppLogServiceProvider.get().getSplashAd().i("bqt  广告类型为图片，开始显示图片");
                // The cached local file is preferred. If building its Uri throws, or the file is
                // missing, the image is loaded from imageUrl with Glide instead. An empty path or
                // a missing context skips loading but still runs the state check below.
                String imagePath = SplashAdUtils.getCachedFilePath(data.imageUrl);
                if (TextUtils.isNullOrEmpty(imagePath) || getContext() == null) {
                } else {
                    splashImageView.setVisibility(View.VISIBLE);
                    File target = new File(imagePath);
                    if (target.exists()) {
                        try {
                            Uri uri = LzPermission.getFileUri(ApplicationContext.getAppContext(), target);
                            splashImageView.setImageURI(uri);
                        } catch (Exception ex) {
                            if (!TextUtils.isNullOrEmpty(data.imageUrl)) {
                                Glide.with(getContext())
                                        .load(data.imageUrl)
                                        .into(splashImageView);
                            }
                            AppLogServiceProvider.get().getSplashAd().i("加载异常ex =" + ex.getLocalizedMessage());
                        }
                    } else {
                        if (!TextUtils.isNullOrEmpty(data.imageUrl)) {
                            Glide.with(getContext())
                                    .load(data.imageUrl)
                                    .into(splashImageView);
                        }
                    }
                }
                // Image ads default to 3000 ms when playDuration is zero or negative; playDuration
                // 4000 gives a 4-second trigger and countdown.
                long duration = data.playDuration > 0 ? data.playDuration : 3 * 1000L;
                // Any imageState other than 4 closes the dialog immediately, even though the image
                // load was already requested above.
                if (data.imageState != 4) {
                    AppLogServiceProvider.get().getSplashAd().i(" 广告类型为图片，图片未缓存，马上关闭弹窗 imageState:%s", data.imageState);
                    dismissSplash(data);
                    MethodTracer.o(1217);
                    return;
                }
                dismissTrigger.start(duration);

                // 启动倒计时
                startCountdown(duration);
                break;
            case 1:
                // Type 1 uses the non-full surface and needs both imageState and videoState to be
                // 4. It then falls through into case 2, whose type check skips the full-screen
                // surface lookup and the playDuration override.
                videoSurface = getView().findViewById(R.id.splash_ad_sfv);

                if (data.imageState != 4 || data.videoState != 4) {
                    AppLogServiceProvider.get().getSplashAd().i(" 广告类型为图片+视频，图片或视频未缓存，马上关闭弹窗 imageState:%s，videoState:%s", data.imageState, data.videoState);
                    dismissSplash(data);
                    MethodTracer.o(1217);
                    return;
                }
            case 2:
                if (data.splashAdType == 2) {
                    videoSurface = getView().findViewById(R.id.splash_ad_full_sfv);
                    if (data.playDuration > 0) {
                        playDuration = data.playDuration;
                    }
                    if (data.videoState != 4) {
                        AppLogServiceProvider.get().getSplashAd().i(" 广告类型为视频，图片未缓存，马上关闭弹窗 videoState:%s", data.videoState);
                        dismissSplash(data);
                        MethodTracer.o(1217);
                        return;
                    }
                }
                // The surface's width and height are unknown until layout, so sizing waits for the
                // first global layout; the listener removes itself so it runs once.
                videoSurface.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        MethodTracer.i(1205);
                        videoSurface.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 确保只调用一次
                        if (preloadData != null) {
                            adjustVideoLayout(preloadData);
                        }
                        MethodTracer.o(1205);
                    }
                });
                videoSurface.setBackgroundColor(Color.TRANSPARENT); // 设置为透明色
                // The dialog is the player's listener, so onPlayerStart or onPlayerError drives
                // timing from here. With a blank videoUrl nothing is played, and only the trigger
                // armed in initData closes the dialog.
                mediaPlayer = new MediaSplashPlayer(videoSurface, this);

                if (!TextUtils.isBlank(data.videoUrl)) {
                    if (mediaPlayer != null) {
                        mediaPlayer.playVideo(SplashAdUtils.getCachedFilePath(data.videoUrl));
                        AppLogServiceProvider.get().getSplashAd().i(" 广告类型为视频，准备播放视频");
                    }
                }
        }

        // A missing or malformed action JSON leaves action null, so no click listeners are
        // attached and the ad cannot be tapped through.
        Action action = null;
        try {
            if (!TextUtils.isNullOrEmpty(data.action)) {
                action = Action.parseJson(new JSONObject(data.action), null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Exposure is reported for every ad that reaches this point, whether or not its action
        // parsed.
        CobubEventUtils.reportPageTypeId(getContext(), "EVENT_SPLASH_EXPOSURE", data.splashAdType, data.splashId);
        setupSkipButton(data.splashAdType, data.splashId);
        if (action != null) {
            // videoSurface is only assigned for types 1 and 2, so image ads get only the image
            // click listener.
            if (videoSurface != null) {
                Action finalAction = action;
                videoSurface.setOnClickListener(new OnLizhiClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        MethodTracer.i(1206);
                        handleSplashClick(data, finalAction);
                        MethodTracer.o(1206);
                    }
                });
            }

            Action finalAction1 = action;
            splashImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(1207);
                    CobraClickReport.startTrace(v);
                    handleSplashClick(data, finalAction1);
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(1207);
                }
            });
        }
        MethodTracer.o(1217);
    }

    /**
     * 调整视频播放适应广告位的宽高比
     */
    private void adjustVideoLayout(SplashAdPreloadData data) {
        MethodTracer.i(1227);
        if (videoSurface == null) {
            MethodTracer.o(1227);
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoSurface.getLayoutParams();
        int width = videoSurface.getWidth();
        int height = videoSurface.getHeight();
        // For type 1 the width is kept, the height follows the video aspect, and the surface is
        // pinned to the parent's left, right and top. For example, width 1080 with videoAspect 1.8
        // gives a height of 600.
        if (data.splashAdType == 1) {
            int calculatedHeight = (int) (width / data.videoAspect);
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.height = calculatedHeight;
        } else {
            // Other types fill the canvas on one side and overflow on the other. A video wider
            // than the canvas ratio gets a larger width: on a 1080x2340 canvas (ratio about 0.46),
            // videoAspect 0.5625 gives a width of 1316. A narrower video gets height = width /
            // videoAspect instead.
            float screenRatio = (float) width / height;
            if (data.videoAspect > screenRatio) {
                int calculatedWidth = (int) (height * data.videoAspect);
                AppLogServiceProvider.get().getSplashAd().d("当前视频宽高比：%s，当前设备宽高比：%s ，策略当前视频需要宽填满,画布宽：%s ,画布高: %s， 目标宽度：%s，视频地址：%s", data.videoAspect, screenRatio, width, height, calculatedWidth, data.videoUrl);
                layoutParams.width = calculatedWidth;
            } else {
                int calculatedHeight = (int) (width / data.videoAspect);
                AppLogServiceProvider.get().getSplashAd().d("当前视频宽高比：%s，当前设备宽高比：%s ，策略当前视频需要高填满,画布宽：%s ,画布高: %s ， 目标高度：%s，视频地址：%s", data.videoAspect, screenRatio, width, height, calculatedHeight, data.videoUrl);
                layoutParams.height = calculatedHeight;
            }
        }
        // Assigning the params again requests a new layout, so the changed size takes effect.
        videoSurface.setLayoutParams(layoutParams);
        MethodTracer.o(1227);
    }

    /**
     * Taps do nothing for logged-out users. For logged-in users the click is reported and the
     * action runs. The trigger is then cancelled before dismissing, so the timed close cannot fire
     * as well.
     */
    private void handleSplashClick(SplashAdPreloadData data, Action action) {
        MethodTracer.i(1218);
        if (LoginUserInfoUtil.isLoggedIn()) {
            CobubEventUtils.reportPageTypeId(getContext(), "EVENT_SPLASH_CLICK", data.splashAdType, data.splashId);
            ActionEngine.getInstance().action(action, getContext(), data.title);
            dismissTrigger.cancel();
            dismissAllowingStateLoss();
        }
        MethodTracer.o(1218);
    }

    /**
     * The countdown text doubles as the skip control. Only types 0, 1 and 2 report the cancel
     * event; the -1 passed when no ad was found skips it.
     */
    private void setupSkipButton(int splashType, long splashId) {
        MethodTracer.i(1220);
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1208);
                CobraClickReport.startTrace(v);
                if (splashType == 0 || splashType == 1 || splashType == 2) {
                    CobubEventUtils.reportPageTypeId(getContext(), "EVENT_SPLASH_VIDEO_CANCEL", splashType, splashId);
                }
                dismissAllowingStateLoss();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(1208);
            }
        });
        MethodTracer.o(1220);
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(long splashDuration) {
        MethodTracer.i(1221);
        // The parameter shadows the field. Seconds are truncated: 5000 ms gives ticks at 0, 1000 …
        // 4000 ms showing 05 down to 01. 3500 ms gives three ticks. Under 1000 ms gives none, so
        // the text is never made visible here.
        long seconds = splashDuration / 1000L;

        timerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(seconds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long elapsedTime) {
                        MethodTracer.i(1209);
                        long timeLeft = seconds - elapsedTime;
                        if (timeLeft < 10) {
                            countdownText.setText(String.format(getResources().getString(com.dorvinia.cylavik.commonbusiness.R.string.splash_timer), "0" + timeLeft));
                        } else {
                            countdownText.setText(String.format(getResources().getString(com.dorvinia.cylavik.commonbusiness.R.string.splash_timer), String.valueOf(timeLeft)));
                        }
                        countdownText.setVisibility(View.VISIBLE);
                        MethodTracer.o(1209);
                    }
                });

        MethodTracer.o(1221);
    }

    private void releaseResources() {
        // Clears the bitmap, destroys the player, cancels the trigger and disposes the countdown,
        // so no later tick touches countdownText after the view is gone.
        MethodTracer.i(1226);
        if (splashImageView != null) {
            splashImageView.setImageBitmap(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.onDestroy();
        }
        if (dismissTrigger != null) {
            dismissTrigger.cancel();
        }
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        mediaPlayer = null;
        MethodTracer.o(1226);
    }

    @Override
    public void onDestroyView() {
        // Resources are released first. The listener is then called and cleared, so a second call
        // does not notify again.
        MethodTracer.i(1225);
        releaseResources();
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
        super.onDestroyView();
        MethodTracer.o(1225);
    }

    @Override
    public void onResume() {
        // Forwards resume to the player; image ads have no player, so nothing happens for them.
        MethodTracer.i(1222);
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.onResume();
        }
        MethodTracer.o(1222);
    }

    @Override
    public void onStop() {
        // Forwards stop to the player when one exists, after the fragment's own stop handling.
        MethodTracer.i(1223);
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.onStop();
        }
        MethodTracer.o(1223);
    }
}
