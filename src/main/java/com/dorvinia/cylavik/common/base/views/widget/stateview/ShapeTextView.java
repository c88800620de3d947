/*
 * A TextView that draws its own rounded or per-corner GradientDrawable backgrounds for normal,
 * pressed, selected and disabled looks, built from XML attributes. The constructor reads every
 * attribute and then calls updateBackground once to build the four cached drawables and install
 * either a StateListDrawable or the plain normal one. Touch handling is done here rather than by
 * View: onTouchEvent swaps text color and background on down and up, and calls the listener stored
 * by setOnClickListener when the finger lifts within the touch slop. setEnabled installs the
 * normal or disabled look and sets clickEnabled, which gates that touch feedback and the click,
 * while touchEventEnabled can hand events back to TextView.
 */
package com.dorvinia.cylavik.common.base.views.widget.stateview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ShapeTextView extends IconFontTextView
{

    private static final int    AT_MOST_MAX_SPEC = MeasureSpec.makeMeasureSpec((1 << 29) - 1,
                                                                               MeasureSpec.AT_MOST);
    /**
     * Corner radius in pixels applied to all four corners; any non-zero value makes
     * updateBackground ignore the four per-corner radii below.
     */
    private int                 radius;

    // normal
    private int                 normalBgColor;
    private int                 normalStrokeWidth;
    private int                 normalStrokeColor;
    private int                 normalTextColor;
    /**
     * A gradient is drawn only when both the start and end colors are non-zero; if either is 0 the
     * solid background color is used instead.
     */
    private int                 normalBgStartColor;
    private int                 normalBgEndColor;
    /**
     * Converted by toOrientation, so only multiples of 45 from 45 to 315 change the gradient
     * direction.
     */
    private int                 normalAngle;

    // pressed
    private int                 pressedBgColor;
    /**
     * The pressed background is swapped in by onTouchEvent only when hasPressedStyle finds a
     * pressed color set.
     */
    private int                 pressedStrokeWidth;
    private int                 pressedStrokeColor;
    private int                 pressedTextColor;
    private int                 pressedBgStartColor;
    private int                 pressedBgEndColor;
    private int                 pressedAngle;

    /*
     * 如果只有一种特定样式时，所有的角度相同  如果具有四个小矩形样式时，拟定顺时针，左上角开始
     */
    private int                 topLeftRadius;
    /**
     * Used only while radius is 0.
     */
    private int                 topRightRadius;
    private int                 bottomLeftRadius;
    private int                 bottomRightRadius;

    /**
     * The selected drawable is reached only through the StateListDrawable, which is installed when
     * pressedBgColor is non-zero or by setGradientColors.
     */
    private int                 selectedBgColor;
    private int                 selectedStrokeWidth;
    private int                 selectedStrokeColor;
    private int                 selectedTextColor;
    private int                 selectedBgStartColor;
    private int                 selectedBgEndColor;
    private int                 selectedAngle;
    // disable style
    private int                 disableBgColor;
    private int                 disableStrokeWidth;
    private int                 disableStrokeColor;
    private int                 disableTextColor;
    private int                 disableBgStartColor;
    private int                 disableBgEndColor;
    private int                 disableAngle;

    /**
     * Kept here instead of being passed to super, so View's own click handling never sees it; only
     * onTouchEvent calls it.
     */
    private OnClickListener     clickListener;
    /**
     * Field initializers run after the super constructor returns, so getContext is already valid
     * here.
     */
    private int                 touchSlop        = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Recorded on ACTION_DOWN and compared against the lift position to decide whether the touch
     * counts as a click.
     */
    private float               downX;
    private float               downY;

    /**
     * Built by updateBackground in the constructor; setEnabled checks them for null before use.
     */
    private GradientDrawable    pressedBackground = null;
    private GradientDrawable    selectedBackground = null;
    private GradientDrawable    disabledBackground = null;
    private GradientDrawable    normalBackground = null;

    /**
     * Set only by setEnabled; gates the pressed feedback, the restore on lift, and the click
     * listener.
     */
    private boolean             clickEnabled     = true;
    /**
     * When false, onTouchEvent defers to TextView's default handling and the stored listener is
     * not called.
     */
    private boolean             touchEventEnabled = true;

    public ShapeTextView(Context context)
    {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // Every attribute is copied into fields before recycle, so updateBackground can run after
        // the array is released.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);

        radius = a.getDimensionPixelOffset(R.styleable.ShapeTextView_allradius, 0);

        normalBgColor = a.getColor(R.styleable.ShapeTextView_normalBgColor, 0);
        // In the layout editor the default stroke is a fixed 1 px instead of converting 1 dp.
        int defaultStrokeWidth = isInEditMode() ? 1 : ViewUtils.dpToPx(1.0F);
        normalStrokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeTextView_normalStorkeWidth,
                                                      defaultStrokeWidth);
        normalStrokeColor = a.getColor(R.styleable.ShapeTextView_normalStorkeColor, 0);
        // Black works as a marker for "not given": it is the default, and the check below replaces
        // it with the color TextView already holds from android:textColor.
        normalTextColor = a.getColor(R.styleable.ShapeTextView_normalTextColor, Color.BLACK);
        normalBgStartColor = a.getColor(R.styleable.ShapeTextView_normalBgStartColor, 0);
        normalBgEndColor = a.getColor(R.styleable.ShapeTextView_normalBgEndColor, 0);
        normalAngle = a.getInteger(R.styleable.ShapeTextView_normalAngle, 0);

        // An explicit black normalTextColor is also replaced here, so black only survives if
        // TextView's own color is black.
        if (normalTextColor == Color.BLACK) {
            normalTextColor = getCurrentTextColor();
        }

        pressedBgColor = a.getColor(R.styleable.ShapeTextView_pressedBgColor, 0);
        pressedStrokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeTextView_pressedStorkeWidth,
                                                       defaultStrokeWidth);
        pressedStrokeColor = a.getColor(R.styleable.ShapeTextView_pressedStorkeColor, 0);
        // With no attribute, pressed text is the normal color at half alpha, e.g. 0xFF336699
        // becomes 0x7F336699.
        pressedTextColor = a.getColor(R.styleable.ShapeTextView_pressedTextColor, halfAlphaColor(normalTextColor));
        pressedBgStartColor = a.getColor(R.styleable.ShapeTextView_pressedBgStartColor, 0);
        pressedBgEndColor = a.getColor(R.styleable.ShapeTextView_pressedBgEndColor, 0);
        pressedAngle = a.getInteger(R.styleable.ShapeTextView_pressedAngle, 0);

        topLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeTextView_topLeftRadius, 0);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeTextView_topRightRadius, 0);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.ShapeTextView_bottomLeftRadius, 0);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.ShapeTextView_bottomRightRadius, 0);

        selectedBgColor = a.getColor(R.styleable.ShapeTextView_selectedBgColor, 0);
        selectedStrokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeTextView_selectedStorkeWidth,
                                                        defaultStrokeWidth);
        selectedStrokeColor = a.getColor(R.styleable.ShapeTextView_selectedStorkeColor, 0);
        // Unlike the normal color, a missing selected text color stays plain black.
        selectedTextColor = a.getColor(R.styleable.ShapeTextView_selectedTextColor, Color.BLACK);
        selectedBgStartColor = a.getColor(R.styleable.ShapeTextView_selectedBgStartColor, 0);
        selectedBgEndColor = a.getColor(R.styleable.ShapeTextView_selectedBgEndColor, 0);
        selectedAngle = a.getInteger(R.styleable.ShapeTextView_selectedAngle, 0);

        disableBgColor = a.getColor(R.styleable.ShapeTextView_disableBgColor, 0);
        disableStrokeWidth = a.getDimensionPixelOffset(R.styleable.ShapeTextView_disableStorkeWidth,
                                                       defaultStrokeWidth);
        disableStrokeColor = a.getColor(R.styleable.ShapeTextView_disableStorkeColor, 0);
        // Defaults to normalTextColor after the black replacement above, so the disabled text
        // matches the normal text unless set.
        disableTextColor = a.getColor(R.styleable.ShapeTextView_disableTextColor, normalTextColor);
        disableBgStartColor = a.getColor(R.styleable.ShapeTextView_disableBgStartColor, 0);
        disableBgEndColor = a.getColor(R.styleable.ShapeTextView_disableBgEndColor, 0);
        disableAngle = a.getInteger(R.styleable.ShapeTextView_disableAngle, 0);

        a.recycle();

        updateBackground();
    }

    // 如果只有一种特定样式时，所有的角度相同  如果具有四个小矩形样式时，拟定顺时针，左上角开始
    private GradientDrawable createCornerRadiiDrawable(float topLeft, float topRight, float bottomLeft, float bottomRight, int bgColor,
                                                       int storkeWidth, int storkeColor, int startColor, int endColor, int angle)
    {
        MethodTracer.i(57601);
        // setCornerRadii takes x/y pairs clockwise from top-left (top-left, top-right,
        // bottom-right, bottom-left), so bottomRight is placed before bottomLeft despite the
        // parameter order.
        float[] radiuses = { topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft };
        GradientDrawable cornerRadiiDrawable;
        // Both ends must be non-zero: start 0xFFFF0000 with end 0 gives a solid bgColor fill, not
        // a gradient.
        if (startColor != 0 && endColor != 0) {
            int[] colors = { startColor, endColor };
            cornerRadiiDrawable = new GradientDrawable(toOrientation(angle), colors);
        } else {
            cornerRadiiDrawable = new GradientDrawable();
            cornerRadiiDrawable.setColor(bgColor);
        }
        cornerRadiiDrawable.setCornerRadii(radiuses);
        // A stroke color of 0 is fully transparent, so the default 1 dp stroke takes space but is
        // not visible.
        cornerRadiiDrawable.setStroke(storkeWidth, storkeColor);

        MethodTracer.o(57601);
        return cornerRadiiDrawable;
    }

    private GradientDrawable createRadiusDrawable(int radius, int bgColor, int storkeWidth, int storkeColor,
                                                  int startColor, int endColor, int angle)
    {
        MethodTracer.i(57600);
        GradientDrawable radiusDrawable;
        // Same solid-or-gradient choice as createCornerRadiiDrawable, but one radius is applied to
        // every corner.
        if (startColor != 0 && endColor != 0) {
            int[] colors = { startColor, endColor };
            radiusDrawable = new GradientDrawable(toOrientation(angle), colors);
        } else {
            radiusDrawable = new GradientDrawable();
            radiusDrawable.setColor(bgColor);
        }
        radiusDrawable.setCornerRadius(radius);
        radiusDrawable.setStroke(storkeWidth, storkeColor);

        MethodTracer.o(57600);
        return radiusDrawable;
    }

    private StateListDrawable createStateDrawable(Drawable normalDrawable, Drawable pressedDrawable,
                                                  Drawable selectedDrawable)
    {
        MethodTracer.i(57598);
        StateListDrawable stateDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so order matters. Pressed is
        // checked first, then selected, and the enabled entry covers the remaining cases.
        stateDrawable.addState(new int[] { android.R.attr.state_pressed }, pressedDrawable);
        stateDrawable.addState(new int[] { android.R.attr.state_selected }, selectedDrawable);
        stateDrawable.addState(new int[] { android.R.attr.state_enabled }, normalDrawable);
        MethodTracer.o(57598);
        return stateDrawable;
    }

    private boolean hasPressedStyle()
    {
        // Only color fields count; a pressed stroke width with no pressed color gives no pressed
        // background swap.
        return (pressedBgColor != 0 || pressedBgStartColor != 0 || pressedBgEndColor != 0 || pressedStrokeColor != 0);
    }

    private boolean isWithinClickSlop(float startX, float endX, float startY, float endY)
    {
        MethodTracer.i(57602);
        float deltaX = Math.abs(startX - endX);
        float deltaY = Math.abs(startY - endY);
        // The bound is inclusive: with touchSlop 8, a move of dx 8 and dy 3 is still a click,
        // while dx 9 is not.
        boolean withinSlop = !(deltaX > touchSlop) && !(deltaY > touchSlop);

        MethodTracer.o(57602);
        return withinSlop;
    }

    private void updateBackground()
    {
        MethodTracer.i(57595);
        // A non-zero uniform radius takes priority; the per-corner radii are used only when radius
        // is 0.
        if (radius != 0) {
            normalBackground = createRadiusDrawable(radius, normalBgColor, normalStrokeWidth, normalStrokeColor,
                                                    normalBgStartColor, normalBgEndColor, normalAngle);
            pressedBackground = createRadiusDrawable(radius, pressedBgColor, pressedStrokeWidth, pressedStrokeColor,
                                                     pressedBgStartColor, pressedBgEndColor, pressedAngle);
            selectedBackground = createRadiusDrawable(radius, selectedBgColor, selectedStrokeWidth, selectedStrokeColor,
                                                      selectedBgStartColor, selectedBgEndColor, selectedAngle);
            disabledBackground = createRadiusDrawable(radius, disableBgColor, disableStrokeWidth, disableStrokeColor,
                                                      disableBgStartColor, disableBgEndColor, disableAngle);
        } else {
            normalBackground = createCornerRadiiDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
                                                         normalBgColor, normalStrokeWidth, normalStrokeColor,
                                                         normalBgStartColor, normalBgEndColor, normalAngle);
            pressedBackground = createCornerRadiiDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
                                                          pressedBgColor, pressedStrokeWidth, pressedStrokeColor,
                                                          pressedBgStartColor, pressedBgEndColor, pressedAngle);
            selectedBackground = createCornerRadiiDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
                                                           selectedBgColor, selectedStrokeWidth, selectedStrokeColor,
                                                           selectedBgStartColor, selectedBgEndColor, selectedAngle);
            disabledBackground = createCornerRadiiDrawable(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius,
                                                           disableBgColor, disableStrokeWidth, disableStrokeColor,
                                                           disableBgStartColor, disableBgEndColor, disableAngle);
        }
        // Only pressedBgColor decides here, so a pressed look given only by gradient or stroke
        // colors installs the plain normal drawable, and that look then comes only from the swap
        // in onTouchEvent.
        if (pressedBgColor != 0) {
            setBackground(createStateDrawable(normalBackground, pressedBackground, selectedBackground));
        } else {
            setBackground(normalBackground);
        }
        MethodTracer.o(57595);
    }

    public int halfAlphaColor(int color)
    {
        // Masking with 0xff discards the sign extension from the arithmetic shift, so alpha 0xFF
        // gives 255 / 2 = 127.
        int alpha = ((color >> 24) & 0xff) / 2;
        int stripedColor = color & 0x00ffffff;
        return (alpha << 24) | stripedColor;
    }

    public GradientDrawable.Orientation toOrientation(int angle)
    {
        Orientation orientation = Orientation.LEFT_RIGHT;

        // Angles follow the gradient XML convention, 0 meaning left to right and rising
        // counterclockwise in 45 degree steps; any other value, such as 30 or 360, falls back to
        // LEFT_RIGHT.
        if (angle != 0) {
            if (angle == 45) {
                return Orientation.BL_TR;
            } else if (angle == 90) {
                return Orientation.BOTTOM_TOP;
            } else if (angle == 135) {
                return Orientation.BR_TL;
            } else if (angle == 180) {
                return Orientation.RIGHT_LEFT;
            } else if (angle == 225) {
                return Orientation.TR_BL;
            } else if (angle == 270) {
                return Orientation.TOP_BOTTOM;
            } else if (angle == 315) {
                return Orientation.TL_BR;
            }
        }

        return orientation;
    }

    public void setGradientColors(int startColor, int endColor)
    {
        MethodTracer.i(57599);
        // Always rebuilt with the uniform radius, so when radius is 0 the per-corner radii are
        // dropped and the corners become square; if either color is 0 the solid normal color is
        // used.
        normalBackground = createRadiusDrawable(radius, normalBgColor, normalStrokeWidth, normalStrokeColor, startColor,
                                                endColor, normalAngle);
        // The state list is installed even without a pressed color, reusing the pressed and
        // selected drawables built in the constructor.
        setBackground(createStateDrawable(normalBackground, pressedBackground, selectedBackground));
        MethodTracer.o(57599);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        MethodTracer.i(57597);
        // While enabled this handler returns true for every event, so View's own click and
        // long-click processing never runs.
        if (touchEventEnabled) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The down position is recorded even when clicks are disabled, so a later lift
                    // always compares against the latest down.
                    downX = event.getX();
                    downY = event.getY();
                    if (clickEnabled) {
                        setTextColor(pressedTextColor);
                        if (hasPressedStyle()) {
                            setBackground(pressedBackground);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Cancel restores the normal look like up, but only up within the slop fires
                // the click.
                case MotionEvent.ACTION_UP:
                    // The lift always restores normalTextColor, including while the view is
                    // selected through setTextViewSelect.
                    if (clickEnabled) {
                        setTextColor(normalTextColor);
                        setBackground(normalBackground);
                    }
                    float upX = event.getX();
                    float upY = event.getY();
                    boolean withinClickSlop = isWithinClickSlop(downX, upX, downY, upY);
                    // Only the down and lift positions are compared, so a drag that returns near
                    // its start still clicks; a cancel never clicks.
                    if (withinClickSlop && action == MotionEvent.ACTION_UP) {
                        if (clickListener != null && clickEnabled) {
                            clickListener.onClick(this);
                        }
                    }
                    break;
                default:
                    break;
            }
            MethodTracer.o(57597);
            return true;
        } else {
            // With touch handling off, TextView processes the event, and the listener held in
            // clickListener is not called.
            boolean onTouchEvent = super.onTouchEvent(event);
            MethodTracer.o(57597);
            return onTouchEvent;
        }
    }

    public void setEnableTouchEvent(boolean touchEventEnabled)
    {
        this.touchEventEnabled = touchEventEnabled;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        MethodTracer.i(57603);
        super.setEnabled(enabled);
        // The look and clickEnabled change only once the cached drawables exist; the state list is
        // replaced by a plain drawable either way.
        if (normalBackground != null && disabledBackground != null) {
            if (enabled) {
                setBackgroundDrawable(normalBackground);
                setTextColor(normalTextColor);
            } else {
                setBackgroundDrawable(disabledBackground);
                setTextColor(disableTextColor);
            }
            // Alpha is reset to full so the disabled look comes only from the disabled drawable
            // and text color.
            setAlpha(1.f);
            clickEnabled = enabled;
        }

        MethodTracer.o(57603);
    }

    public void setNormalBackgroundByParse(int color)
    {
        MethodTracer.i(57605);
        // Recolors the cached normal drawable and installs it directly, replacing any state list;
        // the touch-time swaps in onTouchEvent keep working.
        normalBackground.setColor(color);
        setBackgroundDrawable(normalBackground);
        MethodTracer.o(57605);
    }

    /**
     * 改变普通时候的背景颜色
     *
     * @param strColor
     *            颜色的ID
     */
    public void setNormalBackgroundColor(int strColor)
    {
        MethodTracer.i(57604);
        // The argument is passed to getResources().getColor, so it must be a color resource id,
        // not a color value.
        normalBackground.setColor(getResources().getColor(strColor));
        setBackgroundDrawable(normalBackground);
        MethodTracer.o(57604);
    }

    public void setNormaltextColor(int color)
    {
        MethodTracer.i(57609);
        // Stored so that lifts and setEnabled(true) restore this color; the pressed and disabled
        // text colors derived from the old value are not recomputed.
        normalTextColor = color;
        setTextColor(normalTextColor);

        MethodTracer.o(57609);
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        // super is not called, so the listener is fired only from this class's onTouchEvent while
        // touch handling is on.
        clickListener = listener;
    }

    public void setRadius(int radius)
    {
        // Only stores the value; no drawable is rebuilt here, and the next one to read it is
        // setGradientColors.
        this.radius = radius;
    }

    /**
     * 改变按钮的选中状态
     * 
     * @param isSelect
     *            true：按钮显示选中状态 false：按钮显示normal状态
     */
    public void setTextViewSelect(boolean isSelect)
    {
        MethodTracer.i(57596);
        // setSelected drives the selected entry of the state list background, while the text color
        // is set directly here because it is a single color.
        setSelected(isSelect);
        if (isSelect) {
            setTextColor(selectedTextColor);
        } else {
            setTextColor(normalTextColor);
        }
        MethodTracer.o(57596);
    }

    /**
     * 设置normal的边线宽度
     *
     * @param width
     */
    public void setstorkeWidth(int width)
    {
        MethodTracer.i(57608);
        // Keeps the normal stroke color and leaves normalStrokeWidth unchanged; installing the
        // drawable directly replaces any state list.
        normalBackground.setStroke(width, normalStrokeColor);
        setBackgroundDrawable(normalBackground);
        MethodTracer.o(57608);
    }
}
