/*
 * Walks the animation layers of an avatar-effect item and appends a download request for each
 * layer that carries a resource. PAG layers with a non-empty zipUrl become effect requests. Image
 * layers with a non-empty imageUrl become image requests keyed by the URL's MD5. Each layer is
 * first decoded by InnerUtils.parseSubInfoData, and the result is cast to the model expected for
 * its type. Multi-avatar, avatar and other layers add nothing. Requests are appended to the
 * caller's list, which is neither cleared nor de-duplicated.
 */
package com.zentezo.walrus.resource.utils

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectInfoItem
import com.zentezo.walrus.bridge.model.avatareffect.WalrusAvatarEffectSubInfoItem
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.resource.model.EffectData
import com.zentezo.walrus.resource.model.ImageData

/**
 * 解析 ParseWalrusAvatarEffectInfo
 * 获取需要下载资源的列表
 */
internal object ParseWalrusAvatarEffectInfoUtils {
    /**
     * 进入公共方法
     * 收集资源请求
     */
    fun collectRequests(walrusAvatarEffect: WalrusAvatarEffectInfoItem?, requests: MutableList<WalrusResourceRequest>) {
        // A null item leaves requests unchanged.
        val info = walrusAvatarEffect ?: return

        // A null layer list also adds nothing; layers are handled in order, so requests follow
        // layer order.
        info.animationLayers?.forEach { subInfoItem ->

            val dataObj = InnerUtils.parseSubInfoData(subInfoItem)

            when (subInfoItem.type) {
                // 多人合成
                WalrusAvatarEffectSubInfoItem.TYPE_MULTI_AVATAR -> {
                }
                // 单人头像
                WalrusAvatarEffectSubInfoItem.TYPE_AVATAR -> {
                }
                // 特效资源
                WalrusAvatarEffectSubInfoItem.TYPE_PAG -> {
                    // A safe cast, so a null or mismatched parse result gives null and reaches the
                    // log branch below.
                    val effectData = dataObj as? EffectData
                    effectData?.let {
                        // Only zipUrl must be non-empty; a missing md5 or effectId is sent as an
                        // empty string.
                        if (!it.zipUrl.isNullOrEmpty()) {
                            requests.add(
                                WalrusEffectRequest.createRequest(
                                    it.zipUrl.orEmpty(),
                                    it.md5.orEmpty(),
                                    it.effectId.orEmpty()
                                )
                            )
                        }
                    } ?: WalrusLog.d(ParseWalrusAvatarEffectInfoUtils, "it.dataObj as? WalrusAvatarEffectSubInfoItem.EffectData is null.")
                }
                // 图片资源
                WalrusAvatarEffectSubInfoItem.TYPE_IMAGE -> {
                    // The log branch runs when either the parsed data or its imageUrl is null; an
                    // empty imageUrl is skipped without logging.
                    val imageData = dataObj as? ImageData
                    imageData?.imageUrl?.let { imageUrl ->
                        if (imageUrl.isNotEmpty()) {
                            WalrusLog.i(ParseWalrusAvatarEffectInfoUtils, "processInfoItem imageUrl is Empty")
                            // The key depends only on the URL, so two layers with the same image
                            // URL produce requests with the same key.
                            val key = Md5Util.getMD5String(imageUrl)
                            requests.add(WalrusImageRequest.createRequest(imageUrl, key))
                        }
                    } ?: WalrusLog.d(ParseWalrusAvatarEffectInfoUtils, "it.dataObj as? WalrusAvatarEffectSubInfoItem.ImageData is null.")
                }
                // 其他类型，暂不处理
                else -> {} // do nothing
            }
        }
    }
}
