/*
 * Fills the dragged image viewer dialog with its images, start page and voice bar, then wires the
 * bar's clicks. bind reads only constructor values and writes into the dialog's adapter, pager and
 * shared fields such as pendingPosition, isOpen and audioController, so the dialog's views must
 * already exist. When bottomVoiceBinding is null, only the images, page and pendingPosition are
 * set.
 */
package com.zentezo.zalnera.trend.dialog

import com.zentezo.zalnera.trend.R
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.string
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController
import com.dorvinia.cylavik.library.LZImageLoader

internal class DraggedContentBinder(
    private val dialog: DraggedImageViewerDialog,
    private val source: List<DetailImage>,
    private val to: Int,
    private val duration: Int,
    private val avatar: String,
    private val name: String,
    private val content: String,
    private val controller: CommonAudioController?,
    private val isSelf: Boolean,
    private val userId: Long,
) {

    fun bind() {
        dialog.photoAdapter.setImages(source)
        // Page 0 is left as it is, and only a positive index moves the pager.
        if (to > 0) {
            dialog.vb.viewPager.setCurrentItem(to)
        }
        // The duration is kept on the dialog so the media listener can show the full countdown
        // again after playback ends or resets.
        dialog.pendingPosition = duration
        dialog.bottomVoiceBinding?.apply {
            tvCountDown.text = String.format(
                dialog.vb.rootContainer.context.resources.getString(R.string.voice_time), duration
            )
            LZImageLoader.getInstance().displayImage(avatar, ivAvatar)
            tvName.text = name
            tvContent.text = content.string()
            // lineCount is only known after layout, so the arrow check waits for a post; for
            // example, text that wraps to three lines shows the arrow.
            tvContent.post {
                tvArrow.quickVisible(tvContent.lineCount > 2)
                dialog.isOpen = false
            }
            if (controller != null) {
                dialog.audioController = controller
                llControl.setVisible()
                if (controller.dataSource != null) {
                    controller.play3()
                }
            } else llControl.setGone()
            llSayHi.quickVisible(!isSelf)
            llSayHi.setOnClickListener {
                // A zero or negative userId makes the click do nothing; otherwise the dialog
                // callback runs, or the social module opens when no callback is set.
                if (userId > 0) {
                    dialog.callback?.invoke(it) ?: ModuleServiceUtil.SocialService
                        .socialModuleService.startFromTrend(dialog.context, userId)
                }
            }
            val toUserProfiler = ToUserProfilerClick(userId, dialog)
            llUserInfo.setOnClickListener { toUserProfiler(it) }
        }
    }
}
