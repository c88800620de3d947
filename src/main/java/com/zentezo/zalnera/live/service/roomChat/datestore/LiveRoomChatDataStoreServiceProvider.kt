/*
 * Saves the chat game guide info as JSON in a data store named live_room_chat_module_name and
 * reads it back. The provider instance and the data store are both created lazily in the companion
 * on first use and shared by every caller. setGameGuideInfo serializes the info with LtGsonUtil
 * and overwrites the value under key_live_chat_game_guide; getGameGuideInfo reads that same key
 * and parses it back.
 */
package com.zentezo.zalnera.live.service.roomChat.datestore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomChat.bean.LiveChatGameGuideInfo
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.utils.LtGsonUtil

class LiveRoomChatDataStoreServiceProvider {

    companion object {

        private val instance: LiveRoomChatDataStoreServiceProvider by lazy {
            LiveRoomChatDataStoreServiceProvider()
        }

        private val mRoomChatDataStore: BaseDataStoreImpl by lazy {
            BaseDataStoreImpl("live_room_chat_module_name")
        }

        @JvmStatic
        fun get(): LiveRoomChatDataStoreServiceProvider {
            MethodTracer.i(12762)
            val provider = instance
            MethodTracer.o(12762)
            return provider
        }

        private fun getDataStore(): BaseDataStoreImpl {
            MethodTracer.i(12763)
            val dataStore = mRoomChatDataStore
            MethodTracer.o(12763)
            return dataStore
        }
    }

    private fun getRoomChatDataStoreStatic(): BaseDataStoreImpl {
        MethodTracer.i(12764)
        val dataStore = getDataStore()
        MethodTracer.o(12764)
        return dataStore
    }

    fun getGameGuideInfo(): LiveChatGameGuideInfo? {
        MethodTracer.i(12766)
        val chatGameGuide = getRoomChatDataStoreStatic().getString("key_live_chat_game_guide", "")
        // This parses with the same class that setGameGuideInfo serializes, so the key and the
        // class must stay in step on both sides. The cast is to a nullable type, so callers must
        // check the result for null.
        val guideInfo = LtGsonUtil.fromJson(
            chatGameGuide,
            LiveChatGameGuideInfo::class.java
        ) as LiveChatGameGuideInfo?
        MethodTracer.o(12766)
        return guideInfo
    }

    fun setGameGuideInfo(gameGuideInfo: LiveChatGameGuideInfo) {
        MethodTracer.i(12765)
        getRoomChatDataStoreStatic().putString("key_live_chat_game_guide", LtGsonUtil.toJson3(gameGuideInfo))
        MethodTracer.o(12765)
    }
}
