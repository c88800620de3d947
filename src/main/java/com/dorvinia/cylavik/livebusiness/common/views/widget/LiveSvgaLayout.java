/*
 * Shows gift effects over a live room as a ConstraintLayout overlay. Mount effects play on one
 * view through SvgaPlayManager. Other SVGA gifts are parsed from a local file, laid out by a JSON
 * config and played on a second view, with a tip row that shows sender, receiver, gift and an "xN"
 * count. loadAnim is the entry point: it picks the mount or gift path, and the gift path runs
 * parseSvgaFile, parseConfig, startSvgaAnim and startTextAnimation, caching parsed entities by url
 * and configs by configUrl. After each play, svgaCallback raises the count by propStep until it
 * reaches propCount, and isAppendAnimEffect and triggerDoubleHit can move that target while a gift
 * is showing.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.collection.ArraySet;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveBigGiftComponent;
import com.dorvinia.cylavik.livebusiness.common.models.bean.SvgaConfig;
import com.dorvinia.cylavik.livebusiness.common.utils.DimenUtils;
import com.zentezo.zalnera.live.service.roomGift.manager.LiveGiftManager;
import com.dorvinia.cylavik.livebusiness.liveavatarwidget.managers.SvgaPlayManager;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.svga.LiveSvgaDrawable;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSvgaLayout extends ConstraintLayout implements LiveBigGiftComponent.IView {

    /**
     * Tip row with sender, receiver, gift name and the "xN" count; hidden during mount effects and
     * placed by the config's tipPosition for gift effects.
     */
    @BindView(R.id.layout_tips)
    LiveSvgaGiftTipLayout mLayoutTips;

    /**
     * Mount view, driven only by SvgaPlayManager in the mount path of loadAnim.
     */
    @BindView(R.id.svg_mount)
    SVGAImageView mSVGAMount;

    /**
     * Gift view; its callback is svgaCallback, whose onFinished drives the count and the close.
     */
    @BindView(R.id.svg_image_view)
    LiveSvgaImageView mSvgaImageView;

    /**
     * Effect being shown; null after closeView, which makes a pending parse completion drop its
     * result and loadKeyImages return early.
     */
    private LiveWebAnimEffect currentEffect;
    /**
     * Reused across mount effects; text size, head and text are set again on each play.
     */
    private SvgaPlayManager.SvgaPlayOptions mountPlayConfig;
    private LiveBigGiftComponent.IPresenter presenter;
    /**
     * Created fresh for each gift effect in loadAnim and shared by constrainTipsCentered and
     * applyLayoutConfig, so tip constraints set for a local send are still in it when the config
     * is applied. applyLayoutConfig needs it non-null, and only the gift path of loadAnim creates
     * it.
     */
    private ConstraintSet constraintSet;

    /**
     * Entity now on the gift view; cleared at the start of each gift effect and set in
     * startSvgaAnim, so triggerDoubleHit and svgaCallback only call b() on the view once a
     * drawable for the current gift is in place.
     */
    private SVGAVideoEntity svgaVideoItem;
    /**
     * Kept apart from view visibility: setShowState(true) only sets it, and the mount path sets it
     * before the view becomes visible in onStart.
     */
    private boolean showing;
    /**
     * Number shown after "x" in the tip; set by startTextAnimation and raised by propStep in
     * svgaCallback and triggerDoubleHit.
     */
    private int currentCount;
    private LiveSvgaDrawable svgaDrawable;
    /**
     * Created new for each gift in startSvgaAnim; loadKeyImages fills it with bitmaps for the
     * SVGA's named image keys.
     */
    private SVGADynamicEntity svgaBitmapLoader;
    private SVGAParser svgaParser;
    /**
     * Ratio taken from the video entity in startSvgaAnim and passed to applyLayoutConfig to size
     * the gift view.
     */
    private double scale = 1.0;

    /**
     * Parsed entities keyed by effect url, a plain HashMap; configCache is a synchronized map and
     * is written inside the Function of parseConfig's chain.
     */
    private Map<String, SVGAVideoEntity> parsedVideoCache = new HashMap<>();
    /**
     * Configs keyed by configUrl; only configs read from a file are stored, so a missing file
     * yields defaults that are not cached and is looked up again next time.
     */
    private Map<String, SvgaConfig> configCache = Collections.synchronizedMap(new HashMap<String, SvgaConfig>());
    /**
     * Screen size is read once in initView; applyLayoutConfig derives the gift view's size from
     * it.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Margin in dp between the tip row and its anchor for tipPosition 0, 1, 2 and the default
     * case.
     */
    private int tipMarginDp = 20;

    /**
     * Every constructor ends here: the one-argument form passes null attributes and the
     * two-argument form a zero style.
     */
    public LiveSvgaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Passing false also sets GONE; passing true only sets the flag, so the view becomes visible
     * later in startTextAnimation or the mount onStart.
     */
    public void setShowState(boolean showing) {
        this.showing = showing;
        Logger.d("LiveSvgaLayout = setVisibility " + this.showing);
        if (!this.showing) {
            this.setVisibility(GONE);
        }
    }

    public LiveBigGiftComponent.IPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(LiveBigGiftComponent.IPresenter presenter) {
        this.presenter = presenter;
    }

    public LiveSvgaLayout(Context context) {
        this(context, null);
    }

    public LiveSvgaLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated before ButterKnife.bind, because binding finds the tip row and
     * both SVGA views among the inflated children, and setCallback uses the bound gift view; the
     * layer then starts hidden.
     */
    private void initView(Context context) {
        inflate(context, R.layout.layout_live_svga_content, this);
        ButterKnife.bind(this);
        svgaParser = new SVGAParser(context);
        screenWidth = DensityUtils.getScreenWidth(getContext());
        screenHeight = DensityUtils.getScreenHeight(getContext());
        mSvgaImageView.setCallback(svgaCallback);
        setBackgroundColor(getResources().getColor(R.color.color_80000000));
        setShowState(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Places the gift view and the tip row for one config and applies the set; a null config
     * changes nothing. Two sizes come from scale: reducedHeight = screenWidth / scale goes with
     * full screen width, and reduceWidth = screenHeight * scale goes with full screen height. With
     * a 1080x1920 screen and scale 0.5, reducedHeight is 2160 and reduceWidth is 960. The view is
     * pinned to both parent sides, so a narrower width centres it horizontally.
     */
    public void applyLayoutConfig(SvgaConfig config, double scale) {
        if (config != null) {
            int reducedHeight = (int) (screenWidth / scale);
            int reduceWidth = (int) (screenHeight * scale);
            constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            switch (config.layoutType) {
                case 1:   //顶部对齐
                    constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.constrainHeight(mSvgaImageView.getId(), reducedHeight);
                    constraintSet.constrainWidth(mSvgaImageView.getId(), screenWidth);
                    break;
                case 2:   //底部对齐
                    constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.constrainHeight(mSvgaImageView.getId(), reducedHeight);
                    constraintSet.constrainWidth(mSvgaImageView.getId(), screenWidth);
                    break;

                // Pinned top and bottom, with height equal to the screen height and width
                // reduceWidth, for example 960 px on a 1920 px tall screen at scale 0.5.
                case 3:
                    constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.constrainHeight(mSvgaImageView.getId(), screenHeight);
                    constraintSet.constrainWidth(mSvgaImageView.getId(), reduceWidth);
                    break;

                // Any other layoutType, including the 0 used by fallback configs, pins both ends
                // at reducedHeight, so the view sits centred vertically.
                default:
                    constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(mSvgaImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                    constraintSet.constrainHeight(mSvgaImageView.getId(), reducedHeight);
                    constraintSet.constrainWidth(mSvgaImageView.getId(), screenWidth);
                    break;

            }

            // Tips for a local send were already placed by constrainTipsCentered on this same set,
            // so only remote effects are repositioned here. Each case keeps the row horizontally
            // centred at wrap size and changes only its vertical anchor.
            if (currentEffect != null && !currentEffect.isLocalSend) {
                switch (config.tipPosition) {
                    // The tip bottom is tied to the gift view's bottom with the margin, so the row
                    // lies just inside the lower edge of the animation.
                    case 0:
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, mSvgaImageView.getId(), ConstraintSet.BOTTOM, DimenUtils.dpToPx(getContext(), tipMarginDp));
                        break;
                    // The tip bottom sits against the gift view's top with the margin, which puts
                    // the row just above the animation.
                    case 1:
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, mSvgaImageView.getId(), ConstraintSet.TOP, DimenUtils.dpToPx(getContext(), tipMarginDp));
                        break;

                    // Anchored to the parent's top, whatever the animation's position.
                    case 2:
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DimenUtils.dpToPx(getContext(), tipMarginDp));
                        break;

                    // The same spot constrainTipsCentered uses for local sends: 180 dp above the
                    // parent's bottom.
                    case 3:
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DimenUtils.dpToPx(getContext(), 180.0F));
                        break;

                    // Pinned to the parent's top and bottom with no margin, so the row is centred
                    // vertically.
                    case 4:
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                        break;
                    // Only hidden here. startTextAnimation runs after this and shows the row again
                    // when transactionId is non-zero.
                    case 5:
                        mLayoutTips.setVisibility(GONE);
                        break;
                    // Default, also used for tipPosition values outside 0 to 5: the tip top hangs
                    // below the gift view's bottom with the margin.
                    default:
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
                        constraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
                        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.TOP, mSvgaImageView.getId(), ConstraintSet.BOTTOM, DimenUtils.dpToPx(getContext(), tipMarginDp));
                        break;
                }
            }
            // Also commits any tip constraints that constrainTipsCentered added earlier to the
            // same set.
            constraintSet.applyTo(this);
        }
    }

    /**
     * Handles one effect. A null effect, an empty url or a giftResourceType other than 3 closes
     * the layer at once; otherwise the effect becomes current and goes down the mount path or the
     * gift path.
     */
    @Override
    public void loadAnim(LiveWebAnimEffect liveWebAnimEffect) {
        if (liveWebAnimEffect == null || StringUtils.isEmpty(liveWebAnimEffect.url)) {
            setShowState(false);
            presenter.closeSvgaView();
            Logger.i("LiveSvgaLayout mPresenter.closeSvgaView() causeby liveWebAnimEffect == null or liveWebAnimEffect.url is empty");
            return;
        }
        if (liveWebAnimEffect.giftResourceType != 3) {
            setShowState(false);
            presenter.closeSvgaView();
            Logger.i("LiveSvgaLayout mPresenter.closeSvgaView() causeby liveWebAnimEffect.giftResourceType isnt svga");
            return;
        }

        currentEffect = liveWebAnimEffect;

        // An effect with id 0 and a config url plays on the mount view, with the sender cover as
        // head and mountContent as text. The tip row is hidden while it plays, and the method
        // returns without touching constraintSet or the caches.
        if (currentEffect.id == 0 && StringUtils.isNotEmpty(currentEffect.configUrl)) { // 坐骑
            showing = true;
            if (mountPlayConfig == null) {
                mountPlayConfig = new SvgaPlayManager.SvgaPlayOptions();
            }
            mountPlayConfig.setTextSize(28)
                    .setHead(currentEffect.senderCover)
                    .setText(currentEffect.mountContent);
            SvgaPlayManager.getInstance(getContext()).play(mSVGAMount, currentEffect.url, mountPlayConfig, new SvgaPlayManager.OnSvgaPerformListener() {
                @Override
                public void onStart() {
                    mLayoutTips.setVisibility(GONE);
                    setVisibility(VISIBLE);
                    Logger.i("[live enter room] LiveSvgaLayout  onStart:%s", currentEffect != null ? currentEffect.mountContent : "mountContent empty");

                }

                @Override
                public void onFinish() {
                    Logger.i("[live enter room] LiveSvgaLayout  onFinish:%s", currentEffect != null ? currentEffect.mountContent : "mountContent empty");
                    // The consumer of this chain restores the tip row hidden in onStart, hides the
                    // layer and asks the presenter to close.
                    Observable.b(300L, TimeUnit.MILLISECONDS).a(AndroidSchedulers.mainThread()).d(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            mLayoutTips.setVisibility(VISIBLE);
                            setShowState(false);
                            presenter.closeSvgaView();
                        }
                    });
                }
            });
            return;
        }

        // A new set for each gift effect drops constraints left from the previous one.
        constraintSet = new ConstraintSet();
        // A local send shows the tip text before parsing starts. Its given duration of 3000 stays
        // in force, because startTextAnimAndSvgaAnim resets it to 0 only for remote effects.
        if (liveWebAnimEffect.isLocalSend) {
            mSvgaImageView.setGivenDuration(3000);
            constrainTipsCentered();
            startTextAnimation(liveWebAnimEffect);
            Logger.i("LiveSvgaLayout start local Text animation");

        }

        // Cleared so that svgaCallback and triggerDoubleHit do not call b() for the previous gift
        // while this one is loading.
        svgaVideoItem = null;
        // A cached entity skips parsing; the config is still looked up through parseConfig.
        if (parsedVideoCache.get(currentEffect.url) != null) {
            parseConfig(parsedVideoCache.get(currentEffect.url), liveWebAnimEffect);
        } else {
            Logger.i("LiveSvgaLayout parseSvga");
            parseSvgaFile(new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // A null current effect means closeView ran during parsing, so the result is
                    // dropped and not cached.
                    if (currentEffect != null) {
                        // The entity is cached under the url of the effect that started this
                        // parse.
                        parsedVideoCache.put(liveWebAnimEffect.url, videoItem);
                        parseConfig(videoItem, liveWebAnimEffect);
                        Logger.i("LiveSvgaLayout parseSvga onComplete");
                    }
                }

                // A parse failure ends the effect the same way as bad input.
                @Override
                public void onError() {
                    setShowState(false);
                    presenter.closeSvgaView();
                    Logger.i("LiveSvgaLayout mPresenter.closeSvgaView() causeby parseSvga onError()");
                }
            });
        }
    }


    /**
     * Finds the layout config for an effect and then starts both animations. A cached config is
     * used at once; otherwise readConfigFile runs inside the Function of an Rx chain and the
     * Observer starts the animations. A missing file or a read failure falls back to layoutType 0
     * and tipPosition 0: the view is centred vertically and the tips sit at its bottom.
     */
    private void parseConfig(SVGAVideoEntity videoItem, LiveWebAnimEffect liveWebAnimEffect) {
        Logger.i("LiveSvgaLayout start parseConfig");

        if (configCache.get(liveWebAnimEffect.configUrl) != null) {
            Logger.i("LiveSvgaLayout  parseConfig is cache");
            startTextAnimAndSvgaAnim(configCache.get(liveWebAnimEffect.configUrl), videoItem, liveWebAnimEffect);
            return;
        }
        Observable.just(liveWebAnimEffect.configUrl).b(Schedulers.b()).d(new Function<String, SvgaConfig>() {
            @Override
            public SvgaConfig apply(String configUrl) throws Exception {
                SvgaConfig svgaConfig = readConfigFile(configUrl);
                if (svgaConfig != null) {
                    Logger.i("LiveSvgaLayout  readConfigFile not null");

                    configCache.put(liveWebAnimEffect.configUrl, svgaConfig);
                } else {
                    Logger.i("LiveSvgaLayout  readConfigFile null");
                    // The fallback is returned but not cached, so the file is checked again on the
                    // next effect with this configUrl.
                    svgaConfig = new SvgaConfig();
                    svgaConfig.layoutType = 0;
                    svgaConfig.tipPosition = 0;
                }
                return svgaConfig;
            }
        }).a(AndroidSchedulers.mainThread()).subscribe(new Observer<SvgaConfig>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SvgaConfig svgaConfig) {
                applyConfig(svgaConfig);
                Logger.i("LiveSvgaLayout parseConfig onNext");
            }

            private void applyConfig(SvgaConfig svgaConfig) {
                 startTextAnimAndSvgaAnim(svgaConfig, videoItem, liveWebAnimEffect);
            }

            // Exceptions from readConfigFile, such as IOException or JSONException from malformed
            // JSON, land here. The body repeats startTextAnimAndSvgaAnim with the fallback config,
            // but calls startTextAnimation before setting the given duration.
            @Override
            public void onError(Throwable e) {
                Logger.e(e);
                Logger.i("LiveSvgaLayout parseConfig onError");
                SvgaConfig svgaConfig = new SvgaConfig();
                svgaConfig.layoutType = 0;
                svgaConfig.tipPosition = 0;
                startSvgaAnim(videoItem, svgaConfig);
                if (!liveWebAnimEffect.isLocalSend) {
                    startTextAnimation(liveWebAnimEffect);
                    mSvgaImageView.setGivenDuration(0);
                }
                if (svgaVideoItem != null) {
                    mSvgaImageView.b();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Lays out and loads the gift first. For remote effects only, it then resets the given
     * duration to 0 and shows the tip text, since a local send already did both in loadAnim.
     * Finally it calls b() on the view; svgaVideoItem was just set by startSvgaAnim, so the check
     * passes.
     */
    private void startTextAnimAndSvgaAnim(SvgaConfig svgaConfig, SVGAVideoEntity videoItem, LiveWebAnimEffect liveWebAnimEffect) {

        startSvgaAnim(videoItem, svgaConfig);
        if (!liveWebAnimEffect.isLocalSend) {
            Logger.i("LiveSvgaLayout startTextAnimAndSvgaAnim not localSend");
            mSvgaImageView.setGivenDuration(0);
            startTextAnimation(liveWebAnimEffect);
        }

        if (svgaVideoItem != null) {
            mSvgaImageView.b();
        }
    }

    /**
     * Used only for local sends. Shows the tip row horizontally centred 180 dp above the parent's
     * bottom and applies the set right away, before any config is known; applyLayoutConfig skips
     * tips for local sends, so this placement stays.
     */
    private void constrainTipsCentered() {
        mLayoutTips.setVisibility(VISIBLE);
        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(mLayoutTips.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DimenUtils.dpToPx(getContext(), 180.0F));
        constraintSet.constrainHeight(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainWidth(mLayoutTips.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.applyTo(this);
    }

    /**
     * Treats currentEffect.url as a local file path and hands its stream to the parser, with the
     * effect id as a string; the completion runs later. With no current effect it does nothing,
     * and the completion is never called.
     */
    private void parseSvgaFile(SVGAParser.ParseCompletion parseCompletion) {
        if (currentEffect != null) {
            File file = new File(currentEffect.url);
            // If the file is missing or is not a file, the layer is closed.
            if (file.exists() && file.isFile()) {
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    svgaParser.parse(fileInputStream, String.valueOf(currentEffect.id), parseCompletion, true);
                } catch (FileNotFoundException e) {
                    Logger.e(e);
                    setShowState(false);
                    presenter.closeSvgaView();
                }

            } else {
                setShowState(false);
                presenter.closeSvgaView();
            }
        }

    }

    /**
     * Shows the count tip and records the shown amount with LiveGiftManager by transactionId. When
     * isShowedMaxSum returns false for the transaction and propCount, the layer closes instead.
     */
    private void startTextAnimation(LiveWebAnimEffect liveWebAnimEffect) {
        if (!LiveGiftManager.getInstance().isShowedMaxSum(liveWebAnimEffect.transactionId, liveWebAnimEffect.propCount)) {
            setShowState(false);
            presenter.closeSvgaView();
            Logger.i("LiveSvgaLayout startTextAnimation setShowState(false) LiveGiftManager.newInstance().isShowedMaxSum");
            return;
        }
        showing = true;
        this.setVisibility(View.VISIBLE);
        Logger.i("LiveSvgaLayout startTextAnimation setVisibility(VISIBLE)");
        // A transaction id of 0 leaves the row as it is; otherwise a row hidden by a mount or by
        // tipPosition 5 is shown again.
        if (liveWebAnimEffect.transactionId != 0 && mLayoutTips.getVisibility() == View.GONE) {
            mLayoutTips.setVisibility(VISIBLE);
        }


        // Continues from the count already shown for this transaction: with 10 shown and propStep
        // 5 the tip reads "x15"; with none shown it starts at propBase.
        if (LiveGiftManager.getInstance().getShownCount(liveWebAnimEffect.transactionId) != 0) {
            currentCount = LiveGiftManager.getInstance().getShownCount(liveWebAnimEffect.transactionId) +
                    liveWebAnimEffect.propStep;
        } else {
            currentCount = liveWebAnimEffect.propBase;
        }
        mLayoutTips.showTips(liveWebAnimEffect.senderName, liveWebAnimEffect.receiverName, liveWebAnimEffect.giftName,
                "x" + currentCount);
        LiveGiftManager.getInstance().recordShown(liveWebAnimEffect.transactionId, liveWebAnimEffect.propCount);
    }

    /**
     * Returns null when no regular file exists at configUrl. Otherwise it reads the whole file as
     * UTF-8 and parses it with SvgaConfig.parse; IOException and JSONException reach the
     * Observer's onError.
     */
    @Nullable
    private SvgaConfig readConfigFile(String configUrl) throws IOException, JSONException {
        // A one-element holder; the method returns its only slot.
        final SvgaConfig[] configs = {null};
        File file = new File(configUrl);
        if (file.exists() && file.isFile()) {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            InputStreamReader isr = new InputStreamReader(fileInputStream, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String mimeTypeLine = null;
            // Line breaks are dropped when lines are joined; JSON ignores whitespace between
            // tokens.
            while ((mimeTypeLine = br.readLine()) != null) {
                builder.append(mimeTypeLine);
            }
            br.close();
            isr.close();
            SvgaConfig svgaConfig = SvgaConfig.parse(new JSONObject(builder.toString()));
            configs[0] = svgaConfig;
        }
        return configs[0];
    }

    /**
     * Lays out the view for this entity and config. It then builds a new SVGADynamicEntity, so
     * bitmaps set for the previous gift are not carried over, starts the key image loads into it
     * and sets the drawable. Each start plays one loop; further plays are driven from
     * svgaCallback.
     */
    private void startSvgaAnim(SVGAVideoEntity videoItem, SvgaConfig config) {
        // scale is the quotient of a() and b() on videoItem.b() and sizes the view in
        // applyLayoutConfig.
        scale = videoItem.b().a() / videoItem.b().b();
        applyLayoutConfig(config, scale);

        svgaVideoItem = videoItem;
        svgaBitmapLoader = new SVGADynamicEntity();
        loadKeyImages(config);

        svgaDrawable = new LiveSvgaDrawable(videoItem, svgaBitmapLoader);
        mSvgaImageView.setImageDrawable(svgaDrawable);
        mSvgaImageView.setLoops(1);
    }

    /**
     * Loads a bitmap for each named image key: sender, receiver and gift come from the effect, and
     * other keys from svgaKeyImages. keyImageMap maps each requested URL back to its key, so the
     * loader callback knows which key a bitmap fills.
     */
    private void loadKeyImages(SvgaConfig config) {
        if (currentEffect == null) {
            return;
        }
        if (currentEffect.svgaKeyImages != null && !currentEffect.svgaKeyImages.isEmpty()) { //有特殊key名
            if (config.keyImageNames == null) {
                config.keyImageNames = new ArraySet<>();
            }
            // Keys are added to the config object itself; when that object came from configCache,
            // they stay in it for later effects with the same configUrl.
            config.keyImageNames.addAll(currentEffect.svgaKeyImages.keySet());
        }

        if (config.keyImageNames != null) {
            String imageUrl;
            Map<String, String> keyImageMap = new HashMap<>();
            // Captured locally so a bitmap that arrives after a newer gift started still goes to
            // the entity it was requested for.
            final SVGADynamicEntity bitmapLoader = svgaBitmapLoader;
            for (String key : config.keyImageNames) {
                imageUrl = null;
                if (key.equals("sender")) {
                    imageUrl = currentEffect.senderCover;
                    keyImageMap.put(imageUrl, "sender");
                } else if (key.equals("receiver")) {
                    // The receiver portrait comes from LiveUserCache; a receiver not in the cache
                    // gives a null URL and no load.
                    LiveUser receiver = com.zentezo.zalnera.live.service.common.datastore.LiveUserCache.getInstance().getUser(currentEffect.receiverId);
                    if (receiver != null) {
                        imageUrl = receiver.portrait;
                    }
                    keyImageMap.put(imageUrl, "receiver");
                } else if (key.equals("gift")) {
                    imageUrl = currentEffect.image;
                    keyImageMap.put(imageUrl, "gift");
                } else if (currentEffect.svgaKeyImages != null && !currentEffect.svgaKeyImages.isEmpty()) {
                    imageUrl = currentEffect.svgaKeyImages.get(key);
                    keyImageMap.put(imageUrl, key);
                }
                if (imageUrl != null) {
                    // When a resized URL exists, it maps to the same key and is the one loaded, so
                    // the callback finds the key under either form.
                    String url = buildImageUrl(imageUrl, config);
                    if (url != null) {
                        keyImageMap.put(url, keyImageMap.get(imageUrl));
                        imageUrl = url;
                    }
                    LZImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
                        @Override
                        public void onResourceReady(String uri, View view, final Bitmap bitmap) {
                            Logger.d(uri);
                            // Bitmaps whose uri has no key in keyImageMap are ignored.
                            if (!StringUtils.isEmpty(keyImageMap.get(uri))) {
                                bitmapLoader.setDynamicImage(bitmap, keyImageMap.get(uri));
                            }
                        }

                        @Override
                        public void onException(String uri, View view, Exception e) {

                        }

                    });
                }

            }
        }
    }

    /**
     * Rewrites a size suffix such as "_120x120." to the config's imageSize: "head_120x120.jpg"
     * with imageSize 300 becomes "head_300x300.jpg". Returns null when there is no config or
     * imageSize is 0; a URL without the suffix comes back unchanged, not null.
     */
    private String buildImageUrl(String originUrl, SvgaConfig config) {
        String imageUrl = null;
        try {
            if (config != null && config.imageSize != 0) {
                imageUrl = originUrl.replaceAll("_[\\d]*x+[\\d]*\\.", "_" + config.imageSize + "x" + config.imageSize + ".");
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return imageUrl;
    }

    /**
     * Merges a new effect into the one showing when it is still showing and both share userType
     * and transactionId. Only propStep and propCount are copied, so the count in svgaCallback
     * carries on toward the new target. Returns false otherwise.
     */
    @Override
    public boolean isAppendAnimEffect(LiveWebAnimEffect liveWebAnimEffect) {
        if (showing && currentEffect != null
                && currentEffect.userType == liveWebAnimEffect.userType
                && currentEffect.transactionId == liveWebAnimEffect.transactionId) {
            Logger.d("isAppendAnimEffect==effect.propStep====" + liveWebAnimEffect.propStep);
            Logger.d("isAppendAnimEffect==effect.propCount====" + liveWebAnimEffect.propCount);

            currentEffect.propStep = liveWebAnimEffect.propStep;
            currentEffect.propCount = liveWebAnimEffect.propCount;
            return true;
        } else {
            return false;
        }
    }

    /**
     * False when no effect is current.
     */
    public boolean isLocalSend() {
        return currentEffect == null ? false : currentEffect.isLocalSend;
    }

    /**
     * Raises the count by one propStep per rise in propCount: currCount is set to propCount, so
     * another call does nothing until propCount grows, as isAppendAnimEffect can make it. For
     * example, currentCount 6 with propStep 2 shows "x8" and, once an entity is set, calls b()
     * with a given duration of 3000.
     */
    @Override
    public void triggerDoubleHit() {
        Logger.d("triggerDoubleHit====");
        if (currentEffect != null && showing && currentEffect.currCount < currentEffect.propCount) {
            currentEffect.currCount = currentEffect.propCount;
            currentCount += currentEffect.propStep;
            mLayoutTips.showTips(currentEffect.senderName, currentEffect.receiverName, currentEffect.giftName,
                    "x" + currentCount);
            if (svgaVideoItem != null) {
                mSvgaImageView.setGivenDuration(3000);
                mSvgaImageView.b();
            }
        }
    }


    /**
     * Clears the current effect and stops both views with clearing; it does not change showing or
     * visibility and does not call the presenter.
     */
    @Override
    public void closeView(boolean clearAll) {
        // With no current effect, a pending parse result is dropped and svgaCallback's onFinished
        // takes its close branch.
        currentEffect = null;
        if (mSvgaImageView != null) {
            mSvgaImageView.stopAnimation(true);
        }
        if (mSVGAMount != null) {
            mSVGAMount.stopAnimation(true);
        }

    }

    /**
     * After this the gift view no longer reports finishes, so svgaCallback stops counting and
     * closing.
     */
    public void clearCallback() {
        if (mSvgaImageView != null) {
            mSvgaImageView.setCallback(null);
        }
    }

    /**
     * Reports the view's visibility, which can differ from the showing flag.
     */
    public boolean isVisibleNow() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Repeats the gift: on each finish the count rises by propStep. Plays below propCount use a
     * given duration of 1000, the play that reaches it uses 0, and the finish after that closes
     * the layer. With propCount 10, propStep 3 and currentCount 4, finishes show "x7", then "x10",
     * then close.
     */
    private SVGACallback svgaCallback = new SVGACallback() {
        @Override
        public void onFinished() {
            Logger.d("LiveSvgaLayout onFinished======= " + currentCount);
            if (currentEffect != null && currentCount < currentEffect.propCount) {
                Logger.d("LiveSvgaLayout ======= mLiveWebAnimEffect.propCount" + currentEffect.propCount);
                currentCount += currentEffect.propStep;
                Logger.d("LiveSvgaLayout ======= 2 " + currentCount);
                if (currentCount < currentEffect.propCount) {
                    mLayoutTips.showTips(currentEffect.senderName, currentEffect.receiverName, currentEffect.giftName,
                            "x" + currentCount);
                    if (svgaVideoItem != null) {
                        mSvgaImageView.setGivenDuration(1000);
                        mSvgaImageView.b();
                    }
                } else {
                    mLayoutTips.showTips(currentEffect.senderName, currentEffect.receiverName, currentEffect.giftName,
                            "x" + currentCount);
                    if (svgaVideoItem != null) {
                        mSvgaImageView.setGivenDuration(0);
                        mSvgaImageView.b();
                    }
                }
            } else {
                Logger.d("LiveSvgaLayout ======= mPresenter");
                // Without a presenter the layer is left as it is.
                if (presenter != null) {
                    setShowState(false);
                    Logger.d("LiveSvgaLayout ======= closeSvgaView");
                    presenter.closeSvgaView();
                }
            }
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }
    };


}
