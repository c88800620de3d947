/*
 * Runs one danmu on a channel through its life: it slides in from the right, counts the gift
 * number up in timed steps, then slides out to the left, reporting each stage to LiveDanmuListener
 * with the channel index. Three pieces of state work together: showing (the count is live),
 * leaving (a slide-out has started but not finished) and currentDanmu; countRunnable on one
 * handler drives the count. Two animators may run, animator for sliding in or out and moveAnimator
 * for moving up a channel, and cancelAnimation stops both before a new slide. Callers choose a
 * channel with canPlace and canAccept and lift danmus with moveToChannel.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveLizhiText;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu;

/*
 *@Description : 单条弹幕弹道（LiveDanmuContainer 的两个通道之一）
 */
public class LiveDanmuLayout extends FrameLayout {

    @ColorInt
    private static final int defaultColor = Color.parseColor("#02A1FF");
    private static final long SLIDE_DURATION = 300L;

    UserIconHollowImageView mIcoImg;
    LiveUserLevelLayout mLiveUserLevelLayout;
    TextView mNameTv;
    TextView mContentTv;
    LiveLizhiText mLizhiNumTv;
    ImageView mLizhiImg;
    LiveLizhiText mLizhiXTv;
    TextView mBanModeDanmuText;
    FrameLayout mRightLayout;

    /**
     * The danmu on this channel; null once it has left, which LiveDanmuContainer reads as a free
     * channel.
     */
    public LiveDanmu currentDanmu;

    /**
     * showing is true from showDanmu until leave starts, and leaving from then until finishLeave,
     * so the two are never set at once.
     */
    private boolean showing;
    private boolean leaving;
    private int index;
    private long liveId;
    private boolean miniMode;
    @ColorInt
    private int bgColor = defaultColor;

    /**
     * One shared params object: topMargin holds the channel position and height the line size, and
     * each change is pushed back with setLayoutParams.
     */
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * The screen width plus a 20 dp margin, so a danmu starts and ends fully off-screen.
     */
    private final int slideWidth;
    private LiveDanmuListener danmuListener;
    private LiveLizhiText.FireWorkListener fireWorkListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ValueAnimator animator;
    private ValueAnimator moveAnimator;

    public interface LiveDanmuListener {
        void start(int index);

        void show(int index, int showTime);

        void end(boolean scrollUp, int danmuNum);

        boolean isEmpty(int channel);

        void onUserHeadClick(int channel, LiveDanmu liveDanmu);
    }

    public LiveDanmuLayout(Context context) {
        this(context, null);
    }

    public LiveDanmuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDanmuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int screenWidth = ViewUtils.getScreenWidth(context);
        layoutParams = new FrameLayout.LayoutParams(screenWidth, DanmuLargeDimens.largeItemWidth);
        setLayoutParams(layoutParams);
        LayoutInflater.from(context).inflate(R.layout.view_live_danmu_layout, this, true);
        new LiveDanmuLayout_ViewBinding(this);
        slideWidth = screenWidth + ViewUtils.dpToPx(context, 20.0F);
        // applyBackground reads layoutParams.height for its corner radius, so it runs only after
        // the params exist.
        applyBackground();
        mIcoImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a channel with no danmu does nothing.
                if (null != danmuListener && null != currentDanmu) {
                    danmuListener.onUserHeadClick(index, currentDanmu);
                }
            }
        });
    }

    /**
     * Shows the danmu on this channel at the given top offset: slides in, counts the gift number
     * up (LiveDanmu.getFirstDelay / getNextDelay) and slides out when the count has ended.
     */
    public void showDanmu(LiveDanmu liveDanmu, int topMargin) {
        // Stops the previous danmu's slide, channel move and pending count step, so none of their
        // callbacks act on the new danmu.
        cancelAnimation();
        handler.removeCallbacks(countRunnable);
        currentDanmu = liveDanmu;
        bindDanmu(liveDanmu);
        layoutParams.topMargin = topMargin;
        setLayoutParams(layoutParams);
        leaving = false;
        showing = true;
        setTranslationX(slideWidth);
        setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(slideWidth, 0);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Set on cancel so a slide-in cut off by another showDanmu does not start the count.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (null != danmuListener) {
                    danmuListener.start(index);
                }
                playNumber();
                if (null != currentDanmu) {
                    // The first count step is timed by the danmu itself; countRunnable times each
                    // later one with getNextDelay.
                    handler.postDelayed(countRunnable, currentDanmu.getFirstDelay());
                }
            }
        });
        animator.start();
    }

    private void bindDanmu(LiveDanmu liveDanmu) {
        // A missing name or content shows as an empty string.
        String name = liveDanmu.mLiveUser != null && liveDanmu.mLiveUser.name != null ? liveDanmu.mLiveUser.name : "";
        String content = liveDanmu.mContent != null ? liveDanmu.mContent : "";
        if (liveDanmu.mLiveUser != null) {
            mIcoImg.setUser(liveDanmu.mLiveUser);
        }
        if (liveDanmu.mUserNoZeroLevelList != null && !liveDanmu.mUserNoZeroLevelList.isEmpty()) {
            mLiveUserLevelLayout.setLevelIcons(null, liveDanmu.mUserNoZeroLevelList);
            mLiveUserLevelLayout.setVisibility(miniMode ? GONE : VISIBLE);
        } else {
            mLiveUserLevelLayout.setVisibility(GONE);
        }
        // In mini mode the two-line texts are blanked and only the combined one-line text is
        // filled.
        mNameTv.setText(miniMode ? "" : name);
        mContentTv.setText(miniMode ? "" : content);
        mBanModeDanmuText.setText(name + " " + content);
        if (!TextUtils.isEmpty(liveDanmu.mPropCover)) {
            mLizhiImg.setVisibility(VISIBLE);
            LZImageLoader.getInstance().displayImage(liveDanmu.mPropCover, mLizhiImg);
        } else {
            // Without a prop cover the default logo is shown.
            mLizhiImg.setImageResource(R.drawable.lizhi_logo);
            mLizhiImg.setVisibility(VISIBLE);
        }
        mLizhiNumTv.setLiveDanmu(liveDanmu);
        mLizhiNumTv.setFontText(String.valueOf(liveDanmu.getCurPropSum()));
    }

    /**
     * Springs the gift number in; the channel's listener hears the count once it settles.
     */
    private void playNumber() {
        final LiveDanmu danmu = currentDanmu;
        if (danmu == null) {
            return;
        }
        mLizhiNumTv.setFontText(String.valueOf(danmu.getCurPropSum()));
        mLizhiNumTv.startSpring(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Scale is 2 minus the spring value: a value of 0.5 gives 1.5 and a value of 1
                // gives normal size.
                float scale = (float) (2.0 - spring.getCurrentValue());
                mLizhiNumTv.setScaleX(scale);
                mLizhiNumTv.setScaleY(scale);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                // Reports only if this danmu is still the one showing, so a spring from a replaced
                // danmu settles silently.
                if (showing && null != danmuListener && danmu == currentDanmu) {
                    danmuListener.show(index, danmu.getCurPropSum());
                }
            }
        }, fireWorkListener, this);
    }

    private final Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            // A step left over after the danmu began leaving stops here.
            if (!showing || currentDanmu == null) {
                return;
            }
            // A positive delay replays the number and schedules the next step; zero or less ends
            // the count and slides the danmu out.
            int delay = currentDanmu.getNextDelay();
            if (delay > 0) {
                playNumber();
                handler.postDelayed(this, delay);
            } else {
                leave();
            }
        }
    };

    /**
     * A local combo raised the total to propSum: the count goes on after the given delay.
     */
    public void updatePropSum(int propSum, int delay) {
        if (currentDanmu == null) {
            return;
        }
        // propSum is set as given, while mPropCount only grows: a count of 10 with propSum 8 stays
        // 10.
        currentDanmu.propSum = propSum;
        if (propSum > currentDanmu.mPropCount) {
            currentDanmu.mPropCount = propSum;
        }
        if (showing) {
            // Removing first replaces the pending step, so the given delay counts from now.
            handler.removeCallbacks(countRunnable);
            handler.postDelayed(countRunnable, delay);
        }
    }

    /**
     * The same combo (transactionId) is on this channel: its total grows to count. A transactionId
     * of -1 never matches.
     */
    public boolean canPlace(long transactionId, long count) {
        // Matches only while showing, so a danmu that is sliding out takes no more of its combo.
        if (showing && currentDanmu != null && transactionId != -1 && currentDanmu.transactionId == transactionId) {
            if (count > currentDanmu.mPropCount) {
                currentDanmu.mPropCount = (int) count;
            }
            return true;
        }
        return false;
    }

    /**
     * An idle channel takes any danmu; a busy one only a danmu of a larger count.
     */
    public boolean canAccept(int propCount) {
        if (!showing || currentDanmu == null) {
            return true;
        }
        // Equal counts do not replace: while 5 shows, a danmu of 5 is refused and one of 6
        // accepted.
        return currentDanmu.mPropCount < propCount;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isIdle() {
        return !showing;
    }

    public int getCurrLizhiCount() {
        // 0 for an idle channel, including one whose danmu is still sliding out.
        if (showing && currentDanmu != null) {
            return currentDanmu.getCurPropSum();
        }
        return 0;
    }

    /**
     * Moves a showing danmu up to the channel at targetTop; unless the move is cancelled (the
     * danmu leaves or another is shown), the listener's end(true, index) follows, then the index
     * becomes the new channel.
     */
    public boolean moveToChannel(final int channel, final int targetTop) {
        // Only a showing danmu moves, and only upward: a target at or below the current top
        // returns false and nothing animates.
        if (!showing || layoutParams.topMargin <= targetTop) {
            return false;
        }
        final int startTop = layoutParams.topMargin;
        ValueAnimator move = ValueAnimator.ofInt(startTop, targetTop);
        move.setDuration(SLIDE_DURATION);
        move.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.topMargin = (Integer) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            }
        });
        move.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only when it still holds this move, so a newer move is kept.
                if (moveAnimator == animation) {
                    moveAnimator = null;
                }
                if (cancelled) {
                    return;
                }
                if (null != danmuListener) {
                    danmuListener.end(true, index);
                }
                setIndex(channel);
            }
        });
        moveAnimator = move;
        move.start();
        return true;
    }

    private void leave() {
        // A call while leaving or idle does nothing, so the slide-out starts once.
        if (!showing) {
            return;
        }
        handler.removeCallbacks(countRunnable);
        showing = false;
        leaving = true;
        cancelAnimation();
        // Starts from the current translation, so leaving during a slide-in does not jump.
        animator = ValueAnimator.ofFloat(getTranslationX(), -slideWidth);
        animator.setDuration(SLIDE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTranslationX((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    finishLeave();
                }
            }
        });
        animator.start();
    }

    private void finishLeave() {
        // The leaving check makes a second call do nothing.
        if (!leaving) {
            return;
        }
        leaving = false;
        // currentDanmu is cleared and the view hidden before end is called, so the listener
        // already sees a free channel.
        currentDanmu = null;
        setVisibility(GONE);
        setTranslationX(0);
        if (null != danmuListener) {
            danmuListener.end(false, index);
        }
    }

    /**
     * Takes the danmu off this channel (slides out).
     */
    public void clear() {
        leave();
    }

    /**
     * Back from the background: a danmu that was leaving is finished, a showing one counts on.
     */
    public void resume() {
        // Only the slide animator's state is checked; a leaving danmu whose slide-out still runs
        // is left to finish on its own.
        if (leaving && (animator == null || !animator.isRunning())) {
            finishLeave();
        } else if (showing) {
            setTranslationX(0);
            handler.removeCallbacks(countRunnable);
            handler.postDelayed(countRunnable, LiveDanmu.LIVE_DANMU_DELAY_HIT);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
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

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    /**
     * 设置弹幕背景色: a gradient from the colour at full alpha to alpha 26 at the right.
     */
    public void setDanmuLayoutBackgroundColor(@ColorInt int color) {
        bgColor = color;
        applyBackground();
    }

    private void applyBackground() {
        // Only the colour's RGB is kept; its own alpha is replaced by 255 at the left and 26 at
        // the right.
        int r = Color.red(bgColor);
        int g = Color.green(bgColor);
        int b = Color.blue(bgColor);
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.argb(255, r, g, b), Color.argb(26, r, g, b)});
        // A radius of half the height gives round ends; it is recomputed whenever mini mode
        // changes the height.
        drawable.setCornerRadius(layoutParams.height / 2.0f);
        setBackground(drawable);
    }

    /**
     * Mini mode shows one line (name and content in mBanModeDanmuText) at the small sizes.
     */
    public void setMiniDanmu(boolean miniMode) {
        // The same mode again returns early, so repeated calls neither rebind nor rebuild the
        // background.
        if (this.miniMode == miniMode) {
            return;
        }
        this.miniMode = miniMode;
        mIcoImg.setVisibility(miniMode ? GONE : VISIBLE);
        mLiveUserLevelLayout.setVisibility(miniMode ? GONE : VISIBLE);
        mNameTv.setVisibility(miniMode ? GONE : VISIBLE);
        mContentTv.setVisibility(miniMode ? GONE : VISIBLE);
        mBanModeDanmuText.setVisibility(miniMode ? VISIBLE : GONE);

        mLizhiXTv.setTextSize(miniMode ? DanmuSmallDimens.smallTextSize : DanmuLargeDimens.largeTextSize);
        mLizhiNumTv.setTextSize(miniMode ? DanmuSmallDimens.smallLineHeight : DanmuLargeDimens.largeLineHeight);
        int iconSize = miniMode ? DanmuSmallDimens.smallPadding : DanmuLargeDimens.largePadding;
        android.view.ViewGroup.LayoutParams iconParams = mLizhiImg.getLayoutParams();
        iconParams.width = iconSize;
        iconParams.height = iconSize;
        mLizhiImg.setLayoutParams(iconParams);

        // The new height needs a new background for its corner radius, and a showing danmu is
        // rebound so its texts are filled or blanked for the mode.
        layoutParams.height = miniMode ? DanmuSmallDimens.smallAvatarSize : DanmuLargeDimens.largeItemWidth;
        setLayoutParams(layoutParams);
        applyBackground();
        if (currentDanmu != null) {
            bindDanmu(currentDanmu);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending count step so it cannot run once the view is off the window.
        handler.removeCallbacks(countRunnable);
    }
}
