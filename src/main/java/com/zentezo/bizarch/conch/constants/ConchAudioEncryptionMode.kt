package com.zentezo.bizarch.conch.constants

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 *Conch audio encryption mode enum
 * Define different audio encryption modes, used to control encryption strength when encrypting audio files
 *
 * 海螺音频加密模式枚举
 * 定义不同的音频加密模式，用于控制音频文件加密时的加密强度
 *
 */
enum class ConchAudioEncryptionMode(val value: Int) {
    /**
     *  Normal encryption mode
     * Use standard encryption algorithm, suitable for most scenarios
     *
     * 普通加密模式
     * 使用标准加密算法，适用于大多数场景
     */
    NORMAL(0),

    /**
     * Enhanced encryption mode
     * Use enhanced encryption algorithm, provides stronger security protection
     * Suitable for scenarios with high security requirements
     *
     * 增强加密模式
     * 使用增强的加密算法，提供更强的安全保护
     */
    ENHANCED(1),


    ;

    companion object {
        /**
         * Get encryption mode by value
         *
         * 通过值获取对应的加密模式枚举
         *
         * @param value Encryption mode value
         * @return Corresponding ConchAudioEncryptionMode enum, returns NORMAL if not found
         * 加密模式值
         */
        @JvmStatic
        fun fromValue(value: Int): ConchAudioEncryptionMode {
            MethodTracer.i(61917)
            // Unknown values fall back to NORMAL rather than failing, so any unrecognised int
            // decrypts as the normal mode.
            val result = values().find { it.value == value } ?: NORMAL
            MethodTracer.o(61917)
            return result
        }

        /**
         * Resolve encryption mode from server resourceType string (case-insensitive)
         * Returns ENHANCED when resourceType equals "ENHANCED" (ignore case), otherwise NORMAL.
         *
         * 从服务端返回的 resourceType 字符串解析加密模式（忽略大小写）
         * 当且仅当 resourceType 为 "ENHANCED"（忽略大小写）时返回 ENHANCED，其它情况返回 NORMAL。
         */
        @JvmStatic
        fun fromServerResourceType(resourceType: String?): ConchAudioEncryptionMode {
            MethodTracer.i(61918)
            // A null resourceType stays null and maps to NORMAL, as does any string other than
            // "enhanced" in any case.
            val upper = resourceType?.uppercase()
            // Only the exact upper-cased string "ENHANCED" selects ENHANCED; for example
            // "Enhanced" matches but "ENHANCED " with a trailing space does not.
            val result = when (upper) {
                "ENHANCED" -> ENHANCED
                else -> NORMAL
            }
            MethodTracer.o(61918)
            return result
        }
    }
}
