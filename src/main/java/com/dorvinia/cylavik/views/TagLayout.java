/*
 * Draws a selectable frame around its child views: a rounded-rectangle border and, when selected,
 * a filled triangle in the bottom-right corner with a check glyph on top of it. The constructor
 * reads sizes from dimension resources, pads the content by the stroke width and adds the hidden
 * check icon. onSizeChanged records the view size that dispatchDraw uses for every shape.
 * setSelect flips the shared selected flag, shows or hides the icon and invalidates so that
 * dispatchDraw repaints.
 */
package com.dorvinia.cylavik.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class TagLayout extends FrameLayout {

    protected boolean selected = false;

    private Paint paint;
    private int strokeWidth;
    private float cornerRadius;
    private int triangleSize;
    /**
     * Half the stroke width, rounded up, used as the inset so that a stroke centered on its path
     * stays inside the view; e.g. strokeWidth 3 gives (3+1)/2 = 2, and strokeWidth 1 gives 1.
     */
    private int halfStroke;
    private RectF rect;
    /**
     * Set only by onSizeChanged, so both stay 0 until the first layout.
     */
    private int viewWidth;
    private int viewHeight;
    private IconFontTextView checkIcon;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triangleSize = getResources().getDimensionPixelOffset(R.dimen.general_18dp);
        strokeWidth = getResources().getDimensionPixelOffset(R.dimen.general_radius_1);
        cornerRadius = getResources().getDimension(R.dimen.general_radius);
        halfStroke = (strokeWidth + 1) / 2;
        // Padding by the full stroke width keeps the children, including the check icon, from
        // overlapping the border line.
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        rect = new RectF();
        addCheckIcon();
    }

    protected void addCheckIcon() {
        MethodTracer.i(1044);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // A negative bottom margin of 2dp moves the icon slightly lower, further into the corner
        // triangle near the bottom edge.
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), -2.0f);
        checkIcon = new IconFontTextView(getContext());
        checkIcon.setTextColor(getResources().getColor(R.color.color_ffffff));
        checkIcon.setText(R.string.ic_ok);
        checkIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.general_icon_font_size_12));
        checkIcon.setGravity(Gravity.CENTER);
        checkIcon.setVisibility(GONE);
        addView(checkIcon, layoutParams);
        MethodTracer.o(1044);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        MethodTracer.i(1060);
        if (selected) {
            // filled triangle in the bottom-right corner, behind the check icon
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xfffe5353);
            Path path = new Path();
            // Corners of the triangle; e.g. with width 200, height 80, triangleSize 36 and
            // halfStroke 1 they are (164,79), (199,79) and (199,44), with the right angle at the
            // bottom-right inside the border.
            path.moveTo(viewWidth - triangleSize, viewHeight - halfStroke);
            path.lineTo(viewWidth - halfStroke, viewHeight - halfStroke);
            path.lineTo(viewWidth - halfStroke, viewHeight - triangleSize);
            path.close();
            canvas.drawPath(path, paint);
        }
        // Children are drawn after the triangle so the check icon appears on top of it, and before
        // the border so the border is painted over them.
        super.dispatchDraw(canvas);
        if (selected) {
            paint.setColor(0xfffe5353);
        } else {
            paint.setColor(0x1A66625B);
        }
        paint.setStyle(Paint.Style.STROKE);
        // The rectangle is inset by halfStroke on every side so the whole stroke width falls
        // inside the view bounds.
        rect.set(halfStroke, halfStroke, viewWidth - halfStroke, viewHeight - halfStroke);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        MethodTracer.o(1060);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        MethodTracer.i(1055);
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        MethodTracer.o(1055);
    }

    public void setSelect(boolean select) {
        MethodTracer.i(1052);
        selected = select;
        if (selected) {
            checkIcon.setVisibility(VISIBLE);
        } else {
            checkIcon.setVisibility(GONE);
        }
        // invalidate is needed because the triangle and the border color depend on selected and
        // are only produced in dispatchDraw.
        invalidate();
        MethodTracer.o(1052);
    }
}
