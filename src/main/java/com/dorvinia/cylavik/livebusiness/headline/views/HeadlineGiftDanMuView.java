/*
 * Shows a headline gift banner with two layouts in one content area: an expanded one with sender
 * name, receiver name and receiver count, and a shrunk one with the sender avatar. Both layouts
 * also show the gift icon and gift count. setGiftInfo passes the gift to two display modes, one
 * bound to each layout. Binding starts a once-per-second countdown through a reposted runnable
 * that rewrites giftInfo's remaining time, and at zero it animates the countdown text into the
 * loot symbol. shrink animates the content width and crossfades the layouts, reporting sizes to
 * OnStateChangeCallback at start and end. Detaching stops the countdown and cancels animations.
 */
package com.dorvinia.cylavik.livebusiness.headline.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.zentezo.zalnera.livebusiness.kotlin.headline.views.HeadlineGiftDetailActivity;
import com.dorvinia.cylavik.common.base.listeners.BaseClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.cobub.LiveCobubUtils;
import com.dorvinia.cylavik.livebusiness.headline.HeadlineGiftCobubSource;
import com.dorvinia.cylavik.livebusiness.headline.utils.HeadlineGiftUtils;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ScreenUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条弹幕用的控件
 *
 * 包含了两个状态:
 * 1. 展开(expand):
 *    完整状态.
 *    有守护(protect)和争夺(loot).
 *
 * 2. 收缩(shrink):
 *    最小化状态.
 *    显示头像、礼物和倒计时.
 *
 */
public class HeadlineGiftDanMuView extends FrameLayout implements ICustomLayout {
    /**
     * Outer container that takes clicks; its measured height is what the shrink animation reports
     * to the callback.
     */
    private ViewGroup rootView;

    // 内容区域
    // shrink和expand展示都在这个View里.
    private View contentView;

    // expand view
    private View expandView;
    /**
     * Hidden while time remains; shown and scaled up by the loot animation once the countdown
     * reaches zero.
     */
    private ImageView lootSymbolView;
    /**
     * Scaled to zero by the loot animation and put back to scale 1 by resetIconScale when a new
     * countdown starts.
     */
    private TextView countdownView;
    /**
     * Its width is added to both widths reported to the callback.
     */
    private ViewGroup countdownContainer;

    // shrink view
    private View shrinkView;

    /**
     * Starts from the hlg_is_expand attribute (default true) and becomes false after
     * showShrinkImmediately or when the shrink animation ends; no code here sets it back to true.
     */
    private boolean expanded;
    private boolean entered;
    /**
     * Filled in init before inflation, so the loops in init, setGiftInfo and the attach and detach
     * callbacks all see both modes.
     */
    private List<DisplayMode> displayModes = new ArrayList<>();
    /**
     * Null until setGiftInfo, and while null a click does nothing. Each countdown tick replaces it
     * with a copy that carries the new remaining time.
     */
    private ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo;

    private OnStateChangeCallback stateChangeCallback;

    /**
     * Kept so onDetachedFromWindow can cancel an animation still running; each play call
     * overwrites its field with a new set.
     */
    private AnimatorSet shrinkAnimatorSet;
    private AnimatorSet lootAnimatorSet;

    /**
     * One runnable is reused for every tick, so removeCallbacks can drop the pending tick before
     * another is posted.
     */
    private CountdownRunnable countdownRunnable = new CountdownRunnable();

    public HeadlineGiftDanMuView(@NonNull Context context) {
        this(context, null);
    }

    public HeadlineGiftDanMuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadlineGiftDanMuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadlineGiftDanMuView, defStyleAttr, 0);
            expanded = typedArray.getBoolean(R.styleable.HeadlineGiftDanMuView_hlg_is_expand, true);
            typedArray.recycle();
        } else {
            expanded = true;
        }

        initDisplayModes();

        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        rootView = findViewById(R.id.headline_gift_root);
        contentView = findViewById(R.id.headline_gift_content);
        expandView = findViewById(R.id.headline_gift_expand_view);
        shrinkView = findViewById(R.id.headline_gift_shrink_view);
        countdownContainer = findViewById(R.id.countdown_container);
        countdownView = findViewById(R.id.countdown);
        lootSymbolView = findViewById(R.id.loot_symbol);

        // Username mode looks up its views inside the expanded layout and Avatar mode inside the
        // shrunk one; both also find gift_icon and gift_count in their own half, so each layout
        // keeps its own copies.
        for (DisplayMode displayMode : displayModes) {
            View view = null;
            if (displayMode instanceof UsernameDisplayMode) {
                view = expandView;
            } else if (displayMode instanceof AvatarDisplayMode) {
                view = shrinkView;
            }

            if (view != null) {
                displayMode.onFindView(view);
                displayMode.onBindView(view);
            }
        }

        rootView.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View view) {
                if (giftInfo != null) {
                    // The event type is protect while time remains and loot once it is zero; it
                    // reads the remaining time that the countdown keeps up to date.
                    LiveCobubUtils.postHeadlineGiftClickEvent(
                        LivePlayerHelper.getInstance().getLiveId(),
                        giftInfo.getRemainTime() > 0 ? HeadlineGiftCobubSource.PROTECT_TYPE : HeadlineGiftCobubSource.LOOT_TYPE
                    );

                    // The hosting Activity is needed to start the detail screen, so any context
                    // wrappers around it are unwrapped first.
                    Activity activity = findActivity(getContext());
                    activity.startActivity(HeadlineGiftDetailActivity.intentFor(activity, LivePlayerHelper.getInstance().getLiveId(), giftInfo));
                }
            }
        });

        // 如果需要直接显示shrink的话,这里处理.
        if (!expanded) {
            // No animation runs here: the content area is sized to the shrunk layout right away
            // during construction.
            showShrinkImmediately();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_headline_gift_dan_mu;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        for (DisplayMode displayMode : displayModes) {
            displayMode.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the countdown so no tick runs on a detached view. Cancelling a started set also
        // delivers onAnimationEnd to its listener, so a shrink in progress still sets expanded to
        // false and reports onShrinkEnd.
        removeCallbacks(countdownRunnable);
        for (DisplayMode displayMode : displayModes) {
            displayMode.onDetachedFromWindow();
        }

        if (shrinkAnimatorSet != null) {
            shrinkAnimatorSet.cancel();
            shrinkAnimatorSet = null;
        }

        if (lootAnimatorSet != null) {
            lootAnimatorSet.cancel();
            lootAnimatorSet = null;
        }
    }

    /**
     * Username mode is added first, so it binds before Avatar mode on every pass.
     */
    private void initDisplayModes() {
        displayModes.add(new UsernameDisplayMode());
        displayModes.add(new AvatarDisplayMode());
    }

    public void shrink() {
        // Nothing checks expanded here; each call builds and starts a new shrink animation.
        playShrinkAnimation();
    }

    public void showShrinkImmediately() {
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the shrunk layout is measured at
        // its natural size; clearing the weight then lets that fixed width take effect.
        shrinkView.measure(0, 0);
        int shrinkWidth = shrinkView.getMeasuredWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.weight = 0;
        params.width = shrinkWidth;
        contentView.setLayoutParams(params);
        expandView.setVisibility(View.GONE);
        shrinkView.setVisibility(View.VISIBLE);

        expanded = false;
    }

    public void setEnter(boolean enter) {
        // onEnter fires for either value of enter.
        entered = enter;

        if (stateChangeCallback != null) {
            stateChangeCallback.onEnter();
        }
    }

    /**
     * 更新倒计时
     * @param remainingSeconds
     */
    private void updateCountdown(int remainingSeconds) {
        // Dropping the pending tick first keeps at most one tick queued, even when both display
        // modes call this in a row while binding.
        removeCallbacks(countdownRunnable);

        // The protobuf builder copies the current gift with only the remaining time changed, so
        // later clicks and binds see the live value.
        giftInfo = ZalneRaBusiness.structPPHeadlineGiftInfo.newBuilder(giftInfo).setRemainTime(remainingSeconds).build();
        boolean isProtecting = remainingSeconds > 0;

        if (isProtecting) {
            // 重置之前争夺时的缩放效果
            resetIconScale();

            countdownView.setVisibility(View.VISIBLE);
            lootSymbolView.setVisibility(View.INVISIBLE);
            String countdownStr = getContext().getResources().
                    getString(R.string.live_studio_headline_gift_protected_countdown2, remainingSeconds);
            countdownView.setText(countdownStr);

            // Example: a remaining time of 3 shows 3 and posts 2 one second later, then 1, then 0;
            // the call with 0 takes the else branch, plays the loot animation and posts nothing
            // further.
            countdownRunnable.setRemainingSeconds(remainingSeconds - 1);
            postDelayed(countdownRunnable, 1000);
        } else {
            removeCallbacks(countdownRunnable);

            // 显示争夺
            playLootAnimation();
        }
    }

    private void resetIconScale() {
        // The loot animation leaves the countdown at scale 0, so it is restored before the text is
        // shown again.
        countdownView.setScaleX(1);
        countdownView.setScaleY(1);
        lootSymbolView.setScaleX(1);
        lootSymbolView.setScaleY(1);
    }

    public void setGiftInfo(ZalneRaBusiness.structPPHeadlineGiftInfo newGiftInfo) {
        // The field must be set before the modes bind, because bindInfo reads this field rather
        // than its argument for the remaining time.
        giftInfo = newGiftInfo;

        for (DisplayMode displayMode : displayModes) {
            displayMode.onBindData(giftInfo);
        }
    }

    private void playShrinkAnimation() {
        shrinkAnimatorSet = new AnimatorSet();

        // Sizes are captured before the animation changes any layout, so both callbacks get the
        // same numbers.
        int countdownContainerWidth = countdownContainer.getWidth();
        int rootViewHeight = rootView.getMeasuredHeight();
        int expandViewWidth = expandView.getMeasuredWidth();

        // Example: a 40 px countdown container, 200 px expanded layout and 80 px shrunk layout
        // give the callback 240 as start width and 120 as final width.
        int expandViewTotalWidth = countdownContainerWidth + expandViewWidth;

        // 预计算
        shrinkView.measure(0, 0);
        int shrinkWidth = shrinkView.getMeasuredWidth();
        int shrinkViewTotalWidth = countdownContainerWidth + shrinkWidth;

        // The width runs from the expanded layout's measured width down to the shrunk one; the
        // weight is cleared at start so the explicit width replaces the weighted share of space.
        ValueAnimator contentWidthAnimator = ValueAnimator.ofFloat(expandViewWidth, shrinkWidth);
        contentWidthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                params.weight = 0;
                contentView.requestLayout();
            }
        });
        contentWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float intValue = (Float) animation.getAnimatedValue();
                contentView.getLayoutParams().width = intValue.intValue();
                contentView.requestLayout();
            }
        });

        // The expanded layout fades out and is set to GONE at the end so it stops taking space.
        ValueAnimator expandAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        expandAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                expandView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                expandView.setVisibility(View.GONE);
            }
        });
        expandAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float intValue = (Float) animation.getAnimatedValue();
                expandView.setAlpha(intValue);
            }
        });

        ValueAnimator shrinkAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // With the set's 250 ms duration this fade-in runs from 200 ms to 450 ms, so the set, and
        // onShrinkEnd, finish at about 450 ms.
        shrinkAlphaAnimator.setStartDelay(200);
        shrinkAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                shrinkView.setVisibility(View.VISIBLE);
            }
        });
        shrinkAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float intValue = (Float) animation.getAnimatedValue();
                shrinkView.setAlpha(intValue);
            }
        });

        shrinkAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (stateChangeCallback != null) {
                    stateChangeCallback.onShrinkStart(giftInfo, rootViewHeight, expandViewTotalWidth, shrinkViewTotalWidth);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // expanded only turns false when the whole set ends, not when the shrink starts.
                expanded = false;

                if (stateChangeCallback != null) {
                    stateChangeCallback.onShrinkEnd(giftInfo, rootViewHeight, expandViewTotalWidth, shrinkViewTotalWidth);
                }
            }
        });

        shrinkAnimatorSet.playTogether(contentWidthAnimator, expandAlphaAnimator, shrinkAlphaAnimator);
        // The interpolator and the 250 ms duration set on the set apply to all three child
        // animators.
        shrinkAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        shrinkAnimatorSet.setDuration(250);
        shrinkAnimatorSet.start();
    }

    /**
     * The countdown text shrinks toward its top-left corner while the loot symbol grows from its
     * bottom-right corner, both over 300 ms.
     */
    private void playLootAnimation() {
        lootAnimatorSet = new AnimatorSet();

        ValueAnimator countdownAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        countdownAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                countdownView.setVisibility(View.VISIBLE);
                // Pivot at the top-left corner so the text collapses toward that corner.
                countdownView.setPivotX(0);
                countdownView.setPivotY(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // INVISIBLE rather than GONE keeps the text's space, so the container's size does
                // not jump.
                countdownView.setVisibility(View.INVISIBLE);
            }
        });
        countdownAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float intValue = (Float) animation.getAnimatedValue();
                countdownView.setScaleX(intValue);
                countdownView.setScaleY(intValue);
            }
        });

        ValueAnimator lootAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        lootAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float intValue = (Float) animation.getAnimatedValue();
                lootSymbolView.setScaleX(intValue);
                lootSymbolView.setScaleY(intValue);
            }
        });
        lootAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                lootSymbolView.setVisibility(View.VISIBLE);
                int symbolWidth = lootSymbolView.getMeasuredWidth();
                int symbolHeight = lootSymbolView.getMeasuredHeight();
                // Pivot at the bottom-right corner using the measured size, which is 0 for a view
                // not yet measured.
                lootSymbolView.setPivotX(symbolWidth);
                lootSymbolView.setPivotY(symbolHeight);
            }
        });

        lootAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        lootAnimatorSet.playTogether(countdownAlphaAnimator, lootAnimator);
        lootAnimatorSet.setDuration(300);
        lootAnimatorSet.start();
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity; returns
     * null if the chain ends without one.
     */
    public Activity findActivity(Context context) {
        Context temp = context;
        while (temp instanceof ContextWrapper) {
            if (temp instanceof Activity) {
                return (Activity) temp;
            } else {
                temp = ((ContextWrapper) temp).getBaseContext();
            }
        }

        return null;
    }

    public void setOnStateChangeCallback(OnStateChangeCallback stateChangeCallback) {
        this.stateChangeCallback = stateChangeCallback;
    }

    /**
     * Holds the next value to show; run passes it to updateCountdown, which stores the following
     * value and reposts, so the ticks chain themselves.
     */
    private class CountdownRunnable implements Runnable {

        private int remainingSeconds;

        @Override
        public void run() {
            updateCountdown(remainingSeconds);
        }

        void setRemainingSeconds(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }
    }

    /**
     * startWidth and finalWidth include the countdown container's width; height is the root's
     * measured height.
     */
    public interface OnStateChangeCallback {
        void onShrinkStart(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo, int height, int startWidth, int finalWidth);
        void onShrinkEnd(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo, int height, int startWidth, int finalWidth);

        void onEnter();
    }

    /**
     * onFindView and onBindView run once in init, onBindData on every setGiftInfo, and the attach
     * and detach calls are forwarded from the view.
     */
    interface DisplayMode {
        void onFindView(View view);
        void onBindView(View view);

        void onBindData(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo);

        void onAttachedToWindow();
        void onDetachedFromWindow();
    }

    /**
     * Finds and fills the gift icon and count in its own half, then leaves the rest of that half
     * to bindContent.
     */
    private abstract class BaseGiftDisplayMode implements DisplayMode {
        ImageView giftIconView;
        TextView giftCountView;

        @Override
        public void onFindView(View view) {
            giftIconView = view.findViewById(R.id.gift_icon);
            giftCountView = view.findViewById(R.id.gift_count);
        }

        @Override
        public void onBindView(View view) {

        }

        @Override
        public void onBindData(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo) {
            bindInfo(giftInfo);
        }

        @Override
        public void onAttachedToWindow() {

        }

        @Override
        public void onDetachedFromWindow() {

        }

        /**
         * Both modes run this, so updateCountdown runs twice per setGiftInfo, and the second call
         * removes the tick posted by the first. An expired gift just shows the loot symbol at
         * normal scale.
         */
        private void bindInfo(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfo) {
            bindGiftIconAndCount();
            bindContent(giftInfo);

            if (HeadlineGiftDanMuView.this.giftInfo.getRemainTime() > 0) {
                updateCountdown(HeadlineGiftDanMuView.this.giftInfo.getRemainTime());
            } else {
                // 重置缩放
                resetIconScale();
                countdownView.setVisibility(View.INVISIBLE);
                lootSymbolView.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("DefaultLocale")
        private void bindGiftIconAndCount() {
            // Reads the outer giftInfo, which setGiftInfo has already set to the same gift as the
            // argument.
            LZImageLoader.getInstance().displayImage(giftInfo.getGiftUrl(), giftIconView);
            String count = HeadlineGiftUtils.formatGiftCount(giftInfo.getGiftCount());
            giftCountView.setText(getResources().getString(R.string.live_studio_headline_gift_gift_count, count));
        }

        protected abstract void bindContent(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfomation);
    }

    private class UsernameDisplayMode extends BaseGiftDisplayMode {
        private TextView sendUsernameView;
        private TextView receiveUsernameView;
        private TextView countPeopleView;

        // 最大宽度约为屏幕的百分之20
        private final int maxNameWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.20833333f);

        @Override
        public void onFindView(View view) {
            super.onFindView(view);
            sendUsernameView = view.findViewById(R.id.send_username);
            receiveUsernameView = view.findViewById(R.id.receive_username);
            countPeopleView = view.findViewById(R.id.count_people);
        }

        @Override
        protected void bindContent(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfomation) {
            sendUsernameView.setMaxWidth(maxNameWidth);
            receiveUsernameView.setMaxWidth(maxNameWidth);

            LZModelsPtlbuf.simpleUser sendUser = giftInfomation.getSendUser();
            sendUsernameView.setText(sendUser.getName());

            LZModelsPtlbuf.simpleUser receiveUser = giftInfomation.getReceiveUser();
            receiveUsernameView.setText(receiveUser.getName());

            int countPeopleCount = giftInfomation.getReceiveUsersCount();
            // The people count shows only for more than one receiver; with 0 or 1 it is GONE.
            if (countPeopleCount > 1) {
                countPeopleView.setVisibility(View.VISIBLE);

                String countStr = getResources().getString(R.string.live_studio_headline_gift_count_people, countPeopleCount);
                countPeopleView.setText(countStr);
            } else {
                countPeopleView.setVisibility(View.GONE);
            }
        }
    }

    private class AvatarDisplayMode extends BaseGiftDisplayMode {
        private CircleImageView avatarView;

        @Override
        public void onFindView(View view) {
            super.onFindView(view);
            avatarView = view.findViewById(R.id.send_user_avatar);
        }

        @Override
        protected void bindContent(ZalneRaBusiness.structPPHeadlineGiftInfo giftInfomation) {
            LZModelsPtlbuf.photo sendUserAvatar = giftInfomation.getSendUser().getPortrait();
            // The avatar address is the photo's base URL joined with the original file's name.
            String portrait = sendUserAvatar.getUrl() + sendUserAvatar.getOriginal().getFile();

            // The default user cover is set as the image loader's default image for this avatar.
            LZImageLoader.getInstance().displayImage(
                portrait,
                avatarView,
                new ImageLoaderOptions.Builder()
                    .setDefaultImage(R.drawable.default_user_cover)
                    .build()
            );
        }
    }
}
