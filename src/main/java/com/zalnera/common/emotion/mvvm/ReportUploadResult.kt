/*
 * Launches on the main thread to show the result tip, counting failUploads as extra failures, and
 * then passes allSuccess to block.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.viewModelScope
import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun EmojiViewModel.reportUploadResult(
    allSuccess: Boolean,
    success: Int,
    failed: Int,
    failUploads: MutableList<BaseMedia>,
    block: (hasSuccess: Boolean) -> Unit
) {
    viewModelScope.launch(Dispatchers.Main) {
        showResultTips(success, failed + failUploads.size)
        block.invoke(allSuccess)
    }
}
