/*
 * Clips itself and its children to a rectangle whose four corners each have their own radius. The
 * radii come from XML attributes or setCornerRadii. An optional mask drawable is painted from the
 * left edge across a fraction of the width set by setProgress, behind the children and inside the
 * clip, which makes it work as a rounded progress fill. The clip path is rebuilt from the current
 * size on each draw.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.socialbusiness.R;

public class ClipFrameLayout extends FrameLayout {

    private Path clipPath = new Path();
    private RectF clipRect = new RectF();

    /**
     * Path radii hold x,y pairs in the order top-left, top-right, bottom-right, bottom-left; here
     * slot 4-5 gets bottomRight and 6-7 bottomLeft.
     */
    private float[] cornerRadii = new float[8];
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    /**
     * Fraction of the width covered by the mask; for example, width 300 and progress 0.5 give mask
     * bounds from 0 to 150. It is 0 until set, so a mask starts invisible.
     */
    private float progress;

    private Drawable maskDrawable;

    public ClipFrameLayout(@NonNull Context context) {
        // Calls super directly instead of the three-argument constructor, so no attributes are
        // read: all radii stay 0 and there is no mask until setters are used.
        super(context, null);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipFrameLayout);
        topLeftRadius = a.getDimension(R.styleable.ClipFrameLayout_rcf_topLeftRadius, 0);
        topRightRadius = a.getDimension(R.styleable.ClipFrameLayout_rcf_topRightRadius, 0);
        bottomLeftRadius = a.getDimension(R.styleable.ClipFrameLayout_rcf_bottomLeftRadius, 0);
        bottomRightRadius = a.getDimension(R.styleable.ClipFrameLayout_rcf_bottomRightRadius, 0);
        int maskId = a.getResourceId(R.styleable.ClipFrameLayout_rcf_mask, 0);
        // getResourceId returns 0 when the attribute is absent, so only an explicit mask resource
        // loads a drawable.
        if (maskId > 0) {
            maskDrawable = getResources().getDrawable(maskId);
        }
        cornerRadii[0] = topLeftRadius;
        cornerRadii[1] = topLeftRadius;

        cornerRadii[2] = topRightRadius;
        cornerRadii[3] = topRightRadius;

        cornerRadii[4] = bottomRightRadius;
        cornerRadii[5] = bottomRightRadius;

        cornerRadii[6] = bottomLeftRadius;
        cornerRadii[7] = bottomLeftRadius;
        // Recycling after the reads returns the styled-attribute array for reuse; the array must
        // not be read after this.
        a.recycle();
    }


    /**
     * Parameters run top-left, top-right, bottom-left, bottom-right, while the array stores
     * bottom-right before bottom-left; invalidate() redraws with the new clip.
     */
    public void setCornerRadii(float top, float topRight, float bottomLeft, float bottomRight) {
        //top left
        cornerRadii[0] = top;
        cornerRadii[1] = top;

        cornerRadii[2] = topRight;
        cornerRadii[3] = topRight;

        cornerRadii[4] = bottomRight;
        cornerRadii[5] = bottomRight;

        cornerRadii[6] = bottomLeft;
        cornerRadii[7] = bottomLeft;
        invalidate();
    }


    public void setProgress(float progress) {
        // Without a mask the call is ignored and the value is not stored, so a mask set later
        // starts from the older progress.
        if (maskDrawable != null) {
            this.progress = progress;
            // Before layout the width is 0, so these bounds are empty, but dispatchDraw recomputes
            // them from the stored progress on every pass.
            maskDrawable.setBounds(0, 0, (int) (getWidth() * this.progress), getHeight());
            invalidate();
        }
    }


    /**
     * Passing null removes the mask; otherwise the new drawable is sized at once from the current
     * progress.
     */
    public void setDrawable(GradientDrawable gradientDrawable) {
        maskDrawable = gradientDrawable;
        if (maskDrawable != null) {
            maskDrawable.setBounds(0, 0, (int) (getWidth() * progress), getHeight());
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        clipPath.reset();
        clipRect.set(0, 0, width, height);
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CCW);
        clipPath.close();
        int state = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(state);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        clipPath.reset();
        clipRect.set(0, 0, width, height);
        clipPath.addRoundRect(clipRect, cornerRadii, Path.Direction.CCW);
        clipPath.close();
        int state = canvas.save();
        canvas.clipPath(clipPath);

        if (maskDrawable != null) {
            maskDrawable.setBounds(0, 0, (int) (width * progress), (int) height);
            maskDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(state);
    }
}
