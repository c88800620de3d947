/*
 * Shows, in a bare TextView, the push payload fields that PushSdkManager extracts from the Intent
 * that launched this Activity. onCreate attaches the view first and then passes the intent to
 * parseIntent, whose callback fills in the text. Back presses get the default handling and are
 * then reported through CobraClickReport.
 */
package com.belnodex.appboot.sdk.push

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.zentezo.component.push.lzpushsdk.PushSdkManager
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class NotifyDispatchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(75871)
        super.onCreate(savedInstanceState)
        val textView = TextView(this)
        setContentView(textView)
        PushSdkManager.instance.parseIntent(this, intent, null, "123") {
            MethodTracer.i(75829)
            // When the parse result is null the view stays empty; nothing is logged or shown.
            if (it != null) {
                PushLogzUtil.logE("notify", "parseIntent 完毕")
                val sb = StringBuffer()
                sb.append("channel=" + it.channel + "\n")
                sb.append("actionStrion=" + it.actionString + "\n")
                sb.append("messageType=" + it.messageType + "\n")
                sb.append("groudId=" + it.groupId + "\n")
                sb.append("pushBean=" + it.pushBean + "\n")
                // obj is appended only for channel 8; every other channel shows just the five
                // common fields.
                if (it.channel == 8) {
                    sb.append("obj=" + it.obj + "\n")
                }
                textView.text = sb.toString()
            }
            MethodTracer.o(75829)
        }
        MethodTracer.o(75871)
    }

    override fun onBackPressed() {
        MethodTracer.i(75872)
        super.onBackPressed()
        CobraClickReport.reportOnBackPressed()
        MethodTracer.o(75872)
    }
}
