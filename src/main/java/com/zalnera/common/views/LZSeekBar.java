/*
 * Draws a horizontal progress track with an optional second (buffered) progress and an optional
 * thumb, and lets the user drag to set the progress. Styled XML attributes are read once in the
 * constructor. onSizeChanged turns the view size into lineRect, the thumb bounds and the vertical
 * placement, and it must run before onDraw, which reads those fields and progressRect. Touch
 * events and the setters change progress or secondProgress, clamp them to [0, max] and call
 * invalidate so that onDraw repaints from the stored fractions. A registered
 * OnSeekBarChangeListener hears about start, change and stop of each drag, and about programmatic
 * progress changes.
 */
package com.zalnera.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.R;

public class LZSeekBar extends View {
    /**
     * Denominator for every fraction in drawing and touch mapping; with max 100, progress 30 puts
     * the colour edge at 30% of lineLength.
     */
    private float max;
    private float progress;
    /**
     * Only drawn when lineColor and secondLineColor differ; onDraw raises it to progress if it is
     * lower.
     */
    private float secondProgress;
    private int lineColor;
    private int secondLineColor;
    private int backgroundColor;
    private OnSeekBarChangeListener seekBarChangeListener;
    /**
     * When positive, the line gets this width centred in the view, and the padding fields are
     * ignored.
     */
    private int fixedLineWidth;
    private int lineRightPadding;
    /**
     * Left padding of the line, used as lineRect.left when no fixed width is set.
     */
    private int lineStartX;
    private float lineRadius;
    private int lineLength;
    private int lineHeight;
    private int lineGravity;
    /**
     * Filled in by onSizeChanged; progressRect is created there as a copy, so it stays null until
     * the first size change.
     */
    private RectF lineRect;
    private RectF progressRect;

    private int viewWidth;
    private int viewHeight;

    private int thumbHeight;
    private float thumbTop;
    private float thumbLeft;
    private float thumbCenterY;
    private float thumbCenterX;
    private float thumbRadius;
    private int thumbWidth;
    private Paint thumbPaint;
    private Paint progressPaint;
    private Paint secondProgressPaint;

    private Context context;
    private LinearGradient gradient;
    private Bitmap thumbBitmap;
    private boolean seekEnabled = true;
    private int thumbResId;
    /**
     * 1 draws thumbBitmap, 2 (the default) draws no thumb, and any other value draws a circle of
     * thumbRadius; only mode 0 gives the circle the configured colour.
     */
    private int thumbMode = 2;
    /**
     * Range the circle's centre is clamped to, so the circle stays inside the line ends.
     */
    private float minThumbX;
    private float maxThumbX;

    public LZSeekBar(Context context) {
        this(context, null);
    }

    public LZSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LZSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        MethodTracer.i(50955);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.LZSeekBar);
        // 获取和处理在XML中配置的属性
        max = a.getFloat(R.styleable.LZSeekBar_sb_max_progress, 100);
        progress = a.getFloat(R.styleable.LZSeekBar_sb_progress, 0);
        // Defaults to the starting progress, so without this attribute nothing is buffered ahead
        // of the progress.
        secondProgress = a
                .getFloat(R.styleable.LZSeekBar_sb_second_progress, progress);
        lineRadius = a.getDimensionPixelOffset(
                R.styleable.LZSeekBar_sb_line_radius, 0);
        lineStartX = a
                .getDimensionPixelOffset(
                        R.styleable.LZSeekBar_sb_line_left_paddingLeft, 0);
        lineRightPadding = a.getDimensionPixelOffset(
                R.styleable.LZSeekBar_sb_line_left_paddingRight, 0);
        fixedLineWidth = a.getDimensionPixelOffset(
                R.styleable.LZSeekBar_sb_line_width, 0);
        lineHeight = a.getDimensionPixelOffset(
                R.styleable.LZSeekBar_sb_line_height, 10);
        lineGravity = a.getInt(R.styleable.LZSeekBar_sb_line_gravity, 0);
        backgroundColor = a.getColor(R.styleable.LZSeekBar_sb_background_color,
                Color.parseColor("#FFFFFF"));
        lineColor = a.getColor(R.styleable.LZSeekBar_sb_line_color,
                Color.LTGRAY);
        // Defaults to lineColor, which makes onDraw use the single-colour path unless a different
        // colour is configured.
        secondLineColor = a.getColor(
                R.styleable.LZSeekBar_sb_second_line_color, lineColor);
        thumbWidth = a.getDimensionPixelOffset(
                R.styleable.LZSeekBar_sb_thumb_width, 0);
        thumbHeight = a.getDimensionPixelOffset(
                R.styleable.LZSeekBar_sb_thumb_height, 0);

        // The fallback of 0 makes the "thumbResId <= 0" checks skip the bitmap whenever no sb_thumb
        // is set.
        thumbResId = a.getResourceId(R.styleable.LZSeekBar_sb_thumb, 0);
        thumbMode = a.getInt(R.styleable.LZSeekBar_sb_thumb_mode, thumbMode);
        seekEnabled = a.getBoolean(R.styleable.LZSeekBar_sb_seek_enable, true);
        thumbRadius = a.getDimensionPixelOffset(
                R.styleable.LZSeekBar_sb_thumb_radius, 10);
        int thumbColor = a.getColor(R.styleable.LZSeekBar_sb_thumb_color,
                Color.LTGRAY);
        a.recycle();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);

        if (thumbMode == 0) {
            thumbPaint.setColor(thumbColor);
        }

        // This paint exists only in the two-colour case, which is the only branch of onDraw that
        // uses it; it paints the part of the track past the second progress.
        if (lineColor != secondLineColor) {
            // 第二进度未播放部分的颜色
            secondProgressPaint = new Paint();
            secondProgressPaint.setAntiAlias(true);
            secondProgressPaint.setColor(backgroundColor);
        }
        lineRect = new RectF();
        MethodTracer.o(50955);
    }

    /**
     * Asks the parent on every event not to intercept, so a scrolling parent does not take over a
     * horizontal drag on the bar.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MethodTracer.i(50959);
        // 禁止父布局拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean ret = super.dispatchTouchEvent(event);
        MethodTracer.o(50959);
        return ret;
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Paints the track, then the thumb for the current mode, from fractions of max and the
     * geometry computed in onSizeChanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        MethodTracer.i(50958);
        super.onDraw(canvas);
        // In bitmap mode with no thumb resource, the method returns before anything is drawn,
        // including the track. A missing bitmap is decoded here at the resource's own size.
        if (thumbMode == 1) {
            if (thumbBitmap == null || thumbBitmap.isRecycled()) {
                if (thumbResId <= 0) {
                    MethodTracer.o(50958);
                    return;
                }
                thumbBitmap = BitmapFactory.decodeResource(getResources(),
                        thumbResId);
            }
        }
        if (progress < 0) {
            progress = 0;
        }

        // Example: progress 25 with max 100 gives 0.25.
        float progressPercenter = progress / max;

        // A two-stop gradient with stops 0.001 apart gives a hard edge: with fraction 0.3, the
        // first 30% of the line is lineColor and the rest is backgroundColor.
        if (lineColor == secondLineColor) {
            gradient = new LinearGradient(
                    lineRect.left,
                    0,
                    lineRect.left + lineLength,
                    0,
                    new int[]{lineColor, backgroundColor},
                    new float[]{progressPercenter,
                            progressPercenter + 0.001f},
                    Shader.TileMode.CLAMP);
            progressPaint.setColor(backgroundColor);

            progressPaint.setShader(gradient);
            canvas.drawRoundRect(lineRect, lineRadius, lineRadius, progressPaint);
        } else {

            // 第二进度的线条画好
            float drawnSecondProgress = secondProgress;
            // Keeps the buffered part from ending before the played part.
            if (drawnSecondProgress < progress) {
                drawnSecondProgress = progress;
            }
            float secondPercenter = drawnSecondProgress / max;
            // The whole track is painted in the background colour first; progressRect is then
            // drawn over it up to the second progress.
            canvas.drawRoundRect(lineRect, lineRadius, lineRadius,
                    secondProgressPaint);
            // 进度设置
            progressRect.right = progressRect.left + (lineLength
                    * secondPercenter);

            // 根据百分比定一下线条左右颜色
            float progressInSecond = progress / drawnSecondProgress;
            gradient = new LinearGradient(
                    lineRect.left,
                    0,
                    lineRect.left + lineLength * secondPercenter,
                    0,
                    new int[]{lineColor, secondLineColor},
                    new float[]{progressInSecond,
                            progressInSecond + 0.001f},
                    Shader.TileMode.CLAMP);
            progressPaint.setColor(secondLineColor);

            progressPaint.setShader(gradient);
            canvas
                    .drawRoundRect(progressRect, lineRadius, lineRadius,
                            progressPaint);
        }

        if (thumbMode != 2) {
            if (thumbMode == 1) {
                float lineL = lineRect.left;

                // Centres the bitmap on the progress point: line left 0, length 200, fraction 0.5
                // and width 20 give left 90.
                thumbLeft = lineL + lineLength * progressPercenter - thumbWidth / 2f;
                // At or before the start, the bitmap is pinned 4 dp left of the line start, and at
                // or past the end it is pinned 4 dp past the line end.
                if (thumbLeft <= lineL || progress <= 0) {
                    thumbLeft = lineL - ViewUtils.dpToPx(context, 4);
                }

                float lineR = lineRect.right;
                if (thumbLeft + thumbWidth > lineR || progress >= max) {
                    thumbLeft = lineR - thumbWidth + ViewUtils.dpToPx(context, 4);
                }
                canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, thumbPaint);

            } else {
                // For the circle, thumbLeft holds the centre x, not a left edge.
                thumbLeft = lineRect.left + (lineLength * progressPercenter);
                thumbCenterX = thumbLeft;
                // The clamps keep the whole circle within the line, and they force the ends
                // exactly when progress is 0 or max.
                if (thumbCenterX <= minThumbX || progress <= 0) {
                    thumbCenterX = minThumbX;
                }
                if (thumbCenterX >= maxThumbX || progress >= max) {
                    thumbCenterX = maxThumbX;
                }
                // 确定thumb的位置。左边需要加左侧padding再加thumb自身半径
                canvas.drawCircle(thumbCenterX, thumbCenterY, thumbRadius,
                        thumbPaint);
            }
        }
        MethodTracer.o(50958);
    }

    /**
     * Caches the laid-out width that onSizeChanged compares against.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        MethodTracer.i(50957);
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        MethodTracer.o(50957);

    }

    /**
     * Recomputes the line and thumb geometry that onDraw depends on.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(50956);
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the work when the size equals the cached one, so repeated calls with the same size
        // keep the current geometry.
        if (w != viewWidth || h != viewHeight) {
            viewWidth = w;
            viewHeight = h;
            // The bitmap is scaled to the configured size only if both dimensions are positive;
            // otherwise it keeps the resource's own size.
            if ((thumbMode == 1) && thumbResId > 0) {
                if (thumbBitmap == null || thumbBitmap.isRecycled()) {
                    if (thumbWidth > 0 && thumbHeight > 0) {
                        thumbBitmap = BitmapUtils.createBitmapFromResource(getResources(), thumbResId,
                                thumbWidth, thumbHeight);

                    } else {
                        thumbBitmap = BitmapUtils.resourceToBitmap(getResources(),
                                thumbResId);
                    }
                    // From here on, the bitmap's real size drives positioning.
                    thumbWidth = thumbBitmap.getWidth();
                    thumbHeight = thumbBitmap.getHeight();

                }
            }

            // 获取线条长度
            if (fixedLineWidth <= 0) {
                // Without a fixed width, the line spans from the left padding to the view width
                // minus the right padding.
                lineRect.left = lineStartX;
                lineRect.right = viewWidth - lineRightPadding;
                lineLength = (int) (lineRect.right - lineRect.left);
            } else {
                // A fixed width wider than the view shrinks to the full view width.
                if (viewWidth <= fixedLineWidth) {
                    lineRect.left = 0;
                    lineRect.right = viewWidth;
                    lineLength = viewWidth;
                } else {
                    lineLength = fixedLineWidth;
                    lineRect.left = (viewWidth - lineLength) / 2;
                    lineRect.right = lineRect.left + lineLength;
                }
            }

            // Gravity 0 centres the line and thumb vertically; any other value aligns the line to
            // the bottom and puts the circle's centre on the bottom edge.
            if (lineGravity == 0) {
                lineRect.top = (viewHeight - lineHeight) / 2;
                lineRect.bottom = lineRect.top + lineHeight;
                thumbTop = (viewHeight - thumbHeight) / 2.0f;
                thumbCenterY = viewHeight / 2f;
            } else {
                lineRect.top = viewHeight - lineHeight;
                lineRect.bottom = viewHeight;
                thumbTop = viewHeight - thumbHeight;
                thumbCenterY = viewHeight;

            }

            // Example: a line from 0 to 200 with radius 10 lets the centre move from 10 to 190.
            maxThumbX = lineRect.right - thumbRadius;
            minThumbX = lineRect.left + thumbRadius;
            // Copied so that onDraw can change its right edge without touching lineRect.
            progressRect = new RectF(lineRect);
        }
        MethodTracer.o(50956);
    }

    /**
     * Maps the touch x onto the line and clamps the result to [0, max].
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(50960);
        // Returning false on a down event means the view does not take this gesture.
        if (!seekEnabled) {
            MethodTracer.o(50960);
            return false;
        }
        float touchX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStartTrackingTouch(this);
                }
                // Example: line left 50, length 200, max 100 and touch at 150 give progress 50.
                progress = ((touchX - lineRect.left) * max) / lineLength;
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > max) {
                    progress = max;
                }
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressChanged(this, progress,
                            true);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                progress = ((touchX - lineRect.left) * max) / lineLength;
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > max) {
                    progress = max;
                }
                // Unlike the down case, a move repaints before notifying the listener.
                invalidate();
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressChanged(this, progress,
                            true);
                }
                break;
            // Cancel is treated like a lift, so every start of tracking is followed by a stop.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        MethodTracer.o(50960);
        // Returning true keeps move and up events coming to this view for the rest of the gesture.
        return true;
    }

    /**
     * Keeps touch seeking in step with the view's enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(50961);
        super.setEnabled(enabled);
        seekEnabled = enabled;
        MethodTracer.o(50961);
    }

    /**
     * The current progress is not re-clamped, so a progress above a new, lower max stays until it
     * is next set.
     */
    public void setMax(float max) {
        MethodTracer.i(50962);
        this.max = max;
        invalidate();
        MethodTracer.o(50962);
    }

    public void setOnSeekBarChangeListener(
            OnSeekBarChangeListener SeekBarChangeListener) {
        this.seekBarChangeListener = SeekBarChangeListener;
    }

    /**
     * Clamps to [0, max] and reports the change with fromUser false, even when the value is
     * unchanged.
     */
    public void setProgress(float rprogress) {
        MethodTracer.i(50963);
        if (rprogress < 0) {
            rprogress = 0;
        }
        if (rprogress > max) {
            rprogress = max;
        }
        this.progress = rprogress;
        invalidate();
        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(this, progress, false);
        }

        MethodTracer.o(50963);
    }

    /**
     * Clamped to [0, max] like progress, but no listener is notified.
     */
    public void setSecondaryProgress(float secondProgress) {
        MethodTracer.i(50964);
        if (secondProgress < 0) {
            secondProgress = 0;
        }
        if (secondProgress > max) {
            secondProgress = max;
        }
        this.secondProgress = secondProgress;
        invalidate();
        MethodTracer.o(50964);
    }

    /**
     * Callbacks for drags and progress changes; fromUser tells touch changes from setProgress
     * calls.
     */
    public interface OnSeekBarChangeListener {

        public void onProgressChanged(LZSeekBar seekBar, float progress,
                                      boolean fromUser);

        public void onStartTrackingTouch(LZSeekBar seekBar);

        public void onStopTrackingTouch(LZSeekBar seekBar);
    }

}
