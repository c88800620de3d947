/*
 * Builds a header bar from an inflated layout that holds a back button, a marquee title, a more
 * button, a share button, and a custom icon button with a red dot. Setters forward text, colors,
 * visibility and click listeners to those child views. The constructor looks up each child once
 * and keeps it in a field, so every setter relies on the layout providing each id with the
 * matching view type. The custom button and its red dot start hidden, and a white background is
 * applied only when none came from attributes or style.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;


import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;

public class TransparentHeader extends RelativeLayout {
    // 返回按钮
    private TextView backButton;
    // 右边的更多按钮
    private TextView moreButton;
    // 标题
    private MarqueeControlTextView titleView;
    //分享按钮
    private TextView shareButton;
    //自定义按钮
    private IconFontTextView customButton;
    //自定义按钮上的红点
    private View redPointView;

    public TransparentHeader(Context context) {
        // Delegates with null attributes and then default style 0, so inflation and view lookup
        // happen only in the three-argument constructor.
        this(context, null);
    }

    public TransparentHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this view as the parent and attaches the children to it, so findViewById
        // below searches the inflated content.
        RelativeLayout.inflate(context, R.layout.view_transparent_head, this);

        backButton = (TextView) findViewById(R.id.header_back);
        // The casts require the layout to declare these ids with these view types. A type mismatch
        // throws ClassCastException here; a missing id leaves the field null, which fails in the
        // next setter or, for the custom button and red dot, on the line that hides them.
        titleView = (MarqueeControlTextView) findViewById(R.id.header_title);
        moreButton = (TextView) findViewById(R.id.header_more);
        shareButton = (TextView) findViewById(R.id.header_share);
        customButton = (IconFontTextView) findViewById(R.id.header_custom_btn);
        customButton.setVisibility(GONE);
        redPointView = findViewById(R.id.red_point_view);
        redPointView.setVisibility(GONE);
        // A background set through XML or style is kept; only a view with no background gets the
        // white color.
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * 设置返回按钮点击事件
     *
     * @param listener
     */
    public void setBackButtonOnClickListener(OnClickListener listener) {
        MethodTracer.i(98228);
        // Passing null removes the listener; setOnClickListener also marks the view clickable.
        backButton.setOnClickListener(listener);
        MethodTracer.o(98228);
    }

    /**
     * The color is a packed ARGB value, as setTextColor(int) expects, and not a color resource id;
     * the same holds for the other color setters.
     */
    public void setCustomBtnColor(int color) {
        MethodTracer.i(98237);
        customButton.setTextColor(color);
        MethodTracer.o(98237);
    }

    /**
     * 设置右边的自定义按钮的事件
     *
     * @param listener
     */
    public void setCustomBtnOnClickListener(OnClickListener listener) {
        MethodTracer.i(98232);
        customButton.setOnClickListener(listener);
        MethodTracer.o(98232);
    }

    /**
     * 设置头部更多文字的显示
     *
     * @param text text
     */
    public void setHeaderMoreText(String text) {
        MethodTracer.i(98239);
        // Changes only the text; the more button's visibility is controlled separately by
        // setIsShowSettingButton.
        moreButton.setText(text);
        MethodTracer.o(98239);
    }

    /**
     * 是否显示右边的自定义按钮
     *
     * @param isShowCustomBtn
     */
    public void setIsShowCustomButton(boolean isShowCustomBtn) {
        MethodTracer.i(98235);
        // Uses GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        customButton.setVisibility(isShowCustomBtn ? VISIBLE : GONE);
        MethodTracer.o(98235);
    }

    /**
     * 是否显示自定义按钮的红点
     *
     * @param isShowCutomRedPoint
     */
    public void setIsShowCutomRedPoint(boolean isShowCutomRedPoint) {
        MethodTracer.i(98236);
        // The red dot's visibility is separate from the custom button's, so hiding the button does
        // not hide the dot.
        redPointView.setVisibility(isShowCutomRedPoint ? VISIBLE : GONE);
        MethodTracer.o(98236);
    }

    /**
     * 设置是否显示更多按钮
     *
     * @param isShow
     */
    public void setIsShowSettingButton(boolean isShow) {
        MethodTracer.i(98234);
        // Toggles moreButton, the same view whose text, color and listener the more-button setters
        // change.
        moreButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        MethodTracer.o(98234);
    }

    /**
     * 是否显示右边的分享按钮
     *
     * @param isShow
     */
    public void setIsShowShareButton(boolean isShow) {
        MethodTracer.i(98233);
        shareButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        MethodTracer.o(98233);
    }

    /**
     * Here the left button is backButton and the right one is moreButton; the share button has its
     * own color setter.
     */
    public void setLeftBtnTextColor(int color) {
        MethodTracer.i(98225);
        backButton.setTextColor(color);
        MethodTracer.o(98225);
    }

    /**
     * 设置右边按钮的点击事件
     *
     * @param listener
     */
    public void setMoreButtonOnClickListener(OnClickListener listener) {
        MethodTracer.i(98229);
        moreButton.setOnClickListener(listener);
        MethodTracer.o(98229);
    }

    public void setRightBtnTextColor(int color) {
        MethodTracer.i(98226);
        moreButton.setTextColor(color);
        MethodTracer.o(98226);
    }

    public void setRightShareBtnTextColor(int color) {
        MethodTracer.i(98227);
        shareButton.setTextColor(color);
        MethodTracer.o(98227);
    }

    /**
     * 设置右边分享按钮的点击事件
     *
     * @param listener
     */
    public void setShareButtonOnClickListener(OnClickListener listener) {
        MethodTracer.i(98230);
        shareButton.setOnClickListener(listener);
        MethodTracer.o(98230);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        MethodTracer.i(98224);
        titleView.setText(title);
        MethodTracer.o(98224);
    }

    public void setTitleColor(int color) {
        MethodTracer.i(98238);
        titleView.setTextColor(color);
        MethodTracer.o(98238);
    }
}
