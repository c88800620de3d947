/*
 * Frame layout that plays firework bursts. Each burst is an ImageView centred on a point; it is
 * scaled from 0 up to endValue over 600 ms, fades out in the second half, and is then removed and
 * returned to a reuse pool. When a burst is flagged, its particle count, sizes and colors are
 * stored on the view, and a leonids particle system fires from the same point as the animation
 * starts. fireWithDelay chains three bursts 100 ms apart through RepeatFireTask and
 * DelayedFireTask, and only the last of them may carry particles. The static helpers let those
 * task classes reach the private methods.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.plattysoft.leonids.ParticleDrawable;
import com.plattysoft.leonids.ParticleSystem;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;

import java.util.LinkedList;

/**
 * Android中实现烟花的效果View
 */
public class FireWorkView extends FrameLayout {
    boolean running = true;
    /**
     * Pool of finished burst images: obtainImageView takes from the front, and the animator's end
     * and cancel callbacks add to the back, so views are reused instead of being recreated.
     */
    private LinkedList<ImageView> recycledViews = new LinkedList();
    /**
     * Peak scale of each burst, also used as the bound in the fade maths; with the default 2.0,
     * alpha goes from 1.0 at the midpoint to 0 at the end.
     */
    private float endValue = 2.0F;
    /**
     * Latest particle system; every startParticles replaces it, so stopParticles can cancel only
     * the most recent one.
     */
    private ParticleSystem particleSystem;
    /**
     * Particle settings copied from the last flagged burst and read by startParticles; colors must
     * be at least as long as sizes, or the loop there runs past its end.
     */
    private int[] particleColors;
    private int[] particleSizes;
    private int particleCount;

    public FireWorkView(Context context) {
        this(context, (AttributeSet)null);// this既指向本对象
    }

    public FireWorkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FireWorkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        long time = System.currentTimeMillis();
        this.setupView(context);
        // Logs how long construction took and, as a side effect, increments the static task
        // counter on LiveStudioActivity.
        PPLogUtil.logFormatted("LiveStudioActivity Task: TaskId=%s,onCreate,setContentView FireWorkView 耗时：%s", ++LiveStudioActivity.mTaskId, Long.valueOf(System.currentTimeMillis() - time));
    }

    static float getEndValue(FireWorkView v) {
        return v.endValue;
    }

    static void recycleView(FireWorkView v, ImageView imgView) {
        v.addToRecycledPool(imgView);
    }

    /**
     * Entry point the posted task classes use to start a burst on the given view.
     */
    static void launchFireWork(FireWorkView v, int x, int y, int imgResId, boolean sensive, int particleCount, int[] particleSizes, int[] particleColors) {
        v.addFireWorkImage(x, y, imgResId, sensive, particleCount, particleSizes, particleColors);
    }

    private void addToRecycledPool(ImageView imgView) {
        MethodTracer.i(112338);
        this.recycledViews.add(imgView);
        MethodTracer.o(112338);
    }

    /**
     * Returns a pooled ImageView if there is one, else a new one, with its drawable set and
     * margins that put the drawable's centre at (x, y). For example, a 40x40 drawable at (100,
     * 200) gets a left margin of 80 and a top margin of 180. If the drawable can't be loaded, the
     * view comes back without a new image or layout params.
     */
    private ImageView obtainImageView(int x, int y, @DrawableRes int imgResId) {
        MethodTracer.i(112337);
        Object fireWorkImage = null;
        FrameLayout.LayoutParams lp = null;
        if (this.recycledViews.size() > 0) {
            fireWorkImage = this.recycledViews.removeFirst();
            // A pooled view keeps its own params, and they are updated in place below.
            lp = (FrameLayout.LayoutParams)((ImageView)fireWorkImage).getLayoutParams();
        } else {
            fireWorkImage = new ImageView(this.getContext());
        }

        Drawable d = AppCompatResources.getDrawable(this.getContext(), imgResId);
        if (d != null) {
            ((ImageView)fireWorkImage).setImageDrawable(d);
            if (lp == null) {
                // -2 is WRAP_CONTENT, so the view takes the drawable's size.
                lp = new FrameLayout.LayoutParams(-2, -2);
            }

            lp.leftMargin = x - d.getIntrinsicWidth() / 2;
            lp.topMargin = y - d.getIntrinsicHeight() / 2;
            ((ImageView)fireWorkImage).setLayoutParams(lp);
        }
        MethodTracer.o(112337);
        return (ImageView)fireWorkImage;
    }

    private void setupView(Context context) {
    }

    /**
     * Adds one burst to the layout and animates it. When sensive is true, it first overwrites the
     * stored particle settings, so the particles started in onAnimationStart use this call's
     * values.
     */
    private void addFireWorkImage(int x, int y, @DrawableRes int imgResId, boolean sensive, int particleCount, int[] particleSizes, int[] particleColors) {
        MethodTracer.i(112336);
        final ImageView fireWorkImage = this.obtainImageView(x, y, imgResId);
        fireWorkImage.setVisibility(View.VISIBLE);//可见
        this.addView(fireWorkImage);

        if (sensive) {
            this.particleCount = particleCount;
            this.particleSizes = particleSizes;
            this.particleColors = particleColors;
        }

        // The scale range is fixed here, but the update listener reads endValue live.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, this.endValue});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                MethodTracer.i(112329);
                float currentValue = ((Float)animation.getAnimatedValue()).floatValue();
                fireWorkImage.setScaleX(currentValue);
                fireWorkImage.setScaleY(currentValue);
                // Fades only in the second half of the range: with endValue 2.0, a value of 1.5
                // gives a ratio of 0.75 and alpha 0.5, and at 2.0 alpha reaches 0.
                if (currentValue / FireWorkView.this.endValue > 0.5F) {
                    fireWorkImage.setAlpha(FireWorkView.this.endValue - currentValue);
                }

                MethodTracer.o(112329);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            public void onAnimationEnd(Animator animation) {
                MethodTracer.i(112331);
                // The drawable is cleared before the view is pooled so the view no longer holds
                // the old image; end and cancel both return the view to the pool.
                fireWorkImage.setImageDrawable((Drawable) null);
                FireWorkView.this.removeView(fireWorkImage);
                FireWorkView.recycleView(FireWorkView.this, fireWorkImage);
                MethodTracer.o(112331);
            }

            public void onAnimationCancel(Animator animator) {
                MethodTracer.i(112332);
                fireWorkImage.setImageDrawable((Drawable) null);
                FireWorkView.this.removeView(fireWorkImage);
                FireWorkView.recycleView(FireWorkView.this, fireWorkImage);
                MethodTracer.o(112332);
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animation) {
                MethodTracer.i(112330);
                fireWorkImage.setVisibility(View.VISIBLE);
                // A pooled view keeps the state its last animation left (alpha 0, full scale), so
                // these values are reset before it grows again.
                fireWorkImage.setScaleX(0.0F);
                fireWorkImage.setScaleY(0.0F);
                fireWorkImage.setAlpha(1.0F);
                if (sensive) {
                    // Only flagged bursts spawn particles, using the settings stored when this
                    // burst was added.
                    FireWorkView.this.startParticles(new int[]{x, y}, new int[]{x, y});
                }

                MethodTracer.o(112330);
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(600L);
        animator.start();
        MethodTracer.o(112336);
    }

    /**
     * Builds one particle drawable per size/color pair and fires one shot of particleCount
     * particles with a 2000 ms lifetime. It needs an earlier flagged burst; otherwise
     * particleSizes is null and this throws.
     */
    public void startParticles(int[] range, int[] pos) {
        MethodTracer.i(112333);
        ParticleDrawable[] drawables = new ParticleDrawable[this.particleSizes.length];

        for(int i = 0; i < this.particleSizes.length; ++i) {
            drawables[i] = new ParticleDrawable(this.particleColors[i], this.particleSizes[i]);
        }

        this.particleSystem = new ParticleSystem(this, this.particleCount, drawables, 2000L);
        this.particleSystem.setSpeedRange(0.5F, 1.0F);
        this.particleSystem.setScaleRange(0.1F, 0.5F);
        this.particleSystem.setRotationSpeedRange(90.0F, 180.0F);
        this.particleSystem.setFadeOut(200L, new AccelerateInterpolator());
        this.particleSystem.oneShot(range, pos, this.particleCount);
        MethodTracer.o(112333);
    }

    /**
     * Shows the first burst at once, without particles, and schedules RepeatFireTask 100 ms later,
     * which in turn schedules DelayedFireTask. That gives bursts at 0, 100 and 200 ms, and only
     * the third passes sensive on to start particles.
     */
    public void fireWithDelay(int x, int y, @DrawableRes int imgResId, boolean sensive, int particleCount, int[] particleSizes, int[] particleColors) {
        MethodTracer.i(112335);
        this.addFireWorkImage(x, y, imgResId, false, particleCount, particleSizes, particleColors);
        this.postDelayed(new FireWorkView$RepeatFireTask(this, x, y, imgResId, particleCount, particleSizes, particleColors, sensive), 100L);
        MethodTracer.o(112335);
    }

    /**
     * With no particle system started this does nothing; otherwise it cancels the latest one and
     * clears running.
     */
    public void stopParticles() {
        MethodTracer.i(112334);
        if (this.particleSystem != null) {
            this.particleSystem.cancel();
            this.running = false;
        }
        MethodTracer.o(112334);
    }

    /**
     * Changes the scale range of bursts started afterwards; bursts already running read the new
     * value in their fade maths.
     */
    public void setEndValue(float value) {
        this.endValue = value;
    }
}
