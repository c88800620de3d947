package com.dorvinia.cylavik.itnet2.service.stn

import com.dorvinia.socket.network.util.NetUtil
import java.util.BitSet

/**
 * 动态超时: the itnet2 long link's dynamic timeout, the same rules as the tcp link's
 * itnet.services.stn.DynamicTimeout (status 1 normal, 2 big packets good, 3 poor link) over the itnet2
 * hook; LongLinkTaskManager feeds it each reply (update) and reads its status.
 */
class DynamicTimeout(private var mNetHook: INetHook) {
    // 1: 正常, 2: 连续大包良好, 3: 链路较差
    private var status: Int = 1

    fun getStatus(): Int = status

    /**
     * 每个包的失败不是因为网络原因的状态表，是否还按照动态时间来进行
     */
    private var mDyncTimeFailNormalCount = BitSet(10)

    //记录最近成功的大包的发包时间
    private var mDyncTimeLatestBigpkgGoodTime = 0L

    /**
     * 连续大包没有出错的次数
     */
    private var mDyncTimeContinuousGoodCount = 0

    /**
     * Size of the ring window of recent results kept in mDyncTimeFailNormalCount.
     */
    private val COUNT = 10
    private var mDyncTimeFncountLastModifyTime: Long = 0
    private var mDyncTimeFncountPos = -1

    init {
        // All ten slots start as normal, so a new instance does not drop to status 3 at once.
        mDyncTimeFailNormalCount.set(0, 10, true)
    }

    /**
     * 状态机
     *
     * @param eventType
     */
    private fun statusSwitch(tag:String?,eventType: Int) {
        //如果发现当前时间与最后一次更新时间相差很远，则需要重置整个时间状态
        if (mDyncTimeFncountLastModifyTime == 0L || NetUtil.now() - mDyncTimeFncountLastModifyTime > 5 * 60 * 1000) {
            mDyncTimeFncountLastModifyTime = NetUtil.now()
            mDyncTimeFncountPos = -1
            // When coming out of status 3, the window starts empty. Recovery then needs more than
            // 6 fresh normal results.
            if (status == 3) {
                mDyncTimeFailNormalCount.clear()
            } else {
                mDyncTimeFailNormalCount.set(0, COUNT, true)
            }
        }
        //这里对于大数据的测探
        mDyncTimeFncountPos++
        if (mDyncTimeFncountPos >= COUNT) mDyncTimeFncountPos = 0
        // -1: 失败, 0: 超时, 1..4: 按包大小分档的按时完成
        when (eventType) {
            -1 -> {
                // A failure breaks the streak and clears the last big-packet time, which lets
                // status 2 fall back to 1.
                mDyncTimeContinuousGoodCount = 0
                mDyncTimeLatestBigpkgGoodTime = 0
                mDyncTimeFailNormalCount.clear(mDyncTimeFncountPos)
            }
            0 -> {
                if (status == 1) {
                    mDyncTimeContinuousGoodCount = 0
                    mDyncTimeLatestBigpkgGoodTime = 0
                }
                // A timeout still counts as normal in the window. Only a failure (-1) clears a
                // slot.
                mDyncTimeFailNormalCount.set(mDyncTimeFncountPos)
            }
            1 -> {
                if (status == 1) {
                    mDyncTimeContinuousGoodCount++
                }
                mDyncTimeFailNormalCount.set(mDyncTimeFncountPos)
            }
            2, 3, 4 -> {
                if (status == 1) {
                    mDyncTimeLatestBigpkgGoodTime = NetUtil.now()
                }
                if (status == 1) {
                    mDyncTimeContinuousGoodCount++
                }
                mDyncTimeFailNormalCount.set(mDyncTimeFncountPos)
            }
        }
        when (status) {
            1 -> {
                //进入下一个状态，判断依据为： 连续的多次大数据正常，并且最后一次大数据正常发出时间没有超过5分钟
                if (mDyncTimeContinuousGoodCount >= 10 && NetUtil.now() - mDyncTimeLatestBigpkgGoodTime <= 5 * 60 * 1000) {
                    status = 2
                } else if (mDyncTimeFailNormalCount.cardinality() <= 6) {
                    status = 3
                    // Zero forces a window reset on the next event.
                    mDyncTimeFncountLastModifyTime = 0
                }
            }
            2 -> {
                //连续计数与最近大包时间都已被重置时回到正常状态
                if (mDyncTimeContinuousGoodCount == 0 && mDyncTimeLatestBigpkgGoodTime == 0L) {
                    status = 1
                }
            }
            // More than 6 normal results among the last 10 returns status to 1 and forces a window
            // reset.
            3 -> if (mDyncTimeFailNormalCount.cardinality() > 6) {
                status = 1
                mDyncTimeFncountLastModifyTime = 0
            }
        }
    }

    fun update(tag: String?, pkgLengh: Int, timeConsume: Long) {
        var eventType = -1
        // A length of -1 or a time of 0 is treated as failure (-1). Otherwise the event starts as
        // a timeout (0) until it meets its size threshold.
        if (-1 != pkgLengh && 0L != timeConsume) {
            eventType = 0
        }

        val netType = mNetHook.getNetInfo()
        var bigpkgtimetant = 500
        var largemidbigpkgtimetant = 2000
        var midbigpkgtimetant = 4000
        var largebigpkgtimetant = 6000
        // 网络类型为 2 时放宽阈值
        if (2 == netType) {
            bigpkgtimetant = 1000
            largemidbigpkgtimetant = 3000
            midbigpkgtimetant = 5000
            largebigpkgtimetant = 7000
        }
        if (eventType == 0) {
            if (pkgLengh < 3072) {
                if (timeConsume <= bigpkgtimetant) {
                    eventType = 1
                }
            } else if (pkgLengh in 3072..10240) {
                if (timeConsume <= largemidbigpkgtimetant) {
                    eventType = 2
                }
            } else if (pkgLengh in 10241..30720) {
                if (timeConsume <= midbigpkgtimetant) {
                    eventType = 3
                }
            } else {
                if (timeConsume <= largebigpkgtimetant) {
                    eventType = 4
                }
            }
        }
        statusSwitch(tag,eventType)
    }
}
