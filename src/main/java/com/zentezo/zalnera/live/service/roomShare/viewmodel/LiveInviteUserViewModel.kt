/*
 * Loads user lists for a live-room invite screen and sends invites, reporting each outcome through
 * caller-supplied callbacks. The custom-manage, fans and invite calls pass a network Deferred to
 * the inherited fetch together with a success handler and an error handler. Those handlers show
 * any server prompt and count a response as successful only when its rcode is present and equals
 * 0. The fans list pages through results with the shared performanceId cursor. Recent
 * conversations are loaded on the IO dispatcher, enriched with online status, and handed back on
 * the main thread.
 */
package com.zentezo.zalnera.live.service.roomShare.viewmodel

import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.roomShare.bean.LiveInviteUserItemBean
import com.zalnera.common.bean.UserStatusBean
import com.zalnera.common.biz.ITNetAgreement
import com.zalnera.common.manager.PPUserOnlineStatusManager
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveInviteUserViewModel :BaseV2ViewModel(){

    /**
     * Paging cursor for the fans list, shared by requestFansPage and requestUserFansList. The
     * empty string asks for the first page, and each successful fans response moves the cursor
     * forward.
     */
    private var performanceId = ""

    private fun requestFansPage(isRefresh: Boolean): Deferred<ZalneRaBusiness.ResponsePPRelatedUserList.Builder> {

        val userId = LoginUserInfoUtil.getUserId()
        // A refresh clears the cursor before the request is built, so the request asks for the
        // first page again instead of the page after the last one loaded.
        if (isRefresh) performanceId = ""
        @Suppress("UNCHECKED_CAST")
        return ITNetAgreement.fetchRelatedUserList(userId, 2, 20, performanceId) as Deferred<ZalneRaBusiness.ResponsePPRelatedUserList.Builder>
    }

    /**
     * 获取自定义管理列表
     * @param onResult Function2<Boolean, List<LiveInviteUserItemBean>?, Unit>
     */
    fun requestCustomManageList(onResult: (Boolean, List<LiveInviteUserItemBean>?) -> Unit){
        @Suppress("UNCHECKED_CAST")
        fetch(ITNetAgreement.fetchCustomManageList() as Deferred<ZalneRaBusiness.ResponsePPCustomManageList.Builder>, { response ->
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.prompt)
            }
            // The prompt above is shown whatever the rcode, so a failed response can still display
            // a server message.
            if (response.hasRcode() && response.rcode == 0) {
                val userList = arrayListOf<LiveInviteUserItemBean>().apply {
                    response.itemsList.forEach {
                        add(LiveInviteUserItemBean(it))
                    }
                }
                onResult(true, userList)
                // onResult has already been called by this point, so the cached count is written
                // afterwards on IO. For example, 5 items store 5 under session key 1004, and an
                // empty list stores 0.
                viewModelScope.launch(Dispatchers.IO) {
                    // 缓存自定义管理列表的数量
                    if (EmptyUtils.isEmpty2(userList)) {
                        LoginUserInfoUtil.setSessionValue(1004, 0)
                    } else {
                        LoginUserInfoUtil.setSessionValue(1004, userList.size)
                    }
                }

            } else {
                onResult(false, null)
            }
        }, {
            onResult(false, null)
        })
    }

    /**
     * 获取粉丝列表
     * @param isRefresh Boolean
     * @param onResult Function3<Boolean, List<LiveInviteUserItemBean>?, Boolean, Unit>
     */
    fun requestUserFansList(
        isRefresh: Boolean,
        onResult: (Boolean, List<LiveInviteUserItemBean>?, Boolean) -> Unit
    ) {
        fetch(requestFansPage(isRefresh), { response ->
            if (response.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(response.prompt)
            }
            if (response.hasRcode() && response.rcode == 0) {
                // The cursor moves only on success and only when the response carries one.
                // Otherwise the next non-refresh call repeats the same page.
                if (response.hasPerformanceId()) performanceId = response.performanceId
                val userList = arrayListOf<LiveInviteUserItemBean>().apply {
                    response.usersList.forEach {
                        add(LiveInviteUserItemBean(it))
                    }
                }
                // The third argument is the server's last-page flag, which callers can use to stop
                // loading more pages.
                onResult(true, userList, response.isLastpage)
            } else {
                // Failures report true for last page, so a caller that checks this flag stops
                // requesting more pages after an error.
                onResult(false, null, true)
            }
        }, {
            onResult(false, null, true)
        })
    }

    /**
     * 直播间邀请用户
     * @param liveId Long
     * @param targetUserId Long
     * @param msgSource String
     * @param onResult Function1<Boolean, Unit>
     */
    fun requestPPUserListInviteRoom(
        liveId: Long,
        targetUserId: Long,
        msgSource: String,
        onResult: (Boolean) -> Unit
    ) {
        fetch(
            ITNetAgreement.inviteUserToRoom(
                liveId,
                targetUserId,
                msgSource
            ) as Deferred<ZalneRaBusiness.ResponsePPUserListInviteRoom.Builder>,
            { response ->
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
                // The invite is reported as successful only for rcode 0. A missing rcode counts as
                // failure, just as the error handler below does.
                if (response.hasRcode() && response.rcode == 0) {
                    onResult(true)
                } else {
                    onResult(false)
                }

            }, {
                onResult(false)
            })
    }

    /**
     * 获取最近聊天私信列表
     * @param onResult Function1<List<LiveInviteUserItemBean>, Unit>
     */
    fun requestRecentlyConv(onResult: (List<LiveInviteUserItemBean>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // Up to 30 recent conversations are requested. orEmpty below turns a null result into
            // an empty list for the status request.
            val list = ModuleServiceUtil.SocialService.messageModuleService.getRecentlyConv(30)
            // The conversations' user ids go to the online status request.
            PPUserOnlineStatusManager.fetchUserOnlineStatus(list.orEmpty(), {
                val results = ArrayList<LiveInviteUserItemBean>()
                for (item in it) {
                    results.add(LiveInviteUserItemBean(item))
                }
                // Results are posted to the main thread, so onResult runs there whichever thread
                // the status callback uses.
                MyTaskExecutor.postToMain {
                    onResult(results)
                }
            })
        }
    }
}
