/*
 * Shows a firework effect: an image centred on a point scales up from zero and fades out, with an
 * optional one-shot particle spray from that point. addFireWorkDelayed queues three bursts 100 ms
 * apart through FireWorkRepeater and FireWorkStarter, and each burst goes through startFireWork
 * into addFireWork. Only a burst with first set copies the particle count, sizes and colours into
 * shared fields, which emitParticles reads when that burst's animation starts. Image views are
 * pooled: when its animation ends, each view is detached and put in recycledViews, and
 * obtainImageView reuses those before creating new ones.
 */
package com.zentezo.zalnera.live.component.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.plattysoft.leonids.ParticleDrawable;
import com.plattysoft.leonids.ParticleSystem;
import com.zalnera.base.utils.PPLogUtil;

import java.util.LinkedList;

/**
 * 烟花效果面板：缩放的图片加粒子喷射
 */
public class FireWorkView extends FrameLayout {
    /**
     * Holds only the most recent system built by emitParticles, so stopParticles cannot reach
     * earlier ones.
     */
    private ParticleSystem particleSystem;
    /**
     * Starts true and is cleared by stopParticles, but only when a particle system exists.
     */
    boolean running = true;
    /**
     * Written only by a burst with first set. emitParticles pairs particleSizes[i] with
     * particleColors[i], so colors must be at least as long as sizes.
     */
    private int[] particleSizes;
    private int maxParticles;
    private int[] particleColors;

    /**
     * Raw list holding only the ImageViews handed in by recycleView, taken back out from the
     * front.
     */
    private LinkedList recycledViews = new LinkedList();

    // 缩放结束值
    private float endValue = 2f;

    public FireWorkView(Context context) {
        this(context, null);
    }

    public FireWorkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Times init and logs the elapsed milliseconds, which also increments the shared task counter
     * on LiveStudioActivity.
     */
    public FireWorkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        long start = System.currentTimeMillis();
        init(context);
        PPLogUtil.logFormatted("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView FireWorkView 耗时：%s", ++LiveStudioActivity.mTaskId, (System.currentTimeMillis() - start));

    }

    /**
     * 回收view
     */
    private void recycleView(ImageView view){
        MethodTracer.i(17583);

        // No duplicate check; both callers detach the view and clear its drawable before pooling
        // it.
        recycledViews.add(view);

        MethodTracer.o(17583);
    }

    /**
     * 获取一个ImageView，优先复用已回收的
     */
    private ImageView obtainImageView(int x , int y , int drawableResId){
        MethodTracer.i(17582);

        ImageView imageView = null;
        FrameLayout.LayoutParams layoutParams = null;
        // A pooled view keeps its old LayoutParams, which are reused and moved to the new position
        // below.
        if (recycledViews.size() > 0){
            imageView = (ImageView)recycledViews.removeFirst();
            layoutParams = (LayoutParams) imageView.getLayoutParams();
        } else {
            imageView = new ImageView(getContext());
        }
        Drawable drawable = AppCompatResources.getDrawable(getContext(), drawableResId);
        // If the drawable can't be loaded, the view gets no image, and its position is left as it
        // was: the old one for a pooled view, no params for a new one.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            // The margins put the drawable's centre on (x, y). For example, a 120x80 drawable at
            // (300, 200) gets leftMargin 240 and topMargin 160.
            layoutParams.leftMargin = x - drawable.getIntrinsicWidth() / 2;
            layoutParams.topMargin = y - drawable.getIntrinsicHeight() / 2;
            imageView.setLayoutParams(layoutParams);
        }

        MethodTracer.o(17582);
        return imageView;
    }

    private void init(Context context) {
    }

    private void addFireWork(final int x, final int y, final int drawableResId,
                             final boolean first, final int maxParticles, final int[] particleSizes, final int[] colors) {
        MethodTracer.i(17581);

        final ImageView bitmap = obtainImageView(x , y , drawableResId);
        bitmap.setVisibility(View.VISIBLE);
        addView(bitmap);
        // The settings are stored before va.start() so that emitParticles, called from
        // onAnimationStart, reads this burst's values.
        if (first) {
            this.maxParticles = maxParticles;
            this.particleSizes = particleSizes;
            this.particleColors = colors;
        }

        ValueAnimator va = ValueAnimator.ofFloat(0, endValue);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(17574);

                float value = (Float) animation.getAnimatedValue();
                bitmap.setScaleX(value);
                bitmap.setScaleY(value);

                // Fading begins past half of endValue, with alpha set to endValue - value. With
                // endValue 2, value 1.5 gives alpha 0.5 and value 2 gives 0; below value 1 the
                // alpha stays at the 1 set in onAnimationStart.
                if (value / endValue > 0.5f) {
                    bitmap.setAlpha(endValue - value);
                }

                MethodTracer.o(17574);
            }
        });

        va.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                MethodTracer.i(17575);

                // Scale and alpha are reset here because a pooled view may still hold the last
                // frame of its previous run.
                bitmap.setVisibility(View.VISIBLE);
                bitmap.setScaleX(0f);
                bitmap.setScaleY(0f);
                bitmap.setAlpha(1f);

                if (first) {
                    // The same point is passed as both origin and target.
                    emitParticles(new int[] { x, y }, new int[] { x, y });
                }
                MethodTracer.o(17575);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(17576);
                // End and cancel both clear the image, detach the view and return it to the pool,
                // so the view is reusable either way.
                bitmap.setImageDrawable(null);
                removeView(bitmap);
                recycleView(bitmap);

                MethodTracer.o(17576);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                MethodTracer.i(17577);
                bitmap.setImageDrawable(null);
                removeView(bitmap);
                recycleView(bitmap);

                MethodTracer.o(17577);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

        });

        // Each burst lasts 600 ms, and the interpolator makes the scale change slowest near the
        // start and the end.
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(600);
        va.start();

        MethodTracer.o(17581);
    }

    /**
     * Builds one ParticleDrawable per size and colour pair and fires maxParticles particles once
     * from origin. It must be called only after a burst with first set has stored the settings,
     * because particleSizes is null until then.
     */
    public void emitParticles(int[] origin, int[] target) {
        MethodTracer.i(17578);

        ParticleDrawable[] particleDrawables = new ParticleDrawable[particleSizes.length];
        for (int i = 0; i < particleSizes.length; i++) {
            particleDrawables[i] = new ParticleDrawable(particleColors[i], particleSizes[i]);
        }

        particleSystem = new ParticleSystem(this, maxParticles, particleDrawables, 2000);
        particleSystem.setSpeedRange(0.5f, 1);
        particleSystem.setScaleRange(.1f, 0.5f);
        particleSystem.setRotationSpeedRange(90, 180);
        particleSystem.setFadeOut(200, new AccelerateInterpolator());
        particleSystem.oneShot(origin, target, maxParticles);

        MethodTracer.o(17578);
    }

    /**
     * Starts one burst at once with first forced to false, then queues FireWorkRepeater at 100 ms,
     * which queues FireWorkStarter at 200 ms. Only that third burst receives the caller's first
     * flag, so with first true the particles spray about 200 ms in.
     */
    public void addFireWorkDelayed(final int x, final int y, final int drawableResId,
                                   final boolean first, final int maxParticles, final int[] particleSizes, final int[] colors) {
        MethodTracer.i(17580);

        addFireWork(x, y, drawableResId, false, maxParticles, particleSizes, colors);
        postDelayed(new FireWorkRepeater(this, x, y, drawableResId, maxParticles, particleSizes, colors, first), 100);

        MethodTracer.o(17580);
    }

    /**
     * Does nothing if no system was ever built. Image animations and bursts already posted keep
     * running.
     */
    public void stopParticles() {
        MethodTracer.i(17579);

        if (particleSystem != null) {
            particleSystem.cancel();
            running = false;
        }

        MethodTracer.o(17579);
    }

    /**
     * Read when each burst builds its animator, so a new value affects only bursts started after
     * the call. It also moves the point where fading begins, at half of this value.
     */
    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    /**
     * Entry point used by the posted runnables to reach the private addFireWork.
     */
    static void startFireWork(FireWorkView view, int x, int y, int drawableResId,
                              boolean first, int maxParticles, int[] particleSizes, int[] colors) {
        view.addFireWork(x, y, drawableResId, first, maxParticles, particleSizes, colors);
    }
}
