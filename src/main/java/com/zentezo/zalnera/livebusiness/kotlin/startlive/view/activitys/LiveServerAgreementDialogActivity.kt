/*
 * Shows the live server agreement as a page that slides up from the bottom. The agreement name in
 * the tip text opens the agreement URL in the host's web view. Accepting records consent through
 * LiveServerAgreementUtil and closes the page without posting any event. Declining, or pressing
 * back, closes the page and posts LiveServerAgreementEvent with false, so listeners learn of a
 * refusal from the event and of consent from isAgreed.
 */
package com.zentezo.zalnera.livebusiness.kotlin.startlive.view.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.livebusiness.kotlin.startlive.events.LiveServerAgreementEvent
import com.zentezo.zalnera.livebusiness.kotlin.startlive.utils.LiveServerAgreementUtil
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.authentication.ui.widgets.Spanny
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import org.greenrobot.eventbus.EventBus

class LiveServerAgreementDialogActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            // Unlike gotoWebActivity, this adds no new-task flag.
            context.startActivity(
                Intent(
                    context,
                    LiveServerAgreementDialogActivity::class.java
                )
            )
        }
    }

    private lateinit var mTip: TextView
    private lateinit var mTvKnow: PPButton
    private lateinit var mTvNoAgreeExit: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_live_server_agreement_dialog)
        super.onCreate(savedInstanceState)
        // The page slides in from the bottom, paired with no_anim for the page underneath.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        // The lateinit view fields must be assigned before bindView touches them, or the first
        // access throws.
        findViews()
        bindView()
    }

    override fun initView() {}

    override fun initData() {}

    private fun bindView() {
        CommonStatusBarUtil.setStatusBarTransparent(this)
        setupTip()
        mTvKnow.click {
            // The flag is stored before finishing, so it is already set when the calling page
            // resumes.
            LiveServerAgreementUtil.setAgreed()
            finish()
        }
        mTvNoAgreeExit.click {
            // Declining finishes the page and then posts the false result, the same result as a
            // back press.
            finish()
            EventBus.getDefault().post(LiveServerAgreementEvent().setValue(false))
        }
    }

    private fun findViews() {
        mTip = findViewById(R.id.tip)
        mTvKnow = findViewById(R.id.tv_know)
        mTvNoAgreeExit = findViewById(R.id.tv_no_agree_exit)
    }

    private fun gotoWebActivity(context: Context, title: String, url: String) {
        val intent = ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(
            context,
            title, url
        )
        // The title and url extras are set on whatever intent the host service returns, whether or
        // not it already carried them.
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 设置服务协议提示文案及点击跳转
     */
    private fun setupTip() {
        val prefixName = resources.getString(R.string.live_server_agreement_prefix)
        val serviceName = resources.getString(R.string.live_server_agreement_name)
        val suffixName = resources.getString(R.string.live_server_agreement_suffix)
        // Only the agreement name gets this click span; the prefix and suffix text stay plain.
        val protocolClickSpan = object : AgreementClickSpan() {
            override fun onClick(widget: View) {
                val url = resources.getString(R.string.live_server_agreement_url)
                gotoWebActivity(
                    this@LiveServerAgreementDialogActivity, serviceName, url
                )
            }

        }
        // LinkMovementMethod passes touches on the TextView to its ClickableSpans. Without it, the
        // agreement name would not respond to taps.
        mTip.movementMethod = LinkMovementMethod.getInstance()
        mTip.text = Spanny().apply { append(prefixName); append(serviceName, protocolClickSpan); append(suffixName) }
    }

    override fun onBackPressed() {
        CobraClickReport.reportOnBackPressed()
        super.onBackPressed()
        // The refusal is posted after the default back handling has run.
        EventBus.getDefault().post(
            LiveServerAgreementEvent().setValue(false)
        )
    }

    /**
     * An inner class, so subclasses can use the activity as their context. It keeps the default
     * link paint, then applies the nb_primary color.
     */
    private abstract inner class AgreementClickSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(ApplicationContext.getAppContext(), R.color.nb_primary)
            //取消下划线
            ds.isUnderlineText = false
        }

    }
}
