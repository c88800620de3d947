/*
 * Holds a parsed avatar effect description: a total duration, the frame size, an ordered list of
 * animation layers and an optional alpha duration. Instances come from fromJson through one shared
 * Gson. That Gson skips every field named "view" in both directions, so a layer's Android View is
 * never read from or written to JSON.
 */
package com.zentezo.walrus.bridge.model.avatareffect

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog

class WalrusAvatarEffectInfoItem {
    var duration: Int = 0

    var showViewSize: ShowViewSize? = null


    var animationLayers: List<WalrusAvatarEffectSubInfoItem>? = null

    var alphaAnimDuration: Long? = null

    companion object{
        /**
         * Built once, when the companion loads. Both strategies match on the field name alone, so
         * a field called "view" in any class is skipped, not only in the layer type.
         */
        private val gsonInstance: Gson = GsonBuilder().addDeserializationExclusionStrategy(
                object : ExclusionStrategy {
                    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                        return false
                    }

                    override fun shouldSkipField(f: FieldAttributes?): Boolean {
                        MethodTracer.i(62802)
                        return (f?.name == "view").apply {
                            MethodTracer.o(62802)
                        }
                    }
                }
            ).addSerializationExclusionStrategy(
                object : ExclusionStrategy {
                    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                        return false
                    }

                    override fun shouldSkipField(f: FieldAttributes?): Boolean {
                        MethodTracer.i(62907)
                        return (f?.name == "view").apply {
                            MethodTracer.o(62907)
                        }
                    }
                }
            ).create()
        val gson: Gson
            get() {
                MethodTracer.i(62909)
                return gsonInstance.apply{
                    MethodTracer.o(62909)
                }
            }
        @JvmStatic
        fun fromJson(json: String): WalrusAvatarEffectInfoItem? {
            MethodTracer.i(62910)
            // Any exception, such as one from malformed JSON, is logged under this class name and
            // turned into null, so callers get null instead of a throw and must check for it.
            return try {
                gson.fromJson(json, WalrusAvatarEffectInfoItem::class.java)
            } catch (e: Exception) {
                WalrusLog.e("WalrusAvatarEffectInfoItem", e.message)
                null
            }.apply {
                MethodTracer.o(62910)
            }
        }
    }
}
