package com.dorvinia.cylavik.common.base.utils

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class KeyboardHeightProvider constructor(private val activity: Activity) :
        PopupWindow(activity) {
    /**
     * The keyboard height observer
     */
    private var keyboardObserver: KeyboardHeightObserver? = null


    /**
     * The cached portrait height of the keyboard
     */
    private var portraitKeyboardHeight: Int = 0

    /**
     * The cached landscape height of the keyboard
     */
    private var landscapeKeyboardHeight: Int = 0

    /**
     * The screen orientation
     *
     * @return Configuration.ORIENTATION_PORTRAIT or Configuration.ORIENTATION_LANDSCAPE
     */
    private val screenOrientation: Int
        get() {
            MethodTracer.i(53700)
            val result = activity.resources.configuration.orientation
            MethodTracer.o(53700)
            return result
        }

    private var keyboardHeight = 0

    private var notifying: Boolean = false

    /**
     * Top View for measuring keyboard height
     */
    private val anchorView: View

    /**
     * Keyboard height change event callback
     */
    interface KeyboardHeightObserver {

        /**
         * On keyboard height changed
         *
         * @param height      the current keyboard height
         * @param orientation the device screen orientation
         */
        fun onKeyboardHeightChanged(height: Int, orientation: Int)
    }

    private val contentVisibleFrame = Rect()
    private val popupVisibleFrame = Rect()

    /**
     * The root view of the pop-up window
     */
    private val popupContentView: View

    init {

        popupContentView = View(activity)
        setContentView(popupContentView)
        // ADJUST_RESIZE lets the popup window shrink when the keyboard opens, and that shrinking
        // is what gets measured.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED

        anchorView = activity.findViewById(android.R.id.content)

        // Zero width keeps the popup out of sight and from intercepting touches, while full height
        // still tracks resizing.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT

        val provider: KeyboardHeightProvider = this
        popupContentView.viewTreeObserver.addOnGlobalLayoutListener {onGlobalLayout(provider)}
    }

    private fun onGlobalLayout(provider: KeyboardHeightProvider): Unit {
        MethodTracer.i(53702)
        provider.updateKeyboardHeight()
        MethodTracer.o(53702)
    }

    private fun updateKeyboardHeight() {
        MethodTracer.i(53699)
        val metrics = Point()
        activity.windowManager.defaultDisplay.getSize(metrics)

        anchorView.getWindowVisibleDisplayFrame(contentVisibleFrame)
        popupContentView.getWindowVisibleDisplayFrame(popupVisibleFrame)
        val orientation = screenOrientation

        // Stores how much of the screen the content frame does not cover, such as a navigation
        // bar, as an offset.
        keyboardHeight = metrics.y - contentVisibleFrame.bottom

        // Keyboard height is the popup's lost height minus that offset; for example, a 2000 screen
        // with the popup bottom at 1200 and an offset of 100 gives 700.
        val keyboardHeight = metrics.y - popupVisibleFrame.bottom - this.keyboardHeight

        // Zero means the keyboard is hidden; the cached heights are left unchanged.
        if (keyboardHeight == 0) {
            dispatchKeyboardHeight(0, orientation)
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight
            dispatchKeyboardHeight(portraitKeyboardHeight, orientation)
        } else {
            landscapeKeyboardHeight = keyboardHeight
            dispatchKeyboardHeight(landscapeKeyboardHeight, orientation)
        }
        MethodTracer.o(53699)
    }

    /**
     * 处理键盘的显示隐藏
     */
    private fun dispatchKeyboardHeight(keyboardHeight: Int, orientation: Int) {
        MethodTracer.i(53701)

        // Heights are measured on every layout but only reported while notifying is set.
        if (notifying) {
            keyboardObserver?.onKeyboardHeightChanged(keyboardHeight, orientation)
        }
        MethodTracer.o(53701)

    }

    /**
     * Release resources
     */
    fun release() {
        MethodTracer.i(53698)
        keyboardObserver = null
        // Clears the observer before dismissing, so no further callbacks are delivered.
        dismiss()
        MethodTracer.o(53698)
    }

    /**
     * Stop Notifying keyboard height
     */
    fun stopNotifying() {
        notifying = false
    }


    /**
     * Start Notifying keyboard height
     */
    fun startNotifying() {
        notifying = true
    }


    /**
     * Set keyboard height observer
     * @param observer KeyboardHeightObserver
     */
    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.keyboardObserver = observer
    }


    /**
     * Start the KeyboardHeightProvider, this must be called after the onResume of the Activity.
     * PopupWindows are not allowed to be opened before the Activity.onResume.
     */
    fun show() {
        MethodTracer.i(53697)

        // Without a window token the anchor is not attached yet and showAtLocation would fail; an
        // already shown popup is not shown twice.
        if (!this.isShowing && !(anchorView.windowToken == null)) {
            notifying = true
            // A transparent background is set before the popup is shown.
            this.setBackgroundDrawable(ColorDrawable(0))
            this.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
        }
        MethodTracer.o(53697)
    }

}
