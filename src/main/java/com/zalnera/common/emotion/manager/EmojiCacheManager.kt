package com.zalnera.common.emotion.manager

import com.zalnera.common.emotion.bean.EmojiCacheBean
import com.zalnera.common.emotion.bean.EmojiGroupInfo
import com.zalnera.common.emotion.bean.EmojiInfo
import com.zalnera.common.emotion.disk.datastore.EmojiDataStoreServiceProvider
import com.zalnera.common.emotion.mvvm.EmojiRepository
import com.zalnera.common.emotion.utils.getEmotionCountLimit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The emoji lists kept on the device: the default groups, the user's favourites and the lately
 * used ones, each with the version the server gave it. The lists are read from the emotion data
 * store on first use and written back on each update; the default groups are refreshed from the
 * server by [refreshEmojiGroups].
 */
class EmojiCacheManager private constructor() {

    companion object {
        private const val CACHE_DEF = 1
        private const val CACHE_FAV = 2
        private const val CACHE_LATELY = 4

        /** The version of a list that was never fetched. */
        private const val NO_VERSION = -100L

        @JvmField
        val instance = EmojiCacheManager()
    }

    private val lock = Any()
    private var loaded = false

    var defVersion: Long = NO_VERSION
        private set
    var favVersion: Long = NO_VERSION
        private set
    var latelyVersion: Long = NO_VERSION
        private set

    private var defGroups: List<EmojiGroupInfo> = emptyList()
    private var refreshingGroups = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val favList = mutableListOf<EmojiInfo>()
    private val latelyList = mutableListOf<EmojiInfo>()

    /** Loads the stored lists; later calls do nothing. */
    fun init() {
        synchronized(lock) {
            if (loaded) return
            val def = EmojiDataStoreServiceProvider.loadCache(CACHE_DEF)
            defVersion = def.version
            defGroups = def.infoList.filterIsInstance<EmojiGroupInfo>()
            val fav = EmojiDataStoreServiceProvider.loadCache(CACHE_FAV)
            favVersion = fav.version
            favList.clear()
            favList.addAll(fav.infoList.filterIsInstance<EmojiInfo>())
            val lately = EmojiDataStoreServiceProvider.loadCache(CACHE_LATELY)
            latelyVersion = lately.version
            latelyList.clear()
            latelyList.addAll(lately.infoList.filterIsInstance<EmojiInfo>())
            loaded = true
        }
    }

    val defEmojiList: List<EmojiGroupInfo>
        get() {
            init()
            return synchronized(lock) { defGroups.toList() }
        }

    val favEmojiList: MutableList<EmojiInfo>
        get() {
            init()
            return synchronized(lock) { favList.toMutableList() }
        }

    val latelyEmojiList: MutableList<EmojiInfo>
        get() {
            init()
            return synchronized(lock) { latelyList.toMutableList() }
        }

    val favGroupInfo: EmojiGroupInfo
        get() = EmojiGroupInfo(EmojiGroupInfo.GROUP_ID_FAV, null, favEmojiList, null, favVersion)

    val latelyGroupInfo: EmojiGroupInfo
        get() = EmojiGroupInfo(EmojiInfo.EMOTION_ID_LATELY, null, latelyEmojiList, null, latelyVersion)

    /** True when the favourites hold the emoji of [bizId] or of the image [bizImage]. */
    fun containsEmoji(bizId: Long, bizImage: String): Boolean =
        favEmojiList.any { (bizId != 0L && it.emotionId == bizId) || it.getBizImage() == bizImage }

    /**
     * The type of the emoji of [emotionId] as the cached lists hold it (the default groups, then
     * the favourites, then the lately used), 0 when none of them holds it.
     */
    fun getEmojiType(emotionId: Long): Int = findEmojiById(emotionId, true)?.type ?: 0

    /** True once the favourites reach the count the server allows. */
    fun isCacheFull(): Boolean = favEmojiList.size >= getEmotionCountLimit()

    /**
     * Sets the favourites' version and adds [list] to them (or, with [remove], takes the emojis of
     * the same ids out), then stores them.
     */
    fun updateFavEmojiCache(version: Long, list: MutableList<EmojiInfo>, remove: Boolean = false) {
        init()
        synchronized(lock) {
            favVersion = version
            val ids = list.map { it.emotionId }.toSet()
            favList.removeAll { it.emotionId in ids }
            if (!remove) favList.addAll(0, list)
            EmojiDataStoreServiceProvider.saveCache(
                CACHE_FAV, EmojiCacheBean(version, EmojiCacheBean.TYPE_FAV, favList.toList())
            )
        }
    }

    /**
     * Sets the lately used emojis; with [replace] the list becomes [list], else [list] goes to its
     * front (an emoji used again moves up).
     */
    fun updateLatelyEmojiCache(version: Long, list: List<EmojiInfo>, replace: Boolean = false) {
        init()
        synchronized(lock) {
            latelyVersion = version
            if (replace) {
                latelyList.clear()
                latelyList.addAll(list)
            } else {
                val ids = list.map { it.emotionId }.toSet()
                latelyList.removeAll { it.emotionId in ids }
                latelyList.addAll(0, list)
            }
            EmojiDataStoreServiceProvider.saveCache(
                CACHE_LATELY, EmojiCacheBean(version, EmojiCacheBean.TYPE_FAV, latelyList.toList())
            )
        }
    }

    /**
     * The emoji of [emotionId] among the default groups, the favourites and the lately used ones, or
     * null. With [needRightNow] the stored lists are loaded first when they are not yet; without it
     * only the lists already in memory are searched.
     */
    fun findEmojiById(emotionId: Long, needRightNow: Boolean): EmojiInfo? {
        if (needRightNow) {
            init()
        }
        return synchronized(lock) {
            defGroups.asSequence().flatMap { it.expressions.asSequence() }.firstOrNull { it.emotionId == emotionId }
                ?: favList.firstOrNull { it.emotionId == emotionId }
                ?: latelyList.firstOrNull { it.emotionId == emotionId }
        }
    }

    /**
     * Asks the server for the default emoji groups newer than the stored version and, when it gives
     * another version, keeps and stores them; one request at a time, a failed one changes nothing.
     */
    fun refreshEmojiGroups() {
        init()
        val curVersion = synchronized(lock) {
            if (refreshingGroups) return
            refreshingGroups = true
            defVersion
        }
        scope.launch {
            try {
                val response = runCatching { EmojiRepository().groupEmotionInfo2(curVersion.toInt()) }.getOrNull()
                if (response != null && response.code == 0) {
                    val version = response.data?.version?.toLong() ?: 0L
                    if (version != curVersion) {
                        val groups = response.data?.emotionGroups?.map { EmojiGroupInfo.from(version, it) } ?: emptyList()
                        updateDefEmojiCache(version, groups)
                    }
                }
            } finally {
                synchronized(lock) { refreshingGroups = false }
            }
        }
    }

    /** Sets the default groups and their version, then stores them. */
    private fun updateDefEmojiCache(version: Long, groups: List<EmojiGroupInfo>) {
        synchronized(lock) {
            defVersion = version
            defGroups = groups
            EmojiDataStoreServiceProvider.saveCache(
                CACHE_DEF, EmojiCacheBean(version, EmojiCacheBean.TYPE_DEF, groups)
            )
        }
    }

    fun clearFavEmojiCache() {
        synchronized(lock) {
            favList.clear()
            favVersion = NO_VERSION
            EmojiDataStoreServiceProvider.clearCache(CACHE_FAV)
        }
    }

    fun clearLatelyEmojiCache() {
        synchronized(lock) {
            latelyList.clear()
            latelyVersion = NO_VERSION
            EmojiDataStoreServiceProvider.clearCache(CACHE_LATELY)
        }
    }
}
