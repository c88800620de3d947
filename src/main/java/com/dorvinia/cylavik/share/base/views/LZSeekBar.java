/*
 * Draws a horizontal progress track with an optional thumb and turns touches into a progress value
 * between 0 and max. Attributes are read once at construction. onSizeChanged then derives the
 * track rectangle, the thumb position and the circle-thumb bounds that onDraw and onTouchEvent
 * read, so drawing relies on a size pass having run first. When the line colour and the second
 * line colour are equal, the track shows one fill level against the background colour. Otherwise
 * it shows progress and secondary progress in two colours over a separately painted background.
 * User drags and setProgress both report through OnSeekBarChangeListener, with fromUser telling
 * them apart.
 */
package com.dorvinia.cylavik.share.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.common.base.utils.BitmapUtils;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

@NBSInstrumented
public class LZSeekBar extends View {

    /**
     * 进度回调
     */
    public interface OnSeekBarChangeListener {

        /**
         * Called with the clamped value on touch down and on every move with fromUser true, and
         * from setProgress with fromUser false.
         */
        void onProgressChanged(LZSeekBar seekBar, float progress, boolean fromUser);

        /**
         * Called on touch down, before the first progress value of the gesture is computed.
         */
        void onStartTrackingTouch(LZSeekBar seekBar);

        /**
         * Called on touch up or cancel; no progress value comes with it.
         */
        void onStopTrackingTouch(LZSeekBar seekBar);
    }

    private OnSeekBarChangeListener seekBarChangeListener;

    private Context context;

    private int viewWidth;
    private int viewHeight;

    /**
     * Upper end of the range, default 100; progress and secondaryProgress are divided by it to get
     * the fraction of the track drawn.
     */
    private float max;
    private float progress;
    /**
     * Defaults to the initial progress; at draw time the larger of the two is used, so the second
     * fill never ends before the first.
     */
    private float secondaryProgress;

    private float lineRadius;
    private int lineLeftPadding;
    private int lineRightPadding;
    private int lineWidth;
    private int lineHeight;
    /**
     * Actual pixel width of the track after fitting lineWidth into the view; used both to scale
     * drawing and to map touch x back to progress.
     */
    private int lineDrawWidth;

    private float thumbRadius;
    private float thumbLeft;
    private float thumbX;
    private float thumbTop;
    private float thumbCenterY;
    /**
     * Circle-thumb centre limits, one radius inside each track end, so the circle is not cut off
     * at either end.
     */
    private float rightBound;
    private float leftBound;
    private int thumbResId;
    private int thumbWidth;
    private int thumbHeight;
    private int thumbMode = 2; // 0 = 颜色圆点 , 1 = 图片 ， 2 = 不显示滑块

    private int lineGravity; // 0=上下居中 1=底部对齐

    private int lineColor;          //进度条颜色
    private int backgroundColor;    //底色
    private int secondLineColor;    //第二进度条颜色

    private boolean seekEnabled = true;

    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint thumbPaint;

    private LinearGradient progressGradient;


    private Bitmap thumbBitmap;
    private RectF progressRect;
    private RectF lineRect;

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Load styled attributes.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LZSeekBar);

        max = a.getFloat(R.styleable.LZSeekBar_sb_max_progress, 100);
        progress = a.getFloat(R.styleable.LZSeekBar_sb_progress, 0);
        secondaryProgress = a.getFloat(R.styleable.LZSeekBar_sb_second_progress, progress);

        lineRadius = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_line_radius, 0);
        lineLeftPadding = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_line_left_paddingLeft, 0);
        lineRightPadding = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_line_left_paddingRight, 0);

        lineWidth = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_line_width, 0);
        lineHeight = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_line_height, 10);

        lineGravity = a.getInt(R.styleable.LZSeekBar_sb_line_gravity, 0);

        backgroundColor = a.getColor(R.styleable.LZSeekBar_sb_background_color, Color.parseColor("#FFFFFF"));
        lineColor = a.getColor(R.styleable.LZSeekBar_sb_line_color, 0xFFCCCCCC);
        secondLineColor = a.getColor(R.styleable.LZSeekBar_sb_second_line_color, lineColor);

        thumbWidth = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_thumb_width, 0);
        thumbHeight = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_thumb_height, 0);
        // A missing attribute yields 0, so the later thumbResId > 0 checks fail when no drawable
        // was given.
        thumbResId = a.getResourceId(R.styleable.LZSeekBar_sb_thumb, 0);
        thumbMode = a.getInt(R.styleable.LZSeekBar_sb_thumb_mode, thumbMode);
        seekEnabled = a.getBoolean(R.styleable.LZSeekBar_sb_seek_enable, true);
        thumbRadius = a.getDimensionPixelOffset(R.styleable.LZSeekBar_sb_thumb_radius, 10);
        int thumbColor = a.getColor(R.styleable.LZSeekBar_sb_thumb_color, 0xFFCCCCCC);

        a.recycle();

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        // Circle mode takes the configured colour; image mode draws the bitmap with the paint's
        // default colour.
        if (thumbMode == 0) {
            thumbPaint.setColor(thumbColor);
        }

        // backgroundPaint is created only for the two-colour case, which is the only branch in
        // onDraw that paints with it.
        if (lineColor != secondLineColor) {
            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(backgroundColor);
        }

        lineRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != viewWidth || h != viewHeight) {
            viewWidth = w;
            viewHeight = h;
            // In image mode the bitmap is loaded at the first size change, or again if it was
            // recycled. thumbWidth and thumbHeight are then replaced by the bitmap's real size,
            // which the thumb placement below uses.
            if (thumbMode == 1 && thumbResId > 0 && (thumbBitmap == null || thumbBitmap.isRecycled())) {
                if (thumbWidth > 0 && thumbHeight > 0) {
                    thumbBitmap = BitmapUtils.createBitmapFromResource(getResources(), thumbResId, thumbWidth, thumbHeight);
                } else {
                    thumbBitmap = BitmapUtils.resourceToBitmap(getResources(), thumbResId);
                }
                thumbWidth = thumbBitmap.getWidth();
                thumbHeight = thumbBitmap.getHeight();
            }
            // With no fixed lineWidth the track spans the view minus both paddings; e.g. width 500
            // with paddings 20 and 30 gives left 20, right 470 and draw width 450.
            if (lineWidth <= 0) {
                lineRect.left = lineLeftPadding;
                lineRect.right = viewWidth - lineRightPadding;
                lineDrawWidth = (int) (lineRect.right - lineRect.left);
            } else {
                // A fixed lineWidth is centred, or widened to the whole view when the view is
                // narrower; e.g. lineWidth 300 in a 500-pixel view gives left 100 and right 400,
                // but in a 200-pixel view the track runs from 0 to 200.
                if (viewWidth <= lineWidth) {
                    lineRect.left = 0f;
                    lineRect.right = viewWidth;
                    lineDrawWidth = viewWidth;
                } else {
                    lineDrawWidth = lineWidth;
                    lineRect.left = (viewWidth - lineDrawWidth) / 2;
                    lineRect.right = lineRect.left + lineDrawWidth;
                }
            }
            if (lineGravity == 0) {
                lineRect.top = (viewHeight - lineHeight) / 2;
                lineRect.bottom = lineRect.top + lineHeight;
                thumbTop = (viewHeight - thumbHeight) / 2f;
                thumbCenterY = (viewHeight) / 2f;
            } else {
                lineRect.top = viewHeight - lineHeight;
                lineRect.bottom = viewHeight;
                thumbTop = viewHeight - thumbHeight;
                thumbCenterY = viewHeight;
            }
            rightBound = lineRect.right - thumbRadius;
            leftBound = lineRect.left + thumbRadius;

            // A copy of the track rectangle whose right edge onDraw moves to match the second fill
            // level.
            progressRect = new RectF(lineRect);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps viewWidth in step with the laid-out width; the track geometry itself is only
        // recomputed in onSizeChanged.
        viewWidth = getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In image mode a missing bitmap is decoded at its natural size; with no drawable resource
        // the method returns before anything is drawn, the track included.
        if (thumbMode == 1 && (thumbBitmap == null || thumbBitmap.isRecycled())) {
            if (thumbResId > 0) {
                thumbBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), thumbResId);
            } else {
                return;
            }
        }
        progress = (progress < 0 ? 0 : progress);
        // Fraction of the track to fill; e.g. progress 30 with max 100 gives 0.3.
        float pro = progress / max;
        // Same colours: one rounded rect is painted with a hard-stop gradient, lineColor up to pro
        // and backgroundColor from pro + 0.001 on. CLAMP extends the end colours, so pro 0.3 over
        // 200 pixels fills the first 60 pixels.
        if (lineColor == secondLineColor) {
            progressGradient = new LinearGradient(
                    lineRect.left,
                    0,
                    lineRect.left + lineDrawWidth,
                    0,
                    new int[]{lineColor, backgroundColor},
                    new float[]{pro, pro + 0.001f},
                    Shader.TileMode.CLAMP);
            progressPaint.setColor(backgroundColor);
            progressPaint.setShader(progressGradient);
            canvas.drawRoundRect(lineRect, lineRadius, lineRadius, progressPaint);
        } else {
            // Two colours: the background rect is drawn first, then progressRect up to the
            // secondary level with a hard stop at progress divided by secondary. E.g. progress 20,
            // secondary 50, max 100 and width 200 give a 100-pixel rect whose first 40 pixels are
            // lineColor and the rest secondLineColor.
            float sprog = secondaryProgress <  progress?progress:secondaryProgress;
            float spro = sprog / max;

            canvas.drawRoundRect(lineRect, lineRadius, lineRadius, backgroundPaint);

            progressRect.right = progressRect.left + lineDrawWidth * spro;
            float secondPro = progress/sprog;
            progressGradient = new LinearGradient(
                    lineRect.left,
                    0,
                    lineRect.left + spro * lineDrawWidth,
                    0,
                    new int[]{lineColor, secondLineColor},
                    new float[]{secondPro, secondPro + 0.001f},
                    Shader.TileMode.CLAMP);
            progressPaint.setColor(secondLineColor);
            progressPaint.setShader(progressGradient);
            canvas.drawRoundRect(progressRect, lineRadius, lineRadius, progressPaint);
        }
        if (thumbMode != 2) {
            if (thumbMode == 1) {
                // The bitmap is centred on the progress point, then pinned 4dp past the left end
                // at zero, and 4dp past the right end at max or whenever it would overhang the
                // track.
                thumbLeft = lineRect.left + lineDrawWidth * pro - thumbWidth / 2f;
                if(thumbLeft <= lineRect.left || progress <= 0){
                    thumbLeft = lineRect.left-DensityUtils.dpToPx(context, 4f);
                }
                if(thumbLeft + thumbWidth > lineRect.right|| progress >= max){
                    thumbLeft = lineRect.right - thumbWidth+DensityUtils.dpToPx(context, 4f);
                }
                canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, thumbPaint);
            } else {
                // The circle centre follows the progress point but is clamped to leftBound and
                // rightBound, and forced onto them at zero and at max.
                thumbLeft = (lineRect.left + lineDrawWidth * pro);
                thumbX = thumbLeft;
                if (thumbX  <= leftBound || progress <= 0) {
                    thumbX = leftBound;
                }
                if(thumbX >= rightBound || progress >= max){
                    thumbX = rightBound;
                }
                canvas.drawCircle(thumbX, thumbCenterY, thumbRadius, thumbPaint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Stops the parent from intercepting any gesture that reaches this view, so a scrolling
        // container does not take over a horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returning false leaves the event unhandled and makes no listener call.
        if (!seekEnabled) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStartTrackingTouch(this);
                }
                // Maps touch x along the track back to progress and clamps it to [0, max]; e.g.
                // track left 20, draw width 200, max 100 and x 120 give 50, while x 0 gives 0.
                progress = (x - lineRect.left) * max / (lineDrawWidth);
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > max) {
                    progress = max;
                }
                if (seekBarChangeListener != null) {

                    seekBarChangeListener.onProgressChanged(this, progress, true);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Same mapping as on touch down; here the redraw is requested before the listener
                // runs.
                progress = (x - lineRect.left) * max / (lineDrawWidth);
                if (progress < 0) {
                    progress = 0;
                }
                if (progress > max) {
                    progress = max;
                }
                invalidate();
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onProgressChanged(this, progress, true);
                }
                break;
            // Cancel is handled like release, so each start call is matched by a stop call.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (seekBarChangeListener != null) {
                    seekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
        }
        // Returning true for the down event keeps the following move and up events coming to this
        // view.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps touch handling in step with the enabled state.
        this.seekEnabled = enabled;
    }

    public LZSeekBar(Context context) {
        this(context, null);
    }

    public LZSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LZSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(context, attrs, defStyle);
    }

    /**
     * 设置最大进度
     *
     * @param max
     */
    public void setMax(float max) {
        // Only stores the new range and redraws; the current progress is not clamped again to it.
        this.max = max;
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public void setProgress(float p) {
        // Clamps to [0, max] and reports with fromUser false, so listeners can tell it from a
        // drag.
        this.progress = (p < 0 ? 0 : p);
        this.progress = (progress > max ? max : progress);

        invalidate();

        if (seekBarChangeListener != null) {
            seekBarChangeListener.onProgressChanged(this, progress, false);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.seekBarChangeListener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 设置第二进度条
     */
    public void setSecondaryProgress(float p) {
        // Clamped to [0, max] the same way, but only redrawn, with no listener call.
        p = (p < 0 ? 0 : p);
        p = (p > max ? max : p);
        this.secondaryProgress = p;
        invalidate();
    }


}
