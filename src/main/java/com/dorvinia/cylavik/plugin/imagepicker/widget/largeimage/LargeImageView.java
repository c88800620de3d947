package com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorvinia.cylavik.plugin.imagepicker.widget.largeimage.factory.BitmapDecoderFactory;

/**
 * Zoomable image view of the image picker's preview (written from its callers, PhotoPreviewAdapter
 * and GlideImageLoader; declared nowhere in the tree). Shows a drawable, a resource or an image file
 * (through a BitmapDecoderFactory, decoded off the main thread by BlockImageLoader, sampled to the
 * view's size). Scale 1 fits the image to the view's width; it is held between the
 * CriticalScaleValueHook's minimum and maximum; pinch zooms, a drag moves the image, a double tap
 * goes to the maximum and back (unless the OnDoubleClickListener takes it), a tap clicks.
 */
public class LargeImageView extends View {

    public interface OnDoubleClickListener {
        /** @return true when the double tap was handled and the view must not zoom */
        boolean onDoubleClick(LargeImageView view, MotionEvent e);
    }

    public interface CriticalScaleValueHook {
        float getMaxScale(LargeImageView view, int imageWidth, int imageHeight, float defaultMaxScaleValue);

        float getMinScale(LargeImageView view, int imageWidth, int imageHeight, float defaultMinScaleValue);
    }

    private static final float DEFAULT_MIN_SCALE = 1f;
    private static final float DEFAULT_MAX_SCALE = 4f;

    private final BlockImageLoader blockImageLoader = new BlockImageLoader();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private Drawable drawable;
    private BitmapDecoderFactory factory;
    private int mode;
    private OnDoubleClickListener onDoubleClickListener;
    private CriticalScaleValueHook criticalScaleValueHook;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private boolean laidOut;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null && onDoubleClickListener.onDoubleClick(LargeImageView.this, e)) {
                    return true;
                }
                float max = getMaxScale();
                zoomTo(scale < max ? max : getStartScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                keepInBounds();
                invalidate();
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener listener) {
        blockImageLoader.setOnImageLoadListener(listener);
    }

    /** The preview mode of the view's owner (PhotoPreviewAdapter's mode); kept for it. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        this.criticalScaleValueHook = hook;
        resetScale();
        invalidate();
    }

    public void setImage(int resId) {
        setImage(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setImage(Drawable drawable) {
        blockImageLoader.cancel();
        factory = null;
        showDrawable(drawable);
    }

    /** Decodes the factory's image off the main thread; it shows once ready. */
    public void setImage(BitmapDecoderFactory factory) {
        this.factory = factory;
        if (getWidth() > 0) {
            loadFactory();
        }
    }

    /** The drawable shown now (the decoded image once a factory's load finished), or null. */
    public Drawable getDrawable() {
        return drawable;
    }

    /** A drawable without a size of its own (a shape) fills the view. */
    private int getImageWidth() {
        if (drawable == null) return 0;
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
    }

    private int getImageHeight() {
        if (drawable == null) return 0;
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
    }

    private void loadFactory() {
        final BitmapDecoderFactory loading = factory;
        blockImageLoader.load(loading, getWidth(), getHeight(), new BlockImageLoader.OnBitmapReady() {
            @Override
            public void onBitmap(BitmapDecoderFactory source, Bitmap bitmap) {
                if (source == factory) {
                    showDrawable(new BitmapDrawable(getResources(), bitmap));
                }
            }
        });
    }

    private void showDrawable(Drawable drawable) {
        this.drawable = drawable;
        resetScale();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && factory != null && (drawable == null || !laidOut)) {
            loadFactory();
        }
        laidOut = w > 0;
        resetScale();
    }

    private float getMinScale() {
        float min = DEFAULT_MIN_SCALE;
        if (criticalScaleValueHook != null && drawable != null) {
            min = criticalScaleValueHook.getMinScale(this, getImageWidth(), getImageHeight(), DEFAULT_MIN_SCALE);
        }
        return min;
    }

    private float getMaxScale() {
        float max = DEFAULT_MAX_SCALE;
        if (criticalScaleValueHook != null && drawable != null) {
            max = criticalScaleValueHook.getMaxScale(this, getImageWidth(), getImageHeight(), DEFAULT_MAX_SCALE);
        }
        return Math.max(max, getMinScale());
    }

    /** Fit to width, unless the minimum lies below it (then the minimum). */
    private float getStartScale() {
        return Math.min(Math.max(1f, getMinScale()), getMaxScale());
    }

    private void resetScale() {
        scale = getStartScale();
        offsetX = (getWidth() - displayWidth()) / 2f;
        offsetY = (getHeight() - displayHeight()) / 2f;
        if (displayHeight() > getHeight()) offsetY = 0;
    }

    private float fitScale() {
        int w = getImageWidth();
        return w <= 0 || getWidth() <= 0 ? 0 : (float) getWidth() / w;
    }

    private float displayWidth() {
        return getImageWidth() * fitScale() * scale;
    }

    private float displayHeight() {
        return getImageHeight() * fitScale() * scale;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(getMinScale(), Math.min(getMaxScale(), newScale));
        float ratio = newScale / scale;
        offsetX = focusX - (focusX - offsetX) * ratio;
        offsetY = focusY - (focusY - offsetY) * ratio;
        scale = newScale;
        keepInBounds();
        invalidate();
    }

    /** A smaller image than the view stays centred; a larger one cannot be dragged past its edges. */
    private void keepInBounds() {
        float w = displayWidth();
        float h = displayHeight();
        offsetX = w <= getWidth() ? (getWidth() - w) / 2f : Math.min(0, Math.max(getWidth() - w, offsetX));
        offsetY = h <= getHeight() ? (getHeight() - h) / 2f : Math.min(0, Math.max(getHeight() - h, offsetY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawable == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = scaleGestureDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        if (getParent() != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // keep the pager from taking a drag while the image can still move
            getParent().requestDisallowInterceptTouchEvent(displayWidth() > getWidth() + 1 || event.getPointerCount() > 1);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || getWidth() <= 0) {
            return;
        }
        drawable.setBounds(Math.round(offsetX), Math.round(offsetY),
                Math.round(offsetX + displayWidth()), Math.round(offsetY + displayHeight()));
        drawable.draw(canvas);
    }
}
