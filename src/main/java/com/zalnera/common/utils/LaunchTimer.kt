/*
 * Estimates server time by pairing a server timestamp with the System.nanoTime reading taken when
 * it was recorded, then adding the monotonic time elapsed since. Until recordServerTime is called,
 * getCurrentServerTime falls back to the device clock.
 */
package com.zalnera.common.utils

import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.lzlogan.Logz

object LaunchTimer {

    /**
     * 服务端时间戳
     */
    private var serverTimestamp: Long = 0L


    /**
     * 记录服务器时间戳时的 System.nanoTime()
     */
    private var launchNanoTime = 0L

    /**
     * 记录服务器时间戳
     */
    fun recordServerTime(serverTimeStamp: Long) {
        this.serverTimestamp = serverTimeStamp
        launchNanoTime = System.nanoTime()
        Logz.tag("tag_live_game").d("serverTimeStamp = ${serverTimeStamp}")
    }

    /**
     * 获取当前服务器时间
     */
    fun getCurrentServerTime(): Long {
        val diffNanoTime = getElapsedMillis()
        // A recorded server time of 1_000_000 with 2_500_000_000 ns elapsed gives 1_002_500; a
        // non-positive recorded timestamp falls back to System.currentTimeMillis().
        return if (serverTimestamp > 0 && launchNanoTime >= 0) {
            serverTimestamp + diffNanoTime
        } else {
            System.currentTimeMillis()
        }
    }


    fun getElapsedMillis(): Long {
        val nanoTime = System.nanoTime()
        // Two divisions by 1000 turn nanoseconds into whole milliseconds, dropping the remainder.
        val diffNanoTime = (nanoTime - launchNanoTime) / 1000 / 1000

        Logz.tag("tag_live_game").d(
            "nanoTime = $nanoTime, launch_nano_time = $launchNanoTime, diffNanoTime = $diffNanoTime"
        )

        return diffNanoTime
    }

    /**
     * 时间戳是否早于截止时间
     */
    fun isBeforeCutoff(timeStamp: Long) =
        timeStamp < TimeTransUtils.getCutoffTimestamp()
}
