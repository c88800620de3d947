/*
 * Describes an alias's state with a code and message, built through companion factories and
 * carried across Android Bundles. Setters are internal, so outside this module results can only be
 * read or built as invalid. toBundle and bundleToResult round-trip the three fields under fixed
 * keys.
 */
package com.zentezo.component.net.websocket.model

import android.os.Bundle
import androidx.annotation.Keep

@Keep
class AliasResult {

    /**
     * Starts as INVALID with code -1 until a factory or bundleToResult sets the fields.
     */
    var status: AliasStatus = AliasStatus.INVALID
        internal set

    var code: Int = -1
        internal set

    var msg: String? = null
        internal set

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString(ALIAS_STATUS, status.name)
            putInt(ALIAS_CODE, code)
            // A null msg is left out of the Bundle, so bundleToResult keeps its null default.
            if (msg != null) {
                putString(ALIAS_MSG, msg)
            }
        }
    }

    override fun toString(): String {
        return "AliasResult(status=$status, code=$code, msg=$msg)"
    }

    companion object {


        private const val ALIAS_STATUS = "alias_status"
        private const val ALIAS_CODE = "alias_code"
        private const val ALIAS_MSG = "alias_msg"

        fun invalid(code: Int, msg: String?): AliasResult {
            return AliasResult().apply {
                status = AliasStatus.INVALID
                this.code = code
                this.msg = msg
            }
        }

        internal fun processing(code: Int, msg: String?): AliasResult {
            return AliasResult().apply {
                status = AliasStatus.PROCESSING
                this.code = code
                this.msg = msg
            }
        }

        /**
         * Available results always carry code 0 and no message.
         */
        internal fun available(): AliasResult {
            return AliasResult().apply {
                status = AliasStatus.AVAILABLE
                code = 0
                msg = null
            }
        }

        fun bundleToResult(bundle: Bundle): AliasResult {
            return AliasResult().apply {
                // A missing status stays INVALID; an unknown name makes valueOf throw
                // IllegalArgumentException.
                bundle.getString(ALIAS_STATUS)?.let {
                    status = AliasStatus.valueOf(it)
                }
                // A missing code key reads as 0, not the -1 default.
                code = bundle.getInt(ALIAS_CODE)
                bundle.getString(ALIAS_MSG)?.let {
                    msg = it
                }
            }
        }
    }
}
