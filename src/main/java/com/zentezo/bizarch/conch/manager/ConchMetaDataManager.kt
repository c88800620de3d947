/*
 * Keeps per-song resource metadata as JSON through ConchStorageHelper and checks whether the files
 * it lists are on disk. A SongResourceMetadata holds three optional lists of accompaniment, lyric
 * and pitch entries. Each entry builds a match key from its scope name and segmentID, and lyric
 * and pitch entries add their type name. Callers rebuild these lists with the companion's find,
 * remove and upsert helpers, which return new lists and leave the input untouched, then pass the
 * rebuilt metadata to saveMetadata. Each hand-written method pairs MethodTracer.i and
 * MethodTracer.o with the same number on every normal return path.
 */
package com.zentezo.bizarch.conch.manager

import com.google.gson.Gson
import com.zentezo.bizarch.conch.constants.ConchAudioEncryptionMode
import com.zentezo.bizarch.conch.constants.ConchLyricType
import com.zentezo.bizarch.conch.constants.ConchPitchType
import com.zentezo.bizarch.conch.constants.ConchResourceScope
import com.zentezo.bizarch.conch.helper.ConchStorageHelper
import com.zentezo.bizarch.conch.util.logE
import com.zentezo.bizarch.conch.util.logI
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.File

/**
 * 元数据管理器
 *
 * 负责维护已下载歌曲的元数据
 * 用于检测资源是否存在
 */
class ConchMetaDataManager {

    private val TAG = "ConchMetaDataManager"
    /**
     * One Gson instance is shared by saveMetadata and getMetadata. Gson works on backing fields,
     * so computed getters such as encryptionMode and resourceScope are never written to the JSON;
     * they are rebuilt from the stored raw values on each access.
     */
    private val gson = Gson()

    /**
     * upsertList treats two entries with equal keys as the same slot, so the key decides whether a
     * new entry replaces an old one or is added beside it.
     */
    interface ResourceInfo {
        /**
         * 构造用于匹配资源的 key 值
         * @return key 值
         */
        fun matchKey(): String
    }

    /**
     * 音频资源信息
     */
    data class AudioResourceInfo(
        val downloadURL: String,
        val encryptedFilePath: String,
        val decryptedFilePath: String? = null,
        val encryptionModeValue: Int? = null,
        val resourceScopeValue: String? = null,
        val segmentID: String? = null,
    ) : ResourceInfo{
        val encryptionMode: ConchAudioEncryptionMode
            get() {
                MethodTracer.i(69430)
                // A missing encryptionModeValue is passed on as 0 rather than as null, so older or
                // partial entries still resolve to some mode.
                val encryptionMode = ConchAudioEncryptionMode.fromValue(encryptionModeValue ?: 0)
                MethodTracer.o(69430)
                return encryptionMode
            }

        val resourceScope: ConchResourceScope
            get() {
                MethodTracer.i(69431)
                // The scope is derived again on every access from the raw string, and a null value
                // is passed straight to fromValue.
                val resourceScope = ConchResourceScope.fromValue(resourceScopeValue)
                MethodTracer.o(69431)
                return resourceScope
            }

        /**
         * 资源类型+segmentID
         *
         * 构造 key 值
         * @return key 值
         */
        override fun matchKey(): String {
            MethodTracer.i(69432)
            // segmentID.orEmpty() makes a null segmentID and an empty one produce the same key,
            // both ending in an underscore. upsertResource will therefore replace one with the
            // other, even though findResource compares segmentID directly and tells them apart.
            val key = "${resourceScope.name}_${segmentID.orEmpty()}"
            MethodTracer.o(69432)
            return key
        }
    }

    /**
     * 歌词资源信息
     */
    data class LyricResourceInfo(
        val type: ConchLyricType,
        val downloadURL: String,
        val filePath: String,
        val resourceScopeValue: String? = null,
        val segmentID: String? = null,
    ) : ResourceInfo{
        val resourceScope: ConchResourceScope
            get() {
                MethodTracer.i(69744)
                val resourceScope = ConchResourceScope.fromValue(resourceScopeValue)
                MethodTracer.o(69744)
                return resourceScope
            }
        /**
         * 资源类型+segmentID+歌词类型
         *
         * 构造 key 值
         * @return key 值
         */
        override fun matchKey(): String {
            MethodTracer.i(69745)
            // Because the lyric type name is part of the key, two lyric entries with the same
            // scope and segment but different types are kept side by side by upsert instead of
            // replacing each other.
            val key = "${resourceScope.name}_${segmentID.orEmpty()}_${type.name}"
            MethodTracer.o(69745)
            return key
        }
    }

    /**
     * 音调资源信息
     */
    data class PitchResourceInfo(
        val type: ConchPitchType,
        val downloadURL: String,
        val filePath: String,
        val resourceScopeValue: String? = null,
        val segmentID: String? = null,
    ) : ResourceInfo {
        val resourceScope: ConchResourceScope
            get() {
                MethodTracer.i(69902)
                val resourceScope = ConchResourceScope.fromValue(resourceScopeValue)
                MethodTracer.o(69902)
                return resourceScope
            }

        /**
         * 资源类型+segmentID+音调类型
         *
         * 构造 key 值
         * @return key 值
         */
        override fun matchKey(): String {
            MethodTracer.i(69904)
            // Same key rule as lyrics, with the pitch type name as the last part.
            val key = "${resourceScope.name}_${segmentID.orEmpty()}_${type.name}"
            MethodTracer.o(69904)
            return key
        }
    }

    /**
     * 歌曲资源元数据
     */
    data class SongResourceMetadata(
        val songID: String,
        val songName: String,
        val validationCode: String,
        val accomp: List<AudioResourceInfo>? = null,
        val lyrics: List<LyricResourceInfo>? = null,
        val pitches: List<PitchResourceInfo>? = null,
        val version: String = "1.0.0",
    )

    /**
     * 保存元数据
     * 
     * @param metadata 元数据
     */
    fun saveMetadata(metadata: SongResourceMetadata) {
        MethodTracer.i(70217)
        try {
            // The whole metadata object is stored as one JSON string under its songID, so saving
            // overwrites every list at once. The caller must send the full merged metadata, not
            // just the changed entry.
            val metadataJson = gson.toJson(metadata)
            ConchStorageHelper.saveMetadata(metadata.songID, metadataJson)
            logI(TAG, "saveMetadata: saved | songID=${metadata.songID}, version=${metadata.version}")
        } catch (e: Exception) {
            // Serialization or storage failures are only logged. The caller gets no return value
            // or exception to show that the save did not happen.
            logE(TAG, "saveMetadata: failed", e)
        }
        MethodTracer.o(70217)
    }

    /**
     * 获取元数据
     * 
     * @param songID 歌曲ID
     * @return 元数据，如果不存在则返回 null
     */
    fun getMetadata(songID: String): SongResourceMetadata? {
        MethodTracer.i(70218)
        return try {
            val metadataJson = ConchStorageHelper.getMetadata(songID)
            // A null string from storage skips parsing and returns null. Any parse or storage
            // exception also returns null, so callers cannot tell "never saved" from "unreadable".
            val metadata = metadataJson?.let { gson.fromJson(it, SongResourceMetadata::class.java) }
            MethodTracer.o(70218)
            metadata
        } catch (e: Exception) {
            logE(TAG, "getMetadata: failed", e)
            MethodTracer.o(70218)
            null
        }
    }

    /**
     * 删除元数据
     * 
     * @param songID 歌曲ID
     */
    fun deleteMetadata(songID: String) {
        MethodTracer.i(70219)
        // There is no try block here, so a storage exception goes to the caller. Inside
        // deleteAllMetadata that exception is caught there.
        ConchStorageHelper.deleteMetadata(songID)
        logI(TAG, "deleteMetadata: deleted | songID=$songID")
        MethodTracer.o(70219)
    }

    /**
     * 获取所有歌曲ID
     * 
     * @return 歌曲ID列表
     */
    fun getAllSongIDs(): Set<String> {
        MethodTracer.i(70220)
        val songIDs = ConchStorageHelper.getAllSongIDs()
        MethodTracer.o(70220)
        return songIDs
    }

    /**
     * 删除所有元数据
     */
    fun deleteAllMetadata(): Boolean {
        MethodTracer.i(70221)
        return try {
            // The ID set is read once before any deletion starts, so the loop works on that
            // snapshot.
            val songIDs = getAllSongIDs()
            // If one deletion throws, the loop stops. Entries deleted before it stay deleted, the
            // rest remain, and the method returns false.
            songIDs.forEach { songID ->
                deleteMetadata(songID)
            }
            logI(TAG, "deleteAllMetadata: deleted metadata entries | count=${songIDs.size}")
            MethodTracer.o(70221)
            true
        } catch (e: Exception) {
            logE(TAG, "deleteAllMetadata: failed", e)
            MethodTracer.o(70221)
            false
        }
    }

    fun isFileExists(filePath: String?): Boolean {
        MethodTracer.i(70222)
        if (filePath == null) {
            MethodTracer.o(70222)
            return false
        }
        val file = File(filePath)
        // Requiring isFile means a directory at the path counts as missing.
        val exists = file.exists() && file.isFile
        MethodTracer.o(70222)
        return exists
    }

    // 任一伴奏文件存在即视为存在
    fun isAudioResourceExists(metadata: SongResourceMetadata): Boolean {
        MethodTracer.i(70223)
        // Only encryptedFilePath is checked and decryptedFilePath is ignored. A null or empty
        // accomp list gives false.
        val anyExists = metadata.accomp?.any { isFileExists(it.encryptedFilePath) } ?: false
        MethodTracer.o(70223)
        return anyExists
    }

    // 指定类型时只需该类型任一文件存在；未指定时要求全部歌词文件存在
    fun isLyricResourceExists(metadata: SongResourceMetadata, type: ConchLyricType? = null): Boolean {
        MethodTracer.i(70224)
        // A null lyrics list returns false at once, before the type filter is looked at.
        val lyrics = metadata.lyrics ?: run {
            MethodTracer.o(70224)
            return false
        }

        // Example: with an empty lyrics list, a given type returns false because any finds
        // nothing, but no type returns true because all is true on an empty list. With two lyric
        // files and one missing, a type matching the present file returns true, while no type
        // returns false.
        val result = if (type != null) {
            lyrics.any { info -> info.type == type && isFileExists(info.filePath) }
        } else {
            lyrics.all { info -> isFileExists(info.filePath) }
        }
        MethodTracer.o(70224)
        return result
    }

    // 任一音调文件存在即视为存在
    fun isPitchResourceExists(metadata: SongResourceMetadata): Boolean {
        MethodTracer.i(70226)
        val pitches = metadata.pitches ?: run {
            MethodTracer.o(70226)
            return false
        }
        // An empty pitches list gives false, just as a null one does.
        val anyExists = pitches.any { isFileExists(it.filePath) }
        MethodTracer.o(70226)
        return anyExists
    }


    companion object {
        private fun <T : ResourceInfo> upsertList(list: List<T>?, newEntry: T): List<T> {
            MethodTracer.i(69540)
            // The input is copied into a new mutable list and returned as a read-only copy, so the
            // caller's list never changes. Only the first entry whose key matches is replaced, at
            // the same position. Example: keys [S_1, S_2] with a new S_2 entry keep size 2 and put
            // the new entry at index 1; a new S_3 entry makes size 3.
            val result = (list ?: emptyList())
                .toMutableList()
                .apply {
                    val key = newEntry.matchKey()
                    val index = indexOfFirst { info -> info.matchKey() == key }
                    if (index >= 0) {
                        this[index] = newEntry
                    } else {
                        add(newEntry)
                    }
                }
                .toList()
            MethodTracer.o(69540)
            return result
        }

        @JvmStatic
        fun findResource(
            list: List<AudioResourceInfo>? ,
            type: ConchResourceScope,
            segmentID: String?
        ) : AudioResourceInfo? {
            MethodTracer.i(69542)
            if (list == null) {
                MethodTracer.o(69542)
                return null
            }
            // Scope and segmentID are compared with equality, and the first match in list order is
            // returned. A null list or no match gives null.
            for (resourceInfo in list) {
                if (resourceInfo.resourceScope == type
                    && resourceInfo.segmentID == segmentID
                ) {
                    MethodTracer.o(69542)
                    return resourceInfo
                }
            }
            MethodTracer.o(69542)
            return  null
        }

        /**
         * 删除特定资源
         * @param list 资源列表
         * @param type 资源类型
         * @param segmentID 段落id
         */
        @JvmStatic
        fun removeResource(
            list: List<AudioResourceInfo>?,
            type: ConchResourceScope,
            segmentID: String?
        ) : List<AudioResourceInfo>? {
            MethodTracer.i(69543)
            if (list == null) {
                MethodTracer.o(69543)
                return null
            }
            // Every matching entry is dropped, not only the first, and the result is a fresh list.
            val newList = ArrayList<AudioResourceInfo>()
            for (resourceInfo in list) {
                if (resourceInfo.resourceScope == type
                    && resourceInfo.segmentID == segmentID
                ) {
                    continue
                }
                newList.add(resourceInfo)
            }
            // An empty result becomes null, not an empty list. Removing the last audio entry
            // therefore clears accomp to null, which isAudioResourceExists reads as false.
            val resultList = newList.ifEmpty { null }
            MethodTracer.o(69543)
            return resultList
        }

        /**
         * 新增/更新音频资源
         */
        @JvmStatic
        fun upsertResource(list: List<AudioResourceInfo>?, newEntry: AudioResourceInfo): List<AudioResourceInfo> {
            MethodTracer.i(69541)
            // The result is never null, even when the input list is null, because upsertList
            // starts from an empty list.
            val resultList = upsertList(list, newEntry)
            MethodTracer.o(69541)
            return resultList
        }
        /**
         * 新增/更新歌词资源
         */
        @JvmStatic
        fun upsertResource(list: List<LyricResourceInfo>?, newEntry: LyricResourceInfo): List<LyricResourceInfo> {
            MethodTracer.i(69544)
            val resultList = upsertList(list, newEntry)
            MethodTracer.o(69544)
            return resultList
        }

        /**
         * 获取制定歌词资源
         */
        @JvmStatic
        fun findResource(
            list: List<LyricResourceInfo>? ,
            scope: ConchResourceScope,
            segmentID: String?,
            type: ConchLyricType,
        ) : LyricResourceInfo?{
            MethodTracer.i(69545)
            if (list == null) {
                MethodTracer.o(69545)
                return null
            }
            // This also matches on lyric type, so an entry with the same scope and segment but a
            // different type is skipped.
            for (resourceInfo in list) {
                if (resourceInfo.resourceScope == scope
                        && resourceInfo.segmentID == segmentID
                        && resourceInfo.type == type
                ) {
                    MethodTracer.o(69545)
                    return resourceInfo
                }
            }
            MethodTracer.o(69545)
            return  null
        }

        /**
         * 删除制定歌词资源
         */
        @JvmStatic
        fun removeResource(
            list: List<LyricResourceInfo>?,
            scope: ConchResourceScope,
            segmentID: String?,
            type: ConchLyricType,
        ) : List<LyricResourceInfo>? {
            MethodTracer.i(69546)
            if (list == null) {
                MethodTracer.o(69546)
                return null
            }
            // The lyric type is part of the filter, so removing one type keeps the other lyric
            // types of the same segment.
            val newList = ArrayList<LyricResourceInfo>()
            for (resourceInfo in list) {
                if (resourceInfo.resourceScope == scope
                    && resourceInfo.segmentID == segmentID
                    && resourceInfo.type == type
                ) {
                    continue
                }
                newList.add(resourceInfo)
            }
            // As with audio, removing the last lyric entry gives null instead of an empty list.
            val resultList=  newList.ifEmpty { null }
            MethodTracer.o(69546)
            return resultList
        }

        /**
         * 新增/更新音调资源
         */
        @JvmStatic
        fun upsertResource(list: List<PitchResourceInfo>?, newEntry: PitchResourceInfo): List<PitchResourceInfo> {
            MethodTracer.i(69547)
            // Replacement is by pitch key, so the pitch type decides whether an existing entry is
            // overwritten.
            val resultList = upsertList(list, newEntry)
            MethodTracer.o(69547)
            return resultList
        }

        /**
         * 获取特定音调资源
         */
        @JvmStatic
        fun findResource(
            list: List<PitchResourceInfo>?,
            scope: ConchResourceScope,
            segmentID: String?,
            type: ConchPitchType,
        ) : PitchResourceInfo? {
            MethodTracer.i(69548)
            if (list == null) {
                MethodTracer.o(69548)
                return null
            }
            // Scope, segmentID and pitch type must all match, and the first match in list order
            // wins.
            for (resourceInfo in list) {
                if (resourceInfo.resourceScope == scope
                    && resourceInfo.segmentID == segmentID
                    && resourceInfo.type == type
                ) {
                    MethodTracer.o(69548)
                    return resourceInfo
                }
            }
            MethodTracer.o(69548)
            return  null
        }

        /**
         * 删除特定音调资源
         */
        @JvmStatic
        fun removeResource(
            list: List<PitchResourceInfo>?,
            scope: ConchResourceScope,
            segmentID: String?,
            type: ConchPitchType,
        ) : List<PitchResourceInfo>? {
            MethodTracer.i(69549)
            if (list == null) {
                MethodTracer.o(69549)
                return null
            }
            val newList = ArrayList<PitchResourceInfo>()
            for (resourceInfo in list) {
                if (resourceInfo.resourceScope == scope
                    && resourceInfo.segmentID == segmentID
                    && resourceInfo.type == type
                ) {
                    continue
                }
                newList.add(resourceInfo)
            }
            // Removing the last pitch entry gives null, which isPitchResourceExists reads as
            // false.
            val resultList = newList.ifEmpty { null }
            MethodTracer.o(69549)
            return resultList
        }
    }
}
