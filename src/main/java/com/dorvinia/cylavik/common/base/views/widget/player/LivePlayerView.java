package com.dorvinia.cylavik.common.base.views.widget.player;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * The floating live player's disc: the live room's cover, cut round, that turns while the live
 * plays (start) and stands still when stopped (stop). The player helpers drive it.
 */
public class LivePlayerView extends AppCompatImageView {

    private static final long TURN_DURATION_MS = 10_000L;

    private ObjectAnimator rotation;

    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the live room's cover, cut round. */
    public void setLiveImgUrl(String url) {
        Glide.with(this).load(url).circleCrop().into(this);
    }

    /** Turns the cover, continuing from where the last stop left it. */
    public void start() {
        if (rotation == null) {
            rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
            rotation.setDuration(TURN_DURATION_MS);
            rotation.setInterpolator(new LinearInterpolator());
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.start();
        } else if (rotation.isPaused()) {
            rotation.resume();
        } else if (!rotation.isStarted()) {
            rotation.start();
        }
    }

    /** Stops turning; the cover keeps its angle. */
    public void stop() {
        if (rotation != null && rotation.isRunning()) {
            rotation.pause();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotation != null) {
            rotation.cancel();
            rotation = null;
        }
    }
}
