/*
 * Clips a RelativeLayout and everything drawn in it to a rounded rectangle. The constructor reads
 * the radius and the top-corners flag from XML, onLayout sizes the rectangle to the measured
 * bounds and rebuilds the path, and draw clips the canvas to that path before anything is drawn.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class RoundLayout extends RelativeLayout
{
  private Path path;
  /**
   * Default of 4dp in pixels; the constructor truncates it to an int and uses it as the fallback
   * when the XML attribute is absent.
   */
  private float radius = ViewUtils.dpToPx(4.0F);
  private RectF rect;
  private boolean topCornersOnly = false;

  public RoundLayout(Context paramContext) {
    this(paramContext, null);
  }

  public RoundLayout(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.RoundLayout);
    this.radius = typedArray.getDimensionPixelSize(R.styleable.RoundLayout_roundLayoutRadius, (int)this.radius);
    this.topCornersOnly = typedArray.getBoolean(R.styleable.RoundLayout_roundLayoutTopConner, false);
    typedArray.recycle();
    initView();
  }

  private void initView() {
    MethodTracer.i(57287);
    // With the skip-draw flag set, a ViewGroup may be drawn through dispatchDraw alone, bypassing
    // this class's draw override and its clip.
    setWillNotDraw(false);
    this.path = new Path();
    this.rect = new RectF();
    MethodTracer.o(57287);
  }

  private void updateRoundPath() {
    MethodTracer.i(57288);
    this.path.reset();
    if (this.topCornersOnly) {
      // Only the top-left and top-right corners are rounded, with a fixed 8dp radius
      float[] arrayOfFloat = new float[8];
      arrayOfFloat[0] = ViewUtils.dpToPx(8.0F);
      arrayOfFloat[1] = ViewUtils.dpToPx(8.0F);
      arrayOfFloat[2] = ViewUtils.dpToPx(8.0F);
      arrayOfFloat[3] = ViewUtils.dpToPx(8.0F);
      // The four zeros are the x/y radii of the bottom-right and bottom-left corners, which stay
      // square; the radius field plays no part in this shape.
      arrayOfFloat[4] = 0.0F;
      arrayOfFloat[5] = 0.0F;
      arrayOfFloat[6] = 0.0F;
      arrayOfFloat[7] = 0.0F;
      this.path.addRoundRect(this.rect, arrayOfFloat, Path.Direction.CW);
    } else {
      Path localPath = this.path;
      RectF localRectF = this.rect;
      float f = this.radius;
      localPath.addRoundRect(localRectF, f, f, Path.Direction.CW);
    }
    MethodTracer.o(57288);
  }

  @Override
  public void draw(Canvas paramCanvas) {
    MethodTracer.i(57291);
    // Clipping depends on the radius field even in top-corners mode, so a radius of 0 also turns
    // off the 8dp top rounding.
    if (this.radius > 0.0F) {
      paramCanvas.clipPath(this.path);
    }
    super.draw(paramCanvas);
    MethodTracer.o(57291);
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
    MethodTracer.i(57290);
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // The path is rebuilt on each layout so it follows size changes; until the first layout the
    // rectangle is empty.
    this.rect.set(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
    updateRoundPath();
    MethodTracer.o(57290);
  }

  public void setRoundLayoutRadius(float paramFloat) {
    MethodTracer.i(57289);
    this.radius = paramFloat;
    // Rebuilt at once from the current rectangle, so the new radius shows without waiting for
    // another layout.
    updateRoundPath();
    postInvalidate();
    MethodTracer.o(57289);
  }
}
