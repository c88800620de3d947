/*
 * Holds the settings for the Java and native crash handlers: callbacks, the log directory,
 * per-handler log limits, logcat line counts and which extra data gets dumped. Every setter writes
 * one property and returns this same instance, so calls chain, e.g.
 * InitParameters().setLogDir(dir).disableNativeCrashHandler(). Some setters clamp their input to a
 * floor, but the properties are public vars and direct assignment skips that clamping. The object
 * is plain mutable state with no synchronization.
 */
package com.zentezo.component.tekiapm.crash.bean

import com.zentezo.component.tekiapm.crash.ICrashCallback

/**
 * Java and native settings form parallel groups with identical defaults, for example 10 logs each
 * and 50/200/50 logcat lines for events/main/system.
 */
class InitParameters {
    /**
     * java crash日志回调 默认null
     */
    var javaCallback: ICrashCallback? = null

    /**
     * native crash日志回调 默认null
     */
    var nativeCallback: ICrashCallback? = null

    /**
     * 是否开启unity崩溃捕获 默认false
     */
    var enableUnityCrashHandler: Boolean = false

    /**
     * java/native 日志存取路径 默认空 需要宿主app传入
     */
    var logDir: String = ""

    /**
     * 业务方版本号，非必要
     */
    var appVersion: String? = null

    /**
     * 日志文件维护操作延迟时间 ms 必须大于等于0 默认5s
     */
    var logFileMaintainDelayMs: Int = 5000

    /**
     * java跑飞占位块尺寸 默认128kb
     */
    var placeholderSizeKb: Int = 128

    /**
     * java跑飞占位块预设数量 必须大于等于0
     */
    var placeholderCountMax: Int = 0

    /**
     * 是否开启java crash捕获功能 默认true
     */
    var enableJavaCrashHandler: Boolean = true

    /**
     * java rethrow 默认true
     */
    var javaRethrow: Boolean = true

    /**
     * java 日志数量上限 默认10
     */
    var javaLogCountMax: Int = 10

    /**
     * logcat event 输出条数 默认50
     */
    var javaLogcatEventsLines: Int = 50

    /**
     * logcat main 输出条数 默认200
     */
    var javaLogcatMainLines: Int = 200

    /**
     * logcat system 输出条数 默认50
     */
    var javaLogcatSystemLines: Int = 50

    /**
     * 是否dump open fd 默认true
     */
    var javaDumpFds: Boolean = true

    /**
     * 是否dump network info 默认true
     */
    var javaDumpNetworkInfo: Boolean = true

    /**
     * 是否dump all threads 默认true
     */
    var javaDumpAllThreads: Boolean = true

    /**
     * dump all threads countMax 默认0 <0 == 0
     */
    var javaDumpAllThreadsCountMax: Int = 0

    /**
     * all threads white list 默认null
     */
    var javaDumpAllThreadsWhiteList: Array<String>? = null

    /**
     * 是否开启native crash捕获功能 默认true
     */
    var enableNativeCrashHandler: Boolean = true

    /**
     * native rethrow 默认true
     */
    var nativeRethrow: Boolean = true

    /**
     * native 日志数量上限 默认10
     */
    var nativeLogCountMax: Int = 10

    /**
     * dump ElfHash api 默认true
     */
    var nativeDumpElfHash: Boolean = true

    /**
     * dump map 默认true
     */
    var nativeDumpMap: Boolean = true

    /**
     * logcat event 输出条数 默认50
     */
    var nativeLogcatEventsLines: Int = 50

    /**
     * logcat main 输出条数 默认200
     */
    var nativeLogcatMainLines: Int = 200

    /**
     * logcat system 输出条数 默认50
     */
    var nativeLogcatSystemLines: Int = 50

    /**
     * 是否dump open fd 默认true
     */
    var nativeDumpFds: Boolean = true

    /**
     * 是否dump network info 默认true
     */
    var nativeDumpNetworkInfo: Boolean = true

    /**
     * 是否dump all threads 默认true
     */
    var nativeDumpAllThreads: Boolean = true

    /**
     * dump all threads countMax 默认0 <0 == 0
     */
    var nativeDumpAllThreadsCountMax: Int = 0

    /**
     * all threads white list 默认null
     */
    var nativeDumpAllThreadsWhiteList: Array<String>? = null

    /**
     * The enable and disable methods only flip the boolean, so the last call in a chain wins:
     * disableJavaCrashHandler().enableJavaCrashHandler() leaves the flag true.
     */
    fun disableJavaCrashHandler(): InitParameters {
        enableJavaCrashHandler = false
        return this
    }

    fun disableNativeCrashHandler(): InitParameters {
        enableNativeCrashHandler = false
        return this
    }

    fun enableJavaCrashHandler(): InitParameters {
        enableJavaCrashHandler = true
        return this
    }

    fun enableNativeCrashHandler(): InitParameters {
        enableNativeCrashHandler = true
        return this
    }

    /**
     * Writes nativeDumpNetworkInfo; the Java-side counterpart is setJavaDumpNetworkInfo.
     */
    fun setNativeDumpNetwork(flag: Boolean): InitParameters {
        nativeDumpNetworkInfo = flag
        return this
    }

    /**
     * Stores withUnity as given; enableUnityCrashHandler defaults to false, unlike the Java and
     * native handler flags, which default to true.
     */
    fun setUnityCrashHandler(withUnity: Boolean): InitParameters {
        enableUnityCrashHandler = withUnity
        return this
    }

    fun setAppVersion(appVersion: String?): InitParameters {
        this.appVersion = appVersion
        return this
    }

    /**
     * A null callback is accepted and is also the default.
     */
    fun setJavaCallback(callback: ICrashCallback?): InitParameters {
        javaCallback = callback
        return this
    }

    fun setJavaDumpAllThreads(flag: Boolean): InitParameters {
        javaDumpAllThreads = flag
        return this
    }

    fun setJavaDumpAllThreadsCountMax(countMax: Int): InitParameters {
        // Negative values become 0, e.g. -3 stores 0, which is also the default.
        javaDumpAllThreadsCountMax = if (countMax < 0) 0 else countMax
        return this
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later edits to that array show
     * through here; null is accepted.
     */
    fun setJavaDumpAllThreadsWhiteList(whiteList: Array<String>?): InitParameters {
        javaDumpAllThreadsWhiteList = whiteList
        return this
    }

    fun setJavaDumpFds(flag: Boolean): InitParameters {
        javaDumpFds = flag
        return this
    }

    fun setJavaDumpNetworkInfo(flag: Boolean): InitParameters {
        javaDumpNetworkInfo = flag
        return this
    }

    fun setJavaLogCountMax(countMax: Int): InitParameters {
        // The floor is 1, not 0: setJavaLogCountMax(0) or setJavaLogCountMax(-5) both store 1, so
        // this setter never leaves the maximum below 1.
        javaLogCountMax = if (countMax < 1) 1 else countMax
        return this
    }

    /**
     * The logcat line counts are stored without any check, so zero or negative values pass through
     * unchanged.
     */
    fun setJavaLogcatEventsLines(logcatEventsLines: Int): InitParameters {
        javaLogcatEventsLines = logcatEventsLines
        return this
    }

    fun setJavaLogcatMainLines(logcatMainLines: Int): InitParameters {
        javaLogcatMainLines = logcatMainLines
        return this
    }

    fun setJavaLogcatSystemLines(logcatSystemLines: Int): InitParameters {
        javaLogcatSystemLines = logcatSystemLines
        return this
    }

    fun setJavaRethrow(rethrow: Boolean): InitParameters {
        javaRethrow = rethrow
        return this
    }

    /**
     * Stores dir without checking that it names a usable directory.
     */
    fun setLogDir(dir: String): InitParameters {
        logDir = dir
        return this
    }

    fun setLogFileMaintainDelayMs(logFileMaintainDelayMs: Int): InitParameters {
        // Negative delays become 0, e.g. -100 stores 0; any value of 0 or more is kept, and the
        // default is 5000 ms.
        this.logFileMaintainDelayMs = if (logFileMaintainDelayMs < 0) 0 else logFileMaintainDelayMs
        return this
    }

    fun setNativeCallback(callback: ICrashCallback?): InitParameters {
        nativeCallback = callback
        return this
    }

    fun setNativeDumpAllThreads(flag: Boolean): InitParameters {
        nativeDumpAllThreads = flag
        return this
    }

    fun setNativeDumpAllThreadsCountMax(countMax: Int): InitParameters {
        // Same clamping as the Java-side setter: negative values store 0.
        nativeDumpAllThreadsCountMax = if (countMax < 0) 0 else countMax
        return this
    }

    /**
     * As on the Java side, the array reference itself is kept.
     */
    fun setNativeDumpAllThreadsWhiteList(whiteList: Array<String>?): InitParameters {
        nativeDumpAllThreadsWhiteList = whiteList
        return this
    }

    fun setNativeDumpElfHash(flag: Boolean): InitParameters {
        nativeDumpElfHash = flag
        return this
    }

    fun setNativeDumpFds(flag: Boolean): InitParameters {
        nativeDumpFds = flag
        return this
    }

    fun setNativeDumpMap(flag: Boolean): InitParameters {
        nativeDumpMap = flag
        return this
    }

    fun setNativeLogCountMax(countMax: Int): InitParameters {
        // Same floor of 1 as setJavaLogCountMax, e.g. 0 stores 1 and 20 stores 20.
        nativeLogCountMax = if (countMax < 1) 1 else countMax
        return this
    }

    /**
     * The native logcat line counts, like the Java ones, are stored unchecked.
     */
    fun setNativeLogcatEventsLines(logcatEventsLines: Int): InitParameters {
        nativeLogcatEventsLines = logcatEventsLines
        return this
    }

    fun setNativeLogcatMainLines(logcatMainLines: Int): InitParameters {
        nativeLogcatMainLines = logcatMainLines
        return this
    }

    fun setNativeLogcatSystemLines(logcatSystemLines: Int): InitParameters {
        nativeLogcatSystemLines = logcatSystemLines
        return this
    }

    fun setNativeRethrow(rethrow: Boolean): InitParameters {
        nativeRethrow = rethrow
        return this
    }

    fun setPlaceholderCountMax(countMax: Int): InitParameters {
        // Negative counts become 0, matching the default of 0.
        placeholderCountMax = if (countMax < 0) 0 else countMax
        return this
    }

    fun setPlaceholderSizeKb(sizeKb: Int): InitParameters {
        // Negative sizes become 0, while 0 itself is accepted, unlike the log count setters, which
        // raise 0 to 1; the default is 128.
        placeholderSizeKb = if (sizeKb < 0) 0 else sizeKb
        return this
    }
}
