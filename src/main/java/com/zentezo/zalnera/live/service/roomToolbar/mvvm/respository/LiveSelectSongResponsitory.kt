/*
 * Finds the default folders to scan for songs on an io thread and passes them to a callback on the
 * main thread. A single emitted item drives the map step, and the TcpBaseObserver forwards the
 * result.
 */
package com.zentezo.zalnera.live.service.roomToolbar.mvvm.respository

import com.zentezo.zalnera.live.service.roomToolbar.mvvm.components.LiveSelectSongComponent
import com.zalnera.common.mvvm.life.NetResultCallback
import com.zalnera.common.mvvm.life.TcpBaseObserver
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.commonbusiness.base.utils.MusicScanUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class LiveSelectSongResponsitory : BaseTcpRpository(), LiveSelectSongComponent.Respository {
    override fun getSanPaths(callback: NetResultCallback<List<File>>) {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                loadDefaultScanPaths()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : TcpBaseObserver<List<File>>(this) {
                override fun handleNext(t: List<File>) {
                    callback.onResult(t)
                }
            })
    }

    /**
     * 加载系统默认扫描路径
     *
     * @return 扫描路径list
     */
    private fun loadDefaultScanPaths(): List<File> {
        val paths = MusicScanUtils.getDefaultNeedScanPaths()
        // The paths are copied into a new ArrayList, so the callback receives a list separate from
        // the one MusicScanUtils returned.
        val scanPaths = ArrayList<File>()
        scanPaths.addAll(paths)
        return scanPaths
    }
}
