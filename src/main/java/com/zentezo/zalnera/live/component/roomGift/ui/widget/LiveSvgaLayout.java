/*
 * Shows one big-gift effect at a time as a full-screen SVGA animation, with a tip line that
 * carries a running combo count. loadAnim is the entry point: it either plays a mount animation
 * through svgaMount, or reads the effect's local SVGA file, asks the presenter's config parser for
 * a GiftLayoutConfig, and then lays out and starts svgaImageView. Each parse and config step runs
 * in a callback and checks that webAnimEffect is still the same object, so a newer load or
 * closeView drops stale results. Once playback starts, svgaCallback.onFinished replays the
 * animation, raising displayCount by propStep until it reaches propCount, and then closes the
 * layout. isAppendAnimEffect and triggerDoubleHit feed later combo counts into the effect that is
 * already playing.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.GiftLayoutConfig;
import com.zentezo.zalnera.live.service.roomGift.manager.LiveGiftManager;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveBigGiftComponent;
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecordsKt;
import com.zentezo.zalnera.live.service.roomGift.utils.IRecorder;
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskMicInfoBean;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.svga.LiveSvgaLayoutMemory;
import com.zalnera.common.svga.SvgaLocalManager;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;
import com.dorvinia.cylavik.svga.SVGALoadUtil;
import com.dorvinia.cylavik.svga.bean.ConfigBuild;
import com.dorvinia.cylavik.svga.listener.OnSvgaPerformListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The IView side of the big-gift component; presenter and layout talk through setPresenter,
 * closeSvgaView on the presenter, and the interface methods loadAnim, closeView,
 * isAppendAnimEffect and triggerDoubleHit.
 */
public class LiveSvgaLayout extends ConstraintLayout implements LiveBigGiftComponent.IView {
    /**
     * Main gift animation view; initView installs svgaCallback on it, and closeSvgaView clears its
     * drawable.
     */
    private LiveSvgaImageView svgaImageView;
    /**
     * Second animation view, used only by the mount branch of loadAnim (effect id 0 with
     * TextUtils.g true for configUrl).
     */
    private SVGAImageView svgaMount;
    /**
     * Created once in initView and reused by every parseSvgaFile call.
     */
    private SVGAParser svgaParser;
    private LiveSvgaGiftTipLayout giftTipLayout;
    /**
     * Set through setPresenter. It must be set before an effect gets past file parsing, because
     * parseConfig and bindDynamicEntity call getConfigParser on it without a null check.
     */
    private LiveBigGiftComponent.IPresenter presenter;

    /**
     * The effect now shown. loadAnim sets it and closeView nulls it. Callbacks compare their
     * captured effect with it by reference, so an answer for an older effect is ignored.
     */
    private LiveWebAnimEffect webAnimEffect;
    /**
     * Created on the first mount animation and reused after that; each mount load overwrites its
     * text size, avatar and content.
     */
    private ConfigBuild configBuild;

    /**
     * True from startTextAnimation or the mount branch until setShowState(false).
     * isAppendAnimEffect and triggerDoubleHit act only while it is true, and onFinished checks it
     * before calling y(true).
     */
    private boolean  showState;
    // 连击在屏幕上的展示连击数
    private int displayCount;
    /**
     * Read once in initView. applyLayoutConfig uses them as the base for the animation size, so a
     * later change in screen size is not picked up.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Holds the ratio last computed in setupSvgaDrawable; applyLayoutConfig receives the ratio as
     * a parameter instead of reading this field.
     */
    private double videoRatio = 1.0;
    /**
     * Stays null until the first non-mount loadAnim, which creates a new set for each effect.
     * layoutGiftTip and applyLayoutConfig both write into it and apply it, so they must not run
     * before that point.
     */
    private ConstraintSet constraintSet;
    /**
     * Margin value passed to ViewUtils.b when applyLayoutConfig places the tip relative to the
     * animation, for textPosition 0, 1, 2 and the default case.
     */
    private int tipMargin = 20;

    public LiveSvgaLayout(Context context) {
        this(context, null);
    }

    public LiveSvgaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so initView runs once for every
     * constructor.
     */
    public LiveSvgaLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Only onFinished has behaviour. setLoops(1) in setupSvgaDrawable makes it fire after each
     * single pass, and that drives the combo replay.
     */
    private SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onPause() {

        }

        // Replays while the count is below propCount and closes once it is not. Example with
        // displayCount 1, propStep 1 and propCount 3: the first finish raises the count to 2 and
        // replays with duration 1000; the second raises it to 3 and replays once with duration 0;
        // the third finds 3 < 3 false and closes the layout.
        @Override
        public void onFinished() {
            MethodTracer.i(18245);
            Logz.d("LiveSvgaLayout onFinished======= " + displayCount);
            if (webAnimEffect != null) {
                // 调RDS的接口
                EffectRdsExecutor.b.get().i(webAnimEffect.id, isLayoutVisible(),
                        EffectRdsExecutor.EffectType.Svga, "", webAnimEffect.giftName);
            }
            // Reads propCount live, so a higher count written by isAppendAnimEffect while playing
            // extends the loop.
            if (webAnimEffect != null && displayCount < webAnimEffect.propCount) {
                Logz.d("LiveSvgaLayout ======= mLiveWebAnimEffect.propCount" + webAnimEffect.propCount);
                displayCount += webAnimEffect.propStep;

                Logz.d("LiveSvgaLayout ======= 2 " + displayCount);
                // Both branches update the text and replay. They differ only in the given
                // duration: 1000 while counts remain, 0 for the pass that shows the final value.
                if (displayCount < webAnimEffect.propCount) {
                    updateCountText(displayCount);
                    // When the layout memory holds no entity the count text still updates but
                    // nothing replays, so onFinished will not fire again and the layout stays open
                    // until closed elsewhere.
                    if (!LiveSvgaLayoutMemory.getInstance().isEntityEmpty()) {
                        svgaImageView.setGivenDuration(1000);
                        startSvgaAnimation();
                    }
                }
                else {
                    updateCountText(displayCount);
                    if (!LiveSvgaLayoutMemory.getInstance().isEntityEmpty()) {
                        svgaImageView.setGivenDuration(0);
                        startSvgaAnimation();
                    }
                }
            } else {
                Logz.d("LiveSvgaLayout ======= mPresenter");
                // Closing happens only when a presenter is set. Without one, the finished layout
                // keeps its current visibility.
                if (presenter != null) {
                    // y(true) must run before setShowState(false), because that call sets
                    // showState to false and this check would then always fail.
                    if (isShowState()) {
                        svgaImageView.y(true);
                    }
                    setShowState(false);
                    Logz.d("LiveSvgaLayout ======= closeSvgaView");
                    closeSvgaView();
                }
            }
            MethodTracer.o(18245);
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int i, double v) {

        }
    };

    /**
     * 更新连击数展示
     */
    private void updateCountText(int displayCount) {
        // Builds the tip line for the current effect with count text "x" + displayCount, so 7
        // gives "x7". When webAnimEffect is null, nothing is shown.
        MethodTracer.i(18265);
        LiveWebAnimEffect liveWebAnimEffect = webAnimEffect;
        if (liveWebAnimEffect != null) {
            String senderName;
            String receiverName;
            LiveMaskPlayWayManager liveMaskPlayWayManager = LiveMaskPlayWayManager.a;
            LiveMaskMicInfoBean sendLiveRankMicInfo = liveMaskPlayWayManager.f(webAnimEffect.senderId);
            LiveMaskMicInfoBean receiverLiveRankMicInfo = liveMaskPlayWayManager.f(webAnimEffect.receiverId);
            // The sender and receiver names come from the LiveMaskPlayWayManager.a.f lookup when
            // it returns a bean whose nickname TextUtils.h rejects. Otherwise the raw effect names
            // are used, and these, unlike the other three fields, are not mapped to "".
            if (sendLiveRankMicInfo != null && !TextUtils.h(sendLiveRankMicInfo.getNickname())) {
                senderName = sendLiveRankMicInfo.getNickname();
            } else {
                senderName = webAnimEffect.senderName;
            }

            if (receiverLiveRankMicInfo != null && !TextUtils.h(receiverLiveRankMicInfo.getNickname())) {
                receiverName = receiverLiveRankMicInfo.getNickname();
            } else {
                receiverName = webAnimEffect.receiverName;
            }

            // Fields for which TextUtils.h returns true become "" before they reach showGiftTips.
            String descPrefix = TextUtils.h(webAnimEffect.descPrefix) ? "" : webAnimEffect.descPrefix;
            String liveName = TextUtils.h(webAnimEffect.liveName) ? "" : webAnimEffect.liveName;
            String giftName = TextUtils.h(webAnimEffect.giftName) ? "" : webAnimEffect.giftName;

            String content = "x" + displayCount;
            giftTipLayout.showGiftTips(descPrefix, liveName, senderName, receiverName, giftName, content);
        }
        MethodTracer.o(18265);
    }

    /**
     * 开始svga 播放动画
     */
    private void startSvgaAnimation() {
        // Starts a pass from the drawable set by setupSvgaDrawable. Callers are
        // startTextAnimAndSvgaAnim for the first pass and onFinished for each replay;
        // triggerDoubleHit uses resumeSvgaAnimation instead.
        MethodTracer.i(18267);
        if (webAnimEffect != null) {
            // The tip is hidden when TextUtils.g holds for either name, so a replay can hide a tip
            // that startTextAnimation had shown.
            if (TextUtils.g(this.webAnimEffect.senderName) || TextUtils.g(this.webAnimEffect.receiverName)) {
                giftTipLayout.setVisibility(GONE);
            }
        }
        if (svgaImageView != null) {
            if (webAnimEffect != null) {
                //调rds
                EffectRdsExecutor.b.get().k(webAnimEffect.id, isLayoutVisible(),
                        EffectRdsExecutor.EffectType.Svga, "", webAnimEffect.giftName);
            }
            Logz.tag("SvgaPlayerLayout").i("#startSvgaAnimation transactionId[%d]", webAnimEffect.transactionId);
            svgaImageView.setVisibility(VISIBLE);
            svgaImageView.s();
        }
        MethodTracer.o(18267);
    }

    /**
     * Runs after the config is parsed. setupSvgaDrawable comes first so that size, drawable and
     * stored entity are ready before any text or playback starts.
     */
    private void startTextAnimAndSvgaAnim(GiftLayoutConfig feature, SVGAVideoEntity videoItem, LiveWebAnimEffect webAnimEffect) {
        MethodTracer.i(18257);
        setupSvgaDrawable(videoItem, feature);
        // Remote effects start their text and count here with duration 0. Local sends already did
        // this in loadAnim with duration 3000, before parsing.
        if (!webAnimEffect.isLocalSend) {
            PPLogUtil.logFormatted("LiveSvgaLayout startTextAnimAndSvgaAnim not localSend");
            svgaImageView.setGivenDuration(0);
            startTextAnimation(webAnimEffect);
            // showState is false only if startTextAnimation turned the effect down, which leaves
            // the layout closed and nothing played. Local sends skip this check.
            if (!showState) {
                MethodTracer.o(18257);
                return;
            }
        }
        // The drawable is kept after stop and after detach, so the view can replay it in
        // onFinished and triggerDoubleHit without building it again.
        if (!LiveSvgaLayoutMemory.getInstance().isEntityEmpty()) {
            svgaImageView.setClearsAfterStop(false);
            svgaImageView.setClearsAfterDetached(false);
            startSvgaAnimation();
        }
        MethodTracer.o(18257);
    }

    /**
     * Sets the starting combo count from the running total stored under "BIG_EFFECT_SUM" for this
     * transactionId. When compareAndSetMax on that store returns false, the effect is not shown
     * and the layout closes.
     */
    private void startTextAnimation(LiveWebAnimEffect webAnimEffect) {
        MethodTracer.i(18260);
        IRecorder recorder = CacheRecordsKt.get("BIG_EFFECT_SUM");
        // Read before compareAndSetMax so that the earlier total, not this effect's propCount,
        // sets the start.
        int displayedSum = (int) recorder.get(webAnimEffect.transactionId);
        boolean higherCount = recorder.compareAndSetMax(webAnimEffect.transactionId, webAnimEffect.propCount);
        // A false result closes the layout through setShowState(false) and closeSvgaView, and it
        // skips the recordDisplaySum call at the end.
        if (!higherCount) {
            setShowState(false);
            closeSvgaView();
            PPLogUtil.logFormatted("LiveSvgaLayout startTextAnimation setShowState(false) LiveGiftManager.newInstance().isShowedMaxSum");
            MethodTracer.o(18260);
            return;
        }

        showState = true;
        setVisibility(VISIBLE);
        PPLogUtil.logFormatted("LiveSvgaLayout startTextAnimation setVisibility(VISIBLE)");
        // Brings back a tip that was hidden earlier (by the mount branch, textPosition 5, or the
        // name check in startSvgaAnimation), but only for a nonzero transactionId.
        if (webAnimEffect.transactionId != 0 && giftTipLayout.getVisibility() == GONE) {
            giftTipLayout.setVisibility(VISIBLE);
        }
        // Continues from an earlier total, or starts fresh. A stored 5 with propStep 2 gives 7; a
        // stored 0 gives propBase.
        if (displayedSum != 0) {
            displayCount = displayedSum + webAnimEffect.propStep;
        } else {
            displayCount = webAnimEffect.propBase;
        }
        String descPrefix = TextUtils.h(webAnimEffect.descPrefix) ? "" : webAnimEffect.descPrefix;
        String liveName = TextUtils.h(webAnimEffect.liveName) ? "" : webAnimEffect.liveName;
        String senderName = TextUtils.h(webAnimEffect.senderName) ? "" : webAnimEffect.senderName;
        String receiverName = TextUtils.h(webAnimEffect.receiverName) ? "" : webAnimEffect.receiverName;
        String giftName = TextUtils.h(webAnimEffect.giftName) ? "" : webAnimEffect.giftName;
        String content = "x" + displayCount;
        giftTipLayout.showGiftTips(descPrefix, liveName, senderName, receiverName, giftName, content);
        // Calls showGiftTips again through updateCountText, this time with sender and receiver
        // names that may come from the mic lookup instead of the effect.
        updateCountText(displayCount);
        // 更新连打的记录
        LiveGiftManager.getInstance().recordDisplaySum(webAnimEffect.transactionId, webAnimEffect.propCount);
        MethodTracer.o(18260);
    }

    /**
     * setShowState(false) runs last because it sets the visibility of svgaMount and svgaImageView,
     * which are only found after inflation.
     */
    private void initView(Context context) {
        MethodTracer.i(18252);
        inflate(context, R.layout.layout_live_svga_content, this);
        svgaImageView = findViewById(R.id.svgaImageView);
        svgaMount = findViewById(R.id.svga_mount);
        giftTipLayout = findViewById(R.id.gift_Tips);
        svgaParser = new SVGAParser(context);
        screenWidth = ViewUtils.f(getContext());
        screenHeight = ViewUtils.d(getContext());
        svgaImageView.setCallback(svgaCallback);
        setBackgroundColor(getResources().getColor(R.color.color_80000000));
        setShowState(false);
        MethodTracer.o(18252);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18253);
        super.onAttachedToWindow();
        MethodTracer.o(18253);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18273);
        super.onDetachedFromWindow();
        Logz.tag("SvgaPlayerLayout").d("onDetachedFromWindow-->");
        MethodTracer.o(18273);
    }

    /**
     * Nulling webAnimEffect first makes pending parse and config callbacks stop at their null or
     * identity checks. showState and the layout's own visibility are left unchanged here.
     */
    @Override
    public void closeView(boolean byGL) {
        MethodTracer.i(18266);
        webAnimEffect = null;
        if (svgaImageView != null) {
            svgaImageView.y(true);
        }
        if (svgaMount != null) {
            svgaMount.x(true);
        }
        MethodTracer.o(18266);
    }

    /**
     * Returns true only while an effect is showing and the new one has the same userType and
     * transactionId. In that case the new step and count are copied into the playing effect
     * instead of starting a new load.
     */
    @Override
    public boolean isAppendAnimEffect(LiveWebAnimEffect liveWebAnimEffect) {
        MethodTracer.i(18263);
        if (showState && webAnimEffect != null && webAnimEffect.userType == liveWebAnimEffect.userType && webAnimEffect.transactionId == liveWebAnimEffect.transactionId) {
            Logz.d("isAppendAnimEffect==effect.propStep====" + liveWebAnimEffect.propStep);
            Logz.d("isAppendAnimEffect==effect.propCount====" + liveWebAnimEffect.propCount);
            // Example: displayCount 2 and propCount raised from 3 to 6 with step 1; onFinished
            // then keeps replaying through counts 3, 4 and 5, and closes after the pass that shows
            // 6.
            webAnimEffect.propStep = liveWebAnimEffect.propStep;
            webAnimEffect.propCount = liveWebAnimEffect.propCount;

            MethodTracer.o(18263);
            return true;
        }
        MethodTracer.o(18263);

        return false;
    }

    public LiveBigGiftComponent.IPresenter getPresenter() {
        return presenter;
    }

    public boolean isShowState() {
        return showState;
    }

    public boolean isLocalSendEffect() {
        if (webAnimEffect == null) {
            return false;
        } else {
            return webAnimEffect.isLocalSend;
        }
    }

    public boolean isSvgaPlaying() {
        MethodTracer.i(18272);
        if (svgaImageView != null) {
            boolean playing = svgaImageView.i();
            MethodTracer.o(18272);
            return playing;
        } else {
            MethodTracer.o(18272);
            return false;
        }
    }

    /**
     * Only VISIBLE counts. INVISIBLE and GONE both give false, and the result is passed to each
     * EffectRdsExecutor call.
     */
    public boolean isLayoutVisible() {
        MethodTracer.i(18270);
        if (getVisibility() == VISIBLE) {
            MethodTracer.o(18270);
            return true;
        }
        MethodTracer.o(18270);
        return false;
    }

    public void setPresenter(LiveBigGiftComponent.IPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Setting true only stores the flag. Setting false hides the layout, svgaMount and
     * svgaImageView; callers show views themselves when starting.
     */
    public void setShowState(boolean showState) {
        MethodTracer.i(18251);
        this.showState = showState;
        Logz.d("LiveSvgaLayout = setVisibility " + this.showState);
        if (!showState) {
            setVisibility(GONE);
            svgaMount.setVisibility(GONE);
            svgaImageView.setVisibility(GONE);
        }
        MethodTracer.o(18251);
    }

    /**
     * Sorts an incoming effect into one of three outcomes: rejected and closed, played as a mount
     * animation, or parsed from a local file as a gift animation. Any earlier effect is replaced
     * by the assignment to webAnimEffect.
     */
    @Override
    public void loadAnim(LiveWebAnimEffect liveWebAnimEffect) {
        MethodTracer.i(18255);
        // The layout is closed when the effect is null or TextUtils.h holds for its url.
        if (liveWebAnimEffect == null || TextUtils.h(liveWebAnimEffect.url)) {
            setShowState(false);
            closeSvgaView();
            PPLogUtil.logFormatted("LiveSvgaLayout mPresenter.closeSvgaView() causeby liveWebAnimEffect == null or liveWebAnimEffect.url is empty");
            MethodTracer.o(18255);
            return;
        }

        // Any giftResourceType other than 3 is closed without playing.
        if (liveWebAnimEffect.giftResourceType != 3) {
            setShowState(false);
            closeSvgaView();
            PPLogUtil.logFormatted("LiveSvgaLayout mPresenter.closeSvgaView() causeby liveWebAnimEffect.giftResourceType isnt svga");
            MethodTracer.o(18255);
            return;
        }

        // Set before both branches so that every later callback can compare against it.
        webAnimEffect = liveWebAnimEffect;
        // Mount branch. It uses svgaMount and the shared configBuild, and never touches
        // constraintSet, the combo count or svgaCallback.
        if (webAnimEffect.id == 0 && TextUtils.g(liveWebAnimEffect.configUrl)) {
            showState = true;
            if (configBuild == null) {
                configBuild = new ConfigBuild();
            }
            configBuild
                    .setTextSize(28)
                    .setAvatar(webAnimEffect.senderCover)
                    .setContent(webAnimEffect.mountContent);


            // onStart hides the tip and shows the layout. onFinish waits 300 ms on the main
            // thread, then calls e() on svgaMount, restores the tip, and hides and closes the
            // layout. onError and onEntityConfig do nothing.
            SVGALoadUtil.c(svgaMount, liveWebAnimEffect.url, configBuild, true, new OnSvgaPerformListener() {
                @Override
                public void onStart() {
                    MethodTracer.i(18247);
                    giftTipLayout.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                    svgaMount.setVisibility(VISIBLE);
                    PPLogUtil.logFormatted("[live enter room] LiveSvgaLayout  onStart:%s", webAnimEffect != null ? webAnimEffect.mountContent : "mountContent empty");
                    MethodTracer.o(18247);
                }

                @Override
                public void onFinish() {
                    MethodTracer.i(18248);
                    PPLogUtil.logFormatted("[live enter room] LiveSvgaLayout  onFinish:%s", webAnimEffect != null ? webAnimEffect.mountContent : "mountContent empty");
                    MyTaskExecutor.INSTANCE.postToMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(18246);
                            if (svgaMount != null) {
                                svgaMount.e();
                            }
                            // The tip is made visible again because onStart hid it and the next
                            // gift effect expects it shown, even though setShowState(false) then
                            // hides the whole layout.
                            giftTipLayout.setVisibility(View.VISIBLE);
                            setShowState(false);
                            closeSvgaView();
                            MethodTracer.o(18246);
                        }
                    }, 300);
                    MethodTracer.o(18248);
                }

                @Override
                public void onError(int erroCode, String error) {

                }

                @Override
                public void onEntityConfig(double currentFrame, double totalmFrames) {

                }
            });
            MethodTracer.o(18255);
            return;
        }

        // A new set per effect, so constraints added for the previous effect are not applied
        // again.
        constraintSet = new ConstraintSet();

        // Local sends show the tip and count at once, fixed 180 above the bottom by layoutGiftTip,
        // while the file is still parsing.
        if (liveWebAnimEffect.isLocalSend) {
            svgaImageView.setGivenDuration(3000);
            layoutGiftTip();
            startTextAnimation(liveWebAnimEffect);
            PPLogUtil.logFormatted("LiveSvgaLayout start local Text animation");
        }
        SVGAParser.ParseCompletion svgaParserCallback = new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                MethodTracer.i(18249);
                // Null means closeView ran during parsing, so the result is dropped.
                if (webAnimEffect == null) {
                    MethodTracer.o(18249);
                    return;
                }
                // When getMIntercepter is true the layout closes and the effect is reported with
                // code 1004.
                if (videoItem.getMIntercepter()) {
                    EffectRdsExecutor.b.get().h(webAnimEffect.id,
                            1004, "送礼特效被拦截",
                            EffectRdsExecutor.EffectType.Svga, "", webAnimEffect.giftName);
                    setShowState(false);
                    closeSvgaView();
                    MethodTracer.o(18249);
                    return;
                }
                // Passes the effect captured at load time, not the field, so the identity check in
                // parseConfig can tell whether a newer load replaced it.
                parseConfig(videoItem, liveWebAnimEffect);
                PPLogUtil.logFormatted("LiveSvgaLayout parseSvga onComplete");
                MethodTracer.o(18249);
            }

            @Override
            public void onError() {
                MethodTracer.i(18250);
                setShowState(false);
                closeSvgaView();
                // webAnimEffect may already be null here if closeView ran during parsing, so the
                // loaded effect is reported.
                EffectRdsExecutor.b.get().h(liveWebAnimEffect.id,
                        1001, "parseSvga onError",
                        EffectRdsExecutor.EffectType.Svga, "", liveWebAnimEffect.giftName);
                PPLogUtil.logFormatted("LiveSvgaLayout mPresenter.closeSvgaView() causeby parseSvga onError()");
                MethodTracer.o(18250);
            }
        };

        // parseSvgaFile reads webAnimEffect, which was just assigned above.
        parseSvgaFile(svgaParserCallback);
        MethodTracer.o(18255);
    }

    /**
     * The first identity check stops work for a replaced effect before the config request.
     * onConfigParsed checks again because the config may arrive after another loadAnim or a
     * closeView.
     */
    private void parseConfig(SVGAVideoEntity videoItem, LiveWebAnimEffect webAnimEffect) {
        MethodTracer.i(18256);
        PPLogUtil.logFormatted("LiveSvgaLayout start parseConfig");
        if (!isCurrentEffect(webAnimEffect)) {
            Logz.d("两个liveWebAnimEffect对象不一致，不执行config");
            MethodTracer.o(18256);
            return;
        }
        Logz.tag("SvgaPlayerLayout").i("#parseConfig transactionId[%d]", webAnimEffect.transactionId);
        // The lambda keeps both the effect and the parsed video, so the answer is tied to the load
        // that asked for it.
        presenter.getConfigParser().f(webAnimEffect.configUrl, (Function1<GiftLayoutConfig, Unit>) feature -> {
            return LiveSvgaLayout.this.onConfigParsed(webAnimEffect, videoItem, feature);
        });
        MethodTracer.o(18256);
    }

    /**
     * Returns null to satisfy the Kotlin Function1<..., Unit> signature; the caller does not use
     * the value.
     */
    private Unit onConfigParsed(LiveWebAnimEffect liveWebAnimEffect, SVGAVideoEntity videoItem, GiftLayoutConfig feature) {
        MethodTracer.i(18275);
        if (!isCurrentEffect(liveWebAnimEffect)) {
            Logz.d("两个liveWebAnimEffect对象不一致，不执行config");
        } else {
            startTextAnimAndSvgaAnim(feature, videoItem, liveWebAnimEffect);
            PPLogUtil.logFormatted("LiveSvgaLayout parseConfig onNext");
        }
        MethodTracer.o(18275);
        return null;
    }

    /**
     * Reference comparison, not equals: a second effect object with identical fields still counts
     * as a different effect.
     */
    private boolean isCurrentEffect(LiveWebAnimEffect liveWebAnimEffect) {
        return this.webAnimEffect == liveWebAnimEffect;
    }

    /**
     * Treats url as a local file path. A missing file, or a path that is not a regular file,
     * closes the layout and reports code 1001. A FileNotFoundException while opening closes the
     * layout without a report.
     */
    private void parseSvgaFile(SVGAParser.ParseCompletion parseCompletion) {
        MethodTracer.i(18259);
        if (webAnimEffect == null) {
            MethodTracer.o(18259);
            return;
        }
        File file = new File(webAnimEffect.url);
        if (file.exists() && file.isFile()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                svgaParser.s(fis, webAnimEffect.id + "", parseCompletion, true, null, webAnimEffect.id + "", SvgaLocalManager.k(), true);
            } catch (FileNotFoundException e) {
                Logz.e(e);
                setShowState(false);
                closeSvgaView();
            }
        } else {
            setShowState(false);
            closeSvgaView();
            EffectRdsExecutor.b.get().h(webAnimEffect.id,
                    1001, "文件不存在",
                    EffectRdsExecutor.EffectType.Svga, "", webAnimEffect.giftName);
        }
        MethodTracer.o(18259);
    }

    /**
     * Used only for local sends. It centres the tip horizontally, sets its bottom margin from
     * ViewUtils.b(context, 180f), and applies the set at once, before any animation constraints
     * exist.
     */
    private void layoutGiftTip() {
        MethodTracer.i(18258);
        giftTipLayout.setVisibility(VISIBLE);
        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ViewUtils.b(getContext(), 180f));
        constraintSet.constrainHeight(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
        constraintSet.constrainWidth(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
        constraintSet.applyTo(this);
        MethodTracer.o(18258);
    }

    /**
     * Asks the config parser for images tied to this effect and config. Each answer reaches
     * dynamicEntity.o only when the entity, key and bitmap are all non-null; info is ignored.
     */
    private void bindDynamicEntity(GiftLayoutConfig liveWebAnimEffect, SVGADynamicEntity dynamicEntity) {
        MethodTracer.i(18262);
        if (webAnimEffect == null) {
            MethodTracer.o(18262);
            return;
        }

        presenter.getConfigParser().j(webAnimEffect, liveWebAnimEffect, (Function3<String, String, Bitmap, Unit>) (key, info, bitmap) -> {
            MethodTracer.i(18274);
            if (dynamicEntity != null && key != null && bitmap != null) {
                dynamicEntity.o(bitmap, key);
            }
            MethodTracer.o(18274);
            return null;
        });
        MethodTracer.o(18262);
    }

    /**
     * The ratio is getVideoSize().b() divided by getVideoSize().a(). Layout is applied before the
     * entity is stored and the drawable is built, and one loop per play makes onFinished fire
     * after every pass.
     */
    private void setupSvgaDrawable(SVGAVideoEntity videoItem, GiftLayoutConfig feature) {
        MethodTracer.i(18261);
        double videoRatio = videoItem.getVideoSize().b() / videoItem.getVideoSize()
                .a();

        this.videoRatio = videoRatio;
        applyLayoutConfig(feature, videoRatio);
        // Stored here because the callers test isEntityEmpty on the layout memory, not the
        // drawable, before each start or replay.
        LiveSvgaLayoutMemory.getInstance().setEntity(videoItem);
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        bindDynamicEntity(feature, dynamicEntity);
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
        svgaImageView.setImageDrawable(drawable);
        svgaImageView.setLoops(1);
        MethodTracer.o(18261);
    }

    /**
     * 连击数增加 resume 动画
     */
    private void resumeSvgaAnimation() {
        // Same checks and report as startSvgaAnimation, but ends in p() instead of s() and writes
        // no transaction log.
        MethodTracer.i(18268);
        if (webAnimEffect != null) {
            if (TextUtils.g(webAnimEffect.senderName) || TextUtils.g(webAnimEffect.receiverName)) {
                giftTipLayout.setVisibility(GONE);
            }
        }
        if (svgaImageView != null) {
            if (webAnimEffect != null) {//调rds
                EffectRdsExecutor.b.get().k(webAnimEffect.id, isLayoutVisible(),
                        EffectRdsExecutor.EffectType.Svga, "", webAnimEffect.giftName);
            }
            svgaImageView.setVisibility(VISIBLE);
            svgaImageView.p();
        }
        MethodTracer.o(18268);
    }

    /**
     * Acts only while showing, and only when currCount is below propCount. Setting currCount to
     * propCount makes repeat triggers do nothing until a higher count arrives. Example: currCount
     * 2, propCount 5, step 1 and displayCount 2 give displayCount 3 and a resume with duration
     * 3000.
     */
    @Override
    public void triggerDoubleHit() {
        MethodTracer.i(18264);
        Logz.d("triggerDoubleHit====");
        LiveWebAnimEffect effectEntity = webAnimEffect;
        if (effectEntity != null) {
            if (showState) {
                if (effectEntity.currCount < effectEntity.propCount) {
                    // 连击数叠加，然后进行展示
                    effectEntity.currCount = effectEntity.propCount;
                    displayCount += effectEntity.propStep;
                    updateCountText(displayCount);
                    if (!LiveSvgaLayoutMemory.getInstance().isEntityEmpty()) {
                        svgaImageView.setGivenDuration(3000);
                        svgaImageView.setClearsAfterDetached(false);
                        svgaImageView.setClearsAfterStop(false);
                        // 重新播放
                        resumeSvgaAnimation();
                    }
                }
            }
        }
        MethodTracer.o(18264);
    }

    /**
     * Notifies the presenter and removes the drawable but does not change visibility, so callers
     * pair it with setShowState(false).
     */
    private void closeSvgaView() {
        MethodTracer.i(18271);
        if (presenter != null) {
            presenter.closeSvgaView();
        }
        if (svgaImageView != null) {
            svgaImageView.setImageDrawable(null);
        }
        MethodTracer.o(18271);
    }

    /**
     * A null feature returns before applyTo, so the set keeps only what layoutGiftTip may already
     * have applied. Otherwise constraintSet must already exist, which loadAnim ensures.
     */
    public void applyLayoutConfig(GiftLayoutConfig feature, double videoRatio) {
        MethodTracer.i(18254);
        if (feature == null) {
            MethodTracer.o(18254);
            return;
        }
        // Example with a 1080 x 2340 screen and ratio 0.5625: imageHeight = 1080 / 0.5625 = 1920
        // and imageWidth = (int)(2340 * 0.5625) = 1316.
        int imageHeight = (int) (screenWidth / videoRatio);
        int imageWidth = (int) (screenHeight * videoRatio);
        // setup svga image
        constraintSet.connect(svgaImageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(svgaImageView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        // Modes 1 and 2 both use screen width by imageHeight, anchored at the top or the bottom.
        // Mode 3 uses imageWidth by full screen height. Any other value is screenWidth by
        // imageHeight, centred vertically.
        switch (feature.contentMode) {
            case 1: { // 宽缩放至屏幕可用宽度，高根据比例缩放
                constraintSet.connect(svgaImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.constrainHeight(svgaImageView.getId(), imageHeight);
                constraintSet.constrainWidth(svgaImageView.getId(), screenWidth);
            }
            break;
            case 2: { // 宽缩放至屏幕可用宽度，高根据比例缩放
                constraintSet.connect(svgaImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.constrainHeight(svgaImageView.getId(), imageHeight);
                constraintSet.constrainWidth(svgaImageView.getId(), screenWidth);
            }
            break;
            case 3: { // 长缩放至屏幕可用长度，宽根据比例缩放
                constraintSet.connect(svgaImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(svgaImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.constrainHeight(svgaImageView.getId(), screenHeight);
                constraintSet.constrainWidth(svgaImageView.getId(), imageWidth);
            }
            break;
            default: {
                constraintSet.connect(svgaImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(svgaImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.constrainHeight(svgaImageView.getId(), imageHeight);
                constraintSet.constrainWidth(svgaImageView.getId(), screenWidth);
            }
        }
        // Tip placement from the config applies only to remote effects; local sends keep the
        // layoutGiftTip position.
        LiveWebAnimEffect effectEntity = webAnimEffect;
        if (effectEntity != null) {
            if (!effectEntity.isLocalSend) {
                // Tip placement: 0 aligns its bottom to the animation's bottom, 1 above the
                // animation, 2 at the parent top, 3 at 180 from the parent bottom, 4 centred, 5
                // hidden, and any other value below the animation.
                switch (feature.textPosition) {
                    case 0: {
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.constrainWidth(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.BOTTOM, svgaImageView.getId(), ConstraintSet.BOTTOM, ViewUtils.b(getContext(), tipMargin));
                        break;
                    }
                    case 1: {
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.constrainWidth(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.BOTTOM, svgaImageView.getId(), ConstraintSet.TOP, ViewUtils.b(getContext(), tipMargin));
                        break;
                    }
                    case 2: {
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.constrainWidth(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ViewUtils.b(getContext(), tipMargin));
                        break;
                    }
                    case 3: {
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.constrainWidth(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ViewUtils.b(getContext(), 180f));
                        break;
                    }
                    case 4: {
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.constrainWidth(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                        break;
                    }
                    case 5: {
                        giftTipLayout.setVisibility(GONE);
                        break;
                    }
                    default: {
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.constrainWidth(giftTipLayout.getId(), LayoutParams.WRAP_CONTENT);
                        constraintSet.connect(giftTipLayout.getId(), ConstraintSet.TOP, svgaImageView.getId(), ConstraintSet.BOTTOM, ViewUtils.b(getContext(), tipMargin));
                    }
                }
            }
        }
        // One applyTo for both the animation and tip constraints, so they take effect together.
        constraintSet.applyTo(this);
        MethodTracer.o(18254);
    }
}
