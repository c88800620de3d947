package com.zentezo.zalnera.live.component.roomGift.ui.widget

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.GiftLayoutConfig
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.IOUtils
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream

/**
 * Reads the effect's layout config file and hands the parsed config to [block] on the main thread;
 * on any failure the default config is handed over instead.
 */
internal suspend fun parseGiftConfig(
    effect: LiveWebAnimEffect,
    block: (GiftLayoutConfig) -> Unit,
) {
    MethodTracer.i(4996)
    try {
        // The file is read on the caller's dispatcher, so callers should not invoke this from the
        // main thread.
        val configJson = IOUtils.readStreamToString(FileInputStream(File(effect.configUrl)))

        withContext(Dispatchers.Main) {
            MethodTracer.i(4988)
            // Parsing runs inside the main-thread block, so malformed JSON is thrown there and
            // caught below, falling back to the default.
            val config = GiftLayoutConfig.fromJsonObject(JSONObject(configJson))
            block(config)
            MethodTracer.o(4988)
        }
    } catch (e: Throwable) {
        Logz.tag("LiveEffectLayout").e(e)
        withContext(Dispatchers.Main) {
            MethodTracer.i(4992)
            val config = GiftLayoutConfig.defaultConfig()
            block(config)
            MethodTracer.o(4992)
        }
    }
    MethodTracer.o(4996)
}
