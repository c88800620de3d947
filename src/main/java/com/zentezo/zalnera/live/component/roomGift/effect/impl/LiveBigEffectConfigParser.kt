/*
 * Resolves the image URLs and text for live-room gift animations, loads the bitmaps they need and
 * reads per-effect layout configs. The sender, receiver and gift keys follow one set of rules in
 * buildImageMap, loadGiftImageKeys and applyEffectLayers. Sender and receiver avatars come from
 * mic-seat info first, then from fallbacks. Every bitmap goes through loadBitmap, which reports a
 * result through a listener callback. Layout configs are parsed from a JSON file through
 * MyTaskExecutor.runInThreadAndMain and kept in configCache, keyed by file path.
 */
package com.zentezo.zalnera.live.component.roomGift.effect.impl

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.GiftLayoutConfig
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import com.zentezo.walrus.common.dynamic.WalrusTextStyle
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.LinkedHashSet

class LiveBigEffectConfigParser {

    /**
     * Keyed by config file path. An entry is added only after a parse succeeds and is never
     * removed, so a file rewritten at the same path keeps returning its first parsed config.
     */
    private val configCache = HashMap<String, GiftLayoutConfig>()
    private val tag: String = "LiveBigEffectConfigParser"

    /**
     * 构建统一的图片映射（包括头像和礼物图片）
     */
    fun buildImageMap(animEffect: LiveWebAnimEffect?): Map<String, String> {
        // Each MethodTracer.i call is paired with an o call carrying the same number on every
        // return path, including early returns and catch blocks.
        MethodTracer.i(4196)
        // Each avatar is stored under two names, for example sender and avatar-1, so either key
        // resolves. Empty URLs are left out, and a null effect yields an empty map.
        val map = mutableMapOf<String, String>().apply {
            animEffect?.let {
                // sender 和 receiver 的头像 URL
                val senderUrl = getSenderAvatar(it)
                val receiverUrl = getReceiverAvatar(it)

                if (senderUrl.isNotEmpty()) {
                    put("sender", senderUrl)
                    put("avatar-1", senderUrl)
                }
                if (receiverUrl.isNotEmpty()) {
                    put("receiver", receiverUrl)
                    put("avatar-2", receiverUrl)
                }
                val giftUrl = it.image
                if (!giftUrl.isNullOrEmpty()) {
                    // 礼物使用 effect.image
                    put("gift", giftUrl)
                }
            }
        }
        MethodTracer.o(4196)
        return map
    }

    /**
     * 基于配置的ImageKeys加载图片
     */
    fun loadGiftImages(
        animEffect: LiveWebAnimEffect?,
        config: GiftLayoutConfig,
        block: ((key: String?, url: String?, bitmap: Bitmap?) -> Unit)
    ) {
        MethodTracer.i(4198)
        // 根据配置中的 imageSize 与 imageKeys 加载对应图片
        loadGiftImageKeys(animEffect, config.imageSize, config.imageKeys, block)
        MethodTracer.o(4198)
    }

    /**
     * Calls block once for each key that resolves to a non-null URL. A key whose URL is null
     * produces no callback, and a null animEffect produces no callback at all. When there are no
     * keys, block is called once with three nulls.
     */
    fun loadGiftImageKeys(
        animEffect: LiveWebAnimEffect?,
        imageSize: Int?,
        imageKeys: Set<String>?,
        block: ((key: String?, url: String?, bitmap: Bitmap?) -> Unit)
    ) {
        MethodTracer.i(4197)
        if (animEffect != null) {
            // 合并调用方提供的 imageKeys 与 svgaKeyImages 中的 key
            val keysToLoad = LinkedHashSet<String>()
            if (imageKeys != null) {
                keysToLoad.addAll(imageKeys)
            }
            // sender/receiver/gift 以外的 key 从 svgaKeyImages 中取图片地址
            val originalSvgaKeyImages = animEffect.svgaKeyImages ?: emptyMap<String, String?>()
            if (animEffect.svgaKeyImages != null) {
                keysToLoad.addAll(animEffect.svgaKeyImages?.keys ?: emptySet())
            }

            if (keysToLoad.isEmpty()) {
                block(null, null, null)
                MethodTracer.o(4197)
                return
            }

            for (key in keysToLoad) {
                // Empty keys are skipped and produce no callback.
                if (key.isEmpty()) continue
                // The sender, receiver and gift keys always use the avatar and effect.image rules,
                // even when svgaKeyImages also holds a URL for them.
                val url: String? = when (key) {
                    "sender" -> getSenderAvatar(animEffect)
                    "receiver" -> getReceiverAvatar(animEffect)
                    "gift" -> animEffect.image
                    else -> originalSvgaKeyImages[key]
                }
                url?.let { imageUrl ->
                    val realUrl = resizeImageUrl(imageUrl, imageSize)
                    loadBitmap(realUrl) { bitmap ->
                        block(key, realUrl, bitmap)
                    }
                }
            }
        }
        MethodTracer.o(4197)
    }

    /**
     * 应用动画效果图层
     */
    fun applyEffectLayers(effect: LiveWebAnimEffect, walrusDynamicEntity: WalrusDynamicEntity) {
        MethodTracer.i(4207)
        // Only layer types 1 (image) and 2 (text) are handled. Layers of any other type are
        // ignored.
        effect.layers?.takeIf { it.isNotEmpty() }?.forEach { layer ->
            when (layer.type) {
                1 -> { // 图片图层
                    val imageKey = layer.key
                    val imageUrl = when (imageKey) {
                        "sender" -> getSenderAvatar(effect)
                        "receiver" -> getReceiverAvatar(effect)
                        "gift" -> effect.image
                        else -> layer.image
                    }
                    // If loading fails or returns no bitmap, nothing is bound, so the animation
                    // keeps its built-in image for that key.
                    loadBitmap(imageUrl) { bitmap->
                        bitmap?.let {
                            walrusDynamicEntity.bindAvatarBitmap(layer.key, it)
                        }
                    }
                }

                2 -> { // 文本图层
                    val key = layer.key
                    val text = layer.text
                    val textStyle = WalrusTextStyle().apply {
                        setSize(layer.textSize.toFloat())
                        if (layer.textColor.isNotEmpty()) {
                            val color = layer.textColor
                            // Color.parseColor throws on a string it cannot parse. runCatching
                            // swallows that, and the style keeps its default color.
                            runCatching {
                                Color.parseColor(color)
                            }.onSuccess { parsed ->
                                setColor(parsed)
                            }
                        }
                    }
                    walrusDynamicEntity.addDynamicText(key, text, textStyle)
                }
            }
        }
        MethodTracer.o(4207)
    }

    /**
     * 绑定头像到动态实体
     */
    fun WalrusDynamicEntity.bindAvatarBitmap(
        key: String,
        bitmap: Bitmap
    ) {
        // Mirrors the aliasing in buildImageMap, so an animation built with either sender/receiver
        // or avatar-1/avatar-2 keys receives the bitmap.
        MethodTracer.i(4208)
        // 添加原始 key 映射
        addDynamicImage(key, bitmap)

        // 同时添加 avatar-1 / avatar-2 映射
        when (key) {
            "sender" -> addDynamicImage("avatar-1", bitmap)
            "receiver" -> addDynamicImage("avatar-2", bitmap)
            else -> {}
        }
        MethodTracer.o(4208)
    }

    /**
     * 获取发送者头像
     */
    private fun getSenderAvatar(effect: LiveWebAnimEffect): String {
        MethodTracer.i(4203)
        // 优先使用麦位信息中的头像，否则使用 effect 中的发送者头像
        val senderInfo = LiveMaskPlayWayManager.getNormalMicInfo(effect.senderId)
        val senderAvatar = if (!senderInfo?.icon.isNullOrEmpty()) senderInfo?.icon else effect.senderCover
        MethodTracer.o(4203)
        return senderAvatar.orEmpty()
    }

    /**
     * 获取接收者头像
     */
    private fun getReceiverAvatar(effect: LiveWebAnimEffect): String {
        MethodTracer.i(4204)
        // 依次尝试：麦位信息、effect 中的接收者头像、用户缓存、主播信息
        val receiverInfo = LiveMaskPlayWayManager.getNormalMicInfo(effect.receiverId)
        if (!receiverInfo?.icon.isNullOrEmpty()) {
            MethodTracer.o(4204)
            return receiverInfo?.icon ?: ""
        }
        if (!effect.receiverCover.isNullOrEmpty()) {
            MethodTracer.o(4204)
            return effect.receiverCover ?: ""
        }
        // A cached user always ends the search, even when its portrait is null. In that case the
        // method returns an empty string and the host check is never reached.
        LiveUserCache.getInstance().getCachedUser(effect.receiverId)?.let {
            MethodTracer.o(4204)
            return it.portrait ?: ""
        }
        val hostUser = LivePlayerHelper.getInstance().hostUser
        // The host portrait is used only when the host's userId equals receiverId.
        if (hostUser != null && hostUser.user != null && hostUser.user.userId == effect.receiverId) {
            MethodTracer.o(4204)
            return hostUser.user.portrait.getThumbUrl()
        }
        MethodTracer.o(4204)
        return ""
    }

    private fun resizeImageUrl(imageUrl: String, imageSize: Int?): String {
        MethodTracer.i(4206)
        // A null or non-positive imageSize falls back to 80.
        val size = if (imageSize != null && imageSize > 0) imageSize else 80
        try {
            // Matches an underscore, optional digits, one or more x, optional digits and a dot.
            // With size 120, "a_200x200.jpg" becomes "a_120x120.jpg". Every match is replaced, and
            // a URL without the pattern comes back unchanged.
            val regex = Regex("_[\\d]*x+[\\d]*\\.")
            val replacement = "_${size}x${size}."
            var url = imageUrl.replace(regex, replacement)
            MethodTracer.o(4206)
            return url
        } catch (e: Throwable) {
            MethodTracer.o(4206)
            return imageUrl
        }
    }

    /**
     * 解析后的特效配置缓存在内存中，用于相同配置文件的复用
     */
    fun loadEffectConfig(
        configFilePath: String?,
        block: (GiftLayoutConfig) -> Unit
    ) {
        MethodTracer.i(4200)
        // With no path, a default config (contentMode 0, textPosition 0) is delivered
        // synchronously on the caller's thread.
        if (configFilePath.isNullOrEmpty()) {
            val config = GiftLayoutConfig().apply {
                this.contentMode = 0
                this.textPosition = 0
            }
            block(config)
            MethodTracer.o(4200)
            return
        }

        Logz.tag(tag).i("getContentFormEffectConfigFile, start parseConfig")
        // On a cache hit, block runs synchronously before this method returns. On a miss, it runs
        // later from the executor's result callback.
        val cachedConfig = configCache[configFilePath]
        if (cachedConfig != null) {
            Logz.tag(tag).i("getContentFormEffectConfigFile, parseConfig has cache")
            block(cachedConfig)
        } else {
            MyTaskExecutor.runInThreadAndMain(
                {
                    // The file read and JSON parsing run in the first lambda of
                    // runInThreadAndMain. The second lambda receives the result.
                    parseConfigFile(configFilePath)
                },
                { config ->
                    Logz.tag(tag).i("getContentFormEffectConfigFile, parseConfig result:$config")
                    if (config != null) {
                        // Only successful parses are cached, so a missing or broken file is read
                        // again on every call.
                        configCache[configFilePath] = config
                        block(config)
                    } else {
                        // A failed parse gives the caller the same default config as an empty
                        // path.
                        block(GiftLayoutConfig().apply {
                            this.contentMode = 0
                            this.textPosition = 0
                        })
                    }
                }
            )
        }
        MethodTracer.o(4200)
    }

    private fun parseConfigFile(configUrl: String): GiftLayoutConfig? {
        MethodTracer.i(4201)
        Logz.tag(tag).i("renderConfigFile, start read configFile configUrl:$configUrl")
        val file = File(configUrl)
        if (file.exists() && file.isFile) {
            try {
                val configText = StringBuilder()
                // readLine strips line endings and the lines are joined without separators. This
                // is harmless for JSON, where newlines are only whitespace between tokens.
                BufferedReader(InputStreamReader(FileInputStream(file), "UTF-8")).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        configText.append(line)
                    }
                }
                val config = GiftLayoutConfig.fromJsonObject(JSONObject(configText.toString()))
                MethodTracer.o(4201)
                return config
            } catch (e: Throwable) {
            }
        }
        MethodTracer.o(4201)
        return null
    }

    /**
     * block receives null when the loader reports an exception, or when either the uri or the
     * resource comes back null.
     */
    fun loadBitmap(imageUrl: String?, block: (Bitmap?) -> Unit) {
        MethodTracer.i(4199)
        LZImageLoader.getInstance()
            .loadImage(imageUrl, object : ImageLoadingListener {
                override fun onException(s: String?, view: View?, e: Exception?) {
                    MethodTracer.i(4190)
                    block(null)
                    MethodTracer.o(4190)
                }

                override fun onResourceReady(uri: String?, view: View?, resource: Bitmap?) {
                    MethodTracer.i(4191)
                    if (uri != null && resource != null) {
                        block(resource)
                    } else {
                        block(null)
                    }
                    MethodTracer.o(4191)
                }
            })
        MethodTracer.o(4199)
    }

    companion object
}
