/*
 * Builds animation parameters for a treasure unpack effect and passes them to the given block once
 * the dynamic images for every target gift are ready. effectPlay does nothing when either input is
 * null. Each target gift takes a path chosen by its effect file path: blank and index.html paths
 * finish at once, index.mp4 paths wait for bitmap callbacks, and any other path loads a config.txt
 * beside the file and then the gift images. Every path fills one shared WalrusDynamicEntity and
 * reports through one counting closure, which calls the block when the count equals the number of
 * target gifts.
 */
package com.zentezo.zalnera.live.component.roomGift.effect.impl

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect

class LiveTreasureUnpackEffectContractImpl {
    /**
     * Created on first use and shared by every branch below.
     */
    private val configParser by lazy { LiveBigEffectConfigParser() }

    fun effectPlay(
        treasureResourceBean: WalrusTreasureResourceResult?,
        liveWebAnimEffect: LiveWebAnimEffect?,
        block: (params: WalrusAnimParams) -> Unit,
    ) {
        MethodTracer.i(4221)
        if (treasureResourceBean != null && liveWebAnimEffect != null) {
            val walrusAnimParams = WalrusAnimParams.from(treasureResourceBean)
            val walrusDynamicEntity = WalrusDynamicEntity()
            // Shared by all callbacks below, so with three target gifts the block runs on the
            // third increment. With a null or empty target list realPlayEffect is never invoked,
            // so block is not called.
            var parserConfigCounted = 0

            // Plays the animation once every target gift has been processed
            val realPlayEffect = {
                MethodTracer.i(4218)
                parserConfigCounted++
                if (parserConfigCounted == treasureResourceBean.targetGifts?.size) {
                    // Attached only at the end, so the entity carries every image added by earlier
                    // callbacks.
                    walrusAnimParams.dynamicEntity = walrusDynamicEntity
                    block(walrusAnimParams)
                }
                MethodTracer.o(4218)
            }

            treasureResourceBean.targetGifts?.forEach {
                if (it.effectFilePath.isNullOrBlank()) {
                    realPlayEffect()
                } else {
                    // The match ignores case, so a path ending in Index.HTML also takes this
                    // branch, where image URLs are registered directly without loading bitmaps.
                    if (it.effectFilePath?.lowercase()?.contains("index.html") == true) {
                        val imagesMap = configParser.buildImageMap(liveWebAnimEffect)
                        for ((key, imageUrl) in imagesMap) {
                            walrusDynamicEntity.addDynamicImageUrl(key, imageUrl)
                        }
                        realPlayEffect()
                    } else if (it.effectFilePath?.lowercase()?.contains("index.mp4") == true) {
                        val imagesMap = configParser.buildImageMap(liveWebAnimEffect)
                        var bitmapCallbackCount = 0
                        // An empty map produces no loadBitmap callbacks, so this gift must count
                        // itself here or the total would stay short.
                        if (imagesMap.isEmpty()) {
                            realPlayEffect()
                        }
                        imagesMap.forEach { (key, value) ->
                            configParser.loadBitmap(value) {
                                // A failed load is skipped but still counted, so one missing
                                // bitmap does not stall this gift.
                                if (it != null) {
                                    walrusDynamicEntity.addDynamicImage(key, it)
                                }
                                bitmapCallbackCount++
                                if (bitmapCallbackCount == imagesMap.size) {
                                    realPlayEffect()
                                }
                            }
                        }
                        // realPlayEffect runs once every loadBitmap callback has returned, so the
                        // count waits for the bitmaps. A loadBitmap that never invokes its callback
                        // leaves the count short.
                    } else {
                        // For a path a/b/c the config is read from a/b/config.txt, in the
                        // directory that holds the effect file.
                        it.effectFilePath?.let { path ->
                            val configDir = path.substring(0, path.lastIndexOf('/'))
                            configParser.loadEffectConfig("$configDir/config.txt") { config ->
                                configParser.loadGiftImages(
                                    liveWebAnimEffect,
                                    config
                                ) { parent, _, bitmap ->
                                    if (parent != null && bitmap != null) {
                                        with(configParser) { walrusDynamicEntity.bindAvatarBitmap(parent, bitmap) }
                                    }
                                    // Counts even when parent or bitmap is null, so a missing
                                    // avatar does not hold back the block.
                                    realPlayEffect()
                                }
                            }
                        }
                    }
                }
            }
        }
        MethodTracer.o(4221)
    }
}
