/*
 * Draws a stroked arc that starts as a full ring and shrinks to nothing over a countdown. It also
 * reports presses and the countdown's end to an AnimatioinListener. A tap, through the click
 * listener set in the constructor, or a direct startCountdown call starts or restarts the inner
 * SweepAnimation. Each frame, that animation writes the shared sweepAngle field and invalidates,
 * so onDraw repaints the arc. The animation's running flag gates both the per-frame angle updates
 * and the end callback, so a stopped run neither redraws nor reports completion.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveHitCircleView extends View {

    private Paint paint;
    /**
     * Degrees of arc drawn clockwise from the top: 360 is a full ring and 0 is empty. It stays at
     * its default 0 until a countdown first starts.
     */
    private float sweepAngle;
    private RectF arcRect;
    private SweepAnimation sweepAnimation;
    private AnimatioinListener listener;
    /**
     * Last countdown length in ms. It is 0 until startCountdown runs, which makes a tap fall back
     * to 3000 ms.
     */
    private long duration;

    public LiveHitCircleView(Context context) {
        this(context, null);
    }

    public LiveHitCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHitCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int centerX = ViewUtils.dpToPx(context, 50);
        int centerY = centerX;
        int offset = ViewUtils.dpToPx(context, 16);
        int offset2 = ViewUtils.dpToPx(context, 11);
        int offsetTop = ViewUtils.dpToPx(context, 26);
        int offsetBottom = ViewUtils.dpToPx(context, 20);
        // The 100 dp square (twice the 50 dp centre) is inset 16 dp left and right, 11 dp at the
        // top and 20 dp at the bottom. The arc box therefore spans 16..84 dp across and 11..80 dp
        // down, 68 by 69 dp.
        arcRect = new RectF(offset, offset2, centerX * 2 - offset, centerY * 2 - offsetBottom);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.color_ffc341));
        paint.setStyle(Paint.Style.STROKE);
        int sw = ViewUtils.dpToPx(context, 2);
        paint.setStrokeWidth(sw);
        // Taps restart the countdown; this listener is reached only because onTouchEvent hands
        // every event on to super.onTouchEvent.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(18222);
                CobraClickReport.startTrace(v);
                //未设置时长时默认3秒
                startCountdown(duration > 0 ? duration : 3000);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(18222);
            }
        });
    }

    /**
     * Creates the animation and its end listener once. Later calls stop the running sweep, snap
     * the arc back to a full ring and redraw before starting again, so a restart never shows a
     * partial arc from the previous run.
     */
    public void startCountdown(long duration) {
        MethodTracer.i(18230);
        if (sweepAnimation == null) {
            sweepAnimation = new SweepAnimation(360, 0);
            sweepAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    MethodTracer.i(18223);
                    // The running check lets only a run that was not cut short by stopSweep report
                    // its end. Clearing the flag before notifying keeps a repeated end callback
                    // for the same run from reporting twice.
                    if (listener != null && sweepAnimation != null && sweepAnimation.isRunning()) {
                        sweepAnimation.running = false;
                        listener.onAnimationEnd();
                    }
                    MethodTracer.o(18223);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            sweepAnimation.stopSweep();
            sweepAngle = 360;
            invalidate();
        }
        this.duration = duration;
        sweepAnimation.startOnView(this, duration);
        MethodTracer.o(18230);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(18228);
        // Angle 270 is the top of the box, since Canvas angles run clockwise from the 3 o'clock
        // position; a positive sweep draws clockwise from there.
        canvas.drawArc(arcRect, 270, sweepAngle, false, paint);
        super.onDraw(canvas);
        MethodTracer.o(18228);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(18231);
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onPressed(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onPressed(false);
                }
                break;
        }
        // Press state is reported before the superclass handles the event, so on release
        // onPressed(false) fires before the click listener restarts the countdown.
        boolean onTouchEvent = super.onTouchEvent(event);
        MethodTracer.o(18231);
        return onTouchEvent;
    }

    public void setAnimatioinListener(AnimatioinListener listener) {
        this.listener = listener;
    }

    public interface AnimatioinListener {
        void onAnimationEnd();

        void onPressed(boolean pressed);
    }

    /**
     * Linear angle animation that writes the outer view's sweepAngle instead of filling in the
     * Transformation, so the view itself is never moved or scaled.
     */
    private class SweepAnimation extends Animation {

        private float toAngle;
        private float fromAngle;
        private boolean running;

        public SweepAnimation(float fromAngle, float toAngle) {
            this.fromAngle = fromAngle;
            this.toAngle = toAngle;
            android.view.animation.Interpolator linear = new LinearInterpolator();
            setInterpolator(linear);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            MethodTracer.i(18227);
            // With the 360→0 instance, interpolatedTime 0.25 gives 360 + (0 - 360) * 0.25 = 270
            // degrees, three quarters of a ring.
            float sweep = fromAngle + ((toAngle - fromAngle) * interpolatedTime);
            if (running) {
                sweepAngle = sweep;
                invalidate();
            }
            MethodTracer.o(18227);
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * reset() rewinds the Animation's timing so the same instance can be started again by
         * startOnView.
         */
        public void stopSweep() {
            MethodTracer.i(18224);
            running = false;
            reset();
            MethodTracer.o(18224);
        }

        /**
         * running is set before startAnimation so the first frame already updates sweepAngle, and
         * setDuration comes first so this run uses the new length.
         */
        public void startOnView(View view, long duration) {
            MethodTracer.i(18225);
            running = true;
            setDuration(duration);
            view.startAnimation(this);
            MethodTracer.o(18225);
        }
    }
}
