/*
 * Draws two overlapping coloured ovals that pulse as a speaking indicator. Construction inflates
 * layout_speakview into this view and caches its back and front wave images. setBackground(int)
 * colours both ovals from one of two colour pairs. setWaveState starts or stops the pulse: the
 * front wave begins 300ms after the back, with each running its own copy of the same scale
 * animation.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;

public class SpeakWaveView extends ConstraintLayout {
    private ImageView waveBackView;
    private ImageView waveFrontView;
    private GradientDrawable backGradient;
    private GradientDrawable frontGradient;
    private Animation backAnimation = null;
    private Animation frontAnimation = null;
    /**
     * The Alpha variants use the same colour with a 0x80 alpha prefix, so the front oval is drawn
     * half transparent over the opaque back oval.
     */
    private final String backColor = "#ff8ddfff";
    private final String backColorAlpha = "#808ddfff";
    private final String frontColor = "#fff399ff";
    private final String frontColorAlpha = "#80f399ff";

    public SpeakWaveView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public SpeakWaveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SpeakWaveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void findWaveViews() {
        MethodTracer.i(77301);
        waveBackView = findViewById(R.id.wave_back);
        waveFrontView = findViewById(R.id.wave_front);
        MethodTracer.o(77301);
    }

    /**
     * Creates each 66dp oval only once; later calls reuse the same drawables, so changing the type
     * recolours them in place.
     */
    private void initDrawables() {
        MethodTracer.i(77306);
        if (backGradient == null) {
            backGradient = new GradientDrawable();
            backGradient.setShape(GradientDrawable.OVAL);
            backGradient.setSize(DensityUtils.dpToPx(66), DensityUtils.dpToPx(66));
        }
        if (frontGradient == null) {
            frontGradient = new GradientDrawable();
            frontGradient.setShape(GradientDrawable.OVAL);
            frontGradient.setSize(DensityUtils.dpToPx(66), DensityUtils.dpToPx(66));
        }
        MethodTracer.o(77306);
    }

    /**
     * Each start loads fresh Animation objects, replacing earlier ones. Separate instances are
     * needed because one Animation has a single start time, and the two waves must be offset.
     */
    private void startWaveAnimation() {
        MethodTracer.i(77302);
        backAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        frontAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out);
        waveBackView.setVisibility(VISIBLE);
        waveFrontView.setVisibility(VISIBLE);
        waveBackView.setAnimation(backAnimation);
        waveFrontView.setAnimation(frontAnimation);
        backAnimation.startNow();
        // The front wave starts 300ms from now, staggered against the back one.
        frontAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300L);
        MethodTracer.o(77302);
    }

    /**
     * The null checks let stop run before any start; the views are then cleared and hidden even
     * when nothing was animating.
     */
    private void stopWaveAnimation() {
        MethodTracer.i(77304);
        if (backAnimation != null) {
            backAnimation.cancel();
        }
        if (frontAnimation != null) {
            frontAnimation.cancel();
        }
        waveBackView.clearAnimation();
        waveBackView.setVisibility(GONE);
        waveFrontView.clearAnimation();
        waveFrontView.setVisibility(GONE);
        MethodTracer.o(77304);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        MethodTracer.i(77300);
        // Inflate the layout and cache references to its child views.
        ViewGroup.inflate(context, R.layout.layout_speakview, this);
        findWaveViews();
        MethodTracer.o(77300);
    }

    /**
     * Takes an int, so it overloads rather than replaces View.setBackground(Drawable). Type 0
     * selects the first colour pair and any other value the second.
     */
    public void setBackground(int type) {
        MethodTracer.i(77305);
        initDrawables();
        if (type == 0) {
            backGradient.setColor(Color.parseColor(backColor));
            frontGradient.setColor(Color.parseColor(backColorAlpha));
            waveBackView.setBackground(backGradient);
            waveFrontView.setBackground(frontGradient);
        } else {
            backGradient.setColor(Color.parseColor(frontColor));
            frontGradient.setColor(Color.parseColor(frontColorAlpha));
            waveBackView.setBackground(backGradient);
            waveFrontView.setBackground(frontGradient);
        }
        MethodTracer.o(77305);
    }

    /**
     * 1 starts the wave animation, 2 leaves it unchanged, any other value stops it.
     */
    public void setWaveState(int state) {
        MethodTracer.i(77307);
        switch (state) {
            case 1:
                startWaveAnimation();
                break;
            case 2:
                break;
            case 0:
            default:
                stopWaveAnimation();
                break;
        }
        MethodTracer.o(77307);
    }
}
