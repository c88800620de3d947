package com.zentezo.bizarch.dolphin.base.utils

import com.dorvinia.cylavik.lzlogan.Logz

/**
 * 日志工具类
 *
 * 提供统一的日志记录接口，封装 Logz。
 * 内部自动添加 "Dolphin" 前缀到 Tag，方便调用方识别日志来源。
 *
 * 线程安全：
 * - 所有方法都是无状态的，线程安全
 * - 无共享资源竞争
 */
object DLog {

    /* Tag 前缀，用于标识组件来源，便于日志过滤和定位 */
    private const val TAG_PREFIX = "Dolphin"

    /**
     * 为 Tag 添加前缀
     *
     * @param tag 原始 Tag
     * @return 已包含前缀时原样返回，否则返回 "Dolphin{tag}"
     */
    private fun prefixTag(tag: String): String {
        // Uses a substring check, not a prefix check, so a tag like "MyDolphinTag" is left
        // unchanged and gets no prefix.
        return if (tag.contains(TAG_PREFIX, ignoreCase = false)) {
            tag
        } else {
            "$TAG_PREFIX$tag"
        }
    }

    /**
     * 格式化 metadata 为字符串
     *
     * 安全说明：
     * - 使用 Any? 类型确保 null 安全
     * - 自动处理 null 值
     *
     * @param metadata 键值对元数据，按 key 排序输出
     * @return 格式化后的字符串，格式: "[TraceID:xxx] message | key1=val1, key2=val2"
     */
    @JvmStatic
    fun format(
        traceID: String? = null,
        message: String,
        metadata: Map<String, Any?> = emptyMap()
    ): String {
        // A null or empty traceID is shown as "N/A", so the bracket always holds a value.
        val traceIdStr = if (traceID.isNullOrEmpty()) "N/A" else traceID
        // Sorting by key makes the output independent of map iteration order. For example, {b=2,
        // a=null} becomes "a=null, b=2".
        val metadataStr = metadata.entries.sortedBy { it.key }.joinToString(", ") { "${it.key}=${it.value}" }
        val base = "[TraceID:$traceIdStr] $message"
        // With no metadata, the " | " separator is left out and only the base string is returned.
        return if (metadataStr.isEmpty()) base else "$base | $metadataStr"
    }

    /**
     * 记录调试日志
     * 自动添加 "Dolphin" 前缀到 Tag
     *
     * @param tag 日志标签（会自动添加 "Dolphin" 前缀）
     * @param msg 日志消息
     */
    fun d(tag: String, msg: String?) {
        // The same tag always maps to the same prefixed tag, so calling with "Dolphin" or "Net"
        // yields "Dolphin" and "DolphinNet".
        Logz.tag(prefixTag(tag)).d(msg)
    }

    /**
     * 记录信息日志
     * 自动添加 "Dolphin" 前缀到 Tag
     *
     * @param tag 日志标签（会自动添加 "Dolphin" 前缀）
     * @param msg 日志消息
     */
    fun i(tag: String, msg: String?) {
        Logz.tag(prefixTag(tag)).i(msg)
    }

    /**
     * 记录错误日志
     * 自动添加 "Dolphin" 前缀到 Tag
     *
     * @param tag 日志标签（会自动添加 "Dolphin" 前缀）
     * @param msg 日志消息
     */
    fun e(tag: String, msg: String?) {
        Logz.tag(prefixTag(tag)).e(msg)
    }

    /**
     * 记录错误日志（带异常）
     * 自动添加 "Dolphin" 前缀到 Tag
     *
     * @param tag 日志标签（会自动添加 "Dolphin" 前缀）
     * @param msg 日志消息
     * @param ex 异常对象，可为 null
     */
    fun e(tag: String, msg: String?, ex: Throwable?) {
        Logz.tag(prefixTag(tag)).e(msg, ex)
    }

    /**
     * 记录栈轨迹到日志
     * 自动添加 "Dolphin" 前缀到 Tag
     *
     * @param tag 日志标签（会自动添加 "Dolphin" 前缀）
     * @param ex 异常对象
     */
    fun e(tag: String, ex: Throwable) {
        Logz.tag(prefixTag(tag)).e(ex)
    }

    /**
     * 记录警告日志
     * 自动添加 "Dolphin" 前缀到 Tag
     *
     * @param tag 日志标签（会自动添加 "Dolphin" 前缀）
     * @param msg 日志消息
     */
    fun w(tag: String, msg: String?) {
        Logz.tag(prefixTag(tag)).w(msg)
    }
}
