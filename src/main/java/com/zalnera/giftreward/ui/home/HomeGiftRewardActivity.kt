/*
 * Hosts the gift reward home screen. start launches it. onCreate applies window styling before the
 * base activity is created, inflates the layout and places a HomeGiftRewardFragment in its
 * container. A back press reports a page-back event once the default handling has run. Each
 * method's body sits between MethodTracer.i and MethodTracer.o calls that share one id.
 */
package com.zalnera.giftreward.ui.home

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zentezo.component.tekiapm.cobra.tracker.CobraTracker
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zalnera.giftreward.R
import com.dorvinia.cylavik.common.base.models.WindowStyleHelper
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class HomeGiftRewardActivity : BaseActivity() {
    companion object {

        fun start(context: Context) {
            MethodTracer.i(11079)
            // An explicit intent with no extras, so callers pass nothing but a Context.
            val startHomeGiftRewardIntent = Intent(context, HomeGiftRewardActivity::class.java)
            context.startActivity(startHomeGiftRewardIntent)
           MethodTracer.o(11079)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        MethodTracer.i(7728)
        // Styling runs ahead of super.onCreate and setContentView, so it is set before the window
        // content is built.
        WindowStyleHelper.applyStyle(this)
        WindowStyleHelper.setEnabled(this, true)
        super.onCreate(bundle)
        setContentView(R.layout.giftreward_activity_gift_reward)
        // Runs after setContentView, so container_view exists in the inflated layout when the
        // transaction is committed.
        initFragment()
        MethodTracer.o(7728)
    }

    private fun initFragment() {
        MethodTracer.i(7729)
        // Added only when the container holds no fragment, so a recreated activity keeps the
        // restored one.
        if (supportFragmentManager.findFragmentById(R.id.container_view) == null) {
            supportFragmentManager.beginTransaction().add(R.id.container_view, HomeGiftRewardFragment()).commit()
        }
        MethodTracer.o(7729)

    }

    override fun onBackPressed() {
        MethodTracer.i(7730)
        super.onBackPressed()
        // The page-back event is sent only after super.onBackPressed has returned.
        CobraTracker.onPageBack()
        MethodTracer.o(7730)
    }
}
