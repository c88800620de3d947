package com.zentezo.bizarch.oceandl.api.constants

/**
 * Ocean 任务状态枚举
 */
enum class OceanDLTaskStatus(val rawValue: Int) {
    /** 空闲状态 */
    IDLE(0),

    /** 等待状态 */
    WAITING(1),

    /** 运行状态：正在下载文件 */
    RUNNING(2),

    /** 暂停状态 */
    PAUSED(3),

    /** 挂起状态 */
    SUSPENDED(4),

    /** 下载完毕 */
    END(5),

    /** 失败状态 */
    FAILED(6),

    /** 取消状态 */
    CANCELLED(7),

    /** 文件已删除 */
    FILE_DELETED(8),

    /** 任务已删除 */
    DELETED(9);

    /**
     * 获取状态对应的数据库存储值
     */
    val dbValue: Int
        get() = rawValue

    /**
     * Each stored integer maps back through rawValue, so existing codes must not be renumbered.
     */
    companion object {
        /**
         * 根据数据库值获取状态，未匹配时返回 IDLE
         */
        fun fromDbValue(value: Int): OceanDLTaskStatus {
            // Any unknown stored value, including one out of range, falls back to IDLE instead of
            // throwing.
            return values().firstOrNull { it.rawValue == value } ?: IDLE
        }
    }
}
