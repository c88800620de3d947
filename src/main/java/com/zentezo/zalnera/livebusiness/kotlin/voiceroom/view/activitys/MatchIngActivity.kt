/*
 * Runs the waiting screen while the server looks for a match, then routes the user to whatever the
 * match result points at. onCreate reads the match type, scene id and scene title from the intent
 * and asks the operation presenter to start matching. When that request succeeds, the polling
 * presenter starts polling, and onMatchingResult stops it and hands off by type to a voice room
 * jump, a private chat dialog or a free chat dialog. Back, the arrow and the cancel button all
 * send a cancel request instead of closing at once. Failed match requests are retried through
 * reMatching, with reMatchTime as the shared retry counter, and the animation URL is kept in
 * GenderPrefs between launches.
 */
package com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.activitys

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zentezo.zalnera.livebusiness.kotlin.report.cobub.MatchCobubEvents
import com.zentezo.zalnera.livebusiness.kotlin.report.cobub.MatchEnterRecorder
import com.zentezo.zalnera.livebusiness.kotlin.report.event.MatchEventReporter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.component.VoiceRoomMatchOprationComponent
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.component.VoiceRoomMatchingComponent
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.match.cache.MatchUserCache
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.presenters.VoiceRoomMatchIngPresenter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.presenters.VoiceRoomMatchOperationPresenter
import com.zentezo.zalnera.livebusiness.kotlin.voiceroom.view.widgets.dialog.MatchUserChatDialog
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.wbtech.ums.e_2
import com.dorvinia.cylavik.common.base.models.ActivityStyleHelper
import com.dorvinia.cylavik.common.base.models.bean.ZalneRaUser
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.models.prefs.GenderPrefs
import com.dorvinia.cylavik.common.base.router.provider.ActionDispatcher
import com.dorvinia.cylavik.common.base.router.provider.LiveModuleProvider
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.NetUtil
import kotlinx.android.synthetic.main.activity_matching.*
import org.json.JSONObject
import java.net.URL

/**
 * 匹配等待页面
 */
class MatchIngActivity : NeedLoginOrRegisterActivity(), VoiceRoomMatchingComponent.IView,
        VoiceRoomMatchOprationComponent.IView {
    /**
     * GenderPrefs key for the last animation URL: onSvgaUrl writes it and onCreate reads it, so a
     * new launch can play the previous animation before the server sends one.
     */
    val MATCHING_SVGA_KEY = "MatchIngActivity_SVGA"   // sp缓存key
    var svgaUrl: String? = null  // 匹配动效的url
    /**
     * Set when a cancel request goes out and cleared by either cancel callback, so repeated back
     * presses send only one cancel request.
     */
    var isCancleMatchIng = false // 当前是否在取消匹配中
    /**
     * Raised by onMatchError and onMatchFailed and read by reMatching, which stops retrying at 3;
     * the keep-waiting choices reset it to 0.
     */
    var reMatchTime = 0 // 重新匹配的次数

    /**
     * Both presenters are created in initPresenter and released in onDestroy, so any call made
     * before or after that runs through the null-safe operator and does nothing.
     */
    var mMatcingPollPresenter: VoiceRoomMatchIngPresenter? = null     // 轮询
    var mMatchingOperationPresenter: VoiceRoomMatchOperationPresenter? = null // 匹配操作

    /**
     * Filled from intent extras in onCreate and passed unchanged into every requestMatch call, for
     * starting, retrying and cancelling alike.
     */
    var matchType = 0
    var matchSceneId = 0L // 场景id
    /**
     * Scene title from the intent; it becomes the "type" field of every analytics payload and the
     * scene argument of both MatchEventReporter calls.
     */
    var senceType = ""


    /**
     * 去语音房
     *
     * @param action
     * @param tips
     * @param users
     */
    private fun goToVoiceRoom(action: String?, tips: String?, users: List<ZalneRaUser>) {
        try {
            if (action != null) {
                // The answer is sent without waiting for its callbacks, which only log; parsing
                // and navigation below go ahead at once.
                mMatcingPollPresenter?.anwserMatchResult(voiceRoomMatchType, object : VoiceRoomMatchingComponent.IPresenter.AnwserMatchCallBack {
                    override fun onSuccessed() {
                        Logz.e("anwserMatchResult。。MATCHTYPE_VOICEROOM。onSuccessed")
                    }

                    override fun onFailed() {
                        Logz.e("anwserMatchResult。。MATCHTYPE_VOICEROOM。。onFailed")
                    }
                })
                // A malformed action string throws here and is caught below, so no result is
                // reported and no jump happens, although the answer has already been sent.
                val parsedAction = Action.parseJson(JSONObject(action), "")
                // Result 1 marks a successful match, and the parsed action id is reported as the
                // matched user's id.
                cobubMatchResult(1, parsedAction.id)
                ActionDispatcher.actionService.action(parsedAction, this)
                finish()
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * 免费聊的情景
     *
     * @param jsonObject
     * @param tips
     * @param users
     */
    private fun goToLiveFunMode(jsonObject: String?, tips: String?, users: List<ZalneRaUser>) {
        // With a null action no dialog is shown.
        if (jsonObject != null) {
            // The first Runnable serves the "go look" button and the second serves "keep waiting".
            showMatchDialog(tips, getString(R.string.matching_ativity_gotolook), getString(R.string.matching_ativity_waitting), Runnable {
                try {
                    // When offline, return@Runnable leaves only this click handler, so nothing is
                    // answered and no jump happens.
                    if (!NetUtil.isNetworkConnected(this)) {
                        ToastUtils.showTip(this, getString(R.string.check_network))
                        return@Runnable
                    }

                    mMatcingPollPresenter?.anwserMatchResult(voiceRoomMatchType, object : VoiceRoomMatchingComponent.IPresenter.AnwserMatchCallBack {
                        override fun onSuccessed() {
                            Logz.e("anwserMatchResult。。MATCHTYPE_VOICEROOM。onSuccessed")
                        }

                        override fun onFailed() {
                            Logz.e("anwserMatchResult。。MATCHTYPE_VOICEROOM。。onFailed")
                        }
                    })

                    // Reported with result 0, so cobubMatchResult sends an empty user id string
                    // whatever the action holds.
                    cobubMatchResult(0, 0)
                    val action = Action.parseJson(JSONObject(jsonObject), "")
                    ActionDispatcher.actionService.action(action, this)
                    finish()
                    // This still runs after finish(), because finish only asks for the activity to
                    // close and does not end this block.
                    MatchEnterRecorder.getInstance().record(action.id, senceType)
                    cobubMactchLiveFunModeClick()
                } catch (e: Exception) {
                }

            }, Runnable {
                // Choosing to keep waiting clears the retry counter, so reMatching's limit of
                // three starts fresh.
                reMatchTime = 0
                reMatching()
                var label = getString(R.string.live_matching_match_label_fun_mode)
                cobubMactchKeepWaiting(label)
            }, false)
        }
    }

    /**
     * 私聊情景
     *
     * @param jsonObject
     * @param tips
     * @param users
     */
    private fun goToPrivateChat(jsonObject: String?, tips: String?, users: List<ZalneRaUser>) {
        val matchUserChatDialog = MatchUserChatDialog(this)
        // The dialog is shown and dismissed through the SafeDialog wrapper, never directly.
        val safeDialog = SafeDialog(this, matchUserChatDialog)
        // The dialog can't be dismissed by back or outside taps, so the user must pick chat or
        // keep matching.
        matchUserChatDialog.setCancelable(false)
        matchUserChatDialog.setDialogClickListener(object : MatchUserChatDialog.OnMatchUserChatDialogClickListenter {
            override fun onChatClick() {
                if (!NetUtil.isNetworkConnected(this@MatchIngActivity)) {
                    ToastUtils.showTip(this@MatchIngActivity, getString(R.string.check_network))
                    return
                }
                safeDialog.dismiss()
                // Both callbacks below take the same path, so the answer's outcome does not change
                // where the user goes; only a parse failure leads to a new match attempt instead.
                mMatcingPollPresenter?.anwserMatchResult(privateChatMatchType, object : VoiceRoomMatchingComponent.IPresenter.AnwserMatchCallBack {
                    override fun onSuccessed() {
                        Logz.e("anwserMatchResult。。MATCHTYPE_PRIVATE_CHAT。onSuccessed")
                        try {
                            // A null jsonObject becomes "", and JSONObject("") throws; the
                            // catch restarts matching.
                            val action = Action.parseJson(JSONObject(jsonObject
                                    ?: ""), "")
                            ActionDispatcher.actionService.action(action, this@MatchIngActivity)
                            finish()
                            cobubMactchPrivateClick()
                            cobubMatchResult(0, 0)
                        } catch (e: Exception) {
                            reMatching()
                        }
                    }

                    // Same steps as onSuccessed, so a failed answer still opens the chat.
                    override fun onFailed() {
                        Logz.e("anwserMatchResult。。MATCHTYPE_PRIVATE_CHAT。。onFailed")
                        try {
                            val action = Action.parseJson(JSONObject(jsonObject
                                    ?: ""), "")
                            ActionDispatcher.actionService.action(action, this@MatchIngActivity)
                            finish()
                            cobubMactchPrivateClick()
                            cobubMatchResult(0, 0)
                        } catch (e: Exception) {
                            reMatching()
                        }
                    }
                })

            }

            override fun onKeepMatchClick() {
                safeDialog.dismiss()
                reMatchTime = 0
                reMatching()
                var label = getString(R.string.live_matching_match_label_private_chat)
                cobubMactchKeepWaiting(label)
            }
        })
        safeDialog.show()
        // Only the second entry of users is shown; with fewer than two entries the dialog shows
        // just the tips.
        if (users.size >= 2) {
            matchUserChatDialog.setMatchUser(users[1])
        }
        matchUserChatDialog.setTips(tips)
    }

    /**
     * Clears the polling state and stops polling before sending a new start request (last argument
     * 1, as in initPresenter). Polling resumes only when onMatchSuccessed fires for that request.
     */
    private fun reMatching() {
        // Example: after three failed callbacks reMatchTime is 3, so only a toast is shown and no
        // request is sent until a keep-waiting choice resets the counter.
        if (reMatchTime >= 3) {
            ToastUtils.showToast(this, getString(R.string.matching_activity_curret_net_not_working))
            return
        }
        mMatcingPollPresenter?.resetPollingData()
        mMatcingPollPresenter?.endPolling()
        mMatchingOperationPresenter?.requestMatch(matchType, matchSceneId, 1)
    }


    /**
     * Back never closes the screen directly; it closes on onCancleMatchSuccessed or
     * onCancleMatchError.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }

    private fun showQuitDialog() {
        if (isCancleMatchIng) {
            return
        }
        isCancleMatchIng = true
        // The progress dialog stays up until onCancleMatchSuccessed or onCancleMatchFailed
        // dismisses it.
        showProgressDialog(getString(R.string.matching_activity_cancle_match), true, null)
        // The last argument 0 asks to cancel, where 1 starts a match.
        mMatchingOperationPresenter?.requestMatch(matchType, matchSceneId, 0)

        try {
            // The duration comes from the polling presenter and falls back to 0 when that
            // presenter is null.
            MatchEventReporter.reportCancelMatch(mMatcingPollPresenter?.matchDuration
                    ?: 0, senceType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On a cancel error the screen closes anyway, after a toast.
     */
    override fun onCancleMatchError() {
        ToastUtils.showToast(this, getString(R.string.matching_activity_curret_net_not_working))
        finish()
    }


    override fun onMatchingPromptResponse() {
        Logz.d("onMatchingPromptResponse ......")
        // Polling is stopped before closing so no result arrives for a finishing screen.
        mMatcingPollPresenter?.endPolling()
        finish()
    }

    override fun onMatchPromptActionCall() {
        finish()
    }

    /**
     * This counts toward the same three-attempt limit as onMatchFailed.
     */
    override fun onMatchError() {
        Logz.d("operation 这个协议出错....，需要重试")
        reMatchTime++
        reMatching()
    }

    override fun onMatchSuccessed() {
        Logz.d("onMatchSuccessed")
        // Polling starts only once the match request has been accepted.
        mMatcingPollPresenter?.startPolling()
    }


    override fun onCancleMatchFailed() {
        isCancleMatchIng = false
        dismissProgressDialog()
        Logz.d("onCancleMatchFailed")
        toastShortError(getString(R.string.matching_activity_cancle_match_fail))
    }

    override fun onCancleMatchSuccessed() {
        Logz.d("onCancleMatchSuccessed")
        isCancleMatchIng = false
        dismissProgressDialog()
        finish()
    }

    override fun onMatchFailed() {
        Logz.d("onMatchFailed")
        reMatchTime++
        reMatching()
    }

    override fun onMatchingError() {
        Logz.d("onNoMatchingUser....")
        ToastUtils.showToast(this, getString(R.string.matching_activity_curret_net_not_working))
    }

    override fun onMatchingType(type: Int) {
        Logz.d("onMatchingType = %s", type)
    }

    /**
     * A null URL is ignored. If the current URL already contains the new one as a substring,
     * nothing is replayed. Otherwise the URL is stored and the animation restarts.
     */
    override fun onSvgaUrl(svgaUrl: String?) {
        if (svgaUrl == null) {
            return
        }
        Logz.d("onSvgaUrl = %s", svgaUrl)
        if (this.svgaUrl?.contains(svgaUrl) == true) {
            return
        }
        this.svgaUrl = svgaUrl
        GenderPrefs.putString(MATCHING_SVGA_KEY, this.svgaUrl)
        Logz.d("[cgp] svgaplayer play set null")
        playMatchingAnim()
    }

    /**
     * Polling stops before branching, so no second result comes in while a dialog is open; the
     * keep-waiting paths restart it through reMatching. An unknown type only stops polling.
     */
    override fun onMatchingResult(type: Int?, action: String?, tips: String?, users: List<ZalneRaUser>) {
        Logz.d("onMatchingAction = %s", action)
        mMatcingPollPresenter?.endPolling()
        if (type == voiceRoomMatchType) {
            goToVoiceRoom(action, tips, users)
        } else if (type == privateChatMatchType) {
            goToPrivateChat(action, tips, users)
        } else if (type == liveFunMatchType) {
            goToLiveFunMode(action, tips, users)
        }
        // The fail event is logged as soon as a private or free chat result arrives, before the
        // user picks anything; voice room results log none.
        if (type == privateChatMatchType) {
            var label = getString(R.string.live_matching_match_label_private_chat)
            cobubMactchFail(label)
        } else if (type == liveFunMatchType) {
            var label = getString(R.string.live_matching_match_label_fun_mode)
            cobubMactchFail(label)
        }
    }


    companion object {
        const val KEY_MATCHING_TYPE = "key_matching_type"
        const val KEY_SCENEID = "key_matching_sceneid"
        const val KEY_SCENE_TITLE = "key_matching_scene_title"
        /**
         * Compared against the result type in onMatchingResult and sent back through
         * anwserMatchResult.
         */
        var voiceRoomMatchType: Int = 0
        var privateChatMatchType: Int = 1
        var liveFunMatchType: Int = 2

        // 一秒内重复启动时忽略
        var lastClickTime: Long = 0
        @JvmStatic
        fun start(context: Context, type: Int, senceId: Long, sceneTitle: String) {
            // Example: with a launch at 5000 ms, a call at 5800 ms gives 800 < 1000 and is
            // dropped. lastClickTime is shared with launchDefault, so either call blocks the
            // other.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            val intent = Intent(context, MatchIngActivity::class.java)
            intent.putExtra(KEY_MATCHING_TYPE, type)
            intent.putExtra(KEY_SCENEID, senceId)
            intent.putExtra(KEY_SCENE_TITLE, sceneTitle)
            context.startActivity(intent)
        }

        fun launchDefault(context: Context) {
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return
            }
            lastClickTime = System.currentTimeMillis()
            val intent = Intent(context, MatchIngActivity::class.java)
            intent.putExtra(KEY_MATCHING_TYPE, 0)
            intent.putExtra(KEY_SCENEID, 0)
            intent.putExtra(KEY_SCENE_TITLE, "")
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStyleHelper.applyStyle(this)
        ActivityStyleHelper.setStyleEnabled(this, true)
        setContentView(R.layout.activity_matching)
        // Each value is read only when its extra is present, so a launch without extras keeps the
        // field defaults.
        if (intent.hasExtra(KEY_MATCHING_TYPE)) {
            matchType = intent.getIntExtra(KEY_MATCHING_TYPE, 0)
        }
        if (intent.hasExtra(KEY_SCENEID)) {
            matchSceneId = intent.getLongExtra(KEY_SCENEID, 0)
        }
        if (intent.hasExtra(KEY_SCENE_TITLE)) {
            var key = intent.getStringExtra(KEY_SCENE_TITLE)
            senceType = key ?: ""
        }
        header_title.text = getString(R.string.matching_activity_title)

        left_arrow.setOnClickListener {
            showQuitDialog()
        }

        tv_cancle.setOnClickListener {
            showQuitDialog()
        }
        // The listeners are in place before initPresenter sends the first match request.
        initPresenter()

        // Cached users are shown right away, without waiting for any server reply.
        matchUserListView.setMatchUserList(MatchUserCache.getInstance().getMatchUsers())
        // The URL saved by an earlier onSvgaUrl is played before the server sends a fresh one.
        svgaUrl = GenderPrefs.getString(MATCHING_SVGA_KEY)
        playMatchingAnim()
        // Any running live player is destroyed while matching.
        if (LiveModuleProvider.liveService.isLiving()) {
            LiveModuleProvider.liveService.destroyLivePlayer()
        }

    }

    private fun playMatchingAnim() {
        if (matchSvga.e()) {
            Logz.d("svgaplayer play svgaUrl  is playing")
            return
        }

        try {
            // Only URLs starting with "http" are loaded, which covers "https" too. Any other
            // non-empty value leaves the views as they are, and an empty one shows the default
            // image.
            if (!TextUtils.isEmpty(svgaUrl)) {
                Logz.d("svgaplayer play svgaUrl  not null")
                val parser = SVGAParser(this)
                var svgaUrl = svgaUrl ?: ""
                if (svgaUrl.startsWith("http") || svgaUrl.startsWith("https")) {
                    parser.a(URL(svgaUrl), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            Logz.d("svgaplayer play set null")
                            // The default image is hidden once the animation has parsed, and shown
                            // again if parsing fails.
                            matchDefalut.visibility = View.GONE
                            matchSvga.loops = 0
                            matchSvga.setVideoItem(videoItem)
                            matchSvga.h()
                        }

                        override fun onError() {
                            Logz.d("svgaplayer play onError")
                            matchDefalut.visibility = View.VISIBLE
                        }
                    })
                }
            } else {
                matchDefalut.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    private fun initPresenter() {
        // Both presenters exist before requestMatch runs, so a success callback can already reach
        // the polling presenter.
        mMatchingOperationPresenter = VoiceRoomMatchOperationPresenter(this)
        mMatcingPollPresenter = VoiceRoomMatchIngPresenter(this)
        mMatchingOperationPresenter?.requestMatch(matchType, matchSceneId, 1)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are released here, after super.onDestroy.
        mMatchingOperationPresenter?.onDestroy()
        mMatcingPollPresenter?.onDestroy()
    }

    /**
     * 匹配失败的burtpoint统计
     */
    private fun cobubMactchFail(label: String) {
        try {
            // The payload is {"type": senceType, "label": label}, and any exception is only
            // printed. The other analytics helpers below follow the same pattern.
            val jsonObj_send = JSONObject()
            jsonObj_send.put("type", senceType)
            jsonObj_send.put("label", label)
            e_2.a(ApplicationContext.getAppContext(), MatchCobubEvents.matchFailEvent(), jsonObj_send.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 继续匹配的burtpoint统计
     */
    private fun cobubMactchKeepWaiting(label: String) {
        try {
            // The label tells which dialog the user kept waiting from: private chat or free chat.
            val jsonObj_send = JSONObject()
            jsonObj_send.put("type", senceType)
            jsonObj_send.put("label", label)
            e_2.a(ApplicationContext.getAppContext(), MatchCobubEvents.keepWaitingEvent(), jsonObj_send.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 与对方私聊的burtpoint统计
     */
    private fun cobubMactchPrivateClick() {
        try {
            // Unlike the fail and keep-waiting events, this payload carries only the scene type.
            val jsonObj_send = JSONObject()
            jsonObj_send.put("type", senceType)
            e_2.a(ApplicationContext.getAppContext(), MatchCobubEvents.privateChatClickEvent(), jsonObj_send.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 看看免费聊burtpoint统计
     */
    private fun cobubMactchLiveFunModeClick() {
        try {
            val jsonObj_send = JSONObject()
            jsonObj_send.put("type", senceType)
            e_2.a(ApplicationContext.getAppContext(), MatchCobubEvents.liveFunModeClickEvent(), jsonObj_send.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 匹配结果
     *
     * @param result 是否成功匹配到用户，1 为成功
     * @param userId 匹配到的用户的id，未成功匹配则为0
     */
    private fun cobubMatchResult(result: Int, userId: Long) {
        try {
            // Example: cobubMatchResult(1, 42) reports user id "42", while any other result
            // reports "". The duration falls back to 0 when there is no polling presenter.
            MatchEventReporter.reportMatchResult(mMatcingPollPresenter?.matchResultDuration
                    ?: 0, senceType, result, if (result == 1) userId.toString() else "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
