/*
 * Collapsing toolbar layout that clears, in init, any window-insets listener installed during
 * superclass construction, so that listener's inset handling no longer applies here.
 */
package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.util.AttributeSet

import androidx.core.view.ViewCompat

import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * @Description: 简单继承 CollapsingToolbarLayout 并忽略 WindowInsets
 */
class CustomerCollapsingToolbarLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CollapsingToolbarLayout(context, attrs, defStyleAttr) {
    init {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}
