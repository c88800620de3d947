/*
 * Turns a LiveWebAnimEffect into WalrusAnimParams for the animation player, using one of six
 * builder strategies chosen by resource type. getIBuilderType maps an effect to a key, and
 * newBuilder returns a map from those keys to builders that share one callback, so a caller looks
 * up a builder and calls build. Each build starts from a fresh WalrusDynamicEntity and fills it
 * with text, images or layers through a lazily created LiveBigEffectConfigParser. It ends in
 * sendParams, which applies snapshot parameters and then hands the effect and params to the
 * callback. The paint and treasure builders pass their work to callbacks, so their parameters can
 * arrive after build returns.
 */
package com.zentezo.zalnera.live.component.roomGift.ui.widget

import android.graphics.Bitmap
import android.graphics.Color
import com.zentezo.zalnera.live.component.roomGift.effect.impl.LiveBigEffectConfigParser
import com.zentezo.zalnera.live.service.common.bean.GiftLayoutConfig
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zentezo.walrus.bridge.model.WalrusWebAnimParams
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.config.WalrusAnimConfig
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusFont
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.zentezo.walrus.resource.callback.WalrusTreasureResourceListener
import com.zentezo.walrus.web.log.WalrusWebLog
import com.zentezo.walruspaint.model.WalrusPaintData
import com.zalnera.base.ext.gsonData
import com.zalnera.base.utils.PPUrlUtil
import com.zalnera.common.utils.PPWebViewUserAgentUtils
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.downloader.WalrusDownload
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils
import com.dorvinia.cylavik.library.LZImageLoader
import io.ktor.http.parseQueryString
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Base for all builders; block is the single output channel, and every builder path ends by
 * calling it through sendParams.
 */
abstract class IWalrusBuilder(
    private val block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit
) {

    companion object {

        /**
         * Creates a new set of builder instances on each call, and all of them report to the same
         * block. The keys match the strings returned by getIBuilderType.
         */
        fun newBuilder(block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit): Map<String, IWalrusBuilder> {
            return mapOf(
                "PAINT" to PaintBuilder(block),
                "SVG_OR_PAG" to SvgOrPagBuilder(block),
                "CONFIG" to ConfigAnimBuilder(block),
                "COMMON" to CommonBuilder(block),
                "WEB" to WebBuilder(block),
                "TREASURE" to TreasureBuilder(block)
            )
        }

        fun getIBuilderType(effect: LiveWebAnimEffect): String {
            val type = when {
                // Checked before the per-type mapping. For example, id 0, no configUrl and
                // giftResourceType 4 gives "CONFIG", while the same effect with id 7 falls through
                // to "COMMON".
                effect.id == 0L && (effect.configUrl.isNullOrEmpty()) && effect.giftResourceType in listOf(3, 4, 5) -> "CONFIG"
                else -> when (effect.giftResourceType) {
                    2 -> "WEB"
                    3, 5 -> "SVG_OR_PAG"
                    6 -> "PAINT"
                    7 -> "TREASURE"
                    else -> "COMMON"
                }
            }
            return type
        }
    }

    /**
     * Each builder instance gets its own parser, created on the first getParser call and reused
     * after that.
     */
    private val mParser by lazy {
        LiveBigEffectConfigParser()
    }

    fun build(effect: LiveWebAnimEffect, params: Any?) {
        // A new dynamic entity per call keeps texts and bitmaps from one effect out of the next.
        buildAnimation(effect, WalrusDynamicEntity(), params)
    }

    internal fun getParser() = mParser

    /**
     * The default WalrusAnimParams(null) is the fallback that builders send when they cannot
     * produce a playable source, so the callback still receives the effect.
     */
    internal fun sendParams(effect: LiveWebAnimEffect, params: WalrusAnimParams = WalrusAnimParams(null)) {
        // Snapshot values are applied before block runs, so the callback sees the final params.
        WalrusEffectSnapshotApplier.applySnapshotParams(effect, params)
        block(effect, params)
    }

    protected abstract fun buildAnimation(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity, params: Any?)

    /**
     * Passed as the untyped params argument to SvgOrPagBuilder; imageSize and imageKeys go to
     * loadGiftImageKeys, and speed sets the playback rate.
     */
    data class SVGAParams(
        val imageSize: Int? = 0,
        val imageKeys: Set<String>? = null,
        val speed: Float
    )

    /**
     * Expected as params by PaintBuilder; any other type makes it send the empty fallback.
     */
    data class PaintParams(
        val imageCache: HashMap<String, Bitmap>,
        val defaultBitmap: Bitmap
    )

    //其他资源类型>>>CommonBuilder
    class CommonBuilder(block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit) : IWalrusBuilder(block) {

        override fun buildAnimation(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity, params: Any?) {
            // Only resource type 4 loads bitmaps from the parser's image map into the entity;
            // other common types go straight to layers and the file.
            if (4 == effect.giftResourceType) {
                getParser()
                    .buildImageMap(effect)
                    .forEach { entry ->
                        getParser().loadBitmap(entry.value, CommonBuilderBitmapCallback(walrusDynamicEntity, entry))
                    }
            }
            getParser()
                .applyEffectLayers(effect, walrusDynamicEntity)
            // The effect url is treated as a local file path here.
            val walrusAnimParams = WalrusAnimParams(File(effect.url))
            walrusAnimParams.dynamicEntity = walrusDynamicEntity
            // A bare Float argument sets the speed, so build(effect, 2f) plays at 2.0; anything
            // else, including null, plays at 1.0.
            walrusAnimParams.speed = if (params is Float) {
                params
            } else {
                1.0f
            }
            sendParams(effect, walrusAnimParams)
        }
    }

    //PAG或者SVG>>>SvgOrPagBuilder
    class SvgOrPagBuilder(block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit) : IWalrusBuilder(block) {

        override fun buildAnimation(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity, params: Any?) {
            // Gift text, if present, is bound to the "fillText" key with an optional font file and
            // colour.
            effect
                .textGiftContent
                ?.also { targetText ->
                    val textStyle: WalrusTextStyle = WalrusTextStyle()
                    val fontPath: String? = effect.fontLocalPath
                    if (null != fontPath) {
                        val font: WalrusFont = WalrusFont()
                        font.setFontPath(fontPath)
                        textStyle.setFont(font)
                    }
                    val textFontColor: String? = effect.textFontColor
                    if (null != textFontColor) {
                        // A colour string that Color.parseColor rejects throws, which is swallowed
                        // here, so the text keeps its default colour.
                        runCatching {
                            textStyle.setColor(Color.parseColor(textFontColor))
                        }
                    }
                    walrusDynamicEntity.addDynamicText("fillText", targetText, textStyle)
                }
            params
                .takeIf { it is SVGAParams }
                ?.also {
                    // Avatar images are requested only when params is SVGAParams; each callback
                    // with both a key and a bitmap binds that bitmap into the entity.
                    getParser()
                        .loadGiftImageKeys(
                            effect,
                            (params as SVGAParams).imageSize,
                            params.imageKeys
                        ) { imageKey, _, bitmap ->
                            if (null != imageKey && null != bitmap) {
                                with(getParser()) { walrusDynamicEntity.bindAvatarBitmap(imageKey, bitmap) }
                            }
                        }
                }
            getParser()
                .applyEffectLayers(effect, walrusDynamicEntity)
            val walrusAnimParams = WalrusAnimParams(File(effect.url))
            walrusAnimParams.dynamicEntity = walrusDynamicEntity
            walrusAnimParams.speed = if (params is SVGAParams) {
                params.speed
            } else {
                1.0f
            }
            sendParams(effect, walrusAnimParams)
        }
    }

    //本地配置的SVGA>>>ConfigAnimBuilder
    class ConfigAnimBuilder(block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit) : IWalrusBuilder(block) {

        override fun buildAnimation(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity, params: Any?) {
            // Layers are applied even when the url is missing, but in that case the entity is not
            // sent.
            getParser().applyEffectLayers(effect, walrusDynamicEntity)
            if (null == effect.url) {
                Logz.tag("WalrusBuilder").i("ConfigSVGABuilder >>> 无效URL")
                sendParams(effect)
                return
            }
            // Urls starting with "http" or "file" are passed as strings; anything else, such as
            // "/data/gift/a.svga", is wrapped as a local File.
            val walrusAnimParams: WalrusAnimParams = effect.url
                ?.takeIf { url: String ->
                    url.startsWith("http") || url.startsWith("https") || url.startsWith("file")
                }
                ?.let { url: String ->
                    WalrusAnimParams(url)
                }
                ?: WalrusAnimParams(File(effect.url))
            walrusAnimParams.dynamicEntity = walrusDynamicEntity
            sendParams(effect, walrusAnimParams)
        }

    }

    //画屏>>>PaintBuilder
    class PaintBuilder(

        block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit

    ) : IWalrusBuilder(block) {

        /**
         * Parses the paint JSON, keeps the first point for each distinct brushImageId, and starts
         * one image load per kept point. It returns how many loads were started.
         */
        private fun preloadPaintBitmap(
            json: String,
            block: (String, Bitmap?) -> Unit
        ): Int {
            // set.add returns false for a repeat id, so takeIf drops that point. Ids [a, b, a]
            // give two points and a return value of 2.
            val unique = HashSet<String>()
                .let { set ->
                    set to gsonData.fromJson(json, WalrusPaintData::class.java)
                        .pointInfos
                        .map { pointInfo ->
                            pointInfo
                                .takeIf { set.add(it.brushItem.brushImageId) }
                        }
                        .filterNotNull()
                }
                .second
            unique.forEach { item ->
                LZImageLoader.getInstance()
                    .loadImage(item.brushItem.brushImageId, PaintBuilderImageLoadingListener(block))
            }
            return unique.size
        }

        override fun buildAnimation(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity, params: Any?) {
            // Without paint data or PaintParams there is nothing to draw, so the empty fallback is
            // sent at once.
            if (effect.paintJson.isNullOrEmpty() || params !is PaintParams) {
                sendParams(effect)
                return
            }
            // These refs are shared with the counter callback, which uses them to track loads
            // against the total and whether params were already sent.
            val loadedCount = Ref.IntRef()
            val imageCount = Ref.IntRef()
            val hasSent = Ref.BooleanRef()
            // The callback fires once per distinct brush image; params are sent after the last one
            imageCount.element = preloadPaintBitmap(
                effect.paintJson,
                PaintBuilderPreloadCounter(params, loadedCount, imageCount, hasSent, this, effect)
            )
        }

    }

    //网页交互礼物>>>WebBuilder
    class WebBuilder(
        block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit
    ) : IWalrusBuilder(block) {

        /**
         * The user agent setup runs each time a WebBuilder is constructed. The web log is switched
         * on only when ApplicationUtils.enabled is true.
         */
        init {
            PPWebViewUserAgentUtils.setupUserAgent()
            if (ApplicationUtils.enabled) {
                WalrusWebLog.debug = true
                WalrusWebLog.log = WebBuilderWebLogFactory()
            }
        }

        override fun buildAnimation(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity, params: Any?) {
            // The timeout is a shared setting, so it is reset to 15000 on every build; otherwise a
            // previous 30000 would carry over to new H5 resources.
            WalrusAnimConfig.timeoutMillis = 15000
            if (effect.interactiveGift) {
                WalrusAnimConfig.timeoutMillis = 30000
                val urlParams = mutableMapOf<String, Any>()

                // These three values are added to the url through PPUrlUtil.buildUrlWithParams.
                urlParams["giftId"] = effect.giftId
                urlParams["userId"] = effect.senderId
                urlParams["actionId"] = effect.actionId
                val webAnimParams = WalrusWebAnimParams()
                webAnimParams.isLoadOriginUrl = true
                webAnimParams.isAllowTouchEvent = true
                webAnimParams.url = PPUrlUtil
                    .buildUrlWithParams(effect.url, urlParams)
                    .run {
                        // A non-empty query is appended as "?query"; otherwise "#/interactive" is
                        // appended to the built url.
                        effect.query.takeIf { !it.isNullOrEmpty() }?.let { "$this?${effect.query}" } ?: "$this#/interactive"
                    }
                sendParams(effect, WalrusAnimParams.from(webAnimParams))
                return
            }
            // Older H5 resources load the page directly with touch disabled, and the query is
            // appended only when present.
            if (!effect.isNewH5Resource) {
                WalrusAnimConfig.timeoutMillis = 30000
                val webAnimParams = WalrusWebAnimParams()
                webAnimParams.isLoadOriginUrl = true
                webAnimParams.isAllowTouchEvent = false
                webAnimParams.url = if (effect.query.isNullOrEmpty()) {
                    effect.url
                } else {
                    "${effect.url}?${effect.query}"
                }
                sendParams(effect, WalrusAnimParams.from(webAnimParams))
                return
            }
            // New H5 resources get their image urls through the dynamic entity instead of the page
            // url.
            getParser()
                .buildImageMap(effect)
                .forEach { entry ->
                    walrusDynamicEntity.addDynamicImageUrl(entry.key, entry.value)
                }
            // 解析自定义参数
            if (!effect.query.isNullOrEmpty()) {
                // Each parsed query pair goes to WebBuilderImageUrlCallback with the entity. A
                // parse failure is swallowed, leaving only the image-map entries.
                runCatching {
                    parseQueryString(effect.query.orEmpty())
                        .forEach(WebBuilderImageUrlCallback(walrusDynamicEntity))
                }
            }
            val animParams = WalrusAnimParams(effect.url)
            animParams.dynamicEntity = walrusDynamicEntity
            sendParams(effect, animParams)
        }

    }

    //宝箱>>>TreasureBuilder
    class TreasureBuilder(block: (LiveWebAnimEffect, WalrusAnimParams) -> Unit) : IWalrusBuilder(block) {

        /**
         * Runs each target gift's preparation and calls realPlayEffect when it is ready. Nothing
         * happens if either the result or the effect is null.
         */
        private fun effectPlay(
            treasureResourceBean: WalrusTreasureResourceResult?,
            effect: LiveWebAnimEffect?,
            mWalrusDynamicEntity: WalrusDynamicEntity
        ) {
            if (treasureResourceBean != null && effect != null) {
                val walrusAnimParams = WalrusAnimParams.from(treasureResourceBean)
                // Plays once every target gift has been prepared
                val realPlayEffect: () -> Unit = TreasureBuilderRealPlayEffect(
                    Ref.IntRef(), treasureResourceBean, walrusAnimParams, mWalrusDynamicEntity, this, effect
                )
                // The branch is chosen by the lower-cased effectFilePath; a null or blank path
                // plays directly.
                treasureResourceBean.targetGifts?.forEach { item ->
                    item.effectFilePath
                        ?.takeIf { it.isNotBlank() }
                        ?.also {

                            when {
                                it.lowercase().contains("index.html") -> {
                                    // HTML targets need only image urls, so play starts right
                                    // after they are added.
                                    getParser()
                                        .buildImageMap(effect)
                                        .forEach { entry ->
                                            mWalrusDynamicEntity.addDynamicImageUrl(entry.key, entry.value)
                                        }
                                    realPlayEffect.invoke()
                                }

                                it.lowercase().contains("index.mp4") -> {
                                    // Counted only once every bitmap callback has returned.
                                    val imagesMap = getParser().buildImageMap(effect)
                                    val loadedCount = Ref.IntRef()
                                    // With no images, no bitmap callback will run, so play starts
                                    // here instead.
                                    if (imagesMap.isEmpty()) {
                                        realPlayEffect.invoke()
                                    }
                                    imagesMap.forEach { entry ->
                                        getParser().loadBitmap(entry.value) { bitmap ->
                                            TreasureBuilderBitmapCallback(mWalrusDynamicEntity, entry).invoke(bitmap)
                                            loadedCount.element++
                                            if (loadedCount.element == imagesMap.size) {
                                                realPlayEffect.invoke()
                                            }
                                        }
                                    }
                                }

                                else -> {
                                    // The layout config is read from config.txt in the same
                                    // directory as the effect file, for example "a/b/anim.svga"
                                    // reads "a/b/config.txt". The gift images are then loaded with
                                    // a callback that can trigger play.
                                    getParser().loadEffectConfig("${it.substring(0, it.lastIndexOf("/"))}/config.txt") { config: GiftLayoutConfig ->
                                        getParser().loadGiftImages(
                                            effect, config,
                                            TreasureBuilderDynamicCallback(this, realPlayEffect, mWalrusDynamicEntity)
                                        )
                                    }
                                }
                            }

                        } ?: realPlayEffect.invoke()
                }
            }
        }

        override fun buildAnimation(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity, params: Any?) {
            // The download result arrives in onResult. A null result sends the empty fallback so
            // the callback still fires.
            WalrusDownload.triggerDownloadTreasureEffect(
                effect.giftId,
                effect.treasureJson,
                true,
                object : WalrusTreasureResourceListener {

                    override fun onResult(result: WalrusTreasureResourceResult?, errorMessage: String?) {
                        result
                            ?.also {
                                // A successful download goes on to per-target preparation, using
                                // the entity created by build.
                                effectPlay(it, effect, walrusDynamicEntity)
                            }
                            ?: run {
                                Logz.tag("WalrusBuilder").i("TreasureBuilder >>> 特效下载失败 ：$errorMessage")
                                sendParams(effect)
                            }
                    }
                }
            )
        }
    }

}
