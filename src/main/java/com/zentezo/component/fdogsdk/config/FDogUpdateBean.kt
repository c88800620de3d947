/*
 * Models the upgrade answer that Gson fills from JSON: a status code, an id and an optional Config
 * that groups the update rule, dialog rule, apk details and per-vendor settings. Fields keep their
 * initial values when the JSON omits them, because each class has a no-argument constructor for
 * Gson to run. Every class is Serializable, so a whole answer, nested objects included, can be
 * serialized as one object. The toString overrides nest, so printing the bean prints each part.
 */
package com.zentezo.component.fdogsdk.config

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.Serializable

/**
 * 升级信息的bean对象
 *
 */
class FDogUpdateBean : Serializable {

    //升级的状态
    @SerializedName(value = "status")
    var status = FDOG_STATUS_NONE

    // fdog id
    val id: Long? = 0L

    /**
     * Stays null when the JSON has no config object, so readers must check it before reaching the
     * rules.
     */
    @SerializedName(value = "config")
    var config: Config? = null

    /**
     * Builds the text from the fields' own toString, so config expands through Config.toString and
     * down into its rule classes.
     */
    override fun toString(): String {
        MethodTracer.i(68514)
        val string = "FDogUpdateBean(status=$status, id=$id, config=$config)"
        MethodTracer.o(68514)
        return string
    }


    /**
     * The status codes run from 0 to 2 and the update-type codes also run from 0 to 2, so a bare
     * number does not tell which set it comes from; status starts at FDOG_STATUS_NONE.
     */
    companion object {
        const val FDOG_STATUS_NONE = 0

        // 展示升级弹窗
        const val FDOG_STATUS_UPDATE = 1

        // 内测升级弹窗
        const val FDOG_STATUS_TEST = 2

        // 用户手动触发弹更新
        const val FDOG_UPDATE_TYPE_BY_USER = 0

        // 用户点击Deeplink
        const val FDOG_UPDATE_TYPE_BY_DEEPLINK = 1

        // 强制更新
        const val FDOG_UPDATE_TYPE_BY_FORCE = 2

    }


    /**
     * Each part is nullable and stays null when its key is missing.
     */
    class Config : Serializable {
        // 升级规则
        @SerializedName(value = "updateRule")
        var updateRule: UpdateRule? = null

        // 弹窗规则
        @SerializedName(value = "dialogRule")
        var dialogRule: DialogRule? = null

        // 升级内容及新安装包信息
        @SerializedName(value = "apkInfo")
        var apkInfo: ApkInfo? = null

        // 各平台厂商配置
        @SerializedName(value = "platformConfig")
        var platformConfig: PlatformConfig? = null


        override fun toString(): String {
            MethodTracer.i(67804)
            val string = "Config(updateRule=$updateRule, dialogRule=$dialogRule, apkInfo=$apkInfo，platformConfig=$platformConfig)"
            MethodTracer.o(67804)
            return string
        }


    }

    /**
     * 升级规则
     */
    class UpdateRule : Serializable {

        /**
         * Both times default to 0 when the JSON omits them.
         */
        @SerializedName("startTime")
        var startTime: Long = 0

        @SerializedName("endTime")
        var endTime: Long = 0

        // 升级版本
        @SerializedName(value = "updateVersion")
        var updateVersion: String? = null

        // 手机系统
        @SerializedName(value = "updateSystem")
        var updateSystem: String? = null

        // 手机型号
        @SerializedName(value = "updateModel")
        var updateModel: String? = null

        // 渠道
        @SerializedName(value = "updateChannel")
        var updateChannel: String? = null

        // 用户tag
        @SerializedName(value = "updateUserTags")
        var updateUserTags: String? = null

        // 指定cpu升级
        @SerializedName(value = "updateCpu")
        var updateCpu: String? = null

        // 指定网络升级
        @SerializedName(value = "updateNet")
        var updateNet: String? = null

        // 升级类型
        @SerializedName(value = "updateType")
        var updateType: Int = 0


        /**
         * updateType defaults to 0, which equals FDOG_UPDATE_TYPE_BY_USER, so a rule missing that
         * key compares equal to it.
         */
        override fun toString(): String {
            MethodTracer.i(68399)
            val string = "UpdateRule(net=$updateNet, updataType=$updateType, updateSystem=$updateSystem" +
                    ", updateModel=$updateModel, updateVersion=$updateVersion,startTime=$startTime" +
                    ",endTime=$endTime)"
            MethodTracer.o(68399)
            return string
        }

    }

    /**
     * 弹窗规则
     */
    class DialogRule : Serializable {
        // 天数
        @SerializedName(value = "day")
        var day: Int = 0

        // 弹窗间隔时间
        @SerializedName(value = "intervalTime")
        var intervalTime: Int = 0

        // 弹窗总数
        @SerializedName(value = "count")
        var count: Int = 0

        /**
         * All three limits default to 0 when the JSON leaves them out.
         */
        override fun toString(): String {
            MethodTracer.i(68119)
            val string = "DialogRule(day=$day, intervalTime=$intervalTime, count=$count)"
            MethodTracer.o(68119)
            return string
        }
    }


    /**
     * 升级详情+apk文件信息
     */
    class ApkInfo : Serializable {
        @SerializedName(value = "title")
        var title: String? = null

        @SerializedName(value = "content")
        var content: String? = null

        /**
         * Declared as Long, so sizes above 2^31-1 still fit.
         */
        @SerializedName(value = "apkSize")
        var apkSize: Long = 0

        @SerializedName(value = "versionName")
        var versionName: String? = null

        /**
         * Kept as a string, unlike apkSize, so it is not parsed as a number.
         */
        @SerializedName(value = "versionCode")
        var versionCode: String? = null

        @SerializedName(value = "url")
        var url: String? = null

        @SerializedName(value = "md5")
        var md5: String? = null

        @SerializedName(value = "uploadTime")
        var uploadTime: Long = 0L

        /**
         * Includes url and md5 next to the version fields.
         */
        override fun toString(): String {
            MethodTracer.i(67700)
            val string = "ApkInfo(title=$title, content=$content, apkSize=$apkSize, versionName=$versionName, " +
                    "versionCode=$versionCode, url=$url, md5=$md5,uploadTime=$uploadTime)"
            MethodTracer.o(67700)
            return string
        }
    }

    // 平台相关配置
    class PlatformConfig : Serializable {
        var vivo: VivoConfig? = null
    }

    class VivoConfig : Serializable {
        /**
         * Null when the vivo block has no deeplink.
         */
        @SerializedName(value = "deeplink")
        var deeplink: String? = null
    }

}
