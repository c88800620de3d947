/*
 * Stores one string-to-string map per logged-in user in the voice_call_data_store datastore, as
 * JSON under a key that ends with the current user id. saveVoiceCallInfo writes the map and
 * voiceCallInfo reads it back through the same lazily created store. A read therefore returns
 * whatever the last save wrote for the same user id.
 */
package com.zalnera.voicecall.disk.datastore

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.BaseDataStoreImpl
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.utils.LoginUserInfoUtil

/**
 * description: dataStore
 */
class VoiceCallDataStoreServiceProvider {

    companion object {

        private val instanceLazy = lazy {
            MethodTracer.i(29968)
            VoiceCallDataStoreServiceProvider().also {
                MethodTracer.o(29968)
            }
        }

        @JvmStatic
        fun get(): VoiceCallDataStoreServiceProvider {
            MethodTracer.i(29973)
            return instance.also {
                MethodTracer.o(29973)
            }
        }

        private val instance: VoiceCallDataStoreServiceProvider
            get() {
                MethodTracer.i(29972)
                return instanceLazy.value.also {
                    MethodTracer.o(29972)
                }
            }

        /**
         * The store is created once, on first access, and shared by the save and read paths.
         */
        private val voiceCallStoreLazy = lazy {
            MethodTracer.i(29970)
            BaseDataStoreImpl("voice_call_data_store").also {
                MethodTracer.o(29970)
            }
        }

        private val voiceCallStore: BaseDataStoreImpl
            get() {
                MethodTracer.i(29974)
                return voiceCallStoreLazy.value.also {
                    MethodTracer.o(29974)
                }
            }

        fun saveVoiceCallInfo(info: Map<String, String>) {
            MethodTracer.i(29975)
            // Each save replaces this user's previous value rather than merging with it.
            voiceCallStore.putString(
                "key_voice_call_match_type_" + LoginUserInfoUtil.getUserId(),
                LtGsonUtil.toJson3(info)
            )
            MethodTracer.o(29975)
        }

        val voiceCallInfo: Map<String, String>?
            get() {
                MethodTracer.i(29976)
                return try {
                    val matchType = voiceCallStore.getString(
                        "key_voice_call_match_type_" + LoginUserInfoUtil.getUserId(),
                        ""
                    )

                    // A missing or empty entry gives null, not an empty map.
                    if (TextUtils.isEmpty(matchType)) {
                        MethodTracer.o(29976)
                        null
                    } else {
                        // The TypeToken keeps the generic Map<String, String> type so Gson can
                        // deserialize into it.
                        val type = object : TypeToken<Map<String, String>>() {}.type
                        val map = LtGsonUtil.fromJsonType(matchType, type)
                        MethodTracer.o(29976)
                        map as Map<String, String>?
                    }
                } catch (ex: Throwable) {
                    // Any error while reading or parsing also gives null, and MethodTracer.o is
                    // still called so the trace is closed on this path too.
                    MethodTracer.o(29976)
                    null
                }
            }
    }

}
