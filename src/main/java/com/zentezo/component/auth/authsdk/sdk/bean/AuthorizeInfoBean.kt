/*
 * Holds the credentials, network number and third-party profile produced by an authorization, and
 * converts between platform-type numbers and network numbers. createFromAuthUserInfoBean builds an
 * instance from an AuthUserInfoBean. It translates the platform type through the shared companion
 * table and fills a nested BindPlatform with profile data and a bind timestamp.
 * mapNetWorkTypeToPlatform does the reverse lookup over the same table. copy duplicates an
 * instance together with its BindPlatform, so the two can be edited independently.
 */
package com.zentezo.component.auth.authsdk.sdk.bean

import androidx.annotation.Keep

import com.zentezo.component.auth.base.bean.AuthUserInfoBean
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

@Keep
class AuthorizeInfoBean {
    @JvmField
    var account: String? = null

    @JvmField
    var password: String? = null

    @JvmField
    var callbackUrl: String? = null//保存非标准化第三方授权地址

    var authCode: String? = null //第三方返回的授权登陆code

    /**
     * Stays 0 until createFromAuthUserInfoBean stores a value from the companion table here.
     */
    @JvmField
    var network = 0

    @JvmField
    var bindPlatform: BindPlatform? = null // 第三方授权平台相关信息

    @Keep
    class BindPlatform {
        @JvmField
        var openId: String? = null  //第三方用户唯一标识

        @JvmField
        var nickname: String? = null    //昵称

        @JvmField
        var portrait: String? = null   //头像

        @JvmField
        var gender = 0          //性别

        @JvmField
        var expiresTime = 0     //超期时间

        @JvmField
        var bindTime: Long = 0//绑定时间

        /*微信平台的唯一标识
        用于微信登录
         */
        var unionId: String? = null

        /**
         * Every field is either a primitive or an immutable String, so the new BindPlatform shares
         * no mutable state with this one.
         */
        fun copy(): BindPlatform {
            MethodTracer.i(100087)
            val bindPlatform = BindPlatform()
            bindPlatform.openId = openId
            bindPlatform.nickname = nickname
            bindPlatform.portrait = portrait
            bindPlatform.gender = gender
            bindPlatform.expiresTime = expiresTime
            bindPlatform.bindTime = bindTime
            bindPlatform.unionId = unionId
            MethodTracer.o(100087)
            return bindPlatform
        }
    }

    /**
     * bindPlatform goes through its own copy, so editing the copy's profile never changes the
     * original; a null bindPlatform stays null.
     */
    fun copy(): AuthorizeInfoBean {
        MethodTracer.i(100150)
        val authorizeInfoBean = AuthorizeInfoBean()
        authorizeInfoBean.account = account
        authorizeInfoBean.password = password
        authorizeInfoBean.callbackUrl = callbackUrl
        authorizeInfoBean.authCode = authCode
        authorizeInfoBean.network = network
        authorizeInfoBean.bindPlatform = bindPlatform?.copy()
        MethodTracer.o(100150)
        return authorizeInfoBean
    }

    companion object {
        /**
         * Keys are platform types and values are network numbers; all twelve values differ, so the
         * reverse lookup can match at most one key.
         */
        private val mapPlatformType = HashMap<Int, Int>()

        // 平台类型 -> 网络类型，类加载时写入共享表
        init {
            // The companion table is filled once when the class is loaded, so the mapping
            // lookups below work before any instance is created.
            mapPlatformType[4] = 44
            mapPlatformType[3] = 45
            mapPlatformType[0] = 24
            mapPlatformType[1] = 51
            mapPlatformType[2] = 1
            mapPlatformType[5] = 20
            mapPlatformType[7] = 29
            mapPlatformType[10] = 30
            mapPlatformType[12] = 50
            mapPlatformType[11] = 48
            mapPlatformType[8] = 47
            mapPlatformType[6] = 49
        }

        /**
         * Example: platformType 4 gives network 44, and bean.openId fills both account and
         * bindPlatform.openId; a type missing from the table, such as 9, throws
         * UnsupportedOperationException, so no instance is returned.
         */
        fun createFromAuthUserInfoBean(platformType: Int, bean: AuthUserInfoBean): AuthorizeInfoBean {
            MethodTracer.i(100100)
            val authorizeInfoBean = AuthorizeInfoBean()
            val bindPlatform = BindPlatform()
            authorizeInfoBean.account = bean.openId
            authorizeInfoBean.password = bean.token
            authorizeInfoBean.network = mapPlatformTypeToNetwork(platformType)
            authorizeInfoBean.callbackUrl = bean.callbackUrl
            bindPlatform.openId = bean.openId
            bindPlatform.unionId = bean.unionId
            // The bind time is the wall-clock time in milliseconds at the moment of creation, not
            // a value taken from the bean.
            bindPlatform.bindTime = System.currentTimeMillis()
            bindPlatform.portrait = bean.headimgurl
            bindPlatform.nickname = bean.nickname
            bindPlatform.gender = bean.gender
            val expires: Long = bean.expires_in
            // An expiry above Int.MAX_VALUE is clamped to Int.MAX_VALUE rather than truncated
            // by toInt(), which could wrap it to a negative number.
            bindPlatform.expiresTime = if (expires > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else expires.toInt()
            authorizeInfoBean.bindPlatform = bindPlatform
            MethodTracer.o(100100)
            return authorizeInfoBean
        }

        /**
         * Scans the table linearly for an entry whose value equals the argument, so 45 returns 3;
         * null, or a number that is not a value such as 2, returns -1.
         */
        fun mapNetWorkTypeToPlatform(platformNetworkType: Int?): Int {
            MethodTracer.i(100102)
            for ((key, value) in mapPlatformType) {
                if (platformNetworkType != null && value == platformNetworkType) {
                    MethodTracer.o(100102)
                    return key
                }
            }
            MethodTracer.o(100102)
            return -1
        }

        private fun mapPlatformTypeToNetwork(platformType: Int): Int {
            MethodTracer.i(100101)
            // On a missing key the tracer is closed with o before the throw, so every i call still
            // has a matching o on this path.
            val network = mapPlatformType[platformType] ?: let {
                val ex = UnsupportedOperationException("auth not support platformType $platformType")
                MethodTracer.o(100101)
                throw ex
            }
            MethodTracer.o(100101)
            return network
        }
    }
}
