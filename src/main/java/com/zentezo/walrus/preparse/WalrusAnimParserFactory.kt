/*
 * Looks up a preparser for an animation type by loading a fixed class name through reflection, so
 * the modules that hold the parsers are not compile-time dependencies. Each created instance is
 * cached per type and returned on later calls.
 */
package com.zentezo.walrus.preparse

import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.service.IAnimPreparser

object WalrusAnimParserFactory {

    private val parserCache = mutableMapOf<WalrusAnimType, IAnimPreparser>()

    // 解析器类名映射（动态加载，避免强依赖其他模块）
    private val parserClassNames: Map<WalrusAnimType, String> = mapOf(
        WalrusAnimType.TYPE_SVGA to "com.zentezo.walrus.svga.SVGAAnimPreparser",
        WalrusAnimType.TYPE_PAG to "com.zentezo.walrus.pag.PAGAnimPreparser",
        WalrusAnimType.TYPE_VAP to "com.zentezo.walrus.vap.VAPAnimPreparser",
        WalrusAnimType.TYPE_IMAGE to "com.zentezo.walrus.image.ImageAnimPreparser"
    )

    /**
     * 按动画类型获取解析器，首次按类名反射创建后缓存
     */
    fun getParser(animType: WalrusAnimType): IAnimPreparser? {
        parserCache[animType]?.let { return it }
        val className = parserClassNames[animType] ?: return null
        // A missing class, a failing no-arg constructor or an instance that is not an
        // IAnimPreparser all give null and leave the cache empty, so the next call tries
        // reflection again.
        return try {
            val parser = Class.forName(className).getDeclaredConstructor().newInstance() as? IAnimPreparser
            if (parser != null) {
                parserCache[animType] = parser
            }
            parser
        } catch (e: Exception) {
            null
        }
    }
}
