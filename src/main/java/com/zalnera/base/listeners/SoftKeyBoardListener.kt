package com.zalnera.base.listeners

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard of an activity shows or hides: the visible height of the
 * activity's window is taken at each layout, and a drop of more than 200 pixels is the keyboard
 * showing (its height handed on), a rise of as much the keyboard hiding.
 */
class SoftKeyBoardListener(activity: Activity) {

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    private val rootView: View = activity.window.decorView
    private var rootViewVisibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        when {
            rootViewVisibleHeight == 0 -> rootViewVisibleHeight = visibleHeight
            rootViewVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT -> {
                listener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                rootViewVisibleHeight = visibleHeight
            }
            visibleHeight - rootViewVisibleHeight > KEYBOARD_MIN_HEIGHT -> {
                listener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                rootViewVisibleHeight = visibleHeight
            }
        }
    }

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setOnSoftKeyBoardChangeListener(listener: OnSoftKeyBoardChangeListener?) {
        this.listener = listener
    }

    private companion object {
        const val KEYBOARD_MIN_HEIGHT = 200
    }
}
