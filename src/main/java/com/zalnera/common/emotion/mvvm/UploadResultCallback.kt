/*
 * Ends an upload batch by showing the result and calling block. It refreshes favorite groups from
 * the network only when every upload succeeded, then logs the success and failure counts.
 */
package com.zalnera.common.emotion.mvvm

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia

private fun EmojiViewModel.uploadResultCallback(
    failUploads: MutableList<BaseMedia>,
    block: (hasSuccess: Boolean) -> Unit,
    allSuccess: Boolean,
    success: Int,
    failed: Int,
    type: Boolean,
    urlList: MutableList<Long>
) {
    reportUploadResult(allSuccess, success, failed, failUploads, block) // 提示上传结果并回调
    if (allSuccess) fetchFavGroupInfoByNet() // 刷新收藏表情
    reportLog(success, failed, failUploads)
}
