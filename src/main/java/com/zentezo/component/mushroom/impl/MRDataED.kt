/*
 * Wraps a native library, loaded through MushRoomSOAPI, to encrypt and decrypt byte payloads for
 * one appId and to manage its public spores. The constructor loads the library once per process
 * and sets it up when a signKey is given. The result is kept in companion fields shared by every
 * instance and reported through MRRds. Most methods check the load flag first and return a failure
 * value instead of calling native code. encryptData builds an "msr-*" header map that decodeData
 * parses back, so both sides must use the same keys.
 */
package com.zentezo.component.mushroom.impl

import android.content.Context
import com.zentezo.component.mushroom.model.DecodeBean
import com.zentezo.component.mushroom.model.EncryptBean
import com.zentezo.component.mushroom.rds.MRRds
import com.zentezo.component.mushroom.utils.MRLogUtils
import com.zentezo.component.mushroomso.IncreaseInfo
import com.zentezo.component.mushroomso.MushRoomSOAPI
import com.zentezo.component.mushroomso.OutputResult
import com.zentezo.component.mushroomso.PublicSporeInfo
import com.zentezo.component.mushroomso.ReduceResult
import java.util.Locale

internal class MRDataED constructor(
    context: Context,
    private val appId: String,
    signKey: String?,
    private val tenant: String? = null
) {

    private val mushRoomSoApi = MushRoomSOAPI()

    /**
     * Loading runs only while loadSoSuccess is false. After one success, later instances skip both
     * loading and setup, even with another signKey; after a failure, each new instance tries
     * again. The signKey is upper-cased with Locale.ROOT, so the device locale does not change it.
     */
    init {
        if (!loadSoSuccess) {
            loadSoSuccess = MushRoomSOAPI.loadSo(context)
            if (loadSoSuccess) {
                if (signKey != null) {
                    MRLogUtils.debug("signKey received")
                    setUpStatus = mushRoomSoApi.setupMushroomSO(context, signKey.uppercase(Locale.ROOT))
                }
            }
            MRRds.postLoadSo(appId, getLoadSoResult(), tenant)
        }
    }

    /**
     * Load failed gives 1. Once loaded, setUpStatus -1 gives 2, -2 gives 1, and anything else
     * gives 0, including 0 when no signKey was passed.
     */
    private fun getLoadSoResult(): Int {
        return if (loadSoSuccess) {
            when (setUpStatus) {
                -1 -> 2
                -2 -> 1
                else -> 0
            }
        }  else 1
    }

    /**
     * Returns -1 if the library is not loaded, or the negative setUpStatus itself if setup failed.
     * On success the header comes from the filled IncreaseInfo and the ciphertext from outData.
     */
    @Synchronized
    fun encryptData(data: ByteArray, type: Int): EncryptBean {
        if (!loadSoSuccess) {
            return EncryptBean(-1, "increase data error:load .so failed")
        }
        if (setUpStatus < 0) {
            return EncryptBean(setUpStatus, "increase data error:verify sign failed")
        }
        val payload = IncreaseInfo()
        val outData = OutputResult()
        return if (mushRoomSoApi.increasePayload(data, type, payload, outData)) {
            val encryptInfoToBean = encryptInfoToBean(payload)
            encryptInfoToBean.encryptedData = outData.getData()
            encryptInfoToBean
        } else EncryptBean(-1, "increase data error:unKnow error setUpStatus=$setUpStatus")
    }

    /**
     * Uses origKeyIndex only when keyIndex is null.
     */
    fun getMSRIndex(bean: EncryptBean): String? {
        return if (bean.keyIndex == null)  bean.origKeyIndex else bean.keyIndex
    }

    /**
     * Each failure is posted to MRRds with the bean's header; a result equal to
     * ReduceResult.OK.ordinal is not posted. decodeData and code are set even when the native call
     * fails.
     */
    @Synchronized
    fun decodeData(data: ByteArray, bean: EncryptBean): DecodeBean {
        if (!loadSoSuccess) {
            MRLogUtils.error("Reduce data error:load .so failed")
            MRRds.postDecode(appId, -1, bean.commonHeader, tenant)
            return DecodeBean(-1, "Reduce data error:load .so failed")
        }
        val decodeBean = DecodeBean()
        val outData = OutputResult()
        val encryptBeanToInfo = encryptBeanToInfo(bean)
        if (encryptBeanToInfo == null) {
            MRRds.postDecode(appId, -1, bean.commonHeader, tenant)
            return DecodeBean(-1, "Reduce data error:increase bean to info error")
        }
        val result = mushRoomSoApi.reduceData(data, encryptBeanToInfo, outData)

        decodeBean.decodeData = outData.getData()
        decodeBean.code = result

        if (result != ReduceResult.OK.ordinal) {
            MRRds.postDecode(appId, result, bean.commonHeader, tenant)
        }

        return decodeBean
    }

    /**
     * Returns the old public key bytes only when the native call succeeds and they are non-empty;
     * otherwise null.
     */
    @Synchronized
    fun invalidateKeyByIndex(mrsIndex: String): ByteArray? {
        if (!loadSoSuccess) {
            MRLogUtils.error("invalidate data error:load .so failed")
            return null
        }
        val oldPublicKeys = OutputResult()
        return if (mushRoomSoApi.invalidatePublicSpore(mrsIndex, oldPublicKeys)) {
            if (oldPublicKeys.getData().isNotEmpty()) {
                oldPublicKeys.getData()
            } else {
                null
            }
        } else null
    }

    fun release() {
        mushRoomSoApi.dispose()
    }

    fun hasValidatePublicSpore(): Boolean {
        if (!loadSoSuccess) {
            MRLogUtils.error("hasValidatePublicSpore data error:load .so failed")
            return false
        }
        return mushRoomSoApi.hasValidatePublicSpore()
    }

    @Synchronized
    fun setEncryptedPublicKeys(keys: ByteArray): Boolean {
        if (!loadSoSuccess) {
            MRLogUtils.error("set increase public spores error:load .so failed")
            return false
        }
        return mushRoomSoApi.setIncreasedPublicSpores(keys)
    }

    /**
     * Each map entry becomes a PublicSporeInfo, with the entry's key as the index and its value as
     * the spore. An empty map returns null before any native call. The return follows the same
     * old-keys rule as invalidateKeyByIndex.
     */
    @Synchronized
    fun setPublicKeys(keys: Map<String, String>): ByteArray? {
        if (!loadSoSuccess) {
            MRLogUtils.error("set public spores error:load .so failed")
            return null
        }
        if (keys.isEmpty()) {
            MRLogUtils.warn("set publish spores error:keys is empty")
            return null
        }
        val oldPublicKeys = OutputResult()
        val publicSporeInfos = mutableListOf<PublicSporeInfo>()

        for (key in keys) {
            val publicSporeInfo = PublicSporeInfo()
            publicSporeInfo.index = key.key
            publicSporeInfo.spore = key.value
            publicSporeInfos.add(publicSporeInfo)
        }

        return if (mushRoomSoApi.setPublicSpores(publicSporeInfos.toTypedArray(), oldPublicKeys)) {
            if (oldPublicKeys.getData().isNotEmpty()) {
                oldPublicKeys.getData()
            } else {
                null
            }
        } else null
    }

    private fun encryptInfoToBean(payload: IncreaseInfo): EncryptBean {
        val encryptBean = EncryptBean()
        encryptBean.commonHeader["msr-v"] = payload.version.toString()
        encryptBean.commonHeader["msr-i"] = payload.keyIndex
        encryptBean.commonHeader["msr-y"] = payload.hypha
        encryptBean.commonHeader["msr-s"] = payload.cap
        encryptBean.commonHeader["msr-t"] = payload.timestamp.toString()
        encryptBean.commonHeader["msr-a"] = appId
        return encryptBean
    }

    /**
     * Missing "msr-v" or "msr-t" throws at !!, and non-numeric values fail to parse. Both are
     * caught and give null, which decodeData reports as -1.
     */
    private fun encryptBeanToInfo(bean: EncryptBean): IncreaseInfo? {
        val increaseInfo = IncreaseInfo()
        try {
            increaseInfo.version = Integer.parseInt(bean.commonHeader["msr-v"]!!)
            increaseInfo.keyIndex = bean.commonHeader["msr-i"]
            increaseInfo.hypha = bean.commonHeader["msr-y"]
            increaseInfo.cap = bean.commonHeader["msr-s"]
            increaseInfo.timestamp = bean.commonHeader["msr-t"]!!.toLong()
        } catch (e: Exception) {
            MRLogUtils.error(e.message)
            return null
        }
        return increaseInfo
    }

    companion object {
        // so是否加载成功
        var loadSoSuccess: Boolean = false
        /**
         * Holds the setupMushroomSO result; it stays 0 without a signKey.
         */
        var setUpStatus = 0
    }
}
