/*
 * Declares the contract for the song picker: a view model that starts, stops and keyword-searches
 * a scan over a given song list, and a repository supplying the files to scan.
 */
package com.zentezo.zalnera.livebusiness.kotlin.live.mvvm.components

import com.zalnera.common.mvvm.life.NetResultCallback
import com.dorvinia.cylavik.common.base.models.bean.SongInfo
import java.io.File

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
