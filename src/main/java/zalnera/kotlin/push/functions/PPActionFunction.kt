/*
 * Handles a generic push action: the payload is dropped in teenager mode, otherwise it is parsed
 * as structPPAction and its action string is routed by bizScene. Coupon, mini-game pass and
 * bind-phone scenes go straight to module services, scene 3 queues an app-market popup, and any
 * other scene, such as 2, runs the action through ActionEngine via handleAction. Achievement
 * actions (scene 5) read the source query parameter of the action's url. Source 0 or 1 is posted
 * as an event, and any other or unreadable source falls back to handleAction.
 */
package zalnera.kotlin.push.functions

import com.google.protobuf.ByteString
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.popuptask.AppMarketPopupTask
import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.dorvinia.cylavik.common.base.events.minigame.MiniGameAchievementActionEvent
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.page.json.model.element.ActionEngine
import org.json.JSONObject

/**
 * 获取 Push 的 Action，按业务场景分发处理
 */
class PPActionFunction : BasePushFuction() {

    /**
     * TAG is the same literal that several other push functions use for logging. SOURCE_KEY is
     * public and names the url query parameter that parseMiniGameAchievementSource looks for.
     */
    companion object {
        private const val TAG = "PushFucBridge"
        const val SOURCE_KEY = "source"
    }

    /**
     * The teenager-mode check runs before the payload is looked at, so in that mode every scene is
     * dropped, including coupon and popup scenes.
     */
    override fun onPushData(rawData: ByteString?) {
        super.onPushData(rawData)
        //青少年模式拦截
        if (ModuleServiceUtil.HostService.hostModuleService.isTeenagerMode) {
            Logz.tag(TAG).i("PPActionFunction intercept by teenager mode")
            return
        }
        if (rawData != null) {
            ZalneRaBusiness.structPPAction.parseFrom(rawData).let {
                Logz.tag(TAG).i("PPActionFunction invoke bizScene=${it.bizScene}")
                Logz.tag(TAG).d("PPActionFunction invoke action = ${it.action}")
                // A message without an action, or with an empty one, is ignored for every
                // bizScene, so the branches below can assume a non-empty action string.
                if (it.hasAction() && EmptyUtils.isNotEmpty(it.action)) {
                    // Each listed scene is matched exactly; an unlisted value such as 2 or 7
                    // reaches the else branch and is executed generically.
                    when (it.bizScene) {
                        1 -> {//推送使用优惠券
                            ModuleServiceUtil.LiveService.liveModuleService.handlerUseCouponAction(it.action)
                        }

                        3 -> {//应用市场弹窗
                            showAppMarketPopup(it)
                        }

                        4 -> {
                            // Push 小游戏 Action
                            ModuleServiceUtil.MiniGameService.miniGameModuleService.handleGamePassAction(it.action)
                        }
                        
                        5 -> {
                            //Push 游戏 成就
                            handleMiniGameAchievementAction(it.action)
                        }
                        6 -> {
                            // 绑定手机号推送
                            ModuleServiceUtil.LiveService.liveModuleService.handleLiveBindPhoneAction(it.action)
                        }

                        else -> {
                            handleAction(it.action)
                        }
                    }
                }
            }
        }
    }


    /**
     * The action string is treated as JSON describing an Action, which the engine runs against the
     * topmost alive activity at the time the push arrives.
     */
    private fun handleAction(action: String?) {
        if (action == null) {
            return
        }
        // Malformed JSON or a failing engine call is logged and dropped, so one bad push cannot
        // crash the push pipeline.
        try {
            val parseAction = Action.parseJson(JSONObject(action), "")
            ActionEngine.getInstance().action(parseAction, ActivityTaskManager.instance.findTopAliveActivity())
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e, "PPActionFunction handleAction error")
        }
    }

    /**
     * Routing depends on parseMiniGameAchievementSource. Any null result (no url, no query, no
     * source pair, non-numeric value) ends in the else branch, which runs the action generically
     * and then logs a warning.
     */
    private fun handleMiniGameAchievementAction(action: String?) {
        if (action == null) {
            return
        }
        // 根据 action url 中的 source 参数分发处理
        when(parseMiniGameAchievementSource(action)) {
            0 -> {
                MiniGameAchievementActionEvent.post(action, 0)
            }

            1 -> {
                MiniGameAchievementActionEvent.post(action, 1)
            }
            else -> {
                handleAction(action)
                Logz.tag(TAG).w("PPActionFunction handleMiniGameAchievementAction unknown source")
            }
        }
    }

    /**
     * At most one AppMarketPopupTask is queued at a time; a push arriving while one is already
     * present is dropped instead of replacing it. The new task is forced to show at normal
     * priority and cannot be cancelled.
     */
    private fun showAppMarketPopup(structAction:ZalneRaBusiness.structPPAction) {
        val instance = PopupTaskManager
        if (!instance.hasTaskOfClass(AppMarketPopupTask::class.java)) {
            val task = AppMarketPopupTask(structAction.action)
            task.isForceShow = true
            task.priority = HomePopupPriority.normalPriority
            task.isCancelable = false
            instance.addPopupTask(task)
        }
    }

    /**
     * Returns the integer value of the source query parameter in the action's url, or null on any
     * parse failure or missing piece. For example, "page?a=1&source=1" gives 1, while
     * "page?source=abc" gives null.
     */
    private fun parseMiniGameAchievementSource(action: String): Int? {
        try {
            val parseAction = Action.parseJson(JSONObject(action), "")?:return null
            val url = parseAction.url ?: return null
            if (url.isEmpty()) return null
            // With no '?' in the url the default "" is returned, which makes the next check return
            // null.
            val query = url.substringAfter('?', "")
            if (query.isEmpty()) return null
            // 查找包含 source= 的参数对
            val sourcePair = query.split('&').firstOrNull { it.startsWith("$SOURCE_KEY=") }
            // Only text after the first '=' is parsed, so "source=1=2" yields "1=2", which
            // toIntOrNull turns into null.
            return sourcePair?.substringAfter('=')?.toIntOrNull()
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e, "PPActionFunction parseMiniGameAchievementSource error")
            return null
        }
    }
}
