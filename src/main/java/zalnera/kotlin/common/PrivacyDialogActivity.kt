/*
 * Shows a bottom-sliding privacy prompt that the user must answer before going on. Tapping tv_know
 * records consent through AgreementHelper, broadcasts AgreementEvent(true) on the default EventBus
 * and closes the screen. Tapping tv_no_agree_exit hands this activity to
 * AppManager.setAbsolutelyExit instead. The tip text comes from one string resource, and four
 * document names inside it become tappable spans that each open WebViewActivity with a URL and a
 * title. The back key is swallowed, so only the two buttons leave the screen. The lifecycle
 * overrides wrap their super calls with NBS tracing calls, and UmsAgent records exposure and click
 * events.
 */
package zalnera.kotlin.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View

import com.zentezo.zalnera.R
import com.zentezo.zalnera.tools.android.LinkClickSpan
import com.zentezo.zalnera.tools.AgreementHelper
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.activities.AppManager
import com.dorvinia.cylavik.common.base.events.AgreementEvent
import com.dorvinia.cylavik.sdk.platformtools.ActivityUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.page.json.WebViewActivity
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder

import kotlinx.android.synthetic.main.activity_privacy_dialog.*

import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class PrivacyDialogActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context): Unit {
            context.startActivity(Intent(context, PrivacyDialogActivity::class.java))
        }

    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before anything else and is closed by activityCreateEndIns at the end of
        // this method, so the whole setup falls inside one trace.
        NBSTraceEngine.startTracing(this::class.java.name)
        setContentView(R.layout.activity_privacy_dialog, false)
        super.onCreate(savedInstanceState)
        // The prompt slides in from the bottom while the screen behind it uses no_anim, so only
        // this one appears to move.
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
        ActivityUtils.setup(this)

        this.tv_know.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // Consent is stored first, then the event is broadcast, then the screen closes.
                // finish() only schedules the close, so the click event below is still sent in the
                // same call.
                AgreementHelper.onAgreed()
                EventBus.getDefault().post(AgreementEvent(true))
                finish()

                UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_ACCOUNT_REGISTER_USER_AGREEMENT_CLICK")
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        this.tv_no_agree_exit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // The decline path neither records consent nor posts an AgreementEvent; everything
                // after this tap is left to AppManager.
                AppManager.getInstance().setAbsolutelyExit(this@PrivacyDialogActivity)
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        // protocol is the full tip sentence. The four strings below are expected to appear word
        // for word inside it, because their positions are found with indexOf.
        val protocol =
                this.getResources().getString(R.string.pp_app_tip)
        val serverProtocol =
                this.getResources().getString(R.string.pp_app_server_pro)
        val privateProtocol =
                this.getResources().getString(R.string.pp_app_privacy_pro)
        val copyrightProtocol =
                this.getResources().getString(R.string.pp_app_copyright_pro)
        val teenagerProtocol =
                this.getResources().getString(R.string.pp_app_teenager_pro)


        val builder = SpannableStringBuilder().append(protocol);
        // Opens the service agreement page. Its title comes from a separate string, not from the
        // link text shown in the tip.
        val agreementSpan: LinkClickSpan = object : LinkClickSpan() {

            override fun onClick(widget: View) {
                NBSActionInstrumentation.onClickEventEnter(widget, this)
                this@PrivacyDialogActivity.startActivity(
                        WebViewActivity.intentFor(
                                this@PrivacyDialogActivity,
                                this@PrivacyDialogActivity.getResources().getString(R.string.component_oauth_lizhi_agreement_url),
                                this@PrivacyDialogActivity.getResources().getString(R.string.component_oauth_lizhi_agreement)
                        )
                )
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        val policySpan: LinkClickSpan = object : LinkClickSpan() {
            override fun onClick(widget: View) {
                NBSActionInstrumentation.onClickEventEnter(widget, this)
                this@PrivacyDialogActivity.startActivity(
                        WebViewActivity.intentFor(
                                this@PrivacyDialogActivity,
                                this@PrivacyDialogActivity.getResources().getString(R.string.component_oauth_policy_privacy_url),
                                this@PrivacyDialogActivity.getResources().getString(R.string.component_oauth_policy_privacy)
                        )
                )
                NBSActionInstrumentation.onClickEventExit()
            }
        }


        val copyrightSpan: LinkClickSpan = object : LinkClickSpan() {

            override fun onClick(widget: View) {
                NBSActionInstrumentation.onClickEventEnter(widget, this)
                this@PrivacyDialogActivity.startActivity(
                        WebViewActivity.intentFor(
                                this@PrivacyDialogActivity,
                                this@PrivacyDialogActivity.getResources().getString(R.string.component_oauth_copyright_privacy_url),
                                this@PrivacyDialogActivity.getResources().getString(R.string.pp_app_copyright_pro)
                        )
                )
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        val teenagerSpan: LinkClickSpan = object : LinkClickSpan() {

            override fun onClick(widget: View) {
                NBSActionInstrumentation.onClickEventEnter(widget, this)
                this@PrivacyDialogActivity.startActivity(
                        WebViewActivity.intentFor(
                                this@PrivacyDialogActivity,
                                this@PrivacyDialogActivity.getResources().getString(R.string.component_oauth_teenager_privacy_url),
                                this@PrivacyDialogActivity.getResources().getString(R.string.pp_app_teenager_pro)
                        )
                )
                NBSActionInstrumentation.onClickEventExit()
            }
        }
        try {
            // Each end index is start plus length. For example, with protocol "Read A and B" and
            // serverProtocol "A", the start is 5 and the end is 6. If a name is missing, indexOf
            // returns -1, setSpan then throws, and the catch below handles it.
            val indexServerStart = protocol.indexOf(serverProtocol)
            val indexServerEnd = indexServerStart + serverProtocol.length
            val indexPrivacyStart = protocol.indexOf(privateProtocol)
            val indexPrivacyEnd = indexPrivacyStart + privateProtocol.length
            val indexCopyrightStart = protocol.indexOf(copyrightProtocol)
            val indexCopyrightEnd = indexCopyrightStart + copyrightProtocol.length
            val indexTeenagerStart = protocol.indexOf(teenagerProtocol)
            val indexTeenagerEnd = indexTeenagerStart + teenagerProtocol.length


            // With EXCLUSIVE_EXCLUSIVE, text inserted right at a span's edges is not pulled into
            // the link.
            val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            builder.setSpan(agreementSpan, indexServerStart, indexServerEnd, spanFlag)
            builder.setSpan(policySpan, indexPrivacyStart, indexPrivacyEnd, spanFlag)
            builder.setSpan(teenagerSpan, indexTeenagerStart, indexTeenagerEnd, spanFlag)
            builder.setSpan(copyrightSpan, indexCopyrightStart, indexCopyrightEnd, spanFlag)

            // LinkMovementMethod is what routes taps in the TextView to the clickable spans.
            // Without it the links would render but do nothing.
            tip.movementMethod = LinkMovementMethod.getInstance()
            tip.text = builder
        } catch (e: Exception) {
            // If any span fails, tip is never given the builder. It keeps its layout text and
            // shows no links, and the screen stays usable.
            Logz.e(e)
        }
        // The exposure event is sent on every onCreate, even when the link setup failed.
        UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_ACCOUNT_REGISTER_USER_AGREEMENT_EXPOSURE")
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * The body is left empty, so back does not close the prompt.
     */
    override fun onBackPressed() {
       //屏蔽返回键
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key press is reported to tracing and then passed on unchanged, so default key
        // handling still applies.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The begin call comes before super and the end call after it, so the traced span covers
        // only the framework's restart work.
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // The start is reported to the app-state monitor before super runs. The trace step is
        // closed afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // Only the state monitor is told about the stop; no begin/end pair is traced here.
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }

}
