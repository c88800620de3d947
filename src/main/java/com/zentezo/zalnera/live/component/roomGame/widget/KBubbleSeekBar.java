/*
 * Draws a horizontal seek bar over a float range and turns touches into progress values. Settings
 * go out through getConfigBuilder, which copies the current fields into one reused builder, and
 * come back through applyConfig, which clamps them and then re-measures and redraws the bar.
 * onDraw and moveTo share the same track geometry: the track starts one thumb radius inside the
 * left padding and ends one thumb radius inside the right, so the thumb stays inside the
 * horizontal padding. Every progress change passes through clamp and notifyProgress, and only
 * touches pass fromUser true.
 */
package com.zentezo.zalnera.live.component.roomGame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar over a float range [min, max]: a rounded track, the part up to the progress filled
 * with the progress colour (or a gradient of {@link #setColors}), and a round thumb. The range,
 * progress and colours are set through {@link #getConfigBuilder()} and its apply(); a touch or a
 * drag moves the thumb and reports the new progress to the {@link OnProgressChangedListener}.
 */
public class KBubbleSeekBar extends View {

    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;
    private boolean isFloatType;

    private int trackHeight;
    private int thumbRadius;
    private int progressColor = Color.parseColor("#5FAFFA");
    private int secondTrackColor = Color.parseColor("#33FFFFFF");
    private int thumbColor = Color.WHITE;
    private int[] colors;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean dragging;

    private OnProgressChangedListener progressListener;
    private KBubbleConfigBuilder configBuilder;

    public KBubbleSeekBar(Context context) {
        this(context, null);
    }

    public KBubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KBubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default sizes in pixels are a 4 dp track and a 9 dp thumb radius, so at density 2.0 they
        // are 8 px and 18 px; the config builder can replace both.
        float density = context.getResources().getDisplayMetrics().density;
        trackHeight = Math.round(4 * density);
        thumbRadius = Math.round(9 * density);
    }

    /**
     * A builder holding the bar's current settings; its changes take effect on apply().
     */
    public KBubbleConfigBuilder getConfigBuilder() {
        // The builder is created once and reused, and each call refreshes it from the bar's
        // fields, so edits made earlier but never applied are overwritten.
        if (configBuilder == null) {
            configBuilder = new KBubbleConfigBuilder(this);
        }
        configBuilder.minValue = min;
        configBuilder.maxValue = max;
        configBuilder.progress = progress;
        configBuilder.isFloat = isFloatType;
        configBuilder.trackHeight = trackHeight;
        configBuilder.thumbRadius = thumbRadius;
        configBuilder.progressColor = progressColor;
        configBuilder.secondTrackColor = secondTrackColor;
        configBuilder.thumbColor = thumbColor;
        return configBuilder;
    }

    void applyConfig(KBubbleConfigBuilder builder) {
        min = builder.minValue;
        // A max below min is raised to min, so the span is never negative; min 10 with max 5 gives
        // max 10 and a zero span, which progressX and moveTo treat as fraction 0.
        max = Math.max(builder.maxValue, min);
        isFloatType = builder.isFloat;
        trackHeight = builder.trackHeight;
        thumbRadius = builder.thumbRadius;
        progressColor = builder.progressColor;
        secondTrackColor = builder.secondTrackColor;
        thumbColor = builder.thumbColor;
        // Progress is clamped after the new min and max are stored, so it is checked against the
        // new range.
        progress = clamp(builder.progress);
        requestLayout();
        invalidate();
        // The listener hears every apply with fromUser false, even when the progress value did not
        // change.
        notifyProgress(false);
    }

    /**
     * The colours of the filled part, drawn as a left-to-right gradient (one colour fills it plain).
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setProgress(float progress) {
        // Unlike a drag, this keeps a fractional value when the float type is off, and it notifies
        // even when the value is the same.
        this.progress = clamp(progress);
        invalidate();
        notifyProgress(false);
    }

    public int getProgress() {
        // Math.round rounds half up, so 2.5f gives 3 and -2.5f gives -2.
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private void notifyProgress(boolean fromUser) {
        if (progressListener != null) {
            progressListener.onProgressChanged(this, getProgress(), getProgressFloat(), fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the taller of the track and the thumb diameter, plus vertical padding; at
        // density 2.0 that is max(8, 36) = 36 px. Width follows the parent's measure spec.
        int height = Math.max(trackHeight, thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float progressX() {
        float span = max - min;
        // With min 0, max 100 and progress 25 the fraction is 0.25, and on a track from 18 to 218
        // px the thumb sits at 18 + 200 * 0.25 = 68 px; a zero span pins it left.
        float fraction = span <= 0 ? 0f : (progress - min) / span;
        return trackLeft() + (trackRight() - trackLeft()) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = trackHeight / 2f;
        float left = trackLeft();
        float right = trackRight();
        float x = progressX();

        // The shader is cleared first because a gradient left on the shared paint would override
        // setColor for the background track.
        paint.setShader(null);
        paint.setColor(secondTrackColor);
        rect.set(left, centerY - half, right, centerY + half);
        canvas.drawRoundRect(rect, half, half, paint);

        // With the thumb at the left end the filled part is skipped.
        if (x > left) {
            if (colors != null && colors.length > 1) {
                // The gradient spans only from the track start to the thumb, so the whole colour
                // list fits into the filled part and stretches as progress grows; null positions
                // spread the colours evenly.
                paint.setShader(new LinearGradient(left, 0, x, 0, colors, null, Shader.TileMode.CLAMP));
            } else {
                // An empty colours array falls back to the progress colour, as null does.
                paint.setColor(colors != null && colors.length == 1 ? colors[0] : progressColor);
            }
            rect.set(left, centerY - half, x, centerY + half);
            canvas.drawRoundRect(rect, half, half, paint);
            paint.setShader(null);
        }

        paint.setColor(thumbColor);
        canvas.drawCircle(x, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the gesture while dragging; the lock is
                    // released on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The thumb jumps to the touch point first, so onStartTrackingTouch already
                // reports the touched value.
                moveTo(event.getX());
                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(this, getProgress(), getProgressFloat(), true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up, so the parent lock is released and the stop callback
                // is sent even when the gesture is taken away.
                if (dragging) {
                    dragging = false;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (progressListener != null) {
                        progressListener.onStopTrackingTouch(this, getProgress(), getProgressFloat(), true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        // Touches beyond the track clamp to its ends: on a track from 18 to 218 px, x = 300 gives
        // fraction 1.41, cut to 1, so the value is max.
        float fraction = width <= 0 ? 0f : (x - trackLeft()) / width;
        float value = clamp(min + (max - min) * Math.max(0f, Math.min(1f, fraction)));
        if (!isFloatType) {
            // With the float type off, the value snaps to a whole number; on 0..10, fraction 0.34
            // gives 3.4, rounded to 3.
            value = Math.round(value);
        }
        // Only real changes are reported, so moving within one rounded step makes no calls.
        if (value != progress) {
            progress = value;
            invalidate();
            notifyProgress(true);
        }
    }

    /**
     * Told of each change of progress; the touch start and end have empty bodies by default.
     */
    public interface OnProgressChangedListener {

        /**
         * The only method an implementer must write; the bar calls this four-argument form for
         * every change.
         */
        void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        default void onProgressChanged(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            SeekBarProgressCallbacks.onProgressChanged(this, bubbleSeekBar, progress, progressFloat);
        }

        default void onStartTrackingTouch(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
            SeekBarProgressCallbacks.onStartTrackingTouch(this, bubbleSeekBar, progress, progressFloat, fromUserTouch);
        }

        default void onStopTrackingTouch(KBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUserTouch) {
            SeekBarProgressCallbacks.onStopTrackingTouch(this, bubbleSeekBar, progress, progressFloat, fromUserTouch);
        }
    }
}
