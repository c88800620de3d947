package com.dorvinia.cylavik.common.base.views.widget;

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


    private void initView() {
        BlockTracer.begin(89918);
        LayoutInflater.from(getContext()).inflate(R.layout.view_interpret_line_item, this, true);
        titleView = findViewById(R.id.interpret_title);
        descView = findViewById(R.id.interpret_desc);
        rightIconView = findViewById(R.id.right_icon_font);
        dividerView = findViewById(R.id.interpret_divider_line);
        closeIconView = findViewById(R.id.icon_font_close);
        BlockTracer.end(89918);
    }

    /**
     * 显示隐藏底部分割线
     */
    public void setDividerLinerVisible(int visibility) {
        BlockTracer.begin(89929);
        dividerView.setVisibility(visibility);
        BlockTracer.end(89929);
    }

    /**
     * 设置底部分割线高度
     */
    public void setDividerLinerHeight(int height) {
        BlockTracer.begin(89930);
        // The cast needs the divider to sit directly inside a RelativeLayout; any other parent's
        // params would throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) dividerView.getLayoutParams();
        layoutParams.height = height;
        // Setting the params again forces a new layout pass, because changing the height field
        // alone does not.
        dividerView.setLayoutParams(layoutParams);
        BlockTracer.end(89930);
    }


    /**
     * 标题
     */
    public void setTitle(@StringRes int res) {
        BlockTracer.begin(89919);
        titleView.setText(res);
        BlockTracer.end(89919);
    }


    public void setDescription(String str) {
        BlockTracer.begin(89920);
        descView.setText(str);
        BlockTracer.end(89920);
    }

    public void setDescription(int res) {
        BlockTracer.begin(89921);
        descView.setText(res);
        BlockTracer.end(89921);
    }

    public void setDescriptionHint(String info) {
        BlockTracer.begin(89922);
        descView.setHint(info);
        BlockTracer.end(89922);
    }

    public void setDescriptionHint(int resId) {
        BlockTracer.begin(89923);
        descView.setHint(resId);
        BlockTracer.end(89923);
    }

    public void setDescriptionMaxLines(int lines) {
        BlockTracer.begin(89924);
        descView.setMaxLines(lines);
        BlockTracer.end(89924);
    }

    public void setRightIconFont(@StringRes int resId) {
        BlockTracer.begin(89925);
        rightIconView.setText(resId);
        BlockTracer.end(89925);
    }

    /**
     * @param colorRes 颜色值可以使用 R.color.xx 资源
     */
    public void setRightIconFontColor(@ColorRes int colorRes) {
        BlockTracer.begin(89926);
        // Takes a color resource id, not an ARGB value, and resolves it through the resources
        // before applying it.
        rightIconView.setTextColor(getResources().getColor(colorRes));
        BlockTracer.end(89926);
    }

    /**
     * 右侧图标设置大小
     *
     * @param width  宽
     * @param height 高
     */
    public void setRightIconSize(int width, int height) {
        BlockTracer.begin(89927);
        // Same rule as the divider: the icon's parent must be a RelativeLayout. Width and height
        // are in pixels.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) rightIconView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rightIconView.setLayoutParams(layoutParams);
        BlockTracer.end(89927);
    }

    public void setRightIconFont(String info) {
        BlockTracer.begin(89928);
        rightIconView.setText(info);
        BlockTracer.end(89928);
    }

    public void setDescriptionColor(int color) {
        BlockTracer.begin(89932);
        if (descView != null) {
            descView.setTextColor(color);
        }
        BlockTracer.end(89932);
    }

    public void setDividerColor(int color) {
        BlockTracer.begin(89933);
        if (dividerView != null) {
            dividerView.setBackgroundColor(color);
        }
        BlockTracer.end(89933);
    }

    /**
     * A null listener is ignored and leaves the close icon as it was, so this can never hide the
     * icon; use setCloseVisbility for that.
     */
    public void setRightCloseAction(OnClickListener clickListener) {
        BlockTracer.begin(89934);
        if (clickListener != null) {
            closeIconView.setVisibility(VISIBLE);
            closeIconView.setOnClickListener(clickListener);
        }
        BlockTracer.end(89934);
    }

    public void setCloseVisbility(boolean flag) {
        BlockTracer.begin(89935);
        if (closeIconView != null) {
            closeIconView.setVisibility(flag ? VISIBLE : GONE);
        }
        BlockTracer.end(89935);
    }

    public void setTitleColor(int titleColor) {
        BlockTracer.begin(89931);
        if (titleView != null) {
            titleView.setTextColor(titleColor);
        }
        BlockTracer.end(89931);
    }

}
