/*
 * Saves a snapshot of a trend item's content to a file, then on the main thread resets the item
 * and opens a private chat that shares that image for the given user and trend.
 */
package com.zentezo.zalnera.trend.ui.view

import androidx.fragment.app.FragmentActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareTrendMessageAction(
    private val view: BaseTrendItemView, private val fragmentActivity: FragmentActivity,
    private val userId: Long, private val trendId: Long
) {
    suspend operator fun invoke() {
        val bitmap = view.getTrendContentContainerBitmap()
        val file = BitmapUtils.saveBitmapToFile(bitmap, 100)
        // The bitmap is recycled once saved, since only the file is passed on.
        bitmap?.let {
            if (!it.isRecycled) it.recycle()
        }
        // Capture and saving run on the caller's dispatcher, while view changes and navigation
        // need Main.
        withContext(Dispatchers.Main) {
            view.resetViews()
            file?.absolutePath?.let {
                if (it.isNotEmpty())
                    ModuleServiceUtil.SocialService.socialModuleService
                        .startPrivateChatActivityForShareTrend(fragmentActivity,
                            userId,
                            trendId,
                            file?.absolutePath.orEmpty())
            }
        }
    }
}
