/*
 * Keeps chat-room flags in a lazily created data store named social_chat, and reads each flag with
 * a false default. The update flag and the user-room flag use keys that end in the current login
 * user id, which is fetched on every call, so each account sees its own values and switching
 * accounts reads a different key. The immediate flag uses one fixed key that all accounts share.
 */
package com.zalnera.social.disk.datastore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.utils.LoginUserInfoUtil

object SocialChatDataStoreServiceProvider {

    /**
     * Created on first use through getStore, so the store is not opened until a flag is read or
     * written.
     */
    private val socialChatStore: Lazy<BaseDataStoreImpl> = lazy {
        BaseDataStoreImpl("social_chat")
    }

    private fun getStore(): BaseDataStoreImpl {
        MethodTracer.i(26015)
        return socialChatStore.value.apply { MethodTracer.o(26015) }
    }

    /***
     * 是否有最新房间id
     */
    fun hasConversationRoomUpdate(): Boolean {
        MethodTracer.i(26016)
        return getStore().getBoolean(
            "key_conversation_room_has_update_${LoginUserInfoUtil.getUserId()}",
            false
        ).apply { MethodTracer.o(26016) }
    }

    /**
     * 是否进入过房间
     */
    fun hasUserRoom(): Boolean {
        MethodTracer.i(26018)
        return getStore().getBoolean(
            "key_conversation_user_room_${LoginUserInfoUtil.getUserId()}",
            false
        ).apply { MethodTracer.o(26018) }
    }

    /**
     * 是否进入过房间
     */
    fun hasUserRoomImmediate(): Boolean {
        MethodTracer.i(26021)
        return getStore().getBoolean(
            "key_conversation_user_room_immediate",
            false
        ).apply { MethodTracer.o(26021) }
    }

    /**
     * 设置为有更新/没有更新
     * @param hasUpdateRoom 是否有更新
     *
     */
    fun setConversationRoomHasUpdate(hasUpdateRoom: Boolean) {
        MethodTracer.i(26017)
        getStore().putBoolean(
            "key_conversation_room_has_update_${LoginUserInfoUtil.getUserId()}",
            hasUpdateRoom
        )
        MethodTracer.o(26017)
    }

    fun setUserRoom(userRoom: Boolean) {
        MethodTracer.i(26019)
        getStore().putBoolean(
            "key_conversation_user_room_${LoginUserInfoUtil.getUserId()}",
            userRoom
        )
        MethodTracer.o(26019)
    }

    /**
     * Only ever writes true, and no method here sets the immediate flag back to false.
     */
    fun setUserRoomImmediate() {
        MethodTracer.i(26020)
        getStore().putBoolean(
            "key_conversation_user_room_immediate",
            true
        )
        MethodTracer.o(26020)
    }
}
