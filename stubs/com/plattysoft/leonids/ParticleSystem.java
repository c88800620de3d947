// Stand-in for the Leonids particle library (com.plattysoft.leonids, not served by the registry): a
// plain particle renderer with the members the live room's firework view calls. A one-shot burst
// adds an overlay view to the parent, moves each particle from the origin in a random direction at
// a random speed, spins and scales it, fades it out over its last milliseconds, and removes the
// overlay when the particles' time to live is over or the system is cancelled.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable[] drawables;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin, speedMax;          // px per ms
    private float scaleMin = 1f, scaleMax = 1f;
    private float rotationSpeedMin, rotationSpeedMax; // degrees per second
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();
    private ValueAnimator animator;
    private ParticlesView overlay;

    public ParticleSystem(ViewGroup parent, int maxParticles, Drawable[] drawables, long timeToLive) {
        this.parent = parent;
        this.maxParticles = maxParticles;
        this.drawables = drawables;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
        return this;
    }

    public ParticleSystem setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float min, float max) {
        rotationSpeedMin = min;
        rotationSpeedMax = max;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        fadeOutMillis = millis;
        fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits count particles (at most maxParticles) at once from the origin point (x, y in the parent). */
    public void oneShot(int[] origin, int[] target, int count) {
        cancel();
        if (drawables == null || drawables.length == 0) {
            return;
        }
        List<Particle> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            Particle p = new Particle();
            p.drawable = drawables[random.nextInt(drawables.length)];
            double angle = random.nextDouble() * Math.PI * 2;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            p.x = origin[0];
            p.y = origin[1];
            p.vx = (float) (Math.cos(angle) * speed);
            p.vy = (float) (Math.sin(angle) * speed);
            p.scale = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
            p.rotationSpeed = rotationSpeedMin + random.nextFloat() * (rotationSpeedMax - rotationSpeedMin);
            particles.add(p);
        }
        overlay = new ParticlesView(parent.getContext(), particles);
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            if (overlay != null) {
                overlay.elapsed = (float) a.getAnimatedValue();
                overlay.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeOverlay();
            }
        });
        animator.start();
    }

    /** Stops the particles at once and removes them. */
    public void cancel() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
        removeOverlay();
    }

    private void removeOverlay() {
        if (overlay != null) {
            parent.removeView(overlay);
            overlay = null;
        }
    }

    private static final class Particle {
        Drawable drawable;
        float x, y, vx, vy, scale, rotationSpeed;
    }

    private final class ParticlesView extends View {
        final List<Particle> particles;
        float elapsed;

        ParticlesView(Context context, List<Particle> particles) {
            super(context);
            this.particles = particles;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int alpha = 255;
            long fadeStart = timeToLive - fadeOutMillis;
            if (fadeOutMillis > 0 && elapsed > fadeStart) {
                float f = fadeOutInterpolator.getInterpolation((elapsed - fadeStart) / fadeOutMillis);
                alpha = Math.max(0, (int) (255 * (1 - f)));
            }
            for (Particle p : particles) {
                Drawable d = p.drawable;
                float cx = p.x + p.vx * elapsed;
                float cy = p.y + p.vy * elapsed;
                int half = Math.max(1, d.getIntrinsicWidth()) / 2;
                canvas.save();
                canvas.translate(cx, cy);
                canvas.rotate(p.rotationSpeed * elapsed / 1000f);
                canvas.scale(p.scale, p.scale);
                d.setBounds(-half, -half, half, half);
                d.setAlpha(alpha);
                d.draw(canvas);
                canvas.restore();
            }
        }
    }
}
