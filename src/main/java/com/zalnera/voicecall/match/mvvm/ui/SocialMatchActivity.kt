/*
 * Shows a waiting screen while the SocialMatch manager runs a match, switching between a
 * "matching" panel and a "match again" panel as match-state callbacks arrive. The screen is opened
 * through start with a SocialMatchConfig, which onMounted reads before it reports a view event and
 * fills the title, texts, scrolling items and loading animation from it. A listener registered in
 * initListener gets the results. Success closes the screen. Failure or timeout swaps the panels,
 * reports an exposure and asks SocialViewModel for a recommended live room, which onObserver shows
 * as a dialog. Closing the screen detaches the listener and cancels the match.
 */
package com.zalnera.voicecall.match.mvvm.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import analytics.report.common.event.CommonEventReporter
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.utils.toast.ToastUtil
import com.zalnera.common.mvvm.v2.view.VmV2BaseActivity
import com.zalnera.voicecall.R
import com.zalnera.voicecall.match.engine.ISocialMatchStateListener
import com.zalnera.voicecall.match.manager.SocialMatch
import com.zalnera.voicecall.match.model.bean.SocialMatchConfig
import com.zalnera.voicecall.match.mvvm.bean.CateMatchLiveInfo
import com.zalnera.voicecall.match.mvvm.viewmodel.SocialViewModel
import com.zalnera.voicecall.ui.widgets.AutoScrollView
import com.dorvinia.cylavik.common.base.models.StatusBarUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.zentezo.zalnera.live.component.common.widget.FontTextView
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import com.dorvinia.socket.network.util.NetWorkUtils

class SocialMatchActivity : VmV2BaseActivity<SocialViewModel>() {
    companion object {
        private const val TAG = "SocialMatchActivity"
        const val KEY_CONFIG = "config"

        /**
         * The config travels as a Serializable extra under KEY_CONFIG, which onMounted reads back
         * with getSerializableExtra.
         */
        fun start(context: Context, config: SocialMatchConfig) {
            val intent = Intent(context, SocialMatchActivity::class.java)
            intent.putExtra(KEY_CONFIG, config)
            context.startActivity(intent)
        }
    }

    override val layoutReIds: Int = R.layout.activity_social_match
    /**
     * The view model is built on first access and not at construction.
     */
    override val viewModel: SocialViewModel by lazy {
        SocialViewModel()
    }

    /**
     * Stays null when the intent has no config. Then initView keeps the layout's defaults, no view
     * event is sent, rematch taps are ignored and failures skip the room request.
     */
    private var config: SocialMatchConfig? = null

    override fun onMounted() {
        StatusBarUtil.applyImmersiveStatusBar(this)
        // push the title bar below the status bar
        val height = StatusBarUtil.getStatusBarHeight(this)
        // The cast only holds while the title bar's parent is a ConstraintLayout; a different
        // parent makes this line throw.
        val params = findViewById<RelativeLayout>(R.id.rlTitleBar).layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = height

        // The nullable cast yields null for a missing extra, but a value of another type throws.
        config = intent?.getSerializableExtra(KEY_CONFIG) as SocialMatchConfig?
        postViewScreenEvent()
        // initView shows the matching panel before initListener registers for callbacks, so the
        // first callback finds the panels in their starting state.
        initView()
        initListener()
    }

    /**
     * The toast check runs before cancelMatch so it sees whether a match was still running. The
     * listener is removed before cancelling, so this screen no longer reacts to later state
     * changes.
     */
    override fun finish() {
        super.finish()
        if (SocialMatch.isMatching()) {
            ToastUtil.showToast(
                this,
                ResUtil.getString(R.string.social_match_cancel),
                Toast.LENGTH_SHORT
            )
        }
        findViewById<AutoScrollView>(R.id.ascDanMuTest).stop()
        SocialMatch.removeMatchStateListener(mSocialMatchStateListener)
        SocialMatch.cancelMatch()
    }

    /**
     * Pauses the scroller while the screen is hidden; onResume starts it again.
     */
    override fun onPause() {
        super.onPause()
        findViewById<SVGAImageView>(R.id.svgaMatch).f()
        findViewById<AutoScrollView>(R.id.ascDanMuTest).pause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<AutoScrollView>(R.id.ascDanMuTest).start()
        findViewById<SVGAImageView>(R.id.svgaMatch).h()
    }

    override fun onDestroy() {
        SocialMatch.removeMatchStateListener(mSocialMatchStateListener)
        super.onDestroy()
    }

    override fun onObserver() {
        // The observer is tied to this screen's lifecycle. Each value, produced after a failed
        // match, opens a new dialog.
        viewModel.mCateMatchLiveInfoLiveData.observe(this) {
            showLiveRoomRecommendDialog(it)
        }
    }

    private fun showLiveRoomRecommendDialog(info: CateMatchLiveInfo) {
        // When the dialog's first callback gets a live id, it tags the live home report with
        // "match_fail", opens that room and reports the click. It then finishes, which also
        // cancels any match in progress.
        val dialog = LiveRoomRecommendDialog(
            this, info,
            { _, liveId ->
                ModuleServiceUtil.LiveService.liveHomeService.resetLiveHomeReport("match_fail")
                ModuleServiceUtil.LiveService.liveStudioService
                    .startLivestudioActivity(this@SocialMatchActivity, liveId)
                CommonEventReporter.eventClickCommon(
                    action = "进去看看",
                    process = "匹配失败进房引导弹窗",
                    position = "home",
                    index = "82",
                    reportType = 1
                )
                finish()
            }
        ) {

        }
        dialog.show()
    }

    private fun onCloseClick(activity: SocialMatchActivity, view: View) {
        finish()
    }

    private fun onRematchClick(activity: SocialMatchActivity, view: View) {
        val matchConfig = config
        // TextUtils.isEmpty is true for null or "", so a missing or empty cateId makes the tap do
        // nothing and sends no click event.
        if (matchConfig != null && !TextUtils.isEmpty(matchConfig.cateId)) {
            SocialMatch.startMatch(
                matchConfig.cateId.toString(),
                matchConfig.gender,
                matchConfig.menuItem,
                false
            )
            CommonEventReporter.eventClickCommon(
                action = "重新匹配",
                process = "匹配界面",
                position = "home",
                index = "83",
                reportType = 1
            )
        }
    }

    /**
     * Failure and timeout share handleMatchFail, while a successful match simply closes the
     * screen.
     */
    private val mSocialMatchStateListener = object : ISocialMatchStateListener {
        override fun onMatchFail(errorCode: Int, errorMsg: String) {
            Logz.tag(TAG).i("onMatchFail errorCode=$errorCode")
            handleMatchFail()
        }

        // After a rematch starts, this undoes what handleMatchFail did: it shows the matching
        // panel again and restarts and shows the scroller.
        override fun onStartMatchSuccess() {
            Logz.tag(TAG).i("start match success")
            findViewById<LinearLayout>(R.id.llMatchAgain).gone()
            findViewById<LinearLayout>(R.id.llMatching).visible()
            findViewById<AutoScrollView>(R.id.ascDanMuTest).start()
            findViewById<AutoScrollView>(R.id.ascDanMuTest).visible()
        }

        override fun onMatchSuccess(targetId: Long) {
            Logz.tag(TAG).i("onMatchSuccess targetId=$targetId")
            finish()
        }

        override fun onMatchTimeout() {
            Logz.tag(TAG).i("onMatchTimeout")
            handleMatchFail()
        }
    }

    /**
     * The network check only adds a toast; the room request, panel swap and event still run when
     * offline.
     */
    private fun handleMatchFail() {
        if (!NetWorkUtils.isNetWorkAvailable(ApplicationContext.getAppContext())) {
            ToastUtil.showToast(this, ResUtil.getString(R.string.network_state_error), Toast.LENGTH_SHORT)
        }
        config?.apply {
            Logz.tag(TAG).i("onMatchFail cateId=${cateId}")
            // The category id is sent as a string; its answer reaches onObserver through
            // mCateMatchLiveInfoLiveData.
            viewModel.requestRecommendLiveRoom("$cateId")
        }
        findViewById<LinearLayout>(R.id.llMatchAgain).visible()
        findViewById<LinearLayout>(R.id.llMatching).gone()
        // The scroller is paused before it is hidden, so it does not keep scrolling while
        // invisible.
        findViewById<AutoScrollView>(R.id.ascDanMuTest).pause()
        findViewById<AutoScrollView>(R.id.ascDanMuTest).gone()
        // Sent on every failure or timeout, so repeated failures report repeated exposures.
        postMatchFailEvent()
    }

    private fun initListener() {
        val activity = this
        findViewById<FontTextView>(R.id.ftClose).setOnClickListener { onCloseClick(activity, it) }
        findViewById<TextView>(R.id.tvAgainMatch).setOnClickListener { onRematchClick(activity, it) }
        // Registered once per screen and removed in finish() and again in onDestroy(), so a
        // recreated screen does not leave the old one attached.
        SocialMatch.addMatchStateListener(mSocialMatchStateListener)
    }

    private fun postMatchFailEvent() {
        CommonEventReporter.eventExposedCommon(
            action = "重新匹配",
            process = "匹配界面",
            position = "home",
            reportType = 1
        )
    }

    private fun postViewScreenEvent() {
        config?.apply {
            // match type 2..5 is reported as "1".."4"
            val modelType = when (type) {
                2 -> "1"
                3 -> "2"
                4 -> "3"
                5 -> "4"
                else -> ""
            }
            // Only sent when a config is present, once per onMounted.
            CommonEventReporter.eventViewScreenCommon(
                process = "匹配界面",
                position = "home",
                modelType = modelType,
                reportType = 1
            )
        }
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.llMatching).visible()
        findViewById<LinearLayout>(R.id.llMatchAgain).gone()
        config?.apply {
            // The config's menuItem supplies the scroller items, the waiting text and the title.
            findViewById<AutoScrollView>(R.id.ascDanMuTest).setData(menuItem.floatDesc)
            findViewById<TextView>(R.id.tvMatchingDesc).text = menuItem.waitDesc
            findViewById<TextView>(R.id.tvTitle).text = menuItem.name
            // loading animation depends on the match type
            when (type) {
                // Types 1 and 2 share one resource key; any other type loads nothing here, so the
                // layout's own animation setup stays.
                1, 2 -> {
                    PPResxManager.xml(findViewById(R.id.svgaMatch), "key_heart_line_voice_match_loading")
                }
                3 -> {
                    PPResxManager.xml(findViewById(R.id.svgaMatch), "key_heart_line_chat_match_loading")
                }
                4 -> {
                    PPResxManager.xml(findViewById(R.id.svgaMatch), "key_heart_line_chatRoom_match_loading")
                }
                5 -> {
                    PPResxManager.xml(findViewById(R.id.svgaMatch), "key_heart_line_radio_match_loading")
                }
                else -> {}
            }
        }
    }
}
