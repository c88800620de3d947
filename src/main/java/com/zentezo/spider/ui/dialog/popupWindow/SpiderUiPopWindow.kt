/*
 * Holds popup display settings and closes a popup. dismiss notifies the stored dismiss listener
 * first, then sets the stored window's alpha back to 1.0f, and closes the popup only if it is
 * currently showing. onDismiss, the PopupWindow callback, goes through the same path. The
 * constructor is private, and the nested Builder keeps its own copy of the same default values.
 */
package com.zentezo.spider.ui.dialog.popupWindow

import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class SpiderUiPopWindow private constructor() : PopupWindow.OnDismissListener {

    private var popupWindow: PopupWindow? = null

    private var dismissListener: PopupWindow.OnDismissListener? = null

    private var window: Window? = null

    private var touchable: Boolean = true

    private var focusable: Boolean = true

    private var animationStyle: Int = -1

    private var width = -1

    private var clippingEnabled = true

    private var height = -1

    private var gravity = -1

    private var dimBehind = true

    private var showing = true


    fun dismiss() {
        MethodTracer.i(64792)
        dismissListener?.onDismiss()
        window?.let { window ->
            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        MethodTracer.o(64792)
    }

    override fun onDismiss() {
        MethodTracer.i(64791)
        dismiss()
        MethodTracer.o(64791)
    }

    class Builder {

        private var touchable: Boolean = true

        private var focusable: Boolean = true

        private var animationStyle: Int = -1

        private var width = -1

        private var clippingEnabled = true

        private var height = -1

        private var gravity = -1

        private var dimBehind = true

        private var showing = true

    }

    companion object
}
