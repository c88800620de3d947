package com.dorvinia.cylavik.weaknetwork.listener

interface IWeakNetWorkListener {

    /**
     * 网络弱网状态变化
     * @param status   （true :非弱网 -> 弱网 ,false:：弱网 -> 非弱网）
     * @param reason   (1:rtt 2:index 3:first_pkg 4:pkg_pkg 5:task 6:task_good 7:task_timeout 8:conn_fail)
     */
    fun onWeakNetWorkStatus(
        status: Boolean,
        isFirst: Boolean,
        spaceTime: Long,
        reason: Int
    )

    /**
     * 网络弱网状态结束
     * 同上
     */
    fun onExitWeakNetwork(
        reason: Int,
        spaceTime: Long
    )
}
