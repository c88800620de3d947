/*
 * Keeps one process-wide ConfigBean of network settings, filled from three sources: the env
 * resource read through EnvLoader, the cloud entry stored under CONFIG_KEY in CloudCenter, and the
 * CloudConfigOptions given to init. The init block fills the bean from env and then from cloud on
 * first access to the object. It also registers a listener that reapplies the cloud entry on each
 * change notice. A later call to init sets up both loaders and copies the option fields.
 */
package com.zentezo.itnet.configure

import android.content.Context
import com.zentezo.component.basetool.common.ProcessUtils
import com.zentezo.itnet.configure.cloudConfig.CloudCenter
import com.zentezo.itnet.configure.cloudConfig.CloudConfigBean
import com.zentezo.itnet.configure.cloudConfig.CloudConfigBean.DnsTest
import com.zentezo.itnet.configure.utils.ConfigHelper
import com.zentezo.component.basetool.common.ApplicationUtils
import com.dorvinia.socket.network.util.LogUtils
import q5.EnvLoader
import r5.ConfigBean
import r5.DnsConfig
import r5.DeviceConfig
import r5.Ipv6Config
import r5.EnvResource
import r5.TcpConfig

object ConfigCenter {

    private val TAG = "${ConfigHelper.tag}.ConfigCenter"

    /**
     * Key of the cloud entry that this object parses; the listener reparses this key whatever key
     * it is told has changed.
     */
    const val CONFIG_KEY = "itnet_config"

    private val envLoader = EnvLoader()

    /**
     * Single shared instance, changed in place by all three parse methods and returned as is by
     * getConfigBean.
     */
    private val configBean = ConfigBean()

    /**
     * 添加配置中心变化监听
     */
    fun addListener(listener: (key:String?)->Unit){
        CloudCenter.addListener(listener)
    }

    /**
     * 主动拉取更新
     */

    fun reload(){
        // Refreshes env first and then drops the cloud cache; neither step reparses configBean
        // here.
        refreshEnv()
        refreshCloud()
    }

    /**
     * 刷新配置中心数据
     */
    fun refreshCloud() {
        CloudCenter.clearCache()
    }


    /**
     * 主动获取env的资源数据
     */
    fun refreshEnv() {
        envLoader.refresh()
    }


    /**
     * Runs once, on first use of the object, after the fields above are set, so envLoader and
     * configBean already exist here. If envLoader has no resource yet, parseFromEnv leaves the
     * bean untouched.
     */
    init {

        //优先同步加载env资源配置数据
        parseFromEnv(configBean)
        //优先同步加载cloud配置中心数据
        parseFromCloud(configBean,CloudCenter.getCloudConfig(CONFIG_KEY))

        // 监听配置中心变换通知
        addListener {
            LogUtils.info(TAG,"init ConfigCenter 收到数据了，数据为:$it")
            // The notified key is ignored; the whole CONFIG_KEY entry is reparsed each time.
            parseFromCloud(configBean,CloudCenter.getCloudConfig(CONFIG_KEY))
        }
    }


    @JvmStatic
    fun init(context: Context, config: CloudConfigOptions) {
        initEnv(context, config)
        initCloud(context, config)
        // Runs after the init block, so appId and deviceId from the options replace any values
        // parseFromEnv set.
        parseFromInit(configBean,config)
    }

    @JvmStatic
    fun initCloud(context: Context, config: CloudConfigOptions) {
        CloudCenter.init(context, config)
    }

    @JvmStatic
    fun initEnv(context: Context, config: CloudConfigOptions) {
        envLoader.init(context, config)
    }


    /**
     * Copies only the sections present in the cloud bean; a null bean or a null section leaves the
     * existing values as they were.
     */
    private fun parseFromCloud(config: ConfigBean, bean: CloudConfigBean?) {
        // The lock on the class object keeps two cloud updates from interleaving their writes to
        // configBean.
        synchronized(ConfigCenter::class.java) {
            val current = System.currentTimeMillis()
            bean?.let {
                // http配置
                bean.http?.proxy?.shortLinkURLs?.run {
                    config.setShortLinkURLs(this)
                }

                // TCP配置
                bean.tcp?.httpAppDnsURLs?.run {
                    config.getTcpConfig()?.setHttpAppDnsURLs(this)
                }

                // DNS配置
                bean.dns?.let {
                    // Edits the existing DnsConfig in place; if getDnsConfig returns null, each
                    // DNS write here is skipped.
                    config.getDnsConfig()?.setMaxInterval(it.maxInterval)
                    config.getDnsConfig()?.setMinInterval(it.minInterval)
                    config.getDnsConfig()?.setEnable(it.enable)
                    it.model?.let { it1 -> config.getDnsConfig()?.setModel(it1) }
                    // A new DnsTest is built from the six test fields and set on the DNS config,
                    // instead of handing over the cloud object itself.
                    val dnsTest = DnsTest()
                    dnsTest.count = it.test.count
                    dnsTest.critical = it.test.critical
                    dnsTest.delta = it.test.delta
                    // tcp_conn_port takes the configured port value.
                    dnsTest.tcp_conn_port = it.test.tcp_conn_port
                    dnsTest.threshold = it.test.threshold
                    dnsTest.timeout = it.test.timeout
                    config.getDnsConfig()?.setTest(dnsTest)
                }

                // ipv6
                bean.ipv6?.let {
                    // Unlike DNS, the ipv6 settings replace the whole Ipv6Config with a new one
                    // that holds only enable.
                    val ipv6Config = Ipv6Config()
                    ipv6Config.setEnable(it.enable)
                    config.setIpv6Config(ipv6Config)
                }

                // dispatchCenter配置
                bean.dispatchCenter?.let {
                    config.getDispatchConfig()?.setEnable(it.enable)
                }

                // idl配置
                bean.idl?.let {
                    config.getIdlConfig()?.setWebsocketEnable(it.websocketEnable)
                    config.getIdlConfig()?.setRacingType(it.racingType)
                }
                LogUtils.info(
                    TAG, "paresFromCloud() configBean.shortLinkURLs=${
                        config.getShortLinkURLs()
                    },process is ${
                        ProcessUtils.getProcessName(
                            ApplicationUtils.context
                        )
                    }, parse cost=${
                        System.currentTimeMillis() - current
                    }"
                )
            }
        }
    }

    /**
     * Sets appId, deviceId and shortLinkURLs from env and replaces the TCP, DNS and device config
     * objects; the dispatch settings are edited in place.
     */
    private fun parseFromEnv(config: ConfigBean) {
        val current = System.currentTimeMillis()
        envLoader.getResource()?.let { it ->
            config.setDeviceId(it.getTcp()?.getDevice()?.getDeviceId())
            config.setAppId(it.getAppId())
            config.setShortLinkURLs(it.getShortLinkURLs())
            val list1: List<String>? = it.getTcp()?.getHttpAppDnsURLs()
            val list2: List<String>? = it.getTcp()?.getAddresses()?.getIpv4()
            val list3: List<String>? = it.getTcp()?.getAddresses()?.getIpv6()

            // TcpConfig is built from the HTTP DNS URLs and the IPv4 and IPv6 address lists, each
            // of which is null when env lacks it.
            config.setTcpConfig(TcpConfig(list1, list2, list3))
            val list = it.getDns()?.getModel()
            config.setDnsConfig(DnsConfig(list))
            val str = it.getDeviceConfig()?.getName()
            config.setDeviceConfig(DeviceConfig(str))
            config.getDispatchConfig()?.setResources(it.getDispatchCenter()?.getResources())
            config.getDispatchConfig()?.setDomains(it.getDispatchCenter()?.getDomains())
            LogUtils.info(
                TAG,
                "parseFromEnv() configBean.shortLinkURLs=${config.getShortLinkURLs()} resources=${it.getDispatchCenter()?.getResources()
                    ?: null},process is ${
                    ProcessUtils.getProcessName(
                        ApplicationUtils.context
                    )
                },parse cost=${System.currentTimeMillis() - current}"
            )
        }
    }

    /**
     * Copies eight identity fields from the options into the bean.
     */
    private fun parseFromInit(config: ConfigBean, options: CloudConfigOptions) {
        config.setAppId(options.getAppId())
        config.setSdkVersion(options.getSdkVersion())
        config.setDeviceId(options.getDeviceId())
        config.setAppVersion(options.getAppVersion())
        config.setChannel(options.getChannel())
        config.setPackageName(options.getPackageName())
        config.setPlatform(options.getPlatform())
        config.setRegion(options.getRegion())
        LogUtils.info(
            TAG,
            "parseFromInit() configBean.deviceId=${config.getDeviceId()},region=${config.getRegion()}"
        )
    }


    /**
     * 获取配置中心字段数据
     */
    fun getCloudValue(key: String): String? {
        // Reads the cached string for any key, not only CONFIG_KEY.
        return CloudCenter.getCachedConfig(key)
    }

    /**
     *  获取配置中心数据
     */
    fun getCloudConfig(key: String): CloudConfigBean? {
        return CloudCenter.getCloudConfig(key)
    }


    /**
     * 获取全部配置
     */
    fun getConfigBean(): ConfigBean {
        // Callers get the live instance, so later env or cloud parses show up in it.
        return configBean
    }

    /**
     * 获取env资源数据
     */
    fun getEnvValue():String?{
        return envLoader.getEnvValue()
    }


    fun getEnvResource():EnvResource?{
        return envLoader.getEnvResource()
    }
}
