/*
 * Handles the server reply for the custom emoji list: when lastEmotionUpdateTime is newer than
 * curVersion, it maps favourite and recommended emotions on an IO coroutine, replaces or clears
 * each cache separately, then posts the new version.
 */
package com.zalnera.common.emotion.mvvm

import androidx.lifecycle.viewModelScope
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.liveroom.response.ResponseGetDiyEmotionList
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.manager.EmojiCacheManager
import com.zalnera.common.log.PPCommonLogServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 拉取收藏组请求的服务端返回处理
 *
 * @param curVersion 当前版本，用于处理过时的异步数据更新
 */
internal suspend fun EmojiViewModel.handleFavGroupInfoResponse(
    curVersion: Long,
    response: ITResponse<ResponseGetDiyEmotionList>,
) {
    if (response.code == 0) {
        val newVersion = response.data?.lastEmotionUpdateTime ?: 0L
        val emotionList = response.data?.diyEmotionList
        val recEmotionList = response.data?.recEmotionList
        PPCommonLogServiceProvider.get().commonEmoji.i("自定义表情组版本，newVersion=$newVersion，curVersion=$curVersion，收藏表情数量: ${emotionList?.size}，推荐表情数量: ${recEmotionList?.size}")
        // lastEmotionUpdateTime acts as the version, and a missing data block gives 0, so
        // curVersion 0 with null data stops here.
        if (curVersion >= newVersion) {
            return
        }
        // Launched without being awaited, so the caches change after this function returns.
        viewModelScope.launch(Dispatchers.IO) {
            val newEmojiInfoList = emotionList?.map {
                EmojiInfo.from(
                    it,
                    2
                )
            }
            val newRecommendEmojiInfoList = recEmotionList?.map {
                EmojiInfo.from(
                    it,
                    2
                ).apply {
                    // Only entries from recEmotionList get this flag.
                    recommend = true
                }
            }
            // The two caches are handled independently, so an empty favourite list clears only the
            // favourite cache.
            if (!newEmojiInfoList.isNullOrEmpty()) {
                EmojiCacheManager.instance.updateFavEmojiCache(newVersion, newEmojiInfoList)
            } else {
                EmojiCacheManager.instance.clearFavEmojiCache()
            }
            if (!newRecommendEmojiInfoList.isNullOrEmpty()) {
                EmojiCacheManager.instance.updateRecommendEmojiCache(newRecommendEmojiInfoList)
            } else {
                EmojiCacheManager.instance.clearRecommendEmojiCache()
            }
            // Reads favEmojiList after the favourite cache has just been replaced or cleared.
            forceUpdateLatelyEmojiType(EmojiCacheManager.instance.favEmojiList)
            // Posted on every accepted reply, even when both lists were empty.
            _favListChangedLiveData.postValue(newVersion)
        }
    }
}
