/*
 * Shows an image through the view's matrix so the user can pinch-zoom, double-tap zoom and pan it
 * within a square crop area centered in the view and inset by the horizontal padding. On the first
 * global layout with a drawable, initScaleAndCenter centers the image and sets the minimum,
 * double-tap and maximum scales. After that, the pinch handler, the double-tap animation and the
 * pan code all post changes into the one shared suppMatrix, call checkBorder to pull the edges
 * back to the crop area, then push the matrix to the view. A surrounding drag container asks
 * onDrag whether it may move the view.
 */
package com.dorvinia.cylavik.views;

import com.zalnera.base.widgets.DragViewContainer.OnViewDraggableListener;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.Arrays;

/**
 * 可以缩放图片的ImageView
 */
public class ClipZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, OnViewDraggableListener {
    private static final String logTag = ClipZoomImageView.class.getSimpleName();
    /**
     * Lowest zoom the pinch allows, and the double-tap target when already zoomed;
     * initScaleAndCenter replaces it.
     */
    private float initScale = 1.0f;

    private GestureDetector gestureDetector;
    /**
     * The single transform for the image; every gesture posts onto it and it is never reset, so
     * changes accumulate.
     */
    private final Matrix suppMatrix = new Matrix();
    private int touchSlop;

    /**
     * Set while an AutoScaleRunnable runs, so further double taps are ignored until it finishes.
     */
    private boolean isAnimating;
    /**
     * Mean position of all pointers at the previous touch event; the pan delta is measured from
     * it.
     */
    private float lastFocusX;
    private float lastFocusY;

    /**
     * Becomes true once the pointer focus has moved at least touchSlop since the pointer count
     * last changed.
     */
    private boolean isDragging;
    /**
     * A change in pointer count resets the pan origin, so adding or lifting a finger does not make
     * the image jump.
     */
    private int lastPointerCount;
    /**
     * Scratch array reused by getScale.
     */
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector = null;

    /** Told of a single tap on the image (its owners close or toggle their screens on it). */
    public interface OnImageOperateListener {
        void onImageClick();
    }

    private OnImageOperateListener onImageOperateListener;

    public void setOnImageOperateListener(OnImageOperateListener listener) {
        this.onImageOperateListener = listener;
    }



    /**
     * Inset of the crop area from the left and right edges; initScaleAndCenter derives
     * verticalPadding from it so the crop area is a square.
     */
    private int horizontalPadding;
    private int verticalPadding;

    private float doubleTapScale = 2.0f;
    private float maxScale = 4.0f;


    /**
     * Cleared after the first fit so later layouts do not fit the image again.
     */
    private boolean needsInitialFit = true;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to have any effect.
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onImageOperateListener != null) {
                    onImageOperateListener.onImageClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between zoomed and minimum: below doubleTapScale the image animates up
                // to it around the tap point, otherwise back down to initScale. The first frame is
                // posted after 16 ms, about one frame.
                if(isAnimating == false) {

                    float touchX = e.getX();
                    float touchY = e.getY();

                    if (getScale() < doubleTapScale) {
                        postDelayed(new AutoScaleRunnable(doubleTapScale, touchX, touchY), 16);
                        isAnimating = true;
                    } else {
                        postDelayed(new AutoScaleRunnable(initScale, touchX, touchY), 16);
                        isAnimating = true;
                    }
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, this);
        this.setOnTouchListener(this);
    }

    /**
     * Animates the zoom toward a target by multiplying the scale by 1.07 or 0.93 every 16 ms
     * around a fixed pivot, then snapping exactly onto the target. For example, from 1.0 to 2.0 it
     * takes 11 steps, since 1.07 to the 11th power is about 2.105, and the final correction scales
     * by 2 / 2.105, about 0.95.
     */
    private class AutoScaleRunnable implements Runnable {
        private float mTargetScale;
        private float stepScale;

        private float pivotX;
        private float pivotY;

        public AutoScaleRunnable(float targetScale, float touchX, float touchY) {
            mTargetScale = targetScale;
            this.pivotX = touchX;
            this.pivotY = touchY;

            // The direction is fixed here, from the scale at the time the runnable is created.
            if(getScale() < mTargetScale) {
                stepScale = 1.07f;
            }
            else {
                stepScale = 0.93f;
            }
        }

        @Override
        public void run() {
            suppMatrix.postScale(stepScale, stepScale, pivotX, pivotY);
            checkBorder();
            setImageMatrix(suppMatrix);

            final float currentScale = getScale();

            Logger.e("luoying clipZoom autoScale tmpScale = %s, currentScale = %s, mTargetScale = %s", stepScale, currentScale, mTargetScale);

            // Keep stepping while the target has not yet been reached or passed in the chosen
            // direction.
            if( ((stepScale > 1f) && (currentScale < mTargetScale)) ||
                    ((stepScale < 1f) && (mTargetScale < currentScale))) {
                postDelayed(this, 16);
            }
            else {

                // The last step usually overshoots, so this ratio brings the scale exactly onto
                // the target.
                final float deltaScale = mTargetScale / currentScale;
                suppMatrix.postScale(deltaScale, deltaScale, pivotX, pivotY);
                checkBorder();
                setImageMatrix(suppMatrix);
                isAnimating = false;
            }
        }

    }

    @Override
    public void onGlobalLayout() {
        // Layout can run before a drawable is set, so the flag stays set until there is one to
        // measure.
        if (needsInitialFit) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                initScaleAndCenter(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                needsInitialFit = false;
            }
        }
    }

    /**
     * Fits an image of the given size into the square crop area and centers it. Example: a 1080 by
     * 1920 view with padding 40 gives a 1000 by 1000 area and verticalPadding (1920 - 1000) / 2 =
     * 460. A 500 by 800 image is smaller on both axes, so scaleW 2 and scaleH 1.25 give scale 2,
     * making initScale 1, doubleTapScale 4 and maxScale 8. An image larger than the area on both
     * axes keeps scale 1.
     */
    public void initScaleAndCenter(int width, int height) {
        verticalPadding = (getHeight() - (getWidth() - horizontalPadding * 2))/2;
        float scale = 1.0f;
        int dx = getWidth();
        int dy = getHeight();

        // Narrower but taller than the area: scale so it fills the area's width.
        if(width < (getWidth() - horizontalPadding * 2) && height > (getHeight() - verticalPadding * 2)) {
            scale = (getWidth() * 1.0f - horizontalPadding * 2) / width;
        }

        // Shorter but wider than the area: scale so it fills the area's height.
        if(height < (getHeight() - verticalPadding * 2) && width > (getWidth() - horizontalPadding * 2)) {
            scale = (getHeight() * 1.0f - verticalPadding * 2) / height;
        }

        // Smaller on both axes: the larger ratio makes the image cover the area on both.
        if(width < (getWidth() - horizontalPadding * 2) && height < (getHeight() - verticalPadding * 2)) {
            float scaleW = (getWidth() * 1.0f - horizontalPadding * 2) / width;
            float scaleH = (getHeight() * 1.0f - verticalPadding * 2) / height;
            scale = Math.max(scaleW, scaleH);
        }
        // All limits derive from the fitted scale: the start and minimum is half of it, a double
        // tap goes to twice it, and the pinch stops at four times it.
        initScale = scale/2.0f;
        doubleTapScale = scale * 2.0f;
        maxScale = scale*4.0f;

        dx = (dx - width)/2;
        dy = (dy - height)/2;

        // Centering is applied before scaling, and the scale is taken around the view center, so
        // the image stays centered.
        suppMatrix.postTranslate(dx, dy);
        suppMatrix.postScale(initScale, initScale, getWidth()/2, getHeight()/2);
        setImageMatrix(suppMatrix);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so the fit happens once the view has a size.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() != null) {
            Logger.e("luoying clipZoom onScale scale = %s, scaleFactor = %s, scale_max = %s, initScale = %s", scale, scaleFactor, maxScale, initScale);
            // Scales only when growing below the maximum or shrinking above the minimum, and the
            // factor is clamped so the result lands on the limit. For example, at scale 3.8 with
            // maxScale 4, a factor of 1.1 becomes 4 / 3.8, about 1.053.
            if ((scale < maxScale && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f)) {
                if (scaleFactor * scale < initScale) {
                    scaleFactor = initScale / scale;
                }
                if (scaleFactor * scale > maxScale) {
                    scaleFactor = maxScale / scale;
                }

                suppMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                checkBorder();
                setImageMatrix(suppMatrix);
            }
        }
        return true;
    }

    /**
     * Shifts the image so that, on each axis where it is at least as large as the crop area, no
     * gap shows between its edges and the area's edges; axes where it is smaller are left alone.
     * Only the matrix changes, so callers still call setImageMatrix afterwards.
     */
    public void checkBorder() {
        RectF rect = getMatrixRectF();
        float deltaX = 0;
        float deltaY = 0;
        int width = getWidth();
        int height = getHeight();
        Logger.debug("ClipZoomImageView.checkBorder rect = %s, width = %s, height = %s", rect, width, height);

        // The 0.01 allowance stops float rounding from skipping the check when the image exactly
        // fills the area.
        if (rect.width() + 0.01 >= width - horizontalPadding * 2) {
            if (rect.left > horizontalPadding) {
                deltaX = -rect.left + horizontalPadding;
            }
            // If both edges are off, this right-edge correction replaces the left one.
            if (rect.right < width - horizontalPadding) {
                deltaX = width - horizontalPadding - rect.right;
            }
        }
        if (rect.height() + 0.01 >= height - verticalPadding * 2) {
            if (rect.top > verticalPadding) {
                deltaY = -rect.top + verticalPadding;
            }
            if (rect.bottom < height - verticalPadding) {
                deltaY = height - verticalPadding - rect.bottom;
            }
        }

        suppMatrix.postTranslate(deltaX, deltaY);
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    public boolean onTouch(View v, MotionEvent event) {
        // When the gesture detector reports an event as handled, such as the second tap of a
        // double tap, neither the scale detector nor the pan code sees it.
        if(gestureDetector.onTouchEvent(event)) {
            return true;
        }

        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        // The focus is the mean of all pointer positions, so a two-finger pinch also pans by the
        // movement of its midpoint.
        final int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }

        x = x / pointerCount;
        y = y / pointerCount;
        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }

        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                if (!isDragging) {
                    isDragging = isBeyondTouchSlop(dx, dy);
                }
                if (isDragging) {
                    if (getDrawable() != null) {
                        RectF rect = getMatrixRectF();
                        // On an axis where the image fits inside the crop area, the movement is
                        // dropped.
                        dx = rect.width() <= getWidth() - horizontalPadding * 2 ? 0 : dx;
                        dy = rect.height() <= getHeight() - verticalPadding * 2 ? 0 : dy;
                        suppMatrix.postTranslate(dx, dy);
                        checkBorder();
                        setImageMatrix(suppMatrix);
                    }
                }
                lastFocusX = x;
                lastFocusY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero makes the next down event count as a pointer-count change, which resets the
                // pan origin.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Maps the drawable's intrinsic bounds through suppMatrix to get its on-screen rectangle, or
     * returns an empty rectangle when there is no drawable.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = suppMatrix;
        RectF rect = new RectF();
        Drawable d = getDrawable();
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    private boolean isBeyondTouchSlop(float dx, float dy) {
        // touchSlop is the platform's scaled touch slop, so small jitter does not count as a drag.
        return Math.sqrt(dx * dx + dy * dy) >= touchSlop;
    }

    /** A drag container may move the image away only while it is not zoomed in. */
    @Override
    public boolean onDrag(MotionEvent event) {
        return getScale() <= initScale;
    }

    /** Once the container drags, the image stops panning. */
    @Override
    public void intercept(boolean intercepted) {
        if (intercepted) {
            isDragging = false;
        }
    }

    public final float getScale() {
        // MSCALE_X is the zoom because the matrix only ever receives uniform scales and
        // translations, so the X and Y scales stay equal.
        suppMatrix.getValues(matrixValues);
        Logger.e("luoying clipZoom scaleMatrix values = %s", Arrays.toString(matrixValues));
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * verticalPadding is derived only in initScaleAndCenter, so a value set after the first fit
     * leaves the crop area's height unchanged.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
