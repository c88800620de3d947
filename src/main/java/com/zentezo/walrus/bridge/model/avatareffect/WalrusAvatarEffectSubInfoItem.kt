/*
 * Describes one animation layer: its type string, an optional timing config, a placement frame and
 * a free-form data map. It also carries a live View, which the shared Gson in
 * WalrusAvatarEffectInfoItem leaves out of JSON.
 */
package com.zentezo.walrus.bridge.model.avatareffect

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class WalrusAvatarEffectSubInfoItem {

    /**
     * This field is excluded from JSON by its name, so it can only be set in code after parsing.
     */
    var view: View? = null

    companion object{
        val TYPE_AVATAR: String
            get() {
                MethodTracer.i(62998)
                return typeAvatar.apply {
                    MethodTracer.o(62998)
                }
            }

        val TYPE_MULTI_AVATAR: String
            get() {
                MethodTracer.i(62999)
                return typeMultiAvatar.apply {
                    MethodTracer.o(62999)
                }
            }

        val TYPE_PAG: String
            get() {
                MethodTracer.i(63000)
                return typePag.apply {
                    MethodTracer.o(63000)
                }
            }

        val TYPE_IMAGE: String
            get() {
                MethodTracer.i(63001)
                return typeImage.apply {
                    MethodTracer.o(63001)
                }
            }

        private val typeAvatar = "AVATAR"
        private val typeMultiAvatar = "MULTIPLE_AVATAR"
        private val typePag = "PAG_EFFECT"
        private val typeImage = "IMAGE"
    }

    /**
     * Expected to hold one of the TYPE_ constants, but nothing here checks it, so an unknown
     * string still parses.
     */
    var type: String? = null

    var config: WalrusAvatarEffectSubInfoItemConfig? = null

    /**
     * frame每次单独设置，不要给默认值
     */
    var frame: Frame? = null

    var data: Map<String, Any>? = null
}
