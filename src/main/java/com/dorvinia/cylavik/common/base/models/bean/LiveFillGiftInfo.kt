/*
 * Serializable font and color settings for a fill-in gift, with a text limit, font id and color
 * string. Two factories convert the two protocol forms, and both use the same defaults for missing
 * data.
 */
package com.dorvinia.cylavik.common.base.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.interact.model.FillGiftInfo
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf
import java.io.Serializable

class LiveFillGiftInfo(val textLimit: Int, val fontId: Long, val color: String) : Serializable {
    companion object {
        /**
         * Fields reported absent by the has checks become 0, 0 and an empty string, so a message
         * with no fields set yields a fully defaulted instance.
         */
        @JvmStatic
        fun from(fillGiftInfo: LZModelsPtlbuf.structFillGiftInfo): LiveFillGiftInfo {
            MethodTracer.i(53466)
            val liveFillGiftInfo = LiveFillGiftInfo(
                if (fillGiftInfo.hasTextLimit()) fillGiftInfo.textLimit else 0,
                if (fillGiftInfo.hasFontId()) fillGiftInfo.fontId else 0,
                if (fillGiftInfo.hasColor()) fillGiftInfo.color else ""
            )
            MethodTracer.o(53466)
            return liveFillGiftInfo
        }

        /**
         * A null message returns null, while null fields inside a present message fall back to the
         * same defaults as the other factory.
         */
        @JvmStatic
        fun from(fillGiftInfo: FillGiftInfo?): LiveFillGiftInfo? {
            MethodTracer.i(53467)
            if (fillGiftInfo == null) {
                MethodTracer.o(53467)
                return null
            }
            val liveFillGiftInfo = LiveFillGiftInfo(
                fillGiftInfo.textLimit ?: 0,
                fillGiftInfo.fontId ?: 0,
                fillGiftInfo.color ?: ""
            )
            MethodTracer.o(53467)
            return liveFillGiftInfo
        }
    }
}
