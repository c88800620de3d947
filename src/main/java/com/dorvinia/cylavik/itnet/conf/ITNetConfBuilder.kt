/*
 * Holds one read-only set of core network settings, made only through the nested Builder because
 * the constructor is private. Callers chain Builder setters, each of which stores one value and
 * returns the same Builder, then call build() to copy every stored value into a new
 * ITNetConfBuilder. region is the only required value; all others keep the Builder defaults of 0,
 * empty strings, an empty array or null. build() passes all eleven constructor arguments
 * explicitly, so the constructor's own defaults never apply on that path. @Keep stops shrinkers
 * from removing or renaming the class.
 */
package com.dorvinia.cylavik.itnet.conf

import androidx.annotation.Keep
import com.zentezo.itnet.configure.model.Region
import com.dorvinia.cylavik.itnet.remote.IAuthHandler
import com.dorvinia.cylavik.itnet.remote.ICertificateHandler
import com.dorvinia.cylavik.itnet.remote.INetStateListener
import com.dorvinia.cylavik.itnet.remote.IPushHandler
import com.dorvinia.cylavik.weaknetwork.listener.IWeakNetWorkListener

/**
 * 核心配置参数
 * @param appId    服务id
 * @param region   [Region] 服务器所在的客户端region（必传）
 * @param deviceId 设备id
 *
 * 非必须参数（不传将都会给默认值）
 * @param channel     渠道号
 * @param netStateListener  网络状态监听（用于监听网络状态变化并提供网络信息）
 * @param certificateHandler    证书秘钥（用于客户端与服务器通信的秘钥提供）
 * @param pushHandler   推送服务（用于监听小包推送的内容）
 * @param authHandler   授权验证解析（用于小包协议签名校验处理）
 *
 */
@Keep
class ITNetConfBuilder private constructor(
    val appId: Int = 0,
    val sessionKey: String? = "",
    val deviceId: String = "",
    val channel: String? = "",
    val region: Region,
    val longLinkOps: Array<String?>? = arrayOf(),
    val netStateListener: INetStateListener? = null,
    val certificateHandler: ICertificateHandler? = null,
    val pushHandler: IPushHandler? = null,
    val authHandler: IAuthHandler? = null,
    val weakNetworkListener: IWeakNetWorkListener? = null
) {

    /**
     * Staging object that can be reused: each build() copies its current fields into a new config,
     * but longLinkOps and the handler objects are shared by reference, not copied.
     */
    @Keep
    class Builder {
        private var appId = 0
        private var sessionKey: String? = ""
        private var channel: String? = ""
        private var deviceId: String = ""
        /**
         * Both null and an empty array are accepted and passed through unchanged to the built
         * config.
         */
        private var longLinkOps: Array<String?>? = arrayOf()
        /**
         * Nullable only here, so build() can tell that setRegion was never called; the built
         * config's region is non-null.
         */
        private var region: Region? = null
        private var netStateListener: INetStateListener? = null
        private var certificateHandler: ICertificateHandler? = null
        private var pushHandler: IPushHandler? = null
        private var authHandler: IAuthHandler? = null
        private var weakNetworkListener: IWeakNetWorkListener? = null

        fun setAppId(appId: Int): Builder {
            this.appId = appId
            return this
        }

        /**
         * Passing null replaces the empty-string default, and the config then carries null.
         */
        fun setSessionKey(sessionKey: String?): Builder {
            this.sessionKey = sessionKey
            return this
        }

        fun setChannel(channel: String?): Builder {
            this.channel = channel
            return this
        }

        /**
         * @param deviceId 设备id
         */
        fun setDeviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        /**
         * @param region   [Region] 服务器所在的客户端region
         */
        fun setRegion(region: Region): Builder {
            this.region = region
            return this
        }

        /**
         * 长连接操作集合
         */
        fun setLongLinkOps(longLinkOps: Array<String?>?): Builder {
            // Only the array reference is stored, so later changes the caller makes to its
            // elements also appear in any config built from it.
            this.longLinkOps = longLinkOps
            return this
        }

        /**
         * @param netStateListener  网络状态监听（用于监听网络状态变化并提供网络信息）
         */
        fun setNetStateListener(netStateListener: INetStateListener?): Builder {
            this.netStateListener = netStateListener
            return this
        }

        /**
         * @param certificateHandler    证书秘钥（用于DNS服务器与客户端秘钥提供）
         */
        fun setCertificateHandler(certificateHandler: ICertificateHandler?): Builder {
            this.certificateHandler = certificateHandler
            return this
        }

        /**
         * @param pushHandler   推送服务（用于监听小包推送的内容）
         */
        fun setPushHandler(pushHandler: IPushHandler?): Builder {
            this.pushHandler = pushHandler
            return this
        }

        fun setAuthHandler(authHandler: IAuthHandler?): Builder {
            this.authHandler = authHandler
            return this
        }

        /**
         * @param   weakNetworkListener   网络弱链下的监听处理
         */
        fun setWeakNetworkListener(weakNetworkListener: IWeakNetWorkListener?): Builder {
            this.weakNetworkListener = weakNetworkListener
            return this
        }

        fun build(): ITNetConfBuilder {
            // A missing region throws a plain Exception, with no partial config. For example,
            // Builder().setAppId(1).build() throws because setRegion was never called.
            if (region == null) {
                throw Exception("region can not null,please setRegion")
            }
            // region!! cannot fail here because the null case has already thrown. The !! is still
            // needed because Kotlin does not smart-cast a var property.
            val itNetConfBuilder = ITNetConfBuilder(
                appId,
                sessionKey,
                deviceId,
                channel,
                region!!,
                longLinkOps,
                netStateListener,
                certificateHandler,
                pushHandler,
                authHandler,
                weakNetworkListener
            )
            return itNetConfBuilder
        }

    }
}
