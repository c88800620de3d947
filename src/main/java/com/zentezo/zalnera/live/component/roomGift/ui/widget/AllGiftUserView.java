/*
 * Avatar tile for one gift recipient, showing either a host label or a seat number. A negative
 * seat marks the host and shows the jockey label; any other seat shows its number counted from 1.
 * setUser binds the avatar and seat views and then plays a select or deselect animation based on
 * the user's isSelected flag. Each animation scales the whole view over 60ms, and only when it
 * ends does it swap the visible seat view and the avatar border color and width.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllGiftUserView extends RelativeLayout {

    private CircleImageView avatarView;
    private ShapeTextView jockeyView;
    private ShapeTvTextView seatView;
    private ShapeTvTextView unselectedSeatView;
    /**
     * Last non-null user passed to setUser. The animation end callbacks read its seat, so
     * applySelection must not run before a user has been set.
     */
    private AllGiftUser user;

    public AllGiftUserView(@NonNull Context context) {
        this(context, null);
    }

    public AllGiftUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr rather than 0.
        this(context, attrs, -1);
    }

    public AllGiftUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_all_gift_user, this);
        initViews();

        setClipChildren(false);
    }

    public void setUser(AllGiftUser user) {
        clearAnimation();
        // A null user is ignored, and the previous user and views stay as they were.
        if (user != null) {
            this.user = user;
            bindUser(user);
            // Runs an animation on every bind, even when the selection state has not changed.
            applySelection(this.user.isSelected);
        }
    }

    private void bindUser(AllGiftUser user) {
        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .centerCrop()
                .setPlaceholderRes(R.drawable.default_user_cover)
                .build();

        LZImageLoader.getInstance().displayImage(user.avatar, avatarView, options);
        // A negative seat means the host. Otherwise seat 0 shows "1", seat 4 shows "5", and so on.
        if (user.seat < 0) {
            seatView.setVisibility(GONE);
            unselectedSeatView.setVisibility(GONE);
            jockeyView.setVisibility(VISIBLE);
            jockeyView.setNormalBackgroundColor(R.color.black_50);
            avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_10));
        } else {
            seatView.setVisibility(GONE);
            jockeyView.setVisibility(GONE);
            unselectedSeatView.setVisibility(VISIBLE);
            // Both seat views get the same number, and the selection animations choose which one
            // is visible.
            seatView.setText(String.format("%d", user.seat + 1));
            unselectedSeatView.setText(String.format("%d", user.seat + 1));
            avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_10));
            // The host branch leaves the border width unchanged, while seated users are reset to
            // the 2dp unselected width.
            updateBorderWidth(false);
        }
    }

    private void initViews() {
        avatarView = findViewById(R.id.iv_user_avatar);
        jockeyView = findViewById(R.id.tv_user_jocky);
        seatView = findViewById(R.id.tv_user_seat);
        unselectedSeatView = findViewById(R.id.tv_user_seat_unSelected);
        seatView.setEnableTouchEvent(false);
        unselectedSeatView.setEnableTouchEvent(false);
    }

    /**
     * 说明：应用选中与反选效果
     *
     * @param selected 是否是选中状态
     */
    public void applySelection(boolean selected) {
        //设置缩放动画
        if (selected) {
            // Public so callers can change the highlight without rebinding, but it depends on user
            // already being set.
            animateSelect();
        } else {
            animateDeselect();
        }
    }

    /**
     * 说明：执行选中动画
     */
    private void animateSelect() {
        clearAnimation();
        //放大
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.05f);
        scaleXAnimator.setDuration(60);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.05f);
        scaleYAnimator.setDuration(60);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The view swap waits until the animation ends, so for about 60ms the tile still
                // shows its old state while it grows.
                if (user.seat < 0) {
                    seatView.setVisibility(GONE);
                    jockeyView.setVisibility(VISIBLE);
                    unselectedSeatView.setVisibility(GONE);

                    // The host keeps its label but turns it color_00c3ff. A seated user swaps the
                    // unselected seat view for the selected one.
                    jockeyView.setNormalBackgroundColor(R.color.color_00c3ff);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_00c3ff));
                } else {
                    seatView.setVisibility(VISIBLE);
                    jockeyView.setVisibility(GONE);
                    unselectedSeatView.setVisibility(GONE);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_00c3ff));
                }
                updateBorderWidth(true);
            }
        });
        animatorSet.start();
    }

    /**
     * 说明：执行反选动画
     */
    private void animateDeselect() {
        clearAnimation();

        //缩小
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.05f, 1f);
        scaleXAnimator.setDuration(60);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.05f, 1f);
        scaleYAnimator.setDuration(60);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Restores the same views, black_50 host background and white_10 border that
                // bindUser sets for an unselected tile.
                if (user.seat < 0) {
                    seatView.setVisibility(GONE);
                    unselectedSeatView.setVisibility(GONE);
                    jockeyView.setVisibility(VISIBLE);
                    jockeyView.setNormalBackgroundColor(R.color.black_50);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_10));
                } else {
                    seatView.setVisibility(GONE);
                    jockeyView.setVisibility(GONE);
                    unselectedSeatView.setVisibility(VISIBLE);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_10));
                }
                updateBorderWidth(false);
            }
        });
        animatorSet.start();
    }

    /**
     * 说明：更新动画边框的宽度
     *
     * @param selected 是否是选中状态
     */
    private void updateBorderWidth(boolean selected) {
        // A selected tile gets a 1dp border and an unselected one 2dp; at density 3 that is 3px
        // versus 6px.
        int width = DensityUtils.dpToPx(getContext(), selected ? 1 : 2);

        avatarView.setBorderWidth(width);
    }

}
