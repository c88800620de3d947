package com.zentezo.ktv

import com.zentezo.ktv.config.bean.KTVDownloadParams
import com.zentezo.ktv.downloader.enums.KTVDownloadType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A downloader the KTV engine fetches songs and lyrics through (written from its implementations,
 * `SimpleDownloader` and `KTVConchDownloader`, and the engine's calls): `download` starts the
 * transfer in the caller's scope and reports through the params' callbacks; `isExist`/`getFile`
 * look a cached file up by name and type; the two paths are where the files are kept.
 */
interface IDownloaderInterface {

    suspend fun CoroutineScope.download(params: KTVDownloadParams): Job

    suspend fun isExist(fileName: String, type: KTVDownloadType): Boolean

    suspend fun getFile(fileName: String, type: KTVDownloadType): Any?

    fun getSongDownloadPath(): String

    fun getLyricDownloadPath(): String
}
