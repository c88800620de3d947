/*
 * Holds mutable heartbeat state for one network; init calls clear, so the field initializers are
 * overwritten at construction.
 */
package com.dorvinia.tcp.smartheart

class NetHeartbeatInfo {


    /**
     * 网络类型
     */
    var mNetType = 0

    /**
     * 网络类型描述
     */
    var mNetDetail: String = ""

    /**
     * 上次更新心跳时间
     */
    var mLastModifyTime: Long = 0

    /**
     * 当前心跳时间 单位ms
     */
    var mCurHeart = 0

    /**
     * 心跳失败最小次数
     */
    var mHeartFailMinCount = 0

    /**
     * 心跳失败次数
     */
    var mHeartFailCount = 0

    /**
     * 心跳成功次数
     */
    var mHeartSuccCount = 0

    /**
     * 智能心跳类型 HeartType
     */
    var mHeartType: HeartType = HeartType.kNoSmartHeartBeat

    /**
     * 网络是否稳定
     */
    var mIsStable = false

    init {
        clear()
    }

    fun clear() {
        // The reset value is -1, not the initializer's 0; clear leaves mNetDetail as it is.
        mNetType = -1
        mLastModifyTime = 0L
        // 60 * 1000 = 60000 ms, a 60-second default heartbeat.
        mCurHeart = 60 * 1000
        mHeartFailMinCount = 0
        mHeartFailCount = 0
        mHeartSuccCount = 0
        mHeartType = HeartType.kNoSmartHeartBeat
        mIsStable = false
    }

}
