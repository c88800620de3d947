/*
 * Shows a full-screen dialog pinned to the top of an activity, with an optional title and content
 * set through chained setters before show. When the permission component's flag is on and its
 * limit is positive, show posts a delayed dismiss on the core main handler, treating the limit as
 * seconds. Detaching from the window removes that pending dismiss. dismiss reaches the activity
 * through a weak reference and does nothing once it is gone or destroyed.
 */
package com.zentezo.spider.permission.intent.ui.widget

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.core.SpiderCoreComponent
import com.zentezo.spider.permission.R
import com.zentezo.spider.permission.SpiderPermissionComponent
import java.lang.ref.WeakReference

internal class SpiderPermissionRequestIntentDialog(private val activity: Activity) : Dialog(
    activity, R.style.SpiderPermissionEffectDialogTheme_Top
) {

    /**
     * dismiss reads the activity from here and checks that it still exists before dismissing.
     */
    private val weakRefActivity by lazy {
        MethodTracer.i(62553).run {
            WeakReference(activity)
                .apply { MethodTracer.o(62553) }
        }
    }

    /**
     * Read once when the dialog is built, so later changes to the component's flag are not seen by
     * this dialog.
     */
    private val autoDismiss = SpiderPermissionComponent.get().enabled

    /**
     * Taken as seconds: show multiplies it by 1000, so a limit of 5 posts the dismiss after 5000
     * ms; zero or less turns auto-dismiss off.
     */
    private val autoDismissDelay = SpiderPermissionComponent.get().limit

    /**
     * One shared instance is needed because removeCallbacks only removes the exact Runnable object
     * that postDelayed was given.
     */
    private val mAutoDismissRunnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                MethodTracer.i(62423)
                dismiss()
                MethodTracer.o(62423)
            }
        }
    }

    private var intentTitle: String? = null
    private var intentContent: String? = null

    /**
     * Must be called before show, because show copies the text into the view only once; returns
     * this for chaining.
     */
    fun setIntentContent(intentContent: String?): SpiderPermissionRequestIntentDialog {
        this.intentContent = intentContent
        return this
    }

    /**
     * Skipped when the activity is gone or destroyed, which matters for the delayed auto-dismiss
     * firing late.
     */
    override fun dismiss() {
        MethodTracer.i(62640)
        weakRefActivity.get()?.takeIf { !it.isDestroyed }?.let {
            super.dismiss()
        }
        MethodTracer.o(62640)
    }

    /**
     * Like setIntentContent, this takes effect only if called before show.
     */
    fun setIntentTitle(intentTitle: String?): SpiderPermissionRequestIntentDialog {
        this.intentTitle = intentTitle
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(62638)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spider_permission_dialog_permission_request_intent)
        // Top gravity with MATCH_PARENT width and height makes the window fill the screen from the
        // top edge.
        window?.setGravity(Gravity.TOP)
        val attributes = window?.attributes
        attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        window?.attributes = attributes

        // Back press and touches outside the dialog close it.
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        MethodTracer.o(62638)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(62641)
        super.onDetachedFromWindow()
        // Uses the same test as show, so it removes the callback only when show could have posted
        // it.
        if (autoDismiss && autoDismissDelay > 0) {
            SpiderCoreComponent.get().mainHandler.removeCallbacks(mAutoDismissRunnable)
        }
        MethodTracer.o(62641)
    }

    override fun show() {
        MethodTracer.i(62639)
        // super.show comes first so that the content view exists before findViewById runs.
        super.show()

        // A null or blank title leaves the layout's own text in place.
        intentTitle?.takeIf { it.isNotBlank() }?.let {
            findViewById<TextView>(R.id.tvIntentTitle).text = it
        }

        intentContent?.takeIf { it.isNotBlank() }?.let {
            findViewById<TextView>(R.id.tvIntentContent).text = it
        }

        // If the dialog is dismissed early, onDetachedFromWindow removes this pending callback.
        if (autoDismiss && autoDismissDelay > 0) {
            SpiderCoreComponent.get().mainHandler
                .postDelayed(mAutoDismissRunnable, autoDismissDelay * 1000L)
        }

        MethodTracer.o(62639)
    }

}
