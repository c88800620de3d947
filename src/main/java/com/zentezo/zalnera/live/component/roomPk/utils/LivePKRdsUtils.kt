/*
 * Builds analytics payloads for PK actions and passes each one to RDSAgent.postEvent under a fixed
 * event name. Every method reads the current live id from the LivePlayerHelper singleton at the
 * moment it is called. Five of the seven also attach a clientRole, which PermissionManager looks
 * up for that same live id. The first five methods build a JSONObject, send it as a string, and
 * catch any exception by printing its stack trace. The last two pass a HashMap plus a trailing
 * true flag and have no try/catch. Numeric arguments are converted to strings first, so every
 * payload value is text.
 */
package com.zentezo.zalnera.live.component.roomPk.utils

import com.zentezo.zalnera.live.service.common.manager.PermissionManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.rds.RDSAgent
import org.json.JSONObject

object LivePKRdsUtils {
    // //发送RDS添麦
    fun postPkMicroOperateEvent(currentstate: Int, operate: Int, errCode: Int, liveMode: String, newChanneId: String){
        try {
            val jsonObj = JSONObject()
            jsonObj.put("liveId", LivePlayerHelper.getInstance().liveId.toString())
            jsonObj.put("currentstate", currentstate.toString())
            jsonObj.put("operate", operate.toString())
            jsonObj.put("errCode", errCode.toString())
            jsonObj.put("liveMode", liveMode)
            // The role is resolved for the same live id written to the liveId field, so both
            // describe the room LivePlayerHelper currently holds.
            jsonObj.put("clientRole", PermissionManager.getInstance().roomPermissions.getRoleType(LivePlayerHelper.getInstance().liveId).toString())
            jsonObj.put("newChannelId", newChanneId)
            RDSAgent.postEvent(
                "EVENT_LIVE_PK_MICRO_OPERATE",
                jsonObj.toString()
            )
        } catch (e: Exception) {
            // A failure anywhere in the block, including in the role lookup or in the RDSAgent
            // call, is only printed and never reaches the caller.
            e.printStackTrace()
        }
    }

    //起始邀请与退出
    fun postStartAndExitEvent(liveMode: Int, operate: Int, errCode: Int) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("liveId", LivePlayerHelper.getInstance().liveId.toString())
            jsonObj.put("liveMode", liveMode.toString())
            jsonObj.put("operate", operate.toString())
            jsonObj.put("errCode", errCode.toString())
            jsonObj.put(
                "clientRole",
                PermissionManager.getInstance().roomPermissions.getRoleType(LivePlayerHelper.getInstance().liveId).toString()
            )
            RDSAgent.postEvent(
                "EVENT_LIVE_PK_START_AND_EXIT",
                jsonObj.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //匹配成功解散结果
    fun postMatchSuccessEvent(liveMode: Int, otherLiveId:String, newChanneId: String){
        // otherLiveId and newChanneId are stored unchanged, and only liveMode is converted from
        // Int to text.
        try {
            val jsonObj = JSONObject()
            jsonObj.put("liveId", LivePlayerHelper.getInstance().liveId.toString())
            jsonObj.put("liveMode", liveMode.toString())
            jsonObj.put("otherLiveId", otherLiveId)
            jsonObj.put("newChannelId", newChanneId)
            jsonObj.put(
                "clientRole",
                PermissionManager.getInstance().roomPermissions.getRoleType(LivePlayerHelper.getInstance().liveId).toString()
            )
            RDSAgent.postEvent(
                "EVENT_LIVE_PK_MATCH_SUCCESS_RESULT",
                jsonObj.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //右侧面板上报
    fun postPanelStateEvent(liveMode: Int, state: Int) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put("liveId", LivePlayerHelper.getInstance().liveId.toString())
            jsonObj.put("liveMode", liveMode.toString())
            jsonObj.put("state", state.toString())
            jsonObj.put(
                "clientRole",
                PermissionManager.getInstance().roomPermissions.getRoleType(LivePlayerHelper.getInstance().liveId).toString()
            )
            RDSAgent.postEvent(
                "EVENT_LIVE_PK_PANEL_STATE",
                jsonObj.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    //送礼增加PK值上报
    fun postSendGiftAddPkValueEvent(pkValue: Int) {
        // Unlike the other JSON events, this payload has no clientRole and no liveMode, only the
        // live id and the PK value.
        try {
            val jsonObj = JSONObject()
            jsonObj.put("liveId", LivePlayerHelper.getInstance().liveId.toString())
            jsonObj.put("pkValue", pkValue.toString())
            RDSAgent.postEvent(
                "EVENT_LIVE_PK_SEND_GIFT_TO_ADD_PK_VALUE",
                jsonObj.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // PK 邀请推送消息接收 上报
    fun postInvitePkPushEvent(fromLiveId: String,
                              fromUserId: String,
                              pitchOnId: String,
                              type: Int?) {
        // When LivePlayerHelper holds live id 0, the method returns without posting anything.
        if(LivePlayerHelper.getInstance().liveId == 0L) return
        // An exception thrown while building this map or posting it propagates to the caller,
        // because there is no try/catch. A null type is converted by toString to the text "null".
        RDSAgent.postEvent(
            "EVENT_LIVE_PK_RECEIVE_INVITEPK_PUSH_MESSAGE",
            hashMapOf(
                "fromLiveId" to fromLiveId,
                "userId" to fromUserId,
                "pitchOnId" to pitchOnId,
                "targetUserId" to LoginUserInfoUtil.getUserId().toString(),
                "toLiveId" to LivePlayerHelper.getInstance().liveId.toString(),
                "type" to type.toString(),
            ),
            true
        )
    }

    //邀请PK 操作上报
    fun postInvitePkOperateEvent(operate:Int, pkModel: String, errCode: Int, type: Int?) {
        // Unlike postInvitePkPushEvent, there is no guard for live id 0 here. pkModel is sent
        // under the liveMode key, and a null type becomes "null".
        RDSAgent.postEvent(
            "EVENT_LIVE_PK_INVITEPK_OPERATE",
            hashMapOf(
                "liveId" to LivePlayerHelper.getInstance().liveId.toString(),
                "operate" to operate.toString(),
                "errCode" to errCode.toString(),
                "liveMode" to pkModel,
                "clientRole" to PermissionManager.getInstance().roomPermissions.getRoleType(LivePlayerHelper.getInstance().liveId).toString(),
                "type" to type.toString()
            ),
            true
        )
    }
}
