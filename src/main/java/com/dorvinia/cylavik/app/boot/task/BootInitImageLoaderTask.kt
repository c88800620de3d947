/*
 * Fills the shared ImageOptionsModel slots with image-loading option sets and then installs an
 * HTTP response cache. The options are built on the main thread, and execution then returns to the
 * caller's dispatcher for the cache install. Both steps sit in one try, so an exception while
 * building options also skips the cache install, and any failure is only logged. Code that reads
 * these slots sees the values set here only after this task has run.
 */
package com.dorvinia.cylavik.app.boot.task

import android.net.http.HttpResponseCache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.models.image.ImageOptionsModel
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 初始化ImageLoader
 * http缓存
 */
internal class BootInitImageLoaderTask : BootTask(
    "BOOT_INIT_IMAGE_LOADER_TASK",
    "BOOT_BASE_INIT_TASK"
) {
    override suspend fun execute() {
        MethodTracer.i(284)
        try {
            //在主线程初始化图片配置
            withContext(Dispatchers.Main.immediate) {
                MethodTracer.i(285)
                Logz.tag("BootTaskManager").i("启动BootInitImageLoaderTask")
                //封面配置
                ImageOptionsModel.userCoverCenterCropOptions =
                    ImageLoaderOptions.Builder()
                        .setErrorRes(R.drawable.default_user_cover_error)
                        .centerCrop()
                        .setFallbackRes(R.drawable.default_user_cover)
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .build()
                // Same as the center-crop cover options but with no scale mode set.
                ImageOptionsModel.userCoverOptions =
                    ImageLoaderOptions.Builder()
                        .setFallbackRes(R.drawable.default_user_cover)
                        .setErrorRes(R.drawable.default_user_cover_error)
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .build()
                // Corner cover: center-inside with a 4 dp radius converted to pixels, and one
                // shape drawable used for both error and fallback.
                ImageOptionsModel.radioCornerCoverOptions =
                    ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .setCenterInside()
                        .setRadius(ViewUtils.dpToPx(4f))
                        .setErrorRes(R.drawable.ic_default_radio_corner_cover_shape)
                        .setFallbackRes(R.drawable.ic_default_radio_corner_cover_shape)
                        .build()
                // Same as the corner cover options but using setRounded in place of
                // setCenterInside.
                ImageOptionsModel.radioRoundedCoverOptions =
                    ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .setRounded()
                        .setRadius(ViewUtils.dpToPx(4f))
                        .setErrorRes(R.drawable.ic_default_radio_corner_cover_shape)
                        .setFallbackRes(R.drawable.ic_default_radio_corner_cover_shape)
                        .build()
                // The only set here that asks for ARGB_8888; it has an error drawable but no
                // fallback and no radius.
                ImageOptionsModel.radioCoverArgbOptions =
                    ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.ARGB_8888)
                        .setCenterInside()
                        .setErrorRes(R.drawable.ic_default_radio_cover_shape)
                        .build()
                // Same as the corner cover options with the radius doubled to 8 dp.
                ImageOptionsModel.radioLargeCornerCoverOptions =
                    ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .setCenterInside()
                        .setRadius(ViewUtils.dpToPx(8f))
                        .setErrorRes(R.drawable.ic_default_radio_corner_cover_shape)
                        .setFallbackRes(R.drawable.ic_default_radio_corner_cover_shape)
                        .build()
                // The only set here that calls enableMemoryCache.
                ImageOptionsModel.playerCircleOptions =
                    ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .enableMemoryCache()
                        .setCenterInside()
                        .setErrorRes(R.drawable.ic_default_player_circle)
                        .setFallbackRes(R.drawable.ic_default_player_circle)
                        .build()
                ImageOptionsModel.barragePreviewOptions =
                    ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .setCenterInside()
                        .setRadius(ViewUtils.dpToPx(4f))
                        .setErrorRes(R.drawable.default_barrage_preview)
                        .setFallbackRes(R.drawable.default_barrage_preview)
                        .build()
                // Plain center-inside in RGB_565 with no error, fallback or placeholder drawables.
                ImageOptionsModel.centerInsideOptions =
                    ImageLoaderOptions.Builder()
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .setCenterInside()
                        .build()
                // Center-crop user cover like the first set, plus an animation resource as the
                // placeholder while loading.
                ImageOptionsModel.userCoverAnimOptions =
                    ImageLoaderOptions.Builder()
                        .setErrorRes(R.drawable.default_user_cover_error)
                        .centerCrop()
                        .setPlaceholderRes(R.anim.anim_load_img)
                        .setFallbackRes(R.drawable.default_user_cover)
                        .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                        .build()
                // Uses the white10 cover drawables and the loading animation but sets no decode
                // format, unlike every other set here.
                ImageOptionsModel.userCoverWhiteOptions =
                    ImageLoaderOptions.Builder()
                        .setErrorRes(R.drawable.default_user_cover_white10)
                        .centerCrop()
                        .setPlaceholderRes(R.anim.anim_load_img)
                        .setFallbackRes(R.drawable.default_user_cover_white10)
                        .build()
                MethodTracer.o(285)
            }
            // The cache lives in an http folder under the app cache dir and is capped at 64 * 1024
            // * 1024 = 67,108,864 bytes (64 MiB); starting from a Long keeps the product in Long
            // arithmetic. install can throw IOException, which the catch handles.
            HttpResponseCache.install(
                File(ApplicationContext.getAppContext().cacheDir, "http"),
                64.toLong() * 1024 * 1024
            )
        } catch (e: Exception) {
            Logz.e(e)
        }
        MethodTracer.o(284)
    }

    companion object
}
