/*
 * Stores a gift update timestamp per logged-in user in a key-value store, behind a lazily created
 * singleton. The companion holds two lazy values, the instance and a BaseDataStoreImpl named
 * "live_room_toolbar_data_store", and callers reach them through get(). The getter and setter
 * build the same user-scoped key. MethodTracer.i/o pairs with matching numbers bracket each body.
 */
package com.zentezo.zalnera.live.service.roomToolbar.disk.datastore

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.utils.LoginUserInfoUtil

class LiveRoomTooBarDataStoreServiceProvider {

    companion object {
        private const val KEY_GIFT_UPDATE_TIME = "key_gift_update_time"


        /**
         * Built on the first call to get(); Kotlin's default lazy is synchronized, so concurrent
         * first calls share one instance.
         */
        private val instanceLazy by lazy {
            MethodTracer.i(16268)
            LiveRoomTooBarDataStoreServiceProvider().also {
                MethodTracer.o(16268)
            }
        }

        private val toolBarStoreLazy by lazy {
            MethodTracer.i(16270)
            BaseDataStoreImpl("live_room_toolbar_data_store").also {
                MethodTracer.o(16270)
            }
        }

        private val mInstance: LiveRoomTooBarDataStoreServiceProvider
            get() {
                MethodTracer.i(16272)

                return instanceLazy.also {
                    MethodTracer.o(16272)
                }
            }

        private val mToolBarStore: BaseDataStoreImpl
            get() {
                MethodTracer.i(16274)

                return toolBarStoreLazy.also {
                    MethodTracer.o(16274)
                }
            }


        @JvmStatic
        fun get(): LiveRoomTooBarDataStoreServiceProvider {
            MethodTracer.i(16273)

            return mInstance.also {
                MethodTracer.o(16273)
            }
        }
    }

    fun getGiftUpdateTime(): Long {
        MethodTracer.i(16276)
        // The key is prefixed with LoginUserInfoUtil.getUserId(), so each account has its own entry; a
        // user with nothing saved yet reads 0L.
        return mToolBarStore.getLong("${LoginUserInfoUtil.getUserId()}_$KEY_GIFT_UPDATE_TIME", 0L).also {
            MethodTracer.o(16276)
        }
    }

    fun setGiftUpdateTime(updateTime: Long) {
        MethodTracer.i(16277)
        // The key must be built exactly as in getGiftUpdateTime, or reads will miss this write.
        // The user id is read at call time, so after an account switch the value is saved under
        // the new user.
        mToolBarStore.putLong("${LoginUserInfoUtil.getUserId()}_$KEY_GIFT_UPDATE_TIME", updateTime)
        MethodTracer.o(16277)
    }
}
