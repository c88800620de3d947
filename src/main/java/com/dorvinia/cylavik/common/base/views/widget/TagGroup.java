/*
 * setTags and addTag turn each text into a single-line padded TextView child that reports taps.
 * onMeasure wraps the children into rows to find the height, which it also hands to the height
 * listener. onLayout repeats the same wrapping to place them, so the two passes must break rows
 * alike. getTags reads the texts back from the children, so every child must be a TextView.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A group of text tags laid out in rows that wrap at the group's width (the search pages' keyword
 * tags). A tap on a tag is reported with its text; each measure reports the height the rows need.
 */
public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public interface OnTagGroupOnMeasureHeight {
        void OnMeasureHeight(int height);
    }

    /**
     * Spacing and padding are converted from dp once, in the constructor.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int tagPaddingH;
    private final int tagPaddingV;
    private OnTagClickListener onTagClickListener;
    /**
     * Called on every measure pass, which can happen many times per layout.
     */
    private OnTagGroupOnMeasureHeight onTagGroupOnMeasureHeight;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
        tagPaddingH = dp(12);
        tagPaddingV = dp(6);
    }

    private int dp(float value) {
        // Truncates: 8 dp at density 2.75 gives 22 px, not 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnTagGroupOnMeasureHeight(OnTagGroupOnMeasureHeight listener) {
        onTagGroupOnMeasureHeight = listener;
    }

    /** Shows these tags in place of the ones shown. */
    public void setTags(List<String> tags) {
        // Clearing first makes the new list replace the old tags rather than append to them.
        removeAllViews();
        for (String tag : tags) {
            addTag(tag);
        }
    }

    public void setTags(String... tags) {
        removeAllViews();
        for (String tag : tags) {
            addTag(tag);
        }
    }

    /** The texts of the tags shown, in order. */
    public String[] getTags() {
        String[] tags = new String[getChildCount()];
        for (int i = 0; i < tags.length; i++) {
            // The cast holds only while children come from addTag.
            tags[i] = ((TextView) getChildAt(i)).getText().toString();
        }
        return tags;
    }

    public void addTag(CharSequence tag) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF2F2F2);
        background.setCornerRadius(dp(14));
        addTagView(tag, background, Color.argb(0xB3, 0, 0, 0));
    }

    /** Adds a tag drawn on [background] in the colour of the resource [textColorRes]. */
    public void addTag(CharSequence tag, Drawable background, int textColorRes) {
        // textColorRes is a resource id, resolved here to a colour.
        addTagView(tag, background, getResources().getColor(textColorRes));
    }

    private void addTagView(CharSequence tag, Drawable background, int textColor) {
        final TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setSingleLine();
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setTextColor(textColor);
        tagView.setBackground(background);
        tagView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
        // Reads the listener field at tap time, so a listener set after the tags were added still
        // gets taps.
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView.getText().toString());
                }
            }
        });
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width imposes no limit, so all tags fit on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // rowWidth > 0 puts a tag wider than the row alone on its own row instead of making an
            // empty row. With maxWidth 300, spacing 22 and a row of 200, a 90 px tag gives 312 >
            // 300 and starts a new row.
            if (rowWidth > 0 && rowWidth + horizontalSpacing + w > maxWidth) {
                height += rowHeight + verticalSpacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            // Spacing is added only between tags, never before the first tag of a row.
            rowWidth += (rowWidth > 0 ? horizontalSpacing : 0) + w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // The last row is added after the loop; with no visible children, only the padding
        // remains.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize applies the parent's height limit, but the listener gets the unclipped
        // height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        if (onTagGroupOnMeasureHeight != null) {
            onTagGroupOnMeasureHeight.OnMeasureHeight(height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Since x already includes the trailing spacing, this test matches rowWidth + spacing
            // + w > maxWidth in onMeasure when the group has the width it measured.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // The trailing spacing added here is what the row-break test above counts.
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
