/*
 * Fetches private-chat data from the server over two paths: suspend calls through lazily built IDL
 * service clients for dynamic emotions and interaction task info, and PB requests wrapped in
 * PBCoTask for chat status, lover scene config, message reports and chat bubble decorations. Each
 * PB method fills a request builder with a fresh head from PBHelper, sets an operation code on the
 * task and returns the Deferred from sendAsync. The caller awaits that Deferred to get the
 * response builder. Beyond the two clients, no state is kept between calls.
 */
package com.zalnera.social.biz.chat.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.social.request.RequestGetChatDynamicEmotion
import com.dordalio.protocol.social.request.RequestGetInteractTaskInfo
import com.dordalio.protocol.social.service.ChatServiceClient
import com.dordalio.protocol.social.service.InteractTaskServiceClient
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.zalnera.idl.getIDLConfig
import com.zalnera.social.biz.chat.mvvm.component.PrivateChatComponent
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class PrivateChatRepository : BaseTcpRpository(), PrivateChatComponent.IPrivateChatRepository {
    companion object {
    }

    /**
     * Each client is created and configured with getIDLConfig only on first access through its
     * delegate, so a repository that never uses a service never builds its client.
     */
    private val chatClientLazy = lazy {
        ChatServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val interactTaskClientLazy = lazy {
        InteractTaskServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    private val interactTaskClient: InteractTaskServiceClient by interactTaskClientLazy

    private val chatClient: ChatServiceClient by chatClientLazy

    /**
     * Unlike the PB methods below, these suspend and return the IDL client's result directly
     * instead of a Deferred.
     */
    suspend fun fetchChatDynamicEmotion() =
        chatClient.getChatDynamicEmotion(RequestGetChatDynamicEmotion())

    suspend fun fetchInteractTaskInfo(targetUserId: Long) =
        interactTaskClient.getInteractTaskInfo(RequestGetInteractTaskInfo(targetUserId))

    /**
     * The response arrives only when the returned Deferred is awaited; flag is passed through to
     * the server unchanged.
     */
    override fun fetchChatInfoAsync(targetId: Long, flag: Int): Deferred<ZalneRaBusiness.ResponseLZPPGetPrivateChatStatus.Builder> {
        return PBCoTask(ZalneRaBusiness.RequestLZPPGetPrivateChatStatus.newBuilder().also {
            // Every PB request here carries the current head from PBHelper.buildHead() in its uid
            // or userId field.
            it.head = PBHelper.buildHead()
            it.targetId = targetId
            it.flag = flag
        }, ZalneRaBusiness.ResponseLZPPGetPrivateChatStatus.newBuilder()).apply {
            // The operation code set on the task decides which server operation the request
            // reaches, so each method needs its own matching code.
            setOP(12355)
        }.sendAsync()
    }

    override fun fetchLoverSceneConfig(targetUid: Long?): Deferred<ZalneRaBusiness.ResponsePPIMAccompanyScenceConfig.Builder> =
            PBCoTask(ZalneRaBusiness.RequestPPIMAccompanyScenceConfig.newBuilder().also {
                it.head = PBHelper.buildHead()
                // A null targetUid throws NullPointerException here, while the request is being
                // built and before anything is sent.
                it.targetUid = targetUid!!
            }, ZalneRaBusiness.ResponsePPIMAccompanyScenceConfig.newBuilder()).apply {
                setOP(12484)
            }.sendAsync()

    override fun reportPrivateMsg(msgId: String, msgType: Int, content: String, targetUid: Long): Deferred<ZalneRaBusiness.ResponseLZPPPrivateMsgReport.Builder> =
            PBCoTask(ZalneRaBusiness.RequestLZPPPrivateMsgReport.newBuilder().apply {
                head = PBHelper.buildHead()
                this.msgId = msgId
                this.msgType = msgType
                this.content = content
                this.targetUid = targetUid
            }, ZalneRaBusiness.ResponseLZPPPrivateMsgReport.newBuilder()).apply {
                setOP(12354)
            }.sendAsync()

    /**
     * ids go straight into addAllDecorationId, with no filtering here.
     */
    override fun requestPrivateChatBubble(ids: List<Long>?): Deferred<ZalneRaBusiness.ResponsePPUserDecoration.Builder> {
        return PBCoTask(ZalneRaBusiness.RequestPPUserDecoration.newBuilder().apply {
            head = PBHelper.buildHead()
            addAllDecorationId(ids)
        }, ZalneRaBusiness.ResponsePPUserDecoration.newBuilder()).apply {
            setOP(12433)
        }.sendAsync()
    }
}
