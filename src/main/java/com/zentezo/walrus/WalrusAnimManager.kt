/*
 * Process-wide singleton holding one shared config, downloader, animation cache, memory cache
 * manager and a private preparse manager, all created on first access to the object.
 */
package com.zentezo.walrus

import com.zentezo.walrus.cache.WalrusAnimationMemoryCacheManager
import com.zentezo.walrus.download.WalrusAnimCache
import com.zentezo.walrus.download.WalrusAnimDownloader
import com.zentezo.walrus.preparse.WalrusAnimationPreparseManager

object WalrusAnimManager {
    val config = WalrusAnimConfig()
    val downloader = WalrusAnimDownloader()
    val animCache = WalrusAnimCache()
    private val preparseManager = WalrusAnimationPreparseManager()
    val memoryCacheManager = WalrusAnimationMemoryCacheManager()
}
