package com.dorvinia.cylavik.common.magicindicator.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.dorvinia.cylavik.common.magicindicator.lisenter.IPagerTitleView;

/**
 * A tab title: a text that takes the selected colour and size when selected, and a small red
 * point at its top right corner that can be shown.
 */
public class RedPointPagerTitleView extends FrameLayout implements IPagerTitleView {

    /** Text size (sp) of a deselected tab. */
    protected float firstSize = 14f;
    /** Text size (sp) of the selected tab. */
    protected float last = 14f;
    protected int normalColor = Color.GRAY;
    protected int selectedColor = Color.BLACK;

    /** The scale a leaving title shrinks to (0: titles keep their size). */
    protected float mMinScale = 0f;
    /** Whether the selected title turns bold. */
    protected boolean isSupportTypeface;
    /** Whether the title may show its image in place of its text. */
    protected boolean isSupportImage;
    /** The row that holds the title; its padding spaces the tabs. */
    protected final ViewGroup mContainer;
    /** The image a title may show in place of its text, hidden until it is shown. */
    protected final ImageView bgImageView;

    private final TextView tabText;
    private final View redPoint;
    private boolean blod;
    private boolean alwaysBold;
    private boolean selected;
    private int gravity = Gravity.CENTER;

    public RedPointPagerTitleView(Context context) {
        super(context);
        tabText = new TextView(context);
        tabText.setSingleLine();
        tabText.setGravity(Gravity.CENTER);
        addView(tabText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        mContainer = this;
        bgImageView = new ImageView(context);
        bgImageView.setVisibility(GONE);
        addView(bgImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        redPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        redPoint.setBackground(dot);
        redPoint.setVisibility(GONE);
        addView(redPoint, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public TextView getTabTextView() {
        return tabText;
    }

    public CharSequence getText() {
        return tabText.getText();
    }

    public void setText(CharSequence text) {
        tabText.setText(text);
    }

    public void setTextColor(int color) {
        tabText.setTextColor(color);
    }

    public void setTextSize(float sizeSp) {
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public void setNormalTextSize(float size) {
        this.firstSize = size;
    }

    public void setSelectedTextSize(float size) {
        this.last = size;
    }

    public int getGravity() {
        return gravity;
    }

    /** Where the text sits in the tab. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        LayoutParams lp = (LayoutParams) tabText.getLayoutParams();
        lp.gravity = gravity;
        tabText.setLayoutParams(lp);
    }

    /** Gravity of the text inside its own bounds. */
    public void setTextGravity(int gravity) {
        tabText.setGravity(gravity);
    }

    public void setBlod(boolean blod) {
        this.blod = blod;
    }

    public void setAlwaysBold(boolean alwaysBold) {
        this.alwaysBold = alwaysBold;
        setTextTypeface(!selected);
    }

    /** Normal typeface when asked for it (unless always bold); otherwise bold if bold is on. */
    public void setTextTypeface(boolean normal) {
        boolean bold = alwaysBold || (!normal && (blod || isSupportTypeface));
        tabText.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    public void updateSelectedState(boolean selected) {
        tabText.setSelected(selected);
    }

    /** Shows the image (or keeps its place, hidden) when the title supports one. */
    public void showImage(boolean show) {
        if (isSupportImage) {
            bgImageView.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void setBackgroundIcon(int resId) {
        bgImageView.setImageResource(resId);
    }

    public void showRedPoint(boolean show) {
        redPoint.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        setTextColor(selectedColor);
        setTextSize(last);
        setTextTypeface(false);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        setTextColor(normalColor);
        setTextSize(firstSize);
        setTextTypeface(true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
