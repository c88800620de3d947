/*
 * When not in the Tower environment, this task fetches the device IP and starts two lookups with
 * it. The first is a CDNChecker host-list request whose picture speed result reaches LZImageLoader
 * through onGetPictureCheckSpeedCdns. The second is a separate RxJava request whose first returned
 * CDN host is stored in ServerConfig. The class serves as its own CDNChecker callback, and every
 * other callback is empty. The try block covers only the setup and the getMyIp call, not the work
 * done inside the IP callback.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zalnera.itnet.ITNetConfManager
import com.zalnera.itnet.ITNetOperationManager
import com.dorvinia.cylavik.app.ServerConfig
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.cdn.CDNChecker
import com.dorvinia.cylavik.cdn.ITNetNetChecker
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.protocol.LZUserCommonPtlbuf
import io.reactivex.functions.Consumer
import zalnera.kotlin.managers.cdn.CdnRdsCallbackImpl

class BootPictureCdnCheckTask(vararg predecessorEvents: String): BootTask("BOOT_PICTURE_CDN_CHECK_TASK", *predecessorEvents),
        CDNChecker.CDNCheckerCallback{

    override fun isEnabled(): Boolean {
        return ! ITNetConfManager.isTowerEnv()
    }

    override suspend fun execute() {

        try {
            val cdnChecker = CDNChecker(this)
            cdnChecker.setAudioEnabled(false)
            cdnChecker.setPictureEnabled(false)
            cdnChecker.setRdsCallback(CdnRdsCallbackImpl())
            ITNetOperationManager.getMyIp {
                Logz.d("PictureCdnCheckTask ip:%s", it)
                // A null IP becomes an empty string, and both requests still run with it.
                cdnChecker.requestCdnHostList(it ?: "")
                requestPicCdnHost(it ?: "")
            }
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    private fun requestPicCdnHost(myIp: String) {
        ITNetNetChecker.observeCdnHostList(myIp).subscribe(Consumer<LZUserCommonPtlbuf.ResponseCdnHostList> { rsp ->
            if (rsp.hasRcode() && rsp.rcode == 0 && rsp.cdnsCount > 0) {
                val cdns = rsp.getCdns(0)
                if (cdns != null) {
                    ServerConfig.getInstance().setPicCdnHost(cdns)
                }
            }
        })
    }

    override fun onChecked(success: Boolean) {
    }

    override fun onChecked(pictureCheck: Boolean, audioCheck: Boolean) {
    }

    override fun onChecking(cur: Int, size: Int) {
    }

    override fun onGetAudioCheckSpeedCdns(speedCdn: String?, speedCdns: MutableList<String>?) {
    }

    override fun onGetPictureCheckSpeedCdns(speedCdn: String?, speedCdns: MutableList<String>?) {
        Logz.d("PictureCdnCheckTask onGetPictureCheckSpeedCdns")
        val lzImageLoader = LZImageLoader.getInstance()
        // The preferred host and the full list are passed through together, and either may be
        // null.
        lzImageLoader.setCdn(speedCdn, speedCdns)
    }

    override fun onRequestCDNHostListError() {
    }

    override fun onStartRequestCDNHostList() {
    }
}
