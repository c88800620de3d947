/*
 * Scans folders supplied by the repository for audio files and turns each file into a SongInfo,
 * reading its duration with MediaMetadataRetriever; it also filters a song list by name. startScan
 * gets the folder list, then justStartScan streams files through RxMusicFileUtil and
 * getSongInfoByFile on io threads. Each song is collected into mScanMusicListMusic on the main
 * thread, and that list is posted to mScanResultLiveData when the stream completes or errors.
 * searchScan stops any scan and pending search, waits 500 ms, then posts the filtered list to
 * mSearchResultLiveData. One retriever serves every scanned file and is released in onCleared.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel

import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.LiveSelectSongComponent
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository.LiveSelectSongResponsitory
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.commonbusiness.base.utils.RxMusicFileUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

class LiveSelectSongViewModel : BaseV2ViewModel(),
        LiveSelectSongComponent.ViewModel {

    private val TAG: String = "LiveSelectSongViewModel"

    private val mRespository by lazy {
        LiveSelectSongResponsitory()
    }

    var mScanStatusLiveData: LiveData<String> = MutableLiveData<String>()

    var mScanResultLiveData: MutableLiveData<List<SongInfo>> = MutableLiveData<List<SongInfo>>()

    var mSearchResultLiveData: MutableLiveData<List<SongInfo>> = MutableLiveData<List<SongInfo>>()

    /**
     * Holds the songs of the current scan and is cleared by each startScan. The same list object
     * is posted as the scan result, so a value already delivered is emptied and refilled by the
     * next scan.
     */
    var mScanMusicListMusic: ArrayList<SongInfo> = ArrayList()

    /**
     * Reused for every scanned file: each setDataSource call replaces the previous source. It is
     * released only when the ViewModel is cleared.
     */
    private var retriever: MediaMetadataRetriever = MediaMetadataRetriever()

    private var scanDisposable: Disposable? = null

    private var searchDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        stopScan()
        cancelSearch()
        retriever?.release()
    }

    override fun startScan() {
        Logz.tag(TAG).i("startScan")
        // Disposing the previous scan before clearing the list keeps an older scan from adding its
        // songs to the new result.
        stopScan()
        mScanMusicListMusic.clear()

        mRespository?.run {
            getSanPaths(object : NetResultCallback<List<File>>() {
                override fun onResult(data: List<File>) {
                    // An empty folder list starts no scan. The list has already been cleared, but
                    // nothing is posted, so observers keep their previous value.
                    if (data.isNotEmpty()) {
                        justStartScan(data)
                    }

                }

            })

        }
    }

    override fun stopScan() {
        Logz.tag(TAG).i("stopScan")
        // Safe to call when no scan is running; it then only logs and leaves the field null.
        if (null != scanDisposable && !scanDisposable!!.isDisposed) {
            scanDisposable!!.dispose()
        }
        scanDisposable = null

    }

    override fun searchScan(keyword: String?, orignSource: ArrayList<SongInfo>) {
        // A null keyword returns before anything is cancelled, so a running scan goes on. An empty
        // keyword continues and yields the whole source list.
        if (keyword == null) return
        stopScan()
        cancelSearch()
        // The 500 ms delay works as a debounce. Each call disposes the pending search, so only the
        // last keyword given within half a second is filtered.
        searchDisposable = Observable.just("")
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ ->
                    val filterSongs = justSearchScan(keyword, orignSource)
                    postSearchResult(filterSongs)
                    UmsAgent.d(ApplicationContext.getAppContext(),
                            "EVENT_LIVE_LIVEHOME_MUSICBANK_SEARCH_RESULT")
                }, {
                }, {
                })
    }

    private fun cancelSearch() {
        if (searchDisposable != null && !searchDisposable!!.isDisposed) {
            searchDisposable!!.dispose()
        }
        searchDisposable = null
    }

    /**
     * 执行扫描操作
     */
    private fun justStartScan(list: List<File>) {
        // Files are scanned in order on io threads; each found song is added on the main thread,
        // and the whole list is published once when the scan ends, so a disposed scan never posts a
        // result.
        scanDisposable = Observable.fromIterable(list)
                .doOnDispose {
                    // Resets the field when the chain is disposed from outside, matching what
                    // stopScan does.
                    scanDisposable = null
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap {
                    Logz.tag(TAG).d("rxScan 1-${it.absolutePath}")
                    Observable.just(it)
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    Logz.tag(TAG).d("rxScan 2-${it.absolutePath}")
                    // Each folder is expanded into a stream of files, which the next step turns
                    // into songs one by one.
                    RxMusicFileUtil.scanMusicFiles(it)
                }
                .observeOn(Schedulers.io())
                .map {
                    getSongInfoByFile(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    postSongInfo(it)
                }, {
                    postScanResult()
                }, this::postScanResult)
    }

    private fun getSongInfoByFile(it: File?): SongInfo {
        // Null or directory entries become a blank SongInfo instead of an error that would end the
        // whole stream.
        if (it == null || it.isDirectory) return  SongInfo()
            Logz.tag(TAG).d("rxScan 3-${it.absolutePath}")
            val songInfo: SongInfo? = getSongInfo(retriever, it.absolutePath)
            // A file the retriever cannot read also becomes a blank SongInfo, so one bad file does
            // not stop the scan.
            return  songInfo ?: SongInfo()

    }

    /**
     * 转格式
     */
    fun getSongInfo(retriever: MediaMetadataRetriever, path: String?): SongInfo? {
        //这里获得音频文件的时长
        var duration = 0;
        try {
            retriever.setDataSource(path);
            val timeMillis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (null != timeMillis && timeMillis.isNotEmpty()) {
                // Non-numeric text makes parseInt throw, which the catch below turns into a null
                // result.
                duration = Integer.parseInt(timeMillis);
            }

        } catch (e: Exception) {
            return null;
        }
        val songInfo = SongInfo()

        songInfo.path = path;

        if (!TextUtils.isEmptyOrNull(path) && File(path).exists()) {
            songInfo.name = Uri.decode(File(path).name)
        }
        songInfo.singer = "";
        // For example, 185000 ms gives min 185000 / 60000 = 3 and sec 185 % 60 = 5, so time is
        // "03:05". Durations of 100 minutes or more print three minute digits.
        val min = duration / (1000 * 60);
        val sec = duration / 1000 % 60;
        songInfo.time = String.format("%02d:%02d", min, sec);
        songInfo.duration = duration
        songInfo.extension = ""

        return songInfo;
    }

    private fun postSongInfo(songInfo: SongInfo?) {
        // Only entries with a path are kept, so blank SongInfo objects from unreadable files or
        // directories are dropped here.
        if (null != songInfo && !TextUtils.isNullOrEmpty(songInfo.path)) {
            mScanMusicListMusic?.add(songInfo);
        }
    }

    private fun postScanResult() {
        if (null != mScanResultLiveData) {
            mScanResultLiveData!!.postValue(mScanMusicListMusic);
        }
    }

    private fun postSearchResult(songInfos: ArrayList<SongInfo>) {
        mSearchResultLiveData!!.postValue(songInfos)
    }

    private fun justSearchScan(keywords: String, orignSource: ArrayList<SongInfo>): ArrayList<SongInfo> {
        val filterSongs = ArrayList<SongInfo>()
        // An empty keyword returns the original list object itself, not a copy.
        if (TextUtils.isEmptyOrNull(keywords)) return orignSource
        orignSource.indices.forEach {
            val songInfo = orignSource[it]
            // Case-insensitive substring match on the song name. Kotlin's lowercase() uses the
            // invariant locale, so the result does not depend on the device language.
            if (songInfo.name.lowercase().contains(keywords.lowercase())) {
                filterSongs.add(songInfo)
            }
        }
        return filterSongs
    }
}
