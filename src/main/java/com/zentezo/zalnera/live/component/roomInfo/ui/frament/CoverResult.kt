/*
 * Applies the result of a cover upload to ZalneRaEditInfoV2Fragment. On success it marks the cover
 * as modified, stores the uploaded URL in cover, previews the picked image and labels the cover as
 * waiting for audit. On failure it only shows a save-error toast and leaves the cover fields
 * unchanged.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.frament

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia

/**
 *
 *  封面图修改回调
 */
internal suspend fun ZalneRaEditInfoV2Fragment.applyCoverResult(
    success: Boolean,
    succeedUrl: String,
    media: BaseMedia
) {
    MethodTracer.i(5363)
    if (success) {
        // The fields are set even when binding is null; in that case only the view updates are
        // skipped.
        coverModified = true
        cover = succeedUrl
        binding?.ivCover?.let {
            // The preview loads media.path, the local picked file, not succeedUrl. It uses 8dp
            // corners and falls back to default_image.
            LZImageLoader.getInstance().displayImage(
                media.path, it,
                ImageLoaderOptions.Builder()
                    .setRadius(getDp(8))
                    .setFallbackRes(R.drawable.default_image).build()
            )
        }
        binding?.rtvCoverAuditState?.text =
            PPResUtil.getString4(R.string.live_audit_state_to_be_audited)
    } else ShowUtils.showToastIfNotEmpty(
        context,
        PPResUtil.getString4(R.string.read_or_write_live_info_dialog_save_unknown_error)
    )
    MethodTracer.o(5363)
}
