/*
 * Handles the result of the simple audio-recording screen by reading a TrendVoice from the "media"
 * extra and switching the owning PublicTrendActivity into a publish mode. If the current trend
 * type is 1 or 4, it copies the images already held by that type's provider and passes them with
 * the voice to switchToPicAndVoiceProvider. For any other type, it calls switchToVoiceProvider
 * with the voice alone.
 */
package com.zentezo.zalnera.trend.ui.activity

import android.content.Intent
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.ui.provider.PicTrendProvider
import com.zentezo.zalnera.trend.ui.provider.PicVoiceTrendProvider
import com.zalnera.base.activitys.ActivityLaucher

/**
 * 语音简单录制的回调
 */
internal class AudioRecordCallback(private val activity: PublicTrendActivity) : ActivityLaucher.Callback {
    override fun onResult(requestCode: Int, data: Intent?) {
        MethodTracer.i(37170)
        // A null intent, or one without the "media" extra, leaves the activity unchanged.
        if (data != null && data.hasExtra("media")) {
            val mediaAudio: TrendVoice? = data.getParcelableExtra("media")
            if (activity.currentTrendType == 1 || activity.currentTrendType == 4) {
                // 保留当前已选的图片
                val imageList = if (activity.currentTrendType == 1) {
                    val provider =
                        activity.mTrendProvider?.getProvider(1) as? PicTrendProvider
                    provider?.getImages()
                } else {
                    val provider =
                        activity.mTrendProvider?.getProvider(4) as? PicVoiceTrendProvider
                    provider?.getImages()
                }
                // Copying into a new list means a missing provider or a null image list gives an
                // empty list rather than null.
                val list = arrayListOf<TrendImage>()
                imageList?.forEach {
                    list.add(it)
                }
                activity.switchToPicAndVoiceProvider(mediaAudio, list, true)
            } else {
                activity.switchToVoiceProvider(mediaAudio)
            }
        }
        MethodTracer.o(37170)
    }
}
