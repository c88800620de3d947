/*
 * Holds toolbar display settings (texts, colors, an icon and two click listeners) as public
 * fields, filled in through the nested Builder. Builder starts with an empty title, a white
 * background and black title and right-text colors. Before it copies its fields into a new
 * instance, build fills in defaults for an empty title and an empty left text.
 */
package com.dorvinia.cylavik.commonbusiness.base.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.R;

public class ToolBarBuilder {

    /**
     * 标题
     */
    public String title;

    /**
     * 标题的颜色
     */
    public int titleColor;

    /**
     * 背景色
     */
    public int backgroundColor;

    /**
     * 左侧文字（为空时默认返回）
     */
    public String leftText;

    /**
     * 右侧text
     */
    public String rightText;

    /**
     * 右侧icon
     */
    public int rightIcon;

    /**
     * 右侧text的颜色
     */
    public int rightTextColor;

    /**
     * 左侧Text点击事件
     */
    public View.OnClickListener leftClickListener;

    /**
     * 右侧Text点击事件
     */
    public View.OnClickListener rightClickListener;

    /**
     * 附属标题
     */
    public String subtitle;

    /**
     * Arguments are positional and their order differs from the field order, with subtitle coming
     * before rightTextColor, so callers must follow this list exactly.
     */
    public ToolBarBuilder(String title, int backgroundColor, int titleColor, String leftText,
                          String rightText, int rightIcon, String subtitle, int rightTextColor,
                          View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.titleColor = titleColor;
        this.leftText = leftText;
        this.rightText = rightText;
        this.rightTextColor = rightTextColor;
        this.leftClickListener = leftClickListener;
        this.rightClickListener = rightClickListener;
        this.rightIcon = rightIcon;
        this.subtitle = subtitle;
    }

    public static class Builder {

        private String title = "";
        private int backgroundColor = Color.WHITE;
        private int titleColor = Color.BLACK;
        private String leftText;
        private String rightText;
        private int rightIcon;
        private int rightTextColor = Color.BLACK;
        private String subtitle;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;

        /**
         * Each call returns a new Builder that holds the defaults above.
         */
        static public Builder create() {
            MethodTracer.i(51595);
            Builder builder = new Builder();
            MethodTracer.o(51595);
            return builder;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Changes the builder's own fields: a null title becomes the empty string and an empty
         * left text becomes the R.string.ic_back_android_pp resource, so later builds from the
         * same builder reuse these values. Other fields, including a null right text or subtitle,
         * pass through unchanged.
         */
        public ToolBarBuilder build(Context context) {
            MethodTracer.i(51596);
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            if (TextUtils.isEmpty(leftText)) {
                leftText = context.getResources().getString(R.string.ic_back_android_pp);
            }
            ToolBarBuilder toolBarBuilder =
                    new ToolBarBuilder(title, backgroundColor, titleColor, leftText, rightText, rightIcon, subtitle,
                                       rightTextColor, leftClickListener, rightClickListener);
            MethodTracer.o(51596);
            return toolBarBuilder;
        }
    }
}
