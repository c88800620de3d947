/*
 * Draws one entertainment-mode seat: an avatar, a name, a charm count with a red or blue heat
 * icon, and an animated heat image. Construction inflates the layout, looks up the children, fixes
 * the height, starts the heat image's slide-in and rounds the avatar frame. Each bind stores the
 * seat, chooses which views are visible, and may start an endless pulse or a one-time slide-out.
 * The pulse set and the disappearPlayed flag live as long as the view, so they carry over when the
 * view is reused for another seat.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 *  娱乐模式坑位 Item 视图，展示头像、昵称与魅力值
 */
public class FunDoMomentIemView extends ConstraintLayout implements ICustomLayout, IItemView<LiveFunSeat> {

    /**
     * 120dp is converted to pixels once, when the class loads. init applies it as the view's
     * height, with the width matching the parent.
     */
    private static final int DEFAULT_HEIGHT = ViewUtils.dpToPx(120.0F);

    FrameLayout avatarLayout;
    ImageView avatarView;
    IconFontTextView statusIcon;
    TextView nameView;

    ImageView likeIcon;
    TextView likeCountView;

    ImageView heatView;
    ImageView maskView;

    /**
     * Holds the last bound seat, which may be null. updateLikeIcon and startPulseAnimation read
     * it, and startPulseAnimation needs it to be non-null.
     */
    private LiveFunSeat seat;

    /**
     * A single set is reused for the whole life of the view. startPulseAnimation fills it and
     * starts it only while it is not already started.
     */
    private AnimatorSet pulseAnimator = new AnimatorSet();
    /**
     * Nothing in this class resets this flag, so the slide-out plays at most once per view
     * instance, even if the view is later bound to another seat.
     */
    private boolean disappearPlayed = false;

    public FunDoMomentIemView(Context context) {
        this(context, null);
    }

    public FunDoMomentIemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunDoMomentIemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void setupOutline() {
        MethodTracer.i(18837);
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                MethodTracer.i(18834);
                // The radius is 30 pixels, and the rectangle follows the view's current size each
                // time the outline is requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30f);
                MethodTracer.o(18834);
            }
        };

        avatarLayout.setOutlineProvider(outlineProvider);
        MethodTracer.o(18837);
    }

    /**
     * The icon is red by default and blue only for a bound seat with negative charm. For example,
     * a charm of -5 gives heat_blue and a charm of 0 gives heat_red.
     */
    private void updateLikeIcon() {
        MethodTracer.i(18842);
        int iconRes = R.drawable.heat_red;
        if (seat != null && seat.charm < 0) {
            iconRes = R.drawable.heat_blue;
        }
        likeIcon.setImageResource(iconRes);
        MethodTracer.o(18842);
    }


    public AnimatorSet createAppearAnimator() {
        MethodTracer.i(18840);
        // heatView fades from 0 to 1 while rising from 200 pixels below its resting place, and
        // both run together over 800 ms. The set is returned unstarted; init starts it.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(heatView, "alpha", 0f, 1f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(heatView, "translationY", 200f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.play(alpha).with(translateY);
        set.setDuration(800); // 设置总时长
        MethodTracer.o(18840);
        return set;
    }


    /**
     * Handles three cases. A null seat only clears the stored seat. A seat with a liveUser shows
     * the avatar, name, charm and heat image. Any other seat shows its 1-based slot number and
     * then either the avatar or the status icon. disApearAnim is applied last, on top of these.
     */
    public void bindSeat(int position, LiveFunSeat seat) {
        MethodTracer.i(18838);
        this.seat = seat;
        if (seat == null) {
            MethodTracer.o(18838);
            return;
        }
        if (seat != null && seat.liveUser != null) {
            likeIcon.setVisibility(VISIBLE);
            avatarView.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            heatView.setVisibility(View.VISIBLE);

            LiveImageLoader.newBuilder()
                    .setUrl(seat.liveUser != null ? seat.liveUser.portrait : "")
                    .setCircle()
                    .setCenterCrop()
                    .setNoAnimation()
                    .setPlaceholder(R.drawable.default_user_cover)
                    .into(avatarView);
            // This must run after this.seat is assigned, because it reads seat.userId. It also
            // runs after heatView was made visible, and it may hide heatView again for the
            // logged-in user or a userId that is not positive.
            startPulseAnimation();
            nameView.setText(seat.liveUser.name);

            likeCountView.setText("" + seat.charm);
            updateLikeIcon();
        } else {
            likeIcon.setVisibility(GONE);
            maskView.setVisibility(GONE);

            // With no user data, the name shows the slot number; for example, position 0 is
            // formatted into live_fun_seat_position as 1.
            nameView.setText(getResources().getString(R.string.live_fun_seat_position, position + 1));
            // A positive userId still shows the avatar and heat image, but no portrait is loaded
            // in this branch. Otherwise the status icon replaces them.
            if (seat.userId > 0) {
                statusIcon.setVisibility(GONE);
                avatarView.setVisibility(View.VISIBLE);
                heatView.setVisibility(View.VISIBLE);
            } else {
                statusIcon.setVisibility(View.VISIBLE);
                heatView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
            }
        }

        // A value of 1 starts the slide-out only on the first such bind for this view, and 2 hides
        // the heat image at once. Any other value keeps the visibility chosen above.
        if (seat.disApearAnim == 1 && !disappearPlayed) {
            createDisappearAnimator().start();
            disappearPlayed = true;
        }

        if (seat.disApearAnim == 2) {
            heatView.setVisibility(GONE);
        }
        MethodTracer.o(18838);
    }


    /**
     * 心跳图标的消失动画，结束后隐藏该图标
     */
    public AnimatorSet createDisappearAnimator() {
        MethodTracer.i(18841);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(heatView, "alpha", 1f, 0f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(heatView, "translationY", 0f, 200f);

        // This mirrors the appear animation: alpha goes from 1 to 0 while the image moves 200
        // pixels down, together over 800 ms.
        AnimatorSet set = new AnimatorSet();
        set.play(alpha).with(translateY);
        set.setDuration(800);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(18835);
                heatView.setVisibility(View.GONE);
                MethodTracer.o(18835);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        MethodTracer.o(18841);
        return set;
    }


    public void startPulseAnimation() {
        MethodTracer.i(18839);
        // The pulse runs only for a positive userId that is not the logged-in user, and the mask
        // is shown in that case. Otherwise both the heat image and the mask are hidden. seat must
        // be non-null here.
        if (!LiveUser.isLoginUser(seat.userId) && seat.userId > 0) {
            maskView.setVisibility(VISIBLE);
            // This check stops a running set from having animators added again and being restarted
            // on every rebind.
            if (!pulseAnimator.isStarted()) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(heatView, "scaleX", 1f, 1.2f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(heatView, "scaleY", 1f, 1.2f, 1f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(heatView, "alpha", 1f, 0.8f, 1f);
                scaleX.setRepeatCount(ValueAnimator.INFINITE);
                scaleY.setRepeatCount(ValueAnimator.INFINITE);
                alpha.setRepeatCount(ValueAnimator.INFINITE);
                // Each 1000 ms cycle scales the image to 1.2 and dims alpha to 0.8 at its
                // midpoint, and the cycle repeats forever. The 800 ms start delay equals the
                // length of the appear and disappear animations.
                pulseAnimator.setDuration(1000);
                pulseAnimator.setStartDelay(800);
                pulseAnimator.play(scaleX).with(scaleY).with(alpha);
                pulseAnimator.start();
            }
        } else {
            heatView.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
        MethodTracer.o(18839);

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_live_fun_do_moment_list;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18836);
        // Inflation comes first because the findViewById calls below need the children to exist,
        // and setupOutline needs avatarLayout.
        inflate(context, getLayoutId(), this);

        avatarLayout = (FrameLayout) findViewById(R.id.item_do_moment_avatar_layout);
        avatarView = (ImageView) findViewById(R.id.item_do_moment_avatar);
        statusIcon = (IconFontTextView) findViewById(R.id.item_ent_do_fun_status);
        nameView = (TextView) findViewById(R.id.item_do_moment_name);

        likeIcon = (ImageView) findViewById(R.id.item_do_moment_like_icon);
        likeCountView = (TextView) findViewById(R.id.item_do_moment_like_count);

        heatView = (ImageView) findViewById(R.id.heat_beat);

        maskView = (ImageView) findViewById(R.id.live_fun_mask);
        android.view.ViewGroup.LayoutParams params = generateDefaultLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DEFAULT_HEIGHT;
        setLayoutParams(params);

        // The slide-in runs once, when the view is constructed, and not on each bind.
        createAppearAnimator().start();

        setupOutline();
        MethodTracer.o(18836);
    }

    @Override
    public void setData(int position, LiveFunSeat seat) {
        MethodTracer.i(18843);
        // Null passes through to bindSeat, which returns early.
        bindSeat(position, seat);
        MethodTracer.o(18843);
    }
}
