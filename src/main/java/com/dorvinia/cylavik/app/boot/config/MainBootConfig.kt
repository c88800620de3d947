/*
 * Assembles the ordered list of startup tasks for the main boot configuration, together with the
 * string key arrays each task receives. The tasks getter creates every task object afresh on each
 * read. It passes each one, through the spread operator, a vararg of keys naming the steps that
 * task depends on. Those key arrays live in the companion object as lazy values built in layers:
 * coreBlock feeds acceptAgreementBlock, which feeds the account and network blocks, and the
 * dispatch block extends the account block. Each layer uses Kotlin's array plus, which makes a new
 * array and leaves earlier cached arrays unchanged.
 */
package com.dorvinia.cylavik.app.boot.config

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.app.boot.core.IBootTaskConfig
import com.dorvinia.cylavik.app.boot.task.BootAccountStorageTask
import com.dorvinia.cylavik.app.boot.task.BootAppFirstStartTask
import com.dorvinia.cylavik.app.boot.task.BootAuthorizeTask
import com.dorvinia.cylavik.app.boot.task.BootBaseInitTask
import com.dorvinia.cylavik.app.boot.task.BootBuriedPointTask
import com.dorvinia.cylavik.app.boot.task.BootBytedanceADSTask
import com.dorvinia.cylavik.app.boot.task.BootCheckRootTask
import com.dorvinia.cylavik.app.boot.task.BootDaemonTask
import com.dorvinia.cylavik.app.boot.task.BootDispatchActivityTask
import com.dorvinia.cylavik.app.boot.task.BootDolphinTask
import com.dorvinia.cylavik.app.boot.task.BootDorimeTask
import com.dorvinia.cylavik.app.boot.task.BootDownloadResxTask
import com.dorvinia.cylavik.app.boot.task.BootGdtTask
import com.dorvinia.cylavik.app.boot.task.BootInitAlipayFaceTask
import com.dorvinia.cylavik.app.boot.task.BootInitAppConfigTask
import com.dorvinia.cylavik.app.boot.task.BootInitCashierTask
import com.dorvinia.cylavik.app.boot.task.BootInitITNetTask
import com.dorvinia.cylavik.app.boot.task.BootInitImageLoaderTask
import com.dorvinia.cylavik.app.boot.task.BootInitCylaVikCoreTask
import com.dorvinia.cylavik.app.boot.task.BootInitLoganTask
import com.dorvinia.cylavik.app.boot.task.BootInitProcessTask
import com.dorvinia.cylavik.app.boot.task.BootInitRongPushTask
import com.dorvinia.cylavik.app.boot.task.BootInitVerifyTask
import com.dorvinia.cylavik.app.boot.task.BootInitWebViewTask
import com.dorvinia.cylavik.app.boot.task.BootInitWebViewWithMultiProcessTask
import com.dorvinia.cylavik.app.boot.task.BootInitWithAppConfigTask
import com.dorvinia.cylavik.app.boot.task.BootKtvTask
import com.dorvinia.cylavik.app.boot.task.BootOfflinePackageTask
import com.dorvinia.cylavik.app.boot.task.BootOneLoginTask
import com.dorvinia.cylavik.app.boot.task.BootPictureCdnCheckTask
import com.dorvinia.cylavik.app.boot.task.BootPushSdkTask
import com.dorvinia.cylavik.app.boot.task.BootQaTask
import com.dorvinia.cylavik.app.boot.task.BootRdsTask
import com.dorvinia.cylavik.app.boot.task.BootSmAntTask
import com.dorvinia.cylavik.app.boot.task.BootStartEntryLogicTask
import com.dorvinia.cylavik.app.boot.task.BootSvgaConfigTask
import com.dorvinia.cylavik.app.boot.task.BootTekiApmTask
import com.dorvinia.cylavik.app.boot.task.BootUIComponentTask

/**
 * 启动任务配置
 *
 * BOOT_BASE_INIT_TASK    基础初始化
 * BOOT_INIT_LIZHI_FM_CORE_TASK   内核初始化
 * BOOT_ACCOUNT_STORAGE_TASK    是否登录
 * BOOT_INIT_IMAGE_LOADER_TASK   图片库初始化
 * BOOT_ONE_LOGIN_TASK    oneLogin 初始化
 * BOOT_BURIED_POINT_TASK   埋点
 * BOOT_INIT_CASHIER_TASK  统一收银台
 * BOOT_INIT_ITNET_TASK  itnet初始化
 * BOOT_INIT_APP_CONFIG_TASK   请求appConfig
 * BOOT_INIT_WEB_VIEW_WITH_MULTI_PROCESS_TASK  web初始化
 * BOOT_INIT_LOGAN_TASK   日志logan文件初始化
 * BOOT_INIT_WITH_APP_CONFIG_TASK  根据appConfig 的配置初始化sdk
 * BOOT_INIT_DORIME_TASK   dorime 初始化
 * BOOT_BYTEDANCE_ADS_TASK  字节广告
 * BOOT_ENTER_HOME  进入首页
 * BOOT_HAS_ACCEPT_AGREEMENT  是否同意协议后 初始化
 * BOOT_INIT_RONG_PUSH_TASK  融云
 * BOOT_INIT_VERIFY_TASK   人脸识别
 * BOOT_RDS_TASK  rds 数据接口
 * BOOT_CHECK_ROOT_TASK root 检测
 * BOOT_TEKIAPM_TASK  卡顿sdk
 * BOOT_INIT_ALIPAYFACE_TASK  阿里人脸
 */
class MainBootConfig : IBootTaskConfig {
    /**
     * A getter computes this identifier instead of storing it, but it returns the same fixed
     * string on every read.
     */
    override val name: String
        get() = "MainBootConfig"
    /**
     * This is a getter with no backing field, so each access builds a new ArrayList with new task
     * instances, and two reads give two independent lists.
     */
    override val tasks: List<BootTask>
        get() {
            MethodTracer.i(156)
            // Gating comes from the keys passed to each task. For example, BootInitITNetTask gets
            // acceptAgreementAccountBlock plus "BOOT_INIT_APP_CONFIG_TASK", five keys in all,
            // while BootInitAppConfigTask and BootInitWithAppConfigTask get none. Spreading with *
            // copies each cached array into the vararg, so no task can alter the shared array.
            // BootInitAlipayFaceTask and BootAppFirstStartTask take only "BOOT_ENTER_HOME", and
            // BootSmAntTask takes only "BOOT_BURIED_POINT_TASK". None of these three carries the
            // agreement or base keys.
            val list = arrayListOf<BootTask>(
                // 提前初始化 WebView 服务进程
                BootInitWebViewWithMultiProcessTask(),
                // 启动基础配置的初始化
                BootBaseInitTask(),
                // lizhi 内核初始化
                BootInitCylaVikCoreTask(),

                // 初始化账号信息
                BootAccountStorageTask(),
                // UIL 初始化
                BootInitImageLoaderTask(),

                // 初始化 一键登录 sdk
                BootOneLoginTask(),

                // 启动埋点
                BootBuriedPointTask(*acceptAgreementBlock),

                // 收银台
                BootInitCashierTask(*acceptAgreementBlock),

                // itnet 初始化
                BootInitITNetTask(*(acceptAgreementAccountBlock + "BOOT_INIT_APP_CONFIG_TASK")),
                // 上传日志的模块初始化
                BootInitLoganTask(*acceptAgreementNetBlock),

                // 卡顿sdk 在网络库后面初始化
                BootTekiApmTask(*acceptAgreementNetBlock),
                // 统一全局ui资源
                BootUIComponentTask(*acceptAgreementAccountBlock),
                // 去获取appConfig
                BootInitAppConfigTask(),

                // 初始 sdk 根据新的 AppConfig
                BootInitWithAppConfigTask(),
                // 初始化造梦师
                BootDorimeTask(*acceptAgreementBlock),
                // 融云推送
                BootInitRongPushTask(*(acceptAgreementAccountBlock + "BOOT_INIT_APP_CONFIG_TASK")),
                // 人脸识别初始化
                BootInitVerifyTask(*acceptAgreementAccountBlock),
                // 阿里人脸初始化
                BootInitAlipayFaceTask("BOOT_ENTER_HOME"),
                // 启动 公共web 初始化
                BootInitWebViewTask(*(acceptAgreementBlock + "BOOT_INIT_WEB_VIEW_WITH_MULTI_PROCESS_TASK")),
                // 我们的授权请求
                BootAuthorizeTask(*acceptAgreementNetBlock),
                // 网宿 cdn 图片网络诊断
                BootPictureCdnCheckTask(*(acceptAgreementNetBlock + "BOOT_INIT_APP_CONFIG_TASK")),
                // rds 数据接口
                BootRdsTask(*acceptAgreementNetBlock),
                // root 检测上报
                BootCheckRootTask(*acceptAgreementBlock),

                // 引入Qa
                BootQaTask(*acceptAgreementNetBlock),
                // smant init
                BootSmAntTask("BOOT_BURIED_POINT_TASK"),
                // push sdk
                BootPushSdkTask(
                    *acceptAgreementNetBlock
                ),
                // init ktv sdk
                BootKtvTask(
                    *acceptAgreementNetBlock
                ),
                // Dolphin
                BootDolphinTask(
                    *acceptAgreementNetBlock
                ),
                // 保证首屏的 在这个 task 之后
                BootAppFirstStartTask("BOOT_ENTER_HOME"),
                // 添加守护进程
                BootDaemonTask(*acceptAgreementAccountBlock),
                // 加载资源包
                BootDownloadResxTask(*acceptAgreementNetBlock),
                // 下载网宿推荐资源包
                BootOfflinePackageTask(*acceptAgreementNetBlock),
                // 初始化进程服务
                BootInitProcessTask(*acceptAgreementBlock),
                // Svga 缓存配置
                BootSvgaConfigTask(*acceptAgreementNetBlock),

                // 启动入口逻辑
                BootStartEntryLogicTask(*entryLogicBlock),
                // 对 Dispatch Activity 的任务进行分发
                BootDispatchActivityTask(*dispatchActivityBlock),
                // 字节广告
                BootBytedanceADSTask(
                    *(acceptAgreementBlock + "BOOT_RDS_TASK")
                ),
                // 广点通
                BootGdtTask(
                    *(acceptAgreementNetBlock + "BOOT_RDS_TASK")
                )
            )
            MethodTracer.o(156)
            // The list built above is returned as is, with no filtering or sorting, so its order
            // and keys are exactly as written.
            return list

        }

    companion object {
        /**
         * Base layer of every key array, holding the single key "BOOT_BASE_INIT_TASK". Every other
         * block starts from it, so changing it changes the keys of every task built from a block.
         */
        private val coreBlock by lazy {
            MethodTracer.i(157)
            val value = arrayOf(
                "BOOT_BASE_INIT_TASK"
            )
            MethodTracer.o(157)
            value
        }
        /**
         * The base key plus "BOOT_HAS_ACCEPT_AGREEMENT", two entries in all. Reading it forces
         * coreBlock to initialize first. Kotlin's lazy defaults to synchronized mode, so
         * concurrent first reads still build it only once.
         */
        private val acceptAgreementBlock by lazy {
            MethodTracer.i(159)
            MethodTracer.i(158)
            val value = coreBlock + "BOOT_HAS_ACCEPT_AGREEMENT"

            MethodTracer.o(158)
            MethodTracer.o(159)
            value
        }
        /**
         * Extends acceptAgreementBlock to four keys: the base key, the agreement key,
         * "BOOT_INIT_LIZHI_FM_CORE_TASK" and "BOOT_ACCOUNT_STORAGE_TASK". Tasks given this block
         * also need the core and account steps.
         */
        private val acceptAgreementAccountBlock by lazy {
            MethodTracer.i(161)
            MethodTracer.i(160)
            val value = acceptAgreementBlock + "BOOT_INIT_LIZHI_FM_CORE_TASK" +
                    "BOOT_ACCOUNT_STORAGE_TASK"
            MethodTracer.o(160)
            MethodTracer.o(161)
            value
        }
        /**
         * acceptAgreementBlock plus "BOOT_INIT_ITNET_TASK", three keys in all. Tasks given this
         * block, such as BootTekiApmTask and BootRdsTask, also wait on the network init key.
         */
        private val acceptAgreementNetBlock by lazy {
            MethodTracer.i(163)
            MethodTracer.i(162)
            val value = acceptAgreementBlock + "BOOT_INIT_ITNET_TASK"
            MethodTracer.o(162)
            MethodTracer.o(163)
            value
        }
        /**
         * Holds the same core and account keys as acceptAgreementAccountBlock but starts from
         * coreBlock. It therefore has three keys and leaves out "BOOT_HAS_ACCEPT_AGREEMENT", so
         * BootStartEntryLogicTask does not wait on the agreement key. Unlike the blocks above, it
         * is public.
         */
        val entryLogicBlock by lazy {
            MethodTracer.i(165)
            MethodTracer.i(164)
            val value = coreBlock + "BOOT_INIT_LIZHI_FM_CORE_TASK" +
                    "BOOT_ACCOUNT_STORAGE_TASK"
            MethodTracer.o(164)
            MethodTracer.o(165)
            value
        }
        /**
         * acceptAgreementAccountBlock plus "BOOT_ONE_LOGIN_TASK", five keys in all. It is public
         * like entryLogicBlock, and BootDispatchActivityTask uses it.
         */
        val dispatchActivityBlock by lazy {
            MethodTracer.i(167)
            MethodTracer.i(166)
            val value = acceptAgreementAccountBlock + "BOOT_ONE_LOGIN_TASK"
            MethodTracer.o(166)
            MethodTracer.o(167)
            value
        }
    }
}
