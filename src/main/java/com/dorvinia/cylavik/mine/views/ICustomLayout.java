/*
 * Contract for custom views that name their layout resource and run setup after the view is
 * created.
 */
package com.dorvinia.cylavik.mine.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.LayoutRes;

public interface ICustomLayout {

    /**
     * 获取当前布局
     */
    @LayoutRes
    int getLayoutRes();

    /**
     * 创建View后，进行初始化
     */
    void init(Context context, AttributeSet attrs, int defStyle);
}
