/*
 * Gson model for avatar data holding three JSON-mapped strings; actionObj lazily parses actionJson
 * into ActionJson on first access, logging the error and yielding null when parsing throws.
 */
package com.zentezo.walrus.resource.model

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.common.utils.WalrusUtils

class AvatarData {
    @SerializedName("avatarImageUrl")
    private var avatarImageUrl: String? = null

    @SerializedName("decorateJson")
    private var decorateJson: String? = null

    @SerializedName("actionJson")
    var actionJson: String? = null
        /**
         * The setter is private, so from outside the class the value is filled only through Gson's
         * reflective field setting.
         */
        private set

    /**
     * Computed once; the parsed value, or null, is kept even if actionJson changes afterwards.
     */
    private val actionObj by lazy {
        MethodTracer.i(79173)
        val actionObj = try {
            WalrusUtils.gson.
                fromJson(actionJson, ActionJson::class.java)
        } catch (e: Exception) {
            WalrusLog.e("AvatarData", e.message)
            null
        }
        MethodTracer.o(79173)
        actionObj
    }

    class ActionJson {
        @SerializedName("type")
        private var type: Int? = null

        @SerializedName("action")
        private var action: Action? = null

        class Action
    }
}
