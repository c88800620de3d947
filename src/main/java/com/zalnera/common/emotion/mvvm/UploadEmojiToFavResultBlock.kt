/*
 * Shows a tip with zero successes and the failure count when any item failed, then always passes
 * false to the finish block.
 */
package com.zalnera.common.emotion.mvvm

import com.zalnera.base.ext.isNotEmpty
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia

internal suspend fun uploadEmojiToFavResultBlock(
    failUploadImagePaths: List<BaseMedia>,
    viewModel: EmojiViewModel,
    finishBlock: (Boolean) -> Unit,
) {
    if (failUploadImagePaths.isNotEmpty()) {
        viewModel.showResultTips(0, failUploadImagePaths.size)
    }
    finishBlock(false)
}
