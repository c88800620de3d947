/*
 * Builds a toolbar whose header fades between two looks. A FrameLayout holds a back icon, a "more"
 * icon and a single-line, ellipsized title, and setHeadAlpha blends their text colors and the
 * container background between the start and end colors read in initViews. The measure and layout
 * overrides pin the container across the full width at barHeight tall. Setters swap icon text,
 * icon colors, listeners and the right icon's visibility. dispatchTouchEvent passes only touches
 * over the two icon squares on to the children.
 */
package com.dorvinia.cylavik.views.LZViews;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import androidx.core.graphics.ColorUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class LizhiToolbar extends Toolbar {
    protected IconFontTextView backButton;
    protected IconFontTextView moreButton;
    protected TextView titleView;
    protected int marginSmall;
    protected int marginMedium;
    protected int barHeight;
    protected FrameLayout containerLayout;
    protected boolean menuShown = true;
    protected int layoutRight;
    protected int layoutTop;
    protected int textStartColor;
    protected int textEndColor;
    protected int bgStartColor;
    protected int bgEndColor;

    public LizhiToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set before initViews, which sizes every child from these pixel values.
        marginSmall = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 12.0f);
        marginMedium = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 16.0f);
        barHeight = com.dorvinia.cylavik.common.base.utils.DensityUtils.dpToPx(getContext(), 56.0f);
        initViews();
    }

    public LizhiToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This runs from the constructor, so an override in a subclass runs before that subclass's own
     * field initializers and must not rely on them.
     */
    protected void initViews() {
        containerLayout = new FrameLayout(getContext());

        backButton = new IconFontTextView(getContext());
        backButton.setGravity(Gravity.CENTER);
        backButton.setText(R.string.ic_back_android);
        backButton.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
        backButton.setBackgroundResource(R.drawable.header_btn_bg_selector);
        FrameLayout.LayoutParams backParam = new FrameLayout.LayoutParams(barHeight, barHeight);
        backParam.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        containerLayout.addView(backButton, backParam);

        moreButton = new IconFontTextView(getContext());
        moreButton.setGravity(Gravity.CENTER);
        moreButton.setText(R.string.player_ic_more);
        moreButton.setTextColor(getContext().getResources().getColor(R.color.color_ffffff));
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.general_icon_font_size_20));
        moreButton.setBackgroundResource(R.drawable.header_btn_bg_selector);
        FrameLayout.LayoutParams infoParam = new FrameLayout.LayoutParams(barHeight, barHeight);
        infoParam.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        containerLayout.addView(moreButton, infoParam);

        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(R.color.color_423c35));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.general_font_size_16));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // Caps the title width; for example, a 1080 px screen with marginSmall 36 gives 1080 − 360
        // = 720 px. With END ellipsizing, longer text is cut off with an ellipsis.
        int maxWidth = com.dorvinia.cylavik.common.base.utils.DensityUtils.getScreenWidth(getContext()) - marginSmall * 10;
        titleView.setMaxWidth(maxWidth);
        FrameLayout.LayoutParams tittleParams = new FrameLayout.LayoutParams(maxWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        tittleParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        tittleParams.leftMargin = barHeight;
        // With barHeight 168 and marginSmall 36, this right margin is 168 + 72 = 240 px.
        tittleParams.rightMargin = barHeight + marginSmall * 2;
        containerLayout.addView(titleView, tittleParams);
        this.addView(containerLayout);

        // These four colors are the endpoints setHeadAlpha blends between, and the getters at the
        // end expose them. The container starts at bgStartColor, matching alpha 0.
        textStartColor = getContext().getResources().getColor(R.color.color_ffffff);
        textEndColor = getContext().getResources().getColor(R.color.color_66625b);
        bgStartColor = getContext().getResources().getColor(R.color.color_00000000);
        bgEndColor = getContext().getResources().getColor(R.color.color_ffffff);
        containerLayout.setBackgroundColor(bgStartColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        containerLayout.measure(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutRight = r - l;
        layoutTop = t;
        containerLayout.layout(0, 0, r - l, barHeight);
    }

    public void setRadioWaveName(String name) {
        titleView.setText(name);
    }

    public void setBackListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setMoreListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

    /**
     * Only this method records the state in menuShown; setRightBtnVisibility changes the same
     * button without updating that flag.
     */
    public void setMenuShow(boolean show) {
        menuShown = show;
        moreButton.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The argument goes to setText(int), so it is read as a string resource id.
     */
    public void setLeftText(int id) {
        backButton.setText(id);
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through Resources.getColor.
     */
    public void setLeftTextColor(int colorId) {
        backButton.setTextColor(getContext().getResources().getColor(colorId));
    }

    public void setRightText(int id) {
        moreButton.setText(id);
    }

    public void setRightTextColor(int colorId) {
        moreButton.setTextColor(getContext().getResources().getColor(colorId));
    }

    /**
     * The alpha is clamped only from above. 0 gives the start colors, 1 gives the end colors, and
     * values in between blend linearly through ColorUtils.blendARGB.
     */
    public void setHeadAlpha(float alpha) {
        if (alpha > 1) {
            alpha = 1;
        }
        // With alpha 0.5, each ARGB channel lands halfway between textStartColor and textEndColor.
        // Both icons always share this color.
        int color = ColorUtils.blendARGB(textStartColor, textEndColor, alpha);
        moreButton.setTextColor(color);
        backButton.setTextColor(color);
        // The title blends from bgStartColor rather than textStartColor, so at alpha 0 its text
        // takes the background start color.
        titleView.setTextColor(ColorUtils.blendARGB(bgStartColor, textEndColor, alpha));
        // Reuses color for the container background, blending bgStartColor toward bgEndColor with
        // the same alpha.
        color = ColorUtils.blendARGB(bgStartColor, bgEndColor, alpha);
        containerLayout.setBackgroundColor(color);
    }

    public void setRightBtnVisibility(boolean isVisiable) {
        moreButton.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    public void setRadioTitle(String title) {
        // Null becomes an empty string here, whereas setRadioWaveName passes its argument straight
        // to setText.
        titleView.setText(title == null ? "" : title);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handleEvent = false;
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //只处理三留区域的点击事件
                if (eventY > barHeight) {
                    // Returning false on a down below the bar means the rest of that gesture is
                    // not delivered to this view.
                    return handleEvent;
                }
                if (eventX > barHeight && eventX < layoutRight - barHeight) {
                    // Downs strictly between the icon squares also return false, so taps over the
                    // title are not taken by this toolbar and the rest of that gesture skips it.
                    // With width 1080 and barHeight 168, that band is x in (168, 912).
                    return handleEvent;
                }
            default:
                // Downs over either icon square fall through from the case above, since there is
                // no break, and every other action goes straight to the normal dispatch.
                handleEvent = super.dispatchTouchEvent(event);
        }
        return handleEvent;
    }

    public int getTextStartColor() {
        return textStartColor;
    }

    public int getTextEndColor() {
        return textEndColor;
    }

    public int getBgStartColor() {
        return bgStartColor;
    }

    public int getBgEndColor() {
        return bgEndColor;
    }
}
