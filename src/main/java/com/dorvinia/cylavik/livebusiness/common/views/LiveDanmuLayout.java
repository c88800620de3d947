/*
 * Shows one floating danmu row for a live room: it slides in from the right, shows the sender's
 * avatar, name, content, gift image and a gradient count number, then slides out to the left.
 * bindDanmu fills the views from a DanmuItem and places the row by topMargin. It then calls
 * playEnterAnimation, which starts playSlideIn and animateLizhiNum together. When the count spring
 * rests, the listener hears show and hideRunnable is posted; that runnable either chains another
 * count through addHitCount or calls slideOut. Every motion is a spring from the SpringSystem
 * created in onAttachedToWindow, so the view must be attached before binding. The flags isShowing,
 * isPending and leaving are shared by the spring callbacks, the runnables and the owner that
 * receives LiveDanmuListener calls.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.gift.models.DanmuItem;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

/**
 * 弹幕浮层
 */
public class LiveDanmuLayout extends ConstraintLayout {

    /**
     * Left margin given to the row in init.
     */
    private static final int defaultMargin = DensityUtils.dpToPx(16);
    /**
     * Computed once from the application context and used as the starting offset in
     * playEnterAnimation.
     */
    private static final float screenWidth = DensityUtils.getScreenWidth(AppContextHolder.getContext());

    private static final int danmuRightLayoutWidth = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.danmu_right_layout_width);
    private static final int lizhiNumMarginLeft = AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.live_danmu_lizhi_num_margin_left);
    /**
     * Distance a count text sits to the right while hidden; count springs scale it down towards 0.
     * For example, a 100px right container with a 20px number margin gives 80px.
     */
    private static final int hiddenOffsetX = danmuRightLayoutWidth - lizhiNumMarginLeft;

    /**
     * Background base colour for ordinary danmu when no custom background has been set.
     */
    @ColorInt
    private static final int defaultColor = Color.parseColor("#02A1FF");
    /**
     * Background base colour for highlighted danmu when no custom background has been set.
     */
    @ColorInt
    private static final int highlightColor = Color.parseColor("#FBAC2A");

    /**
     * Bound by ButterKnife in init, so these views exist once the constructor returns.
     */
    @BindView(R.id.tv_name)
    TextView mNameTv;
    /**
     * Not just the bound view: it is reassigned to the newest count text after each swap or trim
     * of the right container.
     */
    @BindView(R.id.tv_lizhi_num)
    LiveLizhiText mLizhiNumTv;
    @BindView(R.id.tv_lizhi_x)
    LiveLizhiText mLizhiXTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.iv_avatar)
    UserIconHollowImageView mIcoImg;
    @BindView(R.id.iv_lizhi_count)
    ImageView mLizhiImg;
    @BindView(R.id.lul_level)
    LiveUserLevelLayout mLiveUserLevelLayout;
    @BindView(R.id.fl_right_container)
    FrameLayout mRightLayout;
    @BindView(R.id.tv_ban_mode_danmu)
    TextView mBanModeDanmuText;


    /**
     * Set by bindDanmu; the item also gets a back-reference to this layout through its owner
     * field.
     */
    public DanmuItem liveDanmu; // 弹幕回话
    /**
     * True from bindDanmu until slideOut or dismiss starts; most spring callbacks check it before
     * touching the views.
     */
    public boolean isShowing; // 标识当前弹幕是否在滚动
    /**
     * Set in bindDanmu and cleared only when an exit spring comes to rest, so it outlives
     * isShowing during the exit.
     */
    public boolean isPending;
    /**
     * Set when an exit starts; animateLizhiNum reads it at rest to decide between slideOut and
     * scheduling hideRunnable.
     */
    public boolean leaving;

    /**
     * Shared with the parent as this view's params; bindDanmu, moveToRow and setMiniDanmu change
     * fields on it and then reapply it with setLayoutParams.
     */
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Row number passed to every listener callback; moveToRow replaces it only after its spring
     * rests.
     */
    private int index; // 标识当前弹幕的位置
    private boolean isEntering; // 标识状态：是否正在进入（进入动画过程中）

    /**
     * Exit distance: the exit springs multiply it by their progress. For example, a 1080px screen
     * at density 3 gives 1080 + 60 = 1140.
     */
    private int slideWidth;
    /**
     * Number of children the inflated right container has before any count text is added; later
     * children are extra LiveLizhiText numbers.
     */
    private int baseChildCount;

    private LiveDanmuListener danmuListener;
    private LiveLizhiText.FireWorkListener fireWorkListener;
    /**
     * Created in onAttachedToWindow, so it is null until the view is first attached.
     */
    private SpringSystem springSystem;

    private final String TAG = "LiveDanmuLayout";
    private boolean ready = true;

    /**
     * Paint, path and bounds draw the background shape in dispatchDraw; they are created in the
     * constructor before any size change.
     */
    private Paint paint;
    private Path path;
    private RectF bounds;
    /**
     * The RGB parts are kept so onSizeChanged can rebuild the gradient once a size is known.
     */
    private int bgRed = Color.red(defaultColor);
    private int bgGreen = Color.green(defaultColor);
    private int bgBlue = Color.blue(defaultColor);
    /**
     * Once the public setter has run, bindDanmu and addHitCount stop replacing the colour with the
     * default or highlight one.
     */
    private boolean customBackground = false;

    /**
     * Runs hideRunnable on the main thread; timeOutRunnable instead goes through the view's own
     * post queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private long liveId;
    private boolean miniMode = false;

    /**
     * Loaded once in the constructor: red, pink and scarlet style ordinary and highlighted counts;
     * gold, yellow and amber style type 1 counts.
     */
    private int redColor;
    private int pinkColor;
    private int scarletColor;
    private int goldColor;
    private int yellowColor;
    private int amberColor;

    public LiveDanmuLayout(Context context) {
        this(context, null);
    }


    public LiveDanmuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs first so the bound views and layoutParams exist; paint, path and bounds are then
     * ready before the first onSizeChanged.
     */
    public LiveDanmuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        bounds = new RectF();

        Resources resources = getResources();
        redColor = resources.getColor(R.color.color_fe5656);
        pinkColor = resources.getColor(R.color.color_ff8888);
        scarletColor = resources.getColor(R.color.color_fe5555);
        goldColor = resources.getColor(R.color.color_f0c228);
        yellowColor = resources.getColor(R.color.color_fff952);
        amberColor = resources.getColor(R.color.color_f0bf25);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A fresh SpringSystem is made on every attach, and each animation method takes its
        // springs from it.
        springSystem = SpringSystem.create();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // An h by h square at the left edge; dispatchDraw uses it for the rounded left end.
        bounds.set(0, 0, h, h);

        if (w > 0 && h > 0) {
            // Horizontal gradient from the full colour at the left to alpha 26 (about 10%) at the
            // right; it is skipped while either size is zero.
            paint.setShader(new LinearGradient(0, h / 2.0f, w, h / 2.0f, new int[]{Color.argb(255, bgRed, bgGreen, bgBlue), Color.argb(26, bgRed, bgGreen, bgBlue)}, null, Shader.TileMode.CLAMP));
        }
    }

    /**
     * 设置弹幕背景色
     */
    public void setDanmuLayoutBackgroundColor(@ColorInt int bgColor) {
        // Marks the colour as custom so later binds keep it.
        customBackground = true;
        applyGradient(bgColor);
    }

    private void setDefaultBackground(@ColorInt int bgColor) {
        customBackground = false;
        applyGradient(bgColor);
    }

    /**
     * Stores the colour parts and rebuilds the shader only when the view has a size; otherwise
     * onSizeChanged builds it later from the stored parts.
     */
    private void applyGradient(@ColorInt int bgColor) {
        bgRed = Color.red(bgColor);
        bgGreen = Color.green(bgColor);
        bgBlue = Color.blue(bgColor);
        if (getWidth() > 0 && getHeight() > 0) {
            paint.setShader(new LinearGradient(0, getHeight() / 2.0f, getWidth(), getHeight() / 2.0f, new int[]{Color.argb(255, bgRed, bgGreen, bgBlue), Color.argb(26, bgRed, bgGreen, bgBlue)}, null, Shader.TileMode.CLAMP));
        }
    }

    /**
     * Sizes the row to the screen width plus 2dp at the large height, then inflates and binds the
     * children. slideWidth and baseChildCount are fixed here, before any count text is added.
     */
    private void init(Context context) {
        int contextWidth = DensityUtils.getScreenWidth(context);
        //初始化给定宽高
        int popSize = DensityUtils.dpToPx(2) + contextWidth;
        //设置整个View大小
        layoutParams = new FrameLayout.LayoutParams(popSize, DanmuSizes.LargeSizes.largeHeight);
        layoutParams.leftMargin = defaultMargin;
        setLayoutParams(layoutParams);

        inflate(context, R.layout.view_live_danmu, this);
        ButterKnife.bind(this);

        setBackgroundColor(getResources().getColor(R.color.transparent));

        slideWidth = contextWidth + DensityUtils.dpToPx(20);
        baseChildCount = mRightLayout.getChildCount();
    }

    /**
     * Inflated against mRightLayout only for its layout params and not attached; the caller adds
     * it with its own params.
     */
    private LiveLizhiText createLizhiText(@ColorInt int startColor, @ColorInt int endColor, @ColorInt int textColor) {
        LiveLizhiText child = (LiveLizhiText) LayoutInflater.from(getContext())
                .inflate(R.layout.view_live_hit_lizhi_text, mRightLayout, false);

        styleLizhiText(child, startColor, endColor, textColor);

        return child;
    }

    /**
     * The text starts invisible and shifted right by hiddenOffsetX, and its spring animation
     * reveals it.
     */
    private void styleLizhiText(LiveLizhiText textView, @ColorInt int startColor, @ColorInt int endColor, @ColorInt int textColor) {
        textView.setGradientColors(startColor, endColor);
        textView.setTextColor(textColor);
        textView.setTextSize(miniMode ? DanmuSizes.SmallSizes.smallNumTextSize : DanmuSizes.LargeSizes.largeNumTextSize);
        textView.setVisibility(INVISIBLE);
        textView.setTranslationX(hiddenOffsetX);
        textView.setGravity(android.view.Gravity.CENTER);
    }


    /**
     * 礼物弹幕的“羽化推出”
     */
    public void addHitCount(int count, int delay) {
        cancelTimeOut();
        int textColor = redColor;
        int startColor = pinkColor;
        int endColor = scarletColor;
        // Type 1 uses the gold set; the highlight check below overrides it back to the red set.
        if (liveDanmu.type == 1) {
            textColor = goldColor;
            startColor = yellowColor;
            endColor = amberColor;
        }

        if (liveDanmu.isHighlighted()) {
            if (!customBackground) {
                setDefaultBackground(highlightColor);
            }
            textColor = redColor;
            startColor = pinkColor;
            endColor = scarletColor;
        }

        LiveLizhiText textView = createLizhiText(startColor, endColor, textColor);
        textView.setFontText(String.valueOf(count));

        // Trims extras before adding: it removes cnt - baseChildCount children, each taken from
        // position baseChildCount - 1. For example, base 2 and cnt 4 means two removals.
        // mLizhiNumTv is then re-pointed to whatever child now sits at that position.
        if (mRightLayout.getChildCount() > baseChildCount) {
            int cnt = mRightLayout.getChildCount();
            for (int i = baseChildCount; i < cnt; i++) {
                LiveLizhiText lizhiText = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount - 1);
                lizhiText.stopAnimation();
                mRightLayout.removeView(lizhiText);
            }

            mLizhiNumTv = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount - 1);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = android.view.Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = lizhiNumMarginLeft;

        mRightLayout.addView(textView, layoutParams);
        // Recorded so getCurrLizhiCount and isCountBelow report the newly shown count.
        liveDanmu.propSum = count;

        textView.setLiveDanmu(liveDanmu);

        // Progress is 1 - c(): it sets both the new text's offset and the old number's alpha. For
        // example, c() = 0.25 gives progress 0.75, which puts the text at 0.75 × hiddenOffsetX
        // with the old number at alpha 0.75.
        textView.playAnimation(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                if (isShowing) {
                    float progress = (float) (1 - spring.c());
                    textView.setTranslationX(hiddenOffsetX * progress);
                    mLizhiNumTv.setAlpha(progress);
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                // The swap happens only while the row is showing. For type 0 the re-posted
                // hideRunnable keeps the chain going until getHideDelay returns 0 or less.
                if (isShowing) {
                    textView.stopAnimation();
                    mRightLayout.removeView(mLizhiNumTv);

                    mLizhiNumTv = textView;
                    if (liveDanmu.type == 0) {
                        handler.postDelayed(hideRunnable, delay);
                    }
                }

                // Type 0 reports the count once the new number has settled; type 1 reports it at
                // activation instead, below.
                if (liveDanmu != null && liveDanmu.type == 0 && null != danmuListener) {
                    danmuListener.show(index, liveDanmu.number);
                }
                // Every resting count restarts the 6-second timeout.
                scheduleTimeOut();
            }

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
                textView.setVisibility(View.VISIBLE);
                // Resets the old number so the fade in onSpringUpdate starts from fully visible
                // and unshifted.
                mLizhiNumTv.setAlpha(1);
                mLizhiNumTv.setTranslationX(0);

                if (liveDanmu != null && liveDanmu.type == 1 && null != danmuListener) {
                    danmuListener.show(index, liveDanmu.number);
                }
            }
        }, fireWorkListener, this);
    }


    /**
     * Binds a danmu to this row and starts its entry. In mini mode the avatar, levels and click
     * handler are left untouched.
     */
    public void bindDanmu(DanmuItem liveDanmu, int topMargin) {
        this.liveDanmu = liveDanmu;

        loadLizhiImage(liveDanmu);

        if (!miniMode) {
            SimpleUser simpleUser = LiveUser.toSimpleUser(liveDanmu.user);
            mIcoImg.setUser(simpleUser);

            if (liveDanmu.levelList != null && !liveDanmu.levelList.isEmpty()) {
                mLiveUserLevelLayout.setVisibility(VISIBLE);
                mLiveUserLevelLayout.setLevels(null, liveDanmu.levelList);
            } else {
                mLiveUserLevelLayout.setVisibility(GONE);
            }

            if (liveDanmu.user != null) {
                mLiveUserLevelLayout.setUser(liveDanmu.user);
                if (liveDanmu.user.icons != null) {
                    for (BadgeImage badgeImage : liveDanmu.user.icons) {
                        Logger.info("弹道显示icon - %s", badgeImage.toString());
                    }
                }

            }

            // The handler captures the parameter, so a click reports the danmu bound at that time
            // together with the index current at click time.
            mIcoImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != danmuListener) {
                        danmuListener.onUserHeadClick(index, liveDanmu);
                    }
                }
            });
        }


        // Same colour choice as addHitCount, except that a non-highlighted danmu also resets a
        // non-custom background to the default colour.
        int textColor = redColor;
        int startColor = pinkColor;
        int endColor = scarletColor;
        if (liveDanmu.type == 1) {
            textColor = goldColor;
            startColor = yellowColor;
            endColor = amberColor;
        }

        if (liveDanmu.isHighlighted()) {
            if (!customBackground) {
                setDefaultBackground(highlightColor);
            }

            textColor = redColor;
            startColor = pinkColor;
            endColor = scarletColor;
        } else {
            if (!customBackground) {
                setDefaultBackground(defaultColor);
            }
        }


        // Removes every count text beyond the base children, always taking the one at position
        // baseChildCount.
        int cnt = mRightLayout.getChildCount();

        if (cnt > baseChildCount) {
            for (int i = baseChildCount; i < cnt; i++) {
                LiveLizhiText lizhiText = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount);
                lizhiText.stopAnimation();
                mRightLayout.removeView(lizhiText);
            }
        }


        // Adds a count text when the container holds fewer than baseChildCount children, so the
        // child at baseChildCount - 1 exists for the line below.
        if (mRightLayout.getChildCount() < baseChildCount) {
            LiveLizhiText textView = createLizhiText(startColor, endColor, textColor);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = android.view.Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = lizhiNumMarginLeft;

            mRightLayout.addView(textView, layoutParams);
        }

        mLizhiNumTv = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount - 1);
        mLizhiNumTv.setTextColor(textColor);
        mLizhiNumTv.setGradientColors(startColor, endColor);

        mLizhiXTv.setTextColor(textColor);
        mLizhiXTv.setGradientColors(startColor, endColor);

        bindUserText(liveDanmu);
        // The bound item decides the starting number through getCurrentCount.
        mLizhiNumTv.setFontText(String.valueOf(liveDanmu.getCurrentCount()));

        this.liveDanmu.owner = this;

        // Positions the row vertically on the shared params, which are applied after the state
        // flags are set.
        layoutParams.topMargin = topMargin; // 确定view的位置

        // leaving is cleared so the count spring schedules hiding rather than exiting at once.
        // isPending stays true until an exit spring rests.
        this.leaving = false;
        this.isShowing = true;
        this.isPending = true;

        setLayoutParams(layoutParams);

        playEnterAnimation();
    }

    /**
     * Uses the image URL when present, resized to the icon size for the current mode. With no URL,
     * status 2 shows the bundled logo, and any other status hides the image.
     */
    private void loadLizhiImage(DanmuItem liveDanmu) {
        if (!StringUtils.isEmpty(liveDanmu.imageUrl)) {
            mLizhiImg.setVisibility(VISIBLE);
            int defaultSize = miniMode ? DanmuSizes.SmallSizes.smallIconSize : DanmuSizes.LargeSizes.largeIconSize;
            int width = defaultSize;
            int height = defaultSize;
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .placeholder(R.drawable.lizhi_logo)
                    .resize(width, height)
                    .centerCrop().build();
            LZImageLoader.getInstance().displayImage(liveDanmu.imageUrl, mLizhiImg, options);
        } else if (liveDanmu.status == 2) {
            mLizhiImg.setImageResource(R.drawable.lizhi_logo);
            mLizhiImg.setVisibility(VISIBLE);
        } else {
            mLizhiImg.setVisibility(GONE);
        }
    }

    /**
     * Null name or content become empty strings. In mini mode both are joined by one space, so
     * name "Ann" with null content shows "Ann ".
     */
    private void bindUserText(DanmuItem liveDanmu) {
        if (miniMode) {
            String name = liveDanmu.user != null && liveDanmu.user.name != null ? liveDanmu.user.name : "";
            String content = liveDanmu.content != null ? liveDanmu.content : "";

            mBanModeDanmuText.setText(name + " " + content);
        } else {
            String userName = liveDanmu.user != null && liveDanmu.user.name != null ? liveDanmu.user.name : "";
            mNameTv.setText(userName);

            String danmuContent = liveDanmu.content != null ? liveDanmu.content : "";
            mContentTv.setText(danmuContent);
        }
    }

    /**
     * The row stays invisible until playSlideIn's spring activates, so it is not drawn before the
     * slide begins. The count spring runs alongside the slide.
     */
    private void playEnterAnimation() {
        setVisibility(INVISIBLE);
        com.nineoldandroids.a.a_2.i(this, screenWidth);
        mLizhiNumTv.setVisibility(VISIBLE);
        playSlideIn();
        animateLizhiNum();
    }

    /**
     * Only acts while showing. It drops any pending hideRunnable so the exit is not repeated or
     * followed by another count.
     */
    public void slideOut() {
        if (isShowing) {
            handler.removeCallbacks(hideRunnable);

            this.leaving = true;
            this.isShowing = false;
            Spring spring = springSystem.b();
            spring.a(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    // The offset is -c() × slideWidth; with slideWidth 1140 and c() = 0.5 it is
                    // -570.
                    float progress = (float) spring.c();
                    com.nineoldandroids.a.a_2.i(LiveDanmuLayout.this, -progress * slideWidth);
                }

                @Override
                public void onSpringAtRest(Spring spring) {
                    super.onSpringAtRest(spring);
                    spring.a();
                    // At rest the row is no longer pending; extra count texts are trimmed the same
                    // way as in addHitCount, and the owner hears end with backTop false.
                    isPending = false;

                    int cnt = mRightLayout.getChildCount();
                    if (cnt > baseChildCount) {
                        for (int i = baseChildCount; i < cnt; i++) {
                            LiveLizhiText lizhiText = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount - 1);
                            lizhiText.stopAnimation();
                            mRightLayout.removeView(lizhiText);
                        }
                    }

                    mLizhiNumTv = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount - 1);

                    if (null != danmuListener) {
                        danmuListener.end(false, index);
                    }
                }

                @Override
                public void onSpringActivate(Spring spring) {
                    super.onSpringActivate(spring);
                }
            });
            spring.b(1);
        }
    }

    /**
     * Same exit as slideOut, but it also proceeds when only isPending is set, so timeOutRunnable
     * can remove a row whose isShowing was already cleared.
     */
    public void dismiss() {
        if (isShowing || isPending) {
            handler.removeCallbacks(hideRunnable);

            this.leaving = true;
            this.isShowing = false;
            Spring spring = springSystem.b();
            spring.a(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    float progress = (float) spring.c();
                    com.nineoldandroids.a.a_2.i(LiveDanmuLayout.this, -progress * slideWidth);
                }

                @Override
                public void onSpringAtRest(Spring spring) {
                    super.onSpringAtRest(spring);
                    spring.a();
                    isPending = false;

                    int cnt = mRightLayout.getChildCount();
                    if (cnt > baseChildCount) {
                        for (int i = baseChildCount; i < cnt; i++) {
                            LiveLizhiText lizhiText = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount - 1);
                            lizhiText.stopAnimation();
                            mRightLayout.removeView(lizhiText);
                        }
                    }

                    mLizhiNumTv = (LiveLizhiText) mRightLayout.getChildAt(baseChildCount - 1);

                    if (null != danmuListener) {
                        danmuListener.end(false, index);
                    }
                }
            });
            spring.b(1);
        }
    }

    /**
     * Returns 0 when nothing is showing; otherwise it returns the last count set by addHitCount.
     */
    public int getCurrLizhiCount() {
        int lizhiCount = 0;
        if (isShowing && liveDanmu != null) {
            lizhiCount = liveDanmu.propSum;
        }
        return lizhiCount;
    }

    /**
     * True only for a showing type 1 danmu whose row index is 1.
     */
    public boolean isSpecialDanmu() {
        return isShowing && liveDanmu != null && liveDanmu.type == 1 && this.index == 1;
    }

    /**
     * Moves the row up only, from its current topMargin to targetMainTop, and returns whether a
     * move started. Downward or equal targets, or a row that is not showing, return false.
     */
    public boolean moveToRow(final int row, final int targetMainTop) {
        boolean success = false;
        if (isShowing && layoutParams.topMargin > targetMainTop) {
            final int distance = layoutParams.topMargin - targetMainTop;
            // The move stops once this danmu has left or another one is bound to the layout.
            final DanmuItem movingDanmu = liveDanmu;
            Spring spring = springSystem.b();

            spring.a(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    if (!isShowing || liveDanmu != movingDanmu) {
                        return;
                    }
                    float progress = (float) spring.c();
                    // For example, with topMargin 200 and target 80 the distance is 120, so c() =
                    // 0.5 gives 80 + 60 = 140.
                    layoutParams.topMargin = targetMainTop + (int) ((1 - progress) * distance);
                    setLayoutParams(layoutParams);
                }

                @Override
                public void onSpringAtRest(Spring spring) {
                    super.onSpringAtRest(spring);
                    spring.a();
                    if (!isShowing || liveDanmu != movingDanmu) {
                        return;
                    }

                    // The owner hears end with backTop true and the old index before the index
                    // changes to the new row.
                    if (null != danmuListener) {
                        danmuListener.end(true, index);
                    }

                    setIndex(row);
                }
            });

            spring.b(1);
            success = true;
        }
        return success;
    }

    /**
     * Matches on hitId, with -1 meaning no hit id, and only ever raises hitCount. A match returns
     * true even when newCount is not larger, for example 5 against a stored 7.
     */
    public boolean updateHitCount(long hitId, long newCount) {
        boolean success = false;
        if (isShowing && liveDanmu != null) {
            if (liveDanmu.hitId != -1 && liveDanmu.hitId == hitId) {
                if (newCount > liveDanmu.hitCount) {
                    liveDanmu.hitCount = (int) newCount;
                }
                success = true;
            } else {
                success = false;
            }
        }
        return success;
    }

    public boolean isNotShowing() {
        return !isShowing;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLiveDanmuListener(LiveDanmuListener listener) {
        this.danmuListener = listener;
    }

    public void setShowFireWorkListener(LiveLizhiText.FireWorkListener listener) {
        this.fireWorkListener = listener;
    }

    /**
     * The offset is the screen width × (1 - c()); for example, 1080px and c() = 0.9 give 108.
     * isEntering is set at activation and cleared once the offset reaches 0 or less.
     */
    private void playSlideIn() {
        Spring spring = springSystem.b();
        spring.setSpringConfig(SpringConfig.a(100, 7));

        spring.a(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                int width = DensityUtils.getScreenWidth(getContext());
                double progress = spring.c();
                float percent = (float) (width * (1.0 - progress));
                if (percent <= 0) {
                    isEntering = false;
                }
                com.nineoldandroids.a.a_2.i(LiveDanmuLayout.this, percent);
            }

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
                isEntering = true;
                setVisibility(VISIBLE);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
                spring.a();
            }
        });
        spring.b(1);
    }

    /**
     * Animates the bound number in from hiddenOffsetX and, at rest, reports the count and picks
     * how the row will leave.
     */
    private void animateLizhiNum() {
        cancelTimeOut();
        mLizhiNumTv.setTranslationX(hiddenOffsetX);
        mLizhiNumTv.setLiveDanmu(liveDanmu);
        mLizhiNumTv.playAnimation(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                double progress = spring.c();
                com.nineoldandroids.a.a_2.i(mLizhiNumTv, (float) (hiddenOffsetX * (1 - progress)));
            }

            @Override
            public void onSpringActivate(Spring spring) {
                super.onSpringActivate(spring);
                // The listener's start fires when this spring activates.
                setVisibility(VISIBLE);
                if (null != danmuListener) {
                    danmuListener.start(index);
                }
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);

                mLizhiNumTv.stopAnimation();

                if (null != danmuListener) {
                    danmuListener.show(index, liveDanmu.getCurrentCount());
                }

                // Type 0 either exits at once when an exit was already requested or waits
                // getShowDelay. Type 1 posts hideRunnable only when hitId is 0 or less, and
                // hideRunnable does nothing for type 1, so those rows end through the 6-second
                // timeout.
                if (liveDanmu.type == 0) {
                    if (leaving) {
                        slideOut();
                    } else {
                        handler.postDelayed(hideRunnable, liveDanmu.getShowDelay());
                    }
                } else {
                    if (liveDanmu.hitId <= 0) {
                        handler.postDelayed(hideRunnable, liveDanmu.getShowDelay());
                    }
                    scheduleTimeOut();
                }
            }
        }, fireWorkListener, this);
    }

    /**
     * Only type 0 rows react. A positive getHideDelay replays the current count through
     * addHitCount, whose resting spring posts this runnable again; otherwise the row slides out.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (liveDanmu.type == 0) { // 小弹幕
                int keepTime = liveDanmu.getHideDelay();
                if (keepTime > 0) {
                    addHitCount(liveDanmu.getCurrentCount(), keepTime);
                } else {
                    slideOut();
                }
            }
        }
    };


    /**
     * Fires 6000 ms after the last scheduleTimeOut unless cancelled, and removes the row through
     * dismiss.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.e("---- mTimeOutRunnable ");
            dismiss();
        }
    };

    /**
     * The runnable was posted with View.postDelayed, so it is removed with the view's
     * removeCallbacks rather than through handler.
     */
    private void cancelTimeOut() {
        if (timeOutRunnable != null) {
            removeCallbacks(timeOutRunnable);
        }
    }

    private void scheduleTimeOut() {
        cancelTimeOut();
        postDelayed(timeOutRunnable, 6000);
    }

    /**
     * A row that is not showing reports true, so it counts as below any value. A showing row
     * compares propSum: propSum 5 against lizhiCount 10 gives true.
     */
    public boolean isCountBelow(int lizhiCount) {
        boolean ret = true;
        if (isShowing && liveDanmu != null) {
            Logger.e("LiveHitLayout - mLiveDanmu.curPropSum = %s   lizhiCount = %s", liveDanmu.propSum, lizhiCount);
            ret = liveDanmu.propSum < lizhiCount;
            Logger.e("LiveHitLayout - return %s", ret);
        } else {
            Logger.e("LiveHitLayout - default return true");
        }
        return ret;
    }


    /**
     * start fires when a count spring activates and show reports a count. end carries backTop true
     * after moveToRow and false after an exit, and onUserHeadClick comes from the avatar.
     */
    public interface LiveDanmuListener {
        void start(int index);

        void show(int index, int num);

        void end(boolean backTop, int viewTop);

        boolean isEmpty(int index);

        void onUserHeadClick(int index, DanmuItem liveDanmu);
    }


    /**
     * Drops both pending runnables so neither the hide chain nor the timeout fires after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(hideRunnable);
        cancelTimeOut();
    }

    /**
     * Draws the background before the children so they paint over it. The path runs from (h, 0)
     * along a half circle of the left square down to the bottom, then to (w, h), inward to a notch
     * at (w - h/4, h/2), out to (w, 0) and back. With h = 168 the notch is 42px deep.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        Logger.e("%s , mWidth %d, mHeight %d", TAG, getWidth(), getHeight());
        if (bounds != null) {
            final int width = getWidth();
            final int height = getHeight();
            path.rewind();
            path.moveTo(height, 0);
            path.arcTo(bounds, -90, -180);
            path.lineTo(width, height);
            path.lineTo(width - height / 4.0f, height / 2.0f);
            path.lineTo(width, 0);
            path.lineTo(height, 0);
            path.close();
            canvas.drawPath(path, paint);
        }
        super.dispatchDraw(canvas);

    }


    /**
     * Does nothing when the mode is unchanged. Otherwise it switches between the single mini text
     * line and the avatar, name and content layout. It resizes the row, icon and texts, anchors
     * the image to whichever text is shown, and rebinds the current danmu's text and image.
     */
    public void setMiniDanmu(boolean miniMode) {
        if (this.miniMode != miniMode) {
            this.miniMode = miniMode;

            mIcoImg.setVisibility(miniMode ? GONE : VISIBLE);
            mLiveUserLevelLayout.setVisibility(miniMode ? GONE : VISIBLE);

            mNameTv.setVisibility(miniMode ? GONE : VISIBLE);
            mContentTv.setVisibility(miniMode ? GONE : VISIBLE);
            mBanModeDanmuText.setVisibility(miniMode ? VISIBLE : GONE);

            mLizhiXTv.setTextSize(miniMode ? DanmuSizes.SmallSizes.smallXTextSize : DanmuSizes.LargeSizes.largeXTextSize);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLizhiImg.getLayoutParams();
            params.height = miniMode ? DanmuSizes.SmallSizes.smallIconSize : DanmuSizes.LargeSizes.largeIconSize;
            params.width = miniMode ? DanmuSizes.SmallSizes.smallIconSize : DanmuSizes.LargeSizes.largeIconSize;
            params.leftToRight = miniMode ? mBanModeDanmuText.getId() : mNameTv.getId();
            mLizhiImg.setLayoutParams(params);

            layoutParams.height = miniMode ? DanmuSizes.SmallSizes.smallHeight : DanmuSizes.LargeSizes.largeHeight;
            setLayoutParams(layoutParams);

            if (mLizhiNumTv != null) {
                mLizhiNumTv.setTextSize(miniMode ? DanmuSizes.SmallSizes.smallNumTextSize : DanmuSizes.LargeSizes.largeNumTextSize);
            }

            if (liveDanmu != null) {
                bindUserText(liveDanmu);
            }

            if (liveDanmu != null) {
                loadLizhiImage(liveDanmu);
            }

            // Name and content are cleared in mini mode because bindUserText wrote only the
            // combined mini text.
            if (miniMode) {
                mNameTv.setText("");
                mContentTv.setText("");
            }
        }
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }


    /**
     * Heights and icon sizes are pixel values converted from dp when the class loads; text sizes
     * are raw floats passed to setTextSize.
     */
    private static class DanmuSizes {
        static class SmallSizes {
            static int smallHeight = DensityUtils.dpToPx(32);
            static int smallIconSize = DensityUtils.dpToPx(20);

            static float smallXTextSize = 10;
            static float smallNumTextSize = 16;
        }

        static class LargeSizes {
            static int largeHeight = DensityUtils.dpToPx(56.f);
            static int largeIconSize = DensityUtils.dpToPx(36.f);
            static float largeXTextSize = 20;
            static float largeNumTextSize = 36;
        }
    }
}
