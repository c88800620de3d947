package com.zentezo.zalnera.live.service.roomGift.utils

/**
 * Per transactionId high-water mark. Values only grow until the records are cleared.
 */
interface IRecorder {
    /**
     * 比较当前value和map中记录的value，并且value能设置成为默认
     *
     * 比较transactionId对应的value和record中存储的value，如果当前value比record中的value大
     * 则更新record，并且返回true，否则返回false
     * @param transactionId
     * @param v
     * @return 是否比之前的值大且设置成功
     */
    fun compareAndSetMax(transactionId: Long, v: Long): Boolean

    /**
     * 比较当前value和map中记录的value，仅仅判断一次
     *
     * 比较transactionId对应的value和record中存储的value，如果当前value
     * 和record中的value大则返回true，否则返回false
     * @param transactionId
     * @param v
     * @return 是否比之前的值大
     */
    fun compareMax(transactionId: Long, v: Long): Boolean

    /**
     * Returns the stored value for transactionId, or 0 when none is recorded.
     */
    fun get(transactionId: Long): Long
}
