/*
 * Shows a user's round avatar with an optional live-status badge, a ring background and an SVGA
 * animation, in a fixed 52dp square. setLiveState records the state and sets up the badge, and the
 * attach and detach callbacks restart or stop the animation from that recorded state. As a result,
 * a view that leaves the window and comes back resumes the right animation.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.utils.PPResUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFollowUserAvaterView extends FrameLayout {

    private ImageView avatarImage;
    private RoundConstraintLayout liveStateLayout;
    private CommonEffectWalrusView liveStateSvga;
    private AppCompatTextView liveStateText;
    private View avatarRingBg;
    private final int avatarSize = ViewUtils.dpToPx(52.0F);//头像大小 52dp


    public LiveFollowUserAvaterView(@NonNull Context context) {
        this(context, null);
    }

    public LiveFollowUserAvaterView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveFollowUserAvaterView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        MethodTracer.i(18524);
        inflate(context, R.layout.view_live_follow_user_avater, this);
        // The view sets its own width and height to the 52dp avatarSize, in pixels, when it is
        // built.
        setLayoutParams(new LayoutParams(avatarSize, avatarSize));
        avatarImage = findViewById(R.id.iv_user_avater);
        liveStateText = findViewById(R.id.tvLiveState);
        liveStateSvga = findViewById(R.id.svgaLiveState);
        avatarRingBg = findViewById(R.id.viewAvatarRingBg);
        liveStateLayout = findViewById(R.id.rclLiveState);
        MethodTracer.o(18524);
    }

    /**
     * Holds the last state passed to setLiveState, so onAttachedToWindow can pick the animation
     * again; -1 means no state has been set, and it is handled like "no live".
     */
    private int liveState = -1;

    public void setLiveState(int state, String liveStateMsg) {
        MethodTracer.i(18525);
        liveState = state;
        // The state is stored before this guard, so even a view missing one of its child views
        // keeps the value for onAttachedToWindow.
        if (avatarRingBg == null || liveStateLayout == null || liveStateText == null || liveStateSvga == null) {
            MethodTracer.o(18525);
            return;
        }
        // State 1 shows the badge with a blue gradient, white text and the playing animation.
        if (state == 1) {//直播状态
            liveStateLayout.setVisibility(VISIBLE);
            avatarRingBg.setVisibility(VISIBLE);
            liveStateLayout.setGradient(PPResUtil.getColor2(R.color.color_0094ff), PPResUtil.getColor2(R.color.color_52ccff), 0);
            liveStateText.setTextColor(PPResUtil.getColor2(R.color.nb_white));
            liveStateText.setText(liveStateMsg);
            liveStateSvga.showEffect(new CommonEffectInfo("assets://svga/anim_live_playing.svga", 3, null, false));
        } else if (state == 2) {
            //有直播但未开播
            liveStateLayout.setVisibility(VISIBLE);
            // State 2 shows the badge on a flat light fill, with blue text and the wave animation.
            avatarRingBg.setVisibility(VISIBLE);
            liveStateLayout.setGradient(PPResUtil.getColor2(R.color.live_color_ddf5ff), PPResUtil.getColor2(R.color.live_color_ddf5ff), 0);
            liveStateText.setTextColor(PPResUtil.getColor2(R.color.color_1a9fff));
            liveStateText.setText(liveStateMsg);
            liveStateSvga.showEffect(new CommonEffectInfo("assets://svga/anim_wave_blue.svga", 3, null, false));
        } else {//无直播
            // Any other state hides the badge and ring and stops the animation.
            liveStateLayout.setVisibility(GONE);
            avatarRingBg.setVisibility(GONE);
            liveStateSvga.interruptAnim();
        }
        MethodTracer.o(18525);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18528);
        super.onAttachedToWindow();
        if (liveStateSvga != null) {
            // The detach callback stops the animation, so reattaching, as happens when a list
            // scrolls the view back into sight, has to start the animation that matches the stored
            // state again.
            if (liveState == 1) {
                liveStateSvga.showEffect(new CommonEffectInfo("assets://svga/anim_live_playing.svga", 3, null, false));
            } else if (liveState == 2) {
                liveStateSvga.showEffect(new CommonEffectInfo("assets://svga/anim_wave_blue.svga", 3, null, false));
            } else {
                liveStateSvga.interruptAnim();
            }
        }
        MethodTracer.o(18528);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18529);
        super.onDetachedFromWindow();
        if (liveStateSvga != null) {
            liveStateSvga.interruptAnim();
        }
        MethodTracer.o(18529);
    }

    public void setAvater(String userPortrait) {
        MethodTracer.i(18527);
        if (null == avatarImage) {
            MethodTracer.o(18527);
            return;
        }
        // The image is cropped to a circle at original quality, and the default user cover is
        // shown if loading fails.
        LiveImageLoader.newBuilder().load(userPortrait)
                .setImageType()//设置ImageType
                .circle()//设置为圆形
                .noTransform()//设置为不修改
                .originalQuality()//设置为原图质量
                .errorImage(R.drawable.default_user_cover)//加载错误图
                .into(avatarImage);
        MethodTracer.o(18527);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context. The color
     * it sets lasts until the next setLiveState call for state 1 or 2, which overwrites it.
     */
    public void setTextColor(int colorRes) {
        MethodTracer.i(18526);
        if (liveStateText != null) {
            liveStateText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        MethodTracer.o(18526);
    }
}
