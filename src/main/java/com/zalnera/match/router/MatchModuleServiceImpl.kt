/*
 * Serves as the match module's entry point for other modules: it opens match screens, starts or
 * cancels free voice-call matching, accepts matches, starts heart-space matches and forwards push
 * and tracking data. Several actions find the topmost alive activity and, when it is a
 * FragmentActivity, fetch the ViewModel scoped to it, so the work runs in the instance that screen
 * already holds. When there is no such activity, those calls do nothing. initMatchConfig updates
 * matchCallTime and MatchConfig.configValue from server config, so getMatchCallTime returns the
 * default until it has run.
 */
package com.zalnera.match.router

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.isNotNull
import com.zalnera.match.R
import com.zalnera.match.constants.MatchConfig
import com.zalnera.match.mvvm.MatchViewModel
import com.zalnera.match.mvvm.viewModel.HeartSpaceUserMatchViewModel
import com.zalnera.match.ui.HeartSpaceUserMatchActivity
import com.zalnera.match.ui.MatchActivity
import com.zalnera.match.ui.fragment.MatchWrapFragment
import com.zalnera.match.utils.CommonOrderUtil
import com.zalnera.match.utils.HeartSpaceCobubUtils
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.match.IMatchModuleService
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class MatchModuleServiceImpl : IMatchModuleService {
    /**
     * Stays 480 until initMatchConfig receives a positive heartbeatBoxCallTime.
     */
    private var matchCallTime: Int = 480

    override fun getMatchActivityClass(): Class<out Activity> {
        return MatchActivity::class.java
    }

    override fun getMatchFrag(): Fragment {
        return MatchWrapFragment()
    }

    override fun getMatchCallTime(): Int {
        return matchCallTime
    }

    override fun initMatchConfig(matchConfig: ZalneRaBusiness.structMatchConfig) {
        if (matchConfig.hasHeartbeatBox()) {
            // Each field is applied only when it is positive. For example, heartbeatBoxCallTime 0
            // with heartbeatPollInterval 15 keeps matchCallTime unchanged but sets
            // MatchConfig.configValue to 15. Without a heartbeat box nothing is changed or logged.
            if (matchConfig.heartbeatBox.heartbeatBoxCallTime > 0) {
                matchCallTime = matchConfig.heartbeatBox.heartbeatBoxCallTime.toInt()
            }
            if (matchConfig.heartbeatBox.heartbeatPollInterval > 0) {
                MatchConfig.configValue = matchConfig.heartbeatBox.heartbeatPollInterval
            }
            Logz.tag("TAG_MATCH").i("heartbeatBoxCallTime=${matchConfig.heartbeatBox.heartbeatBoxCallTime},heartbeatPollInterval=${matchConfig.heartbeatBox.heartbeatPollInterval}")
        }
    }

    override fun match(matchType: Int, bizId: Long, targetId: Long, switchEnable: Boolean, source: String, playerGender: Int) {
        //如果当前正在语音通话，那么我们则不允许开发同玩
        val voiceCallModuleService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        // The voice-call check runs only when that service is present; when isVoiceCallMin(false,
        // "") returns true, a toast replaces opening the match screen.
        if (voiceCallModuleService.isNotNull() && voiceCallModuleService.isVoiceCallMin(false, "")) {
            ShowUtils.showToast(ApplicationContext.getAppContext(), PPResUtil.getString4(R.string.match_not_allow_match))
            return
        }
        MatchActivity.startActivity(matchType, bizId, targetId, switchEnable, source, playerGender)
    }

    override fun startVoiceCall(voiceMatchType: Int, bizId: Long, targetUid: Long, matchId: Long, isAccompany: Boolean, switchEnable: Boolean, source: String) {
        val voiceMatchModuleService = ModuleServiceUtil.VoiceCallService.voiceMatchModuleService
        // Delegates straight to the voice-match service, with none of the voice-call or
        // connectivity checks used elsewhere in this class.
        voiceMatchModuleService.createMatchVoiceCall(voiceMatchType, bizId, targetUid, matchId, isAccompany, source = source)
    }

    override fun receiverVoiceOrderPushData(pushData: ZalneRaBusiness.structPPMatchCall) {
        CommonOrderUtil.receiverVoiceOrderPushData(pushData)
    }

    override fun startFreeVoiceCallMatch(matchType: Int, isRematch: Boolean) {
        // If the top activity is missing or is not a FragmentActivity, the request is dropped
        // silently.
        val currentActivity = ActivityTaskManager.instance.findTopAliveActivity()
        if (currentActivity != null && currentActivity is FragmentActivity) {
            val matchViewModel = ViewModelProvider(currentActivity).get(MatchViewModel::class.java)
            matchViewModel?.let {
                it.startMatch(matchType, isRematch = isRematch)
            }
        }
    }

    override fun cancelFreeVoiceCallMatch(needClose: Boolean, resultCallback: (Boolean) -> Unit) {
        val currentActivity = ActivityTaskManager.instance.findTopAliveActivity()
        if (currentActivity != null && currentActivity is FragmentActivity) {
            // resultCallback is handed to cancelMatch only here; when no FragmentActivity is on
            // top it is never invoked, so callers should not wait on it.
            val matchViewModel = ViewModelProvider(currentActivity).get(MatchViewModel::class.java)
            matchViewModel?.let {
                it.cancelMatch(needClose, resultCallback)
            }
        }
    }

    override fun startHeartUserMatch(role: Int, matchUseId: Long) {
        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
        topActivity?.let {
            // Connectivity is checked before either branch; the return inside the inline let exits
            // startHeartUserMatch itself, so no screen opens and no request is sent.
            if (!ConnectivityUtils.isConnect(it)) {
                ShowUtils.showConfigToast(
                    ApplicationContext.getAppContext(),
                    PPResUtil.getString4(R.string.screen_top_message_network_lost)
                )
                return
            }
            // Role 0 opens the screen directly. Any other role first asks the server for
            // qualification and opens the screen only when the callback reports true; if the top
            // activity is not a FragmentActivity, a non-zero role does nothing.
            if (role == 0) {
                HeartSpaceUserMatchActivity.startActivity(role, matchUseId)
            } else {
                if (it is FragmentActivity) {
                    val viewModel = ViewModelProvider(it).get(HeartSpaceUserMatchViewModel::class.java)
                    viewModel?.let { vm ->
                        vm.requestCheckPlayerOrientateMatchQualify { hasQualify ->
                            if (hasQualify) {
                                HeartSpaceUserMatchActivity.startActivity(role, matchUseId)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun userMatcherToPrivate(role: Int, matcherUserId: Long) {
        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
        topActivity?.let {
            if (it is FragmentActivity) {
                // The top activity is passed to the ViewModel together with the role and user id.
                val viewModel = ViewModelProvider(it).get(HeartSpaceUserMatchViewModel::class.java)
                viewModel?.let { vm ->
                    vm.userMatcherToPrivate(role, matcherUserId, it)
                }
            }
        }
    }

    override fun heartSpaceSendMsgResult(role: String, targetUserId: String, result: String) {
        // Only forwards the three string values to analytics tracking.
        HeartSpaceCobubUtils.trackSendMessage(role, targetUserId, result)
    }

    override fun requestFreeVoiceCallMatchAcceptOperate(matchId: Long, callBizId: Long, callBizType: Int, targetUserId: Long, operateType: Int) {
        val currentActivity = ActivityTaskManager.instance.findTopAliveActivity()
        if (currentActivity != null && currentActivity is FragmentActivity) {
            val matchViewModel = ViewModelProvider(currentActivity).get(MatchViewModel::class.java)
            // operateType 2 skips the permission request and calls the ViewModel at once; every
            // other value first requires the record-audio runtime permission.
            if (operateType == 2) {
                matchViewModel.requestFreeVoiceCallMatchAcceptOperate(matchId, callBizId, callBizType, targetUserId, operateType)
            } else {
                LzPermission.with(currentActivity)
                    .runtime()
                    .overOnce()
                    .permission(PermissionUtil.PermissionEnum.RECORD.permission)
                    .onGranted { permissions ->
                        run {
                            // The ViewModel is called once for each granted permission equal to
                            // RECORD, so it runs only when RECORD is among the granted
                            // permissions.
                            permissions.forEach {
                                if (it == PermissionUtil.PermissionEnum.RECORD.permission) {
                                    Logz.tag("TAG_MATCH").i("用户赋予录音权限，可以接受匹配")
                                    matchViewModel.requestFreeVoiceCallMatchAcceptOperate(matchId, callBizId, callBizType, targetUserId, operateType)
                                }
                            }
                        }
                    }
                    .onDenied {
                        // Denial only shows a toast; no accept request is sent.
                        ShowUtils.showConfigToast(
                            ApplicationContext.getAppContext(),
                            "语音通话需要录音权限！"
                        )
                    }
                    .start()
            }
        }
    }
}
