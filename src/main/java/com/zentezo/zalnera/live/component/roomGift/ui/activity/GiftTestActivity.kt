/*
 * Shows a test screen that builds a gift panel during creation and opens it when the gift button
 * is tapped. The companion flag `activityShowing` is set in onCreate and cleared in onDestroy, so
 * `start` skips launching while an instance is alive. onDestroy also hands teardown to the panel.
 * Each method is wrapped in paired MethodTracer.i/o calls with the same id.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.dorvinia.cylavik.common.base.gift.GiftPanelBuilder
import com.dorvinia.cylavik.common.base.gift.IPPGiftPanel
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R

class GiftTestActivity : BaseActivity() {

    private var mIPPGiftPanel: IPPGiftPanel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(80861)
        super.onCreate(savedInstanceState)
        activityShowing = true
        setContentView(R.layout.activity_gift_test)
        // The panel is built before the click listener is attached, so a tap normally finds it
        // ready; the listener still uses a null-safe call.
        getGiftPanel()
        findViewById<TextView>(R.id.gift_button).setOnClickListener { onGiftButtonClick(this, it) }
        MethodTracer.o(80861)
    }

    override fun onDestroy() {
        MethodTracer.i(80864)
        super.onDestroy()
        activityShowing = false
        // Releases the panel after the activity tears down; the safe call does nothing if the
        // panel was never built.
        mIPPGiftPanel?.onDestory()
        MethodTracer.o(80864)
    }

    override fun onBackPressed() {
        MethodTracer.i(80863)
        com.zentezo.component.tekiapm.cobra.core.CobraTracker.onBackPressed()
        super.onBackPressed()
        MethodTracer.o(80863)
    }

    private fun getGiftPanel() {
        MethodTracer.i(80862)
        // The builder gets fixed source, mode, live and user values, and the result is kept until
        // onDestroy.
        mIPPGiftPanel = GiftPanelBuilder.Companion.create(this@GiftTestActivity)
                .setSource(10)
                .setMode(0)
                .setLiveId(2677454236438028332L)
                .setUserId(5204789437233549312L)
                .build()
        MethodTracer.o(80862)
    }

    companion object {
        /**
         * This flag is shared by every instance for the life of the process and is not saved, so
         * it reads false again after a process restart.
         */
        var activityShowing = false

        fun start(context: Context) {
            MethodTracer.i(87120)
            // 页面已打开时不重复启动
            if (activityShowing) {
                // The exit trace is recorded before the early return, so the entry trace above
                // still has its match.
                MethodTracer.o(87120)
                return
            }
            context.startActivity(Intent(context, GiftTestActivity::class.java))
            MethodTracer.o(87120)
        }

        private fun onGiftButtonClick(activity: GiftTestActivity, view: View) {
            MethodTracer.i(80866)
            // Does nothing if the panel is still null.
            activity.mIPPGiftPanel?.showPanel()
            MethodTracer.o(80866)
        }
    }

}
