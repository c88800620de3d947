/*
 * Shows one recipient in a gift-target list: a round avatar plus either a jockey badge, for a
 * negative seat, or the seat number shown 1-based. setUser stores the user, binds the avatar and
 * badges, then starts a short scale-up or scale-down that matches the user's isSelected flag. Each
 * scale animation sets the final badge visibility, avatar border color and border width only in
 * its end callback, so the selected look appears after the 60 ms animation finishes. Those
 * callbacks read the user that setUser stored.
 */
package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllGiftUserView extends RelativeLayout {
    private CircleImageView avatarView;
    private ShapeTextView jockeyView;
    private ShapeTvTextView seatView;
    private ShapeTvTextView seatUnSelectedView;
    /**
     * Last non-null user passed to setUser; the animation end callbacks read its seat.
     */
    private AllGiftUser user;

    public AllGiftUserView(@NonNull Context context) {
        this(context, null);
    }

    public AllGiftUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AllGiftUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_all_gift_user, this);
        initViews();
        // Lets child views draw outside this layout's bounds.
        setClipChildren(false);
    }

    private void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.iv_user_avatar);
        jockeyView = (ShapeTextView) findViewById(R.id.tv_user_jocky);
        seatView = (ShapeTvTextView) findViewById(R.id.tv_user_seat);
        seatUnSelectedView = (ShapeTvTextView) findViewById(R.id.tv_user_seat_unSelected);
        seatView.setEnableTouchEvent(false);
        seatUnSelectedView.setEnableTouchEvent(false);
    }

    public void setUser(AllGiftUser user) {
        clearAnimation();
        // A null user leaves the current binding and visual state unchanged.
        if (user != null) {
            this.user = user;
            bindUser(this.user);
            setUserSelected(this.user.isSelected);
        }
    }

    private void bindUser(AllGiftUser user) {
        ImageLoaderOptions options = new ImageLoaderOptions.Builder().centerCrop().setPlaceholderRes(R.drawable.default_user_cover).build();
        LZImageLoader.getInstance().displayImage(user.avatar, avatarView, options);
        // Negative seat: only the jockey badge shows and a scale-up starts at once; setUser then
        // calls setUserSelected, which starts a second animation that matches isSelected.
        if (user.seat < 0) {
            seatView.setVisibility(View.GONE);
            seatUnSelectedView.setVisibility(View.GONE);
            jockeyView.setVisibility(View.VISIBLE);
            avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_00c3ff));
            scaleUp();
        } else {
            seatView.setVisibility(View.GONE);
            jockeyView.setVisibility(View.GONE);
            seatUnSelectedView.setVisibility(VISIBLE);
            // Seat is zero-based, so seat 0 shows as 1; both badges get the text, but only the
            // unselected one is visible until a scale-up ends.
            seatView.setText(String.format("%d", user.seat + 1));
            seatUnSelectedView.setText(String.format("%d", user.seat + 1));
            avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.white_10));
            updateBorderWidth(false);
        }
    }

    /**
     * Toggles the selected look without rebinding; setUser must already have stored a user,
     * because the end callbacks read user.seat.
     */
    public void setUserSelected(boolean isSelected){
        if (isSelected) {
            scaleUp();
        } else {
            scaleDown();
        }
    }
    private void scaleUp() {
        clearAnimation();
        // Grows the whole view to 1.05× on both axes together over 60 ms, with an overshoot curve.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.05f);
        scaleXAnim.setDuration(60);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.05f);
        scaleYAnim.setDuration(60);
        AnimatorSet scaleUpAnim = new AnimatorSet();
        scaleUpAnim.setInterpolator(new OvershootInterpolator());
        scaleUpAnim.play(scaleXAnim).with(scaleYAnim);
        scaleUpAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Selected end state: a jockey gets the 00c3ff badge background, a seated user
                // shows the selected seat badge, and both get the 00c3ff border.
                if (user.seat < 0) {
                    seatView.setVisibility(View.GONE);
                    jockeyView.setVisibility(View.VISIBLE);
                    seatUnSelectedView.setVisibility(View.GONE);
                    jockeyView.setNormalBackgroundColor(R.color.color_00c3ff);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_00c3ff));
                } else {
                    seatView.setVisibility(VISIBLE);
                    jockeyView.setVisibility(View.GONE);
                    seatUnSelectedView.setVisibility(View.GONE);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_00c3ff));
                }
                updateBorderWidth(true);
            }
        });
        scaleUpAnim.start();
    }
    private void scaleDown() {
        clearAnimation();
        // Reverses the scale-up from 1.05× back to 1×; the end callback restores the unselected
        // badges, a white_10 border and, for a jockey, the black_50 badge background.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1.05f, 1f);
        scaleXAnim.setDuration(60);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1.05f, 1f);
        scaleYAnim.setDuration(60);
        AnimatorSet scaleDownAnim = new AnimatorSet();
        scaleDownAnim.play(scaleXAnim).with(scaleYAnim);
        scaleDownAnim.setInterpolator(new OvershootInterpolator());
        scaleDownAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (user.seat < 0) {
                    seatView.setVisibility(View.GONE);
                    seatUnSelectedView.setVisibility(GONE);
                    jockeyView.setVisibility(View.VISIBLE);
                    jockeyView.setNormalBackgroundColor(R.color.black_50);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(),R.color.white_10));
                } else {
                    seatView.setVisibility(View.GONE);
                    jockeyView.setVisibility(View.GONE);
                    seatUnSelectedView.setVisibility(VISIBLE);
                    avatarView.setBorderColor(ContextCompat.getColor(getContext(),R.color.white_10));
                }
                updateBorderWidth(false);
            }
        });
        scaleDownAnim.start();
    }

    private void updateBorderWidth(boolean isSelected) {
        // Selected gives a 1dp border and unselected 2dp; at a density of 3, for example, that is
        // 3 px versus 6 px.
        int borderWidth = isSelected ? DensityUtils.dpToPx(getContext(), 1) : DensityUtils.dpToPx(getContext(), 2);
        avatarView.setBorderWidth(borderWidth);
    }
}
