/*
 * Stands in for calls to platform and library methods that read device, network, package, sensor
 * and clipboard data, each target named by its @SpiderHaMethodReplace annotation. Every
 * replacement gets the original receiver as its first parameter, unless the target is static. It
 * then either calls through, answers from a cache, or returns an empty or fixed value. Most
 * branches rest on two checks, PrivacyUtil.isPrivacyAgreed() and PrivacyCacheUtil.isBackground().
 * Values fetched in the foreground after agreement are kept in object fields, in two in-memory
 * Hashtables, or in storage through MmkvUtils and PrivacyCacheUtil, so they can be served later in
 * the background. A few replacements drop logging, tracing or NetWorkManager start-up, or shield
 * callers from null or throwing calls.
 */
package zalnera.kotlin.util

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.wifi.WifiInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.IntRange
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import com.google.android.exoplayer2.util.TraceUtil
import com.ishumei.util.ReflectionHelper
import com.zentezo.component.basetool.ntp.Sntp
import com.zentezo.spider.hooker.anno.SpiderHaMethodReplace
import com.zentezo.spider.permission.SpiderPermissionComponent
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.walrusdownloader.network.NetWorkManager
import com.zalnera.base.datastore.mmkv.MmkvUtils
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.isNull
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.base.utils.PrivacyCacheUtil
import com.dorvinia.lizhi.oaid.util.MacAddressUtil
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil
import com.dorvinia.cylavik.library.GlideImageLoaderStrategy
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.liveinteractive.utils.HttpDnsEngine
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.Util
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InterfaceAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections
import java.util.Enumeration
import java.util.Hashtable

// oriAccess 为被替换调用的字节码指令：182 invokevirtual，184 invokestatic，185 invokeinterface
@Keep
object PrivacyMethodProcessor {

    /**
     * Tag for every PPLogUtil and Logz line written here.
     */
    const val TAG = "PrivacyMethodProcessor"
    /**
     * Set once getPackageInfo has handed the fixed PackageInfo to the cloud-config caller. After
     * that, calls for the same package skip the stack inspection and go through the general cache
     * branch.
     */
    private var cloudConfigInitFlag = false
    /**
     * Set after invokeWithArray has fetched the Android ID through the real reflective call. It
     * lives in memory only, so each process makes at most one such successful fetch.
     */
    private var isHookGetAndroidId = false
    private var isGetImsi = false
    /**
     * Holds the single most recently read hardware address for all NetworkInterface instances, not
     * one per interface. getHardwareAddress serves it in the background.
     */
    private var macByteArray: ByteArray? = null

    /**
     * Last operator values read in the foreground. They start empty, so a call made before any
     * foreground read returns "".
     */
    private var simOperator: String = ""
    private var simOperatorName: String = ""
    private var networkOperator: String = ""
    private var networkOperatorName: String = ""

    // 在此处定义存储的Map集合
    private val mMutableInfo4AppBackgroundSceneMap = Hashtable<String, Any>() // 可变的
    /**
     * Records, per typeName, whether getSimpleSceneData has already tried the system call in this
     * process. An entry is only ever set to true, never cleared.
     */
    private var mImmutableInfo4AppBackgroundSceneMap = Hashtable<String, Boolean>() // 固定的

    /**
     * The foreground path with agreement calls the block and overwrites the stored entry for
     * typeName. Any other path returns the last stored entry, cast to T. If nothing is stored, or
     * the read fails, defData comes back. Example: getHostAddress called in the background before
     * any foreground read finds no entry and returns its fixed fallback string.
     */
    private inline fun <T> getMutableInfo4AppBackgroundScene(
        typeName: String,
        defData: T,
        getInfoApiBlock: () -> T
    ): T {
        // The state is read once, so the log label and the branch taken agree even if the app
        // changes state while the block runs.
        val isBackground = PrivacyCacheUtil.isBackground()
        val info = if (isBackground) "AppBackground" else "AppForeground"
        var result: T? = defData
        try {
            if (!isBackground && PrivacyUtil.isPrivacyAgreed()) {
                result = getInfoApiBlock()
                // A null result makes the !! throw. That exception is caught below, the stored
                // entry stays as it was, and the method returns defData.
                mMutableInfo4AppBackgroundSceneMap[typeName] = result!!
            } else {
                // 优先返回已经缓存的数据
                result = mMutableInfo4AppBackgroundSceneMap[typeName] as T
            }
        } catch (e: Exception) {
            PPLogUtil.logTagged(TAG, "typeName = $typeName $info get info exception message = ${e.message}")
        }

        // Covers both a missing cache entry and a failed read.
        return result ?: defData
    }

    // 前台时仅在本地缓存为空且未取过时调用一次系统接口并写入本地缓存，其余情况返回本地缓存
    private inline fun getSimpleSceneData(
        typeName: String,
        localStorageKey: String,
        block: () -> String?
    ): String? {
        // Before agreement, or in the background, the block is never run and only the stored value
        // is returned.
        if (PrivacyUtil.isPrivacyAgreed()) {
            val privacyCacheUtil = PrivacyCacheUtil
            if (!privacyCacheUtil.isBackground()) {
                // Starts as "" so that if MmkvUtils.getString throws, the caller gets "" rather
                // than null.
                var result: String? = ""
                try {
                    var cacheResult = MmkvUtils.getString(localStorageKey)
                    // The attempt flag is kept per process. If the block yields a blank value,
                    // storage stays blank, and later foreground calls return that blank value
                    // without retrying until the process restarts.
                    if (!privacyCacheUtil.isBackground() && cacheResult.isNullOrBlank() &&
                        (mImmutableInfo4AppBackgroundSceneMap.containsKey(typeName).not() || mImmutableInfo4AppBackgroundSceneMap[typeName] == false)
                    ) {
                        // Set before the block runs, so a block that throws also counts as
                        // attempted.
                        mImmutableInfo4AppBackgroundSceneMap[typeName] = true // 优先设置为true下次不再执行这个逻辑
                        // If the block succeeds but putString fails, cacheResult still holds the
                        // fresh value, which is returned but not stored.
                        runCatching {
                            cacheResult = block()
                            MmkvUtils.putString(localStorageKey, cacheResult)
                        }
                    }
                    result = cacheResult
                } catch (e: Exception) {
                }
                return result
            }
        }
        // May return null when nothing has ever been stored under localStorageKey.
        return MmkvUtils.getString(localStorageKey)
    }

    @SpiderHaMethodReplace(
        oriClass = WalrusLog::class,
        oriAccess = 182,
        oriMethod = "i"
    )
    /**
     * Treats a null msg as not matching the filter, so null messages still reach printInfo.
     */
    @JvmStatic
    fun i(walrusLog: WalrusLog, tag: String, msg: String?) {
        // NOTE: 过滤掉少量打日志的日志
        if (msg?.contains("onVisibilityAggregated") == true) return

        walrusLog.printInfo(tag, msg)
    }

    @SpiderHaMethodReplace(
        oriClass = PackageManager::class,
        oriAccess = 182,
        oriMethod = "getInstalledApplications"
    )
    /**
     * Returns an empty list before agreement or in the background. In the foreground it returns
     * the stored list when non-empty, otherwise it queries the system and stores the result. The
     * stored list is not split by flag, so the flag of the first stored query decides later
     * answers. An empty system result leaves the cache empty, so the next foreground call queries
     * again.
     */
    @JvmStatic
    fun getInstalledApplications(manager: PackageManager, flag: Int): List<ApplicationInfo> {
        if (PrivacyUtil.isPrivacyAgreed()) {
            val privacyCacheUtil = PrivacyCacheUtil
            if (privacyCacheUtil.isBackground()) {
                return arrayListOf()
            } else {
                val cache = privacyCacheUtil.getInstalledApplications()
                if (cache.isNullOrEmpty()) {
                    Logz.tag(TAG).d("-- getInstalledApplications = start")
                    val applicationInfoList = manager.getInstalledApplications(flag);
                    privacyCacheUtil.saveInstalledApplications(applicationInfoList)
                    return applicationInfoList
                } else {
                    Logz.tag(TAG).d("-- getInstalledApplications = from cache")
                    return cache
                }
            }
        } else {
            return arrayListOf()
        }
    }

    @SpiderHaMethodReplace(
        oriClass = PackageManager::class,
        oriAccess = 182,
        oriMethod = "getPackageInfo"
    )
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(manager: PackageManager, packageName: String, flag: Int): PackageInfo? {
        // Example: package "a.b" with flag 0 gives key "a.b&0", so the same package asked with
        // different flags is cached separately.
        val key = "$packageName&$flag"
        if (packageName == "com.zentezo.zalnera" && !cloudConfigInitFlag) {
            // Captures the current thread's stack as text and searches it for the cloud-config
            // class name. Only that caller gets a PackageInfo whose only set field is a fixed
            // versionCode.
            val msg = Log.getStackTraceString(Throwable())
            if (msg.contains("com.zentezo.component.cloudconfig.CloudConfig")) {
                cloudConfigInitFlag = true
                val mPackageInfo = PackageInfo()
                mPackageInfo.versionCode = 150383
                return mPackageInfo
            }
            // Callers of this package other than the cloud-config one get cached or fresh system
            // data.
            val cache = PrivacyCacheUtil.getPackageInfo(key)
            if (cache != null) {
                return cache
            } else {
                // A NameNotFoundException from the system propagates to the caller, and nothing is
                // cached.
                val packageInfo = manager.getPackageInfo(packageName, flag)
                PrivacyCacheUtil.savePackageInfo(key, packageInfo)
                return packageInfo
            }
        } else if (packageName == "com.tencent.minihd.qq") {
            // This package is always reported as missing, without asking the system.
            throw PackageManager.NameNotFoundException()
        } else if (packageName == "com.tencent.mm" && flag == 64) {
            // With this flag, the query for this package always goes to the system and never reads
            // or fills the cache. A null answer is turned into NameNotFoundException.
            val mPackageInfo = manager.getPackageInfo(packageName, flag)
            Logz.tag(TAG).d("getPackageInfo by wx method： packageName= $packageName, flag = $flag，mPackageInfo：$mPackageInfo")
            if (mPackageInfo != null) {
                return mPackageInfo
            } else {
                throw PackageManager.NameNotFoundException()
            }
        } else {
            // 如果缓存数据为空
            val cache = PrivacyCacheUtil.getPackageInfo(key)
            if (cache != null) {
                return cache
            }
            val packageInfo = manager.getPackageInfo(packageName, flag)
            PrivacyCacheUtil.savePackageInfo(key, packageInfo)
            return packageInfo
        }
    }

    @SpiderHaMethodReplace(
        oriClass = PackageManager::class,
        oriAccess = 182,
        oriMethod = "getInstalledPackages"
    )
    /**
     * Same gating and caching as getInstalledApplications. A cached hit is returned through
     * toMutableList, which builds a new list matching the declared MutableList return type.
     */
    @JvmStatic
    fun getInstalledPackages(manager: PackageManager, flag: Int): MutableList<PackageInfo>? {
        if (PrivacyUtil.isPrivacyAgreed()) {
            val privacyCacheUtil = PrivacyCacheUtil
            if (privacyCacheUtil.isBackground()) {
                return arrayListOf()
            } else {
                val cache = privacyCacheUtil.getInstalledPackages()
                if (cache.isNullOrEmpty()) {
                    val packageInfoList = manager.getInstalledPackages(flag);
                    privacyCacheUtil.saveInstalledPackages(packageInfoList)
                    return packageInfoList
                } else {
                    return cache.toMutableList()
                }
            }
        } else {
            return arrayListOf()
        }
    }

    @SpiderHaMethodReplace(
        oriClass = PackageManager::class,
        oriAccess = 182,
        oriMethod = "queryIntentActivities"
    )
    /**
     * Same gating as getInstalledApplications. The cache lookup and save both receive the intent
     * and the flags. An empty system result is saved but does not count as a hit next time, so the
     * system is asked again.
     */
    @JvmStatic
    fun queryIntentActivities(manager: PackageManager, intent: Intent, flags: Int): List<ResolveInfo>? {
        if (PrivacyUtil.isPrivacyAgreed()) {
            val privacyCacheUtil = PrivacyCacheUtil
            if (privacyCacheUtil.isBackground()) {
                return arrayListOf()
            } else {
                val cache = privacyCacheUtil.getIntentActivities(intent, flags)
                if (cache.isNullOrEmpty()) {
                    val resolveInfoList = manager.queryIntentActivities(intent, flags);
                    privacyCacheUtil.saveIntentActivities(intent, flags, resolveInfoList)
                    return resolveInfoList
                } else {
                    return cache
                }
            }
        } else {
            return arrayListOf()
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = WifiInfo::class,
        oriMethod = "getSSID"
    )
    /**
     * Always returns "", whatever the privacy or background state.
     */
    @JvmStatic
    fun getSSID(wifiInfo: WifiInfo): String? {
        return ""
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = WifiInfo::class,
        oriMethod = "getMacAddress"
    )
    @JvmStatic
    fun getHookMacAddresses(wifiInfo: WifiInfo): String? {
        // Reads WifiInfo.macAddress at most once per process, and only in the foreground after
        // agreement. Otherwise it returns what is stored under its key.
        return getSimpleSceneData("getMacAddress", "lsMacAddress") { wifiInfo.macAddress }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getDeviceId"
    )
    @JvmStatic
    fun getDeviceId(manager: TelephonyManager): String? {
        // Same single-attempt, storage-backed rule as getHookMacAddresses, with its own typeName
        // and storage key.
        return getSimpleSceneData("getDeviceId", "lsSystemDeviceId") { manager.deviceId }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getNetworkOperator"
    )
    @JvmStatic
    fun getNetworkOperator(manager: TelephonyManager): String {
        return try {
            if (PrivacyUtil.isPrivacyAgreed() && !PrivacyCacheUtil.isBackground()) {
                // The stack trace is captured so that one connection-service caller can be
                // recognised. That caller never triggers a system read and only gets the last
                // stored value, which is "" if nothing has been read yet.
                val msg = Log.getStackTraceString(Throwable())
                if (msg.isNotNull() && msg.contains("io.rong.imlib.ConnectionService.tryConnect")) {
                    networkOperator
                } else {
                    // Any other foreground caller refreshes the shared field, so later background
                    // calls see this value.
                    networkOperator = manager.networkOperator
                    networkOperator
                }
            } else {
                networkOperator
            }
        } catch (e: Throwable) {
            ""
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getNetworkOperatorName"
    )
    @JvmStatic
    fun getNetworkOperatorName(manager: TelephonyManager): String {
        // Refreshes the field in the foreground after agreement. Otherwise it returns the last
        // value read. Any Throwable yields "" and leaves the field unchanged.
        return try {
            if (PrivacyUtil.isPrivacyAgreed() && !PrivacyCacheUtil.isBackground()) {
                networkOperatorName = manager.networkOperatorName
                networkOperatorName

            } else {
                networkOperatorName
            }
        } catch (e: Throwable) {
            ""
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getSimOperator"
    )
    @JvmStatic
    fun getSimOperator(manager: TelephonyManager): String {
        // Same refresh-or-reuse rule as getNetworkOperatorName, applied to the SIM operator field.
        return try {
            if (PrivacyUtil.isPrivacyAgreed() && !PrivacyCacheUtil.isBackground()) {
                simOperator = manager.simOperator
                simOperator
            } else {
                simOperator
            }
        } catch (e: Throwable) {
            ""
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getSimOperatorName"
    )
    @JvmStatic
    fun getSimOperatorName(manager: TelephonyManager): String {
        // Same refresh-or-reuse rule, applied to the SIM operator name field.
        return try {
            if (PrivacyUtil.isPrivacyAgreed() && !PrivacyCacheUtil.isBackground()) {
                simOperatorName = manager.simOperatorName
                simOperatorName
            } else {
                simOperatorName
            }
        } catch (e: Throwable) {
            ""
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getMeid"
    )
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun getMeid(manager: TelephonyManager): String {
        return ""
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getMeid"
    )
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun getMeid(manager: TelephonyManager, slotIndex: Int): String {
        return ""
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getImei"
    )
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun getImei(manager: TelephonyManager): String {
        return ""
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getSubscriberId"
    )
    @JvmStatic
    fun getSubscriberId(manager: TelephonyManager): String? {
        return ""
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = TelephonyManager::class,
        oriMethod = "getSimSerialNumber"
    )
    @JvmStatic
    fun getSerialNumber(manager: TelephonyManager): String {
        return ""
    }

    @SpiderHaMethodReplace(
        oriClass = NetworkInterface::class,
        oriAccess = 182,
        oriMethod = "getInterfaceAddresses"
    )
    @JvmStatic
    fun getInterfaceAddresses(manager: NetworkInterface): List<InterfaceAddress>? {
        // The key includes the interface name, so each interface keeps its own cached list.
        val key = "getInterfaceAddresses&${manager.name}"
        val result  = ArrayList<InterfaceAddress>()
        return getMutableInfo4AppBackgroundScene(key, result) {
            manager.interfaceAddresses
        }
    }

    @SpiderHaMethodReplace(
        oriClass = InetAddress::class,
        oriAccess = 182,
        oriMethod = "getHostAddress"
    )
    @JvmStatic
    fun getHostAddress(inetAddress: InetAddress): String? {
        // One key serves every InetAddress, so in the background the caller gets the address
        // string of whichever InetAddress was last read in the foreground. The fixed fallback
        // string is used when nothing is stored or the read fails.
        val key = "getHostAddress"
        val result  = "172.0.0.1"
        return getMutableInfo4AppBackgroundScene(key, result) {
            inetAddress.getHostAddress()
        }
    }

    @SpiderHaMethodReplace(
        oriClass = NetworkInterface::class,
        oriAccess = 182,
        oriMethod = "getInetAddresses"
    )
    @JvmStatic
    fun getInetAddresses(manager: NetworkInterface): Enumeration<InetAddress>? {
        val key = "getInetAddresses&${manager.name}"
        // Returned when there are no addresses. It reports no elements.
        val result  = object : Enumeration<InetAddress> {
            override fun hasMoreElements(): Boolean {
                return false
            }

            override fun nextElement(): InetAddress? {
                return null
            }

        }
        val addresses = getMutableInfo4AppBackgroundScene(key, emptyList<InetAddress>()) {
            // Copied into a list because an Enumeration can be walked only once. A stored
            // enumeration would be exhausted after its first use.
            Collections.list(manager.inetAddresses)
        }
        // A new enumeration over the stored list is built on every call, so each caller can walk
        // it from the start.
        return if (addresses.isEmpty()) result else Collections.enumeration(addresses)
    }

    @SpiderHaMethodReplace(
        oriClass = NetworkInterface::class,
        oriAccess = 182,
        oriMethod = "getHardwareAddress"
    )
    @Throws(SocketException::class)
    @JvmStatic
    fun getHardwareAddress(manager: NetworkInterface): ByteArray {
        // Before agreement this always throws SocketException. After agreement, the background
        // returns the stored bytes if any. Every other case reads from the system and stores the
        // result. A null address makes the !! throw, and that, like any other failure, becomes a
        // new SocketException without the original cause.
        return if (PrivacyUtil.isPrivacyAgreed()) {
            try {
                if (PrivacyCacheUtil.isBackground() && macByteArray != null) macByteArray!!
                else {
                    macByteArray = manager.hardwareAddress
                    macByteArray!!
                }
            } catch (ex: Throwable) {
                throw SocketException()
            }
        } else throw SocketException()
    }

    @SpiderHaMethodReplace(
        oriClass = SensorManager::class,
        oriAccess = 182,
        oriMethod = "getDefaultSensor"
    )
    @JvmStatic
    fun getHookDefaultSensor(manager: SensorManager, type: Int, wakeUp: Boolean): Sensor? {
        // Returns null before agreement or in the background, as if the device had no such sensor.
        // Otherwise it passes through without caching.
        return if (PrivacyUtil.isPrivacyAgreed() && !PrivacyCacheUtil.isBackground()) {
            manager.getDefaultSensor(type, wakeUp)
        } else {
            null
        }
    }

    @SpiderHaMethodReplace(
        oriClass = SensorManager::class,
        oriAccess = 182,
        oriMethod = "getDefaultSensor"
    )
    @JvmStatic
    fun getHookDefaultSensor(manager: SensorManager, type: Int): Sensor? {
        // Same gating as the wakeUp overload.
        return if (PrivacyUtil.isPrivacyAgreed() && !PrivacyCacheUtil.isBackground()) {
            manager.getDefaultSensor(type)
        } else {
            null
        }
    }

    @SpiderHaMethodReplace(
        oriClass = SensorManager::class,
        oriAccess = 182,
        oriMethod = "getSensorList"
    )
    @JvmStatic
    fun getHookSensorList(manager: SensorManager, type: Int): List<Sensor> {
        // The system is queried only in the foreground, and only when PrivacyCacheUtil returns a
        // non-null, empty list for this type. That result is then saved. A null cache gives an
        // empty list in every state. Example: a type PrivacyCacheUtil has no entry for always
        // yields emptyList().
        return if (PrivacyUtil.isPrivacyAgreed()) {
            val privacyCacheUtil = PrivacyCacheUtil
            val cache = privacyCacheUtil.getListByType(type) as List<Sensor>?
            if (cache != null) {
                if (cache.isEmpty()) {
                    if (privacyCacheUtil.isBackground()) {
                        cache
                    } else {
                        val sensorList = manager.getSensorList(type)
                        privacyCacheUtil.saveListByType(type, sensorList)
                        sensorList
                    }
                } else {
                    cache
                }
            } else {
                emptyList()
            }
        } else {
            mutableListOf()
        }
    }

    @SpiderHaMethodReplace(
        oriClass = Inet4Address::class,
        oriAccess = 182,
        oriMethod = "getHostAddress"
    )
    @JvmStatic
    fun getHostAddress(inet4Address: Inet4Address): String? {
        // The IPv4 key is separate from the IPv6 key and the generic key, so values read for each
        // address family never overwrite one another.
        val key = "getHostAddressIpV4"
        val result  = "172.0.0.1"
        return getMutableInfo4AppBackgroundScene(key, result) {
            inet4Address.getHostAddress()
        }
    }

    @SpiderHaMethodReplace(
        oriClass = Inet6Address::class,
        oriAccess = 182,
        oriMethod = "getHostAddress"
    )
    @JvmStatic
    fun getHostAddress(inet6Address: Inet6Address): String? {
        // The separate IPv6 key keeps IPv6 strings out of the IPv4 and generic entries.
        val key = "getHostAddressIpv6"
        val result  = "172.0.0.1"
        return getMutableInfo4AppBackgroundScene(key, result) {
            inet6Address.getHostAddress()
        }
    }

    @SpiderHaMethodReplace(
        oriClass = ActivityManager::class,
        oriAccess = 182,
        oriMethod = "getRunningAppProcesses"
    )
    @JvmStatic
    fun getRunningAppProcesses(manager: ActivityManager): List<ActivityManager.RunningAppProcessInfo> {
        // A null cache is treated as empty. The background returns the cache only. The foreground
        // queries the system only while the cache is empty, so a saved list is never refreshed. A
        // null or failing system call gives an empty list that is not saved.
        return if (PrivacyUtil.isPrivacyAgreed()) {
            val privacyCacheUtil = PrivacyCacheUtil
            val cache = privacyCacheUtil.getRunningProcesses() ?: emptyList()
            if (privacyCacheUtil.isBackground()) {
                cache
            } else {
                if (cache.isEmpty()) {
                    val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo> = try {
                        val processes = manager.runningAppProcesses!!
                        privacyCacheUtil.saveRunningProcesses(processes)
                        processes
                    } catch (e: Exception) {
                        arrayListOf()
                    }
                    runningAppProcesses
                } else {
                    cache
                }
            }
        } else {
            arrayListOf()
        }
    }


    @SpiderHaMethodReplace(
        oriAccess = 184,
        oriClass = Settings.System::class,
        oriMethod = "getString"
    )
    @JvmStatic
    fun getStringSystem(resolver: ContentResolver, name: String): String? {
        // Android ID requests are routed to the secure handler, so both settings tables share one
        // cached value.
        if (Settings.Secure.ANDROID_ID == name) {
            return getStringSecure(resolver, name)
        }
        return Settings.System.getString(resolver, name)
    }

    @SpiderHaMethodReplace(
        oriAccess = 184,
        oriClass = Settings.Secure::class,
        oriMethod = "getString"
    )
    @JvmStatic
    fun getStringSecure(resolver: ContentResolver, name: String): String? {
        // The background returns the stored ID even when it is blank. The foreground returns it
        // when it is non-blank, and otherwise reads the system and saves through DeviceIdUtil.
        // Names other than the Android ID pass straight through.
        if (Settings.Secure.ANDROID_ID == name) {
            val androidId = MmkvUtils.getString("key_android_id") ?: ""
            if (PrivacyCacheUtil.isBackground()) {
                return androidId
            } else if (androidId.isNotBlank()) {
                return androidId
            } else {
                val systemAndroidId: String = Settings.Secure.getString(resolver, name)
                DeviceIdUtil.saveAndroidId(systemAndroidId)
                return systemAndroidId
            }
        } else {
            return Settings.Secure.getString(resolver, name)
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = NetWorkManager::class,
        oriMethod = "init"
    )
    @JvmStatic
    fun netWorkManagerInit(netWorkManager: NetWorkManager, context: Context) {
        // NOTE: 拦截不让运行
        PPLogUtil.logTagged(TAG, "NetWorkManager init")
    }

    @SpiderHaMethodReplace(
        oriClass = GlideImageLoaderStrategy::class,
        oriAccess = 182,
        oriMethod = "getDiskCacheFile"
    )
    @JvmStatic
    fun getDiskCacheFile(
        glideImageLoaderStrategy: GlideImageLoaderStrategy,
        url: String
    ): File? {
        // On any failure the image loader is re-initialised with the app context and download
        // directory. This call still returns null even if the re-initialisation succeeds, and
        // errors from it are ignored.
        try {
            return glideImageLoaderStrategy.getDiskCacheFile(url)
        } catch (e: Throwable) {
            Logz.tag(TAG).e("getDiskCacheFile NullPointerException: $e")
            try {
                Logz.tag(TAG).i("reinitialize LZImageLoader")
                LZImageLoader
                    .getInstance()
                    .init(
                        ApplicationContext.getAppContext(),
                        CylaVikCore.getDownloadDir()
                    )
            } catch (_: Throwable) {
            }

            return null
        }
    }

    /**
     * Reflective call of the SDK's helpers: the method is made accessible and called with args.
     */
    @JvmStatic
    fun invoke(self: Any?, method: Method, vararg args: Any?): Any? {
        // Making the method accessible lets non-public methods be called. Exceptions from
        // Method.invoke propagate to the caller.
        method.isAccessible = true
        return method.invoke(self, *args)
    }

    @SpiderHaMethodReplace(
        oriClass = ReflectionHelper::class,
        oriAccess = 184,
        oriMethod = "invokeWithArray"
    )
    @JvmStatic
    fun invokeWithArray(self: Any?, method: Method, vararg printObjectJson: Any): Any? {
        try {
            // Only a second argument equal to the Android ID setting name takes the caching path.
            // Any other argument list goes straight to the real call at the end.
            if (printObjectJson.size >= 2) {
                if (printObjectJson[1] == Settings.Secure.ANDROID_ID) {
                    val androidId =
                        MmkvUtils.getString("key_android_id") ?: ""
                    var cacheResult = ""
                    // The real call is made only while the stored ID is blank and no fetch has
                    // succeeded in this process. The flag is set only after the result casts to
                    // String, so a failed attempt is retried next time. After a success, a blank
                    // stored ID is returned as is.
                    if (androidId.isBlank() && !isHookGetAndroidId) {
                        Logz.tag(TAG).i("shumei get androidId by system")
                        val result = ReflectionHelper.invokeWithArray(self, method, arrayOf(printObjectJson))
                        cacheResult = result as String
                        isHookGetAndroidId = true
                        // Uses the same storage key that getStringSecure reads, so either path can
                        // fill the value for the other.
                        MmkvUtils.putString("key_android_id", cacheResult)
                    } else {
                        cacheResult = androidId
                        Logz.tag(TAG).i("shumei get androidId by cache: $cacheResult")
                    }
                    return cacheResult
                }
            }
        } catch (_: Throwable) {
        }
        // Also reached when the caching path throws, for example when the result is not a String.
        // The real call is then repeated here.
        return ReflectionHelper.invokeWithArray(self, method, arrayOf(printObjectJson))
    }

    @SpiderHaMethodReplace(
        oriAccess = 184,
        oriClass = TraceUtil::class,
        oriMethod = "beginSection"
    )
    @JvmStatic
    fun beginSection(sectionName: String) {
        // do nothing
    }

    @SpiderHaMethodReplace(
        oriAccess = 184,
        oriClass = TraceUtil::class,
        oriMethod = "endSection"
    )
    @JvmStatic
    fun endSection() {
        // do nothing
    }

    @SpiderHaMethodReplace(
        oriAccess = 184,
        oriClass = MacAddressUtil::class,
        oriMethod = "getMacAddress",
    )
    @JvmStatic
    fun getMacAddress(): String {
        return ""
    }

    @SpiderHaMethodReplace(
        oriAccess = 184,
        oriClass = Util::class,
        oriMethod = "isNetworkAvailable"
    )
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        return try {
            Util.isNetworkAvailable(ApplicationContext.getAppContext())
        } catch (ex: Throwable) {
            false
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = ClipboardManager::class,
        oriMethod = "setText"
    )
    @JvmStatic
    fun setText(manager: ClipboardManager, text: CharSequence) {
        if (PrivacyUtil.isPrivacyAgreed()) {
            manager.text = text
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = ClipboardManager::class,
        oriMethod = "getPrimaryClip"
    )
    @JvmStatic
    fun getPrimaryClip(manager: ClipboardManager): ClipData? {
        return if (PrivacyUtil.isPrivacyAgreed()) {
            manager.primaryClip
        } else {
            null
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 182,
        oriClass = ClipboardManager::class,
        oriMethod = "setPrimaryClip"
    )
    @JvmStatic
    fun setPrimaryClip(manager: ClipboardManager, clip: ClipData) {
        if (PrivacyUtil.isPrivacyAgreed()) {
            manager.setPrimaryClip(clip)
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 185,
        oriClass = Sntp::class,
        oriMethod = "requestTime"
    )
    @Throws(IOException::class)
    @Synchronized
    @JvmStatic
    fun requestTime(sntpImpl: Sntp, ntpHost: String, rootDelayMax: Float, rootDispersionMax: Float, serverResponseDelayMax: Int, timeoutInMillis: Int): LongArray {
        return if (PrivacyCacheUtil.isBackground()) {
            throw IOException("privacy block requestTime")
        } else {
            sntpImpl.requestTime(ntpHost, rootDelayMax, rootDispersionMax, serverResponseDelayMax, timeoutInMillis)
        }
    }

    @SpiderHaMethodReplace(
        oriAccess = 184,
        oriClass = ActivityCompat::class,
        oriMethod = "requestPermissions"
    )
    @JvmStatic
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        @IntRange(from = 0) requestCode: Int
    ) {
        // 同时申请读写存储权限时，只把写权限交给权限组件展示
        var newPermissions = permissions
        // Example: [WRITE, READ, CAMERA] shows the dialog with [WRITE, CAMERA]. remove drops only
        // the first READ entry.
        if (newPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && newPermissions.contains(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            val mutablePermissions = newPermissions.toMutableList()
            mutablePermissions.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            newPermissions = mutablePermissions.toTypedArray()
            SpiderPermissionComponent.get().showRequestDialog(activity, newPermissions)
        } else {
            SpiderPermissionComponent.get().showRequestDialog(activity, newPermissions)
        }

        // The system request receives the original permissions array, not the reduced one shown in
        // the dialog, so every permission asked for is still requested.
        ActivityCompat.requestPermissions(
            activity,
            permissions,
            requestCode
        )
    }

    @SpiderHaMethodReplace(
        oriClass = HttpDnsEngine.IHttpDnsListen::class,
        oriAccess = 185,
        oriMethod = "onHttpDnsResult"
    )
    @JvmStatic
    fun onHttpDnsResult(listeners: HttpDnsEngine.IHttpDnsListen, originUrl: String?, cdnNodeIpUrlList: ArrayList<String>?) {
         // Any Throwable from the listener is logged and swallowed, so the DNS code that delivers
         // the result never sees it.
         try {
             if (cdnNodeIpUrlList.isNull()) {
                 // NOTE: cdnNodeIpUrlList 可能为空，需要保护
                 listeners.onHttpDnsResult(originUrl, arrayListOf())
             } else {
                 Logz.tag(TAG).d("onHttpDnsResult --  originUrl = $originUrl")
                 listeners.onHttpDnsResult(originUrl, cdnNodeIpUrlList)
             }
         } catch (e: Throwable) {
             Logz.tag(TAG).e("onHttpDnsResult --  onFailed")
         }
    }
}
