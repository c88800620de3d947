/*
 * Serves as the base for task wrappers, keeping all of a task's settings as keyed entries in one
 * Bundle that getProperties exposes through the ITNetTaskWrapper.Stub interface. Setters write
 * keys such as priority, totalTimeout, host, cgiPath, needAuth and the channel flags, and each
 * returns this so calls can be chained. On construction, the init block reads a TaskConfig
 * annotation on the concrete subclass and pre-fills host, path, channel support and cmdId. Setter
 * calls made after that overwrite those keys.
 */
package com.dorvinia.cylavik.itnet2.remote

import android.os.Bundle
import androidx.annotation.Keep
import com.dorvinia.cylavik.itnet2.ITNetTaskWrapper
import com.dorvinia.cylavik.itnet2.TaskConfig
import com.dorvinia.cylavik.itnet2.utils.print.BundlePrinter

/**
 * Task 的基本包装类
 */
abstract class AbstractTaskWrapper : ITNetTaskWrapper.Stub() {
    /**
     * This is the single store behind every getter and setter. getTaskId returns -1 until some
     * caller puts a taskId entry here.
     */
    private val properties = Bundle()
    /**
     * The init block assigns this from TaskConfig without writing the cmdId key, so the Bundle
     * only carries cmdId after setCmdId is called.
     */
    var cmdId = -1
        private set

    /**
     * 获取 Task 的 id
     * @return Task 的 id
     */
    fun getTaskId(): Int {
        return properties.getInt("taskId", -1)
    }

    /**
     * 设置网络请求的优先级
     * @param priority Task 优先级
     * @return this
     */
    fun setPriority(@TaskPriority priority: Int): AbstractTaskWrapper {
        properties.putInt("priority", priority)
        return this
    }

    /**
     * 设置总超时，取值限制在 5000 到 90000 之间
     * @param totalTimeout 超时
     * @return this
     */
    fun setTotalTimeout(totalTimeout: Long): AbstractTaskWrapper {
        // The value is clamped first and then stored as an Int. For example, 3000 becomes 5000,
        // 120000 becomes 90000, and 30000 stays 30000.
        properties.putInt("totalTimeout", clampTimeout(totalTimeout).toInt())
        return this
    }

    override fun getProperties(): Bundle {
        return properties
    }

    override fun toString(): String {
        return "AbstractTaskWrapper: " + BundlePrinter.format(
            properties
        )
    }

    /**
     * Task 优先级
     */
    @MustBeDocumented
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class TaskPriority

    /**
     * 设置Task的cmdId
     * @param cmdId
     */
    fun setCmdId(cmdId: Int): AbstractTaskWrapper {
        this.cmdId = cmdId
        properties.putInt("cmdId", this.cmdId)
        return this
    }

    @Keep
    companion object {
        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        @JvmStatic
        fun clampTimeout(timeout: Long): Long {
            return clamp(
                timeout,
                5000L,
                90000L
            )
        }

        /**
         * This returns min when value is below it, max when value is above it, and value unchanged
         * otherwise. It assumes min is not greater than max.
         */
        fun clamp(value: Long, min: Long, max: Long): Long {
            var value = value
            if (value < min) return min
            if (value > max) value = max
            return value
        }
    }

    /**
     * This runs after properties and cmdId are initialized, because it is declared below them. An
     * annotated subclass gets its defaults here, while an unannotated one starts with an empty
     * Bundle and cmdId -1.
     */
    init {
        val config = javaClass.getAnnotation(
            TaskConfig::class.java
        )
        if (config != null) {
            setHostAndPath(config.host, config.path)
            setChannelSupport(config.longChannelSupport, config.shortChannelSupport)
            cmdId = config.cmdId
        }
    }

    /**
     * 设置该网络请求的域名和路径
     * @param host 域名
     * @param path 路径
     * @return this
     */
    fun setHostAndPath(host: String, path: String): AbstractTaskWrapper {
        // An empty host is stored as a null entry rather than an empty string.
        properties.putString("host", if ("" == host) null else host)
        properties.putString("cgiPath", path)
        return this
    }

    /**
     * 设置该网络请求是否需要鉴权
     * @param needAuth 是否需要鉴权
     * @return this
     */
    fun setNeedAuth(needAuth: Boolean): AbstractTaskWrapper {
        properties.putBoolean("needAuth", needAuth)
        return this
    }

    /**
     * 设置该网络请求的长短连接支持情况
     * @param longSupport 是否支持长连接
     * @param shortSupport 是否支持短连接
     * @return this
     */
    fun setChannelSupport(longSupport: Boolean, shortSupport: Boolean): AbstractTaskWrapper {
        properties.putBoolean("longSupport", longSupport)
        properties.putBoolean("shortSupport", shortSupport)
        return this
    }
}
