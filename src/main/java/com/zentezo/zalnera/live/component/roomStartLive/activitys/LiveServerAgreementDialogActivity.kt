/*
 * Shows the live-service agreement as a full-screen dialog and reports the user's choice. initView
 * inflates the layout, makes the status bar transparent and builds the tip text. In that text the
 * agreement name is a link that opens a web page through the host module service. initListener
 * wires the two buttons. Accepting stores the agreement through LiveServerAgreementUtil and
 * finishes without posting an event. The exit text and the back key both finish and post a
 * LiveServerAgreementEvent carrying false on the default EventBus.
 */
package com.zentezo.zalnera.live.component.roomStartLive.activitys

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
import com.zentezo.zalnera.livebusiness.kotlin.startlive.events.LiveServerAgreementEvent
import com.zentezo.zalnera.live.service.roomStartLive.util.LiveServerAgreementUtil
import com.zentezo.zalnera.standard.ui.widget.PPButton
import com.zalnera.base.ext.click
import com.dorvinia.cylavik.authentication.ui.widgets.Spanny
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus

/**
 * 直播服务协议弹窗的 Activity
 */
class LiveServerAgreementDialogActivity : BaseActivity() {

    private lateinit var tipText: TextView
    private lateinit var knowButton: PPButton
    private lateinit var noAgreeExitText: TextView

    override fun initData() {}

    /**
     * Reads the lateinit view fields, so it must run after initView has assigned them, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override fun initListener() {
        super.initListener()

        // 点击"知道了"按钮
        knowButton.click {
            LiveServerAgreementUtil.setAgreedLiveServerAgreement()
            finish()
        }

        // 点击不同意退出
        noAgreeExitText.click {
            // The activity finishes before the event is posted, so subscribers receive the refusal
            // while this dialog is already closing.
            finish()
            // 通知未同意协议
            EventBus.getDefault().post(LiveServerAgreementEvent().setValue(false))
        }
    }

    override fun initView() {
        setContentView(R.layout.activity_live_server_agreement_dialog)

        tipText = findViewById(R.id.tip)
        knowButton = findViewById(R.id.tv_know)
        noAgreeExitText = findViewById(R.id.tv_no_agree_exit)

        // 设置沉浸式状态栏
        CommonStatusBarUtil.setStatusBarTransparent(this)

        // 设置协议文本内容
        setupTip()
    }

    /**
     * 设置协议文本内容,包含可点击的协议链接
     */
    private fun setupTip() {
        val prefix = resources.getString(R.string.live_server_agreement_prefix)
        val agreementName = resources.getString(R.string.live_server_agreement_name)
        val suffix = resources.getString(R.string.live_server_agreement_suffix)

        // Captures agreementName so the web page title matches the linked text shown in the tip.
        val protocolClickSpan = object : NoUnderlineClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到直播服务协议页面
                gotoWebActivity(
                    this@LiveServerAgreementDialogActivity,
                    agreementName,
                    resources.getString(R.string.live_server_agreement_url)
                )
            }
        }

        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, and
        // the agreement name would not respond.
        tipText.movementMethod = LinkMovementMethod.getInstance()
        tipText.text = Spanny().apply {
            append(prefix)
            append(agreementName, protocolClickSpan)
            append(suffix)
        }
    }

    /**
     * 打开WebView显示协议内容
     */
    private fun gotoWebActivity(activity: Context, title: String, url: String) {
        val webViewIntent = ModuleServiceUtil.HostService.hostModuleService
            .getWebViewActivityIntent(activity, title, url)

        webViewIntent.putExtra("title", title)
        webViewIntent.putExtra("url", url)
        // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK;
        // setupTip passes this activity, so the flag is skipped there.
        if (activity !is Activity) {
            webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        activity.startActivity(webViewIntent)
    }

    /**
     * 返回时关闭弹窗并通知未同意协议
     */
    override fun onBackPressed() {
        // Unlike the know button, backing out stores nothing and posts the same false event as the
        // exit text.
        super.onBackPressed()
        EventBus.getDefault().post(LiveServerAgreementEvent().setValue(false))
    }

    /**
     * 设置动画
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 底部向上弹出动画
        overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim)
    }

    /**
     * 自定义ClickableSpan,去除下划线
     */
    private abstract class NoUnderlineClickableSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link colour and underline; the two lines after it replace
            // both, colouring the link with nb_primary and removing the underline.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(ApplicationContext.getAppContext(), R.color.nb_primary)
            ds.isUnderlineText = false
        }
    }

    companion object {
        /**
         * 启动服务协议弹窗Activity
         * @param context 上下文
         */
        fun startNormal(context: Context) {
            val intent = Intent(context, LiveServerAgreementDialogActivity::class.java)
            // Plain launch with no extras; nothing in the dialog reads the Intent.
            context.startActivity(intent)
        }
    }
}
