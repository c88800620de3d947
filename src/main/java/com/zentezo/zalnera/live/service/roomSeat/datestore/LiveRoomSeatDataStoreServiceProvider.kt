/*
 * Keeps two room-seat preferences in one lazily created BaseDataStoreImpl that lives in the
 * companion object: a game-guide flag and a hide-game icon state. Callers reach them through
 * get(). The flag reads true until dismissHideGameGuide writes false. The icon state reads 0 until
 * setHideGameIconState stores another Int.
 */
package com.zentezo.zalnera.live.service.roomSeat.datestore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl

class LiveRoomSeatDataStoreServiceProvider {

    companion object {
        private val instance: LiveRoomSeatDataStoreServiceProvider by lazy {
            LiveRoomSeatDataStoreServiceProvider()
        }

        /**
         * Created on first access and shared by every instance, because it lives in the companion
         * rather than in each instance.
         */
        private val mDataStore: BaseDataStoreImpl by lazy {
            BaseDataStoreImpl("live_room_seat_module_name")
        }

        @JvmStatic
        fun get(): LiveRoomSeatDataStoreServiceProvider {
            MethodTracer.i(15475)
            val liveRoomSeatDataStoreServiceProvider = instance
            MethodTracer.o(15475)
            return liveRoomSeatDataStoreServiceProvider
        }
    }

    fun isHideGameGuide(): Boolean {
        MethodTracer.i(15479)
        val z = mDataStore.getBoolean("key_hide_game_guide", true)
        MethodTracer.o(15479)
        return z
    }

    fun dismissHideGameGuide() {
        MethodTracer.i(15478)
        mDataStore.putBoolean("key_hide_game_guide", false)
        MethodTracer.o(15478)
    }

    fun getHideGameIconState(): Int {
        MethodTracer.i(15481)
        val i = mDataStore.getInt("key_hide_game_icon_state", 0)
        MethodTracer.o(15481)
        return i
    }

    fun setHideGameIconState(state: Int) {
        MethodTracer.i(15480)
        mDataStore.putInt("key_hide_game_icon_state", state)
        MethodTracer.o(15480)
    }
}
