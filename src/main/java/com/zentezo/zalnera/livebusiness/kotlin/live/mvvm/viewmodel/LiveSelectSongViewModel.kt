/*
 * Backs a song picker by scanning device files for audio and by filtering a given song list by
 * keyword. startScan gets a file list from the presenter, and scanFiles then expands it with
 * FileScanUtils on io threads. Each file's metadata is read through one shared
 * MediaMetadataRetriever, and the songs are collected on the main thread into scannedSongs, which
 * is published to songsLiveData when the stream ends. searchScan cancels any running scan and any
 * pending search, waits 500 ms, then publishes the filtered list to searchResultLiveData. Each
 * stream's Disposable is kept in a field so that a new start can cancel the previous one, and
 * onCleared cancels both and releases the retriever.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.presenter.LiveSelectSongPresenter
import com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.components.LiveSelectSongComponent
import com.dorvinia.cylavik.common.base.mvp.BasePresenter
import com.zalnera.common.mvvm.life.LifeCallback
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.commonbusiness.base.utils.FileScanUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class LiveSelectSongViewModel : BaseViewModel(), LiveSelectSongComponent.ViewModel {
    private val tag = "LiveSelectSongViewModel"
    val stringLiveData: LiveData<String> = MutableLiveData<String>()
    val songsLiveData = MutableLiveData<List<SongInfo>>()
    val searchResultLiveData = MutableLiveData<List<SongInfo>>()
    /**
     * startScan clears this list in place, and publishScannedSongs hands this same list object to
     * songsLiveData.
     */
    private val scannedSongs = arrayListOf<SongInfo>()
    /**
     * Every metadata read in a scan uses this one instance, and it is released only in onCleared.
     */
    private val retriever = MediaMetadataRetriever()

    private var scanDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    override fun getPresenter(): BasePresenter? {
        return createRepository()
    }


    protected fun createRepository(): LiveSelectSongPresenter {
        return LiveSelectSongPresenter()
    }

    /**
     * Both streams are disposed before the retriever is released, because the scan pipeline calls
     * the retriever from io threads.
     */
    override fun onCleared() {
        super.onCleared()
        stopScan()
        cancelSearch()
        retriever.release()
    }


    override fun startScan() {
        Logz.tag(tag).i("startScan")
        // Stopping first keeps an older scan from adding into the list that is cleared next.
        stopScan()
        scannedSongs.clear()
        // If the presenter returns an empty list, no pipeline starts and songsLiveData keeps its
        // old value.
        obtainPresenter<LiveSelectSongPresenter>()?.getSanPaths(object : LifeCallback<List<File>> {
            override fun onResult(data: List<File>) {
                if(data.isNotEmpty()){
                    scanFiles(data)
                }
            }
        })
    }

    override fun stopScan() {
        Logz.tag(tag).i("stopScan")
        // Calling this again is harmless, because the field is nulled and a disposed handle is
        // skipped.
        scanDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        scanDisposable = null
    }

    override fun searchScan(keyword: String?, orignSource: ArrayList<SongInfo>) {
        // A null keyword does nothing. An empty keyword still runs, and it publishes the whole
        // source list.
        if(keyword!=null){
            stopScan()
            // Cancelling any pending search means that, of several calls within 500 ms, only the
            // last one publishes a result.
            cancelSearch()
            // Runs the search after a 500 ms delay
            searchDisposable = Flowable.just("")
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // This runs on the main thread, so the filtering and the LiveData write both
                    // happen there.
                    publishSearchResult(filterSongs(keyword, orignSource))
                    UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_LIVE_LIVEHOME_MUSICBANK_SEARCH_RESULT")
                }, SearchErrorConsumer, EmptyAction)

        }
    }

    /**
     * Matching is a case-insensitive substring test on name: the keyword "Lo" matches "Hello.mp3"
     * because "hello.mp3" contains "lo". A null or empty keyword returns orignSource itself, not a
     * copy.
     */
    private fun filterSongs(keyword: String?, orignSource: ArrayList<SongInfo>): ArrayList<SongInfo> {
        var arrayList = arrayListOf<SongInfo>()
        if(!StringUtils.isNullOrEmpty(keyword)){
            val length = orignSource.size
            for (i in 0 until length){
                if(orignSource[i].name.toLowerCase().contains(keyword!!.toLowerCase())){
                    arrayList.add(orignSource[i])
                }
            }
        }else{
            arrayList = orignSource
        }
        return arrayList
    }

    private fun cancelSearch(){
        searchDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        searchDisposable = null
    }

    private fun scanFiles(list: List<File>) {
        // The error and completion handlers both null the field and publish whatever was
        // collected, so a scan that fails partway still shows partial results. Because flatMap
        // merges, songs from different roots may arrive interleaved.
        scanDisposable = Flowable.fromIterable(list)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {
                // This stage only logs each root and re-emits it unchanged.
                Logz.tag(tag).d("rxScan 1-" + it.absolutePath)
                Flowable.just(it)
            }
            .observeOn(Schedulers.io())
            .flatMap {
                Logz.tag(tag).d("rxScan 2-" + it.absolutePath)
                FileScanUtils.scanFile(it)
            }
            .observeOn(Schedulers.io())
            .map {
                // RxJava 2's map cannot emit null, so failures become an empty SongInfo
                // placeholder, which addSong later drops.
                scanFileToSong(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                addSong(it)
            }, Consumer {
                scanDisposable = null
                publishScannedSongs()
            }, Action {
                scanDisposable = null
                publishScannedSongs()
            })
    }

    private fun publishScannedSongs() {
        songsLiveData.value = scannedSongs
    }

    private fun publishSearchResult(list: ArrayList<SongInfo>) {
        searchResultLiveData.value = list
    }

    private fun addSong(songInfo: SongInfo?) {
        // This rejects the empty placeholders, which have no path.
        if (songInfo != null && !StringUtils.isEmpty(songInfo.path)) {
            scannedSongs.add(songInfo)
        }
    }

    private fun scanFileToSong(it: File?): SongInfo {
        // Null entries and directories become placeholders without touching the retriever.
        return if (it != null && !it.isDirectory) {
            Logz.tag(tag).d("rxScan 3-" + it.absolutePath)
            extractSongInfo(retriever,it.absolutePath)?:SongInfo()
        } else {
            SongInfo()
        }
    }

    /**
     * Returns null when setDataSource or parseInt throws, for example on a file that is not media.
     * The name is the decoded file name, extension included, and it is set only if the file
     * exists.
     */
    fun extractSongInfo(retriever: MediaMetadataRetriever, path: String?): SongInfo? {
        var duration = 0
        try {
            retriever.setDataSource(path)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (null != durationStr && durationStr.isNotEmpty()) {
                duration = Integer.parseInt(durationStr)
            }
        } catch (e: Exception) {
            return null
        }

        val songInfo = SongInfo()
        songInfo.path = path
        if (!StringUtils.isNullOrEmpty(path) && File(path).exists()) {
            songInfo.name = Uri.decode(File(path).name)
        }
        songInfo.singer = ""
        // For example, 185000 ms gives minute 3 and second 185 % 60 = 5, so time is "03:05".
        val minute = duration / 60000
        val second = duration / 1000 % 60
        songInfo.time = String.format("%02d:%02d", minute, second)
        songInfo.duration = duration
        songInfo.extension = ""
        return songInfo
    }
}
