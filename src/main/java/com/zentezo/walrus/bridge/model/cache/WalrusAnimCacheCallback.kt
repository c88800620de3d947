/*
 * Declares a single-method callback that receives an animation key together with its cache model.
 */
package com.zentezo.walrus.bridge.model.cache

interface WalrusAnimCacheCallback {

    fun onAnimParsed(animKey: String, cacheModel: WalrusAnimationCacheModel)
}
