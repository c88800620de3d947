/*
 * Splits private chat into a view-model contract and a repository contract. The view model's four
 * request methods return nothing, and its results come out through the four LiveData getters. Each
 * repository method returns a Deferred response builder that the view model can await.
 */
package com.zalnera.social.biz.chat.mvvm.component

import androidx.lifecycle.LiveData

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.social.biz.chat.models.bean.ChatUserMatchInfo
import com.zalnera.social.biz.chat.models.bean.HeartSpaceImTopRemind
import com.dorvinia.cylavik.common.base.models.bean.social.PrivateChatBgInfo
import com.dorvinia.cylavik.common.base.models.bean.social.UserRelationIntimacy

import io.rong.imlib.model.Message

import kotlinx.coroutines.Deferred

interface PrivateChatComponent {
    interface IPrivateChatViewModel{
        fun getChatInfo(targetId: Long, flag: Int)
        fun reportPrivateMsg(userId: Long, message: Message)
        fun requestLoverSceneConfig(targetUid: Long?)
        fun requestPrivateChatBubble(ids: List<Long>?)

        fun getChatBgLiveData(): LiveData<PrivateChatBgInfo>
        fun getUserRelationIntimacyLiveData(): LiveData<UserRelationIntimacy>
        fun getChatTargetUserMatchInfoLiveData(): LiveData<ChatUserMatchInfo>
        fun getHeartSpaceUserMatchLiveData(): LiveData<HeartSpaceImTopRemind>
    }

    interface  IPrivateChatRepository{
        fun fetchChatInfoAsync( targetId: Long, flag: Int): Deferred<ZalneRaBusiness.ResponseLZPPGetPrivateChatStatus.Builder>
        /**
         * Unlike the view model's reportPrivateMsg, which takes a whole Message, this takes its
         * id, type and content as separate values, so an implementation has to pull them out of
         * the Message before calling.
         */
        fun reportPrivateMsg( msgId: String, msgType: Int, content: String, targetUid: Long): Deferred<ZalneRaBusiness.ResponseLZPPPrivateMsgReport.Builder>
        fun fetchLoverSceneConfig(targetUid: Long?): Deferred<ZalneRaBusiness.ResponsePPIMAccompanyScenceConfig.Builder>
        fun requestPrivateChatBubble(ids: List<Long>?): Deferred<ZalneRaBusiness.ResponsePPUserDecoration.Builder>
    }
}
