package zalnera.kotlin.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the older bottom-bar tab views (NavTab*View): a paint in the tab's main colour, the tab's
 * own selected flag (set once per change by the subclasses' setSelected), and the icon drawn fitted
 * and centred in the view, whole or scaled about its centre.
 */
public abstract class AbsNavTabView extends View {

    private static final long ANIM_DURATION = 300L;

    protected Paint mPaint;
    protected int mMainColor;
    protected float mScale = 1f;
    private boolean aleadySelected;
    private final Rect iconBounds = new Rect();
    private final RectF drawBounds = new RectF();

    public AbsNavTabView(Context context) {
        this(context, null);
    }

    public AbsNavTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsNavTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mMainColor = Color.parseColor("#FE5353");
    }

    /** How long a tab's selection animation runs, in ms. */
    public static long getAnimDuration() {
        return ANIM_DURATION;
    }

    public boolean isAleadySelected() {
        return aleadySelected;
    }

    public void setIsAleadySelected(boolean selected) {
        aleadySelected = selected;
    }

    protected void drawBitmap(Canvas canvas, Bitmap bitmap) {
        drawScaledBitmap(canvas, bitmap, 1f);
    }

    protected void drawScaledBitmap(Canvas canvas, Bitmap bitmap, float scale) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        float fit = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()) * scale;
        float halfWidth = bitmap.getWidth() * fit / 2f;
        float halfHeight = bitmap.getHeight() * fit / 2f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        iconBounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawBounds.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        canvas.drawBitmap(bitmap, iconBounds, drawBounds, mPaint);
    }
}
