/*
 * Builds the album-add response builder into its message; used as the map step after observe(), so
 * subscribers receive the finished response.
 */
package zalnera.kotlin.setting.network

import com.zentezo.zalnera.ZalneRaBusiness
import io.reactivex.functions.Function

internal object AlbumAddMapper : Function<ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd.Builder, ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd> {
    override fun apply(pbResp: ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd.Builder) = toAlbumAddResponse(pbResp)

    private fun toAlbumAddResponse(
            pbResp: ZalneRaBusiness.ResponsePPPlayerMediaAlbumAdd.Builder
    ) = pbResp.build()
}
