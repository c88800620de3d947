/*
 * Decides, for a push component, which vendor inject class name applies, and reads its
 * per-environment server addresses. getInjectClassByComponentName lowercases the component name
 * and picks one private per-vendor check. That check returns a fully qualified class name as plain
 * text only when the required extras are non-empty; otherwise it returns null. The required extras
 * are appId, appKey and appSecret, in vendor-specific combinations. The three *ServiceByEnv
 * methods resolve the current environment from the Context, ask the component for that
 * environment's server config, and pull one URL key out of it. Every method calls MethodTracer.i
 * and MethodTracer.o with one shared number per method, and calls o on each return path.
 */
package com.zentezo.component.push.lzpushbase.constant

import android.content.Context
import android.text.TextUtils
import com.zentezo.component.basetool.env.Component
import com.zentezo.component.basetool.env.Environments
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.util.Locale

/**
 * 推送配置类
 */
class FlashConfig {

    companion object {
        const val CONFIG_FILE_NAME = "push.env"

        /**
         * 获取 Google 推送配置
         */
        private fun getFcmInject(component: Component): String? {
            // Only appId is required here. TextUtils.isEmpty treats null and "" as missing but
            // accepts a whitespace-only value. The cast to String? throws if the stored extra has
            // another type.
            MethodTracer.i(80208)
            if (TextUtils.isEmpty(component.getExtra("appId") as String?)) {
                MethodTracer.o(80208)
                return null
            }

            MethodTracer.o(80208)
            // The class name is returned as text, so nothing in this file refers to the class
            // itself.
            return "com.zentezo.component.push.google.inject.GoogleInject"
        }

        /**
         * 获取个推推送配置
         */
        private fun getGeTuiInject(component: Component): String? {
            MethodTracer.i(80214)
            // All three of appSecret, appKey and appId must be non-empty; missing any one of them
            // gives null.
            val appKey = component.getExtra("appKey") as String?
            val appId = component.getExtra("appId") as String?
            if (TextUtils.isEmpty(component.getExtra("appSecret") as String?)
                || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)
            ) {
                // 个推的配置不存在
                MethodTracer.o(80214)
                return null
            }

            MethodTracer.o(80214)
            return "com.zentezo.component.push.getui.inject.GeTuiInject"
        }

        /**
         * 获取荣耀推送配置
         */
        private fun getHonorInject(component: Component): String? {
            MethodTracer.i(80215)
            val appId = component.getExtra("appId") as String?
            if (appId.isNullOrBlank()) {
                // 荣耀的配置不存在
                MethodTracer.o(80215)
                return null
            }

            MethodTracer.o(80215)
            return "com.zentezo.component.push.honor.inject.HonorInject"
        }

        /**
         * 获取华为推送配置
         */
        private fun getHuaweiInject(component: Component): String? {
            MethodTracer.i(80207)
            // This uses the same rule as the Google check: only appId is needed.
            if (TextUtils.isEmpty(component.getExtra("appId") as String?)) {
                // 华为的配置不存在
                MethodTracer.o(80207)
                return null
            }

            MethodTracer.o(80207)
            return "com.zentezo.component.push.huawei.inject.HuaWeiInject"
        }

        /**
         * 获取魅族推送配置
         */
        private fun getMeiZuInject(component: Component): String? {
            MethodTracer.i(80211)
            val appKey = component.getExtra("appKey") as String?
            val appId = component.getExtra("appId") as String?
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)) {
                MethodTracer.o(80211)
                return null
            }

            MethodTracer.o(80211)
            return "com.zentezo.component.push.meizu.inject.MeizuInject"
        }

        /**
         * 获取oppo推送配置
         */
        private fun getOppoInject(component: Component): String? {
            MethodTracer.i(80209)
            // This requires appKey and appSecret; unlike the other checks, appId is not read.
            val appKey = component.getExtra("appKey") as String?
            val appSecret = component.getExtra("appSecret") as String?
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                // OPPO的配置不存在
                MethodTracer.o(80209)
                return null
            }

            MethodTracer.o(80209)
            return "com.zentezo.component.push.oppo.inject.OppoInject"
        }

        /**
         * 获取vivo推送配置
         */
        private fun getViVoInject(component: Component): String? {
            MethodTracer.i(80210)
            val appKey = component.getExtra("appKey") as String?
            val appId = component.getExtra("appId") as String?
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)) {
                // vivo的配置不存在
                MethodTracer.o(80210)
                return null
            }

            MethodTracer.o(80210)
            return "com.zentezo.component.push.vivo.inject.VivoInject"
        }

        /**
         * 获取小米推送配置
         */
        private fun getXiaoMiGlobalInject(component: Component): String? {
            // This uses the same appKey and appId rule as getXiaoMiInject; only the returned class
            // name, under the global package, differs.
            MethodTracer.i(80213)
            val appKey = component.getExtra("appKey") as String?
            val appId = component.getExtra("appId") as String?
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)) {
                // 小米的配置不存在
                MethodTracer.o(80213)
                return null
            }

            MethodTracer.o(80213)
            return "com.zentezo.component.push.xiaomi.global.inject.XiaoMiInject"
        }

        /**
         * 获取小米推送配置
         */
        private fun getXiaoMiInject(component: Component): String? {
            MethodTracer.i(80212)
            val appKey = component.getExtra("appKey") as String?
            val appId = component.getExtra("appId") as String?
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appId)) {
                // 小米的配置不存在
                MethodTracer.o(80212)
                return null
            }

            MethodTracer.o(80212)
            return "com.zentezo.component.push.xiaomi.inject.XiaoMiInject"
        }

        /**
         * 获取目标环境的 AppId
         */
        fun getAppIdByEnv(component: Component?): String? {
            MethodTracer.i(80220)
            // This reads the pushAppId extra directly; the environment is not consulted, and a
            // null component gives null.
            val appId: String? = if (component == null) null else component.getExtra("pushAppId") as String?
            MethodTracer.o(80220)
            return appId
        }

        /**
         * 获取目标环境的 clickService 接口服务器地址
         */
        fun getClickServiceByEnv(context: Context, component: Component?): String {
            MethodTracer.i(80219)
            val env = Environments.getEnv(context)
            val serverConfigOnEnv = component?.getServerConfigOnEnv(env)
            // toString() runs on a nullable result, so any of the following yields the four-letter
            // text "null" rather than a Kotlin null: a null component, a null config, or a missing
            // clickURL key. Any other value is converted with its own toString().
            val service = component?.let { serverConfigOnEnv ?. let {
                    it["clickURL"]
            } }.toString()
            MethodTracer.o(80219)
            return service
        }

        /**
         * 获取目标环境的 fcmService 接口服务器地址
         */
        fun getFcmServiceByEnv(context: Context, component: Component?): String {
            MethodTracer.i(80217)
            val env = Environments.getEnv(context)
            val serverConfigOnEnv = component?.getServerConfigOnEnv(env)
            // This is the same lookup as getClickServiceByEnv, using the key fcmURL; absent values
            // also come back as the text "null".
            val service = component?.let { serverConfigOnEnv ?. let {
                    it["fcmURL"]
            } }.toString()
            MethodTracer.o(80217)
            return service
        }

        /**
         * 获取ComponentName对应的注入类名
         */
        @JvmStatic
        fun getInjectClassByComponentName(component: Component): String? {
            MethodTracer.i(80216)
            // Names are compared after lowercase(Locale.ROOT), so "XiaoMi" and "xiaomi" both
            // match. Unknown names give null without touching any extras. Example: a component
            // named "OPPO" becomes "oppo", which equals PushType.PUSH_TYPE_OPPO_STR, so
            // getOppoInject decides the result.
            return when (component.name.lowercase(Locale.ROOT)) {
                "getui" -> getGeTuiInject(component)
                "xiaomi" -> getXiaoMiInject(component)
                "xiaomi_g" -> getXiaoMiGlobalInject(component)
                // Four branches match PushType string constants ("honor", "oppo", "vivo", "fcm").
                // Xiaomi and Huawei instead match "xiaomi" and "huawei" here, not PushType's "xm"
                // and "hw".
                PushType.PUSH_TYPE_HONOR_STR -> getHonorInject(component)
                "huawei" -> getHuaweiInject(component)
                PushType.PUSH_TYPE_OPPO_STR -> getOppoInject(component)
                "meizu" -> getMeiZuInject(component)
                PushType.PUSH_TYPE_VIVO_STR -> getViVoInject(component)
                PushType.PUSH_TYPE_GOOGLE_STR -> getFcmInject(component)
                else -> null
            }.also {
                // also runs after the when has produced its value, so MethodTracer.o fires once
                // for every branch, including the null else.
                MethodTracer.o(80216)
            }
        }

        /**
         * 获取目标环境的 uploadTokenService 接口服务器地址
         */
        fun getTokenServiceByEnv(context: Context, component: Component?): String {
            MethodTracer.i(80218)
            val env = Environments.getEnv(context)
            val serverConfigOnEnv = component?.getServerConfigOnEnv(env)
            // This is the same lookup using the key uploadTokenURL; a null component or a missing
            // key returns the text "null".
            val service = component?.let { serverConfigOnEnv ?. let {
                    it["uploadTokenURL"]
            } }.toString()
            MethodTracer.o(80218)
            return service
        }
    }
}
