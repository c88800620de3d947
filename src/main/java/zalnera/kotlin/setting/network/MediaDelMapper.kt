/*
 * Converts a media-delete response builder into the built message, letting the delete request's
 * observer read rcode and prompt directly.
 */
package zalnera.kotlin.setting.network

import com.zentezo.zalnera.ZalneRaBusiness
import io.reactivex.functions.Function

internal object MediaDelMapper : Function<ZalneRaBusiness.ResponsePPPlayerMediaDel.Builder, ZalneRaBusiness.ResponsePPPlayerMediaDel> {
    override fun apply(pbResp: ZalneRaBusiness.ResponsePPPlayerMediaDel.Builder) = toMediaDelResponse(pbResp)

    private fun toMediaDelResponse(
            pbResp: ZalneRaBusiness.ResponsePPPlayerMediaDel.Builder
    ) = pbResp.build()
}
