/*
 * Shows a feedback screen for one order. start puts the order id into an intent extra, onCreate
 * reads it back into orderId, and createFragment passes that id to
 * AccompanyServiceFeedbackFragment. The screen fades in and out, has a translucent status bar, and
 * has no toolbar or presenter. onCreate and onDestroy report the class name to
 * AppRunStatusListenerDelegate as a pair. Each traced method wraps its body in MethodTracer.i and
 * MethodTracer.o calls that use the same number.
 */
package com.zalnera.accompanyorder.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.ui.fragment.AccompanyServiceFeedbackFragment
import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.commonbusiness.base.component.AbstractComponent
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity

@Deprecated("v7.15.0改为H5页面")
class AccompanyServiceFeedbackActivity : AbstractZalneRaActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, orderId: Long) {
            MethodTracer.i(120120)
            val intent = Intent(context, AccompanyServiceFeedbackActivity::class.java)
            // The key must match the one onCreate reads, or orderId stays 0.
            intent.putExtra("key_order_id", orderId)
            context.startActivity(intent)
            MethodTracer.o(120120)
        }
    }

    /**
     * Stays 0 when the intent or its extra is missing.
     */
    private var orderId: Long = 0

    override fun finish() {
        MethodTracer.i(120126)
        super.finish()
        // Called right after super.finish so the fade replaces the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        MethodTracer.o(120126)
    }

    override fun buildToolBar(builder: ToolBarBuilder.Builder?): ToolBarBuilder? {
        return null
    }

    override fun createPresenter(): AbstractComponent.IPresenter? {
        return null
    }

    override fun createFragment(): Fragment {
        MethodTracer.i(120125)
        // Uses whatever orderId holds when this is called, so it depends on onCreate having read
        // the extra first.
        val fragment = AccompanyServiceFeedbackFragment.newInstance(orderId)
        MethodTracer.o(120125)
        return fragment
    }

    override fun onBackPressed() {
        MethodTracer.i(120129)
        super.onBackPressed()
        CobraClickReport.reportBackPressed()
        MethodTracer.o(120129)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(120124)
        // Read before super.onCreate, so any createFragment call made from there already sees the
        // id.
        orderId = intent?.getLongExtra("key_order_id", 0) ?: 0
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        super.onCreate(savedInstanceState)
        CommonStatusBarUtil.setTranslucentStatusBar(this)
        CommonStatusBarUtil.setStatusBarDarkMode(this, false)
        AppRunStatusListenerDelegate.getInstance().onActivityCreated(AccompanyServiceFeedbackActivity::class.java.name)
        MethodTracer.o(120124)
    }

    override fun onDestroy() {
        MethodTracer.i(120127)
        super.onDestroy()
        // Pairs with the onActivityCreated report in onCreate, keyed by the same class name.
        AppRunStatusListenerDelegate.getInstance().onActivityDestroyed(AccompanyServiceFeedbackActivity::class.java.name)
        MethodTracer.o(120127)
    }
}
