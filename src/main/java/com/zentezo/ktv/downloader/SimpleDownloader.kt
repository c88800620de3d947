/*
 * Downloads a song or lyric file over HTTP into a per-type cache directory and reports the outcome
 * through the callbacks carried in the download params. The file is named from the song id plus
 * the URL's extension. `download` runs on an IO coroutine and first checks whether that name is
 * already present. If it is, the file is reported as EXISTED. Otherwise an OkHttp call is enqueued
 * that streams the body to disk, reports progress, and re-enters the caller's scope to report
 * SUCCESS, with parsed lyrics when requested. `getFile` and `isExist` look up exact names in the
 * same two directories.
 */
package com.zentezo.ktv.downloader

import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp
import com.zentezo.ktv.IDownloaderInterface
import com.zentezo.ktv.config.bean.KTVDownloadModel
import com.zentezo.ktv.config.bean.KTVDownloadParams
import com.zentezo.ktv.downloader.enums.KTVDownloadType
import com.zentezo.ktv.enums.KTVDownloadStatus
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.lyric.bean.KTVLyricModel
import com.zentezo.ktv.lyric.utils.KTVLyricParser
import com.zentezo.ktv.util.logError
import com.zentezo.ktv.util.logInfo
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * A single OkHttp client is shared by every download from this instance, with 20 s connect, 10 s
 * write and 15 s read timeouts.
 */
class SimpleDownloader : IDownloaderInterface {
    // OkHttpClient对象
    private val httpClient: OkHttpClient = TekiOkHttp.newBuilder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    // 歌曲存储路径
    private val songPathLazy = lazy {
        "${ApplicationContext.getAppContext().cacheDir.absolutePath}/walrus/resource/normal/song"
    }

    // 歌词存储路径
    private val lyricPathLazy = lazy {
        "${ApplicationContext.getAppContext().cacheDir.absolutePath}/walrus/resource/normal/lyric"
    }

    /**
     * The app context is read only on first access; every later access returns the same cached
     * string.
     */
    private val songPath: String
        get() = songPathLazy.value
    private val lyricPath: String
        get() = lyricPathLazy.value

    /**
     * A directory argument is searched for its first entry ending in ".xml", in whatever order
     * listFiles returns. A plain file is passed as is. A null or nonexistent argument hands null
     * to the parser.
     */
    private suspend fun parseLyric(lyricFile: File?, lyricType: KTVLyricType?): KTVLyricModel? {
        val lyricModel = withContext(Dispatchers.IO) {
            val downloadFile = if (lyricFile?.isDirectory == true) {
                val fileArray = lyricFile.listFiles()
                fileArray?.firstOrNull { it.name.endsWith(".xml") }
            } else if (lyricFile?.isFile == true) {
                lyricFile
            } else {
                null
            }
            logInfo("KTVComponentEngine", "parseLyric - downloadFile = $downloadFile")
            KTVLyricParser.parseLyric(file = downloadFile, type = lyricType)
        }
        logInfo("KTVComponentEngine", "parseLyric - lyricModel = $lyricModel")
        return lyricModel
    }

    override suspend fun CoroutineScope.download(params: KTVDownloadParams): Job =
        launch(Dispatchers.IO) {
            // For LYRIC the lyric URL is stored in songUrl. A missing URL reports failure and ends
            // the coroutine before any disk or network work.
            val songUrl: String = when (params.type) {
                KTVDownloadType.SONG -> params.songUrl ?: run {
                    logError("KTVComponentDownloader", "download error - songUrl is null, songId = ${params.songId}")
                    params.onFailed?.invoke("song is null")
                    return@launch
                }

                KTVDownloadType.LYRIC -> params.lyricUrl ?: run {
                    logError("KTVComponentDownloader", "download error - lyricUrl is null, songId = ${params.songId}")
                    params.onFailed?.invoke("lyric is null")
                    return@launch
                }
            }
            val downloadPath = when (params.type) {
                KTVDownloadType.SONG -> songPath
                KTVDownloadType.LYRIC -> lyricPath
            }
            val downloadFile = File(downloadPath)
            // The extension is the text after the last "." in the URL's last "/" segment, so songId
            // 42 with ".../a.mp3" gives "42.mp3". A segment without a dot gives "42.".
            val fileName = "${params.songId}.${songUrl.substringAfterLast("/").substringAfterLast(".", "")}"
            // list() returns null when the directory does not exist yet, so isExist is null and
            // falls into the download branch like false.
            val isExist = downloadFile.list()?.contains(fileName)
            logInfo("KTVComponentDownloader", "isExist - fileName = $fileName, isExist = $isExist, fileName = $fileName")
            if (isExist != true) {
                // The directory is created before the file is opened, so FileOutputStream has an
                // existing parent.
                if (!downloadFile.exists()) {
                    downloadFile.mkdirs()
                }
                val file = File(downloadFile, fileName)
                logInfo("KTVComponentDownloader", "download - fileName = $fileName, url = $songUrl, downloadPath = $downloadFile")
                val request = Request.Builder().url(songUrl).build()
                val call = httpClient.newCall(request)
                // enqueue returns at once, so the Job returned by download completes here, not
                // when the transfer ends. Results arrive later on OkHttp's callback threads.
                call.enqueue(object : Callback {
                    // Connection or timeout errors skip the response handler entirely and only
                    // report the exception text.
                    override fun onFailure(call: Call, e: IOException) {
                        params.onFailed?.invoke(e.toString())
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val res = kotlin.runCatching {
                            // A non-2xx status is treated like a missing body. Both throw inside
                            // runCatching and end in the onFailure branch below.
                            val body = (if (response.isSuccessful) response.body else null)
                                ?: throw IllegalStateException("response body is null")
                            body.byteStream().use { input ->
                                FileOutputStream(file).use { output ->
                                    val buffer = ByteArray(1024 * 2)
                                    // read returns -1 at end of stream, which stops the loop after
                                    // the last chunk has been written.
                                    var len = input.read(buffer)
                                    var total = 0L
                                    while (len >= 0) {
                                        output.write(buffer, 0, len)
                                        total += len
                                        len = input.read(buffer)
                                        // contentLength is -1 when the server sends no length,
                                        // giving a negative value that is only logged. For
                                        // example, 2048 of 8192 bytes gives 0.25, and this is
                                        // reported only when the length is positive.
                                        val progress = total * 1.0f / body.contentLength()
                                        logInfo("KTVComponentDownloader", "progress - fileName = $fileName, progress = $progress")
                                        if (body.contentLength() > 0) params.onProgress?.invoke(progress)
                                    }
                                    logInfo("KTVComponentDownloader", "complete - fileName = $fileName")
                                }
                            }
                            file
                        }

                        res.onSuccess {
                            logInfo("KTVComponentDownloader", "success - fileName = $fileName, file = $it")
                            // onResponse is not a suspend context, so a coroutine is launched in
                            // the receiver scope of download to call the suspending parseLyric. If
                            // that scope is already cancelled, the body does not run and onSuccess
                            // is not called.
                            this@download.launch {
                                params.onSuccess?.invoke(
                                    KTVDownloadModel(
                                        KTVDownloadStatus.SUCCESS,
                                        1.0f,
                                        null,
                                        params.songId
                                    ),
                                    it.absolutePath,
                                    if (params.parseLyric && params.type == KTVDownloadType.LYRIC) parseLyric(
                                        lyricFile = it,
                                        lyricType = params.lyricType
                                    ) else null
                                )
                            }
                        }
                        // The partial file is deleted so a later existence check does not treat it
                        // as a finished download.
                        res.onFailure {
                            logError("KTVComponentDownloader", it.stackTraceToString())
                            response.close()
                            file.delete()
                            params.onFailed?.invoke(it.toString())
                        }
                    }
                })
            } else {
                // The name was already found by list(), but the File object is looked up again
                // here to build the absolute path.
                val file = downloadFile.listFiles()?.firstOrNull { it.name == fileName }
                logInfo("KTVComponentDownloader", "getFilePath - fileName = $fileName, file = $file")
                // A missing file or a missing success callback both end in the failure callback
                file?.let {
                    params.onSuccess?.invoke(
                        KTVDownloadModel(
                            KTVDownloadStatus.EXISTED,
                            1.0f,
                            null,
                            params.songId
                        ),
                        it.absolutePath,
                        if (params.parseLyric && params.type == KTVDownloadType.LYRIC) parseLyric(
                            lyricFile = it,
                            lyricType = params.lyricType
                        ) else null
                    )
                } ?: params.onFailed?.invoke("file is null")
            }
        }

    /**
     * Matching is by exact name, extension included. The result is null when the directory is
     * missing or nothing matches.
     */
    override suspend fun getFile(fileName: String, type: KTVDownloadType): File? {
        val file = withContext(Dispatchers.IO) {
            val path = when (type) {
                KTVDownloadType.SONG -> songPath
                KTVDownloadType.LYRIC -> lyricPath
            }
            val file = File(path).listFiles()?.firstOrNull { it.name == fileName }
            logInfo("KTVComponentDownloader", "getFilePath - fileName = $fileName, file = $file")
            file
        }
        return file
    }

    /**
     * The lyric directory path is returned without creating the directory; it exists only after
     * the first download.
     */
    override fun getLyricDownloadPath(): String = lyricPath

    override fun getSongDownloadPath(): String = songPath

    /**
     * This uses the same name check as download, so true here means download would report EXISTED
     * instead of fetching. A missing directory gives false.
     */
    override suspend fun isExist(fileName: String, type: KTVDownloadType): Boolean {
        val isExist = withContext(Dispatchers.IO) {
            val path = when (type) {
                KTVDownloadType.SONG -> songPath
                KTVDownloadType.LYRIC -> lyricPath
            }
            val isExist = File(path).list()?.contains(fileName)
            logInfo("KTVComponentDownloader", "isExist - fileName = $fileName, isExist = $isExist")
            isExist == true
        }
        return isExist
    }
}
