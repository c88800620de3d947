/*
 * Turns the media-list response builder into a built message, which requestMediaList then reads
 * for its album and voice entries.
 */
package zalnera.kotlin.setting.network

import com.zentezo.zalnera.ZalneRaBusiness
import io.reactivex.functions.Function

internal object MediaListMapper : Function<ZalneRaBusiness.ResponsePPPlayerMediaList.Builder, ZalneRaBusiness.ResponsePPPlayerMediaList> {
    override fun apply(pbResp: ZalneRaBusiness.ResponsePPPlayerMediaList.Builder) = toMediaListResponse(pbResp)

    private fun toMediaListResponse(
            pbResp: ZalneRaBusiness.ResponsePPPlayerMediaList.Builder
    ) = pbResp.build()
}
