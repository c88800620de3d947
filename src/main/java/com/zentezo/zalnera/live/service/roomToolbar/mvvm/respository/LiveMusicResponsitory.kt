/*
 * Loads the saved live background music list off the main thread and delivers it through a
 * callback on the main thread. The loader reads one shared-storage record, applies its saved mode
 * to the BackgroundMusicManager instance as a side effect, and parses its song list. Whenever
 * nothing usable is read, it falls back to the manager's own list.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.zentezo.zalnera.live.service.roomToolbar.manager.BackgroundMusicManager
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.LiveMusicListComponent
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.db.storage.shared.SharedStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class LiveMusicResponsitory : BaseTcpRpository(), LiveMusicListComponent.Respository {

    private val TAG = "LiveMusicViewModel"


    override fun getLocalMusicData(callback: NetResultCallback<List<SongInfo>?>) {
        // The single empty string only starts the chain: map runs the load on an io thread, and
        // the result reaches the callback on the main thread, so the callback always receives a
        // non-null list.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                loadLocalBgMusicList()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :  TcpBaseObserver<List<SongInfo>>(this) {
                override fun handleNext(t: List<SongInfo>) {
                    callback.onResult(t)
                }
            })


    }

    /**
     * 加载本地背景音乐列表
     */
    private fun loadLocalBgMusicList(): ArrayList<SongInfo> {

        // Returns the manager's built-in list when nothing is stored.
        val sm = SharedStorage.getInstance().query("live_bg_music")
        val bgMusicList = ArrayList<SongInfo>()
        if (sm == null) {
            Logz.tag(TAG).i("sharedModel is null")
            bgMusicList.addAll(BackgroundMusicManager.getLiveInstance().getMusicList())
            return bgMusicList
        }

        Logz.tag(TAG).d("parseLocalBgListAndRefreshListViewWithPath, key: %s, value: %s", sm.key, sm.value)

        try {
            // An empty or null value produces no JSON object, so nothing is parsed and the
            // empty-list fallback below applies.
            val json = if (!TextUtils.isEmptyOrNull(sm.value))
                JSONObject(sm.value)
            else null

            json?.let {
                // The mode is written into the shared manager instance before any songs are read,
                // so it changes even if the song list later fails to parse.
                if (json.has(BackgroundMusicManager.KEY_MODE)) {
                    val mode = json.getInt(BackgroundMusicManager.KEY_MODE)
                    BackgroundMusicManager.getLiveInstance().mode = mode
                }
                if (json.has(BackgroundMusicManager.KEY_SONG_LIST)) {
                    val songListArray = json.getJSONArray(BackgroundMusicManager.KEY_SONG_LIST)
                    val len = songListArray.length()
                    for (i in 0 until len) {
                        val songObject = songListArray.getJSONObject(i)
                        bgMusicList.add(SongInfo.parseJsonObject(songObject))
                    }
                }
            }

        } catch (ex: JSONException) {
            // Songs added before the failing entry are kept; the fallback below replaces the list
            // only if it ended up empty.
            Logz.tag(TAG).e("parseLocalBgListAndRefreshListViewWithPath exception : %s", ex)
        }

        // Example: a stored value with a mode of 1 and an empty song list sets the mode, adds no
        // songs, and so returns the manager's list.
        if (bgMusicList.isEmpty()) {
            bgMusicList.addAll(BackgroundMusicManager.getLiveInstance().getMusicList())
        }

        return bgMusicList
    }
}
