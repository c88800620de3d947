package com.zalnera.base.widgets

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvinia.cylavik.common.R

/**
 * A dialog at the bottom of the screen, full width, that shows the layout of [getLayoutId]. Once the
 * layout is set, [onViewCreated] and then [initView] get its view; [isOutsideCancelable] says whether
 * a tap outside closes it.
 */
abstract class NewSimpleBottomDialog @JvmOverloads constructor(
    activity: Activity,
    themeResId: Int = R.style.CommonDialog
) : Dialog(activity, themeResId) {

    private val hostActivity = activity

    abstract fun getLayoutId(): Int

    open fun onViewCreated(contentView: View) {}

    open fun initView(contentView: View) {}

    open fun isOutsideCancelable(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        setContentView(contentView)
        setCanceledOnTouchOutside(isOutsideCancelable())
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        onViewCreated(contentView)
        initView(contentView)
    }

    /** Shows the dialog unless its activity is going away or it is already showing. */
    fun showDialog() {
        if (hostActivity.isFinishing || hostActivity.isDestroyed || isShowing) return
        show()
    }
}
