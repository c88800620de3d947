/*
 * Contracts for scanning local songs. The view model starts, stops and filters a scan by keyword
 * over a given song list. The repository hands back the files to scan through a NetResultCallback.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.components

import com.zalnera.common.mvvm.life.NetResultCallback
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import java.io.File
import java.util.ArrayList

/**
 *
 * 搜索本地歌曲MVVM拆分
 **/
interface LiveSelectSongComponent {
    interface ViewModel {
        fun startScan()
        fun stopScan()
        fun searchScan(keyword: String?, orignSource: ArrayList<SongInfo>)
    }

    interface Respository {
        fun getSanPaths(callback: NetResultCallback<List<File>>)
    }
}
