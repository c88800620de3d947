/*
 * Shows a centered dialog that asks the user to turn on notifications. The flag passed in picks
 * the live or the chat picture and text. onCreate builds the view through createContentView and
 * then sizes the window to full width and content height. The open button starts the notification
 * settings screen, sends a click event and dismisses the dialog. The close button only dismisses
 * it. Each MethodTracer.i call has a matching MethodTracer.o before every exit, inside click
 * listeners too.
 */
package com.zalnera.common.notification

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.common.utils.CommonNotificationUtils
import com.dorvinia.cylavik.common.base.cobubs.CommCobubEventUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 描述推送设置指引弹窗
 */
class NotificationEnableGuideDialog(
    private val context: Context,
    private val fromLive: Boolean
) : Dialog(context, R.style.NormalDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(48138)
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        // Back presses and taps outside the dialog do not close it, so only the two buttons can
        // dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // The window can be null, so every call on it is null-safe; matching width with wrapped
        // height gives a full-width panel centered vertically.
        window?.setGravity(Gravity.CENTER)
        window?.attributes?.let {
            it.width = WindowManager.LayoutParams.MATCH_PARENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        // Writing the changed attributes back is what applies the new width and height to the
        // window; changing the returned object alone does not.
        window?.setAttributes(window?.attributes)
        MethodTracer.o(48138)
    }

    private fun createContentView(): View {
        MethodTracer.i(48139)
        // The layout is inflated with no parent, so the size set on the window in onCreate decides
        // the dialog's size.
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_notification_guide, null, false).apply {
                val lngLayoutContainer =
                    findViewById<ConstraintLayout>(R.id.lng_layout_container)
                val lngIftvClose =
                    findViewById<IconFontTextView>(R.id.lng_iftv_close)
                val lngIvIcon = findViewById<ImageView>(R.id.lng_iv_icon)
                val lngTvContent = findViewById<TextView>(R.id.lng_tv_content)
                val lngTvOpen = findViewById<PPButton>(R.id.lng_tv_open)

                // Paints a white background with 12f corners on the root container at runtime.
                ShapeUtils.of(0)
                    .solidColor(R.color.white)
                    .cornerRadius(12f)
                    .into(lngLayoutContainer)

                // True picks the live icon and live text, false picks the chat ones.
                if (fromLive) {
                    lngIvIcon.setImageResource(R.drawable.icon_live_notification_guide)
                    lngTvContent.text =
                        this@NotificationEnableGuideDialog.context?.resources?.getString(R.string.notification_enable_dialog_live_content)
                } else {
                    lngIvIcon.setImageResource(R.drawable.icon_chat_notification_guide)
                    lngTvContent.text =
                        this@NotificationEnableGuideDialog.context?.resources?.getString(R.string.notification_enable_dialog_chat_content)
                }

                lngTvOpen.setOnClickListener { view ->
                    MethodTracer.i(48140)
                    CobraClickReport.startTrace(view)
                    CommonNotificationUtils.openNotificationSettings(
                        this@NotificationEnableGuideDialog.context as Activity
                    )
                    // The flag is negated, so true reports a chat prompt; this matches the manager
                    // sending sendPushTipsExposure(true) for chat.
                    CommCobubEventUtils.sendPushTipsClick(fromLive.not())
                    // The dialog is dismissed only after the settings screen has been started, and
                    // the click report is sent last.
                    this@NotificationEnableGuideDialog.dismiss()
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(48140)
                }

                // Closing sends no analytics event apart from the click trace.
                lngIftvClose.setOnClickListener { view ->
                    MethodTracer.i(48141)
                    CobraClickReport.startTrace(view)
                    this@NotificationEnableGuideDialog.dismiss()
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(48141)
                }
            }.also {
                // Runs after every view is set up, just before the view is returned to onCreate.
                MethodTracer.o(48139)
            }
    }
}
