/*
 * Draws a TextView background from rounded-rectangle shapes, with a separate shape and text color
 * for each of the normal, pressed, selected and disabled looks. The constructor reads every color,
 * stroke, radius and gradient from the ShapeTextView attributes, then calls updateBackground,
 * which builds the four GradientDrawables through buildRadiusDrawable or buildCornerDrawable and
 * sets the background. After that, onTouchEvent, setEnabled and setTextViewSelect swap between the
 * stored drawables and text colors directly. The public setters rebuild or change normalDrawable
 * in place, so the normal look can be changed at runtime without touching the other three.
 */
package com.dorvinia.cylavik.common.base.views.widget.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class ShapeTvTextView extends AppCompatTextView {
    /**
     * Field initializers run after the super constructor returns, so getContext() is already set
     * here; the slop is in pixels for this display.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float touchDownX;
    private float touchDownY;
    /**
     * Kept here instead of passed to View, so only the custom branch of onTouchEvent ever calls
     * it.
     */
    private View.OnClickListener clickListener;
    private GradientDrawable pressedDrawable = null;
    private GradientDrawable selectedDrawable = null;
    private GradientDrawable disabledDrawable = null;
    private GradientDrawable normalDrawable = null;
    /**
     * Tracks the value last passed to setEnabled; touch styling and the click are skipped while it
     * is false.
     */
    private boolean enabledFlag = true;
    /**
     * When false, onTouchEvent hands every event to the TextView default handling, which never
     * sees clickListener.
     */
    private boolean touchEventEnabled = true;
    /**
     * When false, setEnabled only changes the enabled state and leaves background and text color
     * untouched.
     */
    private boolean enableStyleFlag = true;

    //统一圆角大小
    private int allRadius;
    private int normalBgColor;
    private int normalStrokeWidth;
    private int normalStrokeColor;
    private int normalTextColor;
    private int normalBgStartColor;
    private int normalBgEndColor;
    private int normalAngle;
    private int pressedBgColor;
    private int pressedStrokeWidth;
    private int pressedStrokeColor;
    public int pressedTextColor;
    private int pressedBgStartColor;
    private int pressedBgEndColor;
    private int pressedAngle;

    //左上，右上，左下，右下圆角大小
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int selectedBgColor;
    private int selectedStrokeWidth;
    private int selectedStrokeColor;
    private int selectedTextColor;
    private int selectedBgStartColor;
    private int selectedBgEndColor;
    private int selectedAngle;
    private int disableBgColor;
    private int disableStrokeWidth;
    private int disableStrokeColor;
    private int disableTextColor;
    private int disableBgStartColor;
    private int disableBgEndColor;
    private int disableAngle;

    public ShapeTvTextView(final Context context) {
        this(context, null);
    }

    public ShapeTvTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTvTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);

        // A non-zero value here wins over the four per-corner radii in every builder call.
        allRadius = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_allradius, 0);//所有圆角
        normalBgColor = ta.getColor(R.styleable.ShapeTextView_normalBgColor, 0);//正常背景颜色
        // Stroke widths default to 1dp, or 1px in the layout editor; with the default stroke color
        // 0 the stroke is drawn fully transparent.
        normalStrokeWidth = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_normalStorkeWidth,
                isInEditMode() ? 1 : ViewUtils.dpToPx(1.0F));//正常描边宽度
        normalStrokeColor = ta.getColor(R.styleable.ShapeTextView_normalStorkeColor, 0);//正常描边颜色
        normalTextColor = ta.getColor(R.styleable.ShapeTextView_normalTextColor, 0xFF000000);//正常文本颜色
        normalBgStartColor = ta.getColor(R.styleable.ShapeTextView_normalBgStartColor, 0);
        normalBgEndColor = ta.getColor(R.styleable.ShapeTextView_normalBgEndColor, 0);
        normalAngle = ta.getInteger(R.styleable.ShapeTextView_normalAngle, 0);
        // Opaque black counts as not set whether it came from the default or from the attribute,
        // so an explicit black also falls back to the color from android:textColor.
        if (normalTextColor == 0xFF000000) {
            // normaltext color not set, use text view's textcolor.
            normalTextColor = getCurrentTextColor();
        }

        pressedBgColor = ta.getColor(R.styleable.ShapeTextView_pressedBgColor, 0);//按下背景颜色
        pressedStrokeWidth = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_pressedStorkeWidth,
                isInEditMode() ? 1 : ViewUtils.dpToPx(1.0F));//按下描边宽度
        pressedStrokeColor = ta.getColor(R.styleable.ShapeTextView_pressedStorkeColor, 0);//按下描边颜色
        // Defaults to the normal text color at half its alpha, so it uses the already substituted
        // normalTextColor.
        pressedTextColor = ta.getColor(R.styleable.ShapeTextView_pressedTextColor, halfAlphaColor(normalTextColor));//按下文本颜色
        pressedBgStartColor = ta.getColor(R.styleable.ShapeTextView_pressedBgStartColor, 0);
        pressedBgEndColor = ta.getColor(R.styleable.ShapeTextView_pressedBgEndColor, 0);
        pressedAngle = ta.getInteger(R.styleable.ShapeTextView_pressedAngle, 0);

        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_topLeftRadius, 0);
        topRightRadius = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_topRightRadius, 0);
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_bottomLeftRadius, 0);
        bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_bottomRightRadius, 0);

        selectedBgColor = ta.getColor(R.styleable.ShapeTextView_selectedBgColor, 0);
        selectedStrokeWidth = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_selectedStorkeWidth,
                isInEditMode() ? 1 : ViewUtils.dpToPx(1.0F));
        selectedStrokeColor = ta.getColor(R.styleable.ShapeTextView_selectedStorkeColor, 0);
        // Unlike the normal color, an opaque black here is kept as is.
        selectedTextColor = ta.getColor(R.styleable.ShapeTextView_selectedTextColor, 0xFF000000);
        selectedBgStartColor = ta.getColor(R.styleable.ShapeTextView_selectedBgStartColor, 0);
        selectedBgEndColor = ta.getColor(R.styleable.ShapeTextView_selectedBgEndColor, 0);
        selectedAngle = ta.getInteger(R.styleable.ShapeTextView_selectedAngle, 0);

        disableBgColor = ta.getColor(R.styleable.ShapeTextView_disableBgColor, 0);
        disableStrokeWidth = ta.getDimensionPixelOffset(R.styleable.ShapeTextView_disableStorkeWidth,
                isInEditMode() ? 1 : ViewUtils.dpToPx(1.0F));
        disableStrokeColor = ta.getColor(R.styleable.ShapeTextView_disableStorkeColor, 0);
        // Defaults to the resolved normal text color, so a disabled view looks the same unless
        // this is set.
        disableTextColor = ta.getColor(R.styleable.ShapeTextView_disableTextColor, normalTextColor);
        disableBgStartColor = ta.getColor(R.styleable.ShapeTextView_disableBgStartColor, 0);
        disableBgEndColor = ta.getColor(R.styleable.ShapeTextView_disableBgEndColor, 0);
        disableAngle = ta.getInteger(R.styleable.ShapeTextView_disableAngle, 0);
        ta.recycle();

        updateBackground();
    }

    /**
     * Parameter order differs from the radii array, which GradientDrawable reads as top-left,
     * top-right, bottom-right, bottom-left, each as an x and y pair.
     */
    private GradientDrawable buildCornerDrawable(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius, int bgColor, int strokeWidth, int storkeColor, int bgStartColor, int bgEndColor, int angle) {
        MethodTracer.i(57622);
        float[] radii = {topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};

        GradientDrawable normalDrawable;
        // A gradient needs both ends non-zero; for example start 0xFFFF0000 with end 0 falls back
        // to the solid bgColor.
        if (bgStartColor != 0 && bgEndColor != 0) {
            //渐变
            int[] colors = new int[]{bgStartColor
                    , bgEndColor};
            normalDrawable = new GradientDrawable(gradientOrientation(angle), colors);
        } else {
            normalDrawable = new GradientDrawable();
            normalDrawable.setColor(bgColor);
        }
        normalDrawable.setCornerRadii(radii);
        normalDrawable.setStroke(strokeWidth, storkeColor);
        MethodTracer.o(57622);
        return normalDrawable;
    }

    /**
     * Same as buildCornerDrawable but with one radius for all four corners.
     */
    private GradientDrawable buildRadiusDrawable(int radius, int bgColor, int strokeWidth, int storkeColor, int bgStartColor, int bgEndColor, int angle) {
        MethodTracer.i(57621);
        GradientDrawable normalDrawable;
        if (bgStartColor != 0 && bgEndColor != 0) {
            //渐变
            int[] colors = new int[]{bgStartColor
                    , bgEndColor};
            normalDrawable = new GradientDrawable(gradientOrientation(angle), colors);
        } else {
            normalDrawable = new GradientDrawable();
            normalDrawable.setColor(bgColor);
        }
        normalDrawable.setCornerRadius(radius);
        normalDrawable.setStroke(strokeWidth, storkeColor);
        MethodTracer.o(57621);
        return normalDrawable;
    }

    /**
     * The disabled drawable is not part of this list; setEnabled sets it directly.
     */
    private StateListDrawable buildStateDrawable(Drawable normal, Drawable pressed, Drawable selected) {
        MethodTracer.i(57615);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first matching entry. Pressed comes first, then selected,
        // and the enabled entry covers the remaining cases.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        MethodTracer.o(57615);
        return stateListDrawable;
    }

    /**
     * Text color is not checked, so a pressed style with only a text color keeps the current
     * background on touch.
     */
    private boolean hasPressedStyle() {
        return pressedBgColor != 0 || pressedBgStartColor != 0 || pressedBgEndColor != 0 || pressedStrokeColor != 0;
    }

    /**
     * Both axes must stay within slop; with touchSlop 24, down at (10,10) and up at (30,40) gives
     * deltaY 30, which is not a tap.
     */
    private boolean isTapWithinSlop(float preX, float upX, float preY, float upY) {
        MethodTracer.i(57623);
        float deltaX = Math.abs(preX - upX);
        float deltaY = Math.abs(preY - upY);

        boolean isTap = true;
        if ((deltaX > touchSlop) || (deltaY > touchSlop)) {
            isTap = false;
        }
        MethodTracer.o(57623);
        return isTap;
    }

    /**
     * All four drawables are rebuilt each call, even though only normal, pressed and selected can
     * go into the state list here.
     */
    private void updateBackground() {
        MethodTracer.i(57610);
        if (allRadius != 0) {
            normalDrawable = buildRadiusDrawable(allRadius, normalBgColor, normalStrokeWidth, normalStrokeColor, normalBgStartColor, normalBgEndColor, normalAngle);
            pressedDrawable = buildRadiusDrawable(allRadius, pressedBgColor, pressedStrokeWidth, pressedStrokeColor, pressedBgStartColor, pressedBgEndColor, pressedAngle);
            selectedDrawable = buildRadiusDrawable(allRadius, selectedBgColor, selectedStrokeWidth, selectedStrokeColor, selectedBgStartColor, selectedBgEndColor, selectedAngle);
            disabledDrawable = buildRadiusDrawable(allRadius, disableBgColor, disableStrokeWidth, disableStrokeColor, disableBgStartColor, disableBgEndColor, disableAngle);
        } else {
            normalDrawable = buildCornerDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, normalBgColor, normalStrokeWidth, normalStrokeColor, normalBgStartColor, normalBgEndColor, normalAngle);
            pressedDrawable = buildCornerDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, pressedBgColor, pressedStrokeWidth, pressedStrokeColor, pressedBgStartColor, pressedBgEndColor, pressedAngle);
            selectedDrawable = buildCornerDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, selectedBgColor, selectedStrokeWidth, selectedStrokeColor, selectedBgStartColor, selectedBgEndColor, selectedAngle);
            disabledDrawable = buildCornerDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, disableBgColor, disableStrokeWidth, disableStrokeColor, disableBgStartColor, disableBgEndColor, disableAngle);
        }
        // Only a solid pressed color enables the state list; a view with just a pressed gradient
        // or stroke gets the plain normal drawable here, though onTouchEvent still shows the
        // pressed one.
        if (pressedBgColor != 0) {
            setBackground(buildStateDrawable(normalDrawable, pressedDrawable, selectedDrawable));
        } else {
            setBackground(normalDrawable);
        }
        MethodTracer.o(57610);
    }

    /**
     * make colorValue to half alpha(透明度)
     *
     * @param colorValue color
     * @return color with half alpha
     */
    public int halfAlphaColor(final int colorValue) {
        // Keeps RGB and halves the alpha byte, for example 0xFF336699 becomes 0x7F336699; the mask
        // after the shift drops the sign bits of negative colors.
        return (colorValue & 0x00FFFFFF) | ((((colorValue >> 24) & 0xff) / 2) << 24);
    }

    /**
     * 返回给定角度的渐变Orientation（方向）
     *
     * @param gradientAngle 0-315,必须是45的倍数,否则返回左-右方向
     * @return Orientation
     */
    public GradientDrawable.Orientation gradientOrientation(int gradientAngle) {
        // Angles go counterclockwise from left-to-right in 45 degree steps; any other value,
        // negative included, gives the same result as 0.
        switch (gradientAngle) {
            case 0:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * Replaces normalDrawable and sets it alone, so this drops any state list; the colors are not
     * stored in the normalBgStartColor or normalBgEndColor fields.
     */
    public void setNormalGradient(int startColor, int endColor) {
        MethodTracer.i(57617);
        if (allRadius != 0) {
            normalDrawable = buildRadiusDrawable(allRadius, normalBgColor, normalStrokeWidth, normalStrokeColor, startColor, endColor, normalAngle);
        } else {
            normalDrawable = buildCornerDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, normalBgColor, normalStrokeWidth, normalStrokeColor, startColor, endColor, normalAngle);
        }
        setBackground(normalDrawable);
        MethodTracer.o(57617);
    }

    public void setNormalGradientAngle(int startColor, int endColor, int angle) {
        MethodTracer.i(57618);
        // Stored so later setNormalGradient calls reuse this angle.
        normalAngle = angle;
        if (allRadius != 0) {
            normalDrawable = buildRadiusDrawable(allRadius, normalBgColor, normalStrokeWidth, normalStrokeColor, startColor, endColor, angle);
        } else {
            normalDrawable = buildCornerDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius, normalBgColor, normalStrokeWidth, normalStrokeColor, startColor, endColor, angle);
        }
        setBackground(normalDrawable);
        MethodTracer.o(57618);
    }

    /**
     * Always uses the single-radius builder, so with allRadius 0 the corners come out square even
     * when per-corner radii were set.
     */
    public void applyNormalGradientState(int startColor, int endColor) {
        MethodTracer.i(57616);
        normalDrawable = buildRadiusDrawable(allRadius, normalBgColor, normalStrokeWidth, normalStrokeColor, startColor, endColor, normalAngle);
        // Reuses the pressed and selected drawables from the last updateBackground call.
        setBackground(buildStateDrawable(normalDrawable, pressedDrawable, selectedDrawable));
        MethodTracer.o(57616);
    }

    /**
     * Changes only normalDrawable; pressed, selected and disabled keep their old corners. Returns
     * this so calls can be chained.
     */
    public ShapeTvTextView setAllRadius(int radius) {
        MethodTracer.i(57613);
        allRadius = radius;
        normalDrawable.setCornerRadius(allRadius);
        MethodTracer.o(57613);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodTracer.i(57614);
        // This branch returns true for every event, so the view keeps the whole gesture even while
        // disabled.
        if (touchEventEnabled) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    // The pressed drawable replaces the background directly, so it shows whether
                    // or not a state list was set up.
                    if (enabledFlag) {
                        setTextColor(pressedTextColor);
                        if (hasPressedStyle()) {
                            setBackground(pressedDrawable);
                        }
                    }
                    break;
                // Falls through into the UP case.
                case MotionEvent.ACTION_CANCEL:
                // CANCEL restores the normal look like UP, but only an UP within touch slop of the
                // down point fires the click.
                case MotionEvent.ACTION_UP:
                    if (enabledFlag) {
                        setTextColor(normalTextColor);
                        // Sets the plain normal drawable, so after a touch any state list set by
                        // updateBackground is no longer the background.
                        setBackground(normalDrawable);
                    }
                    float upX = event.getX();
                    float upY = event.getY();
                    // The slop check compares with the stored DOWN point; the action check keeps
                    // CANCEL from clicking.
                    if (isTapWithinSlop(touchDownX, upX, touchDownY, upY) && action == MotionEvent.ACTION_UP) {
                        if (clickListener != null && enabledFlag) {
                            clickListener.onClick(ShapeTvTextView.this);
                        }
                    }
                    break;
            }
            MethodTracer.o(57614);
            return true;
        }
        boolean result = super.onTouchEvent(event);
        MethodTracer.o(57614);
        return result;
    }

    public void setEnableEnableStyle(boolean flag) {
        enableStyleFlag = flag;
    }

    public void setEnableTouchEvent(boolean flag) {
        touchEventEnabled = flag;
    }

    @Override
    public void setEnabled(boolean enabled) {
        MethodTracer.i(57624);
        // The flag is updated before the style check, so touch handling follows the enabled state
        // even when styling is off.
        super.setEnabled(enabled);
        enabledFlag = enabled;
        if (!enableStyleFlag) {
            MethodTracer.o(57624);
            return;
        }
        // Skips styling when the drawables have not been built yet, for example before
        // updateBackground has run.
        if (normalDrawable == null || disabledDrawable == null) {
            MethodTracer.o(57624);
            return;
        }
        if (enabled) {
            setBackgroundDrawable(normalDrawable);
            setTextColor(normalTextColor);
        }else {
            setBackgroundDrawable(disabledDrawable);
            setTextColor(disableTextColor);
        }
        // Resets the view to full opacity on each styled enable change.
        setAlpha(1);
        MethodTracer.o(57624);
    }

    /**
     * Takes a color int and changes the existing normal drawable in place, so its stroke and radii
     * are kept.
     */
    public void setNormalBackgroundByParse(int color) {
        MethodTracer.i(57626);
        normalDrawable.setColor(color);
        setBackgroundDrawable(normalDrawable);
        MethodTracer.o(57626);
    }

    /**
     * Takes a color resource id and resolves it before applying it like
     * setNormalBackgroundByParse.
     */
    public void setNormalBackgroundColor(int color) {
        MethodTracer.i(57625);
        normalDrawable.setColor(getResources().getColor(color));
        setBackgroundDrawable(normalDrawable);
        MethodTracer.o(57625);
    }

    public void setNormaltextColor(int color) {
        MethodTracer.i(57612);
        // Also becomes the color restored after touch, selection and re-enable; pressedTextColor
        // is not recomputed from it.
        normalTextColor = color;
        setTextColor(normalTextColor);
        MethodTracer.o(57612);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // super is not called, so the click only fires from the custom touch path in onTouchEvent.
        clickListener = l;
    }

    public void setTextViewSelect(boolean selected) {
        MethodTracer.i(57611);
        // Selection drives the state_selected entry of the state list, while the text color is set
        // by hand below.
        setSelected(selected);
        if (selected) {
            setTextColor(selectedTextColor);
        } else {
            setTextColor(normalTextColor);
        }
        MethodTracer.o(57611);
    }

    public void setstorkeWidth(int width) {
        MethodTracer.i(57619);
        // Keeps the normal stroke color; only the width changes, and only on the normal drawable.
        normalDrawable.setStroke(width, normalStrokeColor);
        setBackgroundDrawable(normalDrawable);
        MethodTracer.o(57619);
    }

    private static final int atMostMaxSpec = MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST);
}
