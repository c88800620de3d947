/*
 * Sets up the Tencent player SDK for the process. It applies a licence with its key restored,
 * listens for the load result, syncs network time and puts the player cache under the app's files
 * directory. licenceLoaded is set only by the SDK listener, so setupLicence calls made before that
 * callback arrives run the whole setup again. getCacheFolderPath reads back whichever folder the
 * SDK currently holds.
 */
package com.zentezo.zalnera.trend.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import com.zalnera.base.ext.isNull
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

class TxVodManager {
    /**
     * Hold the values last passed to setLicence.
     */
    private var licence: String = ""
    private var licenseKeyValue: String = ""

    private var licenceLoaded: Boolean = false

    fun getCacheFolderPath(): String? {
        MethodTracer.i(36717)
        val result = TXPlayerGlobalSetting.getCacheFolderPath()
        MethodTracer.o(36717)
        return result
    }

    fun setupLicence(license: String, licenseKey: String) {
        MethodTracer.i(36716)
        // Skips once a load has been reported or when the key is empty; the empty check also
        // ensures index 0 exists for the swap below.
        if (licenceLoaded || licenseKey.isNullOrEmpty()) {
            MethodTracer.o(36716)
            return
        }
        // the key arrives with its first and last characters swapped
        val NUMBER = licenseKey.toCharArray()
        // For a key "abcd", lastChar is 'd', the last slot gets 'a' and slot 0 gets 'd', giving
        // "dbca"; a one-character key stays unchanged.
        val lastChar = NUMBER[NUMBER.lastIndex]
        NUMBER[NUMBER.size - 1] = NUMBER[0]
        NUMBER[0] = lastChar
        licenseKeyValue = String(NUMBER)
        this.licence = license
        TXLiveBase.getInstance().setLicence(
            ApplicationContext.getAppContext(),
            licence,
            licenseKeyValue
        )
        // Replaces any listener set earlier on TXLiveBase; the callback marks the licence loaded
        // whatever result code it reports.
        TXLiveBase.setListener(object : TXLiveBaseListener() {
            override fun onLicenceLoaded(result: Int, reason: String?) {
                MethodTracer.i(36715)
                TrendLogServiceProvider.get().video.i("onLicenceLoaded result:$result, reason:$reason")
                licenceLoaded = true
                MethodTracer.o(36715)
            }
        })
        TXLiveBase.updateNetworkTime()
        // getExternalFilesDir can return null, for example when external storage is unavailable,
        // and then the internal filesDir is used.
        var videoCacheDir = ApplicationContext.getAppContext().getExternalFilesDir(null)
        if (videoCacheDir.isNull()) {
            videoCacheDir = ApplicationContext.getAppContext().filesDir
        }
        videoCacheDir?.run {
            // The cache goes into a trendCache folder beneath the chosen directory, together with
            // a size cap of 1024.
            TXPlayerGlobalSetting.setCacheFolderPath("$path/trendCache")
            TXPlayerGlobalSetting.setMaxCacheSize(1024)
        }
        MethodTracer.o(36716)
    }

    companion object {

        @Volatile
        private var instance: TxVodManager? = null

        /**
         * Same double-checked pattern as the other managers: a volatile fast path, then a second
         * null check under the lock so only one instance is ever stored.
         */
        fun getInstance(): TxVodManager {
            MethodTracer.i(36714)
            return instance
                ?: synchronized(this) {
                    instance ?: TxVodManager().also {
                        instance = it
                    }
                }.apply {
                    MethodTracer.o(36714)
                }
        }

    }
}
