/*
 * Gathers the failures of one treasure play as text: image failures and effect failures go to
 * separate buffers, and each effect failure also raises playFailCount. hasFail and failMessage
 * read the buffers, while isAllEffectFail compares the count with playSuccessNeed, so the caller
 * sets playSuccessNeed to the number of effects before failures come in.
 */
package com.zentezo.walrus.treasure

import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceItem

/**
 * 缓存失败action,统计是否拉失败
 * imageFail 装扮失败或 效果失败,一个action就能判结束
 * effectFail 动效失败会有多个,至少等到所有动效都有结论,才能判结束
 */
class PlayErrorItems {
    /**
     * 特效拉取成功页需要播放的特效
     */
    var playSuccessNeed: Int = 0

    /**
     * 所有播放的特效失败次数
     */
    var playFailCount = 0

    val failCount get() = playFailCount
    fun onEffectSuccess() {

    }

    private val imageFail = StringBuffer()
    private val effectFail = StringBuffer()

    val effectFailMessage: String get() = effectFail.toString()
    val imageFailMessage: String get() = imageFail.toString()

    val failMessage: String
        get() = "{effectFail:${effectFailMessage},imageFail:${imageFailMessage}}"

    fun hasFail(): Boolean {
        return imageFail.length > 0 || effectFail.length > 0
    }

    /**
     * 是否全部的播放动效都失败
     */
    fun isAllEffectFail(): Boolean {
        // Exact match: with playSuccessNeed 3, the third onEffectFail makes this true; with both
        // at 0 it is true before any play.
        return playFailCount == playSuccessNeed
    }


    fun onImageFail(item: WalrusTreasureResourceItem?, errorMsg: String) {
        imageFail.apply {
            append('{').apply {
                append("giftId=").append(item?.giftId)
                append(",imageFilePath=").append(item?.imageFilePath)
                append(",failReason=").append(errorMsg)
            }.append('}')
        }
    }

    fun onEffectFail(item: WalrusTreasureResourceItem?, errorMsg: String) {
        // Counted even when item is null; a null item's fields are written as null.
        playFailCount += 1
        effectFail.apply {
            append("giftId=").append(item?.giftId)
            append(",effectId=").append(item?.effectId)
            append(",effectType=").append(item?.effectType)
            append(",failReason=").append(errorMsg)
        }


    }

}
