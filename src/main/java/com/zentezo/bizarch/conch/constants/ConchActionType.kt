package com.zentezo.bizarch.conch.constants

/**
 * Conch action type
 *
 * 海螺操作类型枚举
 */
enum class ConchActionType(val value: String) {
    /**
     * Normal action
     * 普通操作
     */
    NORMAL("normal"),

    /**
     * Immediate action
     * 立即操作
     */
    IMMEDIATE("immediate"),

    /**
     * Prefetch action
     * 预取操作
     */
    PREFETCH("prefetch"),
}
