/*
 * Hands out ITNet clients for IP lookup, push and upload, each taken from ITNet under the same
 * fixed key. The upload configuration is cached and rebuilt when the stored upload domains change.
 * getMyIp makes at most one network lookup per minute while a cached address exists.
 * ITNetNewPushConfig gets its push client from here, and ITNetConfManager.init triggers the first
 * IP fetch.
 */
package com.zalnera.itnet

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.cashier.utils.toJson
import com.zentezo.component.itnet.base.ITNet
import com.zentezo.component.itnet.myip.ITNetIP
import com.zentezo.component.itnet.myip.ip
import com.zentezo.component.itnet.push.ITNetPush
import com.zentezo.component.itnet.push.push
import com.zentezo.component.itnet.upload.ITNetUpload
import com.zentezo.component.itnet.upload.model.UploadConfig
import com.zentezo.component.itnet.upload.upload
import com.zalnera.base.ext.isNull
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.lzlogan.Logz

object ITNetOperationManager {

    /**
     * Cached upload configuration; its defaultHosts are compared with the stored domains on each
     * getUploadClient call.
     */
    private var uploadConfig: UploadConfig? = null

    // 上一次拉取ip的时间戳  防止 在同一个时间段内 重复拉取ip
    private var lastIpRequestTime: Long = 0

    private fun getIpClient(): ITNetIP {
        return ITNet["10919088"].ip()
    }

    fun getPushClient(): ITNetPush {
        return ITNet["10919088"].push()
    }

    /**
     * Returns null and asks the app to reload its data when no upload domains are stored, so
     * callers must handle null. Domain lists are compared by the MD5 of their JSON, so a change in
     * order also triggers a rebuild.
     */
    fun getUploadClient(): ITNetUpload? {
        val defaultHosts = CommonDataStoreServiceProvider.getRomaUploadDomains()
        if(defaultHosts.isEmpty()){
            PPCommonLogServiceProvider.get().netUploadLog.i("---->未获取到罗马上传域名，初始化失败")
            (ModuleServiceUtil.HostService.appMgrService.reloadRequestPPACData())
            return null
        }

        // 上传域名有变化时重新生成配置
        if (uploadConfig.isNull() || Md5Util.getMD5String(defaultHosts.toJson() ?: "") != Md5Util.getMD5String(uploadConfig?.defaultHosts?.toJson() ?: "")) {
            // Allows at most three uploads at once. The domains are read again from storage rather
            // than reusing defaultHosts.
            val config = UploadConfig.Builder()
                .maxUploadingTask(3)
                .defaultHosts(CommonDataStoreServiceProvider.getRomaUploadDomains().toMutableList())
                .build()
            uploadConfig = config
        }
        // Each call asks ITNet for an upload client built from the current cached configuration.
        return uploadConfig?.run { ITNet["10919088"].upload(this) }
    }


    /**
     * Reads the address already held by the IP client without calling getIp.
     */
    fun getMyIpAddress(): String? {
        return getIpClient().getMyIpInfo()?.ip
    }


    /**
     * Trace: a lookup at time t stores the address. A call at t+30 s gets the cached address
     * through the callback at once, and a call at t+61 s makes a new lookup. Within the minute, a
     * missing cached address still triggers a lookup and resets the timestamp.
     */
    fun getMyIp(ipInfo: ((String?) -> Unit)? = null) {
        // 检查getIp方法调用间隔是否为1分钟以上
        if (System.currentTimeMillis() - lastIpRequestTime <= 60 * 1000) {
            // 距离上次调用的时间没有超过1分钟且已有ip，直接回调已有ip
            val ipAddress = getIpClient().getMyIpInfo()?.ip
            if (!ipAddress.isNull()) {
                ipInfo?.invoke(ipAddress)
                return
            }
        }

        // 记录当前时间戳
        lastIpRequestTime = System.currentTimeMillis()

        // The callback receives null when the lookup returns no info.
        getIpClient().getIp {
            ipInfo?.invoke(it?.ip)
            Logz.tag("ITNetOperationManager").d("ip =${it?.ip}")
        }
    }
}
