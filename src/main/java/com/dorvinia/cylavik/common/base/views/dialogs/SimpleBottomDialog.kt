package com.dorvinia.cylavik.common.base.views.dialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.dorvinia.cylavik.common.R

/**
 * A dialog that sits at the bottom of the screen, full width. Subclasses build their content in
 * createContentView, which runs once, when the dialog is first created (on the first show).
 */
abstract class SimpleBottomDialog @JvmOverloads constructor(
    protected val activity: Activity,
    themeResId: Int = R.style.CommonDialog
) : Dialog(activity, themeResId) {

    abstract fun createContentView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            val params = it.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
        }
    }

    /** Shows the dialog unless its activity is going away or it is already showing. */
    open fun onShow() {
        if (activity.isFinishing || activity.isDestroyed || isShowing) return
        show()
    }
}
