/*
 * Sends game commands from the host to the call protocol of whichever channel module SealManager
 * finds at the moment of the call, and reports each command by name through SealRdsUtils. The
 * protocol is looked up again on every call, so when no module or protocol exists the command is
 * skipped but the report is still sent. Join, prepare, set-host, start and end first stamp the
 * current time in SealTracker under a cost event key. SealNotificationManager.reportPlayerStatus
 * stamps the same keys when the matching player status arrives. Start and end of the server game
 * build a small string map from gameParams and push it as JSON through the notification delegate
 * in invokeServerTarget.
 */
package com.zentezo.seal.manager

import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.seal.SealManager
import com.zentezo.seal.extensions.logI
import com.zentezo.seal.extensions.toJsonOrEmpty
import com.zentezo.seal.protocol.SealCallProtocol
import com.zentezo.seal.report.SealRdsUtils
import com.zentezo.seal.report.SealTracker

/**
 * Seal SDK：交互请求调度
 */
open class SealCallManager {

    /**
     * This is open so a subclass can supply another protocol. The result is null when SealManager
     * finds no channel module or the module has no call protocol.
     */
    open fun getCallProtocol(): SealCallProtocol? {
        MethodTracer.i(68453)
        val result = SealManager.findChannelModule()?.callProtocol
        MethodTracer.o(68453)
        return result
    }

    // 是否继续启动游戏
    fun continueGame() {
        // The report is sent even when getCallProtocol() returns null, so a report does not prove
        // the protocol received the command.
        MethodTracer.i(68456)
        getCallProtocol()?.continueGame()
        SealRdsUtils.report("continueGame")
        MethodTracer.o(68456)
    }

    fun pauseGame() {
        MethodTracer.i(68457)
        getCallProtocol()?.pauseGame()
        SealRdsUtils.report("pauseGame")
        MethodTracer.o(68457)
    }

    fun cancelJoinGame() {
        MethodTracer.i(68460)
        getCallProtocol()?.cancelJoinGame()
        SealRdsUtils.report("cancelJoinGame")
        MethodTracer.o(68460)
    }

    fun cancelPrepare() {
        MethodTracer.i(68463)
        getCallProtocol()?.cancelPrepare()
        SealRdsUtils.report("cancelPrepare")
        MethodTracer.o(68463)
    }

    fun setHost(userId: String, isOwner: Boolean) {
        MethodTracer.i(68464)
        // The empty-userId check applies only to the "sud" channel. With channel "luk" and userId
        // "", the call goes through and setHost receives the empty id. The method returns early
        // only after closing its trace.
        if (SealManager.getSealInfo2()?.gameParams?.getChannel() == "sud" && TextUtils.isEmpty(userId)) {
            logI("SealCallManager", "userId 不能为空")
            MethodTracer.o(68464)
            return
        }
        // The timestamp is taken before the protocol call, so it marks when the command was
        // issued, not when it finished.
        SealTracker.addOrUpdateTimeList(arrayOf("EVENT_SUPPORT_SEAL_FUNC_SET_HOST_COST"), System.currentTimeMillis())
        getCallProtocol()?.setHost(userId, isOwner)
        SealRdsUtils.report("setHost", "userId:$userId，isOwner:$isOwner")
        MethodTracer.o(68464)
    }

    fun exitGame() {
        MethodTracer.i(68461)
        getCallProtocol()?.exitGame()
        SealRdsUtils.report("exitGame")
        MethodTracer.o(68461)
    }

    fun joinGame(options: Map<String, Any?>) {
        MethodTracer.i(68459)
        SealTracker.addOrUpdateTimeList(arrayOf("EVENT_SUPPORT_SEAL_FUNC_JOIN_GAME_COST"), System.currentTimeMillis())
        getCallProtocol()?.joinGame(options)
        // options is turned into JSON only for the report text. The protocol receives the original
        // map.
        SealRdsUtils.report("joinGame", "options:${options.toJsonOrEmpty()}")
        MethodTracer.o(68459)
    }

    fun prepareGame() {
        MethodTracer.i(68462)
        SealTracker.addOrUpdateTimeList(arrayOf("EVENT_SUPPORT_SEAL_FUNC_PREPARE_GAME_COST"), System.currentTimeMillis())
        getCallProtocol()?.prepareGame()
        SealRdsUtils.report("prepare")
        MethodTracer.o(68462)
    }

    fun setSoundEffect(type: String, isOn: Boolean, completion: (Any?) -> Unit) {
        MethodTracer.i(68467)
        // completion goes to the protocol as is. If there is no protocol, it is never invoked.
        getCallProtocol()?.setSoundEffect(type, isOn, completion)
        SealRdsUtils.report("setSoundEffect", "type:$type, isOn:$isOn")
        MethodTracer.o(68467)
    }

    fun invokeMethod(methodName: String, vararg params: Any?): Any? {
        MethodTracer.i(68466)
        // Unlike the other commands, this one reports before the call, under "invoke-" plus the
        // method name. For example, "mute" is reported as "invoke-mute". The result is null when
        // there is no protocol.
        SealRdsUtils.report("invoke-$methodName")
        val result = getCallProtocol()?.invokeMethod(methodName, *params)
        MethodTracer.o(68466)
        return result
    }

    /**
     * # 功能： 允许交互流程调此接口触发开始游戏
     * @param startExt String 游戏开始后游戏需要的参数
     */
    fun startServerGame(startExt: String? = null) {
        MethodTracer.i(68468)
        SealTracker.addOrUpdateTimeList(arrayOf("EVENT_SUPPORT_SEAL_FUNC_START_GAME_COST"), System.currentTimeMillis())
        // Without SealInfo or gameParams, nothing is stored or sent, although the start timestamp
        // has already been recorded.
        SealManager.getSealInfo2()?.gameParams?.let { params ->
            params.setStartExt(startExt)
            val dataMap = hashMapOf<String, String>().apply {
                put(
                    "room_id", params.getGroupId().orEmpty()
                )
                // The channel picks the key for startExt. For "sud" it is report_game_info_extras,
                // for "luk" it is start_ext, and any other channel sends only room_id. For
                // example, channel "luk" with group "g1" and startExt null gives room_id "g1" and
                // start_ext "".
                when (params.getChannel()) {
                    "sud" -> put("report_game_info_extras", startExt.orEmpty())
                    "luk" -> put("start_ext", startExt.orEmpty())
                }
            }
            invokeServerTarget("game_start", dataMap.toJsonOrEmpty())
        }
        MethodTracer.o(68468)
    }

    /**
     * # 功能： 允许交互流程调此接口结束数据上报
     */
    fun stopServerGame(opUserId: String? = null) {
        MethodTracer.i(68470)
        SealTracker.addOrUpdateTimeList(arrayOf("EVENT_SUPPORT_SEAL_FUNC_END_GAME_COST"), System.currentTimeMillis())
        SealManager.getSealInfo2()?.gameParams?.let { params ->
            val dataMap = hashMapOf<String, String>().apply {
                put("room_id", params.getGroupId().orEmpty())
                // This follows the same channel split as start. "sud" puts the operator under uid
                // and "luk" under op_user_id. A null opUserId becomes an empty string.
                when (params.getChannel()) {
                    "sud" -> put("uid", opUserId.orEmpty())
                    "luk" -> put("op_user_id", opUserId.orEmpty())
                }
            }
            invokeServerTarget("game_end", dataMap.toJsonOrEmpty())
        }
        MethodTracer.o(68470)
    }

    private fun invokeServerTarget(eventName: String, dataJson: String) {
        MethodTracer.i(68474)
        // Sending needs a channel, a channel game id and a notification delegate. If any one is
        // null, nothing is sent and no log is written, yet the report at the end still goes out.
        // The env type ordinal falls back to 0 when there is no header provider. The callback only
        // logs the code, msg and data returned.
        SealManager.getSealInfo2()?.gameParams?.let { params ->
            params.getChannel()?.let { channel ->
                params.getChannelGameId()?.let { gameKey ->
                    params.getNotificationDelegate()?.invokeServerTarget(
                            eventName, channel, SealManager.getSealITHeaderProvider2()?.getEnvType()?.ordinal ?: 0, SealManager.getAppIdValue().toString(), gameKey, dataJson
                    ) { result ->
                        params.logI(
                                "invokeServerTarget, eventName=$eventName, code=${result.code}, msg=${result.msg}, data=${result.data}"
                        )
                    }
                }
            }
        }
        SealRdsUtils.report(eventName, "dataJson:$dataJson")
        MethodTracer.o(68474)
    }

    companion object
}
