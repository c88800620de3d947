/*
 * Shows a privacy-policy dialog that cannot be dismissed with Back and records the user's choice.
 * onCreate reads the entrance type and an optional custom content and title from the intent. It
 * then fills the tip text in one of two ways: from HTML whose links become clickable spans, or
 * from local string resources with one clickable span per agreement name. Every span opens a web
 * page through gotoWebActivity. Agreeing stores consent, posts PrivacyAgreeEvent, reports
 * analytics and closes. Refusing either exits the app or sends a logout request on the shared
 * net-scene queue; its result arrives in end(), which is registered in onCreate and removed in
 * onDestroy.
 */
package com.zentezo.zalnera.user.ui.other.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.google.protobuf.GeneratedMessageLite
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.util.PrivacyRefuseCountUtil
import com.zentezo.spider.buried.point.model.event.BuriedPointEventBuilder
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.dorvinia.cylavik.common.base.events.PrivacyAgreeEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ActivityWindowUtils
import com.dorvinia.cylavik.common.base.utils.PPClickableSpan as BaseClickableSpan
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import com.dorvinia.cylavik.commonbusiness.network.scene.LogoutScene
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.network.basecore.ITNetSceneQueue
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper

import org.greenrobot.eventbus.EventBus

/**
 * 隐私弹框页面
 *
 * 入口有两个：
 * 1.启动页
 * 2.用户设置里
 */
class PrivacyDialogActivity : BaseActivity(), ITNetSceneEnd {
    //修改了的隐私协议内容
    private var privacyContent: String = ""
    /**
     * Custom title from the intent; while empty, the layout's own title stays in place.
     */
    private var privacyTitle: String = ""
    /**
     * Chooses both the text source in onCreate and the refusal path in onNoAgreeClick; it is
     * always set from getIntExtra, so it is never null in practice.
     */
    private var entranceType: Int? = ENTRANCE_LAUNCH

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate (BaseActivity declares no screenshot handling,
        // so there is none to turn off here).
        setContentView(R.layout.activity_privacy_dialog)
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        ActivityWindowUtils.applyWindowStyle(this)
        // A missing extra counts as the launch entrance.
        entranceType = intent.getIntExtra(KEY_ENTRANCE_TYPE, ENTRANCE_LAUNCH)
        // Null extras leave the empty defaults, which later selects the local resource text.
        intent.getStringExtra(KEY_PRIVACY_CONTENT)?.let {
            privacyContent = it
        }
        intent.getStringExtra(KEY_PRIVACY_TITLE)?.let {
            privacyTitle = it
        }
        findViewById<TextView>(R.id.tv_know).setOnClickListener { onAgreeClick(this, it) }
        findViewById<TextView>(R.id.tv_no_agree_exit).setOnClickListener { onNoAgreeClick(this, it) }

        // Custom HTML is used only when it is non-empty and the entrance is the launch page. For
        // example, start(context, ENTRANCE_USER_SETTING) carries no content and the settings
        // entrance, so the local text is shown.
        if (TextUtils.isEmpty(privacyContent) || entranceType != ENTRANCE_LAUNCH) {
            //使用本地(默认)的隐私协议
            handleUpdatePrivacyContent()
        } else {
            //正常的隐私更新
            handleNormalPrivacyContent(privacyContent, privacyTitle)
        }
        // 埋点 弹出隐私弹框
        SpiderBuriedPointManager.get()
            .reportViewScreen(
                BuriedPointEventBuilder().apply {
                    key("VS2024022001")
                    page("PP须知弹窗")
                }.build()
            )
        // The same id is checked in end(), so only results for that command reach its handling;
        // the listener is removed again in onDestroy.
        mITNetScene.addNetSceneEndListener(12387, this)
    }

    override fun initView() {}

    override fun initData() {}

    /**
     * Called only with non-empty content from onCreate; an empty title keeps the layout title.
     */
    private fun handleNormalPrivacyContent(content: String, title: String) {
        if (!TextUtils.isEmpty(content)) {
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans
            // set by getClickableHtml.
            findViewById<TextView>(R.id.tip).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.tip).text = getClickableHtml(content)
        }
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tvPrivacyTitle).text = title
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mITNetScene.removeNetSceneEndListener(12387, this)
    }

    /**
     * Turns the html a tags into clickable spans
     */
    private fun getClickableHtml(htmlContent: String): CharSequence {
        // The two-argument fromHtml exists only from API 24; older devices use the deprecated
        // single-argument form.
        val spannedHtml: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(htmlContent)
        }
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val spans: Array<URLSpan> =
            clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        // When there are no links, the parsed Spanned is dropped and the original string is
        // returned. Literal backslash-n and backslash-r pairs are turned into real line breaks.
        if (spans.isEmpty()) {
            return htmlContent.replace("\\n", "\n").replace("\\r", "\r")
        }
        for (span in spans) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    /**
     * Swaps one URLSpan for a UrlSpanClickListener over the same range and with the same flags. A
     * tap then opens the in-app web page instead of the URLSpan default of launching the URL
     * through an ACTION_VIEW intent.
     */
    private fun setLinkClickable(clickableHtmlBuilder: SpannableStringBuilder, span: URLSpan) {
        val spanStart = clickableHtmlBuilder.getSpanStart(span)
        val spanEnd = clickableHtmlBuilder.getSpanEnd(span)
        val flags = clickableHtmlBuilder.getSpanFlags(span)
        val clickable = UrlSpanClickListener(
            clickableHtmlBuilder,
            spanStart,
            spanEnd,
            this,
            span
        )
        // The old span is removed first so that the range carries only one click handler.
        clickableHtmlBuilder.removeSpan(span)
        clickableHtmlBuilder.setSpan(clickable, spanStart, spanEnd, flags)
    }

    /**
     * Keeps the builder and the span range so that the page title is read from the displayed text
     * at click time.
     */
    private class UrlSpanClickListener(
        private val builder: SpannableStringBuilder,
        private val start: Int,
        private val end: Int,
        private val activity: PrivacyDialogActivity,
        private val span: URLSpan
    ) : BaseClickableSpan() {

        /**
         * For link text 《隐私政策》 at start 10 and end 16, subSequence(11, 15) gives 隐私政策 as the
         * title; the href of the replaced URLSpan is the URL.
         */
        override fun onClick(widget: View) {
            // 去掉链接文字首尾各一个字符作为标题
            val title: String = builder.subSequence(start + 1, end - 1).toString()
            val url: String = span.url
            activity.gotoWebActivity(activity, url, title)
        }
    }

    /**
     * Builds the default text from string resources. Each agreement name found inside pp_app_tip
     * becomes a link to its own page.
     */
    private fun handleUpdatePrivacyContent() {
        val tip = this.resources.getString(R.string.pp_app_tip)
        val serverPro = this.resources.getString(R.string.pp_app_server_pro)
        val privacyPro = this.resources.getString(R.string.pp_app_privacy_pro)
        val copyrightPro = this.resources.getString(R.string.pp_app_copyright_pro)
        val teenagerPro = this.resources.getString(R.string.pp_app_teenager_pro)
        val improvementPro = this.resources.getString(R.string.pp_app_improvement_pro)
        val sdkAndPermissionPro = this.resources.getString(R.string.pp_app_sdk_and_permission_pro)
        // The whole tip is appended once; the spans below only mark ranges inside it, so the
        // indices from tip.indexOf are valid for ss.
        val ss = SpannableStringBuilder()
        ss.append(tip)

        val improvementClick = object : BaseClickableSpan() {
            override fun onClick(widget: View) {
              // 网页处理
                gotoWebActivity(
                    this@PrivacyDialogActivity,
                    this@PrivacyDialogActivity.resources.getString(R.string.component_oauth_improve_plan_url),
                    this@PrivacyDialogActivity.resources.getString(R.string.pp_app_improvement_pro)
                )
            }
        }

        val serverClick = object : BaseClickableSpan() {
            override fun onClick(widget: View) {
                // 网页处理
                gotoWebActivity(
                    this@PrivacyDialogActivity,
                    this@PrivacyDialogActivity.resources.getString(R.string.component_oauth_lizhi_agreement_url),
                    this@PrivacyDialogActivity.resources.getString(R.string.component_oauth_lizhi_agreement)
                )
            }
        }

        val privacyClick = object : BaseClickableSpan() {
            override fun onClick(widget: View) {
                // 网页处理
                gotoWebActivity(
                    this@PrivacyDialogActivity,
                    this@PrivacyDialogActivity.resources.getString(R.string.component_oauth_policy_privacy_url),
                    this@PrivacyDialogActivity.resources.getString(R.string.component_oauth_policy_privacy)
                )
            }
        }

        val copyrightClick = object : BaseClickableSpan() {
            override fun onClick(widget: View) {
                // 网页处理
                gotoWebActivity(
                    this@PrivacyDialogActivity,
                    this@PrivacyDialogActivity.resources.getString(R.string.component_oauth_copyright_privacy_url),
                    this@PrivacyDialogActivity.resources.getString(R.string.pp_app_copyright_pro)
                )
            }
        }

        val teenagerClick = object : BaseClickableSpan() {
            override fun onClick(widget: View) {
                // 网页处理
                gotoWebActivity(
                    this@PrivacyDialogActivity,
                    this@PrivacyDialogActivity.resources.getString(R.string.component_oauth_teenager_privacy_url),
                    this@PrivacyDialogActivity.resources.getString(R.string.pp_app_teenager_pro)
                )
            }
        }

        // Unlike the other handlers, this one uses a fixed URL and the sdkAndPermissionPro string
        // captured above as its title.
        val sdkClick = object : BaseClickableSpan() {
            override fun onClick(widget: View) {
                // 网页处理
                gotoWebActivity(
                    this@PrivacyDialogActivity,
                    "https://app-rules.example/static/rule/sdk_permissions.html",
                    sdkAndPermissionPro
                )
            }
        }
        // A failure while setting spans is logged, and the tip then keeps whatever text the layout
        // gave it.
        try {
            // indexOf finds only the first occurrence and returns -1 when absent. The end offset
            // is computed even for -1 but is used only after the >= 0 checks. For example, with
            // the tip "See Terms now" and serverPro "Terms", the start is 4 and the end is 9.
            val improvementPro1 = tip.indexOf(improvementPro)
            val improvementPro2 = improvementPro1 + improvementPro.length

            val serverPro1 = tip.indexOf(serverPro)
            val serverPro2 = serverPro1 + serverPro.length

            val privacyPro1 = tip.indexOf(privacyPro)
            val privacyPro2 = privacyPro1 + privacyPro.length

            val copyrightPro1 = tip.indexOf(copyrightPro)
            val copyrightPro2 = copyrightPro1 + copyrightPro.length

            val teenagerPro1 = tip.indexOf(teenagerPro)
            val teenagerPro2 = teenagerPro1 + teenagerPro.length

            val sdkAndPermissionPro1 = tip.indexOf(sdkAndPermissionPro)
            val sdkAndPermissionPro2 = sdkAndPermissionPro1 + sdkAndPermissionPro.length

            // Each name is linked independently, so a name missing from the translated tip is
            // skipped without affecting the others.
            if (serverPro1 >= 0) {
                ss.setSpan(serverClick, serverPro1, serverPro2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (privacyPro1 >= 0) {
                ss.setSpan(
                    privacyClick,
                    privacyPro1,
                    privacyPro2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (teenagerPro1 >= 0) {
                ss.setSpan(
                    teenagerClick,
                    teenagerPro1,
                    teenagerPro2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (copyrightPro1 >= 0) {
                ss.setSpan(
                    copyrightClick,
                    copyrightPro1,
                    copyrightPro2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (improvementPro1 >= 0) {
                ss.setSpan(
                    improvementClick,
                    improvementPro1,
                    improvementPro2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (sdkAndPermissionPro1 >= 0) {
                ss.setSpan(
                    sdkClick,
                    sdkAndPermissionPro1,
                    sdkAndPermissionPro2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Set after all spans exist, so the TextView receives the finished text in one
            // assignment.
            findViewById<TextView>(R.id.tip).movementMethod = LinkMovementMethod.getInstance()
            findViewById<TextView>(R.id.tip).text = ss
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * Persists consent and notifies subscribers through EventBus before closing. The analytics
     * events are reported after finish(), which does not stop the rest of this method.
     */
    private fun onAgreeClick(activity: PrivacyDialogActivity, view: View) {
        SharedPreferencesUtils.setPrivacyPolicyAgree()
        EventBus.getDefault().post(PrivacyAgreeEvent(true))
        activity.finish()
        // Matches the fade transition used when the dialog opened.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        //上报拒绝次数
        val refuseCount: Int = PrivacyRefuseCountUtil.getRefuseCount()
        // Each stored refusal is replayed as one view event and one refuse click. With a count of
        // 2 this sends four events, followed by the single agree click below.
        if (refuseCount > 0) {
            for (i in 0 until refuseCount) {
                // 埋点 弹出隐私弹框
                SpiderBuriedPointManager.get()
                    .reportViewScreen(
                        BuriedPointEventBuilder().apply {
                            key("VS2024022001")
                            page("PP须知弹窗")
                        }.build()
                    )
                // 埋点 拒绝隐私政策
                SpiderBuriedPointManager.get()
                    .reportClick(
                        BuriedPointEventBuilder().apply {
                            key("AC2024022002")
                            page("PP须知弹窗")
                            result("不同意")
                        }.build()
                    )
            }
        }
        // 埋点 同意隐私政策次数
        SpiderBuriedPointManager.get()
            .reportClick(
                BuriedPointEventBuilder().apply {
                    key("AC2024022001")
                    page("PP须知弹窗")
                    result("同意")
                }.build()
            )
        // Stores the agreement time under the public key so that other code can read it.
        SharedPreferencesUtils.setLong2(KEY_PRIVACY_POLICY_AGREE_TIME, System.currentTimeMillis())
    }

    /**
     * The refusal is counted before branching, so it is stored even when the app then exits.
     */
    private fun onNoAgreeClick(activity: PrivacyDialogActivity, view: View) {
        //缓存拒绝次数
        PrivacyRefuseCountUtil.increaseRefuseCount()
        when (entranceType) {
            ENTRANCE_LAUNCH -> {
                // A session counts as logged in only when a user helper exists and its uid is
                // positive.
                val currentSession = LzSession.getUserHelper()?.takeIf { it.sessionUid > 0 }

                if (currentSession != null) {
                    //有用户登录，暂时不退出应用
                    activity.sendLogout()
                } else {
                    //执行退出应用逻辑
                    ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(activity)
                }
            }
            // From settings the logout request is always sent, logged in or not. Entrance values
            // other than the two constants only increment the count.
            ENTRANCE_USER_SETTING -> {
                activity.sendLogout()
            }
        }
    }

    /**
     * 目前只存在登录场景下，发送退出登录，退出应用
     */
    private fun sendLogout() {
        // Push logout is triggered before the network logout, whether or not the request later
        // succeeds.
        ModuleServiceUtil.HostService.connectBridgeService.lzPushLogOut()
        val netScene = LogoutScene()
        mITNetScene.send(netScene)
        // The callback passed with the progress dialog cancels the queued LogoutScene, so no end()
        // success path runs for it.
        showProgressDialog("", true) {
            mITNetScene.cancel(netScene)
        }
    }

    // 接收网络请求的返回
    override fun end(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<GeneratedMessageLite>?) {
        // The dialog is dismissed for every result on this id, including failures, which leave the
        // user on the privacy dialog.
        dismissProgressDialog()
        val curSessionDBHelper: SessionDBHelper? = LzSession.getUserHelper()
        //用于接收,用户登出各种信息提示
        if (errType == 0 && errCode == 0 && scene != null && scene.cmdId == 12387 && curSessionDBHelper != null && curSessionDBHelper.isLoggedIn) {  //LogoutScene
            if (curSessionDBHelper.isLoggedIn) {
                ModuleServiceUtil.HostService.hostModuleService.logout()
            }
            ShowUtils.showToast(this, getString(R.string.settings_logout_success_title))
            ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(this@PrivacyDialogActivity)
        }
    }

    // 点击跳转网页（直接开启WebView）
    private fun gotoWebActivity(context: Context, url: String, title: String) {

        // The title and url are also put as extras, in addition to what the host service places in
        // the intent.
        val intent = ModuleServiceUtil.HostService.hostModuleService.getWebViewActivityIntent(context, title, url)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        // FLAG_ACTIVITY_NEW_TASK is needed only for a non-Activity context. Every caller in this
        // class passes the activity, so the flag is not added here.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Back is swallowed, so the dialog can only be left by agreeing or refusing.
     */
    override fun onBackPressed() {
        //啥都不干
    }

    /**
     * Created on first access in onCreate. The same queue instance is used for the listener, send,
     * cancel and removal.
     */
    private val mITNetScene: ITNetSceneQueue by lazy {
        ModuleServiceUtil.HostService.connectBridgeService.getNetSceneQueue()
    }

    companion object {
        /**
         * 隐私协议入口类型-启动页
         */
        const val ENTRANCE_LAUNCH = 1

        /**
         * 隐私协议入口类型-用户设置
         */
        const val ENTRANCE_USER_SETTING = 2

        /**
         * 可修改的协议内容
         */
        private const val KEY_PRIVACY_CONTENT = "key_privacy_content"
        private const val KEY_PRIVACY_TITLE = "key_privacy_title"
        private const val KEY_ENTRANCE_TYPE = "key_entrance_type"
        /**
         * Public so that code outside this activity can read the agreement time stored by
         * onAgreeClick.
         */
        const val KEY_PRIVACY_POLICY_AGREE_TIME: String = "key_privacy_policy_agree_time"

        /**
         * 被动在启动页进入
         */
        @JvmStatic
        fun start(context: Context) {
            // Launch entrance with no custom content, so the local resource text is shown.
            val intent = Intent(context, PrivacyDialogActivity::class.java).apply {
                putExtra(KEY_ENTRANCE_TYPE, ENTRANCE_LAUNCH)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, entranceType: Int) {
            // Any entrance type may be passed; the text still comes from resources because no
            // content extra is set.
            val intent = Intent(context, PrivacyDialogActivity::class.java).apply {
                putExtra(KEY_ENTRANCE_TYPE, entranceType)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, modifyContent: String, modifyTitle: String) {
            // Only this overload supplies custom HTML, and it pairs that HTML with the launch
            // entrance that onCreate requires before it will use it.
            val intent = Intent(context, PrivacyDialogActivity::class.java).apply {
                putExtra(KEY_PRIVACY_CONTENT, modifyContent)
                putExtra(KEY_PRIVACY_TITLE, modifyTitle)
                putExtra(KEY_ENTRANCE_TYPE, ENTRANCE_LAUNCH)
            }
            context.startActivity(intent)
        }

    }

}
