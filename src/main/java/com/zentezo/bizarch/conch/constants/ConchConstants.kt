package com.zentezo.bizarch.conch.constants

/**
 * Conch business constant definitions
 * Manage global constants used in business logic
 *
 * 海螺业务常量定义
 * 统一管理业务逻辑中使用的全局常量
 *
 */
object ConchConstants {
    /**
     * Shared identifier constant; MASK_1 and MASK_2 are sixteen-byte arrays kept internal to this
     * module.
     */
    const val CONCH_ID = "52516395"

    /**
     * Secret key obfuscation masks (sixteen bytes each)
     */
    internal val MASK_1: ByteArray = byteArrayOf(
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    )
    /**
     * Same sixteen-byte length as MASK_1.
     */
    internal val MASK_2: ByteArray = byteArrayOf(
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
        0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    )
}
