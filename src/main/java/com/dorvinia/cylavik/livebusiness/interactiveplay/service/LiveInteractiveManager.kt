/*
 * A process-wide singleton that manages the live room's mini-game entrance and its push tips.
 * addInteractiveEntrance asks the view model whether the entrance should show. If so, it creates
 * and attaches one entrance view to the given container and records mic support and the shown
 * flag; if not, it detaches the view. releaseEntrance stops the animation, detaches the view and
 * drops the references. handlePlayWayPush accepts only pushes for the current liveId while a
 * studio activity is in front. It shows a tip for operation 1 and posts an order-complete event
 * for operation 2. sendLocalPushTip builds a local tip for the offline action type.
 */
package com.dorvinia.cylavik.livebusiness.interactiveplay.service

import android.text.TextUtils
import android.view.ViewGroup
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager
import com.zalnera.base.ext.isNull
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import com.dorvinia.cylavik.livebusiness.interactiveplay.event.LiveInteractiveOrderCompleteEvent
import com.dorvinia.cylavik.livebusiness.interactiveplay.mvvm.viewmodel.LiveInteractivePlayViewModel
import com.dorvinia.cylavik.livebusiness.interactiveplay.widget.LiveInteractivePlayEntrance
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONException
import org.json.JSONObject

object LiveInteractiveManager {

    private const val TAG = "LiveInteractiveManager"

    /**
     * Created on first use, so the view model exists only after the first addInteractiveEntrance
     * call.
     */
    private val viewModel: LiveInteractivePlayViewModel by lazy {//用于查询游戏入口是否显示了
        LiveInteractivePlayViewModel()
    }

    private var lastGiftProduct: LiveGiftProduct? = null

    private var entranceShown = false

    private const val LOCAL_PUSH_OFFLINE = 3//本地推送的操作类型

    /**
     * Post-incremented per local tip: the first tip gets 1000, the next 1001, and so on for the
     * life of the process.
     */
    private var pushUniqueId = 1000//小游戏PUSH的唯一Id.

    private var entranceView: LiveInteractivePlayEntrance? = null//小游戏显示的入口view.

    private var supportMic =
        false//当前游戏是否支持上麦模式

    fun getEntranceView(): LiveInteractivePlayEntrance? {//返回入口实例
        return entranceView
    }

    /**
     * Exposes the private removal; callers pass this same singleton.
     */
    fun removeEntrance(mgr: LiveInteractiveManager) {
        mgr.removeInteractiveEntrance()
    }

    fun setEntranceView(it: LiveInteractivePlayEntrance?) {
        entranceView = it
    }

    fun setEntranceShown(b: Boolean) {
        entranceShown = b
    }

    fun setSupportMic(b: Boolean) {
        supportMic = b
    }

    /**
     * The view is detached and the reference cleared only when its parent is a ViewGroup. A view
     * with no parent stays referenced, so addInteractiveEntrance will not create a new one.
     */
    private fun removeInteractiveEntrance() {
        //先尝试删除
        entranceView?.let {
            val parent = it.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(entranceView)
                entranceView = null
                Logz.tag(TAG).d("---->removeInteractiveEntrance")
            }
        }
    }

    //添加小游戏的入口
    fun addInteractiveEntrance(userId: Long, liveId: Long, viewContainer: ViewGroup) {
        // The result arrives in a callback, so the container must still be usable when it fires.
        viewModel.requestInteractPlayWayEntrance(userId, liveId) { result ->
            //游戏入口返回结果.
            LiveChatGameGuideManager.get().setShowGuide(result.show)
            if (result.show) {//显示小游戏的入口
                Logz.tag("tag_live_mini_game").i("显示小游戏入口！")
                // A view is created and added only when none is held, so repeated show results
                // don't stack entrances. Mic support and the shown flag are still updated on every
                // result.
                if (getEntranceView().isNull()) {//如果是null，就新建一个，这里是显示入口
                    setEntranceView(
                        LiveInteractivePlayEntrance(viewContainer.context)
                    )
                    viewContainer.addView(getEntranceView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    getEntranceView()?.loadEntranceAnim()//加载动画
                }
                setSupportMic(result.supportMic)
                setEntranceShown(true)
            } else {
                //不显示就删除游戏的入口
                removeEntrance(this)
                setEntranceShown(false)
            }
        }
    }

    /**
     * The animation is cleared before detaching. The reference is nulled even if the view had no
     * parent, so the next add builds a fresh view.
     */
    fun releaseEntrance() {
        entranceView?.clearEntranceAnim()
        removeInteractiveEntrance()
        entranceView = null
        lastGiftProduct = null
    }

    fun isSupportMic(): Boolean {//返回是否支持上麦
        return supportMic
    }

    //收到游戏玩法的推送
    fun handlePlayWayPush(pushData: ZalneRaBusiness.structPPInteractPlayWayPush) {
        Logz.tag(TAG)
            .e("----> liveId =" + pushData.liveId + "operation = " + pushData.operation + "extra= " + pushData.extra)

        // Pushes for any room other than the one the player is in are dropped.
        if (LivePlayerHelper.getInstance().liveId != pushData.liveId) {//推送过来的liveId，和自己直播的liveId不相等的，就直接退出了
            return
        }
        val activity = ActivityTaskManager.instance.getCurrentActivity()
        if (activity != null) {
            // Any other foreground activity, or none, ignores the push.
            if (activity is LiveStudioActivity || activity is MyLiveStudioActivity) {
                if (pushData.operation == 1) {
                    val provider = LiveInteractiveTranslateService.translatePush(pushData)
                    GlobalTipsManager.setClipEnable(false)
                        .showTip(provider)
                } else if (pushData.operation == 2) {
                    //完成订单
                    try {
                        val extra = pushData.extra
                        // An empty extra carries no order id, so nothing is posted.
                        if (TextUtils.isEmpty(extra)) {
                            return
                        }
                        Logz.tag(TAG)
                            .d("----> liveId =" + pushData.liveId + "operation = " + pushData.operation + "完成订单")
                        // For example, extra {"orderId":123} posts 123. A missing or non-positive
                        // id is ignored, and malformed JSON is swallowed by the catch below.
                        val json = JSONObject(extra)
                        if (json.has("orderId")) {
                            val orderId = json.optLong("orderId")
                            if (orderId > 0) {
                                LiveInteractiveOrderCompleteEvent.postOrderComplete(orderId)
                            }
                        }
                    } catch (e: Throwable) {

                    }
                }
            }
        }
    }

    //发送本地通知的提示
    @Throws(JSONException::class)
    fun sendLocalPushTip(actionType: Int, name: String?) {
        // Only LOCAL_PUSH_OFFLINE (3) produces a tip; every other action type returns without
        // showing anything.
        if (actionType != LOCAL_PUSH_OFFLINE) {
            return
        }

        val json = JSONObject()
        json.put(
            "content",
            PPResUtil.getString4(R.string.live_interactive_local_push_content)
        )
        json.put("playWayName", name)
        json.put("displayTime", 15)
        json.put("uniqueId", pushUniqueId++)
        // The payload is parsed before showing, the same step translatePush applies to server
        // pushes.
        val push = LiveInteractPlayWayPush(actionType, json.toString())
        push.parseData()
        GlobalTipsManager.setClipEnable(false).showTip(push)
    }
}
