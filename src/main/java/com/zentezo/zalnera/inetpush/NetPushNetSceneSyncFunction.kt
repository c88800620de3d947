/*
 * Handles the sync push (command 129). The payload is parsed as ResponseNetSceneSync, and each
 * syncWrap entry that carries raw data is routed by its own cmd. The possible routes are a prompt
 * display, the live module's wrap dispatcher, a refresh of the logged-in user's plus info through
 * a lazily built CommonUserInfoViewModel, or private-message handling. Errors from the outer
 * parse, from prompts and from the user refresh are caught and dropped. Wrap commands that are not
 * listed are only logged.
 */
package com.zentezo.zalnera.inetpush

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.itnet.networkpush.BaseNetPushFunction
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.EmptyUtils
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import com.dorvinia.cylavik.protocol.LZUserSyncPtlbuf

/**
 * 消息同步拉取 cmd = 129
 */
class NetPushNetSceneSyncFunction : BaseNetPushFunction {

    companion object {

    }

    /**
     * Created on the first refresh and kept for the life of this object. NotifyPushManager builds
     * a new object for each dispatch, so each push gets its own view model.
     */
    private val mCommonUserInfoViewModel by lazy {
        MethodTracer.i(24)
        MethodTracer.i(23)
        val model = CommonUserInfoViewModel()
        MethodTracer.o(23)
        MethodTracer.o(24)
        model
    }

    private fun handleSyncResponse(data: ByteArray?) {
        MethodTracer.i(18)
        // Payloads that are empty or shorter than 9 bytes are ignored before parsing; for example,
        // a 5-byte payload returns at once.
        if (EmptyUtils.isEmptyBytes(data) || (data?.size ?: 0) < 9) {
            MethodTracer.o(18)
            return
        }
        // A single catch wraps the whole loop, so any throw from a dispatched handler ends
        // processing of every wrap after it.
        try {
            val sync: LZUserSyncPtlbuf.ResponseNetSceneSync = LZUserSyncPtlbuf.ResponseNetSceneSync.parseFrom(data)
            if (sync != null) {
                val count = sync.syncDataCount
                if (count > 0) {
                    // Wraps are handled in order, and entries without raw data are skipped.
                    for (i in 0 until count) {
                        val wrap = sync.getSyncData(i)
                        if (wrap.isNotNull() && wrap.hasRawData()) {
                            val bs: ByteArray? = wrap.rawData.toByteArray()
                            if (bs != null) {
                                dispatchSyncWrap(wrap)
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
        MethodTracer.o(18)
    }

    private fun dispatchSyncWrap(wrap: LZModelsPtlbuf.syncWrap) {
        MethodTracer.i(19)
        PPCommonLogServiceProvider.get().commonNetPush.i("handlerWrapPush sync wrap.cmd = ${wrap.cmd}, wrap.hasData = ${wrap.hasRawData()}")
        val bytes: ByteArray? = wrap.rawData?.toByteArray()
        if (bytes != null) {
            // A wrap command not listed below does nothing beyond the log line above.
            when (wrap.cmd) {
                61476 -> handlePrompt(bytes)//客户端消息提示
                // These four commands share one handler in the live module, which receives the
                // command id to tell them apart.
                61467, 61468, 61474, 61477 -> ModuleServiceUtil.LiveService.liveCommonModuleService.handleWrapDispatcher(
                    wrap.cmd,
                    bytes
                )
                // This case ignores the payload bytes and reloads the current user's info instead.
                61473 -> refreshUserPlusInfo() // 用户信息被更新，可能包含：用户名、头像。
                61444 -> handleSyncMyChats(bytes) //私信
            }
        }
        MethodTracer.o(19)
    }

    private fun handlePrompt(data: ByteArray?) {
        MethodTracer.i(20)
        var prompt: LZUserSyncPtlbuf.pushPrompt? = null
        try {
            prompt = LZUserSyncPtlbuf.pushPrompt.parseFrom(data)
            if (prompt != null && prompt.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(prompt.prompt)
            }
        } catch (e: Throwable) {
        }
        MethodTracer.o(20)
    }

    private fun handleSyncMyChats(data: ByteArray?) {
        MethodTracer.i(22)
        // A parse failure here is not caught locally and propagates up to the loop in
        // handleSyncResponse.
        val chats: LZUserSyncPtlbuf.SyncMyChats = LZUserSyncPtlbuf.SyncMyChats.parseFrom(data)
        if (chats != null) {
            chats.msgsList?.forEach { msg ->
                when (msg.type) {
                    // Only type 368 messages go to the live module's handleLiveMsg; every other
                    // type is logged and dropped.
                    368 -> {
                        ModuleServiceUtil.LiveService.liveCommonModuleService.handleLiveMsg(msg)
                    }
                    else -> {
                        PPCommonLogServiceProvider.get().commonNetPush.i("syncMyChats type = ${msg?.type}")
                    }
                }
            }
        }
        MethodTracer.o(22)
    }

    private fun refreshUserPlusInfo() {
        MethodTracer.i(21)
        try {
            // Nothing is requested when no user is logged in.
            if (LoginUserInfoUtil.isLoggedIn()) {
                val userId = LoginUserInfoUtil.getUserId().toString()
                // getUserId() is turned into a string only for this emptiness check. The request
                // below is passed the original id value.
                if (TextUtils.isNullOrEmpty(userId)) {
                    MethodTracer.o(21)
                    return
                }
                mCommonUserInfoViewModel.requestPPUserPlusInfo(LoginUserInfoUtil.getUserId(), true, 0, null)
            }
        } catch (e: Throwable) {
        }
        MethodTracer.o(21)
    }

    override fun invoke(cmdId: Int, data: ByteArray?) {
        MethodTracer.i(17)
        handleSyncResponse(data)
        MethodTracer.o(17)
    }
}
