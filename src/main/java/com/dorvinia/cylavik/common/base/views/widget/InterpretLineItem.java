/*
 * A read-only row that inflates a title, a description, a right icon, a close icon and a bottom
 * divider into this RelativeLayout. initView caches these children once per constructor. Every
 * other method changes the text, color, size or visibility of one cached child. The close icon
 * stays hidden until setRightCloseAction is given a listener or setCloseVisbility(true) is called.
 * Each method is bracketed by MethodTracer.i and MethodTracer.o calls that share an id.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.R;

/**
 * 通用的控件样式,样式为 [title,description,iconfont]
 */

public class InterpretLineItem extends RelativeLayout {

    private TextView titleView; // 标题
    private TextView descView; // 描述
    private IconFontTextView rightIconView; //图标
    private IconFontTextView closeIconView; //图标
    private View dividerView; // 底部分隔线

    public InterpretLineItem(Context context) {
        super(context);
        initView();
    }

    public InterpretLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InterpretLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * findViewById on the row itself works here because inflate attached the layout's children to
     * this view.
     */
    private void initView() {
        MethodTracer.i(89918);
        LayoutInflater.from(getContext()).inflate(R.layout.view_interpret_line_item, this, true);
        titleView = findViewById(R.id.interpret_title);
        descView = findViewById(R.id.interpret_desc);
        rightIconView = findViewById(R.id.right_icon_font);
        dividerView = findViewById(R.id.interpret_divider_line);
        closeIconView = findViewById(R.id.icon_font_close);
        MethodTracer.o(89918);
    }

    /**
     * 显示隐藏底部分割线
     */
    public void setDividerLinerVisible(int visibility) {
        // Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        MethodTracer.i(89929);
        dividerView.setVisibility(visibility);
        MethodTracer.o(89929);
    }

    /**
     * 设置底部分割线高度
     */
    public void setDividerLinerHeight(int height) {
        // The cast holds because the divider sits directly in this RelativeLayout. The height is
        // in pixels, and passing the params back through setLayoutParams triggers a new layout
        // pass.
        MethodTracer.i(89930);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) dividerView.getLayoutParams();
        layoutParams.height = height;
        dividerView.setLayoutParams(layoutParams);
        MethodTracer.o(89930);
    }


    /**
     * 标题
     */
    public void setTitle(@StringRes int res) {
        MethodTracer.i(89919);
        titleView.setText(res);
        MethodTracer.o(89919);
    }


    public void setDescription(String str) {
        MethodTracer.i(89920);
        descView.setText(str);
        MethodTracer.o(89920);
    }

    /**
     * Here the int is a string resource id; use setDescriptionColor for colors.
     */
    public void setDescription(int res) {
        MethodTracer.i(89921);
        descView.setText(res);
        MethodTracer.o(89921);
    }

    public void setDescriptionHint(String info) {
        MethodTracer.i(89922);
        descView.setHint(info);
        MethodTracer.o(89922);
    }

    public void setDescriptionHint(int resId) {
        MethodTracer.i(89923);
        descView.setHint(resId);
        MethodTracer.o(89923);
    }

    /**
     * Caps how many lines the description can wrap to.
     */
    public void setDescriptionMaxLines(int lines) {
        MethodTracer.i(89924);
        descView.setMaxLines(lines);
        MethodTracer.o(89924);
    }

    public void setRightIconFont(@StringRes int resId) {
        MethodTracer.i(89925);
        rightIconView.setText(resId);
        MethodTracer.o(89925);
    }

    /**
     * @param colorRes 颜色值可以使用 R.color.xx 资源
     */
    public void setRightIconFontColor(@ColorRes int colorRes) {
        // Takes a color resource id and resolves it through getResources, whereas
        // setDescriptionColor and setTitleColor expect an already-resolved color value.
        MethodTracer.i(89926);
        rightIconView.setTextColor(getResources().getColor(colorRes));
        MethodTracer.o(89926);
    }

    /**
     * 右侧图标设置大小
     *
     * @param width  宽
     * @param height 高
     */
    public void setRightIconSize(int width, int height) {
        // Both sizes are in pixels and replace the icon's width and height on the same params
        // object, which is then reapplied to trigger a new layout.
        MethodTracer.i(89927);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) rightIconView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rightIconView.setLayoutParams(layoutParams);
        MethodTracer.o(89927);
    }

    /**
     * String overload for glyph text that is built at runtime rather than read from resources.
     */
    public void setRightIconFont(String info) {
        MethodTracer.i(89928);
        rightIconView.setText(info);
        MethodTracer.o(89928);
    }

    public void setDescriptionColor(int color) {
        MethodTracer.i(89932);
        if (descView != null) {
            descView.setTextColor(color);
        }
        MethodTracer.o(89932);
    }

    public void setDividerColor(int color) {
        MethodTracer.i(89933);
        if (dividerView != null) {
            dividerView.setBackgroundColor(color);
        }
        MethodTracer.o(89933);
    }

    /**
     * A null listener is ignored and leaves the close icon as it was. A non-null listener both
     * reveals the icon and makes it clickable.
     */
    public void setRightCloseAction(OnClickListener clickListener) {
        MethodTracer.i(89934);
        if (clickListener != null) {
            closeIconView.setVisibility(VISIBLE);
            closeIconView.setOnClickListener(clickListener);
        }
        MethodTracer.o(89934);
    }

    /**
     * Passing false uses GONE, so the hidden icon takes no layout space.
     */
    public void setCloseVisbility(boolean flag) {
        MethodTracer.i(89935);
        if (closeIconView != null) {
            closeIconView.setVisibility(flag ? VISIBLE : GONE);
        }
        MethodTracer.o(89935);
    }

    public void setTitleColor(int titleColor) {
        MethodTracer.i(89931);
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
        MethodTracer.o(89931);
    }

}
